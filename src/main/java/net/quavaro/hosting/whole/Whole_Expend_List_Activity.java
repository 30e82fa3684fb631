package net.quavaro.hosting.whole;

import java.util.Map;

/**
 * 支出: the expenses booked on the house (extras houseId, type), newest first, with their sum as the total.
 */
public class Whole_Expend_List_Activity extends Whole_Record_List_Activity {
    static final String PATH = "tenantsIncomeController/expendTable.action";

    @Override
    protected String title() {
        return "支出";
    }

    @Override
    protected String path() {
        return PATH;
    }

    @Override
    protected String row(Map<String, String> r) {
        return r.get("payDate") + "  " + r.get("kind") + "  ￥" + r.get("money");
    }
}
