/*
 * Edits the role-based approvers of template AT03 for store S01 by typing a name into the first
 * role card and saving. A name that matches no employee brings a toast naming it and keeps the
 * screen open. A known name finishes the screen and is stored as the first user of the rule for
 * store S01 and role R01.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.home.approvalrules.EditApprovalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The approvers of one template per role, for one store: a typed name must be one employee's. */
public class ApprovalRoleRulesTest extends BackendTest {

    @Test
    public void theRolesApproverIsChangedByName() {
        ApprovalCentreTest.signIn();
        Intent intent = new Intent();
        intent.putExtra("title", "办公用品申购");
        intent.putExtra("storeId", "S01");
        intent.putExtra("applymenuid", "AT03");
        // The screen reads its template, store and title from the extras applymenuid, storeId and
        // title.
        EditApprovalActivity screen = Robolectric.buildActivity(EditApprovalActivity.class, intent).setup().get();
        ViewGroup cards = (ViewGroup) screen.findViewById(R.id.content_view);
        waitFor(() -> cards.getChildCount() > 0 && shownText(cards).contains("店长"));
        // The first approver field of the first role card, reached through its user_container;
        // typing into it is how an approver is chosen.
        AutoCompleteTextView first = (AutoCompleteTextView) ((ViewGroup) cards.getChildAt(0).findViewById(R.id.user_container))
                .getChildAt(0).findViewById(R.id.approval_edit);
        // the users for the dropdown come in their own request, which may answer after the roles
        waitFor(() -> first.getAdapter().getCount() > 0);

        // a name nobody has: the screen says so and stays
        first.setText("赵六");
        screen.findViewById(R.id.save).performClick();
        // The refusal is asserted right after the click, with no wait, so it comes from the
        // screen's own check against the users already loaded.
        assertEquals("没有名为 赵六 员工", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        first.setText("李娜");
        screen.findViewById(R.id.save).performClick();
        waitFor(screen::isFinishing);
        JsonObject rule = null;
        // Scans every AT03 rule and keeps the one for store S01 and role R01; if several matched,
        // the last would win.
        for (JsonObject r : BackendServer.records().where("applyRules", "applymenuid", "AT03")) {
            if ("S01".equals(Records.str(r, "store")) && "R01".equals(Records.str(r, "roleid"))) {
                rule = r;
            }
        }
        assertTrue(rule != null);
        assertEquals("李娜", Records.str(rule.getAsJsonArray("user").get(0).getAsJsonObject(), "username"));
    }
}
