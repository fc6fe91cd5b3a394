/*
 * Gives typed access to the views of the activity_view_production layout. Both inflate variants
 * inflate that layout and pass the result to bind. bind looks up each required view by id under
 * the root, in a fixed order, and stops at the first one that is absent. When every lookup
 * succeeds, bind hands all references to the private constructor, so a returned binding never
 * holds a null field; otherwise it throws a NullPointerException that names the first missing id.
 * Two fields are nested bindings built from included views, and two fields, rootView and root,
 * refer to the root view itself.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norledor.swtsrishti.R;

/**
 * All fields are final and set once in the constructor, and instances come only from inflate or
 * bind.
 */
public final class ActivityViewProductionBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of any other type ends in a ClassCastException rather than a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayoutEndTime;

  @NonNull
  public final ConstraintLayout ConstraintLayoutStartTime;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final CoordinatorLayout bottomLayout;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the binding built from the view with id include, not that view itself; reach the
   * included views through this nested binding.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Same arrangement as include: the nested StopStartDialogBinding made from the view with id
   * include_dialog_layout.
   */
  @NonNull
  public final StopStartDialogBinding includeDialogLayout;

  @NonNull
  public final ConstraintLayout layoutKmrHmrDtls;

  @NonNull
  public final ListView leftDrawer;

  /**
   * Refers to the very same object as rootView. bind fills it by casting the root rather than by
   * an id lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * These TextInputLayout fields and the TextInputEditText fields below are found by separate ids;
   * bind does not check that any edit text lies inside a particular layout.
   */
  @NonNull
  public final TextInputLayout textInputLayoutEndHMR;

  @NonNull
  public final TextInputLayout textInputLayoutEndKMR;

  @NonNull
  public final TextInputLayout textInputLayoutEndTime;

  @NonNull
  public final TextInputLayout textInputLayoutOpHMR;

  @NonNull
  public final TextInputLayout textInputLayoutOpKMR;

  @NonNull
  public final TextInputLayout textInputLayoutProdDate;

  @NonNull
  public final TextInputLayout textInputLayoutShift;

  @NonNull
  public final TextInputLayout textInputLayoutStartTime;

  @NonNull
  public final TextInputEditText txtEndHMR;

  @NonNull
  public final TextInputEditText txtEndKMR;

  @NonNull
  public final TextInputEditText txtEndTime;

  @NonNull
  public final TextInputEditText txtProdDate;

  @NonNull
  public final TextInputEditText txtShift;

  @NonNull
  public final TextInputEditText txtStartHMR;

  @NonNull
  public final TextInputEditText txtStartKMR;

  @NonNull
  public final TextInputEditText txtStartTime;

  /**
   * Only bind calls this, after every lookup has returned non-null; it stores the references as
   * given and does no checks of its own.
   */
  private ActivityViewProductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutEndTime,
      @NonNull ConstraintLayout ConstraintLayoutStartTime, @NonNull ImageView arrowUp,
      @NonNull CoordinatorLayout bottomLayout, @NonNull NestedScrollView bottomSheet,
      @NonNull AppCompatButton btnBack, @NonNull DrawerLayout drawerLayout,
      @NonNull ToolbarActionbarBinding include, @NonNull StopStartDialogBinding includeDialogLayout,
      @NonNull ConstraintLayout layoutKmrHmrDtls, @NonNull ListView leftDrawer,
      @NonNull ConstraintLayout root, @NonNull TextInputLayout textInputLayoutEndHMR,
      @NonNull TextInputLayout textInputLayoutEndKMR,
      @NonNull TextInputLayout textInputLayoutEndTime,
      @NonNull TextInputLayout textInputLayoutOpHMR,
      @NonNull TextInputLayout textInputLayoutOpKMR,
      @NonNull TextInputLayout textInputLayoutProdDate,
      @NonNull TextInputLayout textInputLayoutShift,
      @NonNull TextInputLayout textInputLayoutStartTime, @NonNull TextInputEditText txtEndHMR,
      @NonNull TextInputEditText txtEndKMR, @NonNull TextInputEditText txtEndTime,
      @NonNull TextInputEditText txtProdDate, @NonNull TextInputEditText txtShift,
      @NonNull TextInputEditText txtStartHMR, @NonNull TextInputEditText txtStartKMR,
      @NonNull TextInputEditText txtStartTime) {
    this.rootView = rootView;
    this.ConstraintLayoutEndTime = ConstraintLayoutEndTime;
    this.ConstraintLayoutStartTime = ConstraintLayoutStartTime;
    this.arrowUp = arrowUp;
    this.bottomLayout = bottomLayout;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.drawerLayout = drawerLayout;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layoutKmrHmrDtls = layoutKmrHmrDtls;
    this.leftDrawer = leftDrawer;
    this.root = root;
    this.textInputLayoutEndHMR = textInputLayoutEndHMR;
    this.textInputLayoutEndKMR = textInputLayoutEndKMR;
    this.textInputLayoutEndTime = textInputLayoutEndTime;
    this.textInputLayoutOpHMR = textInputLayoutOpHMR;
    this.textInputLayoutOpKMR = textInputLayoutOpKMR;
    this.textInputLayoutProdDate = textInputLayoutProdDate;
    this.textInputLayoutShift = textInputLayoutShift;
    this.textInputLayoutStartTime = textInputLayoutStartTime;
    this.txtEndHMR = txtEndHMR;
    this.txtEndKMR = txtEndKMR;
    this.txtEndTime = txtEndTime;
    this.txtProdDate = txtProdDate;
    this.txtShift = txtShift;
    this.txtStartHMR = txtStartHMR;
    this.txtStartKMR = txtStartKMR;
    this.txtStartTime = txtStartTime;
  }

  /**
   * Returns the view that was given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent and no attaching, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityViewProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout_* attributes can be turned into layout
    // params. Attaching is always left to the next step, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.activity_view_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in the same bind checks, so a layout missing a required view fails at
    // inflation time.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it has the same ids and a
   * ConstraintLayout root.
   */
  @NonNull
  public static ActivityViewProductionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // The labeled block lets every failed lookup reach the shared error code below with a single
    // break, instead of repeating the throw for each view.
    missingId: {
      id = R.id.ConstraintLayoutEndTime;
      // ViewBindings.findChildViewById searches the views below rootView for the id. The result is
      // assigned to the declared type, so a view of another class under the same id would throw
      // ClassCastException here.
      ConstraintLayout ConstraintLayoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutEndTime == null) {
        break missingId;
      }

      id = R.id.ConstraintLayoutStartTime;
      ConstraintLayout ConstraintLayoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutStartTime == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      CoordinatorLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View with no cast; typed access comes from the nested binding made
      // next.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind. Anything it throws leaves this method directly,
      // not through the missingId path below.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      StopStartDialogBinding binding_includeDialogLayout = StopStartDialogBinding.bind(includeDialogLayout);

      id = R.id.layoutKmrHmrDtls;
      ConstraintLayout layoutKmrHmrDtls = ViewBindings.findChildViewById(rootView, id);
      if (layoutKmrHmrDtls == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      // The root is reused as the root field instead of being looked up, so this step never
      // breaks. Its only precondition is the cast: a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textInputLayoutEndHMR;
      TextInputLayout textInputLayoutEndHMR = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEndHMR == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEndKMR;
      TextInputLayout textInputLayoutEndKMR = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEndKMR == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEndTime;
      TextInputLayout textInputLayoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEndTime == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpHMR;
      TextInputLayout textInputLayoutOpHMR = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpHMR == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpKMR;
      TextInputLayout textInputLayoutOpKMR = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpKMR == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProdDate;
      TextInputLayout textInputLayoutProdDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProdDate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutShift;
      TextInputLayout textInputLayoutShift = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutShift == null) {
        break missingId;
      }

      id = R.id.textInputLayoutStartTime;
      TextInputLayout textInputLayoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutStartTime == null) {
        break missingId;
      }

      id = R.id.txtEndHMR;
      TextInputEditText txtEndHMR = ViewBindings.findChildViewById(rootView, id);
      if (txtEndHMR == null) {
        break missingId;
      }

      id = R.id.txtEndKMR;
      TextInputEditText txtEndKMR = ViewBindings.findChildViewById(rootView, id);
      if (txtEndKMR == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextInputEditText txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtProdDate;
      TextInputEditText txtProdDate = ViewBindings.findChildViewById(rootView, id);
      if (txtProdDate == null) {
        break missingId;
      }

      id = R.id.txtShift;
      TextInputEditText txtShift = ViewBindings.findChildViewById(rootView, id);
      if (txtShift == null) {
        break missingId;
      }

      id = R.id.txtStartHMR;
      TextInputEditText txtStartHMR = ViewBindings.findChildViewById(rootView, id);
      if (txtStartHMR == null) {
        break missingId;
      }

      id = R.id.txtStartKMR;
      TextInputEditText txtStartKMR = ViewBindings.findChildViewById(rootView, id);
      if (txtStartKMR == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. With both txtShift and txtStartTime absent, the message names txtShift and
      // txtStartTime is never checked.
      id = R.id.txtStartTime;
      TextInputEditText txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast again for the rootView field, so
      // root and rootView end up as one object.
      return new ActivityViewProductionBinding((ConstraintLayout) rootView,
          ConstraintLayoutEndTime, ConstraintLayoutStartTime, arrowUp, bottomLayout, bottomSheet,
          btnBack, drawerLayout, binding_include, binding_includeDialogLayout, layoutKmrHmrDtls,
          leftDrawer, root, textInputLayoutEndHMR, textInputLayoutEndKMR, textInputLayoutEndTime,
          textInputLayoutOpHMR, textInputLayoutOpKMR, textInputLayoutProdDate, textInputLayoutShift,
          textInputLayoutStartTime, txtEndHMR, txtEndKMR, txtEndTime, txtProdDate, txtShift,
          txtStartHMR, txtStartKMR, txtStartTime);
    }
    // Turns the numeric id into its resource name, for example com.norledor.swtsrishti:id/txtShift, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix plus
    // the resource name. A missing btnBack, for example, gives a message ending in id/btnBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
