/*
 * Drives the whole-let housing list screen under Robolectric against the records held by
 * BackendServer. open() stores a signed-in user and builds the activity with the list's roleUrl
 * extra, list() finds the ListView by swipe_target, and rows() renders every adapter row into one
 * '|'-joined string so that order and content can be checked together. The list fills only after
 * its request answers, so each test waits with waitFor for the adapter count to change before
 * asserting.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import java.time.Duration;

import static net.quavaro.hosting.MainHubTest.signInToMain;
import static net.quavaro.hosting.MainHubTest.tap;
import static net.quavaro.hosting.repair.RepairTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 整租 list (Whole_List_Activity, opened from the home grid with the entry's roleUrl). */
public class WholeListTest extends BackendTest {

    private Whole_List_Activity open() {
        // The user is stored before buildActivity so it is already in place when setup() drives
        // the activity through create, start and resume.
        storeSignedInUser();
        Intent intent = new Intent().putExtra("roleUrl", "/housingController/housingList.action");
        Whole_List_Activity screen = Robolectric.buildActivity(Whole_List_Activity.class, intent).setup().get();
        return screen;
    }

    private static ListView list(Whole_List_Activity screen) {
        return (ListView) screen.findViewById(R.id.swipe_target);
    }

    /**
     * getView(i, null, lv) with a null convertView inflates a fresh row for each position, so the
     * text comes from the adapter and not from rows on screen; an empty list yields "".
     */
    private static String rows(Whole_List_Activity screen) {
        ListView lv = list(screen);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(shownText(lv.getAdapter().getView(i, null, lv))).append('|');
        }
        return sb.toString();
    }

    @Test
    public void theHomeGridEntryListsTheWholeLetHousesAndARowOpensOne() {
        Main_Activity main = signInToMain();
        tap(cell(main, "201501200000"));
        // The hub opens the list with startActivityForResult, so the intent is read with
        // getNextStartedActivityForResult; the list below is then built from that same intent,
        // which proves the roleUrl extra really reaches it.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Whole_List_Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("/housingController/housingList.action", started.intent.getStringExtra("roleUrl"));
        Whole_List_Activity screen = Robolectric.buildActivity(Whole_List_Activity.class, started.intent).setup().get();
        waitFor(() -> list(screen).getAdapter().getCount() == 2);
        String rows = rows(screen);
        // the whole-let houses only (no shared flat or apartment), newest hosting first
        assertTrue(rows, rows.startsWith("江南大道500号 5-1102"));
        assertTrue(rows, rows.contains("空置18天"));
        assertTrue(rows, rows.contains("文三路88号 3-201\n西湖店  租金:4500元\n已租"));

        // Position 1 is the second row, the house that the rented filter in the next test also
        // keeps, so its intent carries a tenant id as well as the house id.
        list(screen).performItemClick(null, 1, 1);
        Intent row = shadowOf(screen).getNextStartedActivity();
        assertEquals(Whole_Detail_Activity.class.getName(), row.getComponent().getClassName());
        Bundle extras = row.getExtras();
        assertEquals("H01", extras.getString("houseId"));
        assertEquals("TN01", extras.getString("tenantsId"));
        assertEquals("no", extras.getString("isChange"));
    }

    @Test
    public void searchAndStateNarrowTheList() {
        Whole_List_Activity screen = open();
        waitFor(() -> list(screen).getAdapter().getCount() == 2);

        ((RadioButton) screen.findViewById(R.id.whole_list_rented)).setChecked(true);
        // Checking the rented button re-queries the list, and the count drops from 2 to 1.
        waitFor(() -> list(screen).getAdapter().getCount() == 1);
        assertTrue(rows(screen).startsWith("文三路88号"));

        ((RadioButton) screen.findViewById(R.id.whole_list_all)).setChecked(true);
        // the whole list's answer first, so that it can't land after the search's
        waitFor(() -> list(screen).getAdapter().getCount() == 2);
        ((EditText) screen.findViewById(R.id.whole_list_search)).setText("江南");
        screen.findViewById(R.id.whole_list_search_btn).performClick();
        // Both the count and the first row are tested, so that only the search's own answer ends
        // the wait.
        waitFor(() -> list(screen).getAdapter().getCount() == 1 && rows(screen).startsWith("江南"));

        ((EditText) screen.findViewById(R.id.whole_list_search)).setText("没有这个地址");
        screen.findViewById(R.id.whole_list_search_btn).performClick();
        // A search with no match empties the adapter to 0 and raises the no-data toast.
        waitFor(() -> list(screen).getAdapter().getCount() == 0);
        assertEquals("还没有您的数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMoreAddsTheNextPageAndStopsAtTheLast() {
        // eleven more whole-let houses: two pages of ten
        for (int i = 1; i <= 11; i++) {
            JsonObject h = new JsonObject();
            // The ids TWL1 to TWL11 keep these records apart from the fixture houses; they are
            // added before open() so that the first request already sees them.
            h.addProperty("id", "TWL" + i);
            h.addProperty("companyid", "1001");
            h.addProperty("store", "S01");
            h.addProperty("saleType", "housing");
            h.addProperty("propertyAdrr", "测试路" + i + "号");
            BackendServer.records().list("houses").add(h);
        }
        Whole_List_Activity screen = open();
        // The two fixture houses plus these eleven make 13, so the first page holds 10.
        waitFor(() -> list(screen).getAdapter().getCount() == 10);
        screen.onLoadMore();
        // The second page brings the remaining 3, appended to the first 10 rather than replacing
        // them.
        waitFor(() -> list(screen).getAdapter().getCount() == 13);
        screen.onLoadMore();
        // A third load-more brings nothing and leaves no count change to wait for, so a fixed 100
        // ms of frames lets the request finish before the toast and the unchanged count of 13 are
        // checked.
        runFrames(Duration.ofMillis(100));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, list(screen).getAdapter().getCount());
        // a refresh starts over at the first page
        screen.onRefresh();
        // onRefresh goes back to page one, so the count falls from 13 to 10.
        waitFor(() -> list(screen).getAdapter().getCount() == 10);
    }
}
