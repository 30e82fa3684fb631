package net.quavaro.hosting.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a list inside a scroll view: a wrap_content RecyclerView is measured
 * to hold all of its rows (the support library's auto-measure), and the list does not scroll by
 * itself, so the outer scroll view moves it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
