/*
 * Checks that the older approval detail sends its pictures to the right viewer: a reimbursement's
 * receipt list starts the preview screen with every URL and the tapped position, and another
 * application's photo grid starts the image viewer at the tapped photo. The helpers copy a seeded
 * application under a new id into the backend's applies list, edit that stored copy, and only then
 * open the detail for the new id, so the screen loads the edited record.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ImgShowActivity;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older detail's pictures: a reimbursement's receipts and another application's photos open full size. */
public class ApprovalDetailImagesTest extends BackendTest {

    /**
     * setup() runs create, start, resume and visible, so the returned detail is on screen; callers
     * still wait for its loaded content with waitFor.
     */
    static Old_Check_Detail_Activity open(String id, String type, String applytype) {
        Intent intent = new Intent();
        intent.putExtra("listType", "0");
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("applytype", applytype);
        return Robolectric.buildActivity(Old_Check_Detail_Activity.class, intent).setup().get();
    }

    /**
     * The deep copy keeps edits off the seeded record; Gson's JsonArray.add stores this same
     * object, so properties the caller adds after this returns are part of the record the detail
     * later loads.
     */
    static JsonObject copyOf(String id, String newId) {
        JsonObject copy = BackendServer.records().find("applies", "id", id).deepCopy();
        copy.addProperty("id", newId);
        BackendServer.records().list("applies").add(copy);
        return copy;
    }

    /**
     * Keeps the paths in argument order and keeps duplicates, so two equal paths still count as
     * two photos.
     */
    static JsonArray photos(String... paths) {
        JsonArray a = new JsonArray();
        for (String p : paths) {
            a.add(p);
        }
        return a;
    }

    @Test
    public void receiptsOpenInThePreviewAndOtherPhotosInTheViewer() {
        ApprovalCentreTest.signIn();
        // a reimbursement with two rows and two receipts
        JsonObject claim = copyOf("AP01", "RB1");
        claim.addProperty("type", "reimbursement");
        JsonArray goods = new JsonArray();
        // Each row is name, price and remark; with quantity 1 the price is also the row total,
        // e.g. 35.5 × 1 = 35.5.
        String[][] rows = {{"交通费", "35.5", "打车去看房"}, {"餐费", "20", "加班晚餐"}};
        for (String[] r : rows) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsname", r[0]);
            g.addProperty("price", r[1]);
            g.addProperty("goodsnum", "1");
            g.addProperty("totalmoney", r[1]);
            g.addProperty("remarks", r[2]);
            goods.add(g);
        }
        claim.add("goods", goods);
        claim.add("reimbursementPhoto", photos("upload/notice/notice.png", "upload/notice/notice.png"));

        Old_Check_Detail_Activity detail = open("RB1", "reimbursement", "shopping");
        View root = detail.getWindow().getDecorView();
        // Waits for both the header counting two rows and the last row's remark, so every row has
        // been bound before the receipts are used.
        waitFor(() -> shownText(root).contains("报销(2)：") && shownText(root).contains("加班晚餐"));
        RecyclerView receipts = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitFor(() -> receipts.getAdapter().getItemCount() == 2);
        // Frames after the count let the RecyclerView lay out its holders; without them
        // findViewHolderForAdapterPosition can return null.
        runFrames(Duration.ofMillis(100));
        receipts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_PreviewPicture.class.getName(), preview.getComponent().getClassName());
        // The preview gets the whole list of two URLs, not only the tapped one, plus the tapped
        // index 1 as selectpage.
        assertEquals(2, preview.getStringArrayListExtra("urls").size());
        assertEquals(1, preview.getIntExtra("selectpage", -1));

        // another application with its photos: the viewer gets them from the tapped one on
        JsonObject other = copyOf("AP05", "OA1");
        other.addProperty("applytype", "otherapply");
        other.addProperty("type", "1450834255044");
        other.add("otherApplyPhoto", photos("upload/notice/notice.png", "upload/notice/notice.png"));
        Old_Check_Detail_Activity otherDetail = open("OA1", "1450834255044", "otherapply");
        waitFor(() -> shownText(otherDetail.getWindow().getDecorView()).contains("发烧去医院就诊"));
        GridView grid = (GridView) otherDetail.findViewById(R.id.imgAreaLayout);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // A null view with position 0 drives the grid's item listener directly, without a laid-out
        // cell.
        grid.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(otherDetail).getNextStartedActivity();
        assertEquals(ImgShowActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets all photos as one comma-joined string and the tapped position 0 as
        // nowpage; the record holds two paths, so at least two parts.
        assertTrue(viewer.getStringExtra("image").split(",").length >= 2);
        assertEquals(0, viewer.getIntExtra("nowpage", -1));
    }
}
