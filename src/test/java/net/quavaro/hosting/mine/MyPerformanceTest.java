/*
 * Drives Activity_MyPerformance under Robolectric against the backend's seeded records, and
 * exposes several helpers to MyPerformanceCaTest. open loads the permissions through DictContext
 * before building the screen, because some taps check those permissions. row binds a fresh holder
 * from the adapter, button finds a bottom-bar button by its label, and pick works the
 * CustomExpandTabView filters and their popup lists. tab lets pending requests finish before
 * switching tabs. Tests edit records before open and check started intents, toasts and stored
 * contracts.
 */
package net.quavaro.hosting.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Cen_Room_Detail_Activity;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.share.Share_Renter_Detail_Activity;
import net.quavaro.hosting.statistics.Activity_Electronic_Contract_Webview;
import net.quavaro.hosting.statistics.Activity_Statictis_DeliveryOrderDetail;
import net.quavaro.hosting.view.MarkView;
import net.quavaro.hosting.whole.Activity_Whole_Deposite_Extra;
import net.quavaro.hosting.whole.Activity_Whole_Deposite_Transfor;
import net.quavaro.hosting.whole.Whole_Detail_Activity;
import net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的业绩 (Activity_MyPerformance, opened from the home tab without extras): 收房 / 出房 / 定金. */
public class MyPerformanceTest extends BackendTest {

