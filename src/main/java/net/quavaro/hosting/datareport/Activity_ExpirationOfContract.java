/*
 * Picks one of three endpoints from the two intent extras, requests page 1 for the logged-in
 * user's company and user ids, and refills the list the adapter holds. The list object is handed
 * to the adapter once and never replaced, so each load clears it, adds the new rows and notifies
 * the adapter. A failed request shows a network toast, a missing result a data-error toast, and an
 * empty result a no-data toast.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.datareport.bean.BeanExpirationOfContract;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Contracts that end soon (extras isHost: owners' hosting contracts instead of renters' leases;
 * isFocus: centralized flats). Rows open the expiry detail; coming back from it reloads the list.
 */
public class Activity_ExpirationOfContract extends Activity {
    /**
     * Shared by reference with the adapter; only cleared and refilled, never reassigned.
     */
    private ArrayList<BeanExpirationOfContract.ResultBean> list = new ArrayList<>();
    private Adapter_RenterExpirationOfContract adapter;
    private boolean isHost, isFocus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expirationofcontract);
        isHost = getIntent().getBooleanExtra("isHost", false);
        isFocus = getIntent().getBooleanExtra("isFocus", false);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        // Same precedence as the endpoint choice: isHost is checked before isFocus.
        header.init(this, isHost ? "业主到期" : (isFocus ? "集中租客到期" : "租客到期"));
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_RenterExpirationOfContract(this, list, isHost, isFocus);
        rv.setAdapter(adapter);
        getList();
    }

    private void getList() {
        // isHost wins, so with both extras true the host list is loaded.
        String path = isHost ? Config.STATISTICS_EXPIRATIONOFCONTRACTED_LISTHOST
                : (isFocus ? Config.STATISTICS_EXPIRATIONOFCONTRACTED_LIST_FOCUS : Config.STATISTICS_EXPIRATIONOFCONTRACTED_LIST);
        new BaseRequest<BeanExpirationOfContract>().send(new TypeToken<BeanExpirationOfContract>() {
                }, path, "", new BaseRequest.ResultCallback<BeanExpirationOfContract>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(BeanExpirationOfContract result) {
                        // On a missing result the old rows stay as they are.
                        if (result == null || result.getResult() == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        list.clear();
                        list.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(), "1"},
                "companyid", "userid", "currentPage");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 7 reloads, whatever the result code, so leaving the detail
        // with Back also refreshes the list.
        if (requestCode == 7) {
            getList();
        }
    }
}
