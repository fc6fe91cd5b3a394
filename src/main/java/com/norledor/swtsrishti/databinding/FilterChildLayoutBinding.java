/*
 * Binds the views of R.layout.filter_child_layout: a ConstraintLayout root containing a CardView,
 * two checkboxes, a RadioGroup, two radio buttons named yes and no, image views pickimage and
 * thumbnail, a RelativeLayout imagerel and three text views. The two inflate overloads feed into
 * bind, which resolves twelve children by id in a fixed order. If one is absent, bind throws a
 * NullPointerException naming the first one it cannot find. All thirteen public fields are final
 * and set once in the private constructor, so a binding always refers to a single view tree.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FilterChildLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Holds the same object as rootView: bind assigns the root itself rather than looking up a
   * child. Any change made through childrel is therefore made to the root.
   */
  @NonNull
  public final ConstraintLayout childrel;

  @NonNull
  public final CheckBox filterNameCheckBox;

  @NonNull
  public final CheckBox filterNameCheckBox2;

  @NonNull
  public final AppCompatTextView imagePath;

  @NonNull
  public final AppCompatTextView imagemandatorytv;

  @NonNull
  public final RelativeLayout imagerel;

  @NonNull
  public final AppCompatRadioButton no;

  @NonNull
  public final AppCompatImageView pickimage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView textviewFilterName;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatRadioButton yes;

  private FilterChildLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout childrel, @NonNull CheckBox filterNameCheckBox,
      @NonNull CheckBox filterNameCheckBox2, @NonNull AppCompatTextView imagePath,
      @NonNull AppCompatTextView imagemandatorytv, @NonNull RelativeLayout imagerel,
      @NonNull AppCompatRadioButton no, @NonNull AppCompatImageView pickimage,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView textviewFilterName,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatRadioButton yes) {
    this.rootView = rootView;
    this.card = card;
    this.childrel = childrel;
    this.filterNameCheckBox = filterNameCheckBox;
    this.filterNameCheckBox2 = filterNameCheckBox2;
    this.imagePath = imagePath;
    this.imagemandatorytv = imagemandatorytv;
    this.imagerel = imagerel;
    this.no = no;
    this.pickimage = pickimage;
    this.radioGroup = radioGroup;
    this.textviewFilterName = textviewFilterName;
    this.thumbnail = thumbnail;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent without adding the view. The addView below attaches it when requested, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // childrel is taken from the root by a cast rather than found by id, because
      // findChildViewById searches only below the root, never the root itself. This cast and the
      // one in the return throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout childrel = (ConstraintLayout) rootView;

      id = R.id.filterNameCheckBox;
      CheckBox filterNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterNameCheckBox == null) {
        break missingId;
      }

      id = R.id.filterNameCheckBox2;
      CheckBox filterNameCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (filterNameCheckBox2 == null) {
        break missingId;
      }

      id = R.id.imagePath;
      AppCompatTextView imagePath = ViewBindings.findChildViewById(rootView, id);
      if (imagePath == null) {
        break missingId;
      }

      id = R.id.imagemandatorytv;
      AppCompatTextView imagemandatorytv = ViewBindings.findChildViewById(rootView, id);
      if (imagemandatorytv == null) {
        break missingId;
      }

      id = R.id.imagerel;
      RelativeLayout imagerel = ViewBindings.findChildViewById(rootView, id);
      if (imagerel == null) {
        break missingId;
      }

      id = R.id.no;
      AppCompatRadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.pickimage;
      AppCompatImageView pickimage = ViewBindings.findChildViewById(rootView, id);
      if (pickimage == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textviewFilterName;
      AppCompatTextView textviewFilterName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFilterName == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatRadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed, so every argument is non-null, as
      // the constructor's annotations require.
      return new FilterChildLayoutBinding((ConstraintLayout) rootView, card, childrel,
          filterNameCheckBox, filterNameCheckBox2, imagePath, imagemandatorytv, imagerel, no,
          pickimage, radioGroup, textviewFilterName, thumbnail, yes);
    }
    // id still holds the value set just before the failing lookup. For example, if imagerel is
    // absent, card through imagemandatorytv were found and the message names the imagerel
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
