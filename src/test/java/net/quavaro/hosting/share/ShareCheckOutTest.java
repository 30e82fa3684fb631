/*
 * Drives a shared room's check-out end to end in Robolectric against the in-process backend: the
 * tenant's detail screen starts the check-out form with the tenant, room and house ids, the form
 * is filled and saved, and the stored records are then read back from BackendServer. The text,
 * type and click helpers only touch views found by id on the form. The second test starts the form
 * directly with a tenant who does not belong to the room. Each test signs a user in first, because
 * both screens are built only after storeSignedInUser.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shared room's check-out, from the tenant's detail (退租): the form starts from the lease, sums
 * what is paid back and kept back, checks its type and reason, and ends the letting.
 */
public class ShareCheckOutTest extends BackendTest {

    /**
     * Casts the view to TextView, so the id must name a TextView or a subclass such as EditText.
     */
    private static String text(Activity_CheckOut_NewForShare form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * The totals are asserted straight after these calls with no frame in between, so the form
     * recomputes its sums as setText changes the text.
     */
    private static void type(Activity_CheckOut_NewForShare form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Clicks a ButterKnife-bound view, then lets a frame pass so the next click is taken. */
    private static void click(Activity_CheckOut_NewForShare form, int id) {
        form.findViewById(id).performClick();
        runFrames(Duration.ofMillis(100));
    }

    @Test
    public void theTenantChecksOutAndTheRoomStandsEmpty() {
        storeSignedInUser();
        Intent detailIntent = new Intent();
        detailIntent.putExtra("tenantsId", "TN02");
        detailIntent.putExtra("roomId", "RM03");
        detailIntent.putExtra("houseId", "H03");
        Share_Renter_Detail_Activity detail = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, detailIntent).setup().get();
        // The checkout button is clicked only after the tenant's name has arrived from the
        // backend, so the detail has loaded its data before it builds the next intent.
        waitFor(() -> "刘洋".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        detail.findViewById(R.id.checkout).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_CheckOut_NewForShare.class.getName(), open.getComponent().getClassName());
        assertEquals("TN02", open.getStringExtra("tenantsId"));
        assertEquals("RM03", open.getStringExtra("roomId"));
        // The detail gets the house as "houseId" but passes it on as "housingId"; the second test
        // builds the form's intent with "housingId" for the same reason.
        assertEquals("H03", open.getStringExtra("housingId"));

        Activity_CheckOut_NewForShare form = Robolectric.buildActivity(Activity_CheckOut_NewForShare.class, open).setup().get();
        // The paid deposit is filled asynchronously from the lease, so the test waits for 1800
        // before reading any other field.
        waitFor(() -> "1800".equals(text(form, R.id.checkout_new_paydeposit)));
        assertEquals("张明", text(form, R.id.checkoutforwhole_doman));
        // With nothing entered yet, the amount actually paid back equals the deposit: 1800.
        assertEquals("1800", text(form, R.id.total_back_truely));

        ShadowToast.reset();
        click(form, R.id.checkoutforwhole_save_tv);
        // Saving is checked in a fixed order: first the check-out type, then the penalty (only
        // once type 2 is chosen and its row shows), then the reason, and each missing value stops
        // the save with its own toast.
        assertEquals("请选择退租性质", ShadowToast.getTextOfLatestToast());
        click(form, R.id.free_selection_2);
        assertEquals("租客个人原因", text(form, R.id.property));
        // Choosing the second type sets the type label and reveals the penalty row, which makes
        // the penalty a required field.
        assertEquals(View.VISIBLE, form.findViewById(R.id.checkoutforwhole_defaultget_ll).getVisibility());
        click(form, R.id.checkoutforwhole_save_tv);
        assertEquals("请填写违约金收取", ShadowToast.getTextOfLatestToast());

        type(form, R.id.checkoutforwhole_defaultget_et, "500");
        type(form, R.id.checkout_new_water, "30");
        type(form, R.id.checkout_new_otherfee, "20.5");
        type(form, R.id.checkout_new_left, "300");
        // Worked sums: other fees 30 + 20.5 = 50.5, also the total kept back; paid back 1800
        // deposit + 300 left = 2100; actually paid 2100 − 50.5 = 2049.5. The 500 penalty enters
        // none of these asserted totals.
        assertEquals("50.5", text(form, R.id.checkout_new_otherfeetotal));
        assertEquals("2100", text(form, R.id.total_back));
        assertEquals("50.5", text(form, R.id.total_takeout));
        assertEquals("2049.5", text(form, R.id.total_back_truely));
        click(form, R.id.checkoutforwhole_save_tv);
        assertEquals("请填写退租原因", ShadowToast.getTextOfLatestToast());
        type(form, R.id.total_reason, "工作调动");
        click(form, R.id.checkoutforwhole_save_tv);
        // Only a complete form finishes the activity, and it leaves "ok" under "result" in its
        // result intent.
        waitFor(form::isFinishing);
        Intent done = shadowOf(form).getResultIntent();
        assertEquals("ok", done.getStringExtra("result"));

        Records db = BackendServer.records();
        assertEquals("vacant", Records.str(db.find("rooms", "roomId", "RM03"), "status"));
        JsonObject record = null;
        // Out of the room's check-outs, the loop keeps the last one for TN02.
        for (JsonObject c : db.where("checkOuts", "roomId", "RM03")) {
            if ("TN02".equals(Records.str(c, "tenantsId"))) {
                record = c;
            }
        }
        // Type "2" is the second selection made above, and the stored amount is the 2049.5 shown
        // on the form.
        assertEquals("2", Records.str(record, "checkOutType"));
        assertEquals("2049.5", Records.str(record, "truebackmoney"));
        assertEquals("U001", Records.str(record, "registerId"));

        // the tenant's detail passes the "ok" on to its caller and closes
        shadowOf(detail).receiveResult(open, android.app.Activity.RESULT_OK, done);
        assertTrue(detail.isFinishing());
        assertEquals("ok", shadowOf(detail).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aTenantNotInTheRoomCannotCheckOut() {
        storeSignedInUser();
        Intent intent = new Intent();
        intent.putExtra("tenantsId", "TN01");
        intent.putExtra("roomId", "RM03");
        intent.putExtra("housingId", "H03");
        ShadowToast.reset();
        Activity_CheckOut_NewForShare form = Robolectric.buildActivity(Activity_CheckOut_NewForShare.class, intent).setup().get();
        // For a tenant who is not in RM03, loading stops with a toast and never fills the deposit
        // field.
        waitFor(() -> "租客不在此房间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(form, R.id.checkout_new_paydeposit));
    }
}
