/*
 * Gives typed access to the views of the item_machine_reschedule layout: a select button and two
 * text views, mc_guid and mc_no, under a LinearLayout root. inflate builds the tree and passes it
 * to bind, and bind can also be called on a tree that is already inflated. The fields are final
 * and are set only after all three children are found, so none is ever null.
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

import com.google.android.material.button.MaterialButton;
import com.norledor.swtsrishti.R;

public final class ItemMachineRescheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mcGuid;

  @NonNull
  public final TextView mcNo;

  private ItemMachineRescheduleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSelect, @NonNull LinearLayout mainLayout,
      @NonNull TextView mcGuid, @NonNull TextView mcNo) {
    this.rootView = rootView;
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
  public static ItemMachineRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_machine_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineRescheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, which is reported below.
    int id;
    missingId: {
      id = R.id.btnSelect;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // No lookup happens here because the root is mainLayout. A root that is not a LinearLayout
      // raises ClassCastException before mc_guid is searched.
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

      return new ItemMachineRescheduleBinding((LinearLayout) rootView, btnSelect, mainLayout,
          mcGuid, mcNo);
    }
    // Example: a tree with btnSelect but no mc_guid leaves id at R.id.mc_guid, so that resource
    // name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
