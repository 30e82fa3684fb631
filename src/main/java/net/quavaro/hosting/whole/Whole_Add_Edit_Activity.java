/*
 * Landlord-specific form logic for a generic add/edit screen, supplied by overriding hooks of
 * Add_Edit_ActivityBase. isEdit picks the title and, at submit time, the update versus add
 * endpoint. getNumber, getSet and getFullCont each build fresh HttpParams, hand them to
 * PostUtil.postDefultStr and post to a hostingController action through KJHttp, with callbacks
 * from the base class. initParam copies every form widget into the shared postParams. postAction
 * then runs BackPost, which finishes the parameters and sends them.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Add_Edit_ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.EmojiUtil;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

public class Whole_Add_Edit_Activity extends Add_Edit_ActivityBase {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initUISelf() {
        // The same activity serves both modes; isEdit picks the title for editing versus
        // registering a landlord.
        if (isEdit) {
            ((TextView) findViewById(R.id.pagetitle)).setText("修改房东");
        } else {
            ((TextView) findViewById(R.id.pagetitle)).setText("登记房东");
        }
    }

    @Override
    public void postAction() {
        // Submits through an AsyncTask. Its background step only logs, so the actual post starts
        // in onPostExecute on the main thread.
        BackPost backPost = new BackPost();
        backPost.execute(0);
    }

    @Override
    public void getNumber() {
        loadingShow.show();
        // Requests a house code for the selected store, with the type fixed to "zz". The reply
        // goes to getNumberBack.
        numberParams = new HttpParams();
        numberParams.put("companyid", user.getCompanyid());
        numberParams.put("store", storeSpinner.getValue());
        numberParams.put("type", "zz");
        PostUtil.postDefultStr(numberParams, System.currentTimeMillis() + "", "", this);
        // A random "n" query value makes each request URL differ from the previous one.
        Core.getKJHttp().post(App.siteUrl + "hostingController/storechangecode.action?n=" + Math.random(), numberParams, getNumberBack);
    }

    @Override
    public void getSet() {
        loadingShow.show();
        // Loads the add-housing settings for the current user; the reply goes to getSetBack.
        setParams = new HttpParams();
        setParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(setParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "hostingController/getAddHousingSet.action?n=" + Math.random(), setParams, getSetBack);
    }

    @Override
    public void getFullCont() {
        loadingShow.show();
        fullParams = new HttpParams();
        // Loads the existing record for houseId so the form can be filled in edit mode; the reply
        // goes to getFullBack.
        fullParams.put("housingid", houseId);
        fullParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(fullParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "hostingController/getupdate.action?n=" + Math.random(), fullParams, getFullBack);
    }

    /**
     * Copies widget text and spinner values into postParams exactly as entered, without checks, so
     * empty fields are sent as empty strings.
     */
    @Override
    public void initParam() {
        //所属门店
        postParams.put("codesetId", codeid);
        postParams.put("store", storeSpinner.getValue());
        //所属分组
        postParams.put("grouping", groupSpinner.getValue());
        //前缀
        postParams.put("prefix", numberLabel.getText().toString());
        //房源编号
        postParams.put("houseCode", numberInput.getText().toString());
        //户型
        postParams.put("houseDoor", hxSpinner.getValue());
        //装修情况
        postParams.put("decorateType", decorationSpinner.getValue());
        //房东姓名
        postParams.put("houseName", landlordInput.getText().toString());
        //联系电话
        postParams.put("housingPhone", phoneInput.getText().toString());
        //其他电话
        postParams.put("otherphone", phoneInput_other.getText().toString());
        //身份证号
        postParams.put("idCard", idCardInput.getText().toString());
        //区域
        postParams.put("houseArea", areaSpinner.getValue());
        //物业地址
        postParams.put("propertyAdrr", addrSpinner.getValue());
        //幢号
        postParams.put("building", whichStr);
        //单元号
        postParams.put("floorbuilding", houseNumberInput.getText().toString());

        //建筑面积
        postParams.put("buildingArea", measureInput.getText().toString());
        //水
        postParams.put("water", waterInput.getText().toString());
        //电
        postParams.put("electricity", electInput.getText().toString());
        //气
        postParams.put("gas", gasInput.getText().toString());
        //房间配置
        postParams.put("houseConfig", deployLabel.getText().toString());
        // Joins the values of ticked room-configuration items, each followed by a comma. For
        // example, values [3, 5, 8] with flags ["true", "false", "true"] give "3,8,", and nothing
        // ticked gives "". The loop runs over deployArr's size, so both parallel lists must be at
        // least that long.
        String deployPostValue = "";
        for (int i = 0; i < deployArr.size(); i++) {
            if (deployCheckedArr.get(i).equals("true")) {
                deployPostValue += deployValueArr.get(i) + ",";
            }
        }
        postParams.put("houseConfigid", deployPostValue);
        // isUpdate and isReset are inherited fields passed through unchanged.
        postParams.put("isUpdate", isUpdate);
        postParams.put("isReset", isReset);

        //托管期限，开始时间
        postParams.put("hostingCreatetime1", beginTime.getDate());
        //托管期限，合同年限
        postParams.put("contractYear", contractYearSpinner.getValue());
        //托管期限，合同月限
        postParams.put("contractMonth", contractMonthSpinner.getValue());
        //托管期限，合同天限
        postParams.put("contractDay", contractDaySpinner.getValue());
        //托管期限，结束时间
        postParams.put("hostingEndtime1", endTime.getDate());
        //签约时间
        postParams.put("signingTime1", contractTime.getDate());
        Clog.log("------开始时间：" + contractTime.getDate());
        //托管押金
        postParams.put("hostingDepositMoney", depositInput.getText().toString());
        //月单价/元
        postParams.put("joePrice", tPriceInput.getText().toString());
        //空置期/天
        postParams.put("vacancyTime", forRentTimeInput.getText().toString());
        //托管总价
        postParams.put("custodyMoney", totalTPriceLabel.getText().toString());
        //装修日期
        postParams.put("fitmentDate", decorationTimeInput.getText().toString());
        //装修费用
        postParams.put("fitmentMoney", totalDecorationPriceLabel.getText().toString());
        //托管合同类型
        postParams.put("hostingContractType", contractPropertySpinner.getValue());
        //支付方式
        postParams.put("paymentMethod", payWaySpinner.getValue());
        postParams.put("paragraphName", payNameInput.getText().toString());
        postParams.put("bankType", bankSpinner.getValue());

        postParams.put("bankNumber", bankNumberInput.getText().toString());
        postParams.put("repairOption", fixSpinner.getValue());

        //电视卡
        postParams.put("tvNumber", tvCardInput.getText().toString());
        postParams.put("waterNumber", waterCardInput.getText().toString());
        postParams.put("gasNumber", gasCardInput.getText().toString());
        postParams.put("electricityNumber", electCardInput.getText().toString());
        postParams.put("keyNumber", keyNumberInput.getText().toString());
        postParams.put("contentMoney", managementFeeInput.getText().toString());
        postParams.put("toward", orientationInput.getText().toString());
        postParams.put("heating", warmInput.getText().toString());
        // Emoji are stripped from the remark before sending; no other text field is filtered.
        postParams.put("houseNote", EmojiUtil.filterEmoji(remarkInput.getText().toString()));
        postParams.put("userid", user.getUserid());
        postParams.put("payTime", payTime.getText().toString());
        postParams.put("branch", bankInput.getText().toString());
        postParams.put("houseCard", doorNumberInput.getText().toString());
        // The generic remark keys hold specific fields: remark5 the other phone, remark3 the
        // advance days, remark2 the back days.
        postParams.put("remark5", otherPhoneInput.getText().toString());
        postParams.put("remark3", advanceDaysSp.getValue());
        postParams.put("remark2", backDaysSp.getValue());
        postParams.put("qqnumber", qqInput.getText().toString());
        postParams.put("maintenanceFund", repairFeeInput.getText().toString());
        postParams.put("propertynum", licenseAdress.getText().toString());

        postParams.put("documenttype", idCardtype.getValue());

        Clog.log("paytime" + payTime.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Raw AsyncTask used only to run the final post after a background step. Here that step logs
     * the image count and returns null.
     */
    public class BackPost extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            Clog.log("图片大小：" + postImgArr1.size());
            return null;
        }

        @Override
        protected void onPostExecute(Object s) {
            super.onPostExecute(s);
            // Runs before roleUrl and id are added, so that call sees postParams without them.
            PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", randomStr, Whole_Add_Edit_Activity.this);
            postParams.put("roleUrl", "/cotenantHousingController/findMenu.action");
            // Editing adds the record id and the update page's roleUrl and posts to updatehosting.
            // Adding uses the add page's roleUrl and posts to addhosting. Both replies go to
            // postBack.
            if (isEdit) {
                postParams.put("id", houseId);
                postParams.put("roleUrl", "/hostingController/updatehousingpage.action");
                Core.getKJHttp().post(App.siteUrl + "hostingController/updatehosting.action?n=" + Math.random(), postParams, postBack);
            } else {
                postParams.put("roleUrl", "/housingController/addhostingpage.action");
                Core.getKJHttp().post(App.siteUrl + "hostingController/addhosting.action?n=" + Math.random(), postParams, postBack);
            }
        }
    }
}
