/*
 * Robolectric tests that drive MaintenanceActivity's drawer, HomeActivity's grid, the bottom
 * sheet's employee card and the START/STOP cycle of EndlessService. Each test begins with employee
 * 1002 activated and logged in. Screens are built with buildActivity(...).setup(). A tap's effect
 * is read back from Robolectric's shadows as the next started activity or service, and each such
 * read takes the oldest intent not yet read. Robolectric does not run services by itself, so the
 * tests build EndlessService from the queued intent and deliver each command to it themselves.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norledor.background_task.EndlessService;
import com.norledor.background_task.ServiceState;
import com.norledor.background_task.ServiceTrackerKt;
import com.norledor.fragment.BottomDialogFragment;
import java.lang.reflect.Method;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer, logout, the home grid, the employee card and the background service. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

    /**
     * activate must come before loggedIn, and both use the same device key. Robolectric denies
     * runtime permissions until they are granted, so POST_NOTIFICATIONS is granted here for the
     * notification checks.
     */
    @Before
    public void loggedInIncharge() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        loggedIn("DEVICE-KEY-1002");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Builds a fresh MaintenanceActivity on each call with the drawer's "SMNT" menutitle, so a
     * test that calls it twice gets two separate screens.
     */
    private MaintenanceActivity screen() {
        Intent i = new Intent(app(), MaintenanceActivity.class).putExtra("title", "Maintenance").putExtra("menutitle", "SMNT");
        return listening(Robolectric.buildActivity(MaintenanceActivity.class, i).setup());
    }

    /**
     * Inflates each row with no convertView, matches the menuItem text exactly and clicks that row
     * with its position as both position and id. A title that is not found fails with the title in
     * the message rather than with a NullPointerException. The clicked view is a fresh inflation,
     * not a view attached to the list.
     */
    static View row(ListView list, String title) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View v = list.getAdapter().getView(p, null, list);
            if (((TextView) v.findViewById(R.id.menuItem)).getText().toString().equals(title)) {
                list.performItemClick(v, p, p);
                return v;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void drawerOpensTheTappedRowsScreen() {
        MaintenanceActivity a = screen();
        ListView list = a.findViewById(R.id.left_drawer);
        // Seven rows is the full menu this INCHARGE login receives.
        assertEquals(7, list.getAdapter().getCount());
        View home = row(list, "Home");
        // Character.toChars turns code point 0xf015 into its one-char String, which the row's icon
        // TextView must hold.
        assertEquals(new String(Character.toChars(0xf015)), ((TextView) home.findViewById(R.id.menuItemIcon)).getText().toString());
        // Runs the main-looper tasks due within the next 200 ms, so any navigation the click
        // posted has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("title"));
        assertEquals("HOME", next.getStringExtra("menutitle"));
        // The drawer screen finishes itself once it has started the next one.
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerOpensTheReleaseScreenAndTheMessageTabs() {
        row(screen().findViewById(R.id.left_drawer), "Release");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Reads from the application's shadow rather than the activity's, because the screen that
        // started DemoActivity is not held in a variable.
        Intent release = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DemoActivity demo = listening(Robolectric.buildActivity(DemoActivity.class, release).setup());
        assertEquals("Release", ((TextView) demo.findViewById(R.id.tvTitle)).getText().toString());
        // The new screen keeps the caller's "SMNT" menutitle, while its title comes from the
        // tapped row.
        assertEquals("SMNT", demo.menutitle);

        row(screen().findViewById(R.id.left_drawer), "Messages");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent messages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageActivity tabs = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) tabs.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void screenRunsTheBackgroundService() {
        MaintenanceActivity a = screen();
        // Building the screen queues the service start, and the test only checks its "START"
        // action.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("START", start.getAction());
        // the device runs the service it was asked to start
        EndlessService service = Robolectric.buildService(EndlessService.class, start).create().startCommand(0, 1).get();
        assertEquals(ServiceState.STARTED, ServiceTrackerKt.getServiceState(a));
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached());
        NotificationManager nm = (NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, which is the foreground one checked just above.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void logoutStopsTheServiceAndSavesTheAudit() throws Exception {
        MaintenanceActivity a = screen();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        EndlessService service = Robolectric.buildService(EndlessService.class, start).create().startCommand(0, 1).get();
        // The audit count is taken before logout, so the wait below looks for exactly one new row.
        int audits = rows("GBL_MOBILELOGIN_AUDIT").length();

        row(a.findViewById(R.id.left_drawer), "Logout");
        assertTrue(shows(a.infodialog.getWindow().getDecorView(), "Want to logout?"));
        a.infodialog.findViewById(R.id.ok).performClick();
        // Confirming logout queues a "STOP" intent, which the test delivers to the running service
        // with start id 2.
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("STOP", stop.getAction());
        service.onStartCommand(stop, 0, 2);
        assertEquals(ServiceState.STOPPED, ServiceTrackerKt.getServiceState(a));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The lambda cannot throw a checked exception, so a failing rows() is rethrown unchecked.
        // The audit row is written off the test thread, so its appearance is polled for.
        waitFor("the audit row", () -> {
            try {
                return rows("GBL_MOBILELOGIN_AUDIT").length() == audits + 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JSONArray all = rows("GBL_MOBILELOGIN_AUDIT");
        // The newest audit row is taken to be the last one in the array.
        JSONObject audit = all.getJSONObject(all.length() - 1);
        assertEquals("OUT", audit.getString("Loginout"));
        assertEquals("1002", audit.getString("Employeecode"));
    }

    @Test
    public void homeGridOpensTheRowsScreen() {
        Intent i = new Intent(app(), HomeActivity.class);
        // HomeActivity is built with no extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        GridView grid = home.findViewById(R.id.mainGrid);
        assertEquals(5, grid.getAdapter().getCount());
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("Availability", ((TextView) card.findViewById(R.id.menuText)).getText().toString());
        // The click goes to the card's materialCardView child, not to the inflated root.
        card.findViewById(R.id.materialCardView).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExcavatorTipperAvailabilityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Availability", next.getStringExtra("title"));
        assertEquals("AVAIL", next.getStringExtra("menutitle"));
        assertEquals("Availability", next.getStringExtra("frmDesc"));
        assertEquals("ExcavatorTipperAvailabilityActivity", next.getStringExtra("activityName"));
    }

    @Test
    public void draggingTheSheetShowsTheEmployeeCardOnce() throws Exception {
        MaintenanceActivity a = screen();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(a.findViewById(R.id.bottom_sheet));
        // setStateInternal is private, so reflection is used to put the sheet into STATE_DRAGGING
        // without synthesising touch events.
        Method drag = BottomSheetBehavior.class.getDeclaredMethod("setStateInternal", int.class);
        drag.setAccessible(true);
        drag.invoke(sheet, BottomSheetBehavior.STATE_DRAGGING);
        // Idling runs the posted fragment transaction, so the card can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment card = a.getSupportFragmentManager().findFragmentByTag(BottomDialogFragment.Companion.getTAG());
        TextView details = card.getView().findViewById(R.id.tvEmpDetails);
        assertTrue(details.getText().toString().contains("Sunil Rao"));
        assertTrue(details.getText().toString().contains("Norledor Mining"));

        // a second drag while it is open opens no other
        drag.invoke(sheet, BottomSheetBehavior.STATE_COLLAPSED);
        drag.invoke(sheet, BottomSheetBehavior.STATE_DRAGGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BottomDialogFragment).count());

        ((BottomDialogFragment) card).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog must clear the open flag, or a later drag could never show the
        // card again.
        assertFalse(com.norledor.util.CommonFunction.INSTANCE.isOpen());
    }

    /**
     * MODE_PRIVATE replaces any earlier content rather than appending. The tests write this file
     * before building the screen.
     */
    private static void menu(String json) throws Exception {
        try (java.io.FileOutputStream out = app().openFileOutput("loadmenu.txt", android.content.Context.MODE_PRIVATE)) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Test
    public void drawerOfAnEmptyMenuIsEmpty() throws Exception {
        // An empty JSON array gives a drawer with zero rows. The looper is idled in case the
        // adapter is filled after setup.
        menu("[]");
        ListView list = screen().findViewById(R.id.left_drawer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void drawerStaysWhenTheRowsScreenIsMissing() throws Exception {
        // URLSRC names a class that does not exist, so tapping the row shows a toast and the
        // screen does not finish.
        menu("[{\"MENUNAME\":\"OLD\",\"MENUDESC\":\"Old screen\",\"MENUICON\":\"f015\",\"URLSRC\":\"OldScreenActivity\"}]");
        MaintenanceActivity a = screen();
        row(a.findViewById(R.id.left_drawer), "Old screen");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Screen not available...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
