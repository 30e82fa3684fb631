/*
 * Logs a user in by posting a user name and password (or a WeChat openId and refresh token) to the
 * site's login action, then turns the JSON answer into a stored user and company and one of three
 * AuthBack calls. loginvalidate saves the callback in a field that the shared loginBack handler
 * reads when the answer arrives, so a later call replaces the callback of a call still waiting for
 * its answer.
 */
package net.quavaro.hosting.common.authentication;

import android.app.Activity;

import com.google.gson.Gson;

import net.quavaro.hosting.App;
import net.quavaro.hosting.entity.CompanyEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 登录验证：账号密码登录，或微信登录（openId 不为空时按绑定的微信查找账号）
 */
public class Auth {

    private HttpParams params;
    private AuthBack authBack;

    /**
     * On status "0" the answer's user is stored as UserEntity "1" and its company as CompanyEntity
     * "2" before authBack.onSuccess(). Another status gives onFailure with the server's msg; a
     * network failure or an unreadable answer gives onError.
     */
    public void loginvalidate(Activity activity, String user, String pwd, String openId, String refreshToken, AuthBack authBack) {
        // Must be set before the post, because loginBack uses this field for every result.
        this.authBack = authBack;
        params = new HttpParams();
        params.put("username", user);
        params.put("password", pwd);
        params.put("openId", openId);
        params.put("refreshToken", refreshToken);
        // Called with the same params object just before the post, so anything it puts into params
        // is sent too.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", activity);
        // The random n value makes each request URL different.
        Core.getKJHttp().post(App.siteUrl + "appLogin/login.action?n=" + Math.random(), params, loginBack);
    }

    private HttpCallBack loginBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // 参数中含有密码，不写入日志
            Clog.log("start:" + App.siteUrl + "appLogin/login.action");
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            try {
                JSONObject jsonObj = new JSONObject(t);
                if ("0".equals(jsonObj.optString("status"))) {
                    Gson gson = new Gson();
                    // A missing user or company object makes getJSONObject throw, which ends in
                    // onError rather than onFailure.
                    UserEntity user = gson.fromJson(jsonObj.getJSONObject("user").toString(), UserEntity.class);
                    user.setId("1");
                    CompanyEntity company = gson.fromJson(jsonObj.getJSONObject("company").toString(), CompanyEntity.class);
                    company.setId("2");
                    DatabaseUtil.add(user);
                    DatabaseUtil.add(company);
                    authBack.onSuccess();
                } else {
                    authBack.onFailure(jsonObj.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                authBack.onError(Config.E_DATA_ERROR);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // strMsg and errorNo go only to the log; the callback always gets a fixed network
            // message.
            Clog.log("error:" + strMsg + "," + errorNo);
            authBack.onError("网络异常，请重试");
        }
    };
}
