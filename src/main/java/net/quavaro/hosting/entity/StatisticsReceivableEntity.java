/*
 * Carries one row of the receivables report as text fields with getters and setters and no logic.
 * The fields cover where the property is, who the renter is, when payment falls due, and the
 * amounts and payment state. Nothing is parsed or checked, so dates and amounts stay as received
 * and any field may be null until set.
 */
package net.quavaro.hosting.entity;

/**
 * 应收统计列表条目。
 */
public class StatisticsReceivableEntity extends Tentity {

    /**
     * houseCode through roomNumber locate the property. The row text is assembled by callers, and
     * any part may be empty.
     */
    private String houseCode;
    private String store;
    private String houseArea;
    private String propertyAdrr;
    private String houseNumber;
    private String type1;
    private String roomNumber;
    private String name;
    private String phone;
    /**
     * A date kept as text; no format is enforced here.
     */
    private String leaseStarttime;
    /**
     * The interval is stored as text. Parse it before doing any date arithmetic.
     */
    private String intervalMonth;
    /**
     * payDate and trueDate, further down, are separate date texts; the class does not relate or
     * compare them.
     */
    private String payDate;
    /**
     * payMoney, debtMoney and trueMoney are three independent texts. The class computes none of
     * them from the others, so any total or difference must be parsed and worked out by the
     * caller, allowing for null or non-numeric values.
     */
    private String payMoney;
    private String debtMoney;
    private String trueMoney;
    private String remark;
    /**
     * A raw state text. Compare it with equals, with the constant first, so that null does not
     * throw.
     */
    private String payStatus;
    private String trueDate;

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getPropertyAdrr() {
        return propertyAdrr;
    }

    public void setPropertyAdrr(String propertyAdrr) {
        this.propertyAdrr = propertyAdrr;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLeaseStarttime() {
        return leaseStarttime;
    }

    public void setLeaseStarttime(String leaseStarttime) {
        this.leaseStarttime = leaseStarttime;
    }

    public String getIntervalMonth() {
        return intervalMonth;
    }

    public void setIntervalMonth(String intervalMonth) {
        this.intervalMonth = intervalMonth;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(String debtMoney) {
        this.debtMoney = debtMoney;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(String trueMoney) {
        this.trueMoney = trueMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getTrueDate() {
        return trueDate;
    }

    public void setTrueDate(String trueDate) {
        this.trueDate = trueDate;
    }
}
