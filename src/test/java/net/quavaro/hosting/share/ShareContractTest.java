/*
 * Exercises the CA contract screens of a shared house in Robolectric against the in-process
 * backend and its Records store. The list screen is opened the way the house's contract menu opens
 * it, toggled between tenant and landlord contracts, and used in delete mode; its rows start
 * Activity_Contract_Sign_CA with extras that the tests assert. The contract screen is then driven
 * directly through audit, company seal, sending by e-mail or QR code, completion and the download
 * mail, with fields in the stored contract set by hand to stand for the outside signer.
 * Permissions are granted by adding records to the store before signIn, and the item and e-mail
 * dialogs are read through ShadowDialog and ShadowAlertDialog.
 */
package net.quavaro.hosting.share;

import android.app.AlertDialog;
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
import net.quavaro.hosting.context.DictContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CA contracts of a shared house: the list as the house's 合同 menu opens it (houseId, tenantsid
 * "", type cotenant) with its tenant / landlord switch and delete, and the contract screen a row
 * opens: audit, seal, send for signature, complete and mail the download link.
 */
public class ShareContractTest extends BackendTest {

    /**
     * Signs in and then builds a DictContext and asks it for codes, continuing only once it
     * reports ready, so screens built afterwards start from loaded dictionaries.
     */
    private static void signIn() {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    /**
     * Grants the signed-in role a menu permission: it adds a permission record keyed by the given
     * URL and appends that id to role R01's permission list. Every caller grants before it calls
     * signIn or list(), so the permission is already stored when the sign-in runs.
     */
    private static void grant(String id, String menuUrl) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("menuName", id);
        p.addProperty("menuUrl", menuUrl);
        p.addProperty("updatetime", "2024-03-01 09:00:00");
        BackendServer.records().list("permissions").add(p);
        BackendServer.records().find("roles", "roleid", "R01").getAsJsonArray("permissions").add(id);
    }

    private static Share_Contract_CA_List_Activity list() {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("houseId", "H03");
        intent.putExtra("tenantsid", "");
        intent.putExtra("type", "cotenant");
        // Opens the list the way the house's contract menu does, with an empty tenantsid and type
        // "cotenant", and runs one frame so the first request can go out.
        Share_Contract_CA_List_Activity screen = Robolectric.buildActivity(Share_Contract_CA_List_Activity.class, intent).setup().get();
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    private static RecyclerView rv(Share_Contract_CA_List_Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.swipe_target);
    }

    /**
     * Returns "" instead of failing when the row has no holder, so it can be used inside waitFor
     * conditions that are checked again later.
     */
    private static String row(Share_Contract_CA_List_Activity screen, int i) {
        runFrames(Duration.ofMillis(100));
        // no holder while an answer that came during the frames waits for the next layout
        android.support.v7.widget.RecyclerView.ViewHolder holder = rv(screen).findViewHolderForAdapterPosition(i);
        return holder == null ? "" : shownText(holder.itemView);
    }

    private static Activity_Contract_Sign_CA contract(Intent intent) {
        Activity_Contract_Sign_CA screen = Robolectric.buildActivity(Activity_Contract_Sign_CA.class, intent).setup().get();
        runFrames(Duration.ofMillis(100));
        return screen;
    }

