/*
 * Exercises the older two-page approval screen: page 申请 starts each fixed application kind, and
 * page 申请管理 lists applications by tab, by search and through the query popup. open() signs in and
 * builds the screen, then runs frames so the pager's pages exist. rows() reads the list adapter's
 * count and returns -1 while the list or its adapter is missing, so waitFor keeps polling instead
 * of throwing.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.total.Check_Add_New_Goods_Activity;
import net.quavaro.hosting.total.Check_Add_Not_Punch_Activity;
import net.quavaro.hosting.total.Check_Add_Other_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older approval screen: page 申请 with the seven fixed kinds, page 申请管理 with its list. */
public class ApprovalOldScreenTest extends BackendTest {

    static Approved_Activity open() {
        ApprovalCentreTest.signIn();
        Approved_Activity screen = Robolectric.buildActivity(Approved_Activity.class).setup().get();
        // the pager makes its two pages on its first layout
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    static int rows(Approved_Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.swipe_target);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theListPageShowsMyApplicationsAndTheSearchNarrowsMyApprovals() {
        Approved_Activity screen = open();
        TextView title = (TextView) screen.findViewById(R.id.title);
        assertEquals("申请", title.getText().toString());

        // ll_look switches to page 申请管理, which retitles the screen and shows the search bar.
        screen.findViewById(R.id.ll_look).performClick();
        runFrames(Duration.ofMillis(100));
        assertEquals("申请管理", title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search).getVisibility());
        // tab 我的申请: 张明's own purchase only
        waitFor(() -> rows(screen) == 1 && shownText(screen.getWindow().getDecorView()).contains("带看用的鞋套和钥匙牌"));

        // tab 我的审批: the four applications with 张明 in their chain
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) screen.findViewById(R.id.tab_layout);
        // Tab 1 is 我的审批.
        tabs.getTabAt(1).select();
        waitFor(() -> rows(screen) == 4);

        // the search (Enter in the search box) keeps the tab and narrows it by cause
        EditText search = (EditText) screen.findViewById(R.id.edt_search);
        search.setText("发烧");
        // A key-down alone is enough to start the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(screen) == 1 && shownText(screen.getWindow().getDecorView()).contains("发烧去医院就诊"));

        // back to page 申请
        screen.findViewById(R.id.ll_add).performClick();
        runFrames(Duration.ofMillis(100));
        assertEquals("申请", title.getText().toString());
    }

    @Test
    public void eachFixedKindOpensItsForm() {
        Approved_Activity screen = open();
        // Each row holds the view to click, the form it must start and the title extra it must
        // pass, with null where that kind passes none.
        Object[][] kinds = {
                {R.id.ll_leave_approved, Check_Add_Not_Punch_Activity.class, "请假申请"},
                {R.id.ll_nocard_approved, Check_Add_Not_Punch_Activity.class, "未打卡申请"},
                {R.id.ll_other_approved, Check_Add_Other_Activity.class, null},
                {R.id.ll_maintenance_items_purchase, Check_Fix_Goods_Activity.class, null},
                {R.id.ll_office_supplies_purchase, Check_Add_New_Goods_Activity.class, "办公用品申购"},
                {R.id.ll_other_purchase, Check_Add_New_Goods_Activity.class, "其他物品申购"},
                {R.id.ll_reimbursement_application, Activity_Reimbursement_Application.class, null},
        };
        // getNextStartedActivity consumes one intent per click, so each assertion sees the intent
        // from its own click.
        for (Object[] kind : kinds) {
            assertTrue(screen.findViewById((Integer) kind[0]).performClick());
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) kind[1]).getName(), started.getComponent().getClassName());
            assertEquals(kind[2], started.getStringExtra("title"));
            // ButterKnife lets the next click through once a frame has passed
            runFrames(Duration.ofMillis(50));
        }
    }

    @Test
    public void timeUnrestrictedInTheQueryPopupListsEveryApplicationAgain() {
        Approved_Activity screen = open();
        screen.findViewById(R.id.ll_look).performClick();
        runFrames(Duration.ofMillis(100));
        // tab 我的申请: 张明's own purchase only
        waitFor(() -> rows(screen) == 1);
        // Lets the first tab's load finish, so no pending list reply lands after the popup's
        // query.
        settleRequests();

        // 查询 → 时间 → 不限: the tab filter goes, all five applications of the company come
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) screen.findViewById(R.id.tab_layout);
        // Tab 2 opens the query popup rather than a list.
        tabs.getTabAt(2).select();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        // The popup content holds the key list first and the choice list second.
        ListView keys = (ListView) content.getChildAt(0);
        ListView choices = (ListView) content.getChildAt(1);
        int time = -1;
        // Finds the 时间 key by its text rather than a fixed position; the last match wins.
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            if ("时间".equals(keys.getAdapter().getItem(i))) {
                time = i;
            }
        }
        keys.performItemClick(keys.getAdapter().getView(time, null, keys), time, time);
        // Picking a key fills the choice list, whose first entry is 不限.
        assertEquals("不限", choices.getAdapter().getItem(0));
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // Picking a choice closes the popup before the list reloads.
        assertFalse(popup.isShowing());
        waitFor(() -> rows(screen) == 5);
    }
}
