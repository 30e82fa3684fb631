/*
 * Lists the company's repair requests page by page from findMaintainList, with at most one filter
 * chosen in ExViewFind. getCont posts the page, company, user, roleUrl and filter. Its callback
 * replaces thisCont on page 1 or appends to it for later pages, and the adapter shows thisCont.
 * isLoading allows one request in flight at a time. A page-1 load asked for meanwhile is kept in
 * reloadPending and sent when the running request ends, and that request's answer is dropped. Pull
 * down, pull up and a new filter all go through getCont, while getUpdate replaces one row in
 * place.
 */
package net.quavaro.hosting.repair;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.RepairEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.Bean.RefreshResult;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * [维修] The page of Repair_Main_Activity: the company's repair requests, filtered with ExViewFind
 * (one key and value at a time), paged with pull down / pull up. A row opens
 * Repair_Detail_Activity (request 7); Repair_Main_Activity then refreshes that row by getUpdate.
 */
public class Repair_List_Fragment extends FragmentBase implements XListView.IXListViewListener {

    public static final String LIST_PATH = "appMaintainController/findMaintainList.action";

    /**
     * Posted as roleUrl with every page load, and a null value is sent as "".
     */
    public String roleUrl = "";
    /**
     * Rows of all loaded pages, in server order. The adapter and the click handler index into this
     * list, and getUpdate swaps rows in it by id.
     */
    public ArrayList<RepairEntity> thisCont = new ArrayList<RepairEntity>();

