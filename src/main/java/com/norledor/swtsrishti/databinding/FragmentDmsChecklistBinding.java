/*
 * Binds R.layout.fragment_dms_checklist, a ConstraintLayout root holding two AppCompatButtons,
 * btnCancel and btnSave, and an ExpandableListView stored as expandablelistviewFilter. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves btnCancel, btnSave and
 * then the list found under R.id.expandablelistview_filter. Only when all three exist does it
 * return a binding; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FragmentDmsChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ExpandableListView expandablelistviewFilter;

  private FragmentDmsChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull ExpandableListView expandablelistviewFilter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.expandablelistviewFilter = expandablelistviewFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmsChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below rather than by the inflater, so bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_dms_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmsChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The resource name keeps its underscore while the field is camel-cased, so an error for
      // this view names expandablelistview_filter.
      id = R.id.expandablelistview_filter;
      ExpandableListView expandablelistviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (expandablelistviewFilter == null) {
        break missingId;
      }

      return new FragmentDmsChecklistBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          expandablelistviewFilter);
    }
    // getResourceName turns the failing id into its full package:id/entry name. For example, a
    // missing save button gives a message ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
