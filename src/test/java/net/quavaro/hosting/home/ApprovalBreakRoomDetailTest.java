/*
 * Works a 违约收房 application through DefaultAcceptanceDetailActivity against records held by
 * BackendServer. Before opening, the tests edit application AP03 and its first approval step in
 * place. Those JsonObjects stay in the records, so the same references later show what the screen
 * wrote. Sign-in comes from ApprovalCentreTest and the pass action from ApprovalDetailTest.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.view.View;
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
import static org.junit.Assert.assertTrue;

/** A 违约收房 detail: the approver passes it, then the applicant records how the recovery went. */
public class ApprovalBreakRoomDetailTest extends BackendTest {

    @Test
    public void theApproverPassesAndTheApplicantRecordsTheRecovery() {
        ApprovalCentreTest.signIn();
        // AP03 as 张明's own application, not yet decided
        JsonObject apply = BackendServer.records().find("applies", "id", "AP03");
        // Making U001 the applicant and clearing the step's status and remark leaves AP03
        // undecided and owned by the signed-in user, so the applicant's recovery step can follow
        // the approval.
        apply.addProperty("appliyuserid", "U001");
        JsonObject step = apply.getAsJsonArray("applyuserjson").get(0).getAsJsonObject();
        step.addProperty("status", "");
        step.addProperty("remark", "");

        Intent intent = new Intent();
        intent.putExtra("listType", "1");
        intent.putExtra("id", "AP03");
        intent.putExtra("type", "");
        intent.putExtra("typename", "违约收房");
        intent.putExtra("applytype", "breakRoom");
        intent.putExtra("appliyuserid", "U001");
        DefaultAcceptanceDetailActivity detail = Robolectric.buildActivity(DefaultAcceptanceDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> shownText(root).contains("古墩路66号2-602-B"));
        // nobody has decided: no recovery yet
        assertEquals(View.GONE, detail.findViewById(R.id.commit).getVisibility());
        ApprovalDetailTest.passWithRemark(root, "同意收房");
        // After the pass, the step stores status "0", read here through the live reference.
        assertEquals("0", Records.str(step, "status"));

        // passed by all: the applicant records the recovery; its result is required
        waitFor(() -> detail.findViewById(R.id.commit).getVisibility() == View.VISIBLE);
        // Frames run so the newly visible button is laid out before the click. The first click,
        // with no result filled in, only shows a toast.
        runFrames(Duration.ofMillis(100));
        detail.findViewById(R.id.commit).performClick();
        assertEquals("请填写收房是否成功", ShadowToast.getTextOfLatestToast());
        runFrames(Duration.ofMillis(100));
        ((EditText) detail.findViewById(R.id.edt_shoufang_is_success_or_no)).setText("成功");
        ((EditText) detail.findViewById(R.id.mark)).setText("已换锁");
        detail.findViewById(R.id.commit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // the detail reloads after the answer
        android.app.Dialog loading = (android.app.Dialog) ApprovalFormsTest.field(detail, ApplyDetailActivity.class, "loading");
        waitFor(() -> !loading.isShowing());
        assertEquals("成功", Records.str(apply, "issuccess"));
        assertEquals("已换锁", Records.str(apply, "recoverremark"));
    }

    @Test
    public void aStepWaitingForAnotherApproverSaysItCannotBeApprovedHere() {
        ApprovalCentreTest.signIn();
        JsonObject step = BackendServer.records().find("applies", "id", "AP03").getAsJsonArray("applyuserjson").get(0).getAsJsonObject();
        // The step now belongs to 李娜 and is undecided, while the screen is opened for U003. The
        // screen therefore names the waiting approver and says 不能审核.
        step.addProperty("userid", "U002");
        step.addProperty("username", "李娜");
        step.addProperty("status", "");
        Intent intent = new Intent().putExtra("listType", "1").putExtra("id", "AP03").putExtra("type", "")
                .putExtra("typename", "违约收房").putExtra("applytype", "breakRoom").putExtra("appliyuserid", "U003");
        DefaultAcceptanceDetailActivity detail = Robolectric.buildActivity(DefaultAcceptanceDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> shownText(root).contains("李娜"));
        assertTrue(shownText(root), shownText(root).contains("不能审核"));
    }
}
