/*
 * Gives typed access to the views of the activity_home layout, whose top view is a LinearLayout.
 * inflate builds the tree and hands it to bind. bind looks up drawer_layout, layout_main, mainGrid
 * and textGrid in that order and builds an instance only when all four are found. The top view is
 * kept twice: as rootView for getRoot and as the public linearlayoutRootMain field.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.norledor.swtsrishti.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout linearlayoutRootMain;

  @NonNull
  public final GridView mainGrid;

  @NonNull
  public final MaterialTextView textGrid;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout linearlayoutRootMain,
      @NonNull GridView mainGrid, @NonNull MaterialTextView textGrid) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutMain = layoutMain;
    this.linearlayoutRootMain = linearlayoutRootMain;
    this.mainGrid = mainGrid;
    this.textGrid = textGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflation so bind gets the inflated LinearLayout. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // If layout_main is missing, the break leaves id at R.id.layout_main and the thrown message
    // names that resource.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // No lookup happens here: the top view itself is cast, and the cast throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout linearlayoutRootMain = (LinearLayout) rootView;

      id = R.id.mainGrid;
      GridView mainGrid = ViewBindings.findChildViewById(rootView, id);
      if (mainGrid == null) {
        break missingId;
      }

      id = R.id.textGrid;
      MaterialTextView textGrid = ViewBindings.findChildViewById(rootView, id);
      if (textGrid == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeeded.
      return new ActivityHomeBinding((LinearLayout) rootView, drawerLayout, layoutMain,
          linearlayoutRootMain, mainGrid, textGrid);
    }
    // The id left by the break becomes a resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
