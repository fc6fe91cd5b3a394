/*
 * Holds direct references to the views of the excavator screen layout so callers can use them
 * without repeated id lookups. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind on a root that already exists. bind finds every required
 * view beneath the root and passes them all to the private constructor. Because bind throws before
 * constructing when any lookup fails, every public field of a returned object refers to a real
 * view. The two included sub-layouts are exposed as their own binding objects, include and
 * includeDialogLayout, rather than as plain views.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norledor.swtsrishti.R;

/**
 * Instances never change: each field is final and assigned once in the private constructor, so the
 * only way to obtain one is through inflate or bind.
 */
public final class ActivityExcavatorBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind fills it by casting the view it was given, so
   * that view must be a ConstraintLayout or bind fails with a ClassCastException.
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
  public final ImageView btnScannQR;

  @NonNull
  public final AppCompatTextView closingTv;

  @NonNull
  public final TextView coal;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutkmr;

  @NonNull
  public final ConstraintLayout constraintLayoutobCoal;

  @NonNull
  public final ConstraintLayout constraintLayoutscan;

  @NonNull
  public final EditText currentStatus;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabSendMsg;

  /**
   * Wraps the included layout found under R.id.include; its own views are reached through this
   * nested binding, not as fields of this class.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Nested binding for the view found under R.id.include_dialog_layout, built by
   * StopStartDialogBinding.bind while this class's bind runs.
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
  public final LinearLayout lin;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final TextView machineNo;

  @NonNull
  public final TextView ob;

  @NonNull
  public final TextView obcoal;

  @NonNull
  public final TextView obcoalavg;

  @NonNull
  public final AppCompatTextView openingTv;

  @NonNull
  public final AppCompatTextView readingHmr;

  @NonNull
  public final AppCompatTextView readingHmrStop;

  @NonNull
  public final ConstraintLayout readingKmrHmrLayout;

  @NonNull
  public final ConstraintLayout readingKmrHmrStopLayout;

  @NonNull
  public final LinearLayout recyler;

  @NonNull
  public final TextInputLayout textInputLayouthmr;

  @NonNull
  public final TextInputLayout textInputLayoutopeninghmr;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCurrentdate;

  @NonNull
  public final TextView tvDivision;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextInputEditText txtHMR;

  @NonNull
  public final TextInputEditText txtOPENINGHMR;

  /**
   * Only stores what bind has already located and performs no checks of its own, so the non-null
   * promise on each field rests on bind having tested every lookup first.
   */
  private ActivityExcavatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowUp,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton btnSave,
      @NonNull ImageView btnScannQR, @NonNull AppCompatTextView closingTv, @NonNull TextView coal,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutkmr,
      @NonNull ConstraintLayout constraintLayoutobCoal,
      @NonNull ConstraintLayout constraintLayoutscan, @NonNull EditText currentStatus,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fabSendMsg,
      @NonNull ToolbarActionbarBinding include, @NonNull StopStartDialogBinding includeDialogLayout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ListView leftDrawer, @NonNull LinearLayout lin, @NonNull AppCompatButton logoutButton,
      @NonNull TextView machineNo, @NonNull TextView ob, @NonNull TextView obcoal,
      @NonNull TextView obcoalavg, @NonNull AppCompatTextView openingTv,
      @NonNull AppCompatTextView readingHmr, @NonNull AppCompatTextView readingHmrStop,
      @NonNull ConstraintLayout readingKmrHmrLayout,
      @NonNull ConstraintLayout readingKmrHmrStopLayout, @NonNull LinearLayout recyler,
      @NonNull TextInputLayout textInputLayouthmr,
      @NonNull TextInputLayout textInputLayoutopeninghmr, @NonNull TextView tvCompany,
      @NonNull TextView tvCurrentdate, @NonNull TextView tvDivision,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvShift,
      @NonNull TextInputEditText txtHMR, @NonNull TextInputEditText txtOPENINGHMR) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.btnSave = btnSave;
    this.btnScannQR = btnScannQR;
    this.closingTv = closingTv;
    this.coal = coal;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutkmr = constraintLayoutkmr;
    this.constraintLayoutobCoal = constraintLayoutobCoal;
    this.constraintLayoutscan = constraintLayoutscan;
    this.currentStatus = currentStatus;
    this.drawerLayout = drawerLayout;
    this.fabSendMsg = fabSendMsg;
    this.include = include;
    this.includeDialogLayout = includeDialogLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.leftDrawer = leftDrawer;
    this.lin = lin;
    this.logoutButton = logoutButton;
    this.machineNo = machineNo;
    this.ob = ob;
    this.obcoal = obcoal;
    this.obcoalavg = obcoalavg;
    this.openingTv = openingTv;
    this.readingHmr = readingHmr;
    this.readingHmrStop = readingHmrStop;
    this.readingKmrHmrLayout = readingKmrHmrLayout;
    this.readingKmrHmrStopLayout = readingKmrHmrStopLayout;
    this.recyler = recyler;
    this.textInputLayouthmr = textInputLayouthmr;
    this.textInputLayoutopeninghmr = textInputLayoutopeninghmr;
    this.tvCompany = tvCompany;
    this.tvCurrentdate = tvCurrentdate;
    this.tvDivision = tvDivision;
    this.tvEmployeeName = tvEmployeeName;
    this.tvShift = tvShift;
    this.txtHMR = txtHMR;
    this.txtOPENINGHMR = txtOPENINGHMR;
  }

  /**
   * Returns the layout root that bind was given, the view a caller attaches or shows; after
   * inflate it is the root newly built from R.layout.activity_excavator.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and leaves it unattached, so the root's layout parameters are
   * not resolved against any container and the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityExcavatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcavatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout attributes be
    // turned into layout parameters for that parent's type; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_excavator, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // root is added before bind runs, so it is already inside parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind, so both inflate overloads share its checks and its
    // exception on a missing view.
    return bind(root);
  }

  /**
   * Accepts a root built elsewhere, such as one a caller has already inflated, and returns a
   * binding only when every required id resolves beneath it; otherwise it throws a
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static ActivityExcavatorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block is left early by break; leaving it that way skips the return and reaches
    // the throw below. id is declared outside the block so it still holds the last id tried when
    // the break happens.
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so later ids are never checked: if arrow_up is found but
      // bottom_sheet is not, id equals R.id.bottom_sheet at the break and only that name appears
      // in the message, even when further views are absent too.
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

      id = R.id.btnScannQR;
      ImageView btnScannQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScannQR == null) {
        break missingId;
      }

      id = R.id.closing_tv;
      AppCompatTextView closingTv = ViewBindings.findChildViewById(rootView, id);
      if (closingTv == null) {
        break missingId;
      }

      id = R.id.coal;
      TextView coal = ViewBindings.findChildViewById(rootView, id);
      if (coal == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutkmr;
      ConstraintLayout constraintLayoutkmr = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutkmr == null) {
        break missingId;
      }

      id = R.id.constraintLayoutobCoal;
      ConstraintLayout constraintLayoutobCoal = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutobCoal == null) {
        break missingId;
      }

      id = R.id.constraintLayoutscan;
      ConstraintLayout constraintLayoutscan = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutscan == null) {
        break missingId;
      }

      id = R.id.current_status;
      EditText currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fabSendMsg;
      FloatingActionButton fabSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (fabSendMsg == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because it is the root of an included layout; the next step hands
      // it to the nested binding class instead of storing it directly.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a real view.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar include: the included dialog root is wrapped in its own
      // binding object, which is what the field exposes.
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

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.machineNo;
      TextView machineNo = ViewBindings.findChildViewById(rootView, id);
      if (machineNo == null) {
        break missingId;
      }

      id = R.id.ob;
      TextView ob = ViewBindings.findChildViewById(rootView, id);
      if (ob == null) {
        break missingId;
      }

      id = R.id.obcoal;
      TextView obcoal = ViewBindings.findChildViewById(rootView, id);
      if (obcoal == null) {
        break missingId;
      }

      id = R.id.obcoalavg;
      TextView obcoalavg = ViewBindings.findChildViewById(rootView, id);
      if (obcoalavg == null) {
        break missingId;
      }

      id = R.id.opening_tv;
      AppCompatTextView openingTv = ViewBindings.findChildViewById(rootView, id);
      if (openingTv == null) {
        break missingId;
      }

      id = R.id.reading_hmr;
      AppCompatTextView readingHmr = ViewBindings.findChildViewById(rootView, id);
      if (readingHmr == null) {
        break missingId;
      }

      id = R.id.reading_hmr_stop;
      AppCompatTextView readingHmrStop = ViewBindings.findChildViewById(rootView, id);
      if (readingHmrStop == null) {
        break missingId;
      }

      id = R.id.reading_kmr_hmr_layout;
      ConstraintLayout readingKmrHmrLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingKmrHmrLayout == null) {
        break missingId;
      }

      id = R.id.reading_kmr_hmr_stop_layout;
      ConstraintLayout readingKmrHmrStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingKmrHmrStopLayout == null) {
        break missingId;
      }

      id = R.id.recyler;
      LinearLayout recyler = ViewBindings.findChildViewById(rootView, id);
      if (recyler == null) {
        break missingId;
      }

      id = R.id.textInputLayouthmr;
      TextInputLayout textInputLayouthmr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayouthmr == null) {
        break missingId;
      }

      id = R.id.textInputLayoutopeninghmr;
      TextInputLayout textInputLayoutopeninghmr = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutopeninghmr == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCurrentdate;
      TextView tvCurrentdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentdate == null) {
        break missingId;
      }

      id = R.id.tvDivision;
      TextView tvDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision == null) {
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

      id = R.id.txtHMR;
      TextInputEditText txtHMR = ViewBindings.findChildViewById(rootView, id);
      if (txtHMR == null) {
        break missingId;
      }

      id = R.id.txtOPENINGHMR;
      TextInputEditText txtOPENINGHMR = ViewBindings.findChildViewById(rootView, id);
      if (txtOPENINGHMR == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the given root is a
      // ConstraintLayout; any other view type fails here with ClassCastException even though every
      // child was found.
      return new ActivityExcavatorBinding((ConstraintLayout) rootView, arrowUp, bottomSheet,
          btnSave, btnScannQR, closingTv, coal, constraintLayout, constraintLayoutkmr,
          constraintLayoutobCoal, constraintLayoutscan, currentStatus, drawerLayout, fabSendMsg,
          binding_include, binding_includeDialogLayout, layout1, layout2, leftDrawer, lin,
          logoutButton, machineNo, ob, obcoal, obcoalavg, openingTv, readingHmr, readingHmrStop,
          readingKmrHmrLayout, readingKmrHmrStopLayout, recyler, textInputLayouthmr,
          textInputLayoutopeninghmr, tvCompany, tvCurrentdate, tvDivision, tvEmployeeName, tvShift,
          txtHMR, txtOPENINGHMR);
    }
    // Turns the numeric id into its full resource name, for example
    // com.norledor.swtsrishti:id/arrow_up, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break, since a successful pass returns inside the block; the message joins
    // the fixed prefix with the resource name, for example one ending in id/bottom_sheet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
