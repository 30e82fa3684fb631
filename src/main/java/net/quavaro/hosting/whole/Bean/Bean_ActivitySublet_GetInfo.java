package net.quavaro.hosting.whole.Bean;

/**
 * Answer of the sublet page: the tenant's note, the server's time (epoch milliseconds) that the
 * sublet time starts from, and idcardCheck ("0" = an ID card number is checked with the server
 * before saving).
 */
public class Bean_ActivitySublet_GetInfo {
    private String tenantNote;
    private String nowtime;
    private String idcardCheck;

    public String getTenantNote() {
        return tenantNote;
    }

    public String getNowtime() {
        return nowtime;
    }

    public String getIdcardCheck() {
        return idcardCheck;
    }
}
