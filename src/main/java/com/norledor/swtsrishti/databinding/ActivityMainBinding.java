/*
 * Inflates the activity_main layout and keeps direct references to its button and five text views,
 * so callers don't have to search the view tree. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent. Only when
 * every lookup succeeds does it build the immutable holder, whose getRoot returns the layout's top
 * ConstraintLayout.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton proceedButton;

  @NonNull
  public final TextView tvAPPVersion;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShift;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton proceedButton, @NonNull TextView tvAPPVersion,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCurrentTime, @NonNull TextView tvName,
      @NonNull TextView tvShift) {
    this.rootView = rootView;
    this.proceedButton = proceedButton;
    this.tvAPPVersion = tvAPPVersion;
    this.tvCompanyName = tvCompanyName;
    this.tvCurrentTime = tvCurrentTime;
    this.tvName = tvName;
    this.tvShift = tvShift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // not attached anywhere, so the caller must attach getRoot() itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind sees the layout's own root, and attaching
    // happens by hand afterwards. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.proceed_button;
      // findChildViewById returns a generic type, so a view that exists under this id but is not
      // an AppCompatButton throws ClassCastException here instead of taking the missing-id path.
      AppCompatButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.tvAPPVersion;
      TextView tvAPPVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAPPVersion == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout, so a different root type
      // throws ClassCastException even after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, proceedButton, tvAPPVersion,
          tvCompanyName, tvCurrentTime, tvName, tvShift);
    }
    // This gives the package:type/name form, e.g. "com.norledor.swtsrishti:id/tvShift".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvName is absent but the four views before it are present, id holds R.id.tvName
    // at the break, the message names tvName, and tvShift is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
