/*
 * Binds R.layout.fragment_bottom_dialog, a RelativeLayout root with one TextView, tvEmpDetails.
 * The inflate overloads inflate the layout and call bind. bind finds that text view below the root
 * and throws a NullPointerException naming its resource if it is absent.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FragmentBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEmpDetails;

  private FragmentBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEmpDetails) {
    this.rootView = rootView;
    this.tvEmpDetails = tvEmpDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDialogBinding bind(@NonNull View rootView) {
    // With only one required view, the check throws directly instead of breaking out of a labelled
    // block. getResourceName turns the id into a package:id/entry name for the message.
    int id = R.id.tvEmpDetails;
    TextView tvEmpDetails = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpDetails == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout or this cast throws; getRoot later returns it with that
    // type.
    return new FragmentBottomDialogBinding((RelativeLayout) rootView, tvEmpDetails);
  }
}
