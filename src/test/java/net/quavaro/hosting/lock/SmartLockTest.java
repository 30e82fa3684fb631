/*
 * Drives the Youshi lock screens under Robolectric against the test backend. open signs in, starts
 * SmartLockListActivity the way a house screen would, and builds the list from the captured
 * intent. Tests then read lock rows through the adapter or the laid-out children and tap the
 * dynamic-password, password and authorise controls. They follow the for-result intents into
 * SmartDetailActivity or SmartLockAuthorOpenActivity and check both the screens and the server's
 * records. Some tests change those records while a screen is open, which steers what the next
 * request returns.
 */
package net.quavaro.hosting.lock;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Youshi locks: the list of a house's locks and passwords, the dynamic password, deleting one. */
public class SmartLockTest extends BackendTest {

    /**
     * houseId and leaseType pass straight into startActivity, together with "youshi" and company
     * "1001". The method returns only once the lock list has at least one child, so callers can
     * use getChildAt(0) at once.
     */
    private SmartLockListActivity open(String houseId, String leaseType) {
        signIn();
        // as the house detail screens start it
        android.app.Activity house = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SmartLockListActivity.startActivity(house, "youshi", "1001", houseId, leaseType);
        // Under Robolectric, starting an activity from the host only records the intent. It is
        // read back here and used to build the real list, so the list sees exactly the extras that
        // startActivity put in.
        Intent intent = shadowOf(house).getNextStartedActivity();
        SmartLockListActivity list = Robolectric.buildActivity(SmartLockListActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.smartLock_rv)).getChildCount() > 0);
        return list;
    }

    /** The row measured and laid out at full width, so its inner list has its rows too. */
    private static View laidOut(View row) {
        // The exact width is 480 px and the height is unspecified, so the row takes its content's
        // height. A row created off-screen has no size until it is measured, and its nested
        // RecyclerView gets no laid-out children before then.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout uses the measured size, so a child's bounds and getChildAt results are those of
        // this 480 px pass.
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** What every lock row shows, each bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView rv) {
        // A new holder is created and bound for every adapter position instead of reading the
        // visible children, so rows below the screen count too. The text is joined in adapter
        // order, which lets callers compare indexOf positions.
        StringBuilder sb = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // The view type is passed for each position, so positions that use different layouts
            // get the matching holder.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            sb.append(shownText(laidOut(h.itemView)));
        }
        return sb.toString();
    }

    @Test
    public void aSharedFlatShowsItsOuterDoorFirstThenItsRooms() {
        // H03 is leased as "sharer". Its three rows are the outer door lock and rooms A and B, and
        // the joined text must name the outer door before room A.
        SmartLockListActivity list = open("H03", "sharer");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.smartLock_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        String shown = rows(rv);
        assertTrue(shown, shown.indexOf("外门锁") < shown.indexOf("房间【A】"));
        assertTrue(shown, shown.contains("房间【B】"));
        assertTrue(shown, shown.contains("已生效"));
    }

    @Test
    public void theDynamicPasswordComesFromTheServer() {
        SmartLockListActivity list = open("H01", "entire");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.smartLock_rv);
        // The first lock row exists because open waited for a child; its dynamic-code text is the
        // click target.
        rv.getChildAt(0).findViewById(R.id.dynamicCode_tv).performClick();
        // the loading dialog shows first; the password dialog comes with the answer
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = ((TextView) dialog.findViewById(R.id.password)).getText().toString();
        // The password must be exactly six digits, and the whole text is matched.
        assertTrue(code, code.matches("\\d{6}"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theTappedPasswordOpensAndIsDeleted() {
        SmartLockListActivity list = open("H01", "entire");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.smartLock_rv);
        // The lock row must be measured and laid out before its inner password list reports the
        // two passwords of lock YS001.
        RecyclerView pwds = (RecyclerView) laidOut(rv.getChildAt(0)).findViewById(R.id.smartLockPsw_rv);
        assertEquals(2, pwds.getAdapter().getItemCount());
        // the second password row of the first lock
        RecyclerView.ViewHolder second = pwds.getAdapter().createViewHolder(pwds, pwds.getAdapter().getItemViewType(1));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) pwds.getAdapter()).bindViewHolder(second, 1);
        // Tapping the password row starts SmartDetailActivity for a result with request code
        // 10000, which the next assertion reads back.
        second.itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10000, started.requestCode);
        // The detail screen is built from the captured intent, so the tenant name it shows comes
        // from the tapped password's data.
        SmartDetailActivity detail = Robolectric.buildActivity(SmartDetailActivity.class, started.intent).setup().get();
        assertEquals("保洁阿姨", ((TextView) detail.findViewById(R.id.tenantName_tv)).getText().toString());
        detail.findViewById(R.id.delete_btn).performClick();
        waitFor(detail::isFinishing);
        // The deletion is checked on the server itself: YP02 is gone and one of YS001's two
        // passwords is left.
        assertNull(BackendServer.records().find("youshiPasswords", "id", "YP02"));
        assertEquals(1, BackendServer.records().where("youshiPasswords", "lockId", "YS001").size());
    }

    @Test
    public void aRoomWhoseTenantHasLeftCannotBeAuthorised() {
        SmartLockListActivity list = open("H03", "sharer");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.smartLock_rv);
        View roomA = rv.getChildAt(1);
        assertTrue(shownText(roomA), shownText(roomA).contains("房间【A】"));
        // room A's tenant moves out while the list is open
        BackendServer.records().remove("tenants", "tenantsId", "TN02");
        roomA.findViewById(R.id.authorOpenLock_tv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        SmartLockAuthorOpenActivity author = Robolectric.buildActivity(SmartLockAuthorOpenActivity.class, started.intent).setup().get();
        // The author screen's pending requests finish before Done is tapped, and TN02 is already
        // gone when they run.
        settleRequests();
        author.findViewById(R.id.smartLockAuthor_title).findViewById(R.id.Right).performClick();
        // The refusal is a toast saying the room is not let, and the authorise screen stays open.
        assertEquals("该房间尚未出租，不能设置智能锁！", ShadowToast.getTextOfLatestToast());
        assertFalse(author.isFinishing());
    }

    @Test
    public void aTenantIsAuthorisedToOpenTheDoorForAnHour() {
        SmartLockListActivity list = open("H01", "entire");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.smartLock_rv);
        rv.getChildAt(0).findViewById(R.id.authorOpenLock_tv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SmartLockAuthorOpenActivity.class.getName(), started.intent.getComponent().getClassName());
        SmartLockAuthorOpenActivity author = Robolectric.buildActivity(SmartLockAuthorOpenActivity.class, started.intent).setup().get();
        android.widget.Spinner names = (android.widget.Spinner) author.findViewById(R.id.tenantNameAuthor_sp);
        // The wait holds until the spinner has exactly one tenant name and the phone field has
        // been filled with that tenant's number.
        waitFor(() -> names.getAdapter().getCount() == 1
                && "13900000001".equals(((TextView) author.findViewById(R.id.tenantTelAuthor_tv)).getText().toString()));
        View done = author.findViewById(R.id.smartLockAuthor_title).findViewById(R.id.Right);
        // no duration chosen yet: nothing is sent
        done.performClick();
        // Frames run for 200 ms after the first Done, and the password count staying at 2 shows
        // that no request added a password.
        runFrames(java.time.Duration.ofMillis(200));
        assertEquals(2, BackendServer.records().where("youshiPasswords", "lockId", "YS001").size());
        ((android.widget.Spinner) author.findViewById(R.id.tenantAuthorTime_sp)).setSelection(1);
        waitFor(() -> !((TextView) author.findViewById(R.id.lockAuthorEndTime_tv)).getText().toString().isEmpty());
        done.performClick();
        waitFor(author::isFinishing);
        // A third password now exists for YS001. get(2) reads the last one in the server's list
        // order and expects it to carry the tenant's name.
        assertEquals(3, BackendServer.records().where("youshiPasswords", "lockId", "YS001").size());
        assertEquals("陈伟", server.Records.str(BackendServer.records().where("youshiPasswords", "lockId", "YS001").get(2), "name"));
    }
}
