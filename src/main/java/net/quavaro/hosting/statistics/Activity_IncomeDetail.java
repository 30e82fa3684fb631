/*
 * Shows one rent receivable record, passed in as JSON through the launching Intent, and lets a
 * user with the right permission edit it while it is still unpaid. onCreate reads the "data" and
 * "type" extras and parses the record into entity, and initView fills the labels and works out the
 * displayed total. Tapping edit checks a permission path chosen by type and then the pay status,
 * and showDialog opens an edit form whose save button hands the entered values to saveEdit.
 * saveEdit posts them to the server. On success it sets a result for the caller and closes the
 * screen once the user acknowledges. The type field is read by every step and decides whether the
 * service fee is shown and sent.
 */
package net.quavaro.hosting.statistics;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.IncomeRevenueEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;

public class Activity_IncomeDetail extends ActivityBase {

    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.validtime)
    TextView validtime;
    @BindView(R.id.deposite)
    TextView deposite;
    @BindView(R.id.propertyfee)
    TextView propertyfee;
    @BindView(R.id.servicefee)
    TextView servicefee;
    @BindView(R.id.prestorefee)
    TextView prestorefee;
    @BindView(R.id.overduefine)
    TextView overduefine;
    @BindView(R.id.otherfee)
    TextView otherfee;
    @BindView(R.id.officialreceipts)
    TextView officialreceipts;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.paytime)
    TextView paytime;

    /**
     * Record parsed in onCreate and read by every later method; if parsing gives null, the screen
     * shows a toast and finishes instead of building the view.
     */
    private IncomeRevenueEntity entity;
    @BindView(R.id.deposit_key)
    TextView depositKey;
    //年月日格式
    private final String typeForTime = "yyyy-MM-dd";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomedetail);
        ButterKnife.bind(this);

        // The header title reads "rent receivable details".
        header.init(this,"应收房租详情");
        // The launching Intent must carry an extras bundle; "data" holds the record as JSON, and a
        // missing key falls back to the empty string.
        String data = getIntent().getExtras().getString("data", "");
        if (TextUtils.isEmpty(data)){
            finish();
        }

        // "cotenant_housing" selects the cotenant permission path, shows the service fee input and
        // sends serviceMoney; any other value, including empty, takes the housing branch.
        type = getIntent().getExtras().getString("type", "");
        // Gson maps the JSON onto IncomeRevenueEntity; a JSON null literal yields null, which is
        // handled just below.
        entity = new Gson().fromJson(data, new TypeToken<IncomeRevenueEntity>() {}.getType());
        if (entity != null) initView();
        else {
            Ctoast.show("界面初始化失败",0);
            finish();
        }
    }

    private void initView() {
        // Status "1" shows as uncollected and "2" as partly collected; any other value, including
        // empty, shows as collected.
        if ("1".equals(entity.getPayStatus())){
            state.setText("未收");
        }else if ("2".equals(entity.getPayStatus())){
            state.setText("已收部分");
        }else {
           state.setText("已收");
        }
        paytime.setText(entity.getPayDate());
        // An empty overdue fine is left out of the sum; otherwise all six amounts are added, and
        // each must parse as a number. Example: rent 1000, property 50, service 0, prestore 200,
        // other 0 and no fine add up to 1250.0, and the string "1250.0" is passed to
        // CtransUtil.noPoint.
        if (entity.getOverdueMoney().equals("")){

            double bn = Double.valueOf(entity.getPayMoney());	 //付租
            double cn =Double.valueOf(entity.getContentmoney());//物业公共费用
            double dn =Double.valueOf(entity.getServiceMoney());//服务
            double en =Double.valueOf(entity.getAdvancemoney());//预存款
            double on =Double.valueOf(entity.getOthermoney2());//其他
            double totalfee=bn+cn+dn+en+on;
            total.setText("￥"+CtransUtil.noPoint(totalfee+""));
        }else {
            double an = Double.valueOf(entity.getOverdueMoney());//违约金
            double bn = Double.valueOf(entity.getPayMoney());	 //付租
            double cn =Double.valueOf(entity.getContentmoney());//物业公共费用
            double dn =Double.valueOf(entity.getServiceMoney());//服务
            double en =Double.valueOf(entity.getAdvancemoney());//预存款
            double on =Double.valueOf(entity.getOthermoney2());//其他
            double c = an + bn + cn + dn +en +on;
            total.setText("￥"+CtransUtil.noPoint(c+""));
        }

        validtime.setText(entity.getValidDate());
        // Count "0" marks the deposit payment; any other count N titles the record as the Nth
        // payment and relabels the first amount as rent.
        if (entity.getCountNum().equals("0")) {
            title.setText("缴纳押金");
            depositKey.setText("押        金：");
        }else{
            title.setText("第" + entity.getCountNum() + "次缴纳");
            depositKey.setText("租        金：");
        }

        // payMoney fills the first amount line in both cases, shown as deposit or rent according
        // to the label set above.
        deposite.setText("￥"+entity.getPayMoney());
        propertyfee.setText("￥"+entity.getContentmoney());
        servicefee.setText("￥"+entity.getServiceMoney());
        prestorefee.setText("￥"+entity.getAdvancemoney());
        // An empty overdue fine or received amount is displayed as 0 rather than as a bare
        // currency sign.
        overduefine.setText("￥"+(TextUtils.isEmpty(entity.getOverdueMoney())?"0":entity.getOverdueMoney()));
        otherfee.setText("￥"+entity.getOthermoney2());
        officialreceipts.setText("￥"+(TextUtils.isEmpty(entity.getFactMoney())?"0":entity.getFactMoney()));
    }

    /**
     * Holds the edit dialog built by showDialog so that its cancel and save listeners can dismiss
     * it.
     */
    private AlertDialog dlg;
    private String type;

    @OnClick(R.id.edit)
    public void onViewClicked() {
        //权限判断
        Clog.log(type + "********************");
        // The permission path depends on type; without it a toast is shown and the method stops
        // before any dialog opens.
        if ("cotenant_housing".equals(type)) {
            if (!Find_Auth_Utils.findAuthById("/CotenanthousingController/updateShouzhiTag.action")){
                Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
                return;
            }
        }else{
            if (!Find_Auth_Utils.findAuthById("/housingController/updateShouzhiTag.action")){
                Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
                return;
            }
        }

        if (entity != null){
            // Only records with status "1" can be edited; any other status gets a notice whose
            // buttons only close it.
            if (!"1".equals(entity.getPayStatus())) {
                DialogUtils.normalDialog(this, null, "该条记录已经收取，不可修改", "知道了", null, new OnSelectedListenner() {
                    @Override
                    public void positive() {

                    }

                    @Override
                    public void nagetive() {

                    }
                });
            }else {
                // Times come from the displayed labels and amounts from the entity; the other fee
                // and the fine are not passed, so they cannot be edited here.
                showDialog(paytime.getText().toString(),validtime.getText().toString(),entity.getPayMoney(),entity.getContentmoney(),entity.getAdvancemoney(),entity.getServiceMoney());
            }
        }
    }
    /**
     * 打开编辑款项Dialog
     */
    private void showDialog(String incomeTime, String validTime, String paymoney,String propertymoney,String prestoremoney,String servicemoney) {
        // The dialog is shown first, then its window is resized and given the custom layout. The
        // width is 80% of the screen, e.g. 864 px on a 1080 px wide display, and neither back nor
        // an outside tap can cancel it.
        dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        WindowManager.LayoutParams params = dlg.getWindow()
                .getAttributes();
        //设置Dialog宽度
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        dlg.getWindow().setAttributes(params);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.edit_income_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the inputs inside this
        // dialog.
        dlg.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final CustomInput income_money = (CustomInput) window.findViewById(R.id.income_money);
        // This local otherfee hides the activity field of the same name and holds the property
        // money, which saveEdit sends as contentMoney.
        final CustomInput otherfee = (CustomInput) window.findViewById(R.id.otherfee);
        final CustomInput prestore_money = (CustomInput) window.findViewById(R.id.prestore_money);
        final CustomInput service_money = (CustomInput) window.findViewById(R.id.service_money);
        LinearLayout service_ll = (LinearLayout) window.findViewById(R.id.service_ll);
        // The service fee row appears only for cotenant housing, matching saveEdit, which sends
        // serviceMoney only in that case.
        if("cotenant_housing".equals(type)){
            service_ll.setVisibility(View.VISIBLE);
        }else{
            service_ll.setVisibility(View.GONE);
        }
        income_money.setText(paymoney);
        otherfee.setText(propertymoney);
        prestore_money.setText(prestoremoney);
        service_money.setText(servicemoney);
        income_money.requestFocus();

        final TextView income_time = (TextView) window.findViewById(R.id.income_time);
        final TextView validtime = (TextView) window.findViewById(R.id.validtime);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        TextView save = (TextView) window.findViewById(R.id.save);

        TextView income_key= (TextView) window.findViewById(R.id.income_key);
       income_time.setText(incomeTime);
        if (entity.getCountNum().equals("0")) {
            income_key.setText("押        金：");
        }else{
            income_key.setText("租        金：");
        }

        // Tapping the income time opens a date picker seeded from the current text; if that text
        // does not parse as yyyy-MM-dd, the tap is logged and ignored.
        income_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date;
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat(typeForTime);
                    date = formatter.parse(income_time.getText().toString().trim());
                } catch (ParseException e) {
                    Clog.log(e.getMessage());
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, which is the form DatePickerDialog expects.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The month is shifted back to one-based with no zero padding, so month
                        // index 2 and day 5 give "year-3-5", which the yyyy-MM-dd parse above
                        // still accepts on the next tap.
                        String selectedTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                        income_time.setText(selectedTime);
                    }
                };
                DatePickerDialog datePicker = new DatePickerDialog(Activity_IncomeDetail.this, dateListener, year, month, day);
                datePicker.show();
            }
        });
       // The validity time is only displayed; saveEdit does not send it.
       validtime.setText(validTime);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are read from the inputs at the moment of saving, and the dialog closes
                // as soon as the request starts, whatever its outcome.
                saveEdit(income_money.getText().toString(), otherfee.getText().toString(),prestore_money.getText().toString(),service_money.getText().toString(), income_time.getText().toString());
                dlg.dismiss();
            }
        });
    }

    private void saveEdit(String incomMoney, String otherFee,String preStroeMoney,String serviceMoney,String incomeTime) {
        // Builds form parameters keyed by server field names; each empty amount is sent as "0",
        // while payDate is sent as entered.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", entity.getId());
        map.put("contentMoney", TextUtils.isEmpty(otherFee)?"0":otherFee);
        map.put("advancemoney", TextUtils.isEmpty(preStroeMoney)?"0":preStroeMoney);
        map.put("payMoney", TextUtils.isEmpty(incomMoney)?"0":incomMoney);
        map.put("payDate", incomeTime);
        if("cotenant_housing".equals(type)){
            map.put("serviceMoney", TextUtils.isEmpty(serviceMoney)?"0":serviceMoney);
        }
        // The loading indicator is dismissed in both the error and the result callback.
        loadingShow.show();
        // Posts to INCOME_RENTOUT_EDIT with empty file and file-name arrays, so only the parameter
        // map is sent.
        new BaseRequest<SimpleBean>().sendParam(new TypeToken<SimpleBean>() {
        },Config.INCOME_RENTOUT_EDIT ,
                "", new BaseRequest.ResultCallback<SimpleBean>() {

                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.show("服务器链接出错,错误码：310001", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        if (result == null) {
                            Ctoast.show("服务器返回数据解析出错,错误码：310002", Toast.LENGTH_SHORT);
                        } else if (result.getStatus() == 0){ //修改成功

                            // Status 0 means success; result code 0 with ischange set to 0 is
                            // stored before the notice, so the caller receives it when this screen
                            // finishes.
                            Intent intent = new Intent();
                            intent.putExtra("ischange",0);
                            setResult(0,intent);

                            DialogUtils.normalDialog(Activity_IncomeDetail.this, null, "修改完成", "知道了", null, new OnSelectedListenner() {
                                @Override
                                public void positive() {

                                    // The screen closes only when the user taps the
                                    // acknowledgement button.
                                    finish();
                                }

                                @Override
                                public void nagetive() {
                                }

                            });

                        } else {
                            // Any other status shows the server's own message, and the screen
                            // stays open.
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new File[0], new String[0], map);
    }
}
