package net.quavaro.hosting.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * [投诉详情] The detail of a tenant complaint, opened from NewWeinxinComplaintAdapter (extra id, request 7).
 * The server names no detail path, so it shows the record that Weixin_Complaint_List_Fragment loaded
 * under that id.
 */
public class Weixin_Complaint_Detail_Activity extends Activity {

    /**
     * The complaints the list has loaded, by id.
     */
    static final Map<String, WeixinComplaintListInfo.ResultBean> records = new HashMap<String, WeixinComplaintListInfo.ResultBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_opinion_detail_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "投诉详情");
        WeixinComplaintListInfo.ResultBean info = records.get(getIntent().getStringExtra("id"));
        if (info == null) {
            Ctoast.show("获取数据失败，请联系管理员", Toast.LENGTH_SHORT);
            return;
        }
        String house = info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber();
        if (info.getRoomNumber() != null && !"".equals(info.getRoomNumber())) {
            house += " [" + info.getRoomNumber() + "]";
        }
        ((TextView) findViewById(R.id.house)).setText("房屋：" + house);
        ((TextView) findViewById(R.id.name)).setText("租客：" + info.getName());
        ((TextView) findViewById(R.id.time)).setText("投诉时间：" + Ctime.getTimestampToString1(info.getCreatetime()));
        ((TextView) findViewById(R.id.content)).setText("投诉内容：" + info.getOpinion());
        // The same readings of the states as the list row.
        ((TextView) findViewById(R.id.state)).setText("状态：" + ("未处理".equals(info.getIshandle()) ? "未受理" : "已受理")
                + "  " + ("2".equals(info.getIscomplete()) ? "未完成" : "已完成"));
        ((TextView) findViewById(R.id.reply)).setText("回复：" + ("".equals(info.getResult()) ? "未回复" : info.getResult()));
    }
}
