/*
 * Holds a set of records together with query identifiers, a rent difference figure and paging
 * totals, with the nested ResultBean type describing each record in the result list. Both types
 * are plain mutable holders: every getter returns its field directly and every setter stores its
 * argument with no checks, conversion or derived values. Fields can therefore be filled in any
 * order, and anything never set stays null, or 0 for the two int totals. Amounts, dates, counts
 * and codes are all kept as Strings, so any parsing or formatting is left to the code that reads
 * them.
 */
package net.quavaro.hosting.mine.bean;

import java.util.List;

public class Bean_MyPerformance_GetIn {

    /**
     * Held once on the outer object rather than per entry, and nothing here derives it from the
     * entries' rentsMoney values, so it must be set explicitly.
     */
    private String rentDifference;
    private String queryid;
    private String query;
    /**
     * The capitalized field names differ from the maxPage and maxCount property names that these
     * accessor pairs define under JavaBeans naming, so field-based and accessor-based tools see
     * different keys; rename the fields and their accessors together.
     */
    private int MaxPage;
    /**
     * Not compared with the size of result, so a total of 0 alongside a non-empty list, or a total
     * of 50 alongside a ten-item list, is stored as given.
     */
    private int MaxCount;
    /**
     * Null until setResult is called, so readers need to handle a missing list as well as an empty
     * one.
     */
    private List<ResultBean> result;

    public String getRentDifference() {
        return rentDifference;
    }

    public void setRentDifference(String rentDifference) {
        this.rentDifference = rentDifference;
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

    /**
     * Keeps the caller's list itself rather than a copy, so entries added or removed through
     * either reference are also seen through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry of the result list; being a static nested class, it can be created without an
     * outer instance and keeps no reference to one.
     */
    public static class ResultBean {

        /**
         * Each of these fields is an independent String that starts as null; ids, money amounts,
         * dates and the year limit are untyped text, so any value passes through the setter
         * unchanged and a caller that needs a number must parse it and handle failure itself.
         */
        private String assistId;
        private String housingId;
        private String rentsMoney;
        private String limitYear;
        private String singningTime;
        private String custodyMoney;
        private String fitmentMoney;
        private String assistName;
        private String hostingContract;
        private String hostingSalesmanName;
        private String fitmentDate;
        private String houseName;
        private String vacancyTime;
        private String housingPhone;
        private String hostingCreatetime;
        private String propertyAdrr;
        private String joePrice;
        private String type1;
        private String tag;
        private String grouping;
        private String houseCode;
        private String houseNumber;
        private String houseArea;
        private String room_count;
        private String houseDoor;
        private String hostingEndtime;
        private String companyid;
        private String decorateEnd;
        private String store;
        private String cj;
        private String count;
        private String hostingSalesmanId;

        /**
         * The field behind this pair is declared just below it; Java resolves field names anywhere
         * in the class body, so that placement has no effect on behaviour.
         */
        public String getHostingDepositMoney() {
            return hostingDepositMoney;
        }

        public void setHostingDepositMoney(String hostingDepositMoney) {
            this.hostingDepositMoney = hostingDepositMoney;
        }

        private String hostingDepositMoney;

        public String getHostingCreatetime() {
            return hostingCreatetime;
        }

        public void setHostingCreatetime(String hostingCreatetime) {
            this.hostingCreatetime = hostingCreatetime;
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHouseDoor() {
            return houseDoor;
        }

        public void setHouseDoor(String houseDoor) {
            this.houseDoor = houseDoor;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        /**
         * The accessor names follow the field spelling, underscore included, so a rename of the
         * field must be matched in both accessors to keep the property name that accessor-based
         * tools see.
         */
        public String getRoom_count() {
            return room_count;
        }

        public void setRoom_count(String room_count) {
            this.room_count = room_count;
        }

        public String getDecorateEnd() {
            return decorateEnd;
        }

        public void setDecorateEnd(String decorateEnd) {
            this.decorateEnd = decorateEnd;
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

        public String getHostingEndtime() {
            return hostingEndtime;
        }

        public void setHostingEndtime(String hostingEndtime) {
            this.hostingEndtime = hostingEndtime;
        }

        public String getHostingSalesmanId() {
            return hostingSalesmanId;
        }

        public void setHostingSalesmanId(String hostingSalesmanId) {
            this.hostingSalesmanId = hostingSalesmanId;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getAssistName() {
            return assistName;
        }

        public void setAssistName(String assistName) {
            this.assistName = assistName;
        }

        public String getHostingContract() {
            return hostingContract;
        }

        public void setHostingContract(String hostingContract) {
            this.hostingContract = hostingContract;
        }

        public String getHostingSalesmanName() {
            return hostingSalesmanName;
        }

        public void setHostingSalesmanName(String hostingSalesmanName) {
            this.hostingSalesmanName = hostingSalesmanName;
        }

        public String getFitmentDate() {
            return fitmentDate;
        }

        public void setFitmentDate(String fitmentDate) {
            this.fitmentDate = fitmentDate;
        }

        /**
         * Returns the stored text as is; arithmetic on this amount, for example adding it to
         * custodyMoney, must parse both Strings first, since + on Strings concatenates them and
         * turns "100" and "50" into "10050".
         */
        public String getRentsMoney() {
            return rentsMoney;
        }

        public void setRentsMoney(String rentsMoney) {
            this.rentsMoney = rentsMoney;
        }

        public String getLimitYear() {
            return limitYear;
        }

        public void setLimitYear(String limitYear) {
            this.limitYear = limitYear;
        }

        public String getSingningTime() {
            return singningTime;
        }

        public void setSingningTime(String singningTime) {
            this.singningTime = singningTime;
        }

        public String getAssistId() {
            return assistId;
        }

        public void setAssistId(String assistId) {
            this.assistId = assistId;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getCustodyMoney() {
            return custodyMoney;
        }

        public void setCustodyMoney(String custodyMoney) {
            this.custodyMoney = custodyMoney;
        }

        public String getFitmentMoney() {
            return fitmentMoney;
        }

        public void setFitmentMoney(String fitmentMoney) {
            this.fitmentMoney = fitmentMoney;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getVacancyTime() {
            return vacancyTime;
        }

        public void setVacancyTime(String vacancyTime) {
            this.vacancyTime = vacancyTime;
        }

        public String getHousingPhone() {
            return housingPhone;
        }

        public void setHousingPhone(String housingPhone) {
            this.housingPhone = housingPhone;
        }

        public String getCj() {
            return cj;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        /**
         * Like every accessor pair in this class, it touches only its own field, so no setter
         * changes what any other getter returns.
         */
        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }
    }
}
