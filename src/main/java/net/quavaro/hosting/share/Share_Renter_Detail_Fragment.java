package net.quavaro.hosting.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 合租房间详情 of a let room: the room's photos, its address and the tenant with rent and lease
 * (AppCotenantController/getRoomdetails.action; arguments roomId, tenantsId and, from the house's
 * room card, houseId); 退租 opens the check-out form. The host must implement
 * OnShareRenterDitailListener.
 */
public class Share_Renter_Detail_Fragment extends FragmentBase {

    public interface OnShareRenterDitailListener {
        void onShareRenterDetailListener(String value);
    }

    /**
     * Set when something on the page changed, so the caller reloads after this screen closes.
     */
    public boolean isBack = false;
    public Img_Viewpager_View imgView;
    private OnShareRenterDitailListener mListener;
    private String roomId = "", tenantsId = "", houseId = "";
    private HttpParams params;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mListener = (OnShareRenterDitailListener) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        roomId = bundle.getString("roomId", "");
        tenantsId = bundle.getString("tenantsId", "");
        houseId = bundle.getString("houseId", "");
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity, R.layout.whole_detail_expand_imges_view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.share_renter_detail_fragment, container, false);
        View imgContent = imgView.getView();
        if (imgContent.getParent() != null) {
            ((ViewGroup) imgContent.getParent()).removeView(imgContent);
        }
        ((LinearLayout) view.findViewById(R.id.imgView)).addView(imgContent);
        view.findViewById(R.id.checkout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the host closes with "ok" once the check-out is saved (request 1101)
                Intent intent = new Intent(mActivity, Activity_CheckOut_NewForShare.class);
                intent.putExtra("tenantsId", tenantsId);
                intent.putExtra("roomId", roomId);
                intent.putExtra("housingId", houseId);
                mActivity.startActivityForResult(intent, 1101);
            }
        });
        return view;
    }

    /**
     * Loads the room and its tenant; called by the host on every resume.
     */
    @Override
    public void getCont() {
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("roomId", roomId);
        params.put("tenantsId", tenantsId);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getRoomdetails.action?n=" + Math.random(), params, httpBack);
    }

    private HttpCallBack httpBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppCotenantController/getRoomdetails.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            if (view == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(t);
                if (!"0".equals(object.optString("status"))) {
                    Ctoast.show(object.optString("msg"), 0);
                    return;
                }
                JSONObject room = object.optJSONObject("room");
                JSONObject tenants = object.optJSONObject("tenants");
                if (room != null) {
                    setText(R.id.roomNumber, room.optString("storeName") + "  " + room.optString("propertyAdrr")
                            + room.optString("houseNumber") + "-" + room.optString("roomNumber"));
                }
                if (tenants != null) {
                    setText(R.id.name, tenants.optString("name"));
                    setText(R.id.phone, tenants.optString("phone"));
                    setText(R.id.rentsMoney, tenants.optString("rentsMoney") + "元/月");
                    setText(R.id.leaseTime, Ctime.getTimestampToString(tenants.optString("leaseStarttime"))
                            + " 至 " + Ctime.getTimestampToString(tenants.optString("leaseEndtime")));
                }
                imgView.picUrlArr.clear();
                JSONArray imgs = object.optJSONArray("imgurl");
                for (int i = 0; imgs != null && i < imgs.length(); i++) {
                    imgView.picUrlArr.add(imgs.optString(i));
                }
                imgView.init();
            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("数据错误", 0);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };

    private void setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /**
     * Passes "ok" (reload) or "no" back to the screen that opened the host.
     */
    public void putMsgBack(String msg) {
        Intent intent = new Intent();
        intent.putExtra("result", msg);
        mActivity.setResult(7, intent);
        mListener.onShareRenterDetailListener(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imgView.onDestoryView();
    }
}
