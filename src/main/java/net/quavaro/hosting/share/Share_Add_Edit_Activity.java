/*
 * Specialises the shared add/edit form for share records. It picks the page title for add or edit
 * mode, takes picked images back from request code 7, and supplies the requests the base form uses
 * to fetch a house number, form settings and the full record for editing. initParam copies every
 * form field into postParams, and postAction signs and sends them to the add or update endpoint.
 * Each response goes to a callback held by the base class.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Add_Edit_ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

public class Share_Add_Edit_Activity extends Add_Edit_ActivityBase {


    @Override
    public void initUISelf() {
        // Set on every initialisation before the title is chosen; isEdit decides between the edit
        // and register titles.
        isShare = true;
        if (isEdit) {
            ((TextView) findViewById(R.id.pagetitle)).setText("修改房东");
        } else {
            ((TextView) findViewById(R.id.pagetitle)).setText("登记房东");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with a result is taken; the "result" extra replaces postImgArr1 as a
        // whole list, so a later pick discards the earlier one.
        if (requestCode == 7 && data != null) {
            postImgArr1 = (ArrayList) data.getExtras().getSerializable("result");
        }
    }

    @Override
    public void postAction() {
        BackPost backPost = new BackPost();
        backPost.execute(0);
    }

    /**
     * doInBackground does no work, so all the posting happens in onPostExecute on the UI thread.
     */
    public class BackPost extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Signing uses the inherited randomStr and runs before id and roleUrl are added. Edit
            // mode then sends id=houseId to the update endpoint, add mode posts to the add
            // endpoint, and both report to postBack.
            PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", randomStr, Share_Add_Edit_Activity.this);

            if (isEdit) {
                postParams.put("id", houseId);
                postParams.put("roleUrl", "/hostingController/updatehousingpage.action");
                Core.getKJHttp().post(App.siteUrl + "AppCotenantController/updatecotenant.action" + "?n="
                        + Math.random(), postParams, postBack);
            } else {
                postParams.put("roleUrl", "/cotenantHousingController/addcotenantpage.action");
                Core.getKJHttp().post(App.siteUrl + "AppCotenantController/addcotenant.action" + "?n="
                        + Math.random(), postParams, postBack);
            }
        }
    }

    @Override
    public void getNumber() {
        // Asks for a house number for the selected store with type "hz"; the loading indicator is
        // shown before posting, and the response goes to getNumberBack.
        loadingShow.show();
        numberParams = new HttpParams();
        numberParams.put("companyid", user.getCompanyid());
        numberParams.put("store", storeSpinner.getValue());
        numberParams.put("type", "hz");

        // These lookups sign with an empty random string, unlike postAction, which passes
        // randomStr.
        PostUtil.postDefultStr(numberParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "hostingController/storechangecode.action" + "?n=" + Math.random(), numberParams, getNumberBack);
    }

    @Override
    public void getSet() {
        // Fetches the add-form settings for the current user; the response goes to getSetBack.
        loadingShow.show();
        setParams = new HttpParams();
        setParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(setParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getAddCotenantSet.action" + "?n=" + Math.random(), setParams, getSetBack);

    }

    @Override
    public void getFullCont() {
        // Loads the stored record for houseId so the form can be prefilled, so houseId must be set
        // first; the response goes to getFullBack.
        loadingShow.show();
        fullParams = new HttpParams();
        fullParams.put("housingid", houseId);
        fullParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(fullParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getupdate.action" + "?n=" + Math.random(), fullParams, getFullBack);

    }

    @Override
    public void initParam() {
        // Copies the form into postParams: text inputs are sent as typed, spinners via getValue,
        // and dates via getDate.
        postParams.put("codesetId", codeid);
        postParams.put("store", storeSpinner.getValue());
        postParams.put("grouping", groupSpinner.getValue());
        postParams.put("prefix", numberLabel.getText().toString());
        postParams.put("houseCode", numberInput.getText().toString());
        postParams.put("houseDoor", hxSpinner.getValue());
        postParams.put("decorateType", decorationSpinner.getValue());
        postParams.put("houseName", landlordInput.getText().toString());
        postParams.put("phone", phoneInput.getText().toString());
        postParams.put("otherPhone", phoneInput_other.getText().toString());
        postParams.put("qqnumber", qqInput.getText().toString());
        postParams.put("idCard", idCardInput.getText().toString());
        postParams.put("maintenanceFund", repairFeeInput.getText().toString());
        postParams.put("houseArea", areaSpinner.getValue());
        postParams.put("propertyAdrr", addrSpinner.getValue());
        postParams.put("building", whichStr);
        postParams.put("floorbuilding", houseNumberInput.getText().toString());
        postParams.put("buildingArea", measureInput.getText().toString());
        postParams.put("water", waterInput.getText().toString());
        postParams.put("electricity", electInput.getText().toString());
        postParams.put("gas", gasInput.getText().toString());
        postParams.put("houseConfig", deployLabel.getText().toString());

        // Joins the values of checked configuration items with a trailing comma; e.g. values
        // "1","2","3" with checks "true","false","true" give "1,3,". The loop runs to
        // deployArr.size(), so deployCheckedArr and deployValueArr must be at least that long;
        // with nothing checked the string stays empty.
        String string = "";
        for (int i = 0; i < deployArr.size(); i++) {
            if (deployCheckedArr.get(i).equals("true")) {
                string += deployValueArr.get(i) + ",";
            }

        }
        postParams.put("houseConfigid", string);
        postParams.put("hostingCreatetime1", beginTime.getDate());
        postParams.put("contractYear", contractYearSpinner.getValue());
        postParams.put("contractMonth", contractMonthSpinner.getValue());
        postParams.put("contractDay", contractDaySpinner.getValue());

        postParams.put("hostingEndtime1", endTime.getDate());
        postParams.put("signingTime1", contractTime.getDate());
        postParams.put("depositMoney", depositInput.getText().toString());
        postParams.put("joePrice", tPriceInput.getText().toString());
        postParams.put("vacancyTime", forRentTimeInput.getText().toString());
        postParams.put("custodyMoney", totalTPriceLabel.getText().toString());
        postParams.put("fitmentDate", decorationTimeInput.getText().toString());
        postParams.put("fitmentMoney", totalDecorationPriceLabel.getText().toString());
        postParams.put("hostingContractType", contractPropertySpinner.getValue());
        postParams.put("paymentMethod", payWaySpinner.getValue());
        postParams.put("paragraphName", payNameInput.getText().toString());
        postParams.put("bankType", bankSpinner.getValue());
        postParams.put("bankNumber", bankNumberInput.getText().toString());

        postParams.put("isUpdate", isUpdate);
        postParams.put("isReset", isReset);
        postParams.put("repairOption", fixSpinner.getValue());

        postParams.put("tvNumber", tvCardInput.getText().toString());
        postParams.put("waterNumber", waterCardInput.getText().toString());
        postParams.put("gasNumber", gasCardInput.getText().toString());
        postParams.put("electricityNumber", electCardInput.getText().toString());
        postParams.put("keyNumber", keyNumberInput.getText().toString());
        postParams.put("contentMoney", managementFeeInput.getText().toString());

        postParams.put("toward", orientationInput.getText().toString());
        postParams.put("heating", warmInput.getText().toString());
        postParams.put("houseNote", remarkInput.getText().toString());
        postParams.put("userid", user.getUserid());
        postParams.put("payTime", payTime.getText().toString());

        postParams.put("branch", bankInput.getText().toString());
        postParams.put("houseCard", doorNumberInput.getText().toString());
        postParams.put("remark5", otherPhoneInput.getText().toString());

        // Generic remark keys carry specific fields: remark5 the other-phone input, remark3 the
        // advance-days spinner and remark1 the back-days spinner.
        postParams.put("remark3", advanceDaysSp.getValue());
        postParams.put("remark1", backDaysSp.getValue());

        postParams.put("propertynum", licenseAdress.getText().toString());
        postParams.put("documenttype", idCardtype.getValue());
        Clog.log("paytime" + payTime.getText().toString());
    }

}
