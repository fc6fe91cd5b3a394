/*
 * Binds the dynamic_menu layout, a ConstraintLayout root containing a MaterialCardView and two
 * TextViews. bind first takes the root itself as the linearLayout field, then looks up
 * materialCardView, menuIcon and menuText in turn. The first one absent ends in a
 * NullPointerException naming its id, and only a full set yields a binding.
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

import com.google.android.material.card.MaterialCardView;
import com.norledor.swtsrishti.R;

public final class DynamicMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout and filled with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView menuIcon;

  @NonNull
  public final TextView menuText;

  private DynamicMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull MaterialCardView materialCardView,
      @NonNull TextView menuIcon, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.materialCardView = materialCardView;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; adding the view to parent is left to the
    // check below.
    View root = inflater.inflate(R.layout.dynamic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // This is the first step and no id has been set yet. A root that is not a ConstraintLayout
      // fails here with ClassCastException before any lookup, and no break can occur before id is
      // assigned.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      TextView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linearLayout.
      return new DynamicMenuBinding((ConstraintLayout) rootView, linearLayout, materialCardView,
          menuIcon, menuText);
    }
    // Converts the failed id to its resource name, for example com.norledor.swtsrishti:id/menuText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
