/*
 * Loads the four 业绩 totals, fires one request per entry of TYPES, and writes each answer's summed
 * sumdata values into the TextView at the same index. onCreateView must run before any load,
 * because getCont does nothing while view is null. remindChange and queryid are shared by all four
 * requests: remindChange comes from the host, queryid from the latest answer, and both go back to
 * the server as changequery/changequeryid once a time basis is set. Every successful answer also
 * moves the host's switch to the basis the server reports.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Iterator;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 经营统计 → 业绩 (分散式): the totals of the four achievement tables, 近7天/近1年 出房 and 收房,
 * each the sum of the table's 合计 row (Config.STATISTICS_ACHIEVEMENTDETAIL). The host's time
 * switch picks contract start time ("ctime") or entry time ("stime"); the server's answer sets the
 * switch. A total opens its table (Activity_AchievementDetail); the today rows open the today lists
 * (Activity_Achievement_GetToday).
 */
public class Statistics_Total_For_Rent_Achievement_Fragment extends FragmentBase {

    /**
     * The host's time switch; set by the host before the first answer arrives.
     */
    public SwitchView switchView;

    /**
     * The index into this array is also the index into totals, so each request's answer lands on
     * the TextView for the same type.
     */
    private static final String[] TYPES = {"dayrent", "yearrent", "dayhost", "yearhost"};
    /**
     * Filled in onCreateView in the same order as TYPES: dayrent, yearrent, dayhost, yearhost.
     */
    private TextView[] totals = new TextView[4];

    /**
     * Empty means no basis has been chosen, and no changequery pair is sent.
     */
    private String remindChange = "";
    /**
     * Overwritten by each of the four answers, so it holds the value from whichever answer arrived
     * last.
     */
    private String queryid = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.statistics_total_achievement_fragment, container, false);
        totals[0] = (TextView) view.findViewById(R.id.achievement_dayrent);
        totals[1] = (TextView) view.findViewById(R.id.achievement_yearrent);
        totals[2] = (TextView) view.findViewById(R.id.achievement_dayhost);
        totals[3] = (TextView) view.findViewById(R.id.achievement_yearhost);
        for (int i = 0; i < TYPES.length; i++) {
            // A final copy of the loop index, so each listener keeps its own type.
            final int index = i;
            ((View) totals[i].getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Activity_AchievementDetail.class);
                    intent.putExtra("type", TYPES[index]);
                    intent.putExtra("saletype", getSaletype());
                    startActivity(intent);
                }
            });
        }
        int[] todayIds = {R.id.achievement_today0, R.id.achievement_today1, R.id.achievement_today2, R.id.achievement_today3};
        for (int i = 0; i < todayIds.length; i++) {
            final TextView today = (TextView) view.findViewById(todayIds[i]);
            // The today row's position as text, "0" to "3", sent as the list type.
            final String type = i + "";
            // Centralized flats have no 今日新收房 list.
            if ("focus".equals(getSaletype()) && i == 1) {
                today.setVisibility(View.GONE);
            }
            today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Activity_Achievement_GetToday.class);
                    intent.putExtra("activityName", today.getText().toString());
                    intent.putExtra("type", type);
                    // Any saletype other than "focus" sends "houting"; with the "" from this class
                    // that is always "houting".
                    intent.putExtra("pageType", "focus".equals(getSaletype()) ? "focus" : "houting");
                    startActivity(intent);
                }
            });
        }
        // The first load, made only after totals is filled so every answer has a view to write to.
        getCont();
        return view;
    }

    /**
     * "ctime" or "stime"; reloads the four totals on that time basis.
     */
    public void setRemindChange(String remindChange) {
        this.remindChange = remindChange;
        // Called before onCreateView, this only stores the basis, since getCont returns at once;
        // the load in onCreateView then uses it.
        getCont();
    }

    /**
     * saletype sent with every request: "" for 分散式.
     */
    protected String getSaletype() {
        // A subclass returning "focus" also hides the second today row and opens the today lists
        // with pageType "focus".
        return "";
    }

    @Override
    protected void getCont() {
        if (view == null) {
            return;
        }
        // The four requests run independently and may answer in any order; each one touches only
        // its own totals entry.
        for (int i = 0; i < TYPES.length; i++) {
            getTotal(i);
        }
    }

    private void getTotal(final int index) {
        final HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("type", TYPES[index]);
        params.put("saletype", getSaletype());
        params.put("city", "");
        params.put("querystore", "");
        // queryid can still be "" here if no answer has arrived yet.
        if (!"".equals(remindChange)) {
            params.put("changequery", remindChange);
            params.put("changequeryid", queryid);
        }
        // Runs on the finished params, after every field is put and just before the post.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        // The random n makes every request URL different.
        Core.getKJHttp().post(App.siteUrl + Config.STATISTICS_ACHIEVEMENTDETAIL + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("start:" + App.siteUrl + Config.STATISTICS_ACHIEVEMENTDETAIL + "?" + params.getUrlParams().toString());
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    queryid = object.optString("queryid", "");
                    String query = object.optString("query", "");
                    // A query other than "ctime" or "stime", or no switch, leaves the switch as it
                    // is.
                    if (switchView != null) {
                        if ("ctime".equals(query)) {
                            switchView.setChecked(true);
                        } else if ("stime".equals(query)) {
                            switchView.setChecked(false);
                        }
                    }
                    // Non-numeric values count as 0 through optDouble. For example
                    // {"a":1200,"b":350.5,"c":"x"} sums to 1550.5, and "0.##" shows it as
                    // "1550.5"; a sum of 100 shows as "100".
                    double sum = 0;
                    JSONObject data = object.optJSONObject("data");
                    // A missing data or sumdata object leaves sum at 0, so the total shows "0".
                    JSONObject sumdata = data == null ? null : data.optJSONObject("sumdata");
                    if (sumdata != null) {
                        Iterator<String> keys = sumdata.keys();
                        while (keys.hasNext()) {
                            sum += sumdata.optDouble(keys.next(), 0);
                        }
                    }
                    if (totals[index] != null) {
                        totals[index].setText(new DecimalFormat("0.##").format(sum));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }
}
