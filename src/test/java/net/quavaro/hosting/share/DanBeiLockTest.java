/*
 * Exercises the DanBei lock screens of house H03 under Robolectric against BackendServer. It
 * covers the lock screen listing the outer door and each room with their passwords, and fetching
 * six-digit dynamic codes. It also covers granting the outer door to a tenant through the auth
 * screen, and freezing, unfreezing and deleting a password from its detail screen. open() signs in
 * and waits until both room rows exist, while the helpers reach the room container and read the
 * danbeiPasswords records of a lock id. Child screens are started by the lock screen for a result
 * and rebuilt from the captured intent, and results are fed back with receiveResult so the lock
 * screen reloads.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static net.quavaro.hosting.whole.KjxLockTest.materialDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DanBei locks: the house's doors and passwords, a dynamic password, a grant, a password's detail. */
public class DanBeiLockTest extends BackendTest {

    /** The lock screen as the shared-flat house detail starts it for H03. */
    private static Share_Smart_Lock_DanBei_Activity open() {
        signIn();
        Bundle bundle = new Bundle();
        bundle.putString("housingid", "H03");
        bundle.putString("leasetype", "sharer");
        Share_Smart_Lock_DanBei_Activity screen = Robolectric.buildActivity(Share_Smart_Lock_DanBei_Activity.class,
                new Intent().putExtras(bundle)).setup().get();
        // Two room rows mean the house's data has arrived: H03 has rooms A and B.
        waitFor(() -> rooms(screen).getChildCount() == 2);
        return screen;
    }

    private static ViewGroup rooms(Share_Smart_Lock_DanBei_Activity screen) {
        return (ViewGroup) screen.findViewById(R.id.contRomm);
    }

    private static List<JsonObject> passwords(String lockId) {
        return BackendServer.records().where("danbeiPasswords", "lockId", lockId);
    }

    @Test
    public void theOuterDoorAndEachRoomShowTheirPasswords() {
        Share_Smart_Lock_DanBei_Activity screen = open();
        assertEquals("智能锁（蛋贝）", ((TextView) screen.findViewById(R.id.lock_title)).getText().toString());
        String outer = shownText(screen.findViewById(R.id.cont));
        JsonObject p = passwords("DB001").get(0);
        // The outer door's text begins with the room its password belongs to and the password's
        // begin time formatted by Ctime, then 至; Records.ms reads the stored time as milliseconds,
        // so both sides format alike.
        assertTrue(outer, outer.startsWith("房间【A】  \n" + Ctime.getDetailTimeToString(Records.ms(p, "begin")) + "至"));
        assertTrue(outer, outer.endsWith("已启用\n"));
        String a = shownText(rooms(screen).getChildAt(0));
        // Room A's block lists its two buttons, then the 租客密码 header and its passwords, one
        // enabled and one frozen.
        assertTrue(a, a.startsWith("房间【A】\n获取密码\n授权开锁\n租客密码  \n"));
        assertTrue(a, a.contains("已启用") && a.contains("已冻结"));
        assertTrue(shownText(rooms(screen).getChildAt(1)).startsWith("房间【B】"));
    }

