/*
 * Covers the CA buttons on the 我的业绩 rows, reusing open, tab, rows, row, button and started from
 * MyPerformanceTest. Each test edits the seeded tenant TN02 or the template records, taps a row
 * button, and follows the tap through the template dialog, a toast or a started intent. Most tests
 * edit before the screen opens, so the first load already reflects the change. Tab 1 (出房) has
 * three rows and tab 2 (定金) has one. The results are checked both in the intent's extras and in
 * what the server stored.
 */
package net.quavaro.hosting.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.share.Activity_Contract_Sign_CA;
import net.quavaro.hosting.statistics.Activity_Electronic_Contract_Webview;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.mine.MyPerformanceTest.button;
import static net.quavaro.hosting.mine.MyPerformanceTest.open;
import static net.quavaro.hosting.mine.MyPerformanceTest.row;
import static net.quavaro.hosting.mine.MyPerformanceTest.rows;
import static net.quavaro.hosting.mine.MyPerformanceTest.started;
import static net.quavaro.hosting.mine.MyPerformanceTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的业绩's CA rows: a tenant whose contracts are signed through CA gets one made from a template
 * and the CA signing screen; a CA contract opens its preview; a deposit starts its electronic
 * receipt once the company has a receipt template.
 */
public class MyPerformanceCaTest extends BackendTest {

    @Test
    public void aCaTenantGetsACaContractAndItsSigningScreen() {
        JsonObject tenant = BackendServer.records().find("tenants", "tenantsId", "TN02");
        // With sigintype "ca" and isupload_img "0" on TN02, its row's signing button leads to the
        // CA flow rather than the normal signing screen.
        tenant.addProperty("sigintype", "ca");
        tenant.addProperty("isupload_img", "0");
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        // Dialogs are reset so the dialog waited for next is the template list opened by this tap.
        ShadowDialog.reset();
        button(row(screen, 1), "发起电子签约").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog templates = ShadowDialog.getLatestDialog();
        // The frames let the template list load and lay out, so position 0 has a view holder to
        // click.
        runFrames(Duration.ofMillis(200));
        ((RecyclerView) templates.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sign = started(screen, Activity_Contract_Sign_CA.class);
        assertEquals("roomer", sign.getStringExtra("type"));
        assertEquals("TN02", sign.getStringExtra("tenantsid"));
        assertEquals("cotenant", sign.getStringExtra("leasetype"));
        assertEquals("0", sign.getStringExtra("isface"));
        // isupload_img "0" on the tenant goes out as isuploadpapers "1", and face check as "0".
        assertEquals("1", sign.getStringExtra("isuploadpapers"));
        // The CA contract was made on the server under the id passed to the signing screen, from
        // template CM02 for room RM03.
        JsonObject made = BackendServer.records().find("caContracts", "id", sign.getStringExtra("contractid"));
        assertEquals("CM02", Records.str(made, "phoneModel"));
        assertEquals("roomer", Records.str(made, "usertype"));
        assertEquals("RM03", Records.str(made, "roomid"));
        assertEquals("刘洋", Records.str(made, "secendparty"));
        // reloaded, the row shows the contract
        tab(screen, 0);
        // Leaving tab 1 and coming back reloads its rows from the server.
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3 && shownText(row(screen, 1)).contains("电子合同"));
    }

    @Test
    public void aCaContractOpensItsPreview() {
        JsonObject tenant = BackendServer.records().find("tenants", "tenantsId", "TN02");
        tenant.addProperty("contractid", "SC01");
        // contractid SC01 with contract_type "ca" makes the row's 电子合同 button open the CA preview.
        tenant.addProperty("contract_type", "ca");
        Activity_MyPerformance screen = open();
        tab(screen, 1);
        waitFor(() -> rows(screen) == 3);
        button(row(screen, 1), "电子合同").performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = started(screen, Activity_Electronic_Contract_Webview.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("contractCAController/phoneShowHtml.action?companyid=1001&contractid=SC01"));
        // The page is fetched to check that it was rendered from SC01's data: the template name,
        // the tenant and the address.
        String page = fetch(web.getStringExtra("url"));
        assertTrue(page, page.contains("合租标准合同") && page.contains("刘洋") && page.contains("古墩路66号"));

        // a contract the server does not know shows its message
        tenant.addProperty("contractid", "SC99");
        Activity_MyPerformance again = open();
        tab(again, 1);
        waitFor(() -> rows(again) == 3);
        ShadowToast.reset();
        button(row(again, 1), "电子合同").performClick();
        waitFor(() -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()));
        // When the server reports the contract missing, only the toast shows and no activity is
        // started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aDepositStartsItsReceiptOnlyWithAReceiptTemplate() {
        Activity_MyPerformance screen = open();
        tab(screen, 2);
        waitFor(() -> rows(screen) == 1);
        // The seeded data holds receipt template SCM01, so the first tap opens the receipt screen.
        button(row(screen, 0), "发起电子收条").performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent receipt = started(screen, Deposite_Contract_Tip_Activity.class);
        assertEquals("EN01", receipt.getStringExtra("earnestId"));
        assertEquals("H03", receipt.getStringExtra("houseId"));
        // The default of true makes this assertion fail unless islook was actually sent as false.
        assertFalse(receipt.getBooleanExtra("islook", true));

        // With the template removed, the same loaded row is tapped again and is now refused with a
        // toast. This shows the template is looked up at tap time.
        BackendServer.records().remove("contractModels", "id", "SCM01");
        ShadowToast.reset();
        button(row(screen, 0), "发起电子收条").performClick();
        waitFor(() -> "还没有添加收条模板".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
