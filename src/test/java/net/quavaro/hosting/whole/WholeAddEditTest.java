/*
 * Robolectric tests of the screen that registers or edits a whole-let house's landlord and hosting
 * terms, opened in add or edit mode by its intent extras. The open helper signs in and runs frames
 * so the screen's initial requests start. Each test then waits for loaded values before typing. An
 * add test follows the whole path: it taps the list's register button, fills the started screen,
 * checks the stored house and room, and feeds the result back so the list reloads. Other tests
 * check that edits are saved onto the hosting and house records, and that a term ending before it
 * starts is refused.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.widget.ListView;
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
 * 登记房东 / 修改房东 of a whole-let house (Whole_Add_Edit_Activity): add mode from the list's 登记,
 * edit mode (houseId, isEdit "true") from the detail's landlord 更多 sheet.
 */
public class WholeAddEditTest extends BackendTest {

    /**
     * Signing in here means the edit and refusal tests need no separate storeSignedInUser call.
     * The frames let the screen's initial loads begin.
     */
    private static Whole_Add_Edit_Activity open(Intent intent) {
        WholeDetailTest.signIn();
        Whole_Add_Edit_Activity screen = Robolectric.buildActivity(Whole_Add_Edit_Activity.class, intent).setup().get();
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    private static String text(Whole_Add_Edit_Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Whole_Add_Edit_Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theListsRegisterAddsAHouseThatTheListShows() {
        storeSignedInUser();
        Whole_List_Activity list = Robolectric.buildActivity(Whole_List_Activity.class,
                new Intent().putExtra("roleUrl", "/housingController/housingList.action")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.swipe_target);
        // The list starts with the two stored houses.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The register button is the Right view inside the list's header.
        TextView register = (TextView) list.findViewById(R.id.header).findViewById(R.id.Right);
        assertEquals("登记", register.getText().toString());
        assertTrue(register.performClick());
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(Whole_Add_Edit_Activity.class.getName(), add.getComponent().getClassName());
        // The list passes isEdit as the string "false", not a boolean.
        assertEquals("false", add.getStringExtra("isEdit"));

        Whole_Add_Edit_Activity screen = open(add);
        waitFor(() -> !text(screen, R.id.numberInput).isEmpty());
        // the store's next free code
        String code = text(screen, R.id.numberLabel) + text(screen, R.id.numberInput);
        // The code is the label plus the number field: XH followed by four digits. No house has
        // that code yet.
        assertTrue(code, code.matches("XH\\d{4}"));
        assertEquals(null, BackendServer.records().find("houses", "houseCode", code));
        assertEquals("登记房东", text(screen, R.id.pagetitle));
        type(screen, R.id.landlordInput, "钱丽");
        type(screen, R.id.phoneInput, "13700000005");
        type(screen, R.id.houseNumberInput, "8-301");
        type(screen, R.id.tPriceInput, "4100");
        // Dates and term are set through the widgets' own setters rather than their pickers.
        screen.beginTime.setDate("2026-01-01");
        screen.endTime.setDate("2028-12-31");
        screen.contractYearSpinner.showValue("3");
        runFrames(Duration.ofMillis(100));
        screen.findViewById(R.id.okbtn).performClick();
        waitFor(screen::isFinishing);
        // On success the screen returns an intent whose "result" extra is "ok".
        assertEquals("ok", shadowOf(screen).getResultIntent().getStringExtra("result"));
        JsonObject house = BackendServer.records().find("houses", "houseCode", code);
        assertEquals("housing", Records.str(house, "saleType"));
        // Registering also creates a vacant room row whose houseid is the new house's id.
        assertEquals("vacant", Records.str(BackendServer.records().find("rooms", "houseid", Records.str(house, "id")), "status"));

        // back on the list the new house is there, vacant
        shadowOf(list).receiveResult(new Intent(list, Whole_Add_Edit_Activity.class), 7, shadowOf(screen).getResultIntent());
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertTrue(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.whole_item_state)).getText().toString().startsWith("空置"));
    }

    @Test
    public void editingShowsTheLandlordAndSavesTheChange() {
        Whole_Add_Edit_Activity screen = open(new Intent().putExtra("houseId", "H01").putExtra("isEdit", "true"));
        // Waiting for the landlord's name ensures the edit load has filled the form.
        waitFor(() -> "孙建国".equals(text(screen, R.id.landlordInput)));
        assertEquals("修改房东", text(screen, R.id.pagetitle));
        assertEquals("13700000001", text(screen, R.id.phoneInput));
        assertEquals("3800", text(screen, R.id.tPriceInput));
        // the house number and the hosting term as stored
        assertEquals("3-201", text(screen, R.id.houseNumberInput));
        // The term spinner shows the stored number of years.
        assertEquals("3", screen.contractYearSpinner.getValue());
        type(screen, R.id.tPriceInput, "3900");
        screen.findViewById(R.id.okbtn).performClick();
        waitFor(screen::isFinishing);
        JsonObject hosting = BackendServer.records().find("hostings", "houseid", "H01");
        assertEquals("3900", Records.str(hosting, "joePrice"));
        // The term is stored as years plus months text, here 3 years and 0 months.
        assertEquals("3年0个月", Records.str(hosting, "limitYear"));
        JsonObject house = BackendServer.records().find("houses", "id", "H01");
        assertEquals("housing", Records.str(house, "saleType"));
        assertEquals("3-201", Records.str(house, "houseNumber"));
    }

    @Test
    public void aTermThatEndsBeforeItStartsIsRefused() {
        // An empty houseId with isEdit "false" opens add mode.
        Whole_Add_Edit_Activity screen = open(new Intent().putExtra("isEdit", "false").putExtra("houseId", ""));
        waitFor(() -> !text(screen, R.id.numberInput).isEmpty());
        type(screen, R.id.landlordInput, "钱丽");
        type(screen, R.id.phoneInput, "13700000005");
        type(screen, R.id.tPriceInput, "4100");
        screen.beginTime.setDate("2026-01-01");
        screen.endTime.setDate("2025-12-31");
        screen.findViewById(R.id.okbtn).performClick();
        // The refusal comes at once as a toast and the screen stays open.
        assertEquals("托管结束须晚于托管开始", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
