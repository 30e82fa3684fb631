package net.quavaro.hosting.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One approver of a template or an application: user id, name, approval status ("" pending, "0"
 * passed, "1" refused) and the avatar under both names the server uses. Parcelable, because the
 * template's approvers travel in the "userjson" extra.
 */
public class UserJson implements Parcelable {
    private String userid;
    private String username;
    private String status;
    private String headPhoto;
    private String headUrl;

    public UserJson(String username, String status) {
        this.username = username;
        this.status = status;
    }

    protected UserJson(Parcel in) {
        userid = in.readString();
        username = in.readString();
        status = in.readString();
        headPhoto = in.readString();
        headUrl = in.readString();
    }

    public static final Creator<UserJson> CREATOR = new Creator<UserJson>() {
        @Override
        public UserJson createFromParcel(Parcel in) {
            return new UserJson(in);
        }

        @Override
        public UserJson[] newArray(int size) {
            return new UserJson[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getStatus() {
        return status;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(status);
        dest.writeString(headPhoto);
        dest.writeString(headUrl);
    }
}
