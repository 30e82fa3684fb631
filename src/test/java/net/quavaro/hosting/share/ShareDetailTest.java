/*
 * Exercises the shared-house detail screen in Robolectric against the in-process backend, opened
 * with a houseId as a list row opens it. The open helper signs in through ShareListTest, builds
 * the screen and waits until the totals line has loaded. After that, the menu and more helpers tap
 * entries in the + menu and the 更多 sheet, and started checks which activity the tap launched and
 * returns its intent so the extras can be asserted. Permissions come from ShareListTest.grant
 * before open, and changes made straight in BackendServer.records() set up cases such as a meter,
 * a pre-lease review or a landlord who does not sign by CA.
 */
package net.quavaro.hosting.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.coupon.activity.CouponListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shared house's detail as a list row opens it (extra houseId): its rooms and landlord, the +
 * menu and the 更多 sheet, and the landlord's CA contract.
 */
public class ShareDetailTest extends BackendTest {

    /**
     * The wait for the rent-total label is how the tests tell that the house has loaded; the extra
     * frame lets the remaining views be filled before any assertion.
     */
    private static Share_Detail_Activity open(String houseId) {
        ShareListTest.signIn();
        Intent intent = new Intent();
        intent.putExtra("houseId", houseId);
        Share_Detail_Activity screen = Robolectric.buildActivity(Share_Detail_Activity.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.date1).startsWith("本套总租客租金"));
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    /**
     * Returns "" for an id that is missing from the current layout instead of throwing.
     */
    private static String text(Share_Detail_Activity screen, int id) {
        View v = screen.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Opens the + menu and taps the entry with that id. */
    private static void menu(Share_Detail_Activity screen, int id) {
        screen.findViewById(R.id.addbtn).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // performClick returns true only when a click listener is attached, so this assert fails
        // when the entry exists but does nothing.
        assertTrue(menu.getWindow().findViewById(id).performClick());
    }

    /** Opens the 更多 sheet and taps the entry with that id. */
    private static void more(Share_Detail_Activity screen, int id) {
        screen.findViewById(R.id.more).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.getWindow().findViewById(id).performClick());
    }

    private static Intent started(Share_Detail_Activity screen, Class<?> cls) {
        Intent in = shadowOf(screen).getNextStartedActivity();
        // A missing start compares null with the expected class name and fails the assert instead
        // of throwing a NullPointerException.
        assertEquals(cls.getName(), in == null ? null : in.getComponent().getClassName());
        return in;
    }

    @Test
    public void theDetailShowsTheRoomsTheTotalsAndTheLandlord() {
        Share_Detail_Activity screen = open("H03");
        assertEquals("本套总租客租金:1800", text(screen, R.id.date1));
        assertEquals("总租客押金:1800", text(screen, R.id.date2));
        // Profit is the tenants' rent minus the landlord's price: 1800 − 3900 = −2100, using the
        // 3900 shown once the permission is granted.
        assertEquals("本套利润:-2100", text(screen, R.id.date3));
        String shown = shownText(screen.getWindow().getDecorView());
        // page 0: one card per room
        assertTrue(shown, shown.contains("房间 A\n刘洋"));
        assertTrue(shown.contains("租金：1800元/月"));
        assertTrue(shown.contains("房间 B\n空置"));
        assertTrue(shown.contains("定价：1600元/月"));
        assertTrue(shown.contains("未租"));
        assertTrue(shown.contains("已定"));
        assertTrue(shown.contains("空置55天"));
        // page 1: the landlord, his phone and price masked without the permission
        assertEquals("XH0002", text(screen, R.id.code));
        assertEquals("郑海", text(screen, R.id.hostName));
        assertEquals("西湖区  古墩路66号 2-602", text(screen, R.id.adress));
        assertEquals("***", text(screen, R.id.hostPhone));
        assertEquals("***", text(screen, R.id.jeoPrice));
        assertEquals("装修完成", text(screen, R.id.houseStyle));
        assertEquals("15天", text(screen, R.id.noDate));
        // rooms exist, so the house can no longer be divided from the bottom bar
        assertEquals(View.GONE, screen.findViewById(R.id.divideRoom_layout).getVisibility());
    }

