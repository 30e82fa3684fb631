/*
 * Decoration progress list of one house, driven by the shared list base. This class supplies the
 * endpoint, the housingid and saleType parameters, and how one record is written as a row. The
 * header's 添加 button opens Share_Decoration_Add_Progress_Activity for the same house.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 装修 progress of a house (extras houseId, saleType), newest first; 添加 opens the progress form and a saved one shows on return.
 */
public class Share_Decoration_List_Activity extends Share_Plain_List_Activity {

    private String houseId;
    private String saleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseId = getIntent().getStringExtra("houseId");
        saleType = getIntent().getStringExtra("saleType");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        // The three-argument init puts the 添加 button in the header and gives it the click handler
        // below.
        header.init(this, "装修", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Share_Decoration_List_Activity.this, Share_Decoration_Add_Progress_Activity.class);
                intent.putExtra("housingid", houseId);
                intent.putExtra("saleType", saleType);
                intent.putExtra("isEdit", false);
                // The type extra is built by appending "_housing" to the sale type.
                intent.putExtra("type", saleType + "_housing");
                // Request code 7 is the same number the form passes to setResult when a save
                // succeeds.
                startActivityForResult(intent, 7);
            }
        });
        // The first load runs only after houseId and saleType are set, because putParams reads
        // them.
        getCont();
    }

    @Override
    protected String url() {
        return "AppDecorateController/findDecorateList.action";
    }

    @Override
    protected void putParams(HttpParams params) {
        params.put("housingid", houseId);
        params.put("saleType", saleType);
    }

    @Override
    protected String row(JSONObject o) {
        // Each row is the time, two spaces and the user name, then the content on its own line.
        // optString turns a missing field into "", so the row keeps its layout.
        return o.optString("time") + "  " + o.optString("username") + "\n" + o.optString("content");
    }

    @Override
    protected String emptyText() {
        // Message for a house that has no decoration records.
        return "还没有装修记录";
    }
}
