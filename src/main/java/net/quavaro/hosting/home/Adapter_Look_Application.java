/*
 * Turns each application record into a card that shows who applied, the reason, two approval steps
 * and a title, icon and detail area that depend on the kind, and opens a detail screen when the
 * card is tapped. onBindViewHolder picks how each step looks from the strings "", "0" and "1",
 * then branches on applytype and, inside that, on type; the labels for the other and apply kinds
 * come from dictionary lookups through Find_Dic_Utils. The tap handler reads the record at the
 * bound position and sends its id, type and applytype, together with listKind, to
 * Check_Detail_Activity through ActUtil.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * 查看申请adapter
 */

public class Adapter_Look_Application extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private List<LookApplicationInfo> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Sent as listType with every tap. It starts as "0" and changes only through setListKind, so a
     * new value applies to rows tapped after the call.
     */
    private String listKind;

    public Adapter_Look_Application(Context context, List<LookApplicationInfo> list, Activity activity) {
        listKind = "0";
        this.context = context;
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void setListKind(String kind) {
        listKind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LookApplicationHolder(inflater.inflate(R.layout.item_look_application, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LookApplicationHolder viewHolder = (LookApplicationHolder) holder;
        LookApplicationInfo info = list.get(position);
        viewHolder.tv_name.setText(info.loginname + "的申请");
        viewHolder.tv_cause.setText(info.cause);
        viewHolder.tv_first_name.setText(info.usernameone);
        viewHolder.tv_second_name.setText(info.usernametwo);

        // The first step maps "" to not reviewed, "0" to agreed and "1" to refused. Any other
        // value, null included because "".equals(null) is false, matches no branch and leaves
        // these views as the recycled holder last set them.
        if ("".equals(info.firststatus)) {
            viewHolder.view_first_status.setBackgroundResource(R.drawable.corners_grey_oval);
            viewHolder.tv_first_status.setTextColor(context.getResources().getColor(R.color.add_application_text_color));
            viewHolder.tv_first_status.setText("未审核");
        } else if ("0".equals(info.firststatus)) {
            viewHolder.view_first_status.setBackgroundResource(R.drawable.corners_grey_oval);
            viewHolder.tv_first_status.setTextColor(context.getResources().getColor(R.color.deepblue));
            viewHolder.tv_first_status.setText("已同意");
        } else if ("1".equals(info.firststatus)) {
            viewHolder.view_first_status.setBackgroundResource(R.drawable.corners_red_oval);
            viewHolder.tv_first_status.setTextColor(context.getResources().getColor(R.color.list_txt_red));
            viewHolder.tv_first_status.setText("已拒绝");
        }
        // The second step also drives img_status: it is hidden while the step is not reviewed and
        // shown with the pass or refuse image once the step is decided, so the overlay depends
        // only on laststatus and never on firststatus.
        if ("".equals(info.laststatus)) {
            viewHolder.view_second_status.setBackgroundResource(R.drawable.corners_grey_oval);
            viewHolder.tv_second_status.setTextColor(context.getResources().getColor(R.color.add_application_text_color));
            viewHolder.tv_second_status.setText("未审核");
            viewHolder.img_status.setVisibility(View.GONE);
        } else if ("0".equals(info.laststatus)) {
            viewHolder.view_second_status.setBackgroundResource(R.drawable.corners_grey_oval);
            viewHolder.tv_second_status.setTextColor(context.getResources().getColor(R.color.deepblue));
            viewHolder.tv_second_status.setText("已同意");
            viewHolder.img_status.setVisibility(View.VISIBLE);
            viewHolder.img_status.setBackgroundResource(R.mipmap.img_ispass);
        } else if ("1".equals(info.laststatus)) {
            viewHolder.view_second_status.setBackgroundResource(R.drawable.corners_red_oval);
            viewHolder.tv_second_status.setTextColor(context.getResources().getColor(R.color.list_txt_red));
            viewHolder.tv_second_status.setText("已拒绝");
            viewHolder.img_status.setVisibility(View.VISIBLE);
            viewHolder.img_status.setBackgroundResource(R.mipmap.img_isrefuse);
        }
        // Each kind branch sets title, icon, ll_time and ll_total itself because holders are
        // reused; a row whose applytype matches none of the three keeps those values from its
        // previous binding.
        if ("otherapply".equals(info.applytype)) {
            viewHolder.tv_title.setText("其他申请");
            viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_other_approved);
            viewHolder.ll_time.setVisibility(View.GONE);
            viewHolder.ll_total.setVisibility(View.GONE);
            viewHolder.tv_type.setText("");
            // The loop has no break, so if several entries share the value, the last one's name is
            // shown; with no match, tv_type keeps the empty text set just above.
            ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("other");
            for (int i = 0; i < tmpDicArr.size(); i++) {
                DictEntity tmpEntity = tmpDicArr.get(i);
                if (tmpEntity.getDivalue().equals(info.type)) {
                    viewHolder.tv_type.setText(tmpEntity.getDiname());
                }
            }
        } else if ("apply".equals(info.applytype)) {
            // 为1450834324961 时为未打卡申请
            if ("1450834324961".equals(info.type)) {
                viewHolder.tv_title.setText("未打卡申请");
                viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_nocard_approved);
                viewHolder.ll_time.setVisibility(View.GONE);
                viewHolder.ll_total.setVisibility(View.GONE);
            } else {
                viewHolder.tv_title.setText("请假申请");
                viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_leave_approved);
                // Both values must be numeric strings, because Long.parseLong throws
                // NumberFormatException otherwise.
                if (!TextUtils.isEmpty(info.starttime) && !TextUtils.isEmpty(info.endtime)) {
                    viewHolder.ll_time.setVisibility(View.VISIBLE);
                    // The type suffixes are added only when both are present; if either one is
                    // missing, neither is shown, so the two lines stay alike. Example: starttype
                    // set and endtype empty gives plain dates on both lines.
                    if (TextUtils.isEmpty(info.starttype) || TextUtils.isEmpty(info.endtype)) {
                        viewHolder.tv_start_time.setText(Ctime.getDateToString1(Long.parseLong(info.starttime)));
                        viewHolder.tv_end_time.setText(Ctime.getDateToString1(Long.parseLong(info.endtime)));
                    } else {
                        viewHolder.tv_start_time.setText(Ctime.getDateToString1(Long.parseLong(info.starttime)) + " " + info.starttype);
                        viewHolder.tv_end_time.setText(Ctime.getDateToString1(Long.parseLong(info.endtime)) + " " + info.endtype);
                    }
                } else {
                    viewHolder.ll_time.setVisibility(View.GONE);
                }
                // Leave rows never show the total, whether or not the time range is shown.
                viewHolder.ll_total.setVisibility(View.GONE);
            }
            // This lookup runs for no-card rows as well as leave rows, so for both, tv_type comes
            // from the "leavetype" dictionary. If nothing matches, tv_type is left empty.
            viewHolder.tv_type.setText("");
            ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("leavetype");
            for (int i = 0; i < tmpDicArr.size(); i++) {
                DictEntity tmpEntity = tmpDicArr.get(i);
                if (tmpEntity.getDivalue().equals(info.type)) {
                    viewHolder.tv_type.setText(tmpEntity.getDiname());
                }
            }
        } else if ("shopping".equals(info.applytype)) {
            //1450834255044 维修物品申购
            if ("1450834255044".equals(info.type)) {
                viewHolder.tv_title.setText("维修物品申购");
                viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_maintenance);
                viewHolder.ll_time.setVisibility(View.GONE);
                viewHolder.ll_total.setVisibility(View.VISIBLE);
                viewHolder.tv_type.setText("维修物品申购");
            } else if ("oashop".equals(info.type)) {//办公用品申购
                viewHolder.tv_title.setText("办公用品申购");
                viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_office_supplies_purchase);
                viewHolder.ll_time.setVisibility(View.GONE);
                viewHolder.ll_total.setVisibility(View.VISIBLE);
                viewHolder.tv_type.setText("办公用品申购");
            } else if ("othershop".equals(info.type)) {//其他物品
                viewHolder.tv_title.setText("其他用品申购");
                viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_other_purchase);
                viewHolder.ll_time.setVisibility(View.GONE);
                viewHolder.ll_total.setVisibility(View.VISIBLE);
                viewHolder.tv_type.setText("其他用品申购");
            } else if ("reimbursement".equals(info.type)) {
                viewHolder.tv_title.setText("报销申请");
                viewHolder.img_type.setBackgroundResource(R.mipmap.img_item_reimbursement_application);
                viewHolder.ll_time.setVisibility(View.GONE);
                viewHolder.ll_total.setVisibility(View.VISIBLE);
                viewHolder.tv_type.setText("报销申请");
            }
            // The amount is set for every shopping row, unmatched types included, and the money
            // text is shown exactly as stored.
            viewHolder.tv_total.setText(info.money);
        }
        // The listener keeps the position from bind time, and the tap reads the record at that
        // index.
        viewHolder.fl_parent.setOnClickListener(new Myclick(position));
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor needs a non-null list.
        return list.size();
    }

    class Myclick implements View.OnClickListener {
        private int index;

        public Myclick(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            // Every value is read from the list when the click happens, so the record must still
            // sit at the index captured at bind time.
            Bundle bundle = new Bundle();
            bundle.putString("listType", listKind);
            bundle.putString("id", list.get(index).id);
            bundle.putString("type", list.get(index).type);
            bundle.putString("applytype", list.get(index).applytype);
            // Starts Check_Detail_Activity from the stored Activity rather than from the Context,
            // passing the bundle through ActUtil with its other arguments as given.
            ActUtil.add_activity(activity, Check_Detail_Activity.class, bundle, 1, true, 7);
        }
    }

    /**
     * Looks up every view once for each inflated row, so binding only has to set values.
     */
    private class LookApplicationHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_type;
        TextView tv_name;
        TextView tv_cause;
        TextView tv_total;
        TextView tv_start_time;
        TextView tv_end_time;
        TextView tv_first_name;
        TextView tv_first_status;
        TextView tv_second_name;
        TextView tv_second_status;
        View view_first_status;
        View view_second_status;
        ImageView img_status;
        ImageView img_type;
        LinearLayout ll_total;
        LinearLayout ll_time;
        FrameLayout fl_parent;

        public LookApplicationHolder(View itemView) {
            super(itemView);
            img_type = (ImageView) itemView.findViewById(R.id.img_type);
            img_status = (ImageView) itemView.findViewById(R.id.img_status);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cause = (TextView) itemView.findViewById(R.id.tv_cause);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_first_name = (TextView) itemView.findViewById(R.id.tv_first_name);
            tv_first_status = (TextView) itemView.findViewById(R.id.tv_first_status);
            tv_second_name = (TextView) itemView.findViewById(R.id.tv_second_name);
            tv_second_status = (TextView) itemView.findViewById(R.id.tv_second_status);
            view_first_status = itemView.findViewById(R.id.view_first_status);
            view_second_status = itemView.findViewById(R.id.view_second_status);
            ll_total = (LinearLayout) itemView.findViewById(R.id.ll_total);
            ll_time = (LinearLayout) itemView.findViewById(R.id.ll_time);
            fl_parent = (FrameLayout) itemView.findViewById(R.id.fl_parent);
        }
    }
}
