/*
 * Checks, before an edit screen opens, that the user may change a house or tenant record: first a
 * local permission check on the role URL, then a server query whose status decides whether the
 * screen is started. The whole flow is one static method; nothing is kept between calls, and the
 * server's answer arrives later on the callback.
 */
package net.quavaro.hosting.http.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;

/**
 * 公共请求
 */
public class CommonClient {

    /**
     * Opens the edit screen cls (as ActUtil.add_activity with the bundle, anim, forResult and
     * requestCode) only when the user holds info's permission and the server allows the record
     * to be changed (Config.CHANGEINFO_GETPERMISSON answers status 0); isFinish then also closes
     * the calling screen. Otherwise the reason is shown.
     */
    public static void getChangeInfoPermission(Bean_GetChangePermission info, final Activity activity,
                                               final Class<?> cls, final Bundle bundle, final int anim,
                                               final boolean forResult, final int requestCode,
                                               final boolean isFinish) {
        // The local check runs first, so a user without the permission gets the toast and no
        // request is sent.
        if (!Find_Auth_Utils.findAuthById(info.getRoleUrl())) {
            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
            return;
        }
        // roleUrl is used only for the local check; the request carries the other six fields, each
        // name below matching the value at the same index.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.CHANGEINFO_GETPERMISSON, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean result) {
                // A null answer is treated like a transport error; Gson yields null for an empty
                // body.
                if (result == null) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                } else if (result.getStatus() == 0) {
                    ActUtil.add_activity(activity, cls, bundle, anim, forResult, requestCode);
                    // Finishing comes after starting the next screen, so the caller is closed only
                    // when the move actually happened.
                    if (isFinish) {
                        activity.finish();
                    }
                } else {
                    // A refusal without a message falls back to a fixed text saying the record
                    // cannot be changed now.
                    Ctoast.show(TextUtils.isEmpty(result.getMsg()) ? "当前不能修改" : result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{info.getUserid(), info.getFkid(), info.getSaleType(), info.getType(),
                info.getIscheckbefore(), info.getCheckstatusbefore()},
                "userid", "fkid", "saleType", "type", "ischeckbefore", "checkstatusbefore");
    }
}
