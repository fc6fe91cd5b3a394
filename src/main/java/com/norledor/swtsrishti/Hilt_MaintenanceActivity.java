package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MaintenanceActivity extends DrawerActivity {
  private boolean injected = false;

  /**
   * Registering here makes the fields ready once the activity gets its context in onCreate.
   */
  Hilt_MaintenanceActivity() {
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
    // The flag makes any repeated call a no-op.
    if (!injected) {
      injected = true;
      ((MaintenanceActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMaintenanceActivity(((MaintenanceActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
