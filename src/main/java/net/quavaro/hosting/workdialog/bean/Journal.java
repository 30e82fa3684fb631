/*
 * Holds one work log's fields and carries them between screens as a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so a new field has to go into
 * both at the same point. setReject and setStatus let the detail screen change a log before
 * broadcasting it.
 */
package net.quavaro.hosting.workdialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One work log as the detail answer ("log") and the lists give it: sender, time (ms text), the
 * field rows, the remark, the recipients, whether it was rejected ("yes") and its read status.
 * Parcelable: the detail screen broadcasts it under "journal" when it changed.
 */
public class Journal implements Parcelable {
    private String id;
    private String headUrl;
    private String sendUsername;
    private String createtime;
    private String model_title;
    private List<JournalContent> content;
    private String remark;
    private List<User> user;
    /**
     * The list marks a sent log as rejected only when this is exactly "yes".
     */
    private String reject;
    /**
     * On the received tab, 0 is shown as unread.
     */
    private int status;

    public Journal() {
    }

    protected Journal(Parcel in) {
        id = in.readString();
        headUrl = in.readString();
        sendUsername = in.readString();
        createtime = in.readString();
        model_title = in.readString();
        // Because the writer turns null lists into empty ones, content and user come back as empty
        // lists, never null, after a round trip.
        content = in.createTypedArrayList(JournalContent.CREATOR);
        remark = in.readString();
        user = in.createTypedArrayList(User.CREATOR);
        reject = in.readString();
        status = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild logs from a Parcel.
     */
    public static final Creator<Journal> CREATOR = new Creator<Journal>() {
        @Override
        public Journal createFromParcel(Parcel in) {
            return new Journal(in);
        }

        @Override
        public Journal[] newArray(int size) {
            return new Journal[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSendUsername() {
        return sendUsername;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getModel_title() {
        return model_title;
    }

    public List<JournalContent> getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public List<User> getUser() {
        return user;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(headUrl);
        dest.writeString(sendUsername);
        dest.writeString(createtime);
        dest.writeString(model_title);
        // A null list is written as an empty one, keeping the typed-list format the reader
        // expects.
        dest.writeTypedList(content == null ? new ArrayList<JournalContent>() : content);
        dest.writeString(remark);
        dest.writeTypedList(user == null ? new ArrayList<User>() : user);
        dest.writeString(reject);
        dest.writeInt(status);
    }
}
