package com.norledor.swtsrishti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExcavatorTipperMessageActivityTest extends AppTest {

    @Test
    public void sendsAMessageToTheTickedTippersOnly() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        loggedIn("DEVICE-KEY-1002");
        attend("1002", "A", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Set<String> reached = new TreeSet<>();
        MqttClient devices = new MqttClient(com.norledor.global.GlobalKt.getMqttHost(), "devices-" + System.nanoTime(), new MemoryPersistence());
        devices.connect();
        devices.subscribe(com.norledor.global.GlobalKt.getMqttTopic(), (topic, m) -> {
            String alert = new String(m.getPayload());
            if (alert.contains("Tea break for 15 minutes")) {
                Matcher d = Pattern.compile("\"empDeviceid\":\"([^\"]+)\"").matcher(alert);
                synchronized (reached) { while (d.find()) reached.add(d.group(1)); }
            }
        });

        Intent i = new Intent(app(), ExcavatorTipperMessageActivity.class).putExtra("title", "Send Message").putExtra("menutitle", "MSG");
        ExcavatorTipperMessageActivity screen = listening(Robolectric.buildActivity(ExcavatorTipperMessageActivity.class, i).setup());
        AutoCompleteTextView message = screen.findViewById(R.id.txtMsgDesc);
        waitFor("the messages", () -> message.getAdapter() != null && message.getAdapter().getCount() == 2);
        ListView suggestions = new ListView(screen);
        suggestions.setAdapter(message.getAdapter());
        message.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);   // Tea Break
        assertEquals("0651", screen.getMsgcode());

        ExpandableListView machines = screen.findViewById(R.id.expandablelistview_filter);
        waitFor("the live machines", () -> machines.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = machines.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        for (int c = 0; c < 2; c++) {
            View row = adapter.getChildView(0, c, c == 1, null, machines);
            row.findViewById(R.id.filterNameCheckBox).performClick();
        }
        screen.findViewById(R.id.btnSave).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent"));
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && reached.size() < 2) TimeUnit.MILLISECONDS.sleep(50);
        TimeUnit.MILLISECONDS.sleep(500);
        devices.disconnect();
        synchronized (reached) {
            assertEquals(Set.of("DEVICE-KEY-1005", "DEVICE-KEY-1007"), reached);
        }
    }
}
