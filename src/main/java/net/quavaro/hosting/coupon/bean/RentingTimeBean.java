package net.quavaro.hosting.coupon.bean;

import java.io.Serializable;

/**
 * The date of one of the tenant's rent payments (yyyy-MM-dd), the answer of Config.PAY_RENT.
 */
public class RentingTimeBean implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }
}
