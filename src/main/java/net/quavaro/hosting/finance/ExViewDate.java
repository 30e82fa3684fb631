/*
 * Filter-bar column that shows no list of its own: it inflates a single date-pick line. Opening
 * the column (show) and tapping that line both call the owner's OnSelectListener.getValue, so the
 * owner can open its date picker. hide does nothing because the column opens nothing it would have
 * to close. Until setOnSelectListener is called, both paths do nothing.
 */
package net.quavaro.hosting.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * The "月份" column of a filter bar. It holds no list: opening it, or tapping its line, asks the
 * owner through OnSelectListener to show its date picker.
 */
public class ExViewDate extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;

    public ExViewDate(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.midlist_view_date, this, true);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);
        findViewById(R.id.date_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may still be unset if the line is tapped before the owner wires it,
                // so the tap is ignored.
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue();
                }
            }
        });
    }

    public interface OnSelectListener {
        public void getValue();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void show() {
        if (mOnSelectListener != null) {
            mOnSelectListener.getValue();
        }
    }

    @Override
    public void hide() {
    }
}
