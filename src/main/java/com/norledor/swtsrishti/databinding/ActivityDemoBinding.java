/*
 * Binds the views of the activity_demo layout to typed, final fields, so callers reach each view
 * without casting or searching by id. The path runs inflate, then bind, then the private
 * constructor. bind looks up every required descendant of the root by id in a fixed order. It
 * wraps the two included layouts in their own binding classes. If any view is absent it throws at
 * once and no instance is built. Every field is assigned exactly once in the constructor and never
 * changes afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

@SuppressWarnings("all")
public final class ActivityDemoBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, narrowed to ConstraintLayout by the cast at the end of
   * bind. getRoot returns it.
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
  public final ImageView btnScanServiceMc;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutDateShift;

  @NonNull
  public final CoordinatorLayout coordinatorLayout2;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView finishrecyclerview;

  @NonNull
  public final ImageView imgViewWifi2;

  /**
   * This is not a view but a nested binding, built by ToolbarActionbarBinding.bind on the view
   * found under R.id.include. Its children are reached through this object.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Nested binding for the view under R.id.include_dialog_layout, built the same way as include,
   * through StopStartDialogBinding.bind.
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
  public final ConstraintLayout scanLayout;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvShift;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked each argument for null. The constructor stores every argument unchanged and
   * checks nothing itself.
   */
  private ActivityDemoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowUp,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton btnSave,
      @NonNull ImageView btnScanServiceMc, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutDateShift,
      @NonNull CoordinatorLayout coordinatorLayout2, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView finishrecyclerview, @NonNull ImageView imgViewWifi2,
      @NonNull ToolbarActionbarBinding include, @NonNull StopStartDialogBinding includeDialogLayout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutDate, @NonNull ConstraintLayout layoutShift,
      @NonNull ListView leftDrawer, @NonNull TextView machineNo,
      @NonNull ConstraintLayout scanLayout, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvCurrentdate, @NonNull TextView tvEmployeeName, @NonNull TextView tvShift) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.btnSave = btnSave;
    this.btnScanServiceMc = btnScanServiceMc;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutDateShift = constraintLayoutDateShift;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.drawerLayout = drawerLayout;
    this.finishrecyclerview = finishrecyclerview;
    this.imgViewWifi2 = imgViewWifi2;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutDate = layoutDate;
    this.layoutShift = layoutShift;
    this.leftDrawer = leftDrawer;
    this.machineNo = machineNo;
    this.scanLayout = scanLayout;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvCurrentdate = tvCurrentdate;
    this.tvEmployeeName = tvEmployeeName;
    this.tvShift = tvShift;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, which
   * matches the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The inflater then has no parent to build the root's layout
   * params from, and the caller must add the root to a view hierarchy itself.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set, LayoutInflater.inflate returns
    // the parent instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    // When attachToParent is true, parent must be non-null. A null parent fails at addView with a
    // NullPointerException, after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the listed ids, whether it came from inflate or from
   * an already-inflated layout. The first id that cannot be found stops the search, and only that
   * one is reported.
   */
  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw below.
    // The successful path leaves the block only through that return.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the id that failed.
      // Reordering these assignments would change which id the error names.
      id = R.id.arrow_up;
      // findChildViewById searches the descendants of rootView for the id. The declared ImageView
      // type comes from the generic return and is not checked here.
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

      id = R.id.finishrecyclerview;
      RecyclerView finishrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (finishrecyclerview == null) {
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
      // Binding the included layout can itself throw for a child missing inside the toolbar
      // layout. That exception escapes unchanged, with the included layout's own id in its
      // message.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      // Same as the toolbar include. A failure inside the dialog layout surfaces from
      // StopStartDialogBinding.bind before the remaining lookups run.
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

      id = R.id.scan_layout;
      ConstraintLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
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

      // The root is cast only after all lookups have succeeded. A root that is not a
      // ConstraintLayout therefore raises ClassCastException rather than the missing-view error.
      return new ActivityDemoBinding((ConstraintLayout) rootView, arrowUp, bottomSheet, btnSave,
          btnScanServiceMc, constraintLayout, constraintLayoutDateShift, coordinatorLayout2,
          drawerLayout, finishrecyclerview, imgViewWifi2, binding_include, binding_includeDialogLayout,
          layout1, layout2, layoutDate, layoutShift, leftDrawer, machineNo, scanLayout,
          tvConnectionStatus, tvCurrentdate, tvEmployeeName, tvShift);
    }
    // Turns the numeric id back into its resource name. For example, a missing R.id.tvShift yields
    // a name of the form package:id/tvShift, which is readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException because a required non-null field could
    // not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
