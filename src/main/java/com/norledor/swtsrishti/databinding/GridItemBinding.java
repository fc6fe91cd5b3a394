/*
 * Exposes the five TextViews of the grid_item layout, with ids aost, coal, ob, obcoal and
 * obcoalavg, under a LinearLayout root. Each inflate overload inflates the layout and passes the
 * root to bind. bind finds the five views in that order and throws on the first one absent. The
 * binding holds references only; callers set the text on the fields.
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

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it always points at the view
   * from this inflation.
   */
  @NonNull
  public final TextView aost;

  @NonNull
  public final TextView coal;

  @NonNull
  public final TextView ob;

  @NonNull
  public final TextView obcoal;

  @NonNull
  public final TextView obcoalavg;

  private GridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aost,
      @NonNull TextView coal, @NonNull TextView ob, @NonNull TextView obcoal,
      @NonNull TextView obcoalavg) {
    this.rootView = rootView;
    this.aost = aost;
    this.coal = coal;
    this.ob = ob;
    this.obcoal = obcoal;
    this.obcoalavg = obcoalavg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params until it is added to some
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Five lookups run in fixed order. For example, if ob and obcoalavg are both absent, ob is
      // met first and is the one named in the error.
      id = R.id.aost;
      TextView aost = ViewBindings.findChildViewById(rootView, id);
      if (aost == null) {
        break missingId;
      }

      id = R.id.coal;
      TextView coal = ViewBindings.findChildViewById(rootView, id);
      if (coal == null) {
        break missingId;
      }

      id = R.id.ob;
      TextView ob = ViewBindings.findChildViewById(rootView, id);
      if (ob == null) {
        break missingId;
      }

      id = R.id.obcoal;
      TextView obcoal = ViewBindings.findChildViewById(rootView, id);
      if (obcoal == null) {
        break missingId;
      }

      id = R.id.obcoalavg;
      TextView obcoalavg = ViewBindings.findChildViewById(rootView, id);
      if (obcoalavg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here, only after all five lookups have passed.
      return new GridItemBinding((LinearLayout) rootView, aost, coal, ob, obcoal, obcoalavg);
    }
    // id here is the one whose lookup returned null, because every lookup sets id just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
