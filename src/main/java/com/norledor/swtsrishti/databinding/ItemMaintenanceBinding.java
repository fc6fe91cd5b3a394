/*
 * Binds the item_maintenance layout, a LinearLayout row with two AppCompatButton views,
 * btnCheckList and btnSelect, plus the mc_guid and mc_no text views. Both inflate overloads end in
 * bind, which searches the given tree for each child id and builds the binding only if all four
 * are present. Because the constructor is private, bind is the single path to an instance, and
 * each field then holds a non-null view.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class ItemMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckList;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mcGuid;

  @NonNull
  public final TextView mcNo;

  private ItemMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCheckList, @NonNull AppCompatButton btnSelect,
      @NonNull LinearLayout mainLayout, @NonNull TextView mcGuid, @NonNull TextView mcNo) {
    this.rootView = rootView;
    this.btnCheckList = btnCheckList;
    this.btnSelect = btnSelect;
    this.mainLayout = mainLayout;
    this.mcGuid = mcGuid;
    this.mcNo = mcNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to be resolved against. Use
    // the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, which is reported below.
    int id;
    missingId: {
      // btnCheckList is checked first, so whenever it is missing, the exception names it even if
      // other views are missing too.
      id = R.id.btnCheckList;
      AppCompatButton btnCheckList = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckList == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // mainLayout is the root cast, not a found child, so it needs no null check and is the same
      // view that getRoot() returns.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mc_guid;
      TextView mcGuid = ViewBindings.findChildViewById(rootView, id);
      if (mcGuid == null) {
        break missingId;
      }

      id = R.id.mc_no;
      TextView mcNo = ViewBindings.findChildViewById(rootView, id);
      if (mcNo == null) {
        break missingId;
      }

      return new ItemMaintenanceBinding((LinearLayout) rootView, btnCheckList, btnSelect,
          mainLayout, mcGuid, mcNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
