/*
 * Exercises the diesel bowser screen under Robolectric, with employee 3001 activated, logged in
 * and attended on DB-01 before each test. Every test starts from open(), which waits until the
 * machine list holds five rows. The helpers build on one another: validBowser scans the bowser
 * code until it turns green, send presses a machine row's send button, and arrives scans a machine
 * until the opening readings match those the server reports. Tests that check what leaves the
 * screen read the MQTT messages from a client returned by listen. The refill test then plays the
 * tipper's side on a second activity, which confirms the same message id.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The diesel bowser's screen (employee 3001 on bowser DB-01). */
@RunWith(RobolectricTestRunner.class)
public class DieselBrowserActivityTest extends AppTest {

    /**
     * Runs before every test, so each test starts with the bowser already attended and with the
     * camera and notification permissions granted.
     */
    @Before
    public void bowserOnShift() throws Exception {
        activate("3001", "Prakash Rao", "DBROWSER", "6", "DEVICE-KEY-3001");
        loggedIn("DEVICE-KEY-3001");
        attend("3001", "A", "DB-01");
        // Granting the camera up front lets the scan buttons open a scanner without a permission
        // prompt; aDeniedCameraOpensNoScanner revokes it again for its own case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
        // Gives every media source a 300 ms duration and no preparation delay, so players created
        // for alert sounds can be prepared and run to their end under Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private DieselBrowserActivity open() {
        // Setting up the controller runs the activity through its create, start and resume steps.
        // The wait then holds the test until the screen's asynchronous load has produced all five
        // machines, since later steps index the rows.
        DieselBrowserActivity screen = listening(Robolectric.buildActivity(DieselBrowserActivity.class, new Intent(app(), DieselBrowserActivity.class)).setup());
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        waitFor("the machines", () -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 5);
        return screen;
    }

    private static String text(DieselBrowserActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the bowser scan button opens the scanner that scan answers. The wait ends only when
     * the machine number turns LawnGreen, which is the screen's accepted state.
     */
    private static void validBowser(DieselBrowserActivity screen, String code) throws Exception {
        screen.findViewById(R.id.btnScannQR).performClick();
        scan(screen, code);
        waitFor("the bowser", () -> ((TextView) screen.findViewById(R.id.machineNo)).getCurrentTextColor() == screen.getColor(R.color.LawnGreen));
    }

    /**
     * Walks every adapter position and clicks the send button of each row whose machine number
     * matches exactly. A duplicate machine number would therefore be sent twice, and an absent one
     * sends nothing without failing.
     */
    private static void send(DieselBrowserActivity screen, String machineNo) {
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        for (int p = 0; p < machines.getAdapter().getItemCount(); p++) {
            android.view.View row = InchargeTest.item(machines, p);
            if (((TextView) row.findViewById(R.id.mc_no)).getText().toString().equals(machineNo)) row.findViewById(R.id.btnsend).performClick();
        }
    }

    /** The arriving machine scanned, with its opening readings loaded. */
    private static void arrives(DieselBrowserActivity screen, String machineNo) throws Exception {
        // The tipper scan button must already be enabled, either through a send or by enabling it
        // directly, as verifiesTheArrivingMachine and refusesBadReadings do.
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, machineNo);
        // Asks the server for the opening readings of machine M-<machineNo> and takes the first
        // row's HMR. The screen is then awaited until it shows that same string, so the test's
        // expectation and the screen come from the same source.
        String opening = new JSONArray(server("mobiledata/procdata", "{\"param\":\"getOpeningKMRHMR\",\"MACHINEGUID\":\"M-" + machineNo + "\"}"))
                .getJSONObject(0).getString("HMR");
        waitFor("the opening readings", () -> text(screen, R.id.txtOPENINGHMR).equals(opening));
    }

    @Test
    public void listsTheMachinesAndSearches() {
        DieselBrowserActivity screen = open();
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        ((TextView) screen.findViewById(R.id.search)).setText("tp-0");
        assertEquals(3, machines.getAdapter().getItemCount());
        // Sending before the bowser has been validated by scan must be refused with the scan-first
        // message rather than sending an alert.
        send(screen, "TP-01");
        waitFor("a scan first", () -> shows(screen, "Scan first to enable alert"));
    }

