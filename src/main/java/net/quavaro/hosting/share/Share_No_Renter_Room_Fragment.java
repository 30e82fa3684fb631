/*
 * Room page filled from AppCotenantController/getRoomdetails.action. onCreate reads roomId and
 * makes the photo pager. onCreateView inflates layoutId, puts the pager into the imgView box and
 * calls viewMade, which here loads the room at once. A status "0" answer goes to show for the text
 * and then fills the pager's photo list. layoutId, viewMade, show and showRoomNumber are protected
 * hooks, so a subclass can change the layout, the loading moment or the fields shown.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.utils.Clog;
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
 * 合租空房 of a room nobody rents: its photos, number, price, size, toilet, whether it is reserved
 * and how long it has stood empty (AppCotenantController/getRoomdetails.action; argument roomId).
 * Share_Renter_Detail_Fragment shows a let room the same way, with its tenant instead.
 */
public class Share_No_Renter_Room_Fragment extends FragmentBase {

    /**
     * Set when something on the page changed, so the caller reloads after this screen closes.
     */
    public boolean isBack = false;
    /**
     * Made once in onCreate. Its view is moved into each newly inflated layout.
     */
    public Img_Viewpager_View imgView;
    /**
     * tenantsId stays "" on this page but is still sent with every request. It is protected, so a
     * subclass can set it.
     */
    protected String roomId = "", tenantsId = "";
    /**
     * Kept so onPreStart can log the parameters of the request in flight.
     */
    private HttpParams params;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment started without arguments reads an empty bundle, so roomId is "".
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        roomId = bundle.getString("roomId", "");
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity, R.layout.whole_detail_expand_imges_view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(layoutId(), container, false);
        View imgContent = imgView.getView();
        // The pager's view can still be attached to the layout of an earlier onCreateView. Adding
        // it without removing it first would throw.
        if (imgContent.getParent() != null) {
            ((ViewGroup) imgContent.getParent()).removeView(imgContent);
        }
        ((LinearLayout) view.findViewById(R.id.imgView)).addView(imgContent);
        // Runs after the photo box is attached, so a load started here can fill the page.
        viewMade();
        return view;
    }

    /**
     * The page's layout; it holds the photo box imgView.
     */
    protected int layoutId() {
        return R.layout.share_no_renter_room_fragment;
    }

    /**
     * Runs once the page is made: this page loads the room at once.
     */
    protected void viewMade() {
        getCont();
    }

    @Override
    public void getCont() {
        // Fresh parameters are built on each call, so a changed roomId or tenantsId is picked up
        // on reload.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("roomId", roomId);
        params.put("tenantsId", tenantsId);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // Every load shares the one httpBack callback.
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
            // With no view made yet there is nothing to fill, so the answer is dropped.
            if (view == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(t);
                // On a failing status the server's msg is shown, and the page keeps whatever it
                // showed before.
                if (!"0".equals(object.optString("status"))) {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    return;
                }
                // show runs first. If it throws because room is missing, the photos are not
                // changed.
                show(object);
                // The photo list is replaced, not extended. With no imgurl array the pager is
                // started with an empty list.
                imgView.picUrlArr.clear();
                JSONArray imgs = object.optJSONArray("imgurl");
                for (int i = 0; imgs != null && i < imgs.length(); i++) {
                    imgView.picUrlArr.add(imgs.optString(i));
                }
                imgView.init();
            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };

    /**
     * Shows the answer's room (a missing room is a data error).
     */
    protected void show(JSONObject object) throws JSONException {
        // getJSONObject throws on a missing room. httpBack catches that and shows 数据错误.
        JSONObject room = object.getJSONObject("room");
        showRoomNumber(room);
        setText(R.id.price, room.optString("price") + "元/月");
        setText(R.id.space, room.optString("insideSpace") + "㎡");
        setText(R.id.toilet, room.optString("toilet"));
        // An empty or missing earnestId shows 未租. Any other value shows 已定.
        setText(R.id.state, "".equals(room.optString("earnestId")) ? "未租" : "已定");
        setText(R.id.days, room.optString("days") + "天");
    }

    protected void showRoomNumber(JSONObject room) {
        // storeName "A", propertyAdrr "B Road ", houseNumber "3" and roomNumber "02" give "A  B
        // Road 3-02". No space is put between the address and the house number.
        setText(R.id.roomNumber, room.optString("storeName") + "  " + room.optString("propertyAdrr")
                + room.optString("houseNumber") + "-" + room.optString("roomNumber"));
    }

    /**
     * Needs the inflated view, so it may only be called once onCreateView has run.
     */
    protected void setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /**
     * Passes "ok" (reload) or "no" back to the screen that opened the host.
     */
    public void putMsgBack(String msg) {
        // Only sets the result code 7 and the result extra. Closing the screen is left to the
        // caller.
        Intent intent = new Intent();
        intent.putExtra("result", msg);
        mActivity.setResult(7, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the photo pager release its view when the fragment goes.
        imgView.onDestoryView();
    }
}
