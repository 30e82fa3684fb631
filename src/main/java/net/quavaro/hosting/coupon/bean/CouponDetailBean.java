package net.quavaro.hosting.coupon.bean;

import java.io.Serializable;

/**
 * One coupon (Config.COUPON_DETAIL) with the lease of its tenant (times in ms).
 */
public class CouponDetailBean implements Serializable {

    private long lease_startTime;
    private long lease_endTime;
    private VoucherBean voucher;

    public long getLease_startTime() {
        return lease_startTime;
    }

    public long getLease_endTime() {
        return lease_endTime;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }

    /**
     * saletype: tenants, cotenant or focus; status: 1 待审核, 2 审核通过, 3 驳回; type: 1 未使用;
     * name: the name, or a one-character code of the voucher_name dictionary; createtime in ms.
     */
    public static class VoucherBean implements Serializable {
        private String id;
        private String saletype;
        private String voucherType;
        private int status;
        private int type;
        private String name;
        private String tenantsName;
        private String effectTime;
        private long createtime;
        private String username;
        private String value;
        private String reason;

        public String getId() {
            return id;
        }

        public String getSaletype() {
            return saletype;
        }

        public String getVoucherType() {
            return voucherType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTenantsName() {
            return tenantsName;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getUsername() {
            return username;
        }

        public String getValue() {
            return value;
        }

        public String getReason() {
            return reason;
        }
    }
}
