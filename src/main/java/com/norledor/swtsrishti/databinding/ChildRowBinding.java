/*
 * Binds the child_row layout, whose root is a CardView holding a checkbox and a title TextView.
 * Both inflate forms inflate the layout and pass it to bind. bind finds checkbox and then
 * child_Title under the root, returning a binding only when both exist and otherwise throwing a
 * NullPointerException with the name of the first one missing.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class ChildRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView childTitle;

  private ChildRowBinding(@NonNull CardView rootView, @NonNull AppCompatCheckBox checkbox,
      @NonNull TextView childTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.childTitle = childTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the next lines add the row to parent
    // themselves.
    View root = inflater.inflate(R.layout.child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildRowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The id is child_Title while the field is childTitle; renaming the id in the layout without
      // updating this lookup makes bind throw here.
      id = R.id.child_Title;
      TextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      // The root must be a CardView; this cast runs only after both lookups succeed.
      return new ChildRowBinding((CardView) rootView, checkbox, childTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
