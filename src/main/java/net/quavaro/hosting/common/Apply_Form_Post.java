package net.quavaro.hosting.common;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.File;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

/**
 * Posting an application form (合同签署, 违约收房, 报销, 请假 and the other fixed forms): the
 * applicant (the signed-in user) and the time go with the form's own fields; the answer's msg is
 * shown, and status 0 closes the form with result 7.
 */
public class Apply_Form_Post {

    /** Puts the chosen photos (not the picker's "add" cell) as name1, name2, ...; returns how many. */
    public static int putPhotos(HttpParams params, String name, List<String> paths) {
        int n = 0;
        for (String path : paths) {
            if (!"add".equals(path)) {
                n++;
                params.put(name + n, new File(path));
            }
        }
        return n;
    }

    public static void post(final ActivityBase activity, String path, HttpParams params) {
        UserEntity user = Find_User_Company_Utils.FindUser();
        params.put("userid", user.getUserid());
        params.put("companyid", user.getCompanyid());
        params.put("loginname", user.getRealname());
        params.put("store", user.getStore());
        params.put("regtime", System.currentTimeMillis() + "");
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(), activity);
        activity.loadingShow.show();
        Core.getKJHttp().post(App.siteUrl + path + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                activity.loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    if ("0".equals(object.optString("status"))) {
                        activity.setResult(7);
                        activity.finish();
                    }
                } catch (JSONException e) {
                    Ctoast.showNetWrong();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                activity.loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }
}
