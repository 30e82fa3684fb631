/*
 * Hosts the attendance clock-in screen as a two-page pager: page 0 is the Clock_Shouye_Fragment
 * home page and page 1 is the Clock_Total_Chart_Fragment summary chart. The header tabs, the swipe
 * listener and the fragment callbacks all drive the same ViewPager, and onPageSelected keeps the
 * tab colours and cursor in step with the current page. The OK button posts a phone-binding
 * request that carries the user's locally stored details and this device's key. The clickble flag
 * then blocks further taps, and it can be set either by a successful reply or by the home fragment
 * reporting the bind status. Results from child screens are routed back into the fragments by
 * request code.
 */
package net.quavaro.hosting.clock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.MyFragmentPagerAdapter;
import net.quavaro.hosting.common.MyFragmentPagerAdapterForLowVersion;
import net.quavaro.hosting.common.custom.CustomViewPager;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.setting.Setting_Clock_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.GetUniqueAndroidKeyUtil;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * [打卡管理模块]
 */
public class Clock_Main_Activity extends ActivityBase implements Clock_Shouye_Fragment.OnFragmentPassDateListener {
    /**
     * Page order matters: index 0 must be the home fragment and index 1 the chart, because the tab
     * clicks, onPageSelected and onChangeFragmentListener all use those two indices.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private Clock_Shouye_Fragment fragment1;
    private Clock_Total_Chart_Fragment fragment2; // 打卡汇总的页卡
    private MyFragmentPagerAdapter adapter;
    private TextView myclock, shouye, setting, curson1, curson2, okbtn;
    private CustomViewPager viewPager;
    private ImageView backimg;
    /**
     * Rebuilt on every bind attempt and kept in a field, so that the callback's onPreStart can log
     * the same parameters.
     */
    private HttpParams params;
    /**
     * Filled in onCreate with the device id, and sent as markAddress when binding.
     */
    private String key = "";
    /**
     * Gates the OK button. It becomes false after a bind succeeds or when the home fragment
     * reports the user as bound, and true again only when the fragment reports unbound.
     */
    private boolean clickble = true; // 判断按钮是否可以点
    private MyFragmentPagerAdapterForLowVersion adapterForLow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 解决因系统杀死，导致出现两个fragment的问题
        if (savedInstanceState != null) {
            // This must run before super.onCreate, because that call is where the support
            // FragmentManager would restore the saved fragments; initView always builds fresh
            // ones.
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_main_activity);
        initView();
        setViewAction();// 设置
        key = GetUniqueAndroidKeyUtil.getDeviceId(App.getInstance().getApplicationContext());
        Clog.log("-------key:" + key);
    }

    private void initView() {
        backimg = (ImageView) findViewById(R.id.backbtn);
        okbtn = (TextView) findViewById(R.id.okbtn);
        shouye = (TextView) findViewById(R.id.shouye);
        setting = (TextView) findViewById(R.id.setting);
        myclock = (TextView) findViewById(R.id.myclock);
        curson1 = (TextView) findViewById(R.id.curson1);
        curson2 = (TextView) findViewById(R.id.curson2);
        viewPager = (CustomViewPager) findViewById(R.id.viewpage);

        // Both fragments are created on every onCreate and given this activity as both Activity
        // and Context before the adapter sees them.
        fragment1 = new Clock_Shouye_Fragment();
        fragment2 = new Clock_Total_Chart_Fragment();
        fragment1.setActivity(this);
        fragment1.setContext(this);
        fragment2.setActivity(this);
        fragment2.setContext(this);

        list.add(0, fragment1);
        list.add(1, fragment2);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);

        // Page 0 is shown first, so its cursor starts visible; onPageSelected takes over the
        // cursors after that.
        curson1.setVisibility(View.VISIBLE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 7 is matched in onActivityResult, which passes the settings
                // screen's result to the home fragment.
                ActUtil.add_activity(Clock_Main_Activity.this,
                        Setting_Clock_Activity.class, null, 1 ,
                        false, 7);
            }
        });

    }

    private void setViewAction() {
        shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        myclock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }

        });
        // This is set before the page listener is attached, so onPageSelected does not fire for
        // the first page; the initial tab state comes from initView.
        viewPager.setCurrentItem(0);
        // 设置viewpager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // The fragment is given this activity again on each selection, so it holds
                        // the current activity whenever it becomes visible.
                        fragment1.setActivity(Clock_Main_Activity.this);
                        fragment1.setContext(Clock_Main_Activity.this);
                        curson1.setVisibility(View.VISIBLE);
                        curson2.setVisibility(View.GONE);
                        shouye.setTextColor(getResources().getColor(R.color
                                .light_bule_backgroud));
                        myclock.setTextColor(getResources().getColor(R.color
                                .black));

                        break;
                    case 1:
                        fragment2.setActivity(Clock_Main_Activity.this);
                        fragment2.setContext(Clock_Main_Activity.this);
                        curson2.setVisibility(View.VISIBLE);
                        curson1.setVisibility(View.GONE);
                        myclock.setTextColor(getResources().getColor(R.color
                                .light_bule_backgroud));
                        shouye.setTextColor(getResources().getColor(R.color
                                .black));
                        // 刷新
                        fragment2.onRefresh();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 绑定手机事件
         */
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickble) {// 可以点
                    bundPhone();
                }
            }
        });

    }

    /**
     * 手机绑定
     */
    private void bundPhone() {
        // Each attempt uses new params, so nothing from a previous request carries over.
        params = new HttpParams();
        loadingShow.show();
        // PostUtil fills the new params first, using the current time in milliseconds as a string;
        // the user fields are added after it.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // This reads the user from local storage; the fields below come from that record, plus the
        // device key.
        UserEntity user = Find_User_Company_Utils.FindUser(); // 查询用户本地数据
        params.put("companyid", user.getCompanyid());
        params.put("userid", user.getUserid());
        params.put("store", user.getWorkstoreid());
        params.put("username", user.getRealname());
        params.put("phone", user.getPhone());
        params.put("markAddress", key);
        // The random n query value gives every request a different URL.
        Core.getKJHttp().post(App.siteUrl + "appAttendanceEmpower/editAttendanceEmpower.action?n=" + Math.random(), params, bundback);
    }

    private HttpCallBack bundback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log(App.siteUrl + "appAttendanceEmpower/editAttendanceEmpower.action?n=xx" +
                    params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("绑定结果：" + t);
            loadingShow.hide();
            try {
                JSONObject object = new JSONObject(t);
                // Only status 0 counts as bound. It marks the home fragment as bound, disables the
                // button and relabels it; any other status only shows the server's msg.
                if (object.optInt("status") == 0) {
                    Ctoast.show("绑定成功！", Toast.LENGTH_SHORT);
                    if (fragment1 != null) {
                        fragment1.isBund = true;
                    }
                    clickble = false;
                    okbtn.setText("已绑定");
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);

                }
            } catch (JSONException e) {
                // The loading dialog is already hidden above, so a reply that is not JSON just
                // leaves the screen as it was.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // On failure the spinner is hidden and clickble is left untouched, so the user can tap
            // again.
            loadingShow.hide();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 (settings screen) needs resultCode 10 and data, whereas code 5 forwards any
        // result with data. Both hand type, time, status and msg to the home fragment's dialog.
        if (requestCode == 7) {
            if (resultCode == 10 && data != null) {
                Bundle bundle = data.getExtras();
                fragment1.dialogOut(bundle.getString("type"), bundle.getString("time"), bundle.getString("status"), bundle.getString("msg"));
            }
        } else if (requestCode == 9) {
        } else if (requestCode == 5) {
            if (data == null){
                return;
            }
            Bundle bundle = data.getExtras();
            fragment1.dialogOut(bundle.getString("type"), bundle.getString("time"), bundle.getString("status"), bundle.getString("msg"));
        }

        // This is checked on its own, apart from the chain above; code 14 makes the summary chart
        // reload.
        if (requestCode == 14){
            fragment2.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed after super, and the fragment, pager and tab references are
        // dropped so that callbacks arriving later do not reach them through this activity.
        loadingShow.dismiss();
        fragment1 = null;
        fragment2 = null;
        viewPager = null;
        list = null;
        adapter = null;
        myclock = null;
        shouye = null;
    }

    @Override
    public void onPassDateListener(boolean isbund) {
        if (isbund) {
            clickble = false;
            okbtn.setText("已绑定");
        } else {
            clickble = true;
            okbtn.setText("绑定");
        }
    }

    @Override
    public void onChangeFragmentListener() {
        // Lets the home fragment switch the pager to the summary page, which then refreshes
        // through onPageSelected.
        viewPager.setCurrentItem(1);
    }

}
