/*
 * Holds direct references to the views of the infoscrolldialog layout, so callers read them as
 * fields instead of looking each one up. Either inflate overload builds the view tree and hands
 * its root to bind, and bind can also be used on a tree inflated elsewhere. The private
 * constructor runs only once bind has found all six child views, so every public field is non-null
 * for the life of the object. The root must be a ConstraintLayout, and it also serves as
 * mainLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class InfoscrolldialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvdesc;

  private InfoscrolldialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull ImageView logo,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatButton ok,
      @NonNull NestedScrollView scrollable, @NonNull TextView tv, @NonNull TextView tvdesc) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.ok = ok;
    this.scrollable = scrollable;
    this.tv = tv;
    this.tvdesc = tvdesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoscrolldialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoscrolldialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved against it.
    // Attaching is done by hand below, so passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.infoscrolldialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoscrolldialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, which is reported below.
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

      // The root itself is mainLayout, so this field and getRoot() return the same object. The
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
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

      return new InfoscrolldialogBinding((ConstraintLayout) rootView, cancel, logo, mainLayout, ok,
          scrollable, tv, tvdesc);
    }
    // Lookups run in field order, so if both cancel and ok are absent, the message names cancel,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
