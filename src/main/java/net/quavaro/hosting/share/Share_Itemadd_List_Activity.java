/*
 * Item list of one house, driven by the shared list base. This class supplies the goods endpoint,
 * the houseid parameter and a row format of name, count and price. 添加 opens Share_Itemadd_Activity
 * with the same houseId and type.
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
 * 物品 of a house (extras houseId, type): each item with its count and price; 添加 opens the item form and a saved one shows on return.
 */
public class Share_Itemadd_List_Activity extends Share_Plain_List_Activity {

    private String houseId;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseId = getIntent().getStringExtra("houseId");
        type = getIntent().getStringExtra("type");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "物品", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Share_Itemadd_List_Activity.this, Share_Itemadd_Activity.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("type", type);
                // Request code 7 is the same number the item form passes to setResult after a
                // successful save.
                startActivityForResult(intent, 7);
            }
        });
        // The first load runs after houseId is read, because putParams needs it.
        getCont();
    }

    @Override
    protected String url() {
        return "AppHousingGoodsController/findGoodsList.action";
    }

    @Override
    protected void putParams(HttpParams params) {
        // Only the house id filters the list. type is only passed on to the add form.
        params.put("houseid", houseId);
    }

    @Override
    protected String row(JSONObject o) {
        // For name "Chair", count "2" and price "50" the row is "Chair  ×2  50元".
        return o.optString("name") + "  ×" + o.optString("count") + "  " + o.optString("price") + "元";
    }

    @Override
    protected String emptyText() {
        // Message for a house that has no items.
        return "还没有物品";
    }
}
