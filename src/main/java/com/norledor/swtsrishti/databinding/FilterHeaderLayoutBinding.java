/*
 * Binds R.layout.filter_header_layout, a ConstraintLayout root with two TextViews, groupStatus and
 * lblListHeader. The inflate overloads build the view tree and delegate to bind. bind looks up
 * both text views below the root, then either returns a binding holding them or throws a
 * NullPointerException naming the absent id.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FilterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupStatus;

  @NonNull
  public final TextView lblListHeader;

  private FilterHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupStatus, @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.groupStatus = groupStatus;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root. When parent is given, it still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.filter_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupStatus;
      TextView groupStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      // This runs only when both lookups found a view. The root must be a ConstraintLayout, or
      // this cast throws.
      return new FilterHeaderLayoutBinding((ConstraintLayout) rootView, groupStatus, lblListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
