package net.quavaro.hosting.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;

import org.json.JSONObject;

/**
 * 合租房间详情 of a let room: the room's photos, its address and the tenant with rent and lease
 * (AppCotenantController/getRoomdetails.action; arguments roomId, tenantsId and, from the house's
 * room card, houseId); 退租 opens the check-out form. It loads and shows the room as
 * Share_No_Renter_Room_Fragment does, but only when the host calls getCont(). The host must
 * implement OnShareRenterDitailListener.
 */
public class Share_Renter_Detail_Fragment extends Share_No_Renter_Room_Fragment {

    public interface OnShareRenterDitailListener {
        void onShareRenterDetailListener(String value);
    }

    private OnShareRenterDitailListener mListener;
    private String houseId = "";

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
        tenantsId = bundle.getString("tenantsId", "");
        houseId = bundle.getString("houseId", "");
    }

    @Override
    protected int layoutId() {
        return R.layout.share_renter_detail_fragment;
    }

    /**
     * The host loads the room on every resume; the page only wires 退租.
     */
    @Override
    protected void viewMade() {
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
    }

    @Override
    protected void show(JSONObject object) {
        JSONObject room = object.optJSONObject("room");
        JSONObject tenants = object.optJSONObject("tenants");
        if (room != null) {
            showRoomNumber(room);
        }
        if (tenants != null) {
            setText(R.id.name, tenants.optString("name"));
            setText(R.id.phone, tenants.optString("phone"));
            setText(R.id.rentsMoney, tenants.optString("rentsMoney") + "元/月");
            setText(R.id.leaseTime, Ctime.getTimestampToString(tenants.optString("leaseStarttime"))
                    + " 至 " + Ctime.getTimestampToString(tenants.optString("leaseEndtime")));
        }
    }

    /**
     * Passes "ok" (reload) or "no" back to the screen that opened the host, and to the host.
     */
    @Override
    public void putMsgBack(String msg) {
        super.putMsgBack(msg);
        mListener.onShareRenterDetailListener(msg);
    }
}