    @Test
    public void validatesTheBowserByScan() throws Exception {
        DieselBrowserActivity screen = open();
        assertEquals("DB-01", text(screen, R.id.machineNo));
        screen.findViewById(R.id.btnScannQR).performClick();
        // Scanning another bowser's code is refused, and only the attended DB-01 is then accepted.
        scan(screen, "DB-02");
        waitFor("refused", () -> shows(screen, "Invalid Machine..."));
        validBowser(screen, "DB-01");
    }

    @Test
    public void supervisorPicksAServiceMachine() throws Exception {
        // Attending with an empty machine overrides the setup, which puts the screen into its
        // supervisor mode where a service machine is chosen by scan.
        attend("3001", "A", "");
        DieselBrowserActivity screen = open();
        waitFor("the service machines", () -> screen.getSupervisor());
        validBowser(screen, "SV-01");
        // The accepted scan stores the machine's guid in the shared preferences: SV-01 becomes
        // M-SV-01.
        assertEquals("M-SV-01", app().getSharedPreferences("srihtipref", Context.MODE_PRIVATE).getString("machineguid", ""));
    }

    @Test
    public void callsAMachineForDiesel() throws Exception {
        BlockingQueue<String> broker = new LinkedBlockingQueue<>();
        // Subscribes before the screen sends, so the call alert published by send can be polled
        // from the queue.
        MqttClient device = listen(broker);
        DieselBrowserActivity screen = open();
        validBowser(screen, "DB-01");
        send(screen, "TP-02");
        waitFor("the answer", () -> shows(screen, "Message sent to: TP-02"));
        // A successful call enables the tipper scan button, which is the step that lets the called
        // machine be verified on arrival.
        assertTrue(screen.findViewById(R.id.btnScanTipper).isEnabled());
        String alert = broker.poll(5, TimeUnit.SECONDS);
        device.disconnect();
        // The alert must be addressed to the device key activated for employee 1007 and carry the
        // refill call text. The alert itself is passed as the failure message, so a mismatch shows
        // what actually arrived.
        assertTrue(alert, alert.contains("\"empDeviceid\":\"DEVICE-KEY-1007\"") && alert.contains("Come to the diesel bowser for refilling"));
    }

