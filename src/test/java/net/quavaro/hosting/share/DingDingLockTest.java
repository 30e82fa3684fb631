/*
 * Runs the DingDing lock screen of house H03 under Robolectric against BackendServer. It covers
 * how the outer door and the rooms list their passwords, and fetching six-digit dynamic codes. It
 * also covers granting the outer door to the house's tenant, first with a phone number the server
 * refuses and then with a valid one. open() signs in with the shared-flat extras and waits for
 * both room rows before any test acts. The grant runs in the auth screen rebuilt from the intent
 * the lock screen started for a result, and that result is fed back so the lock screen reloads its
 * outer-door list.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DingDing locks of a shared flat: the doors and their passwords, dynamic passwords, the outer door's grant. */
public class DingDingLockTest extends BackendTest {

    /** The lock screen as the shared-flat house detail starts it for H03. */
    private static Share_Smart_Lock_Activity open() {
        signIn();
        Bundle bundle = new Bundle();
        bundle.putString("housingid", "H03");
        bundle.putString("leasetype", "sharer");
        Share_Smart_Lock_Activity screen = Robolectric.buildActivity(Share_Smart_Lock_Activity.class,
                new Intent().putExtras(bundle)).setup().get();
        waitFor(() -> rooms(screen).getChildCount() == 2);
        return screen;
    }

    private static ViewGroup rooms(Share_Smart_Lock_Activity screen) {
        return (ViewGroup) screen.findViewById(R.id.contRomm);
    }

    @Test
    public void theOuterDoorAndTheRoomsShowTheirPasswordsAndStates() {
        Share_Smart_Lock_Activity screen = open();
        assertEquals("丁盯WIFI智能锁", ((TextView) screen.findViewById(R.id.lock_title)).getText().toString());
        JsonObject p = BackendServer.records().find("doorPasswords", "id", "LK21");
        // The outer door shows one password, LK21, as its room, begin 至 end via
        // getTimestampToString, then 已生效; comparing the whole text means nothing else is shown.
        assertEquals("房间【A】  \n" + Ctime.getTimestampToString(Records.ms(p, "begin")) + "至"
                + Ctime.getTimestampToString(Records.ms(p, "end")) + "\n已生效\n", shownText(screen.findViewById(R.id.cont)));
        String a = shownText(rooms(screen).getChildAt(0));
        assertTrue(a, a.startsWith("房间【A】\n获取密码\n租客密码  \n"));
        assertTrue(a, a.endsWith("已冻结\n"));
        // Room B has no passwords, so its text ends after the 获取密码 button.
        assertEquals("房间【B】\n获取密码\n", shownText(rooms(screen).getChildAt(1)));
    }

    @Test
    public void dynamicPasswordsForTheOuterDoorAndARoom() {
        Share_Smart_Lock_Activity screen = open();
        TextView outcode = (TextView) screen.findViewById(R.id.outcode);
        outcode.performClick();
        waitFor(() -> outcode.getText().toString().matches("\\d{6}"));
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
        // room B (no tenant) and room A (let) each get their own lock's code
        TextView b = (TextView) rooms(screen).getChildAt(1).findViewById(R.id.code);
        TextView a = (TextView) rooms(screen).getChildAt(0).findViewById(R.id.code);
        b.performClick();
        waitFor(() -> b.getText().toString().matches("\\d{6}"));
        a.performClick();
        waitFor(() -> a.getText().toString().matches("\\d{6}"));
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOuterDoorIsGrantedToTheHousesTenant() {
        Share_Smart_Lock_Activity screen = open();
        screen.findViewById(R.id.outopenRoom).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(13, started.requestCode);
        assertEquals(Smart_Lock_Auth_Activity.class.getName(), started.intent.getComponent().getClassName());
        Smart_Lock_Auth_Activity auth = Robolectric.buildActivity(Smart_Lock_Auth_Activity.class, started.intent).setup().get();
        TextView name = (TextView) auth.findViewById(R.id.name);
        // The auth screen fills the tenant's name and phone from the server, so the name is waited
        // on before anything is read.
        waitFor(() -> "刘洋".equals(name.getText().toString()));
        EditText phone = (EditText) auth.findViewById(R.id.phone);
        assertEquals("13900000002", phone.getText().toString());
        TextView start = (TextView) auth.findViewById(R.id.starttime);
        TextView end = (TextView) auth.findViewById(R.id.endtime);
        // The end is set one hour past the start: the start text is parsed to milliseconds by
        // toAllMill1, 3600 * 1000 is added, and the result is formatted back with
        // getDateToString2.
        end.setText(Ctime.getDateToString2(Ctime.toAllMill1(start.getText().toString()) + 3600 * 1000L));
        // a number too short: the server says why and nothing is stored
        phone.setText("1390000");
        auth.findViewById(R.id.okbtn).performClick();
        // The server refuses the seven-digit number, and its message reaches the toast.
        waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000002");
        auth.findViewById(R.id.okbtn).performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The outer door's passwords are keyed by uuid dd-h03; the new one comes second, with its
        // end equal to the time typed above.
        List<JsonObject> pwds = BackendServer.records().where("doorPasswords", "uuid", "dd-h03");
        assertEquals(2, pwds.size());
        assertEquals("刘洋", Records.str(pwds.get(1), "name"));
        assertEquals(Ctime.toAllMill1(end.getText().toString()), Records.time(pwds.get(1), "end"));
        waitFor(auth::isFinishing);
        // back on the lock screen, the outer door lists both grants
        shadowOf(screen).receiveResult(started.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        // Each row contributes one 至, so two grants split the text into three parts.
        waitFor(() -> shownText(screen.findViewById(R.id.cont)).split("至").length == 3);
    }
}