    @Test
    public void theLandlordsPhoneAndPriceShowWithThePermission() {
        ShareListTest.grant("PS01", "/CotenantsController/showphone.action");
        Share_Detail_Activity screen = open("H03");
        assertEquals("13700000003", text(screen, R.id.hostPhone));
        assertEquals("3900", text(screen, R.id.jeoPrice));
        assertEquals("身份证", text(screen, R.id.hostIdtype));
        assertEquals("13700000003", text(screen, R.id.shareBottomPhone));
    }

    @Test
    public void anUnknownHouseShowsTheReadError() {
        ShareListTest.signIn();
        Intent intent = new Intent();
        intent.putExtra("houseId", "H01");
        Share_Detail_Activity screen = Robolectric.buildActivity(Share_Detail_Activity.class, intent).setup().get();
        // For a house with no shared detail, the page shows the read-error text and offers a
        // refresh.
        waitFor(() -> shownText(screen.getWindow().getDecorView()).contains("读取数据出错，请点击刷新。"));
    }

    @Test
    public void theMenuOpensTheHousesListsAndChecksItsPermissions() {
        Share_Detail_Activity screen = open("H03");
        menu(screen, R.id.menu_contract);
        Intent contracts = started(screen, Share_Contract_CA_List_Activity.class);
        assertEquals("H03", contracts.getStringExtra("houseId"));
        assertEquals("cotenant", contracts.getStringExtra("type"));
        // The contract list gets an empty tenantsid and type "cotenant", the same extras
        // ShareContractTest uses to open it.
        assertEquals("", contracts.getStringExtra("tenantsid"));

        ShadowToast.reset();
        menu(screen, R.id.menu_balance);
        // Without the permission the balance entry shows a toast and starts nothing.
        assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        menu(screen, R.id.menu_decoration);
        Intent decoration = started(screen, Share_Decoration_List_Activity.class);
        assertEquals("cotenant", decoration.getStringExtra("saleType"));
        menu(screen, R.id.menu_net);
        assertEquals("H03", started(screen, Share_Net_Main_Activity.class).getStringExtra("houseId"));

        // its Youshi locks; no meter in this house
        menu(screen, R.id.menu_lock);
        Intent locks = started(screen, net.quavaro.hosting.lock.SmartLockListActivity.class);
        assertEquals("H03", locks.getStringExtra("EXTRA_ACTIVITY"));
        assertEquals("youshi", locks.getStringExtra("EXTRA_ACTIVITY1"));
        menu(screen, R.id.menu_elec);
        // The meter check is asynchronous; the toast appears while the house has no meterType.
        waitFor(() -> "该房源还没有安装智能电表".equals(ShadowToast.getTextOfLatestToast()));
        BackendServer.records().find("houses", "id", "H03").addProperty("meterType", "peak");
        menu(screen, R.id.menu_elec);
        // peekNextStartedActivity leaves the intent in the queue, so started can still take it
        // after the asynchronous meter check.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("H03", started(screen, ActivityBeesSmartMeter.class).getStringExtra("houseid"));
    }

