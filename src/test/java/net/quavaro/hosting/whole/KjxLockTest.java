/*
 * Exercises the 科技侠 lock list, Activity_SmartLock_KJX_MainList, and its grant screen,
 * Activity_SmartLock_KJX_Accredit, against the records BackendServer holds. wholeList and
 * sharedList start the list with the extras of a whole-let or a shared house, and open waits until
 * the last lock row has drawn its grants. Grants are counted from list_ll, where rows alternate
 * with dividers. Dialogs are found through ShadowDialog; a loading dialog may sit on top, so
 * dialogWith searches by a view that the wanted dialog holds. The grant and view helpers keep the
 * grant screen's intent in the static started, so a test can deliver a result back or rebuild an
 * outdated screen.
 */
package net.quavaro.hosting.whole;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.utils.Ctime;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 科技侠 locks: a house's locks with their grants, the dynamic password and its SMS, the clear
 * code, granting a key or password, and viewing, freezing and deleting a grant.
 */
public class KjxLockTest extends BackendTest {

    /** The lock list as the whole-let house detail starts it for H01 (陈伟's house). */
    static Activity_SmartLock_KJX_MainList wholeList() {
        signIn();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("lockType", "kejixia");
        bundle.putString("name", "陈伟");
        bundle.putString("phone", "13900000001");
        bundle.putString("housingid", "H01");
        // The lease end is fifty days from now in milliseconds, as a string: 50 × 24 × 3600 × 1000
        // = 4,320,000,000 ms, beyond int range, hence the long literal 50L.
        bundle.putString("endtime", String.valueOf(System.currentTimeMillis() + 50L * 24 * 3600 * 1000));
        bundle.putString("leasetype", "entire");
        bundle.putString("isroom", "house");
        bundle.putString("tenantsId", "TN01");
        return open(bundle);
    }

    /** The lock list as the shared-flat house detail starts it for H03. */
    static Activity_SmartLock_KJX_MainList sharedList() {
        signIn();
        Bundle bundle = new Bundle();
        // The shared flat passes no title, name, phone, end time or tenant id, and uses sharer and
        // room where the whole-let house uses entire and house.
        bundle.putString("housingid", "H03");
        bundle.putString("leasetype", "sharer");
        bundle.putString("lockType", "kejixia");
        bundle.putString("isroom", "room");
        return open(bundle);
    }

    private static Activity_SmartLock_KJX_MainList open(Bundle bundle) {
        Intent intent = new Intent().putExtras(bundle);
        Activity_SmartLock_KJX_MainList list = Robolectric.buildActivity(Activity_SmartLock_KJX_MainList.class, intent).setup().get();
        // the outer door, which has grants in both houses, comes last
        waitFor(() -> rv(list).getAdapter().getItemCount() > 0 && grantRows(list, rv(list).getAdapter().getItemCount() - 1) > 0);
        return list;
    }

    static RecyclerView rv(Activity_SmartLock_KJX_MainList list) {
        return (RecyclerView) list.findViewById(R.id.rv);
    }

    /** The grant rows drawn under the lock row (each row, then a divider between rows). */
    static int grantRows(Activity_SmartLock_KJX_MainList list, int position) {
        // A lock row that is not bound has no holder and counts as zero grants, so any waitFor
        // built on this keeps polling.
        RecyclerView.ViewHolder h = rv(list).findViewHolderForAdapterPosition(position);
        if (h == null) {
            return 0;
        }
        ViewGroup rows = (ViewGroup) h.itemView.findViewById(R.id.list_ll);
        // With two grants the children are row, divider, row: (3 + 1) / 2 = 2. One grant gives (1
        // + 1) / 2 = 1, and none gives (0 + 1) / 2 = 0.
        return (rows.getChildCount() + 1) / 2;
    }

