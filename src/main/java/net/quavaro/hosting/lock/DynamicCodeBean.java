package net.quavaro.hosting.lock;

/**
 * Reply of getDynamicPwd: the one-time door password.
 */
public class DynamicCodeBean {

    private String password;

    public String getPassword() {
        return password;
    }
}