    @Test
    public void dynamicPasswordsForTheOuterDoorAndAFittedRoomOnly() {
        Share_Smart_Lock_DanBei_Activity screen = open();
        TextView outcode = (TextView) screen.findViewById(R.id.outcode);
        outcode.performClick();
        // A code counts as fetched when the field holds exactly six digits.
        waitFor(() -> outcode.getText().toString().matches("\\d{6}"));
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
        TextView roomA = (TextView) rooms(screen).getChildAt(0).findViewById(R.id.code);
        roomA.performClick();
        waitFor(() -> roomA.getText().toString().matches("\\d{6}"));
        // room B's lock is not fitted yet
        rooms(screen).getChildAt(1).findViewById(R.id.code).performClick();
        assertEquals("没有安装智能锁", ShadowToast.getTextOfLatestToast());
        // room B has no tenant to grant to
        rooms(screen).getChildAt(1).findViewById(R.id.openRoom).performClick();
        assertEquals("房间未出租", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOuterDoorIsGrantedToAPickedTenant() {
        Share_Smart_Lock_DanBei_Activity screen = open();
        screen.findViewById(R.id.outopenRoom).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 13 and type out mark a grant for the outer door; the auth screen is then
        // built from that same intent.
        assertEquals(13, started.requestCode);
        assertEquals("out", started.intent.getStringExtra("type"));
        Smart_Lock_DanBei_Auth_Activity auth = Robolectric.buildActivity(Smart_Lock_DanBei_Auth_Activity.class, started.intent).setup().get();
        Spinner names = (Spinner) auth.findViewById(R.id.name);
        // Two spinner entries: index 0 counts as no tenant, as the first ok below shows, and index
        // 1 is the tenant.
        waitFor(() -> names.getAdapter().getCount() == 2);
        // no tenant picked: the form is sent back
        auth.findViewById(R.id.okbtn).performClick();
        // ok opens a confirmation dialog; its positive button runs the check that refuses the
        // missing tenant.
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());
        names.setSelection(1);
        TextView phone = (TextView) auth.findViewById(R.id.phone);
        // Picking index 1 fills the phone from the tenant's record; it is waited on because it
        // arrives after the selection.
        waitFor(() -> "13900000002".equals(phone.getText().toString()));
        // the outer door's password ends with the lease
        JsonObject lease = BackendServer.records().find("tenants", "tenantsId", "TN02");
        // The end time defaults to the end of TN02's lease, formatted the same way as on the lock
        // screen.
        assertEquals(Ctime.getDetailTimeToString(Records.ms(lease, "leaseEndtime")), ((TextView) auth.findViewById(R.id.endtime)).getText().toString());
        auth.findViewById(R.id.okbtn).performClick();
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(auth::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("change", shadowOf(auth).getResultIntent().getStringExtra("result"));
        List<JsonObject> pwds = passwords("DB001");
        assertEquals(2, pwds.size());
        // The new grant is the second DB001 password in list order, for 刘洋 under room A.
        assertEquals("刘洋", Records.str(pwds.get(1), "name"));
        assertEquals("A", Records.str(pwds.get(1), "roomnum"));
        // back on the lock screen the list loads again
        shadowOf(screen).receiveResult(started.intent, 10, shadowOf(auth).getResultIntent());
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.cont)).getChildCount() == 2);
    }

    /** Opens the detail of the room A password at index i. */
    private static Smart_Lock_DanBei_Room_Detail_Activity detail(Share_Smart_Lock_DanBei_Activity screen, int i) {
        // contLayout holds room A's password rows; clicking a row's codeLayout starts the detail
        // for result with request code 9.
        ViewGroup pwds = (ViewGroup) rooms(screen).getChildAt(0).findViewById(R.id.contLayout);
        pwds.getChildAt(i).findViewById(R.id.codeLayout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        Smart_Lock_DanBei_Room_Detail_Activity detail = Robolectric.buildActivity(Smart_Lock_DanBei_Room_Detail_Activity.class, started.intent).setup().get();
        // A non-empty name marks the detail as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.name)).getText().length() > 0);
        return detail;
    }

    @Test
    public void aPasswordIsFrozenAnotherUnfrozenAndOneDeleted() {
        Share_Smart_Lock_DanBei_Activity screen = open();
        Smart_Lock_DanBei_Room_Detail_Activity enabled = detail(screen, 0);
        assertEquals("刘洋", ((TextView) enabled.findViewById(R.id.name)).getText().toString());
        assertEquals("13900000002", ((TextView) enabled.findViewById(R.id.phone)).getText().toString());
        TextView edit = (TextView) enabled.findViewById(R.id.editbtn);
        // The edit button's label follows the password's state: 冻结 for an enabled one, 解冻 for a
        // frozen one, and the dialog's question matches it.
        assertEquals("冻结", edit.getText().toString());
        edit.performClick();
        assertEquals("是否冻结？", materialDialog().getContentView().getText().toString());
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(enabled::isFinishing);
        // Freezing sets LK12's status to 2, and unfreezing LK13 below sets it to 1.
        assertEquals("2", Records.str(BackendServer.records().find("danbeiPasswords", "id", "LK12"), "status"));
        assertEquals("change", shadowOf(enabled).getResultIntent().getStringExtra("result"));

        // Index 1 is LK13, the frozen password, whose status is checked after the unfreeze.
        Smart_Lock_DanBei_Room_Detail_Activity frozen = detail(screen, 1);
        ((TextView) frozen.findViewById(R.id.editbtn)).performClick();
        assertEquals("是否解冻？", materialDialog().getContentView().getText().toString());
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(frozen::isFinishing);
        assertEquals("1", Records.str(BackendServer.records().find("danbeiPasswords", "id", "LK13"), "status"));

        // No result was fed back, so the lock screen's rows are as first loaded and index 1 still
        // reaches LK13.
        Smart_Lock_DanBei_Room_Detail_Activity gone = detail(screen, 1);
        gone.findViewById(R.id.delete).performClick();
        assertEquals("是否删除？", materialDialog().getContentView().getText().toString());
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(gone::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.records().find("danbeiPasswords", "id", "LK13"));
    }

    @Test
    public void aWholeLetHouseWithoutATenantCannotBeGranted() {
        signIn();
        // as the whole-let house detail starts it: H03's outer door, no tenant
        Bundle bundle = new Bundle();
        bundle.putString("housingid", "H03");
        // An empty tid with leasetype entire stands for a whole-let house with no tenant.
        bundle.putString("tid", "");
        bundle.putString("leasetype", "entire");
        Share_Smart_Lock_DanBei_Activity screen = Robolectric.buildActivity(Share_Smart_Lock_DanBei_Activity.class,
                new Intent().putExtras(bundle)).setup().get();
        waitFor(() -> rooms(screen).getChildCount() == 2);
        // With no tenant, the outer door block begins with the password header instead of a room
        // label.
        assertTrue(shownText(screen.findViewById(R.id.cont)).startsWith("租客密码    \n"));
        screen.findViewById(R.id.outopenRoom).performClick();
        assertEquals("房间未出租", ShadowToast.getTextOfLatestToast());
        // The grant is refused before any screen starts: the toast shows and no intent is queued.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
