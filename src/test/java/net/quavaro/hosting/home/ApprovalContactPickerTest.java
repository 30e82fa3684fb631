/*
 * Starts the people picker from a bare host activity, expands its department groups, ticks people
 * and checks what 确定 returns. launch() records an intent for a result on the host, and that intent
 * is then built into the picker itself. rowOf and findText walk the view tree depth-first to find
 * rows and buttons by their text, because the rows come from an ExpandableListView adapter rather
 * than from fixed ids.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.TaskManEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact picker (multi choice): the staff by department; 确定 returns the people ticked. */
public class ApprovalContactPickerTest extends BackendTest {

    /**
     * Returns the first TextView with id name whose text equals the given name, or null if there
     * is none; the caller climbs from it to the clickable row.
     */
    static View rowOf(View v, String name) {
        if (v instanceof TextView && v.getId() == R.id.name && name.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = rowOf(((ViewGroup) v).getChildAt(i), name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void tickedPeopleAreReturned() {
        ApprovalCentreTest.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is launched through its own helper, so the intent carries whatever extras the
        // helper sets. The test takes that intent from the host's started-for-result record.
        BaseChoosePeopleActivity.launch(host, false, 0, new ArrayList<>());
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        BaseChoosePeopleActivity picker = Robolectric.buildActivity(BaseChoosePeopleActivity.class, intent).setup().get();
        View root = picker.getWindow().getDecorView();
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.mianList);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // the departments open as they are tapped
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Only expanded groups have child rows in the view tree, so every group is expanded
            // before names are looked up.
            list.expandGroup(g);
        }
        runFrames(Duration.ofMillis(200));
        assertTrue(shownText(root).contains("李娜") && shownText(root).contains("王芳"));

        // nothing ticked yet: a harmless mistake, the screen stays
        TextView confirm = findText(root, "确定");
        confirm.performClick();
        assertEquals("你还未选中任何联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        for (String name : new String[]{"李娜", "王芳"}) {
            runFrames(Duration.ofMillis(100));
            View row = rowOf(root, name);
            // Climbs the parents to the view with id container, which takes the tick. If there is
            // no such ancestor, getId on a null parent fails the test.
            while (row.getId() != R.id.container) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        runFrames(Duration.ofMillis(100));
        confirm.performClick();
        assertTrue(picker.isFinishing());
        // After 确定 with two ticks, the picker finishes with result code 15 and a parcelable list
        // under EXTRA_RESULT that holds exactly the ticked people.
        assertEquals(15, shadowOf(picker).getResultCode());
        ArrayList<TaskManEntity> chosen = shadowOf(picker).getResultIntent()
                .getParcelableArrayListExtra(BaseChoosePeopleActivity.EXTRA_RESULT);
        assertEquals(2, chosen.size());
        List<String> names = new ArrayList<>();
        for (TaskManEntity e : chosen) {
            names.add(e.getRealname());
        }
        assertTrue(names.toString(), names.contains("李娜") && names.contains("王芳"));
    }

    static TextView findText(View v, String text) {
        // Only visible views match, so a hidden TextView with the same text is passed over.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
