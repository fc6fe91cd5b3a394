/*
 * Exercises the incharge's message screen, with employee 1002 attended without a machine. The
 * first test picks Tea Break from the screen's two suggestions and ticks both tippers under the
 * single live excavator. A separate MQTT client gathers the device ids the sent message reaches,
 * so the test can check that only the ticked tippers got it. The second test drives the selection
 * adapters by hand through the CommonFunction singleton's shared lists. It clears each list before
 * acting, because those lists outlive a single screen.
 */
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
        // An independent client on the app's own host and topic sees every published message, so
        // it can report which devices a tea-break message was addressed to.
        MqttClient devices = new MqttClient(com.norledor.global.GlobalKt.getMqttHost(), "devices-" + System.nanoTime(), new MemoryPersistence());
        devices.connect();
        devices.subscribe(com.norledor.global.GlobalKt.getMqttTopic(), (topic, m) -> {
            String alert = new String(m.getPayload());
            if (alert.contains("Tea break for 15 minutes")) {
                // Captures every empDeviceid value in the payload, since one message array may
                // address several devices.
                Matcher d = Pattern.compile("\"empDeviceid\":\"([^\"]+)\"").matcher(alert);
                // The callback runs on the MQTT client's thread, so the set is locked both here
                // and where the test reads it.
                synchronized (reached) { while (d.find()) reached.add(d.group(1)); }
            }
        });

        ExcavatorTipperMessageActivity screen = teaBreak();
        // Picking the first suggestion sets the message code the screen will send, 0651.
        assertEquals("0651", screen.getMsgcode());

        ExpandableListView machines = screen.findViewById(R.id.expandablelistview_filter);
        waitFor("the live machines", () -> machines.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = machines.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        for (int c = 0; c < 2; c++) {
            // getChildView builds each row with its own checkbox; passing c == 1 marks the second
            // child as the group's last.
            View row = adapter.getChildView(0, c, c == 1, null, machines);
            row.findViewById(R.id.filterNameCheckBox).performClick();
        }
        screen.findViewById(R.id.btnSave).performClick();
        waitFor("the answer", () -> shows(screen, "Message sent"));
        // Waits up to 5 s for both devices, then 500 ms more, so a message to an unticked device
        // arriving late would still break the exact-set check.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && reached.size() < 2) TimeUnit.MILLISECONDS.sleep(50);
        TimeUnit.MILLISECONDS.sleep(500);
        devices.disconnect();
        synchronized (reached) {
            assertEquals(Set.of("DEVICE-KEY-1005", "DEVICE-KEY-1007"), reached);
        }
    }

    /** The selection lists: a ticked heading takes every tipper, and each row shows and ticks its own item, bound again or reused. */
    @Test
    public void selectionRowsFollowTheirOwnItems() throws Exception {
        activate("1002", "Sunil Rao", "INCHARGE", "1", "DEVICE-KEY-1002");
        loggedIn("DEVICE-KEY-1002");
        attend("1002", "A", "");
        ExcavatorTipperMessageActivity screen = teaBreak();
        ExpandableListView machines = screen.findViewById(R.id.expandablelistview_filter);
        waitFor("the live machines", () -> machines.getExpandableListAdapter() != null);
        com.norledor.util.CommonFunction shared = com.norledor.util.CommonFunction.INSTANCE;
        // Clears the shared incharge list first, so the count afterwards reflects only the heading
        // tick.
        shared.getInchargearraylist().clear();
        // the open excavator's heading ticked: both its tippers are taken, before their rows are drawn again
        machines.getExpandableListAdapter().getGroupView(0, true, null, machines).findViewById(R.id.headerCheckBox).performClick();
        // Collects every observation into one string, so the final assert reports all of them at
        // once.
        StringBuilder seen = new StringBuilder(shared.getInchargearraylist().size() + " tippers");

        androidx.recyclerview.widget.RecyclerView parent = new androidx.recyclerview.widget.RecyclerView(screen);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        java.util.ArrayList<com.norledor.model.MessagemasterItem> messages = new java.util.ArrayList<>();
        for (String body : new String[] {"Tea break for 15 minutes", "Blasting at 14:00, move to safety"}) {
            messages.add(new com.norledor.model.MessagemasterItem("12", "0651", body, body, "INDIVIDUAL", "Info", "Ok", "NO", "NO", "FORCE"));
        }
        com.norledor.adapter.MessageItemCheckboxAdapter ticks = new com.norledor.adapter.MessageItemCheckboxAdapter(messages);
        // A second holder is created after the first but never bound; binding the first must still
        // show the first message's own text.
        com.norledor.adapter.MessageItemCheckboxAdapter.ViewHolder first = ticks.createViewHolder(parent, 0);
        ticks.createViewHolder(parent, 0);
        ticks.bindViewHolder(first, 0);
        seen.append(", ").append(((android.widget.TextView) first.itemView.findViewById(R.id.content)).getText());
        // Clears the shared message list so the tick below is the only entry it can hold.
        shared.getArraylist().clear();
        first.itemView.findViewById(R.id.checkbox).performClick();
        seen.append(", ticked ").append(shared.getArraylist().stream().map(m -> m.getMsgbody()).collect(java.util.stream.Collectors.toList()));

        // the flat supervisor list: a reused row shows the check of the machine it now holds
        java.util.List<com.norledor.model.SupervisorExcavatorItem> rows = new java.util.ArrayList<>();
        // Two type-0 excavator rows and two type-1 rows, each with one tipper child, give the
        // adapter both view types.
        for (String n : new String[] {"1", "2"}) rows.add(new com.norledor.model.SupervisorExcavatorItem("EX-0" + n, "K-E" + n, "I-E" + n, "M-EX-0" + n, 0, new java.util.ArrayList<>(), false));
        for (String n : new String[] {"1", "2"}) rows.add(new com.norledor.model.SupervisorExcavatorItem(null, null, null, null, 1, new java.util.ArrayList<>(java.util.List.of(
                new com.norledor.model.TipperChildData("TP-0" + n, "EX-01", "K-T" + n, "I-T" + n, "M-EX-01", "TIPPER", "TP-0" + n))), false));
        com.norledor.adapter.SupervisorAdapter supervisor = new com.norledor.adapter.SupervisorAdapter(screen, rows);
        shared.getSupervisorarraylist().clear();
        // For p = 0 and p = 2, one holder of row p's type is created and its matching checkbox
        // ticked. It is then rebound to row p + 1, where the box must read false, and back to row
        // p, where it must read true again. Two such ticks leave 2 chosen in the shared list.
        for (int p = 0; p < 4; p += 2) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = supervisor.createViewHolder(parent, supervisor.getItemViewType(p));
            CheckBox box = row.itemView.findViewById(p == 0 ? R.id.checkbox_parent : R.id.checkbox);
            supervisor.bindViewHolder(row, p);
            box.performClick();
            supervisor.bindViewHolder(row, p + 1);
            seen.append(", ").append(box.isChecked());
            supervisor.bindViewHolder(row, p);
            seen.append(" ").append(box.isChecked());
        }
        seen.append(", ").append(shared.getSupervisorarraylist().size()).append(" chosen");
        assertEquals("2 tippers, Tea break for 15 minutes, ticked [Tea break for 15 minutes], false true, false true, 2 chosen", seen.toString());
    }

    /** The message screen, Tea Break picked from its suggestions. */
    private ExcavatorTipperMessageActivity teaBreak() {
        // The wait ensures the suggestion adapter holds both messages before one is picked.
        Intent i = new Intent(app(), ExcavatorTipperMessageActivity.class).putExtra("title", "Send Message").putExtra("menutitle", "MSG");
        ExcavatorTipperMessageActivity screen = listening(Robolectric.buildActivity(ExcavatorTipperMessageActivity.class, i).setup());
        AutoCompleteTextView message = screen.findViewById(R.id.txtMsgDesc);
        waitFor("the messages", () -> message.getAdapter() != null && message.getAdapter().getCount() == 2);
        // The suggestion listener receives a ListView carrying the same adapter as its parent, as
        // a click in the dropdown would supply, and picks position 0.
        ListView suggestions = new ListView(screen);
        suggestions.setAdapter(message.getAdapter());
        message.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        return screen;
    }
}
