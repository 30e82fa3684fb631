package net.quavaro.hosting.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * Loading, error and empty states over a page's content view. The state layer is put into the
 * content view itself (as its last child, or its first one in a LinearLayout, where it takes the
 * whole space), so getView() is the content view and the page stays where it is in the tree.
 * A tap on the error state reloads: the owner fragment's getCont(), or the RefreshDataListener.
 */
public class LoadingView {

    public interface RefreshDataListener {
        void refreshData();
    }

    private View cont;
    private FragmentBase fragment;
    private RefreshDataListener refreshDataListener;
    private View stateView;
    private ProgressBar progressBar;
    private TextView stateText;
    private boolean canRefresh = false;

    public LoadingView(Context context, FragmentBase fragment, View cont) {
        this.fragment = fragment;
        init(context, cont);
    }

    public LoadingView(Context context, View cont) {
        init(context, cont);
    }

    private void init(Context context, View cont) {
        this.cont = cont;
        stateView = LayoutInflater.from(context).inflate(R.layout.common_loading_view, null);
        progressBar = (ProgressBar) stateView.findViewById(R.id.loading_progress);
        stateText = (TextView) stateView.findViewById(R.id.loading_text);
        stateView.setVisibility(View.GONE);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canRefresh) {
                    return;
                }
                if (refreshDataListener != null) {
                    refreshDataListener.refreshData();
                } else if (fragment != null) {
                    fragment.getCont();
                }
            }
        });
        // A scroll view takes one child only, so the layer goes into that child.
        View host = cont;
        while ((host instanceof ScrollView || host instanceof HorizontalScrollView)
                && ((ViewGroup) host).getChildCount() > 0) {
            host = ((ViewGroup) host).getChildAt(0);
        }
        if (host instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) host;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (group instanceof LinearLayout) {
                group.addView(stateView, 0, params);
            } else {
                group.addView(stateView, params);
            }
        }
    }

    public void setRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }

    public View getView() {
        return cont;
    }

    public void showLoad() {
        show(true, "加载中...", false);
    }

    public void showCont() {
        stateView.setVisibility(View.GONE);
    }

    /**
     * Covers the content with a blank layer, e.g. after a failed load that was told by a toast.
     */
    public void hideCont() {
        show(false, "", false);
    }

    public void showWrong(String msg) {
        show(false, msg, true);
    }

    public void showNothing() {
        show(false, "暂无数据", false);
    }

    private void show(boolean loading, String text, boolean refresh) {
        canRefresh = refresh;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        stateText.setText(text);
        stateView.setVisibility(View.VISIBLE);
        // In a LinearLayout the layer stays first; elsewhere it is drawn above the content.
        if (stateView.getParent() != null && !(stateView.getParent() instanceof LinearLayout)) {
            stateView.bringToFront();
        }
    }
}
