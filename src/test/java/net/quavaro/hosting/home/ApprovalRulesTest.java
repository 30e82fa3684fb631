/*
 * Picks approvers for a template without roles, AT04 at store S01, on the expandable people screen
 * and checks what gets saved. The tap helper searches all groups for a person by real name and
 * clicks that child row. The test expands every group first, taps two names and saves. The stored
 * rule then lists both users in the order they were tapped.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.workdialog.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An approval rule without roles: up to four approvers picked and saved for this store. */
public class ApprovalRulesTest extends BackendTest {

    /**
     * Walks each group and each child of the adapter, treating children as TaskManEntity, and
     * clicks the first whose real name equals name.
     */
    static void tap(ExpandableListView list, String name) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                if (name.equals(((TaskManEntity) a.getChild(g, c)).getRealname())) {
                    // Clicks go by flat position, which counts group headers and expanded
                    // children; with every group expanded, the first child of group 1 after a
                    // two-child group 0 is at flat position 4: header 0, children 1 and 2, header
                    // 3.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(null, flat, 0);
                    return;
                }
            }
        }
        // A name missing from every group fails the test here rather than in a later assertion.
        throw new AssertionError("not in the list: " + name);
    }

    @Test
    public void chosenApproversAreSavedForTheStore() {
        ApprovalCentreTest.signIn();
        Intent intent = new Intent();
        // An empty olddata list opens the screen with no approvers preselected.
        intent.putParcelableArrayListExtra("olddata", new ArrayList<User>());
        intent.putExtra("store", "S01");
        intent.putExtra("applymenuid", "AT04");
        RuleBaseChoosePeopleActivity screen = Robolectric.buildActivity(RuleBaseChoosePeopleActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.mianList);
        // Both a null adapter and an empty one are waited out before any group is expanded.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);

        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        tap(list, "李娜");
        tap(list, "王芳");
        screen.findViewById(R.id.tv_save_now_store).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        JsonObject rule = null;
        for (JsonObject r : BackendServer.records().where("applyRulesNoRole", "applymenuid", "AT04")) {
            if ("S01".equals(Records.str(r, "store"))) {
                rule = r;
            }
        }
        assertNotNull(rule);
        JsonArray users = rule.getAsJsonArray("user");
        // Exactly the two tapped users are saved, with 李娜 before 王芳, the order of the taps.
        assertEquals(2, users.size());
        assertEquals("李娜", Records.str(users.get(0).getAsJsonObject(), "username"));
        assertEquals("王芳", Records.str(users.get(1).getAsJsonObject(), "username"));
    }
}
