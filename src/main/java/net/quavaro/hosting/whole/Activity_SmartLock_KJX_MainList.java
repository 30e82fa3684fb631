/*
 * Shows the smart locks of one property in a list and runs the lock actions the list offers:
 * authorizing keys, reading open records, issuing dynamic passwords and clear codes. onCreate
 * reads the property context from the intent extras, then getKJXList loads the locks and calls
 * getAcceditRecoder for each one. Each server answer is stored as JSON in the shared map under the
 * lock id plus a suffix, and the map is handed back to the adapter before every redraw. Adapter
 * callbacks check the user's permission for the current lease type, then open dialogs, send
 * requests or start the authorization screen, whose result triggers a reload of that lock's
 * records.
 */
package net.quavaro.hosting.whole;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.quavaro.hosting.AppConfig;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnEmailDialogListenner;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_KJX_Accedit;
import net.quavaro.hosting.whole.Bean.Bean_KJX_DynamicPassword;
import net.quavaro.hosting.whole.Bean.Bean_KJX_LockList;
import net.quavaro.hosting.whole.Bean.Bean_OpenRecoder;

/**
 * 科技侠智能锁的主页面
 */
public class Activity_SmartLock_KJX_MainList extends ActivityBase {

    /**
     * Custom header bar; init in onCreate sets its title.
     */
    @BindView(R.id.head)
    ComHeader head;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Rows shown by the adapter. The same list object is given to the adapter's constructor, so
     * every clear/addAll here must be followed by notifyDataSetChanged. It holds the server's
     * rooms in reversed order.
     */
    private ArrayList<Bean_KJX_LockList.RoomBean> list = new ArrayList<>();
    private Adapter_SmartLock_KJX_Mainlist adapter;
    /**
     * Sent as the "type" parameter when loading locks and passed on to the authorization screen,
     * except for shared-lease outer door locks, which send "house".
     */
    private String isroom;
    private String housingid;
    private String roomid;
    /**
     * Lease type from the intent: "sharer", "focus" or "entire" decide which permission paths are
     * checked; other values reach the else branches.
     */
    private String leasetype;
    /**
     * Labels for the unlock-way picker. Their order must match the switch in getWay, which maps
     * index 0, 1 and 2 to the way strings sent to the server.
     */
    private ArrayList<String> listWay = new ArrayList<>();
    /**
     * Per-lock server results as JSON strings, keyed as lock id plus "accedit" or "openrecoder";
     * for lock 1024 the keys are "1024accedit" and "1024openrecoder". The whole map is pushed to
     * the adapter after each update.
     */
    private HashMap<String, String> map = new HashMap<>();
    private Calendar calendar;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Empty bundle used only by getTransaction to build a WeChat request object.
     */
    private Bundle bundle = new Bundle();
    private int lockId;
    /**
     * Lease end timestamp from the intent, formatted by Ctime for the authorization screen except
     * for shared-lease inner door locks, which use the row's own end time.
     */
    private String endtime;
    /**
     * Tenant of the whole property; an empty value makes getPermission refuse and makes
     * getDynamicPassword check the "Before" permission instead.
     */
    private String tenantsId;
    private String name;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getExtras() is read directly, so the starting intent must carry extras; missing keys
        // fall back to "" or 0.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_lock_kjx_mainlist);
        ButterKnife.bind(this);

        head.init(this, "科技侠智能锁");

        roomid = getIntent().getExtras().getString("roomid", "");
        housingid = getIntent().getExtras().getString("housingid", "");
        isroom = getIntent().getExtras().getString("isroom", "");
        leasetype = getIntent().getExtras().getString("leasetype", "");
        lockId = getIntent().getExtras().getInt("lockId", 0);
        endtime = getIntent().getExtras().getString("endtime", "");
        tenantsId = getIntent().getExtras().getString("tenantsId", "");
        name = getIntent().getExtras().getString("name", "");
        phone = getIntent().getExtras().getString("phone", "");

