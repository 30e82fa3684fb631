package net.quavaro.hosting.whole;

import java.util.Map;

/**
 * 收支明细: every income and expense booked on the house (extras houseId, type), newest first, with the balance as the total.
 */
public class Whole_Balance_List_Activity extends Whole_Record_List_Activity {
    static final String PATH = "cotenantHousingController/intoouttable.action";

    @Override
    protected String title() {
        return "收支明细";
    }

    @Override
    protected String path() {
        return PATH;
    }

    @Override
    protected String row(Map<String, String> r) {
        return r.get("payDate") + "  " + r.get("kind") + "  " + ("income".equals(r.get("direction")) ? "+" : "-") + r.get("money");
    }
}
