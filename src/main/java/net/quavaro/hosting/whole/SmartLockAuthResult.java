package net.quavaro.hosting.whole;

/**
 * The answer of editorPwdHome: the tenant whom the door password goes to, with the lease end in
 * milliseconds.
 */
public class SmartLockAuthResult {
    public Pwd pwd;

    public static class Pwd {
        public String name;
        public String phone;
        public String end;
        public String tenantsid;
    }
}
