/*
 * Builds a two-column filter picker: the left list holds five fixed categories and the right list
 * holds the options of the chosen category, each option paired by index with a query value. The
 * constructors call initView, which inflates the layout and creates both adapters, and then init,
 * which fills the category, option and value lists and wires the click listeners, so initView must
 * run first. Tapping a category swaps the option and value lists in place. Tapping an option
 * reports its label, the category key and the option value to the OnSelectListener. updateShowText
 * and setDefaultSelect restore an earlier choice from the stored positions.
 */
package net.quavaro.hosting.repair;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Find_Dic_Utils;

public class ExViewFind extends ExViewBase implements CustomExpandTabViewBaseAction {


    private Context context;

    //定义list2
    private LinkedList<String> childrenItem = new LinkedList<>();
    /**
     * Option labels per category index 0 to 4; each list starts with "不限", and childrenItem is
     * refilled from the entry of the chosen category.
     */
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    private ListView plateListView;

    //定义list1
    private ListView regionListView;

    private CustomExpandTabViewTextAdapter earaListViewAdapter;
    private CustomExpandTabViewTextAdapter plateListViewAdapter;

    /**
     * Chosen category and option positions; init does not reset them, so calling init again keeps
     * the earlier selection, and setDefaultSelect scrolls back to it.
     */
    private int tEaraPosition = 0, tBlockPosition = 0;
    private String showString = "不限";
    /**
     * select1 and select2 record the last tapped category and option; only select2 decides whether
     * a value or the "查询" reset is reported.
     */
    private int select1 = 0;
    private int select2 = 0;
    /**
     * Query values per category index, parallel to the labels in children: for category 1 the
     * labels [不限, 未领取, 已领取] pair with ["", not_get, is_get].
     */
    private HashMap<Integer, ArrayList> map = new HashMap<>();
    private String valueStr = "";
    /**
     * Keys sent as the second argument of getValue, indexed like groups; value1 holds the key of
     * the current category and starts at the key of category 0.
     */
    private ArrayList<String> groupsValues = new ArrayList<>();
    String value1 = "store";

    /**
     * @return the showString
     */
    public String getShowText() {
        return showString;
    }

    public ExViewFind(Context context) {
        super(context);
        this.context = context;
        initView();
        init("");
    }

    public ExViewFind(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        init("");
    }

