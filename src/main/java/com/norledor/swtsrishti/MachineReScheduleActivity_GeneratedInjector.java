package com.norledor.swtsrishti;

/**
 * Hilt_MachineReScheduleActivity casts the component to this type to inject itself.
 */
public interface MachineReScheduleActivity_GeneratedInjector {
  void injectMachineReScheduleActivity(MachineReScheduleActivity machineReScheduleActivity);
}
