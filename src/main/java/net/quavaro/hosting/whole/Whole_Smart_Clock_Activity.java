/*
 * Drives a house's door-lock screen. onCreate reads the lock type, house, tenant and lease type
 * from the extras, and getList() posts house, company and lease type to the list path for that
 * lock type. Its answer is kept as lock, and its pwdlist fills the list the adapter shares. lock
 * then guards both actions: getCode() fetches a dynamic password into the code view, and
 * openRoom() starts the authorisation screen with the lock's ids, each only when lock.installstate
 * is "2". A refresh, or any return from a started screen, calls getList() again.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.share.Bean.Bean_GuojiaGetDynamicPwd;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * The door lock of a house (Guojia, DingDing or Yunyou): its passwords, the dynamic password and
 * the door authorisation. Extras: title, lockType, housingid, tenantsId, leasetype (default
 * "entire").
 */
public class Whole_Smart_Clock_Activity extends ActivityBase implements OnRefreshListener {

    private TextView code;
    private SwipeToLoadLayout swipeToLoadLayout;
    private AdapterWholeSmartlockKJX adapter;
    private List<WholeSmartlockPWDInfo> list = new ArrayList<>();
    private WholeSmartlockInfo lock;
    /**
     * Protected, and taken from the extras only while still null, so a value set before onCreate
     * runs is kept; it picks which of the three paths path() returns.
     */
    protected String lockType;
    private String housingid;
    private String tenantsId;
    /**
     * "entire" when the extras lack it; openRoom() lets "sharer" through without a tenant.
     */
    private String leasetype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_smart_lock_kjx);
        Intent in = getIntent();
        if (lockType == null) {
            lockType = in.getStringExtra("lockType");
        }
        housingid = in.getStringExtra("housingid");
        // "" when absent; getCode() and openRoom() both read "" as having no tenant.
        tenantsId = in.getStringExtra("tenantsId") == null ? "" : in.getStringExtra("tenantsId");
        leasetype = in.getStringExtra("leasetype") == null ? "entire" : in.getStringExtra("leasetype");
        String title = in.getStringExtra("title");
        ((TextView) findViewById(R.id.lock_title)).setText(title == null || title.isEmpty() ? "智能锁" : title);
        // The layout's four switch views are not used on this screen.
        findViewById(R.id.switch1).setVisibility(View.GONE);
        findViewById(R.id.switch2).setVisibility(View.GONE);
        findViewById(R.id.switch01).setVisibility(View.GONE);
        findViewById(R.id.switch02).setVisibility(View.GONE);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        code = (TextView) findViewById(R.id.code);
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // a Yunyou door is not authorised from the app
        findViewById(R.id.openRoom).setVisibility("yunyou".equals(lockType) ? View.GONE : View.VISIBLE);
        findViewById(R.id.openRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoom();
            }
        });
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setRefreshHeaderView(getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnRefreshListener(this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterWholeSmartlockKJX(this, list, new AdapterWholeSmartlockKJX.OnItemClicked() {
            @Override
            public void OnClicked(int position) {
                Intent detail = new Intent(Whole_Smart_Clock_Activity.this, Smart_Lock_PWD_Detail_Activity_KJX.class);
                // The password's id goes out both as id and as dbid.
                detail.putExtra("id", list.get(position).id);
                detail.putExtra("dbid", list.get(position).id);
                detail.putExtra("type", lockType);
                detail.putExtra("leasetype", leasetype);
                detail.putExtra("state", list.get(position).status);
                detail.putExtra("name", list.get(position).name);
                detail.putExtra("phone", list.get(position).phone);
                // Request code 0; onActivityResult reloads whatever comes back, so changes made in
                // the detail show on return.
                startActivityForResult(detail, 0);
            }
        });
        rv.setAdapter(adapter);
        getList();
    }

    private String path(String guojia, String dingding, String yunyou) {
        // Anything other than "guojia" or "dingding", null included, takes the Yunyou path; for
        // example, lockType "dingding" returns the second argument.
        return "guojia".equals(lockType) ? guojia : "dingding".equals(lockType) ? dingding : yunyou;
    }

    private void getList() {
        loadingShow.show();
        new BaseRequest<WholeSmartlockInfo>().send(new TypeToken<WholeSmartlockInfo>() {
                }, path(Config.LOCK_GUOJIA_GETLIST, Config.LOCK_DINGDING_GETLIST, Config.LOCK_YUNYOU_GETLIST), "",
                new BaseRequest.ResultCallback<WholeSmartlockInfo>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        swipeToLoadLayout.setRefreshing(false);
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(WholeSmartlockInfo result) {
                        loadingShow.dismiss();
                        swipeToLoadLayout.setRefreshing(false);
                        // lock is replaced even by a null answer, which then blocks getCode() and
                        // openRoom() until a later good load.
                        lock = result;
                        list.clear();
                        // A null answer or list leaves the list empty.
                        if (result != null && result.pwdlist != null) {
                            list.addAll(result.pwdlist);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new String[]{housingid, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype},
                "fkid", "companyid", "leasetype");
    }

    private void getCode() {
        // Permission is checked against the before-tenant path when tenantsId is "", else against
        // the with-tenant path; both are DingDing paths whatever the lock type.
        if (!Find_Auth_Utils.findAuthById("".equals(tenantsId)
                ? "/entirePasswordDingDingController/getDynamicPwdBefore.action"
                : "/entirePasswordDingDingController/getDynamicPwd.action")) {
            Ctoast.show("无权限！", Toast.LENGTH_SHORT);
            return;
        }
        // lock is null until the first list answer arrives, and only installstate "2" lets a
        // password be asked for.
        if (lock == null || !"2".equals(lock.installstate)) {
            Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        new BaseRequest<Bean_GuojiaGetDynamicPwd>().send(new TypeToken<Bean_GuojiaGetDynamicPwd>() {
                }, path(Config.LOCK_GUOJIA_GETDYNAMICPWD, Config.LOCK_DINGDING_GETDYNAMICPWD, Config.LOCK_YUNYOU_GETDYNAMICPWD), "",
                new BaseRequest.ResultCallback<Bean_GuojiaGetDynamicPwd>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(Bean_GuojiaGetDynamicPwd result) {
                        loadingShow.dismiss();
                        // Only code "success" shows the password; a null answer shows nothing and
                        // the old code stays in place.
                        if (result != null && "success".equals(result.getCode())) {
                            code.setText(result.getPassword());
                        } else if (result != null) {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{lock.fkid, lock.lockno, lock.homeid, lock.uuid, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype},
                "fkid", "lockno", "homeid", "uuid", "companyid", "leasetype");
    }

    private void openRoom() {
        // A room with no tenant is refused unless the lease is "sharer"; the checks run in order,
        // so the tenant message comes before the permission and install messages.
        if ("".equals(tenantsId) && !"sharer".equals(leasetype)) {
            Ctoast.show("该房间还没有租客", Toast.LENGTH_SHORT);
        } else if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/sendPwd.action")) {
            Ctoast.show("无权限！", Toast.LENGTH_SHORT);
        } else if (lock == null || !"2".equals(lock.installstate)) {
            Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
        } else {
            Intent in = new Intent(this, Whole_Smart_Lock_Auth_Activity.class);
            in.putExtra("fkid", lock.fkid);
            in.putExtra("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
            in.putExtra("lockno", lock.lockno);
            in.putExtra("leasetype", leasetype);
            in.putExtra("lockType", lockType);
            in.putExtra("houseid", housingid);
            in.putExtra("homeid", lock.homeid);
            in.putExtra("uuid", lock.uuid);
            // Request code 13; onActivityResult ignores the code and reloads the list.
            startActivityForResult(in, 13);
        }
    }

    @Override
    public void onRefresh() {
        getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after both the detail (0) and the authorisation (13) screens, for any result
        // code.
        getList();
    }
}
