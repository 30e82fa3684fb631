/*
 * Robolectric tests of a whole-let tenant's handover form and the screens around it. The form is
 * started from the detail's tenant page or built directly with newOrder's extras. It loads the
 * address, the company's default goods into two tables and a checklist into a list, and on save
 * stores an order and starts the order's detail screen. The tests cover review and deletion on
 * that detail screen, removing checklist rows, editing an existing order, adding goods kinds, and
 * the room-photo screen, whose pictures come from a simulated album result. Checks read the stored
 * deliveryOrders, orderGoods and tenants rows.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.whole.deliveryorder.Activity_Delivery_NewThing;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetail;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetailAddRoomPic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 交割单 of a whole-let tenant: opened from the detail's tenant page, filled from the company's
 * goods list, saved, then shown, reviewed and deleted on its detail screen.
 */
public class WholeDeliveryOrderTest extends BackendTest {

    /**
     * A new order is asked for with isEdit false and an empty room id. The tenant's id and name
     * come from the tenant page.
     */
    private static Intent newOrder() {
        return new Intent().putExtra("houseId", "H01").putExtra("isEdit", false).putExtra("type", "housing")
                .putExtra("roomid", "").putExtra("tenantsid", "TN01").putExtra("tenantsname", "陈伟");
    }

    @Test
    public void theDetailOpensANewOrderForTheTenant() {
        WholeDetailTest.signIn();
        Whole_Detail_Activity detail = WholeDetailTest.open("H01", "TN01");
        WholeDetailTest.page(detail, 1);
        assertTrue(detail.findViewById(R.id.delivery_wholerenter).performClick());
        // Peeking leaves the started intent queued, so the following get still returns it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(Whole_Electronic_delivery_oder_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("TN01", started.getStringExtra("tenantsid"));
        assertFalse(started.getBooleanExtra("isEdit", true));
    }

