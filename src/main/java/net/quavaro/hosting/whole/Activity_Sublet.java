/*
 * Collects a new tenant's details for a sublet and posts them to a server endpoint chosen by the
 * lease type. On creation it reads the contract value from the dictionary, builds the spinners and
 * fee filter, then loads the current tenant's data from the server to prefill remarks, the sublet
 * time and the agent. Pressing save checks the fields in order and may first ask the server to
 * check the ID number. It then derives sex and age from a mainland ID number when needed, and
 * sends everything. On success it returns a result to the calling screen and closes.
 */
package net.quavaro.hosting.whole;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInnerSpinner;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_ActivitySublet_GetInfo;

/**
 * Handles clicks for the sublet-time picker and the save button itself, and receives spinner
 * selections through onSpinnerClick.
 */
public class Activity_Sublet extends ActivityBase implements View.OnClickListener, CustomSpinner.onSpinnerListener, CustomInnerSpinner.onSpinnerListener {
    @BindView(R.id.Activity_Sublet_header)
    ComHeader Activity_Sublet_Header;
    @BindView(R.id.activity_sublet_newtenantname)
    CustomInput activity_sublet_newtenantname;
    @BindView(R.id.activity_sublet_newtenantphone)
    CustomInput activity_sublet_newtenantphone;
    @BindView(R.id.activity_sublet_newtenantidenty)
    CustomInput activity_sublet_newtenantidenty;
    @BindView(R.id.activity_sublet_agent)
    CustomInput activity_sublet_agent;
    @BindView(R.id.activity_sublet_fee)
    CustomInput activity_sublet_fee;
    @BindView(R.id.activity_sublet_sublettime)
    TextView activity_sublet_sublettime;
    @BindView(R.id.activity_sublet_property)
    TextView activity_sublet_property;
    @BindView(R.id.activity_sublet_save_tv)
    TextView activity_sublet_save_tv;
    @BindView(R.id.activity_sublet_remarks)
    CustomInput activity_sublet_remarks;
    /**
     * Built in initView over spArr and spValueArr; its getValue is sent as the sublease nature.
     */
    private CustomSpinner activity_Sublet_Subletproperty;
    /**
     * Its value "1" marks the ID-card document type, which turns on the 18-character check, the
     * optional server check and the sex and age derivation.
     */
    public CustomSpinner idCardtype;
    /**
     * Date parts of the chosen sublet time, with months counted from 1 rather than Calendar's 0;
     * set by the date picker or by the server time in getBaseInfo.
     */
    private int years;
    private int months;
    private int days;
    private String roomid;
    private Calendar calendar;
    /**
     * Display names and submitted values for the sublease-nature spinner, kept index-aligned and
     * refilled by resetProperty.
     */
    private ArrayList<String> spArr = new ArrayList<>();
    private ArrayList<String> spValueArr = new ArrayList<>();
    /**
     * Document-type names and their codes "1" to "5", index-aligned, filled in resetIdCardType.
     */
    private ArrayList<String> arrIdType = new ArrayList<>();
    private ArrayList<String> arrIdTypeValue = new ArrayList<>();
    /**
     * Request parameters taken from the launching intent; they are sent with both the info request
     * and the save request.
     */
    private String tenantsid = "";
    private String housingId = "";
    /**
     * Selects the endpoints: "whole", "share" or "focus". For "whole" no sex or age is derived.
     */
    private String leasetype = "";
    // 小时时间选择器相关
    private int hours = 12;
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Contract-nature value found by setCon, or "" if the dictionary has no matching entry.
     */
    private String tenantsContract = "";
    /**
     * Copied from the info response; when it is "0" and the ID-card type is chosen, save goes
     * through checkIdCard first.
     */
    private String idcardCheck = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setCon fills tenantsContract before any save can run. initView must
        // bind the spinners and listeners before getBaseInfo's callback writes into the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_sublet);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        leasetype = bundle.getString("leasetype", "");
        tenantsid = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        roomid = bundle.getString("roomid", "");
        setCon();
        initView();
        getBaseInfo();
    }

    private void initView() {
        Activity_Sublet_Header.init(this, "租客转租");
        // Created before resetProperty, which fills the lists this spinner was given and then
        // calls notifyDataSetChanged on it.
        activity_Sublet_Subletproperty = new CustomSpinner(this, R.id.activity_sublet_subletproperty, this, spArr, spValueArr, "subletproperty");
        resetProperty();
        resetIdCardType();
        activity_sublet_save_tv.setOnClickListener(this);
        activity_sublet_sublettime.setOnClickListener(this);
        activity_sublet_fee.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 小数点后最多保留两位
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        edt.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_sublet_sublettime:
                // The date dialog opens on the device's current date. The chosen date is stored
                // and then the time dialog follows, so the text is only updated after both are
                // picked.
                calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,
                                          int dayOfMonth) {
                        years = year;
                        months = month + 1;
                        days = dayOfMonth;
                        showTimePicker(calendar);
                    }
                };
                DatePickerDialog datePicker = new DatePickerDialog(
                        this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.show();
                break;
            case R.id.activity_sublet_save_tv:
                // Checks run in order and only the first failure is shown. An empty fee passes.
                // The ID length is only enforced for document type "1".
                if (activity_sublet_newtenantname.getText().toString().trim().length() == 0) {
                    Ctoast.show("租客姓名不合法", Toast.LENGTH_SHORT);
                } else if (activity_sublet_newtenantphone.getText().toString().trim().length() < 11) {
                    Ctoast.show("电话号码不合法", Toast.LENGTH_SHORT);
                } else if (activity_sublet_newtenantidenty.getText().toString().trim().length() < 18 && "1".equals(idCardtype.getValue())) {
                    Ctoast.show("身份证号码不合法", Toast.LENGTH_SHORT);
                } else if (activity_sublet_agent.getText().toString().trim().length() == 0) {
                    Ctoast.show("经办人姓名不合法", Toast.LENGTH_SHORT);
                } else if (activity_sublet_fee.getText().toString().startsWith(".")) {
                    Ctoast.show("手续费格式不合法", Toast.LENGTH_SHORT);
                } else if ("0".equals(idcardCheck) && "1".equals(idCardtype.getValue())) {
                    checkIdCard();
                } else {
                    preSave();
                }
                break;
        }
    }

    /**
     * Posts the ID number and name under "idnum" and "name". A status of "0" continues to preSave.
     * Any other status shows the server's message in a dialog whose buttons do nothing, so the
     * user stays on the form. The loading indicator is hidden in both callbacks.
     */
    private void checkIdCard() {
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, "commonController/checkIdCard.action", "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {

            @Override
            public void onError(String msg) {
                loadingShow.hide();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.hide();
                if (result == null) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                } else if ("0".equals(result.getStatus())) {
                    preSave();
                } else {
                    DialogUtils.normalDialog(Activity_Sublet.this, null, result.getMsg(), "确定",
                            null, new OnSelectedListenner() {

                                @Override
                                public void positive() {
                                }

                                @Override
                                public void nagetive() {

                                }
                            });
                }
            }
        }, new String[]{activity_sublet_newtenantidenty.getText().toString(), activity_sublet_newtenantname.getText().toString()}, "idnum", "name");
    }

    // 保存前数据整理
    private void preSave() {
        // Gathers the form values and, for non-whole leases with an ID card, derives sex and age
        // before calling saveSubletInfo.
        String subletProperty = activity_Sublet_Subletproperty.getValue();
        String factorage = activity_sublet_fee.getText().toString();
        String tenantNote = activity_sublet_remarks.getText().toString();
        String newTenantIdenty = activity_sublet_newtenantidenty.getText().toString();
        String newTenantPhone = activity_sublet_newtenantphone.getText().toString();
        String newTenantName = activity_sublet_newtenantname.getText().toString();
        String subletTime = activity_sublet_sublettime.getText().toString().trim();
        String idtype = idCardtype.getValue().toString().trim();
        // 如果是整租转租的话租客基础信息不录
        if (!"whole".equals(leasetype) && "1".equals(idCardtype.getValue())) {// 如果非身份证录入时不判断
            // 通过身份证号码来确定性别
            String sex = "男";
            // Character 17 of the ID decides sex: an even digit gives 女 and an odd digit keeps 男.
            int sexNum = Integer.parseInt(String.valueOf(newTenantIdenty.charAt(16)));
            if (sexNum % 2 == 0) {
                sex = "女";
            }

            // 由身份证获取年龄
            int birthYear = Integer.parseInt(String.valueOf(newTenantIdenty
                    .substring(6, 10)));
            calendar = Calendar.getInstance();
            int nowYear = calendar.get(Calendar.YEAR);
            // Age is only the difference in years. A birth year of 1990 against a current year of
            // 2020 gives 30, whatever the month and day. A result of zero or less is treated as an
            // invalid ID and nothing is saved.
            int age = nowYear - birthYear;
            if (age > 0) {
                saveSubletInfo(newTenantName, newTenantPhone,
                        newTenantIdenty, tenantsContract, age + "",
                        sex, tenantNote,
                        subletTime, subletProperty, factorage, idtype);
            } else {
                Ctoast.show("身份证号码不合法", Toast.LENGTH_SHORT);
            }
        } else {
            // Whole leases and non-ID documents send empty age and sex.
            saveSubletInfo(newTenantName, newTenantPhone,
                    newTenantIdenty, tenantsContract, "", "", tenantNote,
                    subletTime, subletProperty, factorage, idtype);
        }
    }


    // 显示小时时间选择器
    private void showTimePicker(Calendar calendar) {
        // Opens in 24-hour mode at the stored hour and minute. On confirmation it joins the stored
        // date with the chosen time, padding each part to two digits; month 3 and minute 7 become
        // "03" and "07". Seconds are always written as "00".
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                hours = hourOfDay;
                minutes = minute;
                String month;
                String day;
                String hour;
                String minuteText = "";
                if (months < 10) {
                    month = "0" + months;
                } else {
                    month = months + "";
                }
                if (days < 10) {
                    day = "0" + days;
                } else {
                    day = days + "";
                }
                if (hours < 10) {
                    hour = "0" + hours;
                } else {
                    hour = hours + "";
                }
                if (minutes < 10) {
                    minuteText = "0" + minutes;
                } else {
                    minuteText = minutes + "";
                }
                // Uses the same yyyy-MM-dd HH:mm:ss layout that getBaseInfo writes, so the text is
                // the same form whichever path set it.
                activity_sublet_sublettime.setText(years + "-" + month + "-" + day + " " + hour + ":" + minuteText + ":" + "00");
            }
        }, hours, minutes, true).show();
    }

    // 基础信息获取
    private void getBaseInfo() {
        // Picks the info endpoint by lease type. Any other type leaves the URL empty.
        String url = "";
        if ("whole".equals(leasetype)) {
            url = Config.WHOLE_SUBLET_GETINFO;
        } else if ("share".equals(leasetype)) {
            url = Config.SHARE_SUBLET_GETINFO;
        } else if ("focus".equals(leasetype)) {
            url = Config.CEN_SUBLET_GETINFO;
        }
        new BaseRequest<Bean_ActivitySublet_GetInfo>().send(new TypeToken<Bean_ActivitySublet_GetInfo>() {
                }, url, "" + Math.random(),
                new BaseRequest.ResultCallback<Bean_ActivitySublet_GetInfo>() {

                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_ActivitySublet_GetInfo result) {
                        if (result == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        activity_sublet_remarks.setText(result.getTenantNote());
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        // The server time arrives as epoch milliseconds in a string. It sets both
                        // the displayed sublet time and the time picker's starting hour and
                        // minute.
                        calendar.setTimeInMillis(Long.parseLong(result.getNowtime()));
                        years = calendar.get(Calendar.YEAR);
                        months = calendar.get(Calendar.MONTH) + 1;
                        days = calendar.get(Calendar.DAY_OF_MONTH);
                        hours = calendar.get(Calendar.HOUR_OF_DAY);
                        minutes = calendar.get(Calendar.MINUTE);
                        activity_sublet_sublettime.setText(formatter.format(calendar.getTime()));
                        // Prefills the agent with the logged-in user's real name, which the save
                        // check requires to be non-empty.
                        activity_sublet_agent.setText(Find_User_Company_Utils.FindUser().getRealname());
                        // Read later by onClick to decide whether checkIdCard runs before saving.
                        idcardCheck = result.getIdcardCheck();
                    }

                }, new String[]{tenantsid, Find_User_Company_Utils.FindUser().getUserid(), housingId}, "tenantsid", "userid", "housingId");
    }

    /**
     * Sends the form to the save endpoint for the lease type. Values are paired by position with
     * the key names, so both arrays must keep the same order. roomid goes out as "roomId" and
     * idtype as "documenttype".
     */
    private void saveSubletInfo(String name, String phone,
                                String tenantsIdcard, String tenantsContractNature,
                                String age, String sex,
                                String tenantNote, String subleaseTime1, String subleaseNature,
                                String factorage, String idtype) {
        if (factorage.startsWith(".")) {
            Ctoast.show("手续费的输入格式有误！", Toast.LENGTH_SHORT);
        }
        String url = "";
        if ("share".equals(leasetype)) {
            url = Config.SHARE_SUBLET_SAVE;
        } else if ("whole".equals(leasetype)) {
            url = Config.WHOLE_SUBLET_SAVE;
        } else if ("focus".equals(leasetype)) {
            url = Config.CEN_SUBLET_SAVE;
        }
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                }, url, "100",
                new BaseRequest.ResultCallback<SimpleBean>() {

                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误，请稍后重试", Toast.LENGTH_SHORT);
                        // A request error closes the screen without setting a result, unlike a
                        // non-"0" status, which leaves the form open for another try.
                        finish();
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        if (result == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        } else {
                            // Prefixing with "" makes the comparison work whether getStatus
                            // returns a number or a string.
                            if ("0".equals("" + result.getStatus())) {
                                // 回调至上级页面
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("result", "ok");
                                intent.putExtras(bundle);
                                // The caller receives result code 1101 with extra "result" = "ok".
                                setResult(1101, intent);
                                finish();
                            } else {
                                Ctoast.show(result.getMsg() + ",请重试", Toast.LENGTH_SHORT);
                            }
                        }
                    }

                },
                new String[]{tenantsid, Find_User_Company_Utils
                        .FindUser().getUserid(), housingId, name, phone,
                        tenantsIdcard, age, sex, roomid, tenantsContractNature, tenantNote,
                        subleaseTime1, subleaseNature, factorage, idtype},
                "tenantsid", "userid", "housingId", "name", "phone", "tenantsIdcard", "age",
                "sex", "roomId", "tenantsContractNature", "tenantNote", "subleaseTime1",
                "subleaseNature", "factorage", "documenttype");
    }

    // 刷新处理：转租性质
    private void resetProperty() {
        // Clears first, so repeated calls do not append duplicate entries.
        spArr.clear();
        spValueArr.clear();

        // Each entry in the "sublease_nature" dictionary gives a name for display and a value to
        // submit, added at the same index.
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("sublease_nature");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            spArr.add(tmpEntity.getDiname());
            spValueArr.add(tmpEntity.getDivalue());
        }

        activity_Sublet_Subletproperty.notifyDataSetChanged();
    }

    // 刷新处理：证件类型
    private void resetIdCardType() {
        arrIdType.clear();
        arrIdTypeValue.clear();
        // The display names and codes "1" to "5" are paired by index. "身份证" must stay paired with
        // "1", because the validation and preSave compare against that code.
        arrIdType.add("身份证");
        arrIdType.add("护照");
        arrIdType.add("港澳通行证");
        arrIdType.add("台胞证");
        arrIdType.add("营业执照号");

        arrIdTypeValue.add("1");
        arrIdTypeValue.add("2");
        arrIdTypeValue.add("3");
        arrIdTypeValue.add("4");
        arrIdTypeValue.add("5");

        idCardtype = new CustomSpinner(this, R.id.idCardtype, this, arrIdType, arrIdTypeValue, "idcardtype");
    }

    // 得到合同性质
    private void setCon() {
        // Takes the value of the first "contract_character" entry named 转租合同 and stops there. If
        // no entry matches, tenantsContract stays "".
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("contract_character");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            if ("转租合同".equals(tmpEntity.getDiname())) {
                tenantsContract = tmpEntity.getDivalue();
                break;
            }
        }
    }

    @Override
    public void onSpinnerClick(String skind, String svalue) {
        switch (skind) {
            case "idcardtype": {
                activity_sublet_newtenantidenty.setText("");
                break;
            }
        }
    }
}
