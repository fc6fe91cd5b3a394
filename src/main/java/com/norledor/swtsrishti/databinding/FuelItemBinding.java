/*
 * Binds the fuel_item layout: a LinearLayout root holding a btnsend ImageButton and the mc_no and
 * mc_type TextViews. bind checks each child in turn and builds the binding. The inflate overloads
 * only produce a root and pass it to bind. The mainLayout field and the private root are the same
 * object, so both name the layout's LinearLayout.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FuelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnsend;

  /**
   * Same reference as rootView; exposed publicly while rootView stays behind getRoot.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mcNo;

  @NonNull
  public final TextView mcType;

  private FuelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnsend,
      @NonNull LinearLayout mainLayout, @NonNull TextView mcNo, @NonNull TextView mcType) {
    this.rootView = rootView;
    this.btnsend = btnsend;
    this.mainLayout = mainLayout;
    this.mcNo = mcNo;
    this.mcType = mcType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params from that parent
    // without adding it, for containers that add their children themselves.
    View root = inflater.inflate(R.layout.fuel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnsend;
      ImageButton btnsend = ViewBindings.findChildViewById(rootView, id);
      if (btnsend == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it takes a cast instead of a lookup and can never be the
      // missing view; id is not reassigned here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The checks resume with mc_no, then mc_type; btnsend has already passed, so a failure from
      // here names one of these two.
      id = R.id.mc_no;
      TextView mcNo = ViewBindings.findChildViewById(rootView, id);
      if (mcNo == null) {
        break missingId;
      }

      id = R.id.mc_type;
      TextView mcType = ViewBindings.findChildViewById(rootView, id);
      if (mcType == null) {
        break missingId;
      }

      return new FuelItemBinding((LinearLayout) rootView, btnsend, mainLayout, mcNo, mcType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
