package net.quavaro.hosting.total;

import android.view.LayoutInflater;
import android.view.View;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;

/**
 * One goods row of an application's detail: the label, name, unit price, quantity and row total
 * (TextViews goods, goodsname, price, goodsNum, totalMoney), filled by the caller.
 */
public class Check_Detail_Goods_Item {
    private View view;

    public Check_Detail_Goods_Item() {
        // Inflated without a parent, so the caller adds getView() to its own container.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.check_detail_goods_item, null);
    }

    public View getView() {
        return view;
    }
}
