package net.quavaro.hosting.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.FragmentBase;

/**
 * [微信] Opened from the home grid (extra roleUrl, the entry's permission URL). Three tabs below
 * the page: 维修, the WeChat repair requests (Weixin_Fix_List_Fragment, which has its own back
 * button); 投诉, the tenants' complaints (Weixin_Complaint_List_Fragment); 房东意见, the landlords'
 * opinions (Weixin_Landlord_List_Fragment). A page is made on its tab's first tap and then kept.
 */
public class Weixin_Mian_Activity extends ActivityBase implements View.OnClickListener {

    private Weixin_Fix_List_Fragment fixList;
    private FragmentBase[] pages = new FragmentBase[3];
    private TextView[] tabs = new TextView[3];
    private int shown = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_mian_activity);
        tabs[0] = (TextView) findViewById(R.id.tab_fix);
        tabs[1] = (TextView) findViewById(R.id.tab_complaint);
        tabs[2] = (TextView) findViewById(R.id.tab_landlord);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        fixList = new Weixin_Fix_List_Fragment();
        fixList.setContext(this);
        fixList.setActivity(this);
        pages[0] = fixList;
        initContent(fixList);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index == shown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(pages[shown]);
        if (pages[index] == null) {
            pages[index] = index == 1 ? new Weixin_Complaint_List_Fragment() : new Weixin_Landlord_List_Fragment();
            pages[index].setContext(this);
            pages[index].setActivity(this);
            transaction.add(R.id.mainCont, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commitAllowingStateLoss();
        tabs[shown].setTextColor(getResources().getColor(R.color.black));
        tabs[index].setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        shown = index;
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