    /**
     * True only when the latest dialog holds the recycler with id rv, which is how the item picker
     * dialog is recognised among other dialogs.
     */
    private static boolean itemDialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.findViewById(R.id.rv) != null;
    }

    /** Picks entry `i` of the latest item dialog (DialogUtils.multItemDialog). */
    private static void pickItem(int i) {
        // A 200 ms frame lets the dialog's recycler lay out its rows before a holder is looked up;
        // if that holder is missing, the click throws.
        Dialog items = ShadowDialog.getLatestDialog();
        runFrames(Duration.ofMillis(200));
        ((RecyclerView) items.findViewById(R.id.rv)).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Types the address into the latest e-mail dialog and sends. */
    public static void email(String address) {
        // Works on the newest AlertDialog, so the e-mail dialog has to be the most recent one
        // shown when this is called.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText et = (EditText) dialog.getWindow().findViewById(R.id.email_et);
        et.setText(address);
        dialog.getWindow().findViewById(R.id.email_send).performClick();
    }

    @Test
    public void theListShowsTheTenantsAndTheLandlordsContractsAndARowOpensIt() {
        Share_Contract_CA_List_Activity screen = list();
        waitFor(() -> rv(screen).getAdapter().getItemCount() == 1);
        // The tenant tab is shown first: one row, SC01's tenant, not yet audited.
        assertTrue(row(screen, 0), row(screen, 0).contains("刘洋  合同"));
        assertTrue(row(screen, 0).contains("未审核"));

        screen.findViewById(R.id.text_right).performClick();
        // The right-hand tab swaps to landlord contracts; the wait also needs the new row's text,
        // because the count is 1 on both tabs.
        waitFor(() -> rv(screen).getAdapter().getItemCount() == 1 && row(screen, 0).contains("郑海"));
        assertTrue(row(screen, 0).contains("已完成"));
        rv(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Contract_Sign_CA.class.getName(), open.getComponent().getClassName());
        assertEquals("landlord", open.getStringExtra("type"));
        assertEquals("SC02", open.getStringExtra("contractid"));
        // A landlord row passes only its type, id and signed flag; a tenant row (below) also
        // passes audit and upload flags, the tenant and the lease type.
        assertEquals("1", open.getStringExtra("issign"));

        screen.findViewById(R.id.text_left).performClick();
        waitFor(() -> rv(screen).getAdapter().getItemCount() == 1 && row(screen, 0).contains("刘洋"));
        rv(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        open = shadowOf(screen).getNextStartedActivity();
        assertEquals("roomer", open.getStringExtra("type"));
        assertEquals("SC01", open.getStringExtra("contractid"));
        assertEquals("0", open.getStringExtra("isaudit"));
        assertEquals("0", open.getStringExtra("isuploadedpic"));
        assertEquals("1", open.getStringExtra("isuploadpapers"));
        assertEquals("TN02", open.getStringExtra("tenantsid"));
        assertEquals("cotenant", open.getStringExtra("leasetype"));
    }

    @Test
    public void anotherUsersContractIsDeletedOnlyWithThePermission() {
        Share_Contract_CA_List_Activity screen = list();
        waitFor(() -> rv(screen).getAdapter().getItemCount() == 1);
        // In selection mode a row click marks the row and starts nothing, as the null check below
        // shows.
        screen.findViewById(R.id.delete_selection_rb).performClick();
        runFrames(Duration.ofMillis(100));
        rv(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Nothing may be started while the screen is selecting rows for deletion.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowToast.reset();
        screen.findViewById(R.id.delete_sure).performClick();
        // SC01 was added by 王芳
        assertEquals("您无权限", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the store as it was: both contracts remain.
        assertEquals(2, BackendServer.records().list("caContracts").size());
        // a refused deletion leaves selection mode: a row opens its contract again
        runFrames(Duration.ofMillis(100));
        rv(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity_Contract_Sign_CA.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        grant("PS03", "/cotenantHousingController/deleteOrderAndContract.action");
        // made from my performance, the contract is on its tenant's rows
        BackendServer.records().find("tenants", "tenantsId", "TN02").addProperty("contractid", "SC01");
        Share_Contract_CA_List_Activity again = list();
        waitFor(() -> rv(again).getAdapter().getItemCount() == 1);
        again.findViewById(R.id.delete_selection_rb).performClick();
        runFrames(Duration.ofMillis(100));
        rv(again).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.reset();
        again.findViewById(R.id.delete_sure).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> rv(again).getAdapter().getItemCount() == 0);
        assertNull(BackendServer.records().find("caContracts", "id", "SC01"));
        assertEquals(1, BackendServer.records().list("caContracts").size());
        // After the delete the tenant's link is an empty string, not a removed property.
        assertEquals("", Records.str(BackendServer.records().find("tenants", "tenantsId", "TN02"), "contractid"));
    }

    @Test
    public void theTenantsContractIsAuditedSealedSentCompletedAndMailed() {
        grant("PS04", "/cotenantHousingController/checkContract.action");
        signIn();
        Intent intent = new Intent();
        intent.putExtra("type", "roomer");
        intent.putExtra("contractid", "SC01");
        intent.putExtra("tenantsid", "TN02");
        intent.putExtra("leasetype", "cotenant");
        intent.putExtra("isaudit", "0");
        intent.putExtra("issign", "0");
        intent.putExtra("isface", "0");
        intent.putExtra("iscompanysign", "0");
        intent.putExtra("isuploadpapers", "1");
        intent.putExtra("isuploadedpic", "0");
        Activity_Contract_Sign_CA screen = contract(intent);
        // An unaudited contract shows the audit buttons at once.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.checkLayout).getVisibility());
        // no papers yet
        ShadowToast.reset();
        screen.findViewById(R.id.pass).performClick();
        // The upload check comes before anything else: with isuploadedpic "0" the pass button
        // stops at this toast.
        assertEquals("请先上传附件！", ShadowToast.getTextOfLatestToast());

        Records db = BackendServer.records();
        // The screen is built again because it takes its upload flag from the intent, while the
        // stored contract carries the matching isupload for the backend.
        db.find("caContracts", "id", "SC01").addProperty("isupload", "1");
        intent.putExtra("isuploadedpic", "1");
        Activity_Contract_Sign_CA audited = contract(intent);
        audited.findViewById(R.id.pass).performClick();
        // A passed audit hides the audit buttons, shows the seal button and stores isaudit "1".
        waitFor(() -> audited.findViewById(R.id.signbtn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, audited.findViewById(R.id.checkLayout).getVisibility());
        assertEquals("1", Records.str(db.find("caContracts", "id", "SC01"), "isaudit"));

        // the company's seal, then the preview with the send bar
        audited.findViewById(R.id.signbtn).performClick();
        waitFor(() -> audited.findViewById(R.id.sendToguest).getVisibility() == View.VISIBLE);
        // The company's seal stores issigncompany "1" and leads to the preview, where the send bar
        // appears.
        assertEquals("1", Records.str(db.find("caContracts", "id", "SC01"), "issigncompany"));

        // completing before anything was sent is refused
        ShadowToast.reset();
        audited.findViewById(R.id.endcontract).performClick();
        assertEquals("您还没有将合同发送给租客", ShadowToast.getTextOfLatestToast());
        // ButterKnife takes clicks again a frame later
        runFrames(Duration.ofMillis(100));

        // sent for signature by e-mail: a bad address first
        ShadowDialog.reset();
        audited.findViewById(R.id.sendToguest).performClick();
        waitFor(ShareContractTest::itemDialogShown);
        runFrames(Duration.ofMillis(200));
        // The picker's entries in order: e-mail, QR code for the tenant, cancel; index 0 is e-mail
        // and index 1 is the QR code.
        assertEquals("邮件发送\n租客扫描二维码\n取消\n", shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        pickItem(0);
        // An address without "@" is refused with a toast and the e-mail dialog stays open, so the
        // second email call types into the same dialog.
        email("liuyang-at-example");
        assertEquals("请输入正确的邮箱地址！", ShadowToast.getTextOfLatestToast());
        ShadowDialog.reset();
        email("liuyang@example.com");
        // A successful send ends in a MaterialDialog; only after that are issend and the sign mail
        // checked in the store.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("1", Records.str(db.find("caContracts", "id", "SC01"), "issend"));
        JsonObject mail = db.list("caMails").get(0).getAsJsonObject();
        assertEquals("sign", Records.str(mail, "type"));
        // The mail record holds its type and the signing link for this contract id.
        assertTrue(Records.str(mail, "url").endsWith("contract/sign.html?contractid=SC01"));

        // the tenant signs through the link; reopened, the contract can be completed
        db.find("caContracts", "id", "SC01").addProperty("signstatus", "2");
        intent.putExtra("isaudit", "1");
        intent.putExtra("iscompanysign", "1");
        Activity_Contract_Sign_CA signed = contract(intent);
        waitFor(() -> signed.findViewById(R.id.endcontract).getVisibility() == View.VISIBLE);
        signed.findViewById(R.id.endcontract).performClick();
        waitFor(() -> signed.findViewById(R.id.sendurlofcontract).getVisibility() == View.VISIBLE);
        assertEquals("1", Records.str(db.find("caContracts", "id", "SC01"), "issign"));

        // the download link goes by e-mail, to the address the contract was sent to
        ShadowDialog.reset();
        signed.findViewById(R.id.sendurlofcontract).performClick();
        waitFor(ShareContractTest::itemDialogShown);
        pickItem(0);
        AlertDialog address = ShadowAlertDialog.getLatestAlertDialog();
        // The download-link dialog starts out filled with the address the contract was sent to, so
        // sending it at once goes to that address.
        assertEquals("liuyang@example.com", ((EditText) address.getWindow().findViewById(R.id.email_et)).getText().toString());
        address.getWindow().findViewById(R.id.email_send).performClick();
        waitFor(() -> db.list("caMails").size() == 2);
        JsonObject download = db.list("caMails").get(1).getAsJsonObject();
        assertEquals("download", Records.str(download, "type"));
        // Each mail is added to caMails: the first is the sign mail, the second the download link.
        assertTrue(Records.str(download, "url").endsWith("contract/download.pdf?contractid=SC01"));
    }

    @Test
    public void aFailedAuditClosesTheScreen() {
        grant("PS04", "/cotenantHousingController/checkContract.action");
        signIn();
        BackendServer.records().find("caContracts", "id", "SC01").addProperty("isupload", "1");
        Intent intent = new Intent();
        intent.putExtra("type", "roomer");
        intent.putExtra("contractid", "SC01");
        intent.putExtra("tenantsid", "TN02");
        intent.putExtra("leasetype", "cotenant");
        intent.putExtra("isaudit", "0");
        intent.putExtra("isuploadedpic", "1");
        Activity_Contract_Sign_CA screen = contract(intent);
        // A failed audit stores isaudit "2" and finishes the screen.
        screen.findViewById(R.id.nopass).performClick();
        waitFor(screen::isFinishing);
        assertEquals("2", Records.str(BackendServer.records().find("caContracts", "id", "SC01"), "isaudit"));
    }

    @Test
    public void aLandlordsContractIsPreviewedAndSentByQrCode() {
        signIn();
        Records db = BackendServer.records();
        // SC02 is reset to unsigned and unsent so the landlord screen offers sending for
        // signature.
        db.find("caContracts", "id", "SC02").addProperty("issign", "0");
        db.find("caContracts", "id", "SC02").addProperty("issend", "0");
        db.find("caContracts", "id", "SC02").addProperty("signstatus", "");
        Intent intent = new Intent();
        intent.putExtra("type", "landlord");
        intent.putExtra("contractid", "SC02");
        intent.putExtra("tenantsid", "");
        intent.putExtra("leasetype", "cotenant");
        intent.putExtra("issign", "0");
        intent.putExtra("isface", "0");
        Activity_Contract_Sign_CA screen = contract(intent);
        waitFor(() -> screen.findViewById(R.id.sendToguest).getVisibility() == View.VISIBLE);
        // For a landlord contract the send button's label names the landlord instead of the
        // tenant.
        assertEquals("发送给房东签名", ((android.widget.TextView) screen.findViewById(R.id.sendToguest)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preview).getVisibility());

        // the landlord's version in a full-screen page, closed by its back bar
        screen.findViewById(R.id.preview).performClick();
        runFrames(Duration.ofMillis(100));
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(page.isShowing());
        // The WebView's last URL is fetched from the backend, and the returned page has to name
        // the landlord.
        String shown = fetch(shadowOf((android.webkit.WebView) page.getWindow().findViewById(R.id.myweb)).getLastLoadedUrl());
        assertTrue(shown, shown.contains("郑海"));
        page.getWindow().findViewById(R.id.back).performClick();
        assertTrue(!page.isShowing());

        // sent for signature by QR code: the code of the signing link
        ShadowDialog.reset();
        screen.findViewById(R.id.sendToguest).performClick();
        waitFor(ShareContractTest::itemDialogShown);
        runFrames(Duration.ofMillis(200));
        assertEquals("邮件发送\n房东扫描二维码\n取消\n", shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        pickItem(1);
        // The QR choice opens an AlertDialog whose ImageView has to receive a drawable; the wait
        // passes only once the code image is set.
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.getWindow().findViewById(R.id.img) != null
                    && ((android.widget.ImageView) d.getWindow().findViewById(R.id.img)).getDrawable() != null;
        });
    }

    @Test
    public void thePapersAreUploadedInTheAppOrAskedForByMail() {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("type", "roomer");
        intent.putExtra("contractid", "SC01");
        intent.putExtra("tenantsid", "TN02");
        intent.putExtra("leasetype", "cotenant");
        intent.putExtra("isaudit", "0");
        intent.putExtra("isface", "0");
        Activity_Contract_Sign_CA screen = contract(intent);
        // With isface "0" the papers button uploads in the app and opens the upload screen with
        // the contract as id, the tenant as fkid and isca "1".
        assertEquals("上传附件", ((android.widget.TextView) screen.findViewById(R.id.addIdcard)).getText().toString());
        screen.findViewById(R.id.addIdcard).performClick();
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(Share_Contract_Add_Idcrad_Activity.class.getName(), upload.getComponent().getClassName());
        assertEquals("SC01", upload.getStringExtra("id"));
        assertEquals("TN02", upload.getStringExtra("fkid"));
        assertEquals("1", upload.getStringExtra("isca"));
        // the upload screen answers "ok": the audit buttons come up and auditing is allowed
        shadowOf(screen).receiveResult(upload, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "ok"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.checkLayout).getVisibility());
        runFrames(Duration.ofMillis(100));
        ShadowToast.reset();
        screen.findViewById(R.id.pass).performClick();
        // past the upload check, the permission is asked for
        assertEquals("您还没有审核的权限！", ShadowToast.getTextOfLatestToast());

        // a remote signer gets a mail asking for the papers
        intent.putExtra("isface", "1");
        Activity_Contract_Sign_CA remote = contract(intent);
        assertEquals("发送链接给\n租客上传证件", ((android.widget.TextView) remote.findViewById(R.id.addIdcard)).getText().toString());
        ShadowDialog.reset();
        remote.findViewById(R.id.addIdcard).performClick();
        waitFor(ShareContractTest::itemDialogShown);
        pickItem(0);
        email("liuyang@example.com");
        waitFor(() -> BackendServer.records().list("caMails").size() == 1);
        // The request is stored as a caMails record of type "upload".
        assertEquals("upload", Records.str(BackendServer.records().list("caMails").get(0).getAsJsonObject(), "type"));
    }
}
