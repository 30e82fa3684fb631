/*
 * Lets a user choose how one store's clock-in is checked (QR scan, WiFi or range), record the
 * matching WiFi network or location, and save it. onCreate loads the store's current settings by
 * its "id" extra through getMsg, and getmsgBack fills the spinner, address, coordinates and WiFi
 * fields. The relocate button starts the location client and arms a one-shot handler that the
 * location callback fires once coordinates arrive. The WiFi button reads the connected network's
 * SSID and BSSID. onSpinnerClick sets flag, and saveAction uses flag to decide whether coordinates
 * or WiFi data must be present before posting.
 */
package net.quavaro.hosting.setting;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.baidulocation.MyLocationListener;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.LocatonInfo;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.NetUtils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

//修改打卡方式和单个门店的经纬度
public class Setting_Clock_Store_Activity extends ActivityBase implements MyLocationListener.OnPassLocationListener, CustomSpinner.onSpinnerListener {
    private TextView tvadress, tvname, tvRelocal, tvRewifi, tvwifi, line1, line2;
    private ImageView backbtn, okbtn, imglocal, imgwifi;
    private ProgressBar pb1, pb2;
    private LinearLayout wifiLayout, localLayout;
    private String id;
    private CustomSpinner spinner;
    private HttpParams params;
    private BDLocationListener myListener;
    /**
     * Views that failed the last saveAction check; each one is given the red input background.
     */
    private ArrayList<View> err = new ArrayList<View>();
    /**
     * Longitude and latitude as strings. They come from the server result or from a location fix,
     * and become empty strings when the user switches to a location-based method.
     */
    private String lng, lat;
    private String adress;
    //百度定位
    private LocationClient mLocationClient = null;
    /**
     * Static handler armed by setItemLocate and cleared after the first location fix sends message
     * 34445, so only the fix that follows a tap updates the address view. Being static, it is
     * shared by every instance of this activity.
     */
    private static Handler mhandler;
    /**
     * Random string made once in onCreate and passed to PostUtil for the save request.
     */
    private String ramdomstr;
    /**
     * Spinner labels and the parallel values sent as "state". Index 0 is an empty placeholder, so
     * an unselected spinner returns "", which saveAction rejects.
     */
    private ArrayList<String> wayArr = new ArrayList<String>();
    private ArrayList<String> wayArrValue = new ArrayList<String>();
    /**
     * 1 when a location-based method is selected, 2 for WiFi, 0 before any selection. saveAction
     * checks only the fields that belong to the current flag.
     */
    private int flag;
    private String bssid;
    private String ssid;
    /**
     * Lets the first onSpinnerClick keep the values already on screen; every later switch clears
     * the fields of the method picked.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_clock_adress_activity);
        // The location client is built and given this activity as listener, but it is not started
        // here; setItemLocate starts it.
        location();
        ramdomstr = RandomUtils.random32();
        // Throws if the intent carries no extras, so callers must pass "id"; it identifies the
        // store in both requests.
        id = getIntent().getExtras().getString("id");
        initView();
        getMsg();
    }

    private void initView() {
        wifiLayout = (LinearLayout) findViewById(R.id.wifiLayout);
        localLayout = (LinearLayout) findViewById(R.id.localLayout);
        // The spinner is bound to wayArr and wayArrValue by reference, which is why resetWay can
        // fill those lists afterwards and then notify it.
        spinner = new CustomSpinner(this, R.id.way, this, wayArr, wayArrValue, "way");
        resetWay();
        tvname = (TextView) findViewById(R.id.name);
        tvadress = (TextView) findViewById(R.id.adress);
        tvRelocal = (TextView) findViewById(R.id.relocal);
        tvRewifi = (TextView) findViewById(R.id.rewifi);
        tvwifi = (TextView) findViewById(R.id.wifi);
        line1 = (TextView) findViewById(R.id.line1);
        line2 = (TextView) findViewById(R.id.line2);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        okbtn = (ImageView) findViewById(R.id.okbtn);
        imglocal = (ImageView) findViewById(R.id.imglocal);
        imgwifi = (ImageView) findViewById(R.id.imgwifi);
        pb1 = (ProgressBar) findViewById(R.id.progressBar);
        pb2 = (ProgressBar) findViewById(R.id.progressBar1);
        pb1.setVisibility(View.GONE);
        pb2.setVisibility(View.GONE);
        tvRelocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItemLocate();
            }
        });
        tvRewifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWifiAction();
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAction();
            }
        });
    }

    private void resetWay() {
        wayArr.clear();
        wayArrValue.clear();
        wayArr.add("");
        wayArr.add("二维码扫描");
        wayArr.add("WIFI打卡");
        wayArr.add("范围打卡");

        wayArrValue.add("");
        wayArrValue.add("1");
        wayArrValue.add("2");
        wayArrValue.add("3");
        spinner.notifyDataSetChanged();
    }


    private void location() {
        myListener = new MyLocationListener(this);
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        this.initLocation();
    }

    public void startLocation() {
        // Stopping first means a repeated tap restarts the client instead of calling start on one
        // that is already running.
        stopLocation();
        mLocationClient.start();
    }

    public void stopLocation() {
        //停止定位服务
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    //初始化定位配置
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);    //定位服务的开关
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    //高精确度
        option.setAddrType("all");    //地址的类型
        option.setCoorType("bd09ll");    //坐标系类型百度

        // Refresh interval is 10 * 60 * 1000 = 600000 ms, ten minutes between automatic fixes
        // while the client runs.
        option.setScanSpan(10 * 60 * 1000);    //自动刷新时间、单位ms
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        option.setPriority(2);
        mLocationClient.setLocOption(option);    //设置配置参数
    }

    //百度地图定位监听器
    @Override
    public void onPassLoacationListener(LocatonInfo locatonInfo) {
        // Success is judged by App.getInstance().locatonInfo being non-null; the coordinates are
        // then taken from the argument. Its getLongitude() holds both values as "lng,lat", so
        // "116.40,39.91" splits into lng "116.40" and lat "39.91".
        if (App.getInstance().locatonInfo != null) {
            lng = locatonInfo.getLongitude();//得到经纬度
            String[] arr = lng.split(",");
            lng = arr[0];
            lat = arr[1];
            Clog.log("拿到经纬度");
            adress = locatonInfo.getLocationdescribe();
            // Only a handler armed by setItemLocate receives the message. Nulling it means later
            // periodic fixes update lng, lat and adress without touching the views.
            if (mhandler != null) {
                mhandler.sendEmptyMessage(34445);
                mhandler = null;
            }
        } else {
            Ctoast.show("定位失败,请重试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 定位
     */
    private void setItemLocate() {
        // The icon stays hidden and the progress bar visible until the handler receives 34445,
        // which happens only after a successful fix.
        imglocal.setVisibility(View.GONE);
        pb1.setVisibility(View.VISIBLE);
        startLocation();
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 34445) {
                    tvadress.setText(adress);
                    imglocal.setVisibility(View.VISIBLE);
                    pb1.setVisibility(View.GONE);
                }
            }
        };
    }

    // ======================================================wifi

    private void setWifiAction() {
        // The current network can be captured only while WiFi is connected; otherwise the user is
        // offered the system WiFi settings.
        if (NetUtils.isWifiConnected(App.getInstance().getApplicationContext())) {
            DialogUtils.normalDialog(this, null, "确认将此WiFi作为该店面打卡WiFi吗？", "确认", "取消", new OnSelectedListenner() {
                @Override
                public void positive() {
                    imgwifi.setVisibility(View.GONE);
                    pb2.setVisibility(View.VISIBLE);

                    WifiManager wifimanager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifimanager.getConnectionInfo();
                    Clog.log("netid:" + wifiInfo.getNetworkId() + "  ssid:" + wifiInfo.getSSID() + "  bssid:" + wifiInfo.getBSSID() + "  mac:" + wifiInfo.getMacAddress());
                    // getSSID() wraps the name in double quotes; stripping them turns a quoted
                    // Shop-1 into Shop-1, which is both shown and later sent as ssid.
                    String state = wifiInfo.getSSID().replaceAll("\"", "");//去掉SSID两侧的引号
                    Clog.log("state:" + state);
                    tvwifi.setText(state);
                    // The access point's BSSID is kept with the SSID; saveAction sends both when
                    // flag is 2.
                    bssid = wifiInfo.getBSSID();
                    ssid = state;
                    imgwifi.setVisibility(View.VISIBLE);
                    pb2.setVisibility(View.GONE);
                }

                @Override
                public void nagetive() {
                }
            });
        } else {
            DialogUtils.normalDialog(this, null, "当前不在wifi环境下，是否启用wifi？", "确认", "取消", new OnSelectedListenner() {
                @Override
                public void positive() {
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }

                @Override
                public void nagetive() {
                }
            });
        }
    }

    // ====================================获得地址详情

    private void getMsg() {
        // Sends only the store id. PostUtil gets an empty random string here, while saveAction
        // passes ramdomstr.
        loadingShow.show();
        params = new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        params.put("store", id);
        // The Math.random() value in n makes every request URL differ.
        Core.getKJHttp().post(App.siteUrl + "appAttendanceRule/findStoreDetail.action?n=" + Math.random(), params, getmsgBack);
    }

    private HttpCallBack getmsgBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // The logged URL calls Math.random() again, so its n differs from the one actually
            // sent.
            Clog.log("start:" + App.siteUrl + "appAttendanceRule/findStoreDetail.action?n=" + Math.random() + params.getUrlParams());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingShow.hide();
            Clog.log("详情:" + t);
            try {
                JSONObject jsonOb = new JSONObject(t);
                JSONObject snew = jsonOb.optJSONObject("result");
                // A missing result object, or a spinner already cleared by onDestroy, ends the
                // callback without touching the views.
                if (snew == null || spinner == null) {
                    return;
                }
                // state is one of wayArrValue's codes. lat, lng, ssid and bssid are kept so the
                // method already stored can be saved again without a new capture.
                spinner.showValue(snew.optString("state"));
                lat = snew.optString("lat");
                lng = snew.optString("lng");
                tvadress.setText(snew.optString("attenAddress"));
                tvwifi.setText(snew.optString("ssid"));
                ssid = snew.optString("ssid");
                bssid = snew.optString("bssid");
                tvname.setText(snew.optString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.hide();
            Ctoast.showNetWrong();
        }
    };

    //保存表单............................................................................................

    private void saveAction() {
        // A fresh params object for each save, so pairs from a failed attempt are not resent.
        params = new HttpParams();
        err.clear();

        // An empty value means the placeholder item is still selected.
        if ("".equals(spinner.getValue())) {
            err.add(spinner.getSpinner());
        }
        // Flag 1 needs non-empty lng, lat and address text; flag 2 needs ssid, bssid and a shown
        // WiFi name. With flag 0 neither group is checked or sent.
        if (flag == 1) {//范围

            if ("".equals(lng) || "".equals(lat) || tvadress.getText().toString().length() < 1) {
                err.add(tvadress);
            } else {
                params.put("lng", lng);
                params.put("lat", lat);
            }
        } else if (flag == 2) {//WIFI

            if ("".equals(bssid) || "".equals(ssid) || tvwifi.getText().toString().length() < 1) {
                err.add(tvwifi);
            } else {
                params.put("ssid", ssid);
                params.put("bssid", bssid);
            }
        }
        // Every rejected view is marked red before the single toast is shown.
        for (int i = 0; i < err.size(); i++) {
            err.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        if (err.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
        } else {
            loadingShow.show();
            // attenAddress, state and store are sent on every save; the method-specific pairs were
            // added during the checks above.
            params.put("attenAddress", tvadress.getText().toString());
            params.put("state", spinner.getValue());
            params.put("store", id);
            PostUtil.postDefultStr(params, System.currentTimeMillis() + "", ramdomstr, this);
            Core.getKJHttp().post(App.siteUrl + "appAttendanceRule/editStoreLngLat.action?n=" + Math.random(), params, saveback);
        }
    }


    private HttpCallBack saveback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appAttendanceRule/editStoreLngLat.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingShow.hide();
            Clog.log("保存打卡设置：" + t);
            try {
                JSONObject jsonob = new JSONObject(t);
                // Status 0 is success and closes the screen; any other status shows the server's
                // msg and keeps the form open.
                if (jsonob.optInt("status") == 0) {//请求成功
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    Ctoast.show(jsonob.optString("msg"), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.hide();
            Ctoast.showNetWrong();
        }
    };

    @Override
    public void onSpinnerClick(String kind, String value) {
        // Values follow wayArrValue. "1" and "3" both show the location section and set flag 1,
        // and "2" shows the WiFi section and sets flag 2. The empty placeholder matches no case
        // and leaves flag as it was.
        switch (value) {
            case "1":// 1二维   2wifi   3范围
                wifiLayout.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                localLayout.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                flag = 1;
                // Whichever case runs first only drops isFirst. Later switches blank that method's
                // display and stored values, so a save then needs a new capture.
                if (isFirst) {
                    isFirst = false;
                } else {
                    tvadress.setText("");
                    lng = "";
                    lat = "";
                }
                break;
            case "2":
                localLayout.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                wifiLayout.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                flag = 2;
                if (isFirst) {
                    isFirst = false;
                } else {
                    tvwifi.setText("");
                    bssid = "";
                    ssid = "";
                }
                break;
            case "3":
                wifiLayout.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                localLayout.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                flag = 1;
                if (isFirst) {
                    isFirst = false;
                } else {
                    tvadress.setText("");
                    lng = "";
                    lat = "";
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released, and the static handler's queue is emptied,
        // so no pending message targets this finished screen.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        myListener = null;
        params = null;
        spinner = null;
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }
}
