package net.quavaro.hosting.whole.Bean;

/**
 * Answer of saving a delivery order: status 0 on success, the order's id, and a message.
 */
public class Bean_SaveDelivery {
    private int status;
    private String orderid;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMsg() {
        return msg;
    }
}
