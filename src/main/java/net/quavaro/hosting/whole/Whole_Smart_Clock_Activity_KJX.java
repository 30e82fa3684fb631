/*
 * Shows the passwords and keys of one smart lock, fetches a one-off dynamic password for it, and
 * opens the screen that grants new access. Startup asks the key-list endpoint first, but only to
 * learn the lock id. That first reply clears isFirstTime and goes through getCount into the list
 * chosen by listType, which starts on passwords. For a shared let's outer door, the tenant list is
 * loaded before that chain and is later passed on as JSON. getCount is the single reload point for
 * tabs, pull-to-refresh, load-more, a successful dynamic password and every returning screen, and
 * while isFirstTime is still true it reruns the startup chain instead.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.whole.Bean.Bean_KJXList;
import net.quavaro.hosting.whole.Bean.Bean_KJXList_Password;
import net.quavaro.hosting.whole.Bean.Bean_KJX_DynamicPassword;
import net.quavaro.hosting.whole.Bean.Bean_TenantsInfo;

public class Whole_Smart_Clock_Activity_KJX extends ActivityBase implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.bartop)
    RelativeLayout bartop;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.lock_title)
    TextView lockTitle;
    @BindView(R.id.switch1)
    TextView switch1;
    @BindView(R.id.switch01)
    TextView switch01;
    @BindView(R.id.switch2)
    TextView switch2;
    @BindView(R.id.switch02)
    TextView switch02;
    @BindView(R.id.openRoom)
    TextView openRoom;
    @BindView(R.id.room)
    TextView room;

    private View footer;
    private View header;
    private String housingid = "";
    private String leasetype = "entire";//整租 entire 或合租 sharer
    private String tenantsId = "";
    private AdapterWholeSmartlockKJX adapter;
    private String smarttype = "";
    private String lockType = "";//锁类型
    /**
     * Backing rows of the adapter. Both list loaders clear and refill this same instance in place,
     * so the adapter keeps seeing it, and each refill is followed by notifyDataSetChanged.
     */
    private List<WholeSmartlockPWDInfo> list = new ArrayList<>();
    /**
     * Tenants of a shared house, filled only on the shared outer-door path. When tenantsId is
     * empty, openRoom needs at least one entry here to go on.
     */
    private List<Bean_TenantsInfo.DataBean> listInfo = new ArrayList<>();

    /**
     * Which list is shown, PASSWORD (0) or KEY (1). Starting at 0 means the first load after the
     * lock id arrives shows passwords.
     */
    private int listType = 0;
    private final int KEY = 1;
    private final int PASSWORD = 0;
    /**
     * True until the first key-list reply. While true, getCount reruns the startup chain and
     * getPassWord refuses to send, because lockId is still 0.
     */
    private boolean isFirstTime = true;
    /**
     * Stays 0 until the first key-list response. The password list and the dynamic password wait
     * for it.
     */
    private int lockId;
    private String roomid = "";
    private String isroom="";//house 为外门锁，其他为内门锁
    private String name="";
    private String phone="";
    private String endtime="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_smart_lock_kjx);
        // Binding must follow setContentView so the annotated fields find their views, and
        // initView below already uses them.
        ButterKnife.bind(this);
        // housingid, tenantsId, title and lockType stay null when the extra is absent. The others
        // get defaults; for example, a missing isroom becomes "room", which labels the screen as
        // an inner-door lock.
        housingid = getIntent().getStringExtra("housingid");
        tenantsId = getIntent().getStringExtra("tenantsId");
        smarttype = getIntent().getStringExtra("title");
        lockType = getIntent().getStringExtra("lockType");
        roomid = getIntent().getStringExtra("roomid")==null?"":getIntent().getStringExtra("roomid");
        isroom = getIntent().getStringExtra("isroom")==null?"room":getIntent().getStringExtra("isroom");
        name = getIntent().getStringExtra("name")==null?"":getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone")==null?"":getIntent().getStringExtra("phone");
        leasetype = getIntent().getStringExtra("leasetype")==null?"entire":getIntent().getStringExtra("leasetype");
        endtime = getIntent().getStringExtra("endtime")==null?"":getIntent().getStringExtra("endtime");
        initView();
        if("house".equals(isroom)){
            room.setText("外门锁");
        }else {
            room.setText("内门锁");
        }
        // Only a shared let's outer door needs the tenant list first. getNameandPhone starts
        // getKJXList itself once it succeeds.
        if("sharer".equals(leasetype)&& "house".equals(isroom)){
            getNameandPhone();
        }else {
            getKJXList();
        }

    }
    /**
     * Loads the tenants of the house by house id and company id, then starts the key-list request.
     * On error the chain stops there: the spinner and refresh indicators are cleared and nothing
     * more is requested.
     */
    private void getNameandPhone() {
        loadingShow.show();
        BaseRequest<Bean_TenantsInfo> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_TenantsInfo>() {
        }, Config.LOCK_KEJIXIA_SHARE_TENANTS, "", new BaseRequest.ResultCallback<Bean_TenantsInfo>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                overRefresh();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(Bean_TenantsInfo response) {
                loadingShow.dismiss();
                // listInfo is replaced rather than appended to, so a rerun of the startup chain
                // does not duplicate tenants.
                listInfo.clear();
                listInfo.addAll(response.getData());
                getKJXList();
            }
        }, new String[]{housingid, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "companyid");
    }
    private void initView() {
        // Only kejixia locks are handled. finish() only schedules closing, so the setup below
        // still runs in this call.
        if("kejixia".equals(lockType)){
            lockTitle.setText("科技侠智能锁");
        }else {
            finish();
        }
        // Header and footer are inflated against the layout without attaching them; the two
        // setters place them.
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);
        // A row click opens the detail screen with the tapped row's fields and the current
        // listType as keytype. Request code 0 returns control to onActivityResult, which reloads
        // the list.
        adapter = new AdapterWholeSmartlockKJX(this, list, new AdapterWholeSmartlockKJX.OnItemClicked() {
            @Override
            public void OnClicked(int position) {
                Intent in = new Intent(Whole_Smart_Clock_Activity_KJX.this, Smart_Lock_PWD_Detail_Activity_KJX.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).id);
                bundle.putString("leasetype", leasetype);
                bundle.putString("state", list.get(position).status);
                bundle.putInt("keytype", listType);
                bundle.putString("name", list.get(position).name);
                bundle.putString("phone", list.get(position).phone);
                bundle.putString("begin", list.get(position).begin);
                bundle.putString("end", list.get(position).end);
                in.putExtras(bundle);
                startActivityForResult(in, 0);
            }
        });
        swipe_target.setAdapter(adapter);
    }

    /**
     * 获取列表，判断是获取钥匙还是密码
     */
    private void getCount() {
        // Other lock types reload nothing. Example: if switch2 is tapped before the first key-list
        // reply, listType becomes KEY and this reruns the startup chain. The reply then clears
        // isFirstTime and calls back in here, which now takes the KEY branch and shows keys.
        if ("kejixia".equals(lockType)) {
            if (isFirstTime) {
                if ("sharer".equals(leasetype) && "house".equals(isroom)) {
                    getNameandPhone();
                } else {
                    getKJXList();
                }
            } else if (listType == PASSWORD) {
                getKJXListPassWord();
            } else if (KEY == listType) {
                getKJXList();
            }
        }
    }

    /**
     * 获取科技侠钥匙密码列表
     */

    private void getKJXListPassWord() {
        // Sends the lockId taken from the key-list reply. getCount only reaches this once
        // isFirstTime is false, so the id has been set.
        loadingShow.show();
        BaseRequest<Bean_KJXList_Password> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_KJXList_Password>() {
        }, Config.LOCK_KEJIXIA_GETLIST_PASSWORD, "", new BaseRequest.ResultCallback<Bean_KJXList_Password>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                overRefresh();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(Bean_KJXList_Password response) {
                loadingShow.dismiss();
                overRefresh();
                // When getKey() is null, the old rows are kept and a retry toast is shown. The
                // adapter is still switched to password mode below.
                if (response.getKey() != null) {
                    list.clear();
                    for (int i = 0; i < response.getKey().size(); i++) {
                        Bean_KJXList_Password.KeyBean temp = response.getKey().get(i);
                        // keyboardpwdid is turned into a String by concatenation. The id, the
                        // password and fkid are each passed to two constructor slots.
                        list.add(new WholeSmartlockPWDInfo(temp.getKeyboardpwdid() + "", temp.getId(), temp.getId(), temp.getKeyboardpwd(), "", "", temp.getKeyboardpwd(), "", temp.getRoomnum(),
                                temp.getEnd(), temp.getStart(), temp.getFkid(), temp.getFkid()));
                    }
                } else {
                    Ctoast.show("获取数据失败，请重试",Toast.LENGTH_SHORT);
                }
                // Openway 0 marks the rows as passwords; the key list sets 1.
                adapter.setOpenway(0);
                adapter.notifyDataSetChanged();
            }
        }, new String[]{roomid, housingid, isroom, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype, tenantsId, lockId + ""}, "houseid", "fkid", "type", "companyid","leasetype","tenantsid","lockid");
    }

    /**
     * 获取科技侠钥匙列表
     */

    private void getKJXList() {
        loadingShow.show();
        BaseRequest<Bean_KJXList> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_KJXList>() {
        }, Config.LOCK_KEJIXIA_GETLIST, "", new BaseRequest.ResultCallback<Bean_KJXList>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                overRefresh();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(Bean_KJXList response) {

                loadingShow.dismiss();
                overRefresh();
                // lockId and the adapter's company id, house id and lock id string are refreshed
                // on every reply, not only the first.
                lockId = response.getLockid();
                adapter.setCompanyid(Find_User_Company_Utils.FindUser().getCompanyid());
                adapter.setHomeid(response.getHouseid());
                adapter.setUuid(response.getLockid() + "");
                adapter.setType(lockType);
                // The first reply only supplies the lock id and its key rows are not shown.
                // getCount then loads the list chosen by listType, so startup costs two requests
                // before any list appears.
                if (isFirstTime) {
                    isFirstTime = false;
                    getCount();
                } else {
                    // A null pto keeps the previous rows and shows a retry toast.
                    if (response.getPto() != null) {
                        list.clear();
                        for (int i = 0; i < response.getPto().size(); i++) {
                            Bean_KJXList.PtoBean temp = response.getPto().get(i);
                            // status and keyid are each passed to two constructor slots.
                            list.add(new WholeSmartlockPWDInfo(temp.getKeyid(), temp.getId(), temp.getLockid(), temp.getUsername(), temp.getCreatetime(), temp.getStatus(), temp.getName(), temp.getUsertype(), temp.getRoomnum(),
                                    temp.getEnd(), temp.getBegin(), temp.getStatus(), temp.getKeyid()));
                        }
                    } else {
                        Ctoast.show("获取数据失败，请重试",Toast.LENGTH_SHORT);
                    }
                    adapter.setOpenway(1);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new String[]{roomid, housingid, isroom, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype, tenantsId}, "houseid", "fkid", "type", "companyid","leasetype","tenantsid");
    }

    /**
     * 点击获取科技侠密码
     */
    private void getPassWord() {
        // Before the first key-list reply lockId is still 0, so no request is sent.
        if (isFirstTime) {
            Ctoast.show("获取数据失败，请重试", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        BaseRequest<Bean_KJX_DynamicPassword> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_KJX_DynamicPassword>() {
        }, Config.LOCK_KEJIXIA_DYNAMIC, "", new BaseRequest.ResultCallback<Bean_KJX_DynamicPassword>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(Bean_KJX_DynamicPassword response) {
                loadingShow.dismiss();
                // Only status "0" counts as success: the password goes into the code view and the
                // current list reloads. Any other status just hides the spinner without a message.
                if ("0".equals(response.getStatus())) {
                    code.setText(response.getPwd());
                    getCount();
                }
            }
        }, new String[]{roomid, housingid, isroom, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype, lockId + ""}, "houseid", "fkid", "type", "companyid","leasetype","lockid");
    }

    /**
     * There is no paging. Load-more reloads the whole current list, the same as a refresh.
     */
    @Override
    public void onLoadMore() {
        getCount();
    }

    @Override
    public void onRefresh() {
        getCount();
    }

    /**
     * Called by both list requests on success and on error, and by the tenant request on error, so
     * the swipe indicators stop in every one of those cases. The null check skips the work if the
     * layout field is unset.
     */
    public void overRefresh() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @OnClick({R.id.code, R.id.switch1, R.id.switch2, R.id.openRoom, R.id.switch01, R.id.switch02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                // With no tenant, the pre-letting permission is checked; with a tenant, the other
                // one. Both lead to getPassWord.
                if (TextUtils.isEmpty(tenantsId)){
                    if (Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwdBefore.action")) {
                        if (lockType.equals("kejixia")) {
                            getPassWord();
                        }
                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }
                }else {
                    if (Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwd.action")) {
                        if (lockType.equals("kejixia")) {
                            getPassWord();
                        }
                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }
                }
                break;
            // switch1 and switch01 act the same, as do switch2 and switch02. Each pair recolors
            // only switch1 and switch2, sets listType and reloads through getCount.
            case R.id.switch1:
                switch1.setTextColor(Color.WHITE);
                switch1.setBackgroundColor(0xff1532ff);
                switch2.setTextColor(0xff666666);
                switch2.setBackgroundColor(0xfffcfcfc);
                listType = PASSWORD;
                getCount();
                break;
            case R.id.switch01:
                switch1.setTextColor(Color.WHITE);
                switch1.setBackgroundColor(0xff1532ff);
                switch2.setTextColor(0xff666666);
                switch2.setBackgroundColor(0xfffcfcfc);
                listType = PASSWORD;
                getCount();
                break;
            case R.id.switch2:
                switch2.setTextColor(Color.WHITE);
                switch2.setBackgroundColor(0xff1532ff);
                switch1.setTextColor(0xff666666);
                switch1.setBackgroundColor(0xfffcfcfc);
                listType = KEY;
                getCount();
                break;
            case R.id.switch02:
                switch2.setTextColor(Color.WHITE);
                switch2.setBackgroundColor(0xff1532ff);
                switch1.setTextColor(0xff666666);
                switch1.setBackgroundColor(0xfffcfcfc);
                listType = KEY;
                getCount();
                break;
            case R.id.openRoom:
                // Needs a tenant: either a tenantsId from the intent or at least one entry in
                // listInfo from the shared-house path.
                if (TextUtils.isEmpty(tenantsId)&&listInfo.size()<=0){
                    Ctoast.show("该房间还没有租客",Toast.LENGTH_SHORT);
                }else {
                    if (Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/sendPwd.action")){
                        ArrayList<String> wayList = new ArrayList<String>();
                        wayList.add("密码开锁");
                        wayList.add("钥匙开锁");
                        // Option 0 grants a password and option 1 a key. The two bundles differ
                        // only in keytype ("0" or "1"), and both carry listInfo serialized by Gson
                        // as namelist.
                        DialogUtils.multItemDialog(this, null, wayList, "取消", new OnItemSelected() {

                            @Override
                            public void onSelected(int option) {
                                switch (option) {
                                    case 0:
                                        Bundle bundle = new Bundle();
                                        bundle.putString("lockid", lockId+"");
                                        bundle.putString("leasetype", leasetype);
                                        bundle.putString("fkid", housingid);
                                        bundle.putString("tenantsid", tenantsId);
                                        bundle.putString("name", name);
                                        bundle.putString("phone", phone);
                                        bundle.putString("endtime", endtime);
                                        bundle.putString("type", isroom);
                                        bundle.putString("keytype", "0");
                                        bundle.putString("namelist", new Gson().toJson(listInfo));
                                        ActUtil.add_activity(Whole_Smart_Clock_Activity_KJX.this, Whole_Smart_Lock_Auth_Activity_KJX.class, bundle, 1, true, 13);
                                        break;
                                    case 1:
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("lockid", lockId+"");
                                        bundle1.putString("leasetype", leasetype);
                                        bundle1.putString("fkid", housingid);
                                        bundle1.putString("tenantsid", tenantsId);
                                        bundle1.putString("name", name);
                                        bundle1.putString("phone", phone);
                                        bundle1.putString("endtime", endtime);
                                        bundle1.putString("type", isroom);
                                        bundle1.putString("keytype", "1");
                                        bundle1.putString("namelist", new Gson().toJson(listInfo));
                                        ActUtil.add_activity(Whole_Smart_Clock_Activity_KJX.this, Whole_Smart_Lock_Auth_Activity_KJX.class, bundle1, 1, true, 13);
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
                    }else {
                        Ctoast.show("无权限！",Toast.LENGTH_SHORT);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning screen triggers a reload of the current list, whatever its request or
        // result code, so changes made there show up here.
        getCount();
    }
}
