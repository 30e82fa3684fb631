/*
 * Exercises the home tab of Main_Activity against the test backend: the user header and drawer,
 * the shortcut grid and flow rows, the permission gates, the first-run guide overlay, and the
 * notice card with its paged viewer. Tests that need a permission missing pass its action path to
 * revoke before signInToMain. The opened helper then checks which activity a tap started, with its
 * request code and extras. Notice changes go through Home_Add_News_Activity, and each test hands
 * that screen's result back to the hub so the home card shows the change.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;
import net.quavaro.hosting.clock.Clock_Main_Activity;
import net.quavaro.hosting.common.custom.BadgeView;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.datareport.DataTotalActivity;
import net.quavaro.hosting.mine.Activity_MyPerformance;
import net.quavaro.hosting.purchase.Purchase_List_Activity;
import net.quavaro.hosting.statistics.Statistics_Total_Activity;
import net.quavaro.hosting.total.Plan_List_Activity;
import net.quavaro.hosting.total.Readydo_List_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.MainHubTest.opened;
import static net.quavaro.hosting.MainHubTest.page;
import static net.quavaro.hosting.MainHubTest.revoke;
import static net.quavaro.hosting.MainHubTest.signInToMain;
import static net.quavaro.hosting.MainHubTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of Main_Activity (Home_Fragment): header, shortcuts, notices, guide overlay. */
public class HomeTabTest extends BackendTest {

    /**
     * Backend action paths passed to revoke, one for each permission that a test withholds.
     */
    private static final String REPORTS = "/ReportAllController/reportAllpage.aciton";
    private static final String REMINDERS = "/expendincomeController/remind.action";
    private static final String PERFORMANCE_OVERVIEW = "/serviceController/reportAll.action";
    private static final String ADD_NOTICE = "/noticeController/editorNotice.action";
    private static final String EDIT_NOTICE = "/noticeController/editorNoticeUpdate.action";
    private static final String DELETE_NOTICE = "/noticeController/DeleteeditorNotice.action";

    /**
     * The home page fragment's root view, fetched from page(main) on each call rather than kept.
     */
    private static View home(Main_Activity main) {
        return page(main).getView();
    }

    /**
     * Reads the text of the TextView with that id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Passed to opened for screens whose extras are not checked.
     */
    private static Map<String, String> none() {
        return Collections.emptyMap();
    }

