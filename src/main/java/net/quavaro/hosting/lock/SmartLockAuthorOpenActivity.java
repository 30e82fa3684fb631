/*
 * Lets a landlord grant a tenant timed access to a smart lock on a room or on a shared outer door.
 * The launcher passes the house ID, room and lease type. onCreate derives the room ID, fills the
 * duration choices and asks the server for the tenants of that room. Tenant data lands in five
 * parallel lists that share one index, so a spinner selection picks a name, phone, lease end and
 * tenant ID together. Choosing a duration sets the end time from the start time. The header button
 * validates the form and sends the grant, returning RESULT_OK when it succeeds.
 */
package net.quavaro.hosting.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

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
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 智能锁授权开锁
 */
public class SmartLockAuthorOpenActivity extends ActivityBase implements CustomSpinner.onSpinnerListener, DateTimePickerDialogUtil.OnSureListener {

    @BindView(R.id.smartLockAuthor_title)
    ComHeader mTitle;
    @BindView(R.id.tenantNameAuthor_title)
    TextView mTenantNameTitle;
    /**
     * Built in initView over nameArr and nameArrValue rather than bound to a view field.
     */
    CustomSpinner mNameSp;
    @BindView(R.id.tenantTelAuthor_tv)
    EditText mPhoneTv;
    /**
     * Built in initView over timeArr and timeValueArr; its values are durations in minutes.
     */
    CustomSpinner mTimeSp;
    @BindView(R.id.lockAuthorStartTime_tv)
    TextView mStartTimeTv;
    @BindView(R.id.lockAuthorEndTime_tv)
    TextView mEndTimeTv;

    private ArrayList<String> timeArr = new ArrayList<>();//时间名称数组
    private ArrayList<String> timeValueArr = new ArrayList<>();//时间单位数值
    /**
     * nameArr, nameArrValue, endTimeArr, phoneArr and tenantsIdArr always have the same length,
     * because addDate and checkTenantInfo add to all of them together.
     */
    private ArrayList<String> nameArr = new ArrayList<>();//房间号 租客名称数组
    private ArrayList<String> nameArrValue = new ArrayList<>();//租客名称数组
    private ArrayList<String> endTimeArr = new ArrayList<>();//租客有效期结束时间
    private ArrayList<String> phoneArr = new ArrayList<>();//租客手机号码
    private ArrayList<String> tenantsIdArr = new ArrayList<>();//租客ID
    private ArrayList<View> errViewList = new ArrayList<>();
    private RoomBean roomBean;//房间列表返回的房间
    private String houseId;//房间列表返回的房源ID
    private String leaseType;//集中式（focus）or 分散式租房（sharer）
    private String roomId;
    private boolean isOutSideDoor;//是否为外侧室门锁
    /**
     * Kept as a field, so if daysBetween throws, the previous month's day count is reused.
     */
    private int days;//时间单位为1-12个月时的天数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_lock_author);

