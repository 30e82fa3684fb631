/*
 * Shows a list of WholeSmartlockPWDInfo rows in a RecyclerView, all in one item layout. Every row
 * shows its name. A row shows its date range and status only when type equals "kejixia", and
 * openway decides whether the status has text. A tap on a row reports its adapter position through
 * OnItemClicked. onBindViewHolder reads type and openway, so the setters take effect only on rows
 * bound after they are called.
 */
package net.quavaro.hosting.whole;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Loading;

public class AdapterWholeSmartlockKJX extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<WholeSmartlockPWDInfo> test = new ArrayList<>();
    private LayoutInflater inflater;
    private String leasetype = "sharer";
    private Dialog loadingShow;

    private OnItemClicked onItemClicked;
    private int openway;
    private String homeid;
    private String uuid;
    private String type;
    private String companyid;

    public AdapterWholeSmartlockKJX(Context context, List<WholeSmartlockPWDInfo> test, OnItemClicked onItemClicked) {
        this.context = context;
        // The list is kept as passed, not copied, so changes the caller makes show up after the
        // RecyclerView is notified.
        this.test = test;
        this.inflater = LayoutInflater.from(context);
        this.onItemClicked = onItemClicked;
        loadingShow = new Loading(context,R.style.MyDialog);
    }
    public void setOpenway(int openway) {
        this.openway = openway;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored and every row uses the same layout.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_whole_smart_lock_guojia, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        WholeSmartlockPWDInfo info = test.get(position);

        viewHolder.tv_name.setText(info.name);
        // When type is anything else, tv_date and tv_status are left untouched, so a recycled
        // holder keeps whatever text an earlier bind gave it.
        if ("kejixia".equals(type)){
            // Shows begin and end joined by a fixed separator, e.g. begin "A" and end "B" give
            // "A至B".
            viewHolder.tv_date.setText(info.begin +"至"+info.end);
            if (openway == 1){
                // A status of "1" selects the first label, and any other value, including null,
                // selects the second. An openway other than 1 clears the text.
                viewHolder.tv_status.setText("1".equals(info.status)?"可用":"冻结");
            }else {
                viewHolder.tv_status.setText("");
            }
        }

        // A new listener is made on each bind and reports the position passed to this bind.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked.OnClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return test == null ? 0 : test.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_date;
        private TextView tv_name;
        private TextView tv_status;
        private LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * The interface is package-private, so only classes in this package can supply the callback.
     */
    interface OnItemClicked {
        void OnClicked(int position);
    }

}
