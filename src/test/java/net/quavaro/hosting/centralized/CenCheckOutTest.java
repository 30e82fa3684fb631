/*
 * Runs the check-out of a tenant in a centralized (集中式) room. `open` signs in, opens the room
 * detail for tenant TN03 in room RM06 of house H04, presses check-out, and builds the check-out
 * form from the intent that was started. It returns only once the 2200 deposit has loaded. The
 * tests then fill in fees, go through the save validations one step at a time and read back the
 * stored `checkOuts` records. They also cover an empty room, where the check-out button is hidden,
 * an overdue lease, and a second check-out for the same tenant, which is refused.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 集中式退租: a room's tenant checks out from the room's detail. */
public class CenCheckOutTest extends BackendTest {

    /** The room detail as my-performance opens it for 周婷's lease, then its 退租. */
    private static Activity_CheckOut_NewForCEN open() {
        // Uses the sign-in from `RepairTest`, so the room detail opens for a signed-in user.
        signIn();
        // These are the extras the room detail reads. The tenant id is what identifies the lease
        // whose check-out the form handles.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cen_Room_Detail_Activity.class)
                .putExtra("houseId", "H04").putExtra("roomId", "RM06").putExtra("tenantsId", "TN03")
                .putExtra("area", "滨江区").putExtra("store", "滨江店").putExtra("adress", "长河路18号青年公寓").putExtra("grouping", "二组");
        Cen_Room_Detail_Activity room = Robolectric.buildActivity(Cen_Room_Detail_Activity.class, intent).setup().get();
        room.findViewById(R.id.checkout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Activity_CheckOut_NewForCEN.class.getName(), started.intent.getComponent().getClassName());
        // The room detail starts the form for a result with request code 1100.
        assertEquals(1100, started.requestCode);
        Activity_CheckOut_NewForCEN form = Robolectric.buildActivity(Activity_CheckOut_NewForCEN.class, started.intent).setup().get();
        // The deposit is loaded from the backend. Filling in fees before it arrives would leave
        // the totals without it.
        waitFor(() -> "2200".equals(text(form, R.id.checkout_new_paydeposit)));
        return form;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** A tap, then a frame for ButterKnife to take taps again. */
    private static void tap(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // Runs frames for 100 ms after the click, which the tests rely on before the next tap is
        // taken.
        runFrames(Duration.ofMillis(100));
    }

    private static List<JsonObject> checkOuts() {
        // All check-outs stored for tenant TN03. The tests use its size to count how many were
        // saved.
        return BackendServer.records().where("checkOuts", "tenantsid", "TN03");
    }

    @Test
    public void aTenantChecksOutWithTheFeesKeptBack() {
        Activity_CheckOut_NewForCEN form = open();
        assertTrue(text(form, R.id.checkoutforwhole_doman), !text(form, R.id.checkoutforwhole_doman).isEmpty());
        // the lease runs on: nothing overdue
        assertEquals("", text(form, R.id.checkout_new_overtime));
        // With the 2200 deposit, the totals are expected as follows. Money back is 2200 + 500 =
        // 2700, and deductions are 35.5 + 100 = 135.5. The amount actually paid back is 2700 −
        // 135.5 = 2564.5.
        type(form, R.id.checkout_new_left, "500");
        type(form, R.id.checkout_new_water, "35.5");
        type(form, R.id.checkout_new_clean, "100");
        assertEquals("2700", text(form, R.id.total_back));
        assertEquals("135.5", text(form, R.id.total_takeout));
        assertEquals("2564.5", text(form, R.id.total_back_truely));

        // Saving is expected to check the fields in a fixed order: first the type of check-out,
        // then breach money (for this type only), then the reason.
        tap(form, R.id.checkoutforwhole_save_tv);
        assertEquals("请选择退租性质", ShadowToast.getTextOfLatestToast());
        // The tenant's-own-reason option fills the property text and reveals the breach-money
        // field that the next save checks.
        tap(form, R.id.free_selection_2);
        assertEquals("租客个人原因", text(form, R.id.property));
        assertEquals(View.VISIBLE, form.findViewById(R.id.checkoutforwhole_defaultget_ll).getVisibility());
        tap(form, R.id.checkoutforwhole_save_tv);
        assertEquals("请填写违约金收取", ShadowToast.getTextOfLatestToast());
        type(form, R.id.checkoutforwhole_defaultget_et, "300");
        tap(form, R.id.checkoutforwhole_save_tv);
        assertEquals("请填写退租原因", ShadowToast.getTextOfLatestToast());
        type(form, R.id.total_reason, "工作调动");
        tap(form, R.id.checkoutforwhole_save_tv);
        waitFor(form::isFinishing);
        // A successful save closes the form with `RESULT_OK` for the room detail's 1100 request.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        assertEquals(1, checkOuts().size());
        JsonObject c = checkOuts().get(0);
        // The stored record is marked as a centralized ("focus") sale for room RM06. Type "2" is
        // the option chosen, status is "1", and the totals shown on the form are stored with it.
        assertEquals("focus", Records.str(c, "saletype"));
        assertEquals("RM06", Records.str(c, "roomId"));
        assertEquals("2", Records.str(c, "checkOutType"));
        assertEquals("1", Records.str(c, "status"));
        assertEquals("2200", Records.str(c, "backDepositMoney"));
        assertEquals("2564.5", Records.str(c, "truebackmoney"));
        assertEquals("300", Records.str(c, "defaultget"));
        assertEquals("工作调动", Records.str(c, "checkoutreason"));
    }

    @Test
    public void aRoomWithoutTenantHasNoCheckOut() {
        // Room RM07 is opened with an empty tenant id, and for such a room the check-out button is
        // hidden.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cen_Room_Detail_Activity.class)
                .putExtra("houseId", "H04").putExtra("roomId", "RM07").putExtra("tenantsId", "");
        Cen_Room_Detail_Activity room = Robolectric.buildActivity(Cen_Room_Detail_Activity.class, intent).setup().get();
        assertEquals(View.GONE, room.findViewById(R.id.checkout).getVisibility());
    }

    @Test
    public void anOverdueLeaseIsChargedAndATenantChecksOutOnce() {
        // the lease ended ten days ago
        BackendServer.records().find("tenants", "tenantsId", "TN03").addProperty("leaseEndtime", "-10d");
        Activity_CheckOut_NewForCEN form = open();
        waitFor(() -> !text(form, R.id.checkout_new_overtime).isEmpty());
        // The expected fee follows whichever day count is shown, 9 or 10. At 2200/30 a day, 10
        // days gives 733.33 and 9 days gives 660.
        int days = Integer.parseInt(text(form, R.id.checkout_new_overtime));
        assertTrue(String.valueOf(days), days == 9 || days == 10);
        // a thirtieth of the 2200 rent a day
        assertEquals(days == 10 ? "733.33" : "660", text(form, R.id.checkout_new_overtime_fee));
        // Typing a day count recomputes the fee from it: 3 × 2200/30 = 220, and 2200 − 220 = 1980
        // is paid back.
        type(form, R.id.checkout_new_overtime, "3");
        assertEquals("220", text(form, R.id.checkout_new_overtime_fee));
        assertEquals("1980", text(form, R.id.total_back_truely));

        // 到期不续 asks for no breach money
        tap(form, R.id.free_selection_1);
        // The lease-ended option (到期不续) hides the breach-money field, so the save goes straight on
        // to the reason check.
        assertEquals(View.GONE, form.findViewById(R.id.checkoutforwhole_defaultget_ll).getVisibility());
        type(form, R.id.total_reason, "到期");
        tap(form, R.id.checkoutforwhole_save_tv);
        waitFor(form::isFinishing);
        assertEquals("1980", Records.str(checkOuts().get(0), "truebackmoney"));

        // a second check-out while the first is under way is refused
        Activity_CheckOut_NewForCEN again = open();
        tap(again, R.id.free_selection_4);
        type(again, R.id.total_reason, "公司调配");
        tap(again, R.id.checkoutforwhole_save_tv);
        waitFor(() -> "该租客已在退租中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The refused save keeps the form open and adds no second record.
        assertEquals(1, checkOuts().size());
    }
}
