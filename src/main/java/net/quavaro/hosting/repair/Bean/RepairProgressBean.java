/*
 * Holds one repair progress entry as twenty protected String fields and moves it through an
 * Android Parcel. The Parcel constructor reads the fields in declaration order, and writeToParcel
 * writes them in that same order. The two must stay in step because a Parcel holds only positions,
 * not field names. The fields are protected so RepairCompleteBean can read and write them directly
 * when it extends the record. CREATOR rebuilds instances for Parcel readers such as
 * AddRepairProgressResult.
 */
package net.quavaro.hosting.repair.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairProgressBean implements Parcelable {

    /**
     * Every field is text, including the fee, count and page values; nothing here parses or checks
     * them, so callers handle number formats and null.
     */
    protected String feeTenant;
    protected String feeParts;
    protected String pageCount;
    protected String count;
    protected String memoContent;
    protected String tag;
    protected String checktime;
    protected String type;
    protected String housingId;
    protected String registerTime;
    protected String registerTime1;
    protected String createtime;
    protected String id;
    protected String companyid;
    protected String registerId;
    protected String maintainType;
    protected String checkname;
    protected String registerName;
    protected String currentPage;
    protected String checkid;

    /**
     * The only constructor takes a Parcel and is protected, so code outside this package and its
     * subclasses gets instances from CREATOR. readString returns null where null was written, so
     * null fields survive a round trip.
     */
    protected RepairProgressBean(Parcel in) {
        feeTenant = in.readString();
        feeParts = in.readString();
        pageCount = in.readString();
        count = in.readString();
        memoContent = in.readString();
        tag = in.readString();
        checktime = in.readString();
        type = in.readString();
        housingId = in.readString();
        registerTime = in.readString();
        registerTime1 = in.readString();
        createtime = in.readString();
        id = in.readString();
        companyid = in.readString();
        registerId = in.readString();
        maintainType = in.readString();
        checkname = in.readString();
        registerName = in.readString();
        currentPage = in.readString();
        checkid = in.readString();
    }

    /**
     * The write order here is the read order of the constructor above, and RepairCompleteBean
     * repeats the same sequence in its own override, so a field change has to be made in all three
     * places.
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
    }

    /**
     * Zero says the contents hold no file descriptors, which fits because every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Calls this class's own constructor, so anything read through RepairProgressBean.CREATOR
     * comes back as a RepairProgressBean built from only the twenty fields.
     */
    public static final Creator<RepairProgressBean> CREATOR = new Creator<RepairProgressBean>() {
        @Override
        public RepairProgressBean createFromParcel(Parcel in) {
            return new RepairProgressBean(in);
        }

        @Override
        public RepairProgressBean[] newArray(int size) {
            return new RepairProgressBean[size];
        }
    };

    public String getFeeTenant() {
        return feeTenant;
    }

    public void setFeeTenant(String feeTenant) {
        this.feeTenant = feeTenant;
    }

    public String getFeeParts() {
        return feeParts;
    }

    public void setFeeParts(String feeParts) {
        this.feeParts = feeParts;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * count and pageCount are both kept as text and are not compared with each other or with
     * currentPage.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMemoContent() {
        return memoContent;
    }

    public void setMemoContent(String memoContent) {
        this.memoContent = memoContent;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHousingId() {
        return housingId;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * registerTime1 is a separate field from registerTime, and each has its own slot in the Parcel
     * order.
     */
    public String getRegisterTime1() {
        return registerTime1;
    }

    public void setRegisterTime1(String registerTime1) {
        this.registerTime1 = registerTime1;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public String getCheckname() {
        return checkname;
    }

    public void setCheckname(String checkname) {
        this.checkname = checkname;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getCheckid() {
        return checkid;
    }

    /**
     * Setters only assign; a change reaches a Parcel only on the next writeToParcel call.
     */
    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }
}