    @Test
    public void aNewOrderIsFilledSavedReviewedAndDeleted() {
        storeSignedInUser();
        Whole_Electronic_delivery_oder_Activity form = Robolectric.buildActivity(Whole_Electronic_delivery_oder_Activity.class, newOrder()).setup().get();
        // The address appearing marks the point where the form's load has finished.
        waitFor(() -> ((TextView) form.findViewById(R.id.adress)).getText().toString().startsWith("文三路88号"));
        // the company's default goods fill the tables, its checklist the list
        assertEquals(2, ((LinearLayout) form.findViewById(R.id.group1)).getChildCount());
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.group2)).getChildCount());
        ListView checklist = (ListView) form.findViewById(R.id.listview);
        assertEquals(3, checklist.getAdapter().getCount());
        ((Whole_Delivery_Oder_Adapter) checklist.getAdapter()).cbMap.put(0, "1");
        ((EditText) form.findViewById(R.id.allremark)).setText("钥匙两把");

        assertTrue(form.findViewById(R.id.okbtn).performClick());
        waitFor(form::isFinishing);
        JsonObject order = null;
        // Keeps the last matching order, which is the only one since TN01 has none before this
        // save.
        for (JsonObject o : BackendServer.records().where("deliveryOrders", "tenantsid", "TN01")) {
            order = o;
        }
        assertEquals("钥匙两把", Records.str(order, "remark"));
        // The cleanliness value is stored even though the test never set it, so it comes from the
        // form's default.
        assertEquals("非常干净", Records.str(order, "clean"));
        assertEquals("空调", Records.str(order.getAsJsonArray("tableOneList").get(0).getAsJsonObject(), "tableOneName"));
        JsonArray fore = order.getAsJsonArray("tableForeList");
        assertEquals("门窗完好", Records.str(fore.get(0).getAsJsonObject(), "name"));
        // The ticked row is stored with type "1" and the others with "0".
        assertEquals("1", Records.str(fore.get(0).getAsJsonObject(), "type"));
        assertEquals("0", Records.str(fore.get(1).getAsJsonObject(), "type"));

        // saved, the order's detail opens
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Activity_Whole_DeliveryOrderDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(Records.str(order, "id"), next.getStringExtra("oderid"));
        Activity_Whole_DeliveryOrderDetail detail = Robolectric.buildActivity(Activity_Whole_DeliveryOrderDetail.class, next).setup().get();
        waitFor(() -> "陈伟".equals(((TextView) detail.findViewById(R.id.deliveryorderdetai_name_tv)).getText().toString()));
        RecyclerView elec = (RecyclerView) detail.findViewById(R.id.deliveryorderdetai_electricappliance_rv);
        // The detail lists the order's two appliance rows.
        assertEquals(2, elec.getAdapter().getItemCount());

        // it waits for review: pass it
        assertTrue(detail.findViewById(R.id.check_pass_ll).performClick());
        // Passing the review reveals the second check section and stores checkstatus "1".
        waitFor(() -> detail.findViewById(R.id.check2_ll).getVisibility() == View.VISIBLE);
        assertEquals("1", Records.str(BackendServer.records().find("deliveryOrders", "id", next.getStringExtra("oderid")), "checkstatus"));
        runFrames(Duration.ofMillis(100));

        // and delete it
        assertTrue(detail.findViewById(R.id.deliveryorderdetai_delete).performClick());
        runFrames(Duration.ofMillis(100));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((com.afollestad.materialdialogs.MaterialDialog) ask).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertNull(BackendServer.records().find("deliveryOrders", "id", next.getStringExtra("oderid")));
        // the tenant's rows offer a new order again
        assertEquals("", Records.str(BackendServer.records().find("tenants", "tenantsId", "TN01"), "deliveryid"));
    }

    @Test
    public void aDeletedChecklistRowTakesItsNumberAlong() {
        storeSignedInUser();
        Whole_Electronic_delivery_oder_Activity form = Robolectric.buildActivity(Whole_Electronic_delivery_oder_Activity.class, newOrder()).setup().get();
        waitFor(() -> ((TextView) form.findViewById(R.id.adress)).getText().toString().startsWith("文三路88号"));
        ListView checklist = (ListView) form.findViewById(R.id.listview);
        assertEquals(3, checklist.getAdapter().getCount());
        // tick 水管无渗漏, then delete 门窗完好 above it
        assertTrue(checklist.performItemClick(checklist.getAdapter().getView(1, null, checklist), 1, 1));
        assertTrue(checklist.getAdapter().getView(0, null, checklist).findViewById(R.id.delete).performClick());
        assertEquals(2, checklist.getAdapter().getCount());

        assertTrue(form.findViewById(R.id.okbtn).performClick());
        waitFor(form::isFinishing);
        JsonArray fore = BackendServer.records().where("deliveryOrders", "tenantsid", "TN01").get(0).getAsJsonArray("tableForeList");
        assertEquals(2, fore.size());
        assertEquals("水管无渗漏", Records.str(fore.get(0).getAsJsonObject(), "name"));
        // Each row keeps its own number after the deletion; the remaining rows are not renumbered.
        assertEquals("WG13", Records.str(fore.get(0).getAsJsonObject(), "number"));
        assertEquals("1", Records.str(fore.get(0).getAsJsonObject(), "type"));
        assertEquals("电路正常", Records.str(fore.get(1).getAsJsonObject(), "name"));
        assertEquals("WG14", Records.str(fore.get(1).getAsJsonObject(), "number"));
        assertEquals("0", Records.str(fore.get(1).getAsJsonObject(), "type"));
    }

    @Test
    public void editingKeepsTheOrderAndChangesItsRows() {
        storeSignedInUser();
        // Edit mode passes the order id DO01 with a shared-lease type and the tenant's room.
        Intent edit = new Intent().putExtra("houseId", "H03").putExtra("isEdit", true).putExtra("type", "cotenant")
                .putExtra("roomid", "RM03").putExtra("tenantsid", "TN02").putExtra("oderid", "DO01").putExtra("tenantsname", "刘洋");
        Whole_Electronic_delivery_oder_Activity form = Robolectric.buildActivity(Whole_Electronic_delivery_oder_Activity.class, edit).setup().get();
        // Two rows in the first table mean the stored order has loaded into the form.
        waitFor(() -> ((LinearLayout) form.findViewById(R.id.group1)).getChildCount() == 2);
        ((EditText) form.findViewById(R.id.allremark)).setText("热水器已更换");
        assertTrue(form.findViewById(R.id.okbtn).performClick());
        waitFor(form::isFinishing);
        JsonObject order = BackendServer.records().find("deliveryOrders", "id", "DO01");
        assertEquals("热水器已更换", Records.str(order, "remark"));
        // Saving an edit updates DO01 in place and adds no second order for the tenant.
        assertEquals(1, BackendServer.records().where("deliveryOrders", "tenantsid", "TN02").size());
    }

    @Test
    public void aNewGoodsKindIsAddedOnce() {
        storeSignedInUser();
        Intent intent = new Intent().putExtra("saletype", "housing").putExtra("goodstype", "appliances");
        Activity_Delivery_NewThing screen = Robolectric.buildActivity(Activity_Delivery_NewThing.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Four appliance kinds already exist.
        waitFor(() -> list.getAdapter().getCount() == 4);
        ((EditText) screen.findViewById(R.id.name)).setText("微波炉");
        assertTrue(screen.findViewById(R.id.add).performClick());
        waitFor(() -> list.getAdapter().getCount() == 5);
        // The new kind is appended at the end of the list.
        assertEquals("微波炉", list.getAdapter().getItem(4));
        // the same name again is refused
        ((EditText) screen.findViewById(R.id.name)).setText("空调");
        assertTrue(screen.findViewById(R.id.add).performClick());
        waitFor(() -> "已有该物品".equals(ShadowToast.getTextOfLatestToast()));
        // The duplicate name is refused, so five appliance rows remain stored.
        assertEquals(5, BackendServer.records().where("orderGoods", "goodstype", "appliances").size());
    }

    /** A tap on a cell of the photo grid (the add cell is the last one). */
    private static void tapCell(RecyclerView grid, int position) {
        // Robolectric does not lay views out by itself, so the grid is measured and laid out at
        // 1000 by 1000. Without this, findViewByPosition finds no cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        assertTrue(grid.getLayoutManager().findViewByPosition(position).performClick());
    }

    /** Comes back from the album picker with one picture file. */
    static void pickPicture(android.app.Activity screen) throws Exception {
        // Writes a small temporary .jpg file for the picker result to point at.
        java.io.File f = java.io.File.createTempFile("room", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        net.quavaro.hosting.entity.AlbumEntity pic = new net.quavaro.hosting.entity.AlbumEntity();
        pic.setPath(f.getAbsolutePath());
        java.util.ArrayList<net.quavaro.hosting.entity.AlbumEntity> pics = new java.util.ArrayList<>();
        pics.add(pic);
        // Delivers RESULT_OK to the screen as if the album screen returned, with the one picture
        // under "imgResult".
        shadowOf(screen).receiveResult(new Intent(screen, net.quavaro.hosting.getalbum.GetAlbumActivity.class),
                android.app.Activity.RESULT_OK, new Intent().putExtra("imgResult", pics));
    }

    @Test
    public void roomPhotosAreAddedSavedAndDeleted() throws Exception {
        storeSignedInUser();
        Intent intent = new Intent().putExtra("oderid", "DO01").putExtra("type", "cotenant");
        Activity_Whole_DeliveryOrderDetailAddRoomPic screen =
                Robolectric.buildActivity(Activity_Whole_DeliveryOrderDetailAddRoomPic.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.deliveryorderdetail_addroompic_gv);
        runFrames(Duration.ofMillis(100));
        // no photo yet: only the add cell; saving nothing is refused
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.deliveryorderdetail_addroompic_save).performClick());
        assertEquals("请先添加照片", ShadowToast.getTextOfLatestToast());
        runFrames(Duration.ofMillis(100));

        // The add cell is at position 0 at first; after one photo it moves to position 1.
        tapCell(grid, 0);
        pickPicture(screen);
        tapCell(grid, 1);
        pickPicture(screen);
        // The grid now holds two photos plus the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.deliveryorderdetail_addroompic_save).performClick());
        waitFor(() -> BackendServer.records().find("deliveryOrders", "id", "DO01").getAsJsonArray("orderImg").size() == 2);
        // reloaded: the two stored photos and the add cell
        waitFor(() -> !screen.loadingShow.isShowing() && grid.getAdapter().getItemCount() == 3);
        runFrames(Duration.ofMillis(100));

        // delete mode: pick the first photo and delete it
        runFrames(Duration.ofMillis(200));
        assertTrue(screen.findViewById(R.id.deliveryorderdetail_addroompic_delete).performClick());
        runFrames(Duration.ofMillis(200));
        // In delete mode the add cell is gone, leaving only the two photos.
        assertEquals(2, grid.getAdapter().getItemCount());
        tapCell(grid, 0);
        runFrames(Duration.ofMillis(200));
        assertTrue(screen.findViewById(R.id.deliveryorderdetail_addroompic_delete_bt).performClick());
        // Only one stored photo remains after deleting the selected one.
        waitFor(() -> BackendServer.records().find("deliveryOrders", "id", "DO01").getAsJsonArray("orderImg").size() == 1);
        runFrames(Duration.ofMillis(100));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Going back finishes the screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
