/*
 * Holds one page of a list query's result as plain data: a page count, a record count, two string
 * fields, an aggregate TotalBean and a list of ResultBean rows. Nothing here computes, validates
 * or pages, and every method either returns or replaces one field, so whatever fills the object is
 * responsible for keeping the totals and the rows consistent. TotalBean keeps its sums as double
 * and int, while each ResultBean row keeps every value, numeric-looking ones included, as String.
 * Callers comparing a row with the totals must therefore parse row values themselves.
 */
package net.quavaro.hosting.statistics.Bean;

import java.util.List;

/**
 * A new instance has MaxPage and MaxCount at 0 and every reference field null; no defaults are
 * set, so a reader cannot tell an unset count from a real zero.
 */
public class ResultListInfo {

    /**
     * Field names start upper-case while the accessors are getMaxPage/setMaxPage; under JavaBean
     * rules the property name is maxPage, so code that binds by field name and code that binds by
     * accessor see different keys.
     */
    private int MaxPage;
    /**
     * No check ties MaxCount to the size of the result list or to MaxPage; each is stored exactly
     * as set, including negative values.
     */
    private int MaxCount;
    /**
     * Both strings are opaque to this class: nothing here reads or interprets them beyond their
     * own getters and setters.
     */
    private String changeid;
    private String changequery;

    /**
     * Stays null until setTotal is called, so a caller chaining getTotal().getDaysSum() must check
     * for null first.
     */
    private TotalBean total;

    /**
     * setResult stores the caller's list reference rather than a copy, so later changes to that
     * list show through getResult, and getResult hands out that same list for callers to modify.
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

    public String getChangeid() {
        return changeid;
    }

    public void setChangeid(String changeid) {
        this.changeid = changeid;
    }

    public String getChangequery() {
        return changequery;
    }

    public void setChangequery(String changequery) {
        this.changequery = changequery;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Aggregates for the whole result: three double sums and one int day count. Any amount summed
     * in double before being set here carries binary rounding; for example, 0.1 + 0.2 stored here
     * reads back as 0.30000000000000004.
     */
    public static class TotalBean {
        private double agencyFeeSum;
        private double sum2Sum;
        /**
         * daysSum is an int while each row's days field is a String, so building this total from
         * rows needs integer parsing, which fails on blank or non-numeric text.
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
     * One row of the list. All 45 fields are String and null until set, and no setter trims,
     * parses or validates, so an empty string and a missing value stay distinct.
     */
    public static class ResultBean {
        private String contract_type;
        private String contractid;
        private String houseArea;
        private String deliveryid;
        /**
         * Values whose names end in Money are text; parse them (for example new
         * BigDecimal("1200.50")) before arithmetic, since string comparison orders "900" after
         * "1200".
         */
        private String rentsMoney;
        private String pricingMoney;
        private String housingId;
        private String lowpriceid;
        private String decorateMoney;
        private String lowprice;
        /**
         * A value such as "30" must go through Integer.parseInt before it can be added into
         * TotalBean.daysSum; null or blank text throws NumberFormatException.
         */
        private String days;
        private String joePrice;
        private String roomId;
        private String houseCode;
        /**
         * sum1 to sum4 are all strings, but TotalBean has double totals only for sum2 and sum3
         * (sum2Sum, sum3Sum), so no aggregate is held for sum1 or sum4.
         */
        private String sum2;
        private String type1;
        private String houseNumber;
        private String sum1;
        private String sum4;
        private String paymentMethods;
        private String sum3;
        private String tenantsContractNature;
        private String name;
        /**
         * Lease start and end are stored as free text with no format enforced; comparing them as
         * strings orders correctly only when both use the same fixed-width, zero-padded layout.
         */
        private String leaseEndtime;
        private String leaseStarttime;
        private String tenantsIdcard;
        private String signingTime;
        private String roomNumber;
        private String depositMoney;
        private String delivery;
        private String propertyAdrr;
        /**
         * Row counterpart of TotalBean.agencyFeeSum, kept as text while the total is a double.
         */
        private String agencyFee;
        private String tenantsId;
        private String tenantsSalesmanName;
        private String limitYear;
        private String tenantsSalesmanId;
        private String contract;
        private String financeMechanism;
        private String phone;
        private String channel;
        private String financeWay;
        private String financeDepositMoney;
        private String companyid;
        private String store;
        private String createtime;

        /**
         * Accessor names follow the field exactly, underscore included, so the bean property is
         * contract_type rather than contractType.
         */
        public String getContract_type() {
            return contract_type;
        }

        public void setContract_type(String contract_type) {
            this.contract_type = contract_type;
        }

        public String getContractid() {
            return contractid;
        }

        public void setContractid(String contractid) {
            this.contractid = contractid;
        }

        public String getDeliveryid() {
            return deliveryid;
        }

        public void setDeliveryid(String deliveryid) {
            this.deliveryid = deliveryid;
        }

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

        public String getTenantsSalesmanName() {
            return tenantsSalesmanName;
        }

        public void setTenantsSalesmanName(String tenantsSalesmanName) {
            this.tenantsSalesmanName = tenantsSalesmanName;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public void setLeaseEndtime(String leaseEndtime) {
            this.leaseEndtime = leaseEndtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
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

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTenantsIdcard() {
            return tenantsIdcard;
        }

        public void setTenantsIdcard(String tenantsIdcard) {
            this.tenantsIdcard = tenantsIdcard;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getTenantsId() {
            return tenantsId;
        }

        public void setTenantsId(String tenantsId) {
            this.tenantsId = tenantsId;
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

        public String getDecorateMoney() {
            return decorateMoney;
        }

        public void setDecorateMoney(String decorateMoney) {
            this.decorateMoney = decorateMoney;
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

        public String getFinanceWay() {
            return financeWay;
        }

        public void setFinanceWay(String financeWay) {
            this.financeWay = financeWay;
        }

        public String getTenantsSalesmanId() {
            return tenantsSalesmanId;
        }

        public void setTenantsSalesmanId(String tenantsSalesmanId) {
            this.tenantsSalesmanId = tenantsSalesmanId;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getLowprice() {
            return lowprice;
        }

        public void setLowprice(String lowprice) {
            this.lowprice = lowprice;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

        /**
         * Returns the raw text as set; no conversion to a number happens here, so the value can be
         * null or non-numeric.
         */
        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        /**
         * Like the other sums, this is the unparsed string; its total lives in TotalBean.sum2Sum
         * as a double.
         */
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

        public String getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(String paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        /**
         * Counterpart of TotalBean.sum3Sum; returned as text, so callers adding rows must parse
         * each value.
         */
        public String getSum3() {
            return sum3;
        }

        public void setSum3(String sum3) {
            this.sum3 = sum3;
        }

        public String getPricingMoney() {
            return pricingMoney;
        }

        public void setPricingMoney(String pricingMoney) {
            this.pricingMoney = pricingMoney;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        /**
         * Spelled Adrr in both the field and the accessors; renaming only one side splits the
         * property name from the field name.
         */
        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Returns the stored text unchanged, possibly null; no fallback such as "0" is applied.
         */
        public String getAgencyFee() {
            return agencyFee;
        }

        public void setAgencyFee(String agencyFee) {
            this.agencyFee = agencyFee;
        }
    }
}
