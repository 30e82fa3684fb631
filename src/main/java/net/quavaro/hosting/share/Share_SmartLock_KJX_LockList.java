/*
 * Lists shared-tenant lock records for one housing id and opens a lock detail screen when a row is
 * tapped. onCreate reads the "housingid" extra and builds the RecyclerView before it starts the
 * request, so the adapter already exists when the result callback calls notifyDataSetChanged. The
 * request sends the current user's company id and that housing id. A non-null response appends its
 * rows to the list the adapter renders. The click handler reads the tapped row from that same list
 * to fill the next screen's extras.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.share.Bean.Bean_KJXlist;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Whole_Smart_Clock_Activity_KJX;

/**
 * 智能表
 */
public class Share_SmartLock_KJX_LockList extends ActivityBase {

    @BindView(R.id.head)
    ComHeader head;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * The adapter is given this list, so rows added here show after notifyDataSetChanged; initData
     * only appends and never clears, so a second call would list every row twice.
     */
    private ArrayList<Bean_KJXlist.DataBean> list = new ArrayList<>();
    private String fkid;
    private AdapterSmartLock_KJX adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_smart_lock_list);
        ButterKnife.bind(this);
        head.init(this, "科技侠智能表");
        // Falls back to an empty string when the launching Intent has no "housingid" extra; the
        // value is sent as the "fkid" request parameter.
        fkid = getIntent().getExtras().getString("housingid", "");
        initRecyclerView();
        // Runs after initRecyclerView so that onResult can use the adapter field.
        initData();
    }

    private void initData() {
        loadingShow.show();
        BaseRequest<Bean_KJXlist> baseRequest = new BaseRequest<Bean_KJXlist>();
        // The trailing key names pair with the values array by position: the company id goes out
        // as "companyid" and fkid as "fkid".
        baseRequest.send(new TypeToken<Bean_KJXlist>() {
        }, Config.LOCK_KEJIXIA_SHARE, "", new BaseRequest.ResultCallback<Bean_KJXlist>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(Bean_KJXlist result) {
                loadingShow.dismiss();
                // A null result is handled like a network failure; the empty list stays on screen.
                if (result != null) {
                    list.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else Ctoast.showNetWrong();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), fkid}, "companyid", "fkid");

    }

    private void initRecyclerView() {
        adapter = new AdapterSmartLock_KJX(this, list, new AdapterSmartLock_KJX.OnItemClicked() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(Share_SmartLock_KJX_LockList.this, Whole_Smart_Clock_Activity_KJX.class);
                // The next screen's "housingid" comes from the row's fkid, not from this
                // activity's own fkid field.
                intent.putExtra("housingid", list.get(position).getFkid());
                intent.putExtra("tenantsId", list.get(position).getTenantsid());
                intent.putExtra("title","科技侠");
                intent.putExtra("lockType", "kejixia");
                intent.putExtra("roomid",list.get(position).getHouseid());
                // Yields "house" when the row's house id is null or empty and "room" otherwise;
                // for example houseid "" gives "house" and houseid "12" gives "room".
                intent.putExtra("isroom", TextUtils.isEmpty(list.get(position).getHouseid())?"house":"room");
                intent.putExtra("name",list.get(position).getTenantsname());
                intent.putExtra("phone",list.get(position).getPhone());
                intent.putExtra("leasetype","sharer");

                startActivity(intent);
            }
        });

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
    }
}
