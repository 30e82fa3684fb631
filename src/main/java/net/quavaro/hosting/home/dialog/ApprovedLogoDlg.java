/*
 * Shows a bottom dialog that lays out every file under the approvedLogo assets folder as a
 * four-column grid of icons. The constructor fills mData first, then builds the RecyclerView,
 * whose adapter reads that same list for its item count and its images. Tapping an icon passes the
 * icon's asset path to the CallBack, if one was given, and then dismisses the dialog.
 */
package net.quavaro.hosting.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.recycledivider.RecycleViewDivider;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 审批图标选择
 */

public class ApprovedLogoDlg extends Dialog {

    CallBack mCallBack;

    Context mCtx;
    ApprovedLogoDlg.IconAdaper mAdapter;

    /**
     * Holds asset-relative paths such as approvedLogo/x.png; it is filled once in the constructor
     * and only read by the adapter after that.
     */
    List<String> mData = new ArrayList<>();

    public ApprovedLogoDlg(@NonNull Context context, CallBack callBack) {
        super(context, R.style.Dialog_DialogBottomAnim);
        mCtx = context;
        mCallBack = callBack;
        // Runs before the adapter is attached, so the grid's first layout already sees the full
        // list.
        initData();
        setContentView(R.layout.dlg_select_journal_icon);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager mGridViewLayoutManger = new GridLayoutManager(mCtx, 4);
        recyclerView.setLayoutManager(mGridViewLayoutManger);
        // Adds 20 dp of white spacing through the divider; dip2px converts that dp value into
        // pixels for the current screen.
        recyclerView.addItemDecoration(new RecycleViewDivider(mCtx, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mCtx, 20), Color.WHITE));
        mAdapter = new IconAdaper();
        recyclerView.setAdapter(mAdapter);
        // Makes the window full width and 300 dp tall, and pins it to the bottom of the screen;
        // with four columns, ten icons fill three rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mCtx, 300));
        getWindow().setGravity(Gravity.BOTTOM);
    }

    // 读取 assets/approvedLogo 下的全部图标
    private void initData() {
        // Starts as an empty array, so if listing the folder fails, mData stays empty and the grid
        // shows no icons instead of throwing.
        String[] fileNames = {};
        try {
            fileNames = mCtx.getAssets().list("approvedLogo");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < fileNames.length; i++) {
            mData.add("approvedLogo/" + fileNames[i]);
        }
    }

    class IconAdaper extends RecyclerView.Adapter<IconAdaper.ViewHolder> {

        @Override
        public IconAdaper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IconAdaper.ViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_dlg_journal_icon, parent, false));
        }

        @Override
        public void onBindViewHolder(IconAdaper.ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return mData.size() > 0 ? mData.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView iconIv;
            /**
             * bind sets this every time the holder is reused, so a click reports the row currently
             * shown, not the one the holder was first created for.
             */
            int position;

            public ViewHolder(View itemView) {
                super(itemView);
                iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
                iconIv.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.callback(mData.get(position));
                }
                // Runs even when mCallBack is null, so a tap always closes the dialog.
                dismiss();
            }

            public void bind(int position) {
                this.position = position;
                Glide.with(mCtx).load(Uri.parse("file:///android_asset/" + mData.get(position))).into(iconIv);
            }
        }
    }

    public interface CallBack {
        void callback(String iconName);
    }
}
