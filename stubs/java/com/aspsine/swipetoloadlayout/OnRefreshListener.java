// Stand-in for the SwipeToLoadLayout library: the listener that SwipeToLoadLayout calls when a
// refresh starts (a pull past the header, or setRefreshing(true)).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
