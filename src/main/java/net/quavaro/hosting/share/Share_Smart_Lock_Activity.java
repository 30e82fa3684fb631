/*
 * Shows one house's lock screen: the house-level lock with its password list, one item per room, a
 * dynamic-code button and an authorization button. onCreate reads housingid and leasetype, picks
 * permission paths by leasetype, wires the buttons and calls getRoomCount. getback parses the
 * reply into hhomeid and huuid, plus roomidother and roomid for "focus" leases, builds the
 * password rows and fills list with room items. getCode stores isroom and mPosition in fields that
 * codeback reads to decide where the returned password goes, so only the latest code request is
 * placed. When the authorization screen returns with request code 13 or 9 and a "change" result,
 * the whole screen reloads.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Share_Smart_Lock_Activity extends ActivityBase {

    //返回
    private ImageView backbtn;
    /*
     * 标题
     */
    private TextView lock_title;

    private LinearLayout contLyaout;
    private LinearLayout contRoomLayout;


    /**
     * hhomeid and huuid stay empty until getback reads a house object; every button handler treats
     * "" as not initialised or no lock installed.
     */
    private String housingid = "";
    private String roomidother = "";
    private String huuid = "";
    private String hhomeid = "";

    /**
     * Replaced by each request; both onPreStart callbacks log whatever this holds, which is the
     * most recent request's parameters.
     */
    private HttpParams params;
    private TextView tvOpenOutRoom;
    private int dex = -1;
    /**
     * isroom and mPosition are written by getCode and read by codeback; a room request passes true
     * with the room's index in list, and the house request passes false with -1.
     */
    private boolean isroom = false;
    private List<Smart_Lock_Room_Item> list = new ArrayList<Smart_Lock_Room_Item>();
    private int mPosition = -1;
    /**
     * url1 and url2 are permission ids checked through Find_Auth_Utils, not URLs this class posts
     * to.
     */
    private String url1 = "";//获取密码权限
    private String url2 = "";//授权权限
    private String leasetype;
    private String tid = "";
    private TextView tvhCode;
    /**
     * Set only for "focus" leases in getback; otherwise it stays null and is passed as null to the
     * authorization screen.
     */
    private String roomid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_smart_lock_activity);
        Bundle bundle = getIntent().getExtras();
        housingid = bundle.getString("housingid");
        leasetype = bundle.getString("leasetype");
        tvOpenOutRoom = (TextView) findViewById(R.id.outopenRoom);
        //初始化获取动态码
        tvhCode = (TextView) findViewById(R.id.outcode);
        contLyaout = (LinearLayout) findViewById(R.id.cont);
        lock_title = (TextView) findViewById(R.id.lock_title);
        contRoomLayout = (LinearLayout) findViewById(R.id.contRomm);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        lock_title.setText("丁盯WIFI智能锁");//标题头
        url1 = "/cotenantpasswordDingDingController/getDynamicPwd.action";
        url2 = "/cotenantpasswordDingDingController/sendPwd.action";

        // For "focus" leases, the authorization button checks a different permission path; url1 is
        // only checked in the "sharer" branch.
        if (leasetype.equals("focus")) {
            url2 = "/focuspasswordDingDingController/sendPwd.action";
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
                // Each branch checks permission, then that house data has loaded, then that a lock
                // is installed, and only then asks for the house-level code; leasetype values
                // other than "sharer" and "focus" do nothing.
                switch (leasetype) {
                    case "sharer": {
                        if (Find_Auth_Utils.findAuthById(url1))//是否有获取权限
                        {
                            if ("".equals(hhomeid))//是否初始化
                            {
                                Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                            } else//是否安装 智能锁
                            {
                                if ("".equals(huuid)) {
                                    Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                                } else {
                                    getCode(hhomeid, huuid, false, -1);
                                }
                            }
                        } else {
                            Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                    case "focus": {
                        // The tid extra is read again from the launching bundle on every click; an
                        // empty tid selects the "getDynamicPwdBefore" permission and any other
                        // value selects "getDynamicPwd".
                        tid = bundle.getString("tid");
                        if ("".equals(tid)) {
                            if (Find_Auth_Utils
                                    .findAuthById("/focuspasswordDingDingController/getDynamicPwdBefore.action"))//是否有获取权限
                            {

                                if ("".equals(hhomeid))//是否初始化
                                {
                                    Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                                } else//是否安装 智能锁
                                {
                                    if ("".equals(huuid)) {
                                        Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                                    } else {
                                        getCode(hhomeid, huuid, false, -1);
                                    }
                                }
                            } else {
                                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                            }
                        } else {
                            if (Find_Auth_Utils
                                    .findAuthById("/focuspasswordDingDingController/getDynamicPwd.action"))//是否有获取权限
                            {

                                if ("".equals(hhomeid))//是否初始化
                                {
                                    Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                                } else//是否安装 智能锁
                                {
                                    if ("".equals(huuid)) {
                                        Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                                    } else {
                                        getCode(hhomeid, huuid, false, -1);
                                    }
                                }
                            } else {
                                Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                    break;
                }
            }
        });

        tvOpenOutRoom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same order of checks as the code button (permission, then initialised, then lock
                // installed), using url2 as the permission.
                if (!Find_Auth_Utils.findAuthById(url2))//是否有权限
                {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                } else {
                    if ("".equals(hhomeid))//是否初始化
                    {
                        Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                    } else//是否安装 智能锁
                    {
                        if ("".equals(huuid)) {
                            Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                        } else {
                            // Hands the house, lock and room ids to the authorization screen; the
                            // 13 passed below matches the request code that onActivityResult
                            // answers with a reload.
                            Bundle bundle = new Bundle();
                            bundle.putString("houseid", housingid);
                            bundle.putString("homeid", hhomeid);
                            bundle.putString("uuid", huuid);
                            bundle.putString("leasetype", leasetype);
                            bundle.putString("type", "out");
                            bundle.putString("roomid", roomidother);
                            bundle.putString("dbroomid", roomid);
                            ActUtil.add_activity(Share_Smart_Lock_Activity.this, Smart_Lock_Auth_Activity.class, bundle, 1, true, 13);
                        }
                    }
                }
            }
        });
        getRoomCount();
    }

    /**
     * Handles the room-list reply by rebuilding every view from scratch.
     */
    private HttpCallBack getback = new HttpCallBack() {
        // 请求开始前的事件
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log(App.siteUrl + "appDingdingController/findSmartlockRoom" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingShow.hide();
            Clog.log("获取智能锁 房间：" + t);
            // Both layouts and list are emptied before parsing, so a reload never duplicates rows
            // and list indexes match the index i each room item is built with.
            contRoomLayout.removeAllViews();
            contLyaout.removeAllViews();
            list.clear();
            try {
                JSONObject object = new JSONObject(t);
                JSONObject houseObj = object.optJSONObject("house");
                // When the reply has no house object, hhomeid and huuid keep their earlier values.
                if (houseObj != null) {

                    hhomeid = houseObj.optString("homeid");
                    huuid = houseObj.optString("uuid");
                    if ("focus".equals(leasetype)) {
                        roomidother = houseObj.optString("roomidother");
                        roomid = houseObj.optString("roomid");
                    }
                    JSONArray outArr = houseObj.optJSONArray("pwdlist");
                    // A missing "pwdlist" counts as zero entries, so no password rows are added.
                    int len = outArr == null ? 0 : outArr.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject outObj = outArr.getJSONObject(i);

                        Smart_Lock_Out_Item item = new Smart_Lock_Out_Item(outObj.optString("state"), outObj.optString("dbid"), leasetype, true, Share_Smart_Lock_Activity.this);
                        if (leasetype.equals("focus")) {
                            item.getTvRoomNum().setText("租客密码    ");
                        } else {
                            item.getTvRoomNum().setText("房间【" + outObj.optString("roomnum") + "】  ");
                        }
                        // The begin and end timestamps are converted by Ctime and joined into one
                        // validity range.
                        item.getTvValiDate().setText(Ctime.getTimestampToString(outObj.optString("begin")) + "至" + Ctime.getTimestampToString(outObj.optString("end")));
                        // State codes "1" to "9" each set a status label; any other value leaves
                        // the status text as the item created it.
                        switch (outObj.optString("state")) {
                            case "1":
                                item.getTvStatus().setText("已失效");
                                break;
                            case "2":
                                item.getTvStatus().setText("已生效");
                                break;
                            case "3":
                                item.getTvStatus().setText("将生效");
                                break;
                            case "4":
                                item.getTvStatus().setText("已过期");
                                break;
                            case "5":
                                item.getTvStatus().setText("已冻结");
                                break;
                            case "6":
                                item.getTvStatus().setText("冻结中");
                                break;
                            case "7":
                                item.getTvStatus().setText("冻结失败");
                                break;
                            case "8":
                                item.getTvStatus().setText("解冻中");
                                break;
                            case "9":
                                item.getTvStatus().setText("解冻失败");
                                break;
                            default:
                                break;

                        }
                        contLyaout.addView(item.getView());
                    }

                }
                JSONArray array = object.optJSONArray("room");
                // A missing "room" array skips the loop; the null check sits in the loop condition
                // so it is tested before each iteration.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject roomObj = array.optJSONObject(i);
                    // Unlike the opt calls, getJSONArray and getString throw when "pwdlist" or
                    // "otherid" is missing, and the catch below then ends parsing; rooms already
                    // added stay and the rest are skipped.
                    JSONArray inArr = roomObj.getJSONArray("pwdlist");
                    Smart_Lock_Room_Item item = new Smart_Lock_Room_Item(i, Share_Smart_Lock_Activity.this, inArr, roomObj.optString("houseid"), roomObj.optString("homeid"), roomObj.optString("uuid"), roomObj.optString("id"), roomObj.getString("otherid"), leasetype, roomObj.optString("tenantsid"));
                    item.getRoom().setText("房间【" + roomObj.optString("roomnum") + "】");
                    contRoomLayout.addView(item.getView());
                    list.add(item);
                }

            } catch (JSONException e) {
                // On a parse error the screen keeps whatever was built before the failing entry.
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Requests the house and room lock data for housingid and the user's company; the reply goes
     * to getback.
     */
    private void getRoomCount() {
        loadingShow.show();
        params = new HttpParams();
        // PostUtil fills default parameters using the current time in milliseconds as a string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        params.put("housingid", housingid);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("leasetype", leasetype);
        // The random "n" value makes each request URL different.
        Core.getKJHttp().post(App.siteUrl + "appDingdingController/findSmartlockRoom?n=" + Math.random(), params, getback);
    }

    /**
     * Room items call this with isroom true and their index; the house button calls it with false
     * and -1.
     */
    public void getCode(String homeid, String uuid, boolean isroom, int position) {
        this.isroom = isroom;
        this.mPosition = position;
        params = new HttpParams();
        loadingShow.show();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        params.put("homeid", homeid);
        params.put("uuid", uuid);
        params.put("leasetype", leasetype);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getDynamicPwd.action?n=" + Math.random(), params, codeback);
    }

    private HttpCallBack codeback = new HttpCallBack() {
        // 请求开始前的事件
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log(App.siteUrl + "AppCotenantController/getDynamicPwd.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("获取结果：" + t);
            loadingShow.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(t);
                // "true" shows the password, "false" and "toomany" show a toast, and any other msg
                // value does nothing.
                if ("true".equals(jsonObject.optString("msg"))) {
                    Ctoast.show("获取成功", Toast.LENGTH_SHORT);

                    if (isroom) {
                        // mPosition must still index list; a reload that finishes between the
                        // request and this reply rebuilds list and its items.
                        Smart_Lock_Room_Item item = list.get(mPosition);
                        item.getCode().setText(jsonObject.optString("pwd"));
                    } else {
                        tvhCode.setText(jsonObject.optString("pwd"));
                    }
                } else if ("false".equals(jsonObject.optString("msg"))) {
                    Ctoast.show("获取失败", Toast.LENGTH_SHORT);
                } else if ("toomany".equals(jsonObject.optString("msg"))) {
                    Ctoast.show("操作过于频繁，请稍后重试", Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it is not left showing after the activity is gone.
        loadingShow.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 13 and 9 both reload when the returned "result" extra is "change"; a null
        // Intent is ignored.
        if (requestCode == 13) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("change")) {
                    //刷新列表
                    getRoomCount();
                    Clog.log("--------刷新列表");
                }
            }
        } else if (requestCode == 9) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("change")) {
                    Clog.log("--------刷新列表");
                    getRoomCount();
                }
            }
        }
    }
}
