/*
 * Gives typed, final access to every view in the activity_dms_new layout, so callers never look
 * views up themselves. Control runs from the one-argument inflate to the three-argument inflate,
 * then to bind, then to the private constructor; bind can also be called directly on a view tree
 * inflated elsewhere. bind resolves each id in a fixed order and builds the object only when all
 * of them are found, otherwise it throws naming the first missing id. Two included sub-layouts are
 * wrapped in their own binding types rather than exposed as raw views.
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

public final class ActivityDmsNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot(); bind casts the
   * passed view to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. The constructor is reached
   * only after bind has found every lookup, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final NestedScrollView bottomSheet;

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
   * Binding for the included toolbar layout, built from the view found under R.id.include rather
   * than holding that raw View.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Binding for the included dialog layout, built the same way from the view under
   * R.id.include_dialog_layout.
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

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvShift;

  private ActivityDmsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowUp,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton btnSave,
      @NonNull ImageView btnScanServiceMc, @NonNull ImageView btnScanTipper,
      @NonNull ConstraintLayout constraintLayout,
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
   * Returns the same ConstraintLayout that was passed to bind, typically handed to setContentView
   * by the owning activity.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * taken from a parent.
   */
  @NonNull
  public static ActivityDmsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root to the parent afterwards, so bind
   * receives the layout's own root and not the parent. When attachToParent is true, parent must
   * not be null, because addView is then called on it.
   */
  @NonNull
  public static ActivityDmsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here still lets the inflater build layout params for the root even though
    // it is not attached yet.
    View root = inflater.inflate(R.layout.activity_dms_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmsNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the search.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a full pass reaches
    // the return inside the block.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed and
      // the error message can name it.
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
      // Fetched as a plain View because it is handed to the nested binding's bind, which does the
      // typed lookups inside the included layout.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped right after the null check, so the nested binding sees only a view that was
      // actually found.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar include, using the dialog layout's own binding type.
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

      // recyclerview and recyler are two separate RecyclerView lookups with different ids; each
      // must exist on its own.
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

      // Reached only when all lookups succeeded. The cast of rootView to ConstraintLayout throws
      // ClassCastException if bind is given a view of another type.
      return new ActivityDmsNewBinding((ConstraintLayout) rootView, arrowUp, bottomSheet,
          btnSave, btnScanServiceMc, btnScanTipper, constraintLayout, constraintLayoutDateShift,
          coordinatorLayout2, drawerLayout, fuelHeadingTv, imgViewWifi2, binding_include,
          binding_includeDialogLayout, layout1, layout2, layoutDate, layoutShift, leftDrawer,
          machineNo, recyclerview, recyler, remarks, scanLayout, scanTipperLayout, search, tipperNo,
          tvConnectionStatus, tvCurrentdate, tvEmployeeName, tvShift);
    }
    // getResourceName yields the full package:type/entry form, so a missing btnSave would be
    // reported as ending in id/btnSave, which points straight at the layout element that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked exception rather than returned as null, so
    // callers never have to null-check the binding itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
