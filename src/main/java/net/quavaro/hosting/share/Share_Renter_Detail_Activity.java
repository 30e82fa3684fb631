/*
 * Hosts Share_Renter_Detail_Fragment for one room in base_activity, with its arguments taken from
 * the launch extras or the bundle saved before the activity was recreated. It reloads the fragment
 * on every onResume and reacts to results for request codes 7, 9, 1107 and 1101, then forwards
 * every result to UMShareAPI. The fragment and CustomSpinner listener callbacks have empty bodies.
 * An empty roomId leaves the fragment null, so the back, pause and resume handlers check it before
 * use.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.getalbum.ActivityTakePhoto;
import net.quavaro.hosting.utils.Clog;

public class Share_Renter_Detail_Activity extends ActivityTakePhoto implements
        Share_Renter_Detail_Fragment.OnShareRenterDitailListener, CustomSpinner.onSpinnerListener {
    private Bundle bundle;
    private Share_Renter_Detail_Fragment fragment;
    /**
     * Obtained in onCreate and released in onDestroy.
     */
    private UMShareAPI mShareAPI;
    /*umeng QQ关联*/

    private UMAuthListener umAuthListener = new UMAuthListener() {
        // All three callbacks only log the QQ authorisation outcome.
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
            bundle = savedInstanceState.getBundle("bundle");
        } else
            bundle = this.getIntent().getExtras();


        // An empty roomId only logs: the activity stays open with no fragment.
        if (!"".equals(bundle.getString("roomId"))) {
            fragment = new Share_Renter_Detail_Fragment();
            fragment.setContext(this);
            fragment.setArguments(bundle);
            initContent(fragment);
        } else {
            Clog.log("roomid为空");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
//		//内存优化、重启
        super.onSaveInstanceState(outState);
        // Lets a recreated activity read the same roomId.
        outState.putBundle("bundle", bundle);
    }

    @Override
    public void onBackPressed() {
        // isBack decides whether "ok" or "no" is sent back before finishing.
        if (fragment != null && fragment.isBack) {
            fragment.putMsgBack("ok");
        } else if (fragment != null) {
            fragment.putMsgBack("no");
        }
        finish();
    }

    /**
     * Required by the fragment's listener interface; the value is ignored.
     */
    @Override
    public void onShareRenterDetailListener(String value) {
    }

    /**
     * Required by CustomSpinner.onSpinnerListener; spinner clicks are ignored here.
     */
    @Override
    public void onSpinnerClick(String value, String value2) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // "ok" reloads the fragment; any other result restarts imgView's thread, and null data
        // does nothing.
        if (requestCode == 7) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("ok")) {
                    fragment.getCont();
                } else {
                    fragment.imgView.onRestartThread();
                }
            }
        }
        // Like code 7, except that null data also restarts the thread.
        if (requestCode == 9) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("ok")) {
                    fragment.getCont();
                } else {
                    fragment.imgView.onRestartThread();
                }
            } else {
                fragment.imgView.onRestartThread();
            }
        }
        // An "ok" is relayed to the caller with result code 1107 and a result extra of "ok", then
        // the activity closes.
        if (requestCode == 1107) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");
                    this.setResult(1107, intent);
                    this.finish();
                } else {
                    fragment.imgView.onRestartThread();
                }
            } else {
                fragment.imgView.onRestartThread();
            }
        }
        // An "ok" reloads the data, marks the fragment as needing a refresh and passes "ok" back
        // before closing.
        if (requestCode == 1101) {
            if (data != null) {
                if (data.getExtras().getString("result").equals("ok")) {
                    fragment.getCont();
                    fragment.isBack = true;
                    fragment.putMsgBack("ok");
                    finish();
                } else {
                    fragment.imgView.onRestartThread();
                }
            } else {
                fragment.imgView.onRestartThread();
            }
        }
        // Every request code also reaches the share SDK, so QQ login results are handled whichever
        // branch ran above.
        mShareAPI.HandleQQError(this,requestCode,umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Clog.log("-----room--------onpuse");
        if (fragment != null) {
            // Stops the thread that onRestartThread resumes when a result comes back.
            fragment.imgView.onstopThread();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShareAPI.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragment != null) {
            // onActivityResult runs before onResume, so after an "ok" for code 7 or 9 the fragment
            // reloads twice.
            fragment.getCont();
        }
    }
}
