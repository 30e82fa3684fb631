package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Share_No_Renter_Room_Activity;
import net.quavaro.hosting.share.Share_Renter_Detail_Activity;

/**
 * Card of one room of a shared house: room number and tenant, rent and lease, and a bottom line
 * (room size, toilet, state, vacancy days or the tenant's age and sex, layout). A tap opens the
 * room: the tenant's detail when the room has a tenant, else the vacant-room screen; both are
 * started for result with request code 7 from the given activity.
 */
public class CustomSkipGroup {

    private static final int REQUEST_ROOM = 7;

    private Activity activity;
    private String houseId;
    private String tenantsId;
    private String roomId;
    private View view;
    private TextView titleTxt, roomTxt, nameTxt, moneyTxt, dateTxt, limitTxt;
    private TextView spaceTxt, toiletTxt, stateTxt, daysTxt, typeTxt;
    private View bottom;

    public CustomSkipGroup(Activity context, Activity activity, String title, String houseId, String tenantsId,
                           String roomId) {
        this.activity = activity;
        this.houseId = houseId;
        this.tenantsId = tenantsId == null ? "" : tenantsId;
        this.roomId = roomId;
        view = LayoutInflater.from(context).inflate(R.layout.custom_skip_group, null);
        titleTxt = (TextView) view.findViewById(R.id.skip_title);
        roomTxt = (TextView) view.findViewById(R.id.skip_room);
        nameTxt = (TextView) view.findViewById(R.id.skip_name);
        moneyTxt = (TextView) view.findViewById(R.id.skip_money);
        dateTxt = (TextView) view.findViewById(R.id.skip_date);
        limitTxt = (TextView) view.findViewById(R.id.skip_limit);
        bottom = view.findViewById(R.id.skip_bottom);
        spaceTxt = (TextView) view.findViewById(R.id.skip_space);
        toiletTxt = (TextView) view.findViewById(R.id.skip_toilet);
        stateTxt = (TextView) view.findViewById(R.id.skip_state);
        daysTxt = (TextView) view.findViewById(R.id.skip_days);
        typeTxt = (TextView) view.findViewById(R.id.skip_type);
        titleTxt.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoom();
            }
        });
    }

    private boolean isRented() {
        return !TextUtils.isEmpty(tenantsId);
    }

    private void openRoom() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("houseId", houseId);
        Intent intent;
        if (isRented()) {
            bundle.putString("tenantsId", tenantsId);
            bundle.putString("isChange", "no");
            bundle.putString("activityfrom", "detail");
            intent = new Intent(activity, Share_Renter_Detail_Activity.class);
        } else {
            intent = new Intent(activity, Share_No_Renter_Room_Activity.class);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_ROOM);
    }

    public View getView() {
        return view;
    }

    /**
     * Shows or hides the whole card.
     */
    public void setVisable(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomVisable(boolean visible) {
        bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Room number and tenant name; an empty name shows the room as vacant.
     */
    public void setTitle(String roomNo, String name) {
        roomTxt.setText("房间 " + roomNo);
        nameTxt.setText(TextUtils.isEmpty(name) ? "空置" : name);
    }

    /**
     * Rent of the room; a rented room also shows its lease dates and term.
     */
    public void setGoldTxt(String money, boolean rented, String start, String end, String limit) {
        if (rented) {
            moneyTxt.setText("租金：" + money + "元/月");
            dateTxt.setText(start + " 至 " + end);
            limitTxt.setText(limit);
            dateTxt.setVisibility(View.VISIBLE);
            limitTxt.setVisibility(View.VISIBLE);
        } else {
            moneyTxt.setText("定价：" + money + "元/月");
            dateTxt.setVisibility(View.GONE);
            limitTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom line. state is 未租/已定 (vacant room) or the tenant's age; second is the vacancy
     * days (vacant room) or the tenant's sex.
     */
    public void setBottomData(String space, String toilet, String state, String second, String housertype) {
        spaceTxt.setText(space + "㎡");
        toiletTxt.setText(toilet);
        stateTxt.setText(state);
        daysTxt.setText(isRented() ? second : "空置" + second + "天");
        typeTxt.setText(housertype);
    }
}
