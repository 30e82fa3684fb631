/*
 * Drives the coupon creation screen end to end against the backend records held by BackendServer.
 * Each test signs in first so dictionaries and permissions are loaded, opens the screen with the
 * extras of open(), works its pickers, presses save and then reads back the voucher the screen
 * wrote. newest() and the before and after counts read the vouchers filtered by tenant TN01. The
 * cash test polls a private fragment field through paymentsKnown, because no view shows when the
 * tenant's payment data has arrived. Waits between steps (waitFor, runFrames) let asynchronous
 * loads and layout finish before views are read or clicked.
 */
package net.quavaro.hosting.coupon;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.coupon.activity.CouponCreateActivity;
import net.quavaro.hosting.coupon.fragment.CashCouponFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new coupon as the whole-let house detail's 租金优惠券 menu opens the screen (tenant id and name,
 * rent type "tenants", house id, no room): a first-month discount and a cash coupon.
 */
public class CouponCreateTest extends BackendTest {

    /**
     * The empty roomId, together with rentType "tenants", opens the screen for a whole house
     * rather than a room. The 200 ms of frames lets the first loads and the page layout run before
     * a test reads any view.
     */
    private static CouponCreateActivity open() {
        Intent intent = new Intent();
        intent.putExtra("tenantId", "TN01");
        intent.putExtra("tenantName", "陈伟");
        intent.putExtra("rentType", "tenants");
        intent.putExtra("houseId", "H01");
        intent.putExtra("roomId", "");
        CouponCreateActivity create = Robolectric.buildActivity(CouponCreateActivity.class, intent).setup().get();
        runFrames(Duration.ofMillis(200));
        return create;
    }

