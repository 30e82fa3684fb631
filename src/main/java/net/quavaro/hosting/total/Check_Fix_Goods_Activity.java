/*
 * Builds a purchase form for one repair item on top of Check_Add_Not_Punch_Activity. onCreate,
 * after the parent's setup, sets applytype and type, fixes the kind label, hides the time fields
 * and adds one goods row to the cont container. path supplies the endpoint. putFields checks that
 * the row is filled and numeric, toasts and returns false if not, and otherwise adds the goods
 * fields and the total.
 */
package net.quavaro.hosting.total;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;

/**
 * 维修物品申购, opened from Add_Application_Fragment: one goods row (name, price, quantity), a cause
 * and the approvers, posted as a purchase (applytype "shopping", type "1450834255044").
 */
public class Check_Fix_Goods_Activity extends Check_Add_Not_Punch_Activity {
    private Check_Goods_Item goods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applytype = "shopping";
        type = "1450834255044";
        // The kind is fixed, and removing the click listener stops the parent's kind chooser from
        // opening.
        tvKind.setText("维修物品");
        tvKind.setOnClickListener(null);
        showTime(false);
        // Only one goods row is ever created, so the posted goods fields describe a single item.
        goods = new Check_Goods_Item();
        ((LinearLayout) findViewById(R.id.cont)).addView(goods.getView());
    }

    @Override
    protected String defaultTitle() {
        return "维修物品申购";
    }

    @Override
    protected String path() {
        return "appApplyControllerNewAnd/addOtherApply.action";
    }

    @Override
    protected boolean putFields(HttpParams params) {
        // The values are trimmed, so a field holding only spaces counts as empty below.
        String name = goods.getName().getText().toString().trim();
        String price = goods.getTvPrice().getText().toString().trim();
        String num = goods.getNum().getText().toString().trim();
        // The three fields are checked together, and a single toast names all of them.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price) || TextUtils.isEmpty(num)) {
            Ctoast.show("请填写物品名称、单价和数量", Toast.LENGTH_SHORT);
            return false;
        }
        String total;
        try {
            // The total is price × quantity: price "12.5" and quantity "2" give 25.0, which goes
            // to CtransUtil.round as the string "25.0". Text that is not a number, such as "abc",
            // throws NumberFormatException and is caught below.
            total = CtransUtil.round(Double.parseDouble(price) * Double.parseDouble(num) + "");
        } catch (NumberFormatException e) {
            Ctoast.show("请填写正确的单价和数量", Toast.LENGTH_SHORT);
            return false;
        }
        params.put("goodsname", name);
        params.put("price", price);
        params.put("goodsnum", num);
        params.put("totalmoney", total);
        // With a single row, the application's money is the same as that row's total.
        params.put("money", total);
        return true;
    }
}
