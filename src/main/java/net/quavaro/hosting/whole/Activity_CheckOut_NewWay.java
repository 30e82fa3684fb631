/*
 * Builds a check-out settlement from bound form fields: every numeric input feeds a shared
 * TextWatcher that reruns count(), which writes the section sums and the final total to pay back
 * into display views. getInfo then prefills the deposit and the last meter readings; because the
 * watchers are attached first, those prefilled values also trigger a recount. save() checks that a
 * type tab and a reason are set and posts the displayed sums, not fresh calculations, together
 * with the chosen settlement label in property.
 */
package net.quavaro.hosting.whole;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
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
import net.quavaro.hosting.view.ObservableScrollView;

/**
 * 退租 (new flow) of a whole-let tenant (extras tenantsId, housingId, leasetype "housing",
 * rentedPrice): the check-out date and type (tab1–tab5), the money to pay back (deposit and
 * unused rent), the energy bills from the meter readings (used × price + late fee, plus the
 * management fee) and the other charges; the total to pay back is kept up to date as the fields
 * change. The current lease fills the deposit and the last readings. Saved, the screen answers
 * RESULT_OK and closes.
 */
public class Activity_CheckOut_NewWay extends ActivityBase {
    /**
     * Tab i shows TYPES[i] and selecting it sets checkOutType to i + 1, so the codes sent run 1 to
     * 5; the detail screen's checkOutTypeName names only 1 to 4 and shows 5 as the bare code.
     */
    private static final String[] TYPES = {"到期不续", "租客个人原因", "房东个人原因", "公司调配", "其他"};
    /**
     * Labels of the four free_selection views; the one last tapped is copied into property and
     * sent under that name.
     */
    private static final String[] PROPERTIES = {"已结清", "未结清", "部分结清", "无需结算"};

