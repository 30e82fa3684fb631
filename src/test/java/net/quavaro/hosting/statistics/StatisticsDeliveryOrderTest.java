/*
 * Tests the delivery-order detail reached from the statistics, for order DO01 of tenant TN02 in
 * house H03. open starts the screen with those extras and waits until the order is on screen.
 * order reads the order's backend record, so each check sees what the screen's actions stored
 * there. pick plays back the album picker's answer. One test refuses the order and then tries to
 * pass it. The other uploads a signature and opens the room-photo screen.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetailAddRoomPic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics' delivery-order detail (Activity_Statictis_DeliveryOrderDetail, opened with
 * deliveryid, tenantsid, housingid, companyId): its review and photo actions go to the whole-let
 * order endpoints.
 */
public class StatisticsDeliveryOrderTest extends BackendTest {

    private static Activity_Statictis_DeliveryOrderDetail open() {
        // A signed-in user is stored before the screen is built, because the screen is built
        // straight from this Intent without going through the login.
        storeSignedInUser();
        Intent intent = new Intent().putExtra("deliveryid", "DO01").putExtra("tenantsid", "TN02")
                .putExtra("housingid", "H03").putExtra("companyId", "1001");
        Activity_Statictis_DeliveryOrderDetail screen =
                Robolectric.buildActivity(Activity_Statictis_DeliveryOrderDetail.class, intent).setup().get();
        // The screen is handed back only once the tenant's name shows in its views, which means
        // the order has loaded.
        waitFor(() -> shownText(screen.getWindow().getDecorView()).contains("刘洋"));
        return screen;
    }

    private static JsonObject order() {
        // Looked up again on every call, so each assert reads the record as it stands at that
        // moment.
        return BackendServer.records().find("deliveryOrders", "id", "DO01");
    }

    /** Comes back from the album picker (started for the last tapped button) with one picture. */
    private static void pick(Activity_Statictis_DeliveryOrderDetail screen) throws Exception {
        // Writes a five-byte temp file so the picked path exists on disk.
        File f = File.createTempFile("room", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        AlbumEntity pic = new AlbumEntity();
        pic.setPath(f.getAbsolutePath());
        ArrayList<AlbumEntity> pics = new ArrayList<>();
        pics.add(pic);
        Intent picked = new Intent().putExtra("imgResult", pics);
        // Robolectric delivers this result against the matching earlier startActivityForResult for
        // GetAlbumActivity. pick must therefore come after the tap that opened the picker.
        shadowOf(screen).receiveResult(new Intent(screen, GetAlbumActivity.class), RESULT_OK(), picked);
    }

    private static int RESULT_OK() {
        return android.app.Activity.RESULT_OK;
    }

    @Test
    public void refusingTheOrderShowsTheReviewResult() {
        Activity_Statictis_DeliveryOrderDetail screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.check_ll).getVisibility());
        // Refusing makes the screen store checkstatus "2", swap the review bar check_ll for the
        // result bar check2_ll, and hide check_ll.
        assertTrue(screen.findViewById(R.id.check_refuse_ll).performClick());
        waitFor(() -> screen.findViewById(R.id.check2_ll).getVisibility() == View.VISIBLE);
        assertEquals("2", Records.str(order(), "checkstatus"));
        assertEquals(View.GONE, screen.findViewById(R.id.check_ll).getVisibility());
        // Lets pending frames run before the second review attempt.
        runFrames(Duration.ofMillis(100));
        // a reviewed order is not reviewed again
        screen.onViewClicked(screen.findViewById(R.id.check_pass_ll));
        waitFor(() -> "该交割单已审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", Records.str(order(), "checkstatus"));
    }

    @Test
    public void theSignatureIsUploadedAndRoomPhotosOpenTheirScreen() throws Exception {
        Activity_Statictis_DeliveryOrderDetail screen = open();
        assertTrue(screen.findViewById(R.id.deliveryorderdetai_sign).performClick());
        // The signature tap must first open the album picker, since pick then answers that start.
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetAlbumActivity.class.getName(), album.getComponent().getClassName());
        pick(screen);
        // The upload is complete once signpic is no longer empty; after that the signature row
        // must also be shown.
        waitFor(() -> !Records.str(order(), "signpic").isEmpty());
        waitFor(() -> screen.findViewById(R.id.deliveryorderdetai_sign_ll).getVisibility() == View.VISIBLE);

        runFrames(Duration.ofMillis(100));
        assertTrue(screen.findViewById(R.id.deliveryorderdetai_uploadpic).performClick());
        Intent rooms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Whole_DeliveryOrderDetailAddRoomPic.class.getName(), rooms.getComponent().getClassName());
        // The room-photo screen gets the order id under the key oderid.
        assertEquals("DO01", rooms.getStringExtra("oderid"));
    }
}
