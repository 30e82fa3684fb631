/*
 * Walks the 科技侠 lock screens of house H03 under Robolectric against BackendServer, from the
 * house's lock list to room A's lock. There the password list and the key list are switched, a
 * dynamic code is fetched, a password is sent to the tenant, and a key is unfrozen and deleted.
 * list() signs in and waits for the three lock rows. roomA() clicks row 1, checks the intent's
 * room, isroom and tenant extras, and builds the lock screen from that intent. Screens the lock
 * starts are rebuilt from the captured intents, and the send's result is replayed with
 * receiveResult so the lock reloads.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.whole.Smart_Lock_PWD_Detail_Activity_KJX;
import net.quavaro.hosting.whole.Whole_Smart_Clock_Activity_KJX;
import net.quavaro.hosting.whole.Whole_Smart_Lock_Auth_Activity_KJX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 科技侠 locks of a shared flat one by one: the house's locks, a lock's passwords and keys with
 * its dynamic password, sending a password, and a key's detail (freeze, delete).
 */
public class KjxLockListTest extends BackendTest {

    private static Share_SmartLock_KJX_LockList list() {
        signIn();
        Share_SmartLock_KJX_LockList list = Robolectric.buildActivity(Share_SmartLock_KJX_LockList.class,
                new Intent().putExtra("housingid", "H03")).setup().get();
        // Three rows: the outer door's lock first, then the room locks, with room A's at index 1.
        waitFor(() -> rv(list).getChildCount() == 3);
        return list;
    }

