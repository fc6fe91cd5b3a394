/*
 * Robolectric tests of MainActivity, the welcome and login screen. They cover its welcome texts,
 * the version check and APK download, the loading of attendance and masters, and the
 * missing-attendance and inactive-device messages. They also cover login through the biometric
 * prompt or the device credential to the default menu. start() sets up the secure lock screen,
 * keystore and storage permission and then builds the activity. Preferences and activate(...)
 * therefore have to be set before calling it. proceed waits for shift A and taps Proceed until a
 * prompt shows; opensTheDefaultMenu then checks the Home intent it leads to.
 */
package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.norledor.data.storage.Prefs;
import devicestandin.AndroidKeyStoreStandIn;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import android.hardware.biometrics.BiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private MainActivity start() {
        // the host's part: a device with a secure lock screen and its keystore
        KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
        // The screen is given a device with a secure keyguard, set both as keyguard secure and as
        // device secure.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        // AndroidKeyStoreStandIn is installed before the activity is built, since building it runs
        // its startup.
        AndroidKeyStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void welcomesTheEmployee() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        // The welcome label shows the stored appversionname.
        app().getSharedPreferences("srihtipref", Context.MODE_PRIVATE).edit().putString("appversionname", "3.0").commit();
        MainActivity a = start();
        assertEquals("Norledor Mining\n(North Pit)", text(a, R.id.tvCompanyName));
        assertEquals("Welcome\nSunil Rao\n(INCHARGE)", text(a, R.id.tvName));
        assertEquals("App Version : 3.0", text(a, R.id.tvAPPVersion));
        // The clock reads day/month/year and time to the second.
        assertTrue(text(a, R.id.tvCurrentTime).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // same version on the server: nothing to download
        waitFor("the version check", () -> !a.loader.isShowing());
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Zero download requests when the versions match.
        assertEquals(0, shadowOf(dm).getRequestCount());
    }

    @Test
    public void downloadsANewerVersion() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        // an older app is installed
        app().getSharedPreferences("srihtipref", Context.MODE_PRIVATE).edit().putString("appversion", "19").commit();
        MainActivity a = start();
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request once the check finds the newer version.
        waitFor("the download", () -> shadowOf(dm).getRequestCount() == 1);
        // downloadID is private; reading it by reflection finds the request the activity enqueued,
        // whose URI must be the APK URL.
        java.lang.reflect.Field id = MainActivity.class.getDeclaredField("downloadID");
        id.setAccessible(true);
        assertEquals(com.norledor.global.GlobalKt.getDownloadapkUrl(), shadowOf(shadowOf(dm).getRequest(id.getLong(a))).getUri().toString());
    }

    @Test
    public void loadsAttendanceAndMasters() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        MainActivity a = start();
        // Two seconds of looper time let the delayed attendance load start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the shift", () -> text(a, R.id.tvShift).equals("A"));
        Prefs pref = a.pref;
        assertEquals("A", pref.getAttnShiftPref());
        assertEquals("C-1", pref.getCompanyguidPref());
        // The attendance date stored is today's date, as getCurrDate gives it.
        assertEquals(com.norledor.global.GetDeviceInfo.INSTANCE.getCurrDate(), pref.getAttnDatePref());
        // Both masters must be non-null before their contents are checked.
        waitFor("the message masters", () -> a.dbHandler.messageMasterInfo() != null && a.dbHandler.inchargeDeviceKeyInfo() != null);
        assertTrue(a.dbHandler.messageMasterInfo().contains("\"MSGAPPEAR\":\"EMERGENCY\""));
        assertTrue(a.dbHandler.inchargeDeviceKeyInfo().contains("DEVICE-KEY-1002"));
        // messageDmsTask can throw while its data is not loaded yet; the exception counts as "not
        // yet" and waiting continues.
        waitFor("the DMS task master", () -> {
            try {
                return a.dbHandler.messageDmsTask().contains("Check engine oil");
            } catch (RuntimeException e) {
                return false;
            }
        });
    }

    @Test
    public void tellsOfMissingAttendance() throws Exception {
        // Employee 1004 has no attendance for the shift.
        activate("1004", "Mohan Lal", "TIPPER", "4", "DEVICE-KEY-1004");
        MainActivity a = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the message", () -> shows(a, "Attendance missing for current Shift..."));
        // No shift is shown without attendance.
        assertEquals("", text(a, R.id.tvShift));
    }

    private void proceed(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the shift", () -> text(a, R.id.tvShift).equals("A"));
        a.findViewById(R.id.proceed_button).performClick();
        // Proceed succeeds only once the biometric prompt is up.
        waitFor("the biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
    }

    private void opensTheDefaultMenu(MainActivity a) {
        waitFor("the default screen", () -> {
            // An intent with no component is popped and discarded, since the pop returns it and so
            // the check is false. The wait ends only when the next started intent names a
            // component.
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && (i.getComponent() != null || shadowOf(a).getNextStartedActivity() == null);
        });
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("title"));
        assertEquals("HOME", next.getStringExtra("menutitle"));
        assertEquals("MainActivity", next.getStringExtra("fromactivity"));
    }

    @Test
    public void logsInToTheDefaultMenu() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        MainActivity a = start();
        proceed(a);
        // the user's fingerprint is recognised
        AndroidKeyStoreStandIn.confirmCredential();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        opensTheDefaultMenu(a);
        // A successful login leaves loadmenu.txt in the app's files.
        assertTrue(new java.io.File(app().getFilesDir(), "loadmenu.txt").exists());
    }

    @Test
    public void logsInWithTheDeviceCredential() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        MainActivity a = start();
        proceed(a);
        // "Use account password" opens the device-credential screen, where the user confirms
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_CANCELED, "Use account password");
        // The credential screen is started for a result, so it is looked for in that queue.
        waitFor("the device credential screen", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent credential = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, credential.getAction());
        // The credential is confirmed before the OK result comes back.
        AndroidKeyStoreStandIn.confirmCredential();
        shadowOf(a).receiveResult(credential, Activity.RESULT_OK, null);
        opensTheDefaultMenu(a);
    }

    @Test
    public void refusesAnInactiveDevice() throws Exception {
        // Employee 1003's device is not active, so Proceed shows the message and raises no prompt.
        activate("1003", "Anil Das", "EXCAVATOR", "3", "DEVICE-KEY-1003");
        MainActivity a = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the shift", () -> text(a, R.id.tvShift).equals("A"));
        a.findViewById(R.id.proceed_button).performClick();
        waitFor("the message", () -> shows(a, "Device is not active..."));
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void tellsOfAMenuWithNoDefault() throws Exception {
        // "19" plus up to five digits of nanoTime gives a code, role and key unlikely to clash
        // with rows saved by earlier runs.
        String code = "19" + System.nanoTime() % 100000, role = "R" + code, key = "DEVICE-KEY-" + code;
        String row = "{\"b4MainSave\":\"\",\"afterMainSave\":\"\",\"tableName\":";
        // Seeds an employee, that employee's device, and one menu for the role whose ISDEFAULTMENU
        // is "N", so the role has no default menu.
        server("dataservice/savedata", "{\"value\":[" + row + "\"EMPLOYEE\",\"EMPLOYEECODE\":\"" + code + "\",\"ROLEID\":\"" + role + "\"},"
                + row + "\"DEVICE\",\"DEVICEKEY\":\"" + key + "\",\"EMPLOYEECODE\":\"" + code + "\"},"
                + row + "\"MENU\",\"ROLEID\":\"" + role + "\",\"MENUNAME\":\"PRODUCTION\",\"MENUDESC\":\"View Production\",\"URLSRC\":\"ViewProductionActivity\",\"ISDEFAULTMENU\":\"N\"}]}");
        activate(code, "Asha Menon", "TIPPER", role, key);
        MainActivity a = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no attendance this employee never reaches Proceed, so loadMenu is called directly
        // below.
        waitFor("the attendance check", () -> shows(a, "Attendance missing for current Shift..."));
        // Clears earlier snackbars so the attendance message cannot be mistaken for the one
        // awaited next.
        freshSnackbars();
        a.loadMenu();
        waitFor("the message", () -> shows(a, "Menu role not define..."));
        // No screen is started when the role has no default menu.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
