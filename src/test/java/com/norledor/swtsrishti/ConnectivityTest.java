/*
 * Checks how the app reacts to losing and regaining the network. network sets the shadow
 * ConnectivityManager's active network info and calls every registered NetworkCallback directly,
 * so both the availability screen and the InternetActivity it launches hear the change. The test
 * follows one round trip by reading the wifi icon's source resource and the activity that was
 * started.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest extends AppTest {

    /** The device's network goes up or down, and the system tells the registered callbacks. */
    private static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the state differs between up and down: CONNECTED or DISCONNECTED on a Wi-Fi info.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            // Callbacks are invoked synchronously on the test thread, and the one-round waitFor
            // afterwards runs anything they posted.
            if (connected) cb.onAvailable(cm.getActiveNetwork()); else cb.onLost(cm.getActiveNetwork());
        }
        waitFor("the callbacks", () -> true);
    }

    private static int icon(ImageView view) {
        // The drawable's source resource id, so the icon can be compared with R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void offlineBlocksTheAppUntilConnected() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        loggedIn("DEVICE-KEY-1002");
        ExcavatorTipperAvailabilityActivity screen = listening(Robolectric.buildActivity(ExcavatorTipperAvailabilityActivity.class).setup());
        ImageView wifi = screen.findViewById(R.id.imgViewWifi);
        assertEquals(R.drawable.ic_baseline_wifi_24, icon(wifi));

        network(false);
        assertEquals(R.drawable.ic_baseline_wifi_off_24, icon(wifi));
        // Going offline must start InternetActivity from the screen.
        Intent blocked = shadowOf(screen).getNextStartedActivity();
        assertEquals(InternetActivity.class.getName(), blocked.getComponent().getClassName());

        ActivityController<InternetActivity> internet = Robolectric.buildActivity(InternetActivity.class, blocked).setup();
        // Back press must not close the offline screen while the network is still down.
        internet.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!internet.get().isFinishing());
        network(true);
        // Regaining the network finishes InternetActivity, and the earlier screen's icon turns
        // back to connected.
        assertTrue(internet.get().isFinishing());
        assertEquals(R.drawable.ic_baseline_wifi_24, icon(wifi));
    }
}
