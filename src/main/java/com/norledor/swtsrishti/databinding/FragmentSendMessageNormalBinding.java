/*
 * Maps the fragment_send_message_normal card layout to fields: a content TextView and a layoutmain
 * ConstraintLayout, under a CardView root. bind performs the lookups in order and constructs the
 * binding only when both succeed. Both inflate overloads finish by calling bind. The fields are
 * final, so a new layout instance needs a new binding.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FragmentSendMessageNormalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  /**
   * layoutmain is found by lookup rather than taken from the root, so it is a descendant distinct
   * from the CardView root.
   */
  @NonNull
  public final ConstraintLayout layoutmain;

  private FragmentSendMessageNormalBinding(@NonNull CardView rootView, @NonNull TextView content,
      @NonNull ConstraintLayout layoutmain) {
    this.rootView = rootView;
    this.content = content;
    this.layoutmain = layoutmain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument lets the inflater build layout params for the root even though
    // attachment is left to the following addView.
    View root = inflater.inflate(R.layout.fragment_send_message_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMessageNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is content then layoutmain; the error reports whichever of them is found
      // missing first.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutmain;
      ConstraintLayout layoutmain = ViewBindings.findChildViewById(rootView, id);
      if (layoutmain == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view exception if the root isn't a
      // CardView.
      return new FragmentSendMessageNormalBinding((CardView) rootView, content, layoutmain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