    @Test
    public void theCouponEntryAsksForARoomWithATenant() {
        Share_Detail_Activity screen = open("H03");
        ShadowDialog.reset();
        menu(screen, R.id.menu_coupon);
        Dialog rooms = ShadowDialog.getLatestDialog();
        runFrames(Duration.ofMillis(200));
        RecyclerView rv = (RecyclerView) rooms.findViewById(R.id.dialog_couponName_recycler);
        // The dialog lists one entry per room; the second, room B, has no tenant.
        assertEquals("房间（A)\n房间（B)\n房间（C)\n", shownText(rv));
        ShadowToast.reset();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A room without a tenant is refused with a toast, and the dialog has to be opened again
        // for the next pick.
        assertEquals("该房间还没有租客", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        menu(screen, R.id.menu_coupon);
        rooms = ShadowDialog.getLatestDialog();
        runFrames(Duration.ofMillis(200));
        ((RecyclerView) rooms.findViewById(R.id.dialog_couponName_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent coupons = started(screen, CouponListActivity.class);
        assertEquals("TN02", coupons.getStringExtra("tenantId"));
        // Room A's tenant TN02 and the company id are the extras passed to the coupon list.
        assertEquals("1001", coupons.getStringExtra("companyId"));
    }

    @Test
    public void theMoreSheetOpensTheHousesForms() {
        ShareListTest.grant("PS02", "/cotenantDecorateController/addDecorate.action");
        Share_Detail_Activity screen = open("H03");
        ShadowToast.reset();
        more(screen, R.id.add_decoration);
        // With decoration already complete, the add-decoration entry shows a toast instead of
        // opening the form.
        assertEquals("装修已完成", ShadowToast.getTextOfLatestToast());
        more(screen, R.id.itemadd);
        Intent item = started(screen, Share_Itemadd_Activity.class);
        assertEquals("H03", item.getStringExtra("houseId"));
        assertEquals("cotenant", item.getStringExtra("type"));
    }

    @Test
    public void theLandlordsCaContractIsMadeFromAChosenTemplateOnce() {
        Share_Detail_Activity screen = open("H03");
        ShadowDialog.reset();
        screen.findViewById(R.id.contract_whole).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        Dialog templates = ShadowDialog.getLatestDialog();
        runFrames(Duration.ofMillis(200));
        // Two templates are offered, plus cancel; position 1 picks the second template.
        assertEquals("合租标准合同\n合租短租合同\n取消\n", shownText(templates.getWindow().getDecorView()));
        ((RecyclerView) templates.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sign = started(screen, Activity_Contract_Sign_CA.class);
        assertEquals("landlord", sign.getStringExtra("type"));
        assertEquals("cotenant", sign.getStringExtra("leasetype"));
        assertEquals("0", sign.getStringExtra("isface"));
        assertEquals("1", sign.getStringExtra("isuploadpapers"));
        String id = sign.getStringExtra("contractid");
        // The new contract is stored with the chosen template under phoneModel and the landlord as
        // second party.
        assertEquals("CM03", Records.str(BackendServer.records().find("caContracts", "id", id), "phoneModel"));
        assertEquals("郑海", Records.str(BackendServer.records().find("caContracts", "id", id), "secendparty"));

        // that contract is still open: no second one
        ShadowToast.reset();
        screen.findViewById(R.id.contract_whole).performClick();
        // A second tap while the contract is still open is refused and starts nothing.
        waitFor(() -> "已有一条合同存在，不能生成新合同".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The page of the photo strip at `i` (0 house photos, 1 documents). */
    private static View photoPage(Share_Detail_Activity screen, int i) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.imageViewpager);
        // Both pages have to be attached before getChildAt(i) can return them.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        return pager.getChildAt(i);
    }

    @Test
    public void thePhotosOpenTheirPreviewTheDocumentsOnlyWithThePermission() {
        Share_Detail_Activity screen = open("H03");
        photoPage(screen, 0).performClick();
        Intent house = started(screen, net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture.class);
        // The house has one photo, and that one URL is passed to the preview.
        assertEquals(1, house.getStringArrayListExtra("urls").size());
        assertTrue(house.getStringArrayListExtra("urls").get(0).endsWith("upload/head/U001.png"));
        ShadowToast.reset();
        photoPage(screen, 1).performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_look_zuke).performClick();
        assertEquals("您无此权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // seven photos can still be added
        screen.findViewById(R.id.addpic_housing_room).performClick();
        Intent add = started(screen, net.quavaro.hosting.whole.Post_Pic_Common_Activity.class);
        // The add-photo screen is allowed 7 more photos and is told where it was opened from and
        // which house it is for.
        assertEquals(7, add.getIntExtra("num", 0));
        assertEquals("shareDetail", add.getStringExtra("from"));
        assertEquals("H03", add.getStringExtra("housingid"));
    }

    @Test
    public void theDocumentsShowWithThePermission() {
        ShareListTest.grant("PS05", "/cotenantController/updateShowPic.action");
        Share_Detail_Activity screen = open("H03");
        screen.findViewById(R.id.tv_look_zuke).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent docs = started(screen, net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture.class);
        assertTrue(docs.getStringArrayListExtra("urls").get(0).endsWith("upload/notice/notice.png"));
    }

    @Test
    public void aHouseUnderPreLeaseReviewShowsItsBadgeAndOpensTheReview() {
        ShareListTest.grant("PS06", "/CotenantHousingController/housingTenantsCheckBeFore.action");
        Records db = BackendServer.records();
        // A pre-check record with status "1" for H03 puts the house under pre-lease review.
        db.list("preChecks").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"CB01\",\"fkid\":\"H03\",\"saleType\":\"cotenant\",\"status\":\"1\"}"));
        Share_Detail_Activity screen = open("H03");
        // The review badge and its icon show only while such a record exists.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_zuqian).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_check).getVisibility());
        screen.findViewById(R.id.tv_zuqian).performClick();
        Intent review = started(screen, net.quavaro.hosting.centralized.Activity_Preleasereview.class);
        assertEquals("CB01", review.getStringExtra("checkid"));
        assertEquals("cotenant", review.getStringExtra("saleType"));
        // hasPass is true because the granted permission allows approving the review.
        assertTrue(review.getBooleanExtra("hasPass", false));
    }

    @Test
    public void theCheckOutRecordsAndTheIncomeAskForTheRoom() {
        ShareListTest.grant("PS07", "/cotenantHostingContinueController/continuetable.action");
        Share_Detail_Activity screen = open("H03");
        menu(screen, R.id.checkoutrecoder_ll);
        runFrames(Duration.ofMillis(200));
        Dialog rooms = ShadowDialog.getLatestDialog();
        android.widget.ListView list = (android.widget.ListView) rooms.findViewById(R.id.menu_list);
        assertEquals(3, list.getAdapter().getCount());
        // The room list has three rows, and position 2 is the third room, RM05; getView gives the
        // click a row view to pass along.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent records = started(screen, net.quavaro.hosting.whole.Activity_CheckOutRecoderList.class);
        assertEquals("RM05", records.getStringExtra("roomId"));
        assertEquals("cotenant", records.getStringExtra("saletype"));
        assertEquals("H03", records.getStringExtra("houseId"));
    }

    @Test
    public void theMoreSheetEditsTheHouseAndRegistersRepairsAndFollowUps() {
        ShareListTest.grant("PS08", "/cotenantHousingController/updateHousingAndTenants.action");
        Share_Detail_Activity screen = open("H03");
        more(screen, R.id.edit_house);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent edit = started(screen, Share_Add_Edit_Activity.class);
        assertEquals("H03", edit.getStringExtra("houseId"));
        // isEdit is passed as the string "true", not as a boolean.
        assertEquals("true", edit.getStringExtra("isEdit"));

        ShadowDialog.reset();
        more(screen, R.id.rentrepair_ll);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        runFrames(Duration.ofMillis(200));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent repair = started(screen, net.quavaro.hosting.repair.Activity_ApplyForRepair.class);
        // The second repair type passes repairtype "2" together with the shared-house lease type.
        assertEquals("2", repair.getStringExtra("repairtype"));
        assertEquals("cotenanthousing", repair.getStringExtra("leasetype"));

        more(screen, R.id.addfollow_ll);
        Intent follow = started(screen, net.quavaro.hosting.whole.Activity_AddFollow.class);
        assertEquals("H03", follow.getStringExtra("housingId"));

        more(screen, R.id.divideRoom_ll);
        Intent divide = started(screen, net.quavaro.hosting.share.divide.DivideRoomsActivity.class);
        // The divide screen receives the house id under EXTRA_ACTIVITY.
        assertEquals("H03", divide.getStringExtra("EXTRA_ACTIVITY"));
    }

    @Test
    public void aLandlordWhoDoesNotSignByCaGetsNoContractAndThePageStays() {
        // A hosting whose sigintype is "normal" stands for a landlord who does not sign by CA.
        BackendServer.records().find("hostings", "houseid", "H03").addProperty("sigintype", "normal");
        Share_Detail_Activity screen = open("H03");
        ShadowToast.reset();
        screen.findViewById(R.id.contract_whole).performClick();
        waitFor(() -> "房东只支持CA合同".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shownText(screen.getWindow().getDecorView()).contains("加载中..."));
        // The house still has its two stored CA contracts, so the refused tap added none.
        assertEquals(0, BackendServer.records().where("caContracts", "houseid", "H03").size() - 2);
    }
}
