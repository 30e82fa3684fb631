/*
 * Builds one room header view for the lock list of Share_Smart_Lock_DanBei_Activity, with one
 * nested row for each tenant password. The constructor inflates the layout, fills the rows through
 * setArr, picks permission paths by leasetype and wires two buttons. The open-door button starts
 * Smart_Lock_DanBei_Auth_Activity with the room's lock data. The code button asks the owning
 * activity for a code through getCode, passing this item's position. After the permission check,
 * both buttons run the same checks on hhomeid and installstate.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Bean.Bean_DanBeiFindLockList;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class Smart_Lock_DanBei_Room_Item {
    private Share_Smart_Lock_DanBei_Activity activity;
    private View view;
    private TextView tvRoom, tvCode, tvOpenDoor;
    private LinearLayout contLayout;
    /**
     * The list position from the constructor, handed back to activity.getCode so the activity can
     * tell which room made the request.
     */
    private int mposition = -1;
    /**
     * These are used only as permission ids passed to Find_Auth_Utils, and the constructor sets
     * them from leasetype.
     */
    private String leasetype, url0 = "", url1 = "", url2 = "";

    public Smart_Lock_DanBei_Room_Item(final int position, final Share_Smart_Lock_DanBei_Activity activity, List<Bean_DanBeiFindLockList.RoomBean.PwdlistBeanX> array, final String housingid, final String roomid, final String hhomeid, String phone, final String installstate, final String tid, final String leasetype, final String lockno, final String lockType, final String fkId) {
        this.activity = activity;
        this.leasetype = leasetype;
        mposition = position;
        // The view is inflated from the application context with no parent, so it is not attached;
        // the caller must add getView() to its own layout.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.smart_lock_room_head, null);
        tvRoom = (TextView) view.findViewById(R.id.room);
        tvCode = (TextView) view.findViewById(R.id.code);
        tvOpenDoor = (TextView) view.findViewById(R.id.openRoom);
        contLayout = (LinearLayout) view.findViewById(R.id.contLayout);

        // setArr reads this.leasetype, so that field has to be assigned before this call.
        setArr(array, fkId);

        // Only "focus" picks the focus paths; any other leasetype, such as "entire" or null, uses
        // the cotenant paths.
        url0 = "focus".equals(leasetype) ? "/focuspasswordDingDingController/getDynamicPwdBefore.action" : "/cotenantpasswordDingDingController/getInsideDynamicPwdBefor.action";
        url1 = "focus".equals(leasetype) ? "/focuspasswordDingDingController/getDynamicPwd.action" : "/cotenantpasswordDingDingController/getInsideDynamicPwd.action";
        url2 = "focus".equals(leasetype) ? "/focuspasswordDingDingController/sendPwd.action" : "/cotenantpasswordDingDingController/sendPwd.action";

        tvOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as a room that is not rented.
                if (TextUtils.isEmpty(tid)) {
                    Ctoast.show("房间未出租", Toast.LENGTH_SHORT);
                    return;
                }
                if (Find_Auth_Utils.findAuthById(url2)) {
                    // The checks run in order: permission on url2, then hhomeid exactly "" (a null
                    // hhomeid passes), then installstate, which must be "3".
                    if ("".equals(hhomeid)) {
                        Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!"3".equals(installstate)) {
                        Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("fkid", fkId);
                    bundle.putString("lockno", lockno);
                    // lockno is stored under both the "lockno" and the "lockid" keys.
                    bundle.putString("lockid", lockno);
                    bundle.putString("roomid", roomid);
                    bundle.putString("housingid", housingid);
                    bundle.putString("leasetype", leasetype);
                    bundle.putString("type", "inner");
                    ActUtil.add_activity(activity, Smart_Lock_DanBei_Auth_Activity.class, bundle, 1, true, 13);
                } else {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                }
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clog.log("租客id:" + tid);
                // A tid of exactly "" checks url0, and any other tid, null included, checks url1.
                // Apart from that, both branches run the same checks and call getCode with the
                // current user's phone.
                if ("".equals(tid)) {
                    if (Find_Auth_Utils.findAuthById(url0)) {
                        if ("".equals(hhomeid)) {
                            Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (!"3".equals(installstate)) {
                            Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                            return;
                        }
                        activity.getCode(lockno, Find_User_Company_Utils.FindUser().getPhone(), lockType, true, mposition);
                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }
                } else {
                    if (Find_Auth_Utils.findAuthById(url1)) {
                        if ("".equals(hhomeid)) {
                            Ctoast.show("没有初始化数据", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (!"3".equals(installstate)) {
                            Ctoast.show("没有安装智能锁", Toast.LENGTH_SHORT);
                            return;
                        }
                        activity.getCode(lockno, Find_User_Company_Utils.FindUser().getPhone(), lockType, true, mposition);
                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

    }

    private void setArr(List<Bean_DanBeiFindLockList.RoomBean.PwdlistBeanX> array, String fkid) {
        // The layout is cleared first so that a refill does not add duplicate rows; a null array
        // leaves it empty.
        contLayout.removeAllViews();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                Bean_DanBeiFindLockList.RoomBean.PwdlistBeanX object = array.get(i);
                Smart_Lock_DanBei_Out_Item item = new Smart_Lock_DanBei_Out_Item(fkid, object.getStatus(), object.getId(), object.getLockno(), leasetype, false, activity);
                item.getTvRoomNum().setText("租客密码  ");
                // The validity text is the formatted begin and end times joined by "至".
                item.getTvValiDate().setText(Ctime.getDetailTimeToString("" + Ctime.toAllMill(object.getBegin())) + "至" + Ctime.getDetailTimeToString("" + Ctime.toAllMill(object.getEnd())));
                /*状态 1启用 2冻结*/
                switch (object.getStatus()) {
                    // A status other than "1" or "2" leaves the layout's own status text; a null
                    // status would throw in the switch.
                    case "1":
                        item.getTvStatus().setText("已启用");
                        break;
                    case "2":
                        item.getTvStatus().setText("已冻结");
                        break;
                    default:
                        break;
                }
                contLayout.addView(item.getView());
            }
        }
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

    public TextView getTvOpenDoor() {
        return tvOpenDoor;
    }

    public LinearLayout getContLayout() {
        return contLayout;
    }
}
