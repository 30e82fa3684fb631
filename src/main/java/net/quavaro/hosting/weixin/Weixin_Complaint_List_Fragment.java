package net.quavaro.hosting.weixin;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;

/**
 * [投诉] The tenants' complaints made on WeChat, a page of Weixin_Mian_Activity: pull down reloads
 * page 1, pull up adds the next page. A row opens Weixin_Complaint_Detail_Activity
 * (NewWeinxinComplaintAdapter), which shows the record loaded here.
 */
public class Weixin_Complaint_List_Fragment extends Weixin_List_FragmentBase<WeixinComplaintListInfo, WeixinComplaintListInfo.ResultBean> {

    public Weixin_Complaint_List_Fragment() {
        super("租客投诉", Config.FINDCOMPLAINTLIST, new TypeToken<WeixinComplaintListInfo>() {
        });
    }

    @Override
    RecyclerView.Adapter makeAdapter() {
        return new NewWeinxinComplaintAdapter(mActivity, list);
    }

    @Override
    void keep(WeixinComplaintListInfo.ResultBean bean) {
        Weixin_Complaint_Detail_Activity.records.put(bean.getId(), bean);
    }
}
