/*
 * Builds and posts a leave or missed-punch application. onCreate wires the views and uses the
 * title extra to choose between a fixed kind without times and a kind picked from the dictionary.
 * img1 and img2 open the person chooser with requests 8 and 9, and onActivityResult stores the
 * chosen ids in approvers[0] and approvers[1]. commit checks kind, cause and the first approver,
 * lets putFields add the form's own fields, then adds the shared fields and posts to path().
 * Subclasses change the form through defaultTitle, path, putFields, showTime and chooseKind.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.kymjs.kjframe.http.HttpParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Apply_Form_Post;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.OnItemSelected;

/**
 * 请假申请 / 未打卡申请 (extra title), opened from Add_Application_Fragment. A leave takes its kind
 * from the dictionary "leavetype" and a start and end time; a missed punch has its fixed kind.
 * Both take a cause and one or two approvers, picked one by one (requests 8 and 9). 提交 posts the
 * application (applytype "apply"); the approval lists then show it. The other fixed forms of that
 * fragment build on this one.
 */
public class Check_Add_Not_Punch_Activity extends ActivityBase {
    /**
     * Sent as applytype by putFields; subclasses can change the value.
     */
    protected String applytype = "apply";
    /**
     * Empty until a kind is set, and commit refuses to post while it is empty.
     */
    protected String type = "";
    protected TextView tvKind;
    protected CustomInput starttime, endtime, cause;
    private TextView name1, name2;
    /**
     * Slot 0 is filled by request 8, slot 1 by request 9.
     */
    private String[] approvers = new String[2];
    /**
     * When false, putFields skips both time fields.
     */
    private boolean withTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_add_apply_activity);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? defaultTitle() : title);
        tvKind = (TextView) findViewById(R.id.type);
        starttime = (CustomInput) findViewById(R.id.starttime);
        endtime = (CustomInput) findViewById(R.id.endtime);
        cause = (CustomInput) findViewById(R.id.cause);
        name1 = (TextView) findViewById(R.id.name1);
        name2 = (TextView) findViewById(R.id.name2);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActUtil.add_activity(Check_Add_Not_Punch_Activity.this, Task_Man_Choose_Activity.class, null, 1, true, 8);
            }
        });
        findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActUtil.add_activity(Check_Add_Not_Punch_Activity.this, Task_Man_Choose_Activity.class, null, 1, true, 9);
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // The check uses the raw extra, so a form opened without a title takes the dictionary
        // branch.
        if ("未打卡申请".equals(title)) {
            type = "1450834324961";
            tvKind.setText("未打卡");
            showTime(false);
        } else {
            chooseKind("leavetype");
        }
    }

    protected String defaultTitle() {
        return "请假申请";
    }

    protected void showTime(boolean show) {
        withTime = show;
        findViewById(R.id.timeLayout).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A tap on the kind offers the entries of that dictionary. */
    protected void chooseKind(String dictCode) {
        // The dictionary is read once, here; each later tap offers the same snapshot. names and
        // dict share indexes, so a picked index maps straight to its entry.
        final ArrayList<DictEntity> dict = Find_Dic_Utils.findAll(dictCode);
        final ArrayList<String> names = new ArrayList<>();
        for (DictEntity entity : dict) {
            names.add(entity.getDiname());
        }
        tvKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.multItemDialog(Check_Add_Not_Punch_Activity.this, "请选择类型", names, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int index) {
                        // The entry's divalue is what gets posted; its diname is only shown.
                        type = dict.get(index).getDivalue();
                        tvKind.setText(names.get(index));
                    }
                });
            }
        });
    }

    /** The server path of this form. */
    protected String path() {
        return Config.ADDTO_OTHER_APPLY;
    }

    /** Puts this form's own fields; false (after a toast) when one is missing or wrong. */
    protected boolean putFields(HttpParams params) {
        params.put("applytype", applytype);
        if (!withTime) {
            return true;
        }
        // Non-lenient parsing refuses out-of-range fields such as month 13 or minute 61 instead of
        // rolling them over.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        long start, end;
        try {
            start = format.parse(starttime.getText().toString().trim()).getTime();
            end = format.parse(endtime.getText().toString().trim()).getTime();
        } catch (ParseException e) {
            Ctoast.show("请按 yyyy-MM-dd HH:mm 填写时间", Toast.LENGTH_SHORT);
            return false;
        }
        // Equal start and end times are refused as well.
        if (end <= start) {
            Ctoast.show("结束时间应晚于开始时间", Toast.LENGTH_SHORT);
            return false;
        }
        params.put("timetype", "2");
        // Both times are sent as epoch milliseconds in decimal text.
        params.put("starttime", start + "");
        params.put("endtime", end + "");
        return true;
    }

    private void commit() {
        // The checks run in this order, and only the first failure is shown.
        if (TextUtils.isEmpty(type)) {
            Ctoast.show("请选择类型", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(cause.getText().toString().trim())) {
            Ctoast.show("请填写申请事由", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(approvers[0])) {
            Ctoast.show("请选择审批人", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = new HttpParams();
        // putFields runs after the shared checks, and it may show its own toast and stop the post.
        if (!putFields(params)) {
            return;
        }
        params.put("type", type);
        params.put("cause", cause.getText().toString().trim());
        // For ids "a1" and "b2" this sends "a1,b2"; with only the first approver it sends "a1". A
        // second approver alone is refused by the check above.
        params.put("applyuserjson", approvers[0] + (TextUtils.isEmpty(approvers[1]) ? "" : "," + approvers[1]));
        Apply_Form_Post.post(this, path(), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data, or a result of "no" from a chooser that was left without a pick, changes
        // nothing.
        if ((requestCode == 8 || requestCode == 9) && data != null && "ok".equals(data.getStringExtra("result"))) {
            // Request 8 gives slot 0 and request 9 gives slot 1; a later pick for the same slot
            // replaces the earlier one.
            int i = requestCode - 8;
            approvers[i] = data.getStringExtra("id");
            (i == 0 ? name1 : name2).setText(data.getStringExtra("realname"));
        }
    }
}
