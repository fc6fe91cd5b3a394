/*
 * Holds typed references to the views of the activity_dms layout so that callers do not have to
 * look each one up by id. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up every required child in a fixed order and fails on the first one that is absent.
 * On success it passes them all to the private constructor, so any instance has every field
 * filled. Two fields are nested bindings for included layouts rather than plain views.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

/**
 * Instances are only made through bind, reached directly or through inflate, because the
 * constructor is private. Every public field is final, so a binding always points at the one view
 * tree it was built from.
 */
public final class ActivityDmsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract. bind
   * casts the root to this type, so the layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final ImageView btnScanTipper;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutDateShift;

  @NonNull
  public final CoordinatorLayout coordinatorLayout2;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView fuelHeadingTv;

  @NonNull
  public final ImageView imgViewWifi2;

  /**
   * Holds a nested binding built from the included view found under R.id.include, not the included
   * View itself; its own fields reach the views inside that layout.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Also a nested binding, built from the view with id include_dialog_layout, so the dialog's
   * controls are reached through this object's fields.
   */
  @NonNull
  public final StopStartDialogBinding includeDialogLayout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final ConstraintLayout layoutShift;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final TextView machineNo;

  @NonNull
  public final RecyclerView recyclertask;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatEditText remarks;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final ConstraintLayout scanTipperLayout;

  @NonNull
  public final TextView tipperNo;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvShift;

  /**
   * Only stores its arguments. The nonnull checks all happen in bind before this runs, so there is
   * no validation to repeat here.
   */
  private ActivityDmsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowUp,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton btnSave,
      @NonNull ImageView btnScan, @NonNull ImageView btnScanTipper,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutDateShift,
      @NonNull CoordinatorLayout coordinatorLayout2, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatTextView fuelHeadingTv, @NonNull ImageView imgViewWifi2,
      @NonNull ToolbarActionbarBinding include,
      @NonNull StopStartDialogBinding includeDialogLayout, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layoutDate,
      @NonNull ConstraintLayout layoutShift, @NonNull ListView leftDrawer,
      @NonNull TextView machineNo, @NonNull RecyclerView recyclertask,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatEditText remarks,
      @NonNull ConstraintLayout scanLayout, @NonNull ConstraintLayout scanTipperLayout,
      @NonNull TextView tipperNo, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvCurrentdate, @NonNull TextView tvEmployeeName, @NonNull TextView tvShift) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.btnSave = btnSave;
    this.btnScan = btnScan;
    this.btnScanTipper = btnScanTipper;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutDateShift = constraintLayoutDateShift;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.drawerLayout = drawerLayout;
    this.fuelHeadingTv = fuelHeadingTv;
    this.imgViewWifi2 = imgViewWifi2;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutDate = layoutDate;
    this.layoutShift = layoutShift;
    this.leftDrawer = leftDrawer;
    this.machineNo = machineNo;
    this.recyclertask = recyclertask;
    this.recyclerview = recyclerview;
    this.remarks = remarks;
    this.scanLayout = scanLayout;
    this.scanTipperLayout = scanTipperLayout;
    this.tipperNo = tipperNo;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvCurrentdate = tvCurrentdate;
    this.tvEmployeeName = tvEmployeeName;
    this.tvShift = tvShift;
  }

  /**
   * Returns the same root that bind was given, after the cast. An activity would typically pass it
   * to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout params in the XML then have no
   * parent to be resolved against.
   */
  @NonNull
  public static ActivityDmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot set to false and adds the view by hand when asked. Either
   * way the return value is the binding for the inflated root, not for the parent. Passing
   * attachToParent as true needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityDmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here even when the view is not attached, so the root's layout_
    // attributes are applied using that parent's LayoutParams type.
    View root = inflater.inflate(R.layout.activity_dms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root view must already be inflated from activity_dms or an equivalent layout. Each child
   * is found through ViewBindings.findChildViewById, which searches the root's descendants by id.
   * The lookups run in field order, from arrow_up through tvShift.
   */
  @NonNull
  public static ActivityDmsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break. The return at the end of the block means the code after it runs only when some view
    // was missing.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that was not
      // found. For example, if arrow_up is found but bottom_sheet is not, id equals
      // R.id.bottom_sheet when control leaves the block.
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

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnScan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnScanTipper;
      ImageView btnScanTipper = ViewBindings.findChildViewById(rootView, id);
      if (btnScanTipper == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDateShift;
      ConstraintLayout constraintLayoutDateShift = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDateShift == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout2;
      CoordinatorLayout coordinatorLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout2 == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fuel_heading_tv;
      AppCompatTextView fuelHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (fuelHeadingTv == null) {
        break missingId;
      }

      id = R.id.imgViewWifi2;
      ImageView imgViewWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (imgViewWifi2 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included view. If one of its required
      // views is missing, it throws its own exception naming that id before any later lookup in
      // this method runs.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      // Like the toolbar include above, a missing view inside the dialog layout is reported by the
      // nested binding. Ids checked after this point, such as layout1, are never looked up in that
      // case.
      StopStartDialogBinding binding_includeDialogLayout = StopStartDialogBinding.bind(includeDialogLayout);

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

      id = R.id.layoutDate;
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutShift;
      ConstraintLayout layoutShift = ViewBindings.findChildViewById(rootView, id);
      if (layoutShift == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.machineNo;
      TextView machineNo = ViewBindings.findChildViewById(rootView, id);
      if (machineNo == null) {
        break missingId;
      }

      id = R.id.recyclertask;
      RecyclerView recyclertask = ViewBindings.findChildViewById(rootView, id);
      if (recyclertask == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.remarks;
      AppCompatEditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      ConstraintLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scan_tipper_layout;
      ConstraintLayout scanTipperLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanTipperLayout == null) {
        break missingId;
      }

      id = R.id.tipperNo;
      TextView tipperNo = ViewBindings.findChildViewById(rootView, id);
      if (tipperNo == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvCurrentdate;
      TextView tvCurrentdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentdate == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvShift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      // All thirty lookups have succeeded by this point. The cast is the last check: a root that
      // is not a ConstraintLayout throws ClassCastException here instead of the missing-view
      // error.
      return new ActivityDmsBinding((ConstraintLayout) rootView, arrowUp, bottomSheet, btnSave,
          btnScan, btnScanTipper, constraintLayout, constraintLayoutDateShift, coordinatorLayout2,
          drawerLayout, fuelHeadingTv, imgViewWifi2, binding_include, binding_includeDialogLayout,
          layout1, layout2, layoutDate, layoutShift, leftDrawer, machineNo, recyclertask,
          recyclerview, remarks, scanLayout, scanTipperLayout, tipperNo, tvConnectionStatus,
          tvCurrentdate, tvEmployeeName, tvShift);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. Callers therefore never see a
    // partly bound object and do not need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