    @BindView(R.id.checkoutforwhole_header)
    ComHeader checkoutforwholeHeader;
    @BindView(R.id.checkoutforwhole_checkouttime)
    TextView checkoutforwholeCheckouttime;
    @BindView(R.id.checkoutforwhole_doman)
    TextView checkoutforwholeDoman;
    @BindView(R.id.checkoutforwhole_defaulttype_ll)
    LinearLayout checkoutforwholeDefaulttypeLl;
    @BindView(R.id.checkoutforwhole_defaultget_et)
    CustomInput checkoutforwholeDefaultgetEt;
    @BindView(R.id.checkoutforwhole_defaultget_ll)
    LinearLayout checkoutforwholeDefaultgetLl;
    @BindView(R.id.checkout_new_checkoutreason)
    CustomInput checkoutNewCheckoutreason;
    @BindView(R.id.checkout_new_paydeposit)
    CustomInput checkoutNewPaydeposit;
    @BindView(R.id.checkout_new_left)
    CustomInput checkoutNewLeft;
    @BindView(R.id.checkout_new_tvfee)
    CustomInput checkoutNewTvfee;
    @BindView(R.id.checkout_new_forwaterfee)
    CustomInput checkoutNewForwaterfee;
    @BindView(R.id.checkout_new_forelecfee)
    CustomInput checkoutNewForelecfee;
    @BindView(R.id.checkout_new_forgasfee)
    CustomInput checkoutNewForgasfee;
    @BindView(R.id.checkout_new_formanagerfee)
    CustomInput checkoutNewFormanagerfee;
    /**
     * Display views such as this one are written only by count(); save() reads back the text they
     * hold.
     */
    @BindView(R.id.checkout_new_backfee)
    TextView checkoutNewBackfee;
    @BindView(R.id.checkout_new_waterfee)
    TextView checkoutNewWaterfee;
    @BindView(R.id.checkout_new_waterfee_lastnum)
    CustomInput checkoutNewWaterfeeLastnum;
    @BindView(R.id.checkout_new_waterfee_thisnum)
    CustomInput checkoutNewWaterfeeThisnum;
    @BindView(R.id.checkout_new_waterfee_price)
    CustomInput checkoutNewWaterfeePrice;
    @BindView(R.id.checkout_new_waterfee_overduefine)
    CustomInput checkoutNewWaterfeeOverduefine;
    @BindView(R.id.checkout_new_elecfee)
    TextView checkoutNewElecfee;
    @BindView(R.id.checkout_new_elecfee_lastnum)
    CustomInput checkoutNewElecfeeLastnum;
    @BindView(R.id.checkout_new_elecfee_thisnum)
    CustomInput checkoutNewElecfeeThisnum;
    @BindView(R.id.checkout_new_elecfee_price)
    CustomInput checkoutNewElecfeePrice;
    @BindView(R.id.checkout_new_elecfee_overduefine)
    CustomInput checkoutNewElecfeeOverduefine;
    @BindView(R.id.checkout_new_gasfee)
    TextView checkoutNewGasfee;
    @BindView(R.id.checkout_new_gasfee_lastnum)
    CustomInput checkoutNewGasfeeLastnum;
    @BindView(R.id.checkout_new_gasfee_thisnum)
    CustomInput checkoutNewGasfeeThisnum;
    @BindView(R.id.checkout_new_gasfee_price)
    CustomInput checkoutNewGasfeePrice;
    @BindView(R.id.checkout_new_gasfee_overduefine)
    CustomInput checkoutNewGasfeeOverduefine;
    @BindView(R.id.checkout_new_manage)
    TextView checkoutNewManage;
    @BindView(R.id.checkout_new_manage_time)
    TextView checkoutNewManageTime;
    @BindView(R.id.checkout_new_manage_price)
    CustomInput checkoutNewManagePrice;
    @BindView(R.id.checkout_new_manage_owemonth)
    CustomInput checkoutNewManageOwemonth;
    @BindView(R.id.checkout_new_manage_oweday)
    CustomInput checkoutNewManageOweday;
    @BindView(R.id.checkout_new_energyfee)
    TextView checkoutNewEnergyfee;
    @BindView(R.id.checkout_new_default)
    CustomInput checkoutNewDefault;
    @BindView(R.id.checkout_new_rubbish)
    CustomInput checkoutNewRubbish;
    @BindView(R.id.checkout_new_clean)
    CustomInput checkoutNewClean;
    @BindView(R.id.checkout_new_fix)
    CustomInput checkoutNewFix;
    @BindView(R.id.checkout_new_otherfee)
    CustomInput checkoutNewOtherfee;
    @BindView(R.id.checkout_new_overtime)
    CustomInput checkoutNewOvertime;
    /**
     * Echoes the overtime input as entered, which is also part of the other-charges sum.
     */
    @BindView(R.id.checkout_new_overtime_fee)
    TextView checkoutNewOvertimeFee;
    @BindView(R.id.checkout_new_otherfeetotal)
    TextView checkoutNewOtherfeetotal;
    @BindView(R.id.checkout_new_fixandreparation)
    CustomInput checkoutNewFixandreparation;
    /**
     * Shows the final amount, which can be negative when charges exceed what is owed back; it is
     * sent as truebackmoney.
     */
    @BindView(R.id.checkout_new_backtotal)
    TextView checkoutNewBacktotal;
    @BindView(R.id.delete_energypic)
    TextView deleteEnergypic;
    @BindView(R.id.checkout_new_energypic_rv)
    RecyclerView checkoutNewEnergypicRv;
    @BindView(R.id.delete_statuspic)
    TextView deleteStatuspic;
    @BindView(R.id.checkout_new_statuspic)
    RecyclerView checkoutNewStatuspic;
    @BindView(R.id.checkoutforwhole_save_tv)
    TextView checkoutforwholeSaveTv;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.backinfo_ll)
    LinearLayout backinfoLl;
    @BindView(R.id.backinfo_item_ll)
    LinearLayout backinfoItemLl;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.back_item_ll)
    LinearLayout backItemLl;
    @BindView(R.id.energy_ll)
    LinearLayout energyLl;
    @BindView(R.id.energy_item_ll)
    LinearLayout energyItemLl;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.other_item_ll)
    LinearLayout otherItemLl;
    @BindView(R.id.pic_ll)
    LinearLayout picLl;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.back_info_iv)
    ImageView backInfoIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.energy_iv)
    ImageView energyIv;
    @BindView(R.id.other_iv)
    ImageView otherIv;
    @BindView(R.id.property)
    TextView property;
    @BindView(R.id.free_selection_1)
    TextView freeSelection1;
    @BindView(R.id.free_selection_2)
    TextView freeSelection2;
    @BindView(R.id.free_selection_3)
    TextView freeSelection3;
    @BindView(R.id.free_selection_4)
    TextView freeSelection4;

    /**
     * Read once from the extras in onCreate and sent unchanged by both getInfo and save(); a
     * missing id becomes an empty string.
     */
    private String tenantsId, housingId, leasetype;
    /**
     * Empty until a type tab is tapped, and save() refuses to post while it is empty.
     */
    private String checkOutType = "";
    /**
     * Built in onCreate after binding; onViewClicked walks them to set the selection.
     */
    private TextView[] tabs, frees;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_newway);
        // Binding must come before any use of the annotated fields above.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        tenantsId = extras.getString("tenantsId", "");
        housingId = extras.getString("housingId", "");
        // With no lease type given this screen uses "housing", unlike the older form's "whole".
        leasetype = extras.getString("leasetype", "housing");
        checkoutforwholeHeader.init(this, "退租");
        // The check-out date starts as today and can be changed through pickDate.
        checkoutforwholeCheckouttime.setText(Ctime.getCurrentDate1());
        checkoutforwholeDoman.setText(Find_User_Company_Utils.FindUser().getRealname());
        tabs = new TextView[]{tab1, tab2, tab3, tab4, tab5};
        frees = new TextView[]{freeSelection1, freeSelection2, freeSelection3, freeSelection4};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(TYPES[i]);
        }
        for (int i = 0; i < frees.length; i++) {
            frees[i].setText(PROPERTIES[i]);
        }
        // Cleared so that property is sent as an empty string until a settlement option is chosen.
        property.setText("");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of a watched input, so the totals always match the watched
                // fields.
                count();
            }
        };
        // Only these 26 inputs trigger a recount; the reason and the forwaterfee, forelecfee,
        // forgasfee and formanagerfee inputs do not, so a new field read by count() must be added
        // here.
        for (CustomInput input : new CustomInput[]{checkoutNewPaydeposit, checkoutNewLeft, checkoutNewTvfee,
                checkoutNewWaterfeeLastnum, checkoutNewWaterfeeThisnum, checkoutNewWaterfeePrice, checkoutNewWaterfeeOverduefine,
                checkoutNewElecfeeLastnum, checkoutNewElecfeeThisnum, checkoutNewElecfeePrice, checkoutNewElecfeeOverduefine,
                checkoutNewGasfeeLastnum, checkoutNewGasfeeThisnum, checkoutNewGasfeePrice, checkoutNewGasfeeOverduefine,
                checkoutNewManagePrice, checkoutNewManageOwemonth, checkoutNewManageOweday, checkoutNewDefault,
                checkoutNewRubbish, checkoutNewClean, checkoutNewFix, checkoutNewOtherfee, checkoutNewOvertime,
                checkoutNewFixandreparation, checkoutforwholeDefaultgetEt}) {
            input.addTextChangedListener(watcher);
        }
        checkoutforwholeSaveTv.setText("保存");
        checkoutforwholeSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Run once so the sums read 0 before anything is typed.
        count();
        getInfo();
    }

    private void getInfo() {
        // Asks for the tenant's current lease by company, tenant, house and lease type; the four
        // values and the four names are listed in the same order.
        new BaseRequest<CheckOutInfo>().send(new TypeToken<CheckOutInfo>() {
        }, Config.CHECKOUT_GETDETAIL, "", new BaseRequest.ResultCallback<CheckOutInfo>() {
            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(CheckOutInfo result) {
                // A null reply or one without tenants only shows a data error, leaving the form as
                // it was.
                if (result == null || result.tenants == null) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                    return;
                }
                Map<String, String> t = result.tenants;
                checkoutNewPaydeposit.setText(t.get("depositMoney"));
                // Only the last readings are filled; the current readings and prices are left for
                // the user, and a meter's bill stays 0 while its price is empty.
                checkoutNewWaterfeeLastnum.setText(t.get("tenantWater"));
                checkoutNewElecfeeLastnum.setText(t.get("tenantElectricity"));
                checkoutNewGasfeeLastnum.setText(t.get("tenantGas"));
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), tenantsId, housingId, leasetype},
                "companyid", "tenantsid", "housingId", "leasetype");
    }

    /**
     * Dispatches by view id: the two date views open the picker, tabs and free options set
     * selections, and the four arrow icons fold or unfold their sections.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkoutforwhole_checkouttime:
            case R.id.checkout_new_manage_time:
                pickDate((TextView) view);
                break;
            case R.id.tab1:
            case R.id.tab2:
            case R.id.tab3:
            case R.id.tab4:
            case R.id.tab5:
                // Marks only the tapped tab selected and records its 1-based position, e.g. tab3
                // gives checkOutType "3", 房东个人原因.
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(tabs[i] == view);
                    if (tabs[i] == view) {
                        checkOutType = "" + (i + 1);
                    }
                }
                break;
            case R.id.free_selection_1:
            case R.id.free_selection_2:
            case R.id.free_selection_3:
            case R.id.free_selection_4:
                // Single choice: only the tapped option is marked, and its label becomes the
                // property text.
                for (TextView free : frees) {
                    free.setSelected(free == view);
                }
                property.setText(((TextView) view).getText());
                break;
            case R.id.back_info_iv:
                toggle(backinfoItemLl);
                break;
            case R.id.back_iv:
                toggle(backItemLl);
                break;
            case R.id.energy_iv:
                toggle(energyItemLl);
                break;
            case R.id.other_iv:
                toggle(otherItemLl);
                break;
            case R.id.delete_energypic:
            case R.id.delete_statuspic:
                break;
        }
    }

    /**
     * Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; a VISIBLE section becomes GONE.
     */
    private static void toggle(View section) {
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        // The dialog opens on the date already shown, parsed by Ctime.toMill, or on today when the
        // view is empty.
        if (!TextUtils.isEmpty(target.getText())) {
            c.setTimeInMillis(Ctime.toMill(target.getText().toString()));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are 0-based like Calendar's, so month passes through
                // unchanged; the time of day stays the current one.
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                target.setText(Ctime.getDateToString1(picked.getTimeInMillis()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Blank or non-numeric text counts as 0: "" and "abc" both throw NumberFormatException and
     * give ZERO, while " 12.5 " is trimmed to 12.5 and "-3" stays negative.
     */
    private static BigDecimal num(TextView input) {
        try {
            return new BigDecimal(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * One meter's bill: (this reading - last reading) × unit price + late fee.
     */
    private static BigDecimal meter(TextView last, TextView now, TextView price, TextView fine) {
        // Example: last 120, this 135, price 3.5, late fee 2 gives 15 × 3.5 + 2 = 54.5. A current
        // reading below the last one gives a negative usage and bill.
        return num(now).subtract(num(last)).multiply(num(price)).add(num(fine));
    }

    /**
     * Recomputes the sums: to pay back (deposit + unused rent + TV fee), energy (the three meters
     * and the management fee, price × (months + days / 30)), other charges, and the total to pay
     * back (to pay back - energy - other charges - the default kept).
     */
    private void count() {
        BigDecimal back = num(checkoutNewPaydeposit).add(num(checkoutNewLeft)).add(num(checkoutNewTvfee));
        BigDecimal water = meter(checkoutNewWaterfeeLastnum, checkoutNewWaterfeeThisnum, checkoutNewWaterfeePrice, checkoutNewWaterfeeOverduefine);
        BigDecimal elec = meter(checkoutNewElecfeeLastnum, checkoutNewElecfeeThisnum, checkoutNewElecfeePrice, checkoutNewElecfeeOverduefine);
        BigDecimal gas = meter(checkoutNewGasfeeLastnum, checkoutNewGasfeeThisnum, checkoutNewGasfeePrice, checkoutNewGasfeeOverduefine);
        // Days become months with two decimals before multiplying: price 60, 1 month and 10 days
        // gives 10 / 30 = 0.33, then 1.33 × 60 = 79.80, not 80.
        BigDecimal manage = num(checkoutNewManagePrice).multiply(num(checkoutNewManageOwemonth)
                .add(num(checkoutNewManageOweday).divide(new BigDecimal(30), 2, BigDecimal.ROUND_HALF_UP)))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal energy = water.add(elec).add(gas).add(manage);
        // checkoutNewDefault counts among the other charges, while the default kept in
        // checkoutforwholeDefaultgetEt is taken off the total separately below.
        BigDecimal other = num(checkoutNewDefault).add(num(checkoutNewRubbish)).add(num(checkoutNewClean))
                .add(num(checkoutNewFix)).add(num(checkoutNewOtherfee)).add(num(checkoutNewOvertime))
                .add(num(checkoutNewFixandreparation));
        checkoutNewBackfee.setText(show(back));
        checkoutNewWaterfee.setText(show(water));
        checkoutNewElecfee.setText(show(elec));
        checkoutNewGasfee.setText(show(gas));
        checkoutNewManage.setText(show(manage));
        checkoutNewEnergyfee.setText(show(energy));
        checkoutNewOvertimeFee.setText(show(num(checkoutNewOvertime)));
        checkoutNewOtherfeetotal.setText(show(other));
        // Example: to pay back 3000, energy 54.5, other charges 200 and default kept 0 give 3000 -
        // 54.5 - 200 - 0 = 2745.5.
        checkoutNewBacktotal.setText(show(back.subtract(energy).subtract(other)
                .subtract(num(checkoutforwholeDefaultgetEt))));
    }

    private static String show(BigDecimal amount) {
        // Zero prints as "0" whatever its scale; other amounts lose trailing zeros and never use
        // exponent form, so 90.00 shows "90" and 54.50 shows "54.5".
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    private void save() {
        // Only the type and a non-blank reason are checked; the amounts go out as count() last
        // displayed them.
        if (TextUtils.isEmpty(checkOutType)) {
            Ctoast.show("请选择退租类型", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(checkoutNewCheckoutreason.getText().toString().trim())) {
            Ctoast.show("请填写退租原因", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        // The 13 values pair by position with the 13 parameter names; the money values are the
        // display texts count() wrote, e.g. "2745.5" for truebackmoney.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                }, Config.CHECKOUT_SAVEDETAIL_WHOLE, "", new Whole_Save_Callback(this, RESULT_OK, "退租成功", false),
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(),
                        tenantsId, housingId, leasetype, checkoutforwholeCheckouttime.getText().toString(), checkOutType,
                        checkoutNewCheckoutreason.getText().toString().trim(), checkoutNewBackfee.getText().toString(),
                        checkoutNewEnergyfee.getText().toString(), checkoutNewOtherfeetotal.getText().toString(),
                        checkoutNewBacktotal.getText().toString(), property.getText().toString()},
                "companyid", "userid", "tenantsid", "housingId", "leasetype", "checkOutTime", "checkOutType",
                "checkoutreason", "backDepositMoney", "energyMoney", "otherMoney", "truebackmoney", "property");
    }

    /**
     * Answer of the check-out page: {tenants:{depositMoney, tenantWater, tenantElectricity,
     * tenantGas}}.
     */
    static class CheckOutInfo {
        /**
         * getInfo treats a null map as a data error, and a missing key makes get return null.
         */
        Map<String, String> tenants;
    }
}
