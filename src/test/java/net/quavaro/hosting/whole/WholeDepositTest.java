/*
 * Drives the deposit page of the vacant house H02 and the three screens it opens. Each test starts
 * from detail(), which signs in, adds one deposit record for H02's room RM02, marks that room
 * reserved, opens the detail screen and checks that page 1 shows the deposit's guest. The record
 * has to be seeded before the screen opens, or that check finds no guest. Each test then taps a
 * page button, reads the started intent, builds the next activity from it and drives its form.
 * Last, it asserts on the records held by BackendServer, the same object the seeding wrote to.
 */
package net.quavaro.hosting.whole;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deposit page of a vacant whole-let house (H02 with a deposit taken): 追加收据, 转移定金 and
 * 取消定金, each with the screen it opens.
 */
public class WholeDepositTest extends BackendTest {

    /**
     * Seeding and final assertions both go through this one Records object, so a change a screen
     * saves shows up here.
     */
    private static Records db() {
        return BackendServer.records();
    }

    /** H02's vacant room gets a deposit, as 定金 would have taken it. */
    private static void depositOnH02() {
        // TWEN1 is both the earnestId that send_extra passes on and the key every assertion looks
        // up. The earnestMoney of 600 is the base that the extra payment adds to.
        JsonObject e = new JsonObject();
        e.addProperty("id", "TWEN1");
        e.addProperty("companyid", "1001");
        e.addProperty("roomId", "RM02");
        e.addProperty("name", "黄伟");
        e.addProperty("phone", "13900000011");
        e.addProperty("earnestMoney", "600");
        e.addProperty("rentsMoney", "5200");
        e.addProperty("earnestTime", "-1d");
        e.addProperty("starttime", "+3d");
        e.addProperty("validTime", "+10d");
        e.addProperty("limitYear", "1");
        e.addProperty("issend", "0");
        db().list("earnests").add(e);
        // The room's status is the other half of a deposit: transfer and cancel are checked by
        // watching it return to vacant.
        db().find("rooms", "roomId", "RM02").addProperty("status", "reserved");
    }

    /** A second vacant whole-let house, number 9-101, to move a deposit to. */
    private static void vacantHouse() {
        // House TWH1 with room TWRM1; the transfer form reaches it by houseNumber 9-101, and the
        // earnest's roomId is expected to become TWRM1.
        JsonObject h = new JsonObject();
        h.addProperty("id", "TWH1");
        h.addProperty("companyid", "1001");
        h.addProperty("store", "S01");
        h.addProperty("saleType", "housing");
        h.addProperty("propertyAdrr", "文一路9号");
        h.addProperty("houseNumber", "9-101");
        db().list("houses").add(h);
        JsonObject r = new JsonObject();
        r.addProperty("roomId", "TWRM1");
        r.addProperty("houseid", "TWH1");
        r.addProperty("roomNumber", "");
        r.addProperty("status", "vacant");
        db().list("rooms").add(r);
    }

    private static Whole_Detail_Activity detail() {
        // The order matters: sign in, seed, then open, so the page loads with the deposit already
        // in place.
        WholeDetailTest.signIn();
        depositOnH02();
        Whole_Detail_Activity screen = WholeDetailTest.open("H02", "");
        View page = WholeDetailTest.page(screen, 1);
        // page(screen, 1) accepts a view holding either rentName or guest, so this check is what
        // shows the deposit page is the one displayed.
        assertEquals("黄伟", WholeDetailTest.text(page, R.id.guest));
        return screen;
    }

    @Test
    public void anExtraPaymentRaisesTheDeposit() {
        Whole_Detail_Activity screen = detail();
        View page = WholeDetailTest.page(screen, 1);
        // performClick returns true only when a click listener is set, so assertTrue also checks
        // that the button is wired.
        assertTrue(page.findViewById(R.id.send_extra).performClick());
        Intent extra = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Whole_Deposite_Extra.class.getName(), extra.getComponent().getClassName());
        assertEquals("TWEN1", extra.getStringExtra("earnestId"));

        Activity_Whole_Deposite_Extra pay = Robolectric.buildActivity(Activity_Whole_Deposite_Extra.class, extra).setup().get();
        // Waiting until the current amount reads 600 makes sure the earnest has loaded before an
        // amount is typed.
        waitFor(() -> "600".equals(WholeDetailTest.text(pay.getWindow().getDecorView(), R.id.deposite_money_now)));
        ((EditText) pay.findViewById(R.id.deposite_money)).setText("-5");
        // The amount just entered is -5, which must be refused with the toast below and leave the
        // screen open.
        pay.findViewById(R.id.save_tv).performClick();
        waitFor(() -> "补交金额须大于0".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.deposite_money)).setText("400");
        pay.findViewById(R.id.save_tv).performClick();
        // The screen finishes only after a successful save: 600 plus 400 gives the stored "1000",
        // kept as a string.
        waitFor(pay::isFinishing);
        assertEquals("1000", Records.str(db().find("earnests", "id", "TWEN1"), "earnestMoney"));
    }

    @Test
    public void theDepositMovesOnlyToAFreeHouse() {
        Whole_Detail_Activity screen = detail();
        // The target house is added after the detail is open; only the transfer step needs it.
        vacantHouse();
        assertTrue(WholeDetailTest.page(screen, 1).findViewById(R.id.send_transfer).performClick());
        Intent move = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Whole_Deposite_Transfor.class.getName(), move.getComponent().getClassName());

        Activity_Whole_Deposite_Transfor transfer = Robolectric.buildActivity(Activity_Whole_Deposite_Transfor.class, move).setup().get();
        // The guest name filled into the form shows that the transfer screen has loaded the
        // deposit.
        waitFor(() -> "黄伟".equals(((EditText) transfer.findViewById(R.id.deposite_guestname)).getText().toString()));
        // the rented 3-201 is refused
        ((EditText) transfer.findViewById(R.id.deposite_num)).setText("3-201");
        // 3-201 is the number of the rented house H01, so it must be refused.
        transfer.findViewById(R.id.save_tv).performClick();
        waitFor(() -> "该房源已出租或已有定金".equals(ShadowToast.getTextOfLatestToast()));
        runFrames(Duration.ofMillis(100));
        ((EditText) transfer.findViewById(R.id.deposite_num)).setText("9-101");
        transfer.findViewById(R.id.save_tv).performClick();
        waitFor(transfer::isFinishing);
        // After a successful move the earnest points at the new room, and the two room statuses
        // swap.
        assertEquals("TWRM1", Records.str(db().find("earnests", "id", "TWEN1"), "roomId"));
        assertEquals("vacant", Records.str(db().find("rooms", "roomId", "RM02"), "status"));
        assertEquals("reserved", Records.str(db().find("rooms", "roomId", "TWRM1"), "status"));
    }

    @Test
    public void cancellingTheDepositEmptiesTheHouseAgain() {
        Whole_Detail_Activity screen = detail();
        assertTrue(WholeDetailTest.page(screen, 1).findViewById(R.id.cancle_dmoney).performClick());
        // The tap opens a confirmation dialog; the frames let it show before it is fetched as the
        // latest dialog.
        runFrames(Duration.ofMillis(100));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((MaterialDialog) ask).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "定金取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        // find returns null here, meaning the earnest record was removed rather than flagged.
        assertNull(db().find("earnests", "id", "TWEN1"));
        assertEquals("vacant", Records.str(db().find("rooms", "roomId", "RM02"), "status"));
    }
}
