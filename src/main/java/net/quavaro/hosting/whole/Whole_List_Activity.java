/*
 * Shows the company's whole-let houses in a paged, pull-to-refresh list. Every search, state
 * change, refresh, load-more and non-cancelled return goes through getList(toPage), which posts
 * company, user, search text, state and page. Its answer either replaces houses (page 1) or
 * appends to it, then updates page and totalPage and redraws through HouseAdapter, which reads the
 * same houses list. The search box and the radio group are read only when a request is built, so a
 * change to either counts from the next fetch, which each of them starts through onRefresh().
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * [整租] Opened from the home grid (extra roleUrl, the entry's permission URL): the company's
 * whole-let houses, searched by text and filtered by state (全部 / 空置 / 已租), pulled to refresh and
 * paged by load-more. A row opens the house detail (Whole_Detail_Activity); 登记 opens the landlord
 * form in add mode (Whole_Add_Edit_Activity). Coming back with a result reloads the list.
 */
public class Whole_List_Activity extends ActivityBase implements OnRefreshListener, OnLoadMoreListener {
    static final String PATH = "housingController/housingList.action";

    private SwipeToLoadLayout swipeToLoadLayout;
    private EditText searchInput;
    /**
     * Shared with HouseAdapter and the item click, whose positions index straight into it; it is
     * cleared only by a page-1 answer.
     */
    private final List<House> houses = new ArrayList<>();
    private HouseAdapter adapter;
    /**
     * The homestate filter as the radio group sets it: "" for 全部, "0" for 空置, "1" for 已租.
     */
    private String state = "";
    /**
     * The last page loaded; it moves only when an answer arrives, so a failed load-more leaves it
     * where it was.
     */
    private int page = 1;
    /**
     * Taken from the last answer; together with page it stops onLoadMore once the last page is in.
     */
    private int totalPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "整租", "登记", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("isEdit", "false");
                bundle.putString("houseId", "");
                // Add mode: isEdit "false" and an empty houseId.
                ActUtil.add_activity(Whole_List_Activity.this, Whole_Add_Edit_Activity.class, bundle, 1, true, 8);
            }
        });
        searchInput = (EditText) findViewById(R.id.whole_list_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only search, starts a page-1 reload with the current
                // text.
                onRefresh();
                return true;
            }
        });
        findViewById(R.id.whole_list_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        ((RadioGroup) findViewById(R.id.whole_list_status)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked button, that is 全部, clears the filter to "".
                state = checkedId == R.id.whole_list_vacant ? "0" : checkedId == R.id.whole_list_rented ? "1" : "";
                onRefresh();
            }
        });
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setRefreshHeaderView(getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        ListView listView = (ListView) findViewById(R.id.swipe_target);
        adapter = new HouseAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                House house = houses.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("houseId", house.id);
                // A vacant house has no guest id, so "" is passed instead of null.
                bundle.putString("tenantsId", house.guestId == null ? "" : house.guestId);
                bundle.putString("isChange", "no");
                ActUtil.add_activity(Whole_List_Activity.this, Whole_Detail_Activity.class, bundle, 1, true, 7);
            }
        });
        getList(1);
    }

    @Override
    public void onRefresh() {
        getList(1);
    }

    @Override
    public void onLoadMore() {
        // For example, with page 2 of totalPage 2 the toast shows, and the footer is stopped here
        // by hand because no request will stop it.
        if (page >= totalPage) {
            Ctoast.show("没有更多数据了", Toast.LENGTH_SHORT);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        getList(page + 1);
    }

    /**
     * toPage 1 restarts the list and higher values append to it. Both callbacks stop the header
     * and the footer, whichever of them started the load.
     */
    private void getList(final int toPage) {
        new BaseRequest<HouseList>().send(new TypeToken<HouseList>() {
                }, PATH, "", new BaseRequest.ResultCallback<HouseList>() {
                    @Override
                    public void onError(String msg) {
                        stopLoading();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(HouseList result) {
                        stopLoading();
                        // On a bad answer, page, totalPage and houses stay as they were.
                        if (result == null || result.result == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Cleared only once the answer is in, so the old rows stay visible while a
                        // refresh runs.
                        if (toPage == 1) {
                            houses.clear();
                        }
                        houses.addAll(result.result);
                        // For example, with page 1 of 3 loaded, load-more asks for 2, and this
                        // answer sets page to 2 and totalPage to its own count.
                        page = toPage;
                        totalPage = result.totalPage;
                        adapter.notifyDataSetChanged();
                        // Shown when a page-1 answer, for instance a search with no match, leaves
                        // the list blank.
                        if (houses.isEmpty()) {
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(),
                        searchInput.getText().toString().trim(), state, "" + toPage},
                "companyid", "userid", "search", "homestate", "page");
    }

    private void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED from the add or detail screen reloads from page 1.
        if (resultCode != RESULT_CANCELED) {
            getList(1);
        }
    }

    /**
     * Rows reuse convertView, and every field is set on each call, so a recycled row never keeps
     * the previous house's text or icon.
     */
    private class HouseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public Object getItem(int position) {
            return houses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.whole_list_item, parent, false);
            }
            House house = houses.get(position);
            // Only homestate "1" counts as rented; any other value, null included, is drawn as
            // vacant with its days.
            boolean rented = "1".equals(house.homestate);
            ((ImageView) convertView.findViewById(R.id.whole_item_logo))
                    .setImageResource(rented ? R.mipmap.whole_has_rent : R.mipmap.whole_not_rent);
            ((TextView) convertView.findViewById(R.id.whole_item_addr)).setText(house.addr + " " + house.room);
            ((TextView) convertView.findViewById(R.id.whole_item_info)).setText(house.store
                    + (rented ? "  租金:" + house.guestGold + "元" : "  托管价:" + house.hostingGold + "元"));
            ((TextView) convertView.findViewById(R.id.whole_item_state)).setText(rented ? "已租" : "空置" + house.days + "天");
            return convertView;
        }
    }

    /**
     * One house of the list: its id, address, house number, store, state ("0" vacant, "1" rented),
     * the tenant's id and rent, the landlord's rent and the days it has stood vacant.
     */
    static class House {
        String id, addr, room, store, homestate, guestId, guestGold, hostingGold, days;
    }

    /**
     * Answer of the list: {totalPage, result:[house]}.
     */
    static class HouseList {
        int totalPage;
        List<House> result;
    }
}
