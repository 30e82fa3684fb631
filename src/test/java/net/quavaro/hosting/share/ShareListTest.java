/*
 * Drives the shared-house (合租) list screen under Robolectric against the in-process backend,
 * checking the row contents, price masking, room tabs, filters and row taps. Each test seeds any
 * extra records through BackendServer.records() before open(), so the list's first request already
 * sees them. open() then signs in so the permissions are loaded, and builds the activity with the
 * roleUrl the home grid passes. Helpers read rows through the ListView adapter, less its header
 * and footer views. They reach the fragment and its filter panel by reflection on private fields,
 * so renaming those fields breaks these tests.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 合租 list as the home grid opens it (extra roleUrl): the houses, the rooms by group, the filter,
 * and a row opening the house's detail.
 */
public class ShareListTest extends BackendTest {

    /** A second shared house of the company, not yet divided into rooms, with its landlord. */
    static void addUndividedHouse() {
        // Adds a cotenant house in company 1001 with decoration 1, and a hosting record whose
        // houseid links to it. No rooms are added, so the row shows it as unassigned. The relative
        // times such as +20d put the landlord term's end 20 days ahead, which the expiring-soon
        // filter test depends on.
        Records db = BackendServer.records();
        db.list("houses").add(JsonParser.parseString("{\"id\":\"SH01\",\"companyid\":\"1001\",\"store\":\"S02\","
                + "\"area\":\"330108\",\"saleType\":\"cotenant\",\"propertyAdrr\":\"滨盛路1号\",\"houseNumber\":\"8-301\","
                + "\"houseDoor\":\"四室一厅\",\"grouping\":\"二组\",\"houseCode\":\"BJ0003\",\"decoration\":\"1\"}").getAsJsonObject());
        db.list("hostings").add(JsonParser.parseString("{\"housingId\":\"SHS01\",\"companyid\":\"1001\",\"houseid\":\"SH01\","
                + "\"houseName\":\"钱丽\",\"housingPhone\":\"13700000005\",\"hostingCreatetime\":\"-10d\",\"hostingEndtime\":\"+20d\","
                + "\"singningTime\":\"-11d\",\"limitYear\":\"1年\",\"joePrice\":\"5200\",\"hostingDepositMoney\":\"5200\"}").getAsJsonObject());
    }

    /** Grants the seeded role a permission (menu URL). */
    static void grant(String id, String menuUrl) {
        // Creates a permission record whose menuUrl is the one the screen checks, then appends its
        // id to role R01's permission array. Call it before signIn() so the permission load picks
        // it up.
        Records db = BackendServer.records();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("menuName", id);
        p.addProperty("menuUrl", menuUrl);
        p.addProperty("updatetime", "2024-03-01 09:00:00");
        db.list("permissions").add(p);
        db.find("roles", "roleid", "R01").getAsJsonArray("permissions").add(id);
    }

