/*
 * Acts on an open DMS checklist dialog as a user would. The constructor finds the
 * DmsChecklistFragment among the screen's fragments and waits until its expandable list has an
 * adapter; the other methods then click views built from that adapter. takePhoto also plays the
 * camera app: it writes a JPEG into the file the app created and answers the pending request, then
 * waits until the row's model carries the photo.
 */
package com.norledor.swtsrishti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.norledor.fragment.DmsChecklistFragment;
import com.norledor.model.DmsCheckListRadioModel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowActivity;

/** The user's hands on the open DMS checklist dialog, and the device's camera behind it. */
class ChecklistFragmentDriver {
    private final FragmentActivity screen;
    private final DmsChecklistFragment fragment;
    private final ExpandableListView list;

    ChecklistFragmentDriver(FragmentActivity screen) {
        this.screen = screen;
        shadowOf(Looper.getMainLooper()).idle();
        DmsChecklistFragment found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DmsChecklistFragment) found = (DmsChecklistFragment) f;
        }
        if (found == null) throw new AssertionError("no checklist open");
        fragment = found;
        list = fragment.getBinding().expandablelistviewFilter;
        // The adapter is set only after the data loads, so clicks made before this would find no
        // rows.
        AppTest.waitFor("the checklist", () -> list.getExpandableListAdapter() != null);
    }

    /** A row as the list shows it. */
    View child(int group, int child) {
        // A null convertView makes the adapter build a fresh view for the row's current model, so
        // each call sees its latest state.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    void answerYes(int group, int child) {
        child(group, child).findViewById(R.id.filterNameCheckBox).performClick();
    }

    /** The row's camera button, and the camera writing its photo where the app asked. */
    void takePhoto(int group, int child) throws Exception {
        child(group, child).findViewById(R.id.pickimage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The newest JPEG_ file in the external files directory is taken as the one the app made
        // for this request.
        File photo = Arrays.stream(screen.getExternalFilesDir(null).listFiles((d, name) -> name.startsWith("JPEG_")))
                .max(Comparator.comparingLong(File::lastModified)).get();
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        // Red grows with x and green with y, while blue stays 0; at x = 160, red is 160 * 255 /
        // 320 = 127.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, (x * 255 / 320) << 16 | (y * 255 / 240) << 8);
        ImageIO.write(image, "jpg", photo);
        // The result carries an empty Intent, so the app must read the photo from its own file
        // rather than from the result.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        AppTest.waitFor("the photo", () -> {
            String taken = ((DmsCheckListRadioModel) list.getExpandableListAdapter().getChild(group, child)).getImgfilefromserver();
            return taken != null && !taken.isEmpty();
        });
        // shown again, the row hands its photo on to the answers
        child(group, child);
    }

    void save() {
        fragment.getBinding().btnSave.performClick();
        // Idling runs the save's main-thread work before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
