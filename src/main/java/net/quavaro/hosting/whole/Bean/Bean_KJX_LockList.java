package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * 科技侠锁列表 (appKejixiaController/manage) as the lock list screen reads it: status "0" and one
 * room entry per lock. A lock id of -1 marks a lock whose id could not be resolved.
 */
public class Bean_KJX_LockList {

    private String status;
    private List<RoomBean> room;

    public String getStatus() {
        return status;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public static class RoomBean {
        private int lockid;
        private String fkid;
        private String roomId;
        /** "true" when the lock is installed. */
        private String lock;
        /** "内门锁" or "外门锁". */
        private String locktype;
        private String name;
        private String phone;
        private String tenantsId;
        /** The tenancy's end, in milliseconds. */
        private String etime;
        private String roomNm;
        /** Kept on the client only: whether the row shows its open records. */
        private boolean openRecoder;

        public int getLockid() {
            return lockid;
        }

        public String getFkid() {
            return fkid;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getLock() {
            return lock;
        }

        public String getLocktype() {
            return locktype;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getTenantsId() {
            return tenantsId;
        }

        public String getEtime() {
            return etime;
        }

        public String getRoomNm() {
            return roomNm;
        }

        public boolean isOpenRecoder() {
            return openRecoder;
        }

        public void setOpenRecoder(boolean openRecoder) {
            this.openRecoder = openRecoder;
        }
    }
}
