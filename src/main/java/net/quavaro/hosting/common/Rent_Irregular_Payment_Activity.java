package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;

/**
 * Irregular rent schedule: one Irregular_Item row per period (pay date, period start and end, pay
 * way). A new row starts the day after the previous period ends; choosing a pay way fills the
 * period's end (start + that many months - 1 day, at most the lease end). Only the last row can
 * be deleted.
 * Extras (all optional): starttime and endtime (lease period, yyyy-MM-dd), isRead (show only),
 * data (a schedule returned earlier). OK returns result "ok" and data, a JSON array of
 * {number, paytime, starttime, endtime, payway}.
 */
public class Rent_Irregular_Payment_Activity extends Activity {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Show only: pay-way choices are ignored and nothing can be added, deleted or picked.
     */
    public boolean isRead = false;

    private String startTime = "";
    private String endTime = "";
    private LinearLayout container;
    private ArrayList<Irregular_Item> items = new ArrayList<Irregular_Item>();
    private ArrayList<String> payArr = new ArrayList<String>();
    private ArrayList<String> payValueArr = new ArrayList<String>();
    /**
     * DatePickerDialog keeps the confirmed date in static fields, shared by every picker; this one
     * is only used to read the date a row's picker has just confirmed.
     */
    private DatePickerDialog pickedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_irregular_payment_activity);
        pickedDate = new DatePickerDialog(this);
        Intent intent = getIntent();
        if (intent.getStringExtra("starttime") != null) {
            startTime = intent.getStringExtra("starttime");
        }
        if (intent.getStringExtra("endtime") != null) {
            endTime = intent.getStringExtra("endtime");
        }
        isRead = intent.getBooleanExtra("isRead", false);

        payArr.add("请选择");
        payArr.add("月付");
        payArr.add("两月付");
        payArr.add("季付");
        payArr.add("半年付");
        payArr.add("年付");
        payValueArr.add("");
        payValueArr.add("1");
        payValueArr.add("2");
        payValueArr.add("3");
        payValueArr.add("6");
        payValueArr.add("12");

        container = (LinearLayout) findViewById(R.id.container);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View addBtn = findViewById(R.id.addbtn);
        View okBtn = findViewById(R.id.okbtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAction();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okAction();
            }
        });
        if (isRead) {
            addBtn.setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);
        }

        String data = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            showData(data);
        } else if (!isRead) {
            addRow(startTime);
        }
    }

    private void showData(String data) {
        try {
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Irregular_Item item = addRow(obj.optString("starttime"));
                item.getpaytime().setText(obj.optString("paytime"));
                item.getTvdate2().setText(obj.optString("endtime"));
                item.getPaysp().showValue(obj.optString("payway"));
            }
        } catch (JSONException e) {
            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
        }
    }

    private Irregular_Item addRow(String date1) {
        Irregular_Item item = new Irregular_Item(this, this, payArr, payValueArr, items.size() + 1);
        item.getTvdate1().setText(date1);
        item.getpaytime().setText(date1);
        if (isRead) {
            item.getpaytime().setEnabled(false);
            item.getTvdate1().setEnabled(false);
            item.getTvdate2().setEnabled(false);
            item.getPaysp().getSpinner().setEnabled(false);
        }
        items.add(item);
        container.addView(item.getView());
        showDeleteButtons();
        return item;
    }

    private void showDeleteButtons() {
        for (int i = 0; i < items.size(); i++) {
            boolean last = i == items.size() - 1;
            items.get(i).getDeletebtn().setVisibility(!isRead && last ? View.VISIBLE : View.GONE);
        }
    }

    private void addAction() {
        if (!items.isEmpty()) {
            Irregular_Item last = items.get(items.size() - 1);
            String lastEnd = last.getTvdate2().getText().toString();
            if (TextUtils.isEmpty(lastEnd)) {
                Ctoast.show("请先完成上一期", Toast.LENGTH_SHORT);
                return;
            }
            if (!TextUtils.isEmpty(endTime) && compare(lastEnd, endTime) >= 0) {
                Ctoast.show("已到租约结束时间，不能再添加了", Toast.LENGTH_SHORT);
                return;
            }
            addRow(addDays(lastEnd, 1));
        } else {
            addRow(startTime);
        }
    }

    /**
     * Removes the last period (the delete mark is shown on the last row only).
     */
    public void deleteAction() {
        if (isRead || items.isEmpty()) {
            return;
        }
        Irregular_Item last = items.remove(items.size() - 1);
        container.removeView(last.getView());
        showDeleteButtons();
    }

    /**
     * The date the row's picker has just confirmed, as yyyy-MM-dd.
     */
    public String formatTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(pickedDate.getYear(), pickedDate.getMonth(), pickedDate.getDay());
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(cal.getTime());
    }

    /**
     * True when the last period starts after the lease end, so it takes no pay way.
     */
    public boolean isOutTime() {
        if (TextUtils.isEmpty(endTime) || items.isEmpty()) {
            return false;
        }
        String start = items.get(items.size() - 1).getTvdate1().getText().toString();
        return !TextUtils.isEmpty(start) && compare(start, endTime) > 0;
    }

    /**
     * Fills the row's period end from its start date1 and the pay way (a number of months).
     */
    public void timeUtil(Irregular_Item item, String payway, String date1) {
        if (TextUtils.isEmpty(payway) || TextUtils.isEmpty(date1)) {
            return;
        }
        Date start = parse(date1);
        if (start == null) {
            Ctoast.show("请先选择开始时间", Toast.LENGTH_SHORT);
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        cal.add(Calendar.MONTH, Integer.parseInt(payway));
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String end = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(cal.getTime());
        if (!TextUtils.isEmpty(endTime) && parse(endTime) != null && compare(end, endTime) > 0) {
            end = endTime;
        }
        item.getTvdate2().setText(end);
        if (TextUtils.isEmpty(item.getpaytime().getText().toString())) {
            item.getpaytime().setText(date1);
        }
    }

    private void okAction() {
        JSONArray arr = new JSONArray();
        try {
            for (int i = 0; i < items.size(); i++) {
                Irregular_Item item = items.get(i);
                String paytime = item.getpaytime().getText().toString();
                String date1 = item.getTvdate1().getText().toString();
                String date2 = item.getTvdate2().getText().toString();
                String payway = item.getPaysp().getValue();
                if (TextUtils.isEmpty(paytime) || TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)
                        || TextUtils.isEmpty(payway)) {
                    Ctoast.show("第" + (i + 1) + "期信息未填写完整", Toast.LENGTH_SHORT);
                    return;
                }
                JSONObject obj = new JSONObject();
                obj.put("number", i + 1);
                obj.put("paytime", paytime);
                obj.put("starttime", date1);
                obj.put("endtime", date2);
                obj.put("payway", payway);
                arr.put(obj);
            }
        } catch (JSONException e) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", "ok");
        intent.putExtra("data", arr.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Compares two yyyy-MM-dd dates; text that is no date counts as equal.
     */
    private int compare(String a, String b) {
        Date da = parse(a);
        Date db = parse(b);
        if (da == null || db == null) {
            return 0;
        }
        return da.compareTo(db);
    }

    private String addDays(String date, int days) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(cal.getTime());
    }
}
