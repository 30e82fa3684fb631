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
     * The coupon of a list row (CouponListResultBean.CouponBean, whose status its detail screen
     * hands back) and what the detail adds. saletype: tenants, cotenant or focus; status: 1 待审核,
     * 2 审核通过, 3 驳回; type: 1 未使用; name: the name, or a one-character code of the voucher_name
     * dictionary; createtime in ms.
     */
    public static class VoucherBean extends CouponListResultBean.CouponBean {
        private String saletype;
        private String tenantsName;
        private long createtime;
        private String username;

        public String getSaletype() {
            return saletype;
        }

        public String getTenantsName() {
            return tenantsName;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getUsername() {
            return username;
        }
    }
}
