/*
 * Builds the rows of an approval list. The first row shows who started the request and its type;
 * every later row shows one reviewer as passed, refused or pending. getView fills a recycled
 * ViewHolder for each row and records each reviewer row's outcome in hashMap. Remark text typed
 * into editable rows is kept in a RemarkDrafts keyed by position. When the signed-in user is the
 * pending reviewer of a row whose listtype is "1", pass and refuse buttons appear. A press writes
 * the choice and the remark into that row's entity and hands it to the owning activity.
 */
package net.quavaro.hosting.home;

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
import android.widget.Toast;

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

public class ContractSignDetail_Check_Detail_Adapter extends BaseAdapter {
    private ArrayList<CheckDetailEntity> list;
    private Context context;
    private ContractSigningDetailActivity activity;
    private UserEntity user;
    /**
     * Outcome per reviewer row, written during binding: "1" refused, "0" passed, "" pending.
     * Position 0, the initiator row, is never stored, and a position only has an entry once its
     * row has been bound.
     */
    public HashMap<Integer, String> hashMap = null;

    /**
     * Request type, shown after 申请类型 on the initiator row.
     */
    public String type = "";
    /**
     * Draft store for remark fields; an editable reviewer row reads its text back with
     * get(position) each time it is bound.
     */
    private RemarkDrafts remarkDrafts = new RemarkDrafts();

    public ContractSignDetail_Check_Detail_Adapter(ArrayList<CheckDetailEntity> list, Context context, ContractSigningDetailActivity activity, String type) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.type = type;
        hashMap = new HashMap<Integer, String>();

