/*
 * Grants a door-lock password to a tenant: it loads the current grant for one lock, lets the user
 * edit phone and start and end times, and posts the new grant. onCreate reads the intent extras,
 * and initView builds the duration spinner and the click handlers. onResume fetches the existing
 * record with getCount or getDingdingCount, depending on lockType, and initData fills the form and
 * keeps the record in info. The OK button validates the form and then calls saveAuth or
 * saveDingdingAuth, also by lockType. Both post with the shared callback saveBack. Picking a
 * duration recomputes endtime from starttime.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.DateTimePickerDialogUtil;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 门锁授权界面
 */

public class Whole_Smart_Lock_Auth_Activity extends ActivityBase implements CustomSpinner.onSpinnerListener {
    @BindView(R.id.okbtn)
    TextView okbtn;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.bartop)
    RelativeLayout bartop;


    /**
     * Rebuilt for each save request, so nothing carries over between attempts.
     */
    private HttpParams params;
    private String fkid;
    private String lockno, leasetype, homeid;
    private String houseid;
    private String uuid;
    private String companyid;
    CustomSpinner timeSp;
    /**
     * Parallel to timeValueArr: the entry at index i is the label shown for the value at the same
     * index, which is a length in minutes.
     */
    private ArrayList<String> timeArr = new ArrayList<>();
    private ArrayList<String> timeValueArr = new ArrayList<>();
    private ArrayList<View> errList = new ArrayList<>();
    /**
     * Written on each pass of the loop in setTime, so a failed day calculation reuses the previous
     * month's count, or 0 on the first pass.
     */
    private int days;
    private String lockType;
    /**
     * Set by initData once the server record arrives; saveAuth refuses to run while it is still
     * null.
     */
    private SmartLockAuthResult info = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_smart_lock_auth_activity);
        ButterKnife.bind(this);
        // getExtras() must not be null here. Any single extra may still be missing and come back
        // as null.
        fkid = getIntent().getExtras().getString("fkid");
        companyid = getIntent().getExtras().getString("companyid");
        lockno = getIntent().getExtras().getString("lockno");
        leasetype = getIntent().getExtras().getString("leasetype");
        lockType = getIntent().getExtras().getString("lockType");
        houseid = getIntent().getExtras().getString("houseid");
        homeid = getIntent().getExtras().getString("homeid");
        uuid = getIntent().getExtras().getString("uuid");
        initView();
    }

    private void initView() {

        // The spinner is created over the still-empty lists that setTime fills next. The kind
        // "time" is echoed back to onSpinnerClick.
        timeSp = new CustomSpinner(this, R.id.timeSp, this, timeArr, timeValueArr, "time", 1);
        setTime();
        // Both time fields open the same date-time picker, which writes the chosen value into the
        // tapped TextView.
        endtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TextView et = (TextView) view;
                DateTimePickerDialogUtil dialog = new DateTimePickerDialogUtil(
                        Whole_Smart_Lock_Auth_Activity.this, null, false);
                dialog.dateTimePicKDialog(et);
            }
        });
        starttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TextView et = (TextView) view;
                DateTimePickerDialogUtil dialog = new DateTimePickerDialogUtil(
                        Whole_Smart_Lock_Auth_Activity.this, null, false);
                dialog.dateTimePicKDialog(et);
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               checkAction();
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //做存储数据
    private void checkAction(){
        // Cleared on every press so only the fields that are empty now are counted.
        errList.clear();
        if("".equals(phone.getText().toString())){errList.add(phone);}
        if("".equals(endtime.getText().toString())){errList.add(endtime);}
        if("".equals(starttime.getText().toString())){errList.add(starttime);}
        // Marks each empty field with a red background. Nothing here restores fields that are
        // filled in later.
        for (int i = 0; i < errList.size(); i++) {
            errList.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        if (errList.size() > 0) {
            Ctoast.show("必填信息未完成，请检查",1);
        }else {
            // A lockType other than these two does nothing once validation passes.
            if(lockType.equals("guojia")){
                saveAuth();
            }else if(lockType.equals("dingding")){
                saveDingdingAuth();
            }
        }
    }
    //做钉钉存储的接口
    private void saveDingdingAuth() {
        loadingShow.show();
        params = new HttpParams();
        // Adds the shared request parameters, built from the current time in milliseconds and a
        // 32-character random string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("phone", phone.getText().toString());
        params.put("name", name.getText().toString());
        // roomnum, dbroomid and roomid are sent as empty strings. This lock type is addressed by
        // homeid, uuid and houseid instead.
        params.put("roomnum","");
        params.put("begin", starttime.getText().toString());
        params.put("end", endtime.getText().toString());
        params.put("pwdtype", "home");
        params.put("homeid",homeid);
        params.put("dbroomid","");
        params.put("roomid","");
        params.put("uuid",uuid);
        params.put("houseid",houseid);
        params.put("leasetype",leasetype);
        // The random n parameter makes every request URL different.
        Core.getKJHttp().post(App.siteUrl + "appDingdingController/addPassWord.action?n=" + Math.random(), params, saveBack);

    }

    /**
     * Shared by both save paths, so it reads lockType again to parse the reply. For guojia, msg
     * holds "true", "false" or an error text. For dingding, status "0" means success and "1" means
     * failure, with the reason in msg.
     */
    private HttpCallBack saveBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // The loading dialog is closed before the reply is parsed, so it also closes when
            // parsing fails.
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("授权：" + t);
            loadingShow.dismiss();
            try {
                JSONObject object = new JSONObject(t);
                if(lockType.equals("guojia")){
                    if ("true".equals(object.optString("msg"))) {
                        Ctoast.show("保存成功！", Toast.LENGTH_SHORT);
                        finish();
                    } else if ("false".equals(object.optString("msg"))) {
                        Ctoast.show("保存失败", Toast.LENGTH_SHORT);
                    } else {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    }
                }else if(lockType.equals("dingding")){
                    if ("0".equals(object.optString("status"))) {
                        Ctoast.show("保存成功！", Toast.LENGTH_SHORT);
                        // Returns RESULT_OK with result "change" to the caller, then closes the
                        // screen one second after the toast.
                        setResult(RESULT_OK, new Intent().putExtra("result", "change"));
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else if ("1".equals(object.optString("status"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("保存失败", Toast.LENGTH_SHORT);
            }
        }
    };

    private void saveAuth() {
        // The guojia request needs info.pwd.tenantsid, so saving waits until getCount has
        // delivered the record.
        if (info == null) {
            Ctoast.show("保存失败", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        params = new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("phone", phone.getText().toString());
        params.put("name", name.getText().toString());
        params.put("roomnum","");
        params.put("begin", starttime.getText().toString());
        params.put("end", endtime.getText().toString());
        params.put("pwdtype", "home");
        params.put("fkid", fkid);
        params.put("tenantsid", info.pwd.tenantsid);
        params.put("lockno", lockno);
        params.put("leasetype",leasetype);
        Core.getKJHttp().post(App.siteUrl + "appGuojiaController/addPassWord.action?n=" + Math.random(), params, saveBack);

    }


    /**
     * Fills the spinner with a placeholder "" and one hour (60) and one day (1440) in minutes.
     * Then for i from 1 to 12 it adds the real day count to the date i months from now, times
     * 1440. For example, if daysBetween returns 31 for i=1, the value is "44640".
     */
    private void setTime() {

        timeArr.add("请选择");
        timeArr.add("一小时");
        timeArr.add("一天");
        timeValueArr.add("");
        timeValueArr.add("60");
        timeValueArr.add("1440");
        for (int i = 1; i < 13; i++) {
            // The twelfth entry is labelled as one year instead of twelve months.
            if (i == 12) {
                timeArr.add("1年");
            } else {
                timeArr.add(i + "个月");
            }
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            Date date = Ctime.getDateOfPointMonth(mCalendar, i).getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = formatter.format(date);
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            Clog.log(dateString);
            try {
                days = Ctime.daysBetween(curDate, date);
                Clog.log(days + "tian");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeValueArr.add(days * 1440 + "");
        }
        // Refreshes the spinner, which was built over these lists while they were empty.
        timeSp.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so the record is fetched again and
        // initData overwrites any edits to name, phone and times.
        if (lockType.equals("guojia")) {
            getCount();
        } else if (lockType.equals("dingding")) {
            getDingdingCount();
        }
    }

    private void getDingdingCount() {
        loadingShow.show();
        // The values array is matched to the parameter names by position: houseid, homeid, uuid,
        // leasetype.
        new BaseRequest<SmartLockAuthResult>()
                .send(new TypeToken<SmartLockAuthResult>() {
                }, Config.LOCK_DINGDING_GATEPWDEDIT, "",
                new BaseRequest.ResultCallback<SmartLockAuthResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SmartLockAuthResult result) {
                        loadingShow.dismiss();
                        // A null result leaves the form and info unchanged, so a later guojia save
                        // still refuses to run.
                        if (result != null) {
                            initData(result);
                        }
                    }
                }, new String[]{houseid, homeid, uuid,leasetype}, "houseid", "homeid", "uuid","leasetype");
    }

    private void getCount() {
        loadingShow.show();
        // Same request as getDingdingCount, but with the guojia endpoint and the company, fkid and
        // lock number as parameters.
        new BaseRequest<SmartLockAuthResult>()
                .send(new TypeToken<SmartLockAuthResult>() {
                }, Config.LOCK_GUOJIA_GATEPWDEDIT, "",
                new BaseRequest.ResultCallback<SmartLockAuthResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SmartLockAuthResult result) {
                        loadingShow.dismiss();
                        if (result != null) {
                            initData(result);
                        }
                    }
                }, new String[]{companyid, fkid, lockno,leasetype}, "companyid", "fkid", "lockno","leasetype");

    }

    /**
     * The start time comes from Ctime.getCurrentDateplus1, not from the record, while the end time
     * converts the record's end timestamp.
     */
    private void initData(SmartLockAuthResult result) {
        info = result;
        name.setText(result.pwd.name);
        phone.setText(result.pwd.phone);
        starttime.setText(Ctime.getCurrentDateplus1());
        endtime.setText(Ctime.getTimestampToString1(result.pwd.end));
    }

    @Override
    public void onSpinnerClick(String skind, String svalue) {
        // svalue is a length in minutes. The placeholder "" gives t = 0, so endtime becomes
        // starttime. Choosing "60" sets endtime to starttime plus 60 minutes, in the format
        // yyyy-MM-dd HH:mm.
        if (skind.equals("time")) {
            int t = 0;
            if (!"".equals(svalue)) {
                t = Integer.parseInt(svalue);
            }
            endtime.setText(Ctime.addDateMinut(starttime.getText().toString(), t, "yyyy-MM-dd HH:mm") + "");

        }
    }
}
