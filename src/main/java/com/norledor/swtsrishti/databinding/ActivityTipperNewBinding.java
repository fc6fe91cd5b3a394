/*
 * Turns the activity_tipper_new layout into one object whose typed fields point at its views, so
 * an activity can reach them without repeated id lookups. inflate parses the layout resource and
 * hands the resulting tree to bind. bind looks up each required child by id, wraps the two
 * included sub-layouts in their own binding objects, and passes everything to the private
 * constructor. getRoot returns the top ConstraintLayout, the view a caller shows or attaches. If
 * any required id is absent from the tree, bind throws rather than returning a partly filled
 * object.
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
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind and never changes which views it refers to afterwards.
 */
public final class ActivityTipperNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It comes from a cast in bind, so the layout's root
   * element must be a ConstraintLayout or bind fails with a ClassCastException.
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

  /**
   * A child found by the id constraintLayout, not the root; the root itself is never looked up by
   * id.
   */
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

  /**
   * Filled by an id lookup under the root, so this DrawerLayout is a descendant of the root
   * ConstraintLayout rather than the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabSendMsg;

  /**
   * Held as a ToolbarActionbarBinding rather than a plain View because bind wraps the included
   * layout; its inner views are reached through this object's own fields.
   */
  @NonNull
  public final ToolbarActionbarBinding include;

  /**
   * Like include, the included dialog layout is wrapped in its own StopStartDialogBinding, whose
   * bind runs its own lookups.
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
  public final AppCompatTextView readingKmr;

  @NonNull
  public final ConstraintLayout readingKmrHmrLayout;

  @NonNull
  public final ConstraintLayout readingKmrHmrStopLayout;

  @NonNull
  public final AppCompatTextView readingKmrStop;

  @NonNull
  public final LinearLayout recyler;

  @NonNull
  public final TextInputLayout textInputLayoutOpeninghmr;

  @NonNull
  public final TextInputLayout textInputLayoutOpeningkmr;

  @NonNull
  public final TextInputLayout textInputLayouthmr;

  @NonNull
  public final TextInputLayout textInputLayoutkmr;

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
  public final TextInputEditText txtKMR;

  @NonNull
  public final TextInputEditText txtOPENINGHMR;

  @NonNull
  public final TextInputEditText txtOPENINGKMR;

  private ActivityTipperNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowUp,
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
      @NonNull AppCompatTextView readingKmr, @NonNull ConstraintLayout readingKmrHmrLayout,
      @NonNull ConstraintLayout readingKmrHmrStopLayout, @NonNull AppCompatTextView readingKmrStop,
      @NonNull LinearLayout recyler, @NonNull TextInputLayout textInputLayoutOpeninghmr,
      @NonNull TextInputLayout textInputLayoutOpeningkmr,
      @NonNull TextInputLayout textInputLayouthmr, @NonNull TextInputLayout textInputLayoutkmr,
      @NonNull TextView tvCompany, @NonNull TextView tvCurrentdate, @NonNull TextView tvDivision,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvShift,
      @NonNull TextInputEditText txtHMR, @NonNull TextInputEditText txtKMR,
      @NonNull TextInputEditText txtOPENINGHMR, @NonNull TextInputEditText txtOPENINGKMR) {
    // Plain assignments only. Swapping two arguments of the same type in bind's call would go
    // unnoticed here, so the argument order there must match this list.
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
    this.readingKmr = readingKmr;
    this.readingKmrHmrLayout = readingKmrHmrLayout;
    this.readingKmrHmrStopLayout = readingKmrHmrStopLayout;
    this.readingKmrStop = readingKmrStop;
    this.recyler = recyler;
    this.textInputLayoutOpeninghmr = textInputLayoutOpeninghmr;
    this.textInputLayoutOpeningkmr = textInputLayoutOpeningkmr;
    this.textInputLayouthmr = textInputLayouthmr;
    this.textInputLayoutkmr = textInputLayoutkmr;
    this.tvCompany = tvCompany;
    this.tvCurrentdate = tvCurrentdate;
    this.tvDivision = tvDivision;
    this.tvEmployeeName = tvEmployeeName;
    this.tvShift = tvShift;
    this.txtHMR = txtHMR;
    this.txtKMR = txtKMR;
    this.txtOPENINGHMR = txtOPENINGHMR;
    this.txtOPENINGKMR = txtOPENINGKMR;
  }

  /**
   * Satisfies ViewBinding, so generic code can take the top view without knowing this class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received as rootView, after the cast.
    return rootView;
  }

  /**
   * For callers with no parent to attach to, such as an activity that sets the returned root as
   * its content.
   */
  @NonNull
  public static ActivityTipperNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against any
    // container, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipperNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater even when attachToParent is true. With true, inflate
    // would return the parent instead of the layout's own root, and bind would then search the
    // wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.activity_tipper_new, parent, false);
    // Attaching is done by hand after inflation. Calling with attachToParent true and a null
    // parent fails here with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere. The lookups run in the order written, and
   * each must succeed before the next is tried.
   */
  @NonNull
  public static ActivityTipperNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error code. Only the first missing id in lookup order is reported, and later
    // ones are never checked.
    missingId: {
      id = R.id.arrow_up;
      // findChildViewById returns null when no view with this id sits under rootView. The
      // assignment is typed by the declared variable, so a view of another class with this id
      // would fail with a ClassCastException rather than a null.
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
      // Same type as the root, but looked up by id beneath it, so a second ConstraintLayout must
      // carry this id.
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
      // Assigned from a lookup under the root, consistent with the field note that the drawer is a
      // child and not the root.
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
      // Fetched as a plain View, because the include tag's id is only a container whose contents
      // are typed by the nested binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // ToolbarActionbarBinding.bind looks up its own children. If one of those is missing, the
      // exception comes from that class, not from the break path below.
      ToolbarActionbarBinding binding_include = ToolbarActionbarBinding.bind(include);

      id = R.id.include_dialog_layout;
      View includeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDialogLayout == null) {
        break missingId;
      }
      // Bound right after the null check, so the dialog binding exists before any later lookup is
      // tried. A failure in a later lookup discards it along with everything else.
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

      id = R.id.reading_kmr;
      AppCompatTextView readingKmr = ViewBindings.findChildViewById(rootView, id);
      if (readingKmr == null) {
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

      id = R.id.reading_kmr_stop;
      AppCompatTextView readingKmrStop = ViewBindings.findChildViewById(rootView, id);
      if (readingKmrStop == null) {
        break missingId;
      }

      id = R.id.recyler;
      LinearLayout recyler = ViewBindings.findChildViewById(rootView, id);
      if (recyler == null) {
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

      id = R.id.txtKMR;
      TextInputEditText txtKMR = ViewBindings.findChildViewById(rootView, id);
      if (txtKMR == null) {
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

      // Reached only after all lookups have succeeded. The cast assumes the inflated layout's root
      // element is a ConstraintLayout, as the rootView field requires.
      return new ActivityTipperNewBinding((ConstraintLayout) rootView, arrowUp, bottomSheet,
          btnSave, btnScannQR, closingTv, coal, constraintLayout, constraintLayoutkmr,
          constraintLayoutobCoal, constraintLayoutscan, currentStatus, drawerLayout, fabSendMsg,
          binding_include, binding_includeDialogLayout, layout1, layout2, leftDrawer, lin,
          logoutButton, machineNo, ob, obcoal, obcoalavg, openingTv, readingHmr, readingHmrStop,
          readingKmr, readingKmrHmrLayout, readingKmrHmrStopLayout, readingKmrStop, recyler,
          textInputLayoutOpeninghmr, textInputLayoutOpeningkmr, textInputLayouthmr,
          textInputLayoutkmr, tvCompany, tvCurrentdate, tvDivision, tvEmployeeName, tvShift, txtHMR,
          txtKMR, txtOPENINGHMR, txtOPENINGKMR);
    }
    // Turns the failing numeric id into its full resource name, for example
    // com.norledor.swtsrishti:id/arrow_up when the first lookup fails, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller of bind or inflate either gets a binding with
    // every field filled or gets this exception naming the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
