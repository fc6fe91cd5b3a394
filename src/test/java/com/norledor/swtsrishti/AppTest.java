/*
 * Shared test support. It sets up the device state the app reads (activation file, shared prefs,
 * menu file, master tables), calls the server at GlobalKt's urlApi over HTTP and uses the MQTT
 * broker. The Before hook resets library singletons so each test starts fresh, and the After hook
 * tears down screens registered through listening so their broker connections end with the test.
 * waitFor is the common wait: it advances Robolectric's main looper in 20 ms steps while sleeping
 * in real time, so replies from network threads can arrive between checks.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the device's host side and the stand-in server's address. */
abstract class AppTest {

    /**
     * Controllers handed to listening; closeScreens destroys them unless the test already did.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends DrawerActivity>> screens = new java.util.ArrayList<>();

    /** A screen that ends with the test, as when the device is switched off: its MQTT connection closes. */
    <T extends DrawerActivity> T listening(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    /** Each test is a fresh device: a later message is not queued behind an earlier one's snackbar, and photo paths are its own. */
    @org.junit.Before
    public void freshSnackbars() throws Exception {
        // SnackbarManager keeps a static instance that remembers the current snackbar; nulling it
        // makes the next use create a new one.
        java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // and the FileProvider finds the photo folder of this test's device, not an earlier one's
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    @org.junit.After
    public void closeScreens() throws Exception {
        for (org.robolectric.android.controller.ActivityController<? extends DrawerActivity> c : screens) {
            // Screens a test ended itself, as anEndedScreenPlaysNoAlerts does, are skipped.
            if (c.get().isDestroyed()) continue;
            try {
                // A screen that is already stopped throws when paused again; it is still destroyed
                // below.
                c.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // paused and stopped by the test itself
            }
            c.destroy();
        }
        // A condition that is already true runs the looper once for 20 ms, letting work posted
        // during destruction run.
        waitFor("the disconnections", () -> true);
    }

    /** The players the app creates from now on: each sound it carries plays, and one it lacks (resource 0) does not open. */
    static java.util.List<org.robolectric.shadows.ShadowMediaPlayer> players() {
        // The data source the app gives a player for a sound whose resource id is 0.
        org.robolectric.shadows.util.DataSource missing = org.robolectric.shadows.util.DataSource.toDataSource("android.resource://" + app().getPackageName() + "/0");
        // Every other source gets a 300 ms media length with no preparation delay; the missing one
        // gets no media info at all.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(s -> s.equals(missing) ? null : new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        // CopyOnWriteArrayList lets tests iterate or stream the list while players created on
        // other threads are appended.
        java.util.List<org.robolectric.shadows.ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The listener is static on ShadowMediaPlayer, so each call replaces the previous one, and
        // a list from an earlier call stops growing.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds, while
     * the network answers on other threads.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock by 20 ms and runs what became due, then checks
            // the condition; the real 20 ms sleep lets network threads progress. Ten seconds
            // without success fails the test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A visible text on the screen (snackbars and dialogs included) containing the given text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView().getRootView(), text);
    }

    static boolean shows(View root, String text) {
        return find(root, text);
    }

    private static boolean find(View view, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return false;
        // Matching is by substring, so "Load" would match "Load Start".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The device as registered for a seeded employee: its activation file. */
    static void activate(String empcode, String name, String tag, String roleid, String key) throws Exception {
        // Ids are derived from the arguments; for example, empcode "1002" and tag "INCHARGE" give
        // EMPLOYEEGUID "E-1002" and EMPLOYEETAGID "T-INCHARGE".
        JSONObject a = new JSONObject()
                .put("COMPANYGUID", "C-1").put("COMPANYNAME", "Norledor Mining")
                .put("EFFECTIVEDIVISIONGUID", "D-1").put("DIVISIONNAME", "North Pit")
                .put("EMPLOYEEGUID", "E-" + empcode).put("EMPLOYEECODE", empcode).put("EMPLOYEENAME", name)
                .put("OCCUPATION", tag).put("EMPLOYEETAG", tag).put("EMPLOYEETAGID", "T-" + tag)
                .put("ROLEID", roleid).put("ACTIVATIONKEY", key).put("DEVICEISACTIVE", "Y");
        // MODE_PRIVATE replaces any earlier file, so the last activation written is the one the
        // app reads.
        try (FileOutputStream out = app().openFileOutput(com.norledor.global.GlobalKt.getActivationfile(), Context.MODE_PRIVATE)) {
            out.write(a.toString().getBytes(StandardCharsets.UTF_8));
        }
        // the installed app's version code, as the splash screen stores it
        app().getSharedPreferences("srihtipref", Context.MODE_PRIVATE).edit().putString("appversion", "20").commit();
    }

    /** The shift's attendance as the login leaves it in the prefs: date, shift, machine and company. */
    static void attend(String empcode, String shift, String machineNo) {
        // The date comes from the app's own GetDeviceInfo.getCurrDate. An empty machine number
        // leaves machineguid empty; otherwise it is "M-" plus the number.
        app().getSharedPreferences("srihtipref", Context.MODE_PRIVATE).edit()
                .putString("attndate", com.norledor.global.GetDeviceInfo.INSTANCE.getCurrDate()).putString("attnshift", shift)
                .putString("machineno", machineNo).putString("machineguid", machineNo.isEmpty() ? "" : "M-" + machineNo)
                .putString("companyguid", "C-1").putString("divisionguid", "D-1").putString("employeeguid", "E-" + empcode).commit();
    }

    /** The camera's part of a scan: what zxing decodes goes to the scan dialog's callback. */
    static void scan(androidx.fragment.app.FragmentActivity screen, String code) throws Exception {
        // Idling first lets a pending fragment transaction attach the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        com.norledor.swtsrishti.fragment.ScanQRDialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // If several scan dialogs are open, the last one listed is used.
            if (f instanceof com.norledor.swtsrishti.fragment.ScanQRDialogFragment) dialog = (com.norledor.swtsrishti.fragment.ScanQRDialogFragment) f;
        }
        if (dialog == null) throw new AssertionError("no scan dialog open");
        // The decoder callback is a private field, so it is read by reflection and fed a QR_CODE
        // result with the given text and no source image.
        java.lang.reflect.Field f = dialog.getClass().getDeclaredField("callback");
        f.setAccessible(true);
        ((com.journeyapps.barcodescanner.BarcodeCallback) f.get(dialog)).barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        // Idling again runs whatever the callback posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the rows of a server table that match. */
    static java.util.List<JSONObject> serverRows(String table, java.util.function.Predicate<JSONObject> match, int count) throws Exception {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        // Each poll refetches the whole table and rebuilds found, so it holds the current matches
        // and may end with more than count.
        waitFor(count + " rows of " + table, () -> {
            found.clear();
            try {
                org.json.JSONArray all = rows(table);
                for (int i = 0; i < all.length(); i++) if (match.test(all.getJSONObject(i))) found.add(all.getJSONObject(i));
            } catch (Exception e) {
                // Wrapping a fetch failure stops the wait at once instead of polling until the
                // timeout.
                throw new IllegalStateException(e);
            }
            return found.size() >= count;
        });
        return found;
    }

    /** The rows of a table on the stand-in server. */
    static org.json.JSONArray rows(String table) throws Exception {
        // A GET of rows/ plus the table name under the API URL, parsed as a JSON array.
        try (InputStream in = new URL(com.norledor.global.GlobalKt.getUrlApi() + "rows/" + table).openStream()) {
            return new org.json.JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The menu of a device's user, as the login keeps it in loadmenu.txt, and the message and DMS task masters. */
    static void loggedIn(String key) throws Exception {
        // The stored procedure is called with the device key as its only argument, and the raw
        // reply is written to loadmenu.txt unchanged.
        String menu = server("mobiledata/procdata", "{\"procName\":\"rptdata.getmenuitemsbyusr\",\"ArrayValue\":[\"" + key + "\"]}");
        try (FileOutputStream out = app().openFileOutput("loadmenu.txt", Context.MODE_PRIVATE)) {
            out.write(menu.getBytes(StandardCharsets.UTF_8));
        }
        // and the message masters it imported
        new com.norledor.db.DatabaseHandler(app(), null).saveMasterData("MSGMAST",
                server("mobiledata/procdata", "{\"procName\":\"msg.importmsgmaster\",\"ArrayValue\":[]}"), "test");
        new com.norledor.db.DatabaseHandler(app(), null).saveMasterData("DMSTASK",
                server("mobiledata/procdata", "{\"procName\":\"dms.proctask\",\"ArrayValue\":[]}"), "test");
    }

    /** A device on the broker's topic: what reaches it goes into received. */
    static org.eclipse.paho.client.mqttv3.MqttClient listen(java.util.Collection<String> received) throws Exception {
        org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient(
                com.norledor.global.GlobalKt.getMqttHost(), "device-" + System.nanoTime(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        c.connect();
        // The callback runs on the client's own thread, so callers pass a thread-safe collection,
        // as AlertTest does with CopyOnWriteArrayList.
        c.subscribe(com.norledor.global.GlobalKt.getMqttTopic(), (topic, m) -> received.add(new String(m.getPayload())));
        return c;
    }

    /** The server's side of an alert: a message published on the broker's topic. */
    static void publish(String json) throws Exception {
        org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient(
                com.norledor.global.GlobalKt.getMqttHost(), "test-" + System.nanoTime(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        c.connect();
        // QoS 0 and not retained: only clients subscribed at this moment get the message, which is
        // why tests republish until a screen reacts.
        c.publish(com.norledor.global.GlobalKt.getMqttTopic(), json.getBytes(StandardCharsets.UTF_8), 0, false);
        c.disconnect();
        // Every call opens and closes its own connection, so nothing stays open between publishes.
        c.close();
    }

    /** A call to the stand-in server, as the company's side sees its data. */
    static String server(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(com.norledor.global.GlobalKt.getUrlApi() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here for an error status, so a failed server
        // call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
