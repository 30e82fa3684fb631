/*
 * Shows a list of LookApplicationInfo approval requests in a RecyclerView. Each row inflates
 * old_item_look_application1, and onBindViewHolder passes that row's entity to
 * ApplyViewHolder.bind. bind fills in the applicant, creation time, reason and the two approvers
 * with coloured status badges, then picks a type label, an amount row or a date-range row by
 * applytype. Tapping a row hands the entity last bound to that holder to the ItemClick callback.
 * The list is kept by reference, so later changes to it show only after the adapter is notified.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.view.IconBtn;

public class Old_AdapterLookApplication extends RecyclerView.Adapter<Old_AdapterLookApplication.ApplyViewHolder> {

    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never asked for a row.
     */
    private List<LookApplicationInfo> list;
    private Activity activity;
    /**
     * May be null; onClick checks it before calling.
     */
    private ItemClick mItemClick;

    public Old_AdapterLookApplication(List<LookApplicationInfo> list, Activity activity, ItemClick click) {
        this.list = list;
        this.activity = activity;
        this.mItemClick = click;
    }

    @Override
    public ApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent but without attaching, so the row gets the RecyclerView's layout
        // params while RecyclerView adds the view itself.
        return new ApplyViewHolder(activity.getLayoutInflater().inflate(R.layout.old_item_look_application1, parent, false));
    }

    @Override
    public void onBindViewHolder(ApplyViewHolder holder, int position) {
        // position is within list, because getItemCount bounds it.
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Non-static so it can reach the adapter's activity and mItemClick. Holders are recycled, so
     * bind must set every view whose state differs between rows.
     */
    class ApplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView applyType, applyerTv, applyTimeTv, applyReason, totalTv, vacationTimeTv, tv_first_name, tv_last_name, tv_first_status, tv_last_status;
        TableRow applyReasonRow, totalRow, vacationTimeRow;
        IconBtn approval1, approval2;
        ImageView rejectIv;
        /**
         * Replaced on each bind, so a recycled holder reports the row it currently shows.
         */
        LookApplicationInfo mEntity;
        /**
         * A per-holder cache of one dictionary, keyed by tmpDicCode; asking for a different code
         * reloads it.
         */
        private ArrayList<DictEntity> tmpDicArr;
        private String tmpDicCode;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            applyType = (TextView) itemView.findViewById(R.id.apply_type);
            applyerTv = (TextView) itemView.findViewById(R.id.applyer_tv);
            applyTimeTv = (TextView) itemView.findViewById(R.id.apply_time_tv);
            applyReason = (TextView) itemView.findViewById(R.id.apply_reason);
            applyReasonRow = (TableRow) itemView.findViewById(R.id.apply_reason_row);
            totalTv = (TextView) itemView.findViewById(R.id.total_tv);
            totalRow = (TableRow) itemView.findViewById(R.id.total_row);
            vacationTimeTv = (TextView) itemView.findViewById(R.id.vacation_time_tv);
            vacationTimeRow = (TableRow) itemView.findViewById(R.id.vacation_time_row);
            approval1 = (IconBtn) itemView.findViewById(R.id.approval_1);
            approval2 = (IconBtn) itemView.findViewById(R.id.approval_2);
            rejectIv = (ImageView) itemView.findViewById(R.id.reject_iv);

            tv_first_name = (TextView) itemView.findViewById(R.id.tv_first_name);
            tv_first_status = (TextView) itemView.findViewById(R.id.tv_first_status);
            tv_last_name = (TextView) itemView.findViewById(R.id.tv_last_name);
            tv_last_status = (TextView) itemView.findViewById(R.id.tv_last_status);


            itemView.setOnClickListener(this);
        }

        void bind(LookApplicationInfo entity) {
            mEntity = entity;

            // createtime must parse as a long; a null or non-numeric value throws
            // NumberFormatException and the bind fails.
            long time = Long.parseLong(entity.createtime);
            // The flags overload of Html.fromHtml exists only from API 24 (N). Both branches
            // format the applyer and apply_time strings with the login name and the formatted
            // creation time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyerTv.setText(Html.fromHtml(String.format(activity.getString(R.string.applyer), mEntity.loginname), Html.FROM_HTML_MODE_LEGACY));
                applyTimeTv.setText(Html.fromHtml(String.format(activity.getString(R.string.apply_time), Ctime.getTodayYesterdayDate(time)), Html.FROM_HTML_MODE_LEGACY));
            } else {
                applyerTv.setText(Html.fromHtml(String.format(activity.getString(R.string.applyer), mEntity.loginname)));
                applyTimeTv.setText(Html.fromHtml(String.format(activity.getString(R.string.apply_time), Ctime.getTodayYesterdayDate(time))));
            }
            applyReason.setText(entity.cause);

            tv_first_name.setText(entity.usernameone);
            tv_last_name.setText(entity.usernametwo);

            // firststatus must be non-null. "" shows grey 未审核 (not reviewed), "0" shows 已同意
            // (agreed), and any other value shows red 已拒绝 (rejected).
            if (entity.firststatus.equals("")) {
                tv_first_status.setBackgroundResource(R.drawable.corners_grey);
                tv_first_status.setText("未审核");
            } else if (entity.firststatus.equals("0")) {
                tv_first_status.setBackgroundResource(R.drawable.corners_b_l_u_e);
                tv_first_status.setText("已同意");
            } else {
                tv_first_status.setBackgroundResource(R.drawable.corners_red);
                tv_first_status.setText("已拒绝");
            }

            // Same mapping for laststatus, plus the rejectIv stamp. The stamp is hidden while the
            // final decision is pending and shows a pass or reject image otherwise, with
            // visibility set in every branch because holders are reused.
            if (entity.laststatus.equals("")) {
                rejectIv.setVisibility(View.GONE);
                tv_last_status.setBackgroundResource(R.drawable.corners_grey);
                tv_last_status.setText("未审核");
            } else if (entity.laststatus.equals("0")) {
                rejectIv.setVisibility(View.VISIBLE);
                rejectIv.setBackgroundResource(R.drawable.img_apply_pass);
                tv_last_status.setBackgroundResource(R.drawable.corners_b_l_u_e);
                tv_last_status.setText("已同意");
            } else {
                rejectIv.setVisibility(View.VISIBLE);
                rejectIv.setBackgroundResource(R.drawable.image_apply_reject);
                tv_last_status.setBackgroundResource(R.drawable.corners_red);
                tv_last_status.setText("已拒绝");
            }

            // A null applytype throws. An unlisted applytype sets nothing here, so the label and
            // both optional rows keep the state from this holder's previous bind.
            switch (mEntity.applytype) {
                case "apply": //请假
                    // Looks up the display name of entity.type in the leavetype dictionary; a null
                    // result leaves only the base label.
                    String childType = getType(entity.type, "leavetype");
                    totalRow.setVisibility(View.GONE);
                    // An entity.type equal to this literal is labelled 未打卡申请 (missed clock-in) and
                    // never shows a date range.
                    if ("1450834324961".equals(entity.type)) {
                        applyType.setText("未打卡申请" + (TextUtils.isEmpty(childType) ? "" : "-" + childType));
                        vacationTimeRow.setVisibility(View.GONE);
                    } else {
                        applyType.setText("请假申请" + (TextUtils.isEmpty(childType) ? "" : "-" + childType));
                        // The date row appears only when both start and end times are present.
                        if (TextUtils.isEmpty(entity.starttime) || TextUtils.isEmpty(entity.endtime)) {
                            vacationTimeRow.setVisibility(View.GONE);
                        } else {
                            vacationTimeRow.setVisibility(View.VISIBLE);
                            String string;
                            // Times of day are appended only when both starttype and endtype are
                            // non-empty, as "<start date> <starttype>-<end date> <endtype>". If
                            // either is empty, only "<start date>-<end date>" is shown.
                            if (TextUtils.isEmpty(entity.starttype) || TextUtils.isEmpty(entity.endtype))
                                string = Ctime.getDateToString1(Long.parseLong(entity.starttime));
                            else
                                string = Ctime.getDateToString1(Long.parseLong(entity.starttime)) + " " + entity.starttype;
                            if (TextUtils.isEmpty(entity.starttype) || TextUtils.isEmpty(entity.endtype))
                                string += "-" + Ctime.getDateToString1(Long.parseLong(entity.endtime));
                            else
                                string += "-" + Ctime.getDateToString1(Long.parseLong(entity.endtime)) + " " + entity.endtype;
                            vacationTimeTv.setText(string);
                        }
                    }
                    break;
                case "shopping": //申购
                    // Purchase rows always show the amount and never the date range.
                    totalRow.setVisibility(View.VISIBLE);
                    vacationTimeRow.setVisibility(View.GONE);
                    // A type not listed here clears applyType.
                    switch (entity.type) {
                        case "oashop":         //办公申购
                            applyType.setText("办公用品申购");
                            break;
                        case "othershop":      //其他申购
                            applyType.setText("其他用品申购");
                            break;
                        case "1450834255044":  //维修申购
                            applyType.setText("维修物品申购");
                            break;
                        case "reimbursement":  //报销申请
                            applyType.setText("报销申请");
                            break;
                        default:
                            applyType.setText("");
                            break;
                    }
                    // money is shown exactly as stored, with no formatting.
                    totalTv.setText(entity.money);
                    break;
                case "otherapply": //其他
                    // Resolves the subtype through the other dictionary, the same way as leave
                    // types.
                    String otherType = getType(entity.type, "other");

                    applyType.setText("其他申请" + (TextUtils.isEmpty(otherType) ? "" : "-" + otherType));
                    totalRow.setVisibility(View.GONE);
                    vacationTimeRow.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns the diname of the first entry whose divalue equals str. It returns null when str
         * is empty or nothing matches. When rows alternate between the leavetype and other codes,
         * the cache reloads on each switch.
         */
        private String getType(String str, final String dtcode) {
            String resultstr = null;
            if (!TextUtils.isEmpty(str)) {
                if (tmpDicArr == null || !dtcode.equals(tmpDicCode)) {
                    tmpDicArr = Find_Dic_Utils.findAll(dtcode);
                    tmpDicCode = dtcode;
                }

                for (int i = 0; i < tmpDicArr.size(); i++) {
                    DictEntity tmpEntity = tmpDicArr.get(i);
                    if (tmpEntity.getDivalue().equals(str)) {
                        return tmpEntity.getDiname();
                    }
                }
            }
            return resultstr;
        }

        /**
         * Maps status to a background colour and an icon: "" gives grey and undone, "0" gives the
         * coloured pass state, and "1" gives grey and reject. Any other value leaves both at 0. A
         * null status throws on the switch.
         */
        private void setApproval(IconBtn iconBtn, String loginname, String status) {
            int backColor = 0, iconRes = 0;

            switch (status) {
                case "":
                    backColor = 0xFFC1C1C1;
                    iconRes = R.mipmap.apply_undo;
                    break;
                case "0":
                    backColor = 0xFFFE6D5C;
                    iconRes = R.mipmap.apply_pass;
                    break;
                case "1":
                    backColor = 0xFFC1C1C1;
                    iconRes = R.mipmap.apply_reject;
                    break;
                default:
                    break;
            }
            iconBtn.setBtnText(loginname);
            iconBtn.setIcon(iconRes);
            iconBtn.setEnableColor(backColor);
        }

        @Override
        public void onClick(View view) {
            // Reports mEntity, the entity from this holder's latest bind, not one looked up by
            // adapter position.
            if (mItemClick != null) {
                mItemClick.itemClick(mEntity);
            }
        }
    }

    /**
     * Implemented by the caller to receive the tapped row's entity.
     */
    public interface ItemClick {
        void itemClick(LookApplicationInfo entity);
    }
}