    private XListView contListView;
    private Repair_List_Adapter thisAdapter;
    private CustomExpandTabView customExpandTabView;
    private ExViewFind viewFind;
    private LoadingView loadingView;
    private Handler mHandler = new Handler();
    /**
     * The page to request, starting at 1. onLoadMore advances it before the request, and onFailure
     * steps it back.
     */
    private int index = 1;
    /**
     * The page count from the last reply's MaxPage. When index reaches it, pull-up is turned off.
     */
    private int maxPage = 1;
    private boolean isLoading = false;
    /**
     * A page-1 load asked for while a request was in flight: sent once that request ends.
     */
    private boolean reloadPending = false;
    /**
     * The filter picked in ExViewFind: key "" means none.
     */
    private String filterKey = "";
    private String filterValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repair_list_fragment, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init(mActivity, "维修");
        contListView = (XListView) view.findViewById(R.id.listview);
        contListView.setPullLoadEnable(true);
        thisAdapter = new Repair_List_Adapter(mContext, this);
        contListView.setAdapter(thisAdapter);
        contListView.setXListViewListener(this);
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Position 0 is the XListView header.
                if (position > 0 && position - 1 < thisCont.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", thisCont.get(position - 1).getId());
                    // The row's kind: a repair (客户维修 / 空置维修, as the filter groups them) opens
                    // with "", a cleaning with its event type.
                    String kind = thisCont.get(position - 1).getMaintaintype();
                    // When nothing in clear_type matches, the raw maintaintype is passed on as the
                    // event type.
                    for (DictEntity d : Find_Dic_Utils.findAll("clear_type")) {
                        if (d.getDivalue().equals(kind) && ("客户维修".equals(d.getDiname()) || "空置维修".equals(d.getDiname()))) {
                            kind = "";
                        }
                    }
                    bundle.putString("eventtype", kind);
                    // Request code 7. Repair_Detail_Fragment.putMsgBack answers with result code 7
                    // and the request's id.
                    ActUtil.add_activity(mActivity, Repair_Detail_Activity.class, bundle, 1, true, 7);
                }
            }
        });
        customExpandTabView = (CustomExpandTabView) view.findViewById(R.id.mid_list);
        viewFind = new ExViewFind(App.getInstance().getApplicationContext());
        ArrayList<ExViewBase> views = new ArrayList<>();
        views.add(viewFind);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("查询");
        customExpandTabView.setValue(titles, views);
        viewFind.setOnSelectListener(new ExViewFind.OnSelectListener() {
            @Override
            public void getValue(String showText, String key, String value) {
                // Only one filter is kept, so a new pick replaces both the previous key and value.
                // The list then restarts at page 1.
                customExpandTabView.onPressBack();
                customExpandTabView.setTitle(showText, 0);
                filterKey = key;
                filterValue = value;
                index = 1;
                getCont();
            }
        });
        loadingView = new LoadingView(mContext, this, view);
        getCont();
        return loadingView.getView();
    }

    @Override
    public void onRefresh() {
        // A zero delay still defers the reload to a later turn of the main looper, after the
        // XListView callback returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While a request runs, pull-up does nothing, so index never advances twice for
                // the same page.
                if (!isLoading) {
                    index++;
                    getCont();
                }
            }
        }, 0);
    }

    @Override
    protected void getCont() {
        if (isLoading) {
            // A busy call is dropped unless it asks for page 1, which is then remembered. For
            // example, picking a filter while page 3 loads sets index to 1, and page 3's answer is
            // discarded in favour of a fresh page-1 load.
            reloadPending = reloadPending || index == 1;
            return;
        }
        isLoading = true;
        UserEntity user = Find_User_Company_Utils.FindUser();
        HttpParams params = new HttpParams();
        params.put("currentPage", index);
        params.put("companyid", user.getCompanyid());
        params.put("userid", user.getUserid());
        params.put("roleUrl", roleUrl == null ? "" : roleUrl);
        // A filter with key k and value v adds the form field k=v. Key "" adds nothing.
        if (!TextUtils.isEmpty(filterKey)) {
            params.put(filterKey, filterValue);
        }
        Core.getKJHttp().post(App.siteUrl + LIST_PATH + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                isLoading = false;
                // Checked before parsing, so an answer that is no longer wanted never touches
                // thisCont or maxPage.
                if (sendPendingReload()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(t);
                    // A missing MaxPage or result throws JSONException. The error view is then
                    // shown and thisCont keeps its earlier rows.
                    maxPage = object.getInt("MaxPage");
                    ArrayList<RepairEntity> rows = new Gson().fromJson(object.getJSONArray("result").toString(),
                            new TypeToken<ArrayList<RepairEntity>>() {
                            }.getType());
                    if (index == 1) {
                        thisCont.clear();
                    }
                    thisCont.addAll(rows);
                    // index is clamped to the reported page count. For example, index 4 with
                    // MaxPage 3 becomes 3 and pull-up is turned off. A lower index turns pull-up
                    // back on, which also restores it after a filter change.
                    if (index >= maxPage) {
                        index = maxPage;
                        contListView.setPullLoadEnable(false);
                    } else {
                        contListView.setPullLoadEnable(true);
                    }
                    thisAdapter.notifyDataSetChanged();
                    loadingView.showCont();
                } catch (JSONException e) {
                    loadingView.showWrong("读取数据出错，请点击刷新。");
                }
                // Runs after both a successful parse and a parse failure, so the pull header and
                // footer stop spinning either way.
                onLoad();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                isLoading = false;
                // Stepping back makes the next pull-up ask for the failed page again; a failed
                // page 1 stays at 1.
                if (index > 1) {
                    index--;
                }
                if (sendPendingReload()) {
                    return;
                }
                onLoad();
                Ctoast.showNetWrong();
            }
        });
    }

    /**
     * Sends the page-1 load asked for while the request that just ended was in flight. Returns
     * true when it did, so the caller drops that request's answer.
     */
    private boolean sendPendingReload() {
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        // The callbacks already cleared isLoading. Setting it again here keeps the getCont below
        // out of the busy branch.
        isLoading = false;
        index = 1;
        getCont();
        return true;
    }

    private void onLoad() {
        contListView.stopRefresh();
        contListView.stopLoadMore();
        // Stamps the current local time as the last refresh, using Chinese year, month, day, hour
        // and minute markers.
        contListView.setRefreshTime(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date()));
    }

    /**
     * Reloads the repair request with this id and puts it in place of its row.
     */
    public void getUpdate(final String id) {
        new BaseRequest<RefreshResult>().send(new TypeToken<RefreshResult>() {
        }, Config.REFRESH_MAINTAIN, "", new BaseRequest.ResultCallback<RefreshResult>() {
            @Override
            public void onError(String code) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(RefreshResult result) {
                // Only a successful reply that carries a row replaces anything. An id no longer in
                // thisCont, for example after a filter change, is ignored, and only the first row
                // with that id is replaced.
                if (result.isSuccess() && result.getResult() != null) {
                    for (int i = 0; i < thisCont.size(); i++) {
                        if (thisCont.get(i).getId().equals(id)) {
                            thisCont.set(i, result.getResult());
                            thisAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }, new String[]{id}, "id");
    }
}
