/*
 * Serializable holder for a tenant list response: a code and a message plus a list of TenantBean
 * entries. Each entry carries a tenant's name, phone, room number, room, house and tenant ids, and
 * lease start and end times. Getters and setters only read and write the fields, with no parsing
 * or validation.
 */
package net.quavaro.hosting.lock;

import java.io.Serializable;
import java.util.List;

public class TenantListBean implements Serializable {


    private String code;
    private String msg;
    /**
     * Stays null until setList is called; getList returns the stored list itself.
     */
    private List<TenantBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<TenantBean> getList() {
        return list;
    }

    public void setList(List<TenantBean> list) {
        this.list = list;
    }

    /**
     * Being a static nested class, an entry can be created and serialized without an outer
     * TenantListBean. It is Serializable as well, because every list element must be for the outer
     * object to serialize.
     */
    public static class TenantBean implements Serializable {

        private String phone;
        private String tenantsname;
        /**
         * Lease times are kept as the strings received, not as date types.
         */
        private String leaseStarttime;
        private String roomno;
        private String tenantsid;
        private String roomId;
        private String leaseEndtime;
        private String houseId;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTenantsname() {
            return tenantsname;
        }

        public void setTenantsname(String tenantsname) {
            this.tenantsname = tenantsname;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public void setLeaseStarttime(String leaseStarttime) {
            this.leaseStarttime = leaseStarttime;
        }

        public String getRoomno() {
            return roomno;
        }

        public void setRoomno(String roomno) {
            this.roomno = roomno;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public void setTenantsid(String tenantsid) {
            this.tenantsid = tenantsid;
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

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }
    }
}
