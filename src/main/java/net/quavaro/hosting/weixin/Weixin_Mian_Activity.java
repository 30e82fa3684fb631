package net.quavaro.hosting.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.quavaro.hosting.common.ActivityBase;

/**
 * [微信] Opened from the home grid (extra roleUrl, the entry's permission URL). Shows the WeChat
 * repair requests (Weixin_Fix_List_Fragment, which has its own back button).
 */
public class Weixin_Mian_Activity extends ActivityBase {

    private Weixin_Fix_List_Fragment fixList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixList = new Weixin_Fix_List_Fragment();
        fixList.setContext(this);
        fixList.setActivity(this);
        initContent(fixList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen returns 7 with result "ok" and the request's id when it changed it.
        if (resultCode == 7 && data != null && "ok".equals(data.getStringExtra("result"))
                && !TextUtils.isEmpty(data.getStringExtra("id"))) {
            fixList.getUpdate(data.getStringExtra("id"));
        }
    }
}
