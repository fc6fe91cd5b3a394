/*
 * Robolectric tests that drive the maintenance crew's screens: scheduled and general maintenance,
 * the scan-to-start maintenance screen, breakdown, and the two daily-maintenance (DMS) screens.
 * Each test builds an activity from an Intent carrying "title" and "menutitle", waits for its
 * lists to load, then taps rows and feeds scanned codes. It checks the text shown on screen, the
 * local message-status table, and the rows the server received through the AppTest helpers. Tests
 * don't assume empty server tables: they count rows first and index past that count, or tag their
 * rows with a random activity type.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

/** The maintenance crew's screens (employee 2001). */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest extends AppTest {

    /**
     * Runs before every test. It activates employee 2001 with the MAINTENANCE role and logs in
     * with the same device key. It then marks attendance in shift A on service machine SV-01,
     * which is why later tests expect shift "A", accept SV-01 and see "M-SV-01". Camera and
     * notification permissions are granted app-wide so scanners can open without a prompt; the
     * denial tests revoke them afterwards.
     */
    @Before
    public void fitterOnShift() throws Exception {
        activate("2001", "Suresh Nair", "MAINTENANCE", "5", "DEVICE-KEY-2001");
        loggedIn("DEVICE-KEY-2001");
        attend("2001", "A", "SV-01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
    }

    /**
     * The menutitle picks the kind of maintenance the screen handles and is also the page key
     * later found in MSG_STATUS, as in "Scheduled". The wait needs exactly five machine rows and a
     * non-empty service-machine list, so a test never taps a half-loaded list.
     */
    private MaintenanceGeneralActivity general(String menutitle) {
        Intent i = new Intent(app(), MaintenanceGeneralActivity.class).putExtra("title", "Maintenance").putExtra("menutitle", menutitle);
        MaintenanceGeneralActivity screen = listening(Robolectric.buildActivity(MaintenanceGeneralActivity.class, i).setup());
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        waitFor("the machines", () -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 5 && !screen.getSvarraylist().isEmpty());
        return screen;
    }

    /**
     * A linear search on each row's machine-number text that returns the adapter position, or -1
     * when the machine is absent. Tests use ">= 0" and "< 0" on it to wait for a machine to appear
     * in a list or leave it.
     */
    private static int row(RecyclerView list, String machineNo) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            if (((TextView) InchargeTest.item(list, p).findViewById(R.id.mc_no)).getText().toString().equals(machineNo)) return p;
        }
        return -1;
    }

    /**
     * The broker listener is set up before the screen opens, so the alert published on tapping
     * send is already being collected.
     */
    @Test
    public void callsAMachineIn() throws Exception {
        BlockingQueue<String> broker = new LinkedBlockingQueue<>();
        MqttClient device = listen(broker);
        MaintenanceGeneralActivity screen = general("Scheduled");
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        // Tapping send on the TP-01 row calls the machine in. Success shows "Message sent to:
        // TP-01", enables the tipper-scan button and writes a status mark for shift A, TP-01 and
        // the Scheduled page.
        InchargeTest.item(machines, row(machines, "TP-01")).findViewById(R.id.btnsend).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent to: TP-01"));
        assertTrue(screen.findViewById(R.id.btnScanTipper).isEnabled());
        assertTrue(screen.getDbHelper().isRecordExists("A", "TP-01", "Scheduled"));
        // Waits at most five seconds for the published alert. The client is disconnected before
        // the assertion so the connection is closed whatever the result, and the payload is passed
        // as the failure message.
        String alert = broker.poll(5, TimeUnit.SECONDS);
        device.disconnect();
        assertTrue(alert, alert.contains("\"empDeviceid\":\"DEVICE-KEY-1005\"") && alert.contains("Come for scheduled maintenance"));
    }

    @Test
    public void checksTheServiceMachine() throws Exception {
        checksServiceMachine(general("Scheduled"));
    }

    /**
     * Shared by the general, breakdown and DMS screens through their common FragmentActivity type.
     * An unknown service machine (EX-09) must be refused first. SV-01, the machine attended in the
     * setup, must then turn the machine-number text LawnGreen, so the green colour can only come
     * from the second scan.
     */
    private static void checksServiceMachine(androidx.fragment.app.FragmentActivity screen) throws Exception {
        screen.findViewById(R.id.btnScanServiceMc).performClick();
        scan(screen, "EX-09");
        waitFor("refused", () -> shows(screen, "Invalid Machine..."));
        screen.findViewById(R.id.btnScanServiceMc).performClick();
        scan(screen, "SV-01");
        waitFor("accepted", () -> ((TextView) screen.findViewById(R.id.machineNo)).getCurrentTextColor() == screen.getColor(R.color.LawnGreen));
    }

    @Test
    public void startsAndFinishesAMaintenance() throws Exception {
        // A random six-character suffix makes this run's activity type unique, so the server rows
        // filtered by Activitytype below belong to this test alone.
        String type = "SMNT" + UUID.randomUUID().toString().substring(0, 6);
        MaintenanceGeneralActivity screen = general(type);
        screen.findViewById(R.id.btnScanServiceMc).performClick();
        scan(screen, "SV-01");
        waitFor("the service machine", () -> ((TextView) screen.findViewById(R.id.machineNo)).getCurrentTextColor() == screen.getColor(R.color.LawnGreen));
        // Enabled directly because no call-in was made here; in callsAMachineIn this button
        // becomes enabled only after a successful send.
        screen.findViewById(R.id.btnScanTipper).setEnabled(true);
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, "TP-03");
        // Scanning the tipper starts the maintenance. The wait is for one server row of this run's
        // type, carrying the tipper's guid M-TP-03 and the starter's guid E-2001.
        List<JSONObject> started = serverRows("GBL_MAINTENANCEACTIVITY", r -> type.equals(r.optString("Activitytype")), 1);
        assertEquals("M-TP-03", started.get(0).getString("Machineguid"));
        assertEquals("E-2001", started.get(0).getString("Startedbyguid"));
        RecyclerView finish = screen.findViewById(R.id.recyler);
        waitFor("the finish list", () -> finish.getAdapter() != null && row(finish, "TP-03") >= 0);

        // The first finish tap has no remarks and must be refused with the remarks prompt. The
        // second tap, after the remarks are filled in, shows the info dialog whose OK sends the
        // finish.
        InchargeTest.item(finish, row(finish, "TP-03")).findViewById(R.id.btnSelect).performClick();
        waitFor("remarks required", () -> shows(screen, screen.getString(R.string.remarks)));
        ((TextView) screen.findViewById(R.id.remarks)).setText("Brakes adjusted");
        InchargeTest.item(finish, row(finish, "TP-03")).findViewById(R.id.btnSelect).performClick();
        assertTrue(shows(screen.infodialog.getWindow().getDecorView(), type + " finished for TP-03"));
        screen.infodialog.findViewById(R.id.ok).performClick();
        // The finished row is told apart from the start row by the Finishedremarks field it
        // carries.
        List<JSONObject> finished = serverRows("GBL_MAINTENANCEACTIVITY", r -> type.equals(r.optString("Activitytype")) && r.has("Finishedremarks"), 1);
        assertEquals("Brakes adjusted", finished.get(0).getString("Finishedremarks"));
        // Once finished, TP-03 must drop out of the finish list; the row helper returning -1 ends
        // the wait.
        waitFor("the finish list without it", () -> row(finish, "TP-03") < 0);
    }

    @Test
    public void maintenanceScreenStartsAndFinishesByItsButton() throws Exception {
        // Unlike the general screen, this one starts a maintenance straight from the QR scan.
        // Finishing asks only the want_finish confirmation, with no remarks step.
        String type = "MAINT" + UUID.randomUUID().toString().substring(0, 6);
        Intent i = new Intent(app(), MaintenanceActivity.class).putExtra("title", "Maintenance").putExtra("menutitle", type);
        MaintenanceActivity screen = listening(Robolectric.buildActivity(MaintenanceActivity.class, i).setup());
        screen.findViewById(R.id.btnScannQR).performClick();
        scan(screen, "TP-01");
        // The return value is ignored; the call serves only to wait until the start row has
        // reached the server, so the finish list has something to show.
        serverRows("GBL_MAINTENANCEACTIVITY", r -> type.equals(r.optString("Activitytype")), 1);
        RecyclerView finish = screen.findViewById(R.id.recyler);
        waitFor("the finish list", () -> finish.getAdapter() != null && row(finish, "TP-01") >= 0);
        InchargeTest.item(finish, row(finish, "TP-01")).findViewById(R.id.btnSelect).performClick();
        assertTrue(shows(screen.infodialog.getWindow().getDecorView(), screen.getString(R.string.want_finish)));
        screen.infodialog.findViewById(R.id.ok).performClick();
        // The finish is recognised by the finisher's guid E-2001 on a row of this run's type.
        serverRows("GBL_MAINTENANCEACTIVITY", r -> type.equals(r.optString("Activitytype")) && "E-2001".equals(r.optString("Finishedbyguid")), 1);
        waitFor("the finish list without it", () -> row(finish, "TP-01") < 0);
    }

    /**
     * Same readiness wait as the general screen, with the BreakDown menutitle as the page key.
     */
    private BreakdownMaintenanceActivity breakdown() {
        Intent i = new Intent(app(), BreakdownMaintenanceActivity.class).putExtra("title", "Breakdown").putExtra("menutitle", "BreakDown");
        BreakdownMaintenanceActivity screen = listening(Robolectric.buildActivity(BreakdownMaintenanceActivity.class, i).setup());
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        waitFor("the machines", () -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 5 && !screen.getSvarraylist().isEmpty());
        return screen;
    }

    @Test
    public void breakdownCallsAMachineIn() throws Exception {
        BlockingQueue<String> broker = new LinkedBlockingQueue<>();
        MqttClient device = listen(broker);
        BreakdownMaintenanceActivity screen = breakdown();
        // The message-log row count is taken before the tap, so the row the call adds sits at
        // index "logged" in the list returned below.
        int logged = rows("MESSAGELOG").length();
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        InchargeTest.item(machines, row(machines, "TP-02")).findViewById(R.id.btnsend).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent to: TP-02"));
        assertTrue(screen.getDbHelper().isRecordExists("A", "TP-02", "BreakDown"));
        // Waits for logged + 1 rows and reads the newest, whose message code must be 0904 for a
        // breakdown call.
        assertEquals("0904", serverRows("MESSAGELOG", r -> true, logged + 1).get(logged).getString("msgCode"));
        String alert = broker.poll(5, TimeUnit.SECONDS);
        device.disconnect();
        assertTrue(alert, alert.contains("\"empDeviceid\":\"DEVICE-KEY-1007\"") && alert.contains("Come for breakdown maintenance"));
    }

    @Test
    public void breakdownChecksTheServiceMachine() throws Exception {
        checksServiceMachine(breakdown());
    }

    @Test
    public void breakdownStartsAndFinishesForAScannedTipper() throws Exception {
        BreakdownMaintenanceActivity screen = breakdown();
        // Breakdown start and end are two separate BDMNTACTIVITY rows. Counting first lets the
        // start be read at index "before" and the end at "before + 1".
        int before = rows("BDMNTACTIVITY").length();
        screen.findViewById(R.id.btnScanTipper).performClick();
        // An unknown tipper on this screen gives "Machine TP-99 not found", not the "Invalid
        // Machine..." text of the DMS screens.
        scan(screen, "TP-99");
        waitFor("unknown tipper refused", () -> shows(screen, "Machine TP-99 not found"));
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, "TP-03");
        JSONObject start = serverRows("BDMNTACTIVITY", r -> true, before + 1).get(before);
        assertEquals("Start", start.getString("activityType"));
        assertEquals("M-TP-03", start.getString("machineGuid"));
        RecyclerView finish = screen.findViewById(R.id.recyler);
        // The finish entry is located by the start row's id in the screen's maintenance list
        // rather than by machine number. Its index in that list is then used as the adapter
        // position.
        waitFor("the finish list", () -> finish.getAdapter() != null && screen.getMaintenancemcdata().stream().anyMatch(m -> m.getId().equals(start.optString("id"))));
        int p = screen.getMaintenancemcdata().indexOf(screen.getMaintenancemcdata().stream().filter(m -> m.getId().equals(start.optString("id"))).findFirst().get());

        InchargeTest.item(finish, p).findViewById(R.id.btnSelect).performClick();
        waitFor("remarks required", () -> shows(screen, screen.getString(R.string.remarks)));
        ((TextView) screen.findViewById(R.id.remarks)).setText("Hose replaced");
        InchargeTest.item(finish, p).findViewById(R.id.btnSelect).performClick();
        screen.infodialog.findViewById(R.id.ok).performClick();
        // The end row repeats the start's id and names the machine by number (TP-03) rather than
        // by guid.
        JSONObject end = serverRows("BDMNTACTIVITY", r -> true, before + 2).get(before + 1);
        assertEquals("End", end.getString("activityType"));
        assertEquals(start.getString("id"), end.getString("id"));
        assertEquals("TP-03", end.getString("machineNo"));
        waitFor("the finish list without it", () -> screen.getMaintenancemcdata().stream().noneMatch(m -> m.getId().equals(start.optString("id"))));
    }

    /**
     * Waits only for a non-empty machine list, since how many machines are due for daily
     * maintenance isn't fixed the way the five on the other screens are.
     */
    private DmsNewActivity dms() {
        Intent i = new Intent(app(), DmsNewActivity.class).putExtra("title", "Daily Maintenance").putExtra("menutitle", "DMS");
        DmsNewActivity screen = listening(Robolectric.buildActivity(DmsNewActivity.class, i).setup());
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        waitFor("the machines", () -> machines.getAdapter() != null && machines.getAdapter().getItemCount() > 0 && !screen.getSvarraylist().isEmpty());
        return screen;
    }

    @Test
    public void dmsCallsAMachineDueIn() throws Exception {
        BlockingQueue<String> broker = new LinkedBlockingQueue<>();
        MqttClient device = listen(broker);
        DmsNewActivity screen = dms();
        // Takes the first due machine with a non-empty device key, so the call-in alert has a
        // device to address; get() fails the test if there is none.
        com.norledor.model.MachineDetailsModel due = screen.getMachinedata().stream().filter(m -> !m.getDeviceKey().isEmpty()).findFirst().get();
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        InchargeTest.item(machines, row(machines, due.getMachineNo())).findViewById(R.id.btnsend).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent to: " + due.getMachineNo()));
        String alert = broker.poll(5, TimeUnit.SECONDS);
        device.disconnect();
        assertTrue(alert, alert.contains("\"empDeviceid\":\"" + due.getDeviceKey() + "\"") && alert.contains("Come for daily maintenance"));
    }

    @Test
    public void dmsChecksTheServiceMachine() throws Exception {
        checksServiceMachine(dms());
    }

    /** A tipper still due for DMS today, and not started yet. */
    private static String dueTipper(DmsNewActivity screen) {
        // The finish list must exist first, so that getMaintenancemcdata already holds the
        // maintenances that have been started.
        waitFor("the DMS list", () -> ((RecyclerView) screen.findViewById(R.id.recyler)).getAdapter() != null);
        // Picks the first tipper (number starting "TP-") that is due but has no started
        // maintenance, so this test always starts a fresh one.
        return screen.getMachinedata().stream().map(m -> m.getMachineNo())
                .filter(n -> n.startsWith("TP-") && screen.getMaintenancemcdata().stream().noneMatch(m -> m.getMachineno().equals(n))).findFirst().get();
    }

    @Test
    public void dmsStartsForAScannedTipperAndFinishesWithItsChecklist() throws Exception {
        DmsNewActivity screen = dms();
        String tipper = dueTipper(screen);
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, "TP-99");
        waitFor("unknown tipper refused", () -> shows(screen, "Invalid Machine..."));
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, tipper);
        // An empty Finishedbyguid picks this tipper's still-open DMS start, not a finished one
        // left over from earlier.
        JSONObject started = serverRows("GBL_MAINTENANCEACTIVITY", r -> "DMS".equals(r.optString("Activitytype")) && ("M-" + tipper).equals(r.optString("Machineguid"))
                && r.optString("Finishedbyguid").isEmpty(), 1).get(0);
        RecyclerView finish = screen.findViewById(R.id.recyler);
        waitFor("the DMS list", () -> finish.getAdapter() != null && row(finish, tipper) >= 0);

        // the checklist: Yes to everything, with the mandatory photo
        InchargeTest.item(finish, row(finish, tipper)).findViewById(R.id.btnCheckList).performClick();
        // The driver addresses checklist items by (group, child) position; three items are
        // answered Yes.
        ChecklistFragmentDriver checklist = new ChecklistFragmentDriver(screen);
        checklist.answerYes(0, 0);
        checklist.answerYes(0, 1);
        checklist.answerYes(1, 0);
        checklist.save();
        // The first save is refused with the missing_image toast, because item (1, 0) needs a
        // photo. That item is CL-3, which is later the one carrying the image.
        assertEquals(screen.getString(R.string.missing_image), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        checklist.takePhoto(1, 0);
        checklist.save();
        // After the photo, saving sends one DMSACTIVITY row per answer, linked to the maintenance
        // through Maintenenceguid equal to the start row's Id. Three rows, all "Y", are expected,
        // and the CL-3 row's imageFile text must be over 100 characters.
        List<JSONObject> answers = serverRows("DMSACTIVITY", r -> started.optString("Id").equals(r.optString("Maintenenceguid")), 3);
        assertTrue(answers.stream().allMatch(r -> "Y".equals(r.optString("Checked"))));
        assertTrue(answers.stream().anyMatch(r -> "CL-3".equals(r.optString("Checklistguid")) && r.optString("imageFile").length() > 100));

        waitFor("saved", () -> shows(screen, "Save success"));
        freshSnackbars();
        // finish: remarks first, then the checklist's remarks to confirm
        InchargeTest.item(finish, row(finish, tipper)).findViewById(R.id.btnSelect).performClick();
        waitFor("remarks required", () -> shows(screen, screen.getString(R.string.remarks)));
        ((TextView) screen.findViewById(R.id.remarks)).setText("All checked");
        InchargeTest.item(finish, row(finish, tipper)).findViewById(R.id.btnSelect).performClick();
        waitFor("the checklist remarks", () -> screen.infoscrolldialog.isShowing());
        // The finish dialog lists every checklist item with its answer, one per line. The expected
        // text keeps the double space after "for" exactly as the screen writes it.
        assertTrue(shows(screen.infoscrolldialog.getWindow().getDecorView(), "DMS finished for  " + tipper + "\n Engine oil level: Y\nCoolant level: Y\nTyres and rims: Y\n"));
        screen.infoscrolldialog.findViewById(R.id.ok).performClick();
        // The finish is the same row as the start, found by its Id, now carrying Finisheddatetime
        // and the remarks.
        JSONObject finished = serverRows("GBL_MAINTENANCEACTIVITY", r -> started.optString("Id").equals(r.optString("Id")) && r.has("Finisheddatetime"), 1).get(0);
        assertEquals("All checked", finished.getString("Finishedremarks"));
        waitFor("the DMS list without it", () -> row(finish, tipper) < 0);
    }

    @Test
    public void dmsChecklistWithNoAnswerIsRefused() throws Exception {
        DmsNewActivity screen = dms();
        // A maintenance model built by hand with id "m-none" opens the checklist through the
        // screen's click handler at position 0, without any row in the list.
        com.norledor.model.MaintenanceModel model = new com.norledor.model.MaintenanceModel("m-none", "C-1", "D-1", "M-TP-01", "TP-01", "", "", "", "", "DMS", "", "TIPPER", "FINISH");
        screen.onClick(0, model, screen.findViewById(R.id.recyler));
        // Saving with nothing answered must be refused with "Select atleast one task...".
        new ChecklistFragmentDriver(screen).save();
        waitFor("refused", () -> shows(screen, "Select atleast one task..."));
    }

    @Test
    public void dmsChecklistReopensWithItsSavedPhoto() throws Exception {
        String maintenance = "m-" + UUID.randomUUID();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The server is seeded with a saved DMSACTIVITY answer for CL-3 under a fresh maintenance
        // id. It carries a real 64x48 JPEG, base64-encoded, as its image.
        server("mobiledata/saveimagedata", "{\"value\":[{\"tableName\":\"DMSACTIVITY\",\"Id\":\"" + maintenance + "\",\"Maintenenceguid\":\"" + maintenance
                + "\",\"b4MainSave\":\"proc_dmsactivity_b4_save\",\"afterMainSave\":\"\",\"Checklistguid\":\"CL-3\",\"Checked\":\"Y\",\"imageFile\":\""
                + java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()) + "\"}]}");
        DmsNewActivity screen = dms();
        com.norledor.model.MaintenanceModel model = new com.norledor.model.MaintenanceModel(maintenance, "C-1", "D-1", "M-TP-01", "TP-01", "", "", "", "", "DMS", "", "TIPPER", "FINISH");
        screen.onClick(0, model, screen.findViewById(R.id.recyler));
        ChecklistFragmentDriver checklist = new ChecklistFragmentDriver(screen);
        android.view.View row = checklist.child(1, 0);
        // Reopening the checklist for that id shows the saved photo: the card is visible and the
        // thumbnail has a drawable.
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.card).getVisibility());
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.thumbnail)).getDrawable() != null);
        // shown in the open list, the row with the photo is not bound over and over
        android.widget.ExpandableListView shown = ((com.norledor.fragment.DmsChecklistFragment) screen.getSupportFragmentManager().findFragmentByTag("TAG")).getBinding().expandablelistviewFilter;
        // A one-element array lets the anonymous observer count adapter changes. Expanding the
        // group and idling one second must cause none, so loading the photo does not re-notify the
        // adapter.
        int[] changes = {0};
        shown.getExpandableListAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        shown.expandGroup(1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, changes[0]);
        // saved again, the photo still counts and goes with the answer
        checklist.save();
        serverRows("DMSACTIVITY", r -> maintenance.equals(r.optString("Maintenenceguid")) && "Suresh Nair".equals(r.optString("Username"))
                && r.optString("imageFile").length() > 100, 1);
    }

    @Test
    public void dmsTasksForAScannedTipper() throws Exception {
        // The older DMS screen: a service machine is scanned first (SV-09 refused, SV-01
        // accepted), then a call-in, then the tasks for a scanned tipper.
        DmsActivity screen = listening(Robolectric.buildActivity(DmsActivity.class, new Intent(app(), DmsActivity.class)).setup());
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        waitFor("the lists", () -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 5 && !screen.getSvarraylist().isEmpty());
        screen.findViewById(R.id.btnScan).performClick();
        scan(screen, "SV-09");
        waitFor("refused", () -> shows(screen, "Invalid Machine..."));
        screen.findViewById(R.id.btnScan).performClick();
        scan(screen, "SV-01");
        waitFor("accepted", () -> ((TextView) screen.findViewById(R.id.machineNo)).getCurrentTextColor() == screen.getColor(R.color.LawnGreen));

        // The T_MESSAGEINFO count is taken before the call, so the call's row is read at index
        // "calls" and must carry code 0905.
        int calls = rows("T_MESSAGEINFO").length();
        InchargeTest.item(machines, row(machines, "TP-02")).findViewById(R.id.btnsend).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent to: TP-02"));
        assertEquals("0905", serverRows("T_MESSAGEINFO", r -> true, calls + 1).get(calls).getString("MSGCODE"));

        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, "TP-02");
        RecyclerView tasks = screen.findViewById(R.id.recyclertask);
        // Scanning TP-02 loads three tasks.
        assertEquals(3, tasks.getAdapter().getItemCount());
        // a row bound after another row was made shows its own task, and the other keeps its own
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) tasks.getAdapter();
        // Two holders are created directly, and position 2 is bound before position 0. Each must
        // show its own task text, so binding one row does not overwrite another.
        RecyclerView.ViewHolder first = rows.createViewHolder(tasks, rows.getItemViewType(0)), last = rows.createViewHolder(tasks, rows.getItemViewType(2));
        rows.bindViewHolder(last, 2);
        rows.bindViewHolder(first, 0);
        assertEquals("Check engine oil", ((TextView) first.itemView.findViewById(R.id.content)).getText().toString());
        assertEquals("Check brakes", ((TextView) last.itemView.findViewById(R.id.content)).getText().toString());
        freshSnackbars();
        screen.findViewById(R.id.btnSave).performClick();
        // Saving with no task ticked is refused before anything is sent.
        waitFor("a task first", () -> shows(screen, "Select atleast one task..."));
        int done = rows("T_DMSTASK").length();
        InchargeTest.item(tasks, 0).findViewById(R.id.checkbox).performClick();
        InchargeTest.item(tasks, 2).findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        // Ticking tasks 0 and 2 saves two T_DMSTASK rows in tick order. Each row records the
        // tipper's guid and the service machine scanned at the start.
        List<JSONObject> saved = serverRows("T_DMSTASK", r -> true, done + 2).subList(done, done + 2);
        assertEquals("Check engine oil", saved.get(0).getString("DMSTASKDESC"));
        assertEquals("M-TP-02", saved.get(1).getString("MACHINEGUID"));
        assertEquals("M-SV-01", saved.get(1).getString("SERVICEMACHINEGUID"));

        // the next tipper's save holds its own ticks alone
        waitFor("saved", () -> shows(screen, "Save success"));
        freshSnackbars();
        screen.findViewById(R.id.btnScanTipper).performClick();
        scan(screen, "TP-01");
        InchargeTest.item(tasks, 1).findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        // For TP-01 only task 1 is ticked, so exactly one more row (done + 3 in all) must exist
        // once the save has finished. TP-02's earlier ticks must not be saved again.
        List<JSONObject> all = serverRows("T_DMSTASK", r -> true, done + 3);
        waitFor("saved", () -> shows(screen, "Save success"));
        assertEquals(done + 3, rows("T_DMSTASK").length());
        assertEquals("Check tyre pressure", all.get(done + 2).getString("DMSTASKDESC"));
        assertEquals("M-TP-01", all.get(done + 2).getString("MACHINEGUID"));
    }

    @Test
    public void forgetsCallMarksOlderThanTwoDays() {
        // The mark from long ago is inserted with raw SQL because insertOrUpdateRecord writes only
        // today's date.
        com.norledor.db.DatabaseHandler db = new com.norledor.db.DatabaseHandler(app(), null);
        // a mark from long ago whose dd/MM/yyyy text sorts after the cutoff's, and one from today
        db.getWritableDatabase().execSQL("insert into MSG_STATUS (shift, date, machineno, page) values ('A', '31/01/2020', 'TP-01', 'Scheduled')");
        db.insertOrUpdateRecord("A", "TP-02", "Scheduled");
        // Only the row dated today must survive, so the cutoff has to compare dates by meaning,
        // not the dd/MM/yyyy text.
        db.deleteOldRecords();
        try (android.database.Cursor c = db.getReadableDatabase().rawQuery("select machineno from MSG_STATUS", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("TP-02", c.getString(0));
        }
    }

    /** A machine tapped when the message master holds no message for the screen: nothing is sent, and the loader goes. */
    @Test
    public void aTapWithNoMessageToSendLeavesNoLoader() throws Exception {
        // Saving an empty message master leaves no message for any screen. Each of the three
        // screens must then show its loader on a send tap and hide it again.
        new com.norledor.db.DatabaseHandler(app(), null).saveMasterData("MSGMAST", "[]", "test");
        BreakdownMaintenanceActivity breakdown = breakdown();
        RecyclerView machines = breakdown.findViewById(R.id.recyclerview);
        InchargeTest.item(machines, row(machines, "TP-02")).findViewById(R.id.btnsend).performClick();
        assertTrue(breakdown.loaderNotCancellable.isShowing());
        waitFor("the breakdown loader gone", () -> !breakdown.loaderNotCancellable.isShowing());

        DmsNewActivity dmsNew = dms();
        RecyclerView due = dmsNew.findViewById(R.id.recyclerview);
        InchargeTest.item(due, 0).findViewById(R.id.btnsend).performClick();
        assertTrue(dmsNew.loaderNotCancellable.isShowing());
        waitFor("the DMS loader gone", () -> !dmsNew.loaderNotCancellable.isShowing());

        // The older DMS screen needs its service machine scanned before a call, and its loader is
        // a separate field named loader.
        DmsActivity dms = listening(Robolectric.buildActivity(DmsActivity.class, new Intent(app(), DmsActivity.class)).setup());
        RecyclerView tippers = dms.findViewById(R.id.recyclerview);
        waitFor("the lists", () -> tippers.getAdapter() != null && tippers.getAdapter().getItemCount() == 5 && !dms.getSvarraylist().isEmpty());
        dms.findViewById(R.id.btnScan).performClick();
        scan(dms, "SV-01");
        InchargeTest.item(tippers, row(tippers, "TP-02")).findViewById(R.id.btnsend).performClick();
        waitFor("the task loader gone", () -> !dms.loader.isShowing());
    }

    /** Without the camera no scanner opens; a notification permission denied once is asked for again. */
    @Test
    public void deniedPermissionsOpenNoScannerAndAreAskedAgain() {
        // Denies both permissions and makes the system ask to show a rationale for notifications,
        // so each screen's request can be checked.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // For each screen, creation must request notification permission first. A scan tap must
        // then request the camera. A camera denial under request code 1 must leave no scanner
        // fragment open.
        for (Class<? extends DrawerActivity> kind : List.of(BreakdownMaintenanceActivity.class, DmsActivity.class, DmsNewActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends DrawerActivity> c =
                    Robolectric.buildActivity(kind, new Intent(app(), kind).putExtra("title", "Daily Maintenance").putExtra("menutitle", "DMS")).setup();
            DrawerActivity screen = listening(c);
            assertEquals(kind.getSimpleName(), Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            screen.findViewById(R.id.btnScanTipper).performClick();
            assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(kind.getSimpleName(), screen.getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof com.norledor.swtsrishti.fragment.ScanQRDialogFragment));
            // Each screen is torn down before the next kind is built, so the next request read
            // from the shadow belongs to that screen.
            c.pause().stop().destroy();
        }
    }

    /**
     * Builds a checklist item with a fixed company, type and machine kind, varying only group,
     * guid, name, checked state and mandatory flag.
     */
    private static com.norledor.model.DmsCheckListRadioModel item(String group, String guid, String name, String checked, String mandatory) {
        return new com.norledor.model.DmsCheckListRadioModel("C-1", "T-TIP", group, guid, name, "TIPPER", "1", checked, "", null, "", mandatory, "");
    }

    @Test
    public void dmsChecklistAnswersGoToTheirOwnItems() throws Exception {
        DmsNewActivity screen = dms();
        android.widget.ExpandableListView parent = new android.widget.ExpandableListView(screen);
        // Both groups hold an item named "Level" with different guids (CL-1 and CL-9), so an
        // answer keyed by name alone would land on the wrong item.
        List<com.norledor.model.FilterHeader> headers = new java.util.ArrayList<>(List.of(new com.norledor.model.FilterHeader("Engine"), new com.norledor.model.FilterHeader("Body")));
        java.util.HashMap<String, List<com.norledor.model.DmsCheckListRadioModel>> children = new java.util.HashMap<>();
        children.put("Engine", List.of(item("Engine", "CL-1", "Level", "N", "N")));
        children.put("Body", List.of(item("Body", "CL-9", "Level", "N", "N"), item("Body", "CL-8", "Rims", "", "N")));
        // The answers live in one shared list that both adapters write to; it is cleared so
        // answers from earlier tests don't leak in.
        List<com.norledor.model.DmsCheckListRadioModel> answers = com.norledor.util.CommonFunction.INSTANCE.getListOfDmsFilters();
        answers.clear();
        answers.add(item("Engine", "CL-1", "Level", "N", ""));
        answers.add(item("Body", "CL-9", "Level", "N", ""));
        // two checklists of one name: Yes goes to the one answered, and a long press clears that one alone
        com.norledor.adapter.DmsFinishExpandableRadioAdapter radio = new com.norledor.adapter.DmsFinishExpandableRadioAdapter(screen, headers, children, (g, c, v) -> { });
        java.util.function.Supplier<String> given = () -> answers.stream().map(a -> a.getChecklistguid() + " " + a.getCheckedYN()).collect(java.util.stream.Collectors.joining(", "));
        // Tapping the checkbox of group 1, child 0 sets CL-9 to Y and leaves CL-1's N alone,
        // giving "CL-1 N, CL-9 Y". The long press then marks CL-9 alone as X.
        radio.getChildView(1, 0, false, null, parent).findViewById(R.id.filterNameCheckBox).performClick();
        StringBuilder seen = new StringBuilder(given.get());
        radio.getChildView(1, 0, false, null, parent).findViewById(R.id.childrel).performLongClick();
        seen.append(" | ").append(given.get());

        // the yes/no list: Yes given twice is one answer, No takes it back, and a reused row shows its own answer
        answers.clear();
        // The yes/no adapter starts from an empty answer list. Yes, No, Yes leaves the single
        // answer "CL-9 Y", and a final No removes it, which gives the empty segment before
        // "black".
        com.norledor.adapter.DmsFinishExpandableAdapter yesNo = new com.norledor.adapter.DmsFinishExpandableAdapter(screen, headers, children);
        android.view.View row = yesNo.getChildView(1, 0, false, null, parent);
        for (int id : new int[] {R.id.yes, R.id.no, R.id.yes}) row.findViewById(id).performClick();
        seen.append(" | ").append(given.get());
        row.findViewById(R.id.no).performClick();
        seen.append(" | ").append(given.get()).append(" black ");
        // With no answers left, the Body group header is shown in black.
        seen.append(screen.getColor(R.color.black) == ((TextView) yesNo.getGroupView(1, true, null, parent).findViewById(R.id.lblListHeader)).getCurrentTextColor());
        // The row view is reused for child (1, 1), CL-8, whose checked value is empty. The radio
        // group must then show nothing checked (-1) rather than CL-9's answer.
        yesNo.getChildView(1, 1, false, row, parent);
        seen.append(" | ").append(((android.widget.RadioGroup) row.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertEquals("CL-1 N, CL-9 Y | CL-1 N, CL-9 X | CL-9 Y |  black true | -1", seen.toString());
    }

    /**
     * Pending transactions are run at once so the checklist fragment can be found by its "TAG" tag
     * as soon as the click returns.
     */
    private static com.norledor.fragment.DmsChecklistFragment openChecklist(DmsNewActivity screen) {
        com.norledor.model.MaintenanceModel model = new com.norledor.model.MaintenanceModel("m-none", "C-1", "D-1", "M-TP-01", "TP-01", "", "", "", "", "DMS", "", "TIPPER", "FINISH");
        screen.onClick(0, model, screen.findViewById(R.id.recyler));
        screen.getSupportFragmentManager().executePendingTransactions();
        return (com.norledor.fragment.DmsChecklistFragment) screen.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    @Test
    public void dmsChecklistClosedBeforeItsItemsArrive() throws Exception {
        DmsNewActivity screen = dms();
        com.norledor.fragment.DmsChecklistFragment checklist = openChecklist(screen);
        // Cancelling closes the checklist before its items arrive. The loader must still be hidden
        // when the items' answer comes back.
        checklist.getBinding().btnCancel.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        waitFor("the items' answer", () -> !checklist.loader.isShowing());
    }

    @Test
    public void dmsChecklistPhotoThatCannotBeCopiedLeavesNoLoaderUp() throws Exception {
        // a file where the app's folder in Downloads goes: the copy of the photo cannot be written
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        // A plain file named SrishtiApplication is created where the app expects its folder in
        // Downloads.
        downloads.mkdirs();
        assertTrue(new java.io.File(downloads, "SrishtiApplication").createNewFile());
        DmsNewActivity screen = dms();
        com.norledor.fragment.DmsChecklistFragment fragment = openChecklist(screen);
        ChecklistFragmentDriver checklist = new ChecklistFragmentDriver(screen);
        checklist.answerYes(1, 0);
        // Picking an image launches a capture request and creates a JPEG_ file in the app's
        // external files folder. The test writes a real JPEG into that file before returning
        // RESULT_OK.
        checklist.child(1, 0).findViewById(R.id.pickimage).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        java.io.File photo = java.util.Arrays.stream(screen.getExternalFilesDir(null).listFiles((d, name) -> name.startsWith("JPEG_"))).findFirst().get();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 24, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent());
        // The loader shows while the photo is handled and must go away even though the copy fails.
        assertTrue(fragment.loaderDialogNotCancellable.isShowing());
        waitFor("the photo handled", () -> !fragment.loaderDialogNotCancellable.isShowing());
    }

    @Test
    public void aCallWithNoMessageForTheMenuLetsTheScreenGo() {
        // Tapping send under the "Inspection" menutitle must still hide the loader once the tap
        // has been handled.
        MaintenanceGeneralActivity screen = general("Inspection");
        RecyclerView machines = screen.findViewById(R.id.recyclerview);
        InchargeTest.item(machines, row(machines, "TP-01")).findViewById(R.id.btnsend).performClick();
        assertTrue(screen.loaderNotCancellable.isShowing());
        waitFor("the loader gone", () -> !screen.loaderNotCancellable.isShowing());
    }

    /** Two alerts in one payload: each shown and sounded once, an unknown sound plays nothing, each player is released. */
    @Test
    public void eachAlertOfAPayloadOnce() throws Exception {
        // The media-player shadows are collected before the screen opens, so every player the
        // alerts create can be checked afterwards.
        List<org.robolectric.shadows.ShadowMediaPlayer> players = players();
        MaintenanceGeneralActivity screen = general("Scheduled");
        String entry = "{\"empDeviceid\":\"DEVICE-KEY-2001\",\"msgCode\":\"0601\",\"msgNature\":\"%s\",\"voiceFilename\":\"%s\",\"MsgBody\":\"%s\","
                + "\"msgFlash\":\"N\",\"msgResType\":\"Ok\",\"msgDesc\":\"\",\"msgId\":\"1\"}";
        // A ping is republished until a message dialog shows, which proves the screen's
        // subscription is live before the real payload goes out. The inner wait also ends at
        // random about one check in fifty so the loop can publish again. The loop stops after ten
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!(screen.msgDialog != null && screen.msgDialog.isShowing()) && System.currentTimeMillis() < end) {
            publish("[" + String.format(entry, "Warning", "msg_test", "Ping") + "]");
            waitFor("a moment", () -> (screen.msgDialog != null && screen.msgDialog.isShowing()) || Math.random() < 0.02);
        }
        screen.msgDialog.dismiss();
        // One payload holds two alerts. The second names a sound that doesn't exist and ends up in
        // the dialog on top.
        publish("[" + String.format(entry, "Warning", "rain_start", "Rain expected") + "," + String.format(entry, "Warning", "no_such_sound", "Blasting at 14:00") + "]");
        waitFor("the dialogs", () -> screen.msgDialog != null && screen.msgDialog.isShowing() && shows(screen.msgDialog.getWindow().getDecorView(), "Blasting"));
        // Exactly one showing dialog belonging to this screen carries "Rain expected", so the
        // first alert is shown once and not repeated.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen && d.isShowing() && shows(d.getWindow().getDecorView(), "Rain expected")).count());
        // No player was given resource id 0, so the unknown sound played nothing. The rain_start
        // players must reach END, meaning each was released.
        assertTrue(players.stream().noneMatch(p -> p.getSourceResId() == 0));
        waitFor("the players released", () -> players.stream().filter(p -> p.getSourceResId() == R.raw.rain_start)
                .allMatch(p -> p.getState() == org.robolectric.shadows.ShadowMediaPlayer.State.END));
    }

    @Test
    public void aDeniedCameraOpensNoScanner() {
        // Only the camera is denied; the notification permission granted in the setup stays.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Intent i = new Intent(app(), MaintenanceActivity.class).putExtra("title", "Maintenance").putExtra("menutitle", "MAINT");
        MaintenanceActivity maintenance = listening(Robolectric.buildActivity(MaintenanceActivity.class, i).setup());
        maintenance.findViewById(R.id.btnScannQR).performClick();
        maintenance.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        MaintenanceGeneralActivity general = general("Scheduled");
        general.findViewById(R.id.btnScanTipper).setEnabled(true);
        general.findViewById(R.id.btnScanTipper).performClick();
        general.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Neither screen may have added its scanner dialog, looked up by the "FragmentDialog" tag,
        // after the camera denial.
        assertTrue(maintenance.getSupportFragmentManager().findFragmentByTag("FragmentDialog") == null);
        assertTrue(general.getSupportFragmentManager().findFragmentByTag("FragmentDialog") == null);
    }
}
