package net.quavaro.hosting.weixin;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * [投诉详情] The detail of a tenant complaint, opened from NewWeinxinComplaintAdapter (extra id, request 7).
 */
public class Weixin_Complaint_Detail_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "投诉详情");
    }
}
