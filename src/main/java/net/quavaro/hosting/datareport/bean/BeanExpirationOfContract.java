/*
 * Holds a list of row records together with page figures, count figures and a deposit amount, and
 * does nothing but store and return them, with no computation, checks or conversions. The outer
 * object owns a List of ResultBean rows, and each ResultBean is a flat record of one entry's
 * fields. No call order is needed, because each setter only overwrites its own field. Until a
 * setter runs, int and double fields read as zero and String and List fields read as null.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

public class BeanExpirationOfContract {

    /**
     * maxpage and MaxPage are two separate fields whose names differ only by case, reached through
     * getMaxpage and getMaxPage. Writing one never changes the other, so a caller must use the
     * accessor that matches the field it means.
     */
    private int maxpage;
    /**
     * This is a primitive int, so an unset total and a real total of zero both read as 0, and
     * nothing here tells the two apart.
     */
    private int totalCount;
    /**
     * The amount is a binary double, so decimal amounts are approximate: setting 0.1 + 0.2 stores
     * 0.30000000000000004. This matters when the value is compared for equality or summed.
     */
    private double depositMoney;
    private int MaxPage;
    /**
     * MaxCount is independent of totalCount, and no code here keeps the two in step.
     */
    private int MaxCount;
    /**
     * This stays null until setResult is called, so an empty list and a missing list are different
     * states that a reader must handle separately.
     */
    private List<ResultBean> result;

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * This value is not derived from the rows' deposit_money values, since nothing here sums them,
     * so the two can disagree.
     */
    public double getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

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

    /**
     * Returns the same List object that was passed to setResult, not a copy, so adding or removing
     * rows through the returned list changes this bean's contents.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's reference as given, so later changes the caller makes to that list show
     * up here. Passing null removes the rows.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row of the result list. It is static, so it can be created without an outer instance.
     * Every field is independent and unvalidated, and all but deposit_money are Strings, so
     * numbers, dates and ids are held as text that whoever reads them must parse.
     */
    public static class ResultBean {

        /**
         * deposit_money is the only numeric field in the row, and it reads 0.0 when unset, while
         * the String fields read null.
         */
        private double deposit_money;
        /**
         * limit_day, limit_month and limit_year are kept as Strings, so no range or format is
         * enforced, and any text, or null, is stored as given.
         */
        private String limit_day;
        private String limit_month;
        private String building;
        private String memoContent;
        private String salesmanName;
        private String limit_year;
        /**
         * lease_endtime and leaseEndtime are separate fields with separate accessors, as are
         * rents_money and rentsMoney. Setting one of a pair leaves the other untouched, so readers
         * must pick the one the writer actually filled.
         */
        private String lease_endtime;
        private String rents_money;
        private String hostingSalesMan;
        private String roomNumber;
        private String joePrice;
        private String houseName;
        private String hostingEndtime;
        private String housingPhone;
        private String houseCode;
        private String phone;
        private String houseArea;
        /**
         * tenants_salesman_name, salesmanName and hostingSalesMan are three unrelated storage
         * slots, and nothing copies a value between them.
         */
        private String tenants_salesman_name;
        private String store;
        private String houseNumber;
        private String roomId;
        private String rentsMoney;
        private String housingId;
        private String leaseEndtime;
        private String companyid;
        private String grouping;
        private String newContractYear;
        private String type1;
        private String name;
        private String tenantsId;
        private String propertyAdrr;

        /**
         * Returns a primitive, so this getter never yields null, and an absent deposit comes back
         * as 0.0.
         */
        public double getDeposit_money() {
            return deposit_money;
        }

        public void setDeposit_money(double deposit_money) {
            this.deposit_money = deposit_money;
        }

        public String getLimit_day() {
            return limit_day;
        }

        public void setLimit_day(String limit_day) {
            this.limit_day = limit_day;
        }

        public String getLimit_month() {
            return limit_month;
        }

        public void setLimit_month(String limit_month) {
            this.limit_month = limit_month;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getMemoContent() {
            return memoContent;
        }

        public void setMemoContent(String memoContent) {
            this.memoContent = memoContent;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getLimit_year() {
            return limit_year;
        }

        public void setLimit_year(String limit_year) {
            this.limit_year = limit_year;
        }

        public String getLease_endtime() {
            return lease_endtime;
        }

        public void setLease_endtime(String lease_endtime) {
            this.lease_endtime = lease_endtime;
        }

        public String getRents_money() {
            return rents_money;
        }

        public void setRents_money(String rents_money) {
            this.rents_money = rents_money;
        }

        public String getHostingSalesMan() {
            return hostingSalesMan;
        }

        public void setHostingSalesMan(String hostingSalesMan) {
            this.hostingSalesMan = hostingSalesMan;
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

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getHostingEndtime() {
            return hostingEndtime;
        }

        public void setHostingEndtime(String hostingEndtime) {
            this.hostingEndtime = hostingEndtime;
        }

        public String getHousingPhone() {
            return housingPhone;
        }

        public void setHousingPhone(String housingPhone) {
            this.housingPhone = housingPhone;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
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

        public String getTenants_salesman_name() {
            return tenants_salesman_name;
        }

        public void setTenants_salesman_name(String tenants_salesman_name) {
            this.tenants_salesman_name = tenants_salesman_name;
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

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public void setLeaseEndtime(String leaseEndtime) {
            this.leaseEndtime = leaseEndtime;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        public String getNewContractYear() {
            return newContractYear;
        }

        public void setNewContractYear(String newContractYear) {
            this.newContractYear = newContractYear;
        }

        /**
         * type1 is free text, and no set of allowed values is checked.
         */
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

        public String getTenantsId() {
            return tenantsId;
        }

        public void setTenantsId(String tenantsId) {
            this.tenantsId = tenantsId;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        /**
         * Like every setter in ResultBean, this assigns without trimming or checking, so a null
         * argument replaces the previous value.
         */
        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }
    }
}
