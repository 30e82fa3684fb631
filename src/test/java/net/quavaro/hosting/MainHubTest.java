/*
 * Drives the hub screen the way a user reaches it. `signInToMain` signs in through the login
 * screen, builds the hub from the intent that login started, and waits until the home page has its
 * counters and a fully laid-out grid. `revoke` trims the role's permissions, and must run before
 * `signInToMain`, because the hub's checks follow what was granted at sign-in. `tap`, `cell` and
 * `opened` are used in that order to press an entry and then check and open the screen it started.
 * The tests cover the bottom tabs, the field-work badge, and the path from each grid entry to its
 * screen or refusal.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.quavaro.hosting.appservice.Fragment_Service;
import net.quavaro.hosting.centralized.Cen_List_Activity;
import net.quavaro.hosting.clock.Clock_Main_Activity;
import net.quavaro.hosting.common.custom.BadgeView;
import net.quavaro.hosting.finance.Finance_Main_Activity;
import net.quavaro.hosting.goout.Goout_Sign_List_Activity;
import net.quavaro.hosting.goout.Goout_Sign_List_Fragment;
import net.quavaro.hosting.home.ApprovedMainActivity;
import net.quavaro.hosting.home.Home_Fragment;
import net.quavaro.hosting.repair.Repair_Main_Activity;
import net.quavaro.hosting.reserve.Reserve_List_Activity;
import net.quavaro.hosting.setting.Setting_Main_Fragment;
import net.quavaro.hosting.share.Share_List_Activity;
import net.quavaro.hosting.task.Task_List_Activity;
import net.quavaro.hosting.total.Contacts_List_Fragment;
import net.quavaro.hosting.weixin.Weixin_Mian_Activity;
import net.quavaro.hosting.whole.Whole_List_Activity;
import net.quavaro.hosting.workdialog.ActivityWorkDiaryMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main_Activity, the hub the sign-in leads to: its bottom tabs and the home grid's entries. */
public class MainHubTest extends BackendTest {

    /**
     * The `menuUrl` of the permission the field-work tab depends on. `revoke` resolves it to a
     * permission id through the permissions records.
     */
    private static final String ALL_FIELD_WORK = "/goOutManageController/findAllOutPerson.action";
    /**
     * The ARGB text colour the code expects on whichever bottom tab is selected. Unselected tabs
     * are expected to differ from it.
     */
    private static final int HIGHLIGHT = 0xFF158DFB;

