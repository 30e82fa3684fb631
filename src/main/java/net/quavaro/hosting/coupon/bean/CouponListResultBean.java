/*
 * Holds the fields of one page of coupons as set when the answer is deserialised. Only status has
 * a setter, so it is the one field that can change after loading. Both classes are Serializable,
 * so an instance can be passed whole in a Bundle.
 */
package net.quavaro.hosting.coupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a tenant's coupons (Config.COUPON_LIST) and the number of pages there are.
 */
public class CouponListResultBean implements Serializable {

    /**
     * Total page count reported with this page; result holds only this page's coupons.
     */
    private int maxpage;
    private List<CouponBean> result;

    public int getMaxpage() {
        return maxpage;
    }

    public List<CouponBean> getResult() {
        return result;
    }

    /**
     * status: 1 待审核, 2 已审核, 3 驳回; type: 1 未使用, other 已使用.
     */
    public static class CouponBean implements Serializable {
        private String id;
        private String voucherType;
        private int status;
        private int type;
        private String name;
        private String value;
        private String effectTime;
        private String reason;

        public String getId() {
            return id;
        }

        public String getVoucherType() {
            return voucherType;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter: lets the status of a loaded coupon be updated in place.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public String getReason() {
            return reason;
        }
    }
}
