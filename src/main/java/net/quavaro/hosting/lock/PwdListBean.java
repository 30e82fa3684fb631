package net.quavaro.hosting.lock;

import java.io.Serializable;

/**
 * One password of a Youshi lock, as listed under a room in findSmartLockPasswords. Passed whole
 * to SmartDetailActivity as a Serializable extra.
 */
public class PwdListBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String start;
    private String end;
    private String lockno;
    private String roomnum;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getLockno() {
        return lockno;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public int getStatus() {
        return status;
    }
}
