/*
 * Shows a finance summary for the current user's company: two pie charts of income and expense
 * splits, a mirrored horizontal bar chart of three-month income against expense, and two symmetric
 * custom charts for income and room counts. onCreate builds the view and configures the charts
 * once. onStart and setRemindChange each post a request to one of two endpoints, chosen by
 * isFocus, and the shared callback getback parses the JSON and fills the charts. In focus mode the
 * room-count chart comes from a second request, getFocusth, and not from the main response. The
 * month labels, the remind values and the list fields are shared state that later requests
 * overwrite in place.
 */
package net.quavaro.hosting.statistics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Bean.Bean_TH;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.MyChartSymmetry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Statistics_Total_For_Finance_Fragment extends FragmentBase {
    private View view;// 主布局
    private LoadingView loadingView;
    HorizontalBarChart barChart;
    PieChart pieChart1, pieChart2;
    /**
     * Filled once in onCreate with three "MM月" labels. setBarChart reads indexes 0 to 2, and both
     * MyChartSymmetry charts receive this list as their labels, so it must hold three entries
     * before either runs.
     */
    private ArrayList<String> monthDateList = new ArrayList<>();
    /**
     * Rebuilt by each fetch method and read by getback.onPreStart for its log line, so it always
     * belongs to the most recent request.
     */
    private HttpParams params;
    /**
     * Room counts per month for the "间" chart, filled from keys month3, month2, month1 in that
     * order by getback or getFocusth. Both lists are cleared before each fill, so repeated loads
     * do not append.
     */
    private ArrayList<Double> hostList = new ArrayList<>();//房东
    private ArrayList<Double> tenantsList = new ArrayList<>();//租客
    /**
     * Going by the code, tenantsincomeList holds the ThreeMonthIncom array and hostincomeList the
     * ThreeMonthExpend array, each in reversed order, and both are drawn by barChart_income.
     */
    private ArrayList<Double> hostincomeList = new ArrayList<>();//房东
    private ArrayList<Double> tenantsincomeList = new ArrayList<>();
    private TextView count1, count2;
    /**
     * Must be assigned by the owner before a response arrives. getback sets its checked state, and
     * a null here ends in the catch, which shows the empty view.
     */
    public SwitchView parent;
    public boolean isFocus;//false 管家 true 关注
    private MyChartSymmetry barChart_date, barChart_income;

    /**
     * Stores the new value and refetches at once, so the value reaches the server as the
     * remindChange parameter. The response then replaces remindChange with its remindSetVal.
     */
    public void setRemindChange(String remindChange) {
        this.remindChange = remindChange;
        if (isFocus) {
            getFocusFinanceDate();
        } else {
            getFianceDate();
        }
    }

    /**
     * Both start empty, are sent back on every request, and are replaced from each successful
     * response.
     */
    public String remindChange = "";
    public String remindid = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here, with the application context and no parent, so that onCreateView can
        // return this same instance and the chart setup below can find its views.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.statistics_total_for_finance_fragment, null);
        loadingView = new LoadingView(App.getInstance().getApplicationContext(), this, view);
        initView();

        // Order matters here. setMonthDate must fill monthDateList before setBarChart reads its
        // three labels, and setPieChart sets tf, which setData uses later.
        setMonthDate();
        setPieChart(pieChart1);
        setPieChart(pieChart2);
        setBarChart(barChart);
        // Read after setup. getArguments() must be non-null, and a missing "isFocus" key gives
        // false, which selects the default endpoint.
        isFocus = getArguments().getBoolean("isFocus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onStart() {
        // Refetches each time the fragment starts, so the data refreshes when the user returns
        // from another screen.
        super.onStart();

        if (isFocus) {
            getFocusFinanceDate();
        } else {
            getFianceDate();
        }
    }

    private void initView() {
        pieChart1 = (PieChart) view.findViewById(R.id.pieChart1);
        pieChart2 = (PieChart) view.findViewById(R.id.pieChart2);
        barChart = (HorizontalBarChart) view.findViewById(R.id.barChart);
        barChart_date = (MyChartSymmetry) view.findViewById(R.id.barChart_date);
        barChart_income = (MyChartSymmetry) view.findViewById(R.id.barChart_income);
        count1 = (TextView) view.findViewById(R.id.count1);
        count2 = (TextView) view.findViewById(R.id.count2);
    }

    /**
     * Parses the hex digits after removing "#" and keeps only the low 24 bits, so the colour is
     * always opaque; for "#b6eec0" that gives r=182, g=238, b=192. An 8-digit ARGB string loses
     * its alpha byte to the masks, and non-hex input throws NumberFormatException.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * Turns touch and zoom off, hides the left axis and blanks the right value axis through
     * CustomFormatter. The X axis spans 0 to 30 with granularity 10 and centred labels, giving
     * three bands whose centres 5, 15 and 25 match the entry positions used in setbarChartDate.
     */
    private void setBarChart(HorizontalBarChart mChart) {
        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setTouchEnabled(false);

        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisRight().setDrawZeroLine(true);
        mChart.getAxisRight().setTextSize(9f);
        mChart.getAxisRight().setValueFormatter(new CustomFormatter());

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不绘制X轴网格
        xAxis.setDrawAxisLine(true);//绘制X的轴
        xAxis.setTextSize(9f);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(30f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(3);
        xAxis.setGranularity(10f);
        ArrayList<String> xLabels = new ArrayList<>();//柱状图X轴数据

        // Labels are stored in reverse month order, so index 0 takes monthDateList.get(2).
        // MyXValueForHCharBarFormatter maps axis values to this list.
        xLabels.add(0, monthDateList.get(2));
        xLabels.add(1, monthDateList.get(1));
        xLabels.add(2, monthDateList.get(0));

        MyXValueForHCharBarFormatter formatter = new MyXValueForHCharBarFormatter(mChart, xLabels);

        xAxis.setValueFormatter(formatter);

        mChart.getDescription().setEnabled(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setDrawInside(false);
        //设置图例的形状大小
        l.setFormSize(8f);
        //设置图例形状与文字之间的空间
        l.setFormToTextSpace(4f);
        //设置图例条目之间的水平间距
        l.setXEntrySpace(6f);

    }

    /**
     * Builds one stacked bar per month, with the first list negated so it extends left of zero and
     * the second to the right. Each list needs at least three values, and Collections.max throws
     * on an empty list.
     */
    private void setbarChartDate(BarChart mChart, ArrayList<Float> list1, ArrayList<Float> list2) {
        ArrayList<BarEntry> yValues = new ArrayList<>();
        yValues.add(new BarEntry(5, new float[]{-list1.get(0), list2.get(0)}));
        yValues.add(new BarEntry(15, new float[]{-list1.get(1), list2.get(1)}));
        yValues.add(new BarEntry(25, new float[]{-list1.get(2), list2.get(2)}));

        float a = Collections.max(list1);
        float b = Collections.max(list2);
        Clog.log("最大值a：" + a + "  b:" + b);
        // 坐标轴范围取较大值的1.5倍，正负对称
        if (a - b > 0) {
            mChart.getAxisRight().setAxisMaximum((float) a + a / 2);
            mChart.getAxisRight().setAxisMinimum(-((float) a + a / 2));
        } else {
            mChart.getAxisRight().setAxisMaximum((float) b + b / 2);
            mChart.getAxisRight().setAxisMinimum(-((float) b + b / 2));
        }
        BarDataSet set = new BarDataSet(yValues, "");
        set.setValueFormatter(new CustomFormatter());
        set.setValueTextSize(7f);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Colours and stack labels follow the order of each entry's float array, so the negated
        // first list gets the first colour and the label "租客".
        set.setColors(new int[]{rgb("#b6eec0"), rgb("#8fd3f0")});
        set.setStackLabels(new String[]{"租客", "房东"});

        BarData data = new BarData(set);

        // A width of 8.5 inside each 10-unit band leaves a gap of 1.5 between bars.
        data.setBarWidth(8.5f);

        mChart.setData(data);
        mChart.invalidate();
    }

    private Typeface tf;

    /**
     * Sets tf as a side effect, and setData uses it later. In percent mode, slice values are
     * turned into shares of their total before PercentFormatter renders them.
     */
    private void setPieChart(PieChart mChart) {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        tf = Typeface.createFromAsset(App.getInstance().getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        mChart.setCenterTextTypeface(Typeface.createFromAsset(App.getInstance().getApplicationContext().getAssets(), "OpenSans-Light.ttf"));
        mChart.setDrawHoleEnabled(false);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        Legend l = mChart.getLegend();
        l.setEnabled(false);

    }

    //    饼状图
    private void setData(int count, ArrayList<Double> mlist, ArrayList<String> perList, PieChart mChart) {
        // Builds count slices from perList. "0" or "" counts as zero, and any other text is parsed
        // with Float.valueOf, which throws NumberFormatException if it is not numeric. The amounts
        // in mlist go only into the money labels, never into the slices.
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float f;
            if (perList.get(i).equals("0") || perList.get(i).equals("")) {
                f = 0;
            } else {
                f = Float.valueOf(perList.get(i));
            }

            entries.add(new PieEntry(f));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        int i = 0;
        ArrayList<Integer> colors = new ArrayList<>();
        // The chart's id picks both the palette and the amount labels. pieChart1 writes mlist[0]
        // and mlist[1] to money1 and money2, and any other chart writes them to money4 and money5,
        // so mlist needs two elements.
        if (mChart.getId() == R.id.pieChart1) {
            colors.add(rgb("#fdba00"));
            colors.add(rgb("#f46800"));
            ((TextView) view.findViewById(R.id.money1)).setText("" + String.valueOf(mlist.get(i++)));
            ((TextView) view.findViewById(R.id.money2)).setText("" + String.valueOf(mlist.get(i)));
        } else {
            colors.add(rgb("#b258f8"));
            colors.add(rgb("#74c4ff"));
            ((TextView) view.findViewById(R.id.money4)).setText("" + String.valueOf(mlist.get(i++)));
            ((TextView) view.findViewById(R.id.money5)).setText("" + String.valueOf(mlist.get(i)));
        }
        // Applies to a third slice, if a dataset has one.
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        //设置折线长度
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(2f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //设置折线颜色
        dataSet.setValueLineColor(getResources().getColor(R.color.grey_line));
        //设置折线是否可变长度
        dataSet.setValueLineVariableLength(true);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        mChart.setData(data);
        // Clears any selection left from the previous data before redrawing and animating.
        mChart.highlightValues(null);

        mChart.invalidate();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Appends three labels, for the current month plus 3, plus 2 and plus 1, in that order.
     * Calendar's lenient set rolls months past December into the next year, so in November the
     * first label is "02月". The day of the month is kept, so a date such as the 31st can push a
     * short target month into the one after it. Another call would append three more labels.
     */
    private void setMonthDate() {
        SimpleDateFormat matter = new SimpleDateFormat("MM月");
        for (int i = 3; i > 0; i--) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + i);
            date = calendar.getTime();
            monthDateList.add(matter.format(date));
            Clog.log(matter.format(date));
        }
    }

    /**
     * Used by both fetch paths. A parse failure of any kind caught below shows the empty view, and
     * a network failure also shows a toast.
     */
    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("开始：" + App.siteUrl + "AppHostingReportTotalControllerNew/findFinanceTotal.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("结果：" + t);

            try {
                // mlist1 and perlist1 feed pieChart1 from MonthIncome, and mlist2 and perlist2
                // feed pieChart2 from MonthExpend. mlist3 and mlist4 feed the mirrored bar chart
                // from the three-month arrays, in server order.
                ArrayList<Double> mlist1 = new ArrayList<>();
                ArrayList<String> perlist1 = new ArrayList<String>();

                ArrayList<Double> mlist2 = new ArrayList<>();
                ArrayList<String> perlist2 = new ArrayList<String>();

                ArrayList<Float> mlist3 = new ArrayList<>();
                ArrayList<Float> mlist4 = new ArrayList<>();

                JSONObject object = new JSONObject(t);
                remindChange = object.optString("remindSetVal");
                remindid = object.optString("remindsetid");

                // Only the exact string "trueDate" turns the switch on; a missing key gives "" and
                // turns it off.
                if (remindChange.equals("trueDate")) {
                    parent.setChecked(true);
                } else {
                    parent.setChecked(false);
                }

                // A missing object or array, or a non-numeric array element, is caught below and
                // shows the empty view instead of the content. Keys "1" and "3" default to 0 when
                // null.
                JSONObject incomeObj = object.optJSONObject("MonthIncome");
                mlist1.add((double) (incomeObj.isNull("1") ? 0 : incomeObj.optDouble("1")));
                mlist1.add((double) (incomeObj.isNull("3") ? 0 : incomeObj.optDouble("3")));
                perlist1.add(incomeObj.optString("percent1"));
                perlist1.add(incomeObj.optString("percent3"));
                count1.setText(incomeObj.optString("sumMoney"));

                JSONObject expendObj = object.optJSONObject("MonthExpend");
                mlist2.add((double) (expendObj.isNull("1") ? 0 : expendObj.optDouble("1")));
                mlist2.add((double) (expendObj.isNull("3") ? 0 : expendObj.optDouble("3")));
                perlist2.add(expendObj.optString("percent1"));
                perlist2.add(expendObj.optString("percent3"));
                count2.setText(expendObj.optString("sumMoney"));

                JSONObject monthInObj = object.optJSONObject("ThreeMonthIncom");
                JSONArray arr = monthInObj.optJSONArray("ThreeMonthIncom");

                // The bar chart gets the server order and the income chart gets it reversed: for
                // [a, b, c], mlist3 is [a, b, c] and tenantsincomeList is [c, b, a]. Float.valueOf
                // rejects an empty or non-numeric element, which ends in the catch.
                tenantsincomeList.clear();
                for (int i = 0; i < arr.length(); i++) {

                    mlist3.add(Float.valueOf(arr.optString(i)));

                }

                for (int i = arr.length() - 1; i >= 0; i--) {
                    tenantsincomeList.add(Double.parseDouble(arr.optString(i, "0")));
                }

                JSONObject monthOutObj = object.optJSONObject("ThreeMonthExpend");
                arr = monthOutObj.optJSONArray("ThreeMonthExpend");
                hostincomeList.clear();
                for (int i = 0; i < arr.length(); i++) {

                    mlist4.add(Float.valueOf(arr.optString(i)));
                }
                for (int i = arr.length() - 1; i >= 0; i--) {
                    hostincomeList.add(Double.parseDouble(arr.optString(i, "0")));
                }

                // Both reversed lists are complete here, because initData takes them together.
                barChart_income.initData(monthDateList, tenantsincomeList, hostincomeList, "元", "元");
                barChart_income.setChartLeftColor(0xFF98DDA4);
                barChart_income.setChartRightColor(0xFF76C0E3);
                barChart_income.setValueLeftColor(0xFF467A50);
                barChart_income.setValueRightColor(0xFF197095);

                // In focus mode the room counts come from getFocusth asynchronously, so
                // barChart_date can update after the rest of this method has drawn.
                if (isFocus) {
                    getFocusth();
                } else {
                    JSONObject tenants = object.optJSONObject("tenantsThreeMonthEnd");
                    JSONObject hosting = object.optJSONObject("hostingThreeMonthEnd");
                    // If either object is absent, the room lists and barChart_date keep what the
                    // previous load left.
                    if (tenants != null && hosting != null) {
                        tenantsList.clear();
                        // The order month3, month2, month1 matches the reversal used for the
                        // income lists, and a missing key counts as 0.
                        tenantsList.add(Double.parseDouble(tenants.optString("month3", "0")));
                        tenantsList.add(Double.parseDouble(tenants.optString("month2", "0")));
                        tenantsList.add(Double.parseDouble(tenants.optString("month1", "0")));
                        hostList.clear();
                        hostList.add(Double.parseDouble(hosting.optString("month3", "0")));
                        hostList.add(Double.parseDouble(hosting.optString("month2", "0")));
                        hostList.add(Double.parseDouble(hosting.optString("month1", "0")));

                        barChart_date.initData(monthDateList, tenantsList, hostList, "间", "间");
                        barChart_date.setChartLeftColor(0xFFFED78A);
                        barChart_date.setChartRightColor(0xFFFF8A69);
                        barChart_date.setValueLeftColor(0xFFAC7200);
                        barChart_date.setValueRightColor(0xFFC45434);
                    }
                }

                // Content is shown before the pies and bar chart are filled. A
                // NumberFormatException from setData's percent parsing after this point still
                // switches to the empty view.
                loadingView.showCont();
                setData(2, mlist1, perlist1, pieChart1);
                setData(2, mlist2, perlist2, pieChart2);
                setbarChartDate(barChart, mlist3, mlist4);


            } catch (JSONException | NullPointerException | NumberFormatException e) {
                e.printStackTrace();
                loadingView.showNothing();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingView.showNothing();
            Ctoast.showNetWrong();
        }
    };

    /**
     * 获取财务总览（管家）
     */
    private void getFianceDate() {

        // Shows the loading view, then builds fresh params from the logged-in user's company and
        // user ids and the current remind values. PostUtil.postDefultStr receives these params and
        // a millisecond timestamp string before the post, and the random n value makes each URL
        // distinct.
        loadingView.showLoad();
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("remindChange", remindChange);
        params.put("remindid", remindid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl + "AppHostingReportTotalControllerNew/findFinanceTotal.action?n=" + Math.random(), params, getback);

    }

    /**
     * 关注
     */
    private void getFocusFinanceDate() {
        // Sends the same parameters as getFianceDate to the focus controller, and getback parses
        // the response in the same way.
        loadingView.showLoad();
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("remindChange", remindChange);
        params.put("remindid", remindid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl + "AppFocusReportTotalControllerNew/findFinanceTotal.action??n=" + Math.random(), params, getback);
    }

    /**
     * 房源状态
     */
    private void getFocusth() {
        // Fetches room counts for the user's company id through BaseRequest, with a Gson TypeToken
        // for Bean_TH. onResult fills tenantsList and hostList in month3, month2, month1 order and
        // redraws barChart_date; onError only shows a toast.
        new BaseRequest<Bean_TH>().send(
                new TypeToken<Bean_TH>() {
                }, Config.STATISTICS_CONTRACTT,
                "", new BaseRequest.ResultCallback<Bean_TH>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_TH result) {

                        tenantsList.clear();
                        tenantsList.add(Double.parseDouble(result.getResult().getTenantsThreeMonthEnd().getMonth3()));
                        tenantsList.add(Double.parseDouble(result.getResult().getTenantsThreeMonthEnd().getMonth2()));
                        tenantsList.add(Double.parseDouble(result.getResult().getTenantsThreeMonthEnd().getMonth1()));
                        hostList.clear();
                        hostList.add(Double.parseDouble(result.getResult().getHosingThreeMonthEnd().getMonth3()));
                        hostList.add(Double.parseDouble(result.getResult().getHosingThreeMonthEnd().getMonth2()));
                        hostList.add(Double.parseDouble(result.getResult().getHosingThreeMonthEnd().getMonth1()));

                        barChart_date.initData(monthDateList, tenantsList, hostList, "间", "间");
                        barChart_date.setChartLeftColor(0xFFFED78A);
                        barChart_date.setChartRightColor(0xFFFF8A69);
                        barChart_date.setValueLeftColor(0xFFAC7200);
                        barChart_date.setValueRightColor(0xFFC45434);

                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");

    }


    /**
     * Acts as a value formatter and an axis formatter. As a value formatter it hides zeros and
     * prints absolute values with "元", so the negated left bars read as positive: -150 shows as
     * "150.0元". As an axis formatter it returns an empty label for every value.
     */
    private class CustomFormatter implements IValueFormatter, IAxisValueFormatter {

        private DecimalFormat mFormat;

        public CustomFormatter() {
            mFormat = new DecimalFormat("###");

        }

        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {

            return value == 0 ? "" : Math.abs(value) + "元";
        }

        @Override
        public String getFormattedValue(float value, AxisBase axisBase) {

            return "";
        }


    }
}
