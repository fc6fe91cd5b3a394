/*
 * Provides typed fields for the item_mcrelease layout: five text views and the btnFinist button
 * inside a LinearLayout root. bind looks up the six children in field order and constructs the
 * binding only once every one is found, while inflate simply creates the tree and delegates to
 * bind. All fields are final and non-null after construction, and mainLayout is the root itself.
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

public final class ItemMcreleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activitytype;

  @NonNull
  public final AppCompatButton btnFinist;

  @NonNull
  public final TextView finisheddatetime;

  /**
   * Holds the TextView whose layout id is R.id.id. Inside bind it is stored in the local id_,
   * because the name id is taken by the int that tracks the current lookup.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mcGuid;

  @NonNull
  public final TextView mcNo;

  private ItemMcreleaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activitytype, @NonNull AppCompatButton btnFinist,
      @NonNull TextView finisheddatetime, @NonNull TextView id, @NonNull LinearLayout mainLayout,
      @NonNull TextView mcGuid, @NonNull TextView mcNo) {
    this.rootView = rootView;
    this.activitytype = activitytype;
    this.btnFinist = btnFinist;
    this.finisheddatetime = finisheddatetime;
    this.id = id;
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
  public static ItemMcreleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMcreleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Here parent only supplies layout
    // params, and it receives the root through addView below.
    View root = inflater.inflate(R.layout.item_mcrelease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcreleaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, which is reported below.
    int id;
    missingId: {
      id = R.id.activitytype;
      TextView activitytype = ViewBindings.findChildViewById(rootView, id);
      if (activitytype == null) {
        break missingId;
      }

      id = R.id.btnFinist;
      AppCompatButton btnFinist = ViewBindings.findChildViewById(rootView, id);
      if (btnFinist == null) {
        break missingId;
      }

      id = R.id.finisheddatetime;
      TextView finisheddatetime = ViewBindings.findChildViewById(rootView, id);
      if (finisheddatetime == null) {
        break missingId;
      }

      id = R.id.id;
      // The trailing underscore keeps this view apart from the int id, which must keep its value
      // in case a later lookup fails and has to be reported.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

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

      return new ItemMcreleaseBinding((LinearLayout) rootView, activitytype, btnFinist,
          finisheddatetime, id_, mainLayout, mcGuid, mcNo);
    }
    // Example: if finisheddatetime is absent, id still equals R.id.finisheddatetime when the block
    // is left, so that name is reported and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
