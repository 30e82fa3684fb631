/*
 * Builds the deposit form. For a new deposit it prefills the rent from the price extra; when
 * editing, it fills every input from the server's deposit page. Saving requires name, phone,
 * deposit, rent, start and validity, then posts all inputs with company, user, house, type and
 * earnestId. The post goes to the add action or the update action, chosen by isEdit.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 定金: takes a deposit on a vacant house (extras houseId, type "housing", earnestId "" and the
 * set price, isEdit false) or edits the house's deposit (earnestId, isEdit true; its record is
 * loaded into the form). Saved, it answers result code 8.
 */
public class Whole_Deposite_Activity extends Whole_Form_Activity {
    /**
     * PAGE reads one deposit by earnestId for editing. ADD and UPDATE save it, picked by isEdit.
     */
    static final String PAGE = "AppEarnestController/earnestpage.action";
    static final String ADD = "AppEarnestController/addEarnest.action";
    static final String UPDATE = "AppEarnestController/updateEarnest.action";

    private String houseId, type, earnestId;
    private boolean isEdit;
    private CustomInput name, phone, money, rent, start, valid, limitYear, payMethod, remark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        houseId = extras.getString("houseId", "");
        // Without a type extra, the deposit is posted as a whole-house one, "housing".
        type = extras.getString("type", "housing");
        earnestId = extras.getString("earnestId", "");
        // Here isEdit is a boolean extra, unlike the lease form's string. A caller that puts the
        // string "true" gets the default false, which opens a new deposit.
        isEdit = extras.getBoolean("isEdit", false);
        initForm(isEdit ? "修改定金" : "定金");
        name = addInput("客户姓名", "");
        phone = addInput("客户电话", "");
        money = addInput("定金(元)", "");
        rent = addInput("租金(元)", extras.getString("price", ""));
        start = addInput("起租日(yyyy-MM-dd)", "");
        valid = addInput("定金有效期至(yyyy-MM-dd)", "");
        limitYear = addInput("租期(年)", "");
        payMethod = addInput("付款方式", "");
        remark = addInput("备注", "");
        // The answer arrives later and replaces anything typed in the meantime.
        if (isEdit) {
            load();
        }
    }

    /**
     * The request carries only earnestId, so an edit opened without that extra asks for the empty
     * id.
     */
    private void load() {
        new BaseRequest<EarnestPage>().send(new TypeToken<EarnestPage>() {
        }, PAGE, "", new BaseRequest.ResultCallback<EarnestPage>() {
            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(EarnestPage result) {
                // A failed lookup, or an answer without earnest, leaves the form as built.
                if (result == null || result.earnest == null) {
                    return;
                }
                Map<String, String> e = result.earnest;
                name.setText(e.get("name"));
                phone.setText(e.get("phone"));
                money.setText(e.get("earnestMoney"));
                rent.setText(e.get("rentsMoney"));
                start.setText(e.get("starttime"));
                valid.setText(e.get("validTime"));
                limitYear.setText(e.get("limitYear"));
                payMethod.setText(e.get("payMethod"));
                remark.setText(e.get("remark"));
            }
        }, new String[]{earnestId}, "earnestId");
    }

    @Override
    protected void onSave() {
        // Term, pay method and remark may stay empty. Unlike the lease form, no order is checked
        // between the start and validity dates.
        if (!filled(name, phone, money, rent, start, valid)) {
            return;
        }
        // Fourteen values pair by position with fourteen names. The field keys match the ones load
        // reads, so an edited deposit is posted back under the same names. On a new deposit,
        // earnestId is the empty default.
        send(isEdit ? UPDATE : ADD, 8, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid(), houseId, type, earnestId, text(name),
                        text(phone), text(money), text(rent), text(start), text(valid), text(limitYear),
                        text(payMethod), text(remark)},
                "companyid", "userid", "houseId", "type", "earnestId", "name", "phone", "earnestMoney",
                "rentsMoney", "starttime", "validTime", "limitYear", "payMethod", "remark");
    }

    /**
     * Answer of the deposit page: {earnest:{name, phone, earnestMoney, rentsMoney, starttime,
     * validTime (yyyy-MM-dd), limitYear, payMethod, remark}}.
     */
    static class EarnestPage {
        /**
         * Gson fills this from the answer's earnest object, and it stays null when the answer
         * lacks that object.
         */
        Map<String, String> earnest;
    }
}
