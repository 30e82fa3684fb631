/*
 * Hosts Share_No_Renter_Room_Fragment in the base_activity layout for one room, passing it the
 * launch extras or the bundle saved before the activity was recreated. Results for request codes
 * 7, 9 and 11 either reload the fragment, close with "ok" passed back, or call the fragment's
 * imgView.onRestartThread. Every result is then forwarded to UMShareAPI for the QQ flow. onPause
 * calls imgView.onstopThread, and the share API is released in onDestroy.
 */
package net.quavaro.hosting.share;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;

public class Share_No_Renter_Room_Activity extends ActivityBase {
    /**
     * Obtained in onCreate and released in onDestroy; used to hand activity results to the share
     * SDK.
     */
    private UMShareAPI mShareAPI;
    private Bundle bundle;
    private Share_No_Renter_Room_Fragment fragment;
    /**
     * Built in onCreate with the MyDialog style.
     */
    public Dialog loadingDia;
    /*umeng QQ关联*/
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // All three callbacks only log the authorisation outcome.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Clog.log("授权完成！");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Clog.log("授权错误！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Clog.log("授权取消！");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        mShareAPI = UMShareAPI.get(this);
        //获得Bundle数据
        if (savedInstanceState != null) {// "内存重启"时调用
            // Restoring from the saved bundle keeps the same roomId after the system recreates the
            // activity.
            bundle = savedInstanceState.getBundle("bundle");
        } else
            bundle = this.getIntent().getExtras();
        loadingDia = new Loading(Share_No_Renter_Room_Activity.this, R.style.MyDialog);
        // Only an exactly empty roomId is rejected; it shows a toast and finishes without creating
        // the fragment.
        if (!"".equals(bundle.getString("roomId"))) {
            fragment = new Share_No_Renter_Room_Fragment();
            fragment.setActivity(this);
            fragment.setContext(this);
            fragment.setArguments(bundle);
            initContent(fragment);
        } else {
            Clog.log("roomid为空");
            Ctoast.show("数据有误", Toast.LENGTH_SHORT);
            Share_No_Renter_Room_Activity.this.finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
//内存优化、重启
        super.onSaveInstanceState(outState);
        // Saves whichever bundle was used so onCreate can restore it.
        outState.putBundle("bundle", bundle);
    }

    @Override
    public void onBackPressed() {
        // Passes "ok" or "no" to the fragment, chosen by its isBack flag, before closing.
        if (fragment.isBack) {
            fragment.putMsgBack("ok");
        } else {
            fragment.putMsgBack("no");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An "ok" result reloads the fragment; any other result restarts imgView's thread, and
        // null data leaves it untouched.
        if (requestCode == 7) {
            if (data != null) {
                if (data.getExtras().getString("result").equals(
                        "ok")) {
                    Clog.log("结束1");
                    fragment.getCont();
                } else {
                    fragment.imgView.onRestartThread();
                }
            }
        }
        // Unlike 7 and 11, an "ok" here passes "ok" back and closes the activity, and null data
        // also restarts the thread.
        if (requestCode == 9) {
            if (data != null) {
                if (data.getExtras().getString("result").equals(
                        "ok")) {
                    fragment.putMsgBack("ok");
                    Clog.log("结束2");
                    Share_No_Renter_Room_Activity.this.finish();
                } else {
                    fragment.imgView.onRestartThread();
                }
            } else {
                fragment.imgView.onRestartThread();
            }
        }
        if (requestCode == 11) {
            if (data != null) {
                if (data.getExtras().getString("result").equals(
                        "ok")) {
                    Clog.log("结束1");
                    fragment.getCont();
                } else {
                    fragment.imgView.onRestartThread();
                }
            }
        }
        // Runs for every request code, after the handling above.
        mShareAPI.HandleQQError(this, requestCode, umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onRestartThread calls made when a result comes back.
        fragment.imgView.onstopThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareAPI.release();
    }
}
