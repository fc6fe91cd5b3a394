package com.norledor.swtsrishti;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MachineReScheduleActivity extends DrawerActivity {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor so injection happens when a context becomes
   * available.
   */
  Hilt_MachineReScheduleActivity() {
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
    // The flag guards against injecting twice on repeated calls.
    if (!injected) {
      injected = true;
      ((MachineReScheduleActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMachineReScheduleActivity(((MachineReScheduleActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
