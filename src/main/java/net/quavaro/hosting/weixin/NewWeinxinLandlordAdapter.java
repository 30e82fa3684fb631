/*
 * Lists landlord opinion records in a RecyclerView, showing location, person, time, content and a
 * reply tag, and opens a detail screen for the tapped record. Binding fills a holder from the item
 * layout and shows the replier's name only for answered records. MyClick carries the bound
 * position so the tap can look up that record's id.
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

public class NewWeinxinLandlordAdapter extends RecyclerView.Adapter<NewWeinxinLandlordAdapter.ComplaintViewHolder> {

    /**
     * Replaced by the constructor's list, which must be non-null for counting and binding.
     */
    private List<WeixinLandlordInfo.ResultBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public NewWeinxinLandlordAdapter(Context context, List<WeixinLandlordInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComplaintViewHolder(inflater.inflate(R.layout.item_weixin_landlord_opintion_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        WeixinLandlordInfo.ResultBean info = list.get(position);
        holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber());
        holder.tv_tenant_name.setText(info.getName());
        // The creation time comes from getCreaetime as a numeric string and is parsed to a long; a
        // null or non-numeric value throws.
        holder.tv_time.setText(Ctime.getDateToString1(Long.parseLong(info.getCreaetime())));
        holder.tv_detail.setText(info.getContent());

        // An empty result marks the record unanswered and hides the reply name; any other result,
        // null included, shows the name from getResultMan. Both branches set visibility so
        // recycled rows do not keep the previous state.
        if ("".equals(info.getResult())) {
            holder.tv_reply.setText("未回复");
            holder.tv_reply_name.setVisibility(View.GONE);
            holder.tv_reply.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_reply.setText("已回复");
            holder.tv_reply_name.setVisibility(View.VISIBLE);
            holder.tv_reply_name.setText(info.getResultMan());
            holder.tv_reply.setBackgroundResource(R.drawable.corners_white_5dp);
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
        public TextView tv_reply;
        public TextView tv_reply_name;

        public ComplaintViewHolder(View itemView) {
            super(itemView);

            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_tenant_name = (TextView) itemView.findViewById(R.id.tv_tenant_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_reply_name = (TextView) itemView.findViewById(R.id.tv_reply_name);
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
            // position is always sent as 0, whatever row was tapped; the tapped row only decides
            // the id.
            bundle.putInt("position", 0);
            // context must be an Activity for this cast to succeed.
            ActUtil.add_activity((Activity) context, Weixin_Landlord_Opinion_Detail_Activity.class, bundle, 1, true, 7);
        }
    }
}
