/*
 * Drives the 维修 screens against the test backend: the list reached from the home grid, the filter
 * panel, loading order under overlapping requests, and the detail, progress and return-visit
 * screens. The static helpers cell, signIn, rows and request are shared with other tests such as
 * ApplyFormsTest. Results are checked through the shown text of rows and views, and through the
 * maintains records that BackendServer keeps, which later reads see as changed. Activities started
 * by a tap are not launched by Robolectric; each test rebuilds them from the recorded intent.
 */
package net.quavaro.hosting.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import net.quavaro.hosting.App;
import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.repair.Bean.AddRepairProgressResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.MainHubTest.signInToMain;
import static net.quavaro.hosting.MainHubTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维修: the list from the home grid, the detail, adding progress and the return visit. */
public class RepairTest extends BackendTest {

    /**
     * Finds the menu id's index in App's logoArr and returns the grid item at the same adapter
     * position, so the grid must follow logoArr order. The item must already be laid out, since
     * findViewHolderForAdapterPosition returns null otherwise. An unknown id fails the test with
     * an AssertionError.
     */
    public static View cell(Main_Activity main, String id) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.scrollMainCont);
        for (int i = 0; i < App.getInstance().logoArr.size(); i++) {
            if (App.getInstance().logoArr.get(i).getId().equals(id)) {
                return grid.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no grid entry " + id);
    }

    /** Signs in and loads the permissions and dictionaries as the login screen does. */
    public static void signIn() {
        storeSignedInUser();
        // Builds the dictionary context and starts the code load with a null argument, then waits
        // for its ready flag before any form reads permissions or dictionaries.
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    /** What every row of the list shows (each row drawn by the list's adapter). */
    public static String rows(ListView list) {
        // Rows are built fresh through getView with no recycled view and joined with no separator,
        // so a contains check can match text that runs across two rows; null views are skipped.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                sb.append(shownText(row));
            }
        }
        return sb.toString();
    }

    public static JsonObject request(String id) {
        // Reads the live record in the backend store, so it reflects anything the screens under
        // test have saved.
        return BackendServer.records().find("maintains", "id", id);
    }

    @Test
    public void theHomeGridEntryListsTheRepairsAndARowOpensItsDetail() {
        Main_Activity main = signInToMain();
        tap(cell(main, "Menu_201506150000"));
        // The tap only records the intent; the list activity is built from it next, so its extras
        // reach the screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Repair_Main_Activity.class.getName(), started.getComponent().getClassName());
        Repair_Main_Activity repairs = Robolectric.buildActivity(Repair_Main_Activity.class, started).setup().get();
        ListView list = (ListView) repairs.findViewById(R.id.listview);
        // The test waits for a row that is known to load, then takes one snapshot for every check
        // that follows.
        waitFor(() -> rows(list).contains("空置房门锁损坏"));
        String shown = rows(list);
        // newest first, the company's four requests
        assertTrue(shown, shown.indexOf("空调不制冷") < shown.indexOf("卫生间水龙头漏水"));
        assertTrue(shown, shown.contains("退房后保洁"));
        assertTrue(shown, shown.contains("滨江店 江南大道500号 5-1102"));
        assertTrue(shown, shown.contains("已领取") && shown.contains("未领取") && shown.contains("已交差"));

        // row 3 (after the list header) is M03
        list.performItemClick(null, 3, 3);
        ShadowActivity.IntentForResult detail = shadowOf(repairs).getNextStartedActivityForResult();
        assertEquals(Repair_Detail_Activity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail is started for a result with request code 7, the same code the progress
        // screen returns later.
        assertEquals(7, detail.requestCode);
        assertEquals("M03", detail.intent.getStringExtra("id"));
        Repair_Detail_Activity d = Robolectric.buildActivity(Repair_Detail_Activity.class, detail.intent).setup().get();
        // The detail fills in asynchronously, so the test waits for the progress memo before
        // checking status and time.
        waitFor(() -> shownText(d.getWindow().getDecorView()).contains("已联系锁匠，明天上门"));
        assertTrue(shownText(d.getWindow().getDecorView()).contains("进行中"));
        // the progress row's time as text
        assertTrue(shownText(d.getWindow().getDecorView()).contains("2025-12-11 14:00"));
        assertTrue(shownText(d.getWindow().getDecorView()).contains("维修详情"));

        // the cleaning M04 (row 4) opens as such, with its return visit
        list.performItemClick(null, 4, 4);
        Intent clean = shadowOf(repairs).getNextStartedActivityForResult().intent;
        assertEquals("M04", clean.getStringExtra("id"));
        Repair_Detail_Activity c = Robolectric.buildActivity(Repair_Detail_Activity.class, clean).setup().get();
        waitFor(() -> shownText(c.getWindow().getDecorView()).contains("租客满意"));
        // For a cleaning request the detail's title text is 保洁详情 rather than 维修详情.
        assertTrue(shownText(c.getWindow().getDecorView()).contains("保洁详情"));
    }

    @Test
    public void aFilterKeepsOnlyTheMatchingRequests() {
        Main_Activity main = signInToMain();
        // The roleUrl extra gives the list its address directly, so the test skips the home grid.
        Intent intent = new Intent(main, Repair_Main_Activity.class).putExtra("roleUrl", "/maintainController/maintainList.action");
        Repair_Main_Activity repairs = Robolectric.buildActivity(Repair_Main_Activity.class, intent).setup().get();
        ListView list = (ListView) repairs.findViewById(R.id.listview);
        waitFor(() -> rows(list).contains("退房后保洁"));
        // the filter panel: category 状态 (index 1), option 未领取 (index 1)
        ExViewFind find = findPanel(repairs);
        ListView left = (ListView) find.findViewById(R.id.listView);
        ListView right = (ListView) find.findViewById(R.id.listView2);
        // Clicks the view that the adapter builds for position 1, so this relies on getView
        // attaching the click handler to each row it returns.
        left.getAdapter().getView(1, null, left).performClick();
        // The options on the right only appear after a category is picked, so the wait makes sure
        // option 1 exists.
        waitFor(() -> right.getAdapter().getCount() > 1);
        right.getAdapter().getView(1, null, right).performClick();
        // The filtered list is taken as loaded once the cleaning row, which is claimed, has gone.
        waitFor(() -> !rows(list).contains("退房后保洁"));
        String shown = rows(list);
        assertTrue(shown, shown.contains("空调不制冷") && shown.contains("卫生间水龙头漏水"));
        assertFalse(shown, shown.contains("空置房门锁损坏"));
    }

    @Test
    public void aRefreshOrFilterAskedForDuringALoadIsSent() {
        // eight older claimed requests: 12 rows, page 2 holds 旧报修7 and 旧报修8
        for (int i = 1; i <= 8; i++) {
            JsonObject copy = request("M03").deepCopy();
            copy.addProperty("id", "MX" + i);
            copy.addProperty("maintaiinContent", "旧报修" + i);
            copy.addProperty("maintaiinTime", "-" + (20 + i) + "d");
            BackendServer.records().list("maintains").add(copy);
        }
        Main_Activity main = signInToMain();
        Intent intent = new Intent(main, Repair_Main_Activity.class).putExtra("roleUrl", "/maintainController/maintainList.action");
        Repair_Main_Activity repairs = Robolectric.buildActivity(Repair_Main_Activity.class, intent).setup().get();
        ListView list = (ListView) repairs.findViewById(R.id.listview);
        waitFor(() -> rows(list).contains("旧报修6"));
        // The fragment is looked up through the container id so that its loading calls can be made
        // directly.
        Repair_List_Fragment fragment = (Repair_List_Fragment) repairs.getSupportFragmentManager().findFragmentById(R.id.mainCont);
        // a pull down while the pull up's page 2 is on its way (both run before it answers): page 1 is shown
        fragment.onLoadMore();
        fragment.onRefresh();
        // Both calls are issued before either gets an answer; settleRequests then lets them
        // answer. Only page 1 must remain, so a late page 2 must not be appended after the
        // refresh.
        settleRequests();
        String shown = rows(list);
        assertTrue(shown, shown.contains("空调不制冷") && shown.contains("旧报修6"));
        assertFalse(shown, shown.contains("旧报修7"));

        // 状态 / 未领取 picked while the list for 状态 / 已领取 is on its way
        ExViewFind find = findPanel(repairs);
        ListView left = (ListView) find.findViewById(R.id.listView);
        ListView right = (ListView) find.findViewById(R.id.listView2);
        left.getAdapter().getView(1, null, left).performClick();
        waitFor(() -> right.getAdapter().getCount() > 2);
        // Picks option 2 (已领取) and then option 1 (未领取) before any answer arrives, so the later
        // pick must be the one whose rows stay.
        right.getAdapter().getView(2, null, right).performClick();
        right.getAdapter().getView(1, null, right).performClick();
        settleRequests();
        shown = rows(list);
        assertTrue(shown, shown.contains("空调不制冷") && shown.contains("卫生间水龙头漏水"));
        // The 旧报修 copies come from the claimed M03, so like the cleaning row they must not pass
        // the 未领取 filter.
        assertFalse(shown, shown.contains("退房后保洁") || shown.contains("旧报修"));
    }

    private static ExViewFind findPanel(Repair_Main_Activity repairs) {
        try {
            // Reads the activity's private mainCont field (the list fragment) and then the
            // fragment's private viewFind field. Renaming either field fails the test with an
            // AssertionError.
            java.lang.reflect.Field f = Repair_List_Fragment.class.getDeclaredField("viewFind");
            f.setAccessible(true);
            java.lang.reflect.Field c = Repair_Main_Activity.class.getDeclaredField("mainCont");
            c.setAccessible(true);
            return (ExViewFind) f.get(c.get(repairs));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void progressIsSavedAndAMissingTextIsRefused() {
        signIn();
        // The request id M03 is passed under the maintainManId extra, and the later reads of M03
        // confirm that this is the request updated.
        Intent intent = new Intent(RuntimeEnvironmentHolder.app(), AddRepairProgressActivity.class)
                .putExtra("maintainManId", "M03").putExtra("maintainTypeStatus", "maintain");
        AddRepairProgressActivity add = Robolectric.buildActivity(AddRepairProgressActivity.class, intent).setup().get();
        // Save is the Right button inside the header bar.
        View save = add.findViewById(R.id.header).findViewById(R.id.Right);
        // nothing written yet
        save.performClick();
        assertEquals("请填写维修进展", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.progress_edit)).setText("锁芯已更换");
        ((RadioButton) add.findViewById(R.id.doing_rb)).setChecked(true);
        save.performClick();
        waitFor(add::isFinishing);
        // Result code 7 carries a parcelled AddRepairProgressResult back to the detail.
        assertEquals(7, shadowOf(add).getResultCode());
        AddRepairProgressResult result = shadowOf(add).getResultIntent().getParcelableExtra("result");
        assertNotNull(result);
        // M03 gains one endList entry, at index 1 after its existing progress row.
        assertEquals(2, request("M03").getAsJsonArray("endList").size());
        JsonObject row = request("M03").getAsJsonArray("endList").get(1).getAsJsonObject();
        assertEquals("锁芯已更换", Records.str(row, "memoContent"));
        // registerTime is checked only for its yyyy-MM-dd HH:mm shape, since it is the moment of
        // saving.
        assertTrue(Records.str(row, "registerTime"), Records.str(row, "registerTime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void theReturnVisitIsKeptOnTheRequest() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironmentHolder.app(), RePair_Return_Visit_Activity.class)
                .putExtra("maintainManId", "M03").putExtra("eventtype", "");
        RePair_Return_Visit_Activity visit = Robolectric.buildActivity(RePair_Return_Visit_Activity.class, intent).setup().get();
        View save = visit.findViewById(R.id.header).findViewById(R.id.Right);
        // Saving without a result text is refused even though the other fields have defaults.
        save.performClick();
        assertEquals("请填写回访结果", ShadowToast.getTextOfLatestToast());
        ((RadioButton) visit.findViewById(R.id.evaluate2_1)).setChecked(true);
        ((EditText) visit.findViewById(R.id.visit_result)).setText("租客满意");
        save.performClick();
        waitFor(visit::isFinishing);
        // The result intent carries the visit as a JSON string under "visit", which includes the
        // written result and a staff name.
        String json = shadowOf(visit).getResultIntent().getStringExtra("visit");
        assertTrue(json, json.contains("租客满意") && json.contains("张明"));
        // Choosing evaluate2_1 is stored as evaluate2 "很热心" on the request itself, and isVisit is
        // set to "0".
        assertEquals("0", Records.str(request("M03"), "isVisit"));
        assertEquals("很热心", Records.str(request("M03"), "evaluate2"));
    }

    /** The application, for intents made outside an activity. */
    static final class RuntimeEnvironmentHolder {
        /**
         * Returns Robolectric's application, used as the context for intents built before any
         * activity exists.
         */
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
