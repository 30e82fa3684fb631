/*
 * Form for adding one item to a house, given as houseId and type extras. It sends name, count and
 * price to AppHousingGoodsController/addGoods.action through the base form's post.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;
import android.widget.Toast;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 物品添加 of a house (extras houseId, type): name, count and unit price of an item put in; a save answers "result" "ok".
 */
public class Share_Itemadd_Activity extends Share_Form_Activity {

    /**
     * Relative path; post puts App.siteUrl in front of it.
     */
    private static final String URL = "AppHousingGoodsController/addGoods.action";

    private String houseId;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initForm(R.layout.share_itemadd_activity, "物品添加");
        houseId = getIntent().getStringExtra("houseId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void save() {
        // Name and count are required. Price may be left empty and is then sent as "".
        if (text(R.id.name).isEmpty() || text(R.id.count).isEmpty()) {
            Ctoast.show("请填写物品名称和数量", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = userParams();
        // The extra arrives as houseId but goes to the server under the key houseid.
        params.put("houseid", houseId);
        params.put("type", type);
        params.put("name", text(R.id.name));
        params.put("count", text(R.id.count));
        params.put("price", text(R.id.price));
        post(URL, params);
    }
}
