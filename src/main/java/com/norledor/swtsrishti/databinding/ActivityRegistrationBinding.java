/*
 * Gives typed access to the views of the activity_registration layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child by resource
 * id in a fixed order and, only when all are found, passes them to the private constructor. The
 * first absent id stops the lookups and ends in a NullPointerException naming that id, so a
 * returned instance has every field filled. All references are final and set once.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norledor.swtsrishti.R;

/**
 * Instances come only from bind, since the constructor is private. The public fields expose the
 * located views directly, so callers use them without further lookups.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRequestActivation;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final LinearLayout layoutEmployeeId;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextInputEditText mobileNo;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeDept;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeId;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeName;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeOccupation;

  @NonNull
  public final TextInputLayout textInputLayoutMobileno;

  @NonNull
  public final TextInputEditText tvDept;

  @NonNull
  public final TextView tvEmpCode;

  @NonNull
  public final TextInputEditText tvName;

  @NonNull
  public final TextInputEditText tvOccupation;

  @NonNull
  public final TextView tvRoleId;

  @NonNull
  public final TextInputEditText userId;

  /**
   * Only stores the references; bind, the sole caller, has already null-checked every argument.
   */
  private ActivityRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRequestActivation, @NonNull LinearLayout hiddenView,
      @NonNull LinearLayout layoutEmployeeId, @NonNull LinearLayout linearLayout2,
      @NonNull TextInputEditText mobileNo,
      @NonNull TextInputLayout textInputLayoutEmployeeDept,
      @NonNull TextInputLayout textInputLayoutEmployeeId,
      @NonNull TextInputLayout textInputLayoutEmployeeName,
      @NonNull TextInputLayout textInputLayoutEmployeeOccupation,
      @NonNull TextInputLayout textInputLayoutMobileno, @NonNull TextInputEditText tvDept,
      @NonNull TextView tvEmpCode, @NonNull TextInputEditText tvName,
      @NonNull TextInputEditText tvOccupation, @NonNull TextView tvRoleId,
      @NonNull TextInputEditText userId) {
    this.rootView = rootView;
    this.btnRequestActivation = btnRequestActivation;
    this.hiddenView = hiddenView;
    this.layoutEmployeeId = layoutEmployeeId;
    this.linearLayout2 = linearLayout2;
    this.mobileNo = mobileNo;
    this.textInputLayoutEmployeeDept = textInputLayoutEmployeeDept;
    this.textInputLayoutEmployeeId = textInputLayoutEmployeeId;
    this.textInputLayoutEmployeeName = textInputLayoutEmployeeName;
    this.textInputLayoutEmployeeOccupation = textInputLayoutEmployeeOccupation;
    this.textInputLayoutMobileno = textInputLayoutMobileno;
    this.tvDept = tvDept;
    this.tvEmpCode = tvEmpCode;
    this.tvName = tvName;
    this.tvOccupation = tvOccupation;
    this.tvRoleId = tvRoleId;
    this.userId = userId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * attached nowhere. The caller must add getRoot() to a hierarchy, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    // parent must be non-null here: with attachToParent true and a null parent, addView throws
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind behaves the same whether or not the root was attached, because its lookups search only
    // below the root.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, including one inflated by other code. Only
   * the descendants of rootView are searched.
   */
  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and reaches the error path
    // below.
    int id;
    // The labelled block lets every failed lookup jump past the constructor call to one shared
    // error path, without a separate throw for each view.
    missingId: {
      id = R.id.btnRequestActivation;
      // Lookups run in field declaration order. If hidden_view and tvDept are both absent,
      // hidden_view is reported, because its check runs first. Error messages use XML names such
      // as hidden_view, not Java names such as hiddenView.
      AppCompatButton btnRequestActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestActivation == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.layoutEmployeeId;
      LinearLayout layoutEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmployeeId == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextInputEditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeDept;
      TextInputLayout textInputLayoutEmployeeDept = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmployeeDept == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeId;
      TextInputLayout textInputLayoutEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmployeeId == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeName;
      TextInputLayout textInputLayoutEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmployeeName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeOccupation;
      TextInputLayout textInputLayoutEmployeeOccupation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmployeeOccupation == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMobileno;
      TextInputLayout textInputLayoutMobileno = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMobileno == null) {
        break missingId;
      }

      id = R.id.tvDept;
      TextInputEditText tvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tvEmpCode;
      TextView tvEmpCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextInputEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOccupation;
      TextInputEditText tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tvRoleId;
      TextView tvRoleId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleId == null) {
        break missingId;
      }

      id = R.id.userId;
      TextInputEditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here. A root of another type throws
      // ClassCastException after all sixteen child views were found.
      return new ActivityRegistrationBinding((ConstraintLayout) rootView, btnRequestActivation,
          hiddenView, layoutEmployeeId, linearLayout2, mobileNo, textInputLayoutEmployeeDept,
          textInputLayoutEmployeeId, textInputLayoutEmployeeName, textInputLayoutEmployeeOccupation,
          textInputLayoutMobileno, tvDept, tvEmpCode, tvName, tvOccupation, tvRoleId, userId);
    }
    // Only reached through a break, so id is the first missing view in lookup order. The result is
    // the full resource name, for example "com.norledor.swtsrishti:id/tvDept".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whenever the layout lacks any required view; its message
    // carries the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
