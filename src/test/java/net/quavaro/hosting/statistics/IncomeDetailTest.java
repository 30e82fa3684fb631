/*
 * Tests the income records of one whole-rent house and the receivable detail they open, including
 * its edit under a permission check. signIn loads permissions the way the login does. openDetail
 * goes from the records list to the detail of a chosen row. Each test then presses edit and reads
 * the outcome from the backend records, a dialog or a toast. The third test removes a permission
 * before signIn, so the permissions it loads already lack it.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.whole.Whole_Income_List_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收款记录 and the receivable detail with its edit. */
public class IncomeDetailTest extends BackendTest {


    /** Signs in and loads the permissions as the login screen does. */
    private static void signIn() {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        // The tests press edit only after ready is true, because the edit is judged against the
        // permissions loaded here.
        waitFor(() -> dict.ready);
    }

    /** The whole-rent house H01's income records, and the detail of the row at position. */
    private static Activity openDetail(int position) {
        // The extras name house H01 as a housing record with tenant TN01. The detail Intent later
        // has to carry the same type, housing.
        Intent intent = new Intent().putExtra("houseId", "H01").putExtra("type", "housing")
                .putExtra("tenantsid", "TN01").putExtra("roomid", "");
        intent.setClassName("net.quavaro.hosting", Whole_Income_List_Activity.class.getName());
        Whole_Income_List_Activity incomes = Robolectric.buildActivity(Whole_Income_List_Activity.class, intent).setup().get();
        ListView list = (ListView) incomes.findViewById(R.id.listView);
        // Both instalments must be listed before a row is clicked. In the tests, position 0 is the
        // paid instalment and position 1 the unpaid one.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, position, position);
        // The click starts the detail screen, and its Intent is taken from the shadow to build
        // that screen, so the detail gets exactly the extras the list chose.
        Intent detail = shadowOf(incomes).getNextStartedActivity();
        assertEquals("housing", detail.getStringExtra("type"));
        return Robolectric.buildActivity(Activity_IncomeDetail.class, detail).setup().get();
    }

    @Test
    public void anUnpaidInstalmentIsEditedAndTheRecordKeepsTheNewAmounts() {
        // the store manager's role holds the housing income edit (seeded)
        signIn();
        // Row 1 is the second instalment, still unpaid, so its state reads 未收 and its title 第2次缴纳.
        Activity detail = openDetail(1);
        assertEquals("未收", ((TextView) detail.findViewById(R.id.state)).getText().toString());
        assertEquals("第2次缴纳", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        detail.findViewById(R.id.edit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CustomInput money = (CustomInput) dialog.findViewById(R.id.income_money);
        // The dialog's amount field is set to 14000 and its other-fee field to 200 before saving.
        money.setText("14000");
        ((CustomInput) dialog.findViewById(R.id.otherfee)).setText("200");
        dialog.findViewById(R.id.save).performClick();
        // The save is checked on finance record F06: money takes the amount and contentmoney takes
        // the other fee.
        waitFor(() -> "14000".equals(Records.str(BackendServer.records().find("finances", "id", "F06"), "money")));
        assertEquals("200", Records.str(BackendServer.records().find("finances", "id", "F06"), "contentmoney"));
        // The confirmation is a new dialog, so the wait needs the latest dialog to differ from the
        // edit dialog and to read 修改完成.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改完成"));
    }

    @Test
    public void aPaidInstalmentCannotBeEdited() {
        signIn();
        Activity detail = openDetail(0);
        assertEquals("已收", ((TextView) detail.findViewById(R.id.state)).getText().toString());
        // A paid instalment never reaches the edit dialog; pressing edit only brings up the
        // refusal text.
        detail.findViewById(R.id.edit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该条记录已经收取，不可修改"));
    }

    @Test
    public void withoutThePermissionTheEditIsRefused() {
        // WP16 is removed from role R01's permission list in the backend before signIn. Per the
        // earlier test's comment, this role is the one that holds the housing income edit.
        BackendServer.records().find("roles", "roleid", "R01").getAsJsonArray("permissions").remove(new JsonPrimitive("WP16"));
        signIn();
        Activity detail = openDetail(1);
        // The toast record is cleared after the screen loads, so the check below can only match
        // the toast caused by pressing edit.
        ShadowToast.reset();
        detail.findViewById(R.id.edit).performClick();
        waitFor(() -> "您无此权限".equals(ShadowToast.getTextOfLatestToast()));
    }
}