    private static RecyclerView rv(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.swipe_target);
    }

    /** Room A's lock, opened from its row in the house's lock list. */
    private static Whole_Smart_Clock_Activity_KJX roomA() {
        Share_SmartLock_KJX_LockList list = list();
        rv(list).getChildAt(1).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("RM03", started.getStringExtra("roomid"));
        assertEquals("room", started.getStringExtra("isroom"));
        assertEquals("TN02", started.getStringExtra("tenantsId"));
        Whole_Smart_Clock_Activity_KJX lock = Robolectric.buildActivity(Whole_Smart_Clock_Activity_KJX.class, started).setup().get();
        return lock;
    }

    @Test
    public void theHousesLocksAreListedWithTheirTenants() {
        Share_SmartLock_KJX_LockList list = list();
        assertEquals("外门锁\n", shownText(rv(list).getChildAt(0)));
        // Only room A's row shows a tenant name and phone.
        assertEquals("内门锁\n刘洋  13900000002\n", shownText(rv(list).getChildAt(1)));
        assertEquals("内门锁\n", shownText(rv(list).getChildAt(2)));
    }

    @Test
    public void aRoomLockShowsItsPasswordsThenItsKeysAndADynamicPassword() {
        Whole_Smart_Clock_Activity_KJX lock = roomA();
        assertEquals("内门锁", ((TextView) lock.findViewById(R.id.room)).getText().toString());
        // the password list comes first: room A has none
        waitFor(() -> ((TextView) lock.findViewById(R.id.lock_title)).getText().length() > 0 && !lock.loadingShow.isShowing());
        assertEquals(0, rv(lock).getAdapter().getItemCount());
        // switch2 moves from passwords to keys; LK03 is room A's one key, shown with its holder,
        // its begin and end dates and the 冻结 state.
        lock.findViewById(R.id.switch2).performClick();
        waitFor(() -> rv(lock).getChildCount() == 1);
        JsonObject key = BackendServer.records().find("kjxGrants", "id", "LK03");
        assertEquals("刘洋\n" + Ctime.getDateToString2(Records.time(key, "begin")) + "至" + Ctime.getDateToString2(Records.time(key, "end"))
                + "\n冻结\n", shownText(rv(lock).getChildAt(0)));
        TextView code = (TextView) lock.findViewById(R.id.code);
        code.performClick();
        waitFor(() -> code.getText().toString().matches("\\d{6}"));
    }

    @Test
    public void aPasswordIsSentToTheRoomsTenant() {
        Whole_Smart_Clock_Activity_KJX lock = roomA();
        waitFor(() -> !lock.loadingShow.isShowing());
        // Dialogs are reset so that getLatestDialog finds only the send-way dialog opened next.
        ShadowDialog.reset();
        lock.findViewById(R.id.openRoom).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        RecyclerView ways = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // Frames are run so the dialog's RecyclerView lays out its first row before it is clicked.
        runFrames(java.time.Duration.ofMillis(100));
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(13, started.requestCode);
        // keytype 0 comes from the first way in the dialog; the rebuilt auth screen starts with
        // room A's tenant filled in.
        assertEquals("0", started.intent.getStringExtra("keytype"));
        Whole_Smart_Lock_Auth_Activity_KJX auth = Robolectric.buildActivity(Whole_Smart_Lock_Auth_Activity_KJX.class, started.intent).setup().get();
        assertEquals("刘洋", ((TextView) auth.findViewById(R.id.name)).getText().toString());
        TextView start = (TextView) auth.findViewById(R.id.starttime);
        TextView end = (TextView) auth.findViewById(R.id.endtime);
        runFrames(java.time.Duration.ofMillis(300));
        // start and end both now: refused before anything is sent
        end.setText(start.getText());
        auth.findViewById(R.id.okbtn).performClick();
        assertEquals("开始时间必须小于结束时间，请检查", ShadowToast.getTextOfLatestToast());
        // One day after the start: 24 * 3600 * 1000 ms is added to the parsed start before
        // formatting.
        end.setText(Ctime.getDateToString2(Ctime.toAllMill1(start.getText().toString()) + 24 * 3600 * 1000L));
        auth.findViewById(R.id.okbtn).performClick();
        waitFor(auth::isFinishing);
        // Lock 7003's grants now hold the key LK03 and the new password, whose kind, phone and
        // generated keyboardpwd are checked; the toast quotes that keyboardpwd.
        List<JsonObject> grants = BackendServer.records().where("kjxGrants", "lockid", "7003");
        assertEquals(2, grants.size());
        JsonObject pwd = grants.get(1);
        assertEquals("password", Records.str(pwd, "kind"));
        assertEquals("13900000002", Records.str(pwd, "phone"));
        assertEquals("密码" + Records.str(pwd, "keyboardpwd") + "已生成", ShadowToast.getTextOfLatestToast());
        // back on the lock the password list shows it
        shadowOf(lock).receiveResult(started.intent, 0, null);
        waitFor(() -> rv(lock).getChildCount() == 1);
        assertTrue(shownText(rv(lock).getChildAt(0)).startsWith(Records.str(pwd, "keyboardpwd") + "\n"));
    }

    @Test
    public void aKeyIsUnfrozenAndDeleted() {
        Whole_Smart_Clock_Activity_KJX lock = roomA();
        waitFor(() -> !lock.loadingShow.isShowing());
        lock.findViewById(R.id.switch2).performClick();
        waitFor(() -> rv(lock).getChildCount() == 1);
        rv(lock).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(lock).getNextStartedActivityForResult();
        Smart_Lock_PWD_Detail_Activity_KJX key = Robolectric.buildActivity(Smart_Lock_PWD_Detail_Activity_KJX.class, started.intent).setup().get();
        // The label 钥匙ID: shows the detail was opened for a key, not a password.
        assertEquals("钥匙ID:", ((TextView) key.findViewById(R.id.namekey)).getText().toString());
        assertEquals("13900000002", ((TextView) key.findViewById(R.id.phone)).getText().toString());
        TextView edit = (TextView) key.findViewById(R.id.editbtn);
        // LK03 is frozen, so the button offers 解冻; pressing it sets the status to 1 and finishes
        // the screen.
        assertEquals("解冻", edit.getText().toString());
        edit.performClick();
        waitFor(key::isFinishing);
        assertEquals("1", Records.str(BackendServer.records().find("kjxGrants", "id", "LK03"), "status"));
        // the same key opened again is deleted; a password's delete path would not find it
        Smart_Lock_PWD_Detail_Activity_KJX again = Robolectric.buildActivity(Smart_Lock_PWD_Detail_Activity_KJX.class, started.intent).setup().get();
        again.findViewById(R.id.delete).performClick();
        waitFor(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.records().find("kjxGrants", "id", "LK03"));
    }
}
