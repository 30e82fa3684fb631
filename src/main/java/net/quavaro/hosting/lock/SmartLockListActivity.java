/*
 * Shows the smart-lock entries of one house and lets staff fetch a dynamic lock password or grant
 * a tenant door access for each entry. startActivity packs the house id, source type, lease type
 * and company id into the intent. onCreate reads them back, wires the list and the adapter
 * callbacks, then loads the entries from the server. Each adapter click first passes a permission
 * check chosen by lease type and room state, before any request or screen is started. Screens
 * opened with request codes 10000 and 10001 trigger a full reload when they return RESULT_OK.
 */
package net.quavaro.hosting.lock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

public class SmartLockListActivity extends ActivityBase {
    @BindView(R.id.smartLock_title)
    ComHeader mSmartLockTitle;
    @BindView(R.id.smartLock_rv)
    RecyclerView mSmartLockRv;

    /**
     * These intent values are read once in onCreate and reused by every request and child screen;
     * lockType is filled from the fromType argument.
     */
    private String houseId;
    private String lockType;
    private String leaseType;
    private String companyId;
    /**
     * Holds the house entry, if any, followed by the room entries; it is cleared and refilled on
     * every successful load.
     */
    private List<RoomBean> mData = new ArrayList<>();
    private SmartLockAdapter mAdapter;

    /**
     * The extras go under EXTRA_ACTIVITY to EXTRA_ACTIVITY3 in the order house id, from type,
     * lease type, company id, which differs from the parameter order; onCreate must read the same
     * keys.
     */
    public static void startActivity(Context context, String fromType, String companyId, String houseId, String leaseType) {
        Intent intent = new Intent(context, SmartLockListActivity.class);
        intent.putExtra("EXTRA_ACTIVITY", houseId);
        intent.putExtra("EXTRA_ACTIVITY1", fromType);
        intent.putExtra("EXTRA_ACTIVITY2", leaseType);
        intent.putExtra("EXTRA_ACTIVITY3", companyId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_lock);
        ButterKnife.bind(this);
        houseId = getIntent().getStringExtra("EXTRA_ACTIVITY");
        lockType = getIntent().getStringExtra("EXTRA_ACTIVITY1");
        leaseType = getIntent().getStringExtra("EXTRA_ACTIVITY2");
        companyId = getIntent().getStringExtra("EXTRA_ACTIVITY3");
        // initView must run before the load below, because the load callback writes into mAdapter,
        // which initView creates.
        initView();

        getSmartLockPasswords(companyId, houseId, leaseType);
    }

    private void initView() {
        mSmartLockTitle.init(this, "柚石智能锁");
        mSmartLockRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter takes the lease type once; leaseType is not reassigned after onCreate, so
        // the adapter and this activity keep the same value.
        mAdapter = new SmartLockAdapter(this, leaseType);
        mSmartLockRv.setAdapter(mAdapter);

        mAdapter.setmRecordClickListener(new SmartLockAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(int position, RoomBean room, PwdListBean pwdBean) {
                // Request code 10000 is the one onActivityResult listens for to reload the list
                // when the detail screen reports RESULT_OK.
                SmartDetailActivity.startActivity(SmartLockListActivity.this, pwdBean, room.getLockToken(), 10000, leaseType);
            }
        });

        mAdapter.setDynamicCodeClickListener(new SmartLockAdapter.OnDynamicCodeClickListener() {
            @Override
            public void onDynamicCodeClick(int position, RoomBean room) {
                checkDynamicCodeAuthor(position, room);            //动态密码
            }
        });

