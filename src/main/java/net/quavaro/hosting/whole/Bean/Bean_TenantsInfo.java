package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * The tenants of a shared house (appKejixiaController/findTenant), offered when granting the
 * outer door lock. leaseEndtime is in milliseconds.
 */
public class Bean_TenantsInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tenantsname;
        private String phone;
        private String tenantsid;
        private String leaseEndtime;

        public String getTenantsname() {
            return tenantsname;
        }

        public String getPhone() {
            return phone;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }
    }
}
