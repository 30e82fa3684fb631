package net.quavaro.hosting.weixin;

import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;

/**
 * Hosts Weixin_Fix_Detail_Fragment for one WeChat repair request; opened from
 * Weixin_Fix_List_Fragment with the extras id and iswx, for a request not yet checked (未审核), which become the page's arguments.
 * The page sets result 7 itself when the request changed.
 */
public class Weixin_Fix_No_Check_Detail_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Weixin_Fix_Detail_Fragment detail = new Weixin_Fix_Detail_Fragment();
        detail.setContext(this);
        detail.setActivity(this);
        detail.setArguments(getIntent().getExtras());
        initContent(detail);
    }
}
