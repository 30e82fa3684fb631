/*
 * Drives the task screens end to end against the test backend. A signed-in user opens the task
 * list with a role URL extra and sees only the tasks sent to them, with an unread count. Tapping
 * the first row starts the detail, where a finishing progress is posted. Each step waits for the
 * backend reply to be rendered before asserting. What is shown and what the backend's stored task
 * record holds are both checked. Last, the detail is closed with back to check the result it hands
 * to its caller.
 */
package net.quavaro.hosting.task;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task list as the home grid's 任务 entry opens it, and a task's detail with a new progress. */
public class TaskTest extends BackendTest {

    @Test
    public void listOpensTheDetailWhereAProgressFinishesTheTask() {
        // The list loads as soon as setup runs, so the signed-in user has to be stored before the
        // activity is built.
        storeSignedInUser();
        Intent intent = new Intent();
        intent.putExtra("roleUrl", "/taskManageController/taskList.action");
        Task_List_Activity list = Robolectric.buildActivity(Task_List_Activity.class, intent).setup().get();
        // Polls until the backend reply has been rendered, so the checks below see the filled list
        // rather than an empty one.
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("整理西湖店空房钥匙"));
        String shown = shownText(list.getWindow().getDecorView());
        assertTrue(shown.contains("核对三月水电读数"));
        assertFalse(shown.contains("准备季度报表")); // sent to someone else
        // The list shows an unread count for the user's tasks; one of them is still unread.
        assertTrue(shown.contains("未读1条"));
        // The list reports to its opener through its result intent while still open; here the
        // extra carries 1.
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("result"));

        ListView listView = (ListView) list.findViewById(R.id.listView);
        // Position 0 is the task whose id the started intent carries below, T01.
        shadowOf(listView).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Task_Detail_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("T01", next.getStringExtra("id"));

        // Built from the very intent the list started, so the detail gets the same id extra.
        ActivityController<Task_Detail_Activity> c = Robolectric.buildActivity(Task_Detail_Activity.class, next).setup();
        Task_Detail_Activity detail = c.get();
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("本周五前把西湖店所有空房钥匙登记入册"));
        // Loading the detail marks the task as read in the stored record, not only on screen.
        assertEquals("1", BackendServer.records().find("tasks", "id", "T01").get("readstatus").getAsString());

        // an empty progress is refused on the screen
        detail.findViewById(R.id.submit).performClick();
        // Nothing has been typed into the remark yet, so this click only yields the toast.
        assertEquals("请填写任务进展", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.remark)).setText("钥匙已全部登记");
        ((CheckBox) detail.findViewById(R.id.isend)).setChecked(true);
        // With a remark and the end box checked, the progress both adds a row and finishes the
        // task.
        detail.findViewById(R.id.submit).performClick();
        // Waits on the detail's own progress list, which is refreshed with the new entry.
        waitFor(() -> shownText(detail.findViewById(R.id.listView)).contains("钥匙已全部登记"));
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("已完成"));
        // The stored state turns to 1, which the screen shows as finished.
        assertEquals("1", BackendServer.records().find("tasks", "id", "T01").get("state").getAsString());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Back finishes the detail with result code 7 and the extra "ok" for whoever started it.
        assertEquals(7, shadowOf(detail).getResultCode());
        assertEquals("ok", shadowOf(detail).getResultIntent().getStringExtra("result"));
    }
}
