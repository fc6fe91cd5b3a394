/*
 * Binds the activity_maintenance_general layout into one holder of final references to its drawer,
 * bottom sheet, scan images, edit fields, two recycler views, status text views and two included
 * sub-layouts. inflate builds the tree unattached, optionally adds it to a parent, and passes it
 * to bind. bind resolves each child by id in declaration order and wraps the two includes in
 * ToolbarActionbarBinding and StopStartDialogBinding. It constructs the holder only when every
 * view is found; the first absent id aborts the call with that id's resource name.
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
 * Every view field is public and final and set once in the private constructor. An instance can
 * therefore only come from inflate or bind, and the referenced views stay the same for the
 * holder's lifetime.
 */
@SuppressWarnings("unused")
public final class ActivityMaintenanceGeneralBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * btnSave is the only button-typed field here; the scan controls btnScanServiceMc and
   * btnScanTipper are ImageViews, so their click handling is set on image views.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView btnScanServiceMc;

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
   * include and includeDialogLayout give access to the included layouts' views through their own
   * bindings, not through fields of this class.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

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

  /**
   * recyclerview and recyler are separate lookups with distinct ids, and both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyler;

  @NonNull
  public final AppCompatEditText remarks;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final ConstraintLayout scanTipperLayout;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final TextView tipperNo;

  /**
   * tvConnectionStatus and imgViewWifi2 are both required, so a layout without either of them
   * fails bind.
   */
  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvShift;

  private ActivityMaintenanceGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowUp, @NonNull NestedScrollView bottomSheet,
      @NonNull AppCompatButton btnSave, @NonNull ImageView btnScanServiceMc,
      @NonNull ImageView btnScanTipper, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutDateShift,
      @NonNull CoordinatorLayout coordinatorLayout2, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatTextView fuelHeadingTv, @NonNull ImageView imgViewWifi2,
      @NonNull ToolbarActionbarBinding include, @NonNull StopStartDialogBinding includeDialogLayout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutDate, @NonNull ConstraintLayout layoutShift,
      @NonNull ListView leftDrawer, @NonNull TextView machineNo,
      @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyler,
      @NonNull AppCompatEditText remarks, @NonNull ConstraintLayout scanLayout,
      @NonNull ConstraintLayout scanTipperLayout, @NonNull AppCompatEditText search,
      @NonNull TextView tipperNo, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvCurrentdate, @NonNull TextView tvEmployeeName, @NonNull TextView tvShift) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.btnSave = btnSave;
    this.btnScanServiceMc = btnScanServiceMc;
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
    this.recyclerview = recyclerview;
    this.recyler = recyler;
    this.remarks = remarks;
    this.scanLayout = scanLayout;
    this.scanTipperLayout = scanTipperLayout;
    this.search = search;
    this.tipperNo = tipperNo;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvCurrentdate = tvCurrentdate;
    this.tvEmployeeName = tvEmployeeName;
    this.tvShift = tvShift;
  }

  /**
   * Returns the same ConstraintLayout that bind received. Pass it to setContentView or add it to a
   * parent when inflate was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // stays detached until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The tree is attached by the explicit
    // addView, so bind always starts from the layout's own root, and a true flag with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.activity_maintenance_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The views declared inside this block go out of scope after it, so only id carries into the
    // error path.
    missingId: {
      id = R.id.arrow_up;
      // The assignment narrows findChildViewById's generic result, so a view under this id with an
      // incompatible type throws ClassCastException instead of being treated as missing.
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

      id = R.id.btnScanServiceMc;
      ImageView btnScanServiceMc = ViewBindings.findChildViewById(rootView, id);
      if (btnScanServiceMc == null) {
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
      // Only the presence of the include root is checked here; its inner views are resolved by the
      // nested bind on the following line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      // Both nested binds run in the middle of the sequence. An exception thrown from either one
      // escapes before layout1 and the later ids are looked up, and it carries no missing-id
      // message.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyler;
      RecyclerView recyler = ViewBindings.findChildViewById(rootView, id);
      if (recyler == null) {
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

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException even when no id is missing.
      return new ActivityMaintenanceGeneralBinding((ConstraintLayout) rootView, arrowUp,
          bottomSheet, btnSave, btnScanServiceMc, btnScanTipper, constraintLayout,
          constraintLayoutDateShift, coordinatorLayout2, drawerLayout, fuelHeadingTv, imgViewWifi2,
          binding_include, binding_includeDialogLayout, layout1, layout2, layoutDate, layoutShift,
          leftDrawer, machineNo, recyclerview, recyler, remarks, scanLayout, scanTipperLayout,
          search, tipperNo, tvConnectionStatus, tvCurrentdate, tvEmployeeName, tvShift);
    }
    // This gives the package:type/name form, e.g. "com.norledor.swtsrishti:id/tvEmployeeName".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tvCurrentdate absent, every earlier lookup succeeds, id equals
    // R.id.tvCurrentdate at the break, and tvEmployeeName and tvShift are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
