/*
 * Exercises the work log screens under Robolectric against BackendServer's records: the three-tab
 * main screen with its received list and advanced query popup, a log's detail with commenting and
 * deleting, and the publish screen that sends a log to people picked in a chooser. Each test
 * stores the signed-in user before building an activity and waits with waitFor for the
 * asynchronous loads to show text. It then checks both what is on screen, through shown(), and
 * what the server stored, so a change on either side fails a test.
 */
package net.quavaro.hosting.workdialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.TaskManEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work log: the three-tab screen, a log's detail (comment, delete), and writing a log. */
public class WorkLogTest extends BackendTest {

    private static String shown(Activity a) {
        // Reading the decor view covers the toolbar, the fragments and the lists in one string.
        return shownText(a.getWindow().getDecorView());
    }

    @Test
    public void receivedLogsOpenTheDetailWhereARecipientComments() {
        storeSignedInUser();
        ActivityWorkDiaryMain main = Robolectric.buildActivity(ActivityWorkDiaryMain.class).setup().get();
        // tab 我收到的: 李娜's daily log, unread; the templates on the left
        waitFor(() -> shown(main).contains("[未读] 日报  李娜"));
        assertTrue(shown(main).contains("全部"));
        waitFor(() -> shown(main).contains("周报"));
        // The pager fragment sits in mainCont; item 0 of its adapter is the received tab, and item
        // 2, used in the query test, is the query tab.
        LookJournalFragment look = (LookJournalFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainCont);
        JournalListFragment received = (JournalListFragment) look.mAdapter.getItem(0);

        // only 周报 logs: none received
        received.changeModle("LM02", true);
        // changeModle with true reloads the list for the given template id, and the empty-state
        // text shows that nothing matched.
        waitFor(() -> shown(main).contains("暂无日志"));
        // An empty template id removes the filter again, so the received log comes back.
        received.changeModle("", true);
        waitFor(() -> shown(main).contains("李娜"));

        ListView list = (ListView) received.getView().findViewById(R.id.listView);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("J01", next.getStringExtra("id"));
        // The default passed here is true, so the assertion fails if the extra is missing and
        // passes only when the detail opens as the recipient's view.
        assertFalse(next.getBooleanExtra("isMyselfSend", true));

        JournalDetailActivity detail = Robolectric.buildActivity(JournalDetailActivity.class, next).setup().get();
        waitFor(() -> shown(detail).contains("完成西湖店三月账目核对"));
        assertTrue(shown(detail).contains("日报详情"));
        assertTrue(shown(detail).contains("暂无点评"));
        // Opening the detail as a recipient marks the matching worklog WL01 read on the server,
        // with readstatus "1".
        assertEquals("1", BackendServer.records().find("worklogs", "id", "WL01").get("readstatus").getAsString());

        // an empty comment is refused on the screen
        detail.findViewById(R.id.comment_iv).performClick();
        // The frames let the tap show the input container before its visibility is checked.
        runFrames(java.time.Duration.ofMillis(100));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.input_container).getVisibility());
        detail.findViewById(R.id.submit_comment).performClick();
        // idle() runs the queued main-looper work so that the refusal toast is posted before it is
        // read.
        idle();

        assertEquals("请输入点评内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.comment_et)).setText("账目清楚，继续保持");
        detail.findViewById(R.id.submit_comment).performClick();
        waitFor(() -> detail.findViewById(R.id.input_container).getVisibility() == android.view.View.GONE);
        waitFor(() -> shownText(detail.findViewById(R.id.comment_rv)).contains("账目清楚，继续保持"));
        assertFalse(shown(detail).contains("暂无点评"));
        // Exactly one comment is stored on J01, so a second submit of the same text would make
        // this fail.
        assertEquals(1, BackendServer.records().find("journals", "id", "J01").getAsJsonArray("comments").size());
    }

    @Test
    public void theAdvancedQueryListsTheSentLogsOfATemplate() {
        storeSignedInUser();
        ActivityWorkDiaryMain main = Robolectric.buildActivity(ActivityWorkDiaryMain.class).setup().get();
        waitFor(() -> shown(main).contains("周报"));
        LookJournalFragment look = (LookJournalFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainCont);
        // Selecting tab 2 opens the query form in queryPopup, which must be showing before its
        // fields are filled.
        look.tabLayout.getTabAt(2).select();
        android.widget.PopupWindow popup = look.queryPopup.popup;
        assertTrue(popup.isShowing());
        android.view.View form = popup.getContentView();
        ((android.widget.RadioButton) form.findViewById(R.id.rb_send)).setChecked(true);
        // a range that ends before it starts is refused
        ((EditText) form.findViewById(R.id.start_time)).setText("2030-01-02");
        ((EditText) form.findViewById(R.id.over_time)).setText("2030-01-01");
        form.findViewById(R.id.query_btn).performClick();
        // The popup stays open after the refusal; only the cleared dates below let the query run.
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.start_time)).setText("");
        ((EditText) form.findViewById(R.id.over_time)).setText("");
        form.findViewById(R.id.query_btn).performClick();
        // A query that passes the date check dismisses the popup and loads the query tab.
        assertFalse(popup.isShowing());
        JournalListFragment query = (JournalListFragment) look.mAdapter.getItem(2);
        waitFor(() -> shownText(query.getView()).contains("周报  张明"));
        assertTrue(shownText(query.getView()).contains("日报  张明"));
        // then only the 周报 template
        query.changeModle("LM02", true);
        // The wait is for the daily entry to vanish, not for a count, because the filtered answer
        // arrives asynchronously.
        waitFor(() -> !shownText(query.getView()).contains("日报  张明"));
        assertTrue(shownText(query.getView()).contains("[已驳回] 周报  张明"));
    }

    @Test
    public void theSenderDeletesARejectedLog() {
        storeSignedInUser();
        // The detail is built straight from an intent with isMyselfSend true, the sender's view,
        // in which the button bar with delete is shown.
        JournalDetailActivity detail = Robolectric.buildActivity(JournalDetailActivity.class,
                new Intent().putExtra("id", "J02").putExtra("isMyselfSend", true)).setup().get();
        waitFor(() -> shown(detail).contains("带看12次，签约3单"));
        waitFor(() -> shown(detail).contains("签约数据需附合同编号"));
        assertTrue(shown(detail).contains("备注："));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.btn_ll).getVisibility());

        detail.findViewById(R.id.delete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // In this confirm dialog the delete is carried out by the NEGATIVE action button.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // After a successful delete the detail finishes itself, and the J02 record is gone from
        // the server.
        waitFor(() -> detail.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.records().find("journals", "id", "J02"));
    }

    @Test
    public void writingALogSendsItToTheChosenPeople() {
        storeSignedInUser();
        ActivityPublishWorkDiary publish = Robolectric.buildActivity(ActivityPublishWorkDiary.class).setup().get();
        // The form builds one EditText per field of the template, so a count of 2 means the
        // template has arrived.
        waitFor(() -> ((LinearLayout) publish.findViewById(R.id.fields_container)).getChildCount() == 2);
        LinearLayout fields = (LinearLayout) publish.findViewById(R.id.fields_container);
        ((EditText) fields.getChildAt(0)).setText("收房两套");
        // a field left empty is refused
        publish.findViewById(R.id.Right).performClick();
        // The first field is filled but the second is empty, so the toast names that second field.
        assertEquals("请填写明日工作计划", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(1)).setText("带看三组");

        ArrayList<TaskManEntity> people = new ArrayList<>();
        for (String[] p : new String[][]{{"U002", "李娜"}, {"U003", "王芳"}}) {
            TaskManEntity e = new TaskManEntity();
            e.setId(p[0]);
            e.setRealname(p[1]);
            people.add(e);
        }
        publish.findViewById(R.id.accept_people).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        // receiveResult delivers the picker's answer under REQUEST_CODE as if ChoosePeopleActivity
        // had returned it, and the screen then lists both picked people joined with "、".
        shadowOf(publish).receiveResult(picker, ChoosePeopleActivity.REQUEST_CODE,
                new Intent().putParcelableArrayListExtra(ChoosePeopleActivity.EXTRA_RESULT, people));
        assertTrue(shown(publish).contains("李娜、王芳"));
        publish.findViewById(R.id.Right).performClick();
        waitFor(() -> publish.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject log = null;
        // The new journal is found by its text, since its id is assigned by the server; if several
        // matched, the last one would win.
        for (com.google.gson.JsonElement e : BackendServer.records().list("journals")) {
            if (e.getAsJsonObject().toString().contains("收房两套")) {
                log = e.getAsJsonObject();
            }
        }
        assertEquals("LM01", log.get("modelid").getAsString());
        // One worklog is stored per recipient, so two picked people give two worklogs pointing at
        // the new journal's id.
        assertEquals(2, BackendServer.records().where("worklogs", "logid", log.get("id").getAsString()).size());
    }
}
