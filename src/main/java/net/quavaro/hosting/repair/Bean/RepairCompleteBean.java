/*
 * Extends the twenty-field repair progress record with three text fields, imgMemo1 to imgMemo3,
 * and keeps Parcel support for the larger record. The Parcel constructor lets the parent read its
 * twenty strings first and then reads the three memos. For that reason writeToParcel must emit the
 * parent's fields in the parent's order before the memos. Its own CREATOR hides the parent's, so
 * writeParcelable and readParcelable rebuild it as this subclass.
 */
package net.quavaro.hosting.repair.Bean;

import android.os.Parcel;

public class RepairCompleteBean extends RepairProgressBean {

    private String imgMemo1;
    private String imgMemo2;
    private String imgMemo3;

    protected RepairCompleteBean(Parcel in) {
        super(in);
        imgMemo1 = in.readString();
        imgMemo2 = in.readString();
        imgMemo3 = in.readString();
    }

    /**
     * Repeats the parent's twenty writes itself rather than calling super.writeToParcel, so
     * adding, removing or reordering a field in RepairProgressBean needs the same change here, or
     * the constructor will read the memos from the wrong positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeTenant);
        dest.writeString(feeParts);
        dest.writeString(pageCount);
        dest.writeString(count);
        dest.writeString(memoContent);
        dest.writeString(tag);
        dest.writeString(checktime);
        dest.writeString(type);
        dest.writeString(housingId);
        dest.writeString(registerTime);
        dest.writeString(registerTime1);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeString(companyid);
        dest.writeString(registerId);
        dest.writeString(maintainType);
        dest.writeString(checkname);
        dest.writeString(registerName);
        dest.writeString(currentPage);
        dest.writeString(checkid);
        dest.writeString(imgMemo1);
        dest.writeString(imgMemo2);
        dest.writeString(imgMemo3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RepairCompleteBean> CREATOR = new Creator<RepairCompleteBean>() {
        @Override
        public RepairCompleteBean createFromParcel(Parcel in) {
            return new RepairCompleteBean(in);
        }

        @Override
        public RepairCompleteBean[] newArray(int size) {
            return new RepairCompleteBean[size];
        }
    };

    public String getImgMemo1() {
        return imgMemo1;
    }

    public void setImgMemo1(String imgMemo1) {
        this.imgMemo1 = imgMemo1;
    }

    public String getImgMemo2() {
        return imgMemo2;
    }

    public void setImgMemo2(String imgMemo2) {
        this.imgMemo2 = imgMemo2;
    }

    public String getImgMemo3() {
        return imgMemo3;
    }

    public void setImgMemo3(String imgMemo3) {
        this.imgMemo3 = imgMemo3;
    }
}
