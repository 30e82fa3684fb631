package net.quavaro.hosting.home.bean;

/**
 * One chosen approver as sent to the server: user id and name.
 */
public class SendUser {
    private String userid;
    private String username;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
