/*
 * Holds one page of rent-out records together with summary values: plain fields for average, query
 * and paging, a TotalBean of numeric aggregates, and a list of ResultBean rows. Nothing here
 * computes, parses or validates anything, and every getter returns exactly what its matching
 * setter last stored. Unset fields keep Java defaults: null for object fields, 0 for int and 0.0
 * for double. Per-row values are Strings while TotalBean uses double and int, so code that adds or
 * compares rows has to parse them first. The outer bean and the two static nested classes share no
 * state beyond the references the outer setters store.
 */
package net.quavaro.hosting.mine.bean;

import java.util.List;

/**
 * There is no locking anywhere, so if one thread fills an instance while another reads it, the
 * caller has to provide the synchronization.
 */
public class Bean_MyPerfomance_RentOut {

    /**
     * Kept as a String rather than a number, so it cannot be compared with the double totals
     * without parsing first; it stays null until setAverage is called.
     */
    private String average;
    /**
     * queryid and query are stored and returned verbatim, and this class never relates them to
     * each other or to the rows.
     */
    private String queryid;
    private String query;
    /**
     * Defaults to 0 until set, so a 0 here cannot be told apart from a value that was never
     * supplied.
     */
    private int MaxPage;
    /**
     * Nothing checks this against result.size(): a MaxCount of 40 next to a result list of 10
     * elements is accepted as is.
     */
    private int MaxCount;

    /**
     * Null until setTotal is called, so a chained read such as getTotal().getDaysSum() throws
     * NullPointerException unless total is checked first.
     */
    private TotalBean total;

    /**
     * Held by reference: setResult keeps the caller's list without copying, and getResult hands
     * the same object back, so elements added or removed through either side change what this bean
     * holds.
     */
    private List<ResultBean> result;

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getQueryid() {
        return queryid;
    }

