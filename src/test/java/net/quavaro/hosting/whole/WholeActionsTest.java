/*
 * Robolectric tests that start each screen the whole-let detail's menus open, with the extras the
 * detail passes, and fill in their forms through small helpers. Each test first signs in, with
 * storeSignedInUser or WholeDetailTest.signIn. It then builds the activity and waits until its
 * asynchronous load has shown data, types and taps, and checks the validation toast or waits for
 * the screen to finish. Results are checked in two places: the screen's result code and the rows
 * the in-process backend holds in BackendServer.records(). The tests depend on seeded rows: tenant
 * TN01 renting house H01 (room RM01) at 4500, and house H02 with room RM02.
 */
package net.quavaro.hosting.whole;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that the whole-let detail's menus open, started with the extras the detail passes:
 * renewal, sublet, check-out, follow-up, deposit, lease and price.
 */
public class WholeActionsTest extends BackendTest {

    /**
     * Returns the same record store the backend serves, so a test can read what a screen saved and
     * can also change a row before a screen loads it.
     */
    private static Records db() {
        return BackendServer.records();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first load has been requested when this returns.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap, then a frame so that ButterKnife takes the next tap too. */
    private static void click(Activity screen, int id) {
        // performClick returns false when the view has no click listener, so the assertion fails
        // if the screen never wired the button.
        assertTrue(screen.findViewById(id).performClick());
        runFrames(Duration.ofMillis(50));
    }

    /**
     * Setting the text fires the field's text watchers, which is how the check-out totals are
     * recomputed right after typing.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives an ISO date string n days from today, in the same yyyy-MM-dd form the date fields
     * show. For example, day(51) is the date 51 days from now.
     */
    private static String day(int plusDays) {
        return LocalDate.now().plusDays(plusDays).toString();
    }

    /**
     * Polls the latest toast instead of reading it once, for messages that may appear only after
     * the tap has returned.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void renewalExtendsTheLeaseByTheChosenTerm() {
        storeSignedInUser();
        Intent intent = new Intent().putExtra("tenantsId", "TN01").putExtra("housingId", "H01").putExtra("leasetype", "housing");
        Activity_Renewal screen = start(Activity_Renewal.class, intent);
        // the new term starts the day after the lease ends (+50 days)
        waitFor(() -> day(51).equals(text(screen, R.id.activity_renewal_starttime)));
        // The sign price starts at the tenant's current rent.
        assertEquals("4500", text(screen, R.id.activity_renewal_signprice));

        click(screen, R.id.constract_selection_2);
        // The second term choice is twelve months: the end is the start plus 12 months minus one
        // day, so with a start 51 days ahead the end is 51 days plus 12 months minus one day from
        // today.
        assertEquals(LocalDate.now().plusDays(51).plusMonths(12).minusDays(1).toString(), text(screen, R.id.activity_renewal_endtime));
        // a pay way has to be chosen
        click(screen, R.id.activity_renewal_save_tv);
        // This refusal is checked right after the tap with no wait, so the form raises it before
        // any request is sent.
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.payway_selection_2);
        // The price is overwritten so the save is shown to store the typed price rather than the
        // loaded one.
        type(screen, R.id.activity_renewal_signprice, "4700");
        click(screen, R.id.activity_renewal_save_tv);
        waitFor(screen::isFinishing);
        JsonObject tenant = db().find("tenants", "tenantsId", "TN01");
        // The stored end date is compared with whatever the screen shows, so the term arithmetic
        // is checked only once, above.
        assertEquals(text(screen, R.id.activity_renewal_endtime), Records.str(tenant, "leaseEndtime"));
        assertEquals("4700", Records.str(tenant, "rentsMoney"));
        // The second pay-way choice is stored as its display text.
        assertEquals("押一付三", Records.str(tenant, "paymentMethods"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void renewalRefusesAnEndBeforeTheStart() {
        storeSignedInUser();
        Intent intent = new Intent().putExtra("tenantsId", "TN01").putExtra("housingId", "H01").putExtra("leasetype", "housing");
        Activity_Renewal screen = start(Activity_Renewal.class, intent);
        waitFor(() -> !text(screen, R.id.activity_renewal_starttime).isEmpty());
        ((TextView) screen.findViewById(R.id.activity_renewal_endtime)).setText(day(10));
        // A pay way is chosen first so that the date order is the only check left to fail.
        click(screen, R.id.payway_selection_1);
        click(screen, R.id.activity_renewal_save_tv);
        assertEquals("结束时间须晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Fills every sublet field except the ID number, so each test varies only that number. Waiting
     * for the sublet time to appear ensures the load has finished before typing, since the load
     * could otherwise overwrite the fields.
     */
    private Activity_Sublet sublet() {
        Intent intent = new Intent().putExtra("tenantsId", "TN01").putExtra("housingId", "H01").putExtra("leasetype", "whole");
        Activity_Sublet screen = start(Activity_Sublet.class, intent);
        waitFor(() -> !text(screen, R.id.activity_sublet_sublettime).isEmpty());
        type(screen, R.id.activity_sublet_newtenantname, "赵磊");
        type(screen, R.id.activity_sublet_newtenantphone, "13900000009");
        type(screen, R.id.activity_sublet_agent, "张明");
        type(screen, R.id.activity_sublet_fee, "200");
        return screen;
    }

    @Test
    public void subletHandsTheLeaseToTheNewTenant() {
        storeSignedInUser();
        Activity_Sublet screen = sublet();
        // A full 18-character number ending in X is accepted.
        type(screen, R.id.activity_sublet_newtenantidenty, "33010619900101123X");
        click(screen, R.id.activity_sublet_save_tv);
        waitFor(screen::isFinishing);
        assertEquals(1101, shadowOf(screen).getResultCode());
        // The old tenant row is removed and a new one takes over the same room at the same rent.
        assertNull(db().find("tenants", "tenantsId", "TN01"));
        JsonObject next = db().find("tenants", "name", "赵磊");
        assertEquals("RM01", Records.str(next, "roomId"));
        assertEquals("4500", Records.str(next, "rentsMoney"));
    }

    @Test
    public void subletChecksTheIdNumber() {
        storeSignedInUser();
        Activity_Sublet screen = sublet();
        // a short number is refused on the form, a wrong check digit by the server
        type(screen, R.id.activity_sublet_newtenantidenty, "3301061990");
        click(screen, R.id.activity_sublet_save_tv);
        assertEquals("身份证号码不合法", ShadowToast.getTextOfLatestToast());
        // This number has 18 digits but is refused by the server, which answers with a dialog
        // rather than a toast. The old tenant row therefore remains.
        type(screen, R.id.activity_sublet_newtenantidenty, "330106199001011231");
        click(screen, R.id.activity_sublet_save_tv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNotNull(db().find("tenants", "tenantsId", "TN01"));
    }

    @Test
    public void checkOutSettlesTheBillsAndFreesTheHouse() {
        storeSignedInUser();
        // Seeds the previous water reading before the screen loads, so 120 shows as the last meter
        // number.
        db().find("tenants", "tenantsId", "TN01").addProperty("tenantWater", "120");
        Intent intent = new Intent().putExtra("tenantsId", "TN01").putExtra("housingId", "H01")
                .putExtra("leasetype", "housing").putExtra("rentedPrice", (String) null);
        Activity_CheckOut_NewWay screen = start(Activity_CheckOut_NewWay.class, intent);
        // The deposit field showing 4500 marks the point where the screen has loaded the tenant.
        waitFor(() -> "4500".equals(text(screen, R.id.checkout_new_paydeposit)));
        assertEquals("120", text(screen, R.id.checkout_new_waterfee_lastnum));
        type(screen, R.id.checkout_new_waterfee_thisnum, "130");
        type(screen, R.id.checkout_new_waterfee_price, "5");
        type(screen, R.id.checkout_new_clean, "100");
        // water (130 - 120) × 5 = 50, other charges 100: 4500 - 50 - 100 back
        assertEquals("50", text(screen, R.id.checkout_new_waterfee));
        assertEquals("4350", text(screen, R.id.checkout_new_backtotal));

        click(screen, R.id.checkoutforwhole_save_tv);
        // Saving without a check-out type is refused. The tab1 tap below picks one.
        assertEquals("请选择退租类型", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tab1);
        type(screen, R.id.checkout_new_checkoutreason, "到期不续");
        click(screen, R.id.checkoutforwhole_save_tv);
        waitFor(screen::isFinishing);
        assertNull(db().find("tenants", "tenantsId", "TN01"));
        JsonObject record = db().find("checkOuts", "tenantsId", "TN01");
        assertEquals("4350", Records.str(record, "truebackmoney"));
        // This check-out flow stores status "1"; the older flow in the last test stores "4".
        assertEquals("1", Records.str(record, "status"));
        // After check-out the house's room goes back to vacant.
        assertEquals("vacant", Records.str(db().find("rooms", "roomId", "RM01"), "status"));
    }

    @Test
    public void followUpIsSavedAndListed() {
        storeSignedInUser();
        // A whole-let house is followed up with an empty room id.
        Intent intent = new Intent().putExtra("housingId", "H01").putExtra("roomid", "").putExtra("leasetype", "housing");
        Activity_AddFollow screen = start(Activity_AddFollow.class, intent);
        click(screen, R.id.addfollow_save);
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.addfollow_remark, "房东同意下月调价");
        click(screen, R.id.addfollow_save);
        waitFor(screen::isFinishing);

        // The follow-up list takes its house and lease type under different extra names than the
        // add screen.
        Intent list = new Intent().putExtra("houseId", "H01").putExtra("type", "housing");
        Whole_Follow_List_Activity follows = start(Whole_Follow_List_Activity.class, list);
        ListView lv = (ListView) follows.findViewById(R.id.listView);
        // There are two rows: the new follow-up, listed first, and one already stored for the
        // house.
        waitFor(() -> lv.getCount() == 2);
        // A row's text holds the signed-in user's name and the remark, separated by a newline.
        assertTrue(lv.getAdapter().getItem(0).toString().contains("张明\n房东同意下月调价"));
        assertTrue(lv.getAdapter().getItem(1).toString().contains("租客有意续租"));
    }

    @Test
    public void aDepositIsTakenEditedAndTurnedIntoALease() {
        storeSignedInUser();
        Intent add = new Intent().putExtra("houseId", "H02").putExtra("type", "housing").putExtra("earnestId", "")
                .putExtra("price", "").putExtra("isEdit", false);
        Whole_Deposite_Activity deposit = start(Whole_Deposite_Activity.class, add);
        LinearLayout form = (LinearLayout) deposit.findViewById(R.id.whole_form);
        // The form's children are filled by index in this order: guest, phone, deposit, price,
        // then two dates. Child 4, the first date, is read back when editing below.
        String[] values = {"黄伟", "13900000011", "600", "5200", day(3), day(10)};
        for (int i = 0; i < values.length; i++) {
            ((CustomInput) form.getChildAt(i)).setText(values[i]);
        }
        click(deposit, R.id.whole_form_save);
        waitFor(deposit::isFinishing);
        // The deposit screen finishes with result code 8.
        assertEquals(8, shadowOf(deposit).getResultCode());
        JsonObject earnest = db().find("earnests", "roomId", "RM02");
        assertEquals("600", Records.str(earnest, "earnestMoney"));
        // Taking a deposit marks the room reserved.
        assertEquals("reserved", Records.str(db().find("rooms", "roomId", "RM02"), "status"));

        // the detail now shows the deposit page
        WholeDetailTest.signIn();
        Whole_Detail_Activity detail = WholeDetailTest.open("H02", "");
        // Page 1 of the detail now shows the deposit's guest.
        assertEquals("黄伟", WholeDetailTest.text(WholeDetailTest.page(detail, 1), R.id.guest));

        // editing loads the deposit into the form
        Intent edit = new Intent().putExtra("houseId", "H02").putExtra("type", "housing")
                .putExtra("earnestId", Records.str(earnest, "id")).putExtra("price", "5200").putExtra("isEdit", true);
        Whole_Deposite_Activity editing = start(Whole_Deposite_Activity.class, edit);
        LinearLayout form2 = (LinearLayout) editing.findViewById(R.id.whole_form);
        // The edit form is filled asynchronously, so the test waits for the first field before
        // reading the others.
        waitFor(() -> "黄伟".equals(((CustomInput) form2.getChildAt(0)).getText().toString()));
        assertEquals(day(3), ((CustomInput) form2.getChildAt(4)).getText().toString());

        // signing the lease uses the deposit up
        Intent lease = new Intent().putExtra("houseId", "H02").putExtra("isEdit", "false").putExtra("roomid", "")
                .putExtra("tenantsid", "").putExtra("saleType", "housing").putExtra("price", "5200").putExtra("demoney", "");
        Whole_Add_Edit_Rent_Activity rent = start(Whole_Add_Edit_Rent_Activity.class, lease);
        LinearLayout form3 = (LinearLayout) rent.findViewById(R.id.whole_form);
        // Seven fields are set: guest, phone, ID number, two prices, then start day 5 and end day
        // 4. Because the end comes before the start, the first save is refused.
        String[] lv = {"黄伟", "13900000011", "330106199001011231", "5200", "5200", day(5), day(4)};
        for (int i = 0; i < lv.length; i++) {
            ((CustomInput) form3.getChildAt(i)).setText(lv[i]);
        }
        click(rent, R.id.whole_form_save);
        assertEquals("到期日须晚于起租日", ShadowToast.getTextOfLatestToast());
        ((CustomInput) form3.getChildAt(6)).setText(day(370));
        click(rent, R.id.whole_form_save);
        waitFor(rent::isFinishing);
        assertEquals(11, shadowOf(rent).getResultCode());
        // Signing the lease deletes the room's deposit row and creates a tenant in its place.
        assertNull(db().find("earnests", "roomId", "RM02"));
        assertEquals("黄伟", Records.str(db().find("tenants", "roomId", "RM02"), "name"));
    }

    @Test
    public void priceAndCancelledDeposit() {
        storeSignedInUser();
        Intent intent = new Intent().putExtra("houseId", "H02").putExtra("type", "housing").putExtra("priceId", "");
        Whole_Fixprice_Activity price = start(Whole_Fixprice_Activity.class, intent);
        LinearLayout form = (LinearLayout) price.findViewById(R.id.whole_form);
        click(price, R.id.whole_form_save);
        // An empty price is refused at once, while a zero price is waited for below.
        assertEquals("请填写定价(元/月)", ShadowToast.getTextOfLatestToast());
        ((CustomInput) form.getChildAt(0)).setText("0");
        click(price, R.id.whole_form_save);
        waitForToast("定价须大于0");
        ((CustomInput) form.getChildAt(0)).setText("5500");
        click(price, R.id.whole_form_save);
        waitFor(price::isFinishing);
        // The fixed price is stored on room RM02.
        assertEquals("5500", Records.str(db().find("rooms", "roomId", "RM02"), "price"));
    }

    @Test
    public void theOlderCheckOutFormIsUsedWhenTheCompanySaysSo() {
        // The company flag is set before signing in so the detail reads it when it opens.
        db().find("companies", "comid", "1001").addProperty("checkoutFlow", "old");
        WholeDetailTest.signIn();
        Whole_Detail_Activity detail = WholeDetailTest.open("H01", "TN01");
        WholeDetailTest.page(detail, 1);
        // Opens the detail's more sheet, taps its check-out entry, and captures the intent that
        // tap starts.
        Intent old = WholeDetailTest.started(detail, WholeDetailTest.tapInDialog(detail,
                WholeDetailTest.tapAndDialog(detail.findViewById(R.id.more)), R.id.checkoutforwhole_ll));
        assertEquals(Activity_CheckOutForWhole.class.getName(), old.getComponent().getClassName());
        // The detail passes the lease type "whole" to this form.
        assertEquals("whole", old.getStringExtra("leasetype"));

        Activity_CheckOutForWhole form = start(Activity_CheckOutForWhole.class, old);
        LinearLayout fields = (LinearLayout) form.findViewById(R.id.whole_form);
        // The first field, the check-out date, defaults to today.
        assertEquals(day(0), ((CustomInput) fields.getChildAt(0)).getText().toString());
        ((CustomInput) fields.getChildAt(0)).setText("明天");
        ((CustomInput) fields.getChildAt(1)).setText("到期不续");
        ((CustomInput) fields.getChildAt(2)).setText("4500");
        click(form, R.id.whole_form_save);
        waitForToast("退租日期不对");
        ((CustomInput) fields.getChildAt(0)).setText(day(1));
        click(form, R.id.whole_form_save);
        waitFor(form::isFinishing);
        // This form finishes with result code 1107, records the check-out with status "4" and
        // removes the tenant row.
        assertEquals(1107, shadowOf(form).getResultCode());
        assertEquals("4", Records.str(db().find("checkOuts", "tenantsId", "TN01"), "status"));
        assertNull(db().find("tenants", "tenantsId", "TN01"));
    }
}
