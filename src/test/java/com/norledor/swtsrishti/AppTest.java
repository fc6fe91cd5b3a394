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

    private final java.util.List<DrawerActivity> screens = new java.util.ArrayList<>();

    /** A screen whose MQTT connections end with the test, as when the device is switched off. */
    <T extends DrawerActivity> T listening(T screen) {
        screens.add(screen);
        return screen;
    }

    @org.junit.After
    public void closeConnections() throws Exception {
        for (DrawerActivity s : screens) {
            s.mqttDisconnect1();
            try {
                s.getClass().getMethod("mqttDisconnect").invoke(s);
            } catch (NoSuchMethodException none) {
                // the screen listens through the drawer's connection only
            }
        }
        waitFor("the disconnections", () -> true);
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
        if (view.getVisibility() != View.VISIBLE) return false;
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
        JSONObject a = new JSONObject()
                .put("COMPANYGUID", "C-1").put("COMPANYNAME", "Norledor Mining")
                .put("EFFECTIVEDIVISIONGUID", "D-1").put("DIVISIONNAME", "North Pit")
                .put("EMPLOYEEGUID", "E-" + empcode).put("EMPLOYEECODE", empcode).put("EMPLOYEENAME", name)
                .put("OCCUPATION", tag).put("EMPLOYEETAG", tag).put("EMPLOYEETAGID", "T-" + tag)
                .put("ROLEID", roleid).put("ACTIVATIONKEY", key).put("DEVICEISACTIVE", "Y");
        try (FileOutputStream out = app().openFileOutput(com.norledor.global.GlobalKt.getActivationfile(), Context.MODE_PRIVATE)) {
            out.write(a.toString().getBytes(StandardCharsets.UTF_8));
        }
        // the installed app's version code, as the splash screen stores it
        app().getSharedPreferences("srihtipref", Context.MODE_PRIVATE).edit().putString("appversion", "20").commit();
    }

    /** The rows of a table on the stand-in server. */
    static org.json.JSONArray rows(String table) throws Exception {
        try (InputStream in = new URL(com.norledor.global.GlobalKt.getUrlApi() + "rows/" + table).openStream()) {
            return new org.json.JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The menu of a device's user, as the login keeps it in loadmenu.txt. */
    static void loggedIn(String key) throws Exception {
        String menu = server("mobiledata/procdata", "{\"procName\":\"rptdata.getmenuitemsbyusr\",\"ArrayValue\":[\"" + key + "\"]}");
        try (FileOutputStream out = app().openFileOutput("loadmenu.txt", Context.MODE_PRIVATE)) {
            out.write(menu.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The server's side of an alert: a message published on the broker's topic. */
    static void publish(String json) throws Exception {
        org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient(
                com.norledor.global.GlobalKt.getMqttHost(), "test-" + System.nanoTime(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        c.connect();
        c.publish(com.norledor.global.GlobalKt.getMqttTopic(), json.getBytes(StandardCharsets.UTF_8), 0, false);
        c.disconnect();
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
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
