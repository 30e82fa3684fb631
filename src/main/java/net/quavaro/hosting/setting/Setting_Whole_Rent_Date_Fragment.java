/*
 * Shows and saves two month limits for whole-rent leases, which the server names "less" and
 * "greater". onCreate inflates the view once and builds both spinners over identical option lists.
 * Each onCreateView returns that same view and reloads the settings through getBsicMsg, whose
 * callback selects the stored values and keeps their record ids. The public post() sends the
 * current selections with those ids and reloads on success. saletype must be set before either
 * request, because both send it as "type".
 */
package net.quavaro.hosting.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Clog;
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
 * 整租租赁期限的FRAGMENT
 */
public class Setting_Whole_Rent_Date_Fragment extends FragmentBase implements CustomSpinner.onSpinnerListener {

    private CustomSpinner sp1, sp2;
    private UserEntity user;
    private HttpParams params;
    /**
     * Sent as "type" in both requests; it stays empty unless the owner assigns it.
     */
    public String saletype = "";
    private LoadingView loadingView;
    private ArrayList<String> monthArr1 = new ArrayList<>();
    private ArrayList<String> monthArrValue1 = new ArrayList<>();
    private ArrayList<String> monthArr2 = new ArrayList<>();
    private ArrayList<String> monthArrValue2 = new ArrayList<>();

    /**
     * Record ids from the last successful load. post sends them back to tie each limit to its
     * record, and they stay empty until a load succeeds.
     */
    private String id1 = "";
    private String id2 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated once with no parent, so every onCreateView returns this same view instance.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.setting_whole_rent_date_fragment, null);
        loadingView = new LoadingView(mContext, this, view);
        sp1 = new CustomSpinner(this, R.id.sp1, mContext, monthArr1, monthArrValue1, "sp1");
        sp2 = new CustomSpinner(this, R.id.sp2, mContext, monthArr2, monthArrValue2, "sp2");
        resetSp1();
        resetSp2();
        // The user read here supplies userid for both the load and the save.
        user = Find_User_Company_Utils.FindUser();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reloads every time the view is created, so returning to this fragment shows the server's
        // current values.
        getBsicMsg();

        return view;
    }

    private void resetSp1() {
        monthArr1.clear();
        monthArrValue1.clear();
        // Position 0, labelled 不限, carries value -1. Positions 1 to 6 carry their month count, so
        // "3个月" sends "3".
        monthArr1.add("不限");
        monthArr1.add("1个月");
        monthArr1.add("2个月");
        monthArr1.add("3个月");
        monthArr1.add("4个月");
        monthArr1.add("5个月");
        monthArr1.add("6个月");
        monthArrValue1.add("-1");
        monthArrValue1.add("1");
        monthArrValue1.add("2");
        monthArrValue1.add("3");
        monthArrValue1.add("4");
        monthArrValue1.add("5");
        monthArrValue1.add("6");

        sp1.notifyDataSetChanged();
    }

    /**
     * Same options as resetSp1, but held in separate lists so each spinner owns its own data.
     */
    private void resetSp2() {
        monthArr2.clear();
        monthArrValue2.clear();
        monthArr2.add("不限");
        monthArr2.add("1个月");
        monthArr2.add("2个月");
        monthArr2.add("3个月");
        monthArr2.add("4个月");
        monthArr2.add("5个月");
        monthArr2.add("6个月");
        monthArrValue2.add("-1");
        monthArrValue2.add("1");
        monthArrValue2.add("2");
        monthArrValue2.add("3");
        monthArrValue2.add("4");
        monthArrValue2.add("5");
        monthArrValue2.add("6");

        sp2.notifyDataSetChanged();
    }

    /**
     * Selections are read only when post() runs, so nothing needs to happen when they change.
     */
    @Override
    public void onSpinnerClick(String kind, String value) {

    }

    //获得整租租赁期限信息
    private void getBsicMsg() {
        params = new HttpParams();
        params.put("type", saletype);
        params.put("userid", user.getUserid());
        loadingView.showLoad();
        // Each request pairs the current timestamp with a new random string from
        // RandomUtils.random32().
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppConfigSetController/TenantsTimeSetPage.action?n=" + Math.random(), params, basicback);
    }

    private HttpCallBack basicback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppConfigSetController/TenantsTimeSetPage.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("租赁期限：" + t);
            // The content is shown before parsing, so a malformed body leaves both spinners
            // unchanged.
            loadingView.showCont();
            try {
                JSONObject jsonobj = new JSONObject(t);
                // The response holds two objects, "less" and "greater", each with a value and a
                // record id. A missing object throws a JSONException, caught below.
                JSONObject obj1 = jsonobj.getJSONObject("less");
                sp1.showValue(obj1.optString("value"));
                id1 = obj1.optString("id");
                JSONObject obj2 = jsonobj.getJSONObject("greater");
                sp2.showValue(obj2.optString("value"));
                id2 = obj2.optString("id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };

    //保存租赁期限设置
    public void post() {
        // less and greater take the spinner values, so 不限 sends "-1"; id1 and id2 pair them with
        // the records from the last load.
        params = new HttpParams();
        params.put("type", saletype);
        params.put("userid", user.getUserid());
        params.put("id1", id1);
        params.put("id2", id2);
        params.put("less", sp1.getValue());
        params.put("greater", sp2.getValue());
        loadingView.showLoad();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppConfigSetController/TenantsTimeSet.action?n=" + Math.random(), params, postback);
    }

    private HttpCallBack postback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppConfigSetController/TenantsTimeSet.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("保存设置：" + t);
            loadingView.showCont();
            try {
                JSONObject jsonobj = new JSONObject(t);
                // Status 0 counts as saved, and the reload then refreshes the ids and selections
                // from the server.
                if (jsonobj.optInt("status") == 0) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    getBsicMsg();
                } else {
                    Ctoast.show(jsonobj.optString("msg"), Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();

        }
    };


    /**
     * Only delegates to FragmentBase; requests still in flight are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
