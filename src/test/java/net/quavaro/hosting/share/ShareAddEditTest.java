/*
 * Drives the shared-house landlord form against BackendServer, in add mode with isEdit false and
 * in edit mode with houseId and isEdit true. open() stores a signed-in user and waits until a
 * DictContext is ready after loginGetcode, builds the screen, then runs frames. Each test fills
 * fields by id and through the screen's own date and spinner members, and presses ok. It reads the
 * outcome from the toast, the result intent, and the houses and hostings records.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared house's landlord form: 登记房东 from the list (isEdit "false") and 修改 from the
 * house's 更多 sheet (houseId, isEdit "true").
 */
public class ShareAddEditTest extends BackendTest {

    private static Share_Add_Edit_Activity open(String houseId, String isEdit) {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
        Intent intent = new Intent();
        if (houseId != null) {
            intent.putExtra("houseId", houseId);
        }
        intent.putExtra("isEdit", isEdit);
        Share_Add_Edit_Activity screen = Robolectric.buildActivity(Share_Add_Edit_Activity.class, intent).setup().get();
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    private static String text(Share_Add_Edit_Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Share_Add_Edit_Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The store S01's next code: one past the highest "XH" code of the company's houses. */
    private static String nextXh() {
        // Only codes of the form XH followed by digits count; for example, XH0001 and XH0002 give
        // a max of 2 and a next code of 0003, padded to four digits.
        int max = 0;
        for (com.google.gson.JsonElement e : BackendServer.records().list("houses")) {
            String code = Records.str(e.getAsJsonObject(), "houseCode");
            if (code.matches("XH\\d+")) {
                max = Math.max(max, Integer.parseInt(code.substring(2)));
            }
        }
        return String.format("%04d", max + 1);
    }

    private static JsonObject houseCoded(String code) {
        return BackendServer.records().find("houses", "houseCode", code);
    }

    @Test
    public void aNewHouseGetsTheStoresNextCodeAndIsRegistered() {
        String next = nextXh();
        Share_Add_Edit_Activity screen = open(null, "false");
        waitFor(() -> next.equals(text(screen, R.id.numberInput)));
        assertEquals("登记房东", text(screen, R.id.pagetitle));
        assertEquals("XH", text(screen, R.id.numberLabel));

        // The toast is reset so that the empty form's first refusal, the missing landlord name, is
        // the latest toast.
        ShadowToast.reset();
        screen.findViewById(R.id.okbtn).performClick();
        assertEquals("请填写房东姓名", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.landlordInput, "钱丽");
        type(screen, R.id.phoneInput, "13700000005");
        type(screen, R.id.tPriceInput, "5200");
        type(screen, R.id.houseNumberInput, "8-301");
        type(screen, R.id.decorationTimeInput, "15");
        screen.beginTime.setDate("2026-01-01");
        // An end date before the begin date is refused at once, without waiting on any request.
        screen.endTime.setDate("2025-12-31");
        screen.findViewById(R.id.okbtn).performClick();
        assertEquals("托管结束须晚于托管开始", ShadowToast.getTextOfLatestToast());

        screen.endTime.setDate("2027-01-01");
        screen.contractYearSpinner.showValue("1");
        LinearLayout deploy = (LinearLayout) screen.findViewById(R.id.deploy_ll);
        ((CheckBox) deploy.getChildAt(0)).setChecked(true);
        ((CheckBox) deploy.getChildAt(2)).setChecked(true);
        runFrames(Duration.ofMillis(100));
        assertEquals("空调,洗衣机", text(screen, R.id.deployLabel));
        // 5200 a month times 12 months of the one-year contract gives the 62400 total, which is
        // later stored as custodyMoney.
        assertEquals("62400", text(screen, R.id.totalTPriceLabel));
        assertEquals("2600", text(screen, R.id.totalDecorationPriceLabel));
        screen.findViewById(R.id.okbtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("ok", shadowOf(screen).getResultIntent().getStringExtra("result"));

        // The new house is found by XH plus the expected code; its hosting record is linked
        // through the house id.
        JsonObject house = houseCoded("XH" + next);
        assertEquals("cotenant", Records.str(house, "saleType"));
        assertEquals("S01", Records.str(house, "store"));
        assertEquals("1,3,", Records.str(house, "houseConfigid"));
        assertEquals("8-301", Records.str(house, "houseNumber"));
        JsonObject hosting = BackendServer.records().find("hostings", "houseid", Records.str(house, "id"));
        assertEquals("钱丽", Records.str(hosting, "houseName"));
        assertEquals("5200", Records.str(hosting, "joePrice"));
        assertEquals("62400", Records.str(hosting, "custodyMoney"));
    }

    @Test
    public void aCodeAnotherHouseHasIsRefused() {
        String next = nextXh();
        Share_Add_Edit_Activity screen = open(null, "false");
        waitFor(() -> next.equals(text(screen, R.id.numberInput)));
        // 0002 is the code already held by H03, as the edit test shows; the server refuses it and
        // no hosting is stored.
        type(screen, R.id.numberInput, "0002");
        type(screen, R.id.landlordInput, "钱丽");
        type(screen, R.id.phoneInput, "13700000005");
        type(screen, R.id.tPriceInput, "5200");
        screen.beginTime.setDate("2026-01-01");
        screen.endTime.setDate("2027-01-01");
        ShadowToast.reset();
        screen.findViewById(R.id.okbtn).performClick();
        waitFor(() -> "房源编号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
        assertNull(BackendServer.records().find("hostings", "houseName", "钱丽"));
    }

    @Test
    public void editingShowsTheHouseAndSavesTheChange() {
        Share_Add_Edit_Activity screen = open("H03", "true");
        waitFor(() -> "郑海".equals(text(screen, R.id.landlordInput)));
        assertEquals("修改房东", text(screen, R.id.pagetitle));
        assertEquals("XH", text(screen, R.id.numberLabel));
        assertEquals("0002", text(screen, R.id.numberInput));
        assertEquals("13700000003", text(screen, R.id.phoneInput));
        assertEquals("3900", text(screen, R.id.tPriceInput));
        // The spinners are read through the screen's members, which hold codes such as the store
        // id S01.
        assertEquals("2", screen.decorationSpinner.getValue());
        assertEquals("S01", screen.storeSpinner.getValue());
        assertTrue(screen.beginTime.getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("2-602", text(screen, R.id.houseNumberInput));
        assertEquals("1", screen.contractYearSpinner.getValue());

        type(screen, R.id.tPriceInput, "4000");
        // Only the monthly price changes; joePrice takes 4000, limitYear reads 1年0个月 for the
        // one-year contract, and the house keeps XH0002 and 2-602.
        screen.findViewById(R.id.okbtn).performClick();
        waitFor(screen::isFinishing);
        JsonObject hosting = BackendServer.records().find("hostings", "houseid", "H03");
        assertEquals("4000", Records.str(hosting, "joePrice"));
        assertEquals("1年0个月", Records.str(hosting, "limitYear"));
        JsonObject house = BackendServer.records().find("houses", "id", "H03");
        assertEquals("XH0002", Records.str(house, "houseCode"));
        assertEquals("2-602", Records.str(house, "houseNumber"));
    }
}
