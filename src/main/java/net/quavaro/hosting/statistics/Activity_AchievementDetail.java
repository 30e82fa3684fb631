/*
 * Shows a table of performance figures fetched from the server, filtered by the intent extras, a
 * time-basis switch and city and store selectors. Each filter change sets a field and calls
 * initData, which posts the current filters. On success, initData parses the reply into listHead
 * (column keys) and listContent (rows, ending with a total row) and calls initView. initView
 * rebuilds a fixed first column and horizontally scrollable value columns for both the header and
 * the body. The two scroll views mirror each other, and two dots show whether the body is scrolled
 * near its end. query, queryid and isFirst carry state between replies: the first reply sets the
 * switch, and later requests send the server's query back.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.ResourceUtils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.HorizontalScrollViewListener;
import net.quavaro.hosting.view.ObservableHorizontalScrollView;
import net.quavaro.hosting.view.PopupWindow.Bean_keyvalue;
import net.quavaro.hosting.view.PopupWindow.OnselectedListenner;
import net.quavaro.hosting.view.SinglePopuWindowSlector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Activity_AchievementDetail extends ActivityBase {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.achievement_switch)
    SwitchView achievementSwitch;

    @BindView(R.id.head_scroll_key_ll)
    LinearLayout headScrollKeyLl;
    @BindView(R.id.head_ohsv)
    ObservableHorizontalScrollView headOhsv;
    @BindView(R.id.head_scroll_value_ll)
    LinearLayout headScrollValueLl;
    @BindView(R.id.scroll_key_ll)
    LinearLayout scrollKeyLl;
    @BindView(R.id.ohsv)
    ObservableHorizontalScrollView ohsv;
    @BindView(R.id.scroll_value_ll)
    LinearLayout scrollValueLl;

    @BindView(R.id.dot)
    LinearLayout dot;

    @BindView(R.id.selectcity)
    SinglePopuWindowSlector selectcity;
    @BindView(R.id.selectstore)
    SinglePopuWindowSlector selectstore;
    /**
     * Column keys: index 0 is the literal "store", which reads each row's label. The remaining
     * entries come from data.time and serve both as header text and as keys into each row's num
     * object and into sumdata.
     */
    private ArrayList<String> listHead = new ArrayList<>();
    /**
     * One list per table row, index-aligned with listHead; after a successful parse, the last
     * entry is the total row. The 5 is only an initial capacity.
     */
    private ArrayList<ArrayList<String>> listContent = new ArrayList<>(5);
    /**
     * Scratch row that onSuccess replaces with a new list for each row it builds.
     */
    private ArrayList<String> list;
    /**
     * Selector options: index 0 is a placeholder with an empty value, prepended after the
     * dictionary entries, so a selector position maps directly to a list index.
     */
    private ArrayList<Bean_keyvalue>

            listStore = new ArrayList<>(),
            listCity = new ArrayList<>();

    /**
     * width is the pixel width of one value cell, the screen width divided by lineItems + 2; at
     * 1080 px that is 1080 / 8 = 135. paddingVertical is in pixels, and height is computed in
     * onCreate.
     */
    private int width, paddingVertical = 4, height = 0, lineItems = 6;
    private HttpParams params;

    /**
     * Filters sent with every request. totalName labels the total row and is matched in
     * createTable to colour that row.
     */
    private String achievementType = "",
            saletype = "",
            city = "",
            store = "", totalName = "合计";
    /**
     * Both are taken from each reply and sent back as changequery/changequeryid, but only after
     * the first reply.
     */
    private String query;
    private String queryid;

    /**
     * Stays true until the first reply parses, which gates both syncing the switch and sending the
     * change parameters.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityt_achievementdetail);
        ButterKnife.bind(this);
        achievementType = getIntent().getExtras().getString("type", "");
        saletype = getIntent().getExtras().getString("saletype", "");
        // A type outside these four leaves the title as the layout defines it.
        switch (achievementType) {
            case "dayrent":
                title.setText("近7天出房业绩");
                break;
            case "yearrent":
                title.setText("近1年出房业绩");
                break;
            case "dayhost":
                title.setText("近7天收房业绩");
                break;
            case "yearhost":
                title.setText("近1年收房业绩");
                break;
            default:
                break;
        }
        achievementSwitch.setString("合同开始时间", "信息录入时间");
        achievementSwitch.setmOnSwitchListener(new SwitchView.onSwitchListener() {
            @Override
            public void onSwitch(int position, String elsect_name) {
                // Position 1 selects ctime and 2 selects stime, and each refetches. The new query
                // is sent only if a reply has already supplied queryid.
                switch (position) {
                    case 1:
                        query = "ctime";
                        initData();
                        break;
                    case 2:
                        query = "stime";
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });


        width = App.getInstance().width / (lineItems + 2);
        // Cell height is the title text size plus paddingVertical * 10, which is 40 px added to
        // that dimension.
        height = (int) (getResources().getDimension(R.dimen.list_title_size) + paddingVertical * 10);


        // Header and body scroll views copy each other's offset. The echo stops because scrollTo
        // to the current position does not report another scroll change.
        headOhsv.setScrollViewListener(new HorizontalScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                ohsv.scrollTo(x, y);
            }
        });
        ohsv.setScrollViewListener(new HorizontalScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                headOhsv.scrollTo(x, y);
                // Both dots are first reset to the light colour and one is then highlighted. This
                // needs showDot to have already added two children to dot.
                dot.getChildAt(0).setBackgroundDrawable(ResourceUtils.createShape(0xff96d0ff,
                        0xff96d0ff, 0, (int) getResources().getDimension
                                (R.dimen.padding8) / 2));
                dot.getChildAt(1).setBackgroundDrawable(ResourceUtils.createShape(0xff96d0ff,
                        0xff96d0ff, 0, (int) getResources().getDimension
                                (R.dimen.padding8) / 2));


                // Threshold example: with 12 time columns listHead has 13 entries, so (13 - 1 - 6
                // - 0.5) * 135 = 742.5 px. At x = 743 or more the second dot lights; otherwise the
                // first one does.
                if (x >= (listHead.size() - 1 - lineItems - 0.5) * width) {
                    dot.getChildAt(1).setBackgroundDrawable(ResourceUtils.createShape(0xff008cff,
                            0xff008cff, 0, (int) getResources().getDimension(R.dimen
                                    .padding8) / 2));
                } else {
                    dot.getChildAt(0).setBackgroundDrawable(ResourceUtils.createShape(0xff008cff,
                            0xff008cff, 0, (int) getResources().getDimension(R.dimen
                                    .padding8) / 2));
                }

            }
        });
        selectcity.setBackgroundDrawable(ResourceUtils.createShape(-0x1,
                -0x403c3a, 4, 4));
        // Builds the city options from dictionary entries, keeping each entry's name and value.
        ArrayList<DictEntity> cityDicArr = Find_Dic_Utils.findAll("city");
        listCity.clear();
        for (int i = 0; i < cityDicArr.size(); i++) {
            DictEntity statusEntity = cityDicArr.get(i);
            Bean_keyvalue bean_keyvalue = new Bean_keyvalue(statusEntity.getDiname(),
                    statusEntity.getDivalue());
            listCity.add(bean_keyvalue);
        }
        Bean_keyvalue bean_keyvalue = new Bean_keyvalue("城 市", "");
        listCity.add(0, bean_keyvalue);
        // position counts the placeholder, so choosing it sets city to its empty value before
        // refetching.
        selectcity.init(1, listCity, new OnselectedListenner() {
            @Override
            public void onSelected(int position) {
                city = listCity.get(position).getValue();
                initData();

            }
        });

        selectstore.setBackgroundDrawable(ResourceUtils.createShape(-0x1,
                -0x403c3a, 4, 4));
        // Store options are built the same way as the city options, from the "store" dictionary.
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store");
        listStore.clear();
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity statusEntity = tmpDicArr.get(i);
            Bean_keyvalue bean_keyvalue2 = new Bean_keyvalue(statusEntity.getDiname(),
                    statusEntity.getDivalue());
            listStore.add(bean_keyvalue2);
        }
        Bean_keyvalue bean_keyvalue2 = new Bean_keyvalue("店 面", "");
        listStore.add(0, bean_keyvalue2);
        selectstore.init(1, listStore, new OnselectedListenner() {
            @Override
            public void onSelected(int position) {
                // As with city, the placeholder at position 0 yields its empty value.
                store = listStore.get(position).getValue();
                initData();
            }
        });

        // First fetch, with the filters still at their initial values.
        initData();
    }

    /**
     * Builds fresh params from the fields as they are at call time. Overlapping requests each
     * rebuild the table, so the reply that arrives last wins.
     */
    private void initData() {

        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("type", achievementType);
        params.put("saletype", saletype);
        params.put("city", city);
        params.put("querystore", store);
        // The server's query choice is echoed back only after the first reply, and only if that
        // reply carried a non-empty queryid.
        if (!TextUtils.isEmpty(queryid) && !isFirst) {
            params.put("changequery", query);
            params.put("changequeryid", queryid);
        }
        // Runs on the same params object just before the post, so anything it adds travels with
        // the request.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils
                .random32(), null);
        // The random n gives every request URL a different query string. The log line in
        // onPreStart draws its own random value, so the n it shows is not the one sent.
        Core.getKJHttp().post(App.siteUrl + Config.STATISTICS_ACHIEVEMENTDETAIL +
                "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("获取详情：" + App.siteUrl + Config.STATISTICS_ACHIEVEMENTDETAIL + "?n=" + Math.random() + params.getUrlParams());

            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject jsonObject_OUT = new JSONObject(t);
                    // Missing keys become empty strings, which in turn disables the change
                    // parameters on the next request.
                    queryid = jsonObject_OUT.optString("queryid", "");
                    query = jsonObject_OUT.optString("query", "");
                    // Only the first reply moves the switch: ctime checks it, stime unchecks it,
                    // and any other value leaves it as is.
                    if (isFirst) {
                        switch (query) {
                            case "ctime":
                                achievementSwitch.setChecked(true);
                                break;
                            case "stime":
                                achievementSwitch.setChecked(false);
                                break;
                            default:
                                break;
                        }
                        isFirst = false;
                    }

                    // A missing data or time key throws JSONException, which is handled by the
                    // catch below.
                    JSONObject jsonObject = jsonObject_OUT.getJSONObject("data");
                    JSONArray jsonArrayHead = jsonObject.getJSONArray("time");
                    listHead.clear();

                    // Column 0 is the key used to read each row's label, which is why value loops
                    // start at 1.
                    listHead.add(0, "store");
                    for (int i = 0; i < jsonArrayHead.length(); i++) {
                        listHead.add(jsonArrayHead.optString(i, ""));
                    }
                    listContent.clear();
                    // Only a JSON array of rows is parsed; an object under "data" leaves just the total row
                    if (!TextUtils.isEmpty(jsonObject.optString("data")) && jsonObject.optString
                            ("data").startsWith("{")) {

                    } else {
                        // Each row is its "store" label followed by one value per time key from
                        // the row's num object. optString yields an empty cell for a missing key.
                        JSONArray jsonArrayContent = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArrayContent.length(); i++) {
                            JSONObject jsonObjectItems = jsonArrayContent.optJSONObject(i);
                            list = new ArrayList<String>();
                            list.add(0, jsonObjectItems.optString(listHead.get(0)));
                            JSONObject jsonObjectItems_content = jsonObjectItems.optJSONObject
                                    ("num");
                            for (int j = 1; j < listHead.size(); j++) {
                                list.add(j, jsonObjectItems_content.optString(listHead.get(j)));
                            }
                            listContent.add(list);
                        }
                    }
                    // The total row is always appended, labelled totalName, with its values read
                    // from sumdata by the same time keys.
                    list = new ArrayList<String>();
                    list.add(0, totalName);
                    JSONObject jsonObjectItems_total = jsonObject.optJSONObject("sumdata");
                    for (int j = 1; j < listHead.size(); j++) {
                        list.add(j, jsonObjectItems_total.optString(listHead.get(j)));
                    }
                    listContent.add(list);

                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("服务器返回数据解析出错,错误码：" + "310002", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.show("服务器链接出错,错误码：" + "310001", Toast.LENGTH_SHORT);
                // Any network failure closes the activity, including failures of refetches
                // triggered by a filter change.
                finish();
            }
        });
    }

    /**
     * All four containers are emptied first, so repeated fetches replace the table instead of
     * appending to it. The header row is added before the body rows, and the dots reset to the
     * first position.
     */
    private void initView() {
        headScrollKeyLl.removeAllViews();
        headScrollValueLl.removeAllViews();
        scrollKeyLl.removeAllViews();
        scrollValueLl.removeAllViews();
        createHeadTable(0xff1989d6, listHead);
        for (int i = 0; i < listContent.size(); i++) {
            createTable(0xff666666, listContent.get(i));
        }
        showDot(0);

    }

    /**
     * Splits the header row in two. Its first cell goes, with weight 2 and a fixed label instead
     * of "store", into the fixed column. Every other cell goes, at the fixed width, into the
     * scrollable part.
     */
    private void createHeadTable(int textColor, ArrayList<String> lists) {
        LinearLayout linearLayout_key = new LinearLayout(this);
        linearLayout_key.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout_key.setLayoutParams(layoutParams);
        TextView tvStore = createTextView(textColor, lists.get(0), 2, 0);
        tvStore.setText("店面");
        linearLayout_key.addView(tvStore);
        headScrollKeyLl.addView(linearLayout_key
        );
        LinearLayout value_ll = new LinearLayout(this);
        value_ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams_value = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        value_ll.setLayoutParams(layoutParams_value);
        for (int i = 1; i < lists.size(); i++) {
            TextView tv_value = createTextView(textColor, lists.get(i), 0, width);
            value_ll.addView(tv_value);
        }
        headScrollValueLl.addView(value_ll);
    }

    /**
     * Splits a body row the same way as the header. The shared height keeps each fixed cell level
     * with its scrolled values.
     */
    private void createTable(int textColor, ArrayList<String> lists) {
        LinearLayout linearLayout_key = new LinearLayout(this);
        linearLayout_key.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout_key.setLayoutParams(layoutParams);
        TextView tvStore = createTextView(textColor, lists.get(0), 2, 0);
        // The comparison uses the trimmed text, so only the row labelled totalName turns red.
        if (totalName.equals(tvStore.getText().toString().trim())) {
            tvStore.setTextColor(0xffff0000);
        }
        linearLayout_key.addView(tvStore);
        scrollKeyLl.addView(linearLayout_key
        );
        LinearLayout value_ll = new LinearLayout(this);
        value_ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams_value = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        value_ll.setLayoutParams(layoutParams_value);
        for (int i = 1; i < lists.size(); i++) {
            TextView tv_value = createTextView(textColor, lists.get(i), 0, width);
            value_ll.addView(tv_value);
        }
        scrollValueLl.addView(value_ll);
    }

    /**
     * A weight of 0 gives a cell of exactly width pixels; any other weight gives zero width sized
     * by that weight. Every cell uses the shared height.
     */
    private TextView createTextView(int textColor, String text, int weight, int width) {
        TextView tv = new TextView(this);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_txt_size));
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, paddingVertical, 0, paddingVertical);
        LinearLayout.LayoutParams layoutParam_store;
        if (0 == weight) {
            layoutParam_store = new LinearLayout.LayoutParams(width, height);
        } else {
            layoutParam_store = new LinearLayout.LayoutParams(0, height, weight);
        }
        tv.setLayoutParams(layoutParam_store);
        tv.setBackgroundDrawable(ResourceUtils
                .createShape(-0x1, -0x161617, 1, 0));
        return tv;
    }

    /**
     * Draws two dots and highlights the one at item. It is skipped only while listHead is empty,
     * which is before the first successful reply.
     */
    private void showDot(int item) {
        if (0 != listHead.size()) {
            dot.removeAllViews();
            for (int i = 0; i < 2; i++) {
                if (i == item) {
                    dot.addView(getDotView(0xff008cff));
                } else {
                    dot.addView(getDotView(0xff96d0ff));
                }
            }
        }
    }

    /**
     * Square of the padding8 dimension with a corner radius of half that size, so each dot is
     * drawn as a circle, with 8 px side margins.
     */
    private View getDotView(int circleColor) {
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)
                getResources().getDimension(R.dimen.padding8), (int) getResources().getDimension
                (R.dimen.padding8));
        layoutParams.setMargins(8, 0, 8, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundDrawable(ResourceUtils.createShape(circleColor, circleColor, 0, (int)
                getResources().getDimension(R.dimen.padding8) / 2));
        return view;
    }

    @OnClick({R.id.back_ll, R.id.screening_ll})
    public void onViewClicked(View view) {
        // Only back_ll acts, and it closes the activity.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            default:
                break;
        }
    }
}
