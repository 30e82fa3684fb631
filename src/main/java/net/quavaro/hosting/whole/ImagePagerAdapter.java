package net.quavaro.hosting.whole;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quavaro.hosting.common.MyPagerAdapter;

/**
 * Pages of the detail's photo strip (house photos, landlord and tenant documents), in list order;
 * a tap on a page reports its position to the listener. The paging itself is MyPagerAdapter's.
 */
public class ImagePagerAdapter extends MyPagerAdapter {

    public interface OnImageClickListener {
        void onClick(int position);
    }

    private OnImageClickListener listener;

    public ImagePagerAdapter(ArrayList<View> views) {
        super(views);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = (View) super.instantiateItem(container, position);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        return page;
    }
}
