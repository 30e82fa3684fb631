package net.quavaro.hosting.http.response;

/**
 * 通用应答 {status, msg}, status a number (0 = success).
 */
public class SimpleBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
