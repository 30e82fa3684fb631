package net.quavaro.hosting.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;

import java.time.Duration;

import server.BackendServer;


/** Tab 审批管理: pages of ten, the next one loaded on pull-up, and the template column. */
public class ApprovalListFilterTest extends BackendTest {

    @Test
    public void theListLoadsMorePagesAndTheTemplateColumnNarrowsIt() {
        // seven more leave applications: twelve in all
        JsonObject leave = BackendServer.records().find("applies", "id", "AP05");
        for (int i = 1; i <= 7; i++) {
            JsonObject copy = leave.deepCopy();
            copy.addProperty("id", "LT" + i);
            BackendServer.records().list("applies").add(copy);
        }
        ApprovedMainActivity centre = ApprovalCentreTest.openCentre();
        ApprovalCentreTest.see(centre, "请假");
        centre.findViewById(R.id.page_2_layout).performClick();
        // 200 ms after the switch the centre sends the saved list choice again, which reloads the
        // templates and then the list
        runFrames(Duration.ofMillis(300));
        settleRequests();

        View page = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApprovalListFragment) {
                page = f.getView();
            }
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        waitFor(() -> ApprovalCentreTest.rows(centre) == 10 && !swipe.isRefreshing());
        swipe.setLoadingMore(true);
        waitFor(() -> ApprovalCentreTest.rows(centre) == 12 && !swipe.isLoadingMore());
        runFrames(Duration.ofMillis(100));

        // a refresh (as sent when an application changed) loads the first page again, on its own
        centre.sendBroadcast(new Intent(ApprovalListFragment.ACTION_NEED_REFRESH));
        settleRequests();
        waitFor(() -> ApprovalCentreTest.rows(centre) == 10);

        // the left column: only the office-supplies purchases
        RecyclerView left = (RecyclerView) page.findViewById(R.id.recyclerView);
        runFrames(Duration.ofMillis(100));
        int office = -1;
        for (int i = 0; i < left.getChildCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) left.getChildAt(i).findViewById(R.id.tv_name);
            if ("办公用品申购".equals(name.getText().toString())) {
                office = i;
            }
        }
        left.getChildAt(office).findViewById(R.id.ll_bg).performClick();
        waitFor(() -> ApprovalCentreTest.rows(centre) == 1);
        ApprovalCentreTest.see(centre, "门店打印纸和签字笔用完了");
    }
}
