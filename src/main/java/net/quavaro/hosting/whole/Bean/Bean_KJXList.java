/*
 * Holds one lock's numeric id, its house id and the key records issued for it, each key a set of
 * string fields. Both classes expose getters only, so nothing here changes a value after it is
 * filled.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * One 科技侠 lock and its electronic keys (appKejixiaController/manage as the lock screen reads it).
 */
public class Bean_KJXList {

    /**
     * Kept as an int here, while each key's own lockid is a String.
     */
    private int lockid;
    private String houseid;
    private List<PtoBean> pto;

    public int getLockid() {
        return lockid;
    }

    public String getHouseid() {
        return houseid;
    }

    public List<PtoBean> getPto() {
        return pto;
    }

    /**
     * One electronic key: who holds it, the room, its begin and end, and its status.
     */
    public static class PtoBean {
        private String keyid;
        private String id;
        private String lockid;
        private String username;
        private String createtime;
        /** "1" for a usable key. */
        private String status;
        private String name;
        private String usertype;
        private String roomnum;
        private String end;
        private String begin;

        public String getKeyid() {
            return keyid;
        }

        public String getId() {
            return id;
        }

        public String getLockid() {
            return lockid;
        }

        public String getUsername() {
            return username;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getRoomnum() {
            return roomnum;
        }

        public String getEnd() {
            return end;
        }

        public String getBegin() {
            return begin;
        }
    }
}
