/*
 * Builds one room block of a lock screen from a layout: one password row per entry of pwdlist,
 * with its validity range and a state label, plus a code button. The button's endpoint is picked
 * from leasetype and from whether the room has a tenant. That endpoint is checked against the
 * user's permissions, and when the checks pass the click calls getCode on the owning screen with
 * this block's position.
 */
package net.quavaro.hosting.share;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One room of a DingDing lock screen: the room's tenant passwords and its code button, which asks
 * the screen for the room lock's dynamic password (the permission depends on whether the room is
 * let).
 */
public class Smart_Lock_Room_Item {
    private View view;
    private TextView tvRoom, tvCode;

    public Smart_Lock_Room_Item(final int position, final Share_Smart_Lock_Activity activity, JSONArray pwdlist,
                                String houseid, final String homeid, final String uuid, String id, String otherid,
                                String leasetype, final String tenantsid) {
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.smart_lock_room_head, null);
        tvRoom = (TextView) view.findViewById(R.id.room);
        tvCode = (TextView) view.findViewById(R.id.code);
        // The open-room control in this layout is always hidden for a room block.
        view.findViewById(R.id.openRoom).setVisibility(View.GONE);
        LinearLayout contLayout = (LinearLayout) view.findViewById(R.id.contLayout);
        // A null pwdlist gives no rows, because the null check sits in the loop condition.
        for (int i = 0; pwdlist != null && i < pwdlist.length(); i++) {
            JSONObject pwd = pwdlist.optJSONObject(i);
            Smart_Lock_Out_Item item = new Smart_Lock_Out_Item(pwd.optString("state"), pwd.optString("dbid"), leasetype, false, activity);
            item.getTvRoomNum().setText("租客密码  ");
            item.getTvValiDate().setText(Ctime.getTimestampToString(pwd.optString("begin")) + "至" + Ctime.getTimestampToString(pwd.optString("end")));
            item.getTvStatus().setText(stateText(pwd.optString("state")));
            contLayout.addView(item.getView());
        }
        // Four endpoints are possible: an empty tenantsid picks the Before variants, then
        // leasetype "focus" picks the focus controller and any other value the cotenant one; e.g.
        // an empty tenantsid with leasetype "share" gives getInsideDynamicPwdBefor.
        final String url = "".equals(tenantsid)
                ? ("focus".equals(leasetype) ? "/focuspasswordDingDingController/getDynamicPwdBefore.action" : "/cotenantpasswordDingDingController/getInsideDynamicPwdBefor.action")
                : ("focus".equals(leasetype) ? "/focuspasswordDingDingController/getDynamicPwd.action" : "/cotenantpasswordDingDingController/getInsideDynamicPwd.action");
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: permission for the chosen URL first, then homeid, then
                // uuid; the code is requested only when all three pass.
                if (!Find_Auth_Utils.findAuthById(url)) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                } else if ("".equals(homeid)) {
                    Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                } else if ("".equals(uuid)) {
                    Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                } else {
                    activity.getCode(homeid, uuid, true, position);
                }
            }
        });
    }

    private static String stateText(String state) {
        String[] texts = {"已失效", "已生效", "将生效", "已过期", "已冻结", "冻结中", "冻结失败", "解冻中", "解冻失败"};
        // Maps a one-character state "1" to "9" onto texts[0] to texts[8]; e.g. "3" gives index 2,
        // which is 将生效. "12" is found at index 0, so the length check stops multi-character states
        // from matching, and they get an empty label.
        int i = "123456789".indexOf(state);
        return state.length() == 1 && i >= 0 ? texts[i] : "";
    }

    public TextView getRoom() {
        return tvRoom;
    }

    public TextView getCode() {
        return tvCode;
    }

    public View getView() {
        return view;
    }
}
