/*
 * Fetches one company's vacancy statistics and shows them for three rental kinds (whole-rent,
 * shared-rent and centralized): totals as text, six-bucket doughnut pie charts with matching count
 * and rate labels, and bar charts of monthly loss amounts and vacancy rate. onCreateView binds the
 * views and calls initData. initData's network callback appends the response into parallel string
 * lists held in fields, toggles each kind's sections, then calls initView, which configures the
 * charts and feeds those lists into setData and setBarData. The lists are appended to and never
 * replaced, so onDestroyView must clear them before the next view is built. Tapping a summary row
 * or a detail icon opens a statistics activity or a detail activity.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 经营统计-->空置统计
 * <p>
 * 显示集中式房源:ll_jizhong  整租房源:ll_zhengzu   合租房源ll_hezu
 */

public class Statistics_Total_For_Vacancy_Fragment extends FragmentBase implements View.OnClickListener {

    /**
     * Cached root view. onDestroyView sets it back to null, which forces a fresh inflate on the
     * next onCreateView and lets a late network callback see that its view is gone.
     */
    private View view;//根视图

    @BindView(R.id.ll_jizhong)
    LinearLayout llJizhong;
    @BindView(R.id.ll_zhengzu)
    LinearLayout llZhengzu;
    @BindView(R.id.ll_hezu)
    LinearLayout llHezu;
    @BindView(R.id.ll_cen)
    LinearLayout ll_cen;
    @BindView(R.id.ll_cen_loss)
    LinearLayout ll_cen_loss;
    @BindView(R.id.ll_housing)
    LinearLayout ll_housing;
    @BindView(R.id.ll_housing_loss)
    LinearLayout ll_housing_loss;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_share_loss)
    LinearLayout ll_share_loss;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields must not be touched.
     */
    Unbinder unbinder;
    //整租
    @BindView(R.id.vacancy_whole_total)
    TextView vacancy_whole_total;
    @BindView(R.id.vacancy_whole_reserve)
    TextView vacancy_whole_reserve;
    @BindView(R.id.vacancy_whole_unrent)
    TextView vacancy_whole_unrent;
    @BindView(R.id.vacancy_vacancyroundtable_times1)
    TextView vacancy_vacancyroundtable_times1;
    @BindView(R.id.vacancy_vacancyroundtable_times2)
    TextView vacancy_vacancyroundtable_times2;
    @BindView(R.id.vacancy_vacancyroundtable_times3)
    TextView vacancy_vacancyroundtable_times3;
    @BindView(R.id.vacancy_vacancyroundtable_times4)
    TextView vacancy_vacancyroundtable_times4;
    @BindView(R.id.vacancy_vacancyroundtable_times5)
    TextView vacancy_vacancyroundtable_times5;
    @BindView(R.id.vacancy_vacancyroundtable_times6)
    TextView vacancy_vacancyroundtable_times6;
    //合租
    @BindView(R.id.vacancy_share_total)
    TextView vacancy_share_total;
    @BindView(R.id.vacancy_share_reserve)
    TextView vacancy_share_reserve;
    @BindView(R.id.vacancy_share_unrent)
    TextView vacancy_share_unrent;
    @BindView(R.id.vacancy_share_times1)
    TextView vacancy_share_times1;
    @BindView(R.id.vacancy_share_times2)
    TextView vacancy_share_times2;
    @BindView(R.id.vacancy_share_times3)
    TextView vacancy_share_times3;
    @BindView(R.id.vacancy_share_times4)
    TextView vacancy_share_times4;
    @BindView(R.id.vacancy_share_times5)
    TextView vacancy_share_times5;
    @BindView(R.id.vacancy_share_times6)
    TextView vacancy_share_times6;
    //集中
    @BindView(R.id.vacancy_cen_total)
    TextView vacancy_cen_total;
    @BindView(R.id.vacancy_cen_reserve)
    TextView vacancy_cen_reserve;
    @BindView(R.id.vacancy_cen_unrent)
    TextView vacancy_cen_unrent;
    @BindView(R.id.vacancy_cen_times1)
    TextView vacancy_cen_times1;

    @BindView(R.id.vacancy_cen_times2)
    TextView vacancy_cen_times2;

    @BindView(R.id.vacancy_cen_times3)
    TextView vacancy_cen_times3;

    @BindView(R.id.vacancy_cen_times4)
    TextView vacancy_cen_times4;

    @BindView(R.id.vacancy_cen_times5)
    TextView vacancy_cen_times5;
    @BindView(R.id.vacancy_cen_times6)
    TextView vacancy_cen_times6;

    //传给空置详情页
    public boolean isFocus;

    @BindView(R.id.vacancy_share_percent1)
    TextView vacancy_share_percent1;
    @BindView(R.id.vacancy_share_percent2)
    TextView vacancy_share_percent2;
    @BindView(R.id.vacancy_share_percent3)
    TextView vacancy_share_percent3;
    @BindView(R.id.vacancy_share_percent4)
    TextView vacancy_share_percent4;
    @BindView(R.id.vacancy_share_percent5)
    TextView vacancy_share_percent5;
    @BindView(R.id.vacancy_share_percent6)
    TextView vacancy_share_percent6;
    @BindView(R.id.vacancy_vacancyroundtable_percent1)
    TextView vacancy_vacancyroundtable_percent1;
    @BindView(R.id.vacancy_vacancyroundtable_percent2)
    TextView vacancy_vacancyroundtable_percent2;
    @BindView(R.id.vacancy_vacancyroundtable_percent3)
    TextView vacancy_vacancyroundtable_percent3;
    @BindView(R.id.vacancy_vacancyroundtable_percent4)
    TextView vacancy_vacancyroundtable_percent4;
    @BindView(R.id.vacancy_vacancyroundtable_percent5)
    TextView vacancy_vacancyroundtable_percent5;
    @BindView(R.id.vacancy_vacancyroundtable_percent6)
    TextView vacancy_vacancyroundtable_percent6;
    @BindView(R.id.vacancy_cen_percent1)
    TextView vacancy_cen_percent1;
    @BindView(R.id.vacancy_cen_percent2)
    TextView vacancy_cen_percent2;
    @BindView(R.id.vacancy_cen_percent3)
    TextView vacancy_cen_percent3;
    @BindView(R.id.vacancy_cen_percent4)
    TextView vacancy_cen_percent4;
    @BindView(R.id.vacancy_cen_percent5)
    TextView vacancy_cen_percent5;
    @BindView(R.id.vacancy_cen_percent6)
    TextView vacancy_cen_percent6;
    @BindView(R.id.vacancy_vacancy_detail_iv)
    ImageView vacancy_vacancy_detail_iv;
    @BindView(R.id.vacancy_share_detail_iv)
    ImageView vacancy_share_detail_iv;
    @BindView(R.id.vacancy_cen_detail_iv)
    ImageView vacancy_cen_detail_iv;
    @BindView(R.id.vacancy_loss_tv)
    TextView vacancy_loss_tv;
    @BindView(R.id.vacancy_loss_tv_cen)
    TextView vacancy_loss_tv_cen;
    @BindView(R.id.vacancy_loss_tv_share)
    TextView vacancy_loss_tv_share;
    @BindView(R.id.vacancy_vacancypercents_tv)
    TextView vacancy_vacancypercents_tv;

    /**
     * One color per bar index, so the first bar of the vacancy-rate chart is drawn in the dark
     * shade and the remaining five in the light one.
     */
    private final int[] VANCANCY_PERCENTS_COLOR = new int[]{
            rgb("#099fde"),
            rgb("#8fd3f0"), rgb("#8fd3f0"),
            rgb("#8fd3f0"), rgb("#8fd3f0"),
            rgb("#8fd3f0"),
    };

    /**
     * Same pattern as the rate colors, in orange: dark for the first bar and light for bars two to
     * six of each loss chart.
     */
    private final int[] VANCANCY_LOSS_COLOR = new int[]{
            rgb("#F99540"),
            rgb("#FED3B0"), rgb("#FED3B0"),
            rgb("#FED3B0"), rgb("#FED3B0"),
            rgb("#FED3B0"),
    };
    /**
     * Whole-rent pie buckets: the house count and the rate string share an index. setData reads
     * indexes 0 to 5, so after a response both lists must hold at least six items, or an
     * IndexOutOfBoundsException is thrown.
     */
    private ArrayList<String> vancancyNum = new ArrayList<String>();
    private ArrayList<String> vancancyPercent_pie = new ArrayList<String>();
    /**
     * Monthly loss amounts kept as strings. setBarData parses them with Float.parseFloat, so a
     * non-numeric or null value fails there rather than here.
     */
    private ArrayList<String> lose = new ArrayList<String>();

    /**
     * Whole-rent monthly rates. This list is what setBarData draws in the vacancy-rate bar chart.
     */
    private ArrayList<String> vancancyPercent_bar = new ArrayList<String>();

    private ArrayList<String> vancancyNum_share = new ArrayList<String>();
    private ArrayList<String> vancancyPercent_pie_share = new ArrayList<String>();
    private ArrayList<String> lose_share = new ArrayList<String>();

    private ArrayList<String> vancancyPercent_bar_share = new ArrayList<String>();

    private ArrayList<String> vancancyNum_cen = new ArrayList<String>();
    private ArrayList<String> vancancyPercent_pie_cen = new ArrayList<String>();
    private ArrayList<String> lose_cen = new ArrayList<String>();

    private ArrayList<String> vancancyPercent_bar_cen = new ArrayList<String>();
    /**
     * Month numbers parallel to lose. setBarChart passes this list to MonthAxisValueFormatter for
     * every bar chart, so all four charts take their x labels from the whole-rent months.
     */
    private List<Integer> monthes = new ArrayList<>();
    private List<Integer> monthes_share = new ArrayList<>();
    private List<Integer> monthes_cen = new ArrayList<>();
    /**
     * Each total is reset to 0 in onDestroyView and shown in the middle of its pie, followed by
     * the unit 套, through generateCenterSpannableText.
     */
    private int totalNum = 0;//饼状图中的数值
    private int totalNum_share = 0;//饼状图中的数值
    private int totalNum_cen = 0;//饼状图中的数值

    /**
     * Loaded in onCreateView before initData runs. Axis, center and value labels all use it, so
     * charts must be set up only after it is loaded.
     */
    private Typeface mTfLight;
    @BindView(R.id.vacancy_vacancyroundtable_pieChart)
    PieChart vacancy_vacancyroundtable_pieChart;
    @BindView(R.id.vacancy_share_pieChart)
    PieChart vacancy_share_pieChart;
    @BindView(R.id.vacancy_cen_pieChart)
    PieChart vacancy_cen_pieChart;
    @BindView(R.id.vacancy_loss_table)
    BarChart vacancy_loss_table;
    @BindView(R.id.vacancy_loss_table_share)
    BarChart vacancy_loss_table_share;
    @BindView(R.id.vacancy_loss_table_cen)
    BarChart vacancy_loss_table_cen;
    @BindView(R.id.vacancy_vacancypercents_table)
    BarChart vacancy_vacancypercents_table;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with no parent. Because onDestroyView clears the cache, a fresh view is
            // inflated every time the fragment's view is rebuilt.
            view = inflater.inflate(R.layout.statistics_total_for_vacancy_fragment, null);
        }
        // Binding runs on every call, even for a cached view, so the fields always point into the
        // current root.
        unbinder = ButterKnife.bind(this, view);
        mTfLight = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Light.ttf");
        vacancy_vacancy_detail_iv.setOnClickListener(this);
        vacancy_share_detail_iv.setOnClickListener(this);
        vacancy_cen_detail_iv.setOnClickListener(this);
        // The request is asynchronous. Until onResult runs, the text views and charts keep their
        // layout defaults and the data lists stay empty.
        initData();
        return view;
    }

    private void initData() {
        // Records which view started this request, so the callback can tell whether that same view
        // is still current when the response arrives.
        final View requestView = view;
        new BaseRequest<Bean_Vancancy>()
                .send(new TypeToken<Bean_Vancancy>() {
                        }, Config.STATISTICS_VACANCY, "",
                        new BaseRequest.ResultCallback<Bean_Vancancy>() {
                            @Override
                            public void onError(String msg) {
                                // On failure only a toast is shown. The lists stay empty and
                                // initView is not called, so the charts are never configured or
                                // filled.
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(Bean_Vancancy result) {
                                // 视图已销毁或已重建时忽略本次结果
                                if (view == null || view != requestView) {
                                    return;
                                }
                                //赋值房屋统计数
                                vacancy_whole_total.setText(result.getHouse_msg().getEntireNumber() + "");
                                vacancy_whole_reserve.setText(result.getHouse_msg().getEntireEanum() + "");
                                vacancy_whole_unrent.setText(result.getHouse_msg().getEntireVacancyNumber() + "");
                                vacancy_share_total.setText(result.getHouse_msg().getShareNumber() + "");
                                vacancy_share_reserve.setText(result.getHouse_msg().getShareEanum() + "");
                                vacancy_share_unrent.setText(result.getHouse_msg().getShareVacancyNumber() + "");

                                vacancy_cen_total.setText(result.getHouse_msg().getFocusNumber() + "");
                                vacancy_cen_reserve.setText(result.getHouse_msg().getFocusEanum() + "");
                                vacancy_cen_unrent.setText(result.getHouse_msg().getFocusVacancyNumber() + "");

                                // Kept in fields because initView, not this callback, builds the
                                // pie center text from them.
                                totalNum = result.getVacancy_total_housing();
                                totalNum_share = result.getVacancy_total_cotenant();
                                totalNum_cen = result.getVacancy_total_focus();

                                //整租饼状图数据
                                for (int i = 0; i < result.getVacancy_housing().size(); i++) {

                                    // Values are appended, not set by index, so a response
                                    // arriving while the lists still hold data would push the new
                                    // buckets past index 5, where setData never reads.
                                    vancancyNum.add(result.getVacancy_housing().get(i).getNumber() + "");//房屋数量
                                    vancancyPercent_pie.add(result.getVacancy_housing().get(i).getRate());//百分比
                                }
                                //合租饼状图数据
                                for (int i = 0; i < result.getVacancy_cotenant().size(); i++) {

                                    vancancyNum_share.add(result.getVacancy_cotenant().get(i).getNumber() + "");//房屋数量
                                    vancancyPercent_pie_share.add(result.getVacancy_cotenant().get(i).getRate());//百分比
                                }
                                //集中饼状图数据
                                for (int i = 0; i < result.getVacancy_focus().size(); i++) {

                                    vancancyNum_cen.add(result.getVacancy_focus().get(i).getNumber() + "");//房屋数量
                                    vancancyPercent_pie_cen.add(result.getVacancy_focus().get(i).getRate());//百分比
                                }
                                //整租柱状图数据

                                for (int i = 0; i < result.getSixmonth_housing().size(); i++) {

                                    // Loss, rate and month stay aligned by index. setBarData reads
                                    // positions 0 to 5 of the loss list and of the whole-rent rate
                                    // list.
                                    lose.add(result.getSixmonth_housing().get(i).getLoss());//金额
                                    vancancyPercent_bar.add(result.getSixmonth_housing().get(i).getRate());//百分比
                                    monthes.add(result.getSixmonth_housing().get(i).getMonth());//月份

                                }
                                //合租柱状图数据
                                for (int i = 0; i < result.getSixmonth_cotenant().size(); i++) {

                                    lose_share.add(result.getSixmonth_cotenant().get(i).getLoss());//金额
                                    vancancyPercent_bar_share.add(result.getSixmonth_cotenant().get(i).getRate());//百分比
                                    monthes_share.add(result.getSixmonth_cotenant().get(i).getMonth());//月份

                                }
                                //集中柱状图数据
                                for (int i = 0; i < result.getSixmonth_focus().size(); i++) {

                                    lose_cen.add(result.getSixmonth_focus().get(i).getLoss());//金额
                                    vancancyPercent_bar_cen.add(result.getSixmonth_focus().get(i).getRate());//百分比
                                    monthes_cen.add(result.getSixmonth_focus().get(i).getMonth());//月份

                                }
                                /**
                                 * llZhengzu,ll_housing,ll_housing_loss---整租:Boo_housing
                                 * llHezu,ll_share,ll_share_loss ----合租:Boo_cotenant
                                 * llJizhong,ll_cen,ll_cen_loss ---集中:Boo_focus
                                 */

                                llZhengzu.setVisibility(result.isBoo_housing() ? View.VISIBLE : View.GONE);
                                // Each kind's summary row, pie section and loss section share one
                                // flag. A hidden kind is still charted by initView, so its lists
                                // still need six entries.
                                ll_housing.setVisibility(result.isBoo_housing() ? View.VISIBLE : View.GONE);
                                ll_housing_loss.setVisibility(result.isBoo_housing() ? View.VISIBLE : View.GONE);

                                llHezu.setVisibility(result.isBoo_cotenant() ? View.VISIBLE : View.GONE);
                                ll_share.setVisibility(result.isBoo_cotenant() ? View.VISIBLE : View.GONE);
                                ll_share_loss.setVisibility(result.isBoo_cotenant() ? View.VISIBLE : View.GONE);

                                llJizhong.setVisibility(result.isBoo_focus() ? View.VISIBLE : View.GONE);
                                ll_cen.setVisibility(result.isBoo_focus() ? View.VISIBLE : View.GONE);
                                ll_cen_loss.setVisibility(result.isBoo_focus() ? View.VISIBLE : View.GONE);

                                // Must run after the loops above, because setBarChart copies the
                                // month numbers at construction and setData and setBarData read
                                // the filled lists.
                                initView();
                            }
                        },
                        // POST参数及对应的Key
                        new String[]{Find_User_Company_Utils.FindUser().getCompanyid()},
                        "companyid");
    }

    private void initView() {

        // All three summary rows open the same activity and pass no extras, so the target cannot
        // tell which kind was tapped.
        llHezu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activity_VacantStatistics.class));
            }
        });

        llZhengzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activity_VacantStatistics.class));
            }
        });

        llJizhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activity_VacantStatistics.class));
            }
        });


        //设置3个PieCharts
        setPieChart(vacancy_vacancyroundtable_pieChart);
        // Configuration comes before setData, because setData only supplies data and center text
        // and relies on these display settings already being in place.
        setPieChart(vacancy_share_pieChart);
        setPieChart(vacancy_cen_pieChart);

        //网络数据（整租空置）
        setData(6, vacancy_vacancyroundtable_pieChart, totalNum + "", vancancyNum, vancancyPercent_pie);
        //动画
        vacancy_vacancyroundtable_pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        //网络数据（合租空置）
        setData(6, vacancy_share_pieChart, totalNum_share + "", vancancyNum_share, vancancyPercent_pie_share);
        //动画
        vacancy_share_pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        //网络数据（集中空置）
        setData(6, vacancy_cen_pieChart, totalNum_cen + "", vancancyNum_cen, vancancyPercent_pie_cen);
        //动画
        vacancy_cen_pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        /**
         * 损失金额及空置率柱状表
         */

        //设置4个BarCharts

        setBarChart(vacancy_loss_table);
        // Each chart gets the same axis setup, including the month formatter built from the
        // whole-rent months.
        setBarChart(vacancy_loss_table_share);
        setBarChart(vacancy_loss_table_cen);
        setBarChart(vacancy_vacancypercents_table);

        // 网络数据
        setBarData(vacancy_loss_table, lose);
        setBarData(vacancy_loss_table_share, lose_share);
        setBarData(vacancy_loss_table_cen, lose_cen);
        // The vacancy-rate chart is fed from the whole-rent rate list. The shared and centralized
        // rate lists are not drawn.
        setBarData(vacancy_vacancypercents_table, vancancyPercent_bar);
    }

    /**
     * Maps a bar's x position (0 to 5) to a month label, so bar i shows the i-th month received
     * from the server.
     */
    class MonthAxisValueFormatter implements IAxisValueFormatter {
        /**
         * Fixed at six slots. A list longer than six throws ArrayIndexOutOfBoundsException in the
         * constructor, and a shorter one leaves trailing slots null.
         */
        protected String[] mtitle = new String[6];
        private BarLineChartBase<?> chart;
        private Calendar calendar;

        public MonthAxisValueFormatter(BarLineChartBase<?> chart, List<Integer> list) {
            this.chart = chart;

            // Example: the list [7, 8, 9, 10, 11, 12] gives the labels "7月" through "12月" at
            // positions 0 to 5.
            for (int i = 0; i < list.size(); i++) {
                mtitle[i] = list.get(i).toString() + "月";
            }
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // The cast truncates toward zero, so 2.0 and 2.9 both map to slot 2. Any position from
            // 6 upward gets the 暂无 placeholder instead of an array access.
            int mvalue = (int) value;
            return mvalue < 6 ? mtitle[mvalue] : "暂无";
        }
    }

    /**
     * Applies display settings only. With touch, zoom and scaling all off the chart is static, and
     * bar data is added later by setBarData.
     */
    private void setBarChart(BarChart mChart) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.setHighlightFullBarEnabled(false);

        // 点击不能缩放柱状图
        mChart.setTouchEnabled(false);
        mChart.getDescription().setEnabled(false);

        // 可见数值超过7个时不显示数值
        mChart.setMaxVisibleValueCount(7);

        // Pinch zoom, double-tap zoom and scaling are each switched off separately, because the
        // library controls each gesture on its own.
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);
        // Built from the months as they are at this call, so a later change to the list does not
        // reach this chart's labels.
        IAxisValueFormatter xAxisFormatter = new MonthAxisValueFormatter(mChart, monthes);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // 每个刻度一个月
        // With granularity 1, labels fall on whole positions, matching bar indexes 0 to 5, so the
        // formatter only sees integral values.
        xAxis.setLabelCount(7);
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        // The left axis draws no numbers. Each bar's value is printed above it instead, because
        // setDrawValueAboveBar is on.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars start at zero, and 15 percent headroom above the tallest bar leaves room for its
        // value label.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        // With the legend off, the data-set titles chosen in setBarData never appear on screen.
        l.setEnabled(false);
    }

    /**
     * Builds six bars from peopleList[0..5] at x positions 0 to 5. The list must hold six
     * parseable numbers, or an IndexOutOfBoundsException or NumberFormatException is thrown.
     */
    private void setBarData(BarChart mChart, ArrayList<String> peopleList) {
        /*
        * 设置Y轴显示
        * */
        ArrayList<BarEntry> xList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Example: "1234.5" becomes a bar of height 1234.5 at position i.
            float val = Float.parseFloat(peopleList.get(i));
            Clog.log("VAL:" + val);
            xList.add(new BarEntry(i, val));
        }
        BarDataSet set1;
        // If the chart already holds a data set, only its values are swapped and the chart is
        // notified, which keeps the title, colors and formatter from the first call.
        if (mChart.getData() != null && ((BarData) mChart.getData()).getDataSetCount() > 0) {
            set1 = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set1.setValues(xList);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // Default untitled set, using the library's default color. It is replaced below when
            // the chart id is one of the four known charts.
            set1 = new BarDataSet(xList, "");
            if (mChart.getId() == R.id.vacancy_loss_table) {
                set1 = new BarDataSet(xList, "近半年整租损失金额分析图");
                set1.setColors(VANCANCY_LOSS_COLOR);

            } else if (mChart.getId() == R.id.vacancy_loss_table_share) {
                set1 = new BarDataSet(xList, "近半年合租损失金额分析图");
                set1.setColors(VANCANCY_LOSS_COLOR);
            } else if (mChart.getId() == R.id.vacancy_loss_table_cen) {
                set1 = new BarDataSet(xList, "近半年集中损失金额分析图");
                set1.setColors(VANCANCY_LOSS_COLOR);

            } else if (mChart.getId() == R.id.vacancy_vacancypercents_table) {
                set1 = new BarDataSet(xList, "近半年空置率分析图");
                set1.setColors(VANCANCY_PERCENTS_COLOR);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            // The width is in x-axis units, so each bar covers 0.4 of the 1.0 spacing between
            // months.
            data.setBarWidth(0.4f);
            Clog.log("设置 显示格式");
            // An empty suffix means only the number pattern applies, so a bar value of 1234.5 is
            // labelled "1,234.50".
            data.setValueFormatter(new VacancyUnitCustomValueFormatter(""));
            mChart.setData(data);
        }
        // Runs on both branches, so every call replays the 1.8-second grow-in animation.
        mChart.animateY(1800);
        mChart.invalidate();
    }

    /**
     * Display settings only. Slice labels, entry labels and the legend are all off, because the
     * bucket counts and rates are shown in separate text views by setData.
     */
    private void setPieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(mTfLight);
        //空心
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The hole covers 75 percent of the radius, giving a thin ring around the center text.
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(75f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the pieChart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setDrawSliceText(false);

        pieChart.setDrawEntryLabels(false);

        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }


    /**
     * Fills the pie with count slices sized by the raw rate values (percent mode is off) and
     * writes each bucket's count and rate into the text views tied to this chart's id. totalMoney
     * is shown as the center total.
     */
    private void setData(int count, PieChart pieChart, String totalMoney, ArrayList<String> list, ArrayList<String> perList) {

        pieChart.setCenterText(generateCenterSpannableText(totalMoney));

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float f1 = 0;
            // A rate of exactly "0" bypasses parsing, and any other string goes through
            // Float.valueOf. Both paths give 0 for "0".
            if (perList.get(i).equals("0")) {
                f1 = 0;
            } else {
                // A non-numeric rate throws NumberFormatException here, and a null one throws
                // NullPointerException on the equals call above.
                f1 = Float.valueOf(perList.get(i));
            }
            entries.add(new PieEntry(f1, ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(1f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Slice colors in index order: bucket 0 is purple, bucket 1 blue, and so on through red
        // for bucket 5.
        colors.add(rgb("#7460ee"));
        colors.add(rgb("#11a0f8"));
        colors.add(rgb("#7ace4c"));
        colors.add(rgb("#ffbb44"));
        colors.add(rgb("#0096a6"));
        colors.add(rgb("#f33155"));

        // The chart id picks which row of text views to fill and which unit to use: 套 for
        // whole-rent, 间 for shared and centralized. The raw rate string gets a "%" appended, e.g.
        // "12.5" becomes "12.5%".
        if (pieChart.getId() == R.id.vacancy_vacancyroundtable_pieChart) {

            vacancy_vacancyroundtable_times1.setText(list.get(0) + "套");
            vacancy_vacancyroundtable_times2.setText(list.get(1) + "套");
            vacancy_vacancyroundtable_times3.setText(list.get(2) + "套");
            vacancy_vacancyroundtable_times4.setText(list.get(3) + "套");
            vacancy_vacancyroundtable_times5.setText(list.get(4) + "套");
            vacancy_vacancyroundtable_times6.setText(list.get(5) + "套");

            vacancy_vacancyroundtable_percent1.setText(perList.get(0) + "%");
            vacancy_vacancyroundtable_percent2.setText(perList.get(1) + "%");
            vacancy_vacancyroundtable_percent3.setText(perList.get(2) + "%");
            vacancy_vacancyroundtable_percent4.setText(perList.get(3) + "%");
            vacancy_vacancyroundtable_percent5.setText(perList.get(4) + "%");
            vacancy_vacancyroundtable_percent6.setText(perList.get(5) + "%");
        } else if (pieChart.getId() == R.id.vacancy_share_pieChart) {

            vacancy_share_times1.setText(list.get(0) + "间");
            vacancy_share_times2.setText(list.get(1) + "间");
            vacancy_share_times3.setText(list.get(2) + "间");
            vacancy_share_times4.setText(list.get(3) + "间");
            vacancy_share_times5.setText(list.get(4) + "间");
            vacancy_share_times6.setText(list.get(5) + "间");

            vacancy_share_percent1.setText(perList.get(0) + "%");
            vacancy_share_percent2.setText(perList.get(1) + "%");
            vacancy_share_percent3.setText(perList.get(2) + "%");
            vacancy_share_percent4.setText(perList.get(3) + "%");
            vacancy_share_percent5.setText(perList.get(4) + "%");
            vacancy_share_percent6.setText(perList.get(5) + "%");
        } else if (pieChart.getId() == R.id.vacancy_cen_pieChart) {

            vacancy_cen_times1.setText(list.get(0) + "间");
            vacancy_cen_times2.setText(list.get(1) + "间");
            vacancy_cen_times3.setText(list.get(2) + "间");
            vacancy_cen_times4.setText(list.get(3) + "间");
            vacancy_cen_times5.setText(list.get(4) + "间");
            vacancy_cen_times6.setText(list.get(5) + "间");

            vacancy_cen_percent1.setText(perList.get(0) + "%");
            vacancy_cen_percent2.setText(perList.get(1) + "%");
            vacancy_cen_percent3.setText(perList.get(2) + "%");
            vacancy_cen_percent4.setText(perList.get(3) + "%");
            vacancy_cen_percent5.setText(perList.get(4) + "%");
            vacancy_cen_percent6.setText(perList.get(5) + "%");
        }

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Slice values would read as percentages, but the transparent text color set below keeps
        // them invisible.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.TRANSPARENT);//饼圈上的数字颜色
        data.setValueTypeface(mTfLight);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Redraws right away with the new data. Only the bar charts are animated inside their data
        // method, while the pies are animated by initView after this call.
        pieChart.invalidate();
    }

    /**
     * Parses "#rrggbb" into an opaque color. Example: "#099fde" gives r=0x09=9, g=0x9f=159,
     * b=0xde=222. Only the low 24 bits are used, so an alpha byte in an 8-digit string is dropped
     * and Color.rgb always sets full opacity.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    private SpannableString generateCenterSpannableText(String money) {

        // Example: a total of "12" gives "空置\n12套". The span [0,2) covers 空置, index 2 is the line
        // break, and [3,6) covers "12套".
        SpannableString s = new SpannableString("空置\n" + money + "套");
        // The label is drawn at 80 percent size in gray, while the number and unit from index 3 to
        // the end are bold black at normal size.
        s.setSpan(new RelativeSizeSpan(0.8f), 0, 2, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 2, 0);
        s.setSpan(new RelativeSizeSpan(1.0f), 3, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 3, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 3, s.length(), 0);
        return s;
    }


    @Override
    public void onClick(View v) {
        // Each detail icon opens the same detail activity, with a type string of housing, cotenant
        // or focus. An unmatched id starts nothing.
        Intent intent = new Intent(mActivity, Activity_Vacancy_Detail.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.vacancy_vacancy_detail_iv:// 跳转到整租
                // isFocus is public and never assigned in this class, so the page receives
                // whatever the host set, which is false by default.
                bundle.putBoolean("isFocus", isFocus);
                bundle.putString("type", "housing");
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                break;
            case R.id.vacancy_share_detail_iv:// 跳转到合租
                bundle.putBoolean("isFocus", isFocus);
                bundle.putString("type", "cotenant");
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                break;
            case R.id.vacancy_cen_detail_iv:// 跳转到集中
                bundle.putBoolean("isFocus", isFocus);
                bundle.putString("type", "focus");
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                break;

        }
    }

    /**
     * Formats bar values with two decimals and thousands grouping, then appends the suffix given
     * to the constructor.
     */
    class VacancyUnitCustomValueFormatter implements IValueFormatter {

        private String name = "";

        private DecimalFormat mFormat;

        public VacancyUnitCustomValueFormatter(String name) {
            // Example: 1234567.891 becomes "1,234,567.89", and 0 becomes "0.00".
            mFormat = new DecimalFormat("###,###,###,##0.00");
            this.name = name;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + name;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing lets the next response fill indexes 0 to 5 again. Otherwise the appends in
        // onResult would land past index 5, and the charts would keep showing the old first six
        // values.
        vancancyNum.clear();
        vancancyPercent_pie.clear();
        lose.clear();
        vancancyPercent_bar.clear();
        monthes.clear();
        totalNum = 0;
        vancancyNum_share.clear();
        vancancyPercent_pie_share.clear();
        lose_share.clear();
        vancancyPercent_bar_share.clear();
        monthes_share.clear();
        totalNum_share = 0;
        vancancyNum_cen.clear();
        vancancyPercent_pie_cen.clear();
        lose_cen.clear();
        vancancyPercent_bar_cen.clear();
        monthes_cen.clear();
        totalNum_cen = 0;
        // Nulling the root view makes a still-pending onResult return early instead of writing
        // into unbound views, and forces the next onCreateView to inflate a new layout.
        view = null;
        // Unbinding comes last, after the data is reset. From here on the ButterKnife fields are
        // released and must not be used until the next bind.
        unbinder.unbind();
    }
}
