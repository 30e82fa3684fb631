/*
 * Gathers a whole-let check-out on a form supplied by the parent class and, on save, posts the
 * date, reason, deposit returned and remark with the user's company and user ids and the ids taken
 * from the intent extras. onCreate must build the inputs before onSave reads them.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;

import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 退租 of the older flow (extras tenantsId, housingId, leasetype "whole"): the check-out date,
 * reason, deposit paid back and remark are sent to WHOLE_CHECKEOUT_SAVE; saved, it answers result
 * code 1107.
 */
public class Activity_CheckOutForWhole extends Whole_Form_Activity {
    private String tenantsId, housingId, leasetype;
    private CustomInput time, reason, backDeposit, remark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        tenantsId = extras.getString("tenantsId", "");
        housingId = extras.getString("housingId", "");
        // A caller that passes no lease type gets "whole"; a missing tenant or house id goes out
        // as an empty string.
        leasetype = extras.getString("leasetype", "whole");
        initForm("退租");
        time = addInput("退租日期(yyyy-MM-dd)", Ctime.getCurrentDate1());
        reason = addInput("退租原因", "");
        backDeposit = addInput("退还押金(元)", "");
        remark = addInput("备注", "");
    }

    @Override
    protected void onSave() {
        // The remark is left out of this check, so it alone may be sent empty.
        if (!filled(time, reason, backDeposit)) {
            return;
        }
        send(Config.WHOLE_CHECKEOUT_SAVE, 1107, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid(), tenantsId, housingId, leasetype, text(time),
                        text(reason), text(backDeposit), text(remark)},
                "companyid", "userid", "tenantsid", "housingId", "leasetype", "checkOutTime", "checkoutreason",
                "backDepositMoney", "checkoutremark");
    }
}
