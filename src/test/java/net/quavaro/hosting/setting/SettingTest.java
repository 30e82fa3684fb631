/*
 * Drives the settings screens under Robolectric against the in-process BackendServer. The settings
 * tab's list launches the lease-term page and the punch-method page. The lease-term page loads and
 * saves its two spinner limits, and a store's punch-method page loads, relocates and saves. Each
 * test first stores a signed-in user from BackendTest, builds a screen, then polls with waitFor
 * until the server's answer shows in the views. Outcomes are checked both on screen (shown text,
 * latest toast, next started activity) and in the records read back through
 * BackendServer.records().
 */
package net.quavaro.hosting.setting;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Spinner;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings pages: the whole-let lease-term limits and a store's punch method. */
public class SettingTest extends BackendTest {

    @Test
    public void theSettingsTabOpensItsPages() {
        storeSignedInUser();
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        Setting_Main_Fragment tab = new Setting_Main_Fragment();
        tab.setContext(host);
        tab.setActivity(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // commitNow attaches the fragment at once, so its view exists; the wait is for the first
        // list row's text, which marks the list as loaded.
        waitFor(() -> shownText(host.getWindow().getDecorView()).contains("整租租赁期限"));
        android.widget.ListView list = (android.widget.ListView) tab.getView().findViewById(R.id.listView);
        // Row 0 starts the whole-let lease-term page and row 1 the punch-method page;
        // getNextStartedActivity takes each started intent off the queue, so the second assertion
        // sees only the second click's intent.
        org.robolectric.Shadows.shadowOf(list).performItemClick(0);
        assertEquals(Setting_Whole_Rent_Date_Activity.class.getName(),
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(list).performItemClick(1);
        assertEquals(Setting_Clock_Activity.class.getName(),
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaseTermLimitsLoadAndSave() {
        storeSignedInUser();
        Setting_Whole_Rent_Date_Activity page = Robolectric.buildActivity(Setting_Whole_Rent_Date_Activity.class).setup().get();
        // The page has loaded once a spinner shows the stored shortest term.
        waitFor(() -> shownText(page.getWindow().getDecorView()).contains("1个月"));
        Spinner sp1 = (Spinner) page.findViewById(R.id.sp1);
        Spinner sp2 = (Spinner) page.findViewById(R.id.sp2);
        // The stored limits arrive as spinner positions: the shortest term at position 1, the one
        // whose text is waited for above, and the longest at 0.
        assertEquals(1, sp1.getSelectedItemPosition());
        assertEquals(0, sp2.getSelectedItemPosition()); // 不限

        // a shortest term above the longest is refused by the server
        sp1.setSelection(5);
        // Shortest at 5 and longest at 3 make an inconsistent pair; the page still sends it, and
        // the refusal is read only from the toast.
        sp2.setSelection(3);
        ((TextView) page.findViewById(R.id.Right)).performClick();
        waitFor(() -> "最短租期不能大于最长租期".equals(ShadowToast.getTextOfLatestToast()));

        // A valid pair; the saved less and greater fields hold the positions as strings, here 2
        // and 6, so position and stored value coincide.
        sp1.setSelection(2);
        sp2.setSelection(6);
        ((TextView) page.findViewById(R.id.Right)).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", BackendServer.records().find("rentTerms", "type", "housing").get("less").getAsString());
        assertEquals("6", BackendServer.records().find("rentTerms", "type", "housing").get("greater").getAsString());
    }

    @Test
    public void leaseTermLimitsAnswerWithoutTheLimitsKeepsThePageOpen() {
        storeSignedInUser();
        // the server no longer knows the user: its answer holds no "less" or "greater"
        BackendServer.records().find("accounts", "userid", "U001").addProperty("userid", "U999");
        Setting_Whole_Rent_Date_Activity page = Robolectric.buildActivity(Setting_Whole_Rent_Date_Activity.class).setup().get();
        // settleRequests lets the pending request complete; with no limits in the answer the first
        // spinner stays at position 0 and the activity stays usable.
        settleRequests();
        assertEquals(0, ((Spinner) page.findViewById(R.id.sp1)).getSelectedItemPosition());
    }

    @Test
    public void storePunchMethodLoadsAndSaves() {
        storeSignedInUser();
        Intent intent = new Intent();
        // The id extra selects store S02, whose record is checked after saving.
        intent.putExtra("id", "S02");
        Setting_Clock_Store_Activity page = Robolectric.buildActivity(Setting_Clock_Store_Activity.class, intent).setup().get();
        waitFor(() -> shownText(page.getWindow().getDecorView()).contains("滨江店"));
        // the WiFi method's row shows the stored WiFi once the method's callback has run
        waitFor(() -> page.findViewById(R.id.localLayout).getVisibility() == android.view.View.GONE);
        assertTrue(shownText(page.getWindow().getDecorView()).contains("anju-binjiang"));

        // Pressing ok with nothing changed saves the method as loaded; the page finishes after the
        // save, so isFinishing marks its completion.
        page.findViewById(R.id.okbtn).performClick();
        waitFor(() -> page.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", BackendServer.records().find("stores", "storeVal", "S02").get("state").getAsString());
    }

    @Test
    public void aRangeStoreIsRelocatedAndSaved() {
        storeSignedInUser();
        // A GPS fix is planted as the last known location, so 重新定位 has a position without a real
        // provider; setTime stamps it with the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Setting_Clock_Store_Activity page = Robolectric.buildActivity(Setting_Clock_Store_Activity.class,
                new Intent().putExtra("id", "S01")).setup().get();
        waitFor(() -> shownText(page.getWindow().getDecorView()).contains("西湖店"));
        // 重新定位: the fix's place, described by its coordinates where no address is known
        page.findViewById(R.id.relocal).performClick();
        TextView address = (TextView) page.findViewById(R.id.adress);
        // Latitude 30.2741 is printed with six decimals, so the field is matched on 30.274100.
        waitFor(() -> address.getText().toString().contains("30.274100"));
        page.findViewById(R.id.okbtn).performClick();
        waitFor(page::isFinishing);
        com.google.gson.JsonObject store = BackendServer.records().find("stores", "storeVal", "S01");
        // After relocation the saved state is 3, lat is stored as 30.2741, and attenAddress equals
        // the text shown in the field.
        assertEquals("3", store.get("state").getAsString());
        assertEquals("30.2741", store.get("lat").getAsString());
        assertEquals(address.getText().toString(), store.get("attenAddress").getAsString());
    }
}
