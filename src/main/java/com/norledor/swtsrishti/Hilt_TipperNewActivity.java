package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TipperNewActivity extends DrawerActivity {
  private boolean injected = false;

  /**
   * The listener is registered here so injection runs during onCreate, before subclass code.
   */
  Hilt_TipperNewActivity() {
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
    // The flag keeps the injection to a single run.
    if (!injected) {
      injected = true;
      ((TipperNewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTipperNewActivity(((TipperNewActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
