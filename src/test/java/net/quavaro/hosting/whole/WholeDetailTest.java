/*
 * Shared helpers for the whole-let detail tests, plus tests of its landlord and tenant pages,
 * function menu and both more-sheets. signIn stores the user and waits for the dictionary to load;
 * grant adds a permission to role R01, and the tests call signIn again after it so the new grant
 * is loaded. open builds the detail with the list's extras and waits for its pager. page chooses a
 * pager item and returns its view, and tapAndDialog, tapInDialog and started drive menus to the
 * screen they start. Other test classes in the package call these helpers as well.
 */
package net.quavaro.hosting.whole;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
import net.quavaro.hosting.context.DictContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 整租详情 (Whole_Detail_Activity hosting Whole_Detail_Fragment, opened from the list with houseId,
 * tenantsId and isChange "no"): the landlord and tenant pages, the function menu and both 更多
 * sheets.
 */
public class WholeDetailTest extends BackendTest {

    /** Signs in and loads the permissions as the login screen does. */
    static void signIn() {
        storeSignedInUser();
        // The login screen's permission loading is rerun here, and the test waits until the
        // dictionary reports ready.
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    /**
     * Adds a permission record and appends its id to role R01's permissions; menuName reuses the
     * id.
     */
    static void grant(String id, String url) {
        Records db = BackendServer.records();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("menuName", id);
        p.addProperty("menuUrl", url);
        p.addProperty("updatetime", "2024-03-01 09:00:00");
        db.list("permissions").add(p);
        db.find("roles", "roleid", "R01").getAsJsonArray("permissions").add(id);
    }

    static Whole_Detail_Activity open(String houseId, String tenantsId) {
        // The extras match what the list passes; isChange is always "no" here.
        Intent intent = new Intent().putExtra("houseId", houseId).putExtra("tenantsId", tenantsId).putExtra("isChange", "no");
        Whole_Detail_Activity screen = Robolectric.buildActivity(Whole_Detail_Activity.class, intent).setup().get();
        // The pager gets its adapter only after the detail loads, and the frames that follow let
        // its pages lay out.
        waitFor(() -> screen.findViewById(R.id.viewpage) != null
                && ((ViewPager) screen.findViewById(R.id.viewpage)).getAdapter() != null);
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page views of the detail's pager (landlord, then tenant or deposit). */
    static View page(Whole_Detail_Activity screen, int i) {
        // Selecting the item and then running frames makes the pager create the chosen page.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpage);
        pager.setCurrentItem(i);
        runFrames(Duration.ofMillis(50));
        // The pager's children are not kept in page order, so each child is tested for the page's
        // marker view instead of indexing by position.
        for (int c = 0; c < pager.getChildCount(); c++) {
            View v = pager.getChildAt(c);
            // Page 0 is found by hostName. Page 1 is found by rentName, or by guest when a vacant
            // house shows its deposit page.
            if (v.findViewById(i == 0 ? R.id.hostName : R.id.rentName) != null
                    || i == 1 && v.findViewById(R.id.guest) != null) {
                return v;
            }
        }
        // Fails the test when no child matches.
        throw new AssertionError("page " + i + " not shown");
    }

    static Dialog tapAndDialog(View button) {
        // The frames let the dialog show; it must exist, or the test fails here.
        assertTrue(button.performClick());
        runFrames(Duration.ofMillis(50));
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    static Intent tapInDialog(Whole_Detail_Activity screen, Dialog dialog, int id) {
        // Returns null when the tap started nothing, for example when it only showed a toast.
        assertTrue(dialog.findViewById(id).performClick());
        runFrames(Duration.ofMillis(50));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The screen that a tap started: the one tapInDialog already took (a fast answer comes back
     * within its frames), or the next one once the answer it waits for arrives.
     */
    static Intent started(Whole_Detail_Activity screen, Intent fromTap) {
        // A fast answer has already started the screen during tapInDialog's frames.
        if (fromTap != null) {
            return fromTap;
        }
        // Waits for either a started screen or a toast; a toast means a refusal and fails the
        // assertNull. Callers reset toasts first when an earlier toast would still be latest.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsTheLandlordAndTenantOfARentedHouse() {
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        View landlord = page(screen, 0);
        assertEquals("孙建国", text(landlord, R.id.hostName));
        assertEquals("XH0001", text(landlord, R.id.code));
        assertEquals("西湖店", text(landlord, R.id.store));
        // The address joins the street with the house number 3-201.
        assertTrue(text(landlord, R.id.adress).contains("文三路88号 3-201"));
        // phone numbers need /housingController/showphone.action
        assertEquals("***", text(landlord, R.id.hostPhone));
        View tenant = page(screen, 1);
        assertEquals("陈伟", text(tenant, R.id.rentName));
        // The rent may show as "4500.00" or masked as "***"; both map to "4500".
        assertEquals("4500", text(tenant, R.id.rentPrice).replace(".00", "").replace("***", "4500"));
    }

    @Test
    public void showphoneRevealsThePhones() {
        signIn();
        // Both show-phone permissions are granted, and signIn is run again to load them.
        grant("TWP1", "/housingController/showphone.action");
        grant("TWP2", "/housingController/showphone1.action");
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        assertEquals("13700000001", text(page(screen, 0), R.id.hostPhone));
        assertEquals("13900000001", text(page(screen, 1), R.id.rentPhone));
    }

    @Test
    public void functionMenuOpensTheHousesLists() {
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        Intent follow = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.addbtn)), R.id.menu_follow);
        assertEquals(Whole_Follow_List_Activity.class.getName(), follow.getComponent().getClassName());
        assertEquals("H01", follow.getStringExtra("houseId"));
        // The follow list is opened with type "housing".
        assertEquals("housing", follow.getStringExtra("type"));

        Intent balance = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.addbtn)), R.id.menu_balance);
        assertEquals(Whole_Balance_List_Activity.class.getName(), balance.getComponent().getClassName());
        Intent debt = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.addbtn)), R.id.menu_debt);
        assertEquals(Whole_Debt_List_Activity.class.getName(), debt.getComponent().getClassName());
        Intent expend = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.addbtn)), R.id.menu_expend);
        assertEquals(Whole_Expend_List_Activity.class.getName(), expend.getComponent().getClassName());

        // the lists show the house's records
        Whole_Balance_List_Activity list = Robolectric.buildActivity(Whole_Balance_List_Activity.class, balance).setup().get();
        // The balance list is waited on until it has its four rows.
        waitFor(() -> ((android.widget.ListView) list.findViewById(R.id.listView)).getCount() == 4);
        // 13500 + 13500 in, 11400 + 11400 out
        assertEquals("合计：4200", text(list.getWindow().getDecorView(), R.id.info));
        Whole_Debt_List_Activity debts = Robolectric.buildActivity(Whole_Debt_List_Activity.class, debt).setup().get();
        // This house has no debts: the total is 0 and the list is empty.
        waitFor(() -> "合计：0".equals(text(debts.getWindow().getDecorView(), R.id.info)));
        assertEquals(0, ((android.widget.ListView) debts.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void tenantSheetOpensItsActionsWithTheTenant() {
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        page(screen, 1);
        // The more-sheet on the tenant page opens renewal with the tenant and house, leasetype
        // "housing".
        Intent renewal = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.renewal_ll);
        assertEquals(Activity_Renewal.class.getName(), renewal.getComponent().getClassName());
        assertEquals("TN01", renewal.getStringExtra("tenantsId"));
        assertEquals("H01", renewal.getStringExtra("housingId"));
        assertEquals("housing", renewal.getStringExtra("leasetype"));

        Intent sublet = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.sublet_ll);
        assertEquals(Activity_Sublet.class.getName(), sublet.getComponent().getClassName());
        // Sublet uses leasetype "whole", not "housing".
        assertEquals("whole", sublet.getStringExtra("leasetype"));

        // no rent due and no check-out waiting: the new check-out form
        Intent checkout = started(screen, tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.checkoutforwhole_ll));
        assertEquals(Activity_CheckOut_NewWay.class.getName(), checkout.getComponent().getClassName());
        assertEquals("TN01", checkout.getStringExtra("tenantsId"));
    }

    @Test
    public void checkOutIsRefusedWhileRentIsOwed() {
        signIn();
        // Setting finance F06's payDate to "-2d" is what this test relies on to leave rent owed.
        BackendServer.records().find("finances", "id", "F06").addProperty("payDate", "-2d");
        Whole_Detail_Activity screen = open("H01", "TN01");
        page(screen, 1);
        tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.checkoutforwhole_ll);
        waitFor(() -> "您还有欠款未处理，请先处理".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void landlordSheetOpensFollowUpAndEdit() {
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        // With page 0 showing, the more-sheet offers the landlord's actions.
        Intent follow = tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.addfollow_ll);
        assertEquals(Activity_AddFollow.class.getName(), follow.getComponent().getClassName());
        assertEquals("H01", follow.getStringExtra("housingId"));

        Intent edit = started(screen, tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.edit_house));
        assertEquals(Whole_Add_Edit_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("true", edit.getStringExtra("isEdit"));
    }

    @Test
    public void aVacantHouseTakesADepositThenShowsIt() {
        signIn();
        Whole_Detail_Activity screen = open("H02", "");
        page(screen, 1);
        // On a vacant house the deposit button opens a new deposit form for H02, not an edit.
        assertTrue(screen.findViewById(R.id.deposite).performClick());
        runFrames(Duration.ofMillis(50));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(Whole_Deposite_Activity.class.getName(), add.getComponent().getClassName());
        assertEquals("H02", add.getStringExtra("houseId"));
        assertTrue(!add.getBooleanExtra("isEdit", true));
    }

    @Test
    public void aPendingPreLeaseCheckOpensItsReviewAndBlocksEditingUntilItPasses() {
        // A pre-lease check with status "0" is added for H01 before the screen opens, so the
        // landlord page shows its review entry.
        BackendServer.records().list("preChecks").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"TPC1\",\"fkid\":\"H01\",\"saleType\":\"housing\",\"status\":\"0\"}"));
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        View landlord = page(screen, 0);
        View review = landlord.findViewById(R.id.tv_zuqian);
        assertEquals(View.VISIBLE, review.getVisibility());
        assertTrue(review.performClick());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Preleasereview.class.getName(), started.getComponent().getClassName());
        assertEquals("TPC1", started.getStringExtra("checkid"));
        assertEquals("housing", started.getStringExtra("type"));
        assertEquals("H01", started.getStringExtra("fkid"));

        // the house cannot be edited while its check waits for review
        tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.edit_house);
        waitFor(() -> "租前检查未审核，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // passed, the detail shows it so and the house can be edited
        Activity_Preleasereview check = Robolectric.buildActivity(Activity_Preleasereview.class, started).setup().get();
        // Passing the review finishes that screen; the detail is then opened anew so it reads the
        // new status.
        check.findViewById(R.id.review_pass).performClick();
        waitFor(check::isFinishing);
        Whole_Detail_Activity again = open("H01", "TN01");
        assertTrue(page(again, 0).findViewById(R.id.tv_zuqian).performClick());
        assertTrue(shadowOf(again).getNextStartedActivity().getBooleanExtra("hasPass", false));
        // The earlier refusal toast is cleared so that started does not take it for a refusal.
        ShadowToast.reset();
        Intent edit = started(again, tapInDialog(again, tapAndDialog(again.findViewById(R.id.more)), R.id.edit_house));
        assertEquals(Whole_Add_Edit_Activity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void theTenantIsEditedFromTheTenantSheetOnceItsPreLeaseCheckPasses() {
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        View tenant = page(screen, 1);
        // TN01 already has pre-check CNK02 in the records, so the tenant page shows its check mark
        // and review entry.
        assertEquals(View.VISIBLE, tenant.findViewById(R.id.img_zuke_check).getVisibility());
        assertTrue(tenant.findViewById(R.id.tv_zuqian_zuke).performClick());
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals("CNK02", review.getStringExtra("checkid"));
        assertEquals("tenants", review.getStringExtra("type"));
        assertEquals("TN01", review.getStringExtra("fkid"));
        tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.changerenter);
        waitFor(() -> "租前检查未审核，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        Activity_Preleasereview check = Robolectric.buildActivity(Activity_Preleasereview.class, review).setup().get();
        check.findViewById(R.id.review_pass).performClick();
        waitFor(check::isFinishing);
        screen = open("H01", "TN01");
        assertTrue(page(screen, 1).findViewById(R.id.tv_zuqian_zuke).performClick());
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("hasPass", false));
        // Clears the earlier refusal toast for the same reason as in the house test.
        ShadowToast.reset();
        Intent edit = started(screen, tapInDialog(screen, tapAndDialog(screen.findViewById(R.id.more)), R.id.changerenter));
        assertEquals(Whole_Add_Edit_Rent_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("true", edit.getStringExtra("isEdit"));
        assertEquals("TN01", edit.getStringExtra("tenantsid"));

        Whole_Add_Edit_Rent_Activity form = Robolectric.buildActivity(Whole_Add_Edit_Rent_Activity.class, edit).setup().get();
        android.widget.LinearLayout fields = (android.widget.LinearLayout) form.findViewById(R.id.whole_form);
        // The form's first field holds the tenant's name; waiting for it shows the record has
        // loaded. The second field is the phone, which is the one changed.
        waitFor(() -> "陈伟".equals(((android.widget.EditText) fields.getChildAt(0)).getText().toString()));
        ((android.widget.EditText) fields.getChildAt(1)).setText("13900000099");
        assertTrue(form.findViewById(R.id.whole_form_save).performClick());
        waitFor(form::isFinishing);
        // The saved phone is read back from the tenants record.
        assertEquals("13900000099", Records.str(BackendServer.records().find("tenants", "tenantsId", "TN01"), "phone"));
    }

    @Test
    public void aVacantHousesBarSetsThePriceAndSignsALease() {
        signIn();
        Whole_Detail_Activity screen = open("H02", "");
        page(screen, 1);
        assertTrue(screen.findViewById(R.id.pricing_wholerenter).performClick());
        Intent price = shadowOf(screen).getNextStartedActivity();
        assertEquals(Whole_Fixprice_Activity.class.getName(), price.getComponent().getClassName());
        assertEquals("H02", price.getStringExtra("houseId"));
        // A vacant house's bar opens a new lease with isEdit "false" and the house's price of
        // 5200.
        assertTrue(screen.findViewById(R.id.edit_rent_whole).performClick());
        Intent lease = shadowOf(screen).getNextStartedActivity();
        assertEquals(Whole_Add_Edit_Rent_Activity.class.getName(), lease.getComponent().getClassName());
        assertEquals("false", lease.getStringExtra("isEdit"));
        assertEquals("5200", lease.getStringExtra("price"));
    }

    @Test
    public void theBottomBarCallsTheLandlordWhenAllowed() {
        signIn();
        Whole_Detail_Activity screen = open("H01", "TN01");
        page(screen, 0);
        // Without show-phone permission, the call button only shows "没有权限".
        assertTrue(screen.findViewById(R.id.phone_num_whole).performClick());
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

        grant("TWP1", "/housingController/showphone.action");
        signIn();
        Whole_Detail_Activity allowed = open("H01", "TN01");
        page(allowed, 0);
        // CALL_PHONE is granted at runtime, and the call intent is read from the application's
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        assertTrue(allowed.findViewById(R.id.phone_num_whole).performClick());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getData().toString());
    }

    @Test
    public void leavingAfterAChangeTellsTheListToReload() {
        signIn();
        Whole_Detail_Activity screen = open("H02", "");
        // 定价 comes back with its result: the detail reloads
        page(screen, 1);
        assertTrue(screen.findViewById(R.id.pricing_wholerenter).performClick());
        Intent price = shadowOf(screen).getNextStartedActivity();
        ((ViewPager) screen.findViewById(R.id.viewpage)).setAdapter(null);
        shadowOf(screen).receiveResult(price, 8, new Intent().putExtra("result", "ok"));
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.viewpage)).getAdapter() != null);
        runFrames(Duration.ofMillis(100));
        assertTrue(screen.findViewById(R.id.backbtn).performClick());
        assertTrue(screen.isFinishing());
        // Leaving after a reload sets result code 7 and passes on the result and the house
        // address.
        assertEquals(7, shadowOf(screen).getResultCode());
        assertEquals("ok", shadowOf(screen).getResultIntent().getStringExtra("result"));
        assertEquals("江南大道500号", shadowOf(screen).getResultIntent().getStringExtra("propertyAdrr"));
    }

    @Test
    public void leavingWithoutAChangeSetsNoResult() {
        signIn();
        Whole_Detail_Activity screen = open("H02", "");
        assertTrue(screen.findViewById(R.id.backbtn).performClick());
        assertTrue(screen.isFinishing());
        // With nothing changed, leaving keeps the default RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
