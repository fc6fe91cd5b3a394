package com.norledor.background_task;

/**
 * ServiceC implements this, so the service component performs EndlessService field injection.
 */
public interface EndlessService_GeneratedInjector {
    void injectEndlessService(EndlessService service);
}
