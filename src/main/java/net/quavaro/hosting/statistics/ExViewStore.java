package net.quavaro.hosting.statistics;

import android.content.Context;

/**
 * Store dropdown of the statistics lists: the same picker as whole.ExViewStore ("不限" and the
 * company's stores; OnSelectListener.getValue(value, showText)).
 */
public class ExViewStore extends net.quavaro.hosting.whole.ExViewStore {

    public ExViewStore(Context context) {
        super(context);
    }
}
