/*
 * Keeps a wrapper layout as header row 0 and changes only its height: 0 when idle, mHeaderHeight
 * while refreshing, and the dragged height while the user pulls. onTouchEvent remembers the
 * finger's raw Y between events; moves at the top of the list grow or shrink the header by a
 * damped amount, moves at the end add up in mPullUp, and the release decides between starting a
 * refresh, collapsing the header or starting a load. mPullRefreshing and mPullLoading block a
 * second start until stopRefresh or stopLoadMore clears them. The view is its own scroll listener
 * and forwards every scroll event to the listener the owner sets.
 */
package net.quavaro.hosting.common.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * ListView with pull-down refresh and load-more. Its first row (position 0) is the refresh
 * header, so data rows start at position 1. Pulling the header down past its height and letting
 * go calls onRefresh; with load-more enabled a footer follows the rows: a tap on it, or pulling
 * up at the end of the list, calls onLoadMore. The owner ends either state with stopRefresh() /
 * stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Divisor that damps finger movement: a 90 px drag changes the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    /**
     * -1 means no reference Y; the next event takes its own Y as reference, so its delta is zero.
     */
    private float mLastY = -1;

    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * 60dp in pixels; the header content always has this height and sits at the wrapper's bottom,
     * and dragging beyond it arms a refresh.
     */
    private int mHeaderHeight;
    private boolean mPullRefreshing = false;

    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mFooterAdded = false;
    /**
     * Upward drag, damped, added up during one gesture; reset on finger down and on release.
     */
    private float mPullUp = 0;
    /**
     * 50dp in pixels: the pull-up distance beyond which a release starts loading.
     */
    private int mLoadMoreDelta;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls the superclass directly because the overridden setOnScrollListener would only
        // store this view as the owner's listener.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mLoadMoreDelta = (int) (50 * density);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(android.view.Gravity.BOTTOM);
        mHeaderContent = LayoutInflater.from(context).inflate(R.layout.xlistview_header, mHeaderView, false);
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        // The wrapper starts at height 0, so the header is hidden until pulled.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderProgress = (ProgressBar) mHeaderContent.findViewById(R.id.xlistview_header_progress);
        mHeaderHint = (TextView) mHeaderContent.findViewById(R.id.xlistview_header_hint);
        mHeaderTime = (TextView) mHeaderContent.findViewById(R.id.xlistview_header_time);
        addHeaderView(mHeaderView);

        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progress);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer stays hidden and ignores taps until setPullLoadEnable(true).
        mFooterView.setVisibility(GONE);
        mFooterView.setEnabled(false);
        showHeader(false, "下拉刷新");
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in once, before the adapter, so it stays the last row
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The owner's listener is only stored; it gets events through this view's onScroll and
        // onScrollStateChanged.
        mScrollListener = l;
    }

    /**
     * Turns load-more (the footer) on or off.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling also clears a load in progress and resets the footer to its idle hint.
            mPullLoading = false;
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setEnabled(true);
            mFooterHint.setText("查看更多");
            mFooterProgress.setVisibility(GONE);
        } else {
            mFooterView.setVisibility(GONE);
            mFooterView.setEnabled(false);
        }
    }

    /**
     * Shows the header as refreshing while the owner loads the first page itself.
     */
    public void autoLoad() {
        // Unlike startRefresh it does not call onRefresh; the owner loads and then must call
        // stopRefresh to collapse the header.
        mPullRefreshing = true;
        setHeaderHeight(mHeaderHeight);
        showHeader(true, "正在加载...");
        // Scrolls to the header row so the loading state is visible.
        setSelection(0);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        // The header collapses to 0 whether or not a refresh was running.
        setHeaderHeight(0);
        showHeader(false, "下拉刷新");
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterProgress.setVisibility(GONE);
        mFooterHint.setText("查看更多");
    }

    /**
     * Text under the header hint, e.g. the time of the last refresh.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        setHeaderHeight(mHeaderHeight);
        showHeader(true, "正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignored while disabled or while a load runs, so repeated taps or pulls give one
        // onLoadMore until stopLoadMore.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterProgress.setVisibility(VISIBLE);
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void showHeader(boolean loading, String hint) {
        mHeaderProgress.setVisibility(loading ? VISIBLE : GONE);
        mHeaderHint.setText(hint);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Negative heights, possible when an upward drag outruns the header, are clamped to 0.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a reset by a pointer change or a gesture's end, the first event becomes the
        // reference.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            // Another finger going down or up changes which pointer the raw Y follows; resetting
            // avoids a sudden jump in the delta.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mLastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulls the header only when no refresh runs, the list is at its top, and the
                // header is already partly open or the finger moves down; so an upward move at the
                // top shrinks an open header first.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getHeight() > 0 || deltaY > 0)) {
                    // For example a 30 px header and a 36 px downward move give 30 + 36 / 1.8 = 50
                    // px.
                    setHeaderHeight((int) (mHeaderView.getHeight() + deltaY / OFFSET_RADIO));
                    // The hint changes once the height passes mHeaderHeight, the same test the
                    // release uses to start a refresh.
                    showHeader(false, mHeaderView.getHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned to the header while it grows.
                    setSelection(0);
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    mPullUp -= deltaY / OFFSET_RADIO;
                    if (mEnablePullLoad && !mPullLoading) {
                        mFooterHint.setText(mPullUp > mLoadMoreDelta ? "松开载入更多" : "查看更多");
                    }
                }
                break;
            default:
                // Any other action, such as a finger lift or cancel, ends the gesture.
                mLastY = -1;
                if (!mPullRefreshing && getFirstVisiblePosition() == 0) {
                    // Released beyond the full header height starts a refresh; otherwise the
                    // header retracts to 0.
                    if (mHeaderView.getHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // startLoadMore still ignores this when load-more is off or already running.
                if (mPullUp > mLoadMoreDelta) {
                    startLoadMore();
                }
                mPullUp = 0;
                break;
        }
        // The superclass still handles every event, so the list scrolls normally alongside the
        // pull handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events are only passed on; this view itself does nothing with them.
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