    /**
     * 更新已选的条目的区域和版块
     *
     * @param area  区域的条目
     * @param block 版块的条目
     */
    public void updateShowText(String area, String block) {
        if (area == null || block == null) {
            return;
        }
        // Looks for the category whose label equals area; if none matches, childrenItem keeps the
        // current options and the block search below runs against them.
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).equals(area)) {
                continue;
            } else {
                earaListViewAdapter.setSelectedPosition(i);
                childrenItem.clear();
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
        // Option labels are compared with "不限" removed and block trimmed, so a blank block such as
        // "  " matches position 0, the unrestricted option.
        for (int j = 0; j < childrenItem.size(); j++) {
            if (!childrenItem.get(j).replace("不限", "").equals(block.trim())) {
                continue;
            } else {
                plateListViewAdapter.setSelectedPosition(j);
                tBlockPosition = j;
                break;
            }
        }
        setDefaultSelect();

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.midlist_view_region, this, true);
        regionListView = (ListView) findViewById(R.id.listView);
        plateListView = (ListView) findViewById(R.id.listView2);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);

        // Both adapters are built over the groups and childrenItem list objects themselves, which
        // is why init and the click handlers clear and refill those lists instead of assigning new
        // ones.
        earaListViewAdapter = new CustomExpandTabViewTextAdapter(context, groups, R.drawable.midlist_choose_item_selected,
                R.drawable.midlist_choose_eara_item_selector);
        plateListViewAdapter = new CustomExpandTabViewTextAdapter(context, childrenItem, R.drawable.midlist_choose_item_right,
                R.drawable.midlist_choose_plate_item_selector);
        plateListView.setAdapter(plateListViewAdapter);
        regionListView.setAdapter(earaListViewAdapter);


    }

    /**
     * Rebuilds all category data; eventtype only matters for category 2, where an empty string
     * keeps just the "客户维修" and "空置维修" dictionary entries and any other string keeps every entry
     * except those two.
     */
    public void init(String eventtype) {
        // Clears every list first so that repeated calls do not append duplicates.
        children.clear();
        childrenItem.clear();
        map.clear();
        dicValue.clear();
        groups.clear();
        groups.add(0, "店面");
        groups.add(1, "状态");
        groups.add(2, "事件类型");
        groups.add(3, "回访");
        groups.add(4, "交差");
        groupsValues.clear();
        groupsValues.add(0, "store");
        groupsValues.add(1, "getStatus");
        groupsValues.add(2, "maintaintype");
        groupsValues.add(3, "visitStatus");
        groupsValues.add(4, "isDone");

        for (int i = 0; i < groups.size(); i++) {
            LinkedList<String> tItem = new LinkedList<>();
            ArrayList<String> value = new ArrayList<>();
            // Position 0 of every category is "不限" paired with an empty value, keeping labels and
            // values aligned by index.
            value.add(0, "");
            tItem.add("不限");
            if (i == 0) {
                ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store");
                for (int j = 0; j < tmpDicArr.size(); j++) {
                    DictEntity entity2 = tmpDicArr.get(j);
                    // Store names and values from the dictionary are shifted by one so that they
                    // sit after "不限".
                    tItem.add(j + 1, entity2.getDiname());
                    value.add(j + 1, entity2.getDivalue());
                    Clog.log(entity2.getDiname());
                }


            }
            if (i == 1) {
                tItem.add(1, "未领取");
                tItem.add(2, "已领取");
                value.add(1, "not_get");
                value.add(2, "is_get");

            }
            if (i == 2) {
                ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("clear_type");
                for (int t = 0; t < tmpDicArr.size(); t++) {
                    DictEntity tmpEntity = tmpDicArr.get(t);
                    if (eventtype.equals("")) {
                        if (tmpEntity.getDiname().equals("客户维修") || tmpEntity.getDiname().equals("空置维修")) {
                            tItem.add(tmpEntity.getDiname());
                            value.add(tmpEntity.getDivalue());
                        }
                    } else {
                        if (!tmpEntity.getDiname().equals("客户维修") && !tmpEntity.getDiname().equals("空置维修")) {
                            tItem.add(tmpEntity.getDiname());
                            value.add(tmpEntity.getDivalue());
                        }
                    }

                    Clog.log("tmp.siz:" + tmpDicArr.size() + tmpEntity.getDiname());
                }
            }
            if (i == 3) {
                tItem.add(1, "未回访");
                tItem.add(2, "已回访");
                value.add(1, "not_visit");
                value.add(2, "is_visit");
            }
            if (i == 4) {
                tItem.add(1, "未交差");
                tItem.add(2, "已交差");
                value.add(1, "0");
                value.add(2, "1");
            }
            children.put(i, tItem);
            map.put(i, value);
        }


        earaListViewAdapter.setTextSize(15);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        earaListViewAdapter.notifyDataSetChanged();
        // Switching category reloads the option labels, the values and the key in value1 for that
        // index; the option selection position is not changed here.
        earaListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                select1 = position;
                if (position < children.size()) {
                    tEaraPosition = position;
                    childrenItem.clear();
                    childrenItem.addAll(children.get(position));
                    dicValue.clear();
                    dicValue.addAll(map.get(position));
                    value1 = groupsValues.get(position);
                    Clog.log("----value1:" + value1);

                    plateListViewAdapter.notifyDataSetChanged();
                }


            }
        });

        // Loads the options of the stored category so the right list is filled before the first
        // tap.
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
        }
        dicValue.addAll(map.get(tEaraPosition));

        plateListViewAdapter.setTextSize(12);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListViewAdapter.notifyDataSetChanged();
        plateListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 reports the label "查询" with an empty key and value; any other
                // position reports the option label, value1 and the value at the same index. For
                // example, tapping 已领取 under 状态 gives (已领取, getStatus, is_get).
                select2 = position;
                showString = childrenItem.get(position);


                if (null != mOnSelectListener) {
                    int num1 = select1;
                    int num2 = select2;
                    if (num2 > 0) {
                        String value2 = dicValue.get(num2);
                        Clog.log("----value2:" + value2);
                        mOnSelectListener.getValue(showString, value1, value2);
                    } else {
                        mOnSelectListener.getValue("查询", "", "");
                    }
                }
            }
        });

        // The display text comes from the stored option with "不限" stripped, so the initial
        // position 0 yields an empty string rather than "不限".
        if (tBlockPosition < childrenItem.size()) {
            showString = childrenItem.get(tBlockPosition);
        }
        if (showString.contains("不限")) {
            showString = showString.replace("不限", "");
        }


        setDefaultSelect();
    }


    private OnSelectListener mOnSelectListener;
    private ArrayList<String> dicValue = new ArrayList<>();

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }
    /* show default selects */
    public void setDefaultSelect() {
        regionListView.setSelection(tEaraPosition);
        plateListView.setSelection(tBlockPosition);
    }

    public interface OnSelectListener{
        void getValue(String showText,String key,String value);
    }
    /**
     * Required by CustomExpandTabViewBaseAction; this view does nothing on hide or show.
     */
    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }
}
