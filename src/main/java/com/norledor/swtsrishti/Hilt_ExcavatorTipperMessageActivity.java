package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExcavatorTipperMessageActivity extends DrawerActivity {
  private boolean injected = false;

  /**
   * Injection is hooked up here so the fields are ready once the activity has a context in
   * onCreate.
   */
  Hilt_ExcavatorTipperMessageActivity() {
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
    // Setting the flag first keeps the injection to one run, however often inject() is called.
    if (!injected) {
      injected = true;
      ((ExcavatorTipperMessageActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExcavatorTipperMessageActivity(((ExcavatorTipperMessageActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
