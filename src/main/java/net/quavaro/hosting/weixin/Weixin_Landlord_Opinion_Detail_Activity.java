package net.quavaro.hosting.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * [房东意见详情] The detail of a landlord opinion, opened from NewWeinxinLandlordAdapter (extras id, position; request 7).
 * The server names no detail path, so it shows the record that Weixin_Landlord_List_Fragment loaded
 * under that id (position is always 0 there and is not read).
 */
public class Weixin_Landlord_Opinion_Detail_Activity extends Activity {

    /**
     * The opinions the list has loaded, by id.
     */
    static final Map<String, WeixinLandlordInfo.ResultBean> records = new HashMap<String, WeixinLandlordInfo.ResultBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_opinion_detail_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "房东意见详情");
        WeixinLandlordInfo.ResultBean info = records.get(getIntent().getStringExtra("id"));
        if (info == null) {
            Ctoast.show("获取数据失败，请联系管理员", Toast.LENGTH_SHORT);
            return;
        }
        ((TextView) findViewById(R.id.house)).setText("房屋：" + info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber());
        ((TextView) findViewById(R.id.name)).setText("房东：" + info.getName());
        ((TextView) findViewById(R.id.time)).setText("时间：" + Ctime.getTimestampToString1(info.getCreaetime()));
        ((TextView) findViewById(R.id.content)).setText("意见：" + info.getContent());
        findViewById(R.id.state).setVisibility(View.GONE);
        // The same reading as the list row: only an empty result is unreplied.
        ((TextView) findViewById(R.id.reply)).setText("".equals(info.getResult()) ? "回复：未回复"
                : "回复：" + info.getResult() + "（" + info.getResultMan() + "）");
    }
}
