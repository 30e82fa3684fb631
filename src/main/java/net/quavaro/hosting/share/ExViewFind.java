/*
 * Implements a two-column filter picker for a dropdown tab, where the left list holds five filter
 * categories and the right list shows the options of the selected category. Each category index
 * maps to display labels in children, matching request values in map and a parameter name in
 * groupsValues. Choosing a category copies its labels and values into childrenItem and dicValue,
 * which back the right list. The steward category is refilled from the server by getHost, whose
 * callback stores the new lists and signals handler to refresh. Choosing an option hands its
 * label, parameter name and value to OnSelectListener.
 */
package net.quavaro.hosting.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class ExViewFind extends ExViewBase implements CustomExpandTabViewBaseAction {

    private ListView regionListView;
    private ListView plateListView;
    /**
     * Labels shown by the right-hand list; this same object is handed to plateListViewAdapter, so
     * it is cleared and refilled in place whenever the category changes.
     */
    private LinkedList<String> childrenItem = new LinkedList<String>();
    /**
     * Option labels per category index 0..4; position 0 of every list is the catch-all entry "不限".
     */
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    private CustomExpandTabViewTextAdapter earaListViewAdapter;
    private CustomExpandTabViewTextAdapter plateListViewAdapter;
    private OnSelectListener mOnSelectListener;

    /**
     * Selected category and option indices; they seed both adapters' selection in init and scroll
     * both lists in setDefaultSelect.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;
    /**
     * Label of the current option with "不限" stripped, returned by getShowText; init leaves it
     * empty because position 0 is the catch-all.
     */
    private String showString = "不限";
    /**
     * Positions last clicked in the left and right lists; select2 indexes dicValue when a choice
     * is reported.
     */
    private int select1 = 0;
    private int select2 = 0;
    /**
     * Request values per category, index-aligned with the labels in children, so map.get(i).get(j)
     * is what option j of category i sends.
     */
    private HashMap<Integer, ArrayList> map = new HashMap<Integer, ArrayList>();
    private String valueStr = "";
    private ArrayList<String> groupsValues = new ArrayList<String>();
    /**
     * Parameter name of the selected category, passed to the listener; starts as the name of
     * category 0.
     */
    String value1 = "CotenantStatus";

    public ExViewFind(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExViewFind(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void hide() {

    }


    @Override
    public void show() {

    }

    @Override
    public int getShowSize() {
        // After init this is 5, one per category added there.
        return groups.size();
    }

    /**
     * Restores a selection from a category label and an option label. If area matches no category,
     * the current right list is kept and only the option search runs. Options are compared with
     * "不限" removed against the trimmed plate, so a blank plate selects position 0. A null argument
     * leaves everything unchanged.
     */
    public void updateShowText(String area, String plate) {
        if (area == null || plate == null) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).equals(area)) {
                earaListViewAdapter.setSelectedPosition(i);
                childrenItem.clear();
                // Guards against a category index that has no option list; children holds five
                // entries.
                if (i < children.size()) {
                    childrenItem.addAll(children.get(i));
                    dicValue.clear();
                    dicValue.addAll(map.get(i));
                    value1 = groupsValues.get(i);
                }
                tEaraPosition = i;
                break;
            }
        }
        // Example: after area "即将到期", plate "5天内到期" matches index 2, which becomes tBlockPosition.
        for (int i = 0; i < childrenItem.size(); i++) {
            if (childrenItem.get(i).replace("不限", "").equals(plate.trim())) {
                plateListViewAdapter.setSelectedPosition(i);
                tBlockPosition = i;
                break;
            }
        }
        setDefaultSelect();
    }

    /**
     * Inflates the layout, fills the fixed categories and their options, then wires both adapters
     * and applies the default selection.
     */
    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.midlist_view_region, this, true);
        regionListView = (ListView) findViewById(R.id.listView);
        plateListView = (ListView) findViewById(R.id.listView2);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);

        // groups comes from ExViewBase; these positions must line up with groupsValues, children
        // and map.
        groups.add(0, "余量状态");
        groups.add(1, "管家");
        groups.add(2, "装修状态");
        groups.add(3, "即将到期");
        groups.add(4, "空置天数");

        groupsValues.add(0, "CotenantStatus");
        groupsValues.add(1, "stewardid");
        groupsValues.add(2, "decorationstatus");
        groupsValues.add(3, "endday");
        groupsValues.add(4, "days");

        // Builds labels and values for each category in parallel. Position 0 is always "不限" with
        // an empty value, and category 1 gets only that entry until getHost fills it.
        for (int i = 0; i < 5; i++) {
            // Fresh lists on each pass, so every stored category keeps its own list.
            tItem = new LinkedList<String>();
            value = new ArrayList<String>();

            value.add(0, "");
            tItem.add("不限");
            if (i == 0) {
                tItem.add(1, "未租完");
                tItem.add(2, "已租完");
                value.add(1, "not");
                value.add(2, "end");
            }
            if (i == 2) {
                tItem.add(1, "已装完");
                tItem.add(2, "未装完");
                tItem.add(3, "未装修");
                // Values do not follow label order here: the third label sends "0".
                value.add(1, "1");
                value.add(2, "2");
                value.add(3, "0");
            }

            if (i == 3) {
                tItem.add(1, "3天内到期");
                tItem.add(2, "5天内到期");
                tItem.add(3, "7天内到期");
                tItem.add(4, "10天内到期");
                tItem.add(5, "15天内到期");
                value.add(1, "3");
                value.add(2, "5");
                value.add(3, "7");
                value.add(4, "10");
                value.add(5, "15");
            }
            if (i == 4) {
                tItem.add(1, "0-7天");
                tItem.add(2, "8-15天");
                tItem.add(3, "16-20天");
                tItem.add(4, "21-30天");
                tItem.add(5, "31-50天");
                tItem.add(6, "51天以上");
                // Each vacancy range sends only its lower bound, e.g. "8-15天" sends "8".
                value.add(1, "0");
                value.add(2, "8");
                value.add(3, "16");
                value.add(4, "21");
                value.add(5, "31");
                value.add(6, "51");

            }

            children.put(i, tItem);
            map.put(i, value);

        }

        earaListViewAdapter = new CustomExpandTabViewTextAdapter(context, groups, R.drawable.midlist_choose_item_selected,
                R.drawable.midlist_choose_eara_item_selector);
        earaListViewAdapter.setTextSize(15);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);
        earaListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                select1 = position;
                // Category 1 is filled from the server, so its options are copied only after
                // getHost's callback posts message 67892 to this handler. The handler is replaced
                // on each such click.
                if (position < children.size()) {
                    if (position == 1) {
                        // The steward list is loaded from the server; refresh the right-hand list once it arrives
                        getHost();
                        handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 67892) {
                                    childrenItem.clear();
                                    childrenItem.addAll(children.get(position));
                                    dicValue.clear();
                                    dicValue.addAll(map.get(position));
                                    value1 = groupsValues.get(position);
                                    Clog.log("----value1:" + value1);

                                    plateListViewAdapter.notifyDataSetChanged();
                                }
                            }
                        };
                    } else {
                        // Static categories are copied at once; e.g. position 2 yields values "",
                        // "1", "2", "0", and value1 becomes "decorationstatus".
                        childrenItem.clear();
                        childrenItem.addAll(children.get(position));
                        dicValue.clear();
                        dicValue.addAll(map.get(position));
                        value1 = groupsValues.get(position);
                        Clog.log("----value1:" + value1);

                        plateListViewAdapter.notifyDataSetChanged();
                    }

                }
            }

        });

        // Seeds the right list with category 0 before its adapter is built, so the first display
        // shows that category's options.
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
        }

        // With tEaraPosition 0 this gives dicValue "", "not", "end", aligned with childrenItem.
        dicValue.addAll(map.get(tEaraPosition));
        plateListViewAdapter = new CustomExpandTabViewTextAdapter(context, childrenItem, R.drawable.midlist_choose_item_right,
                R.drawable.midlist_choose_plate_item_selector);
        plateListViewAdapter.setTextSize(12);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);
        plateListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                select2 = position;
                showString = childrenItem.get(position);
                if (mOnSelectListener != null) {
                    int select1 = ExViewFind.this.select1;
                    int select2 = ExViewFind.this.select2;
                    String xianshi = "";
                    // Position 0 is the catch-all, reported as "查询" with an empty value. Any other
                    // position reports its label and the matching dicValue entry. Example:
                    // category 3, position 2 gives "5天内到期", "endday", "5".
                    if (select2 > 0) {
                        String item2 = (String) dicValue.get(select2);
                        mOnSelectListener.getValue(showString, value1, item2);
                    } else {
                        mOnSelectListener.getValue("查询", value1, xianshi);
                    }
                }
            }
        });

        // Initially this takes the label at position 0, "不限", which the next check strips to an
        // empty string.
        if (tBlockPosition < childrenItem.size()) {
            showString = childrenItem.get(tBlockPosition);
        }
        if (showString.contains("不限")) {
            showString = showString.replace("不限", "");
        }
        setDefaultSelect();
    }

    public void setDefaultSelect() {
        regionListView.setSelection(tEaraPosition);
        plateListView.setSelection(tBlockPosition);
    }

    public String getShowText() {
        return showString;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void getValue(String showText, String value, String value2);
    }

    /**
     * Scratch references reused by init and onSuccess; each use assigns new lists before filling,
     * so lists already stored in children and map are not altered.
     */
    private LinkedList<String> tItem;
    private ArrayList<String> value;
    /**
     * Assigned by the left list's click listener when category 1 is chosen; onSuccess signals it
     * to refresh the right list.
     */
    public Handler handler;
    /**
     * Request values for the labels currently in childrenItem, index-aligned with them.
     */
    private ArrayList<String> dicValue = new ArrayList<String>();

    /**
     * Requests the steward list for the user's company. Parameters are signed via PostUtil with a
     * timestamp and a random string, the random n query value gives each call a distinct URL, and
     * results go to postback.
     */
    private void getHost() {
        HttpParams params = new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), null);
        params.put("companyid", (Find_User_Company_Utils.FindUser()).getCompanyid());
        Core.getKJHttp().post(App.siteUrl + "hostingController/serwardStr.action" + "?n=" + Math.random(), params, postback);

    }

    private HttpCallBack postback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("管家接口开始");
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            Clog.log("管家数据：" + result);
            try {
                JSONArray arr = new JSONArray(result);
                tItem = new LinkedList<String>();
                value = new ArrayList<String>();

                value.add(0, "");
                tItem.add("不限");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject object = arr.optJSONObject(i);
                    tItem.add(i + 1, object.optString("stewardNumber"));
                    value.add(i + 1, object.optString("id"));
                }
                children.put(1, tItem);
                map.put(1, value);

                handler.sendEmptyMessage(67892);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };
}