    /** Signs in and loads the permissions as the login screen does. */
    static void signIn() {
        storeSignedInUser();
        // loginGetcode runs the permission load the login screen runs, and waitFor polls its ready
        // flag, so permissions are in place before any screen opens.
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    private static Share_List_Activity open() {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("roleUrl", "/cotenantHousingController/housingList.action");
        Share_List_Activity screen = Robolectric.buildActivity(Share_List_Activity.class, intent).setup().get();
        // Gives the first backend round trip and list layout 100 ms of frames; callers still wait
        // for the row count they expect.
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    private static ListView list(Share_List_Activity screen) {
        return (ListView) screen.findViewById(R.id.listview);
    }

    /** Data rows (the list's pull header and load-more footer aside). */
    private static int rows(Share_List_Activity screen) {
        ListView lv = list(screen);
        // With no adapter yet the count is 0, so waitFor can poll before the first answer.
        // Otherwise the adapter count includes the pull header and load-more footer. For example,
        // 4 adapter items with 1 header and 1 footer give 2 rows.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static String row(Share_List_Activity screen, int i) {
        ListView lv = list(screen);
        // Shifts i by the header count because adapter positions include the header. Passing null
        // as convertView builds a fresh row view for reading.
        return shownText(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv));
    }

    private static Share_List_Fragment fragment(Share_List_Activity screen) {
        try {
            // The activity keeps its list fragment in a private field named fragment; a missing
            // field surfaces as an AssertionError.
            Field f = Share_List_Activity.class.getDeclaredField("fragment");
            f.setAccessible(true);
            return (Share_List_Fragment) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks, in the filter, option `option` of group `group` (both as the filter lists them). */
    private static void filter(Share_List_Activity screen, int group, int option) {
        try {
            // The filter panel sits in the fragment's private viewFind field. Its first ListView
            // lists the filter groups and the second lists the options of the group just clicked,
            // so the group click must come first.
            Field f = Share_List_Fragment.class.getDeclaredField("viewFind");
            f.setAccessible(true);
            ExViewFind find = (ExViewFind) f.get(fragment(screen));
            ListView groups = (ListView) find.findViewById(R.id.listView);
            // In these tests group 0 is remaining-room status, 1 steward, 2 decoration status and
            // 3 expiring soon. Option 0 of each is 不限.
            groups.getAdapter().getView(group, null, groups).performClick();
            ListView options = (ListView) find.findViewById(R.id.listView2);
            options.getAdapter().getView(option, null, options).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theHousesShowTheirRoomsLeftAndARowOpensTheDetail() {
        addUndividedHouse();
        // Without this show-phone permission the price is masked; the next test checks that case.
        grant("PS01", "/CotenantsController/showphone.action");
        Share_List_Activity screen = open();
        // Two rows: the seeded H03 and the added SH01.
        waitFor(() -> rows(screen) == 2);
        String h03 = row(screen, 0);
        assertTrue(h03, h03.contains("古墩路66号 2-602"));
        assertTrue(h03.contains("西湖店"));
        assertTrue(h03.contains("3900"));
        // H03 has three rooms, two of them not let; the room-tab test shows the same split.
        assertTrue(h03.contains("共3"));
        assertTrue(h03.contains("【未租2】"));
        assertTrue(h03.contains("管家:王芳"));
        assertTrue(h03.contains("装修完成"));
        String sh01 = row(screen, 1);
        assertTrue(sh01, sh01.contains("【未分配】"));
        assertTrue(sh01.contains("无管家"));
        assertTrue(sh01.contains("装修中"));
        // SH01's term ends 20 days ahead, which the row flags, and its decoration value 1 shows as
        // in progress.
        assertTrue(sh01.contains("即将到期"));

        ListView lv = list(screen);
        // performItemClick takes the adapter position, so the first data row sits at the header
        // count; it is passed as both position and id.
        int at = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Share_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H03", detail.getStringExtra("houseId"));

        screen.findViewById(R.id.addbtn).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(Share_Add_Edit_Activity.class.getName(), add.getComponent().getClassName());
        // The add screen gets isEdit as the string "false", not as a boolean extra.
        assertEquals("false", add.getStringExtra("isEdit"));
    }

    @Test
    public void theHousePriceIsMaskedWithoutThePermission() {
        // No grant and no second house, so the single H03 row shows *** in place of its price.
        Share_List_Activity screen = open();
        waitFor(() -> rows(screen) == 1);
        assertTrue(row(screen, 0).contains("***"));
        assertFalse(row(screen, 0).contains("3900"));
    }

    @Test
    public void eachRoomGroupListsItsRooms() {
        Share_List_Activity screen = open();
        waitFor(() -> rows(screen) == 1);
        screen.findViewById(R.id.tab_forrent).performClick();
        // A tab click changes the fragment's statusParam and reloads. Waiting on both the
        // parameter and the count keeps rows left over from the previous tab from passing the
        // check.
        waitFor(() -> "forrent".equals(fragment(screen).statusParam) && rows(screen) == 2);
        String b = row(screen, 0);
        assertTrue(b, b.contains("古墩路66号 2-602-B"));
        assertTrue(b.contains("无独卫"));
        assertTrue(b.contains("1阳台"));
        assertTrue(b.contains("14m²"));
        assertTrue(b.contains("1600元"));
        assertTrue(b.contains("空置:55天"));
        String c = row(screen, 1);
        assertTrue(c, c.contains("2-602-C"));
        assertTrue(c.contains("无阳台"));
        assertTrue(c.contains("空置:12天"));

        screen.findViewById(R.id.tab_rentout).performClick();
        waitFor(() -> "rentout".equals(fragment(screen).statusParam) && rows(screen) == 1);
        String a = row(screen, 0);
        assertTrue(a, a.contains("2-602-A"));
        assertTrue(a.contains("租价："));
        assertTrue(a.contains("1800元"));
        assertTrue(a.contains("1独卫"));

        // The reset keeps an earlier toast from matching. The stop tab has no rooms, so the list
        // empties and the empty-data toast shows.
        ShadowToast.reset();
        screen.findViewById(R.id.tab_stop).performClick();
        waitFor(() -> "还没有您的数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(screen));
    }

    @Test
    public void theFilterNarrowsTheHouses() {
        addUndividedHouse();
        Share_List_Activity screen = open();
        waitFor(() -> rows(screen) == 2);
        // 余量状态 → 已租完: neither has every room let
        ShadowToast.reset();
        filter(screen, 0, 2);
        waitFor(() -> "还没有您的数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(screen));
        // 余量状态 → 不限, then 装修状态 → 已装完: only H03
        filter(screen, 0, 0);
        // Each pick reloads the list, so the test waits for the new count before picking again.
        waitFor(() -> rows(screen) == 2);
        filter(screen, 2, 1);
        waitFor(() -> rows(screen) == 1);
        assertTrue(row(screen, 0).contains("2-602"));
        // 即将到期 → 3天内: SH01's landlord term ends in 20 days, H03's in 60
        filter(screen, 2, 0);
        waitFor(() -> rows(screen) == 2);
        filter(screen, 3, 1);
        // Neither term ends within three days, so no row is left.
        waitFor(() -> rows(screen) == 0);
        filter(screen, 3, 0);
        waitFor(() -> rows(screen) == 2);
    }

    @Test
    public void theStewardsComeFromTheServerAndPickTheirHouses() {
        addUndividedHouse();
        Share_List_Activity screen = open();
        waitFor(() -> rows(screen) == 2);
        try {
            Field f = Share_List_Fragment.class.getDeclaredField("viewFind");
            f.setAccessible(true);
            ExViewFind find = (ExViewFind) f.get(fragment(screen));
            ListView groups = (ListView) find.findViewById(R.id.listView);
            // Opening the steward group asks the server for staff, so the options adapter is
            // polled until it holds six entries.
            groups.getAdapter().getView(1, null, groups).performClick();
            ListView options = (ListView) find.findViewById(R.id.listView2);
            // 不限 and the company's five staff
            waitFor(() -> options.getAdapter().getCount() == 6);
            assertEquals("王芳", ((TextView) options.getAdapter().getView(3, null, options)).getText().toString());
            // Picking the steward at option 3 leaves only the house that steward manages.
            options.getAdapter().getView(3, null, options).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> rows(screen) == 1);
        assertTrue(row(screen, 0).contains("管家:王芳"));
    }
}
