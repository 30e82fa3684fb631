/*
 * Callback receiving an ObservableHorizontalScrollView's new and previous scroll offsets.
 */
package net.quavaro.hosting.view;

public interface HorizontalScrollViewListener {

    void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y,
                         int oldx, int oldy);
}
