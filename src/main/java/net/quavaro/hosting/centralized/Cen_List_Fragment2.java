/*
 * Loads the company's centralized houses page by page into thisCont1 and shows them in a
 * pull-to-refresh XListView. onRefresh resets index to 1 and onLoadMore advances it, and both go
 * through getCont, as onCreateView does for the first page. getCont posts the page number and
 * company id. listBack parses the answer into FocusEntity rows, replacing the list on page 1 and
 * appending on later pages. The isLoading flag keeps a second request from starting before the
 * first has answered.
 */
package net.quavaro.hosting.centralized;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.FocusEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

/**
 * 集中式房源列表: the company's centralized houses from focusHousingController/housingList.action,
 * pull down to reload page 1, load more to append the next page. A row opens the house detail
 * (Cen_House_Detail_Activity, argument "id").
 */
public class Cen_List_Fragment2 extends FragmentBase implements XListView.IXListViewListener {

    /** Rows of the list, FocusEntity each; Cen_List_Adapter2 reads them directly. */
    public ArrayList<Tentity> thisCont1 = new ArrayList<Tentity>();
    private XListView contListView;
    private Cen_List_Adapter2 thisAdapter;
    private LoadingView loadingView;
    private HttpParams params;
    /**
     * The page to ask for next, starting at 1; onLoadMore raises it before the request and
     * listBack.onFailure lowers it back.
     */
    private int index = 1;
    /**
     * Set from the moment a request is posted until listBack answers. getCont, onRefresh and
     * onLoadMore return at once while it is set, so index is not moved under a pending request.
     */
    private boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cen_list_fragment2, null);
        ((TextView) view.findViewById(R.id.pagetitle)).setText("集中式");
        view.findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        contListView = (XListView) view.findViewById(R.id.listview);
        contListView.setPullLoadEnable(true);
        thisAdapter = new Cen_List_Adapter2(this);
        contListView.setAdapter(thisAdapter);
        contListView.setXListViewListener(this);
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the list's header, so row i of thisCont1 is at position i + 1.
                if (position >= 1 && position - 1 < thisCont1.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", thisCont1.get(position - 1).getId());
                    ActUtil.add_activity(mActivity, Cen_House_Detail_Activity.class, bundle, 1, false, 0);
                }
            }
        });
        loadingView = new LoadingView(mContext, this, view);
        getCont();
        return view;
    }

    @Override
    public void getCont() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The full-screen loading view appears only while there are no rows; a refresh or
        // load-more over existing rows keeps them visible behind the list's own indicator.
        if (thisCont1.isEmpty()) {
            loadingView.showLoad();
        }
        params = new HttpParams();
        params.put("currentPage", index);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The random n makes each request URL differ; params carries currentPage and companyid.
        Core.getKJHttp().post(App.siteUrl + "focusHousingController/housingList.action?n=" + Math.random(), params, listBack);
    }

    private HttpCallBack listBack = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("集中式列表：" + t);
            try {
                JSONObject object = new JSONObject(t);
                JSONArray result = object.getJSONArray("result");
                // Page 1 replaces the rows, so a pull-down refresh drops what was loaded before;
                // later pages are appended.
                if (index == 1) {
                    thisCont1.clear();
                }
                // Fields missing from a row become "" through optString rather than failing the
                // page.
                for (int i = 0; i < result.length(); i++) {
                    JSONObject o = result.getJSONObject(i);
                    FocusEntity entity = new FocusEntity();
                    entity.setId(o.optString("id"));
                    entity.setAddr(o.optString("addr"));
                    entity.setStore(o.optString("store"));
                    entity.setRoom(o.optString("room"));
                    entity.setTag(o.optString("tag"));
                    entity.setDays(o.optString("days"));
                    entity.setDprice(o.optString("dprice"));
                    entity.setEarnestId(o.optString("earnestId"));
                    entity.setPrice(o.optString("price"));
                    entity.setHostingTime(o.optString("hostingTime"));
                    entity.setImg(o.optString("img"));
                    entity.setSublease(o.optString("sublease"));
                    thisCont1.add(entity);
                }
                // The footer stays only while more pages are left.
                contListView.setPullLoadEnable(index < object.optInt("MaxPage"));
                thisAdapter.notifyDataSetChanged();
                if (thisCont1.isEmpty()) {
                    loadingView.showNothing();
                } else {
                    loadingView.showCont();
                }
            } catch (JSONException e) {
                // A body without a result array, or a row that is not an object, lands here;
                // isLoading is still cleared below, so a later pull can try again.
                loadingView.showWrong("读取数据出错，请点击刷新。");
            }
            isLoading = false;
            onLoad();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // The failed page is given back, so the next load-more asks for the same page again;
            // index never drops below 1.
            if (index > 1) {
                index--;
            }
            isLoading = false;
            onLoad();
            loadingView.showWrong("网络异常，请重试");
        }
    };

    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }
        index = 1;
        getCont();
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        index++;
        getCont();
    }

    /**
     * Called after every answer to stop whichever indicator, refresh or load-more, started the
     * request, and to stamp the refresh time.
     */
    private void onLoad() {
        contListView.stopRefresh();
        contListView.stopLoadMore();
        contListView.setRefreshTime(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date()));
    }
}
