/*
 * Shows one tab's work logs as text rows and keeps them in step with changes. journals holds the
 * fetched logs and rows their display strings in the same order, so a tapped row's position picks
 * its log. load asks for sent or received logs, depending on isSend, with the current template and
 * query filters. The flag stale is set by the change broadcast, by changeModle and by a failed
 * request, and cleared when a load starts. sendShowDelete and onResume reload only when it is set,
 * and the query tab only after query has been run.
 */
package net.quavaro.hosting.workdialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.Journal;

/**
 * The logs of one tab of LookJournalFragment (argument extra_journal_type: 0 received, 1 sent,
 * 2 query). A row opens JournalDetailActivity. The query tab lists nothing until query() is run.
 * A journal_change broadcast from the detail screen marks the list stale; the list is loaded again
 * when its tab is shown (sendShowDelete), when the screen comes back with the tab showing, or when
 * its template changes.
 */
public class JournalListFragment extends Fragment {

    /**
     * Read from the arguments; 2 marks the query tab, which loads nothing on its own.
     */
    private int type;
    private String modleId = "";
    /**
     * Starts as type == 1 and is overwritten by query, so the query tab can switch between sent
     * and received logs.
     */
    private boolean isSend;
    private boolean checkedComment;
    private String readStatus = "";
    private String acceptid = "";
    private String startTime = "";
    private String overTime = "";
    private boolean queried;
    /**
     * Starts true so the first showing of the tab loads if no load has happened yet.
     */
    private boolean stale = true;
    private final List<Journal> journals = new ArrayList<>();
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView info;

    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only flags the list; the reload waits until the tab is shown, so hidden tabs don't
            // fetch.
            stale = true;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to the received tab.
        type = getArguments() == null ? 0 : getArguments().getInt("extra_journal_type");
        isSend = type == 1;
        View view = inflater.inflate(R.layout.fragment_journal_list, container, false);
        info = (TextView) view.findViewById(R.id.info);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The ArrayAdapter is built on rows itself, so refilling rows and notifying updates the
        // list without a new adapter.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes journals because rows is built from journals in the same
                // order.
                JournalDetailActivity.launch(getActivity(), journals.get(position).getId(), isSend);
            }
        });
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration has its matching removal.
        getActivity().registerReceiver(changeReceiver, new IntentFilter("net.quavaro.hosting.journal_change"));
        if (type != 2) {
            load();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a detail or the editor that changed a log
        if (getUserVisibleHint()) {
            sendShowDelete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(changeReceiver);
    }

    /** The tab was selected: shows its rows, loading them again when they are stale. */
    public void sendShowDelete() {
        // A null adapter means the view does not exist yet; the query tab also needs a prior
        // query.
        if (adapter != null && stale && (type != 2 || queried)) {
            load();
        }
    }

    /** The advanced query's filters; the query tab then lists what they select. */
    public void query(boolean isSend, boolean checkedComment, String readStatus, String acceptid, String startTime, String overTime) {
        this.isSend = isSend;
        this.checkedComment = checkedComment;
        this.readStatus = readStatus;
        this.acceptid = acceptid;
        this.startTime = startTime;
        this.overTime = overTime;
        queried = true;
        load();
    }

    /** Filters by template ("" = all); reload loads at once (the query tab only after a query). */
    public void changeModle(String modleId, boolean reload) {
        this.modleId = modleId;
        // Marked stale even without a reload, so the next showing loads with the new template.
        stale = true;
        if (reload && adapter != null && (type != 2 || queried)) {
            load();
        }
    }

    private void load() {
        // Cleared before the request, so a broadcast arriving during it marks the list stale
        // again; onError also sets it back.
        stale = false;
        BaseRequest<JournalList> req = new BaseRequest<>();
        req.send(new TypeToken<JournalList>() {
                 }, isSend ? Config.FIND_MY_SEND_LOG : Config.FIND_MY_ACCEPT_LOG, "",
                new BaseRequest.ResultCallback<JournalList>() {
                    @Override
                    public void onError(String msg) {
                        stale = true;
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(JournalList result) {
                        // On a missing answer or result the previous rows are kept unchanged.
                        if (result == null || result.result == null || adapter == null) {
                            return;
                        }
                        journals.clear();
                        journals.addAll(result.result);
                        rows.clear();
                        for (Journal j : journals) {
                            // Sent logs are prefixed when rejected ("yes"), received ones when
                            // status is 0. Example: a received log with status 0 becomes "[未读] " +
                            // title + two spaces + sender, then a newline and the formatted
                            // creation time.
                            String state = isSend ? ("yes".equals(j.getReject()) ? "[已驳回] " : "")
                                    : (j.getStatus() == 0 ? "[未读] " : "");
                            rows.add(state + j.getModel_title() + "  " + j.getSendUsername() + "\n"
                                    + Ctime.getDateToString1(Long.parseLong(j.getCreatetime())));
                        }
                        adapter.notifyDataSetChanged();
                        // The empty-state text shows only when no logs came back.
                        info.setVisibility(journals.isEmpty() ? View.VISIBLE : View.GONE);
                        info.setText("暂无日志");
                    }
                },
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(), modleId,
                        checkedComment ? "1" : "", readStatus, acceptid, startTime, overTime},
                "companyid", "userid", "modelid", "iscomment", "readstatus", "acceptid", "starttime", "overtime");
    }

    /** The answer of the log lists. */
    static class JournalList {
        /**
         * Gson fills this from the answer's "result" field.
         */
        List<Journal> result;
    }
}
