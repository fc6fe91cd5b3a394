/*
 * Binds the stop_start_dialog layout, a ConstraintLayout root holding OK and cancel Material
 * buttons, a logo image, a message TextView, a TickerView and an inner child_layout. Inflation
 * goes through bind, which looks up six views in a fixed order and gives up at the first one
 * absent, so a returned instance has every field set. The mainLayout field is the root view itself
 * rather than a looked-up child, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.robinhood.ticker.TickerView;
import com.norledor.swtsrishti.R;

public final class StopStartDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ConstraintLayout childLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final TextView tvMsgbody;

  @NonNull
  public final TickerView tvdesc;

  private StopStartDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull ConstraintLayout childLayout,
      @NonNull ImageView logo, @NonNull ConstraintLayout mainLayout, @NonNull MaterialButton ok,
      @NonNull TextView tvMsgbody, @NonNull TickerView tvdesc) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.childLayout = childLayout;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.ok = ok;
    this.tvMsgbody = tvMsgbody;
    this.tvdesc = tvdesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done afterwards. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.stop_start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopStartDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below with its id.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.child_layout;
      ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check and cannot trigger
      // the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tvMsgbody;
      TextView tvMsgbody = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgbody == null) {
        break missingId;
      }

      id = R.id.tvdesc;
      TickerView tvdesc = ViewBindings.findChildViewById(rootView, id);
      if (tvdesc == null) {
        break missingId;
      }

      // The root is cast the same way as for mainLayout above. A root that is not a
      // ConstraintLayout therefore already throws ClassCastException at that earlier line.
      return new StopStartDialogBinding((ConstraintLayout) rootView, cancel, childLayout, logo,
          mainLayout, ok, tvMsgbody, tvdesc);
    }
    // id names the last lookup attempted. For example, it is R.id.ok when cancel, child_layout and
    // logo were found but ok was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
