package net.quavaro.hosting.http.response;

/**
 * 通用应答 {status, msg}, status as text ("0" = success).
 */
public class SimpleBean_ForSongJie {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
