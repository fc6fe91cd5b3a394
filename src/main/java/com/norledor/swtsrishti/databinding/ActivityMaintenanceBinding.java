/*
 * Binds the activity_maintenance layout into one holder of final references to its drawer,
 * coordinator, bottom-sheet scroll view, list, recycler, scan image and text views. inflate
 * creates the tree and hands it to bind. bind resolves each child by id in declaration order,
 * turns the included toolbar into its own ToolbarActionbarBinding, and reuses the root itself as
 * main. A missing child stops the lookup at once and is reported by its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

@SuppressWarnings("unused")
public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView btnScannQR;

  @NonNull
  public final ConstraintLayout constraintLayoutscan;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the nested binding for the included toolbar layout rather than the include's root View,
   * so the toolbar's views are reached through this object.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final TextView machineNo;

  /**
   * Refers to the same object as getRoot(), because bind fills it from the root view instead of
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyler;

  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowUp, @NonNull NestedScrollView bottomSheet,
      @NonNull ImageView btnScannQR, @NonNull ConstraintLayout constraintLayoutscan,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ToolbarActionbarBinding include, @NonNull ListView leftDrawer,
      @NonNull TextView machineNo, @NonNull ConstraintLayout main, @NonNull RecyclerView recyler) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.btnScannQR = btnScannQR;
    this.constraintLayoutscan = constraintLayoutscan;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.include = include;
    this.leftDrawer = leftDrawer;
    this.machineNo = machineNo;
    this.main = main;
    this.recyler = recyler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params. The
    // explicit addView below attaches only when asked, and it needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.btnScannQR;
      ImageView btnScannQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScannQR == null) {
        break missingId;
      }

      id = R.id.constraintLayoutscan;
      ConstraintLayout constraintLayoutscan = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutscan == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because only the included layout's root is needed at this point;
      // its children are resolved by ToolbarActionbarBinding.bind on the next step.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs before left_drawer and the later ids are checked, so an exception thrown from
      // the nested bind leaves this method without the missing-id message.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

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

      // No lookup is made for main. The root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before recyler is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyler;
      RecyclerView recyler = ViewBindings.findChildViewById(rootView, id);
      if (recyler == null) {
        break missingId;
      }

      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, arrowUp, bottomSheet,
          btnScannQR, constraintLayoutscan, coordinatorLayout, drawerLayout, binding_include,
          leftDrawer, machineNo, main, recyler);
    }
    // This gives the package:type/name form, e.g. "com.norledor.swtsrishti:id/recyler".
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, if only recyler is missing, every earlier view is found and main is cast. id
    // is then still R.id.recyler at the break, and the thrown message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
