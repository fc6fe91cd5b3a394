/*
 * Gives typed access to the views of the activity_machine_re_schedule layout, whose top view is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind, which resolves fourteen
 * ids in a fixed order and wraps the view at include in a ToolbarActionbarBinding. The private
 * constructor runs only when every lookup succeeds; otherwise the first missing id is reported in
 * a NullPointerException. The top view is held only in rootView and reached through getRoot, with
 * no public field for it.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.norledor.swtsrishti.R;

public final class ActivityMachineReScheduleBinding implements ViewBinding {
  /**
   * This is the only reference to the top view; no public field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Binding built over the view at R.id.include, so the included layout's views are reached
   * through that object's fields.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutMachineDtls;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final RecyclerView recyclerViewMcList;

  @NonNull
  public final TextInputLayout textInputLayoutEmpName;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final AppCompatAutoCompleteTextView txtEmpName;

  /**
   * Private, so instances come only from bind, which passes its arguments after all fourteen
   * lookups succeed.
   */
  private ActivityMachineReScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowUp, @NonNull NestedScrollView bottomSheet,
      @NonNull ConstraintLayout constraintLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ToolbarActionbarBinding include, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layoutMachineDtls,
      @NonNull ListView leftDrawer, @NonNull RecyclerView recyclerViewMcList,
      @NonNull TextInputLayout textInputLayoutEmpName, @NonNull TextView tvCurrentdate,
      @NonNull TextView tvShift, @NonNull AppCompatAutoCompleteTextView txtEmpName) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.include = include;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutMachineDtls = layoutMachineDtls;
    this.leftDrawer = leftDrawer;
    this.recyclerViewMcList = recyclerViewMcList;
    this.textInputLayoutEmpName = textInputLayoutEmpName;
    this.tvCurrentdate = tvCurrentdate;
    this.tvShift = tvShift;
    this.txtEmpName = txtEmpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachineReScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMachineReScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for addView below, so bind always
    // receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_machine_re_schedule, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMachineReScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in order and stop at the first miss. For example, if tvShift were missing, id
    // would hold R.id.tvShift and the txtEmpName lookup after it would never run.
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // This view is fetched as a plain View and given to ToolbarActionbarBinding.bind; a failure
      // there comes out before layout1 is looked up.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutMachineDtls;
      ConstraintLayout layoutMachineDtls = ViewBindings.findChildViewById(rootView, id);
      if (layoutMachineDtls == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.recyclerViewMcList;
      RecyclerView recyclerViewMcList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMcList == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmpName;
      TextInputLayout textInputLayoutEmpName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmpName == null) {
        break missingId;
      }

      // tvCurrentdate and tvShift are typed as TextView, so a view of an unrelated class at these
      // ids throws ClassCastException on assignment, not the missing-view error.
      id = R.id.tvCurrentdate;
      TextView tvCurrentdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentdate == null) {
        break missingId;
      }

      id = R.id.tvShift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      id = R.id.txtEmpName;
      AppCompatAutoCompleteTextView txtEmpName = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpName == null) {
        break missingId;
      }

      // The top view is cast only here, after all lookups, so a top view that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityMachineReScheduleBinding((ConstraintLayout) rootView, arrowUp, bottomSheet,
          constraintLayout, drawerLayout, binding_include, layout1, layout2, layoutMachineDtls,
          leftDrawer, recyclerViewMcList, textInputLayoutEmpName, tvCurrentdate, tvShift, txtEmpName);
    }
    // getResourceName turns the id left by the break into a package:type/entry name, such as
    // com.norledor.swtsrishti:id/tvShift, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
