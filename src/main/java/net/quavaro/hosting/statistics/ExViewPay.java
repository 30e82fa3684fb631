package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * Pay-status dropdown of the receivable list. The labels come from the caller (不限, 未收, 已收部分,
 * 已收完); the value sent is the label's position ("" for the first, 不限; then "1", "2", "3").
 * 不限 gives back the column title "状态".
 */
public class ExViewPay extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;

    public ExViewPay(Context context, ArrayList<String> labels) {
        super(context);
        items.addAll(labels);
        init(context);
    }

    public interface OnSelectListener {
        public void getValue(String value, String showText);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    private void init(Context context) {
        initList(context, new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSelectListener != null) {
                    if (position == 0) {
                        mOnSelectListener.getValue("", "状态");
                    } else {
                        mOnSelectListener.getValue(position + "", items.get(position));
                    }
                }
            }
        });
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
