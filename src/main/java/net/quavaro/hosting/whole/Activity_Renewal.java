/*
 * Renews a tenant's lease in one form that first loads the current lease and then posts the new
 * term. onCreate reads the extras, labels the term and pay-way buttons, shows either the
 * whole-rent or the shared block by lease type, and calls getInfo, which fills in the start date,
 * rent and deposit. The lease type picks both the info path and the save path. Term buttons turn
 * the start date into an end date through setTerm, and pay-way buttons store payWay. save checks
 * the dates, rent and pay way, then sends everything with the current user's company and user ids.
 */
package net.quavaro.hosting.whole;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 续约: renews a tenant's lease (extras tenantsId, housingId, leasetype "housing" / "cotenant" /
 * "focus", each with its own info and save path). The form starts from the current lease (new
 * term from the day after its end, its rent and deposit); a term button (半年 / 一年 / 两年 / 三年) sets the end,
 * a pay-way button the pay way. Saved, the screen answers RESULT_OK and closes.
 */
public class Activity_Renewal extends ActivityBase {
    /**
     * Term lengths in months, matched by index to the four term buttons and their labels in
     * onCreate: the first button (半年) gives 6, the fourth (三年) gives 36.
     */
    private static final int[] TERM_MONTHS = {6, 12, 24, 36};
    /**
     * Pay-way labels, used both as the button texts and, unchanged, as the paymentMethods value
     * that save sends.
     */
    private static final String[] PAY_WAYS = {"押一付一", "押一付三", "押一付六", "押一付十二"};

