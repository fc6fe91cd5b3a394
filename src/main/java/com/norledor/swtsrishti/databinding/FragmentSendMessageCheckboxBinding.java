/*
 * Wraps the card layout fragment_send_message_checkbox, exposing its AppCompatCheckBox and its
 * content TextView next to the CardView root. A caller either uses one of the inflate overloads,
 * which end in bind, or calls bind on an existing root. bind fails fast with an exception naming
 * the first absent id.
 */
package com.norledor.swtsrishti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norledor.swtsrishti.R;

public final class FragmentSendMessageCheckboxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds only the view reference; the checked state lives on the view itself and is not copied
   * into this binding.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView content;

  private FragmentSendMessageCheckboxBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView content) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.content = content;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMessageCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no container layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMessageCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_message_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMessageCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If checkbox is missing the lookup for content never runs, and the message names checkbox.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new FragmentSendMessageCheckboxBinding((CardView) rootView, checkbox, content);
    }
    // The reported id is the last one assigned before the break, which is always the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
