/*
 * Binds the drawer_items layout, a ConstraintLayout root with four TextViews found by id. inflate
 * produces the tree and bind walks it. bind checks menuItem, menuItemIcon, menuURLSRC and
 * menutitle in that order and throws a NullPointerException for the first absent one. The
 * menuItems field is not looked up; it is the root view itself, so getRoot and menuItems return
 * the same object.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class DrawerItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuItem;

  @NonNull
  public final TextView menuItemIcon;

  /**
   * Same object as rootView, filled by a cast in bind rather than by an id.
   */
  @NonNull
  public final ConstraintLayout menuItems;

  @NonNull
  public final TextView menuURLSRC;

  @NonNull
  public final TextView menutitle;

  private DrawerItemsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView menuItem,
      @NonNull TextView menuItemIcon, @NonNull ConstraintLayout menuItems,
      @NonNull TextView menuURLSRC, @NonNull TextView menutitle) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.menuItemIcon = menuItemIcon;
    this.menuItems = menuItems;
    this.menuURLSRC = menuURLSRC;
    this.menutitle = menutitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below is the sole attach step.
    View root = inflater.inflate(R.layout.drawer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.menuItem;
      TextView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      TextView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      // A cast of the root placed between the lookups. Because it carries no id, a root of the
      // wrong type surfaces here as ClassCastException, after menuItem and menuItemIcon were
      // already found.
      ConstraintLayout menuItems = (ConstraintLayout) rootView;

      id = R.id.menuURLSRC;
      TextView menuURLSRC = ViewBindings.findChildViewById(rootView, id);
      if (menuURLSRC == null) {
        break missingId;
      }

      id = R.id.menutitle;
      TextView menutitle = ViewBindings.findChildViewById(rootView, id);
      if (menutitle == null) {
        break missingId;
      }

      // Only reached when all four TextViews exist; rootView and menuItems are passed as the same
      // view.
      return new DrawerItemsBinding((ConstraintLayout) rootView, menuItem, menuItemIcon, menuItems,
          menuURLSRC, menutitle);
    }
    // Converts the failed id to its resource name, for example com.norledor.swtsrishti:id/menutitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
