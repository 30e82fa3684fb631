/*
 * Tests the remaining entries of the whole-let detail. Most tests use rented(), the rented house
 * H01 with tenant TN01; the deposit-receipt tests use H02 with a seeded earnest instead. Menus
 * that show a list of choices are answered with pickItem, and started screens are never run by
 * Robolectric on their own. Each test therefore takes the next started intent from the shadow of
 * the current activity, builds that activity itself and hands results back with receiveResult.
 * receiptButton returns both the detail screen and its receipt button, with the test clock moved
 * past the button's one-tap-a-second limit.
 */
package net.quavaro.hosting.whole;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.coupon.activity.CouponListActivity;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.share.Activity_Contract_Sign_CA;
import net.quavaro.hosting.share.ShareContractTest;
import net.quavaro.hosting.share.Share_Contract_Add_Idcrad_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other entries of the whole-let detail: electronic contract, repair / cleaning request,
 * coupons, the smart lock entry, adding house photos and the rent-out share.
 */
public class WholeDetailEntriesTest extends BackendTest {

    /**
     * Opens the detail as the list would for a rented house: H01 with its tenant TN01.
     */
    private static Whole_Detail_Activity rented() {
        WholeDetailTest.signIn();
        return WholeDetailTest.open("H01", "TN01");
    }

    /** Picks entry i of the latest item dialog (DialogUtils.multItemDialog). */
    private static void pickItem(int i) {
        // The dialog and its RecyclerView appear only after the tap has been processed, so both
        // are waited for before use.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        Dialog items = ShadowDialog.getLatestDialog();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet; these
        // frames let the list lay out its rows first.
        runFrames(Duration.ofMillis(200));
        ((RecyclerView) items.findViewById(R.id.rv)).findViewHolderForAdapterPosition(i).itemView.performClick();
        // The frames let the dialog's item action run, so that any screen it starts is there to be
        // read.
        runFrames(Duration.ofMillis(50));
    }

    @Test
    public void aPaperContractIsMadeForTheTenantFromATemplateThenGeneratedPhotographedAndMailed() throws Exception {
        Whole_Detail_Activity screen = rented();
        WholeDetailTest.page(screen, 1);
        // contract_whole sits on the activity, not on a page, so it is found from the screen.
        assertTrue(screen.findViewById(R.id.contract_whole).performClick());
        // the house check passes, no contract is pending: the company's whole-let templates
        pickItem(0);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sign = shadowOf(screen).getNextStartedActivity();
        assertEquals(Contract_Sign_ActivityBase.class.getName(), sign.getComponent().getClassName());
        // The contract record created for TN01 carries CM01 in its phoneModel field.
        assertEquals("CM01", Records.str(BackendServer.records().find("contracts", "tenantsid", "TN01"), "phoneModel"));

        // a second one is refused while the first is not finished
        runFrames(Duration.ofMillis(100));
        assertTrue(screen.findViewById(R.id.contract_whole).performClick());
        waitFor(() -> "已有一条合同存在，不能生成新合同".equals(ShadowToast.getTextOfLatestToast()));

        // the signing screen walks 生成合同 → 上传合同照片 → 邮件发送合同
        Contract_Sign_ActivityBase paper = Robolectric.buildActivity(Contract_Sign_ActivityBase.class, sign).setup().get();
        // Generating the contract is what makes the photo button appear, hence the wait that
        // follows.
        assertTrue(paper.findViewById(R.id.signbtn).performClick());
        waitFor(() -> paper.findViewById(R.id.addIdcard).getVisibility() == View.VISIBLE);
        assertTrue(paper.findViewById(R.id.addIdcard).performClick());
        Intent upload = shadowOf(paper).getNextStartedActivity();
        // isca "0" marks this upload as the paper path rather than the CA one.
        assertEquals("0", upload.getStringExtra("isca"));
        Share_Contract_Add_Idcrad_Activity photos = Robolectric.buildActivity(Share_Contract_Add_Idcrad_Activity.class, upload).setup().get();
        runFrames(Duration.ofMillis(100));
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.pic_rv);
        // Tapping the first cell of the photo grid asks for a picture, which pickPicture then
        // supplies.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic_iv).performClick());
        WholeDeliveryOrderTest.pickPicture(photos);
        assertTrue(photos.findViewById(R.id.save_tv).performClick());
        waitFor(photos::isFinishing);
        // Built activities are not linked, so the photo screen's result is passed to the signing
        // screen by hand; without it the mail button never appears.
        shadowOf(paper).receiveResult(upload, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        waitFor(() -> paper.findViewById(R.id.sendurlofcontract).getVisibility() == View.VISIBLE);
        assertTrue(paper.findViewById(R.id.sendurlofcontract).performClick());
        ShareContractTest.email("chenwei@example.com");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sent mail is read back as the first caMails record, to check its recipient.
        assertEquals("chenwei@example.com", Records.str(BackendServer.records().list("caMails").get(0).getAsJsonObject(), "to"));
    }

