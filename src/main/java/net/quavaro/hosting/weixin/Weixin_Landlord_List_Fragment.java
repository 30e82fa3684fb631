package net.quavaro.hosting.weixin;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;

/**
 * [房东意见] The landlords' opinions sent on WeChat, a page of Weixin_Mian_Activity: pull down reloads
 * page 1, pull up adds the next page. A row opens Weixin_Landlord_Opinion_Detail_Activity
 * (NewWeinxinLandlordAdapter), which shows the record loaded here.
 */
public class Weixin_Landlord_List_Fragment extends Weixin_List_FragmentBase<WeixinLandlordInfo, WeixinLandlordInfo.ResultBean> {

    public Weixin_Landlord_List_Fragment() {
        super("房东意见", Config.FINDLANDLORDLIST, new TypeToken<WeixinLandlordInfo>() {
        });
    }

    @Override
    RecyclerView.Adapter makeAdapter() {
        return new NewWeinxinLandlordAdapter(mActivity, list);
    }

    @Override
    void keep(WeixinLandlordInfo.ResultBean bean) {
        Weixin_Landlord_Opinion_Detail_Activity.records.put(bean.getId(), bean);
    }
}
