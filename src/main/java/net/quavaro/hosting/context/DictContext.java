/*
 * Loads the base dictionary data after login and stores it locally. loginGetcode reads the saved
 * sync counters (the NewBaseEntity row with id "1"), sends them with a signed POST, and creates
 * the BackTask1 that the success callback then runs. That background task parses the response and
 * saves the permission, store and dictionary sections as DictMianEntity rows. It also saves the
 * new counters and sets ready. When the instance was not built for login, the task then opens
 * Main_Activity and finishes the waiting activity. loginGetcode must run before the callback
 * fires, because the callback uses the task and params it sets.
 */
package net.quavaro.hosting.context;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.DictMianEntity;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.entity.NewBaseEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 基础业务处理
 */
public class DictContext {

    private HttpParams params;
    /**
     * Static, so all instances share this map; each constructor call replaces it and clear()
     * empties it.
     */
    private static HashMap<String, ArrayList<DictEntity>> dicMap;//所有的字典
    private String baseStr = "";
    private boolean isLogin;
    private NewBaseEntity newBaseEntity;
    private WeakReference<Activity> activity;
    /**
     * Set to true only by BackTask1, after updateJson parses and the counters are saved; a failed
     * request or a parse error leaves it false.
     */
    public boolean ready = false;//基础字典是否获取成功

    //字典数量
    private int dicCount = 0;
    /**
     * The dic and role count and time fields take their values from the response's updateJson
     * object before they are copied into newBaseEntity.
     */
    private String dicMaxTime = "";
    //岗位数量
    private int roleCount = 0;
    private String roleMaxTime = "";
    /**
     * Role count saved before the request, so the background task can tell whether the server
     * reported a different count.
     */
    private int oldRoleCount = 0;
    /**
     * A fresh task is made on each loginGetcode call, since an AsyncTask can be executed only
     * once.
     */
    private BackTask1 backTask1;

    /**
     * When isLogin is false, loginGetcode keeps the calling activity, and a successful load then
     * opens the main screen.
     */
    public DictContext(boolean isLogin) {
        dicMap = new HashMap<>();
        this.isLogin = isLogin;
    }


    private HttpCallBack httpBackArea = new HttpCallBack() {
        @Override
        public void onPreStart() {
            // The logged URL shows a fixed n value, not the random one that is actually sent.
            Clog.log("start:" + App.siteUrl + "commonController/getcodeAndRole.action?n=xx" + params.getUrlParams().toString());
            super.onPreStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            // The response is kept in a field because the background task reads it from there, so
            // it must be assigned before execute().
            baseStr = response;
            Clog.log("getcode_成功响应：" + Ctime.getCurrentDateplus());
            backTask1.execute();

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A failure only shows a toast and logs; no task runs, so ready stays false and the
            // stored counters are unchanged.
            Ctoast.show("基础字典载入出错，请退出刷新", Toast.LENGTH_SHORT);
            Clog.log("error:" + strMsg + "," + errorNo);
        }
    };

    /**
     * 登录加载以及通过get加载
     */
    public void loginGetcode(Activity activity) {
        // Held weakly so this object does not keep the activity alive; it is only needed when
        // startActivity later finishes it.
        if (!isLogin) {
            this.activity = new WeakReference<Activity>(activity);
        }
        // When no row with id "1" exists, zero counts and empty times are used, so a first run
        // sends roleCount 0 and dicMaxTime "".
        newBaseEntity = (NewBaseEntity) DatabaseUtil.findById(NewBaseEntity.class, "1");
        if (newBaseEntity == null) {
            newBaseEntity = new NewBaseEntity();
            newBaseEntity.setId("1");
            newBaseEntity.setDicCount(0);
            newBaseEntity.setDicMaxTime("");
            newBaseEntity.setRoleCount(0);
            newBaseEntity.setRoleMaxTime("");
            Clog.log("用户数据为空");
        } else {
            Clog.log("用户数据不为空");
        }

        params = new HttpParams();
        UserEntity user = Find_User_Company_Utils.FindUser();
        // With no stored user nothing is sent, so no task is created and ready stays false.
        if (user != null) {
            Clog.log("姓名：" + user.getRealname());
            params.put("companyid", user.getCompanyid());
            params.put("storeid", user.getStore());
            params.put("userid", user.getUserid());
            params.put("roleid", user.getPosition());
            params.put("roleMaxTime", newBaseEntity.getRoleMaxTime());
            params.put("roleCount", newBaseEntity.getRoleCount());
            params.put("dicMaxTime", newBaseEntity.getDicMaxTime());
            params.put("dicCount", newBaseEntity.getDicCount());
            oldRoleCount = newBaseEntity.getRoleCount();
            Clog.log("新接口：" + Ctime.getCurrentDateplus());

            // The sign is computed over a map built from the current millisecond time and a random
            // string; the same two values are read back from that map so the request carries
            // exactly what was signed.
            Map<String, Object> map = MapUtil.putStrToMap(System.currentTimeMillis() + "", RandomUtils.random32());
            String sign = Signature.getSign(map);

            params.put("timeStamp", map.get("timeStamp")+"");
            params.put("nonceStr", map.get("nonceStr")+"");
            params.put("user_id", user.getUserid());
            params.put("sign", sign);
            params.put("app","android");
            // Created before the POST because httpBackArea.onSuccess executes this field.
            backTask1 = new BackTask1();
            // The Math.random() query value gives each request a different URL.
            Core.getKJHttp().post(App.siteUrl + "commonController/getcodeAndRole.action?n=" + Math.random(), params, httpBackArea);

        } else {
            Ctoast.show("用户数据异常,请注销重新登录", Toast.LENGTH_SHORT);
        }
    }



