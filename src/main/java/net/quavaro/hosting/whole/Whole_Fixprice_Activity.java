/*
 * Collects a monthly asking rent and a remark for one house. It posts them through the base form's
 * send(), together with the signed-in user's company and user ids and the house, type and earlier
 * price id taken from the extras. A saved answer closes the screen with result code 8.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;

import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 定价: sets the asking rent of a vacant house (extras houseId, type "housing", priceId of the
 * price set before or ""). Saved, it answers result code 8.
 */
public class Whole_Fixprice_Activity extends Whole_Form_Activity {
    static final String SAVE = "configSetController/priceingsetHousing.action";

    private String houseId, type, priceId;
    private CustomInput price, remark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        houseId = extras.getString("houseId", "");
        type = extras.getString("type", "housing");
        // priceId stays "" when no price was set before.
        priceId = extras.getString("priceId", "");
        initForm("定价");
        price = addInput("定价(元/月)", "");
        remark = addInput("备注", "");
    }

    @Override
    protected void onSave() {
        // Only the price is required; an empty remark is sent as "".
        if (!filled(price)) {
            return;
        }
        send(SAVE, 8, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid(), houseId, type, priceId, text(price), text(remark)},
                "companyid", "userid", "houseId", "type", "priceId", "pricingmoney", "remark");
    }
}
