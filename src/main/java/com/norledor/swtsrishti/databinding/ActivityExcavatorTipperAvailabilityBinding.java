/*
 * Gives direct references to the views of the excavator tipper availability layout. inflate builds
 * that layout and passes its root to bind; bind looks up each required child, wraps the two
 * included layouts in their own binding objects, and only then calls the private constructor, so
 * every public field of a returned object points at a real view. When a child is absent, bind
 * throws a NullPointerException naming the first missing id instead of returning.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class ActivityExcavatorTipperAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnrefresh;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ExpandableListView expandablelistview;

  @NonNull
  public final RecyclerView finishrecyclerview;

  @NonNull
  public final ToolbarActionbarBinding include;

  @NonNull
  public final StopStartDialogBinding includeDialogLayout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutrelease;

  /**
   * Not a separate child: bind sets it to the same view as rootView, so main and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvResease;

  /**
   * Stores the references bind has already checked; it does no validation of its own.
   */
  private ActivityExcavatorTipperAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnrefresh, @NonNull DrawerLayout drawerLayout,
      @NonNull ExpandableListView expandablelistview, @NonNull RecyclerView finishrecyclerview,
      @NonNull ToolbarActionbarBinding include, @NonNull StopStartDialogBinding includeDialogLayout,
      @NonNull ConstraintLayout layout1, @NonNull ListView leftDrawer,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutrelease,
      @NonNull ConstraintLayout main, @NonNull TextView tvCurrentdate, @NonNull TextView tvResease) {
    this.rootView = rootView;
    this.btnrefresh = btnrefresh;
    this.drawerLayout = drawerLayout;
    this.expandablelistview = expandablelistview;
    this.finishrecyclerview = finishrecyclerview;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layout1 = layout1;
    this.leftDrawer = leftDrawer;
    this.linearLayout = linearLayout;
    this.linearLayoutrelease = linearLayoutrelease;
    this.main = main;
    this.tvCurrentdate = tvCurrentdate;
    this.tvResease = tvResease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcavatorTipperAvailabilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added to it by hand
   * before bind runs; parent is still passed to the inflater so the root's layout parameters match
   * that container.
   */
  @NonNull
  public static ActivityExcavatorTipperAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_excavator_tipper_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and stops at the first one not found, reporting only
   * that id; a root that is not a ConstraintLayout fails at the cast below with ClassCastException
   * once the lookups before it have succeeded.
   */
  @NonNull
  public static ActivityExcavatorTipperAvailabilityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnrefresh;
      AppCompatButton btnrefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnrefresh == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.expandablelistview;
      ExpandableListView expandablelistview = ViewBindings.findChildViewById(rootView, id);
      if (expandablelistview == null) {
        break missingId;
      }

      id = R.id.finishrecyclerview;
      RecyclerView finishrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (finishrecyclerview == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The toolbar include is exposed through its own binding, built only after its root is
      // confirmed non-null.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      StopStartDialogBinding binding_includeDialogLayout = StopStartDialogBinding.bind(includeDialogLayout);

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutrelease;
      LinearLayout linearLayoutrelease = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutrelease == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, not the root itself, so the
      // root's own view is taken directly by cast and can never be reported missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvCurrentdate;
      TextView tvCurrentdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentdate == null) {
        break missingId;
      }

      id = R.id.tvResease;
      TextView tvResease = ViewBindings.findChildViewById(rootView, id);
      if (tvResease == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed both as the root and, through
      // main, as a public field.
      return new ActivityExcavatorTipperAvailabilityBinding((ConstraintLayout) rootView, btnrefresh,
          drawerLayout, expandablelistview, finishrecyclerview, binding_include,
          binding_includeDialogLayout, layout1, leftDrawer, linearLayout, linearLayoutrelease, main,
          tvCurrentdate, tvResease);
    }
    // After a break, id still holds the missing view's id; it is turned into its full resource
    // name so the message identifies the view, for example one ending in id/tvResease when only
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
