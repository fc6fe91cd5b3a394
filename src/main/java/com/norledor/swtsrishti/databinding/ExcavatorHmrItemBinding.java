/*
 * Wraps a view tree rooted at a LinearLayout and keeps typed references to its three TextViews:
 * eff, target and trips. An inflate overload inflates R.layout.excavator_hmr_item and hands the
 * root to bind, or callers use bind on a view they already have. bind finds each child by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class ExcavatorHmrItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eff;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView trips;

  private ExcavatorHmrItemBinding(@NonNull LinearLayout rootView, @NonNull TextView eff,
      @NonNull TextView target, @NonNull TextView trips) {
    this.rootView = rootView;
    this.eff = eff;
    this.target = target;
    this.trips = trips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcavatorHmrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcavatorHmrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the
    // returned view is the layout root. Attaching happens separately below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.excavator_hmr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcavatorHmrItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eff;
      TextView eff = ViewBindings.findChildViewById(rootView, id);
      if (eff == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.trips;
      TextView trips = ViewBindings.findChildViewById(rootView, id);
      if (trips == null) {
        break missingId;
      }

      return new ExcavatorHmrItemBinding((LinearLayout) rootView, eff, target, trips);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // a layout without trips yields a message ending in id/trips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
