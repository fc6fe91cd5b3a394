package com.norledor.swtsrishti;

/**
 * Hilt_MaintenanceActivity casts the component to this type to inject itself.
 */
public interface MaintenanceActivity_GeneratedInjector {
  void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);
}