        mAdapter.setOnAuthorClickListener(new SmartLockAdapter.OnAuthorClickListener() {
            @Override
            public void onOnAuthorClick(int position, RoomBean room) {
                authorOpenDoor(position, room);             //授权开门
            }
        });


    }

    /**
     * Picks one permission path from the lease type and room state, shows a toast and stops if the
     * user lacks it, and otherwise requests a dynamic password when the room has a lock id. Entire
     * rents and the fallback branch (any lease type other than entire or sharer) split on whether
     * tenantsid is empty; sharer rents split first on locktype.
     */
    private void checkDynamicCodeAuthor(int position, RoomBean room) {
        if (TextUtils.equals(leaseType, "entire")) {
            if (TextUtils.isEmpty(room.getTenantsid())) {                    //整组当前房间下暂无租客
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
        } else if (TextUtils.equals(leaseType, "sharer")) {
            // For a house-level lock both fkid sub-branches require the same getDynamicPwd
            // permission; other lock types use the inside-password paths chosen by whether a
            // tenant is present.
            if (TextUtils.equals(room.getLocktype(), "house")) {
                if (TextUtils.isEmpty(room.getFkid())) {                            //当前租下房间的合租房间
                    if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/getDynamicPwd.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else {
                    if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/getDynamicPwd.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                }
            } else {
                if (TextUtils.isEmpty(room.getTenantsid())) {                      //当前房间下暂无租客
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
            if (TextUtils.isEmpty(room.getTenantsid())) {                        //当前房间下暂无租客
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
        // Permission alone is not enough: an entry with an empty lock id gets a no-lock toast
        // instead of a request.
        if (TextUtils.isEmpty(room.getLockId())) {
            Ctoast.show("该房间未安装智能锁", Toast.LENGTH_SHORT);
        } else {
            // The current user's id comes from Find_User_Company_Utils; fkid and locktype are
            // passed on exactly as stored on the room.
            getDynamicCode(companyId, Find_User_Company_Utils.FindUser().getUserid(), room.getLockId(), room.getLockToken(), room.getFkid(), room.getLocktype(), leaseType);
        }
    }

    /**
     * Checks permission, then that the room has a tenant and an installed lock, before opening the
     * authorisation screen. The required installstate is 2 for entire and fallback rents. For
     * sharer rents it is 2 for a house lock and 3 for a room lock, so a sharer room lock with
     * installstate 2 is refused.
     */
    private void authorOpenDoor(int position, RoomBean item) {
        if (TextUtils.equals(leaseType, "entire")) {
            if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/sendPwd.action")) {
                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(item.getTenantsid())) {
                Ctoast.show("该房间还没有租客，不能授权！", Toast.LENGTH_SHORT);
                return;
            }
            if (item.getInstallstate() != 2) {
                Ctoast.show("该房间还没有安装智能锁，不能授权", Toast.LENGTH_SHORT);
                return;
            }

        } else if (TextUtils.equals(leaseType, "sharer")) {
            if (!Find_Auth_Utils.findAuthById("/cotenantpasswordDingDingController/sendPwd.action")) {
                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                return;
            }
            //给租客授权开门
            if (TextUtils.equals(item.getLocktype(), "room") || TextUtils.equals(item.getLocktype(), "house")) {

                // Only room and house lock types get the tenant and install checks; a sharer entry
                // with any other locktype goes to the authorisation screen after the permission
                // check alone.
                if (TextUtils.isEmpty(item.getTenantsid())) {
                    Ctoast.show("该房间还没有租客，不能授权", Toast.LENGTH_SHORT);
                    return;
                }
                if (item.getInstallstate() != (TextUtils.equals(item.getLocktype(), "house") ? 2 : 3)) { //全租房安装优石状态是2，合租房间是3
                    Ctoast.show("该房间还没有安装智能锁，不能授权", Toast.LENGTH_SHORT);
                    return;
                }
            }

        } else {
            if (!Find_Auth_Utils.findAuthById("/focuspasswordDingDingController/sendPwd.action")) {
                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(item.getTenantsid())) {
                Ctoast.show("该房间还没有租客，不能授权！", Toast.LENGTH_SHORT);
                return;
            }
            if (item.getInstallstate() != 2) {
                Ctoast.show("该房间还没有安装智能锁，不能授权", Toast.LENGTH_SHORT);
                return;
            }
        }
        // Request code 10001 makes a RESULT_OK return reload the list in onActivityResult.
        SmartLockAuthorOpenActivity.startActivityForResult(this, houseId, item, leaseType, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, leave the list as it is; both request
        // codes trigger the same full reload.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10000:
                case 10001:
                    getSmartLockPasswords(companyId, houseId, leaseType);             //刷新数据
                    break;
            }

        }
    }

    /**
     * Posts the company id, house id and lease type, given in the same order as the key names
     * after the value array. On success it replaces mData with the returned house entry followed
     * by its rooms. A null result leaves the current list untouched, and an error only shows its
     * message.
     */
    private void getSmartLockPasswords(String companyId, String houseId, String leaseType) {
        new BaseRequest<SmartLockResultBean>().
                send(new TypeToken<SmartLockResultBean>() {
                }, "appYouShiController/findSmartLockPasswords.action", "", new BaseRequest.ResultCallback<SmartLockResultBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SmartLockResultBean result) {
                        if (result != null) {
                            // Clearing first keeps repeated reloads from onActivityResult from
                            // duplicating entries.
                            mData.clear();
                            RoomBean house = result.getHouse();
                            // The house entry is optional; when present it always comes first,
                            // ahead of the rooms.
                            if (house != null)
                                mData.add(result.getHouse());
                            List<RoomBean> room = result.getRoom();
                            mData.addAll(room);
                            mAdapter.setData(mData);
                        }
                    }
                }, new String[]{companyId, houseId, leaseType}, "companyid", "housid", "leasetype");
    }

    /**
     * 获取动态密码
     *
     * @param userId
     * @param lockId
     */
    public void getDynamicCode(String companyId, String userId, String lockId, String lockToken, String fkId, String lockType, String leaseType) {
        // A loading indicator covers the request and is hidden in both callbacks. The seven values
        // are paired by position with the seven key names that follow, and the returned password
        // is shown in a dialog.
        loadingShow.show();
        new BaseRequest<DynamicCodeBean>().send(
                new TypeToken<DynamicCodeBean>() {
                },
                "appYouShiController/getDynamicPwd.action", "",
                new BaseRequest.ResultCallback<DynamicCodeBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.hide();
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(DynamicCodeBean result) {
                        loadingShow.hide();
                        showDynamicPassword(result.getPassword(), 0);
                    }
                },
                new String[]{companyId, userId, lockId, lockToken, fkId, lockType, leaseType},
                "companyid", "user_id", "lockId", "lockToken", "fkid", "locktype", "leasetype");

    }

    /**
     * 显示动态密码
     */
    private void showDynamicPassword(String passnum, int type) {
        // The dialog is shown before its window is resized and given the custom layout, so the
        // custom content set afterwards is what stays on screen.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        //获得属性
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Dialog width is 80 percent of the screen width, truncated to int; on a 1080-pixel-wide
        // screen that is 864 pixels.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.setCancelable(false);//设置点击返回键不能取消
        alertDialog.setCanceledOnTouchOutside(false);//点击屏幕提示框不会消失
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dynamicpassword_dialog);

        ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
        TextView password = (TextView) window.findViewById(R.id.password);
        TextView sendtowechat = (TextView) window.findViewById(R.id.sendtowechat);
        TextView sendtomessage = (TextView) window.findViewById(R.id.sendtomessage);
        // The share actions in the layout are hidden, leaving only the password and the close
        // icon.
        sendtowechat.setVisibility(View.GONE);
        sendtomessage.setVisibility(View.GONE);


        password.setText(passnum);
        // Selectable text lets the user copy the password.
        password.setTextIsSelectable(true);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back and outside touches are set above not to cancel the dialog, so this icon is
                // the only way to close it.
                alertDialog.dismiss();
            }
        });

    }
}
