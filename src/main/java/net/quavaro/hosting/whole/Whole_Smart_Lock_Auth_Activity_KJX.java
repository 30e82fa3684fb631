/*
 * Screen for granting access on a lock. It reads the lock and tenant context from the intent
 * extras, then shows name, phone, start time and end time for editing. For a shared house lease, a
 * picker fills these fields from a JSON tenant list and updates tenantsid. The end time comes from
 * a duration spinner, a date picker or the chosen tenant's lease end. After the fields are
 * checked, keytype decides which of two requests carries the same ten parameters.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.DateTimePickerDialogUtil;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.whole.Bean.Bean_TenantsInfo;

//添加授权

public class Whole_Smart_Lock_Auth_Activity_KJX extends ActivityBase implements CustomSpinner.onSpinnerListener,
        DateTimePickerDialogUtil.OnSureListener {

    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.okbtn)
    TextView okbtn;
    @BindView(R.id.bartop)
    RelativeLayout bartop;

    private String lockid;
    private String leasetype;
    private String fkid;
    private String tenantsid;
    private String names;
    private String phones;
    /**
     * "0" (also the default) sends a password through saveAuthPassword; any other value sends a
     * key through saveAuth.
     */
    private String keytype;

    @BindView(R.id.namekey)
    TextView namekey;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.endtime)
    TextView endtime;
    private String namelist;
    private String endtimes;
    /**
     * Defaults to "house". With leasetype "sharer" it enables the tenant picker, and it is sent as
     * the "type" parameter.
     */
    private String type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_smart_lock_auth_activity);

        ButterKnife.bind(this);

        // Each extra falls back to a default when absent, but the launching intent must carry an
        // extras bundle because getExtras() is dereferenced directly.
        lockid = getIntent().getExtras().getString("lockid", "");
        leasetype = getIntent().getExtras().getString("leasetype", "");
        fkid = getIntent().getExtras().getString("fkid", "");
        tenantsid = getIntent().getExtras().getString("tenantsid", "");
        names = getIntent().getExtras().getString("name", "");
        phones = getIntent().getExtras().getString("phone", "");
        type = getIntent().getExtras().getString("type", "house");
        keytype = getIntent().getExtras().getString("keytype", "0");
        namelist = getIntent().getExtras().getString("namelist", "");
        endtimes = getIntent().getExtras().getString("endtime", "");
        Gson gson = new Gson();
        Type typeNew = new TypeToken<List<Bean_TenantsInfo.DataBean>>() {
        }.getType();
        // namelist is a JSON array of tenant records, parsed into listInfo before initView runs.
        listInfo = gson.fromJson(namelist, typeNew);
        if (listInfo == null) {
            // an empty tenant list yields null from Gson
            listInfo = new ArrayList<>();
        }
        // tenantsList holds the display names at the same indices as listInfo, so a dialog
        // position indexes both lists.
        for (int i =0;i<listInfo.size();i++){
            tenantsList.add(listInfo.get(i).getTenantsname());
        }
        // Must follow ButterKnife.bind, since initView attaches listeners to the bound views and
        // builds the spinner.
        initView();

        namekey.setText("姓    名:");
        name.setText(names);
        // The tap opens the tenant picker only for a shared house lease. Otherwise the name stays
        // as passed in.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //合租
                if ("house".equals(type) && "sharer".equals(leasetype)) {
                    selectTenants();
                }
            }
        });
        phone.setText(phones);

        // The start text is later parsed by Ctime.toAllMill1. It is also the base the duration
        // spinner adds minutes to using the pattern "yyyy-MM-dd HH:mm".
        starttime.setText(Ctime.getCurrentDateplus1());//当前时间
        if (TextUtils.isEmpty(endtimes)){
            endtime.setText(Ctime.getCurrentDateplus1());//当前时间
        }else {
            // A passed end time is a timestamp string. It is converted and shown after a 200 ms
            // delay posted to a Handler, not immediately.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    endtime.setText(Ctime.getTimestampToString1(endtimes));
                }
            }, 200);
        }
    }

    private void selectPhones() {

        DialogUtils.multItemDialog(Whole_Smart_Lock_Auth_Activity_KJX.this, null,
                tenantsList, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int pos) {
                        phone.setText(listInfo.get(pos).getPhone());
                        tenantsid = listInfo.get(pos).getTenantsid();
                    }
                });
    }

    private void selectTenants() {

        DialogUtils.multItemDialog(Whole_Smart_Lock_Auth_Activity_KJX.this, null,
                tenantsList, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int pos) {
                        // Picking a tenant overwrites name, phone and tenantsid, and sets the end
                        // time to that tenant's lease end.
                        name.setText(listInfo.get(pos).getTenantsname());
                        phone.setText(listInfo.get(pos).getPhone());
                        tenantsid = listInfo.get(pos).getTenantsid();
                        endtime.setText(Ctime.getTimestampToString1(listInfo.get(pos).getLeaseEndtime()));
                    }
                });
    }

    CustomSpinner timeSp;
    private ArrayList<String> timeArr = new ArrayList<>();
    private ArrayList<String> timeValueArr = new ArrayList<>();


    private void initView() {

        // The spinner is created over the still-empty arrays. setTime fills them and then notifies
        // it, and selections come back to onSpinnerClick with kind "time".
        timeSp = new CustomSpinner(this, R.id.timeSp, this, timeArr, timeValueArr, "time", 1);

        setTime();

        endtime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView et = (TextView) v;
                // No listener is passed, and the picker writes its result directly into the tapped
                // TextView.
                DateTimePickerDialogUtil dateTimePicKDialog = new DateTimePickerDialogUtil(Whole_Smart_Lock_Auth_Activity_KJX.this, null, false);
                dateTimePicKDialog.dateTimePicKDialog(et);
            }
        });

        starttime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView et = (TextView) v;
                DateTimePickerDialogUtil dateTimePicKDialog = new DateTimePickerDialogUtil(Whole_Smart_Lock_Auth_Activity_KJX.this, null, false);
                dateTimePicKDialog.dateTimePicKDialog(et);
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAction();
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private List<Bean_TenantsInfo.DataBean> listInfo = new ArrayList<>();
    private ArrayList<String> tenantsList = new ArrayList<>();

    private ArrayList<View> errList = new ArrayList<View>();

    /**
     * Checks the form before sending: required fields first, then time order, then the request
     * type.
     */
    private void checkAction() {

        // Cleared on each run so the list holds only this attempt's empty fields.
        errList.clear();

        if ("".equals(phone.getText().toString())) {
            errList.add(phone);
        }

        if("".equals(endtime.getText().toString())){
            errList.add(endtime);
        }
        if("".equals(starttime.getText().toString())){
            errList.add(starttime);
        }

        for (int i = 0; i < errList.size(); i++) {
            // Each empty required field gets a red input background.
            errList.get(i).setBackgroundResource(R.drawable.post_input_red);
        }

        if (errList.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
        } else if (Ctime.toAllMill1(starttime.getText().toString()) >= Ctime.toAllMill1(endtime.getText().toString())) {
            Ctoast.show("开始时间必须小于结束时间，请检查", Toast.LENGTH_LONG);
        } else {
            // keytype "0" routes to the password endpoint, and every other value routes to the key
            // endpoint.
            if ("0".equals(keytype)){
                saveAuthPassword();
            }else {
                saveAuth();
            }

        }

    }


    private void saveAuthPassword() {

        loadingShow.show();
        // The ten values are paired by position with the ten names after the array, so both must
        // keep the same order. Appending ":00" turns an "HH:mm" text into "HH:mm:00".
        new BaseRequest<SimpleBean_ForSongJie>().send(
                new TypeToken<SimpleBean_ForSongJie>() {},
                Config.LOCK_KEJIXIA_SENDPASSWORD,"",
                new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie result) {
                        // The loading dialog is dismissed on every outcome. Status "0" shows the
                        // message and closes the screen, any other status shows the message and
                        // stays, and a null result only dismisses.
                        loadingShow.dismiss();
                        if (result != null) {
                            if ("0".equals(result.getStatus())) {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                },new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),fkid,leasetype,
                        phone.getText().toString(),
                        starttime.getText().toString()+":00",
                        endtime.getText().toString()+":00",
                        lockid,
                        tenantsid,
                        type,
                        name.getText().toString()},
                "companyid","fkid","leasetype","phone","startDate","endDate","lockid","tenantsid","type","name"
        );
    }

    /**
     * Same request as saveAuthPassword except for the endpoint and the parameter name: the phone
     * is sent as "receiverUsername" instead of "phone".
     */
    private void saveAuth() {

        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(
                new TypeToken<SimpleBean_ForSongJie>() {},
                Config.LOCK_KEJIXIA_SENDKEY,"",
                new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie result) {
                        loadingShow.dismiss();
                        if (result != null) {
                            if ("0".equals(result.getStatus())) {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                },new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),fkid,leasetype,
                        phone.getText().toString(),
                        starttime.getText().toString()+":00",
                        endtime.getText().toString()+":00",
                        lockid,
                        tenantsid,
                        type,
                        name.getText().toString()},
                "companyid","fkid","leasetype","receiverUsername","startDate","endDate","lockid","tenantsid","type","name"
        );
    }

    /**
     * Shared across loop iterations in setTime. If parsing fails, it keeps the previous
     * iteration's value.
     */
    private int days;
    /**
     * Builds label and minute-value lists in parallel, so index i in timeArr pairs with index i in
     * timeValueArr, 15 entries in all. The first three are a placeholder with "", one hour with 60
     * and one day with 1440 (24 × 60). Then come twelve month entries, the last labelled "1年".
     */
    private void setTime() {
        timeArr.add("请选择");
        timeArr.add("一小时");
        timeArr.add("一天");

        timeValueArr.add("");
        timeValueArr.add("60");
        timeValueArr.add("1440");

        for (int i = 1; i < 13; i++) {

            if (i == 12) {
                timeArr.add("1年");
            } else {
                timeArr.add(i + "个月");
            }
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            // The target date is i months after now, and its day distance from now gives the
            // value. For example, a 30-day month yields 30 × 1440 = 43200 minutes.
            Date date = Ctime.getDateOfPointMonth(mCalendar, i).getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = formatter.format(date);
            Date d1;
            d1 = new Date(System.currentTimeMillis());
            Clog.log(dateString);
            try {
                days = Ctime.daysBetween(d1, date);
                Clog.log(days + "tian");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeValueArr.add("" + days * 60 * 24);
        }
        timeSp.notifyDataSetChanged();
    }

    @Override
    public void onSpinnerClick(String kind, String value) {
        // value is a minute count added to the start time. The placeholder "" becomes 0, which
        // makes the end equal the start, and checkAction then rejects that.
        if (kind.equals("time")) {
            int addTime = 0;
            if (!"".equals(value)) {
                addTime = Integer.parseInt(value);
            }
            endtime.setText("" + Ctime.addDateMinut(starttime.getText().toString(), addTime, "yyyy-MM-dd HH:mm"));
        }

    }

    /**
     * Required by DateTimePickerDialogUtil.OnSureListener; it does nothing here, as the pickers
     * write straight into their views.
     */
    @Override
    public void onSureListener(View view) {
    }
}
