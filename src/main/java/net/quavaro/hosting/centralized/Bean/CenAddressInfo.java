/*
 * Holds a value string, a show string and an isCheck flag in public mutable fields.
 */
package net.quavaro.hosting.centralized.Bean;

public class CenAddressInfo {
    public String val;
    public String show;
    public boolean isCheck;

    public CenAddressInfo(String val, String show, boolean isCheck) {
        this.val = val;
        this.show = show;
        this.isCheck = isCheck;
    }

    public CenAddressInfo() {

    }
}
