/*
 * Binds the views of the fragment_message_dialog layout to typed, final fields. Either inflate
 * overload inflates the layout and passes its root to bind. bind can also be called directly on a
 * root that is already inflated. bind finds each child by id and only then calls the private
 * constructor, so a binding never exists with a null view field.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norledor.swtsrishti.R;

public final class FragmentMessageDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout con1;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView tvExcavator;

  private FragmentMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout con1, @NonNull RecyclerView recycler, @NonNull ImageView refresh,
      @NonNull MaterialButton submitButton, @NonNull TextView tvExcavator) {
    this.rootView = rootView;
    this.con1 = con1;
    this.recycler = recycler;
    this.refresh = refresh;
    this.submitButton = submitButton;
    this.tvExcavator = tvExcavator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * any container and is attached nowhere.
   */
  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating unattached lets the parent build the root's layout
    // params, and attaching is done by hand below. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in the order con1, recycler, refresh, submit_button, tv_Excavator, and
      // only the first absent one is reported.
      id = R.id.con1;
      ConstraintLayout con1 = ViewBindings.findChildViewById(rootView, id);
      if (con1 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_Excavator;
      TextView tvExcavator = ViewBindings.findChildViewById(rootView, id);
      if (tvExcavator == null) {
        break missingId;
      }

      return new FragmentMessageDialogBinding((ConstraintLayout) rootView, con1, recycler, refresh,
          submitButton, tvExcavator);
    }
    // getResourceName gives the full resource name, so a missing recycler is reported as something
    // like package:id/recycler rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
