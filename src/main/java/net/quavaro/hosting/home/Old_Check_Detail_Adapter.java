/*
 * Shows an approval history as a list. Row 0 is the applicant, and every later row is a reviewer
 * whose status "1" means rejected, "0" means approved and anything else means pending. getView
 * reuses row views through ViewHolder, restyles each row for its state and records the row's
 * outcome in hashMap. Pending rows of listtype "1" get an editable remark and pass/reject buttons.
 * A tap writes the outcome into hashMap, copies the remark into reson1 or reson2 for rows 1 and 2,
 * and then calls the owning activity's onCbClickedListenner.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.RemarkDrafts;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 审核适配器
 */
public class Old_Check_Detail_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<CheckDetailEntity> list;
    private Old_Check_Detail_Activity activity;
    /**
     * Outcome per row position: "1" rejected, "0" approved, "" pending. getView fills it as rows
     * bind and the button handlers overwrite it, so it holds only positions that have been shown
     * or tapped.
     */
    public HashMap<Integer, String> hashMap = null;
    private UserEntity user;
    /**
     * One draft store shared by all rows, so typed remarks outlive view recycling; each inflated
     * remark field gets its own watcher from it.
     */
    private RemarkDrafts remarkDrafts = new RemarkDrafts();

    /**
     * Remark text of reviewer 1 (position 1) and reviewer 2 (position 2), taken at the moment pass
     * or reject is tapped; rows past position 2 never write these.
     */
    public String reson1 = "";
    public String reson2 = "";
    /**
     * Application type, shown on the applicant row after the "申请类型：" prefix.
     */
    public String type = "";

    public Old_Check_Detail_Adapter(ArrayList<CheckDetailEntity> list,
                                    Context context, Old_Check_Detail_Activity activity, String type) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.type = type;
        hashMap = new HashMap<Integer, String>();
        user = Find_User_Company_Utils.FindUser();
    }

    @Override
    public int getCount() {
        // One row per entity, and the applicant row at index 0 counts as one of them.
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup p) {
        ViewHolder vh = null;

        // Views are looked up only when a row is first inflated; a recycled view brings back the
        // previous row's visibility, colours and focusability, so each branch below must set every
        // attribute it depends on.
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.check_detail_adapter_item, null);
            vh.icon = (ImageView) v.findViewById(R.id.check_icon);
            vh.name = (TextView) v.findViewById(R.id.checkName);
            vh.status = (TextView) v.findViewById(R.id.checkStatus);
            vh.time = (TextView) v.findViewById(R.id.checkTime);
            vh.passLayout = (LinearLayout) v.findViewById(R.id.btnLayout);
            vh.ll_begin = (LinearLayout) v.findViewById(R.id.ll_begin);
            vh.cbok = (TextView) v.findViewById(R.id.passbtn);
            vh.cbno = (TextView) v.findViewById(R.id.nopassbtn);
            vh.remark = (EditText) v.findViewById(R.id.remark);
            vh.checkMan = (TextView) v.findViewById(R.id.checkman);
            // The watcher is made once per inflated view and stays with it through recycling.
            vh.draft = remarkDrafts.watch(vh.remark);

            v.setTag(vh);
        } else
            vh = (ViewHolder) v.getTag();

        final ViewHolder clickHolder = vh;
        // The watcher is set to -1 before any setText in this method and gets the real position
        // only at the end of binding, so put new remark updates between these two assignments.
        vh.draft.position = -1;

        CheckDetailEntity entity = list.get(position);
        if (position == 0) {
            // 第一位 发起人 不可操作
            vh.passLayout.setVisibility(View.GONE);
            vh.name.setText("发起人：");
            vh.status.setText("发起申请");
            vh.status
                    .setBackgroundResource(R.mipmap.task_list_item_complete);
            vh.remark.setTextColor(context.getResources().getColor(
                    R.color.decoration_txt_grey));
            vh.name.setTextColor(context.getResources().getColor(
                    R.color.decoration_txt_grey));
            vh.time.setTextColor(context.getResources().getColor(
                    R.color.decoration_txt_grey));
            vh.checkMan.setTextColor(context.getResources().getColor(
                    R.color.decoration_txt_grey));
            vh.ll_begin.setVisibility(View.VISIBLE);
            vh.remark.setText("申请类型：" + type);
            vh.remark.setBackgroundDrawable(null);
            // Not focusable, so the application type line can't be edited.
            vh.remark.setFocusable(false);
            vh.checkMan.setText(entity.getName());
            vh.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
        } else {
            vh.ll_begin.setVisibility(View.GONE);
            vh.name.setText("审核人：");
            // Only "1" and "0" count as finished; any other status code is shown as pending.
            if (entity.getStatus().equals("1") || entity.getStatus().equals("0")) {

                vh.passLayout.setVisibility(View.GONE);

                if (entity.getStatus().equals("1")) {
                    vh.status
                            .setBackgroundResource(R.mipmap.task_list_item_unget);
                    vh.status.setText("已拒绝");
                    vh.remark.setTextColor(context.getResources().getColor(
                            R.color.bottom_red));
                    vh.name.setTextColor(context.getResources().getColor(
                            R.color.bottom_red));
                    vh.time.setTextColor(context.getResources().getColor(
                            R.color.bottom_red));
                    vh.checkMan.setTextColor(context.getResources().getColor(
                            R.color.bottom_red));
                    // The finished outcome is stored under this position so the map matches what
                    // the row shows.
                    hashMap.put(position, "1");
                } else if (entity.getStatus().equals("0")) {
                    vh.status
                            .setBackgroundResource(R.mipmap.task_list_item_complete);
                    vh.status.setText("已通过");
                    vh.remark.setTextColor(context.getResources().getColor(
                            R.color.decoration_txt_grey));
                    vh.name.setTextColor(context.getResources().getColor(
                            R.color.decoration_txt_grey));
                    vh.time.setTextColor(context.getResources().getColor(
                            R.color.decoration_txt_grey));
                    vh.checkMan.setTextColor(context.getResources().getColor(
                            R.color.decoration_txt_grey));
                    hashMap.put(position, "0");
                }

                // Position 1 reads the first-review fields and every later position reads the
                // second-review ones; for example, position 3 with an empty last remark shows "备
                // 注：无".
                if (position == 1) {
                    vh.remark
                            .setText(entity.getFirstRemark().equals("") ? "备        注：无"
                                    : "备        注：" + entity.getFirstRemark());
                    vh.checkMan.setText(entity.getUserone());
                } else {
                    vh.remark
                            .setText(entity.getLastRemark().equals("") ? "备        注：无"
                                    : "备        注：" + entity.getLastRemark());
                    vh.checkMan.setText(entity.getUertwo());
                }

                vh.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
                vh.remark.setBackgroundDrawable(null);
                // Finished rows are read-only, whatever the recycled view allowed before.
                vh.remark.setFocusable(false);

            } else {
                vh.status
                        .setBackgroundResource(R.mipmap.task_list_item_undo);
                vh.status.setText("未审核");
                vh.remark.setTextColor(context.getResources().getColor(
                        R.color.decoration_txt_grey));
                vh.name.setTextColor(context.getResources().getColor(
                        R.color.decoration_txt_grey));
                vh.time.setTextColor(context.getResources().getColor(
                        R.color.decoration_txt_grey));
                vh.checkMan.setTextColor(context.getResources().getColor(
                        R.color.decoration_txt_grey));
                // Only listtype "1" makes the remark editable and shows the pass and reject
                // buttons. Text typed into the remark is kept per position and restored when the
                // row is rebound.
                if (entity.getListtype().equals("1")) {
                    vh.passLayout.setVisibility(View.VISIBLE);
                    vh.remark.setFocusable(true);
                    vh.remark.setFocusableInTouchMode(true);
                    vh.remark.setBackgroundResource(R.drawable.check_blank09);
                    // Shows whatever draft RemarkDrafts holds for this position, so a row scrolled
                    // away and back keeps its typed text.
                    vh.remark.setText(remarkDrafts.get(position));

                } else {
                    vh.remark.setFocusable(false);
                    vh.passLayout.setVisibility(View.GONE);
                    vh.remark.setBackgroundDrawable(null);
                    // Pending rows of any other listtype show a fixed placeholder and no buttons.
                    vh.remark.setText("还未审核");
                }
                if (position == 1) {
                    vh.checkMan.setText(entity.getUserone());
                } else {
                    vh.checkMan.setText(entity.getUertwo());
                }
                // Pending rows are written as "" on every bind, which replaces any value a tap
                // stored earlier for this position.
                hashMap.put(position, "");
                vh.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
            }
        }
        // Gives the watcher this row's position now that binding is done.
        vh.draft.position = position;
        // 处理事件
        vh.cbok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass stores "0" for any position, but only positions 1 and 2 also save the
                // remark text.
                hashMap.put(position, "0");
                if (1 == position) {
                    // 审核人1
                    reson1 = clickHolder.remark.getText().toString();
                } else if (2 == position) {
                    // 审核人2
                    reson2 = clickHolder.remark.getText().toString();
                }
                // Called after the map and remark fields are updated, so the activity sees the new
                // values.
                activity.onCbClickedListenner();
            }
        });
        vh.cbno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reject records "1" only for positions 1 and 2; on any other row the tap just
                // calls the activity.
                if (1 == position) {
                    // 审核人1
                    hashMap.put(position, "1");
                    reson1 = clickHolder.remark.getText().toString();
                } else if (2 == position) {
                    // 审核人2
                    hashMap.put(position, "1");
                    reson2 = clickHolder.remark.getText().toString();
                }
                activity.onCbClickedListenner();
            }
        });

        return v;
    }

    /**
     * Holds the looked-up views and the draft watcher for one inflated row, stored in the view's
     * tag.
     */
    private class ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView time;
        private TextView status;
        private TextView cbok;
        private TextView cbno;
        private EditText remark;
        private TextView checkMan;
        private LinearLayout passLayout;
        private LinearLayout ll_begin;
        private RemarkDrafts.Watcher draft;
    }

    /**
     * Callback with the same name that both button handlers call on the activity.
     */
    public interface OncbClickedListener {
        void onCbClickedListenner();
    }

}
