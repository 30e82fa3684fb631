/*
 * Carries one payment record as plain text fields, each with a getter and setter and no logic.
 * Amounts, times and states are kept exactly as given, so callers parse and compare them
 * themselves and must allow for null.
 */
package net.quavaro.hosting.entity;

/**
 * 微信收款记录。
 */
public class GatherMoneyEntity extends Tentity {

    /**
     * Spelled propertyadrr here, unlike propertyAdrr in the statistics entities; keep this
     * spelling when reading it.
     */
    private String propertyadrr;
    private String houseNumber;
    private String roomNumber;
    private String store;
    private String type;
    /**
     * gtime and vtime are separate time texts, and the class enforces no format or order between
     * them.
     */
    private String gtime;
    /**
     * money and realMoney are independent texts; the class derives neither from the other. Parse
     * both before comparing them.
     */
    private String money;
    private String realMoney;
    /**
     * paytype, paystatus and status are three separate text fields with no rule here tying them
     * together.
     */
    private String paytype;
    private String paystatus;
    private String status;
    private String vtime;

    public String getPropertyadrr() {
        return propertyadrr;
    }

    public void setPropertyadrr(String propertyadrr) {
        this.propertyadrr = propertyadrr;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGtime() {
        return gtime;
    }

    public void setGtime(String gtime) {
        this.gtime = gtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }
}
