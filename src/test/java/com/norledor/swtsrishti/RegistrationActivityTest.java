/*
 * Robolectric tests for RegistrationActivity's employee lookup and device activation. lookUp
 * builds the activity once per test, takes its private view binding by reflection and reuses both
 * on later calls, so one test can run several lookups on the same screen. A lookup is triggered
 * the way a user would trigger it, by a touch at the end of the employee id field. Results arrive
 * asynchronously, so each test waits for a visible effect before asserting. Activation is checked
 * in the saved activation file, in the local MASTERINFO table, on the server and in the route to
 * MainActivity.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.norledor.swtsrishti.databinding.ActivityRegistrationBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends AppTest {

    private RegistrationActivity activity;
    private ActivityRegistrationBinding binding;

    /**
     * The activity is built only on the first call. Later calls only replace the two field texts
     * and tap again.
     */
    private void lookUp(String mobile, String id) throws Exception {
        if (activity == null) {
            activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
            Field f = RegistrationActivity.class.getDeclaredField("binding");
            f.setAccessible(true);
            binding = (ActivityRegistrationBinding) f.get(activity);
        }
        binding.mobileNo.setText(mobile);
        binding.userId.setText(id);
        // the tap on the search icon at the end of the employee id field
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. x is the
        // field's width minus 1, at its right edge, and y is 1. Only ACTION_UP is sent, with no
        // ACTION_DOWN before it.
        binding.userId.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, binding.userId.getWidth() - 1, 1, 0));
    }

    @Test
    public void looksUpAnEmployee() throws Exception {
        lookUp("9876500001", "1001");
        // The activation button becoming visible marks the end of a successful lookup.
        waitFor("the employee", () -> binding.btnRequestActivation.getVisibility() == View.VISIBLE);
        assertEquals("1001", binding.tvEmpCode.getText().toString());
        assertEquals("Ravi Kumar", binding.tvName.getText().toString());
        assertEquals("North Pit", binding.tvDept.getText().toString());
        assertEquals("Excavator Operator", binding.tvOccupation.getText().toString());
        assertEquals("3", binding.tvRoleId.getText().toString());
        assertEquals(View.VISIBLE, binding.hiddenView.getVisibility());
    }

    @Test
    public void refusesAWrongLookUp() throws Exception {
        lookUp("9876500001", "9999");
        waitFor("the answer", () -> shows(activity, "Invalid employee id..."));
        assertEquals(View.GONE, binding.btnRequestActivation.getVisibility());
        // Called between lookups, since all three messages appear on the same activity.
        freshSnackbars();

        // A five-digit mobile number is refused. The third lookup has a valid mobile number but a
        // blank employee id.
        lookUp("98765", "1001");
        waitFor("the mobile number check", () -> shows(activity, "Incorrect mobile no..."));
        freshSnackbars();

        lookUp("9876500001", "");
        waitFor("the employee id check", () -> shows(activity, "Employee id missing..."));
    }

    @Test
    public void activatesTheDevice() throws Exception {
        lookUp("9876500001", "1001");
        waitFor("the employee", () -> binding.btnRequestActivation.getVisibility() == View.VISIBLE);
        binding.btnRequestActivation.performClick();
        File file = new File(app().getFilesDir(), com.norledor.global.GlobalKt.getActivationfile());
        // The file is written asynchronously after the click, so the test waits for it to exist
        // before reading it.
        waitFor("the activation file", file::exists);
        JSONObject activation = new JSONObject(new String(Files.readAllBytes(file.toPath())));
        String key = activation.getString("ACTIVATIONKEY");
        // 32 uppercase hex characters, which is 16 bytes written as hex.
        assertTrue(key.matches("[0-9A-F]{32}"));
        assertEquals("Ravi Kumar", activation.getString("EMPLOYEENAME"));
        assertEquals("T-EXC", activation.getString("EMPLOYEETAGID"));
        // The same key must also be stored locally as the ID of the ACTIVATION row.
        // Try-with-resources closes the cursor.
        try (android.database.Cursor c = activity.dbHandler.getReadableDatabase()
                .rawQuery("select ID from MASTERINFO where TABLENAME='ACTIVATION'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(key, c.getString(0));
        }
        // the server holds the key against the employee
        String answer = server("mobiledata/procdata", "{\"procName\":\"mobile.ckactivedevice\",\"ArrayValue\":[\"" + key + "\"]}");
        assertEquals("[{\"DEVICEKEY\":\"" + key + "\",\"DEVICEISACTIVE\":\"Y\"}]", answer);

        // Advancing the looper three seconds lets the delayed move to MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void toldOfAnUnreadableLookUp() throws Exception {
        // A code unique to this run keeps its server row apart from earlier runs. For example, a
        // nanoTime ending in 04321 gives "184321", because the remainder loses its leading zeros.
        String code = "18" + System.nanoTime() % 100000;
        // the server's row holds a name that is no text
        server("dataservice/savedata", "{\"value\":[{\"tableName\":\"EMPLOYEE\",\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"EMPLOYEECODE\":\"" + code
                + "\",\"MOBILENO\":\"9876511111\",\"EMPLOYEENAME\":{\"FIRST\":\"Asha\"}}]}");
        // The lookup of this malformed row must end in a toast and leave the activation button
        // hidden.
        lookUp("9876511111", code);
        waitFor("the message", () -> "Error in getEmployee Data".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, binding.btnRequestActivation.getVisibility());
    }
}
