/*
 * Holds one page of deposit records: two paging counts and a list of ResultBean rows, with no
 * average or totals block. Values go in only through setters and come out unchanged through
 * getters; nothing is computed, parsed or validated. Unset ints read 0 and unset references read
 * null, so getResult returns null until a list has been set.
 */
package net.quavaro.hosting.mine.bean;

import java.util.List;

public class Bean_MyPerformance_Deposite {

    /**
     * An int with default 0. Zero or negative values are stored as given, so code computing pages
     * from it must handle 0 itself.
     */
    private int MaxPage;
    private int MaxCount;

    /**
     * Stored by reference: setResult keeps the caller's list and getResult returns that same
     * object, so later edits made through either side are visible to both.
     */
    private List<ResultBean> result;

    public int getMaxPage() {
        return MaxPage;
    }

    public void setMaxPage(int MaxPage) {
        this.MaxPage = MaxPage;
    }

    public int getMaxCount() {
        return MaxCount;
    }

    public void setMaxCount(int MaxCount) {
        this.MaxCount = MaxCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested class with String fields only. Each instance is independent of the outer
     * bean and of other rows, and every field starts as null.
     */
    public static class ResultBean {
        private String id;
        private String area;
        private String houseid;
        private String grouping;
        private String name;
        private String sendtime;
        private String signature;
        private String housecode;
        private String payMethod;
        private String issend;
        private String sendemail;
        /**
         * starttime, endtime, sendtime, earnestTime and validTime are unparsed Strings; comparing
         * or ordering them as times requires parsing them first.
         */
        private String starttime;
        private String receiptid;
        private String idcard;
        private String adrr;
        /**
         * earnestMoney, depositMoney and rentsMoney are Strings. Double.parseDouble("500") returns
         * 500.0, but null throws NullPointerException and "" throws NumberFormatException, so
         * parse with those cases in mind.
         */
        private String earnestMoney;
        /**
         * isreceipt, issend and isexceed are Strings rather than booleans, so a check must compare
         * text with equals(), and null matches no value.
         */
        private String isreceipt;
        private String remark;
        private String type;
        private String roomnum;
        /**
         * limitYear, limitMonth and limitDay are separate fields; setting one leaves the others as
         * they were.
         */
        private String limitMonth;
        private String salesmanId;
        private String limitDay;
        private String store;
        private String salesmanName;
        private String phone;
        private String housenum;
        private String earnestTime;
        private String isexceed;
        private String depositMoney;
        private String rentsMoney;
        /**
         * tag and earnesttag are distinct fields, so updating one does not touch the other.
         */
        private String tag;
        private String earnesttag;
        private String validTime;
        private  String limitYear;
        private  String endtime;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEarnestMoney() {
            return earnestMoney;
        }

        public void setEarnestMoney(String earnestMoney) {
            this.earnestMoney = earnestMoney;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEarnesttag() {
            return earnesttag;
        }

        public void setEarnesttag(String earnesttag) {
            this.earnesttag = earnesttag;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getIsreceipt() {
            return isreceipt;
        }

        public void setIsreceipt(String isreceipt) {
            this.isreceipt = isreceipt;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLimitMonth() {
            return limitMonth;
        }

        public void setLimitMonth(String limitMonth) {
            this.limitMonth = limitMonth;
        }

        public String getRoomnum() {
            return roomnum;
        }

        public void setRoomnum(String roomnum) {
            this.roomnum = roomnum;
        }

        public String getLimitDay() {
            return limitDay;
        }

        public void setLimitDay(String limitDay) {
            this.limitDay = limitDay;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getHouseid() {
            return houseid;
        }

        public void setHouseid(String houseid) {
            this.houseid = houseid;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHousecode() {
            return housecode;
        }

        public void setHousecode(String housecode) {
            this.housecode = housecode;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getIssend() {
            return issend;
        }

        public void setIssend(String issend) {
            this.issend = issend;
        }

        public String getSendemail() {
            return sendemail;
        }

        public void setSendemail(String sendemail) {
            this.sendemail = sendemail;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getReceiptid() {
            return receiptid;
        }

        public void setReceiptid(String receiptid) {
            this.receiptid = receiptid;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getLimitYear() {
            return limitYear;
        }

        public void setLimitYear(String limitYear) {
            this.limitYear = limitYear;
        }

        public String getRentsMoney() {
            return rentsMoney;
        }

        public void setRentsMoney(String rentsMoney) {
            this.rentsMoney = rentsMoney;
        }

        public String getAdrr() {
            return adrr;
        }

        public void setAdrr(String adrr) {
            this.adrr = adrr;
        }

        public String getIsexceed() {
            return isexceed;
        }

        public void setIsexceed(String isexceed) {
            this.isexceed = isexceed;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        /**
         * salesmanId and salesmanName are set independently, so nothing ensures that the name
         * matches the id.
         */
        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getEarnestTime() {
            return earnestTime;
        }

        public void setEarnestTime(String earnestTime) {
            this.earnestTime = earnestTime;
        }

        /**
         * housenum and roomnum are separate Strings and are not kept in step with each other.
         */
        public String getHousenum() {
            return housenum;
        }

        public void setHousenum(String housenum) {
            this.housenum = housenum;
        }
    }
}
