/*
 * Carries one centralized-housing list row as plain text fields with matching getters and setters
 * and no logic. Nothing is validated, so any field may be null or empty.
 */
package net.quavaro.hosting.entity;

/**
 * 集中式房源列表条目。tag "0" = 整租; sublease "1" = 转租.
 */
public class FocusEntity extends Tentity {

    private String addr;
    private String store;
    private String room;
    /**
     * Compared as text: "0" means 整租, and any other value, including null, does not. Writing
     * "0".equals(getTag()) avoids failing on a null tag.
     */
    private String tag;
    private String days;
    private String dprice;
    private String earnestId;
    /**
     * price and dprice are text, so they must be parsed before any arithmetic. Callers should
     * expect null or non-numeric values.
     */
    private String price;
    private String hostingTime;
    private String img;
    /**
     * "1" marks 转租. Test it with "1".equals(getSublease()) so that a null value simply means not
     * subleased.
     */
    private String sublease;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getEarnestId() {
        return earnestId;
    }

    public void setEarnestId(String earnestId) {
        this.earnestId = earnestId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHostingTime() {
        return hostingTime;
    }

    public void setHostingTime(String hostingTime) {
        this.hostingTime = hostingTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSublease() {
        return sublease;
    }

    public void setSublease(String sublease) {
        this.sublease = sublease;
    }
}
