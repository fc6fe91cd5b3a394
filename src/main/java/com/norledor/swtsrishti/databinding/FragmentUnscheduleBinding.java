/*
 * Holds the views of fragment_unschedule, which has a ConstraintLayout root and a RecyclerView
 * with id schedule_recycler. The inflate overloads inflate the layout and call bind. bind resolves
 * the one child and calls the private constructor, or throws if it is absent.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FragmentUnscheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored exactly as found; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView scheduleRecycler;

  private FragmentUnscheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView scheduleRecycler) {
    this.rootView = rootView;
    this.scheduleRecycler = scheduleRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnscheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent instead of the inflated root.
    // Inflating unattached and adding by hand keeps root pointing at the layout's own root for
    // bind.
    View root = inflater.inflate(R.layout.fragment_unschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnscheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.schedule_recycler;
      // If schedule_recycler is absent the block ends and its resource name goes into the thrown
      // message.
      RecyclerView scheduleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      return new FragmentUnscheduleBinding((ConstraintLayout) rootView, scheduleRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
