/*
 * Tests the statistics home and its four tabs, reached from the main screen's home tab.
 * openStatistics and shown are also used by the other tests in this package: the first opens the
 * home through the 经营统计 button, and the second returns the fragment in the content container,
 * which is how a test tells which tab is showing. entries reads a chart's data set by reflection.
 * The tests switch tabs with total0, total2 and total3, add backend records before opening when
 * they need more data, and in one case leave a tab before its figures arrive.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

import static net.quavaro.hosting.MainHubTest.opened;
import static net.quavaro.hosting.MainHubTest.page;
import static net.quavaro.hosting.MainHubTest.signInToMain;
import static net.quavaro.hosting.MainHubTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 经营统计 from the home tab: the achievement, vacancy, finance and global tabs. */
public class StatisticsHomeTest extends BackendTest {

    /** The home tab's 经营统计 button opens the statistics home on its achievement tab. */
    static Statistics_Total_Activity openStatistics() {
        Main_Activity main = signInToMain();
        tap(page(main).getView().findViewById(R.id.read));
        // Passing an empty map means the statistics home is expected to be started with no extras.
        return (Statistics_Total_Activity) opened(main, Statistics_Total_Activity.class, -1, Collections.<String, String>emptyMap());
    }

    static Fragment shown(Statistics_Total_Activity home) {
        // The fragment now held in mainCont is the tab on screen, so tests compare its class or
        // instance to know which tab is showing.
        return home.getSupportFragmentManager().findFragmentById(R.id.mainCont);
    }

    /** The entries a chart was given (the chart stand-in keeps them). */
    static List<?> entries(Chart<?> chart, int set) throws Exception {
        // set picks the data set by index; its entries are then read from DataSet's declared field
        // values, opened with setAccessible.
        Object dataSet = ((ChartData<?>) chart.getData()).getDataSetByIndex(set);
        Field values = DataSet.class.getDeclaredField("values");
        values.setAccessible(true);
        return (List<?>) values.get(dataSet);
    }

    @Test
    public void theFourTabsShowTheirFigures() throws Exception {
        Statistics_Total_Activity home = openStatistics();
        // 业绩: the four totals come from the achievement tables
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Rent_Achievement_Fragment);
        View achievement = shown(home).getView();
        // The tab counts as loaded once the year-rent figure reads anything other than "0".
        waitFor(() -> !"0".equals(((TextView) achievement.findViewById(R.id.achievement_yearrent)).getText().toString()));

        // total0 is the vacancy tab, total2 finance and total3 global. Each tap is followed by a
        // wait for that fragment class.
        tap(home.findViewById(R.id.total0));
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Vacancy_Fragment);
        PieChart vacancy = (PieChart) shown(home).getView().findViewById(R.id.vacancy_vacancyroundtable_pieChart);
        waitFor(() -> vacancy.getData() != null);
        // The vacancy pie's first data set must hold six entries.
        assertEquals(6, entries(vacancy, 0).size());

        tap(home.findViewById(R.id.total2));
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Finance_Fragment);
        PieChart income = (PieChart) shown(home).getView().findViewById(R.id.pieChart1);
        waitFor(() -> income.getData() != null);
        assertTrue(entries(income, 0).size() >= 2);

        // 集中式, then 财务 again: the same page, now for the centralized flats, with its three months
        Fragment finance = shown(home);
        RecyclerView modes = (RecyclerView) home.findViewById(R.id.rv);
        // The mode list is made visible and given frames so that RecyclerView lays out its rows.
        // Without that, findViewHolderForAdapterPosition(1) would have no holder to click.
        modes.setVisibility(View.VISIBLE);
        runFrames(Duration.ofMillis(100));
        // Mode row 1 switches to centralized flats and shows the focus achievement fragment in
        // place of the finance tab.
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shown(home) instanceof Statistics_Total_Focus_For_Achievement_Fragment);
        tap(home.findViewById(R.id.total2));
        // The same finance fragment object comes back, so the test keeps the earlier reference and
        // waits for its view to be created again.
        waitFor(() -> shown(home) == finance && finance.getView() != null);
        // Back in finance, the fragment must now be in focus mode and hold three month entries in
        // its private monthDateList.
        assertTrue(((Statistics_Total_For_Finance_Fragment) finance).isFocus);
        Field months = Statistics_Total_For_Finance_Fragment.class.getDeclaredField("monthDateList");
        months.setAccessible(true);
        assertEquals(3, ((List<?>) months.get(finance)).size());

        tap(home.findViewById(R.id.total3));
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Global_Fragment);
        ListView global = (ListView) shown(home).getView().findViewById(R.id.listview);
        // The global tab counts as filled once its list holds at least two rows.
        waitFor(() -> global.getAdapter().getCount() >= 2);
    }

    @Test
    public void theVacancyDetailIconListsTheVacantWholeRentHouses() {
        // a second vacant whole-rent house, vacant for 40 days
        JsonObject house = new JsonObject();
        // Each pair becomes a property of the new house; saleType housing puts it among the
        // whole-rent houses that the detail lists.
        for (String[] kv : new String[][]{{"id", "H09"}, {"companyid", "1001"}, {"store", "S01"}, {"city", "330100"},
                {"area", "330106"}, {"saleType", "housing"}, {"propertyAdrr", "教工路18号"}, {"houseNumber", "1-301"}}) {
            house.addProperty(kv[0], kv[1]);
        }
        BackendServer.records().list("houses").add(house);
        JsonObject room = new JsonObject();
        room.addProperty("roomId", "RM09");
        room.addProperty("houseid", "H09");
        room.addProperty("roomNumber", "");
        room.addProperty("price", "3900");
        room.addProperty("status", "vacant");
        JsonArray vacancies = new JsonArray();
        // The added vacancy has only a start and no end, so it stays open.
        JsonObject open = new JsonObject();
        open.addProperty("start", "-40d");
        vacancies.add(open);
        room.add("vacancies", vacancies);
        BackendServer.records().list("rooms").add(room);

        Statistics_Total_Activity home = openStatistics();
        tap(home.findViewById(R.id.total0));
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Vacancy_Fragment);
        tap(shown(home).getView().findViewById(R.id.vacancy_vacancy_detail_iv));
        Map<String, String> extras = new HashMap<>();
        extras.put("isFocus", "false");
        extras.put("type", "housing");
        // The detail must be started with isFocus "false" and type housing.
        Activity detail = opened(home, Activity_Vacancy_Detail.class, -1, extras);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.swipe_target);
        // Two houses are expected: the one added here and one already vacant.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // longest vacancy first
        waitFor(() -> shownText(list).indexOf("教工路18号") >= 0 && shownText(list).indexOf("江南大道500号") > shownText(list).indexOf("教工路18号"));
    }

    @Test
    public void leavingTheVacancyTabBeforeItsFiguresComeKeepsTheScreenWorking() {
        Statistics_Total_Activity home = openStatistics();
        waitFor(() -> shown(home) instanceof Statistics_Total_For_Rent_Achievement_Fragment);
        // 空置 and at once 全局: the vacancy page is gone again before its answer comes
        assertTrue(home.findViewById(R.id.total0).performClick());
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(home) instanceof Statistics_Total_For_Vacancy_Fragment);
        assertTrue(home.findViewById(R.id.total3).performClick());
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(home) instanceof Statistics_Total_For_Global_Fragment);

        // Once requests have settled, the vacancy answer has arrived after its page left. The
        // global list must still fill.
        settleRequests();
        ListView global = (ListView) shown(home).getView().findViewById(R.id.listview);
        waitFor(() -> global.getAdapter().getCount() >= 2);
    }
}
