package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExcavatorActivity extends DrawerActivity {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor, so it fires during onCreate, before subclass
   * code runs.
   */
  Hilt_ExcavatorActivity() {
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
    // The flag makes any repeated call a no-op, so fields are set only once.
    if (!injected) {
      injected = true;
      ((ExcavatorActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExcavatorActivity(((ExcavatorActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
