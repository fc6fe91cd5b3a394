/*
 * Binds a layout whose ConstraintLayout root holds a CheckBox, filterNameCheckBox, and an
 * AppCompatTextView, textviewFilterName. The inflate overloads inflate
 * R.layout.filter_child_checkbox_layout and pass the root to bind. bind looks up both children
 * among the root's descendants and builds the binding only when both are found.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FilterChildCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox filterNameCheckBox;

  @NonNull
  public final AppCompatTextView textviewFilterName;

  private FilterChildCheckboxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox filterNameCheckBox, @NonNull AppCompatTextView textviewFilterName) {
    this.rootView = rootView;
    this.filterNameCheckBox = filterNameCheckBox;
    this.textviewFilterName = textviewFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChildCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChildCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_child_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChildCheckboxLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after any break, it names the view that was not found.
    // The lookups run in field order, so if both views are absent the checkbox is the one
    // reported.
    int id;
    missingId: {
      id = R.id.filterNameCheckBox;
      CheckBox filterNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterNameCheckBox == null) {
        break missingId;
      }

      id = R.id.textviewFilterName;
      AppCompatTextView textviewFilterName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFilterName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FilterChildCheckboxLayoutBinding((ConstraintLayout) rootView, filterNameCheckBox,
          textviewFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
