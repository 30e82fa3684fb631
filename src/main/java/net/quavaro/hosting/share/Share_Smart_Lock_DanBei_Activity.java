/*
 * Shows the DanBei smart-lock screen for a house or room. onCreate reads housingid, roomId,
 * leasetype and tid from the launching intent, picks the send-password endpoint for the lease
 * type, wires the buttons, and then calls getRoomCount to load the lock and password lists.
 * getRoomCount stores the house lock's ids and install state in fields and rebuilds the outer-door
 * password rows, plus one Smart_Lock_DanBei_Room_Item per room, which it keeps in list by index.
 * The dynamic-code and authorize buttons read those fields and refuse to act while hhomeid is
 * still empty. getCode fetches a dynamic password and writes it either to the outer code view or
 * to the room item at a given position, and returning from the authorize screen with a "change"
 * result reloads the lists.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.share.Bean.Bean_DanBeiFindLockList;
import net.quavaro.hosting.share.Bean.Bean_GuojiaGetDynamicPwd;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.kymjs.kjframe.http.HttpParams;

public class Share_Smart_Lock_DanBei_Activity extends ActivityBase {
    /**
     * tvhCode is both the button that requests the outer-door dynamic password and the view that
     * shows it once getCode succeeds with isroom false.
     */
    private TextView tvOpenOutRoom, tvhCode, lock_title;
    private LinearLayout outLayout, contLyaout, contRoomLayout;
    private HttpParams params;
    private ImageView backbtn;
    private String housingid = "";
    private String huuid = "";
    private String lockno = "";
    private String lockid = "";
    /**
     * Starts empty and is set from the house record by getRoomCount; every button handler treats
     * an empty value as "no data loaded yet" and shows a toast instead of calling the server.
     */
    private String hhomeid = "";
    private int dex = -1;
    private boolean isroom = false;
    /**
     * Holds room items in the same order as their index argument, so getCode can find the item for
     * a room reply with list.get(position); getRoomCount clears it before each rebuild.
     */
    private List<Smart_Lock_DanBei_Room_Item> list = new ArrayList<>();


    /**
     * One of "focus", "sharer" or "entire" in the handlers below; it chooses the permission keys,
     * the endpoint in url2, the row labels and which id is sent when loading the list.
     */
    private String leasetype = "";

    private String url1 = "";
    private String url2 = "";
    private String tid = "";
    /**
     * Copied from the house record; only the value "2" lets the buttons proceed, and any other
     * value gives the toast saying no smart lock is installed.
     */
    private String installstate = "";
    private String lockType = "";
    private String fkId_out = "";
    private String roomId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_smart_lock_activity);
        // The extras must be present, because the lines below read from them directly; this same
        // bundle is read again later by the authorize click handler.
        Bundle bundle=getIntent().getExtras();//得到传过来的值
        housingid = bundle.getString("housingid");
        roomId=bundle.getString("roomId");
        leasetype = bundle.getString("leasetype");
        tvOpenOutRoom = (TextView) findViewById(R.id.outopenRoom);
        tvhCode = (TextView) findViewById(R.id.outcode);
        lock_title = (TextView) findViewById(R.id.lock_title);
        contLyaout = (LinearLayout) findViewById(R.id.cont);
        contRoomLayout = (LinearLayout) findViewById(R.id.contRomm);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        lock_title.setText("智能锁（蛋贝）");
        outLayout = (LinearLayout) findViewById(R.id.outLayout);
        outLayout.setVisibility(View.VISIBLE);
        tid = bundle.getString("tid");

        // url1 is used only as the permission key for the sharer dynamic-code case, while url2 is
        // both the permission key and the lease-specific send endpoint for the authorize button.
        url1 = "/cotenantpasswordDingDingController/getDynamicPwd.action";
        // Any lease type other than "focus" or "sharer", including "entire", falls through to the
        // entire-house endpoint.
        if (leasetype.equals("focus")) {
            url2 = "/focuspasswordDingDingController/sendPwd.action";
        } else if (leasetype.equals("sharer")) {
            url2 = "/cotenantpasswordDingDingController/sendPwd.action";
        } else {
            url2 = "/entirePasswordDingDingController/sendPwd.action";
        }

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvhCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each case checks permission first, then that data has loaded (hhomeid), then
                // that the lock is installed (installstate "2"), and only then calls getCode with
                // isroom false and position -1, so the reply lands in tvhCode. A lease type
                // outside the three cases does nothing.
                switch (leasetype) {
                    case "focus":
                        // For focus, an empty tid (no tenant) is checked against the
                        // "getDynamicPwdBefore" permission, and a set tid against "getDynamicPwd";
                        // only the exact empty string counts as empty here, so a null tid takes
                        // the second branch.
                        if ("".equals(tid)) {
                            if (Find_Auth_Utils.findAuthById("/focuspasswordDingDingController/getDynamicPwdBefore.action")) {
                                if ("".equals(hhomeid)) {
                                    Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                                } else if ("2".equals(installstate)) {
                                    getCode(lockid, Find_User_Company_Utils.FindUser().getPhone(), lockType, false, -1);
                                } else {
                                    Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                                }

                            } else {
                                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                            }
                        } else {
                            if (Find_Auth_Utils.findAuthById("/focuspasswordDingDingController/getDynamicPwd.action")) {
                                if ("".equals(hhomeid)) {
                                    Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                                } else if ("2".equals(installstate)) {
                                    getCode(lockid, Find_User_Company_Utils.FindUser().getPhone(), lockType, false, -1);
                                } else {
                                    Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                                }
                            } else {
                                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                            }
                        }

                        break;
                    case "sharer":
                        if (Find_Auth_Utils.findAuthById(url1)) {
                            if ("".equals(hhomeid)) {
                                Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);

                            } else {
                                if ("2".equals(installstate)) {
                                    getCode(lockid, Find_User_Company_Utils.FindUser().getPhone(), lockType, false, -1);
                                } else {
                                    Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                                }

                            }
                        } else {
                            Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        }

                        break;
                    case "entire":
                        // TextUtils.isEmpty treats both null and "" as no tenant. The early
                        // returns replace the nested else branches used in the focus case, so the
                        // load and install checks below run only after permission passes.
                        if (TextUtils.isEmpty(tid)) {
                            if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwdBefore.action")) {
                                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                                return;
                            }
                        } else if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwd.action")) {
                            Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                            return;
                        }

                        if ("".equals(hhomeid)) {
                            Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);

                        } else {
                            if ("2".equals(installstate)) {
                                getCode(lockid, Find_User_Company_Utils.FindUser().getPhone(), lockType, false, -1);
                            } else {
                                Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                            }
                        }

                        break;
                }
            }
        });

        tvOpenOutRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Authorizing needs a rented room (non-empty tid), except for sharer leases, where
                // tid is not checked at all.
                if (TextUtils.isEmpty(tid) && !leasetype.equals("sharer")) {
                    Ctoast.show("房间未出租", Toast.LENGTH_SHORT);
                } else {
                    if (Find_Auth_Utils.findAuthById(url2)) {
                        if ("".equals(hhomeid)) {
                            Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                        } else if ("2".equals(installstate)) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("housingid", housingid);
                            if (leasetype.equals("focus")) {
                                // Only focus leases forward a room id, taken from the launching
                                // extras under the key "roomid".
                                bundle1.putString("roomid", bundle.getString("roomid"));
                            }
                            bundle1.putString("fkid", fkId_out);
                            bundle1.putString("lockid", lockid);
                            bundle1.putString("leasetype", leasetype);
                            bundle1.putString("type", "out");
                            // Request code 13 is the one onActivityResult listens for, so a
                            // "change" result from the authorize screen reloads the lists.
                            ActUtil.add_activity(Share_Smart_Lock_DanBei_Activity.this, Smart_Lock_DanBei_Auth_Activity.class, bundle1, 1, true, 13);
                        } else {
                            Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                        }

                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }


                }
            }
        });

        // Loads the lock data straight away, because both buttons depend on the fields it fills.
        getRoomCount();
    }


    /**
     * 加载门锁及密码列表
     */
    private void getRoomCount() {
        // The value array at the end is paired by position with the key names after it, so "focus"
        // sends roomId under "housid" and other lease types send housingid; reordering either list
        // would mismatch the parameters.
        new BaseRequest<Bean_DanBeiFindLockList>().send(new TypeToken<Bean_DanBeiFindLockList>() {
                }, Config.LOCK_DANBEI_GETLIST, "", new BaseRequest.ResultCallback<Bean_DanBeiFindLockList>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(Bean_DanBeiFindLockList result) {
                        // Clearing both layouts and list before adding rows keeps a refresh from
                        // onActivityResult from duplicating entries and keeps list indexes aligned
                        // with the new room items.
                        contRoomLayout.removeAllViews();
                        contLyaout.removeAllViews();
                        list.clear();

                        // When the result has no house record, the lock fields keep their earlier
                        // values, so after the first load an empty hhomeid still blocks the
                        // buttons.
                        if (result.getHouse() != null) {
                            hhomeid = result.getHouse().getId();
                            fkId_out = result.getHouse().getFkid();
                            lockno = result.getHouse().getLockno();
                            lockid = result.getHouse().getLockId();
                            lockType = result.getHouse().getLocktype();
                            installstate = result.getHouse().getInstallstate();
                            List<Bean_DanBeiFindLockList.HouseBean.PwdlistBean> outArr = result.getHouse().getPwdList();
                            if (outArr != null) {
                                int len = outArr.size();
                                for (int i = 0; i < len; i++) {
                                    // Each outer password row is built from the house fkid plus
                                    // that password's status, id and lockno; the trailing true and
                                    // the activity are passed on to the item.
                                    Smart_Lock_DanBei_Out_Item item = new Smart_Lock_DanBei_Out_Item(fkId_out, outArr.get(i).getStatus(),
                                            outArr.get(i).getId(), outArr.get(i).getLockno(),leasetype,true, Share_Smart_Lock_DanBei_Activity.this);
                                    // Whole-house and focus rows show a fixed "tenant password"
                                    // label, while sharer rows name the room the password belongs
                                    // to.
                                    if (!leasetype.equals("sharer")) {
                                        item.getTvRoomNum().setText("租客密码    ");
                                    } else {
                                        item.getTvRoomNum().setText("房间【" + outArr.get(i).getRoomnum() + "】" + "  ");
                                    }
                                    // Begin and end go through Ctime.toAllMill and are formatted
                                    // into a "start to end" range joined by the 至 character.
                                    item.getTvValiDate().setText(Ctime.getDetailTimeToString(Ctime.toAllMill(outArr.get(i).getBegin()) + "") + "至" + Ctime.getDetailTimeToString(Ctime.toAllMill(outArr.get(i).getEnd()) + ""));
                                    // Status "1" is labelled enabled and "2" frozen; any other
                                    // status leaves the item's default text unchanged.
                                    switch (outArr.get(i).getStatus()) {
                                        case "1":
                                            item.getTvStatus().setText("已启用");
                                            break;
                                        case "2":
                                            item.getTvStatus().setText("已冻结");
                                            break;
                                    }
                                    contLyaout.addView(item.getView());
                                }
                            }
                        }

                        List<Bean_DanBeiFindLockList.RoomBean> array = result.getRoom();

                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                List<Bean_DanBeiFindLockList.RoomBean.PwdlistBeanX> inArr = array.get(i).getPwdList();
                                // The loop index i is given to each room item and matches its
                                // position in list, which is what getCode's position argument
                                // refers to. Besides the ids, the item receives the room's own
                                // password list, phone, install state, tenant id, lock id and lock
                                // type.
                                Smart_Lock_DanBei_Room_Item item = new Smart_Lock_DanBei_Room_Item(i
                                        , Share_Smart_Lock_DanBei_Activity.this,inArr, array.get(i).getHouseid(), array.get(i).getFkid(),
                                        array.get(i).getId(), array.get(i).getPhone(),array.get(i).getInstallstate(), array.get(i).getTenantsid(),
                                        leasetype,array.get(i).getLockId(),array.get(i).getLocktype(),array.get(i).getFkid());
                                item.getRoom().setText("房间【" + array.get(i).getRoomnum() + "】");
                                contRoomLayout.addView(item.getView());
                                list.add(item);
                            }
                        }
                    }
                }, new String[]{"focus".equals(leasetype) ? roomId : housingid, leasetype, Find_User_Company_Utils.FindUser().getCompanyid()}
                , "housid", "leasetype", "companyid");
    }

    /**
     * Each reply uses the position passed to its own call, so overlapping requests keep their
     * own rooms.
     */
    public void getCode(String lockNo, String phone, String lockTypeArg, final boolean isroom, final int position) {
        new BaseRequest<Bean_GuojiaGetDynamicPwd>().send(new TypeToken<Bean_GuojiaGetDynamicPwd>() {
                }, Config.LOCK_DANBEI_GETDYNAMICPWD, "", new BaseRequest.ResultCallback<Bean_GuojiaGetDynamicPwd>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(Bean_GuojiaGetDynamicPwd result) {
                        // Only a code of exactly "success" counts; a non-null result with any
                        // other code shows the server's message, and a null result shows nothing.
                        if (result != null && result.getCode() != null && result.getCode().equals("success")) {
                            Ctoast.show("获取成功", Toast.LENGTH_SHORT);
                            if (isroom) {
                                // position must be a valid index into list as last rebuilt by
                                // getRoomCount; the outer-door path passes -1 with isroom false,
                                // so it never reaches this line.
                                Smart_Lock_DanBei_Room_Item item = list.get(position);
                                item.getCode().setText(result.getPassword());
                            } else {
                                tvhCode.setText(result.getPassword());
                            }
                        } else if (result != null) {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);

                        }

                    }
                }, new String[]{lockNo, leasetype, Find_User_Company_Utils.FindUser().getCompanyid(), phone,
                lockTypeArg,housingid}, "lockId", "leasetype", "companyid","phone","locktype","fkid");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog inherited from ActivityBase so it does not outlive the
        // activity.
        loadingShow.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the lists when the returned extras carry result "change"; a
        // null intent or any other value leaves the screen unchanged.
        if (requestCode == 13) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("change")) {       //密码返回结果
                    getRoomCount();
                    Clog.log("--------刷新列表");
                }
            }

            // The return keeps a code-13 result from also reaching the code-9 branch below,
            // although the two request codes cannot both match anyway.
            return;
        } else if (requestCode == 9) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("change")) {             //密码返回结果
                    Clog.log("--------刷新列表");
                    getRoomCount();
                }
            }
        }

    }
}
