/*
 * Shows a list of financial query entries in a ListView, filled from the server through
 * BaseRequest using the current user's company and user ids plus type, kind and cause filters. The
 * view is inflated once in onCreate and reused, so onCreateView detaches it from any old parent
 * before returning it. showAdd stores new filters and, under a row limit, asks the check endpoint;
 * a "0" status then reloads and appends rows without clearing. Deletes start from the adapter's
 * listener and remove the row locally once the server replies "0".
 */
package net.quavaro.hosting.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class FinancialAnalysisFragment extends FragmentBase {
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    /**
     * Inflated in onCreate and kept for the fragment's lifetime, so every onCreateView returns
     * this same instance.
     */
    private View mCountView;
    Unbinder unbinder;
    private FinancialAnalysisAdapter adapter;
    /**
     * Filters sent by both getCount and check; they stay empty until showAdd sets them, so the
     * first load sends empty strings.
     */
    private String type = "", kind = "", cause = "";
    /**
     * Shared with the adapter, which is built on this list; callbacks change it and then call
     * notifyDataSetChanged.
     */
    private List<FinancialAnalysisInfo> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The viewpage container supplies layout params, but attachToRoot is false, so the view is
        // added only by returning it from onCreateView.
        mCountView = inflater.inflate(R.layout.viewpager_boss_button2, (ViewGroup) getActivity().findViewById(R.id
                .viewpage), false);
        ButterKnife.bind(this, mCountView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // A view that still has a parent cannot be added to a new container, so the reused view is
        // detached first.
        ViewGroup p = (ViewGroup) mCountView.getParent();
        if (p != null) {
            p.removeViewInLayout(mCountView);
        }
        // Bound again here so the stored unbinder matches the view lifecycle that onDestroyView
        // ends.
        unbinder = ButterKnife.bind(this, mCountView);
        initView();
        return mCountView;
    }

    private void initView() {
        adapter = new FinancialAnalysisAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnDeleteListener(new FinancialAnalysisAdapter.onDeleteCaiwuListener() {
            @Override
            public void onDelete(String configid, int position) {
                delete(configid, position);
            }
        });
        // false makes the first load replace the list contents instead of appending.
        getCount(false);
    }

    private void delete(String configid, final int position) {
        new BaseRequest<DeleteResult>().send(new TypeToken<DeleteResult>() {
        }, Config.BOSS_BUTTON_CAIWU_DELETE, "", new BaseRequest.ResultCallback<DeleteResult>() {

            @Override
            public void onError(String e) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(DeleteResult result) {
                // Status is compared as the string "0"; a null result or any other status shows
                // the failure toast and leaves the list unchanged.
                if (result != null && "0".equals(result.status)) {
                    Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                    // position is the row index the adapter reported when delete was requested.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    Ctoast.show("删除失败，请重试", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{configid}, new String[]{"configid"});
    }

    /**
     * isCheck true appends the returned rows to the current list; false clears the list first.
     */
    private void getCount(final boolean isCheck) {
        new BaseRequest<FinancialAnalysisResult>().send(new TypeToken<FinancialAnalysisResult>() {
        }, Config.BOSS_BUTTON_CAIWU, "", new BaseRequest.ResultCallback<FinancialAnalysisResult>() {

            @Override
            public void onError(String e) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(FinancialAnalysisResult result) {
                // A null result leaves the list untouched.
                if (result != null) {
                    if (!isCheck) {
                        list.clear();
                    }
                    list.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser()
                .getUserid(), type, kind, cause}, new String[]{"companyid", "userid", "type", "kind", "cause"});
    }

    /**
     * The filters are stored before the size test, so they are kept even when the request is
     * refused. For example, 4 rows in the adapter go on to check, while 5 rows show the limit
     * toast.
     */
    public void showAdd(String type, String kind, String cause) {
        this.type = type;
        this.kind = kind;
        this.cause = cause;
        if (adapter.getListSize() < 5) {
            check();
        } else {
            Ctoast.show("超过最大4条查询信息", Toast.LENGTH_SHORT);
        }
    }

    private void check() {
        new BaseRequest<DeleteResult>().send(new TypeToken<DeleteResult>() {
        }, Config.BOSS_BUTTON_CAIWU_CHECK, "", new BaseRequest.ResultCallback<DeleteResult>() {

            @Override
            public void onError(String e) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(DeleteResult result) {
                if (result != null) {
                    // "0" reloads in append mode, "1" and "2" show their toasts, and any other
                    // status is ignored without feedback.
                    if ("0".equals(result.status)) {
                        getCount(true);
                    } else if ("1".equals(result.status)) {
                        Ctoast.show("超过最大4条查询信息", Toast.LENGTH_SHORT);
                    } else if ("2".equals(result.status)) {
                        Ctoast.show("已有查询条件", Toast.LENGTH_SHORT);
                    }
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser()
                .getCompanyid(), type, kind, cause}, new String[]{"userid", "companyid", "type", "kind", "cause"});
    }

    /**
     * Reads through the adapter rather than returning the list field directly.
     */
    public List<FinancialAnalysisInfo> getList() {
        return adapter.getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, which always runs before onDestroyView.
        unbinder.unbind();
    }
}
