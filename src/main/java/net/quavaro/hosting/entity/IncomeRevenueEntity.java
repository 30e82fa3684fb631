/*
 * Read-only holder for one receivable period. With getters only, its fields are filled by code
 * that writes them directly. All amounts are numeric texts that callers must parse, allowing for
 * null.
 */
package net.quavaro.hosting.entity;

/**
 * 一期应收款 (parsed by Gson)：the amounts are numeric texts; countNum "0" = the deposit.
 */
public class IncomeRevenueEntity {

    private String id;
    private String payStatus;
    private String payDate;
    private String validDate;
    /**
     * Text, not a number: "0" marks the deposit period, and other values mark regular periods.
     * Compare with equals.
     */
    private String countNum;
    private String payMoney;
    private String contentmoney;
    private String serviceMoney;
    private String advancemoney;
    private String othermoney2;
    private String overdueMoney;
    /**
     * Kept apart from payMoney. The class computes neither amount from the other, or from the
     * component amounts above.
     */
    private String factMoney;

    public String getId() {
        return id;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getCountNum() {
        return countNum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getContentmoney() {
        return contentmoney;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public String getAdvancemoney() {
        return advancemoney;
    }

    public String getOthermoney2() {
        return othermoney2;
    }

    public String getOverdueMoney() {
        return overdueMoney;
    }

    public String getFactMoney() {
        return factMoney;
    }
}
