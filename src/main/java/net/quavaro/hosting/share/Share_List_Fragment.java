/*
 * Paged list of shared houses or of one room group, chosen by five tabs and narrowed by the 筛选
 * drop-down. showMode sets statusParam, empties thisCont, swaps in the adapter for that mode and
 * calls refresh. refresh and the list's pull and load-more gestures set index and call getCont,
 * which posts statusParam, index and every filter. ListBack writes each page into thisCont, but
 * only while its mode and page are still the ones shown. The fields index, maxPage, statusParam
 * and thisCont are shared by all of these and by the adapters.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.ShareEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 合租 list: the houses (Share_List_Adapter) or the rooms of one group (Share_List_Adapter2 by
 * statusParam: forrent 待租, 5 在租, 3 停用, rentout 租客), ten a page, filtered through ExViewFind.
 * A row opens the house's detail (Share_Detail_Activity); 登记房东 opens the landlord form.
 */
public class Share_List_Fragment extends FragmentBase implements XListView.IXListViewListener {

    private static final String LIST_URL = "AppCotenantController/getlist.action";

    /**
     * Rows of the current mode. Share_List_Adapter shows this same list, so it must be changed in
     * place rather than replaced.
     */
    public ArrayList<Tentity> thisCont = new ArrayList<Tentity>();
    /**
     * "" in house mode, else the room group shown.
     */
    public String statusParam = "";
    /**
     * Page to ask for, counted from 1. maxPage is the page count from the last accepted answer.
     */
    private int index = 1;
    private int maxPage = 1;
    private XListView contListView;
    private BaseAdapter thisAdapter;
    private CustomExpandTabView customExpandTabView;
    private ExViewFind viewFind;
    /**
     * Filters build up over several picks. A param keeps its last value until it is picked again,
     * and the map is never cleared, even when the tab changes.
     */
    private final Map<String, String> filters = new HashMap<String, String>();
    /**
     * tabIds and tabStatus are parallel arrays: tab i sends tabStatus[i], and tab 0's "" means
     * house mode.
     */
    private final int[] tabIds = {R.id.tab_house, R.id.tab_forrent, R.id.tab_rent, R.id.tab_stop, R.id.tab_rentout};
    private final String[] tabStatus = {"", "forrent", "5", "3", "rentout"};
    /**
     * Kept so ListBack.onPreStart can log the parameters of the request being sent.
     */
    private HttpParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built once here and returned again by every onCreateView.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.share_list_fragment, null);
        contListView = (XListView) view.findViewById(R.id.listview);
        contListView.setPullLoadEnable(true);
        contListView.setXListViewListener(this);
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position 0 is the list's pull header
                if (position < 1 || position > thisCont.size()) {
                    return;
                }
                // The cast holds because entity builds every element as a ShareEntity. With
                // room-mode adapters this still reads thisCont.
                ShareEntity entity = (ShareEntity) thisCont.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("houseId", entity.getId());
                ActUtil.add_activity(mActivity, Share_Detail_Activity.class, bundle, 1, true, 7);
            }
        });

        ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        SetButton.setView(backBtn, mContext, R.color.blue_base, R.color.bottomTxtHighLight);
        view.findViewById(R.id.addbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("isEdit", "false");
                ActUtil.add_activity(mActivity, Share_Add_Edit_Activity.class, bundle, 1, true, 7);
            }
        });

        for (int i = 0; i < tabIds.length; i++) {
            // A final copy of the loop index for the click listener.
            final int tab = i;
            view.findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMode(tab);
                }
            });
        }

        customExpandTabView = (CustomExpandTabView) view.findViewById(R.id.mid_list);
        viewFind = new ExViewFind(App.getInstance().getApplicationContext());
        ArrayList<ExViewBase> viewArray = new ArrayList<ExViewBase>();
        viewArray.add(viewFind);
        ArrayList<String> textArray = new ArrayList<String>();
        textArray.add("筛选");
        customExpandTabView.setValue(textArray, viewArray);
        viewFind.setOnSelectListener(new ExViewFind.OnSelectListener() {
            @Override
            public void getValue(String showText, String param, String value) {
                filters.put(param, value);
                customExpandTabView.onPressBack();
                // Choosing 查询 puts the tab title back to 筛选. Any other choice shows the chosen
                // text.
                customExpandTabView.setTitle("查询".equals(showText) ? "筛选" : showText, 0);
                // Each filter change starts again at page 1.
                refresh();
            }
        });
        // Opens in house mode, and this makes the first request.
        showMode(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused view may still be attached to an old container. Adding it again without
        // removing it first would throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Tab 0 lists houses, the others one room group; each starts again at page 1.
     */
    private void showMode(int tab) {
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) view.findViewById(tabIds[i])).setTextColor(getResources().getColor(
                    i == tab ? R.color.blue_base : R.color.share_tab_off));
        }
        statusParam = tabStatus[tab];
        // Old rows are cleared before the new adapter is set, so rows from the previous mode never
        // show under it.
        thisCont.clear();
        // Only the house adapter gets thisCont. Share_List_Adapter2 gets the fragment itself.
        thisAdapter = tab == 0 ? new Share_List_Adapter(mContext, this, thisCont) : new Share_List_Adapter2(mContext, this);
        contListView.setAdapter(thisAdapter);
        refresh();
    }

    /**
     * Loads page 1 again (after a filter, a mode change or a return from a detail).
     */
    public void refresh() {
        index = 1;
        contListView.autoLoad();
        getCont();
    }

    @Override
    public void getCont() {
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        // An empty statusParam asks for houses; any other value asks for rooms of that status.
        params.put("type", "".equals(statusParam) ? "house" : "room");
        params.put("status", statusParam);
        params.put("currentPage", index);
        for (Map.Entry<String, String> e : filters.entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // ListBack records the mode and page at send time, so a late answer can be recognised and
        // dropped.
        Core.getKJHttp().post(App.siteUrl + LIST_URL + "?n=" + Math.random(), params, new ListBack(statusParam, index));
    }

    @Override
    public void onRefresh() {
        // A pull to refresh goes back to page 1, which replaces the list rather than adding to it.
        index = 1;
        getCont();
    }

    @Override
    public void onLoadMore() {
        // With maxPage 3 and index 3 no request is sent, and the footer stops at once.
        if (index >= maxPage) {
            contListView.stopLoadMore();
            Ctoast.show("没有更多数据了", Toast.LENGTH_SHORT);
            return;
        }
        // index moves forward before the request. onFailure moves it back if this page fails.
        index++;
        getCont();
    }

    /**
     * One page's answer; an answer for a mode or page no longer shown is dropped.
     */
    private class ListBack extends HttpCallBack {
        private final String status;
        private final int page;

        ListBack(String status, int page) {
            this.status = status;
            this.page = page;
        }

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + LIST_URL + "?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            // Example: the user leaves 待租 for 在租 while 待租 page 1 is loading. status no longer
            // equals statusParam, so that answer is ignored. The same happens to a page-2 answer
            // that arrives after a refresh has set index back to 1.
            if (!status.equals(statusParam) || page != index) {
                return;
            }
            contListView.stopRefresh();
            contListView.stopLoadMore();
            try {
                JSONObject object = new JSONObject(t);
                // A missing maxPage reads as 0, which turns off loading more pages.
                maxPage = object.optInt("maxPage");
                // Page 1 replaces the rows and later pages add to them.
                if (page == 1) {
                    thisCont.clear();
                }
                // getJSONArray throws when result is missing. That ends up in the 数据错误 branch.
                JSONArray result = object.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    thisCont.add(entity(result.getJSONObject(i)));
                }
                // Pull-to-load stays on only while pages remain. With index 2 and maxPage 2 it
                // turns off.
                contListView.setPullLoadEnable(index < maxPage);
                thisAdapter.notifyDataSetChanged();
                if (thisCont.isEmpty()) {
                    Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            contListView.stopRefresh();
            contListView.stopLoadMore();
            // A failed page N above 1 that is still current sets index back to N-1, so the next
            // load-more asks for N again. For example, 3 goes back to 2. Page 1 is never lowered.
            if (page > 1 && page == index) {
                index--;
            }
            Ctoast.showNetWrong();
        }
    }

    /**
     * Turns one result object into a ShareEntity for every mode. optString gives "" for a missing
     * field, except remaindRoom, which defaults to "0".
     */
    private static ShareEntity entity(JSONObject o) {
        ShareEntity e = new ShareEntity();
        e.setId(o.optString("id"));
        e.setImg(o.optString("img"));
        e.setStore(o.optString("store"));
        e.setTime(o.optString("time"));
        e.setAddr(o.optString("addr"));
        e.setCompanyid(o.optString("companyid"));
        e.setStewardnumber(o.optString("stewardnumber"));
        e.setHostingId(o.optString("hostingId"));
        e.setHostingGold(o.optString("hostingGold"));
        e.setTotalRoom(o.optString("totalRoom"));
        e.setRemaindRoom(o.optString("remaindRoom", "0"));
        e.setHousingEndTag(o.optString("housingEndTag"));
        e.setRemark2(o.optString("remark2"));
        e.setLock(o.optString("lock"));
        e.setRoomid(o.optString("roomid"));
        e.setGuestId(o.optString("guestId"));
        e.setToilet(o.optString("toilet"));
        e.setBalcony(o.optString("balcony"));
        e.setSublease(o.optString("sublease"));
        e.setEarnestId(o.optString("earnestId"));
        e.setRoomSize(o.optString("roomSize"));
        e.setDprice(o.optString("dprice"));
        e.setGuestGold(o.optString("guestGold"));
        e.setEmpty(o.optString("empty"));
        return e;
    }
}
