/*
 * Holds three views of the barcode scan dialog in final fields: the scanner view, the
 * switch_flashlight button and the tvRowNum text. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each view by id and constructs the binding, so no instance
 * exists until all three views are found. A missing view makes bind throw rather than return a
 * partly filled binding.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norledor.swtsrishti.R;

public final class FragmentScanBarcodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A DecoratedBarcodeView from the journeyapps barcodescanner package; this binding only holds
   * the reference and does not start or stop scanning.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final AppCompatButton switchFlashlight;

  @NonNull
  public final TextView tvRowNum;

  private FragmentScanBarcodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull AppCompatButton switchFlashlight,
      @NonNull TextView tvRowNum) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.switchFlashlight = switchFlashlight;
    this.tvRowNum = tvRowNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBarcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBarcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflated root is only returned, so the caller must add it to a
    // view hierarchy itself.
    View root = inflater.inflate(R.layout.fragment_scan_barcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBarcodeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run barcode_scanner, switch_flashlight, tvRowNum; the first null ends the block
      // and skips the later lookups.
      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.switch_flashlight;
      AppCompatButton switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.tvRowNum;
      TextView tvRowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRowNum == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentScanBarcodeDialogBinding((ConstraintLayout) rootView, barcodeScanner,
          switchFlashlight, tvRowNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
