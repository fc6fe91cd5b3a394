/*
 * Robolectric tests that drive the incharge's screens, with employee 1002 on shift A, through
 * seeded server rows. The screens covered are the availability board, release of finished
 * maintenance, the demo release list, re-scheduling an employee to a machine, the production view,
 * the message tabs and the screen clocks. Each test saves rows with server("dataservice/savedata",
 * ...) and builds an activity from open(...). It waits for a list or label to fill, taps rows and
 * dialog buttons, then checks the rows serverRows finds afterwards. The row helpers bind
 * RecyclerView rows straight through the adapter, so they read any position without a layout pass.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.norledor.fragment.MessageDialogFragment;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The incharge's screens (employee 1002). */
@RunWith(RobolectricTestRunner.class)
public class InchargeTest extends AppTest {

    /**
     * Runs before every test in this order: activation of 1002 with its device key, login with
     * that same key, and attendance on shift A with an empty third argument. The notification
     * permission is then granted, so screens that check it find it held.
     */
    @Before
    public void inchargeOnShift() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        loggedIn("DEVICE-KEY-1002");
        attend("1002", "A", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Builds the launching intent carrying the title and menutitle extras every test passes, e.g.
     * open(DemoActivity.class, "Release", "SMNT").
     */
    private static Intent open(Class<?> screen, String title, String menutitle) {
        return new Intent(app(), screen).putExtra("title", title).putExtra("menutitle", menutitle);
    }

    /**
     * Flattens the adapter, not the views, so collapsed groups count too. Each group is followed
     * by its children, and every entry ends with '|'. With the two groups here it reads like
     * "EXCAVATOR (2)|child|...|child|", and a test can search one string for a heading or a
     * machine line.
     */
    private static String groupText(ExpandableListView list) {
        StringBuilder b = new StringBuilder();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            b.append(list.getExpandableListAdapter().getGroup(g)).append('|');
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) b.append(list.getExpandableListAdapter().getChild(g, c)).append('|');
        }
        return b.toString();
    }

    @Test
    public void availabilityBoardShowsTheMachinesLiveState() throws Exception {
        ExcavatorTipperAvailabilityActivity board = listening(Robolectric.buildActivity(ExcavatorTipperAvailabilityActivity.class, open(ExcavatorTipperAvailabilityActivity.class, "Availability", "AVAIL")).setup());
        ExpandableListView list = board.findViewById(R.id.expandablelistview);
        waitFor("the board", () -> list.getExpandableListAdapter() != null);
        // Two kinds of machine on the board give two groups, and each heading carries its machine
        // count.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(groupText(list), groupText(list).contains("EXCAVATOR (2)"));
        // every machine of a kind under its heading, a line each
        String excavators = list.getExpandableListAdapter().getChild(0, 0).toString();
        // Machines of a kind share one child text, joined by a blank line. Each line starts
        // "machine - operator - " and the state text that follows is not pinned here.
        assertTrue(excavators, excavators.contains("EX-01 - Ravi Kumar - ") && excavators.contains("\n\nEX-02 - Kiran Patil - "));
        String tippers = list.getExpandableListAdapter().getChild(1, 0).toString();
        // A machine with no operator shows "No operator" in the operator slot.
        assertTrue(tippers, tippers.contains("TP-01 - Vijay Singh - ") && tippers.contains("\n\nTP-02 - Ramesh Yadav - ") && tippers.contains("\n\nTP-03 - No operator - "));

        // TP-03 starts work; the board shows it at its next minute
        String shift = "T" + UUID.randomUUID().toString().substring(0, 8);
        // Today's date from getCurrDate, an Opening_Hmr of 301 and an empty Closing_Hmr make an
        // open reading for TP-03. After the next refresh the board must show that machine as
        // Working.
        server("dataservice/savedata", "{\"value\":[{\"tableName\":\"GBL_MACHINEKMRHMR\",\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"Id\":\"\",\"Machineguid\":\"M-TP-03\",\"Machineno\":\"TP-03\",\"Transactiondate\":\""
                + com.norledor.global.GetDeviceInfo.INSTANCE.getCurrDate() + "\",\"Shift\":\"" + shift + "\",\"Opening_Hmr\":\"301\",\"Closing_Hmr\":\"\",\"Operationmode\":\"A\"}]}");
        // Advancing the main looper a full minute lets the board's timed refresh run. Without it
        // the board keeps what it loaded at setup and the wait below times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor("the refreshed board", () -> groupText(list).contains("\n\nTP-03 - No operator - Working"));
        // A manual refresh must restamp the date label with the lastupdated string at its start.
        board.findViewById(R.id.btnrefresh).performClick();
        assertTrue(((TextView) board.findViewById(R.id.tvCurrentdate)).getText().toString().startsWith(board.getString(R.string.lastupdated)));
    }

    @Test
    public void releasesAMachineForOperations() throws Exception {
        // A finished maintenance on TP-02, started and finished by E-2001, with an empty
        // Approvedbyguid, so it waits for an incharge's release.
        String id = finished("{\"value\":[{\"tableName\":\"GBL_MAINTENANCEACTIVITY\",\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"Id\":\"\",\"Operationmode\":\"A\",\"Companyguid\":\"C-1\",\"Divisionguid\":\"D-1\",\"Machineguid\":\"M-TP-02\",\"Machineno\":\"TP-02\",\"Activitytype\":\"SMNT\",\"Startedbyguid\":\"E-2001\",\"Finishedbyguid\":\"E-2001\",\"Approvedbyguid\":\"\"}]}");
        ExcavatorTipperAvailabilityActivity board = listening(Robolectric.buildActivity(ExcavatorTipperAvailabilityActivity.class, open(ExcavatorTipperAvailabilityActivity.class, "Availability", "AVAIL")).setup());
        RecyclerView releases = board.findViewById(R.id.finishrecyclerview);
        waitFor("the release list", () -> releases.getAdapter() != null && row(releases, id) >= 0);
        // Clicks the button on a freshly bound row view; the click reaches whatever listener
        // binding set on it.
        item(releases, row(releases, id)).findViewById(R.id.btnFinist).performClick();
        // The board asks for confirmation, naming the machine, before anything is saved.
        assertTrue(shows(board.infodialog.getWindow().getDecorView(), "Release TP-02 for operations ?"));
        board.infodialog.findViewById(R.id.ok).performClick();
        // Once released, the row drops out of the list; row returns -1 when no row carries the Id.
        waitFor("the release", () -> row(releases, id) < 0);
        List<JSONObject> released = serverRows("GBL_MAINTENANCEACTIVITY", r -> id.equals(r.optString("Id")), 1);
        // The approver saved is the logged-in incharge, E-1002.
        assertEquals("E-1002", released.get(0).getString("Approvedbyguid"));
    }

    /** A row of a list as the user sees it: its view, bound to the row's data. */
    @SuppressWarnings("unchecked")
    static View item(RecyclerView list, int position) {
        // Creates a new holder and binds it rather than finding an attached child, so any position
        // can be read before or without layout. The view returned has no parent in the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A maintenance the server holds as finished, waiting for release: its Id. */
    private static String finished(String json) throws Exception {
        // The request sends an empty Id; the reply is a JSON array, and its first row carries the
        // Id the server gave the saved row, which the tests then search the lists for.
        return new org.json.JSONArray(server("dataservice/savedata", json)).getJSONObject(0).getString("Id");
    }

    /**
     * Binds each position in turn through item and compares the R.id.id label with the Id. It
     * returns the first match, or -1 on no match or an empty list. The waits use this both to see
     * a row arrive and to see it leave.
     */
    private static int row(RecyclerView list, String finished) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            if (((TextView) item(list, p).findViewById(R.id.id)).getText().toString().equals(finished)) return p;
        }
        return -1;
    }

    @Test
    public void demoScreenSavesTheTappedRow() throws Exception {
        // Same kind of finished maintenance as above, on TP-03.
        String id = finished("{\"value\":[{\"tableName\":\"GBL_MAINTENANCEACTIVITY\",\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"Id\":\"\",\"Operationmode\":\"A\",\"Companyguid\":\"C-1\",\"Divisionguid\":\"D-1\",\"Machineguid\":\"M-TP-03\",\"Machineno\":\"TP-03\",\"Activitytype\":\"SMNT\",\"Startedbyguid\":\"E-2001\",\"Finishedbyguid\":\"E-2001\",\"Approvedbyguid\":\"\"}]}");
        DemoActivity demo = listening(Robolectric.buildActivity(DemoActivity.class, open(DemoActivity.class, "Release", "SMNT")).setup());
        RecyclerView releases = demo.findViewById(R.id.finishrecyclerview);
        waitFor("the list", () -> releases.getAdapter() != null && row(releases, id) >= 0);
        // Unlike the board, the tap here goes with no confirmation dialog. The check below expects
        // the tap alone to rewrite Finishedbyguid from E-2001 to E-1002.
        item(releases, row(releases, id)).findViewById(R.id.btnFinist).performClick();
        serverRows("GBL_MAINTENANCEACTIVITY", r -> id.equals(r.optString("Id")) && "E-1002".equals(r.optString("Finishedbyguid")), 1);
    }

    @Test
    public void reschedulesAnEmployeeToAMachine() throws Exception {
        MachineReScheduleActivity screen = reschedule();
        AutoCompleteTextView name = screen.findViewById(R.id.txtEmpName);
        RecyclerView machines = screen.findViewById(R.id.recyclerViewMcList);

        pick(name, "1005");   // a tipper operator: the tippers
        // Three tippers are listed for a tipper operator.
        waitFor("the tippers", () -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 3);
        pick(name, "1006");   // an excavator operator: only the excavators
        // Picking another employee replaces the list rather than adding to it: two machines now.
        waitFor("the excavators", () -> machines.getAdapter().getItemCount() == 2);

        // Position 1 of the excavator list is EX-02, as the dialog text then confirms.
        item(machines, 1).findViewById(R.id.btnSelect).performClick();
        assertTrue(shows(screen.infodialog.getWindow().getDecorView(), "Want to assign EX-02 ?"));
        screen.infodialog.findViewById(R.id.ok).performClick();
        // The assignment lands as a tagging row pairing employee code 1006 with machine EX-02.
        serverRows("GBL_MANMACHINETAGGINGRES", r -> "1006".equals(r.optString("Employeecode")) && "EX-02".equals(r.optString("Machineno")), 1);
    }

    /** The re-schedule screen, its name field touched: the shift's employees load. */
    private MachineReScheduleActivity reschedule() {
        MachineReScheduleActivity screen = listening(Robolectric.buildActivity(MachineReScheduleActivity.class, open(MachineReScheduleActivity.class, "Re-schedule", "RESCHEDULE")).setup());
        AutoCompleteTextView name = screen.findViewById(R.id.txtEmpName);
        // The employee list is fetched on touch, not on open, so the field must be touched before
        // anything is picked.
        touch(name);
        // At least one suggestion must be loaded before pick can match a code.
        waitFor("the shift's employees", () -> name.getAdapter() != null && name.getAdapter().getCount() > 0);
        return screen;
    }

    private static void touch(android.view.View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Sends only ACTION_DOWN at (1,1) with no matching up event: enough for a listener that
        // reacts to the press, though it is not a full click.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** The user types and taps the employee's suggestion. */
    private static void pick(AutoCompleteTextView name, String code) {
        name.setText(code);
        // No dropdown is shown in the test, so a throwaway ListView over the same adapter serves
        // as the parent argument the listener receives.
        ListView suggestions = new ListView(name.getContext());
        suggestions.setAdapter(name.getAdapter());
        for (int p = 0; p < name.getAdapter().getCount(); p++) {
            // Suggestions end with the employee code, so "1005" matches the first suggestion
            // ending in it.
            if (name.getAdapter().getItem(p).toString().endsWith(code)) {
                // Calls the field's item-click listener directly with position p and id p, as a
                // tap on that suggestion would.
                name.getOnItemClickListener().onItemClick(suggestions, null, p, p);
                return;
            }
        }
        // Fails the test when no suggestion ends with the code.
        throw new AssertionError("no employee " + code);
    }

    @Test
    public void viewsTheLastProduction() throws Exception {
        // Employee 1006 is activated and marked present on EX-02, replacing 1002's activation from
        // setup for this test.
        activate("1006", "Kiran Patil", "EXCAVATOR", "3", "DEVICE-KEY-1006");
        attend("1006", "A", "EX-02");
        String shift = "T" + UUID.randomUUID().toString().substring(0, 8);
        // A closed reading for EX-02 with HMR 900 to 908 and KMR 0 to 0, under a shift name unique
        // to this run.
        server("dataservice/savedata", "{\"value\":[{\"tableName\":\"GBL_MACHINEKMRHMR\",\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"Id\":\"\",\"Employeeguid\":\"E-1006\",\"Machineguid\":\"M-EX-02\",\"Machineno\":\"EX-02\",\"Transactiondate\":\"01/12/2026\",\"Shift\":\""
                + shift + "\",\"Opening_Hmr\":\"900\",\"Closing_Hmr\":\"908\",\"Opening_Kmr\":\"0\",\"Closing_Kmr\":\"0\",\"Operationmode\":\"A\"}]}");
        ViewProductionActivity screen = listening(Robolectric.buildActivity(ViewProductionActivity.class, open(ViewProductionActivity.class, "View Production", "PRODUCTION")).setup());
        // Waiting on the unique shift name proves the screen shows this row and not an older one.
        waitFor("the last row", () -> shift.equals(((TextView) screen.findViewById(R.id.txtShift)).getText().toString()));
        assertEquals("900", ((TextView) screen.findViewById(R.id.txtStartHMR)).getText().toString());
        assertEquals("908", ((TextView) screen.findViewById(R.id.txtEndHMR)).getText().toString());
        // Loading the screen also leaves the company guid set in CommonFunction.
        assertEquals("C-1", com.norledor.util.CommonFunction.INSTANCE.getCompanyguid());
    }

    @Test
    public void messageTabsOpenTheDialogOnALongPress() {
        // Built without extras and without listening, unlike the other screens here.
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals("Schedule Message", pager.getAdapter().getPageTitle(0));
        assertEquals("Non Schedule Message", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        // Idling after the page switch lets the pager create and attach the second tab's fragment
        // before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment tab = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.norledor.fragment.UnscheduleFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.schedule_recycler);
        // The non-schedule tab lists four messages.
        assertEquals(4, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only finds holders of a laid-out list, so the list is
        // measured and laid out at 480×800 first; item() would give an unattached view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A long press on the fourth row must open the message dialog, which is added under the
        // tag "TAG".
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("TAG") instanceof MessageDialogFragment);
    }

    /** The screen's clock stops with the screen. */
    @Test
    public void closedScreensStopTheirClocks() {
        // Both screens are opened with the same extras and checked one after the other; the
        // assertion message names the class that failed.
        for (Class<? extends DrawerActivity> c : List.of(DemoActivity.class, MachineReScheduleActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends DrawerActivity> screen = Robolectric.buildActivity(c, open(c, "Release", "SMNT")).setup();
            TextView clock = screen.get().findViewById(R.id.tvCurrentdate);
            screen.pause().stop().destroy();
            // The label is overwritten only after destroy. If the clock still ticked, the two idle
            // seconds below would put a time back over "-".
            clock.setText("-");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(c.getSimpleName(), "-", clock.getText().toString());
        }
    }

    /** Offline, the re-schedule screen says so and takes its loader down. */
    @Test
    public void rescheduleOfflineClearsTheLoader() throws Exception {
        MachineReScheduleActivity screen = reschedule();
        AutoCompleteTextView name = screen.findViewById(R.id.txtEmpName);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Makes the active network a disconnected Wi-Fi connection. The employee list has already
        // loaded online through reschedule(), so only the fetch that pick starts meets the lost
        // network.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));

        pick(name, "1005");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The loader must be dismissed, not left spinning, after the failed fetch.
        assertFalse(screen.loader.isShowing());
        assertTrue(shows(screen, "Check internet connection..."));
        // A second touch offline, the path that fetches employees, must also leave no loader
        // showing.
        touch(name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(screen.loader.isShowing());
    }
}
