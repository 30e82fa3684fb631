/*
 * Shows a list of image URLs as RecyclerView thumbnails, and a tap on one opens
 * Activity_PreviewPicture with the whole list and the tapped position. onBindViewHolder loads each
 * URL through a Glide request manager made once in the constructor, then attaches a MyClick
 * holding that row's position. MyClick puts the list and the index into a Bundle and hands it to
 * ActUtil.add_activity. The list reference from the constructor is shared, not copied.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

public class ApprovedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private java.util.List<String> list = new ArrayList<>();


    private Context context;


    private LayoutInflater inflater;
    private RequestManager mGlideRequestManager;
    private Activity activity;

    public ApprovedImageAdapter(List<String> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        mGlideRequestManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApprovedHolder(inflater.inflate(R.layout.item_approved_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApprovedHolder viewHolder = (ApprovedHolder) holder;

        // Same Glide chain as the head rows: cross-fade, full disk caching, a half-size thumbnail
        // first, and the default picture on error.
        mGlideRequestManager.load(list.get(position)).
                crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.deliveryorderdetail_defaltpic)
                .into(viewHolder.img);
        // A fresh listener is attached on each bind, so a recycled holder takes the position it is
        // now showing.
        viewHolder.img.setOnClickListener(new MyClick(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Carries the position given at bind time, so a click needs no lookup of the holder.
     */
    class MyClick implements View.OnClickListener {
        private int index;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The cast needs the adapter's list to be an ArrayList, since Bundle stores only that
            // list type under "urls".
            bundle.putStringArrayList("urls", (ArrayList<String>) list);
            // The zero-based position of the tapped image; tapping the third thumbnail sends 2.
            bundle.putInt("selectpage", index);
            ActUtil.add_activity(activity, Activity_PreviewPicture.class, bundle, 6, false, 0);
        }
    }

    class ApprovedHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ApprovedHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }


}
