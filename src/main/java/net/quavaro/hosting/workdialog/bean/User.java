package net.quavaro.hosting.workdialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person as the work log and the approval screens pass it around: user id, name, avatar URL and
 * role. Parcelable, because lists of people travel in extras ("olddata"). toString gives the name,
 * which is what an ArrayAdapter of people shows.
 */
public class User implements Parcelable {
    private String userid;
    private String username;
    private String headUrl;
    private String rolename;

    public User() {
    }

    public User(String userid, String username, String headUrl) {
        this.userid = userid;
        this.username = username;
        this.headUrl = headUrl;
    }

    protected User(Parcel in) {
        userid = in.readString();
        username = in.readString();
        headUrl = in.readString();
        rolename = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    @Override
    public String toString() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(headUrl);
        dest.writeString(rolename);
    }
}
