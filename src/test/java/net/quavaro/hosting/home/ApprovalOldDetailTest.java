/*
 * Opens the older detail for seeded purchase AP01 as an approver, waits for its cause and a goods
 * row, checks it reads as in progress, passes it with a remark through the shared helper, then
 * checks both the reloaded screen and the stored first chain entry.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;


import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;

/** The older two-stage detail: the first approver passes an office-supplies purchase. */
public class ApprovalOldDetailTest extends BackendTest {

    @Test
    public void theFirstStagePassesAPurchase() {
        ApprovalCentreTest.signIn();
        Intent intent = new Intent();
        intent.putExtra("listType", "1");
        intent.putExtra("id", "AP01");
        intent.putExtra("type", "oashop");
        intent.putExtra("applytype", "shopping");
        // The extras name the record, its type and its applytype, with list type 1.
        Old_Check_Detail_Activity detail = Robolectric.buildActivity(Old_Check_Detail_Activity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> shownText(root).contains("门店打印纸和签字笔用完了") && shownText(root).contains("打印纸"));
        // Before the pass the status reads 进行中.
        assertEquals("进行中", ((android.widget.TextView) detail.findViewById(R.id.status)).getText().toString());
        ApprovalDetailTest.passWithRemark(root, "可以");
        // the detail reloads: the first stage now shows its remark
        waitFor(() -> shownText(root).contains("备        注：可以"));

        // The stored first entry now has status "0" and the typed remark.
        JsonObject first = BackendServer.records().find("applies", "id", "AP01")
                .getAsJsonArray("applyuserjson").get(0).getAsJsonObject();
        assertEquals("0", Records.str(first, "status"));
        assertEquals("可以", Records.str(first, "remark"));
    }
}
