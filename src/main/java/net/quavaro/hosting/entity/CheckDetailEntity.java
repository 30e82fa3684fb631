/*
 * Holds one approval step as plain text fields, set and read through accessors with no checks or
 * conversion. Every field is null until something sets it, and status and time values stay raw
 * text.
 */
package net.quavaro.hosting.entity;

/**
 * 审批流程中的一步：who (name), the result (status) and time, the remarks, and the applicant's
 * data. applyuserjson "old" marks a record of the old approval form.
 */
public class CheckDetailEntity {

    /**
     * name, status and time describe the step itself. The apply* fields below carry the
     * applicant's side of the same record.
     */
    private String name;
    private String status;
    private String time;
    private String listtype;
    private String firstRemark;
    private String lastRemark;
    private String userone;
    private String uertwo;
    private String firstid;
    private String lastid;
    private String applyType;
    private String applyStatus;
    private String applyRemark;
    private String applyUserid;
    /**
     * Has a getter but no setter, so it gets a value only through code that writes the field
     * directly.
     */
    private String applyuserjson;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getListtype() {
        return listtype;
    }

    public void setListtype(String listtype) {
        this.listtype = listtype;
    }

    public String getFirstRemark() {
        return firstRemark;
    }

    public void setFirstRemark(String firstRemark) {
        this.firstRemark = firstRemark;
    }

    public String getLastRemark() {
        return lastRemark;
    }

    public void setLastRemark(String lastRemark) {
        this.lastRemark = lastRemark;
    }

    public String getUserone() {
        return userone;
    }

    public void setUserone(String userone) {
        this.userone = userone;
    }

    public String getUertwo() {
        return uertwo;
    }

    public void setUertwo(String uertwo) {
        this.uertwo = uertwo;
    }

    public void setFirstid(String firstid) {
        this.firstid = firstid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getApplyUserid() {
        return applyUserid;
    }

    public void setApplyUserid(String applyUserid) {
        this.applyUserid = applyUserid;
    }

    /**
     * Raw text; "old".equals(getApplyuserjson()) tests for the old-form marker without failing
     * when the field is null.
     */
    public String getApplyuserjson() {
        return applyuserjson;
    }
}