        // Cleared first so the three labels appear once even if onCreate runs again on a reused
        // field.
        listWay.clear();
        listWay.add("长效密码开锁");
        listWay.add("电子钥匙开锁");
        listWay.add("动态密码开锁");

        initRecyclerView();

        // Must come after initRecyclerView, since the list callback calls
        // adapter.notifyDataSetChanged.
        getKJXList();

    }


    private void initRecyclerView() {

        // The adapter gets the field list, so later changes to list show up after a notify call
        // without a new adapter.
        adapter = new Adapter_SmartLock_KJX_Mainlist(this, list);
        // Shared leases start with folded rows and share mode on; any other lease type turns both
        // off.
        adapter.setFold("sharer".equals(leasetype));
        adapter.setIsshare("sharer".equals(leasetype));
        adapter.setOnItemClicked(new Adapter_SmartLock_KJX_Mainlist.OnItemClicked() {
            @Override
            public void timeRecoderClicked(int position, String way) {

                getTime(position, way);

            }

            @Override
            public void wayRecoderClicked(int position, String time) {
                getWay(position, time);
            }

            @Override
            public void getCodeClicked(int position) {

                // Reads the lock, property and room ids from the tapped row at tap time, so the
                // row must still be in list.
                getDynamicPassword(list.get(position).getLockid(), position, list.get(position).getFkid(), list.get(position).getRoomId());

            }

            @Override
            public void getPermissionClicked(int position) {

                getPermission(position);

            }

            @Override
            public void getClearClicked(int position) {
                //清空码
                if ("sharer".equals(leasetype)) {//合租接口
                    // Each lease type has its own permission path; without it the toast is shown
                    // and no dialog opens.
                    if (!Find_Auth_Utils.findAuthById("/cotenanthouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else if ("focus".equals(leasetype)) {
                    if (!Find_Auth_Utils.findAuthById("/focushouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else if ("entire".equals(leasetype)) {
                    if (!Find_Auth_Utils.findAuthById("/entireHouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else {
                    // An unknown lease type closes the whole screen instead of only refusing the
                    // action.
                    Ctoast.show("房源类型错误！", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }

                showClearNotice(position);
            }

            @Override
            public void openRecoderClicked(int position, String time, String way) {
                //加载开门记录
                getRecoder(position, time, way);
            }

            @Override
            public void codeRecoderClicked(int position) {
                getAcceditRecoder(list.get(position).getLockid());
            }

            @Override
            public void itemClicked(int position, String itemid, String name, String phone, String begin,
                                    String end, String status, String type, String id, String locktype, String handler, String time) {
                //点击跳转到密码，和卡列表
                Intent in = new Intent(Activity_SmartLock_KJX_MainList.this, Activity_SmartLock_KJX_Accredit.class);
                // A local bundle, separate from the bundle field used for the WeChat transaction.
                Bundle bundle = new Bundle();
                bundle.putString("lockid", itemid);
                bundle.putString("isedit", "0");
                bundle.putString("leasetype", leasetype);
                bundle.putString("state", status);
                bundle.putString("name", name);
                bundle.putString("phone", phone);
                bundle.putString("begintime", begin);
                bundle.putString("endtime", end);
                bundle.putString("id", id);
                bundle.putString("locktype", locktype);
                // Any item type whose label contains "钥匙" (key) is sent as keytype "0"; everything
                // else is "1".
                if (type.contains("钥匙")) {
                    bundle.putString("keytype", "0");
                } else {
                    bundle.putString("keytype", "1");
                }
                bundle.putInt("position", position);
                bundle.putString("fkid", list.get(position).getFkid());
                // A null room id is sent as "" so the next screen always gets a string.
                bundle.putString("roomid", list.get(position).getRoomId() == null ? "" : list.get(position).getRoomId());

                if ("sharer".equals(leasetype)) {//只有合租的时候才传住客id
                    bundle.putString("tenantsid", list.get(position).getTenantsId());
                } else {
                    bundle.putString("tenantsid", tenantsId);
                }

                bundle.putString("type", isroom);
                bundle.putString("handler", handler);
                bundle.putString("time", time);

                in.putExtras(bundle);
                // Request code 0 is the case onActivityResult handles to refresh this lock's
                // records.
                startActivityForResult(in, 0);
            }

        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

    }


    //获取清空码前的确认弹框
    private void showClearNotice(final int position) {

        // A yes/no dialog; only the confirm button goes on to request the clear code, cancel does
        // nothing.
        DialogUtils.normalDialog(this, null, "是否获取清空码（获取后系统会删除授权记录但不影响密码使用，清空码须到门锁上输入后才能将之前发送的密码清空，达到控制租客开门的目的）", "确认", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                getClearPassword(list.get(position));
            }

            @Override
            public void nagetive() {
            }
        });
    }

    //清空码
    private void getClearPassword(final Bean_KJX_LockList.RoomBean bean) {
        // Shows the loading indicator; both callbacks below dismiss it.
        loadingShow.show();

        // Lock id kept in a final local so the success callback can refresh this lock's records
        // after the dialog.
        final int lockedid = bean.getLockid();

        // The value array and the key names after it are in the same order, so adding a parameter
        // means inserting at the same place in both.
        new BaseRequest<Bean_KJX_DynamicPassword>()
                .send(new TypeToken<Bean_KJX_DynamicPassword>() {
                        },
                        Config.LOCK_KEJIXIA_CLEARCODE,
                        "",
                        new BaseRequest.ResultCallback<Bean_KJX_DynamicPassword>() {
                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                Ctoast.showNetWrong();
                            }

                            @Override
                            public void onResult(Bean_KJX_DynamicPassword result) {
                                loadingShow.dismiss();
                                // This call treats status "true" as success, while the list and
                                // record calls test for "0".
                                if ("true".equals(result.getStatus())) {
                                    // Shows the clear code first, then reloads the authorization
                                    // records, since the server drops them when the code is
                                    // issued.
                                    clearPassword(result.getPwd());
                                    getAcceditRecoder(lockedid);
                                } else {
                                    backUI("清空码获取失败", false);
                                }
                            }
                        }, new String[]{bean.getRoomId(), bean.getFkid(), Find_User_Company_Utils.FindUser().getCompanyid(), bean.getLockid() + "",
                                Find_User_Company_Utils.FindUser().getUserid(), leasetype},
                        "houseid", "fkid", "companyid", "lockid", "user_id", "leasetype"
                );

    }


    //获取列表信息
    private void getKJXList() {

        // The loading indicator is dismissed in both callbacks; later getAcceditRecoder calls show
        // it again per lock.
        loadingShow.show();

        new BaseRequest<Bean_KJX_LockList>()
                .send(new TypeToken<Bean_KJX_LockList>() {
                        },
                        Config.LOCK_KEJIXIA_GETLIST,
                        "",
                        new BaseRequest.ResultCallback<Bean_KJX_LockList>() {
                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                // A failed request is treated like an empty property: the dialog
                                // closes the screen after confirmation.
                                backUI("该房源还没有分配房间或者安装科技侠智能锁", true);
                            }

                            @Override
                            public void onResult(final Bean_KJX_LockList result) {
                                loadingShow.dismiss();

                                if ("0".equals(result.getStatus())) {

                                    // A null or empty room list counts as "no locks", shows a
                                    // dialog and closes the screen once confirmed.
                                    if (result.getRoom() == null || result.getRoom().size() == 0) {
                                        backUI("该房源还没有分配房间或者安装科技侠智能锁", true);
                                    } else {
                                        list.clear();
                                        list.addAll(result.getRoom());
                                        // Rows are shown in reverse of the server order; positions
                                        // used by callbacks refer to this reversed list.
                                        Collections.reverse(list);
                                        adapter.notifyDataSetChanged();

                                        // Loops over the server result, not the reversed list, so
                                        // the order of record requests follows the server order.
                                        for (int i = 0; i < result.getRoom().size(); i++) {
                                            // Lock id -1 marks a failed lookup: each such lock
                                            // opens its own exit dialog and gets no record
                                            // request.
                                            if (result.getRoom().get(i).getLockid() == -1) {
                                                backUI("科技侠智能锁ID获取错误,错误码：300001", true);
                                                continue;
                                            }
                                            getAcceditRecoder(result.getRoom().get(i).getLockid());
                                        }
                                    }

                                } else {
                                    backUI("锁列表数据获取失败，请稍后重试！", true);
                                }
                            }
                        }, new String[]{roomid, housingid, isroom, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype, tenantsId},
                        "houseid", "fkid", "type", "companyid", "leasetype", "tenantsid"
                );

    }

    //提示弹框，isexit为true时确定后关闭页面
    private void backUI(String content, final boolean isexit) {

        // Single-button dialog; when isexit is true, confirming finishes the activity, otherwise
        // it just closes.
        DialogUtils.normalDialog(this, null, content, "确定", null, new OnSelectedListenner() {
            @Override
            public void positive() {
                if (isexit) {
                    finish();
                }
            }

            @Override
            public void nagetive() {
            }
        });
    }

    //清空码弹框
    private void clearPassword(String passnum) {

        // Shown before sizing, because setAttributes and setContentView below work on the window
        // that exists after show().
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();

        final WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();

        // Dialog width is 90% of the screen; on a 1080 px wide display that is (int)(1080 × 0.9) =
        // 972 px.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);

        // Neither the back key nor a tap outside closes it, so the user must press cancel or
        // confirm to leave the code.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.clearpassword_dialog);

        ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
        TextView password = (TextView) window.findViewById(R.id.password);
        TextView sure = (TextView) window.findViewById(R.id.sure);

        password.setText(passnum);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    //授权
    private void getPermission(final int position) {

        // Entire leases need permission, a tenant on the property and an installed lock; each
        // failed check shows a toast and stops.
        if ("entire".equals(leasetype)) {
            if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/sendPwd.action")) {

                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                return;
            }

            if (TextUtils.isEmpty(tenantsId)) {
                Ctoast.show("该房间还没有租客，不能授权！", Toast.LENGTH_SHORT);
                return;
            }

            // getLock() is a string flag; only the exact value "false" blocks, so null or other
            // values pass.
            if ("false".equals(list.get(position).getLock())) {
                Ctoast.show("该房间还没有安装智能锁，不能授权", Toast.LENGTH_SHORT);
                return;
            }

        } else if ("sharer".equals(leasetype)) {//合租接口
            if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/sendPwd.action")) {
                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                return;
            }

            // In shared leases only inner door locks need a tenant and an installed lock; outer
            // door locks skip both checks.
            if ("内门锁".equals(list.get(position).getLocktype())) {
                if (TextUtils.isEmpty(list.get(position).getTenantsId())) {
                    Ctoast.show("该房间还没有租客，不能授权", Toast.LENGTH_SHORT);
                    return;
                }

                if ("false".equals(list.get(position).getLock())) {
                    Ctoast.show("该房间还没有安装智能锁，不能授权", Toast.LENGTH_SHORT);
                    return;
                }
            }

        } else {
            // Every lease type other than entire and sharer, including focus, uses the focus
            // permission and the whole-property tenant.
            if (!Find_Auth_Utils.findAuthById("/focuspasswordDingDingController/sendPwd.action")) {
                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(tenantsId)) {
                Ctoast.show("该房间还没有租客，不能授权！", Toast.LENGTH_SHORT);
                return;
            }

            if ("false".equals(list.get(position).getLock())) {
                Ctoast.show("该房间还没有安装智能锁，不能授权", Toast.LENGTH_SHORT);
                return;
            }
        }

        // The key-type picker dialog opens only after all checks above have passed.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();

        final WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();

        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);

        alertDialog.setCancelable(false);
        // Back cannot close this dialog, but a tap outside can, which leaves without choosing a
        // key type.
        alertDialog.setCanceledOnTouchOutside(true);

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.switchpasswordtype);

        RadioGroup rg = (RadioGroup) window.findViewById(R.id.group);
        RadioButton radio1 = (RadioButton) window.findViewById(R.id.radio1);
        RadioButton radio2 = (RadioButton) window.findViewById(R.id.radio2);

        // Final copy so the radio listener can dismiss this dialog.
        final AlertDialog finalAlertDialog = alertDialog;
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // Picking the first radio button sends keytype "0", the second sends "1"; both
                // dismiss the picker and open the authorization screen in edit mode.
                if (id == radio1.getId()) {
                    finalAlertDialog.dismiss();
                    Intent in = new Intent(Activity_SmartLock_KJX_MainList.this, Activity_SmartLock_KJX_Accredit.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("lockid", list.get(position).getLockid() + "");
                    bundle.putString("isedit", "1");
                    bundle.putString("leasetype", leasetype);
                    bundle.putString("state", "");
                    // Inner door locks use the row's own tenant name and phone; other locks use
                    // the name and phone from the intent.
                    if ("内门锁".equals(list.get(position).getLocktype())) {
                        bundle.putString("name", list.get(position).getName());
                        bundle.putString("phone", list.get(position).getPhone());
                    } else {
                        bundle.putString("name", name);
                        bundle.putString("phone", phone);
                    }
                    bundle.putString("fkid", list.get(position).getFkid());
                    bundle.putString("roomid", list.get(position).getRoomId() == null ? "" : list.get(position).getRoomId());

                    if ("sharer".equals(leasetype)) {//只有合租的时候才传住客id
                        bundle.putString("tenantsid", list.get(position).getTenantsId());
                    } else {
                        bundle.putString("tenantsid", tenantsId);
                    }

                    //合租外门锁按整套房源授权
                    if ("sharer".equals(leasetype) && "外门锁".equals(list.get(position).getLocktype())) {
                        // A shared-lease outer door lock is authorized for the whole property, so
                        // type is forced to "house" instead of isroom.
                        bundle.putString("type", "house");
                    } else {
                        bundle.putString("type", isroom);
                    }

                    bundle.putString("locktype", list.get(position).getLocktype());
                    bundle.putString("keytype", "0");
                    bundle.putInt("position", position);
                    // Shared-lease inner door locks take the row's end time; all others take the
                    // lease end time from the intent.
                    if ("sharer".equals(leasetype) && "内门锁".equals(list.get(position).getLocktype())) {
                        bundle.putString("endtime", Ctime.getTimestampToString1(list.get(position).getEtime()));
                    } else {
                        bundle.putString("endtime", Ctime.getTimestampToString1(endtime));
                    }
                    in.putExtras(bundle);
                    startActivityForResult(in, 0);
                } else if (id == radio2.getId()) {
                    finalAlertDialog.dismiss();
                    Intent in = new Intent(Activity_SmartLock_KJX_MainList.this, Activity_SmartLock_KJX_Accredit.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("isedit", "1");
                    bundle.putString("lockid", list.get(position).getLockid() + "");
                    bundle.putString("leasetype", leasetype);
                    bundle.putString("state", "");
                    if ("内门锁".equals(list.get(position).getLocktype())) {
                        bundle.putString("name", list.get(position).getName());
                        bundle.putString("phone", list.get(position).getPhone());
                    } else {
                        bundle.putString("name", name);
                        bundle.putString("phone", phone);

                    }
                    bundle.putString("fkid", list.get(position).getFkid());
                    bundle.putString("roomid", list.get(position).getRoomId() == null ? "" : list.get(position).getRoomId());
                    bundle.putString("keytype", "1");
                    bundle.putInt("position", position);

                    if ("sharer".equals(leasetype)) {//只有合租的时候才传住客id
                        bundle.putString("tenantsid", list.get(position).getTenantsId());
                    } else {
                        bundle.putString("tenantsid", tenantsId);
                    }
                    // Same end-time rule as in the first branch: row end time only for
                    // shared-lease inner door locks.
                    if ("sharer".equals(leasetype) && "内门锁".equals(list.get(position).getLocktype())) {
                        bundle.putString("endtime", Ctime.getTimestampToString1(list.get(position).getEtime()));
                    } else {
                        bundle.putString("endtime", Ctime.getTimestampToString1(endtime));
                    }

                    //合租外门锁按整套房源授权
                    if ("sharer".equals(leasetype) && "外门锁".equals(list.get(position).getLocktype())) {
                        bundle.putString("type", "house");
                    } else {
                        bundle.putString("type", isroom);
                    }
                    bundle.putString("locktype", list.get(position).getLocktype());
                    in.putExtras(bundle);
                    startActivityForResult(in, 0);
                }
            }
        });

    }


    private void getTime(final int position, final String way) {


        // A fresh Calendar each time, so the picker opens on the current date.
        calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int dayOfMonth) {
                // DatePicker months start at 0, so 1 is added; month index 2 becomes 3 and is
                // padded to "03", day 5 to "05".
                int months1 = month + 1;
                int days1 = dayOfMonth;

                String month1 = "";
                if (months1 < 10) {
                    month1 = "0" + months1;
                } else {
                    month1 = months1 + "";
                }

                String day1 = "";
                if (days1 < 10) {
                    day1 = "0" + days1;
                } else {
                    day1 = days1 + "";
                }

                // The date text is parsed in the device time zone, so time is the epoch
                // milliseconds of local midnight on that day, as a string.
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String time = simpleDateFormat.parse(year + "-" + month1 + "-" + day1).getTime() + "";

                    // The chosen date and the current way are sent together, so the record query
                    // keeps its earlier way filter.
                    getRecoder(position, time, way);

                } catch (ParseException e) {
                    // A parse error only prints the stack trace and sends no request.
                    e.printStackTrace();
                }
            }
        };

        DatePickerDialog datePicker = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.show();

    }

    private void getWay(final int position, final String time) {

        // List dialog with the labels from listWay and a cancel button.
        DialogUtils.multItemDialog(this, null, listWay, "取消", new OnItemSelected() {
            @Override
            public void onSelected(int i) {
                // Indexes outside 0–2 match no case, so nothing is requested.
                switch (i) {
                    case 0:
                        getRecoder(position, time, "长效密码");
                        break;
                    case 1:
                        getRecoder(position, time, "钥匙");
                        break;
                    case 2:
                        getRecoder(position, time, "动态密码");
                        break;
                }
            }
        });

    }


    //开门记录
    private void getRecoder(final int position, final String time, final String way) {

        // Lock ids of zero or less have no records on the server, so no request is sent.
        if (list.get(position).getLockid() <= 0) {
            return;
        }


        new BaseRequest<Bean_OpenRecoder>()
                .send(new TypeToken<Bean_OpenRecoder>() {
                        },
                        Config.LOCK_KEJIXIA_OPENRECODER,
                        "",
                        new BaseRequest.ResultCallback<Bean_OpenRecoder>() {
                            @Override
                            public void onError(String e) {
                            }

                            @Override
                            public void onResult(Bean_OpenRecoder result) {

                                // On status "0" the chosen time and way are written into the
                                // result so the adapter can show the current filter with the
                                // records.
                                if ("0".equals(result.getStatus())) {
                                    result.setTime(time);
                                    result.setWay(way);

                                    // Replaces any earlier open-record entry for this lock, so
                                    // only the latest query is kept.
                                    map.put(list.get(position).getLockid() + "openrecoder", new Gson().toJson(result));

                                    adapter.setMap(map);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }, new String[]{list.get(position).getLockid() + "", Find_User_Company_Utils.FindUser().getCompanyid(), leasetype,
                                list.get(position).getFkid(), way, time, list.get(position).getRoomId()},
                        "lockid", "companyid", "leasetype", "fkid", "locktype", "stime", "houseid"
                );

    }

    //授权列表和密码与卡数字
    private void getAcceditRecoder(final int lockid) {

        // Ids of zero or less, including the -1 failure marker and the 0 default from
        // onActivityResult, are skipped.
        if (lockid <= 0) {
            return;
        }

        // Each call shows the loading indicator, so getKJXList's loop shows it once per lock.
        loadingShow.show();
        new BaseRequest<Bean_KJX_Accedit>()
                .send(new TypeToken<Bean_KJX_Accedit>() {
                        },
                        Config.LOCK_KEJIXIA_ACCREDIT,
                        "",
                        new BaseRequest.ResultCallback<Bean_KJX_Accedit>() {
                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                // A failed record request for any lock opens a dialog that closes
                                // the whole screen once confirmed.
                                backUI("授权记录数据获取失败，请稍后重试！", true);
                            }

                            @Override
                            public void onResult(Bean_KJX_Accedit result) {
                                loadingShow.dismiss();
                                if ("0".equals(result.getStatus())) {
                                    // Stores the record under lock id plus "accedit"; a later call
                                    // for the same lock overwrites it.
                                    map.put(lockid + "accedit", new Gson().toJson(result));
                                    adapter.setMap(map);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    backUI("授权记录数据获取失败，请稍后重试！", true);
                                }

                            }
                        }, new String[]{lockid + "", Find_User_Company_Utils.FindUser().getCompanyid()},
                        "lockid", "companyid"
                );

    }

    //动态密码
    private void getDynamicPassword(int lockId, final int position, String fkid, String roomid) {

        // The needed permission depends on the lease type and on whether a tenant exists; with no
        // tenant the "Before" path is checked.
        if ("entire".equals(leasetype)) {

            if (TextUtils.isEmpty(tenantsId)) {
                if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwdBefore.action")) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    return;
                }
            } else {
                if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwd.action")) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    return;
                }
            }

        } else if ("sharer".equals(leasetype)) {
            // In shared leases an empty room id means the outer door of the whole property;
            // otherwise the row's tenant decides between the inner "Befor" and inner paths.
            if (TextUtils.isEmpty(roomid)) {
                if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/getDynamicPwd.action")) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(list.get(position).getTenantsId())) {
                    if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/getInsideDynamicPwdBefor.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else {
                    if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/getInsideDynamicPwd.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(tenantsId)) {
                if (!Find_Auth_Utils.findAuthById("/focuspasswordDingDingController/getDynamicPwdBefore.action")) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    return;
                }
            } else {
                if (!Find_Auth_Utils.findAuthById("/focuspasswordDingDingController/getDynamicPwd.action")) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }


        // The check uses the row's lock id, not the lockId parameter; ids of zero or less end here
        // after the permission check.
        if (list.get(position).getLockid() <= 0) {
            return;
        }


        loadingShow.show();
        // The type parameter is "house" when roomid is empty and "room" otherwise.
        new BaseRequest<Bean_KJX_DynamicPassword>()
                .send(new TypeToken<Bean_KJX_DynamicPassword>() {
                        },
                        Config.LOCK_KEJIXIA_DYNAMIC,
                        "",
                        new BaseRequest.ResultCallback<Bean_KJX_DynamicPassword>() {
                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                Ctoast.showNetWrong();
                            }

                            @Override
                            public void onResult(Bean_KJX_DynamicPassword result) {
                                loadingShow.dismiss();
                                // On status "0" the records are reloaded and the password dialog
                                // opens; any other status ends without a message.
                                if ("0".equals(result.getStatus())) {
                                    getAcceditRecoder(list.get(position).getLockid());
                                    showDynamicPassword(result.getPwd(), position);
                                }
                            }
                        }, new String[]{roomid, fkid, TextUtils.isEmpty(roomid) ? "house" : "room",
                                Find_User_Company_Utils.FindUser().getCompanyid(), leasetype, lockId + "",
                                Find_User_Company_Utils.FindUser().getRealname()
                        },
                        "houseid", "fkid", "type", "companyid", "leasetype", "lockid", "userName"
                );

    }

    //动态密码弹框
    private void showDynamicPassword(String passnum, int position) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();

        final WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();

        // Narrower than the clear-code dialog: 80% of the screen width, 864 px on a 1080 px
        // display.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);

        // Only the cancel, WeChat or SMS buttons close this dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dynamicpassword_dialog);

        ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
        TextView password = (TextView) window.findViewById(R.id.password);
        TextView sendtowechat = (TextView) window.findViewById(R.id.sendtowechat);
        TextView sendtomessage = (TextView) window.findViewById(R.id.sendtomessage);

        password.setText(passnum);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        sendtowechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                // Sends nothing when the WeChat app is not installed; the check walks the
                // installed package list.
                if (!isWeixinAvilible(Activity_SmartLock_KJX_MainList.this)) {
                    Ctoast.show("您还没有安装微信！", Toast.LENGTH_SHORT);
                } else {
                    IWXAPI api;
                    // The first entry of the app's WeChat id-and-key pair is used as the app id.
                    api = WXAPIFactory.createWXAPI(Activity_SmartLock_KJX_MainList.this, AppConfig.getWeixinIdAndKey()[0]);

                    WXTextObject textObject = new WXTextObject();
                    textObject.text = "科技侠智能锁动态密码：" + passnum + "，有效时间两小时";
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObject;
                    msg.description = "技侠智能锁动态密码：" + passnum + "，有效时间两小时";
                    msg.title = "技侠智能锁动态密码：" + passnum + "，有效时间两小时";
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = getTransaction();
                    req.message = msg;
                    // The scene targets a WeChat chat session, so the user picks the receiver in
                    // the WeChat app.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
            }
        });

        sendtomessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The position is passed on so the SMS request can read that row's lock, room and
                // property ids.
                editMessage(passnum, position);
            }
        });

    }

    //输入手机号
    private void editMessage(final String password, final int position) {
        // The confirm callback's "email" argument holds the phone number typed in this input
        // dialog.
        DialogUtils.singleInput(this, "请输入接收人电话号码", "mobile", new OnEmailDialogListenner() {
            @Override
            public void positive(String email) {
                // Row fields are read when the number is confirmed, so the row must still be at
                // that position.
                sendMessage(password, list.get(position).getLockid(), list.get(position).getRoomId(),
                        list.get(position).getFkid(), email
                );
            }

            @Override
            public void nagetive() {
            }
        });
    }

    //通过短信发送密码
    private void sendMessage(final String password, int lockid, String roomId, String fkid, String phone) {
        // The server sends the SMS; this screen only shows an error dialog on failure.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                        },
                        Config.LOCK_KEJIXIA_SENDMESSAGE,
                        "",
                        new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                Ctoast.showNetWrong();
                            }

                            @Override
                            public void onResult(SimpleBean_ForSongJie result) {
                                loadingShow.dismiss();
                                // Any status other than "0" shows the server's message in a dialog
                                // that keeps the screen open.
                                if (!"0".equals(result.getStatus())) {
                                    backUI(result.getMsg(), false);
                                }
                            }
                        }, new String[]{roomId, fkid, password, Find_User_Company_Utils.FindUser().getCompanyid(),
                                lockid + "", Find_User_Company_Utils.FindUser().getUserid(), phone
                        },
                        "houseid", "fkid", "keyPwd", "companyid", "lockid", "user_id", "phone"
                );
    }

    //获取唯一 id
    private String getTransaction() {
        // Any exception while building the request is swallowed, and the initial value is
        // returned.
        String trans = "";
        try {
            GetMessageFromWX.Req req = new GetMessageFromWX.Req(bundle);
            trans = req.transaction;
        } catch (Exception e) {
        }

        return trans;
    }

    //判断手机是否安装微信
    private boolean isWeixinAvilible(Context context) {
        // getInstalledPackages(0) returns basic info for every installed package; each is compared
        // with the WeChat package name.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0, used by every authorization screen launch here, is handled.
        switch (requestCode) {
            case 0:
                if (data != null && data.getExtras() != null) {
                    // The result carries a lock id under "lockid"; a missing value reads as 0 and
                    // triggers no refresh.
                    int position = data.getExtras().getInt("lockid", 0);
                    if (position != 0) {
                        getAcceditRecoder(data.getExtras().getInt("lockid"));
                    }
                }
                break;
        }
    }
}
