/*
 * Opens the shared-house room and record screens directly under Robolectric, with the extras their
 * callers pass, after storing a signed-in user. It checks what each screen shows from the seeded
 * backend records. The form tests follow a list-to-form-to-list path. The list's Right button
 * starts the form, and the form is built from that started intent. The form is saved until it
 * finishes, and its result intent is handed back to the list with receiveResult so the list
 * reloads.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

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
 * A shared house's rooms as their cards open them (roomId; tenantsId for a let room), and the
 * house's records the detail's menus open: decoration progress, goods, network and meters.
 */
public class ShareRoomAndRecordsTest extends BackendTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(android.app.Activity screen) {
        // Counts every adapter item with no header or footer subtraction, unlike the house list's
        // row helper.
        return ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount();
    }

    private static String rowsText(android.app.Activity screen) {
        // Runs frames first so newly loaded rows are laid out before their text is collected.
        runFrames(Duration.ofMillis(100));
        return shownText(screen.findViewById(R.id.listView));
    }

    private static Intent extras(String... pairs) {
        Intent intent = new Intent();
        // Arguments are key, value pairs; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    @Test
    public void aLetRoomShowsItsTenantAndLease() {
        storeSignedInUser();
        Share_Renter_Detail_Activity screen = Robolectric.buildActivity(Share_Renter_Detail_Activity.class,
                extras("tenantsId", "TN02", "roomId", "RM03", "isChange", "no", "activityfrom", "list", "store", "S01")).setup().get();
        // The name field fills only once the server answers, so polling on it waits for the load.
        waitFor(() -> "刘洋".equals(text(screen, R.id.name)));
        // Store name and address are separated by two spaces, and the room number is appended to
        // the address.
        assertEquals("西湖店  古墩路66号2-602-A", text(screen, R.id.roomNumber));
        assertEquals("13900000002", text(screen, R.id.phone));
        assertEquals("1800元/月", text(screen, R.id.rentsMoney));
    }

    @Test
    public void aTenantOfAnotherRoomIsNotShown() {
        storeSignedInUser();
        ShadowToast.reset();
        // TN01 is not RM03's tenant, so the screen shows the not-found toast and leaves the name
        // empty.
        Share_Renter_Detail_Activity screen = Robolectric.buildActivity(Share_Renter_Detail_Activity.class,
                extras("tenantsId", "TN01", "roomId", "RM03")).setup().get();
        waitFor(() -> "租客不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen, R.id.name));
    }

    @Test
    public void aVacantRoomShowsWhetherItIsReservedAndHowLongItStoodEmpty() {
        storeSignedInUser();
        Share_No_Renter_Room_Activity vacant = Robolectric.buildActivity(Share_No_Renter_Room_Activity.class,
                extras("roomId", "RM04", "houseId", "H03")).setup().get();
        // RM04 is neither let nor reserved; RM05 below is reserved and reads 已定.
        waitFor(() -> "未租".equals(text(vacant, R.id.state)));
        assertEquals("西湖店  古墩路66号2-602-B", text(vacant, R.id.roomNumber));
        assertEquals("1600元/月", text(vacant, R.id.price));
        assertEquals("14㎡", text(vacant, R.id.space));
        assertEquals("55天", text(vacant, R.id.days));

        Share_No_Renter_Room_Activity reserved = Robolectric.buildActivity(Share_No_Renter_Room_Activity.class,
                extras("roomId", "RM05", "houseId", "H03")).setup().get();
        waitFor(() -> "已定".equals(text(reserved, R.id.state)));

        // back tells the house's detail there is nothing to reload
        vacant.onBackPressed();
        // onBackPressed sets this result before finishing, and the shadow keeps the result intent
        // for reading.
        assertEquals("no", shadowOf(vacant).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aRoomCardWithoutARoomIsRefused() {
        storeSignedInUser();
        ShadowToast.reset();
        Share_No_Renter_Room_Activity screen = Robolectric.buildActivity(Share_No_Renter_Room_Activity.class,
                extras("roomId", "", "houseId", "H03")).create().get();
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDecorationStepIsAddedAndFinishesTheDecoration() {
        storeSignedInUser();
        Records db = BackendServer.records();
        // Decoration starts at 1 (in progress) so that the change to 2 made by the finished
        // checkbox can be seen.
        db.find("houses", "id", "H03").addProperty("decoration", "1");
        Share_Decoration_List_Activity list = Robolectric.buildActivity(Share_Decoration_List_Activity.class,
                extras("houseId", "H03", "saleType", "cotenant")).setup().get();
        waitFor(() -> rows(list) == 1);
        assertTrue(rowsText(list), rowsText(list).contains("墙面刷新、更换卫生间热水器"));
        assertTrue(rowsText(list).contains("王芳"));

        list.findViewById(R.id.Right).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The form takes the house id under housingid, a different key from the list's houseId.
        assertEquals("H03", next.getStringExtra("housingid"));
        Share_Decoration_Add_Progress_Activity form = Robolectric.buildActivity(Share_Decoration_Add_Progress_Activity.class, next).setup().get();
        ShadowToast.reset();
        form.findViewById(R.id.save).performClick();
        // The empty-content check toasts during the click itself, so no wait is needed.
        assertEquals("请填写装修进度", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.content)).setText("厨房橱柜安装完毕");
        ((CheckBox) form.findViewById(R.id.finished)).setChecked(true);
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        // Feeding the form's result back makes the list reload, and it now shows two steps.
        shadowOf(list).receiveResult(next, 7, shadowOf(form).getResultIntent());
        waitFor(() -> rows(list) == 2);
        // The new step is listed first, dated today as yyyy-MM-dd, with the saving user's name,
        // then its text on the next line.
        assertTrue(rowsText(list).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + "  张明\n厨房橱柜安装完毕"));
        // Saving with finished checked marks the house's decoration as 2 in the records.
        assertEquals("2", Records.str(db.find("houses", "id", "H03"), "decoration"));
    }

    @Test
    public void anItemIsPutIntoTheHouse() {
        storeSignedInUser();
        Share_Itemadd_List_Activity list = Robolectric.buildActivity(Share_Itemadd_List_Activity.class,
                extras("houseId", "H03", "type", "cotenant_housing")).setup().get();
        // H03 starts with two goods records.
        waitFor(() -> rows(list) == 2);
        assertTrue(rowsText(list).contains("空调  ×3  2100元"));

        list.findViewById(R.id.Right).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Share_Itemadd_Activity form = Robolectric.buildActivity(Share_Itemadd_Activity.class, next).setup().get();
        ((TextView) form.findViewById(R.id.name)).setText("冰箱");
        ShadowToast.reset();
        form.findViewById(R.id.save).performClick();
        // A name without a count is refused with this toast; the price is filled only afterwards.
        assertEquals("请填写物品名称和数量", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.count)).setText("1");
        ((TextView) form.findViewById(R.id.price)).setText("1800");
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(next, 7, shadowOf(form).getResultIntent());
        waitFor(() -> rows(list) == 3);
        // The new item is listed first, as name, ×count and price in yuan.
        assertTrue(rowsText(list).startsWith("冰箱  ×1  1800元"));
    }

    @Test
    public void theNetworkAndTheMetersOfTheHouseAreListed() {
        storeSignedInUser();
        Share_Net_Main_Activity net = Robolectric.buildActivity(Share_Net_Main_Activity.class,
                extras("houseId", "H03", "type", "cotenant")).setup().get();
        waitFor(() -> rows(net) == 1);
        // A broadband row shows provider, account and speed, separated by two spaces.
        assertTrue(rowsText(net).contains("电信  gd66-2602  200M"));

        // a peak meter is fitted in no house yet
        ActivityBeesSmartMeter none = Robolectric.buildActivity(ActivityBeesSmartMeter.class, extras("houseid", "H03")).setup().get();
        // With no meters, the list stays empty and the info view turns visible, so its visibility
        // signals that the load has finished.
        waitFor(() -> none.findViewById(R.id.info).getVisibility() == android.view.View.VISIBLE);
        assertEquals("还没有电表", text(none, R.id.info));

        ActivityTintinSmartMeter dingding = Robolectric.buildActivity(ActivityTintinSmartMeter.class, extras("houseid", "H03")).setup().get();
        waitFor(() -> rows(dingding) == 1);
        // A meter row shows its room in 【】 and the device id, then the reading and balance on a
        // second line.
        assertTrue(rowsText(dingding).contains("房间【A】  DD-01\n读数：1203度  余额：56元"));
    }
}
