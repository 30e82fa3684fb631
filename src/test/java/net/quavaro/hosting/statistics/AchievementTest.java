/*
 * Tests that drive the achievement tab of the statistics home and the screens it opens, checking
 * each screen by the Intent extras it was started with and by the text it then shows. The extras
 * helper builds the expected map that opened compares against. One test opens the year-rent table
 * from the tab, and another opens today's renewal list. The last starts the today list on its own
 * to check what an empty day shows.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static net.quavaro.hosting.MainHubTest.opened;
import static net.quavaro.hosting.MainHubTest.tap;
import static net.quavaro.hosting.statistics.StatisticsHomeTest.openStatistics;
import static net.quavaro.hosting.statistics.StatisticsHomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The achievement tab's tables and today lists. */
public class AchievementTest extends BackendTest {

    /**
     * Pairs alternating arguments into a map, so extras("type", "3", "pageType", "houting") gives
     * {type=3, pageType=houting}. A repeated key keeps its last value. An odd argument count makes
     * the last key read past the end of the array and throw.
     */
    private static Map<String, String> extras(String... pairs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @Test
    public void aTotalOpensItsTableWithAStoreRowPerStoreAndTheSumRow() {
        Statistics_Total_Activity home = openStatistics();
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Rent_Achievement_Fragment);
        View achievement = shown(home).getView();
        // The tap goes to the parent of the year-rent figure's view, not to the figure itself.
        tap((View) achievement.findViewById(R.id.achievement_yearrent).getParent());
        // The table must have been started with type yearrent and with a saletype key among its
        // extras.
        Activity table = opened(home, Activity_AchievementDetail.class, -1, extras("type", "yearrent", "saletype", ""));
        LinearLayout stores = (LinearLayout) table.findViewById(R.id.scroll_key_ll);
        // one row per store, then the sum row
        waitFor(() -> shownText(stores).contains("西湖店") && shownText(stores).contains("滨江店")
                && shownText(stores).contains("合计"));
        assertTrue(shownText(table.findViewById(R.id.title)).contains("近1年出房业绩"));
    }

    @Test
    public void theRenewalTodayListShowsTodaysRenewals() {
        Statistics_Total_Activity home = openStatistics();
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Rent_Achievement_Fragment);
        tap(shown(home).getView().findViewById(R.id.achievement_today3));
        // Today entry 3 must start the list with the page name, type "3" and pageType houting.
        Activity today = opened(home, Activity_Achievement_GetToday.class, -1,
                extras("activityName", "今日续约", "type", "3", "pageType", "houting"));
        RecyclerView list = (RecyclerView) today.findViewById(R.id.swipe_target);
        // Two renewals are expected, and the next wait checks both tenants' names in the window.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        waitFor(() -> shownText(today.getWindow().getDecorView()).contains("陈伟")
                && shownText(today.getWindow().getDecorView()).contains("刘洋"));
    }

    @Test
    public void aTodayListWithNothingTodaySaysSo() {
        // Here the list is built directly from an Intent, not from the tab, so the signed-in user
        // has to be stored first.
        storeSignedInUser();
        Intent intent = new Intent().putExtra("activityName", "今日新出房").putExtra("type", "0").putExtra("pageType", "focus");
        intent.setClassName("net.quavaro.hosting", Activity_Achievement_GetToday.class.getName());
        // The toast record is cleared before setup, so the next check sees only toasts from this
        // screen's own load.
        ShadowToast.reset();
        Activity today = Robolectric.buildActivity(Activity_Achievement_GetToday.class, intent).setup().get();
        waitFor(() -> "还没有您的数据！".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing for today, the adapter is also left with zero items.
        assertEquals(0, ((RecyclerView) today.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }
}
