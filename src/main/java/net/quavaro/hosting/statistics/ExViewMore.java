package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * The "更多" panel of the statistics lists. It holds no choices yet; the lists build it but do not
 * add it to their filter bar.
 */
public class ExViewMore extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;

    public ExViewMore(Context context) {
        super(context);
    }

    public interface OnSelectListener {
        public void getValue(String value, String showText);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
