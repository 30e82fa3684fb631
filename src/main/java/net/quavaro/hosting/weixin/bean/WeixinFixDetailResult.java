/*
 * Holds one detail record as a flat set of mutable properties. Most are plain strings, plus three
 * nested objects: a VisitBean, a RepairCompleteBean and a list of RepairProgressBean. Nothing here
 * validates, converts or derives a value. Each getter returns exactly what the matching setter
 * last stored, or the Java default if nothing was set: null for references, 0 for isDone. Values
 * such as totalmoney, expectedTime and isEnd are kept as text, so any parsing or comparison
 * happens in the code that reads them.
 */
package net.quavaro.hosting.weixin.bean;

import java.util.List;

import net.quavaro.hosting.repair.Bean.RepairCompleteBean;
import net.quavaro.hosting.repair.Bean.RepairProgressBean;
import net.quavaro.hosting.repair.Bean.VisitBean;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every reference
 * field null and is filled in through the setters in any order.
 */
public class WeixinFixDetailResult {

    /**
     * The five evaluate fields are independent strings; the class sets no relation between them,
     * such as an order, a shared scale or a required count.
     */
    private String evaluate5;
    private String evaluate3;
    private String maintaiinTime;
    private String evaluate4;
    private String propertyAdrr;
    private String evaluate1;
    private String evaluate2;
    /**
     * url1, url2 and headPhoto are stored as raw strings; nothing checks that they are present or
     * well-formed before they are handed back.
     */
    private String url1;
    private String url2;
    private String headPhoto;

    /**
     * Identifiers such as id, roomId, maintainManId and companyid are strings, so compare them
     * with equals rather than ==. Leading zeros or non-numeric forms are kept exactly as given.
     */
    private String id;
    /**
     * totalmoney, laborcosts and gatherCost are strings, so no sum or rounding happens here, and
     * totalmoney is not derived from the other two.
     */
    private String totalmoney;
    private String maintaiinContent;
    private String maintainterm;
    private String expectedTime;
    private String maintainManId;
    /**
     * isVisit, isEnd, checkState and isGet are text values, unlike isDone, which is an int.
     * Compare them as strings and expect null when they were never set.
     */
    private String isVisit;
    private String laborcosts;

    private String maintainMan;
    private String houseArea;
    private String checkState;
    private String store;
    private String isEnd;
    private String maintainTelphone;
    private String remark;
    private String reason;
    private String gatherCost;
    private String roomId;
    private String houseNumber;
    private String contact;
    private String clientName;
    private String companyid;
    private String roomNumber;
    private String maintaintype;
    private String materials;
    private String liabilityAttribution;
    private String isGet;
    private String clientTelphone;
    /**
     * visit, endList and completeList hold the very objects passed to their setters, with no copy.
     * A change made to a list after setEndList is therefore seen through getEndList too.
     */
    private VisitBean visit;
    private List<RepairProgressBean> endList;
    private RepairCompleteBean completeList;

    /**
     * Returns a single RepairCompleteBean, not a collection, and may be null when setCompleteList
     * was never called or was given null.
     */
    public RepairCompleteBean getCompleteList() {
        return completeList;
    }

    public void setCompleteList(RepairCompleteBean completeList) {
        this.completeList = completeList;
    }

    public VisitBean getVisit() {
        return visit;
    }

    /**
     * Accepts null, which clears any previously stored visit; no check is made on the bean's
     * contents.
     */
    public void setVisit(VisitBean visit) {
        this.visit = visit;
    }

    /**
     * Returns the stored list itself, which may be null or empty; a caller that iterates it should
     * check for null first, and edits to it change this object's state.
     */
    public List<RepairProgressBean> getEndList() {
        return endList;
    }

    public void setEndList(List<RepairProgressBean> endList) {
        this.endList = endList;
    }

    public String getMaintainMan() {
        return maintainMan;
    }

    public void setMaintainMan(String maintainMan) {
        this.maintainMan = maintainMan;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGatherCost() {
        return gatherCost;
    }

    public void setGatherCost(String gatherCost) {
        this.gatherCost = gatherCost;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMaintainTelphone() {
        return maintainTelphone;
    }

    public void setMaintainTelphone(String maintainTelphone) {
        this.maintainTelphone = maintainTelphone;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getMaintaintype() {
        return maintaintype;
    }

    public void setMaintaintype(String maintaintype) {
        this.maintaintype = maintaintype;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getLiabilityAttribution() {
        return liabilityAttribution;
    }

    public void setLiabilityAttribution(String liabilityAttribution) {
        this.liabilityAttribution = liabilityAttribution;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    public String getClientTelphone() {
        return clientTelphone;
    }

    public void setClientTelphone(String clientTelphone) {
        this.clientTelphone = clientTelphone;
    }

    /**
     * Declared among the accessors rather than with the other fields. As a primitive it reads 0
     * before setIsDone is called, so an unset value cannot be told apart from an explicit 0.
     */
    private int isDone;

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getMaintaiinContent() {
        return maintaiinContent;
    }

    public void setMaintaiinContent(String maintaiinContent) {
        this.maintaiinContent = maintaiinContent;
    }

    public String getMaintainterm() {
        return maintainterm;
    }

    public void setMaintainterm(String maintainterm) {
        this.maintainterm = maintainterm;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getMaintainManId() {
        return maintainManId;
    }

    public void setMaintainManId(String maintainManId) {
        this.maintainManId = maintainManId;
    }

    /**
     * Returns the primitive directly, so unlike the string flags there is no null case to handle
     * here.
     */
    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public String getIsVisit() {
        return isVisit;
    }

    public void setIsVisit(String isVisit) {
        this.isVisit = isVisit;
    }

    public String getLaborcosts() {
        return laborcosts;
    }

    public void setLaborcosts(String laborcosts) {
        this.laborcosts = laborcosts;
    }

    public String getEvaluate5() {
        return evaluate5;
    }

    public void setEvaluate5(String evaluate5) {
        this.evaluate5 = evaluate5;
    }

    public String getEvaluate3() {
        return evaluate3;
    }

    public void setEvaluate3(String evaluate3) {
        this.evaluate3 = evaluate3;
    }

    public String getMaintaiinTime() {
        return maintaiinTime;
    }

    public void setMaintaiinTime(String maintaiinTime) {
        this.maintaiinTime = maintaiinTime;
    }

    public String getEvaluate4() {
        return evaluate4;
    }

    public void setEvaluate4(String evaluate4) {
        this.evaluate4 = evaluate4;
    }

    public String getPropertyAdrr() {
        return propertyAdrr;
    }

    public void setPropertyAdrr(String propertyAdrr) {
        this.propertyAdrr = propertyAdrr;
    }

    public String getEvaluate1() {
        return evaluate1;
    }

    public void setEvaluate1(String evaluate1) {
        this.evaluate1 = evaluate1;
    }

    public String getEvaluate2() {
        return evaluate2;
    }

    public void setEvaluate2(String evaluate2) {
        this.evaluate2 = evaluate2;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

}
