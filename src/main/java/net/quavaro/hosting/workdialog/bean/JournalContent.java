/*
 * Holds the title and the written text of one work-log field as two strings and makes the pair
 * Parcelable, so it can pass between Android components through a Parcel. CREATOR rebuilds an
 * instance with the Parcel constructor.
 */
package net.quavaro.hosting.workdialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field of a work log: the template's field title and what was written ("conetnt", the
 * server's spelling).
 */
public class JournalContent implements Parcelable {
    private String title;
    private String conetnt;

    public JournalContent() {
    }

    protected JournalContent(Parcel in) {
        title = in.readString();
        conetnt = in.readString();
    }

    public static final Creator<JournalContent> CREATOR = new Creator<JournalContent>() {
        @Override
        public JournalContent createFromParcel(Parcel in) {
            return new JournalContent(in);
        }

        @Override
        public JournalContent[] newArray(int size) {
            return new JournalContent[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getConetnt() {
        return conetnt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title goes first, then the content. The Parcel constructor reads them back by position
        // in that same order, so reordering either side would swap the two fields on arrival.
        dest.writeString(title);
        dest.writeString(conetnt);
    }
}
