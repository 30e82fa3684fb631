package net.quavaro.hosting.workdialog.bean;

/**
 * The common reply {status, msg}: status 0 is success, msg says why otherwise.
 */
public class CommonBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