        ButterKnife.bind(this);
        initView();
        // The three extra keys must match those written by startActivityForResult.
        roomBean = (RoomBean) getIntent().getSerializableExtra("EXTRA_ACTIVITY1");
        houseId = getIntent().getStringExtra("EXTRA_ACTIVITY");
        leaseType = getIntent().getStringExtra("EXTRA_ACTIVITY2");
        // With no room, initData is skipped, so the header has no action and no tenants are
        // fetched.
        if (roomBean != null) {
            if (TextUtils.equals(leaseType, "focus")) {
                roomId = roomBean.getFkid();
            } else if (TextUtils.equals(leaseType, "sharer")) {
//                是否为合租外侧公共门
                isOutSideDoor = TextUtils.equals(roomBean.getLocktype(), "house");
                roomId = isOutSideDoor ? "" : roomBean.getFkid();
            }
            initData();
        }
    }

    /**
     * Lets the caller open this screen and later receive RESULT_OK after a successful grant.
     */
    public static void startActivityForResult(Activity activity, String houseId, RoomBean roomBean, String leaseType, int requestCode) {
        Intent intent = new Intent(activity, SmartLockAuthorOpenActivity.class);
        intent.putExtra("EXTRA_ACTIVITY", houseId);
        intent.putExtra("EXTRA_ACTIVITY1", roomBean);
        intent.putExtra("EXTRA_ACTIVITY2", leaseType);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        // Created before initData, because setTime calls notifyDataSetChanged on mTimeSp. The
        // spinners read the same lists that are filled later.
        mNameSp = new CustomSpinner(this, R.id.tenantNameAuthor_sp, this, nameArr, nameArrValue, "name", 1);
        mTimeSp = new CustomSpinner(this, R.id.tenantAuthorTime_sp, this, timeArr, timeValueArr, "time", 1);
    }

    private void initData() {
        mTitle.init(this, "授权开锁", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorUserToOepnDoor();
            }
        });
        setTime();
        // The end time is derived from this value whenever a duration is picked.
        mStartTimeTv.setText(Ctime.getCurrentDateplus1());
        // The tenant lookup runs asynchronously. Until it returns, the name lists are empty and a
        // submit is rejected by the selection check.
        checkTenantInfo(Find_User_Company_Utils.FindCompany().getComid(), houseId, roomId, leaseType);



    }

    private void authorUserToOepnDoor() {
        String name = mNameSp.getValue();
        String phone = mPhoneTv.getText().toString();
        String authorTime = mTimeSp.getValue();
        // Seconds are appended to both form values before they are parsed and sent.
        String startTime = mStartTimeTv.getText().toString() + ":59";
        String endTime = mEndTimeTv.getText().toString() + ":59";
        int selection = mNameSp.getSelection();
        // This guard runs before the lists are indexed. It covers an empty tenant list or no
        // selection, which would otherwise throw.
        if (selection < 0 || selection >= tenantsIdArr.size()) {
            Ctoast.show("该房间尚未出租，不能设置智能锁！", Toast.LENGTH_SHORT);
            return;
        }
        String leaseEndTime = endTimeArr.get(selection);//租约结束时间
        String tenantId = tenantsIdArr.get(selection);

        // Missing fields are collected so that all of them turn red at once.
        if (TextUtils.equals(name, "") || TextUtils.equals(name, "请选择")) {
            errViewList.add(mNameSp.getSpinner());
        }
        if (TextUtils.isEmpty(phone)) {
            errViewList.add(mPhoneTv);
        }
        if (TextUtils.equals(authorTime, "") || TextUtils.equals(authorTime, "请选择")) {
            errViewList.add(mTimeSp.getSpinner());
        }
        if (TextUtils.isEmpty(startTime)) {
            errViewList.add(mStartTimeTv);
        }
        if (TextUtils.isEmpty(endTime)) {
            errViewList.add(mEndTimeTv);
        }
        if (errViewList.size() > 0) {
            for (int i = 0; i < errViewList.size(); i++) {
                errViewList.get(i).setBackgroundResource(R.drawable.post_input_red);
            }
            // The list is cleared after highlighting, so the next tap checks the form from
            // scratch.
            errViewList.clear();
        } else {
            long timeStart = Ctime.toAllMill1(startTime);//开始时间
            long timeEnd = Ctime.toAllMill1(endTime);//结束时间
            long timeLease = Ctime.toAllMill1(leaseEndTime);//租约结束时间
            // The checks run in order and only the first failure is shown. For example, a start of
            // 10:00 and an end of 10:30 differ by 1,800,000 ms, which is under 3,600,000 ms, so
            // the one-hour message appears.
            if (timeStart - timeEnd > 0) {
                Ctoast.show("有效期开始时间必须小于结束时间，情重新选择", Toast.LENGTH_SHORT);
            } else if (timeEnd - timeStart < 3600 * 1000) {
                Ctoast.show("有效期至少为一个小时", Toast.LENGTH_SHORT);
            } else if (timeEnd - timeLease > 0) {
                // An end time past the lease end is reset to the lease end, so the next tap can
                // pass this check.
                mEndTimeTv.setText(leaseEndTime);
                Ctoast.show("超出合同期限，请重新设置结束时间！", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(tenantId)) {
                Ctoast.show("该房间尚未出租，不能设置智能锁！", Toast.LENGTH_SHORT);
            } else {
                // The dialog is hidden in both request callbacks.
                loadingShow.show();
                // For the outer door the room's own fkid is sent here, even though the lookup used
                // an empty room ID.
                authorLockOpen(Find_User_Company_Utils.getCompanyId(), Find_User_Company_Utils.getUserId(), roomBean.getLockId(), roomBean.getLockToken(),
                        roomBean.getFkid(), roomBean.getLocktype(), name, phone, tenantId, startTime, endTime,roomBean.getRoomnum(), leaseType);
            }
        }

    }

    @OnClick({R.id.lockAuthorStartTime_tv, R.id.lockAuthorEndTime_tv})
    public void onClick(View view) {
        // Each time field opens a picker that writes the chosen value straight into that same
        // field.
        switch (view.getId()) {
            case R.id.lockAuthorStartTime_tv:
                DateTimePickerDialogUtil startTimeDialog = new DateTimePickerDialogUtil(this, null, false);
                startTimeDialog.dateTimePicKDialog(mStartTimeTv);
                break;
            case R.id.lockAuthorEndTime_tv:
                DateTimePickerDialogUtil endTimeDialog = new DateTimePickerDialogUtil(this, null, false);
                endTimeDialog.dateTimePicKDialog(mEndTimeTv);
                break;
        }

    }

    /**
     * 授权开锁
     *
     * @param companyId     公司ID
     * @param userId        用户ID
     * @param lockId        智能锁ID
     * @param lockToken     智能锁Token
     * @param fkid          房间编号ID
     * @param locktype      门锁类型
     * @param names         受权人姓名
     * @param phone         受权人手机号码
     * @param tenantsids    租客ID
     * @param use_sttr_time 生效时间
     * @param use_end_time  有效期时间
     * @param roomnum       房间号
     * @param leaseType     集中式or（合租）分散式
     */
    private void authorLockOpen(String companyId, String userId, String lockId, String lockToken, String fkid, String locktype, String names,
                                String phone, String tenantsids, String use_sttr_time, String use_end_time, String roomnum, String leaseType) {
        BaseRequest<SimpleBean> baseRequest = new BaseRequest<>();
        // Values are paired with keys by position, so both lists must keep the same 13-item order.
        baseRequest.send(new TypeToken<SimpleBean>() {
                },
                "appYouShiController/sendPwd.action",
                "",
                new BaseRequest.ResultCallback<SimpleBean>() {

                    @Override
                    public void onError(String error) {
                        loadingShow.hide();
                        Ctoast.show(error, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.hide();
                        // The caller sees RESULT_OK only on success. Errors keep the screen open
                        // with a toast.
                        setResult(RESULT_OK);
                        finish();

                    }
                },
                new String[]{companyId, userId, lockId, lockToken, fkid, locktype, names, phone, tenantsids, use_sttr_time, use_end_time, roomnum, leaseType},
                "companyid", "user_id", "lockId", "lockToken", "fkid", "locktype", "name", "phone", "tenantsid", "startDate", "endDate", "roomnum", "leasetype"
        );

    }

    /**
     * Builds the labels and their values in minutes. An hour is 60, and a day is 24 × 60 = 1440.
     * Entry i of the twelve month entries (the last labelled one year) uses the days between now
     * and the same date i months ahead. For example, 31 days gives 31 × 1440 = 44640.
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
            Date date = Ctime.getDateOfPointMonth(mCalendar, i).getTime();
            // The formatted string is only logged. The day count comes from the Date objects.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = formatter.format(date);
            Date curDate = new Date(System.currentTimeMillis());
            Clog.log(dateString);
            try {
                days = Ctime.daysBetween(curDate, date);
                Clog.log(days + "tian");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeValueArr.add(days * 24 * 60 + "");
        }
        mTimeSp.notifyDataSetChanged();
    }

    @Override
    public void onSureListener(View view) {

    }

    @Override
    public void onSpinnerClick(String skind, String svalue) {
        // A placeholder duration has an empty value and counts as 0 minutes, which makes the end
        // equal the start.
        if (TextUtils.equals(skind, "time")) {
            int minutes;
            if (!TextUtils.isEmpty(svalue)) {
                minutes = Integer.parseInt(svalue);
            } else {
                minutes = 0;
            }
            String endTime = Ctime.addDateMinut(mStartTimeTv.getText().toString(), minutes, "yyyy-MM-dd HH:mm");
            mEndTimeTv.setText(endTime);
        } else if (TextUtils.equals(skind, "name")) {
            // The selection indexes phoneArr directly, which relies on the parallel lists. White
            // replaces any red error background.
            mPhoneTv.setText(phoneArr.get(mNameSp.getSelection()));
            mPhoneTv.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }

    private void checkTenantInfo(String companyId, String houseId, String roomId, String leasetype) {
        BaseRequest<TenantListBean> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<TenantListBean>() {
                }, "appYouShiController/findTenant.action",
                "",
                new BaseRequest.ResultCallback<TenantListBean>() {

                    @Override
                    public void onError(String error) {
                        Ctoast.show(error, Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onResult(TenantListBean result) {
                        // The lists are reset before they are refilled, so a repeated response
                        // never duplicates tenants.
                        addDate();
                        List<TenantListBean.TenantBean> tenantBeanList = result.getList();
                        if (tenantBeanList != null && tenantBeanList.size() > 0) {
                            for (int i = 0; i < tenantBeanList.size(); i++) {
                                TenantListBean.TenantBean tenantBean = tenantBeanList.get(i);
                                nameArr.add("房间【" + tenantBean.getRoomno() + "】    " + tenantBean.getTenantsname());
                                nameArrValue.add(tenantBean.getTenantsname());
                                // The first 16 characters are kept, which is the length of the
                                // yyyy-MM-dd HH:mm pattern used for the end field.
                                endTimeArr.add(tenantBean.getLeaseEndtime().substring(0, 16));
                                phoneArr.add(tenantBean.getPhone());
                                tenantsIdArr.add(tenantBean.getTenantsid());
                            }
                            mNameSp.notifyDataSetChanged();
                        }
                    }
                }, new String[]{companyId, houseId, roomId, leasetype}, "companyid", "houseId", "roomId", "leasetype");
    }

    /**
     * For the outer door, a "请选择" row is added to every list so that indices stay aligned. That
     * row has an empty name, phone and tenant ID, so it fails validation if it is submitted.
     */
    private void addDate() {
        nameArr.clear();
        nameArrValue.clear();
        endTimeArr.clear();
        phoneArr.clear();
        tenantsIdArr.clear();
        if(isOutSideDoor){
            nameArr.add("请选择");
            nameArrValue.add("");
            endTimeArr.add("");
            phoneArr.add("");
            tenantsIdArr.add("");
        }
    }
}
