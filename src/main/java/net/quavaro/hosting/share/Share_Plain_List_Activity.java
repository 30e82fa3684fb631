/*
 * Base for list screens that post the user's company id plus each subclass's own params to the
 * subclass URL, turn every record of the answer's result array into one text row, and show the
 * note only when no rows come back. Subclasses supply url, putParams, row and emptyText. getCont
 * runs the request, and onActivityResult runs it again. The rows list is shared with the adapter
 * by reference, so the callback edits it in place and then notifies the adapter.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * A house's plain list (装修, 物品, 网络, 电表): one text row per record the list's URL answers, a note when there is none;
 * a form started for result that answers "result" "ok" reloads it. Each list names its URL, its params, its row and its note.
 */
public abstract class Share_Plain_List_Activity extends ActivityBase {

    /**
     * Backing list handed to the adapter in onCreate; it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing it.
     */
    private final ArrayList<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private TextView info;

    protected abstract String url();

    protected abstract void putParams(HttpParams params);

    protected abstract String row(JSONObject o);

    protected abstract String emptyText();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        info = (TextView) findViewById(R.id.info);
        // The getCont callback uses adapter and info, so onCreate must run before any load;
        // onCreate itself does not load, and a subclass or onActivityResult must call getCont.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result Intent whose "result" extra is exactly "ok" reloads; a form closed without
        // data or with another value leaves the list as is, and requestCode and resultCode are not
        // checked.
        if (data != null && "ok".equals(data.getStringExtra("result"))) {
            getCont();
        }
    }

    protected void getCont() {
        HttpParams params = new HttpParams();
        // Every list is scoped to the signed-in user's company; the subclass params are added
        // after it.
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        putParams(params);
        // Runs after putParams, so it receives the full parameter set together with the current
        // time in milliseconds as a string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n parameter makes each URL distinct, e.g. "...?n=0.7351", so an earlier
        // answer for the same URL is not reused.
        Core.getKJHttp().post(App.siteUrl + url() + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    // Any status other than the string "0", including a missing one, which
                    // optString turns into "", shows the server's msg and keeps the old rows.
                    if (!"0".equals(object.optString("status"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // getJSONArray throws if result is absent or is not an array; control then
                    // reaches the catch before clear has run, so the old rows stay.
                    JSONArray result = object.getJSONArray("result");
                    rows.clear();
                    for (int i = 0; i < result.length(); i++) {
                        rows.add(row(result.getJSONObject(i)));
                    }
                    adapter.notifyDataSetChanged();
                    // The note text is set on every load but shown only when no record came back,
                    // and it is hidden otherwise.
                    info.setText(emptyText());
                    info.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }
}
