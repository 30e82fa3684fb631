/*
 * Lists complaint records in a RecyclerView, each row showing location, person, time, text and
 * three status tags, and opens a detail screen for the tapped record. onBindViewHolder fills a
 * holder created from the item layout. It attaches a MyClick that keeps the row's position, which
 * is later used to read the record's id from the shared list.
 */
package net.quavaro.hosting.weixin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctime;

public class NewWeinxinComplaintAdapter extends RecyclerView.Adapter<NewWeinxinComplaintAdapter.ComplaintViewHolder> {

    /**
     * The initial empty list is replaced by the constructor's argument, which must not be null
     * because getItemCount and binding read it directly.
     */
    private List<WeixinComplaintListInfo.ResultBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public NewWeinxinComplaintAdapter(Context context, List<WeixinComplaintListInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComplaintViewHolder(inflater.inflate(R.layout.item_weixin_complaint_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        WeixinComplaintListInfo.ResultBean info = list.get(position);
        // The room number is appended in brackets only when it is non-null and non-empty; for
        // example, store A, address B Road, house 12 and room 301 give A, four spaces, B Road12
        // [301].
        if (info.getRoomNumber() == null || "".equals(info.getRoomNumber()))
            holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber());
        else
            holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber() + " [" + info.getRoomNumber() + "]");
        holder.tv_tenant_name.setText(info.getName());
        // createtime is a numeric string parsed as a long before formatting; a null or non-numeric
        // value makes Long.parseLong throw.
        holder.tv_time.setText(Ctime.getDateToString1(Long.parseLong(info.getCreatetime())));
        holder.tv_detail.setText(info.getOpinion());

        // Each tag is grey for its pending state and white otherwise. Acceptance is checked by
        // matching ishandle against one fixed label, reply by an empty result, and completion by
        // iscomplete equal to 2. A null result counts as replied, since only the empty string
        // matches.
        if ("未处理".equals(info.getIshandle())) {
            holder.tv_accept.setText("未受理");
            holder.tv_accept.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_accept.setText("已受理");
            holder.tv_accept.setBackgroundResource(R.drawable.corners_white_5dp);
        }
        if ("".equals(info.getResult())) {
            holder.tv_reply.setText("未回复");
            holder.tv_reply.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_reply.setText("已回复");
            holder.tv_reply.setBackgroundResource(R.drawable.corners_white_5dp);
        }
        if ("2".equals(info.getIscomplete())) {
            holder.tv_ok.setText("未完成");
            holder.tv_ok.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_ok.setText("已完成");
            holder.tv_ok.setBackgroundResource(R.drawable.corners_white_5dp);
        }

        // A new listener on each bind ties the click to the position this holder now shows.
        holder.ll_parent.setOnClickListener(new MyClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ComplaintViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_store_name;
        public LinearLayout ll_parent;
        public TextView tv_tenant_name;
        public TextView tv_time;
        public TextView tv_detail;
        public TextView tv_accept;
        public TextView tv_reply;
        public TextView tv_ok;

        public ComplaintViewHolder(View itemView) {
            super(itemView);

            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_tenant_name = (TextView) itemView.findViewById(R.id.tv_tenant_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_accept = (TextView) itemView.findViewById(R.id.tv_accept);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_ok = (TextView) itemView.findViewById(R.id.tv_ok);
        }
    }

    class MyClick implements View.OnClickListener {

        int index = 0;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(index).getId());
            // The context passed to the constructor must be an Activity, or this cast throws; the
            // detail screen receives the record id under the key id.
            ActUtil.add_activity((Activity) context, Weixin_Complaint_Detail_Activity.class, bundle, 1, true, 7);
        }
    }
}
