package net.quavaro.hosting.common;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid; it measures its items (the support library does so by default), so a
 * wrap_content RecyclerView takes the size of its content.
 */
public class AdaptiveStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public AdaptiveStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
