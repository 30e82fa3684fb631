/*
 * Fills each application form as a user would and checks the record the backend stores. A form is
 * reached by tapping its template in the approval centre; its own checks are hit first and their
 * toast asserted, then it is completed and committed, and the new record is found by leaving out
 * the seeded ids. Helpers stand in for what happens outside the form: list dialogs are picked by
 * adapter position, the approver chooser's result is delivered through the shadow activity, and
 * photo pickers are filled by reflection instead of the camera or album. Each test reads its post
 * as the first of added().
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.total.Check_Add_New_Goods_Activity;
import net.quavaro.hosting.total.Check_Add_Not_Punch_Activity;
import net.quavaro.hosting.total.Check_Add_Other_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The application forms: each one posts an application that the approval lists then hold. */
public class ApprovalFormsTest extends BackendTest {

    /** The applications added since the seed (the seed's ids are AP01 to AP05). */
    static List<JsonObject> added() {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : BackendServer.records().list("applies")) {
            // matches() must fit the whole id, so AP01 to AP09 are left out while e.g. AP010 or
            // any other id counts as added.
            if (!Records.str(e.getAsJsonObject(), "id").matches("AP0\\d")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Picks entry `index` of the list dialog that the tap on `view` opened. */
    static void pick(View view, int index) {
        // The tap must be handled; assertTrueClick then runs frames so the dialog shows before it
        // is read as the latest.
        assertTrueClick(view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = (RecyclerView) dialog.getWindow().findViewById(R.id.rv);
        // The dialog's list must be laid out before a holder exists at index; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        runFrames(Duration.ofMillis(50));
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /**
     * Fails when performClick reports that no click listener handled the tap, then runs 50 ms of
     * frames so posted work and dialogs settle.
     */
    private static void assertTrueClick(View view) {
        if (!view.performClick()) {
            throw new AssertionError("not clickable");
        }
        runFrames(Duration.ofMillis(50));
    }

    /** Chooses a person in the approver picker that a tap on `img` starts (request 8 or 9). */
    static void approver(Activity form, int img, String userid, String name) {
        // Taps the avatar, checks the started-for-result intent goes to the person chooser, and
        // answers it with result ok plus the chosen id and name; receiveResult looks up the
        // request code the form used for that intent, so the form sees its own code.
        assertTrueClick(form.findViewById(img));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Task_Man_Choose_Activity.class.getName(), started.getComponent().getClassName());
        Intent chosen = new Intent();
        chosen.putExtra("result", "ok");
        chosen.putExtra("id", userid);
        chosen.putExtra("realname", name);
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, chosen);
    }

    /**
     * setText fires the field's TextWatchers just as typing does, which the purchase totals below
     * depend on.
     */
    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * getDeclaredField only sees fields declared on cls itself, so callers pass the declaring
     * class, which may be a superclass of o's type as with the reimbursement form; a missing field
     * becomes an AssertionError.
     */
    static Object field(Object o, Class<?> cls, String name) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the approval centre's template of that name; the form it starts. */
    static <T extends Activity> T fromTemplate(String name, Class<T> form) {
        // Opens the centre and waits until the template's name shows before searching for it.
        ApprovedMainActivity centre = ApprovalCentreTest.openCentre();
        ApprovalCentreTest.see(centre, name);
        View v = find(centre.getWindow().getDecorView(), name);
        // Climbs from the name's TextView to the view directly under the RecyclerView, the row
        // item that takes the tap.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Intent started = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(form.getName(), started.getComponent().getClassName());
        // The form is built from the very intent the centre started for a result, so it sees the
        // same extras the centre sent.
        return Robolectric.buildActivity(form, started).setup().get();
    }

    /**
     * Depth-first search, hidden views included, for a TextView whose whole text equals text;
     * returns the first match in child order or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLeaveIsAppliedForWithTwoApprovers() {
        Check_Add_Not_Punch_Activity form = fromTemplate("请假", Check_Add_Not_Punch_Activity.class);
        assertEquals("请假申请", ((TextView) form.findViewById(R.id.title)).getText().toString());

        // Committing the empty form stops at its first check, the missing type.
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

        // Entry 1 of the type dialog is 病假.
        pick(form.findViewById(R.id.type), 1);
        assertEquals("病假", ((TextView) form.findViewById(R.id.type)).getText().toString());
        type(form, R.id.cause, "孩子发烧");
        approver(form, R.id.img1, "U002", "李娜");
        approver(form, R.id.img2, "U003", "王芳");
        // the end before the start: nothing is sent
        type(form, R.id.starttime, "2026-12-20 09:00");
        type(form, R.id.endtime, "2026-12-19 18:00");
        form.findViewById(R.id.commit).performClick();
        assertEquals("结束时间应晚于开始时间", ShadowToast.getTextOfLatestToast());
        // The refused commit posted nothing.
        assertEquals(0, added().size());

        // With the end after the start, the commit goes through and the form finishes once the
        // post is done.
        type(form, R.id.endtime, "2026-12-21 18:00");
        form.findViewById(R.id.commit).performClick();
        waitFor(form::isFinishing);
        JsonObject leave = added().get(0);
        assertEquals("apply", Records.str(leave, "applytype"));
        assertEquals("2", Records.str(leave, "type"));
        // The stored type is "2" for sick leave and expectday counts two days for this span.
        assertEquals("2", Records.str(leave, "expectday"));
        JsonArray chain = leave.getAsJsonArray("applyuserjson");
        // The chain keeps the approvers in the order of the two image slots.
        assertEquals(2, chain.size());
        assertEquals("李娜", Records.str(chain.get(0).getAsJsonObject(), "username"));
        assertEquals("王芳", Records.str(chain.get(1).getAsJsonObject(), "username"));
    }

    @Test
    public void theMissedPunchAndOtherTemplatesOpenTheirForms() {
        // The missed-punch template reuses the leave form, with its own title and its type already
        // set.
        Check_Add_Not_Punch_Activity punch = fromTemplate("未打卡", Check_Add_Not_Punch_Activity.class);
        assertEquals("未打卡申请", ((TextView) punch.findViewById(R.id.title)).getText().toString());
        assertEquals("未打卡", ((TextView) punch.findViewById(R.id.type)).getText().toString());
        Check_Add_Other_Activity other = fromTemplate("其他申请", Check_Add_Other_Activity.class);
        assertEquals("其他申请", ((TextView) other.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aRepairPurchaseCarriesItsGoodsRow() {
        Check_Fix_Goods_Activity form = fromTemplate("维修物品申购", Check_Fix_Goods_Activity.class);
        assertEquals("维修物品申购", ((TextView) form.findViewById(R.id.title)).getText().toString());
        type(form, R.id.cause, "302水龙头坏了");
        approver(form, R.id.img1, "U002", "李娜");
        // With a cause and an approver but no goods row, the commit is refused.
        form.findViewById(R.id.commit).performClick();
        assertEquals("请填写物品名称、单价和数量", ShadowToast.getTextOfLatestToast());

        type(form, R.id.goodsName, "水龙头");
        // the total follows a price typed after the quantity
        type(form, R.id.goodsNum, "2");
        type(form, R.id.goodsPrice, "12.5");
        // Quantity 2 then price 12.5 gives 2 × 12.5 = 25, shown with no decimal part.
        assertEquals("25", ((TextView) form.findViewById(R.id.totalMoney)).getText().toString());
        form.findViewById(R.id.commit).performClick();
        waitFor(form::isFinishing);
        JsonObject purchase = added().get(0);
        assertEquals("1450834255044", Records.str(purchase, "type"));
        // money is compared as a BigDecimal, so 25, 25.0 or 25.00 all pass.
        assertEquals(0, new java.math.BigDecimal("25").compareTo(new java.math.BigDecimal(Records.str(purchase, "money"))));
        assertEquals("水龙头", Records.str(purchase.getAsJsonArray("goods").get(0).getAsJsonObject(), "goodsname"));
    }

    @Test
    public void anOfficePurchaseFromItsTemplateGoesToTheTemplatesApprover() {
        Check_Add_New_Goods_Activity form = fromTemplate("办公用品申购", Check_Add_New_Goods_Activity.class);
        assertEquals("办公用品申购", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // An empty office form gets one general required-fields toast rather than a per-field one.
        form.findViewById(R.id.commit).performClick();
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());

        type(form, R.id.cause, "会议室白板笔");
        type(form, R.id.goodsName, "白板笔");
        // the price first, then the quantity: the grand total follows both
        type(form, R.id.goodsPrice, "3");
        type(form, R.id.goodsNum, "4");
        // 3 × 4 = 12 in the grand total.
        assertEquals("12", ((TextView) form.findViewById(R.id.allTotal)).getText().toString());
        form.findViewById(R.id.commit).performClick();
        waitFor(form::isFinishing);
        JsonObject purchase = added().get(0);
        assertEquals("oashop", Records.str(purchase, "type"));
        // No approver was picked on this form, so the record carries the template's id AT03 and
        // the template's approver U001.
        assertEquals("AT03", Records.str(purchase, "applymenuid"));
        // stripTrailingZeros turns e.g. 12.00 into 12 before the comparison.
        assertEquals("12", new java.math.BigDecimal(Records.str(purchase, "money")).stripTrailingZeros().toPlainString());
        assertEquals("U001", Records.str(purchase.getAsJsonArray("applyuserjson").get(0).getAsJsonObject(), "userid"));
    }

    @Test
    public void aReimbursementOfTwoRowsIsTotalledWithItsReceipt() throws IOException {
        Activity_Reimbursement_Application form = fromTemplate("报销", Activity_Reimbursement_Application.class);
        // Entry 0 of the first row's type dialog is 交通费, as the stored goodsname confirms.
        pick(form.findViewById(R.id.tv_type1), 0);
        type(form, R.id.edt_money1, "35.5");
        type(form, R.id.edt_mark1, "打车去看房");
        // The second row stays hidden until the add control is tapped.
        assertEquals(View.GONE, form.findViewById(R.id.ll_2).getVisibility());
        assertTrueClick(form.findViewById(R.id.addLayout));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_2).getVisibility());
        type(form, R.id.edt_money2, "20");
        // The total adds both rows: 35.5 + 20 = 55.5.
        assertEquals("55.5", ((TextView) form.findViewById(R.id.tv_total)).getText().toString());
        approver(form, R.id.img1, "U002", "李娜");

        // the second row has no type yet
        form.findViewById(R.id.commit).performClick();
        assertEquals("请填写第2条报销的类型和金额", ShadowToast.getTextOfLatestToast());

        // Entry 1 of the second row's dialog is 餐费.
        pick(form.findViewById(R.id.tv_type2), 1);
        ((CustomerPhotoPicker) field(form, Old_Activity_Reimbursement_Application.class, "picker1"))
                .setImageList(new ArrayList<>(Arrays.asList(ApprovalSignInTest.photo("taxi.jpg"), "add")));
        // The first picker was given one photo plus the trailing "add" tile; the stored record
        // lists one receipt, so the tile is not sent.
        form.findViewById(R.id.commit).performClick();
        waitFor(form::isFinishing);
        JsonObject claim = added().get(0);
        assertEquals("reimbursement", Records.str(claim, "type"));
        // money is stored as the exact string 55.5.
        assertEquals("55.5", Records.str(claim, "money"));
        JsonArray goods = claim.getAsJsonArray("goods");
        assertEquals(2, goods.size());
        assertEquals("交通费", Records.str(goods.get(0).getAsJsonObject(), "goodsname"));
        assertEquals("打车去看房", Records.str(goods.get(0).getAsJsonObject(), "remarks"));
        assertEquals("餐费", Records.str(goods.get(1).getAsJsonObject(), "goodsname"));
        assertEquals(1, claim.getAsJsonArray("reimbursementPhoto").size());
    }

    @Test
    public void aCameraShotReachingAFormRecreatedMeanwhileLeavesItWorking() {
        Activity_Reimbursement_Application form = fromTemplate("报销", Activity_Reimbursement_Application.class);
        // the form as the system makes it again while the camera app is open: its pickers started no camera
        Activity_Reimbursement_Application again = Robolectric.buildActivity(Activity_Reimbursement_Application.class, form.getIntent()).setup().get();
        // Delivers a camera result with a null data intent straight to the second instance, whose
        // pickers never started the camera; callInstanceMethod would pass on any exception, and
        // the form must not finish.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(again, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, CustomerPhotoPicker3.REQUEST_TAKE_PHOTO),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, null));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aLabourContractFromItsTemplateNamesTheEmployee() {
        ContractSingningActivity form = fromTemplate("合同签署", ContractSingningActivity.class);
        // The property-contract fields show by default; choosing labour hides them and shows the
        // employee-name row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_wuye).getVisibility());
        assertTrueClick(form.findViewById(R.id.tv_laodong));
        assertEquals(View.GONE, form.findViewById(R.id.ll_wuye).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_name).getVisibility());
        assertTrueClick(form.findViewById(R.id.commit));
        // Without an employee name the commit is refused.
        assertEquals("请填写员工姓名", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edt_name, "陈伟");
        type(form, R.id.edt_contract_name, "店员劳动合同");
        assertTrueClick(form.findViewById(R.id.commit));
        waitFor(form::isFinishing);
        JsonObject contract = added().get(0);
        assertEquals("contractSign", Records.str(contract, "applytype"));
        // The stored type for the labour contract is "4".
        assertEquals("4", Records.str(contract, "type"));
        // the 合同签署 template's approver
        assertEquals("U001", Records.str(contract.getAsJsonArray("applyuserjson").get(0).getAsJsonObject(), "userid"));

        // its detail names the employee
        Intent intent = new Intent();
        // The detail is opened for the new record's id with list type 1 and must show the
        // employee's name and the contract kind.
        intent.putExtra("listType", "1");
        intent.putExtra("id", Records.str(contract, "id"));
        intent.putExtra("typename", "合同签署");
        ContractSigningDetailActivity detail = Robolectric.buildActivity(ContractSigningDetailActivity.class, intent).setup().get();
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("陈伟"));
        assertEquals("劳动合同", ((TextView) detail.findViewById(R.id.tv_contract_type)).getText().toString());
    }

    @Test
    public void aRoomIsTakenBackWithTheVisitPhotos() throws IOException {
        DefaultAcceptanceActivity form = fromTemplate("违约收房", DefaultAcceptanceActivity.class);
        type(form, R.id.auto1, "古墩路66号");
        type(form, R.id.auto2, "2-602");
        type(form, R.id.auto3, "B");
        // With the address typed but no reason, the commit is refused.
        assertTrueClick(form.findViewById(R.id.commit));
        assertEquals("请填写收房原因", ShadowToast.getTextOfLatestToast());

        // a recording: tap to start, tap to stop; then it can be played
        assertTrueClick(form.findViewById(R.id.addfollow_upload_iv));
        assertTrueClick(form.findViewById(R.id.addfollow_upload_iv));
        // After a start tap and a stop tap, the play control shows.
        assertEquals(View.VISIBLE, form.findViewById(R.id.addfollow_play).getVisibility());

        type(form, R.id.mark, "租客失联两个月");
        ((CustomerPhotoPicker) field(form, DefaultAcceptanceActivity.class, "visitPicker"))
                .setImageList(new ArrayList<>(Arrays.asList(ApprovalSignInTest.photo("door.jpg"), ApprovalSignInTest.photo("room.jpg"), "add")));
        // The visit picker holds two photos plus the add tile, so two visit photos are stored and
        // no message photos.
        assertTrueClick(form.findViewById(R.id.commit));
        waitFor(form::isFinishing);
        JsonObject breakRoom = added().get(0);
        assertEquals("breakRoom", Records.str(breakRoom, "applytype"));
        // proaddr joins the first two parts directly and adds the third after a hyphen.
        assertEquals("古墩路66号2-602-B", Records.str(breakRoom, "proaddr"));
        // H03 is the housing id the record must carry for these three typed parts.
        assertEquals("H03", Records.str(breakRoom, "housingid"));
        assertEquals(2, breakRoom.getAsJsonArray("gohomePhoto").size());
        assertEquals(0, breakRoom.getAsJsonArray("messagePhoto").size());
        assertNotNull(breakRoom.getAsJsonArray("applyuserjson").get(0));
        // The typed reason is stored as a non-empty cause.
        assertFalse(Records.str(breakRoom, "cause").isEmpty());
    }

    @Test
    public void cancellingTheAlbumKeepsTheAddTile() {
        DefaultAcceptanceActivity form = fromTemplate("违约收房", DefaultAcceptanceActivity.class);
        // The second picker's grid starts with only the add tile.
        GridView grid = (GridView) form.findViewById(R.id.addImage2).findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        // the add tile, 从相册选择, then back out of the album without a choice
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The chooser dialog's select_photo_btn starts the album for a result.
        assertTrueClick(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.select_photo_btn));
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        // The album is started with the request code the picker class defines for it.
        assertEquals(CustomerPhotoPicker2.REQUEST_CAMERA_CODE, album.requestCode);
        // A cancelled result with no data must leave the grid as it was: one item, the add tile.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("add", grid.getAdapter().getItem(0));
    }
}