    /**
     * Frames are run first so the RecyclerView has laid out its rows.
     * findViewHolderForAdapterPosition returns null for a row that is not yet bound, and the click
     * would then throw.
     */
    private static void tap(RecyclerView rv, int position) {
        runFrames(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Takes the last of TN01's vouchers, so it relies on a newly saved voucher being listed after
     * the older ones. With no voucher at all, get(-1) throws.
     */
    private static JsonObject newest() {
        List<JsonObject> mine = BackendServer.records().where("vouchers", "tenantsid", "TN01");
        return mine.get(mine.size() - 1);
    }

    /**
     * Returns true once the attached CashCouponFragment's private rentTotal is above zero. It
     * returns false while that fragment is absent or the field still holds zero. A renamed or
     * removed field becomes an AssertionError, so the test fails with the cause instead of waiting
     * until it times out.
     */
    private static boolean paymentsKnown(CouponCreateActivity create) {
        for (Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashCouponFragment) {
                try {
                    Field total = CashCouponFragment.class.getDeclaredField("rentTotal");
                    total.setAccessible(true);
                    return total.getInt(f) > 0;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return false;
    }

    /** Signs in and loads the dictionaries and permissions, as the start does. */
    private static void signIn() {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    @Test
    public void aFirstMonthDiscountIsSavedFromTheRent() {
        signIn();
        CouponCreateActivity create = open();
        TextView faceValue = (TextView) create.findViewById(R.id.firstMonth_faceValue);
        waitFor(() -> "4500.00".equals(faceValue.getText().toString())); // 首月全免: the whole rent

        tap((RecyclerView) create.findViewById(R.id.firstMonth_rangeRecycler), 1); // 九折
        assertEquals("九折", ((TextView) create.findViewById(R.id.firstMonth_discount)).getText().toString());
        // The face value is the part of the rent taken off. At 九折 the tenant pays 90%, so a rent
        // of 4500.00 gives 450.00 off, and tapping 首月全免 again restores the whole 4500.00.
        assertEquals("450.00", faceValue.getText().toString());
        tap((RecyclerView) create.findViewById(R.id.firstMonth_rangeRecycler), 0); // 首月全免 again
        assertEquals("4500.00", faceValue.getText().toString());
        ((EditText) create.findViewById(R.id.firstMonth_remarks)).setText("新签首月");

        // Counting before and after proves that save added exactly one voucher rather than
        // changing an existing one.
        int before = BackendServer.records().where("vouchers", "tenantsid", "TN01").size();
        create.findViewById(R.id.couponCreateSave_btn).performClick();
        // Save finishes the activity only after the backend has answered, so waiting for
        // isFinishing places the record checks after the write.
        waitFor(create::isFinishing);
        assertEquals(before + 1, BackendServer.records().where("vouchers", "tenantsid", "TN01").size());
        JsonObject v = newest();
        assertEquals("首月优惠券", v.get("name").getAsString());
        // The first-month voucher is stored with voucher type "1", the full rent as its value and
        // discount "0.0" for the full waiver, and its effectTime is today's date.
        assertEquals("1", v.get("voucherType").getAsString());
        assertEquals("4500.00", v.get("value").getAsString());
        assertEquals("0.0", v.get("discount").getAsString());
        assertEquals("tenants", v.get("saletype").getAsString());
        assertEquals("新签首月", v.get("reason").getAsString());
        assertEquals(LocalDate.now().toString(), v.get("effectTime").getAsString());
        assertEquals(1, v.get("status").getAsInt());
    }

    @Test
    public void aCashCouponNeedsANameAndStartsOnAPayDay() {
        signIn();
        CouponCreateActivity create = open();
        create.findViewById(R.id.couponCreate_cashCoupon_rb).performClick();
        runFrames(Duration.ofMillis(200));

        // Pressing save before choosing anything checks the name first. Only once a name is picked
        // does the next press ask for the face value, so the two checks run in this order.
        create.findViewById(R.id.couponCreateSave_btn).performClick();
        assertEquals("请选择代金券的名称", ShadowToast.getTextOfLatestToast());

        tap((RecyclerView) create.findViewById(R.id.cashCoupon_nameRecycler), 0); // 现金券, code 1
        assertEquals("现金券", ((TextView) create.findViewById(R.id.cashCoupon_nameTxt)).getText().toString());
        create.findViewById(R.id.couponCreateSave_btn).performClick();
        assertEquals("请输入代金券面值", ShadowToast.getTextOfLatestToast());

        // the lease began 315 days ago and is paid three months at a time: the second payment
        // falls three months after the start
        TextView createTime = (TextView) create.findViewById(R.id.cashCoupon_createTime);
        LocalDate start = LocalDate.now().minusDays(315);
        // the cash page's own tenant data (number of payments) has come; nothing on the page shows it
        waitFor(() -> paymentsKnown(create));
        // Position 2 of the start-time list is the second payment. Its date is only correct once
        // the payment data has come, hence the wait just above.
        tap((RecyclerView) create.findViewById(R.id.cashCoupon_createTimeRecycler), 2); // 第二次交租
        waitFor(() -> start.plusMonths(3).toString().equals(createTime.getText().toString()));

        tap((RecyclerView) create.findViewById(R.id.cashCoupon_faceValueRecycler), 2); // 300
        assertEquals("300", ((EditText) create.findViewById(R.id.cashCoupon_faceValue)).getText().toString());
        create.findViewById(R.id.couponCreateSave_btn).performClick();
        waitFor(create::isFinishing);
        JsonObject v = newest();
        // A cash coupon stores the chosen name's dictionary code ("1" for 现金券) rather than its
        // text, along with voucher type "0" and an empty discount. The saved record also carries a
        // non-empty id.
        assertEquals("1", v.get("name").getAsString());
        assertEquals("0", v.get("voucherType").getAsString());
        assertEquals("300", v.get("value").getAsString());
        assertEquals(start.plusMonths(3).toString(), v.get("effectTime").getAsString());
        assertFalse(v.get("id").getAsString().isEmpty());
        assertTrue(v.get("discount").getAsString().isEmpty());
    }
}
