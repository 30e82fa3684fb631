/*
 * Robolectric tests for the centralized-housing screens, run against the seeded records that
 * BackendServer answers from. Each test signs in, builds a screen with a real Intent and waits
 * with waitFor for its asynchronous load. It then checks what is shown against the same records,
 * and for writes it reads the record back after the screen's request. The small static helpers
 * build the detail screen for a given house id, read a TextView's text and format a record's time
 * field the way the list prints dates.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.MainHubTest.revoke;
import static net.quavaro.hosting.MainHubTest.signInToMain;
import static net.quavaro.hosting.MainHubTest.tap;
import static net.quavaro.hosting.repair.RepairTest.cell;
import static net.quavaro.hosting.repair.RepairTest.rows;
import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 集中式: the house list from the home grid, a house's detail and its pre-lease review. */
public class CentralizedTest extends BackendTest {

    /**
     * Records.time gives the field as epoch milliseconds, and formatting it here yields the
     * expected yyyy-MM-dd text from the seeded hosting record rather than a hard-coded date.
     */
    private static String day(String field, JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Records.time(o, field)));
    }

    /**
     * The house id travels in the "id" extra, and setup() runs create, start and resume, so the
     * detail's request is already under way on return; callers still have to waitFor the fields
     * before reading them.
     */
    private static Cen_House_Detail_Activity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cen_House_Detail_Activity.class).putExtra("id", id);
        return Robolectric.buildActivity(Cen_House_Detail_Activity.class, intent).setup().get();
    }

    /**
     * Casts to TextView, so an id naming any other view type fails with ClassCastException rather
     * than returning text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeGridEntryListsTheHousesAndARowOpensItsDetail() {
        Main_Activity main = signInToMain();
        tap(cell(main, "Menu_20160413174517JZbEkdz"));
        // The grid entry starts its screen for a result, so the Intent is taken from the
        // for-result queue; building the list from that same Intent gives it the extras the entry
        // put in.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Cen_List_Activity.class.getName(), started.intent.getComponent().getClassName());
        Cen_List_Activity list = Robolectric.buildActivity(Cen_List_Activity.class, started.intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Rows arrive after a network answer; waiting for one known address first makes the single
        // snapshot below complete.
        waitFor(() -> rows(listView).contains("长河路18号青年公寓"));
        String shown = rows(listView);
        // in custody: its custody price and term
        JsonObject hosting = BackendServer.records().find("hostings", "houseid", "H04");
        // Passing shown as the message prints every row when the check fails.
        assertTrue(shown, shown.contains("3000") && shown.contains(day("hostingCreatetime", hosting) + "至" + day("hostingEndtime", hosting)));
        // not in custody: days since it was entered and its pricing
        assertTrue(shown, shown.contains("文一西路200号人才公寓") && shown.contains("空置12天") && shown.contains("定价:2600"));
        // shared houses are not centralized
        assertFalse(shown, shown.contains("古墩路66号"));

        // newest first: the second row is H04
        listView.performItemClick(null, 2, 2);
        // The row opens the detail with a plain start, not for a result, so it is read from the
        // ordinary started-activity queue.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Cen_House_Detail_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("H04", next.getStringExtra("id"));
    }

    @Test
    public void theListPagesOnAndStartsOverOnRefresh() {
        // eleven more centralized houses: two pages of ten
        for (int i = 1; i <= 11; i++) {
            // saleType "focus" is what puts these houses in this list, since the shared house
            // without it is checked to be absent above.
            JsonObject h = new JsonObject();
            h.addProperty("id", "CNT" + i);
            h.addProperty("companyid", "1001");
            h.addProperty("store", "S01");
            h.addProperty("saleType", "focus");
            h.addProperty("propertyAdrr", "测试公寓" + i + "号楼");
            h.addProperty("createtime", "-1d");
            // The houses go straight into the records before signIn, so the first page request
            // already sees them.
            BackendServer.records().list("houses").add(h);
        }
        signIn();
        Cen_List_Activity list = Robolectric.buildActivity(Cen_List_Activity.class).setup().get();
        Cen_List_Fragment2 page = (Cen_List_Fragment2) list.getSupportFragmentManager().findFragmentById(R.id.mainCont);
        // 11 added houses plus the 2 seeded centralized ones make 13; the first page holds 10 of
        // them.
        waitFor(() -> page.thisCont1.size() == 10);
        // newest first
        assertTrue(rows((ListView) list.findViewById(R.id.listview)).contains("测试公寓11号楼"));
        // onLoadMore appends the next page, which holds the remaining 3, giving 10 + 3 = 13; index
        // 12 is the oldest, H04.
        page.onLoadMore();
        waitFor(() -> page.thisCont1.size() == 13);
        assertEquals("H04", page.thisCont1.get(12).getId());
        // onRefresh replaces the list instead of appending, so the size falls back to 10 and the
        // newest house, CNT11, comes first again.
        page.onRefresh();
        waitFor(() -> page.thisCont1.size() == 10);
        assertEquals("CNT11", page.thisCont1.get(0).getId());
    }

    @Test
    public void theDetailShowsTheHouseAndItsReviewCanBePassed() {
        signIn();
        Cen_House_Detail_Activity house = detail("H04");
        // The developer name is the field waited on; the other fields are read only after it has
        // appeared.
        waitFor(() -> "杭州长河置业有限公司".equals(text(house, R.id.developer)));
        assertEquals("2", text(house, R.id.count));
        assertEquals("BJ0002", text(house, R.id.number));
        assertEquals("滨江店", text(house, R.id.store));
        assertEquals("滨江区", text(house, R.id.area));
        assertEquals("1幢1-6层", text(house, R.id.building));
        assertEquals("3000元/月", text(house, R.id.price));
        assertEquals("季付", text(house, R.id.payway));
        assertEquals("057188886666", text(house, R.id.phone));
        // The check badge and the 租前 review entry are shown because H04 has a review record, which
        // the CNH01 test shows hidden when it has none.
        assertEquals(View.VISIBLE, house.findViewById(R.id.img_check).getVisibility());
        TextView review = (TextView) house.findViewById(R.id.tv_zuqian);
        assertEquals(View.VISIBLE, review.getVisibility());

        // the developer's phone is called
        house.findViewById(R.id.phoneLayout).performClick();
        Intent call = shadowOf(house).getNextStartedActivity();
        // ACTION_CALL with a tel: URI is the platform's direct-dial intent, carrying the developer
        // phone shown above.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188886666", call.getDataString());
        // the function menu's entries are not made yet
        house.findViewById(R.id.addbtn).performClick();
        // Clearing the toasts first means the toast read below can only come from this tap.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_income).performClick();
        assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        // getLatestDialog still returns the dismissed dialog, so isShowing being false shows the
        // cancel button closed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a house under review has the bottom 更多 sheet
        house.findViewById(R.id.bottom_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        review.performClick();
        Intent in = shadowOf(house).getNextStartedActivity();
        assertEquals(Activity_Preleasereview.class.getName(), in.getComponent().getClassName());
        assertEquals("CNK01", in.getStringExtra("checkid"));
        assertEquals("focus", in.getStringExtra("saleType"));
        assertEquals("H04", in.getStringExtra("fkid"));
        // The default of true makes this check fail unless the detail actually put false into
        // hasPass.
        assertFalse(in.getBooleanExtra("hasPass", true));

        Activity_Preleasereview screen = Robolectric.buildActivity(Activity_Preleasereview.class, in).setup().get();
        assertEquals("待审核", text(screen, R.id.review_state));
        screen.findViewById(R.id.review_pass).performClick();
        // The pass button finishes the screen only after the server answers, hence the wait on
        // isFinishing rather than an immediate check.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Status "1" in the preChecks record is the stored result of a pass.
        assertEquals("1", Records.str(BackendServer.records().find("preChecks", "id", "CNK01"), "status"));

        // once passed, the review shows no buttons and cannot be rejected any more
        in.putExtra("hasPass", true);
        Activity_Preleasereview again = Robolectric.buildActivity(Activity_Preleasereview.class, in).setup().get();
        assertEquals("审核已通过", text(again, R.id.review_state));
        assertEquals(View.GONE, again.findViewById(R.id.review_buttons).getVisibility());
        in.putExtra("hasPass", false);
        // This screen still believes the review is pending, so the refuse request reaches the
        // server, which answers that it is already passed; the screen stays open and the stored
        // status stays "1".
        Activity_Preleasereview stale = Robolectric.buildActivity(Activity_Preleasereview.class, in).setup().get();
        stale.findViewById(R.id.review_refuse).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已审核通过"));
        assertFalse(stale.isFinishing());
        assertEquals("1", Records.str(BackendServer.records().find("preChecks", "id", "CNK01"), "status"));
    }

    @Test
    public void aHouseWithoutReviewHidesItAndTheReviewNeedsItsPermission() {
        signIn();
        Cen_House_Detail_Activity other = detail("CNH01");
        waitFor(() -> "XH0003".equals(text(other, R.id.number)));
        assertEquals("0", text(other, R.id.count));
        assertEquals(View.GONE, other.findViewById(R.id.tv_zuqian).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.img_check).getVisibility());
        // without a review the bottom 更多 opens nothing
        Dialog before = ShadowDialog.getLatestDialog();
        other.findViewById(R.id.bottom_more).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        // signIn runs after revoke, so the detail below is opened under the reduced permission
        // set.
        revoke("/focusController/housingTenantsCheckBeFore.action");
        signIn();
        Cen_House_Detail_Activity house = detail("H04");
        waitFor(() -> house.findViewById(R.id.tv_zuqian).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        house.findViewById(R.id.tv_zuqian).performClick();
        assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        // A null next activity shows the refused tap started nothing, only the toast.
        assertEquals(null, shadowOf(house).getNextStartedActivity());
    }

    @Test
    public void theElectricityRecordsPageOnAndStartOverOnEachTab() {
        // No waitFor is used here: counts are read straight after setup and onLoadMore, so this
        // screen fills its list without a network round trip.
        Activity_ElectricityRecode records = Robolectric.buildActivity(Activity_ElectricityRecode.class).setup().get();
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) records.findViewById(R.id.swipe_target);
        // One page is 10 items; two onLoadMore calls make 10 + 10 + 10 = 30.
        assertEquals(10, rv.getAdapter().getItemCount());
        records.onLoadMore();
        records.onLoadMore();
        assertEquals(30, rv.getAdapter().getItemCount());

        // Switching to the month tab starts the list over at one page and moves the underline from
        // the day tab to the month tab.
        records.findViewById(R.id.ll_month).performClick();
        assertEquals(View.VISIBLE, records.findViewById(R.id.view_month).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.view_day).getVisibility());
        assertEquals(10, rv.getAdapter().getItemCount());
        records.onLoadMore();
        // A refresh after a load-more still returns to a single page of 10.
        records.onRefresh();
        assertEquals(10, rv.getAdapter().getItemCount());

        // ButterKnife takes clicks again once a frame has passed
        runFrames(Duration.ofMillis(100));
        records.findViewById(R.id.backbtn).performClick();
        assertTrue(records.isFinishing());
    }
}
