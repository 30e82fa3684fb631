// Stand-in for the SwipeToLoadLayout library: the listener that SwipeToLoadLayout calls when a
// load-more starts (a pull past the footer, or setLoadingMore(true)).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
