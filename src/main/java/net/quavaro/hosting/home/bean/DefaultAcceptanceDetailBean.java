/*
 * Holds one acceptance-detail record as plain mutable properties: a head photo string, three lists
 * of photo strings, and a nested ApplyBean with the request's fields and two lists of per-user
 * entries. Every accessor only reads or assigns its own field, with no validation, copying or
 * defaults. Each value therefore stays null until something assigns it. The nested classes are
 * static, so each can be created and filled on its own, without an outer instance.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

public class DefaultAcceptanceDetailBean {

    /**
     * A single string, unlike the three photo fields below, which each hold a list of strings.
     */
    private String headPhoto;
    private ApplyBean apply;
    /**
     * The getters for the three photo lists return the stored list itself, so adding to or
     * removing from what they return changes this bean directly.
     */
    private List<String> gohomePhoto;
    private List<String> messagePhoto;
    private List<String> recoveryPhoto;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

    public List<String> getGohomePhoto() {
        return gohomePhoto;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getGohomePhoto.
     */
    public void setGohomePhoto(List<String> gohomePhoto) {
        this.gohomePhoto = gohomePhoto;
    }

    public List<String> getMessagePhoto() {
        return messagePhoto;
    }

    public void setMessagePhoto(List<String> messagePhoto) {
        this.messagePhoto = messagePhoto;
    }

    public List<String> getRecoveryPhoto() {
        return recoveryPhoto;
    }

    public void setRecoveryPhoto(List<String> recoveryPhoto) {
        this.recoveryPhoto = recoveryPhoto;
    }

    /**
     * A static nested type, so it needs no DefaultAcceptanceDetailBean instance to exist; the
     * outer bean reaches one only through its apply field, which may be null.
     */
    public static class ApplyBean {

        /**
         * Fields ending in one and two come in parallel sets: userid, username, roleid and
         * rolename each appear with both suffixes. Nothing here keeps the members of a set
         * consistent with each other.
         */
        private String useridone;
        private String cause;
        private String usernametwo;
        private String cusid;
        private String rolenameone;
        private String firstremark;
        private String record;
        /**
         * Fields starting with first and last pair up the same way: status, remark and time each
         * appear once with each prefix. Like every field here, they are independent strings.
         */
        private String firststatus;
        private String rolenametwo;
        private String type;
        private String applymenuid;
        private String applytype;
        private String useridtwo;
        private String housingid;
        /**
         * This and the other time fields, such as createtime, starttime and endtime, are kept as
         * strings. The class never parses them, so any format check or date comparison belongs to
         * the caller.
         */
        private String firsttime;
        private String createtime;
        /**
         * Stored separately from applyid further down; nothing in this class ties the two values
         * together or keeps them equal.
         */
        private String id;
        private String endtime;
        private String roleidone;
        private String expectday;
        private String loginname;
        private String companyid;
        private String roleidtwo;
        /**
         * Used with exactly this spelling by its getter and setter too, so anything that looks
         * properties up by name must use the same spelling.
         */
        private String appliyuserid;
        private String lastremark;
        private String usernameone;
        private String proaddr;
        private String menuname;
        private String laststatus;
        private String housingtype;
        private String lasttime;
        private String roomid;
        private String applyid;
        /**
         * Held as a String rather than a number, with no parsing or default. Any sum or comparison
         * must convert it first and must handle null when it was never set.
         */
        private String money;
        private String store;
        private String starttime;
        /**
         * Both lists hold entries with the same five string fields, but of two distinct types, so
         * a list of one cannot be assigned where the other is expected.
         */
        private List<UserjsonBean> userjson;
        private List<ApplyuserjsonBean> applyuserjson;

        /**
         * The accessors appear in a different order from the field declarations; each one still
         * reads or writes only the field it names.
         */
        public String getCusid() {
            return cusid;
        }

        public void setCusid(String cusid) {
            this.cusid = cusid;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getFirststatus() {
            return firststatus;
        }

        public void setFirststatus(String firststatus) {
            this.firststatus = firststatus;
        }

        public String getHousingid() {
            return housingid;
        }

        public void setHousingid(String housingid) {
            this.housingid = housingid;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getUseridtwo() {
            return useridtwo;
        }

        public void setUseridtwo(String useridtwo) {
            this.useridtwo = useridtwo;
        }

        public String getUseridone() {
            return useridone;
        }

        public void setUseridone(String useridone) {
            this.useridone = useridone;
        }

        public String getFirstremark() {
            return firstremark;
        }

        public void setFirstremark(String firstremark) {
            this.firstremark = firstremark;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFirsttime() {
            return firsttime;
        }

        public void setFirsttime(String firsttime) {
            this.firsttime = firsttime;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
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

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getApplymenuid() {
            return applymenuid;
        }

        public void setApplymenuid(String applymenuid) {
            this.applymenuid = applymenuid;
        }

        public String getRolenameone() {
            return rolenameone;
        }

        public void setRolenameone(String rolenameone) {
            this.rolenameone = rolenameone;
        }

        public String getHousingtype() {
            return housingtype;
        }

        public void setHousingtype(String housingtype) {
            this.housingtype = housingtype;
        }

        public String getUsernametwo() {
            return usernametwo;
        }

        public void setUsernametwo(String usernametwo) {
            this.usernametwo = usernametwo;
        }

        public String getRolenametwo() {
            return rolenametwo;
        }

        public void setRolenametwo(String rolenametwo) {
            this.rolenametwo = rolenametwo;
        }

        public String getApplytype() {
            return applytype;
        }

        public void setApplytype(String applytype) {
            this.applytype = applytype;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getUsernameone() {
            return usernameone;
        }

        public void setUsernameone(String usernameone) {
            this.usernameone = usernameone;
        }

        public String getProaddr() {
            return proaddr;
        }

        public void setProaddr(String proaddr) {
            this.proaddr = proaddr;
        }

        public String getRoleidtwo() {
            return roleidtwo;
        }

        public void setRoleidtwo(String roleidtwo) {
            this.roleidtwo = roleidtwo;
        }

        public String getApplyid() {
            return applyid;
        }

        public void setApplyid(String applyid) {
            this.applyid = applyid;
        }

        public String getLaststatus() {
            return laststatus;
        }

        public void setLaststatus(String laststatus) {
            this.laststatus = laststatus;
        }

        public String getLastremark() {
            return lastremark;
        }

        public void setLastremark(String lastremark) {
            this.lastremark = lastremark;
        }

        public String getRoleidone() {
            return roleidone;
        }

        public void setRoleidone(String roleidone) {
            this.roleidone = roleidone;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getAppliyuserid() {
            return appliyuserid;
        }

        public void setAppliyuserid(String appliyuserid) {
            this.appliyuserid = appliyuserid;
        }

        public String getExpectday() {
            return expectday;
        }

        public void setExpectday(String expectday) {
            this.expectday = expectday;
        }

        /**
         * Returns the stored list itself, or null if none was set, so a caller that iterates it
         * should check for null first.
         */
        public List<UserjsonBean> getUserjson() {
            return userjson;
        }

        /**
         * Keeps the passed reference, so afterwards the caller and this bean share one list and
         * see each other's changes.
         */
        public void setUserjson(List<UserjsonBean> userjson) {
            this.userjson = userjson;
        }

        public List<ApplyuserjsonBean> getApplyuserjson() {
            return applyuserjson;
        }

        public void setApplyuserjson(List<ApplyuserjsonBean> applyuserjson) {
            this.applyuserjson = applyuserjson;
        }

        /**
         * Each entry carries userid, username, time, status and remark as strings, with no checks,
         * trimming or defaults in its accessors.
         */
        public static class UserjsonBean {

            private String userid;
            private String username;
            private String time;
            private String status;
            private String remark;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Because status is a String here, values must be compared with equals rather than ==,
             * unlike the int status in MenpaiListBean.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Has the same five fields as UserjsonBean but is a separate class with no shared
         * supertype other than Object, so code written for one type does not accept the other.
         */
        public static class ApplyuserjsonBean {

            private String userid;
            private String username;
            private String time;
            private String status;
            private String remark;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Like every setter here, it assigns the value untouched, so an empty remark stays
             * empty and is not turned into null.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
