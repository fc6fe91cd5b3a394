package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExcavatorTipperMessageActivityCopy extends DrawerActivity {
  private boolean injected = false;

  /**
   * The listener is registered here so the fields are filled once the activity has a context.
   */
  Hilt_ExcavatorTipperMessageActivityCopy() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag stops the injection from running twice if inject() is called again.
    if (!injected) {
      injected = true;
      ((ExcavatorTipperMessageActivityCopy_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExcavatorTipperMessageActivityCopy(((ExcavatorTipperMessageActivityCopy) UnsafeCasts.unsafeCast(this)));
    }
  }
}
