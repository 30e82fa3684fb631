package net.quavaro.hosting.share.Bean;

import java.util.List;

/**
 * The 科技侠 locks of a shared house (appKejixiaController/contentLock.action): one entry per lock,
 * with the room (houseid, empty for the outer door) and its tenant.
 */
public class Bean_KJXlist {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fkid;
        private String tenantsid;
        private String houseid;
        private String tenantsname;
        private String phone;

        public String getFkid() {
            return fkid;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public String getHouseid() {
            return houseid;
        }

        public String getTenantsname() {
            return tenantsname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
