/*
 * Carries one row of the trusteeship report as text fields with getters and setters and no logic.
 * The fields describe the property, its owner contact, the hosting contract's money and periods,
 * the salesperson and the vacancy data. Nothing is parsed or validated, so amounts and dates stay
 * raw text and any field may be null until set.
 */
package net.quavaro.hosting.entity;

/**
 * 托管统计列表条目。
 */
public class StatisticsTrusteeshipEntity extends Tentity {

    /**
     * houseCode through houseNumber locate the property. They are the same location fields that
     * StatisticsReceivableEntity carries.
     */
    private String houseCode;
    private String store;
    private String houseArea;
    private String propertyAdrr;
    private String houseNumber;
    /**
     * houseName and housingPhone are a contact name and phone kept as plain text.
     */
    private String houseName;
    private String housingPhone;
    /**
     * A contract text, stored and returned unchanged.
     */
    private String hostingContract;
    /**
     * joePrice, hostingDepositMoney and custodyMoney are separate money texts. The class derives
     * none of them, so callers parse them before doing arithmetic.
     */
    private String joePrice;
    private String hostingDepositMoney;
    /**
     * hostingCreatetime and hostingEndtime bound the hosting period. They are text, so ordering
     * them or working out a duration needs parsing first.
     */
    private String hostingCreatetime;
    private String hostingEndtime;
    /**
     * A date text kept separate from the period start above. The class does not require the two to
     * match.
     */
    private String singningTime;
    private String custodyMoney;
    private String hostingSalesmanName;
    /**
     * Same field name as in StatisticsReceivableEntity, kept as raw text. Compare it with equals.
     */
    private String type1;
    /**
     * fitmentDate and vacancyTime are texts with no format checked here.
     */
    private String fitmentDate;
    private String vacancyTime;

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

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHousingPhone() {
        return housingPhone;
    }

    public void setHousingPhone(String housingPhone) {
        this.housingPhone = housingPhone;
    }

    public String getHostingContract() {
        return hostingContract;
    }

    public void setHostingContract(String hostingContract) {
        this.hostingContract = hostingContract;
    }

    public String getJoePrice() {
        return joePrice;
    }

    public void setJoePrice(String joePrice) {
        this.joePrice = joePrice;
    }

    public String getHostingDepositMoney() {
        return hostingDepositMoney;
    }

    public void setHostingDepositMoney(String hostingDepositMoney) {
        this.hostingDepositMoney = hostingDepositMoney;
    }

    public String getHostingCreatetime() {
        return hostingCreatetime;
    }

    public void setHostingCreatetime(String hostingCreatetime) {
        this.hostingCreatetime = hostingCreatetime;
    }

    public String getHostingEndtime() {
        return hostingEndtime;
    }

    public void setHostingEndtime(String hostingEndtime) {
        this.hostingEndtime = hostingEndtime;
    }

    public String getSingningTime() {
        return singningTime;
    }

    public void setSingningTime(String singningTime) {
        this.singningTime = singningTime;
    }

    public String getCustodyMoney() {
        return custodyMoney;
    }

    public void setCustodyMoney(String custodyMoney) {
        this.custodyMoney = custodyMoney;
    }

    public String getHostingSalesmanName() {
        return hostingSalesmanName;
    }

    public void setHostingSalesmanName(String hostingSalesmanName) {
        this.hostingSalesmanName = hostingSalesmanName;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getFitmentDate() {
        return fitmentDate;
    }

    public void setFitmentDate(String fitmentDate) {
        this.fitmentDate = fitmentDate;
    }

    public String getVacancyTime() {
        return vacancyTime;
    }

    public void setVacancyTime(String vacancyTime) {
        this.vacancyTime = vacancyTime;
    }
}
