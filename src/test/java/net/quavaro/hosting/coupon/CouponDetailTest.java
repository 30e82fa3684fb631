/*
 * Opens a coupon's detail screen by voucher id, then checks what it shows and how its review
 * buttons act, against records held by BackendServer. Review rights come from the permissions
 * loaded at sign-in, so grant() must run before signIn() to take effect. Role R01 already holds
 * the whole-let review, and the shared-flat review is added only in the test that needs it.
 * Passing or refusing writes the voucher's status to the records. A pass also returns the updated
 * bean to the caller as the activity result.
 */
package net.quavaro.hosting.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.coupon.activity.CouponDetailActivity;
import net.quavaro.hosting.coupon.bean.CouponDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A coupon's detail as a list row opens it, and its review (通过 / 驳回) by someone allowed to. */
public class CouponDetailTest extends BackendTest {

    /** Gives the seeded account's role the review permission of one sale type. */
    private static void grant(String menuUrl) {
        // Adds a permission record PX1 for the given review url and appends its id to role R01's
        // permission ids, editing the records in place.
        JsonObject p = new JsonObject();
        p.addProperty("id", "PX1");
        p.addProperty("menuName", "优惠券审核");
        p.addProperty("menuUrl", menuUrl);
        p.addProperty("updatetime", "2024-03-01 09:00:00");
        BackendServer.records().list("permissions").add(p);
        JsonArray ids = BackendServer.records().find("roles", "roleid", "R01").getAsJsonArray("permissions");
        ids.add("PX1");
    }

    private static CouponDetailActivity open(String id) {
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_EXTRA", id);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        // The renter name is filled only after the detail has loaded, so a non-empty name marks
        // the screen as ready for the assertions.
        waitFor(() -> ((TextView) detail.findViewById(R.id.renterName_txt)).getText().length() > 0);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in and loads the dictionaries and permissions, as the start does. */
    private static void signIn() {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    @Test
    public void passingAPendingCouponApprovesIt() {
        // the store manager's role holds the whole-let review (seeded)
        signIn();
        CouponDetailActivity detail = open("V0101");
        assertEquals("陈伟", text(detail, R.id.renterName_txt));
        assertEquals("现金券", text(detail, R.id.couponName_txt)); // dictionary code 1
        assertEquals("200", text(detail, R.id.couponValue_txt));
        assertEquals("老租客续约奖励", text(detail, R.id.couponGetReason_txt));
        assertTrue(text(detail, R.id.contractTime_txt).contains("至"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.audit_linear).getVisibility());

        detail.findViewById(R.id.audit_pass_btn).performClick();
        // The review bar hides once the backend has answered. After that, status 2 is stored, the
        // screen shows 审核通过 and 未使用, and the result intent carries the bean under EXTRA_REQUEST
        // with the same id and the new status.
        waitFor(() -> detail.findViewById(R.id.audit_linear).getVisibility() == View.GONE);
        assertEquals("审核通过", text(detail, R.id.auditStatus_txt));
        assertEquals("未使用", text(detail, R.id.couponStatus_txt));
        assertEquals(2, BackendServer.records().find("vouchers", "id", "V0101").get("status").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        CouponDetailBean.VoucherBean back = (CouponDetailBean.VoucherBean) shadowOf(detail).getResultIntent().getSerializableExtra("EXTRA_REQUEST");
        assertEquals("V0101", back.getId());
        assertEquals(2, back.getStatus());
    }

    @Test
    public void refusingASharedFlatCouponRejectsIt() {
        // The grant comes before signIn because signIn loads the role's permissions; a grant made
        // afterwards would not reach the screen.
        grant("/cotenantHousingController/auditExpendPlan.action");
        signIn();
        CouponDetailActivity detail = open("V0201");
        detail.findViewById(R.id.audit_refuse_btn).performClick();
        waitFor(() -> "驳回".equals(text(detail, R.id.auditStatus_txt)));
        // A refused coupon hides its usage line altogether, and its stored status becomes 3.
        assertEquals(View.GONE, detail.findViewById(R.id.couponStatus_linear).getVisibility());
        assertEquals(3, BackendServer.records().find("vouchers", "id", "V0201").get("status").getAsInt());
    }

    @Test
    public void withoutThePermissionNothingIsReviewed() {
        signIn();
        CouponDetailActivity detail = open("V0201");
        detail.findViewById(R.id.audit_pass_btn).performClick();
        // Without the shared-flat review right, the pass button only shows a toast and the stored
        // status stays at 1.
        assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BackendServer.records().find("vouchers", "id", "V0201").get("status").getAsInt());
    }

    @Test
    public void aOneCharacterNameThatIsNoCodeIsShownAsItIs() {
        // The name is changed before the screen opens, so "券", which matches no dictionary code,
        // reaches the display unchanged.
        BackendServer.records().find("vouchers", "id", "V0103").addProperty("name", "券");
        signIn();
        CouponDetailActivity detail = open("V0103");
        assertEquals("券", text(detail, R.id.couponName_txt));
    }

    @Test
    public void aReviewedCouponShowsItsStateWithoutButtons() {
        signIn();
        CouponDetailActivity detail = open("V0103");
        // V0103 has already been reviewed and used, so the review bar is hidden and only its
        // states show.
        assertEquals(View.GONE, detail.findViewById(R.id.audit_linear).getVisibility());
        assertEquals("审核通过", text(detail, R.id.auditStatus_txt));
        assertEquals("已使用", text(detail, R.id.couponStatus_txt));
    }
}
