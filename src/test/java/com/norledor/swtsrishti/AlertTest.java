/*
 * Drives alert handling end to end. Each test seeds an activated, logged-in device and opens a
 * screen registered through AppTest.listening. It then publishes JSON alert arrays on the MQTT
 * broker and waits on the main looper until sounds, dialogs, banners or TRANSACTIONDATA rows show
 * the effect. The players list fills as the app creates media players, and played maps it to raw
 * resource ids, so the order of playback is checked as well as its content. listening() runs first
 * because it waits until the screen's subscription actually receives messages, then empties the
 * list.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Alerts from the broker, on a screen that listens to them. */
@RunWith(RobolectricTestRunner.class)
public class AlertTest extends AppTest {

    private List<ShadowMediaPlayer> players = new ArrayList<>();
    private ExcavatorTipperAvailabilityActivity screen;
    private org.robolectric.android.controller.ActivityController<ExcavatorTipperAvailabilityActivity> controller;

    /**
     * Builds a one-entry JSON array. voice is inserted without quotes, so callers pass "\"name\""
     * for a sound or the bare null for none.
     */
    private static String alert(String device, String nature, String body, String voice) {
        return "[{\"empDeviceid\":\"" + device + "\",\"msgCode\":\"0601\",\"msgNature\":\"" + nature + "\",\"voiceFilename\":" + voice
                + ",\"MsgBody\":\"" + body + "\",\"msgFlash\":\"N\",\"msgResType\":\"Ok\",\"msgDesc\":\"\",\"msgId\":\"1\"}]";
    }