    /**
     * Signs the seeded account in through the login screen, as the app starts, and opens the hub
     * that it leads to; returns once the home tab has its menu and counters. The company's
     * picture notice is taken away first: it would cover the hub (its own tests show it).
     */
    public static Main_Activity signInToMain() {
        // Puts an empty `photoNotices` list into the backend data before sign-in, so the hub has
        // no notice to show.
        BackendServer.records().data().add("photoNotices", new JsonArray());
        // a screen missing from the manifest cannot be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // `setup()` runs the activity through create, start and resume, so the fields it finds
        // below are already inflated.
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_usrname)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        // The click sends the sign-in to the backend and the answer comes later. Waiting for the
        // login screen to finish is the signal that the sign-in succeeded.
        login.findViewById(R.id.login_submit_btn).performClick();
        waitFor(login::isFinishing);
        // Robolectric only records the started intent and does not launch it. The hub is therefore
        // built by hand from that same intent, so it sees whatever extras login put in it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class, next).setup().get();
        // `isshow` only becomes non-null once the home counters have arrived. Both conditions are
        // needed before tests read the badge, the tip view or the grid cells.
        waitFor(() -> ((Home_Fragment) page(main)).isshow != null && gridLaidOut(main));
        // Drops anything the hub started while loading, so `opened` and the `assertNull` checks
        // only see starts caused by a later tap.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** True once the home grid shows every menu entry that it holds. */
    private static boolean gridLaidOut(Main_Activity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.scrollMainCont);
        // True only when there is one child per adapter item, no adapter change still waiting, and
        // no layout request pending. A grid in mid-update therefore reads as not ready.
        return grid.getChildCount() > 0 && grid.getChildCount() == grid.getAdapter().getItemCount()
                && !grid.hasPendingAdapterUpdates() && !grid.isLayoutRequested();
    }

    /** Takes permissions away from the seeded account's role before it signs in. */
    public static void revoke(String... menuUrls) {
        Records db = BackendServer.records();
        // The seeded account's role is R01. Its `permissions` is a live array of permission ids,
        // so removing from it changes the backend data directly.
        JsonArray granted = db.find("roles", "roleid", "R01").getAsJsonArray("permissions");
        for (String url : menuUrls) {
            // Each URL is mapped to its permission's id, and that id is removed by value.
            // `JsonArray.remove` drops the first equal element and leaves the array unchanged when
            // the id is not present.
            granted.remove(new JsonPrimitive(Records.str(db.find("permissions", "menuUrl", url), "id")));
        }
    }

    /** The page shown in the hub's content area. */
    public static Fragment page(Main_Activity main) {
        // The hub swaps its pages into the `mainCont` container, so the fragment found there is
        // the page currently showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainCont);
    }

    /** Taps a view and lets the screen answer. */
    public static void tap(View view) {
        // Clears earlier toasts, so that `getTextOfLatestToast` after this tap can only return a
        // toast this tap produced.
        ShadowToast.reset();
        // `performClick` returns false when the view has no click listener, so tapping a dead view
        // fails here instead of passing silently.
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    /**
     * The screen that the last tap started: its class, extras and request code are checked, then
     * it is opened and must show itself.
     */
    public static Activity opened(Activity from, Class<? extends Activity> screen, int requestCode, Map<String, String> extras) {
        // Takes the next recorded start off the queue, or null if nothing was started. A plain
        // `startActivity` is recorded with request code -1.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(screen.getSimpleName() + " not started", started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(screen.getSimpleName(), requestCode, started.requestCode);
        // Every extra is compared as its `String.valueOf` text. An intent without a bundle becomes
        // an empty map, so `extras()` with no pairs matches it.
        Bundle got = started.intent.getExtras();
        Map<String, String> gotMap = new HashMap<>();
        if (got != null) {
            for (String key : got.keySet()) {
                gotMap.put(key, String.valueOf(got.get(key)));
            }
        }
        assertEquals(screen.getSimpleName(), extras, gotMap);
        // Opens the screen with the very intent that was started, so it receives the checked
        // extras.
        Activity shown = Robolectric.buildActivity(screen, started.intent).setup().get();
        waitFor(() -> true);
        assertFalse(screen.getSimpleName() + " closed itself", shown.isFinishing());
        // A screen that finishes during setup, or whose window shows no text, counts as not
        // opened.
        assertFalse(screen.getSimpleName() + " shows nothing", shownText(shown.getWindow().getDecorView()).isEmpty());
        return shown;
    }

    /**
     * Reads the arguments as key/value pairs: for example, ("roleUrl", u, "num", "0") gives two
     * entries. An odd number of arguments throws on the last key.
     */
    private static Map<String, String> extras(String... pairs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static TextView tab(Main_Activity main, int id) {
        // The lookup is limited to the bottom bar, so a view with the same id elsewhere on the
        // screen is never returned.
        return (TextView) main.findViewById(R.id.bottomBar).findViewById(id);
    }

    /** The count bubble hung on the field-work tab, or null while there is none. */
    private static BadgeView fieldWorkBadge(Main_Activity main) {
        // The badge is attached as a sibling of the tab text in the same parent. The first
        // `BadgeView` child of that parent is the one returned.
        ViewGroup holder = (ViewGroup) tab(main, R.id.m2Txt).getParent();
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) holder.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void everyBottomTabShowsItsPage() {
        Main_Activity main = signInToMain();
        assertTrue(page(main) instanceof Home_Fragment);
        // Right after sign-in, the home tab is the selected one.
        assertEquals(HIGHLIGHT, tab(main, R.id.m1Txt).getCurrentTextColor());
        // the field-work tab carries the count of field work waiting for review (one seeded)
        BadgeView badge = fieldWorkBadge(main);
        // One seeded field-work record is waiting for review, so the badge is expected to be
        // visible and show 1.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        tap(tab(main, R.id.m2Txt));
        assertTrue(page(main) instanceof Goout_Sign_List_Fragment);
        // Each tab's page is checked both by its fragment class and by its title text.
        assertTrue(shownText(page(main).getView()).contains("外勤"));
        assertEquals(HIGHLIGHT, tab(main, R.id.m2Txt).getCurrentTextColor());

        tap(tab(main, R.id.m4Txt));
        assertTrue(page(main) instanceof Contacts_List_Fragment);
        // the company's staff from the stand-in
        waitFor(() -> shownText(page(main).getView()).contains("李娜"));
        assertTrue(shownText(page(main).getView()).contains("通讯录"));

        tap(tab(main, R.id.m5Txt));
        assertTrue(page(main) instanceof Fragment_Service);
        assertTrue(shownText(page(main).getView()).contains("服务"));

        tap(tab(main, R.id.m6Txt));
        assertTrue(page(main) instanceof Setting_Main_Fragment);
        assertTrue(shownText(page(main).getView()).contains("设置"));
        assertEquals(HIGHLIGHT, tab(main, R.id.m6Txt).getCurrentTextColor());

        tap(tab(main, R.id.m1Txt));
        assertTrue(page(main) instanceof Home_Fragment);
        // Returning to home must show the signed-in user's data again, not an empty page.
        assertTrue(shownText(page(main).getView()).contains("张明"));
        assertEquals(HIGHLIGHT, tab(main, R.id.m1Txt).getCurrentTextColor());
    }

    @Test
    public void fieldWorkTabNeedsItsPermissionAndItsBadgeHidesWhenNothingWaits() {
        // Both changes are made before sign-in. Setting G01, the one seeded field-work record, to
        // status "1" leaves nothing waiting for review.
        revoke(ALL_FIELD_WORK);
        BackendServer.records().find("goouts", "id", "G01").addProperty("status", "1");
        Main_Activity main = signInToMain();
        // With nothing waiting, the badge is still attached but hidden, so `fieldWorkBadge` is
        // non-null and reports `GONE`.
        assertEquals(View.GONE, fieldWorkBadge(main).getVisibility());

        tap(tab(main, R.id.m2Txt));
        // A refused tab shows a toast and changes neither the page nor the highlighted tab.
        assertEquals("您无权限", ShadowToast.getTextOfLatestToast());
        assertTrue(page(main) instanceof Home_Fragment);
        assertEquals(HIGHLIGHT, tab(main, R.id.m1Txt).getCurrentTextColor());
    }

    /** The grid cell of the entry with that menu id. */
    private static View cell(Main_Activity main, String id) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.scrollMainCont);
        waitFor(() -> gridLaidOut(main));
        // An entry's index in `App.logoArr` is used as its adapter position, which assumes the
        // grid lists `logoArr` in the same order.
        for (int i = 0; i < App.getInstance().logoArr.size(); i++) {
            if (App.getInstance().logoArr.get(i).getId().equals(id)) {
                RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
                // `findViewHolderForAdapterPosition` gives null for a position with no laid-out
                // view, such as a cell scrolled out of sight.
                assertNotNull("cell " + id + " not laid out", holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no grid entry " + id);
    }

    /** The stand-in's menu entries for the app (appurl "true"), in their order. */
    private static List<JsonObject> appMenu() {
        List<JsonObject> menus = new ArrayList<>();
        // Only company 1001's menus whose `appurl` is the string "true" belong in the app grid.
        for (JsonObject m : BackendServer.records().where("menus", "companyid", "1001")) {
            if ("true".equals(Records.str(m, "appurl"))) {
                menus.add(m);
            }
        }
        // The entries are sorted by ascending numeric `sort`, the order the grid is expected to
        // show. An entry without `sort` makes `getAsInt` throw.
        Collections.sort(menus, (a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        return menus;
    }

    @Test
    public void theHomeGridShowsTheMenuAndEveryEntryOpensItsScreen() {
        // an entry the app has no screen for
        BackendServer.records().find("menus", "id", "Menu_201601050001").addProperty("appurl", "true");
        Main_Activity main = signInToMain();

        List<JsonObject> menus = appMenu();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.scrollMainCont);
        // The grid must hold exactly the filtered menus: no more, no fewer.
        assertEquals(menus.size(), grid.getAdapter().getItemCount());
        for (int i = 0; i < menus.size(); i++) {
            TextView title = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.adapterMainTextView);
            assertEquals(Records.str(menus.get(i), "menuName"), title.getText().toString());
        }
        // 任务管理 carries the count of the user's unread tasks
        int unread = 0;
        // The expected count is the number of U001's tasks whose `readstatus` is "0". With two
        // such tasks, the tip should read 未读2条.
        for (JsonObject t : BackendServer.records().where("tasks", "touserid", "U001")) {
            unread += "0".equals(Records.str(t, "readstatus")) ? 1 : 0;
        }
        TextView tip = (TextView) cell(main, "Menu_201504290000").findViewById(R.id.tipView);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("未读" + unread + "条", tip.getText().toString());

        // Every grid entry is tapped in menu order. The request code -1 in the expected results
        // means the screen was started with a plain `startActivity`.
        for (JsonObject m : menus) {
            String id = Records.str(m, "id");
            String roleUrl = Records.str(m, "menuUrl");
            tap(cell(main, id));
            switch (id) {
                case "201501200000":
                    opened(main, Whole_List_Activity.class, -1, extras("roleUrl", roleUrl));
                    break;
                case "Menu_201502270001":
                    opened(main, Share_List_Activity.class, -1, extras("roleUrl", roleUrl));
                    break;
                case "Menu_20160413174517JZbEkdz":
                    opened(main, Cen_List_Activity.class, 0, extras("roleUrl", roleUrl));
                    break;
                case "Menu_201503070001":
                    // isshow: the role's setting, from the home counters
                    opened(main, Finance_Main_Activity.class, -1, extras("roleUrl", roleUrl, "isshow", "1"));
                    break;
                case "Menu_201506150000":
                    opened(main, Repair_Main_Activity.class, -1, extras("roleUrl", roleUrl));
                    break;
                case "Menu_201504290000":
                    opened(main, Task_List_Activity.class, 7, extras("roleUrl", roleUrl));
                    break;
                case "201502050002":
                    // The field-work list is the one entry started without any extras.
                    opened(main, Goout_Sign_List_Activity.class, 0, extras());
                    break;
                case "Menu_201506290001":
                    opened(main, Weixin_Mian_Activity.class, 0, extras("roleUrl", roleUrl));
                    break;
                case "201502050005":
                    opened(main, Reserve_List_Activity.class, 0, extras("roleUrl", roleUrl));
                    break;
                case "Menu_20160812181915JxHmh5s":
                    opened(main, Clock_Main_Activity.class, -1, extras("roleUrl", roleUrl));
                    break;
                case "Menu_201502150001":
                    opened(main, ApprovedMainActivity.class, 1108, extras("roleUrl", roleUrl, "num", "0"));
                    break;
                case "Menu_log":
                    opened(main, ActivityWorkDiaryMain.class, 1108, extras());
                    break;
                case "201501240004":
                case "Menu_201601050001":
                    // Entries without a screen must show the not-built toast and start nothing.
                    assertEquals(id, "功能制作中。。", ShadowToast.getTextOfLatestToast());
                    assertNull(id, shadowOf(main).getNextStartedActivityForResult());
                    break;
                default:
                    // An entry this switch does not know fails the test, so every new menu entry
                    // needs its own expected screen here.
                    throw new AssertionError("menu entry not in this test: " + id);
            }
        }
    }

    @Test
    public void withoutTheirPermissionsTheGridEntriesAreRefused() {
        List<String> urls = new ArrayList<>();
        for (JsonObject m : appMenu()) {
            urls.add(Records.str(m, "menuUrl"));
        }
        // Removes the permission behind every app grid entry before sign-in.
        revoke(urls.toArray(new String[0]));
        Main_Activity main = signInToMain();

        // The grid still lists all entries without their permissions; each tap is expected to be
        // refused with a toast instead.
        for (JsonObject m : appMenu()) {
            String id = Records.str(m, "id");
            tap(cell(main, id));
            if (id.equals("Menu_log")) {
                // the work log is opened without a check
                assertEquals(ActivityWorkDiaryMain.class.getName(),
                        shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
            } else {
                // Refusal means both the toast and no started screen.
                assertEquals(id, "您无此权限！", ShadowToast.getTextOfLatestToast());
                assertNull(id, shadowOf(main).getNextStartedActivityForResult());
            }
        }
    }
}
