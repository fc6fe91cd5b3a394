package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Extends BaseActivity directly, unlike the other activities here, which extend DrawerActivity.
 */
public abstract class Hilt_InternetActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * The listener registered here injects during onCreate, before subclass code runs.
   */
  Hilt_InternetActivity() {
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
    // The flag makes the injection run only once per instance.
    if (!injected) {
      injected = true;
      ((InternetActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInternetActivity(((InternetActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
