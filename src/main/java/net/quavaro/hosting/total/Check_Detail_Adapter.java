/*
 * Binds an approval chain to a list. Row 0 shows the person who started the request. Each later
 * row shows one reviewer with a status of refused ("1"), passed ("0") or pending (any other
 * value). A pending row gets an editable remark and pass/refuse buttons when its getListtype() is
 * "1" and the current user's id matches its getApplyUserid(). Clicks go back to
 * Check_Detail_Activity along two paths chosen by getApplyuserjson(). "old" records results in
 * hashMap and reson1/reson2 and calls onCbClickedListenner. Any other value writes the status and
 * remark onto the entity and passes it to onNewApprovedClickListener.
 */
package net.quavaro.hosting.total;

import android.content.Context;
import android.text.TextUtils;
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
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class Check_Detail_Adapter extends BaseAdapter {

    private ArrayList<CheckDetailEntity> list;
    private Context context;
    private Check_Detail_Activity activity;
    /**
     * Decision per row, keyed by list position: "1" refused, "0" passed, "" pending. Binding never
     * adds an entry for row 0. It is filled both while rows are bound and by the old-style button
     * clicks.
     */
    public HashMap<Integer,String> hashMap = null;
    /**
     * Remark text taken from row 1 (reson1) and row 2 (reson2) on old-style clicks; other rows
     * never write these.
     */
    public String reson1 = "";
    public String reson2 = "";
    /**
     * Request type, shown as the remark text of the initiator row.
     */
    public String type="";

    private UserEntity user;
    /**
     * One store shared by every recycled row view; it holds remark text by position and is read
     * back when an editable pending row is bound.
     */
    private RemarkDrafts remarkDrafts = new RemarkDrafts();

    public Check_Detail_Adapter(ArrayList<CheckDetailEntity> list, Context context,
                                Check_Detail_Activity activity,String type) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.type = type;
        hashMap = new HashMap<>();
        user = Find_User_Company_Utils.FindUser();
    }

    @Override
    public int getCount() {
        // The count includes the initiator row at position 0, so a list of 3 shows one initiator
        // and two reviewers.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Each inflated view keeps its child lookups and remark watcher in a ViewHolder tag, so a
        // reused view skips inflation and findViewById.
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.check_detail_adapter_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.check_icon);
            holder.name = (TextView) view.findViewById(R.id.checkName);
            holder.status = (TextView) view.findViewById(R.id.checkStatus);
            holder.time = (TextView) view.findViewById(R.id.checkTime);
            holder.passLayout = (LinearLayout) view.findViewById(R.id.btnLayout);
            holder.ll_begin = (LinearLayout) view.findViewById(R.id.ll_begin);
            holder.cbok = (TextView) view.findViewById(R.id.passbtn);
            holder.cbno = (TextView) view.findViewById(R.id.nopassbtn);
            holder.remark = (EditText) view.findViewById(R.id.remark);
            holder.checkMan = (TextView) view.findViewById(R.id.checkman);
            // The watcher is attached once per inflated view; later binds only change which
            // position it is pointed at.
            holder.draft = remarkDrafts.watch(holder.remark);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // While the recycled view is refilled, the watcher points at no row (-1); the real
        // position is set only after every setText call below.
        holder.draft.position = -1;
        final CheckDetailEntity entity = list.get(position);
        holder.checkMan.setText(entity.getName());
        // Row 0 is always the initiator, whatever its status. Every text is grey, the buttons are
        // hidden and the remark is read-only and shows the request type.
        if (position == 0) {
            holder.passLayout.setVisibility(View.GONE);
            holder.name.setText("发起人：");
            holder.status.setText("发起申请");
            holder.status.setBackgroundResource(R.mipmap.task_list_item_complete);
            holder.remark.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.name.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.time.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.checkMan.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.ll_begin.setVisibility(View.VISIBLE);
            holder.remark.setText("申请类型："+type);
            holder.remark.setBackgroundDrawable(null);
            // Each branch sets focusability and background itself, because a recycled view may
            // come from an editable pending row.
            holder.remark.setFocusable(false);
            holder.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
        } else {
            holder.ll_begin.setVisibility(View.GONE);
            holder.name.setText("审核人：");
            // Status strings: "1" refused (red text), "0" passed (grey text); any other value
            // takes the pending branch below.
            if (entity.getStatus().equals("1") || entity.getStatus().equals("0")) {
                holder.passLayout.setVisibility(View.GONE);
                if (entity.getStatus().equals("1")) {
                    holder.status.setBackgroundResource(R.mipmap.task_list_item_unget);
                    holder.status.setText("已拒绝");
                    holder.remark.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    holder.name.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    holder.time.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    holder.checkMan.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    hashMap.put(position, "1");
                } else if(entity.getStatus().equals("0")) {
                    holder.status.setBackgroundResource(R.mipmap.task_list_item_complete);
                    holder.status.setText("已通过");
                    holder.remark.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    holder.name.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    holder.time.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    holder.checkMan.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    hashMap.put(position, "0");
                }

                // Old-style entities carry two remarks. Row 1 shows getFirstRemark() and any later
                // row shows getLastRemark(). New-style entities show getApplyRemark(). An empty
                // remark displays as "无".
                if("old".equals(entity.getApplyuserjson())){
                    if(position==1){
                        String remark = entity.getFirstRemark().equals("")?"备        注：无":"备        注："+entity.getFirstRemark();
                        holder.remark.setText(remark);
                    }else{
                        String remark = entity.getLastRemark().equals("")?"备        注：无":"备        注："+entity.getLastRemark();
                        holder.remark.setText(remark);
                    }
                }else{
                    String remark = "备        注：无";
                    if(!TextUtils.isEmpty(entity.getApplyRemark())){
                        remark = "备        注："+entity.getApplyRemark();
                    }
                    holder.remark.setText(remark);
                }


                holder.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
                holder.remark.setBackgroundDrawable(null);
                holder.remark.setFocusable(false);
            } else {
                holder.status.setBackgroundResource(R.mipmap.task_list_item_undo);
                holder.status.setText("未审核");
                holder.remark.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                holder.name.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                holder.time.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                holder.checkMan.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));

                // A pending row can be acted on here only when listtype is "1"; other rows just
                // say review has not happened yet.
                if (!entity.getListtype().equals("1")) {
                    holder.remark.setFocusable(false);
                    holder.passLayout.setVisibility(View.GONE);
                    holder.remark.setBackgroundDrawable(null);
                    holder.remark.setText("还未审核");
                } else {
                    UserEntity user = Find_User_Company_Utils.FindUser();
                    // Only the user whose id equals this entity's getApplyUserid() gets the
                    // buttons and an enabled, focusable remark. Its text is restored from the
                    // draft store for this position. Enabled and focus are set in both branches
                    // because views are recycled.
                    if(user.getUserid().equals(entity.getApplyUserid())){
                        holder.passLayout.setVisibility(View.VISIBLE);
                        holder.remark.setEnabled(true);
                        holder.remark.setFocusable(true);
                        holder.remark.setFocusableInTouchMode(true);
                        holder.remark.setBackgroundResource(R.drawable.check_blank09);
                        holder.remark.setText(remarkDrafts.get(position));
                    }else{
                        holder.passLayout.setVisibility(View.GONE);
                        holder.remark.setEnabled(false);
                        holder.remark.setBackgroundDrawable(null);
                        holder.remark.setText("不能审核");
                    }
                }

                // A pending row records "", so every reviewer row that has been bound has an entry
                // in hashMap.
                hashMap.put(position, "");
                holder.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
            }
        }

        holder.draft.position = position;
        // Listeners are replaced on every bind so they capture this row's position, entity and
        // holder rather than the view's previous row.
        holder.cbok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("old".equals(entity.getApplyuserjson())){
                    // Order rule: row 2 can't be decided while row 1's status is empty. For
                    // example, position 2 with list.get(1).getStatus() "" shows a toast and
                    // changes nothing. Rows 3 and above are not checked.
                    if(2==position&& TextUtils.isEmpty(list.get(1).getStatus())){
                        Ctoast.show("请按顺序审批",0);
                    }else{
                        // Old style: the result goes into hashMap and, for rows 1 and 2, the typed
                        // remark goes into reson1 or reson2 before the activity is told to act.
                        hashMap.put(position, "0");
                        if (1 == position) {
                            reson1 = holder.remark.getText().toString();
                        } else if (2 == position) {
                            reson2 = holder.remark.getText().toString();
                        }
                        //调用Check_Detail_Activity的点击后逻辑
                        activity.onCbClickedListenner();
                    }
                }else{
                    if(2==position&& TextUtils.isEmpty(list.get(1).getStatus())){
                        Ctoast.show("请按顺序审批",0);
                    }else{
                        // New style: the decision and remark are written straight onto this row's
                        // entity, which is then handed to the activity.
                        entity.setApplyStatus("0");
                        entity.setApplyRemark(holder.remark.getText().toString());
                        activity.onNewApprovedClickListener(entity);
                    }
                }
            }
        });

        holder.cbno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if("old".equals(entity.getApplyuserjson())){
                    if(2==position&& TextUtils.isEmpty(list.get(1).getStatus())){
                        Ctoast.show("请按顺序审批",0);
                    }else{
                        // Refusal follows the pass path but records "1".
                        hashMap.put(position, "1");
                        if (1 == position) {
                            hashMap.put(position, "1");
                            reson1 = holder.remark.getText().toString();
                        } else if (2 == position) {
                            hashMap.put(position, "1");
                            reson2 = holder.remark.getText().toString();
                        }
                        if(2==position&& TextUtils.isEmpty(list.get(1).getStatus())){
                            Ctoast.show("请按顺序审批",0);
                        }else{
                            //调用Check_Detail_Activity的点击后逻辑
                            activity.onCbClickedListenner();
                        }
                    }
                }else{

                    if(2==position&& TextUtils.isEmpty(list.get(1).getStatus())){
                        Ctoast.show("请按顺序审批",0);
                    }else{
                        entity.setApplyStatus("1");
                        entity.setApplyRemark(holder.remark.getText().toString());
                        activity.onNewApprovedClickListener(entity);
                    }
                }

            }
        });
        return view;
    }

    /**
     * Cached child views of one inflated row plus its remark watcher; it is stored as that view's
     * tag.
     */
    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView status;
        TextView time;
        TextView cbok;
        TextView cbno;
        TextView checkMan;
        EditText remark;
        LinearLayout passLayout;
        LinearLayout ll_begin;
        RemarkDrafts.Watcher draft;

    }

    /**
     * 新审批回调函数
     */
    public interface OnNewApprovedClickListener{


        /**
         * Receives the entity after its apply status ("0" pass, "1" refuse) and remark have been
         * set by a button click.
         */
        void onNewApprovedClickListener(CheckDetailEntity entity);
    }
    /**
     * 审批通过或拒绝时被调用的回调函数
     */
    public interface OncbClickedListener {

        /**
         * Called after an old-style pass or refusal has updated hashMap and, for rows 1 and 2,
         * reson1 or reson2.
         */
        public void onCbClickedListenner();
    }
}