    @Test
    public void verifiesTheArrivingMachine() throws Exception {
        DieselBrowserActivity screen = open();
        // Enables the tipper scan button directly to test the arrival check without first calling
        // a machine.
        screen.findViewById(R.id.btnScanTipper).setEnabled(true);
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, "TP-99");
        // An unknown machine is refused with the screen's combined message for invalid or
        // already-refilled machines.
        waitFor("refused", () -> shows(screen, "Invalid Machine / \n Already refilled in this shift "));
        arrives(screen, "TP-02");
        // Only a verified arrival unlocks the KMR field and the save button.
        assertTrue(screen.findViewById(R.id.txtKMR).isEnabled() && screen.findViewById(R.id.btnSave).isEnabled());
    }

    @Test
    public void recordsTheRefillAndItsOperatorConfirms() throws Exception {
        BlockingQueue<String> broker = new LinkedBlockingQueue<>();
        MqttClient relay = listen(broker);
        DieselBrowserActivity screen = open();
        validBowser(screen, "DB-01");
        send(screen, "TP-02");
        waitFor("the call", () -> screen.findViewById(R.id.btnScanTipper).isEnabled());
        arrives(screen, "TP-02");
        // The closing readings are derived from the openings shown on screen: HMR plus 5 and KMR
        // plus 40. For example, an opening HMR of 100.0 gives 105 and an opening KMR of 2000.0
        // gives 2040. The int cast drops any decimals, so the saved Hmr compares equal to
        // String.valueOf(hmr).
        int hmr = (int) Double.parseDouble(text(screen, R.id.txtOPENINGHMR)) + 5, kmr = (int) Double.parseDouble(text(screen, R.id.txtOPENINGKMR)) + 40;
        ((TextView) screen.findViewById(R.id.txtKMR)).setText(String.valueOf(kmr));
        ((TextView) screen.findViewById(R.id.txtHMR)).setText(String.valueOf(hmr));
        ((TextView) screen.findViewById(R.id.txtLitre)).setText("120");
        // Drops the call alert received earlier, so the later search finds only messages published
        // after the save.
        broker.clear();
        screen.findViewById(R.id.btnSave).performClick();
        // The screen's message uid links the refill row to the question sent to the tipper. The
        // row is looked up by it and expected exactly once.
        JSONObject refill = serverRows("GBL_MACHINEREFILLING", r -> screen.getMsgUid().equals(r.optString("Msgid")), 1).get(0);
        assertEquals("M-TP-02", refill.getString("Machineguid"));
        assertEquals(String.valueOf(hmr), refill.getString("Hmr"));
        assertEquals("120", refill.getString("Litre"));
        // The refill question is published asynchronously after the save, so the test waits until
        // a message carrying the same uid reaches the broker queue.
        waitFor("the question", () -> broker.stream().anyMatch(m -> m.contains(screen.getMsgUid())));
        relay.disconnect();
        String question = broker.stream().filter(m -> m.contains(screen.getMsgUid())).findFirst().get();
        assertTrue(question, question.contains("\"empDeviceid\":\"DEVICE-KEY-1007\"") && question.contains("\"msgDesc\":\"DIESEL_REFILL\"")
                && question.contains("Diesel Refilling 120 Litre"));
        // After saving, the screen clears the tipper number and locks the HMR field again, ready
        // for the next machine.
        waitFor("the screen ready for the next", () -> text(screen, R.id.tipperNo).isEmpty() && !screen.findViewById(R.id.txtHMR).isEnabled());

        // on the tipper's device, checked in to TP-02
        activate("1007", "Ramesh Yadav", "TIPPER", "4", "DEVICE-KEY-1007");
        // The nanoTime suffix gives the tipper a shift code that no earlier run has used, so its
        // attendance does not collide with a previous one.
        attend("1007", "R" + System.nanoTime(), "TP-02");
        Intent i = new Intent(app(), TipperNewActivity.class).putExtra("title", "Tipper").putExtra("menutitle", "TIPPER");
        TipperNewActivity tipper = listening(Robolectric.buildActivity(TipperNewActivity.class, i).setup());
        tipper.findViewById(R.id.btnScannQR).performClick();
        scan(tipper, "TP-02");
        // The tipper screen must finish loading today's readings before it shows incoming
        // messages, so the question is published only after the loader closes.
        waitFor("today's readings", () -> !tipper.loader.isShowing());
        long end = System.currentTimeMillis() + 10_000;
        // Republishes the question until the tipper's message dialog appears or 10 s pass. Each
        // inner wait also ends at random on about 2% of checks, which sends the question again
        // rather than waiting on a publish the screen did not pick up.
        while (!(tipper.msgDialog != null && tipper.msgDialog.isShowing()) && System.currentTimeMillis() < end) {
            publish(question);
            waitFor("a moment", () -> (tipper.msgDialog != null && tipper.msgDialog.isShowing()) || Math.random() < 0.02);
        }
        tipper.msgDialog.findViewById(R.id.ok).performClick();
        // Pressing OK on the tipper's dialog answers the same message id, and the executor row is
        // expected to record Confirmed as Y.
        List<JSONObject> answered = serverRows("GBL_MSGEXECUTOR", r -> screen.getMsgUid().equals(r.optString("Msgid")) && r.has("Confirmed"), 1);
        assertEquals("Y", answered.get(0).getString("Confirmed"));
    }

    @Test
    public void refusesBadReadings() throws Exception {
        DieselBrowserActivity screen = open();
        screen.findViewById(R.id.btnScanTipper).setEnabled(true);
        // Skips the call step by enabling the scan button, then loads TP-02's opening readings.
        arrives(screen, "TP-02");
        ((TextView) screen.findViewById(R.id.txtKMR)).setText(String.valueOf((int) Double.parseDouble(text(screen, R.id.txtOPENINGKMR)) + 10));
        ((TextView) screen.findViewById(R.id.txtLitre)).setText("80");
        ((TextView) screen.findViewById(R.id.txtHMR)).setText("abc");
        screen.findViewById(R.id.btnSave).performClick();
        // A non-numeric HMR is caught on the spot by an alert dialog, which must be dismissed
        // before the next attempt.
        assertTrue(screen.alertDialog.isShowing());
        screen.alertDialog.dismiss();
        ((TextView) screen.findViewById(R.id.txtHMR)).setText("1");
        screen.findViewById(R.id.btnSave).performClick();
        // An HMR of 1 is numeric but lies below the opening reading, so it is refused as
        // incorrect.
        waitFor("too low", () -> shows(screen, "Incorrect HMR"));
        // The refusal must also leave the non-cancellable loader closed, so the screen stays
        // usable.
        assertTrue(!screen.loaderNotCancellable.isShowing());
    }

    /**
     * Builds the single-message JSON array the screen accepts from MQTT, addressed to this
     * bowser's device key. The voice argument is pasted raw, so callers pass either a quoted name
     * or the bare word null.
     */
    private static String alert(String nature, String body, String voice, String flash) {
        return "[{\"empDeviceid\":\"DEVICE-KEY-3001\",\"msgCode\":\"0601\",\"msgNature\":\"" + nature + "\",\"voiceFilename\":" + voice
                + ",\"MsgBody\":\"" + body + "\",\"msgFlash\":\"" + flash + "\",\"msgResType\":\"Ok\",\"msgDesc\":\"\",\"msgId\":\"1\"}]";
    }

    /** A sound the app does not carry plays nothing, each player is released, and a flashing Load Start shows at once for 5 s. */
    @Test
    public void alertsWithAnUnknownSoundAndAFlashingTicker() throws Exception {
        // The shadow players are collected before the screen opens, so every player the alerts
        // create can be checked for release at the end.
        List<org.robolectric.shadows.ShadowMediaPlayer> players = players();
        DieselBrowserActivity screen = open();
        long end = System.currentTimeMillis() + 10_000;
        while (!(screen.msgDialog != null && screen.msgDialog.isShowing()) && System.currentTimeMillis() < end) {
            // Uses a sound name the app does not carry, quoted as a JSON string, and republishes
            // until the message dialog shows.
            publish(alert("Warning", "Rain expected", "\"no_such_sound\"", "NO"));
            waitFor("a moment", () -> (screen.msgDialog != null && screen.msgDialog.isShowing()) || Math.random() < 0.02);
        }
        assertTrue(shows(screen.msgDialog.getWindow().getDecorView(), "Rain expected"));
        android.view.View banner = screen.findViewById(R.id.include_dialog_layout);
        // The voice is null and flash is YES, which must bring up the ticker banner without a
        // dialog.
        publish(alert("Info", "Load Start", "null", "YES"));
        waitFor("the ticker", () -> banner.getVisibility() == android.view.View.VISIBLE);
        long shown = System.currentTimeMillis();
        waitFor("the ticker hidden", () -> banner.getVisibility() == android.view.View.GONE);
        // The banner is expected to stay visible for more than 3 s before it is hidden.
        assertTrue(System.currentTimeMillis() - shown > 3000);
        // Every player must reach the END state, meaning it was released even when nothing could
        // be played.
        waitFor("the players released", () -> !players.isEmpty() && players.stream().allMatch(p -> p.getState() == org.robolectric.shadows.ShadowMediaPlayer.State.END));
    }

    @Test
    public void aDeniedCameraOpensNoScanner() {
        DieselBrowserActivity screen = open();
        // Denies the camera after the screen is open, so only the scan button's own permission
        // check is tested.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.btnScannQR).performClick();
        // Feeds the denial in directly with request code 1, then idles the main looper so anything
        // the result posts has run before the check.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("FragmentDialog") == null);
    }
}
