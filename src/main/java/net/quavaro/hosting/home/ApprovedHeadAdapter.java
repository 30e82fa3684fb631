/*
 * Shows each UserJson in a RecyclerView row, with the user's head picture loaded through Glide and
 * the username as text. The constructor keeps the caller's list reference as it is, so a change to
 * that list appears only after the adapter is notified. One Glide request manager is made in the
 * constructor and reused for every row. Rows are built from item_guding, and each holder keeps its
 * two child views so binding does no lookups.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.home.bean.UserJson;

public class ApprovedHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list, so the empty default is used only before construction
     * finishes.
     */
    private java.util.List<UserJson> list = new ArrayList<>();


    private Context context;


    private LayoutInflater inflater;
    private RequestManager mGlideRequestManager;
    private Activity activity;

    public ApprovedHeadAdapter(List<UserJson> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Glide.with ties every image load to the given context's lifecycle.
        mGlideRequestManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApprovedHolder(inflater.inflate(R.layout.item_guding, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ApprovedHolder.
        ApprovedHolder viewHolder = (ApprovedHolder) holder;

        // Loads the head URL with a cross-fade and caches both the source and the resized image on
        // disk. It shows a half-size thumbnail first, then falls back to the default picture if
        // the load fails.
        mGlideRequestManager.load(list.get(position).getHeadUrl()).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.deliveryorderdetail_defaltpic)
                .into(viewHolder.img);
        viewHolder.name.setText(list.get(position).getUsername());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's picture and name views, found once when the row is created.
     */
    class ApprovedHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public ApprovedHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }


}
