package net.quavaro.hosting.share.Bean;

/**
 * A dynamic door password answer: code "success" with the password, or a message.
 */
public class Bean_GuojiaGetDynamicPwd {

    private String code;
    private String password;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getMsg() {
        return msg;
    }
}
