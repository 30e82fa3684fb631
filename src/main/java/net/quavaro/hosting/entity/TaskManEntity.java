/*
 * Holds one contact row for a person picker: Gson fills the five string fields from the contacts
 * answer, and the picker flips selected when the row is ticked. writeToParcel and the Parcel
 * constructor copy the same six fields in the same order. A field added to one must be added to
 * the other at the same position, or every later field is read into the wrong slot. CREATOR is
 * what Android calls to rebuild the object on the receiving screen.
 */
package net.quavaro.hosting.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人（选人用）：id, name, role, photo URL and department, and whether it is ticked in the
 * list. Parsed by Gson from the contacts answer; passed between screens in a Parcel.
 */
public class TaskManEntity implements Parcelable {

    private String id;
    private String realname;
    private String rolename;
    private String url;
    private String apartment;
    private boolean selected;

    /**
     * No-argument constructor for objects built empty and filled through the setters or by Gson.
     */
    public TaskManEntity() {
    }

    protected TaskManEntity(Parcel in) {
        id = in.readString();
        realname = in.readString();
        rolename = in.readString();
        url = in.readString();
        apartment = in.readString();
        // selected travels as a single byte, 1 or 0, matching the last write in writeToParcel.
        selected = in.readByte() != 0;
    }

    public static final Creator<TaskManEntity> CREATOR = new Creator<TaskManEntity>() {
        @Override
        public TaskManEntity createFromParcel(Parcel in) {
            return new TaskManEntity(in);
        }

        @Override
        public TaskManEntity[] newArray(int size) {
            return new TaskManEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realname);
        dest.writeString(rolename);
        dest.writeString(url);
        dest.writeString(apartment);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
