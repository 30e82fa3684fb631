package net.quavaro.hosting.whole;

import java.util.Map;

/**
 * 欠租: the tenant's rent instalments of the house that are due and not (fully) paid (extras houseId, type), with the sum owed as the total.
 */
public class Whole_Debt_List_Activity extends Whole_Record_List_Activity {
    static final String PATH = "housingDebtController/downdebtTable.action";

    @Override
    protected String title() {
        return "欠租";
    }

    @Override
    protected String path() {
        return PATH;
    }

    @Override
    protected String row(Map<String, String> r) {
        return r.get("payDate") + "  应收" + r.get("payMoney") + "  已收" + r.get("trueMoney") + "  欠" + r.get("debtMoney");
    }
}
