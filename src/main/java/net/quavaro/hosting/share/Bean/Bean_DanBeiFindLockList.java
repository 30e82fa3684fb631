/*
 * Holds the Gson-style model of the DanBei lock answer. The house part describes the outer door
 * lock and its passwords, and the room list gives one lock per room. The outer door's password
 * type extends the room password type, so both share status, id, lockno, begin and end, and an
 * outer door password also names its tenant's room.
 */
package net.quavaro.hosting.share.Bean;

import java.util.List;

/**
 * The DanBei locks of a house (appDanbeiController/findSmartLock.action): the outer door lock
 * (installstate "2" when installed) and one entry per room (installstate "3"), each with its
 * tenant passwords (status "1" enabled, "2" frozen; begin and end as date strings).
 */
public class Bean_DanBeiFindLockList {

    /**
     * The outer door lock; it can be null if the answer has no house key.
     */
    private HouseBean house;
    /**
     * One entry per room lock; it can be null if the key is absent.
     */
    private List<RoomBean> room;

    public HouseBean getHouse() {
        return house;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    /**
     * fkid, lockno and lockId identify the lock on both sides; locktype gives the vendor model.
     */
    public static class HouseBean {
        private String id;
        private String fkid;
        private String lockno;
        private String lockId;
        private String locktype;
        /**
         * "2" marks the outer door lock as installed.
         */
        private String installstate;
        /**
         * Passwords set on the outer door for the tenants of every room.
         */
        private List<PwdlistBean> pwdList;

        public String getId() {
            return id;
        }

        public String getFkid() {
            return fkid;
        }

        public String getLockno() {
            return lockno;
        }

        public String getLockId() {
            return lockId;
        }

        public String getLocktype() {
            return locktype;
        }

        public String getInstallstate() {
            return installstate;
        }

        public List<PwdlistBean> getPwdList() {
            return pwdList;
        }

        /** A password of the outer door lock: a room lock's password with the tenant's room number. */
        public static class PwdlistBean extends RoomBean.PwdlistBeanX {
            /**
             * The room number tells which room's tenant owns this outer door password.
             */
            private String roomnum;

            public String getRoomnum() {
                return roomnum;
            }
        }
    }

    /**
     * A room lock with its tenant (tenantsid, phone) and the room's houseid and roomnum.
     */
    public static class RoomBean {
        private String id;
        private String houseid;
        private String fkid;
        private String phone;
        /**
         * "3" marks a room lock as installed, which is a different code from the outer door's "2".
         */
        private String installstate;
        private String tenantsid;
        private String lockId;
        private String locktype;
        private String roomnum;
        private List<PwdlistBeanX> pwdList;

        public List<PwdlistBeanX> getPwdList() {
            return pwdList;
        }

        public String getHouseid() {
            return houseid;
        }

        public String getFkid() {
            return fkid;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getInstallstate() {
            return installstate;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public String getLockId() {
            return lockId;
        }

        public String getLocktype() {
            return locktype;
        }

        public String getRoomnum() {
            return roomnum;
        }

        /**
         * The base password type; HouseBean.PwdlistBean adds roomnum on top of it.
         */
        public static class PwdlistBeanX {
            /**
             * "1" means the password works and "2" means it is frozen.
             */
            private String status;
            private String id;
            private String lockno;
            /**
             * begin and end are date strings as sent by the server and are not parsed into dates
             * here.
             */
            private String begin;
            private String end;

            public String getStatus() {
                return status;
            }

            public String getId() {
                return id;
            }

            public String getLockno() {
                return lockno;
            }

            public String getBegin() {
                return begin;
            }

            public String getEnd() {
                return end;
            }
        }
    }
}
