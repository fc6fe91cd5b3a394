/*
 * Gives the views of the activity_diesel_browser layout typed, final fields, so callers reach them
 * without doing their own lookups. The two-argument inflate inflates that layout without attaching
 * it, adds it to a parent only on request, and passes the root to bind. bind looks up each
 * required id under the root in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names that resource. When every lookup succeeds, the private
 * constructor stores the views, and the two included layouts are held as their own binding objects
 * rather than as raw views.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norledor.swtsrishti.R;

/**
 * Implements ViewBinding, so getRoot hands back the root ConstraintLayout that bind received.
 * Every other view is reached through the public fields.
 */
public final class ActivityDieselBrowserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout inside bind. It stays private and is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once, in the constructor, from a view that bind
   * has already checked for null. An instance that exists therefore never holds a null field.
   */
  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView btnScanTipper;

  @NonNull
  public final ImageView btnScannQR;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutscan;

  @NonNull
  public final AppCompatTextView currentStatus;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView fuelHeadingTv;

  @NonNull
  public final ImageView imgViewWifi2;

  /**
   * A nested binding rather than a View. bind wraps the child with id include in
   * ToolbarActionbarBinding, so the toolbar's own views are read through this object.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Also a nested binding. It wraps the child with id include_dialog_layout in
   * StopStartDialogBinding, and that layout's inner views are reached through it.
   */
  @NonNull
  public final StopStartDialogBinding includeDialogLayout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final LinearLayout linearLayoutkmr;

  @NonNull
  public final TextView machineNo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout scanTipperLayout;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextInputLayout textInputLayoutOpeninghmr;

  @NonNull
  public final TextInputLayout textInputLayoutOpeningkmr;

  @NonNull
  public final TextInputLayout textInputLayoutdiesel;

  @NonNull
  public final TextInputLayout textInputLayouthmr;

  @NonNull
  public final TextInputLayout textInputLayoutkmr;

  @NonNull
  public final TextView tipperNo;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextInputEditText txtHMR;

  @NonNull
  public final TextInputEditText txtKMR;

  @NonNull
  public final TextInputEditText txtLitre;

  @NonNull
  public final TextInputEditText txtOPENINGHMR;

  @NonNull
  public final TextInputEditText txtOPENINGKMR;

  /**
   * Held as a plain View because bind looks it up with no narrower type. Only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has proven every argument non-null before
   * calling. Each reference is stored exactly as passed, with no further checks.
   */
  private ActivityDieselBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowUp, @NonNull NestedScrollView bottomSheet,
      @NonNull AppCompatButton btnSave, @NonNull ImageView btnScanTipper,
      @NonNull ImageView btnScannQR, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutscan, @NonNull AppCompatTextView currentStatus,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatTextView fuelHeadingTv,
      @NonNull ImageView imgViewWifi2, @NonNull ToolbarActionbarBinding include,
      @NonNull StopStartDialogBinding includeDialogLayout, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ListView leftDrawer,
      @NonNull LinearLayout linearLayoutkmr, @NonNull TextView machineNo,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout scanTipperLayout,
      @NonNull AppCompatEditText search, @NonNull ConstraintLayout statusLayout,
      @NonNull TextInputLayout textInputLayoutOpeninghmr,
      @NonNull TextInputLayout textInputLayoutOpeningkmr,
      @NonNull TextInputLayout textInputLayoutdiesel, @NonNull TextInputLayout textInputLayouthmr,
      @NonNull TextInputLayout textInputLayoutkmr, @NonNull TextView tipperNo,
      @NonNull TextView tvConnectionStatus, @NonNull TextInputEditText txtHMR,
      @NonNull TextInputEditText txtKMR, @NonNull TextInputEditText txtLitre,
      @NonNull TextInputEditText txtOPENINGHMR, @NonNull TextInputEditText txtOPENINGKMR,
      @NonNull View view) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.btnSave = btnSave;
    this.btnScanTipper = btnScanTipper;
    this.btnScannQR = btnScannQR;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutscan = constraintLayoutscan;
    this.currentStatus = currentStatus;
    this.drawerLayout = drawerLayout;
    this.fuelHeadingTv = fuelHeadingTv;
    this.imgViewWifi2 = imgViewWifi2;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.leftDrawer = leftDrawer;
    this.linearLayoutkmr = linearLayoutkmr;
    this.machineNo = machineNo;
    this.recyclerview = recyclerview;
    this.scanTipperLayout = scanTipperLayout;
    this.search = search;
    this.statusLayout = statusLayout;
    this.textInputLayoutOpeninghmr = textInputLayoutOpeninghmr;
    this.textInputLayoutOpeningkmr = textInputLayoutOpeningkmr;
    this.textInputLayoutdiesel = textInputLayoutdiesel;
    this.textInputLayouthmr = textInputLayouthmr;
    this.textInputLayoutkmr = textInputLayoutkmr;
    this.tipperNo = tipperNo;
    this.tvConnectionStatus = tvConnectionStatus;
    this.txtHMR = txtHMR;
    this.txtKMR = txtKMR;
    this.txtLitre = txtLitre;
    this.txtOPENINGHMR = txtOPENINGHMR;
    this.txtOPENINGKMR = txtOPENINGKMR;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind. For an activity, this is the view
    // handed to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDieselBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout parameters are not resolved against
    // any container. The returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDieselBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot false, and any attachment is done by hand below.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_diesel_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups see the same tree in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityDieselBrowserBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for. After a break out of the labeled block below, it
    // still names the view that was not found, and the error message is built from it.
    int id;
    // Every null check breaks out of this block to the throw at the end, and reaching the return
    // means all lookups succeeded. The lookups run in the same order as the field declarations, so
    // only the first missing id in that order is reported. For example, if arrow_up is found but
    // bottom_sheet is not, id still equals R.id.bottom_sheet when the break happens.
    missingId: {
      id = R.id.arrow_up;
      // ViewBindings.findChildViewById searches below rootView, and its generic return type is
      // inferred from the local variable. A view with the right id but a different class would
      // fail with a ClassCastException at this assignment, not through the missing-id path.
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

      id = R.id.btnScanTipper;
      ImageView btnScanTipper = ViewBindings.findChildViewById(rootView, id);
      if (btnScanTipper == null) {
        break missingId;
      }

      id = R.id.btnScannQR;
      ImageView btnScannQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScannQR == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutscan;
      ConstraintLayout constraintLayoutscan = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutscan == null) {
        break missingId;
      }

      id = R.id.current_status;
      AppCompatTextView currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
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
      // The include tag's view is first checked for null here and then given to
      // ToolbarActionbarBinding.bind. Its inner views are resolved by that class, not by this
      // method.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarActionbarBinding includeBinding = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      // Same two steps as the toolbar include. The null check guards the outer view, and
      // StopStartDialogBinding.bind resolves the dialog layout's contents.
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      StopStartDialogBinding includeDialogLayoutBinding = StopStartDialogBinding.bind(includeDialogLayout);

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

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.linearLayoutkmr;
      LinearLayout linearLayoutkmr = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutkmr == null) {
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

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpeninghmr;
      TextInputLayout textInputLayoutOpeninghmr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpeninghmr == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpeningkmr;
      TextInputLayout textInputLayoutOpeningkmr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpeningkmr == null) {
        break missingId;
      }

      id = R.id.textInputLayoutdiesel;
      TextInputLayout textInputLayoutdiesel = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutdiesel == null) {
        break missingId;
      }

      id = R.id.textInputLayouthmr;
      TextInputLayout textInputLayouthmr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayouthmr == null) {
        break missingId;
      }

      id = R.id.textInputLayoutkmr;
      TextInputLayout textInputLayoutkmr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutkmr == null) {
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

      id = R.id.txtHMR;
      TextInputEditText txtHMR = ViewBindings.findChildViewById(rootView, id);
      if (txtHMR == null) {
        break missingId;
      }

      id = R.id.txtKMR;
      TextInputEditText txtKMR = ViewBindings.findChildViewById(rootView, id);
      if (txtKMR == null) {
        break missingId;
      }

      id = R.id.txtLitre;
      TextInputEditText txtLitre = ViewBindings.findChildViewById(rootView, id);
      if (txtLitre == null) {
        break missingId;
      }

      id = R.id.txtOPENINGHMR;
      TextInputEditText txtOPENINGHMR = ViewBindings.findChildViewById(rootView, id);
      if (txtOPENINGHMR == null) {
        break missingId;
      }

      id = R.id.txtOPENINGKMR;
      TextInputEditText txtOPENINGKMR = ViewBindings.findChildViewById(rootView, id);
      if (txtOPENINGKMR == null) {
        break missingId;
      }

      id = R.id.view;
      // Last of the required lookups. Once this one passes, the only remaining way for bind to
      // fail is the root cast in the return statement.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order, because many of them share a
      // type and a swap would not be caught by the type checker. rootView is cast to
      // ConstraintLayout only here, after every lookup has succeeded, so a root of another type
      // fails with a ClassCastException.
      return new ActivityDieselBrowserBinding((ConstraintLayout) rootView, arrowUp, bottomSheet,
          btnSave, btnScanTipper, btnScannQR, constraintLayout, constraintLayoutscan,
          currentStatus, drawerLayout, fuelHeadingTv, imgViewWifi2, includeBinding,
          includeDialogLayoutBinding, layout1, layout2, leftDrawer, linearLayoutkmr, machineNo,
          recyclerview, scanTipperLayout, search, statusLayout, textInputLayoutOpeninghmr,
          textInputLayoutOpeningkmr, textInputLayoutdiesel, textInputLayouthmr,
          textInputLayoutkmr, tipperNo, tvConnectionStatus, txtHMR, txtKMR, txtLitre,
          txtOPENINGHMR, txtOPENINGKMR, view);
    }
    // Converts the int id recorded in the id variable into its full resource name, in
    // package:type/entry form, for example com.norledor.swtsrishti:id/search.
    String missingId = rootView.getResources().getResourceName(id);
    // The message pairs a fixed prefix with that resource name, for example "Missing required view
    // with ID: com.norledor.swtsrishti:id/search". The method declares no checked exception, so
    // nothing forces a caller to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
