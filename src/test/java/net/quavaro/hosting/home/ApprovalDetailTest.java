/*
 * Drives the contract-sign detail as its approver: the seeded application is opened for list type
 * 1, the test waits for its cause, fills the pending stage's remark, taps pass, and then reads the
 * stored approval chain. The two helpers are shared with the older detail's test. passWithRemark
 * searches only visible views for the pass button and climbs from it to the nearest ancestor that
 * holds a remark box, so the remark goes into the same stage row as the button.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A contract-sign application opened from the list to approve: the approver passes it with a remark. */
public class ApprovalDetailTest extends BackendTest {

    /**
     * Passes the pending approver's stage of the shown chain with remark, and waits for 审核成功.
     */
    static void passWithRemark(View root, String remark) {
        // Lets pending frames run so the chain's rows are in place and their visibility set before
        // the visible-only search.
        runFrames(Duration.ofMillis(300));
        View pass = visible(root, R.id.passbtn);
        assertNotNull("the pending approver's row offers 通过", pass);
        ViewGroup row = (ViewGroup) pass.getParent();
        // Climbs one parent at a time until an ancestor contains a remark field; the loop has no
        // other exit, so a remark field must exist above the button.
        while (row.findViewById(R.id.remark) == null) {
            row = (ViewGroup) row.getParent();
        }
        ((EditText) row.findViewById(R.id.remark)).setText(remark);
        pass.performClick();
        waitFor(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Depth-first search that skips any view not VISIBLE together with its whole subtree, so
     * buttons in hidden rows are never found; returns the first match in child order, or null.
     */
    static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void theApproverPassesAContractSignApplication() {
        ApprovalCentreTest.signIn();
        Intent intent = new Intent();
        intent.putExtra("listType", "1");
        intent.putExtra("id", "AP04");
        intent.putExtra("type", "1");
        intent.putExtra("typename", "合同签署");
        intent.putExtra("applytype", "contractSign");
        intent.putExtra("appliyuserid", "U002");
        // Extras name list type 1, the seeded application AP04 and its applicant U002.
        ContractSigningDetailActivity detail = Robolectric.buildActivity(ContractSigningDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> shownText(root).contains("新租客签约，请审批租客合同"));
        passWithRemark(root, "合同无误");

        JsonObject approver = BackendServer.records().find("applies", "id", "AP04")
                .getAsJsonArray("applyuserjson").get(0).getAsJsonObject();
        // The first chain entry now holds status "0" and the typed remark.
        assertEquals("0", Records.str(approver, "status"));
        assertEquals("合同无误", Records.str(approver, "remark"));
    }
}
