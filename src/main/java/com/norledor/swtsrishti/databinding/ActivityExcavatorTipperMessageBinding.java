/*
 * Gives typed access to the views of the activity_excavator_tipper_message layout, whose top view
 * is a ConstraintLayout. inflate builds the view tree and passes its root to bind; callers can
 * also call bind on a tree that already exists. bind looks up each id in a fixed order and wraps
 * the views at include and include_dialog_layout in their own binding objects. It calls the
 * private constructor only when every lookup succeeds, so no looked-up field of a returned
 * instance is null. The first missing id stops binding with a NullPointerException that names that
 * id's resource.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.norledor.swtsrishti.R;

public final class ActivityExcavatorTipperMessageBinding implements ViewBinding {
  /**
   * Top view of the tree, which getRoot returns; bind stores this same object in the public root
   * field as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final AppCompatTextView blinkText;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutMsgDesc;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ExpandableListView expandablelistviewFilter;

  @NonNull
  public final ImageView imgViewWifi2;

  /**
   * Binding built over the view at R.id.include, so the included layout's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Binding built over the view at R.id.include_dialog_layout, so its views are reached through
   * that object's fields.
   */
  @NonNull
  public final StopStartDialogBinding includeDialogLayout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutTipperDtls;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final RecyclerView list;

  /**
   * Same ConstraintLayout object as rootView; bind casts the top view for this field and does no
   * id lookup for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputLayout textInputLayoutMsgDesc;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final AppCompatAutoCompleteTextView txtMsgDesc;

  /**
   * Only bind calls this, after all lookups have succeeded, and each argument is stored unchanged.
   */
  private ActivityExcavatorTipperMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowUp, @NonNull AppCompatTextView blinkText,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton btnSave,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutMsgDesc,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ExpandableListView expandablelistviewFilter, @NonNull ImageView imgViewWifi2,
      @NonNull ToolbarActionbarBinding include, @NonNull StopStartDialogBinding includeDialogLayout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutTipperDtls, @NonNull ListView leftDrawer,
      @NonNull RecyclerView list, @NonNull ConstraintLayout root,
      @NonNull TextInputLayout textInputLayoutMsgDesc, @NonNull TextView tvConnectionStatus,
      @NonNull AppCompatAutoCompleteTextView txtMsgDesc) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.blinkText = blinkText;
    this.bottomSheet = bottomSheet;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutMsgDesc = constraintLayoutMsgDesc;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.expandablelistviewFilter = expandablelistviewFilter;
    this.imgViewWifi2 = imgViewWifi2;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutTipperDtls = layoutTipperDtls;
    this.leftDrawer = leftDrawer;
    this.list = list;
    this.root = root;
    this.textInputLayoutMsgDesc = textInputLayoutMsgDesc;
    this.tvConnectionStatus = tvConnectionStatus;
    this.txtMsgDesc = txtMsgDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcavatorTipperMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcavatorTipperMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root and attach is always false, so bind
    // gets this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_excavator_tipper_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcavatorTipperMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Each step sets id before its lookup. For example, if arrow_up and blinkText are found but
    // bottom_sheet is not, the break leaves id at R.id.bottom_sheet and the error names that
    // resource.
    missingId: {
      id = R.id.arrow_up;
      // The generic result is cast to the local variable's type, so a view of another class at
      // this id throws ClassCastException instead of the missing-view error.
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.blinkText;
      AppCompatTextView blinkText = ViewBindings.findChildViewById(rootView, id);
      if (blinkText == null) {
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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMsgDesc;
      ConstraintLayout constraintLayoutMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMsgDesc == null) {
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

      id = R.id.expandablelistview_filter;
      ExpandableListView expandablelistviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (expandablelistviewFilter == null) {
        break missingId;
      }

      id = R.id.imgViewWifi2;
      ImageView imgViewWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (imgViewWifi2 == null) {
        break missingId;
      }

      id = R.id.include;
      // This view is fetched as a plain View and given to the included layout's binding, which
      // resolves the children.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes out from here, before the later lookups run.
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

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutTipperDtls;
      ConstraintLayout layoutTipperDtls = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipperDtls == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The top view itself becomes the root field. This cast throws ClassCastException if the
      // tree's top view is not a ConstraintLayout, even though the earlier lookups have already
      // passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textInputLayoutMsgDesc;
      TextInputLayout textInputLayoutMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMsgDesc == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.txtMsgDesc;
      AppCompatAutoCompleteTextView txtMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgDesc == null) {
        break missingId;
      }

      // This line is reached only after every break check above has passed.
      return new ActivityExcavatorTipperMessageBinding((ConstraintLayout) rootView, arrowUp,
          blinkText, bottomSheet, btnSave, constraintLayout, constraintLayoutMsgDesc,
          coordinatorLayout, drawerLayout, expandablelistviewFilter, imgViewWifi2, binding_include,
          binding_includeDialogLayout, layout1, layout2, layoutTipperDtls, leftDrawer, list, root,
          textInputLayoutMsgDesc, tvConnectionStatus, txtMsgDesc);
    }
    // getResourceName turns the id left by the break into package:type/entry form, such as
    // com.norledor.swtsrishti:id/bottom_sheet, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
