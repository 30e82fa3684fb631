package net.quavaro.hosting.whole.Bean;

/**
 * A code issued for a 科技侠 lock: the dynamic password (status "0") or the clear code (status
 * "true").
 */
public class Bean_KJX_DynamicPassword {

    private String status;
    private String pwd;

    public String getStatus() {
        return status;
    }

    public String getPwd() {
        return pwd;
    }
}
