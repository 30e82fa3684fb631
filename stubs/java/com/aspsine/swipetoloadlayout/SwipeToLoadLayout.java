// Stand-in for the SwipeToLoadLayout library: a ViewGroup that holds a refresh header (id
// swipe_refresh_header), the scrolling target (id swipe_target) and a load-more footer (id
// swipe_load_more_footer). A vertical pull past the header's height while the target is at its
// top starts a refresh; a pull past the footer's height while the target is at its bottom starts
// a load-more. setRefreshing(true) / setLoadingMore(true) start them from code. The listener is
// called on the main thread; setRefreshing(false) / setLoadingMore(false) end them.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import net.quavaro.hosting.R;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;
    /** A pull moves the views by half the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnabled = true;

    private float mDownY;
    private int mDragMode = DRAG_NONE;
    /** Offset of the target while a finger drags it; positive pulls down, negative pulls up. */
    private int mDragOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unlike the library, this finds the three children by id and checks nothing; the library
        // throws when there are more than three children or no target.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == R.id.swipe_refresh_header) {
                mHeaderView = child;
            } else if (id == R.id.swipe_target) {
                mTargetView = child;
            } else if (id == R.id.swipe_load_more_footer) {
                mFooterView = child;
            }
        }
    }

    /** Replaces the header (the one from the layout, if any) with the given view. */
    public void setRefreshHeaderView(View view) {
        // Any view is accepted here, and the stub calls nothing on it while pulling; the library
        // takes only a header that implements its refresh trigger interface and drives that
        // interface's callbacks through the pull.
        if (mHeaderView != null && mHeaderView != view) {
            removeView(mHeaderView);
        }
        mHeaderView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    /** Replaces the footer (the one from the layout, if any) with the given view. */
    public void setLoadMoreFooterView(View view) {
        if (mFooterView != null && mFooterView != view) {
            removeView(mFooterView);
        }
        mFooterView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * true shows the header and calls onRefresh (once, until the refresh is ended); false hides
     * the header again.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mRefreshing) {
                return;
            }
            mRefreshing = true;
            // The header jumps straight to its place on the next layout; the library scrolls it
            // there with an animation, and on the other changes of state too.
            requestLayout();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshing && mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        } else {
            mRefreshing = false;
            requestLayout();
        }
    }

    /**
     * true shows the footer and calls onLoadMore (once, until the load is ended) while load-more
     * is enabled; false hides the footer again.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mLoadingMore || !mLoadMoreEnabled) {
                return;
            }
            mLoadingMore = true;
            requestLayout();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingMore && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            mLoadingMore = false;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int offset = currentOffset();
        int targetHeight = 0;
        if (mTargetView != null) {
            targetHeight = mTargetView.getMeasuredHeight();
            mTargetView.layout(left, top + offset, left + mTargetView.getMeasuredWidth(),
                    top + offset + targetHeight);
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top + offset - h, left + mHeaderView.getMeasuredWidth(), top + offset);
        }
        if (mFooterView != null) {
            int bottom = top + targetHeight + offset;
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(),
                    bottom + mFooterView.getMeasuredHeight());
        }
    }

    private int currentOffset() {
        if (mDragMode != DRAG_NONE) {
            return mDragOffset;
        }
        if (mRefreshing && mHeaderView != null) {
            return mHeaderView.getMeasuredHeight();
        }
        if (mLoadingMore && mFooterView != null) {
            return -mFooterView.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragMode == DRAG_NONE && !startDrag(dy)) {
                    return true;
                }
                if (mDragMode == DRAG_REFRESH) {
                    mDragOffset = (int) (Math.max(0f, dy) * DRAG_RATE);
                } else {
                    mDragOffset = (int) (Math.min(0f, dy) * DRAG_RATE);
                }
                // The views follow the finger and, once it lifts, snap back or jump to the
                // refreshing position without the library's animated return.
                requestLayout();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = mDragMode;
                int offset = mDragOffset;
                mDragMode = DRAG_NONE;
                mDragOffset = 0;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && mode == DRAG_REFRESH && offset >= mHeaderView.getMeasuredHeight()) {
                    setRefreshing(true);
                } else if (released && mode == DRAG_LOAD_MORE && -offset >= mFooterView.getMeasuredHeight()) {
                    setLoadingMore(true);
                } else {
                    requestLayout();
                }
                return true;
            }
            default:
                return true;
        }
    }

    /** Decides whether a vertical move of dy from the touch-down point begins a pull. */
    private boolean startDrag(float dy) {
        if (mDragMode != DRAG_NONE) {
            return true;
        }
        if (mRefreshing || mLoadingMore || Math.abs(dy) < touchSlop) {
            return false;
        }
        if (dy > 0 && mHeaderView != null && !canTargetScroll(-1)) {
            mDragMode = DRAG_REFRESH;
        } else if (dy < 0 && mLoadMoreEnabled && mFooterView != null && !canTargetScroll(1)) {
            mDragMode = DRAG_LOAD_MORE;
        }
        if (mDragMode != DRAG_NONE) {
            mDownY += dy > 0 ? touchSlop : -touchSlop;
            mDragOffset = 0;
            return true;
        }
        return false;
    }

    private boolean canTargetScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
