/*
 * Maps the item_maintmc_message layout onto fields: an ImageButton btnsend and the mc_no and
 * mc_type text views inside a LinearLayout root. inflate produces the tree, and bind resolves the
 * three children by id, throwing if any is absent. A returned binding therefore never holds a null
 * view. The root is exposed both as getRoot() and as mainLayout.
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

public final class ItemMaintmcMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnsend;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mcNo;

  @NonNull
  public final TextView mcType;

  private ItemMaintmcMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnsend, @NonNull LinearLayout mainLayout, @NonNull TextView mcNo,
      @NonNull TextView mcType) {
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
  public static ItemMaintmcMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintmcMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView afterwards,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_maintmc_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintmcMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, which is reported below.
    int id;
    missingId: {
      id = R.id.btnsend;
      ImageButton btnsend = ViewBindings.findChildViewById(rootView, id);
      if (btnsend == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view message.
      LinearLayout mainLayout = (LinearLayout) rootView;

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

      return new ItemMaintmcMessageBinding((LinearLayout) rootView, btnsend, mainLayout, mcNo,
          mcType);
    }
    // getResourceName turns the saved int id into its resource name for the message. For example,
    // a tree with no mc_type view yields a message naming mc_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