    @BindView(R.id.activity_renewal_header)
    ComHeader activity_renewal_header;
    @BindView(R.id.activity_renewal_recordtime)
    TextView activity_renewal_recordtime;
    @BindView(R.id.activity_renewal_starttime)
    TextView activity_renewal_starttime;
    @BindView(R.id.activity_renewal_endtime)
    TextView activity_renewal_endtime;
    @BindView(R.id.activity_renewal_signprice)
    CustomInput activity_renewal_signprice;
    @BindView(R.id.activity_renewal_managementfee_et)
    CustomInput activity_renewal_managementfee_et;
    @BindView(R.id.activity_renewal_prestorefee_et)
    CustomInput activity_renewal_prestorefee_et;
    @BindView(R.id.activity_renewal_serverfee_et)
    CustomInput activity_renewal_serverfee_et;
    @BindView(R.id.activity_renewal_otherfee_et)
    CustomInput activity_renewal_otherfee_et;
    @BindView(R.id.activity_renewal_remark)
    CustomInput activity_renewal_remark;
    @BindView(R.id.activity_renewal_save_tv)
    TextView activity_renewal_save_tv;
    @BindView(R.id.deposit_et)
    EditText depositEt;
    @BindView(R.id.age_et)
    EditText ageEt;
    @BindView(R.id.dianbiao_et)
    EditText dianbiaoEt;
    @BindView(R.id.job_et)
    EditText jobEt;
    @BindView(R.id.qq_or_chat_et)
    EditText qqOrChatEt;
    @BindView(R.id.activity_renewal_type)
    TextView activityRenewalType;
    @BindView(R.id.deposit_ll)
    LinearLayout depositLl;
    @BindView(R.id.constract_selection_1)
    TextView constract_selection_1;
    @BindView(R.id.constract_selection_2)
    TextView constract_selection_2;
    @BindView(R.id.constract_selection_3)
    TextView constract_selection_3;
    @BindView(R.id.constract_selection_4)
    TextView constract_selection_4;
    @BindView(R.id.payway_selection_1)
    TextView payway_selection_1;
    @BindView(R.id.payway_selection_2)
    TextView payway_selection_2;
    @BindView(R.id.payway_selection_3)
    TextView payway_selection_3;
    @BindView(R.id.payway_selection_4)
    TextView payway_selection_4;
    @BindView(R.id.renewal_managementfee_ll)
    LinearLayout renewal_managementfee_ll;
    @BindView(R.id.renewal_prestorefee_ll)
    LinearLayout renewal_prestorefee_ll;
    @BindView(R.id.renewal_serverfee_ll)
    LinearLayout renewal_serverfee_ll;
    @BindView(R.id.renewal_otherfee_ll)
    LinearLayout renewal_otherfee_ll;
    @BindView(R.id.third_et)
    EditText third_et;
    @BindView(R.id.renewal_third_ll)
    LinearLayout renewal_third_ll;
    @BindView(R.id.personnum_et)
    EditText personnum_et;
    @BindView(R.id.renewal_person_ll)
    LinearLayout renewal_person_ll;
    @BindView(R.id.renewal_way_ll)
    LinearLayout renewal_way_ll;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.renewal_coaddress_ll)
    LinearLayout renewal_coaddress_ll;
    @BindView(R.id.renewal_job_ll)
    LinearLayout renewal_job_ll;
    @BindView(R.id.renewal_qq_ll)
    LinearLayout renewal_qq_ll;
    @BindView(R.id.gate_et)
    EditText gate_et;
    @BindView(R.id.renewal_gate_ll)
    LinearLayout renewal_gate_ll;
    @BindView(R.id.renewal_age_ll)
    LinearLayout renewalAgeLl;
    @BindView(R.id.renewal_sex_ll)
    LinearLayout renewalSexLl;
    @BindView(R.id.renewal_elec_ll)
    LinearLayout renewalElecLl;
    @BindView(R.id.renewal_whole_ll)
    LinearLayout renewalWholeLl;
    @BindView(R.id.renewal_share_ll)
    LinearLayout renewalShareLl;
    @BindView(R.id.saleer_tv)
    TextView saleerTv;

    /**
     * Taken from the intent extras in onCreate; leasetype falls back to "housing" when the extra
     * is absent, and the ids fall back to "".
     */
    private String tenantsId, housingId, leasetype;
    /**
     * Empty until a pay-way button is tapped, and save refuses to send while it stays empty; the
     * loaded lease does not preset it.
     */
    private String payWay = "";
    /**
     * Built in onCreate in button order, so index i of terms lines up with TERM_MONTHS[i] and
     * index i of payWays with PAY_WAYS[i]; onViewClicked finds the tapped button by identity in
     * these arrays.
     */
    private TextView[] terms, payWays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        tenantsId = extras.getString("tenantsId", "");
        housingId = extras.getString("housingId", "");
        leasetype = extras.getString("leasetype", "housing");
        activity_renewal_header.init(this, "续约");
        activity_renewal_recordtime.setText(Ctime.getCurrentDate1());
        terms = new TextView[]{constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4};
        payWays = new TextView[]{payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4};
        String[] termNames = {"半年", "一年", "两年", "三年"};
        for (int i = 0; i < 4; i++) {
            terms[i].setText(termNames[i]);
            payWays[i].setText(PAY_WAYS[i]);
        }
        // Any leasetype other than "housing" or "cotenant" is labelled as centralized; the two
        // visibility lines that follow show exactly one of the whole-rent and shared blocks.
        activityRenewalType.setText("housing".equals(leasetype) ? "整租续约" : "cotenant".equals(leasetype) ? "合租续约" : "集中式续约");
        renewalWholeLl.setVisibility("housing".equals(leasetype) ? View.VISIBLE : View.GONE);
        renewalShareLl.setVisibility("housing".equals(leasetype) ? View.GONE : View.VISIBLE);
        // The salesman defaults to the logged-in user's real name; tapping the field restores it.
        saleerTv.setText(Find_User_Company_Utils.FindUser().getRealname());
        getInfo();
    }

    /**
     * Maps the lease type to the info endpoint: "cotenant" and "focus" have their own, and any
     * other value, including "housing", uses Config.RENEWAL_GETINFO; savePath follows the same
     * mapping for saving.
     */
    private String infoPath() {
        return "cotenant".equals(leasetype) ? Config.RENEWAL_GETINFO_COTENANTE
                : "focus".equals(leasetype) ? Config.RENEWAL_GETINFO_FOCUS : Config.RENEWAL_GETINFO;
    }

    private String savePath() {
        return "cotenant".equals(leasetype) ? Config.RENEWAL_SAVE_COTENANTE
                : "focus".equals(leasetype) ? Config.RENEWAL_SAVE_FOCUS : Config.RENEWAL_SAVE;
    }

    /**
     * Loads the current lease for this company, tenant and house; the value array and the key
     * names pair up by position. Only the start, rent and deposit are filled; the end date and pay
     * way are left for the user.
     */
    private void getInfo() {
        new BaseRequest<RenewalInfo>().send(new TypeToken<RenewalInfo>() {
        }, infoPath(), "", new BaseRequest.ResultCallback<RenewalInfo>() {
            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(RenewalInfo result) {
                // A null body or a null tenants map is reported as a data error and leaves the
                // form blank.
                if (result == null || result.tenants == null) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                    return;
                }
                Map<String, String> t = result.tenants;
                // The new term starts the day after the old lease ends; when leaseEndtime is empty
                // it is shown as is and no date arithmetic is done.
                String start = t.get("leaseEndtime");
                if (!TextUtils.isEmpty(start)) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(Ctime.toMill(start));
                    // Adding to DAY_OF_MONTH rolls over the month and year, so an old end on the
                    // last day of a month gives a start on the 1st of the next month.
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    start = Ctime.getDateToString1(c.getTimeInMillis());
                }
                activity_renewal_starttime.setText(start);
                activity_renewal_signprice.setText(t.get("rentsMoney"));
                depositEt.setText(t.get("depositMoney"));
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), tenantsId, housingId}, "companyid", "tenantsid", "housingId");
    }

    /**
     * One handler serves the two date fields, both button groups, the salesman field and the save
     * button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_renewal_starttime:
            case R.id.activity_renewal_endtime:
                pickDate((TextView) view);
                break;
            case R.id.constract_selection_1:
            case R.id.constract_selection_2:
            case R.id.constract_selection_3:
            case R.id.constract_selection_4:
                for (int i = 0; i < 4; i++) {
                    // Marks only the tapped term as selected and clears the other three, then
                    // computes the end from the current start.
                    terms[i].setSelected(terms[i] == view);
                    if (terms[i] == view) {
                        setTerm(TERM_MONTHS[i]);
                    }
                }
                break;
            case R.id.payway_selection_1:
            case R.id.payway_selection_2:
            case R.id.payway_selection_3:
            case R.id.payway_selection_4:
                for (int i = 0; i < 4; i++) {
                    // The same single-selection pattern for pay ways; the chosen label is kept in
                    // payWay.
                    payWays[i].setSelected(payWays[i] == view);
                    if (payWays[i] == view) {
                        payWay = PAY_WAYS[i];
                    }
                }
                break;
            case R.id.saleer_tv:
                saleerTv.setText(Find_User_Company_Utils.FindUser().getRealname());
                break;
            case R.id.activity_renewal_save_tv:
                save();
                break;
        }
    }

    /**
     * The end of a term of the given months from the start: the day before the same date that
     * many months later.
     */
    private void setTerm(int months) {
        // Needs a start date in the form; if it is empty the user is asked to pick one and the end
        // stays unchanged. The end is not recomputed when the start changes later, so a term
        // button must be tapped again.
        String start = activity_renewal_starttime.getText().toString();
        if (TextUtils.isEmpty(start)) {
            Ctoast.show("请先选择开始时间", Toast.LENGTH_SHORT);
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Ctime.toMill(start));
        c = Ctime.getDateOfPointMonth(c, months);
        // Stepping back one day makes the term end on the day before its anniversary, so a
        // 12-month term starting on the 1st of a month ends on the last day of the previous month
        // one year later.
        c.add(Calendar.DAY_OF_MONTH, -1);
        activity_renewal_endtime.setText(Ctime.getDateToString1(c.getTimeInMillis()));
    }

    /**
     * Opens a date picker on the field's current date, or on today when the field is empty, and
     * writes the chosen day back through the same formatter the rest of the form uses.
     */
    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(target.getText())) {
            c.setTimeInMillis(Ctime.toMill(target.getText().toString()));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar.MONTH, so the values pass through
                // unchanged.
                picked.set(year, month, day);
                target.setText(Ctime.getDateToString1(picked.getTimeInMillis()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Validates in order (both dates present, start before end, rent filled, pay way chosen) and
     * stops with a toast at the first failure. Only when all checks pass does it show the loading
     * dialog and post.
     */
    private void save() {
        String start = activity_renewal_starttime.getText().toString();
        String end = activity_renewal_endtime.getText().toString();
        String price = activity_renewal_signprice.getText().toString().trim();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Ctoast.show("请选择续约时间", Toast.LENGTH_SHORT);
            return;
        }
        // Compares the dates as text, which matches date order only while both use the same
        // zero-padded year-month-day layout; a start equal to the end is refused too.
        if (start.compareTo(end) >= 0) {
            Ctoast.show("结束时间须晚于开始时间", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            Ctoast.show("请填写租金", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(payWay)) {
            Ctoast.show("请选择付款方式", Toast.LENGTH_SHORT);
            return;
        }
        // The sixteen values line up with the sixteen key names by position, so a new field must
        // be inserted at the same index in both lists; the deposit and fee fields are sent even
        // when empty.
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                }, savePath(), "", new Whole_Save_Callback(this, RESULT_OK, "续约成功", false),
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(),
                        tenantsId, housingId, leasetype, start, end, price, depositEt.getText().toString().trim(), payWay,
                        activity_renewal_managementfee_et.getText().toString().trim(),
                        activity_renewal_prestorefee_et.getText().toString().trim(),
                        activity_renewal_serverfee_et.getText().toString().trim(),
                        activity_renewal_otherfee_et.getText().toString().trim(),
                        saleerTv.getText().toString(), activity_renewal_remark.getText().toString().trim()},
                "companyid", "userid", "tenantsid", "housingId", "leasetype", "leaseStarttime", "leaseEndtime",
                "rentsMoney", "depositMoney", "paymentMethods", "managementFee", "prestoreFee", "serverFee",
                "otherFee", "salesmanName", "remark");
    }

    /**
     * Answer of the renewal page: {tenants:{leaseEndtime (yyyy-MM-dd), rentsMoney, depositMoney,
     * paymentMethods}}.
     */
    static class RenewalInfo {
        /**
         * Filled from the tenants object of the response; getInfo reads only leaseEndtime,
         * rentsMoney and depositMoney from it.
         */
        Map<String, String> tenants;
    }
}
