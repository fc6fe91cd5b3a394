/*
 * Checks where the splash screen leads after its delay: with no activation file it goes to
 * RegistrationActivity, and with one it goes to MainActivity. It needs no login, so it does not
 * extend AppTest.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Runs the main looper for three seconds, requires that the splash has finished itself, then
     * returns the intent it started.
     */
    private Intent routeAfterSplash() {
        ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(c.get().isFinishing());
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void newDeviceGoesToRegistration() {
        assertEquals(RegistrationActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void registeredDeviceGoesToMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only ACTIVATIONKEY is written, and that is enough for the splash to choose MainActivity.
        try (FileOutputStream out = app.openFileOutput(com.norledor.global.GlobalKt.getActivationfile(), Context.MODE_PRIVATE)) {
            out.write("{\"ACTIVATIONKEY\":\"K1\"}".getBytes());
        }
        assertEquals(MainActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }
}