    /** The screen, once its subscription carries messages: a sound-only alert is sent until one plays. */
    private void listening() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        loggedIn("DEVICE-KEY-1002");
        // the device plays any sound the app carries
        players = players();
        // The controller is kept so tests can drive the screen's lifecycle, and passing it through
        // listening lets closeScreens tear it down after the test.
        controller = Robolectric.buildActivity(ExcavatorTipperAvailabilityActivity.class).setup();
        screen = listening(controller);
        // publish uses QoS 0 without retention, so alerts sent before the screen has subscribed
        // are lost; the loop keeps republishing a sound-only alert for up to ten seconds, until a
        // player appears.
        long end = System.currentTimeMillis() + 10_000;
        while (players.isEmpty() && System.currentTimeMillis() < end) {
            publish(alert("DEVICE-KEY-1002", "Sound", "", "\"msg_test\""));
            waitFor("a moment", () -> !players.isEmpty() || Math.random() < 0.02);
        }
        waitFor("the first sound", () -> !players.isEmpty());
        // Clearing drops the warm-up sounds, so later assertions see only what the test's own
        // alerts played.
        players.clear();
    }

    /** The raw sounds played since the screen listened. */
    private List<Integer> played() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer p : players) ids.add(p.getSourceResId());
        return ids;
    }

    private int trips() {
        // Counts every Tipper row, whether or not its STOPDATETIME is filled.
        try (Cursor c = screen.dbHandler.getReadableDatabase().rawQuery("select STOPDATETIME from TRANSACTIONDATA where ACTIVITYNAME='Tipper'", null)) {
            return c.getCount();
        }
    }

    @Test
    public void loadStartAndStopRecordATrip() throws Exception {
        listening();
        // A Load Start entry is expected to open a trip row, play its named sound and show the
        // banner with the body text.
        publish(alert("DEVICE-KEY-1002", "Info", "Load Start", "\"tea_start\""));
        waitFor("the trip", () -> trips() == 1);
        assertEquals(List.of(R.raw.tea_start), played());
        View banner = screen.findViewById(R.id.include_dialog_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(shows(banner, "Load Start"));

        // With a null voice the stop still plays R.raw.beep, and the banner disappearing is the
        // signal that the stop was handled.
        publish(alert("DEVICE-KEY-1002", "Info", "Load Stop", "null"));
        waitFor("the stop", () -> banner.getVisibility() == View.GONE);
        assertEquals(List.of(R.raw.tea_start, R.raw.beep), played());
        try (Cursor c = screen.dbHandler.getReadableDatabase().rawQuery("select STOPDATETIME, TRANSACTIONDATA from TRANSACTIONDATA where ACTIVITYNAME='Tipper'", null)) {
            assertTrue(c.moveToFirst());
            // STOPDATETIME must be exactly 14 digits, and the row's TRANSACTIONDATA column holds
            // the alert body.
            assertTrue(c.getString(0).matches("\\d{14}"));
            assertEquals("Load Stop", c.getString(1));
        }
    }

    @Test
    public void showsOnlyTheAlertsForThisDevice() throws Exception {
        listening();
        // The other device's alert goes first; the exact played list then proves that its sound
        // never played, not just that the later one did.
        publish(alert("DEVICE-KEY-1004", "Info", "Blasting at 14:00", "\"blasting_start\""));
        publish(alert("DEVICE-KEY-1002", "Warning", "Rain expected", "\"rain_start\""));
        waitFor("the dialog", () -> screen.msgDialog != null && screen.msgDialog.isShowing());
        assertTrue(shows(screen.msgDialog.getWindow().getDecorView(), "Rain expected"));
        assertEquals(List.of(R.raw.rain_start), played());
    }

    /** Once the incharge logs out and the screen ends, its connection is closed: a later alert plays nowhere. */
    @Test
    public void anEndedScreenPlaysNoAlerts() throws Exception {
        listening();
        NavigationTest.row(screen.findViewById(R.id.left_drawer), "Logout");
        screen.infodialog.findViewById(R.id.ok).performClick();
        // The screen is destroyed here, so closeScreens skips it.
        controller.pause().stop().destroy();
        long closed = System.currentTimeMillis() + 1000;
        waitFor("the disconnection", () -> System.currentTimeMillis() > closed);
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A separate subscriber confirms the alert reached the broker, so silence afterwards comes
        // from the ended screen and not from a lost publish.
        org.eclipse.paho.client.mqttv3.MqttClient other = listen(heard);
        publish(alert("DEVICE-KEY-1002", "Sound", "", "\"msg_test\""));
        waitFor("the alert on the broker", () -> !heard.isEmpty());
        // Half a second more gives a still-connected screen time to play before the empty list is
        // asserted.
        long after = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > after);
        other.disconnect();
        assertEquals(List.of(), played());
    }

    /** The alert's dialog and the drawer's logout question lay out wide enough for their texts and buttons. */
    @Test
    public void dialogsHoldTheirTexts() throws Exception {
        listening();
        publish(alert("DEVICE-KEY-1002", "Warning", "Rain expected", "\"rain_start\""));
        waitFor("the dialog", () -> screen.msgDialog != null && screen.msgDialog.isShowing());
        holdsItsTexts(screen.msgDialog);
        screen.msgDialog.dismiss();
        NavigationTest.row(screen.findViewById(R.id.left_drawer), "Logout");
        holdsItsTexts(screen.infodialog);
    }

    private static void holdsItsTexts(android.app.Dialog dialog) {
        // Idling lets the dialog's window lay out, so the widths checked below are real rather
        // than zero.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.getWindow().getDecorView().getWidth() > 0);
        for (int id : new int[] {R.id.tv, R.id.tvdesc, R.id.cancel, R.id.ok}) {
            android.widget.TextView text = dialog.findViewById(id);
            // Hidden views are skipped, since a dialog need not show all four.
            if (text.getVisibility() != View.VISIBLE) continue;
            assertTrue(text.getText() + " is " + text.getWidth() + " px wide", text.getWidth() > 0 && text.getHeight() > 0);
            // Text must fit within width times line count: 300 px of text in a 150 px view passes
            // with two lines and fails with one.
            assertTrue(text.getText() + " does not fit", text.getPaint().measureText(text.getText().toString()) <= text.getWidth() * text.getLineCount());
        }
    }

    /** The maintenance screens take each entry of an alert once, release their players, and pass over a sound they lack. */
    @Test
    public void maintenanceScreensTakeEachEntryOnce() throws Exception {
        activate("2001", "Suresh Nair", "MAINTENANCE", "5", "DEVICE-KEY-2001");
        loggedIn("DEVICE-KEY-2001");
        players = players();
        com.norledor.db.DatabaseHandler db = new com.norledor.db.DatabaseHandler(app(), null);
        // Each of the three screen kinds gets a fresh screen with the title extras it reads, then
        // is warmed up and checked in turn with the same device.
        for (Class<? extends DrawerActivity> kind : List.of(BreakdownMaintenanceActivity.class, DmsActivity.class, DmsNewActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends DrawerActivity> c = Robolectric.buildActivity(kind,
                    new android.content.Intent(app(), kind).putExtra("title", "Daily Maintenance").putExtra("menutitle", "DMS")).setup();
            listening(c);
            long end = System.currentTimeMillis() + 10_000;
            // Unlike listening(), each publish here waits at most 500 ms before the next, so a
            // slow subscription is retried quickly.
            while (players.isEmpty() && System.currentTimeMillis() < end) {
                publish(alert("DEVICE-KEY-2001", "Sound", "", "\"msg_test\""));
                long next = System.currentTimeMillis() + 500;
                waitFor("a moment", () -> !players.isEmpty() || System.currentTimeMillis() > next);
            }
            long settled = System.currentTimeMillis() + 300;
            // The extra 300 ms lets sounds from surplus warm-up publishes arrive before the list
            // is cleared.
            waitFor("the first sound", () -> !players.isEmpty() && System.currentTimeMillis() > settled);
            players.clear();
            // Emptying TRANSACTIONDATA means the stop query below counts only this screen's trip.
            db.getWritableDatabase().execSQL("delete from TRANSACTIONDATA");

            publish(both(alert("DEVICE-KEY-2001", "Info", "Load Start", "\"tea_start\""), alert("DEVICE-KEY-2001", "Warning", "Rain expected", "\"rain_start\"")));
            waitFor("the sounds", () -> players.size() >= 2);
            // Exactly two plays, in order, shows that each entry of the two-entry array was taken
            // once.
            assertEquals(kind.getSimpleName(), List.of(R.raw.tea_start, R.raw.rain_start), played());
            publish(both(alert("DEVICE-KEY-2001", "Info", "Load Stop", "null"), alert("DEVICE-KEY-2001", "Sound", "", "\"no_such_sound\"")));
            waitFor("the stop", () -> {
                // One row with a filled STOPDATETIME means the stop was applied once, despite the
                // unknown sound in the same message.
                try (Cursor t = db.getReadableDatabase().rawQuery("select STOPDATETIME from TRANSACTIONDATA where STOPDATETIME <> ''", null)) {
                    return t.getCount() == 1;
                }
            });
            // Players with resource 0 are left out because the missing sound never opens; every
            // other player must have been released.
            waitFor("the players released", () -> players.stream().filter(p -> p.getSourceResId() != 0).allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
            c.pause().stop().destroy();
            players.clear();
        }
    }

    private static String both(String first, String second) {
        // Joins two one-entry arrays: "[{a}]" and "[{b}]" become "[{a},{b}]".
        return first.substring(0, first.length() - 1) + "," + second.substring(1);
    }

    /** An alert naming a sound the app lacks plays none and still shows; a played sound is released when done. */
    @Test
    public void anUnknownSoundPlaysNothing() throws Exception {
        listening();
        // the app has no raw sound of that name: resource 0
        publish(alert("DEVICE-KEY-1002", "Warning", "Dust storm", "\"no_such_sound\""));
        // The Warning dialog must still show even though its sound cannot be played.
        waitFor("the dialog", () -> screen.msgDialog != null && screen.msgDialog.isShowing());
        assertTrue(shows(screen.msgDialog.getWindow().getDecorView(), "Dust storm"));
        publish(alert("DEVICE-KEY-1002", "Sound", "", "\"rain_start\""));
        // The 300 ms media length set in AppTest.players lets the sound finish while waitFor
        // advances the clock; END shows the player was released.
        waitFor("the sound played out", () -> players.stream().anyMatch(p -> p.getSourceResId() == R.raw.rain_start && p.getState() == ShadowMediaPlayer.State.END));
    }
}
