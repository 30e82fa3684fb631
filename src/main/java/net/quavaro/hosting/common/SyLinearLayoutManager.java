package net.quavaro.hosting.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager; it measures its rows (the support library does so by default), so a
 * wrap_content RecyclerView in a dialog or a scroll view takes the height of its content.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }
}
