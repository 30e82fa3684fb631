/*
 * Shows repair requests in two ViewPager tabs: tab 0 lists all of them and tab 1 only those with
 * checkState 1. Both tabs share one adapter and one backing list, thisCont. Page selection,
 * pull-to-refresh, load-more, init and getSearch all set index and call getCont, which posts the
 * page number and filters. The shared postback callback turns the JSON page into RepairEntity
 * objects through jsonToEntiry. It replaces the list for page 1, appends for later pages, and
 * enables load-more from MaxPage. isLoading allows one request at a time, and reloadPending
 * remembers a page-1 reload asked for meanwhile.
 */
package net.quavaro.hosting.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.common.custom.CustomViewPager;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.RepairEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.weixin.bean.WeixinRefreshResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Implements the XListView listener itself, so pull-down and pull-up on whichever tab list is
 * bound route to onRefresh and onLoadMore.
 */
public class Weixin_Fix_List_Fragment extends FragmentBase implements XListView.IXListViewListener {
    private LayoutInflater inflater;
    private View view;
    private ImageView backimg;
    private TextView tvall;//全部
    private TextView tvnotback;//未退回
    private TextView curson1;
    private TextView curson2;
    /**
     * The two tab pages in ViewPager order; setListViewMsg picks its XListView by page position,
     * so element 0 is the all tab and element 1 the filtered tab.
     */
    private ArrayList<View> listview = new ArrayList<View>();
    //viewpager
    public CustomViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    private View view1;
    private View view2;

    private LoadingView loadingView;

