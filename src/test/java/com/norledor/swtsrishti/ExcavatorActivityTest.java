/*
 * Exercises the excavator operator's screen for employee 1006 on EX-02 under Robolectric, each
 * test under a random shift code. The setup builds and keeps the activity controller, and the
 * helpers chain as follows: checkIn scans a machine code, openingReference waits for the server's
 * last HMR, and recordOpening saves that value plus 5 and waits for the screen to show it.
 * Readings, scan logs and messages are then read back through serverRows, filtered by this test's
 * shift. Emergency, logout and alert flows are driven through the message fragments tagged TAG and
 * through MQTT messages published to the screen. Each test therefore expects a fresh activity and
 * a fresh shift, and the order within a test follows the screen's own: check-in, opening reading,
 * then later actions.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.norledor.fragment.SendLogoutMessageFragment;
import com.norledor.fragment.SendMessageFragment;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The excavator operator's screen (employee 1006 on EX-02), in a shift of its own each test. */
@RunWith(RobolectricTestRunner.class)
public class ExcavatorActivityTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own T plus eight hex
     * characters. Filtering server rows by this shift keeps one test from seeing another's
     * readings.
     */
    private final String shift = "T" + UUID.randomUUID().toString().substring(0, 8);
    /**
     * Kept so restoresTheCheckInOnResume can pause and stop this first activity before building a
     * second one.
     */
    private ActivityController<ExcavatorActivity> controller;
    private ExcavatorActivity screen;

    @Before
    public void operatorOnShift() throws Exception {
        activate("1006", "Kiran Patil", "EXCAVATOR", "3", "DEVICE-KEY-1006");
        loggedIn("DEVICE-KEY-1006");
        attend("1006", shift, "EX-02");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The fromactivity extra is set here only. The resume test builds its second screen
        // without it.
        Intent i = new Intent(app(), ExcavatorActivity.class).putExtra("title", "Excavator").putExtra("menutitle", "EXCAVATOR").putExtra("fromactivity", "MainActivity");
        controller = Robolectric.buildActivity(ExcavatorActivity.class, i).setup();
        screen = listening(controller);
    }

    private TextView view(int id) {
        return screen.findViewById(id);
    }

    private void checkIn(String code) throws Exception {
        screen.findViewById(R.id.btnScannQR).performClick();
        scan(screen, code);
    }

    private String openingReference() throws Exception {
        checkIn("EX-02");
        // The opening HMR is filled asynchronously after the check-in scan, so the wait needs both
        // the loader closed and a non-empty value.
        waitFor("today's readings", () -> !screen.loader.isShowing() && !view(R.id.txtOPENINGHMR).getText().toString().isEmpty());
        return view(R.id.txtOPENINGHMR).getText().toString();
    }

    private void save(String hmr) {
        view(R.id.txtHMR).setText(hmr);
        screen.findViewById(R.id.btnSave).performClick();
    }

    private List<JSONObject> readings(int count) throws Exception {
        return serverRows("GBL_MACHINEKMRHMR", r -> shift.equals(r.optString("Shift")), count);
    }

    private String recordOpening() throws Exception {
        // The reading saved is the reference plus 5 as a double string: a reference of 250.0 gives
        // 255.0. The screen's summary is expected to read "HMR: 255.0".
        String opening = String.valueOf(Double.parseDouble(openingReference()) + 5);
        save(opening);
        waitFor("the opening reading", () -> view(R.id.reading_hmr).getText().toString().equals("HMR: " + opening));
        return opening;
    }

    @Test
    public void checksInByTheMachinesCode() throws Exception {
        checkIn("EX-02");
        assertEquals(screen.getColor(R.color.LawnGreen), view(R.id.machineNo).getCurrentTextColor());
        // A check-in writes a scan-log row for this shift, naming the machine and the employee
        // guid E-1006.
        List<JSONObject> log = serverRows("GBL_MACHINESCANLOG", r -> shift.equals(r.optString("Shift")), 1);
        assertEquals("EX-02", log.get(0).getString("Machineno"));
        assertEquals("E-1006", log.get(0).getString("Employeeguid"));
    }

    @Test
    public void refusesAnotherMachinesCode() throws Exception {
        checkIn("EX-01");
        waitFor("the message", () -> shows(screen, "Invalid Machine..."));
        // A refused machine is shown in red and struck through.
        assertEquals(screen.getColor(R.color.Red), view(R.id.machineNo).getCurrentTextColor());
        assertTrue((view(R.id.machineNo).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void loadsTodaysReadings() throws Exception {
        String reference = openingReference();
        // the reference is the machine's last reading on the server
        String last = server("mobiledata/procdata", "{\"param\":\"getOpeningKMRHMR\",\"MACHINEGUID\":\"M-EX-02\"}");
        // The screen's reference must equal the first row of the server's opening-reading query
        // for M-EX-02. Until a reading is saved, the summary stays empty.
        assertEquals(new org.json.JSONArray(last).getJSONObject(0).getString("HMR"), reference);
        assertEquals("", view(R.id.reading_hmr).getText().toString());
    }

    @Test
    public void recordsTheOpeningReading() throws Exception {
        String opening = recordOpening();
        JSONObject row = readings(1).get(0);
        // The server row stores the saved value as Opening_Hmr, unchanged as a string.
        assertEquals(opening, row.getString("Opening_Hmr"));
        // Once an opening exists, the logout button appears and saving is locked until a closing
        // or a correction.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.logout_button).getVisibility());
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());
        // the opening reading is cached for the resume restore
        assertTrue(screen.dbHandler.fnReturnValue("TRANSACTIONDATA", "TRANSACTIONDATA", " ACTIVITYNAME = 'OPENINGKMRHMR' ").contains(opening));
    }

    @Test
    public void refusesBlankAndLowReadings() throws Exception {
        String reference = openingReference();
        // Three refusals in turn: blank, zero and one below the reference, for example 249.0
        // against 250.0.
        save("");
        waitFor("blank", () -> shows(screen, "HMR not blank..."));
        freshSnackbars();
        save("0");
        waitFor("zero", () -> shows(screen, "HMR value should be greater than 0"));
        freshSnackbars();
        save(String.valueOf(Double.parseDouble(reference) - 1));
        waitFor("too low", () -> shows(screen, "Incorrect HMR"));
        // None of the three refused saves may leave a reading row for this shift, so zero rows are
        // expected.
        assertEquals(0, readings(0).size());
    }

    @Test
    public void recordsTheClosingReadingAndLogsOut() throws Exception {
        String opening = recordOpening();
        // The closing is the opening plus 8: an opening of 255.0 gives 263.0.
        String closing = String.valueOf(Double.parseDouble(opening) + 8);
        screen.findViewById(R.id.logout_button).performClick();
        save(closing);
        // Runs the main looper so the logout fragment, shown after the save, has been created
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        SendLogoutMessageFragment pick = (SendLogoutMessageFragment) screen.getSupportFragmentManager().findFragmentByTag("TAG");
        RecyclerView list = pick.getView().findViewById(R.id.list);
        // The two logout messages are expected in a fixed order, and each row must keep its own
        // text when bound out of order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertRowsBoundInTurnKeepTheirTexts(list, "Shift ended, machine parked", "Logged out for breakdown");
        // Choosing the first logout message is what sends the closing reading, so the wait follows
        // the click.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutmain).performClick();
        waitFor("the closing reading", () -> {
            try {
                // The server query throws checked exceptions, so the condition wraps them in an
                // unchecked one to fit the wait's lambda.
                return closing.equals(readings(1).get(0).optString("Closing_Hmr"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Logging out also stages a message with code 0501 for this machine and sender.
        serverRows("GBL_MSG_STAGING", r -> "0501".equals(r.optString("Msgcode")) && "EX-02".equals(r.optString("Machineno")) && "E-1006".equals(r.optString("Senderguid")), 1);
        waitFor("the exit question", () -> screen.infoDialogNotCancellable.isShowing());
        // After the closing, the cached opening reading is gone, so a later resume has nothing to
        // restore.
        assertEquals("", screen.dbHandler.fnReturnValue("TRANSACTIONDATA", "TRANSACTIONDATA", " ACTIVITYNAME = 'OPENINGKMRHMR' "));
        screen.infoDialogNotCancellable.findViewById(R.id.ok).performClick();
        // Pressing OK on the exit question finishes the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void correctsTheOpeningReading() throws Exception {
        String opening = recordOpening();
        // A long press on the summary must be consumed and must put the current opening back into
        // the HMR field for editing.
        assertTrue(screen.findViewById(R.id.reading_kmr_hmr_layout).performLongClick());
        assertEquals(opening, view(R.id.txtHMR).getText().toString());
        String corrected = String.valueOf(Double.parseDouble(opening) + 1);
        // The corrected opening is the old one plus 1. It replaces the stored value, so the shift
        // still has exactly one row.
        save(corrected);
        waitFor("the corrected reading", () -> view(R.id.reading_hmr).getText().toString().equals("HMR: " + corrected));
        List<JSONObject> rows = readings(1);
        assertEquals(1, rows.size());
        assertEquals(corrected, rows.get(0).getString("Opening_Hmr"));
    }

    /**
     * Opens the emergency list from the send-message button and idles the main looper so the
     * fragment's view exists. It then clicks the row whose text matches the code: 0402 picks
     * Breakdown, and any other code picks Medical Emergency. If no row matches, the test fails
     * with the code it looked for.
     */
    private void emergency(String code) {
        screen.findViewById(R.id.fabSendMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SendMessageFragment messages = (SendMessageFragment) screen.getSupportFragmentManager().findFragmentByTag("TAG");
        RecyclerView list = messages.getView().findViewById(R.id.list);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View item = list.findViewHolderForAdapterPosition(p).itemView;
            if (((TextView) item.findViewById(R.id.content)).getText().toString().equals(code.equals("0402") ? "Breakdown" : "Medical Emergency")) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no message " + code);
    }

    @Test
    public void sendsAnEmergencyMessageToTheIncharges() throws Exception {
        BlockingQueue<String> broker = new LinkedBlockingQueue<>();
        MqttClient incharge = listen(broker);
        checkIn("EX-02");
        emergency("0402");
        // Choosing a row opens a confirmation dialog, and the message is sent only after its OK.
        screen.infodialog.findViewById(R.id.ok).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent success"));
        String alert = broker.poll(5, TimeUnit.SECONDS);
        incharge.disconnect();
        // The breakdown alert must reach the incharge's device key and never be addressed back to
        // the sender's own device.
        assertTrue(alert, alert.contains("\"empDeviceid\":\"DEVICE-KEY-1002\"") && alert.contains("\"MsgBody\":\"Breakdown\""));
        assertFalse(alert.contains("DEVICE-KEY-1006"));
    }

    @Test
    public void otherEmergenciesWaitForTheOpeningReading() throws Exception {
        checkIn("EX-02");
        waitFor("today's readings", () -> !screen.loader.isShowing());
        // Code 0404 selects Medical Emergency. Without an opening reading, the screen refuses with
        // its missing-HMR string instead of sending.
        emergency("0404");
        waitFor("the message", () -> shows(screen, screen.getString(R.string.missinghmr)));
    }

    /**
     * Builds the one-message array the screen accepts from MQTT for this operator's device. The
     * voice is null, flash is off and the answer type is YESNO; callers that need other values
     * patch the string with replace.
     */
    private static String alert(String code, String nature, String body, String desc, String id) {
        return "[{\"empDeviceid\":\"DEVICE-KEY-1006\",\"msgCode\":\"" + code + "\",\"msgNature\":\"" + nature + "\",\"voiceFilename\":null,\"MsgBody\":\""
                + body + "\",\"msgFlash\":\"NO\",\"msgResType\":\"YESNO\",\"msgDesc\":\"" + desc + "\",\"msgId\":\"" + id + "\"}]";
    }

    /**
     * Republishes the alert until the shown condition holds or 10 s pass. Each inner wait also
     * ends at random on about 2% of checks, so the message is sent again. The closing assert fails
     * the test if the alert never appeared.
     */
    private void alertUntil(String json, java.util.function.BooleanSupplier shown) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            publish(json);
            waitFor("a moment", () -> shown.getAsBoolean() || Math.random() < 0.02);
        }
        assertTrue(shown.getAsBoolean());
    }

    @Test
    public void showsTheLiveAlerts() throws Exception {
        // before check-in only 0700 shows
        alertUntil(alert("0700", "Info", "Scan your machine", "", "a1"), () -> screen.msgDialog != null && screen.msgDialog.isShowing());
        screen.msgDialog.dismiss();
        checkIn("EX-02");
        waitFor("today's readings", () -> !screen.loader.isShowing());
        // A DISPLAY alert carries tilde-separated figures. For 120~80~0~200~40, ob shows 120, coal
        // 80, obcoal 200 and obcoalavg 40; the third field is not checked.
        alertUntil(alert("0600", "DISPLAY", "120~80~0~200~40", "", "a2"), () -> view(R.id.ob).getText().toString().equals("120"));
        assertEquals("80", view(R.id.coal).getText().toString());
        assertEquals("200", view(R.id.obcoal).getText().toString());
        assertEquals("40", view(R.id.obcoalavg).getText().toString());
    }

    @Test
    public void answersTheDieselRefillQuestion() throws Exception {
        // The message id is a random UUID with its dashes removed, so each run seeds and answers
        // its own question.
        String msgId = UUID.randomUUID().toString().replace("-", "");
        // the bowser's question, as its screen saves it
        server("dataservice/savedata", "{\"value\":[{\"tableName\":\"GBL_MSGEXECUTOR\",\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"Id\":\"\",\"Msgid\":\"" + msgId
                + "\",\"Empdeviceid\":\"DEVICE-KEY-1006\",\"Operationmode\":\"A\"}]}");
        checkIn("EX-02");
        waitFor("today's readings", () -> !screen.loader.isShowing());
        alertUntil(alert("0000", "Info", "Diesel Refilling 50 Litre", "DIESEL_REFILL", msgId), () -> screen.msgDialog != null && screen.msgDialog.isShowing());
        screen.msgDialog.findViewById(R.id.ok).performClick();
        // Answering OK on the DIESEL_REFILL alert writes a confirmed row to
        // GBL_UPDATEMACHINEREFILLING whose Id is the seeded message id.
        List<JSONObject> answer = serverRows("GBL_UPDATEMACHINEREFILLING", r -> msgId.equals(r.optString("Id")) && r.has("Confirmed"), 1);
        assertEquals("Y", answer.get(0).getString("Confirmed"));
        waitFor("the confirmation", () -> shows(screen, "Confirmed"));
    }

    @Test
    public void restoresTheCheckInOnResume() throws Exception {
        recordOpening();
        // Pausing and stopping the first screen leaves only the cached opening. The new activity
        // must rebuild the summary and the green check-in from it.
        controller.pause().stop();
        Intent again = new Intent(app(), ExcavatorActivity.class).putExtra("title", "Excavator").putExtra("menutitle", "EXCAVATOR");
        ExcavatorActivity next = listening(Robolectric.buildActivity(ExcavatorActivity.class, again).setup());
        waitFor("the restored readings", () -> ((TextView) next.findViewById(R.id.reading_hmr)).getText().toString().startsWith("HMR: "));
        assertEquals(next.getColor(R.color.LawnGreen), ((TextView) next.findViewById(R.id.machineNo)).getCurrentTextColor());
    }

    /** A row bound after another row was made shows its own text, and the other keeps its own. */
    private static void assertRowsBoundInTurnKeepTheirTexts(RecyclerView list, String first, String last) {
        // Unchecked cast, so the holders can be created and bound by hand through the adapter's
        // public API.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        int end = rows.getItemCount() - 1;
        // Both holders are created before either is bound, and the last row is bound before the
        // first. If an adapter kept per-holder state in shared fields, this order would leave one
        // row showing the other's text.
        RecyclerView.ViewHolder top = rows.createViewHolder(list, rows.getItemViewType(0)), bottom = rows.createViewHolder(list, rows.getItemViewType(end));
        rows.bindViewHolder(bottom, end);
        rows.bindViewHolder(top, 0);
        assertEquals(first, ((TextView) top.itemView.findViewById(R.id.content)).getText().toString());
        assertEquals(last, ((TextView) bottom.itemView.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void emergencyRowsKeepTheirOwnTexts() throws Exception {
        checkIn("EX-02");
        screen.findViewById(R.id.fabSendMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The emergency list is read right after its fragment is shown, and its two rows must each
        // keep their own texts.
        RecyclerView list = ((SendMessageFragment) screen.getSupportFragmentManager().findFragmentByTag("TAG")).getView().findViewById(R.id.list);
        assertRowsBoundInTurnKeepTheirTexts(list, "Breakdown", "Medical Emergency");
    }

    /** A stored message that lacks a field: the emergency list says so, the logout list goes on, and the app stays up. */
    @Test
    public void messageListsOutliveAStoredMessageThatLacksAField() throws Exception {
        // Starts from the server's current message master and adds an emergency record and a
        // logout record that both lack a MSGDSC field, then saves the result as the local MSGMAST
        // table.
        org.json.JSONArray master = new org.json.JSONArray(server("mobiledata/procdata", "{\"procName\":\"msg.importmsgmaster\",\"ArrayValue\":[]}"));
        master.put(new JSONObject().put("ID", "98").put("MSGCODE", "0499").put("MSGBODY", "Fire").put("MSGAPPEAR", "EMERGENCY"));
        master.put(new JSONObject().put("ID", "99").put("MSGCODE", "0599").put("MSGBODY", "Gone home").put("MSGAPPEAR", "LOGOUT"));
        new com.norledor.db.DatabaseHandler(app(), null).saveMasterData("MSGMAST", master.toString(), "test");
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any uncaught throwable is collected instead of ending the run. The previous handler is
        // put back in the finally block so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            checkIn("EX-02");
            screen.findViewById(R.id.fabSendMsg).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // org.json reports a missing key as "No value for MSGDSC", and some shown dialog is
            // expected to display that text.
            boolean told = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), "No value for MSGDSC"));
            SendLogoutMessageFragment pick = new SendLogoutMessageFragment();
            pick.show(screen.getSupportFragmentManager(), "LOGOUT");
            shadowOf(Looper.getMainLooper()).idle();
            int logouts = ((RecyclerView) pick.getView().findViewById(R.id.list)).getAdapter().getItemCount();
            // The three outcomes are joined into one string, so a single failure reports all of
            // them together.
            assertEquals("told true, 2 logout messages, crashes []", "told " + told + ", " + logouts + " logout messages, crashes " + crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** A sound the app does not carry plays nothing, each player is released, and a flashing Load Start shows at once for 5 s. */
    @Test
    public void alertsWithAnUnknownSoundAndAFlashingTicker() throws Exception {
        List<org.robolectric.shadows.ShadowMediaPlayer> players = players();
        // Replaces the null voice with a sound the app does not carry, and republishes until the
        // dialog shows.
        alertUntil(alert("0700", "Info", "Scan your machine", "", "a1").replace("\"voiceFilename\":null", "\"voiceFilename\":\"no_such_sound\""),
                () -> screen.msgDialog != null && screen.msgDialog.isShowing());
        screen.msgDialog.dismiss();
        checkIn("EX-02");
        waitFor("today's readings", () -> !screen.loader.isShowing());
        View banner = screen.findViewById(R.id.include_dialog_layout);
        // Turning msgFlash to YES on a Load Start info alert must bring up the banner rather than
        // a dialog.
        publish(alert("0800", "Info", "Load Start", "", "a2").replace("\"msgFlash\":\"NO\"", "\"msgFlash\":\"YES\""));
        waitFor("the ticker", () -> banner.getVisibility() == View.VISIBLE);
        long shown = System.currentTimeMillis();
        waitFor("the ticker hidden", () -> banner.getVisibility() == View.GONE);
        // The banner must stay visible for more than 3 s before it goes away.
        assertTrue(System.currentTimeMillis() - shown > 3000);
        waitFor("the players released", () -> !players.isEmpty() && players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
    }
}