    /**
     * Runs off the UI thread and parses baseStr. It stores each optional section under a fixed id
     * ("auth", "store", "dic") and then saves the updated counters. Any JSONException stops the
     * work before the counters are saved.
     */
    private class BackTask1 extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            Clog.log("测试 " + baseStr);
            Clog.log("加载数据库开始：" + Ctime.getCurrentDateplus());
            try {
                JSONObject jsonObj = new JSONObject(baseStr);

                JSONObject timeObj = jsonObj.optJSONObject("updateJson");
                // A missing updateJson is turned into an exception, so nothing below runs and
                // ready stays false.
                if (timeObj == null) {
                    throw new JSONException("updateJson missing");
                }
                roleCount = timeObj.optInt("roleCount");
                roleMaxTime = timeObj.optString("roleMaxTime");
                dicCount = timeObj.optInt("dicCount");
                dicMaxTime = timeObj.optString("dicMaxTime");

                JSONArray menuArr = jsonObj.optJSONArray("menuThree");//权限
                // Each section is optional; when one is absent from the response, no row is
                // written for it.
                if (menuArr != null) {
                    DictMianEntity auth = new DictMianEntity();
                    auth.setDictStr(menuArr.toString());
                    auth.setId("auth");
                    DatabaseUtil.add(auth);
                }
                JSONArray storeArr = jsonObj.optJSONArray("store");//门店
                if (storeArr != null) {
                    DictMianEntity mianEntity = new DictMianEntity();
                    mianEntity.setDictStr(storeArr.toString());
                    mianEntity.setId("store");
                    DatabaseUtil.add(mianEntity);
                }
                JSONObject dicArr = jsonObj.optJSONObject("dtcode");//字典
                if (dicArr != null) {
                    DictMianEntity dictMianEntity = new DictMianEntity();
                    dictMianEntity.setDictStr(dicArr.toString());
                    dictMianEntity.setId("dic");
                    DatabaseUtil.add(dictMianEntity);
                }

                newBaseEntity.setRoleMaxTime(roleMaxTime);
                newBaseEntity.setRoleCount(roleCount);
                newBaseEntity.setDicMaxTime(dicMaxTime);
                newBaseEntity.setDicCount(dicCount);
                newBaseEntity.setId("1");
                Clog.log("---rolecount:" + roleCount + "   oldRoleCount=" + oldRoleCount);
                // The logo rows are dropped only when a nonzero old count differs from the new
                // one. For example, old 5 and new 7 deletes them; old 0 on a first run, or 5 and
                // 5, keeps them.
                if (oldRoleCount != 0 && oldRoleCount != roleCount) {
                    Clog.log("删除 logo");
                    DatabaseUtil.deleteAll(LogoEntity.class);
                }
                // Saved after the sections, so the next request sends the counts and times from
                // this response.
                DatabaseUtil.add(newBaseEntity);

                Clog.log("加载数据库完成：" + Ctime.getCurrentDateplus());
                ready = true;
                mHandler.removeCallbacksAndMessages(null);
                if (!isLogin) {
                    // In login mode the caller has no screen change here; it can read ready
                    // instead.
                    startActivity();
                }


            } catch (JSONException e) {
                // Parse errors are only printed; the counters are not saved, so the next call
                // sends the old values again.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Reads the row with id "DictMianEntity" and turns each element of its JSON array into a
     * DictEntity. If the row is absent, it returns an empty list. If any element lacks one of the
     * six keys, getString throws, and the list holds only the entries parsed before that element.
     */
    private ArrayList<DictEntity> getDic() {
        DictMianEntity mianEntity = (DictMianEntity) DatabaseUtil.findById(DictMianEntity.class, "DictMianEntity");
        ArrayList<DictEntity> dic = new ArrayList<>();
        if (mianEntity != null) {
            try {
                JSONArray jsonArr = new JSONArray(mianEntity.getDictStr());

                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject tmpObj = (JSONObject) jsonArr.opt(i);

                    DictEntity dictEntity = new DictEntity();
                    dictEntity.setId(tmpObj.getString("itemsid"));
                    dictEntity.setDicRank(tmpObj.getString("dicRank"));
                    dictEntity.setDtcode(tmpObj.getString("dtcode"));
                    dictEntity.setDivalue(tmpObj.getString("divalue"));
                    dictEntity.setDiname(tmpObj.getString("diname"));
                    dictEntity.setParentId(tmpObj.getString("parentid"));
                    dic.add(dictEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dic;
    }


    public interface LoginListener {
        void loginActivityListener();
    }


    private Handler mHandler = new Handler();


    /**
     * Called from BackTask1 on its background thread. It starts Main_Activity from the application
     * context, which needs FLAG_ACTIVITY_NEW_TASK because that context is not an activity. It then
     * cancels the running task and finishes the waiting activity if that activity has not been
     * collected.
     */
    private void startActivity() {
        Clog.log("-----------跳转界面");
        UserEntity user = Find_User_Company_Utils.FindUser();
        Intent intent = new Intent();
        intent.setClass(App.getInstance().getApplicationContext(), Main_Activity.class);
        // Calling equals on the literal gives false when getFirst() is null, so the
        // password-change extra is true only for the exact value "first".
        intent.putExtra("force_change_pwd", "first".equals(user.getFirst()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().getApplicationContext().startActivity(intent);
        backTask1.cancel(true);
        Activity waiting = activity.get();
        if (waiting != null) {
            waiting.finish();
        }
    }

    /**
     * Empties the shared static map, so this affects every DictContext instance.
     */
    public void clear() {
        dicMap.clear();
    }
}
