/*
 * Tests the rent, receivable and trusteeship lists started from the 统计 report screen, for
 * whole-rent and focus leases. openList clicks one entry on that screen, checks the list and
 * leaseType extras of the Intent it starts, and builds the list host from that Intent. shown
 * returns the host's current fragment, and rows renders the adapter's rows as text. The tests wait
 * on a fragment's thisCont size before reading text. Some go on into the rent detail and the
 * delivery order it links to.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.datareport.DataTotalActivity;
import net.quavaro.hosting.entity.StatisticsRentEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rent, receivable and trusteeship statistics lists, opened from the 统计 screen. */
public class StatisticsListsTest extends BackendTest {

    /** Opens the 统计 screen's entry at position and the list host it starts. */
    private static Statistics_List_Activity openList(int position, String list, String leaseType) {
        // A signed-in user is stored first, because the report screen is built directly rather
        // than through the login.
        storeSignedInUser();
        DataTotalActivity reports = Robolectric.buildActivity(DataTotalActivity.class).setup().get();
        ListView entries = (ListView) reports.findViewById(R.id.listView);
        // getChildAt counts from the first visible row, which is row 0 on a screen that has not
        // been scrolled, so the view and the position agree.
        entries.performItemClick(entries.getChildAt(position), position, position);
        Intent started = shadowOf(reports).getNextStartedActivity();
        // Every entry opens the same host; only the list and leaseType extras pick what it shows.
        // Positions 0 to 2 are whole-rent, and 3 and 4 are focus.
        assertEquals(Statistics_List_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(list, started.getStringExtra("list"));
        assertEquals(leaseType, started.getStringExtra("leaseType"));
        // The host is built from the captured Intent, so it reads exactly the extras checked
        // above.
        return Robolectric.buildActivity(Statistics_List_Activity.class, started).setup().get();
    }

    private static Object shown(Activity host) {
        // The fragment in mainCont is the list the host chose from its extras.
        return ((Statistics_List_Activity) host).getSupportFragmentManager().findFragmentById(R.id.mainCont);
    }

    /** What the list's rows show (the rows are made by its adapter; the header is left out). */
    private static String rows(Object fragment) {
        ListView list = (ListView) ((android.support.v4.app.Fragment) fragment).getView().findViewById(R.id.listview);
        StringBuilder sb = new StringBuilder();
        // Header and footer rows are skipped by index. With one header, two leases and no footer,
        // the count is 3 and i runs over 1 and 2.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Each row is built fresh with a null convertView, so rows off screen are included as
            // well.
            sb.append(shownText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void theRentListShowsTheLeasesAndARowOpensItsDetail() {
        Statistics_List_Activity host = openList(0, "rent", "");
        Statistics_Rent_List_Fragment rent = (Statistics_Rent_List_Fragment) shown(host);
        // thisCont holds the loaded rows; its size shows the answer has arrived before any text is
        // read.
        waitFor(() -> rent.thisCont.size() == 2);
        String shown = shownText(host.getWindow().getDecorView());
        assertTrue(rows(rent), rows(rent).contains("陈伟") && rows(rent).contains("刘洋"));
        // The total label counts the leases as 共:2套.
        assertTrue(shown, shown.contains("共:2套"));

        ListView list = (ListView) rent.getView().findViewById(R.id.listview);
        // Position 1 is the first lease, since the header takes position 0. That is why the entity
        // below is compared with thisCont.get(0).
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(Statistics_Rent_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the chosen lease as a Parcelable under entity, and later shows its
        // name after 租客：.
        StatisticsRentEntity entity = detail.getExtras().getParcelable("entity");
        assertEquals(((StatisticsRentEntity) rent.thisCont.get(0)).getName(), entity.getName());
        Activity screen = Robolectric.buildActivity(Statistics_Rent_Detail_Activity.class, detail).setup().get();
        waitFor(() -> shownText(screen.getWindow().getDecorView()).contains("租客：" + entity.getName()));
    }

    @Test
    public void theReceivableListShowsTheInstalmentsAndTheirTotals() {
        Statistics_List_Activity host = openList(1, "receivable", "");
        Statistics_Receivable_List_Fragment receivable = (Statistics_Receivable_List_Fragment) shown(host);
        // Four instalments are expected, and the header shows both their count and the 已收 total of
        // 13500.
        waitFor(() -> receivable.thisCont.size() == 4);
        String shown = shownText(host.getWindow().getDecorView());
        assertTrue(shown, shown.contains("共4条"));
        assertTrue(shown, shown.contains("已收：13500"));
    }

    @Test
    public void theTrusteeshipListShowsTheHostingContracts() {
        Statistics_List_Activity host = openList(2, "trusteeship", "");
        Statistics_Trusteeship_List_Fragment trusteeship = (Statistics_Trusteeship_List_Fragment) shown(host);
        // Three hosting contracts are loaded, and the label reads 共:3条.
        waitFor(() -> trusteeship.thisCont.size() == 3);
        String shown = shownText(host.getWindow().getDecorView());
        assertTrue(rows(trusteeship), rows(trusteeship).contains("孙建国") && rows(trusteeship).contains("郑海"));
        assertTrue(shown, shown.contains("共:3条"));
    }

    @Test
    public void theTrusteeshipListKeepsTheRowsWhoseAddressHoldsTheSearch() {
        Statistics_List_Activity host = openList(2, "trusteeship", "");
        Statistics_Trusteeship_List_Fragment trusteeship = (Statistics_Trusteeship_List_Fragment) shown(host);
        waitFor(() -> trusteeship.thisCont.size() == 3);
        TextView search = (TextView) trusteeship.getView().findViewById(R.id.topSearch);
        // The search text has spaces around it, and only an Enter key-down is sent. One contract's
        // address must still match, leaving one row.
        search.setText(" 文三路 ");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> trusteeship.thisCont.size() == 1);
        assertTrue(rows(trusteeship), rows(trusteeship).contains("孙建国") && !rows(trusteeship).contains("郑海"));
    }

    @Test
    public void aLeaseWithADeliveryOrderOpensItFromItsDetail() {
        // Lease TN02 is given delivery order DO01 in the backend before the list loads, so its
        // detail has an order to link to.
        JsonObject lease = BackendServer.records().find("tenants", "tenantsId", "TN02");
        lease.addProperty("delivery", "0");
        lease.addProperty("deliveryid", "DO01");
        Statistics_List_Activity host = openList(0, "rent", "");
        Statistics_Rent_List_Fragment rent = (Statistics_Rent_List_Fragment) shown(host);
        waitFor(() -> rent.thisCont.size() == 2);
        // the latest lease start comes first
        assertEquals("刘洋", ((StatisticsRentEntity) rent.thisCont.get(0)).getName());
        ((ListView) rent.getView().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Statistics_Rent_Detail_Activity.class, detail).setup().get();
        TextView link = (TextView) screen.findViewById(R.id.info);
        // The link reads 电子交割单, and it must open the order detail with the order, tenant and house
        // ids.
        assertEquals("电子交割单", link.getText().toString());
        link.performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Statictis_DeliveryOrderDetail.class.getName(), order.getComponent().getClassName());
        assertEquals("DO01", order.getStringExtra("deliveryid"));
        assertEquals("TN02", order.getStringExtra("tenantsid"));
        assertEquals("H03", order.getStringExtra("housingid"));
        Activity orderScreen = Robolectric.buildActivity(Activity_Statictis_DeliveryOrderDetail.class, order).setup().get();
        // The order screen must show the tenant and an item line, which proves it loaded DO01.
        waitFor(() -> shownText(orderScreen.getWindow().getDecorView()).contains("刘洋")
                && shownText(orderScreen.getWindow().getDecorView()).contains("空调  数量：1"));
    }

    @Test
    public void aLeaseWithoutADeliveryOrderHasNoLink() {
        Statistics_List_Activity host = openList(0, "rent", "");
        Statistics_Rent_List_Fragment rent = (Statistics_Rent_List_Fragment) shown(host);
        waitFor(() -> rent.thisCont.size() == 2);
        ((ListView) rent.getView().findViewById(R.id.listview)).performItemClick(null, 2, 2);
        Intent detail = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Statistics_Rent_Detail_Activity.class, detail).setup().get();
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.info).getVisibility());
    }

    @Test
    public void aFocusLeaseOpensItsDetailToo() {
        // Entry 3 is the focus rent list, holding a single lease.
        Statistics_List_Activity host = openList(3, "rent", "focus");
        Statistics_Rent_List_Fragment rent = (Statistics_Rent_List_Fragment) shown(host);
        waitFor(() -> rent.thisCont.size() == 1);
        assertEquals("周婷", ((StatisticsRentEntity) rent.thisCont.get(0)).getName());
        ((ListView) rent.getView().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(Statistics_Rent_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the focus mode under the lower-case key leasetype.
        assertEquals("focus", detail.getStringExtra("leasetype"));
    }

    @Test
    public void theFocusReceivableListHasNoTypeFilter() {
        Statistics_List_Activity host = openList(4, "receivable", "focus");
        Statistics_Receivable_List_Fragment receivable = (Statistics_Receivable_List_Fragment) shown(host);
        waitFor(() -> receivable.thisCont.size() == 2);
        CustomExpandTabView filters = (CustomExpandTabView) receivable.getView().findViewById(R.id.mid_list);
        // The focus receivable list's filter titles at 1 and 2 are 店面 and 状态.
        assertEquals("店面", filters.getTitle(1));
        assertEquals("状态", filters.getTitle(2));
    }
}
