package net.quavaro.hosting.weixin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.PageBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * A paged list of records sent on WeChat, a page of Weixin_Mian_Activity: pull down reloads page 1,
 * pull up adds the next page. Each page gives its title, path and answer type (I, a PageBean of rows
 * of B), the adapter, and where a loaded row is kept for its detail screen.
 */
abstract class Weixin_List_FragmentBase<I extends PageBean<B>, B> extends FragmentBase implements OnRefreshListener, OnLoadMoreListener {

    private final String title;
    private final String path;
    private final TypeToken<I> type;
    private SwipeToLoadLayout swipeToLoadLayout;
    protected ArrayList<B> list = new ArrayList<B>();
    private RecyclerView.Adapter adapter;
    /**
     * The last page shown (1-based) and the page count of the last answer.
     */
    private int index = 1;
    private int maxPage = 1;

    Weixin_List_FragmentBase(String title, String path, TypeToken<I> type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    /** The adapter over list; it starts the detail from mActivity, so the result comes back to the host. */
    abstract RecyclerView.Adapter makeAdapter();

    /** Keeps a loaded row for the detail screen that its row opens. */
    abstract void keep(B bean);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.weixin_opinion_list_fragment, container, false);
        ((ComHeader) view.findViewById(R.id.header)).init(mActivity, title);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setRefreshHeaderView(inflater.inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(inflater.inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = makeAdapter();
        recyclerView.setAdapter(adapter);
        getPage(1);
        return view;
    }

    @Override
    public void onRefresh() {
        getPage(1);
    }

    @Override
    public void onLoadMore() {
        getPage(index + 1);
    }

    /**
     * Page 1 replaces the rows, a later page is added after them. A failed request leaves the rows
     * and index as they were.
     */
    private void getPage(final int page) {
        new BaseRequest<>().send(type, path, "", new BaseRequest.ResultCallback<I>() {
            @Override
            public void onError(String e) {
                onLoad();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(I info) {
                index = page;
                maxPage = info.getMaxPage();
                if (page == 1) {
                    list.clear();
                }
                if (info.getResult() != null) {
                    for (B bean : info.getResult()) {
                        list.add(bean);
                        keep(bean);
                    }
                }
                adapter.notifyDataSetChanged();
                onLoad();
            }
        }, new String[]{page + "", Find_User_Company_Utils.FindUser().getCompanyid()}, "currentPage", "companyid");
    }

    /**
     * Stops the pull indicators; pulling up stays on while pages are left.
     */
    private void onLoad() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setLoadMoreEnabled(index < maxPage);
    }
}
