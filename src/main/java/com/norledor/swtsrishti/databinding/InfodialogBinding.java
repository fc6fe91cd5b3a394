/*
 * Binds the infodialog layout: a ConstraintLayout root with cancel and ok AppCompatButtons, a logo
 * ImageView, and tv and tvdesc TextViews. Both inflate overloads end in bind. bind checks the
 * views in order cancel, logo, ok, tv, tvdesc and throws on the first missing one. mainLayout is
 * not looked up; it is the root itself, so mainLayout and getRoot return the same object.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class InfodialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final ImageView logo;

  /**
   * Shares its reference with rootView, giving public field access to the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvdesc;

  private InfodialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull ImageView logo, @NonNull ConstraintLayout mainLayout, @NonNull AppCompatButton ok,
      @NonNull TextView tv, @NonNull TextView tvdesc) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.ok = ok;
    this.tv = tv;
    this.tvdesc = tvdesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfodialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent; attaching the root anywhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfodialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is always the layout's own root, since attachment is done separately;
    // inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.infodialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfodialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Taking the root by cast means a non-ConstraintLayout root fails here, after cancel and
      // logo were found but before ok is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvdesc;
      TextView tvdesc = ViewBindings.findChildViewById(rootView, id);
      if (tvdesc == null) {
        break missingId;
      }

      return new InfodialogBinding((ConstraintLayout) rootView, cancel, logo, mainLayout, ok, tv,
          tvdesc);
    }
    // getResourceName resolves the integer id to its full resource name, so a missing tvdesc is
    // reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