    @Test
    public void repairAndCleaningRequestsCarryTheTenant() {
        Whole_Detail_Activity screen = rented();
        WholeDetailTest.page(screen, 1);
        assertTrue(screen.findViewById(R.id.repairandclean_ll).performClick());
        // Row 0 of the choice dialog is repair, row 1 is cleaning. Repair carries repairtype "1"
        // and the tenant's name; cleaning carries the house id.
        pickItem(0);
        Intent repair = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_ApplyForRepair.class.getName(), repair.getComponent().getClassName());
        assertEquals("1", repair.getStringExtra("repairtype"));
        assertEquals("陈伟", repair.getStringExtra("tenantsName"));
        assertTrue(screen.findViewById(R.id.repairandclean_ll).performClick());
        pickItem(1);
        Intent clean = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_ApplyForClean.class.getName(), clean.getComponent().getClassName());
        assertEquals("H01", clean.getStringExtra("housingId"));
    }

    @Test
    public void couponsAndTheLockEntry() {
        Whole_Detail_Activity screen = rented();
        // The menu dialog closes after each choice, so every entry opens it again with
        // tapAndDialog.
        Intent coupons = WholeDetailTest.tapInDialog(screen, WholeDetailTest.tapAndDialog(screen.findViewById(R.id.addbtn)), R.id.menu_coupon);
        assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
        // H01 has a 科技侠 lock; H02 has none
        Intent lock = WholeDetailTest.tapInDialog(screen, WholeDetailTest.tapAndDialog(screen.findViewById(R.id.addbtn)), R.id.menu_lock);
        assertEquals(Activity_SmartLock_KJX_MainList.class.getName(), lock.getComponent().getClassName());
        assertEquals("H01", lock.getStringExtra("housingid"));
        // For a house without a lock no screen is started; only the toast is checked.
        Whole_Detail_Activity none = WholeDetailTest.open("H02", "");
        WholeDetailTest.tapInDialog(none, WholeDetailTest.tapAndDialog(none.findViewById(R.id.addbtn)), R.id.menu_lock);
        assertEquals("未安装智能锁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingPhotosUploadsThemToTheHouse() throws Exception {
        Whole_Detail_Activity screen = rented();
        // The add-photo view is looked up until it exists and is visible, because it is shown only
        // after the house loads.
        waitFor(() -> screen.findViewById(R.id.addpic_housing_room) != null
                && screen.findViewById(R.id.addpic_housing_room).getVisibility() == View.VISIBLE);
        View add = screen.findViewById(R.id.addpic_housing_room);
        assertTrue(add.performClick());
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(Post_Pic_Common_Activity.class.getName(), upload.getComponent().getClassName());
        // num 14 and the house id are the extras the upload screen is started with.
        assertEquals(14, upload.getIntExtra("num", 0));
        assertEquals("H01", upload.getStringExtra("housingid"));

        Post_Pic_Common_Activity pics = org.robolectric.Robolectric.buildActivity(Post_Pic_Common_Activity.class, upload).setup().get();
        // The upload screen asks for a picker as it is created; the test answers with one
        // temporary file listed under select_result.
        Intent picker = shadowOf(pics).getNextStartedActivity();
        java.io.File f = java.io.File.createTempFile("house", ".jpg");
        java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 7});
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(f.getAbsolutePath());
        shadowOf(pics).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertTrue(pics.findViewById(R.id.whole_form_save).performClick());
        waitFor(pics::isFinishing);
        // After saving, the screen sets result code 7, and H01's imgurl array holds exactly the
        // one uploaded image.
        assertEquals(7, shadowOf(pics).getResultCode());
        assertEquals(1, BackendServer.records().find("houses", "id", "H01").getAsJsonArray("imgurl").size());
    }

    @Test
    public void theRentOutShareNeedsTheRentThenShares() {
        Whole_Detail_Activity screen = rented();
        // The share entry opens a dialog rather than a screen, so the frames let it show before it
        // is read.
        assertTrue(screen.findViewById(R.id.share).performClick());
        runFrames(Duration.ofMillis(50));
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share.findViewById(R.id.rentSp));
        // the contact is the signed-in user
        assertEquals("张明", ((EditText) share.findViewById(R.id.name)).getText().toString());
        assertEquals("13800138000", ((EditText) share.findViewById(R.id.phone)).getText().toString());
        // the rent starts as the set price; without it the share is refused
        assertEquals("4500", ((EditText) share.findViewById(R.id.editbtn)).getText().toString());
        ((EditText) share.findViewById(R.id.editbtn)).setText("");
        assertTrue(share.findViewById(R.id.okbtn).performClick());
        assertEquals("请填写出租金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) share.findViewById(R.id.editbtn)).setText("4600");
        // With a rent entered, the share goes through and its success toast arrives later, hence
        // the wait.
        assertTrue(share.findViewById(R.id.okbtn).performClick());
        waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** H02 with a deposit taken, its deposit page shown; the receipt button of that page. */
    private static View receiptButton(Whole_Detail_Activity[] shown) {
        // Seeds earnest TWEN2 for H02's room RM02 with only a name and the money, then opens H02.
        // shown[0] carries the opened screen back to the caller.
        WholeDetailTest.signIn();
        JsonObject e = new JsonObject();
        e.addProperty("id", "TWEN2");
        e.addProperty("companyid", "1001");
        e.addProperty("roomId", "RM02");
        e.addProperty("name", "黄伟");
        e.addProperty("earnestMoney", "600");
        e.addProperty("issend", "0");
        BackendServer.records().list("earnests").add(e);
        shown[0] = WholeDetailTest.open("H02", "");
        View receipt = WholeDetailTest.page(shown[0], 1).findViewById(R.id.send_dmoney);
        // the button takes one tap a second, by the test's clock
        runFrames(Duration.ofMillis(1100));
        return receipt;
    }

    @Test
    public void theDepositReceiptOpensFromTheCompanysTemplate() {
        // A one-element array serves as an out-parameter, so the helper can return the button and
        // still hand over the screen.
        Whole_Detail_Activity[] shown = new Whole_Detail_Activity[1];
        View receipt = receiptButton(shown);
        assertTrue(receipt.performClick());
        waitFor(() -> shadowOf(shown[0]).peekNextStartedActivity() != null);
        Intent tip = shadowOf(shown[0]).getNextStartedActivity();
        assertEquals(Deposite_Contract_Tip_Activity.class.getName(), tip.getComponent().getClassName());
        assertEquals("TWEN2", tip.getStringExtra("earnestId"));
        // islook false means the receipt has not been sent yet and opens for sending.
        assertTrue(!tip.getBooleanExtra("islook", true));

        // the receipt names the payer and the money, and the seal once it is switched on
        Deposite_Contract_Tip_Activity tipScreen = Robolectric.buildActivity(Deposite_Contract_Tip_Activity.class, tip).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) tipScreen.findViewById(R.id.receipt_web);
        // The receipt is checked through the page the WebView last loaded: the payer and "600元"
        // appear, but the seal text does not until the checkbox is on.
        String text = fetch(shadowOf(page).getLastLoadedUrl());
        assertTrue(text, text.contains("黄伟") && text.contains("600元") && !text.contains("电子签章"));
        ((android.widget.CheckBox) tipScreen.findViewById(R.id.signature_cb)).setChecked(true);
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("电子签章"));
        assertTrue(tipScreen.findViewById(R.id.send_tv).performClick());
        ShareContractTest.email("huangwei@example.com");
        waitFor(tipScreen::isFinishing);

        // sent, the deposit opens the receipt as sent, to that address
        shown[0] = WholeDetailTest.open("H02", "");
        runFrames(Duration.ofMillis(1100));
        assertTrue(WholeDetailTest.page(shown[0], 1).findViewById(R.id.send_dmoney).performClick());
        Intent sent = shadowOf(shown[0]).getNextStartedActivity();
        // Once sent, the receipt opens for viewing with the signature flag set.
        assertTrue(sent.getBooleanExtra("islook", false) && sent.getBooleanExtra("hasSignture", false));
        Deposite_Contract_Tip_Activity look = Robolectric.buildActivity(Deposite_Contract_Tip_Activity.class, sent).setup().get();
        assertTrue(WholeDetailTest.text(look.getWindow().getDecorView(), R.id.sendinfo_tv).startsWith("已发送至：huangwei@example.com"));
    }

    @Test
    public void theDepositReceiptNeedsTheCompanysTemplate() {
        Whole_Detail_Activity[] shown = new Whole_Detail_Activity[1];
        View receipt = receiptButton(shown);
        // The receipt templates are removed after the screen has opened, so only the button's own
        // check can see that none is left.
        BackendServer.records().remove("contractModels", "saleType", "receipt");
        assertTrue(receipt.performClick());
        waitFor(() -> "还没有添加收条模板".equals(ShadowToast.getTextOfLatestToast()));
        // A refused tap starts nothing.
        assertNull(shadowOf(shown[0]).getNextStartedActivity());
    }

    @Test
    public void aCaContractOpensTheSigningScreen() {
        // The tenant's sigintype is set to "ca" before the detail opens, which sends the same
        // template pick to the CA signing screen and creates a caContracts record.
        BackendServer.records().find("tenants", "tenantsId", "TN01").addProperty("sigintype", "ca");
        Whole_Detail_Activity screen = rented();
        WholeDetailTest.page(screen, 1);
        assertTrue(screen.findViewById(R.id.contract_whole).performClick());
        pickItem(0);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sign = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Contract_Sign_CA.class.getName(), sign.getComponent().getClassName());
        assertNotNull(BackendServer.records().find("caContracts", "tenantsid", "TN01"));
    }
}
