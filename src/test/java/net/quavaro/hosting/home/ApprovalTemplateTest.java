/*
 * Adds an approval template through the editor and removes it again from the approval centre. The
 * editor refuses a submit that has no icon. Once an icon is picked from the chooser dialog and
 * rb_no is chosen, the submit finishes the editor. The template helper then confirms the new
 * record under company 1001 with its parent, applicant type and icon path. The centre is switched
 * to delete mode, the new cell is tapped and the dialog confirmed, after which both the record and
 * the cell are gone.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Tab 添加申请: a template added with the icon chooser, then removed in delete mode. */
public class ApprovalTemplateTest extends BackendTest {

    /**
     * Returns the first template of company 1001 whose text equals the given one, or null, so it
     * serves both to find the added record and to confirm its removal.
     */
    static JsonObject template(String text) {
        for (JsonObject t : BackendServer.records().where("applyTemplates", "companyid", "1001")) {
            if (text.equals(Records.str(t, "text"))) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void aTemplateIsAddedWithAnIconAndDeletedInDeleteMode() {
        ApprovalCentreTest.signIn();
        // as the 采购 menu's 添加 cell opens the editor (for the administrator)
        Intent intent = new Intent();
        intent.putExtra("parentid", "2");
        intent.putExtra("pIndex", 1);
        intent.putExtra("isEdit", false);
        ApprovedAddTemplateActivity editor = Robolectric.buildActivity(ApprovedAddTemplateActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.mode_name_et)).setText("快递费申领");
        editor.findViewById(R.id.submit_btn).performClick();
        // A name alone is not enough: without an icon the submit stops at this toast.
        assertEquals("请选择图标", ShadowToast.getTextOfLatestToast());
        runFrames(Duration.ofMillis(50));

        // the icon chooser lists the bundled icons; the first is taken
        editor.findViewById(R.id.select_logo_civ).performClick();
        Dialog icons = ShadowDialog.getLatestDialog();
        RecyclerView rv = (RecyclerView) icons.findViewById(R.id.recyclerView);
        runFrames(Duration.ofMillis(50));
        assertTrue(rv.getAdapter().getItemCount() >= 2);
        // Clicking the first icon both picks it and closes the chooser, as the next assertion
        // checks.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_iv).performClick();
        assertFalse(icons.isShowing());
        runFrames(Duration.ofMillis(50));

        editor.findViewById(R.id.rb_no).performClick();
        editor.findViewById(R.id.submit_btn).performClick();
        waitFor(editor::isFinishing);
        JsonObject added = template("快递费申领");
        assertNotNull(added);
        assertEquals("2", Records.str(added, "parentid"));
        // With rb_no chosen, the stored applymantype is 2.
        assertEquals("2", Records.str(added, "applymantype"));
        // The stored icon path is relative, under approvedLogo/.
        assertTrue(Records.str(added, "imgurl").startsWith("approvedLogo/"));

        // the approval centre lists it; delete mode offers its removal
        ApprovedMainActivity centre = ApprovalCentreTest.openCentre();
        ApprovalCentreTest.see(centre, "快递费申领");
        centre.findViewById(R.id.delete_model_iv).performClick();
        runFrames(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.delete_model).getVisibility());
        View cell = ApprovalFormsTest.find(centre.getWindow().getDecorView(), "快递费申领");
        // Climbs from the matched text view up to the RecyclerView's direct child, the cell that
        // holds iv_delete and takes the click.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_delete).getVisibility());
        cell.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The record goes first, and the centre's cell only after the tab reloads, so the two are
        // waited for separately.
        waitFor(() -> template("快递费申领") == null);
        // the tab reloads its templates after the answer
        waitFor(() -> ApprovalFormsTest.find(centre.getWindow().getDecorView(), "快递费申领") == null);
        assertNull(template("快递费申领"));
    }
}
