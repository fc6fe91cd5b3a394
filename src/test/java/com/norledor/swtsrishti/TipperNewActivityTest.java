/*
 * Robolectric tests for TipperNewActivity. The setup activates and logs in employee 1005 and
 * records attendance on TP-01 under a shift name unique to the run. It then grants the
 * notification and camera permissions, opens the screen, taps the QR button and feeds the scan
 * "TP-01". It waits until the loader is gone and the opening KMR is filled. save types HMR and KMR
 * values and taps Save. Saved rows on the server are found by this run's shift, so rows from other
 * runs do not interfere.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tipper operator's screen (employee 1005 on TP-01): the excavator screen's jobs with KMR. */
@RunWith(RobolectricTestRunner.class)
public class TipperNewActivityTest extends AppTest {

    /**
     * "T" plus the first UUID group, for example "T3f2a9c1b", gives a shift unique to this test
     * instance.
     */
    private final String shift = "T" + UUID.randomUUID().toString().substring(0, 8);
    private TipperNewActivity screen;

    @Before
    public void operatorOnShift() throws Exception {
        activate("1005", "Vijay Singh", "TIPPER", "4", "DEVICE-KEY-1005");
        loggedIn("DEVICE-KEY-1005");
        attend("1005", shift, "TP-01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
        Intent i = new Intent(app(), TipperNewActivity.class).putExtra("title", "Tipper").putExtra("menutitle", "TIPPER");
        screen = listening(Robolectric.buildActivity(TipperNewActivity.class, i).setup());
        screen.findViewById(R.id.btnScannQR).performClick();
        scan(screen, "TP-01");
        // Both conditions are needed: the loader must be closed and the opening KMR must be filled
        // before the tests read the opening values.
        waitFor("today's readings", () -> !screen.loader.isShowing() && !text(R.id.txtOPENINGKMR).isEmpty());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void save(String hmr, String kmr) {
        ((TextView) screen.findViewById(R.id.txtHMR)).setText(hmr);
        ((TextView) screen.findViewById(R.id.txtKMR)).setText(kmr);
        screen.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void recordsTheOpeningKmrBesideHmr() throws Exception {
        // String.valueOf of a double keeps a decimal point, so an opening HMR of 1250 gives
        // "1252.0". The server's Opening_Kmr is compared to that same kind of string.
        String hmr = String.valueOf(Double.parseDouble(text(R.id.txtOPENINGHMR)) + 2);
        String kmr = String.valueOf(Double.parseDouble(text(R.id.txtOPENINGKMR)) + 30);
        save(hmr, kmr);
        waitFor("the opening reading", () -> text(R.id.reading_kmr).equals("KMR: " + kmr));
        assertEquals("HMR: " + hmr, text(R.id.reading_hmr));
        // The last argument is the number of rows expected for this shift.
        List<JSONObject> rows = serverRows("GBL_MACHINEKMRHMR", r -> shift.equals(r.optString("Shift")), 1);
        assertEquals(kmr, rows.get(0).getString("Opening_Kmr"));
        assertEquals("TP-01", rows.get(0).getString("Machineno"));
    }

    @Test
    public void refusesABlankOrLowKmr() throws Exception {
        String hmr = String.valueOf(Double.parseDouble(text(R.id.txtOPENINGHMR)) + 2);
        save(hmr, "");
        waitFor("blank", () -> shows(screen, "KMR not blank..."));
        freshSnackbars();
        // A KMR one below the opening value must be refused.
        save(hmr, String.valueOf(Double.parseDouble(text(R.id.txtOPENINGKMR)) - 1));
        waitFor("too low", () -> shows(screen, "Incorrect KMR"));
        // Neither refused save may leave a row for this shift.
        assertEquals(0, serverRows("GBL_MACHINEKMRHMR", r -> shift.equals(r.optString("Shift")), 0).size());
    }
}
