/*
 * Holds a single ResultBean record rather than a list, and that record owns a list of
 * FollowUpInofBean entries. Together they form three levels: an outer holder, one detail record
 * and its follow-up entries. Reads follow the chain getResult then getFollowUpInof, and each link
 * can be null until its setter has run. Several fields are typed Object, so their stored value is
 * returned exactly as given and the reader must check its runtime type before use.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

public class Bean_DerailFocus {

    /**
     * This is a single record, not a list, and it is null until setResult runs, so calling
     * getResult().getName() on an unset bean throws NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Here limit_day, limit_month and limit_year are int and rents_money is double, whereas the
     * row class in BeanExpirationOfContract keeps the limits and rents as Strings. Values moving
     * between the two classes need an explicit conversion.
     */
    public static class ResultBean {

        private double deposit_money;
        /**
         * Primitive ints default to 0, so a record with no limits set reads as 0 years, 0 months
         * and 0 days, the same as an explicit zero. No range is enforced, so negative values are
         * accepted.
         */
        private int limit_day;
        private int limit_month;
        private String building;
        private String salesmanName;
        private int limit_year;
        private String payment_methods;
        private String lease_endtime;
        /**
         * Because this is a double, an amount such as 1999.99 is held as the nearest binary value,
         * so round or format it before display or exact comparison.
         */
        private double rents_money;
        private String lease_starttime;
        private String houseDoor;
        private String houseNumber;
        private String houseArea;
        /**
         * Typed Object, so any value, whether a String, a number, another object or null, is
         * stored and returned unchanged. Callers need an instanceof check before casting.
         */
        private Object grouping;
        private String store;
        private String phone;
        private String financeWay;
        private String roomNumber;
        private String name;
        private String registerName;
        private String propertyAdrr;
        /**
         * This stays null until setFollowUpInof is called, and the getter hands back the stored
         * list itself, so edits made through it change this record.
         */
        private List<FollowUpInofBean> followUpInof;

        public String getPayment_methods() {
            return payment_methods;
        }

        public void setPayment_methods(String payment_methods) {
            this.payment_methods = payment_methods;
        }

        public int getLimit_day() {
            return limit_day;
        }

        public void setLimit_day(int limit_day) {
            this.limit_day = limit_day;
        }

        public int getLimit_month() {
            return limit_month;
        }

        public void setLimit_month(int limit_month) {
            this.limit_month = limit_month;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getDeposit_money() {
            return deposit_money;
        }

        public void setDeposit_money(double deposit_money) {
            this.deposit_money = deposit_money;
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

        public String getHouseDoor() {
            return houseDoor;
        }

        public void setHouseDoor(String houseDoor) {
            this.houseDoor = houseDoor;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getLease_starttime() {
            return lease_starttime;
        }

        public void setLease_starttime(String lease_starttime) {
            this.lease_starttime = lease_starttime;
        }

        public int getLimit_year() {
            return limit_year;
        }

        public void setLimit_year(int limit_year) {
            this.limit_year = limit_year;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getLease_endtime() {
            return lease_endtime;
        }

        public void setLease_endtime(String lease_endtime) {
            this.lease_endtime = lease_endtime;
        }

        public String getFinanceWay() {
            return financeWay;
        }

        public void setFinanceWay(String financeWay) {
            this.financeWay = financeWay;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        /**
         * Returns exactly what was last passed to setGrouping, with no cast or conversion.
         */
        public Object getGrouping() {
            return grouping;
        }

        public void setGrouping(Object grouping) {
            this.grouping = grouping;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }

        public double getRents_money() {
            return rents_money;
        }

        public void setRents_money(double rents_money) {
            this.rents_money = rents_money;
        }

        /**
         * Callers iterating this list should guard against null, since nothing here initialises
         * it.
         */
        public List<FollowUpInofBean> getFollowUpInof() {
            return followUpInof;
        }

        public void setFollowUpInof(List<FollowUpInofBean> followUpInof) {
            this.followUpInof = followUpInof;
        }

        /**
         * One follow-up entry attached to the detail record. It is static, so it can be built on
         * its own and added to the list given to setFollowUpInof. Its ids and times are Strings
         * and three of its check fields are Object, so none of them are parsed or validated here.
         */
        public static class FollowUpInofBean {

            private String saletype;
            private String memoContent;
            /**
             * checkname, checkid and checktime are Object, unlike the String fields around them,
             * so each may hold any type or null, and the reader must check its type.
             */
            private Object checkname;
            /**
             * createtime and registerTime are separate String fields, and nothing keeps them
             * consistent or parses them as dates.
             */
            private String createtime;
            private Object checkid;
            private String companyid;
            private String id;
            private String registerTime;
            private String registerId;
            private String tag;
            /**
             * This entry's registerName is independent of the registerName on the enclosing
             * ResultBean, so setting one does not update the other.
             */
            private String registerName;
            private String type;
            private String housingId;
            private Object checktime;

            public String getMemoContent() {
                return memoContent;
            }

            public void setMemoContent(String memoContent) {
                this.memoContent = memoContent;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public Object getChecktime() {
                return checktime;
            }

            public void setChecktime(Object checktime) {
                this.checktime = checktime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHousingId() {
                return housingId;
            }

            public void setHousingId(String housingId) {
                this.housingId = housingId;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSaletype() {
                return saletype;
            }

            public void setSaletype(String saletype) {
                this.saletype = saletype;
            }

            public String getRegisterId() {
                return registerId;
            }

            public void setRegisterId(String registerId) {
                this.registerId = registerId;
            }

            public Object getCheckname() {
                return checkname;
            }

            public void setCheckname(Object checkname) {
                this.checkname = checkname;
            }

            public String getRegisterName() {
                return registerName;
            }

            public void setRegisterName(String registerName) {
                this.registerName = registerName;
            }

            public Object getCheckid() {
                return checkid;
            }

            /**
             * Like every setter in this class, this assigns without a check, so passing null
             * replaces the previous value.
             */
            public void setCheckid(Object checkid) {
                this.checkid = checkid;
            }
        }
    }
}