    /** Signs in and loads the permissions as the login screen does, then opens 我的业绩. */
    static Activity_MyPerformance open() {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        // The screen is built only after dict.ready, so the permissions it checks are already in
        // place.
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
        Activity_MyPerformance screen = Robolectric.buildActivity(Activity_MyPerformance.class).setup().get();
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    private static RecyclerView list(Activity_MyPerformance screen) {
        // The rows live in the RecyclerView with id swipe_target.
        return (RecyclerView) screen.findViewById(R.id.swipe_target);
    }

    static int rows(Activity_MyPerformance screen) {
        return list(screen).getAdapter().getItemCount();
    }

    /** Row i as the adapter binds it. */
    @SuppressWarnings("unchecked")
    static View row(Activity_MyPerformance screen, int i) {
        RecyclerView rv = list(screen);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Each call creates and binds a new holder, so the row reflects the adapter's current
        // data. Tests call row again after a reload.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The button of a row's bottom bar that reads label. */
    static View button(View row, String label) {
        // Only direct TextView children of bottom_ll are compared, on their full text; if nothing
        // matches, the error lists the bar's text.
        ViewGroup bar = (ViewGroup) row.findViewById(R.id.bottom_ll);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no button " + label + " in " + shownText(bar));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.address)).getText().toString();
    }

    /** The corner mark of a 收房 row (let state). */
    private static String mark(View row) {
        // MarkView's declared field text is read by reflection. Any reflection failure becomes an
        // AssertionError, so the test fails and no empty value is returned.
        try {
            java.lang.reflect.Field f = MarkView.class.getDeclaredField("text");
            f.setAccessible(true);
            return (String) f.get(row.findViewById(R.id.mark_r));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants the seeded role the right to see whole-house landlords. */
    private static void grantLandlords() {
        // The new permission PX1 carries the landlord URL and is linked to role R01. It must be
        // granted before open, which is when the permissions load.
        Records db = BackendServer.records();
        JsonObject p = new JsonObject();
        p.addProperty("id", "PX1");
        p.addProperty("menuName", "查看房东");
        p.addProperty("menuUrl", "/housingController/showphone.action");
        p.addProperty("updatetime", "2024-03-01 09:00:00");
        db.list("permissions").add(p);
        db.find("roles", "roleid", "R01").getAsJsonArray("permissions").add("PX1");
    }

    static void tab(Activity_MyPerformance screen, int i) {
        // the list that is loading comes first, or it would land over the new tab's rows
        settleRequests();
        ViewGroup segment = (ViewGroup) screen.findViewById(R.id.segment);
        // performClick returns true only when the segment child has a click listener, so a missing
        // tab fails here.
        assertTrue(segment.getChildAt(i).performClick());
    }

    /** Opens filter column `column` and picks its entry `entry`. */
    private static void pick(Activity_MyPerformance screen, int column, int entry) {
        // The filter bar is the first child of ll, and each column index is one of the bar's
        // children.
        CustomExpandTabView bar = (CustomExpandTabView) ((ViewGroup) screen.findViewById(R.id.ll)).getChildAt(0);
        assertTrue(bar.getChildAt(column).performClick());
        ListView items = (ListView) popupListOf(screen, column);
        // The entry's view is produced by the popup's adapter and clicked directly, so this relies
        // on that item view handling its own click.
        items.getAdapter().getView(entry, null, items).performClick();
    }

    private static View popupListOf(Activity_MyPerformance screen, int column) {
        // Column 1 reads the viewProperty popup and any other column reads rentSituation; the
        // shown tests call pick with columns 1 and 2.
        String field = column == 1 ? "viewProperty" : "rentSituation";
        try {
            java.lang.reflect.Field f = Activity_MyPerformance.class.getDeclaredField(field);
            f.setAccessible(true);
            return ((View) f.get(screen)).findViewById(R.id.listView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String titleOf(Activity_MyPerformance screen, int column) {
        CustomExpandTabView bar = (CustomExpandTabView) ((ViewGroup) screen.findViewById(R.id.ll)).getChildAt(0);
        return bar.getTitle(column);
    }

    static Intent started(Activity_MyPerformance screen, Class<?> cls) {
        Intent in = shadowOf(screen).getNextStartedActivity();
        // Class names are compared, and a missing intent compares as null, so the failure names
        // the expected class instead of throwing a NullPointerException.
        assertEquals(cls.getName(), in == null ? null : in.getComponent().getClassName());
        return in;
    }

    @Test
    public void theRentInTabListsTheHostingsNewestFirstWithTheirLetState() {
        Activity_MyPerformance screen = open();
        // The default tab is 收房, with four hostings newest first; the centralized one has an empty
        // let mark.
        waitFor(() -> rows(screen) == 4);
        assertEquals("长河路18号青年公寓 【集中】", title(row(screen, 0)));
        assertTrue(title(row(screen, 1)).startsWith("江南大道500号5-1102"));
        assertTrue(title(row(screen, 2)).startsWith("古墩路66号2-602"));
        assertTrue(title(row(screen, 3)).startsWith("文三路88号3-201"));
        assertEquals("", mark(row(screen, 0)));
        assertEquals("未租", mark(row(screen, 1)));
        assertEquals("未租完", mark(row(screen, 2)));
        assertEquals("已租", mark(row(screen, 3)));
        // The partly let house also shows the 租差 label.
        assertTrue(shownText(row(screen, 2)), shownText(row(screen, 2)).contains("租差："));
        assertEquals("总条数：4条", ((TextView) screen.findViewById(R.id.count1)).getText().toString());
        // Column 2 shows its default title until a filter entry is picked.
        assertEquals("租赁情况", titleOf(screen, 2));
    }

    @Test
    public void theRentSituationFilterKeepsTheFullyOrPartlyLetHouses() {
        Activity_MyPerformance screen = open();
        waitFor(() -> rows(screen) == 4);
        // 已租完: only 文三路 has every room let
        pick(screen, 2, 1);
        waitFor(() -> rows(screen) == 1);
        assertTrue(title(row(screen, 0)).startsWith("文三路88号"));
        assertEquals("已租完", titleOf(screen, 2));
        // 未租完: the other three
        pick(screen, 2, 2);
        waitFor(() -> rows(screen) == 3);
        assertEquals("未租完", titleOf(screen, 2));
        // 不限 again
        pick(screen, 2, 0);
        waitFor(() -> rows(screen) == 4);
    }

    @Test
    public void theBusinessTypeFilterCarriesOverToTheOtherTabs() {
        Activity_MyPerformance screen = open();
        waitFor(() -> rows(screen) == 4);
        // 收房 offers 不限 / 整租 / 合租
        pick(screen, 1, 1);
        // 整租 leaves two of the four hostings.
        waitFor(() -> rows(screen) == 2);
        assertEquals("整租", titleOf(screen, 1));
        // 出房 keeps 整租: the one whole-house lease
        tab(screen, 1);
        waitFor(() -> rows(screen) == 1);
        assertEquals("整租", titleOf(screen, 1));
        assertTrue(title(row(screen, 0)).startsWith("文三路88号3-201"));
        assertEquals("总条数：1条", ((TextView) screen.findViewById(R.id.count1)).getText().toString());
        // 定金 sends it as housing: the only deposit is on a shared room, so nothing
        tab(screen, 2);
        // The only deposit is on a shared room, so under 整租 the deposit tab gets no data: a toast
        // and zero rows.
        waitFor(() -> "还没有您的数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(screen));
        assertEquals("整租", titleOf(screen, 1));
        // 不限 brings the deposit back
        pick(screen, 1, 0);
        waitFor(() -> rows(screen) == 1);
        assertEquals("业务类型", titleOf(screen, 1));
    }

    @Test
    public void refreshAndLoadMorePageThroughTheLeases() {
        Records db = BackendServer.records();
        JsonObject first = db.find("tenants", "tenantsId", "TN01");
        // Eleven copies of TN01 (TX0 to TX10) plus the three seeded leases make 14. The first page
        // shows 10, the count reads 14, and one load-more brings in the other 4.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("tenantsId", "TX" + i);
            copy.addProperty("name", "租客" + i);
            db.list("tenants").add(copy);
        }
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 10);
        assertEquals("总条数：14条", ((TextView) screen.findViewById(R.id.count1)).getText().toString());
        screen.onLoadMore();
        waitFor(() -> rows(screen) == 14);
        // past the last page: the rows stay and paging stops
        ShadowToast.reset();
        // A second load-more asks for a page past the end; it shows a toast and leaves the 14 rows
        // in place.
        screen.onLoadMore();
        waitFor(() -> "没有您的数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, rows(screen));
        // refresh starts again from the first page
        screen.onRefresh();
        // Refresh drops back to the 10 rows of the first page.
        waitFor(() -> rows(screen) == 10);
    }

    @Test
    public void aLeaseRowOpensTheDetailOfItsKindOfHouse() {
        // The landlord permission is granted first, because the whole-house row checks it when
        // tapped.
        grantLandlords();
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        // newest first: 周婷 (集中), 刘洋 (合租), 陈伟 (整租)
        row(screen, 0).findViewById(R.id.out_ll).performClick();
        Intent focus = started(screen, Cen_Room_Detail_Activity.class);
        assertEquals("RM06", focus.getStringExtra("roomId"));
        assertEquals("TN03", focus.getStringExtra("tenantsId"));
        assertTrue(focus.getStringExtra("adress"), focus.getStringExtra("adress").startsWith("长河路18号青年公寓"));
        row(screen, 1).findViewById(R.id.out_ll).performClick();
        Intent shared = started(screen, Share_Renter_Detail_Activity.class);
        assertEquals("RM03", shared.getStringExtra("roomId"));
        assertEquals("TN02", shared.getStringExtra("tenantsId"));
        row(screen, 2).findViewById(R.id.out_ll).performClick();
        Intent whole = started(screen, Whole_Detail_Activity.class);
        assertEquals("H01", whole.getStringExtra("houseId"));
        assertEquals("TN01", whole.getStringExtra("tenantsId"));
    }

    @Test
    public void aWholeHouseLeaseNeedsTheLandlordPermission() {
        // the seeded role lacks /housingController/showphone.action
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        row(screen, 2).findViewById(R.id.out_ll).performClick();
        // The permission refusal is read without waiting, so the check happens synchronously in
        // the click.
        assertEquals("没有查看整租房东权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void makingADeliveryOrderAsksFirstWhenTheTenantHasOne() {
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        // 陈伟 has no delivery order: the form opens straight away
        button(row(screen, 2), "做电子交割单").performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent whole = started(screen, Whole_Electronic_delivery_oder_Activity.class);
        // The whole-house form is started with type "housing" and the tenant's id and name.
        assertEquals("housing", whole.getStringExtra("type"));
        assertEquals("TN01", whole.getStringExtra("tenantsid"));
        assertEquals("陈伟", whole.getStringExtra("tenantsname"));
        // 刘洋 has DO01: asked first, then the form
        ShadowDialog.reset();
        button(row(screen, 1), "做电子交割单").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已有交割单，是否添加新的？", ask.getContentView().getText().toString());
        // 否: nothing opens
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(ask.isShowing());
        // Choosing 否 closes the dialog and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // 是: the form for 刘洋's room
        ShadowDialog.reset();
        button(row(screen, 1), "做电子交割单").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Choosing 是 starts the same form with type "cotenant", plus the room and house of TN02.
        Intent shared = started(screen, Whole_Electronic_delivery_oder_Activity.class);
        assertEquals("cotenant", shared.getStringExtra("type"));
        assertEquals("TN02", shared.getStringExtra("tenantsid"));
        assertEquals("RM03", shared.getStringExtra("roomid"));
        assertEquals("H03", shared.getStringExtra("houseId"));

        // 陈伟's order saved, the reloaded row shows it
        Whole_Electronic_delivery_oder_Activity form = Robolectric.buildActivity(Whole_Electronic_delivery_oder_Activity.class, whole).setup().get();
        waitFor(() -> ((TextView) form.findViewById(R.id.adress)).getText().length() > 0);
        form.findViewById(R.id.okbtn).performClick();
        waitFor(form::isFinishing);
        tab(screen, 0);
        // Switching away and back reloads the leases, so the row for TN01 now shows its saved
        // order.
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3 && shownText(row(screen, 2)).contains("电子交割单"));
    }

    @Test
    public void aLeaseWithANormalContractShowsItSigned() {
        // Giving TN01 contract CT9 turns its signing button into 电子合同.
        BackendServer.records().find("tenants", "tenantsId", "TN01").addProperty("contractid", "CT9");
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        // the others offer to start signing
        button(row(screen, 1), "发起电子签约");
        button(row(screen, 2), "电子合同").performClick();
        String url = started(screen, Activity_Electronic_Contract_Webview.class).getStringExtra("url");
        // The contract URL carries the id, app=android, a timeStamp and a sign parameter; the
        // values of the last two are not checked.
        assertTrue(url, url.contains("AppHostingReportControllerNew/findContract.action?contractid=CT9&app=android&timeStamp="));
        assertTrue(url, url.contains("&sign="));
    }

    @Test
    public void aDepositWithAReceiptOpensIt() {
        JsonObject earnest = BackendServer.records().find("earnests", "id", "EN01");
        // receiptid RC1 with issend "1" gives the deposit row the 电子定金收条 button, which opens the
        // receipt for viewing.
        earnest.addProperty("receiptid", "RC1");
        earnest.addProperty("issend", "1");
        Activity_MyPerformance screen = open();
        tab(screen, 2);
        waitFor(() -> rows(screen) == 1);
        button(row(screen, 0), "电子定金收条").performClick();
        Intent in = started(screen, Deposite_Contract_Tip_Activity.class);
        assertEquals("RC1", in.getStringExtra("id"));
        assertEquals("EN01", in.getStringExtra("earnestId"));
        assertTrue(in.getBooleanExtra("islook", false));
        // The getBooleanExtra defaults are the opposite of the expected values, so an extra that
        // was never sent fails the check.
        assertFalse(in.getBooleanExtra("hasSignture", true));
    }

    @Test
    public void startingAReceiptPassesTheDepositsSignatureFlag() {
        // signed, but the receipt not sent yet
        BackendServer.records().find("earnests", "id", "EN01").addProperty("signature", "1");
        Activity_MyPerformance screen = open();
        tab(screen, 2);
        waitFor(() -> rows(screen) == 1);
        button(row(screen, 0), "发起电子收条").performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent in = started(screen, Deposite_Contract_Tip_Activity.class);
        assertEquals("EN01", in.getStringExtra("earnestId"));
        assertFalse(in.getBooleanExtra("islook", true));
        // The deposit's signature "1" arrives as hasSignture true, while islook stays false
        // because the receipt is being started.
        assertTrue(in.getBooleanExtra("hasSignture", false));
    }

    @Test
    public void aLeaseWithADeliveryOrderShowsIt() {
        // deliveryid DO01 on TN02 turns that row's button into 电子交割单, which opens the order
        // detail.
        BackendServer.records().find("tenants", "tenantsId", "TN02").addProperty("deliveryid", "DO01");
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        button(row(screen, 1), "电子交割单").performClick();
        Intent in = started(screen, Activity_Statictis_DeliveryOrderDetail.class);
        assertEquals("DO01", in.getStringExtra("deliveryid"));
        assertEquals("TN02", in.getStringExtra("tenantsid"));
        assertEquals("H03", in.getStringExtra("housingid"));
        // The company id passed along is the signed-in user's company, "1001".
        assertEquals("1001", in.getStringExtra("companyId"));
    }

    @Test
    public void aDepositRowOffersExtraPaymentAndTransfer() {
        Activity_MyPerformance screen = open();
        tab(screen, 2);
        waitFor(() -> rows(screen) == 1);
        View row = row(screen, 0);
        // The only deposit is on room C of a shared flat at H03, and its term is shown as 1年0月0日.
        assertTrue(title(row).startsWith("古墩路66号2-602-C 【合租】"));
        assertTrue(shownText(row).contains("1年0月0日"));
        button(row, "补交定金").performClick();
        Intent extra = started(screen, Activity_Whole_Deposite_Extra.class);
        assertEquals("EN01", extra.getStringExtra("earnestId"));
        // The extra-payment screen gets the deposit, its lease type "cotenant" and the house; for
        // the transfer only the deposit id is checked.
        assertEquals("cotenant", extra.getStringExtra("type"));
        assertEquals("H03", extra.getStringExtra("houseId"));
        button(row, "定金转移").performClick();
        Intent transfer = started(screen, Activity_Whole_Deposite_Transfor.class);
        assertEquals("EN01", transfer.getStringExtra("earnestId"));
    }

    @Test
    public void startingSigningPicksATemplateAndMakesTheContract() {
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        ShadowDialog.reset();
        // 刘洋 (合租): the two shared-room templates
        button(row(screen, 1), "发起电子签约").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog templates = ShadowDialog.getLatestDialog();
        // The frames let the dialog lay out, after which the decor view's text lists the two
        // shared-room templates and then 取消.
        runFrames(Duration.ofMillis(200));
        assertEquals("合租标准合同\n合租短租合同\n取消\n", shownText(templates.getWindow().getDecorView()));
        ((RecyclerView) templates.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sign = started(screen, Contract_Sign_ActivityBase.class);
        assertEquals("cotenant", sign.getStringExtra("saleType"));
        assertEquals("TN02", sign.getStringExtra("fkid"));
        assertEquals("CM03", sign.getStringExtra("phoneModel"));
        // The signing screen is started with status "b", and the server holds a contract under the
        // passed id made from CM03.
        assertEquals("b", sign.getStringExtra("status"));
        String id = sign.getStringExtra("id");
        assertEquals("CM03", Records.str(BackendServer.records().find("contracts", "contractid", id), "phoneModel"));
        // that contract is in review: no second one
        ShadowToast.reset();
        button(row(screen, 1), "发起电子签约").performClick();
        waitFor(() -> "已有一条合同在审核，不能生成新合同".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The in-review refusal starts nothing, so exactly one contract exists.
        assertEquals(1, BackendServer.records().list("contracts").size());

        // reloaded, the row shows the contract, whose page names its template and tenant
        tab(screen, 0);
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3 && shownText(row(screen, 1)).contains("电子合同"));
        button(row(screen, 1), "电子合同").performClick();
        String page = fetch(started(screen, Activity_Electronic_Contract_Webview.class).getStringExtra("url"));
        assertTrue(page, page.contains("合租短租合同") && page.contains("刘洋"));
    }

    @Test
    public void signingStopsWhenTheHouseLacksItsDetails() {
        // With an empty houseNumber on H01, the whole-house lease is refused with a toast naming
        // the missing house number. No template dialog opens and no contract is made.
        BackendServer.records().find("houses", "id", "H01").addProperty("houseNumber", "");
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        ShadowDialog.reset();
        button(row(screen, 2), "发起电子签约").performClick();
        waitFor(() -> "房源信息缺失：门牌号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, BackendServer.records().list("contracts").size());
    }
}
