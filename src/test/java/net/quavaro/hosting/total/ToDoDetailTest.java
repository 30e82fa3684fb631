/*
 * Checks where a to-do's detail screen leads, for each kind of record a to-do can point at.
 * notice() adds a notice for user U001 to the backend's stored list, with a link sign or type and
 * a key. open() builds the detail with that id and waits for its content. The link is followed in
 * one of two ways: by clicking the span appended to the text, or by calling the fragment's
 * JavaScript bridge method directly. The started intent is checked and then launched with start().
 * Changes made on the screens, such as read marks and approval results, are checked against the
 * stored records too.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_CheckOutRecoderDetailForCen;
import net.quavaro.hosting.share.Activity_CheckOutRecoderDetailForShare;
import net.quavaro.hosting.task.Task_Detail_Activity;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderDetailForWhole;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.workdialog.JournalDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A to-do's detail as the to-do list opens it (extra id): its link to the record it is about
 * (check-out records, a leave application's approval chain, a task, a log).
 */
public class ToDoDetailTest extends BackendTest {

    /**
     * Adds an unread notice for U001 in company 1001, and the varargs are read as name/value
     * pairs. For example ("sign", "tfsp", "fkcode", "TDCO1") adds sign=tfsp and fkcode=TDCO1. An
     * odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static void notice(String id, String content, String... fields) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("companyid", "1001");
        n.addProperty("touserid", "U001");
        n.addProperty("title", "待办");
        n.addProperty("content", content);
        n.addProperty("createtime", "-1d");
        n.addProperty("readstatus", "0");
        for (int i = 0; i < fields.length; i += 2) {
            n.addProperty(fields[i], fields[i + 1]);
        }
        // Added straight to the stored list, so the detail's next request finds it by id.
        BackendServer.records().list("companyNotices").add(n);
    }

    /**
     * Builds the detail for the given notice id and returns only once the given content text is
     * shown.
     */
    private static Readydo_Detial_Activity open(String id, String content) {
        Readydo_Detial_Activity detail = Robolectric.buildActivity(Readydo_Detial_Activity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains(content));
        return detail;
    }