    /** The guide overlays shown so far. */
    private static List<Dialog> guides() {
        // Keeps every dialog shown so far in the test, open or dismissed, whose layout has a
        // masking view, so a closed guide still counts.
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.masking) != null) {
                out.add(d);
            }
        }
        return out;
    }

    @Test
    public void theHeaderShowsTheUserAndOpensTheDrawer() {
        // The seeded signed-in user is 张明 of 运营部.
        Main_Activity main = signInToMain();
        assertEquals("张明", text(home(main), R.id.name));
        assertEquals("运营部", text(home(main), R.id.jobname));

        tap(home(main).findViewById(R.id.layout));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.dl);
        View mine = main.findViewById(R.id.mine);
        // the drawer slides as frames are drawn; the host draws none, so each step draws one
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(mine);
        });
    }

    @Test
    public void theShortcutsAndThePlanPerformanceFlowRowOpenTheirScreens() {
        Main_Activity main = signInToMain();
        View home = home(main);
        // the account may see the performance overview: no guide overlay, the boss label
        assertTrue(guides().isEmpty());
        assertEquals(main.getString(R.string.boss_button), text(home, R.id.tv_yeji_or_boss));
        // the 流程 badge counts the unread to-dos (one seeded)
        BadgeView flowBadge = null;
        // The badge is a sibling of readyLayout in the same parent, not its child, so the loop
        // scans that parent's children and keeps the last BadgeView found.
        ViewGroup holder = (ViewGroup) home.findViewById(R.id.readyLayout).getParent();
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof BadgeView) {
                flowBadge = (BadgeView) holder.getChildAt(i);
            }
        }
        // If no BadgeView sibling existed, flowBadge would still be null here and the test would
        // fail.
        assertEquals(View.VISIBLE, flowBadge.getVisibility());
        assertEquals("1", flowBadge.getText().toString());

        tap(home.findViewById(R.id.total));
        // Each tap is checked for the started activity, a request code and extras; update and
        // layout3 are the ones expected with request codes 14 and 1108.
        opened(main, DataTotalActivity.class, -1, none());
        tap(home.findViewById(R.id.update));
        opened(main, Notice_Total_Chart_Activity.class, 14, none());
        tap(home.findViewById(R.id.ask));
        Map<String, String> noRole = new HashMap<>();
        noRole.put("roleUrl", "");
        opened(main, Clock_Main_Activity.class, -1, noRole);
        tap(home.findViewById(R.id.read));
        opened(main, Statistics_Total_Activity.class, -1, none());
        // 老板 has no screen
        tap(home.findViewById(R.id.boss));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        tap(home.findViewById(R.id.purchase));
        opened(main, Purchase_List_Activity.class, -1, none());

        tap(home.findViewById(R.id.layout1));
        opened(main, Plan_List_Activity.class, -1, none());
        tap(home.findViewById(R.id.layout2));
        // With the performance overview allowed, layout2 opens BossButtonActivity; the guide test
        // shows it opening Activity_MyPerformance once that permission is revoked.
        opened(main, BossButtonActivity.class, -1, none());
        tap(home.findViewById(R.id.layout3));
        opened(main, Readydo_List_Activity.class, 1108, none());
        tap(home.findViewById(R.id.iv));
        opened(main, Alibaba_Activity.class, -1, none());
    }

    @Test
    public void theReportAndReminderShortcutsNeedTheirPermissions() {
        // revoke runs before signInToMain in each test that uses it.
        revoke(REPORTS, REMINDERS);
        Main_Activity main = signInToMain();
        View home = home(main);
        tap(home.findViewById(R.id.total));
        assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        tap(home.findViewById(R.id.read));
        assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        tap(home.findViewById(R.id.update));
        // update is refused too, with its own wording.
        assertEquals("您无权限！", ShadowToast.getTextOfLatestToast());
        // None of the refused taps started an activity for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void withoutThePerformanceOverviewTheGuideShowsOnceAndMyPerformanceOpens() {
        revoke(PERFORMANCE_OVERVIEW);
        Main_Activity main = signInToMain();
        // Withholding the performance overview brings exactly one guide overlay at sign-in.
        assertEquals(1, guides().size());
        Dialog guide = guides().get(0);
        assertTrue(guide.isShowing());
        assertEquals("我的业绩", text(home(main), R.id.tv_yeji_or_boss));
        // Tapping iv1 on the overlay dismisses it.
        tap(guide.findViewById(R.id.iv1));
        assertFalse(guide.isShowing());

        tap(home(main).findViewById(R.id.layout2));
        opened(main, Activity_MyPerformance.class, -1, none());

        // the next sign-in with this app version shows no guide
        signInToMain();
        // guides() counts dialogs across both sign-ins, so a count still at one means the second
        // sign-in showed none.
        assertEquals(1, guides().size());
    }

    /** Opens the paged notice viewer from the card and waits for its first page. */
    private static Dialog openViewer(Main_Activity main, String firstTitle) {
        // The card's title opens the viewer as a dialog; its views are read under that dialog's
        // android.R.id.content.
        tap(home(main).findViewById(R.id.main_news_title));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The title is waited for, not read at once, because the page fills after the viewer
        // opens.
        waitFor(() -> firstTitle.equals(text(viewer.findViewById(android.R.id.content), R.id.noticetitle)));
        return viewer;
    }

    private static String day(String ms) {
        // Formats epoch milliseconds as yyyy-MM-dd in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(ms)));
    }

    @Test
    public void theNoticeCardShowsTheNewestAndTheViewerPagesThroughAll() {
        Main_Activity main = signInToMain();
        View home = home(main);
        assertEquals("三月房源盘点", text(home, R.id.main_news_title));
        // The expected date is built with day() from the seeded millisecond value, so it follows
        // the JVM's default time zone.
        assertEquals(day("1709258400000"), text(home, R.id.main_news_time));

        Dialog viewer = openViewer(main, "三月房源盘点");
        View content = viewer.findViewById(android.R.id.content);
        assertTrue(text(content, R.id.web).contains("请各门店在3月10日前完成空置房源盘点"));
        assertTrue(text(content, R.id.time).startsWith("发布人：张明　　发布时间："));
        View newer = content.findViewById(R.id.nextone);
        // nextone is hidden on the newest notice: the viewer opens at the newest, and lastone
        // steps to older ones.
        assertEquals(View.INVISIBLE, newer.getVisibility());

        tap(content.findViewById(R.id.lastone));
        waitFor(() -> "春节值班安排".equals(text(content, R.id.noticetitle)));
        assertEquals(View.VISIBLE, newer.getVisibility());
        // there is no older one: the page stays
        tap(content.findViewById(R.id.lastone));
        // There is no notice older than this one, so after settleRequests the title is still the
        // same.
        settleRequests();
        assertEquals("春节值班安排", text(content, R.id.noticetitle));

        tap(newer);
        waitFor(() -> "三月房源盘点".equals(text(content, R.id.noticetitle)));
        assertEquals(View.INVISIBLE, newer.getVisibility());

        // out closes the viewer.
        tap(content.findViewById(R.id.out));
        assertFalse(viewer.isShowing());
    }

    /** Fills the notice screen that the viewer opened, saves, and hands its result to the hub. */
    private static void saveNotice(Main_Activity main, ShadowActivity.IntentForResult started, Activity screen,
                                   String title, String content) {
        ((CustomInput) screen.findViewById(R.id.title)).setText(title);
        ((CustomInput) screen.findViewById(R.id.content)).setText(content);
        // okbtn saves, and the screen finishes once the save succeeds.
        tap(screen.findViewById(R.id.okbtn));
        waitFor(screen::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity result = shadowOf(screen);
        // The screen reports result code 12 and a result extra of ok.
        assertEquals(12, result.getResultCode());
        assertEquals("ok", result.getResultIntent().getStringExtra("result"));
        // Robolectric does not deliver a finished activity's result to its caller, so the hub's
        // shadow receives it here, matched to the request through the started intent.
        shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void aNoticeIsAddedEditedAndDeletedFromTheViewer() {
        Main_Activity main = signInToMain();
        View home = home(main);

        // add
        Dialog viewer = openViewer(main, "三月房源盘点");
        // popup opens the viewer's menu, whose add, edit and delete views are found through the
        // viewer dialog.
        tap(viewer.findViewById(R.id.popup));
        tap(viewer.findViewById(R.id.add));
        assertFalse(viewer.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Home_Add_News_Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals("add", started.intent.getStringExtra("opration"));
        Activity screen = Robolectric.buildActivity(Home_Add_News_Activity.class, started.intent).setup().get();
        assertEquals("添加公告", text(screen.getWindow().getDecorView(), R.id.headtitle));
        // the server's refusal is shown and the screen stays
        tap(screen.findViewById(R.id.okbtn));
        waitFor(() -> "请填写公告标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        saveNotice(main, started, screen, "五一放假通知", "五月一日至五日放假，门店轮流值班。");
        // The home card's newest title becomes the notice just added.
        waitFor(() -> "五一放假通知".equals(text(home, R.id.main_news_title)));

        // edit: the screen loads the notice shown in the viewer
        viewer = openViewer(main, "五一放假通知");
        tap(viewer.findViewById(R.id.popup));
        tap(viewer.findViewById(R.id.edit));
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("edit", started.intent.getStringExtra("opration"));
        JsonObject added = BackendServer.records().find("notices", "title", "五一放假通知");
        // The edit intent carries the stored id of the notice shown in the viewer as selectedId.
        assertEquals(Records.str(added, "id"), started.intent.getStringExtra("selectedId"));
        screen = Robolectric.buildActivity(Home_Add_News_Activity.class, started.intent).setup().get();
        // screen is reassigned, so the lambda below needs this separate local that is never
        // reassigned.
        Activity editing = screen;
        waitFor(() -> "五一放假通知".equals(text(editing.getWindow().getDecorView(), R.id.title)));
        assertEquals("修改公告", text(screen.getWindow().getDecorView(), R.id.headtitle));
        assertTrue(text(screen.getWindow().getDecorView(), R.id.content).startsWith("五月一日至五日放假"));
        saveNotice(main, started, screen, "五一放假安排", "五月一日至五日放假，门店轮流值班。");
        waitFor(() -> "五一放假安排".equals(text(home, R.id.main_news_title)));
        // Three notices in all: the two seeded ones and the added one, which the edit changed in
        // place rather than adding another.
        assertEquals(3, BackendServer.records().list("notices").size());

        // delete after confirming
        viewer = openViewer(main, "五一放假安排");
        tap(viewer.findViewById(R.id.popup));
        tap(viewer.findViewById(R.id.delete));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除公告", confirm.getContentView().getText().toString());
        // Confirming deletes the notice, and the card falls back to the previous newest notice.
        tap(confirm.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "三月房源盘点".equals(text(home, R.id.main_news_title)));
        assertNull(BackendServer.records().find("notices", "title", "五一放假安排"));
    }

    @Test
    public void withoutNoticesTheCardIsEmptyAndThereIsNothingToDelete() {
        // Removes every notice of company 1001 before sign-in, so the card has nothing to show.
        BackendServer.records().remove("notices", "companyid", "1001");
        Main_Activity main = signInToMain();
        View home = home(main);
        assertEquals("", text(home, R.id.main_news_title));

        tap(home.findViewById(R.id.main_news_title));
        Dialog viewer = ShadowDialog.getLatestDialog();
        settleRequests();
        assertEquals("", text(viewer.findViewById(android.R.id.content), R.id.noticetitle));
        tap(viewer.findViewById(R.id.popup));
        tap(viewer.findViewById(R.id.delete));
        assertEquals("没有可以删除的公告！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheNoticePermissionsTheViewerRefusesChanges() {
        revoke(ADD_NOTICE, EDIT_NOTICE, DELETE_NOTICE);
        Main_Activity main = signInToMain();
        Dialog viewer = openViewer(main, "三月房源盘点");
        tap(viewer.findViewById(R.id.popup));
        // All three actions are tapped after a single popup tap, and each one brings the same
        // refusal toast.
        for (int id : new int[]{R.id.add, R.id.edit, R.id.delete}) {
            tap(viewer.findViewById(id));
            assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        }
        // The refusals leave the viewer open and start no screen.
        assertTrue(viewer.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
