/*
 * Builds the lease form with one input for each lease field. When signing, it prefills the price
 * and deposit that were passed in; when editing, it fills the inputs from the server's lease page
 * once that page answers. Saving checks the required fields and that the end date sorts after the
 * start date. It then posts every field, together with company, user, house, room, tenant and sale
 * type, to the add or update action chosen by isEdit.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 签约 / 修改租客: signs a lease on a house (extras houseId, isEdit "false", roomid, tenantsid "",
 * saleType, the set price and the deposit taken) or edits the tenant's lease (isEdit "true",
 * tenantsid; the lease is loaded into the form). Saved, it answers result code 11.
 */
public class Whole_Add_Edit_Rent_Activity extends Whole_Form_Activity {
    /**
     * PAGE reads one lease for editing. ADD and UPDATE save it, and onSave picks between them by
     * isEdit.
     */
    static final String PAGE = "tenantsController/updateleasepage.action";
    static final String ADD = "tenantsController/addlease.action";
    static final String UPDATE = "tenantsController/updatelease.action";

    private String houseId, roomid, tenantsid, saleType;
    private boolean isEdit;
    private CustomInput name, phone, idcard, rent, deposit, start, end, payway, remark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        houseId = extras.getString("houseId", "");
        roomid = extras.getString("roomid", "");
        tenantsid = extras.getString("tenantsid", "");
        // Without a saleType extra, the lease is posted as a whole-house one, "housing".
        saleType = extras.getString("saleType", "housing");
        // isEdit arrives as the string "true". A missing extra, or any other text including
        // "True", means a new lease.
        isEdit = "true".equals(extras.getString("isEdit"));
        initForm(isEdit ? "修改租客" : "签约");
        name = addInput("租客姓名", "");
        phone = addInput("租客电话", "");
        idcard = addInput("证件号", "");
        rent = addInput("租金(元/月)", extras.getString("price", ""));
        deposit = addInput("押金(元)", extras.getString("demoney", ""));
        start = addInput("起租日(yyyy-MM-dd)", "");
        end = addInput("到期日(yyyy-MM-dd)", "");
        payway = addInput("付款方式", "");
        remark = addInput("备注", "");
        // The load answer arrives later and overwrites the inputs, so anything typed before it
        // arrives is replaced.
        if (isEdit) {
            load();
        }
    }

    private void load() {
        new BaseRequest<LeasePage>().send(new TypeToken<LeasePage>() {
        }, PAGE, "", new BaseRequest.ResultCallback<LeasePage>() {
            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(LeasePage result) {
                // A failed or empty answer leaves the form as built, so the user can still fill it
                // in by hand.
                if (result == null || result.tenants == null) {
                    return;
                }
                // The keys read here are the same names onSave posts back, so an edited lease goes
                // back under the fields it was loaded from.
                Map<String, String> t = result.tenants;
                name.setText(t.get("name"));
                phone.setText(t.get("phone"));
                idcard.setText(t.get("tenantsIdcard"));
                rent.setText(t.get("rentsMoney"));
                deposit.setText(t.get("depositMoney"));
                start.setText(t.get("leaseStarttime"));
                end.setText(t.get("leaseEndtime"));
                payway.setText(t.get("paymentMethods"));
                remark.setText(t.get("tenantNote"));
            }
        }, new String[]{tenantsid, saleType}, "tenantsid", "saleType");
    }

    @Override
    protected void onSave() {
        if (!filled(name, phone, rent, start, end)) {
            return;
        }
        // The dates are compared as text, which orders them by day only while both are written as
        // zero-padded yyyy-MM-dd. An end equal to the start is refused as well.
        if (text(start).compareTo(text(end)) >= 0) {
            Ctoast.show("到期日须晚于起租日", Toast.LENGTH_SHORT);
            return;
        }
        // Values and names pair by position, fifteen of each, so a new field has to go at the same
        // place in both lists. When signing, tenantsid is the empty default.
        send(isEdit ? UPDATE : ADD, 11, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid(), houseId, roomid, tenantsid, saleType,
                        text(name), text(phone), text(idcard), text(rent), text(deposit), text(start), text(end),
                        text(payway), text(remark)},
                "companyid", "userid", "houseId", "roomid", "tenantsid", "saleType", "name", "phone",
                "tenantsIdcard", "rentsMoney", "depositMoney", "leaseStarttime", "leaseEndtime",
                "paymentMethods", "tenantNote");
    }

    /**
     * Answer of the lease page: {tenants:{name, phone, tenantsIdcard, rentsMoney, depositMoney,
     * leaseStarttime, leaseEndtime (yyyy-MM-dd), paymentMethods, tenantNote}}.
     */
    static class LeasePage {
        /**
         * Gson fills this from the answer's tenants object. If that object is absent, the map
         * stays null, and onResult treats this as no lease.
         */
        Map<String, String> tenants;
    }
}
