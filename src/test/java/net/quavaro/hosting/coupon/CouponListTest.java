/*
 * Opens a tenant's coupon list with company id 1001 and checks paging, refresh and the link to the
 * detail screen, through the SwipeToLoadLayout that wraps the RecyclerView. Load-more and refresh
 * are triggered by setting the layout's flags directly and are awaited through row counts. The
 * first test then runs the detail activity started from row 0 and approves the coupon there. It
 * feeds the detail's result back to the list with receiveResult, so the row's badges follow the
 * returned bean without a reload.
 */
package net.quavaro.hosting.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.coupon.activity.CouponDetailActivity;
import net.quavaro.hosting.coupon.activity.CouponListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tenant's coupons as the whole-let house detail's 优惠券 menu opens them (tenant id and company
 * id): newest first, ten a page, the next page on load-more, a row opens the coupon's detail and
 * shows the review it comes back with.
 */
public class CouponListTest extends BackendTest {

    /**
     * Does not sign in; each test handles sign-in before calling this, or skips it.
     */
    private CouponListActivity open(String tenantId) {
        Intent intent = new Intent();
        intent.putExtra("tenantId", tenantId);
        intent.putExtra("companyId", "1001");
        return Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
    }

    @Test
    public void pagesLoadMoreAndOpenTheDetail() {
        // the seeded account's role may review whole-let coupons
        JsonObject p = new JsonObject();
        p.addProperty("id", "PX1");
        p.addProperty("menuUrl", "/housingController/auditExpendPlan.action");
        BackendServer.records().list("permissions").add(p);
        BackendServer.records().find("roles", "roleid", "R01").getAsJsonArray("permissions").add("PX1");
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
        CouponListActivity list = open("TN01");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.swipe_target);
        // The first page holds ten rows. Load-more appends the remaining two for twelve, and a
        // refresh goes back to the first ten.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        runFrames(Duration.ofMillis(100));
        String shown = shownText(list.getWindow().getDecorView());
        assertTrue(shown.contains("获券原因：老租客续约奖励"));
        assertTrue(shown.contains("200"));
        assertFalse(shown.contains("合租入住优惠")); // another tenant's

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // Waiting for the loading flag to clear as well ensures the load has ended, so the
        // following refresh does not overlap it.
        waitFor(() -> !swipe.isLoadingMore());

        swipe.setRefreshing(true);
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());

        runFrames(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V0101", next.getStringExtra("ACTIVITY_EXTRA"));
        // Row 0 is V0101, the newest coupon and still pending, so its pending badge shows.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.itemCouponAudited_img).getVisibility());

        // the detail approves it: back on the list the row loses its pending badge
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, next).setup().get();
        waitFor(() -> detail.findViewById(R.id.audit_linear).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.audit_pass_btn).performClick();
        waitFor(() -> shadowOf(detail).getResultIntent() != null);
        // receiveResult hands the detail's result intent to the list as though the detail had
        // finished with RESULT_OK and the approved bean.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        runFrames(Duration.ofMillis(100));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.itemCouponAudited_img).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.itemCouponUse_img).getVisibility());
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTenantWithoutCouponsGetsAnEmptyList() {
        storeSignedInUser();
        CouponListActivity list = open("TN03");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> !swipe.isLoadingMore());
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