    public void setQueryid(String queryid) {
        this.queryid = queryid;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getMaxPage() {
        return MaxPage;
    }

    /**
     * Accepts any int, including negative values, because no range check is made.
     */
    public void setMaxPage(int MaxPage) {
        this.MaxPage = MaxPage;
    }

    public int getMaxCount() {
        return MaxCount;
    }

    public void setMaxCount(int MaxCount) {
        this.MaxCount = MaxCount;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Returns null, not an empty list, when setResult was never called; an empty list appears only
     * if one was explicitly set.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * As a static nested class it holds no link to an enclosing instance and can be created and
     * filled on its own. Its values are whatever the setters received and are never recomputed
     * from the result rows.
     */
    public static class TotalBean {
        private double agencyFeeSum;
        private double sum2Sum;
        /**
         * This is the only int among the totals; the other three are double, so floating-point
         * rounding applies to them. For example, a double built by adding 0.1 and 0.2 holds
         * 0.30000000000000004, so format it before display.
         */
        private int daysSum;
        private double sum3Sum;

        public double getAgencyFeeSum() {
            return agencyFeeSum;
        }

        public void setAgencyFeeSum(double agencyFeeSum) {
            this.agencyFeeSum = agencyFeeSum;
        }

        public double getSum2Sum() {
            return sum2Sum;
        }

        public void setSum2Sum(double sum2Sum) {
            this.sum2Sum = sum2Sum;
        }

        public int getDaysSum() {
            return daysSum;
        }

        public void setDaysSum(int daysSum) {
            this.daysSum = daysSum;
        }

        public double getSum3Sum() {
            return sum3Sum;
        }

        public void setSum3Sum(double sum3Sum) {
            this.sum3Sum = sum3Sum;
        }
    }

    /**
     * One element of the result list. Every field is a String, including rentsMoney, days and
     * leaseStarttime, and each stays null until its setter runs.
     */
    public static class ResultBean {
        private String name;
        private String phone;
        private String roomCount;
        private String houseNumber;
        private String companyid;
        private String contract_type;
        private String grouping;
        private String type1;
        private String deliveryid;
        private String tenantsIdcard;
        private String tenantsId;
        private String houseCode;
        private String contractYear;
        private String tenantsContractNature;
        private String contractMonth;
        private String housingId;
        /**
         * A String at row level, whereas TotalBean's sum2Sum is a double. Code needing a number
         * must parse it: Double.parseDouble("150.00") gives 150.0, while null throws
         * NullPointerException and "" throws NumberFormatException.
         */
        private String sum2;
        private String sum1;
        private String sum4;
        private String sum3;
        private String agencyFee;
        private String checkstatusbefore;
        private String contractid;
        private String salesmanName;
        private String sigintype;
        private String roomId;
        private String leaseEndtime;
        /**
         * limitYear, limitMonth and limitDay are three independent fields. Setting one never
         * changes the others, so any combined period has to be assembled by the caller.
         */
        private String limitMonth;
        private String tenantlastTime;
        private String createtime;
        private String joePrice;
        private String leaseStarttime;
        private String lowpriceid;
        private String limitYear;
        private String lowprice;
        /**
         * isupload_img, checkstatus and checkstatusbefore are plain Strings rather than booleans,
         * so a test against them must compare text with equals(), and null matches nothing.
         */
        private String isupload_img;
        private String checkstatus;
        private String salesmanId;
        private String paymentMethods;
        private String channel;
        private String limitDay;
        private String days;
        private String contract;
        private String financeDepositMoney;
        private String financeWay;
        private String signingTime;
        private String store;
        private String storeName;
        private String rentsMoney;
        private String pricingMoney;
        private String depositMoney;
        private String roomNumber;
        /**
         * contractYear, contractMonth and contractDay are likewise stored separately from each
         * other and from the limit fields, and nothing keeps them consistent.
         */
        private String contractDay;
        private String custodyMoney;
        private String decorateMoney;
        /**
         * This field is separate from limitYear; the two share no storage and can hold different
         * values at the same time.
         */
        private String limityear1;
        private String financeMechanism;
        private String houseArea;
        private String delivery;
        private String installsize;
        private String propertyAdrr;

        public String getFinanceMechanism() {
            return financeMechanism;
        }

        public void setFinanceMechanism(String financeMechanism) {
            this.financeMechanism = financeMechanism;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public void setHouseArea(String houseArea) {
            this.houseArea = houseArea;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getContractDay() {
            return contractDay;
        }

        public void setContractDay(String contractDay) {
            this.contractDay = contractDay;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(String roomCount) {
            this.roomCount = roomCount;
        }

        public String getContract_type() {
            return contract_type;
        }

        public void setContract_type(String contract_type) {
            this.contract_type = contract_type;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getDeliveryid() {
            return deliveryid;
        }

        public void setDeliveryid(String deliveryid) {
            this.deliveryid = deliveryid;
        }

        public String getTenantsIdcard() {
            return tenantsIdcard;
        }

        public void setTenantsIdcard(String tenantsIdcard) {
            this.tenantsIdcard = tenantsIdcard;
        }

        public String getTenantsId() {
            return tenantsId;
        }

        public void setTenantsId(String tenantsId) {
            this.tenantsId = tenantsId;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getContractYear() {
            return contractYear;
        }

        public void setContractYear(String contractYear) {
            this.contractYear = contractYear;
        }

        public String getTenantsContractNature() {
            return tenantsContractNature;
        }

        public void setTenantsContractNature(String tenantsContractNature) {
            this.tenantsContractNature = tenantsContractNature;
        }

        public String getFinanceDepositMoney() {
            return financeDepositMoney;
        }

        public void setFinanceDepositMoney(String financeDepositMoney) {
            this.financeDepositMoney = financeDepositMoney;
        }

        public String getSigningTime() {
            return signingTime;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getInstallsize() {
            return installsize;
        }

        public void setInstallsize(String installsize) {
            this.installsize = installsize;
        }

        /**
         * Returns the raw String exactly as set, with any number formatting or rounding left to
         * the caller.
         */
        public String getRentsMoney() {
            return rentsMoney;
        }

        public void setRentsMoney(String rentsMoney) {
            this.rentsMoney = rentsMoney;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getSum2() {
            return sum2;
        }

        public void setSum2(String sum2) {
            this.sum2 = sum2;
        }

        public String getSum1() {
            return sum1;
        }

        public void setSum1(String sum1) {
            this.sum1 = sum1;
        }

        public String getSum4() {
            return sum4;
        }

        public void setSum4(String sum4) {
            this.sum4 = sum4;
        }

        public String getPricingMoney() {
            return pricingMoney;
        }

        public void setPricingMoney(String pricingMoney) {
            this.pricingMoney = pricingMoney;
        }

        public String getSum3() {
            return sum3;
        }

        public void setSum3(String sum3) {
            this.sum3 = sum3;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }

        /**
         * Has no runtime link to TotalBean.agencyFeeSum, so changing a row through setAgencyFee
         * leaves every total unchanged.
         */
        public String getAgencyFee() {
            return agencyFee;
        }

        public void setAgencyFee(String agencyFee) {
            this.agencyFee = agencyFee;
        }

        public String getCheckstatusbefore() {
            return checkstatusbefore;
        }

        public void setCheckstatusbefore(String checkstatusbefore) {
            this.checkstatusbefore = checkstatusbefore;
        }

        public String getContractid() {
            return contractid;
        }

        public void setContractid(String contractid) {
            this.contractid = contractid;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getSigintype() {
            return sigintype;
        }

        public void setSigintype(String sigintype) {
            this.sigintype = sigintype;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public void setLeaseEndtime(String leaseEndtime) {
            this.leaseEndtime = leaseEndtime;
        }

        public String getLimitMonth() {
            return limitMonth;
        }

        public void setLimitMonth(String limitMonth) {
            this.limitMonth = limitMonth;
        }

        public String getTenantlastTime() {
            return tenantlastTime;
        }

        public void setTenantlastTime(String tenantlastTime) {
            this.tenantlastTime = tenantlastTime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getJoePrice() {
            return joePrice;
        }

        public void setJoePrice(String joePrice) {
            this.joePrice = joePrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContractMonth() {
            return contractMonth;
        }

        public void setContractMonth(String contractMonth) {
            this.contractMonth = contractMonth;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public void setLeaseStarttime(String leaseStarttime) {
            this.leaseStarttime = leaseStarttime;
        }

        public String getLowpriceid() {
            return lowpriceid;
        }

        public void setLowpriceid(String lowpriceid) {
            this.lowpriceid = lowpriceid;
        }

        public String getLimitYear() {
            return limitYear;
        }

        public void setLimitYear(String limitYear) {
            this.limitYear = limitYear;
        }

        public String getCustodyMoney() {
            return custodyMoney;
        }

        public void setCustodyMoney(String custodyMoney) {
            this.custodyMoney = custodyMoney;
        }

        public String getDecorateMoney() {
            return decorateMoney;
        }

        public void setDecorateMoney(String decorateMoney) {
            this.decorateMoney = decorateMoney;
        }

        public String getFinanceWay() {
            return financeWay;
        }

        public void setFinanceWay(String financeWay) {
            this.financeWay = financeWay;
        }

        public String getLimityear1() {
            return limityear1;
        }

        public void setLimityear1(String limityear1) {
            this.limityear1 = limityear1;
        }

        public String getLowprice() {
            return lowprice;
        }

        public void setLowprice(String lowprice) {
            this.lowprice = lowprice;
        }

        public String getIsupload_img() {
            return isupload_img;
        }

        public void setIsupload_img(String isupload_img) {
            this.isupload_img = isupload_img;
        }

        /**
         * A String here, whereas TotalBean.daysSum is an int. Integer.parseInt("30") yields 30,
         * but "30.0" or "" would throw NumberFormatException.
         */
        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getCheckstatus() {
            return checkstatus;
        }

        public void setCheckstatus(String checkstatus) {
            this.checkstatus = checkstatus;
        }

        /**
         * salesmanId and salesmanName are set independently, so nothing guarantees that the name
         * belongs to the id.
         */
        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(String paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Returns null if setLimitDay was never called. An empty string and null are kept
         * distinct, so checks for a missing value should cover both.
         */
        public String getLimitDay() {
            return limitDay;
        }

        public void setLimitDay(String limitDay) {
            this.limitDay = limitDay;
        }
    }
}