    static View row(Activity_SmartLock_KJX_MainList list, int position) {
        return rv(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown dialog that holds the view (a loading dialog may have come after it). */
    static Dialog dialogWith(int id) {
        // Polls until some showing dialog holds the view. The second loop repeats the search
        // because the lambda cannot hand the dialog out, and null comes back only if no showing
        // dialog holds the view by then.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    return true;
                }
            }
            return false;
        });
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    public static MaterialDialog materialDialog() {
        // Waits for the latest dialog to be a MaterialDialog that is showing, which is how
        // confirmations and notices appear; an earlier dismissed one does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static List<JsonObject> grants(String lockid) {
        // Every grant record of the lock, in store order; the tests read a new grant from the last
        // index.
        return BackendServer.records().where("kjxGrants", "lockid", lockid);
    }

    @Test
    public void aWholeLetHouseShowsItsDoorWithItsGrants() {
        Activity_SmartLock_KJX_MainList list = wholeList();
        // H01 has a single lock, the outer door.
        assertEquals(1, rv(list).getAdapter().getItemCount());
        String shown = shownText(row(list, 0));
        // The row text starts with the lock name, then its buttons 获取密码, 授权 and 清空码.
        assertTrue(shown, shown.startsWith("外门锁\n获取密码\n授权\n清空码\n"));
        assertEquals(2, grantRows(list, 0));
        // the key and the password, each begin—end (kind) and enabled
        assertTrue(shown, shown.contains("陈伟\n" + Ctime.getDateToString1(Records.time(grants("7001").get(0), "begin")) + "—"));
        assertTrue(shown, shown.contains("(电子钥匙)\n(启用)\n"));
        assertTrue(shown, shown.contains("(密码)\n(启用)\n"));
    }

    @Test
    public void aSharedHouseListsItsRoomsReversedAndAVacantRoomCannotBeGranted() {
        Activity_SmartLock_KJX_MainList list = sharedList();
        // Room A's grants load apart from the outer door's, so positions 1 and 2 are polled; room
        // B has no grants.
        waitFor(() -> grantRows(list, 2) > 0 && grantRows(list, 1) > 0);
        assertEquals(3, rv(list).getAdapter().getItemCount());
        // the server's order is outer door, A, B: shown B, A, outer door
        assertTrue(shownText(row(list, 0)).startsWith("房间内门锁【B】"));
        assertTrue(shownText(row(list, 1)).startsWith("房间内门锁【A】"));
        String outer = shownText(row(list, 2));
        // the shared outer door has no clear code
        assertTrue(outer, outer.startsWith("外门锁\n获取密码\n授权\n授权记录\n开门记录\n刘洋"));
        // 开门记录: the header, then the outer door's open records with their time and way
        row(list, 2).findViewById(R.id.recoder_open).performClick();
        // The expected block is built from the stored open record LK06: its day as Records.day
        // gives it, a fixed 10:00, then the way 电子钥匙.
        String record = "时间\n开锁方式\n" + Records.day(Records.time(
                BackendServer.records().find("kjxOpenRecords", "id", "LK06"), "time")) + " 10:00\n电子钥匙\n";
        // The row is bound again when the records arrive, so its holder is looked up afresh on
        // each poll.
        waitFor(() -> rv(list).findViewHolderForAdapterPosition(2) != null && shownText(row(list, 2)).contains(record));
        // room B has no tenant
        row(list, 0).findViewById(R.id.getpermission).performClick();
        // Room B has no tenant, so 授权 shows a toast and starts nothing.
        assertEquals("该房间还没有租客，不能授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theDynamicPasswordIsShownAndKeptAsAGrantThenSentBySms() {
        Activity_SmartLock_KJX_MainList list = wholeList();
        // Reset, so that dialogWith sees only the dialogs opened from here on.
        ShadowDialog.reset();
        row(list, 0).findViewById(R.id.getcode).performClick();
        Dialog dialog = dialogWith(R.id.sendtomessage);
        String code = ((TextView) dialog.findViewById(R.id.password)).getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
        // The password shown is also stored as a third grant, which the reloaded row marks (动态密码).
        waitFor(() -> grantRows(list, 0) == 3);
        assertTrue(shownText(row(list, 0)).contains("(动态密码)"));
        // by SMS: a number too short is not taken; a mobile number is sent (silently)
        dialog.findViewById(R.id.sendtomessage).performClick();
        Dialog input = dialogWith(R.id.content);
        ((CustomInput) input.findViewById(R.id.content)).setText("1390000");
        input.findViewById(R.id.sure).performClick();
        // The seven-digit number is refused with a toast and the input stays open; the
        // eleven-digit mobile number closes it.
        assertEquals("格式输入有误，请确认", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((CustomInput) input.findViewById(R.id.content)).setText("13900000001");
        input.findViewById(R.id.sure).performClick();
        assertFalse(input.isShowing());
        // After sending, the loading dialog closes and no MaterialDialog is left showing, since
        // success shows nothing.
        waitFor(() -> !list.loadingShow.isShowing());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof MaterialDialog && d.isShowing());
        }
    }

    @Test
    public void theClearCodeDropsTheLocksGrants() {
        Activity_SmartLock_KJX_MainList list = wholeList();
        ShadowDialog.reset();
        row(list, 0).findViewById(R.id.clear_lock).performClick();
        // 清空码 asks first in a MaterialDialog, and only POSITIVE goes on.
        MaterialDialog ask = materialDialog();
        assertTrue(ask.getContentView().getText().toString().startsWith("是否获取清空码"));
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The clear code is eight digits, unlike the six-digit dynamic password, and sits in the
        // dialog that has sure.
        String code = ((TextView) dialogWith(R.id.sure).findViewById(R.id.password)).getText().toString();
        assertTrue(code, code.matches("\\d{8}"));
        // Getting the code removes every grant of lock 7001, both from the row and from the store.
        waitFor(() -> grantRows(list, 0) == 0);
        assertTrue(grants("7001").isEmpty());
    }

    /** The intent of the grant screen last started from the list. */
    private static Intent started;

    /** Picks the grant kind in the dialog that 授权 opens and returns the grant screen started. */
    private static Activity_SmartLock_KJX_Accredit grant(Activity_SmartLock_KJX_MainList list, int position, int radio) {
        // Reset, so that the wait below sees only the kind dialog opened by this tap.
        ShadowDialog.reset();
        row(list, position).findViewById(R.id.getpermission).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(radio) != null);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(radio)).setChecked(true);
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(0, next.requestCode);
        started = next.intent;
        // The intent stays in started, so a test can later pass it to receiveResult or build the
        // screen again.
        return Robolectric.buildActivity(Activity_SmartLock_KJX_Accredit.class, started).setup().get();
    }

    @Test
    public void aPasswordIsGrantedToTheTenantAndTheListReloads() {
        Activity_SmartLock_KJX_MainList list = wholeList();
        // radio2 picks a password; the shared test uses radio1 for an electronic key.
        Activity_SmartLock_KJX_Accredit form = grant(list, 0, R.id.radio2);
        assertEquals("密码", ((TextView) form.findViewById(R.id.openway)).getText().toString());
        assertEquals("陈伟", ((TextView) form.findViewById(R.id.name)).getText().toString());
        // A password takes no phone, so the phone row is gone, while the name matches the one in
        // the list's extras.
        assertEquals(View.GONE, form.findViewById(R.id.phone_ll).getVisibility());
        TextView begin = (TextView) form.findViewById(R.id.begintime);
        TextView end = (TextView) form.findViewById(R.id.endtime);
        // an end before the start is refused before anything is sent
        String start = begin.getText().toString();
        // The end is set to the start minus 3,600,000 ms, one hour before it, in the
        // getDateToString2 format that the screen parses.
        end.setText(Ctime.getDateToString2(Ctime.toAllMill1(start) - 3600 * 1000L));
        form.findViewById(R.id.complete).performClick();
        // The refusal is a MaterialDialog, and the store still holds only the lock's two original
        // grants.
        assertEquals("开始时间必须早于结束时间", materialDialog().getContentView().getText().toString());
        materialDialog().dismiss();
        assertEquals(2, grants("7001").size());
        // One day after the start: 24 × 3600 × 1000 = 86,400,000 ms later.
        end.setText(Ctime.getDateToString2(Ctime.toAllMill1(start) + 24 * 3600 * 1000L));
        form.findViewById(R.id.complete).performClick();
        waitFor(() -> grants("7001").size() == 3);
        // The new grant is third in the store: a password with the tenant's name and id.
        JsonObject saved = grants("7001").get(2);
        assertEquals("password", Records.str(saved, "kind"));
        assertEquals("陈伟", Records.str(saved, "name"));
        assertEquals("TN01", Records.str(saved, "tenantsid"));
        MaterialDialog notice = materialDialog();
        // The notice names the keyboardpwd the server stored; confirming it finishes the form.
        assertEquals("密码" + Records.str(saved, "keyboardpwd") + "已生成", notice.getContentView().getText().toString());
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(form.isFinishing());
        // back on the list with the lock id: its grants load again
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(7001, result.getExtras().getInt("lockid"));
        shadowOf(list).receiveResult(started, 0, result);
        waitFor(() -> grantRows(list, 0) == 3);
    }

    @Test
    public void aKeyForTheSharedOuterDoorGoesToATenantPicked() {
        Activity_SmartLock_KJX_MainList list = sharedList();
        // In the reversed shared list the outer door is at position 2.
        waitFor(() -> grantRows(list, 2) > 0);
        Activity_SmartLock_KJX_Accredit form = grant(list, 2, R.id.radio1);
        // the house's tenants come first, then the form, its name and phone empty until one is picked
        CustomInput name = (CustomInput) form.findViewById(R.id.name);
        waitFor(() -> "电子钥匙".equals(((TextView) form.findViewById(R.id.openway)).getText().toString()));
        assertEquals("", name.getText().toString());
        ShadowDialog.reset();
        name.performClick();
        // Tapping the name opens a dialog whose list holds the house's single tenant; picking it
        // fills both the name and the phone.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        RecyclerView tenants = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        runFrames(java.time.Duration.ofMillis(100));
        assertEquals(1, tenants.getAdapter().getItemCount());
        tenants.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("刘洋", name.getText().toString());
        assertEquals("13900000002", ((TextView) form.findViewById(R.id.phone)).getText().toString());
        form.findViewById(R.id.complete).performClick();
        // The key is stored as the second grant of lock 7002, with the picked tenant's phone and
        // id, and the notice reports it sent to that phone.
        waitFor(() -> grants("7002").size() == 2);
        JsonObject key = grants("7002").get(1);
        assertEquals("key", Records.str(key, "kind"));
        assertEquals("13900000002", Records.str(key, "phone"));
        assertEquals("TN02", Records.str(key, "tenantsid"));
        assertEquals("电子钥匙已发送至13900000002", materialDialog().getContentView().getText().toString());
    }

    /** Taps grant row i of the lock row and returns the grant screen it opens (to view). */
    private static Activity_SmartLock_KJX_Accredit view(Activity_SmartLock_KJX_MainList list, int position, int i) {
        ViewGroup rows = (ViewGroup) row(list, position).findViewById(R.id.list_ll);
        // Child 2 * i skips the dividers: grant 0 is child 0, grant 1 is child 2.
        rows.getChildAt(2 * i).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // isedit "0" opens the screen to view an existing grant, where complete is invisible.
        assertEquals("0", started.intent.getStringExtra("isedit"));
        // Kept in started as well, so the freeze test can build the same screen a second time.
        KjxLockTest.started = started.intent;
        return Robolectric.buildActivity(Activity_SmartLock_KJX_Accredit.class, started.intent).setup().get();
    }

    @Test
    public void aKeyIsFrozenAndAPasswordDeleted() {
        Activity_SmartLock_KJX_MainList list = wholeList();
        Activity_SmartLock_KJX_Accredit key = view(list, 0, 0);
        assertEquals("电子钥匙", ((TextView) key.findViewById(R.id.openway)).getText().toString());
        assertEquals("13900000001", ((TextView) key.findViewById(R.id.phone)).getText().toString());
        assertEquals(View.INVISIBLE, key.findViewById(R.id.complete).getVisibility());
        TextView frozen = (TextView) key.findViewById(R.id.frozen);
        assertEquals("冻结", frozen.getText().toString());
        // Freezing the enabled key sets its stored status to "0", finishes the screen and returns
        // lock id 7001.
        frozen.performClick();
        waitFor(key::isFinishing);
        assertEquals("0", Records.str(BackendServer.records().find("kjxGrants", "id", "LK01"), "status"));
        assertEquals(7001, shadowOf(key).getResultIntent().getExtras().getInt("lockid"));

        // the password: no phone and no freezing; deleting asks first
        Activity_SmartLock_KJX_Accredit password = view(list, 0, 1);
        assertEquals(View.GONE, password.findViewById(R.id.frozen).getVisibility());
        ShadowDialog.reset();
        password.findViewById(R.id.delete).performClick();
        MaterialDialog ask = materialDialog();
        assertTrue(ask.getContentView().getText().toString().startsWith("如因租客违约"));
        // NEGATIVE leaves the screen open; the second attempt confirms, and LK02 is removed after
        // the 删除成功 toast.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(password.isFinishing());
        password.findViewById(R.id.delete).performClick();
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(password::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.records().find("kjxGrants", "id", "LK02"));
    }

    @Test
    public void aFrozenKeyIsUnfrozenAndAFrozenOneCannotBeFrozenAgain() {
        Activity_SmartLock_KJX_MainList list = sharedList();
        // Room A is at position 1 in the reversed shared list.
        waitFor(() -> grantRows(list, 1) > 0);
        // room A's key is frozen
        assertTrue(shownText(row(list, 1)).contains("(冻结)"));
        Activity_SmartLock_KJX_Accredit key = view(list, 1, 0);
        TextView frozen = (TextView) key.findViewById(R.id.frozen);
        assertEquals("解冻", frozen.getText().toString());
        // Unfreezing sets the stored status to "1" and finishes the screen.
        frozen.performClick();
        waitFor(key::isFinishing);
        assertEquals("1", Records.str(BackendServer.records().find("kjxGrants", "id", "LK03"), "status"));
        // a stale screen that still offers 解冻 gets the server's refusal
        Activity_SmartLock_KJX_Accredit stale = Robolectric.buildActivity(Activity_SmartLock_KJX_Accredit.class, started).setup().get();
        ((TextView) stale.findViewById(R.id.frozen)).performClick();
        waitFor(() -> "已是启用状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }
}
