package net.quavaro.hosting.whole;

/**
 * One row of a lock screen's list: a key or a password of the lock. The lock screen fills it from
 * either list answer, so the same adapter shows both.
 */
public class WholeSmartlockPWDInfo {
    public String pwdid;
    public String id;
    public String lockid;
    /** The key's account, or the password itself. */
    public String phone;
    public String createtime;
    public String status;
    /** The key holder's name, or the password itself. */
    public String name;
    public String usertype;
    public String roomnum;
    public String end;
    public String begin;
    public String state;
    public String fkid;

    public WholeSmartlockPWDInfo(String pwdid, String id, String lockid, String phone, String createtime,
                                 String status, String name, String usertype, String roomnum, String end,
                                 String begin, String state, String fkid) {
        this.pwdid = pwdid;
        this.id = id;
        this.lockid = lockid;
        this.phone = phone;
        this.createtime = createtime;
        this.status = status;
        this.name = name;
        this.usertype = usertype;
        this.roomnum = roomnum;
        this.end = end;
        this.begin = begin;
        this.state = state;
        this.fkid = fkid;
    }
}
