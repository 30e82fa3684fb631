/*
 * Covers the Guojia lock of a whole-let house and the Yunyou lock of a shared flat. open builds
 * Whole_Smart_Clock_Activity for H01 with a given tenant id and waits until its password list has
 * one row. From there, a dynamic password, a password's detail and the authorisation screen are
 * reached: each started intent is taken from the Robolectric shadow and used to build the next
 * activity. Stored passwords are read back from BackendServer's records and compared with what the
 * screens show. An empty tenant id stops authorisation with a toast.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Share_Smart_Lock_Yunyou_Activity;
import net.quavaro.hosting.utils.Ctime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guojia door lock of a whole-let house: its passwords, the dynamic password, the door authorisation. */
public class DoorLockTest extends BackendTest {

    /** The lock screen as the whole-let house detail starts it for H01 (陈伟's house). */
    private static Whole_Smart_Clock_Activity open(String tenantsId) {
        signIn();
        Intent in = new Intent();
        in.putExtra("title", "果加智能锁");
        in.putExtra("lockType", "guojia");
        in.putExtra("housingid", "H01");
        in.putExtra("tenantsId", tenantsId);
        Whole_Smart_Clock_Activity lock = Robolectric.buildActivity(Whole_Smart_Clock_Activity.class, in).setup().get();
        // The single row is the password H01's lock already has; the authorisation test later
        // waits for a second one.
        waitFor(() -> rv(lock).getChildCount() == 1);
        return lock;
    }

    private static RecyclerView rv(Whole_Smart_Clock_Activity lock) {
        return (RecyclerView) lock.findViewById(R.id.swipe_target);
    }

    @Test
    public void theDoorShowsItsPasswordsAndADynamicPassword() {
        Whole_Smart_Clock_Activity lock = open("TN01");
        assertEquals("果加智能锁", ((TextView) lock.findViewById(R.id.lock_title)).getText().toString());
        assertEquals("陈伟\n", shownText(rv(lock).getChildAt(0)));
        TextView code = (TextView) lock.findViewById(R.id.code);
        code.performClick();
        // Tapping code asks for a dynamic password; its text is polled until it is exactly six
        // digits.
        waitFor(() -> code.getText().toString().matches("\\d{6}"));
        // a password's detail comes from the server
        rv(lock).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(lock).getNextStartedActivityForResult();
        // The detail fetches the password from the server, so its end time is compared with the
        // stored LK23 record as Ctime.getTimestampToString1 formats it.
        Smart_Lock_PWD_Detail_Activity_KJX detail = Robolectric.buildActivity(Smart_Lock_PWD_Detail_Activity_KJX.class, started.intent).setup().get();
        JsonObject p = BackendServer.records().find("doorPasswords", "id", "LK23");
        TextView end = (TextView) detail.findViewById(R.id.endtime);
        waitFor(() -> Ctime.getTimestampToString1(Records.ms(p, "end")).equals(end.getText().toString()));
        assertEquals("13900000001", ((TextView) detail.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void theDoorIsAuthorisedForTheTenantForAnHour() {
        Whole_Smart_Clock_Activity lock = open("TN01");
        lock.findViewById(R.id.openRoom).performClick();
        ShadowActivity.IntentForResult started = shadowOf(lock).getNextStartedActivityForResult();
        // The lock number is handed on to the authorisation screen in the lockno extra.
        assertEquals("GJ001", started.intent.getStringExtra("lockno"));
        Whole_Smart_Lock_Auth_Activity auth = Robolectric.buildActivity(Whole_Smart_Lock_Auth_Activity.class, started.intent).setup().get();
        TextView name = (TextView) auth.findViewById(R.id.name);
        // The name appears once the tenant is loaded, and by then the phone is filled with the
        // tenant's number.
        waitFor(() -> "陈伟".equals(name.getText().toString()));
        EditText phone = (EditText) auth.findViewById(R.id.phone);
        assertEquals("13900000001", phone.getText().toString());
        // 一小时 from the start
        TextView start = (TextView) auth.findViewById(R.id.starttime);
        TextView end = (TextView) auth.findViewById(R.id.endtime);
        // Frames run so that the start time is set and the spinner is laid out before item 1 is
        // selected.
        runFrames(java.time.Duration.ofMillis(200));
        ((Spinner) auth.findViewById(R.id.timeSp)).setSelection(1);
        // If the start text parses to T ms, the end must read Ctime.getDateToString2(T +
        // 3,600,000), exactly one hour later and in the same format.
        waitFor(() -> end.getText().toString().equals(Ctime.getDateToString2(Ctime.toAllMill1(start.getText().toString()) + 3600 * 1000L)));
        // no phone: marked and nothing sent
        phone.setText("");
        auth.findViewById(R.id.okbtn).performClick();
        // The refusal toast comes at once, before anything is sent; with the phone restored, okbtn
        // saves and finishes the screen.
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000001");
        auth.findViewById(R.id.okbtn).performClick();
        waitFor(auth::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The new password joins the existing one under the lock's uuid: two records, the new one
        // second and carrying the tenant id.
        List<JsonObject> pwds = BackendServer.records().where("doorPasswords", "uuid", "gj-h01");
        assertEquals(2, pwds.size());
        assertEquals("TN01", Records.str(pwds.get(1), "tenantsid"));
        // back on the lock: the list shows both
        shadowOf(lock).receiveResult(started.intent, 0, null);
        // After the result is delivered, the lock screen reloads and both passwords show.
        waitFor(() -> rv(lock).getChildCount() == 2);
    }

    @Test
    public void withoutATenantTheDoorIsNotAuthorised() {
        Whole_Smart_Clock_Activity lock = open("");
        lock.findViewById(R.id.openRoom).performClick();
        assertEquals("该房间还没有租客", ShadowToast.getTextOfLatestToast());
        // Without a tenant, no activity starts.
        assertTrue(shadowOf(lock).getNextStartedActivity() == null);
    }

    @Test
    public void aYunyouDoorOfASharedFlatIsNotAuthorisedFromTheApp() {
        signIn();
        // H03 is opened as a shared flat, and the Yunyou screen hides openRoom.
        Intent in = new Intent().putExtra("housingid", "H03").putExtra("leasetype", "sharer");
        Share_Smart_Lock_Yunyou_Activity lock = Robolectric.buildActivity(Share_Smart_Lock_Yunyou_Activity.class, in).setup().get();
        assertEquals("云柚智能锁", ((TextView) lock.findViewById(R.id.lock_title)).getText().toString());
        assertEquals(View.GONE, lock.findViewById(R.id.openRoom).getVisibility());
        // Waits for the loading dialog to close, so the lock lookup has finished before code is
        // tapped.
        waitFor(() -> !lock.loadingShow.isShowing());
        // H03 has no Yunyou lock
        lock.findViewById(R.id.code).performClick();
        assertEquals("没有安装智能锁", ShadowToast.getTextOfLatestToast());
    }
}
