/*
 * Binds R.layout.filter_header_checkbox_layout, whose ConstraintLayout root holds an arrow image,
 * a header checkbox and two text views, groupStatus and lblListHeader. Either inflate overload
 * inflates the layout and passes its root to bind, and bind can also be called on an existing
 * root. bind resolves the four children in declaration order. It returns a binding only if all
 * four are present; otherwise it throws a NullPointerException naming the missing one.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FilterHeaderCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView groupStatus;

  @NonNull
  public final CheckBox headerCheckBox;

  @NonNull
  public final TextView lblListHeader;

  private FilterHeaderCheckboxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView groupStatus,
      @NonNull CheckBox headerCheckBox, @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.groupStatus = groupStatus;
    this.headerCheckBox = headerCheckBox;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHeaderCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterHeaderCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which with true would return the parent
    // instead of the layout. The view is attached by addView below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.filter_header_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHeaderCheckboxLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to its resource, so the code
    // after the block reports exactly that view. For example, a missing headerCheckBox, after
    // arrow and groupStatus are found, gives a message ending in id/headerCheckBox.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.groupStatus;
      TextView groupStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.headerCheckBox;
      CheckBox headerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (headerCheckBox == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      return new FilterHeaderCheckboxLayoutBinding((ConstraintLayout) rootView, arrow, groupStatus,
          headerCheckBox, lblListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
