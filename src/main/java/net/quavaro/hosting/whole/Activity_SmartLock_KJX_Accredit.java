/*
 * Screen for granting, viewing, deleting and freezing one person's access to a smart lock, either
 * as an electronic key or as a password. All of its input arrives as string extras from the
 * launching Intent. onCreate reads those extras and then builds the view. For a shared-lease outer
 * door lock it first fetches the tenant list, so that initView can offer a tenant picker instead
 * of free-text name and phone. The complete button checks the time range and the fields, and
 * commit then sends the grant through saveAuth or saveAuthPassword. Delete and freeze first check
 * a permission tied to the lease type, and on success they set a result carrying the lock id when
 * one was passed.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.DateTimePickerDialogUtil;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.ResourceUtils;
import net.quavaro.hosting.whole.Bean.Bean_TenantsInfo;

/**
 * getStartTime and getEndTime hand the target TextView to the picker, and this class's
 * onSureListener has an empty body.
 */
public class Activity_SmartLock_KJX_Accredit extends ActivityBase implements DateTimePickerDialogUtil.OnSureListener {


    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.name)
    CustomInput name;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.createtime)
    TextView createtime;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.frozen)
    TextView frozen;
    @BindView(R.id.phone)
    CustomInput phone;
    @BindView(R.id.openway)
    TextView openway;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.deleteorfrozen)
    LinearLayout deleteorfrozen;
    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.begintime)
    TextView begintime;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.remark)
    TextView remark;

    /**
     * Copied from the launching Intent's extras in onCreate and kept as strings. Flags such as
     * isEdit, openways and state are only ever compared with string literals like "0" and "1".
     */
    private String names;
    private String phones;
    private String endtimes;
    private String begintimes;
    private String fkid;
    private String id;
    private String type;
    /**
     * Expected to be "sharer", "focus" or "entire". It picks the permission checked before delete
     * and freeze, and any other value closes the screen from those buttons. It is also sent to the
     * server as "type" or "leasetype".
     */
    private String leasetype;
    private String isEdit;
    private String lockid;
    /**
     * Starts as the extra, and selectTenants overwrites it when a tenant is picked from the
     * shared-lease list.
     */
    private String tenantsid;
    private String openways;
    /**
     * "1" means the grant is currently active, so the button offers freezing and frozenKey calls
     * the freeze endpoint. After a successful call it is flipped to match the new button label.
     */
    private String state;
    private String roomid;
    private String locktype;
    private String handler;
    private String time;
    /**
     * listInfo and tenantsList are filled together in getNameandPhone, so index i of the names
     * shown in the picker is entry i of listInfo. selectTenants relies on this pairing.
     */
    private List<Bean_TenantsInfo.DataBean> listInfo = new ArrayList<>();
    private ArrayList<String> tenantsList = new ArrayList<>();//合租锁智能锁输入姓名库

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accreditlock);
        ButterKnife.bind(this);
        isEdit = getIntent().getExtras().getString("isedit", "0");//判断是否是修改,来选择对应的账号密码  0 点进查看 1修改
        names = getIntent().getExtras().getString("name", "");
        phones = getIntent().getExtras().getString("phone", "");
        // A missing start or end extra defaults to the value of Ctime.getCurrentDateplus1().
        begintimes = getIntent().getExtras().getString("begintime", Ctime.getCurrentDateplus1());
        endtimes = getIntent().getExtras().getString("endtime", Ctime.getCurrentDateplus1());
        openways = getIntent().getExtras().getString("keytype", "");
        fkid = getIntent().getExtras().getString("fkid", "");
        roomid = getIntent().getExtras().getString("roomid", "");
        id = getIntent().getExtras().getString("id", "");
        lockid = getIntent().getExtras().getString("lockid", "");
        leasetype = getIntent().getExtras().getString("leasetype", "");
        type = getIntent().getExtras().getString("type", "");
        tenantsid = getIntent().getExtras().getString("tenantsid", "");
        state = getIntent().getExtras().getString("state", "");
        locktype = getIntent().getExtras().getString("locktype", "");

        handler = getIntent().getExtras().getString("handler", "");
        time = getIntent().getExtras().getString("time", "");
        // Both buttons get a shape from the same helper. Only the first colour argument differs
        // between them.
        delete.setBackgroundDrawable(ResourceUtils.createShape(0xFFF4F4F4, 0xFF0297FE, 2, 5));
        frozen.setBackgroundDrawable(ResourceUtils.createShape(0xFF0297FE, 0xFF0297FE, 2, 5));
        // For a shared-lease outer door lock, initView is deferred until the tenant list arrives,
        // because the name and phone must come from that list. If the fetch fails, the screen
        // closes instead.
        if ("sharer".equals(leasetype) && "外门锁".equals(locktype)) //如果是合租锁 并且是外门锁
        {
            getNameandPhone();

        } else {
            initView();
        }


    }

    private void initView() //0 点进查看 1修改
    {
        // In view-only mode every input is locked and the complete button is hidden. The
        // delete/freeze row stays visible.
        if ("0".equals(isEdit))  //点进来的详细信息  不能修改
        {

            name.setFocusable(false);
            phone.setFocusable(false);
            begintime.setClickable(false);
            endtime.setClickable(false);
            openway.setClickable(false);
            remark.setVisibility(View.GONE);
            complete.setVisibility(View.INVISIBLE);
            // Password grants have no phone row and cannot be frozen. Only electronic keys show
            // the phone row and the freeze button.
            if ("1".equals(openways))  //如果是密码
            {
                phoneLl.setVisibility(View.GONE);
                frozen.setVisibility(View.GONE);
            } else   //如果是电子钥匙
            {
                phoneLl.setVisibility(View.VISIBLE);
                frozen.setVisibility(View.VISIBLE);
                // The label mirrors state: "1" offers freezing and any other value offers
                // unfreezing. frozenKey later reads the label to decide how to flip it.
                if ("1".equals(state))
                {
                    frozen.setText("冻结");
                } else {
                    frozen.setText("解冻");
                }
            }

            man.setText(handler);
            createtime.setText(time);
            begintime.setText(begintimes);
        } else  //修改
        {
            // When editing a shared outer door lock, name and phone are not focusable because they
            // are filled by the tenant picker, which their click listeners open.
            if ("sharer".equals(leasetype) && "外门锁".equals(locktype)) {
                name.setFocusable(false);
                phone.setFocusable(false);
            } else {
                name.setFocusable(true);
                phone.setFocusable(true);
            }

            begintime.setClickable(true);
            endtime.setClickable(true);
            openway.setClickable(true);
            deleteorfrozen.setVisibility(View.GONE);
            complete.setVisibility(View.VISIBLE);
            if ("1".equals(openways)) {
                phoneLl.setVisibility(View.GONE);
            } else {
                phoneLl.setVisibility(View.VISIBLE);
            }

            // In edit mode the handler shown is the signed-in user's real name and the creation
            // time is a fresh value from Ctime. In view mode both come from the extras.
            man.setText(Find_User_Company_Utils.FindUser().getRealname());
            createtime.setText(Ctime.getCurrentDateplus1());
            begintime.setText(begintimes);
        }
        // The extras' name, phone and end time are ignored here. All three start empty until a
        // tenant is picked, and commit rejects an empty name or end time, so a pick is effectively
        // required.
        if ("sharer".equals(leasetype) && "外门锁".equals(locktype)) {
            name.setText("");
            phone.setText("");
            endtime.setText("");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTenants();
                }
            });
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTenants();
                }
            });
        } else {
            name.setText(names);
            phone.setText(phones);
            endtime.setText(endtimes);
        }
        // Only "0" is labelled as an electronic key, and every other value is shown as a password.
        openway.setText(openways.equals("0") ? "电子钥匙" : "密码");
    }


    @OnClick({R.id.back_ll, R.id.begintime, R.id.endtime, R.id.delete, R.id.frozen, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.complete:

                // Both times are converted to milliseconds and only a strictly later start is
                // rejected. Equal start and end times pass on to commit.
                if (Ctime.toAllMill1(begintime.getText().toString().trim()) > Ctime.toAllMill1(endtime.getText().toString().trim())) {
                    showNotice("开始时间必须早于结束时间", false);
                } else {
                    commit();
                }

                break;
            case R.id.begintime:
                getStartTime();
                break;
            case R.id.endtime:
                getEndTime();
                break;
            case R.id.delete:
                //删除权限
                if ("sharer".equals(leasetype)) {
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
                    Ctoast.show("房源类型错误！", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                // Deletion needs confirmation in this dialog. Cancelling does nothing, and
                // confirming calls deleteKey.
                DialogUtils.normalDialog(Activity_SmartLock_KJX_Accredit.this, null, "如因租客违约需要限制租客开锁，需由管理人员到门锁旁边操作才能真正删除密码，整租可以在门锁上输入“清空码”也可以实现删除密码的功能", "确定", "取消", new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        deleteKey();
                    }

                    @Override
                    public void nagetive() {

                    }
                });
                break;

            // Freeze and unfreeze use the same permission check as delete, but run immediately
            // without a confirmation dialog.
            case R.id.frozen:
                //冻结或解冻权限
                if ("sharer".equals(leasetype)) {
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
                    Ctoast.show("房源类型错误！", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                frozenKey();
                break;
        }
    }

    private void frozenKey() {
        loadingShow.show();
        String url;
        // The endpoint follows state, not the button label: "1" freezes and anything else
        // unfreezes.
        if ("1".equals(state)) {
            url = Config.LOCK_KEJIXIA_FREEZE;
        } else {
            url = Config.LOCK_KEJIXIA_UNFREEZE;
        }
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, url, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String errMsg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if (result == null) {
                    Ctoast.showNetWrong();
                    return;
                }
                if ("0".equals(result.getStatus())) {
                    // On status "0", the label is toggled and state is set to match. For example,
                    // a label of "解冻" becomes "冻结" with state "1".
                    if (frozen.getText().toString().equals("解冻")) {
                        state = "1";
                        frozen.setText("冻结");
                    } else if (frozen.getText().toString().equals("冻结")) {
                        frozen.setText("解冻");
                        state = "0";
                    }
                    // The lock id is parsed to an int and returned with result code 0, so the
                    // caller can tell which lock changed. With no lock id, the screen closes
                    // without setting a result.
                    if (!TextUtils.isEmpty(lockid)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("lockid", Integer.parseInt(lockid));
                        intent.putExtras(bundle);
                        setResult(0, intent);
                    }
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                id, leasetype}, "companyid", "id", "type");
    }

    private void deleteKey() {
        loadingShow.show();
        String url;
        // openways "1" (password) uses the password-deletion endpoint, and every other value uses
        // the key-deletion endpoint.
        if ("1".equals(openways))//密码
        {
            url = Config.LOCK_KEJIXIA_DELETEPASSWORD;
        } else {
            url = Config.LOCK_KEJIXIA_DELETEKEY;
        }
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, url, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String errMsg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if (result != null) {
                    // Status "0" reports success, returns the lock id if present and closes.
                    // Status "1" shows a failure toast. Any other status only dismisses the
                    // loading dialog.
                    if (result.getStatus().equals("0")) {
                        Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                        if (!TextUtils.isEmpty(lockid)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("lockid", Integer.parseInt(lockid));
                            intent.putExtras(bundle);
                            setResult(0, intent);
                        }
                        finish();
                    } else if (result.getStatus().equals("1")) {
                        Ctoast.show("删除失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    Ctoast.showNetWrong();
                }
            }
        }, new String[]{id, leasetype, Find_User_Company_Utils.FindUser().getCompanyid()}, "id", "type", "companyid");
    }

    private void commit() {
        // Checks run in this order: name, end time, start time, then phone. Phone may be empty
        // only for passwords, so openways "1" with no phone still submits, while "0" with no phone
        // shows the phone prompt.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            Ctoast.show("请填写姓名", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(endtime.getText().toString().trim())) {
            Ctoast.show("请填写结束时间", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(begintime.getText().toString().trim())) {
            Ctoast.show("请填写开始时间", Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(phone.getText().toString().trim()) || "1".equals(openways)) {
            // Only "0" sends an electronic key. Any other value that passes the phone check sends
            // a password.
            if (openways.equals("0")) {
                //钥匙
                saveAuth();
            } else {
                saveAuthPassword();
            }
        } else {
            Ctoast.show("请填写电话号码", Toast.LENGTH_SHORT);
        }


    }

    /**
     * When cancel is true, confirming the notice closes the screen. The save calls use this so the
     * server's message is read before the screen closes.
     */
    private void showNotice(String msg, boolean cancel) {
        DialogUtils.normalDialog(Activity_SmartLock_KJX_Accredit.this, null, msg, "确定", null,
                new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        if (cancel) {
                            finish();
                        }
                    }

                    @Override
                    public void nagetive() {

                    }
                });
    }


    /**
     * 获取合租锁的租客姓名和电话
     */
    private void getNameandPhone() {
        // Runs only for shared-lease outer door locks, before initView. The request is filtered by
        // the lock's fkid and the user's company id.
        loadingShow.show();
        new BaseRequest<Bean_TenantsInfo>().send(new TypeToken<Bean_TenantsInfo>() {
        }, Config.LOCK_KEJIXIA_SHARE_TENANTS, "",
                new BaseRequest.ResultCallback<Bean_TenantsInfo>() {
                    @Override
                    public void onError(String errMsg) {
                        // Unlike the other requests, a network error here closes the screen, since
                        // the form cannot be filled without tenants.
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                        finish();
                    }

                    @Override
                    public void onResult(Bean_TenantsInfo bean_tenantsInfo) {
                        loadingShow.dismiss();
                        // Both lists are cleared before refilling, so they stay the same length
                        // and in the same order.
                        listInfo.clear();
                        tenantsList.clear();
                        if (bean_tenantsInfo != null && bean_tenantsInfo.getData() != null && bean_tenantsInfo.getData().size() > 0) {
                            Iterator<Bean_TenantsInfo.DataBean> iterator = bean_tenantsInfo.getData().iterator();
                            while (iterator.hasNext()) {
                                Bean_TenantsInfo.DataBean bean = iterator.next();
                                // Entries missing a name, phone or tenant id are skipped, so every
                                // pickable tenant can fill all three fields.
                                if (!TextUtils.isEmpty(bean.getTenantsname()) && !TextUtils.isEmpty(bean.getPhone()) && !TextUtils.isEmpty(bean.getTenantsid())) {
                                    tenantsList.add(bean.getTenantsname());
                                    listInfo.add(bean);
                                }
                            }
                            // initView runs even when every entry was filtered out, which leaves
                            // the picker with no choices.
                            initView();
                        } else {
                            // Null or empty data shows an error dialog, and confirming it closes
                            // the screen.
                            DialogUtils.normalDialog(Activity_SmartLock_KJX_Accredit.this, null,
                                    "合租租客信息列表获取失败,错误码：300002", "确认", null,
                                    new OnSelectedListenner() {
                                        @Override
                                        public void positive() {
                                            finish();
                                        }

                                        @Override
                                        public void nagetive() {

                                        }
                                    });
                        }


                    }
                }, new String[]{fkid, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "companyid"
        );
    }

    private void selectTenants() {
        DialogUtils.multItemDialog(Activity_SmartLock_KJX_Accredit.this, null, tenantsList, "取消", new OnItemSelected() {
            @Override
            public void onSelected(int position) {
                // The picked position indexes listInfo directly because tenantsList was built in
                // step with it. The end time is taken from that tenant's lease end timestamp.
                name.setText(listInfo.get(position).getTenantsname());
                phone.setText(listInfo.get(position).getPhone());
                tenantsid = listInfo.get(position).getTenantsid();
                endtime.setText(Ctime.getTimestampToString1(listInfo.get(position).getLeaseEndtime()));
            }
        });
    }

    /**
     * 开始时间
     */
    private void getStartTime() {
        // The field's current text is passed as the picker's starting value, and the field itself
        // is handed over as the target.
        DateTimePickerDialogUtil pickerDialogUtil = new DateTimePickerDialogUtil(
                Activity_SmartLock_KJX_Accredit.this, begintime.getText().toString().trim(), false);
        pickerDialogUtil.dateTimePicKDialog(begintime);

    }

    /**
     * 结束时间
     */
    private void getEndTime() {
        // Same as getStartTime, but for the end-time field.
        DateTimePickerDialogUtil pickerDialogUtil = new DateTimePickerDialogUtil(
                Activity_SmartLock_KJX_Accredit.this, endtime.getText().toString().trim(), false);
        pickerDialogUtil.dateTimePicKDialog(endtime);
    }

    @Override
    public void onSureListener(View v) {

    }


    /**
     * 发送密码
     */
    private void saveAuthPassword() {
        // Sends a password grant built from the form's current values, together with the ids
        // passed in by the caller.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.LOCK_KEJIXIA_SENDPASSWORD, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String errMsg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if (result != null) {
                    // Both branches show the server's message and close the screen on confirm.
                    // Only status "0" sets the lock-id result first. A null result only dismisses
                    // the loading dialog.
                    if ("0".equals(result.getStatus())) {
                        if (!TextUtils.isEmpty(lockid)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("lockid", Integer.parseInt(lockid));
                            intent.putExtras(bundle);
                            setResult(0, intent);
                        }
                        showNotice(result.getMsg(), true);
                    } else {
                        showNotice(result.getMsg(), true);
                    }
                }
            }
        }, new String[]{
                Find_User_Company_Utils.FindUser().getCompanyid(), fkid, leasetype, phone.getText().toString(),
                begintime.getText().toString() + ":00", endtime.getText().toString() + ":00", lockid,
                tenantsid, type, name.getText().toString(), roomid},
                "companyid", "fkid", "leasetype", "phone", "startDate", "endDate", "lockid",
                "tenantsid", "type", "name", "roomid");
    }

    /**
     * 发送钥匙
     */
    private void saveAuth() {
        // Same request as saveAuthPassword, but sent to the key endpoint, with the phone sent
        // under the name "receiverUsername".
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.LOCK_KEJIXIA_SENDKEY, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String errMsg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if (result != null) {
                    // Success and failure both end in a notice that closes the screen. Only
                    // success sets the lock-id result first.
                    if ("0".equals(result.getStatus())) {
                        if (!TextUtils.isEmpty(lockid)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("lockid", Integer.parseInt(lockid));
                            intent.putExtras(bundle);
                            setResult(0, intent);
                        }
                        showNotice(result.getMsg(), true);
                    } else {
                        showNotice(result.getMsg(), true);
                    }
                }
            }
        }, new String[]{
                Find_User_Company_Utils.FindUser().getCompanyid(), fkid, leasetype, phone.getText().toString(),
                begintime.getText().toString() + ":00", endtime.getText().toString() + ":00", lockid,
                tenantsid, type, name.getText().toString(), roomid},
                "companyid", "fkid", "leasetype", "receiverUsername", "startDate", "endDate", "lockid",
                "tenantsid", "type", "name", "roomid");
    }
}
