/*
 * Binds the toolbar_actionbar layout, an AppBarLayout root holding a Toolbar, a title TextView and
 * an image view, so screens can set the title or image through fields. Both inflate methods end in
 * bind. bind checks imgViewWifi, then toolbar_actionbar, then tvTitle, and throws with the
 * resource name of the first view it cannot find.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norledor.swtsrishti.R;

public final class ToolbarActionbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView imgViewWifi;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView tvTitle;

  private ToolbarActionbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView imgViewWifi,
      @NonNull Toolbar toolbarActionbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgViewWifi = imgViewWifi;
    this.toolbarActionbar = toolbarActionbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. Adding happens below, and it fails if attachToParent is true while the parent is null.
    View root = inflater.inflate(R.layout.toolbar_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionbarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below with its id.
    int id;
    missingId: {
      id = R.id.imgViewWifi;
      ImageView imgViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgViewWifi == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an AppBarLayout, or this cast throws ClassCastException.
      return new ToolbarActionbarBinding((AppBarLayout) rootView, imgViewWifi, toolbarActionbar,
          tvTitle);
    }
    // Since id is reassigned before every lookup, it holds the view that failed. A missing tvTitle
    // is reported even though the two earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
