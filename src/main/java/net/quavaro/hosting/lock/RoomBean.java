package net.quavaro.hosting.lock;

import java.io.Serializable;
import java.util.List;

/**
 * The Youshi lock of a house (locktype "house") or of one room (locktype "room"), with its
 * passwords. Passed whole to SmartLockAuthorOpenActivity as a Serializable extra.
 */
public class RoomBean implements Serializable {

    private List<PwdListBean> pwdList;
    private String lockToken;
    private String tenantsid;
    private String locktype;
    private String fkid;
    private String lockId;
    private int installstate;
    private String roomnum;

    public List<PwdListBean> getPwdList() {
        return pwdList;
    }

    public String getLockToken() {
        return lockToken;
    }

    public String getTenantsid() {
        return tenantsid;
    }

    public String getLocktype() {
        return locktype;
    }

    public String getFkid() {
        return fkid;
    }

    public String getLockId() {
        return lockId;
    }

    public int getInstallstate() {
        return installstate;
    }

    public String getRoomnum() {
        return roomnum;
    }
}
