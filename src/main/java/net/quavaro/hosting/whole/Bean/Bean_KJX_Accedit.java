/*
 * Holds a lock's grant records, an overall status string and one entry per grant, each naming the
 * holder, the operator and handler, the lock type and a validity span. All values are strings read
 * through getters only, so callers compare status and type as text.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * The grant records of one 科技侠 lock (appKejixiaController/accredit): keys and passwords, with
 * begin and end as "yyyy-MM-dd HH:mm" and status "1" for an enabled grant.
 */
public class Bean_KJX_Accedit {

    /**
     * The overall status of the answer, separate from each grant's own status.
     */
    private String status;
    private List<KeyBean> key;

    public String getStatus() {
        return status;
    }

    public List<KeyBean> getKey() {
        return key;
    }

    /**
     * One grant, either a key or a password, told apart only by the type text.
     */
    public static class KeyBean {
        private String lockid;
        private String name;
        private String operator;
        private String phone;
        private String username;
        private String begin;
        private String end;
        private String status;
        /** Text naming the kind of grant; a key's contains "钥匙". */
        private String type;
        private String id;
        /**
         * A plain string, so any comparison with a lock type is by text.
         */
        private String locktype;
        private String handler;
        private String createtime;

        public String getLockid() {
            return lockid;
        }

        public String getName() {
            return name;
        }

        public String getOperator() {
            return operator;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getLocktype() {
            return locktype;
        }

        public String getHandler() {
            return handler;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
