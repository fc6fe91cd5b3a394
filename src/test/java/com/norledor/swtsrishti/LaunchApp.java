/*
 * Prints a text outline of the first two screens a launch reaches and asserts nothing, so it fails
 * only when a step throws. It may first write the file named by launch.activation into the app's
 * private files under the activation file name. It then builds the splash, runs the looper past
 * its delay, and builds the activity the splash asked for from the same intent.
 */
package com.norledor.swtsrishti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's launch example: the host's part of starting the app on a device. Robolectric boots
 * App from the manifest; this starts the launcher, runs the main looper past the splash delay, and
 * prints the screen reached and its texts. -Dlaunch.activation=FILE puts an activation file on the
 * device first, as a registered device has.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // An empty property, the default, skips writing the activation file.
        String activation = System.getProperty("launch.activation", "");
        if (!activation.isEmpty()) {
            Context app = RuntimeEnvironment.getApplication();
            // MODE_PRIVATE replaces any existing file of that name with the given file's bytes.
            try (FileOutputStream out = app.openFileOutput(com.norledor.global.GlobalKt.getActivationfile(), Context.MODE_PRIVATE)) {
                out.write(Files.readAllBytes(Paths.get(activation)));
            }
        }
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(splash);
        // Three seconds of looper time let the splash's delayed step run and record the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Robolectric records the started intent but does not launch it, so the next screen is
        // built here from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Another two and a half seconds let the second screen's posted and delayed work finish
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        print(screen);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Uses the text when there is some, else the hint in brackets, else nothing, so an
            // empty field still shows its hint, e.g. "[Employee code]".
            String text = tv.getText().length() > 0 ? tv.getText().toString() : tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
            if (!text.isEmpty()) {
                // Newlines become spaces so each view prints as one indented line.
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so lines follow the layout's tree order.
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