        user = Find_User_Company_Utils.FindUser();
    }


    @Override
    public int getCount() {
        // Row 0 is the initiator and each later entry one reviewer, so n entries give n rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated once and their children cached in a ViewHolder kept as the tag; a
        // recycled view only fetches that holder.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.check_detail_adapter_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.check_icon);
            holder.name = (TextView) convertView.findViewById(R.id.checkName);
            holder.status = (TextView) convertView.findViewById(R.id.checkStatus);
            holder.time = (TextView) convertView.findViewById(R.id.checkTime);
            holder.passLayout = (LinearLayout) convertView.findViewById(R.id.btnLayout);
            holder.ll_begin = (LinearLayout) convertView.findViewById(R.id.ll_begin);
            holder.cbok = (TextView) convertView.findViewById(R.id.passbtn);
            holder.cbno = (TextView) convertView.findViewById(R.id.nopassbtn);
            holder.remark = (EditText) convertView.findViewById(R.id.remark);
            holder.checkMan = (TextView) convertView.findViewById(R.id.checkman);
            // The watcher is created once per inflated view and moves with it from position to
            // position.
            holder.draft = remarkDrafts.watch(holder.remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The watcher holds -1 while the texts below are set, rather than the position this
        // recycled view showed before; it gets the new position only after binding.
        holder.draft.position = -1;
        final CheckDetailEntity entity = list.get(position);
        holder.checkMan.setText(entity.getName());
        // Position 0 is always the initiator row: no buttons, grey text, the start time, and the
        // request type shown in a non-focusable remark field.
        if (position == 0) {
            //如果是申请人，删除所有审核按钮，选框，隐藏数据
            holder.passLayout.setVisibility(View.GONE);
            holder.name.setText("发起人：");
            holder.status.setText("发起申请");
            holder.status.setBackgroundResource(R.mipmap.task_list_item_complete);
            holder.remark.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.name.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.time.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.checkMan.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
            holder.ll_begin.setVisibility(View.VISIBLE);
            holder.remark.setText("申请类型：" + type);
            holder.remark.setBackgroundDrawable(null);
            holder.remark.setFocusable(false);
            holder.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
        } else {
            holder.ll_begin.setVisibility(View.GONE);
//            0通过1拒絕
            holder.name.setText("审核人：");
            // Decided rows hide the buttons, turn red for "1" or grey for "0", and show the stored
            // remark read-only.
            if (entity.getStatus().equals("1") || entity.getStatus().equals("0")) {//1未通过0通过
                holder.passLayout.setVisibility(View.GONE);
                if (entity.getStatus().equals("1")) {
                    holder.status.setBackgroundResource(R.mipmap.task_list_item_unget);
                    holder.status.setText("已拒绝");
                    holder.remark.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    holder.name.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    holder.time.setTextColor(context.getResources().getColor(R.color.bottom_red));
                    holder.checkMan.setTextColor(context.getResources().getColor(R.color.bottom_red));

                    hashMap.put(position, "1");
                } else if (entity.getStatus().equals("0")) {
                    holder.status.setBackgroundResource(R.mipmap.task_list_item_complete);
                    holder.status.setText("已通过");
                    holder.remark.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    holder.name.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    holder.time.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                    holder.checkMan.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));

                    hashMap.put(position, "0");
                }
                // 旧数据：第一位审核人用 firstRemark，其余用 lastRemark
                if ("old".equals(entity.getApplyuserjson())) {

                    if (position == 1) {
                        holder.remark.setText(entity.getFirstRemark().equals("") ? "备        注：无" : "备        注：" + entity.getFirstRemark());
                    } else {
                        holder.remark.setText(entity.getLastRemark().equals("") ? "备        注：无" : "备        注：" + entity.getLastRemark());
                    }
                } else {
                    holder.remark.setText(TextUtils.isEmpty(entity.getApplyRemark()) ? "备        注：无" : "备        注：" + entity.getApplyRemark());
                }

                holder.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
                holder.remark.setBackgroundDrawable(null);
                holder.remark.setFocusable(false);
            } else {//未审核
                holder.status.setBackgroundResource(R.mipmap.task_list_item_undo);
                holder.status.setText("未审核");
                holder.remark.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                holder.name.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                holder.time.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                holder.checkMan.setTextColor(context.getResources().getColor(R.color.decoration_txt_grey));
                // A pending row can become editable only when listtype is "1"; otherwise it reads
                // 还未审核 and has no buttons.
                if (!entity.getListtype().equals("1")) {
                    holder.remark.setFocusable(false);
                    holder.passLayout.setVisibility(View.GONE);
                    holder.remark.setBackgroundDrawable(null);
                    holder.remark.setText("还未审核");
                } else {
                    // The signed-in user is looked up on every bind and compared with the row's
                    // applyUserid. A match shows both buttons and makes the remark editable with
                    // its saved draft; anything else disables the field and shows 不能审核.
                    UserEntity user = Find_User_Company_Utils.FindUser();//自己
                    if (user.getUserid().equals(entity.getApplyUserid())) {//等于当前需要审核人的ID,出现两个按钮选项
                        holder.passLayout.setVisibility(View.VISIBLE);
                        holder.remark.setEnabled(true);
                        holder.remark.setFocusable(true);
                        holder.remark.setFocusableInTouchMode(true);
                        holder.remark.setBackgroundResource(R.drawable.check_blank09);
                        holder.remark.setText(remarkDrafts.get(position));
                    } else {
                        holder.passLayout.setVisibility(View.GONE);
                        holder.remark.setEnabled(false);
                        holder.remark.setBackgroundDrawable(null);
                        holder.remark.setText("不能审核");
                    }
                }
                // Pending rows store "" so hashMap tells them apart from decided rows.
                hashMap.put(position, "");
                holder.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
            }
        }

        // Set only now, after every setText of this bind has run.
        holder.draft.position = position;
        final ViewHolder finalHolder = holder;

        // Listeners are replaced on every bind, so a recycled view's buttons act on the position
        // and entity captured here, not on those of its previous row.
        holder.cbok.setOnClickListener(new View.OnClickListener() {

            ViewHolder tag = finalHolder;

            @Override
            public void onClick(View arg0) {
                //第二位审核人须等第一位审核完成
                if ( 2 == position && TextUtils.isEmpty((list.get(1)).getStatus()) ) {
                    Ctoast.show("请按顺序审批", Toast.LENGTH_SHORT);
                } else {
                    // "0" means pass. The entity itself is changed, so its applyRemark holds the
                    // typed text before the activity receives it.
                    entity.setApplyStatus("0");
                    entity.setApplyRemark(tag.remark.getText().toString());
                    activity.onNewApprovedClickListener(entity);
                }
            }
        });

        holder.cbno.setOnClickListener(new View.OnClickListener() {

            ViewHolder tag = finalHolder;

            @Override
            public void onClick(View arg0) {
                if ( 2 == position && TextUtils.isEmpty((list.get(1)).getStatus()) ) {
                    Ctoast.show("请按顺序审批", Toast.LENGTH_SHORT);
                } else {
                    // "1" means refuse; apart from that value, the path matches the pass button's.
                    entity.setApplyStatus("1");
                    entity.setApplyRemark(tag.remark.getText().toString());
                    activity.onNewApprovedClickListener(entity);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView status;
        TextView time;
        LinearLayout passLayout;
        LinearLayout ll_begin;
        TextView cbok;
        TextView cbno;
        EditText remark;
        TextView checkMan;
        RemarkDrafts.Watcher draft;
    }

    /**
     * Declares the same callback signature that both buttons call on the activity.
     */
    public interface OnNewApprovedClickListener {
        void onNewApprovedClickListener(CheckDetailEntity entity);
    }

}
