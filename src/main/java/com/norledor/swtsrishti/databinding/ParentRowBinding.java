/*
 * Holds typed references to the parent_row layout's check box, down arrow image, dropdown layout
 * and title text, all inside a CardView root, so callers read fields instead of searching the tree
 * again. Both inflate methods end in bind, and bind can also be called on a view tree the caller
 * already has. bind looks the four views up in a fixed order and stops at the first one absent, so
 * an instance is only created when all four are present.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class ParentRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox checkboxParent;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ConstraintLayout dropdownLayout;

  @NonNull
  public final TextView parentTitle;

  private ParentRowBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkboxParent, @NonNull ImageView downIv,
      @NonNull ConstraintLayout dropdownLayout, @NonNull TextView parentTitle) {
    this.rootView = rootView;
    this.checkboxParent = checkboxParent;
    this.downIv = downIv;
    this.dropdownLayout = dropdownLayout;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here, and attaching is left to the next
    // step. When attachToParent is true the parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.parent_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below with its id.
    int id;
    missingId: {
      id = R.id.checkbox_parent;
      AppCompatCheckBox checkboxParent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxParent == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.dropdown_layout;
      ConstraintLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = R.id.parent_Title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ParentRowBinding((CardView) rootView, checkboxParent, downIv, dropdownLayout,
          parentTitle);
    }
    // id is reassigned before each lookup, so it names the view that failed. For example, if
    // checkbox_parent is found but down_iv is not, the message names down_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