    private HttpParams params;
    /**
     * One-based page number for the next request. Page 1 means the list is replaced rather than
     * appended; checkIsLast caps it at maxPage and onFailure steps it back after a failed
     * load-more.
     */
    public int index = 1;
    /**
     * Page count from the last response's MaxPage; starting at 1 makes checkIsLast disable
     * load-more until a response reports more pages.
     */
    private int maxPage = 1;
    /**
     * True from the moment getCont sends a request until its callback finishes; while set, getCont
     * sends nothing and onLoadMore does not advance index.
     */
    private boolean isLoading = false;
    private boolean reloadPending = false;// 请求进行中时收到的第一页重新加载
    /**
     * Backing list for both tabs, read by the adapter; it is cleared whenever a tab's list is
     * rebound, so it only ever holds the current tab's rows.
     */
    public ArrayList<RepairEntity> thisCont = new ArrayList<RepairEntity>();
    private XListView contListView;
    private Weixin_Fix_List_Adapter thisAdapter;
    private Handler mHandler;
    private boolean isAll = true;
    private int scrolledX;
    private int scrolledY;
    /**
     * checkState filter for requests: an empty string sends no filter (tab 0), and "1" restricts
     * results to tab 1's records.
     */
    public String result = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(App.getInstance().getApplicationContext());
        // The whole view tree is built once here rather than in onCreateView, so the fields and
        // listeners below exist before onCreateView or any page listener runs.
        view = inflater.inflate(R.layout.weixin_fix_list_fragment, null);
        mHandler = new Handler();
        backimg = (ImageView) view.findViewById(R.id.backbtn);

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish() so the calling activity receives result
                // code 7 with "ok".
                setMsgBack("ok");
                mActivity.finish();
            }
        });
        tvall = (TextView) view.findViewById(R.id.all);
        tvnotback = (TextView) view.findViewById(R.id.notget);
        tvall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvnotback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        curson1 = (TextView) view.findViewById(R.id.curson1);
        curson2 = (TextView) view.findViewById(R.id.curson2);

        // Both pages inflate the same layout, so each has its own R.id.listView and setListViewMsg
        // can look it up by page.
        view1 = inflater.inflate(R.layout.goout_list_fragment_item, null);
        view2 = inflater.inflate(R.layout.goout_list_fragment_item, null);

        listview.add(view1);
        listview.add(view2);

        // Loading, content and error states are all drawn on view1, the first tab's page,
        // whichever tab is current.
        loadingView = new LoadingView(mContext, this, view1);

        // 设置Adapter
        viewPager = (CustomViewPager) view.findViewById(R.id.viewpage);
        myPagerAdapter = new MyPagerAdapter(listview);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);

        // The adapter must exist before setListViewMsg, which calls notifyDataSetChanged on it and
        // binds it to the list.
        thisAdapter = new Weixin_Fix_List_Adapter(this);
        setListViewMsg(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int position0ffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each branch rebinds the shared adapter to the chosen page, swaps underline and
                // title colours, and sets the filter before getSearch, because getCont reads
                // result when it builds the parameters.
                switch (position) {
                    case 0:
                        setListViewMsg(0);
                        curson2.setVisibility(View.GONE);
                        curson1.setVisibility(View.VISIBLE);
                        tvall.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                        tvnotback.setTextColor(getResources().getColor(R.color.black));
                        isAll = true;
                        result = "";
                        getSearch();
                        break;
                    case 1:
                        setListViewMsg(1);
                        curson1.setVisibility(View.GONE);
                        curson2.setVisibility(View.VISIBLE);
                        tvnotback.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                        tvall.setTextColor(getResources().getColor(R.color.black));
                        isAll = false;
                        result = "1";
                        getSearch();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 创建View视图
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflaer, ViewGroup container,
                             Bundle savedInstanceState) {
        Clog.log("oncreateView");
        // Restores the tab-0 highlight and starts a page-1 load each time the view is created; the
        // view returned is always the one built in onCreate.
        tvall.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.light_bule_backgroud));
        curson1.setVisibility(View.VISIBLE);
        curson2.setVisibility(View.GONE);
        init();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 设置列表属性
     *
     * @param position
     */
    private void setListViewMsg(int position) {
        // Clearing and redrawing before rebinding keeps the previous tab's rows from appearing in
        // the new tab's list.
        thisCont.clear();
        thisAdapter.notifyDataSetChanged();
        // contListView is the field that onLoad and checkIsLast use, so after a tab switch they
        // act on the new tab's list.
        contListView = (XListView) listview.get(position).findViewById(R.id.listView);
        contListView.setPullLoadEnable(true);
        contListView.setAdapter(thisAdapter);
        contListView.setXListViewListener(this);
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition,
                                    long id) {
                // Position 0 is a row placed before the data, so data rows are offset by one:
                // tapping position 3 opens thisCont.get(2).
                if (itemPosition == 0) {
                    Clog.log("点击了位置0");
                } else {
                    // Skips taps on positions past the data, such as a trailing footer row; with 5
                    // items, position 6 does nothing.
                    if (thisCont.size() > (itemPosition - 1)) {
                        RepairEntity entity = thisCont.get(itemPosition - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", entity.getId());
                        Clog.log("id:" + entity.getCheckState());
                        // "未审核" is the label jsonToEntiry gives checkState 1, so those records
                        // open the no-check detail screen and all others open the regular detail
                        // screen with isCheck false.
                        if (entity.getCheckState().equals("未审核")) {
                            bundle.putBoolean("iswx", true);
                            ActUtil.add_activity(mActivity, Weixin_Fix_No_Check_Detail_Activity.class, bundle, 1, true, 7);
                        } else {
                            bundle.putBoolean("isCheck", false);
                            bundle.putBoolean("iswx", true);
                            ActUtil.add_activity(mActivity, Weixin_Fix_Detail_Activity.class, bundle, 1, true, 7);
                        }
                    }
                }
            }
        });

        contListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // 滚动状态改变时调用
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 不滚动时保存当前滚动到的位置
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The list's scroll offsets are recorded only once scrolling stops, not on
                    // every scroll frame.
                    scrolledX = contListView.getScrollX();
                    scrolledY = contListView.getScrollY();
                }
            }

            // 滚动时一直调用
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * Runs after each parsed page. With maxPage 3, index 1 or 2 keeps load-more enabled, index 3
     * disables it, and an index above 3 is pulled back to 3.
     */
    public void checkIsLast() {
        if (index >= maxPage) {
            index = maxPage;
            contListView.setPullLoadEnable(false);
        } else {
            contListView.setPullLoadEnable(true);
        }
    }

    /**
     * Restarts from page 1 with whatever filter is already in result.
     */
    public void getSearch() {
        index = 1;
        getCont();
    }

    /**
     * 停止刷新，获取当前时间
     */
    private void onLoad() {
        // Ends both pull animations and stamps the refresh time; it is called at the end of both
        // the success and the failure paths.
        contListView.stopRefresh();
        contListView.stopLoadMore();
        Date refreshTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        contListView.setRefreshTime(df.format(refreshTime));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A zero delay still defers the load to a later main-thread message, so the request is
        // sent after the current gesture callback returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // index only moves when no request is running, so a second pull-up during a load
                // does not skip a page. onRefresh needs no such check, since getCont turns a
                // page-1 call during a load into reloadPending.
                if (!isLoading) {
                    index++;
                    getCont();
                }
            }
        }, 0);
    }

    public void init() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    /**
     * Refetches one record and replaces the first row in thisCont whose id matches. If the
     * response is not successful or no row matches, the list stays unchanged; an error response
     * only shows a toast.
     */
    public void getUpdate(final String id) {

        TypeToken<WeixinRefreshResult> typeToken = new TypeToken<WeixinRefreshResult>() {
        };
        new BaseRequest<>().send(typeToken, Config.REFRESH_MAINTAIN, "", new BaseRequest.ResultCallback<WeixinRefreshResult>() {
            @Override
            public void onError(String code) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(WeixinRefreshResult resultJson) {
                System.out.println("------------------>" + resultJson.toString());
                try {
                    if (resultJson.isSuccess()) {
                        JSONObject job = new JSONObject(resultJson.getResult().toString());
                        RepairEntity updatedEntity = jsonToEntiry(job);
                        for (RepairEntity item : thisCont) {
                            if (item.getId().equals(id)) {
                                // set replaces an element without a structural change, and the
                                // return ends the for-each at once, so this edit does not disturb
                                // the iteration.
                                thisCont.set(thisCont.indexOf(item), updatedEntity);
                                thisAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new String[]{id}, "id");
    }

    public void reset() {
        thisAdapter.notifyDataSetChanged();
    }

    /**
     * 获取内容
     */
    @Override
    public void getCont() {
        // A call made while a request is in flight is dropped, not queued, except a page-1 reload,
        // which is sent once the current request ends.
        if (isLoading && index == 1) {
            // Flagged before the isLoading check, so a page-1 request that arrives during a load
            // is remembered and sent by sendPendingReload when that load ends.
            reloadPending = true;
        }
        if (!isLoading) {
            isLoading = true;
            loadingView.showLoad();
            params = new HttpParams();
            if (isAll) {

            } else {

            }
            params.put("currentPage", index);
            // An empty result leaves checkState out entirely rather than sending an empty value.
            if (!result.equals("")) {
                params.put("checkState", result);
            }
            params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
            params.put("roleUrl", "/HousingMaintainWeixinController/findCompanyMaintainList.action");
            PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);

            // The random query value gives every request a distinct URL, so it is not served from
            // a cache keyed on the URL.
            Core.getKJHttp().post(App.siteUrl
                    + "appMaintainWeixin/findMaintainList.action?n=" + Math.random(), params, postback);
        }

    }

    /**
     * Sends the page-1 reload asked for while the request that just ended was in flight. Returns
     * true when it did, so the caller drops that request's answer.
     */
    private boolean sendPendingReload() {
        // isLoading is cleared before getCont, which would otherwise drop the call. For example,
        // if the user pulls to refresh while page 3 loads, page 3's answer is discarded and a
        // page-1 request is sent in its place.
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        isLoading = false;
        index = 1;
        getCont();
        return true;
    }

    /**
     * One callback serves every getCont request and reads index when the answer arrives, so it
     * relies on only one request running at a time.
     */
    private HttpCallBack postback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appMaintainWeixin/findMaintainList.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // The answer belongs to the superseded request, so it is dropped without touching the
            // list or isLoading, which the new request has already set.
            if (sendPendingReload()) {
                return;
            }
            Clog.log("微信报修：" + t);
            loadingView.showCont();
            // The list is cleared before parsing, so if a page-1 response fails to parse, the list
            // stays empty and the error view is shown.
            if (index == 1) {
                thisCont.clear();
            }
            JSONObject object = null;
            try {
                object = new JSONObject(t);
                // getInt throws JSONException when MaxPage is missing or not a number, which sends
                // control to the error view below.
                maxPage = object.getInt("MaxPage");
                JSONObject resobj;
                JSONArray arr = object.optJSONArray("result");
                for (int i = 0; i < arr.length(); i++) {
                    resobj = arr.optJSONObject(i);
                    RepairEntity entity = jsonToEntiry(resobj);
                    if (index == 1) {
                        thisCont.add(entity);
                    } else {
                        thisCont.add(entity);
                    }
                }
                checkIsLast();
                thisAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                loadingView.showWrong("读取数据出错，请点击刷新。");
            } finally {
                // Runs on both the parsed and the JSON-error paths, so a bad response never leaves
                // further loads blocked.
                isLoading = false;
            }
            onLoad();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // Clearing isLoading comes first so a pending reload can send. Stepping index back
            // makes a retry load the same page: if loading page 3 fails, index returns to 2 and
            // the next pull-up asks for page 3 again.
            isLoading = false;
            if (index > 1) {
                index--;
            }
            if (sendPendingReload()) {
                return;
            }
            loadingView.showWrong("网络异常，请重试");
            onLoad();
            Ctoast.showNetWrong();
        }
    };


    /**
     * 将JSON转换为报修实体
     */
    private RepairEntity jsonToEntiry(JSONObject resobj) {
        // optString returns an empty string for absent keys, so missing fields become empty text
        // rather than exceptions.
        RepairEntity entity = new RepairEntity();
        entity.setMaintainMan(resobj.optString("maintainMan"));
        entity.setProgress(resobj.optString("memoContent"));
        entity.setRemark(resobj.optString("remark"));
        entity.setReason(resobj.optString("reason"));
        entity.setGatherCost(resobj.optString("gatherCost"));
        entity.setMaintainTelphone(resobj.optString("maintainTelphone"));
        entity.setRoomId(resobj.optString("roomId"));
        entity.setProgresstime(resobj.optString("memoTime"));
        entity.setId(resobj.optString("id"));
        entity.setCompanyid(resobj.optString("companyid"));
        entity.setClientName(resobj.optString("clientName"));
        entity.setEvaluate5(resobj.optString("evaluate5"));
        // maintaintype is only ever set, to an empty string, when the raw value is "1"; other
        // values leave the entity's field untouched.
        if (resobj.optString("maintaintype").equals("1")) {
            entity.setMaintaintype("");
        }
        entity.setMaterials(resobj.optString("materials"));
        // Maps the raw liabilityAttribution value to a display name from the "duty" dictionary. If
        // several entries match, the last one wins; if none match, the field stays unset.
        ArrayList<DictEntity> tmpArr = Find_Dic_Utils.findAll("duty");
        for (int k = 0; k < tmpArr.size(); k++) {
            DictEntity tmpEntity = tmpArr.get(k);
            if (resobj.optString("liabilityAttribution").equals(tmpEntity.getDivalue())) {
                entity.setLiabilityAttribution(tmpEntity.getDiname());
            }
        }
        entity.setIsDone(resobj.optInt("isDone"));
        // Only "1" gives "未领取"; any other value, including a missing key, gives "已领取".
        if (resobj.optString("isGet").equals("1")) {
            entity.setIsGet("未领取");
        } else {
            entity.setIsGet("已领取");
        }
        entity.setClientTelphone(resobj.optString("clientTelphone"));
        // Codes 1 to 4 map to display labels; any other code leaves checkState unset, and the item
        // click handler compares against these labels.
        if (resobj.optString("checkState").equals("1")) {
            entity.setCheckState("未审核");
        } else if (resobj.optString("checkState").equals("2")) {
            entity.setCheckState("未解决");
        } else if (resobj.optString("checkState").equals("3")) {
            entity.setCheckState("未通过");
        } else if (resobj.optString("checkState").equals("4")) {
            entity.setCheckState("已安排");
        }
        entity.setTotalmoney(resobj.optString("totalmoney"));
        entity.setMaintaiinContent(resobj.optString("maintaiinContent"));
        entity.setMaintainManId(resobj
                .optString("maintainManId"));
        // With propertyAdrr "A", houseNumber "101" and roomNumber "3", this gives "A 101  (3)"; an
        // empty roomNumber gives "A 101".
        if (resobj.optString("roomNumber").equals("")) {
            entity.setHouseArea(resobj.optString("propertyAdrr")
                    + " " + resobj.optString("houseNumber"));
        } else {
            entity.setHouseArea(resobj.optString("propertyAdrr")
                    + " "
                    + resobj.optString("houseNumber")
                    + "  ("
                    + resobj.optString("roomNumber")
                    + ")");
        }
        // Same pattern as isGet: only "1" gives "未回访"; anything else gives "已回访".
        if (resobj.optString("isVisit").equals("1")) {
            entity.setIsVisit("未回访");
        } else {
            entity.setIsVisit("已回访");
        }
        entity.setLaborcosts(resobj.optString("laborcosts"));
        entity.setMaintaiinTime(Ctime.getTimestampToString(resobj.optString("maintaiinTime")));
        return entity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the shared list means the adapter shows no rows if it is drawn again after
        // destruction.
        thisCont.clear();
    }

    /**
     * 设置消息发送
     */
    public void setMsgBack(String msg) {
        /**
         * 1-->创建一个意图对象
         */
        Intent intent = new Intent();
        intent.putExtra("result", msg);
        // Result code 7 with a "result" extra is the one the back button sets before finishing the
        // activity.
        mActivity.setResult(7, intent);
    }
}