    /** Taps the "去查看" label at the end of the to-do's text. */
    private static Intent tapLink(Readydo_Detial_Activity detail) {
        TextView content = (TextView) detail.findViewById(R.id.content);
        // The text ends with the label only when the notice has a link, so this guards the span
        // lookup below.
        assertTrue(content.getText().toString().endsWith("去查看"));
        Spanned text = (Spanned) content.getText();
        // Runs the first clickable span's onClick with the TextView, as a tap on the label would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only activities started after the last one taken.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** What the page's 去查看 button calls (the WebView's bridge "test"). */
    private static Intent tapPageButton(Readydo_Detial_Activity detail) {
        // The detail is assumed to hold the fragment at index 0.
        Readydo_Detial_Fragment fragment = (Readydo_Detial_Fragment) detail.getSupportFragmentManager().getFragments().get(0);
        // Calls the bridge method on a fresh instance bound to the fragment, which is what the
        // page's button does through the WebView.
        fragment.new AndroidtoJs().hello("");
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Fails unless the intent targets the expected screen, then builds that screen from the same
     * intent so it receives all its extras.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aCheckOutToDoFromTheListOpensTheCheckOutRecordAndIsReadOnReturn() {
        storeSignedInUser();
        // Forced unread, so the list shows TD01 with the unread prefix that the return step later
        // clears.
        BackendServer.records().find("companyNotices", "id", "TD01").addProperty("readstatus", "0");
        Readydo_List_Activity list = Robolectric.buildActivity(Readydo_List_Activity.class).setup().get();
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("[未读] 退租审批"));
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // Position 1 is TD01, as the started intent's id shows.
        shadowOf(listView).performItemClick(1);
        // The list starts the detail for a result, so the intent is taken from the for-result
        // queue and kept for receiveResult below.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("TD01", opened.getStringExtra("id"));

        Readydo_Detial_Activity detail = start(Readydo_Detial_Activity.class, opened);
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("长河路18号青年公寓 102 租客退租，请审批。"));
        Intent next = tapLink(detail);
        // The type focus picks the centralized record screen.
        assertEquals("TDCO6", next.getStringExtra("checkoutid"));
        assertEquals("focus", next.getStringExtra("type"));
        Activity_CheckOutRecoderDetailForCen record = start(Activity_CheckOutRecoderDetailForCen.class, next);
        waitFor(() -> shownText(record.getWindow().getDecorView()).contains("经 办 人：赵强"));
        String shown = shownText(record.getWindow().getDecorView());
        assertTrue(shown.contains("房　　源：长河路18号青年公寓  [102]"));
        assertTrue(shown.contains("退租原因：房东个人原因"));
        assertTrue(shown.contains("状　　态：退租未交接"));
        assertTrue(shown.contains("应退押金：2300元"));

        detail.findViewById(R.id.backbtn).performClick();
        // The back button finishes the detail with result code 11.
        assertEquals(11, shadowOf(detail).getResultCode());
        // Hands the detail's result to the list as if returning from it; the list then reloads and
        // the unread prefix goes.
        shadowOf(list).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> !shownText(list.getWindow().getDecorView()).contains("[未读] 退租审批"));
        assertTrue(shownText(list.getWindow().getDecorView()).contains("退租审批"));
    }

    @Test
    public void eachCheckOutSignOpensItsLeaseTypesRecordScreenAndAnotherTypeIsRefused() {
        storeSignedInUser();
        // Sign tfsp leads to the whole-let screen with type housing; sign hztfsp below leads to
        // the shared-flat screen with type cotenant.
        notice("TD91", "江南大道500号 5-1102 退租", "sign", "tfsp", "fkcode", "TDCO1");
        notice("TD92", "古墩路66号 2-602 B 退租", "sign", "hztfsp", "fkcode", "TDCO5");

        Intent whole = tapLink(open("TD91", "江南大道500号 5-1102 退租"));
        assertEquals("housing", whole.getStringExtra("type"));
        Activity_CheckOutRecoderDetailForWhole wholeRecord = start(Activity_CheckOutRecoderDetailForWhole.class, whole);
        waitFor(() -> shownText(wholeRecord.getWindow().getDecorView()).contains("实退金额：4860元"));
        assertTrue(shownText(wholeRecord.getWindow().getDecorView()).contains("退租原因：租客个人原因"));

        Intent share = tapLink(open("TD92", "古墩路66号 2-602 B 退租"));
        assertEquals("cotenant", share.getStringExtra("type"));
        Activity_CheckOutRecoderDetailForShare shareRecord = start(Activity_CheckOutRecoderDetailForShare.class, share);
        waitFor(() -> shownText(shareRecord.getWindow().getDecorView()).contains("房　　源：古墩路66号 2-602 [B]"));

        // the whole-let record asked for as a shared flat's
        Activity_CheckOutRecoderDetailForShare wrong = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForShare.class,
                new Intent().putExtra("checkoutid", "TDCO1").putExtra("type", "cotenant")).setup().get();
        // A whole-let id asked for as a shared-flat record is not found, so the screen shows a
        // toast and closes itself.
        waitFor(wrong::isFinishing);
        assertEquals("退租记录不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCheckOutListOfARoomShowsItsRecordsNewestFirstAndOpensOne() {
        storeSignedInUser();
        // fkcode holds two values split on the comma: H03 becomes houseId and RM03 becomes roomId.
        notice("TD93", "古墩路66号 2-602 A 未清场", "sign", "hzwqc", "fkcode", "H03,RM03");
        // This sign is followed through the page button, not the text link.
        Intent next = tapPageButton(open("TD93", "古墩路66号 2-602 A 未清场"));
        assertEquals("cotenant", next.getStringExtra("saletype"));
        assertEquals("H03", next.getStringExtra("houseId"));
        assertEquals("RM03", next.getStringExtra("roomId"));

        Activity_CheckOutRecoderList list = start(Activity_CheckOutRecoderList.class, next);
        // Waits until the list has rows, since the records arrive asynchronously.
        waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getCount() > 0);
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // room B's record (TDCO5) is another room's
        assertEquals(2, listView.getCount());
        // The newest record comes first; each row's text ends with its status.
        assertTrue(listView.getItemAtPosition(0).toString().endsWith("退租交接"));
        assertTrue(listView.getItemAtPosition(1).toString().endsWith("退租结束已结账"));
        shadowOf(listView).performItemClick(0);
        Intent record = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_CheckOutRecoderDetailForShare.class.getName(), record.getComponent().getClassName());
        // The first row is record TDCO4, opened on the shared-flat screen with type cotenant.
        assertEquals("TDCO4", record.getStringExtra("checkoutid"));
        assertEquals("cotenant", record.getStringExtra("type"));

        // a whole-let house (the house menu passes no roomId) with none
        Activity_CheckOutRecoderList none = Robolectric.buildActivity(Activity_CheckOutRecoderList.class,
                new Intent().putExtra("saletype", "housing").putExtra("houseId", "H03")).setup().get();
        // With no records the list shows the info view, which is only made visible once the reply
        // is handled.
        waitFor(() -> none.findViewById(R.id.info).getVisibility() == View.VISIBLE);
        assertEquals("暂无退租记录", ((TextView) none.findViewById(R.id.info)).getText().toString());
    }

    /** A pending leave application of 王芳 with the given approvers, in order. */
    private static void leaveApplication(String id, String... approvers) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("companyid", "1001");
        a.addProperty("applytype", "apply");
        a.addProperty("type", "1448607924360");
        a.addProperty("menuname", "请假申请");
        a.addProperty("createtime", "-1d");
        a.addProperty("appliyuserid", "U003");
        a.addProperty("loginname", "王芳");
        a.addProperty("store", "S01");
        a.addProperty("cause", "家中有事请假一天");
        a.addProperty("timetype", "1");
        a.addProperty("starttime", "+1d");
        a.addProperty("endtime", "+1d");
        a.addProperty("starttype", "上午");
        a.addProperty("endtype", "下午");
        a.addProperty("expectday", "1");
        JsonArray chain = new JsonArray();
        for (int i = 0; i < approvers.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("userid", approvers[i]);
            c.addProperty("username", approvers[i + 1]);
            c.addProperty("status", "");
            c.addProperty("time", "");
            c.addProperty("remark", "");
            chain.add(c);
        }
        // The array order is the approval order the screen enforces.
        a.add("applyuserjson", chain);
        BackendServer.records().list("applies").add(a);
    }

    /** The approval screen the to-do's page button opens, with its chain laid out. */
    private static Check_Detail_Activity approval(String noticeId) {
        Intent next = tapPageButton(open(noticeId, "王芳提交了请假申请"));
        assertEquals("1", next.getStringExtra("listType"));
        assertEquals("请假申请", next.getStringExtra("typename"));
        Check_Detail_Activity check = start(Check_Detail_Activity.class, next);
        waitFor(() -> shownText(check.getWindow().getDecorView()).contains("家中有事请假一天"));
        // Lets the chain's list lay out its rows, which row() reads through getChildAt.
        runFrames(Duration.ofMillis(300));
        return check;
    }

    /**
     * getChildAt counts only laid-out children. As the tests use it, row 1 holds the first
     * approver and row 2 the second.
     */
    private static View row(Check_Detail_Activity check, int position) {
        return ((ListView) check.findViewById(R.id.listview)).getChildAt(position);
    }

    /**
     * Reads the i-th chain entry straight from the stored application, so it reflects what the
     * screen sent.
     */
    private static JsonObject approver(String applyId, int i) {
        return BackendServer.records().find("applies", "id", applyId).getAsJsonArray("applyuserjson").get(i).getAsJsonObject();
    }

    @Test
    public void aLeaveToDoOpensTheApprovalChainWhereTheUserPassesIt() {
        storeSignedInUser();
        // The signed-in user U001 is the first approver here, so their row is the one that can
        // act.
        leaveApplication("TDAP1", "U001", "张明", "U002", "李娜");
        notice("TD94", "王芳提交了请假申请，请审批", "sign", "qjsq", "fkcode", "TDAP1");
        Check_Detail_Activity check = approval("TD94");
        // the second approver's turn is not the user's
        assertEquals(View.GONE, row(check, 2).findViewById(R.id.btnLayout).getVisibility());
        assertEquals("不能审核", ((TextView) row(check, 2).findViewById(R.id.remark)).getText().toString());

        ((EditText) row(check, 1).findViewById(R.id.remark)).setText("同意");
        // Passing sends the typed remark along with the approval.
        row(check, 1).findViewById(R.id.passbtn).performClick();
        waitFor(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status 0 marks a pass, and the remark is stored with it.
        assertEquals("0", Records.str(approver("TDAP1", 0), "status"));
        assertEquals("同意", Records.str(approver("TDAP1", 0), "remark"));
        waitFor(() -> shownText(check.getWindow().getDecorView()).contains("已通过"));
        // The overall status stays in progress while the second approver has not acted.
        assertEquals("进行中", ((TextView) check.findViewById(R.id.status)).getText().toString());

        check.onBackPressed();
        // Back returns result code 10 with "change", since the chain was altered.
        assertEquals(10, shadowOf(check).getResultCode());
        assertEquals("change", shadowOf(check).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void theUserRefusesInTurnOnly() {
        storeSignedInUser();
        // Here U001 is second, so they may act only after U002.
        leaveApplication("TDAP2", "U002", "李娜", "U001", "张明");
        notice("TD95", "王芳提交了请假申请，请审批", "sign", "qjsq", "fkcode", "TDAP2");
        Check_Detail_Activity early = approval("TD95");
        // Refusing before the first approver has acted only shows the toast, and the stored status
        // stays empty.
        row(early, 2).findViewById(R.id.nopassbtn).performClick();
        assertEquals("请按顺序审批", ShadowToast.getTextOfLatestToast());
        assertEquals("", Records.str(approver("TDAP2", 1), "status"));

        // Marks the first approver passed directly in the records, then opens a new screen so the
        // updated chain is read.
        approver("TDAP2", 0).addProperty("status", "0");
        approver("TDAP2", 0).addProperty("time", String.valueOf(System.currentTimeMillis()));
        Check_Detail_Activity check = approval("TD95");
        ((EditText) row(check, 2).findViewById(R.id.remark)).setText("本周人手不够");
        row(check, 2).findViewById(R.id.nopassbtn).performClick();
        waitFor(() -> "已拒绝".equals(((TextView) check.findViewById(R.id.status)).getText().toString()));
        // Status 1 marks a refusal, and the overall status turns to refused.
        assertEquals("1", Records.str(approver("TDAP2", 1), "status"));
        assertEquals("本周人手不够", Records.str(approver("TDAP2", 1), "remark"));
    }

    @Test
    public void aTaskToDoLinksToTheTaskAndALogToDoToTheLog() {
        storeSignedInUser();
        // These notices link by type and logid instead of sign and fkcode; where is empty for the
        // task and accept for the log.
        notice("TD96", "李娜给你分配了任务：整理西湖店空房钥匙", "type", "task", "logid", "T01", "where", "");
        notice("TD97", "李娜发来了工作日志", "type", "log", "logid", "J01", "where", "accept");

        Readydo_Detial_Activity task = open("TD96", "整理西湖店空房钥匙");
        // Opening the detail marks the notice read in the stored record.
        assertEquals("1", Records.str(BackendServer.records().find("companyNotices", "id", "TD96"), "readstatus"));
        Intent next = tapLink(task);
        assertEquals(Task_Detail_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("T01", next.getStringExtra("id"));
        // The task link leaves the detail open, while the log link below finishes it.
        assertFalse(task.isFinishing());

        Readydo_Detial_Activity log = open("TD97", "李娜发来了工作日志");
        next = tapLink(log);
        assertEquals(JournalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("J01", next.getStringExtra("id"));
        // The default passed is true, so reading false proves the extra was set to false.
        assertFalse(next.getBooleanExtra("isMyselfSend", true));
        assertTrue(log.isFinishing());
    }

    @Test
    public void aToDoWithoutALinkShowsNoneAndAMissingOneClosesTheScreen() {
        storeSignedInUser();
        // CN01 is a notice with no link, so no label is appended and nothing is started.
        Readydo_Detial_Activity plain = open("CN01", "请跟进续租");
        assertFalse(((TextView) plain.findViewById(R.id.content)).getText().toString().endsWith("去查看"));
        assertNull(shadowOf(plain).getNextStartedActivity());

        Readydo_Detial_Activity missing = Robolectric.buildActivity(Readydo_Detial_Activity.class,
                new Intent().putExtra("id", "nope")).setup().get();
        // An unknown id makes the screen show a toast and close itself.
        waitFor(missing::isFinishing);
        assertEquals("信息有误，请联系管理员", ShadowToast.getTextOfLatestToast());
    }
}
