/*
 * Carries a repair-progress result, a list of RepairProgressBean entries, one RepairCompleteBean
 * and two ints, between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the four fields in one fixed order, because a Parcel is read back by
 * position and not by name. CREATOR is how the platform rebuilds an instance, and each nested bean
 * rebuilds itself through its own CREATOR.
 */
package net.quavaro.hosting.repair.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddRepairProgressResult implements Parcelable {

    private List<RepairProgressBean> endList;
    private RepairCompleteBean completeList;
    private int isComplete;
    private int status;

    protected AddRepairProgressResult(Parcel in) {
        // createTypedArrayList rebuilds every element through RepairProgressBean.CREATOR, and a
        // list that was written as null comes back as null.
        endList = in.createTypedArrayList(RepairProgressBean.CREATOR);
        // readParcelable reads the class name that writeParcelable stored and uses that class's
        // CREATOR, so the class loader passed here must be able to load RepairCompleteBean.
        completeList = in.readParcelable(RepairCompleteBean.class.getClassLoader());
        isComplete = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(endList);
        dest.writeParcelable(completeList, flags);
        dest.writeInt(isComplete);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddRepairProgressResult> CREATOR = new Creator<AddRepairProgressResult>() {
        @Override
        public AddRepairProgressResult createFromParcel(Parcel in) {
            return new AddRepairProgressResult(in);
        }

        @Override
        public AddRepairProgressResult[] newArray(int size) {
            return new AddRepairProgressResult[size];
        }
    };

    public List<RepairProgressBean> getEndList() {
        return endList;
    }

    public void setEndList(List<RepairProgressBean> endList) {
        this.endList = endList;
    }

    public RepairCompleteBean getCompleteList() {
        return completeList;
    }

    public void setCompleteList(RepairCompleteBean completeList) {
        this.completeList = completeList;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
