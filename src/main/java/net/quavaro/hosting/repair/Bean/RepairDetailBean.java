/*
 * Holds the details of one repair request as a plain data object, with a getter and setter per
 * field and no Parcel support of its own. Nearly all fields are Strings; isDone is the one int,
 * and completeList, visit and endList nest a RepairCompleteBean, a VisitBean and a list of
 * RepairProgressBean. Fields are declared both at the top and between accessor pairs further down,
 * which Java allows. No method reads or changes more than its own field.
 */
package net.quavaro.hosting.repair.Bean;

import java.util.List;

/**
 * 申请维修条目的详情。
 */

public class RepairDetailBean {
	/**
	 * isGet is kept as text, while isDone further down is an int, so checks on these two flags
	 * need different comparisons.
	 */
	private String isGet;
	private String housingId;
	private String address;
	private String companyid;
	/**
	 * maintaintype, with a lower-case t, and maintainTypeStatus are distinct fields with their own
	 * accessors.
	 */
	private String maintaintype;
	/**
	 * currentPage and pageCount are stored as text here, and nothing in this class converts or
	 * checks them.
	 */
	private String currentPage;
	private String pageCount;
	private String maintainTelphone;
	/**
	 * Holds a single RepairCompleteBean, not a list; its getter returns this same object, so
	 * changes made through it show up here.
	 */
	private RepairCompleteBean completeList;
	/**
	 * Stays null until set, and getVisit returns it without a check, so callers test for null
	 * before reading the visit fields.
	 */
	private VisitBean visit;
	/**
	 * url1 to url4 are four independent slots, each with its own accessors; there is no collection
	 * form, so code that walks them has to name each one.
	 */
	private String url1;
	private String url2;
	private String url3;
	private String url4;
	private String state;
	private String headPhoto;//头像
	private String maintainMan;
	private String maintainterm;
	/**
	 * laborcosts, totalmoney and gatherCost are text, and this class does no arithmetic on them;
	 * any total or format check is up to the caller.
	 */
	private String laborcosts;
	private String totalmoney;
	private String liabilityAttribution;//维修单：责任归属
	private String reason;
	private String saleType;
	private String clientName;
	private String maintainTypeStatus;
	private String evaluate1;//客户评价
	private String evaluate2;
	private String evaluate3;
	private String evaluate4;
	private String evaluate5;
	private String createtime;
	private String id;
	private String roomId;
	/**
	 * getEndList returns this same list object, so a caller that adds or removes entries changes
	 * this bean.
	 */
	private List<RepairProgressBean> endList;
	private String materials;
	/**
	 * isDone is the only int field and reads as 0 until a value is set.
	 */
	private int isDone;

	public int getIsDone() {
		return isDone;
	}

	public void setIsDone(int isDone) {
		this.isDone = isDone;
	}

	public String getMaintainTypeStatus() {
		return maintainTypeStatus;
	}

	public void setMaintainTypeStatus(String maintainTypeStatus) {
		this.maintainTypeStatus = maintainTypeStatus;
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

	public String getMaintainMan() {
		return maintainMan;
	}

	public void setMaintainMan(String maintainMan) {
		this.maintainMan = maintainMan;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	private String store;

	public String getHouseArea() {
		return houseArea;
	}

	public void setHouseArea(String houseArea) {
		this.houseArea = houseArea;
	}

	private String houseArea;

	private String remark;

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

	private String houseNumber;

	public RepairCompleteBean getCompleteList() {
		return completeList;
	}

	public void setCompleteList(RepairCompleteBean completeList) {
		this.completeList = completeList;
	}

	public List<RepairProgressBean> getEndList() {
		return endList;
	}

	public void setEndList(List<RepairProgressBean> endList) {
		this.endList = endList;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getMaterials() {
		return materials;
	}

	public void setMaterials(String materials) {
		this.materials = materials;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getIsGet() {
		return isGet;
	}

	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}

	public String getTenantsId() {
		return tenantsId;
	}

	public void setTenantsId(String tenantsId) {
		this.tenantsId = tenantsId;
	}

	/**
	 * tenantsId here and tenantsid further down are two separate fields; setting one leaves the
	 * other unchanged, so readers must use the same accessor as writers.
	 */
	private String tenantsId;

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getMaintainState() {
		return maintainState;
	}

	public void setMaintainState(String maintainState) {
		this.maintainState = maintainState;
	}

	/**
	 * maintainState, checkState and state are three separate status fields, and no setter touches
	 * the others.
	 */
	private String maintainState;
	public String getMaintaiinContent() {
		return maintaiinContent;
	}

	public void setMaintaiinContent(String maintaiinContent) {
		this.maintaiinContent = maintaiinContent;
	}

	private String maintaiinContent;
	private String checkState;

	public String getMaintainterm() {
		return maintainterm;
	}

	public void setMaintainterm(String maintainterm) {
		this.maintainterm = maintainterm;
	}

	public String getMaintainManId() {
		return maintainManId;
	}

	public void setMaintainManId(String maintainManId) {
		this.maintainManId = maintainManId;
	}

	private String maintainManId;

	private String gatherCost;

	public String getRegisterId() {
		return registerId;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}

	public String getIsVisit() {
		return isVisit;
	}

	public void setIsVisit(String isVisit) {
		this.isVisit = isVisit;
	}

	public String getEvaluate5() {
		return evaluate5;
	}

	public void setEvaluate5(String evaluate5) {
		this.evaluate5 = evaluate5;
	}

	/**
	 * registerId and registerName are not linked here; setting one does not update the other.
	 */
	private String registerId;

	public String getRegisterName() {
		return registerName;
	}

	public void setRegisterName(String registerName) {
		this.registerName = registerName;
	}

	private String registerName;

	public String getHousingId() {
		return housingId;
	}

	public void setHousingId(String housingId) {
		this.housingId = housingId;
	}

	/**
	 * isVisit is text and sits beside the nested visit bean; the two are set independently.
	 */
	private String isVisit;

	public String getEvaluate3() {
		return evaluate3;
	}

	public void setEvaluate3(String evaluate3) {
		this.evaluate3 = evaluate3;
	}

	public String getLiabilityAttribution() {
		return liabilityAttribution;
	}

	public void setLiabilityAttribution(String liabilityAttribution) {
		this.liabilityAttribution = liabilityAttribution;
	}

	/**
	 * propertyAdrr is separate from address and houseNumber, and each getter returns only its own
	 * field, with no fallback between them.
	 */
	public String getPropertyAdrr() {
		return propertyAdrr;
	}

	public void setPropertyAdrr(String propertyAdrr) {
		this.propertyAdrr = propertyAdrr;
	}

	private String propertyAdrr;

	public String getEvaluate4() {
		return evaluate4;
	}

	public void setEvaluate4(String evaluate4) {
		this.evaluate4 = evaluate4;
	}

	public VisitBean getVisit() {
		return visit;
	}

	public void setVisit(VisitBean visit) {
		this.visit = visit;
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

	public String getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	/**
	 * isEnd, like isGet and isVisit, is a String, unlike isDone, so its values are compared as
	 * text.
	 */
	private String isEnd;

	public String getTenantsid() {
		return tenantsid;
	}

	public void setTenantsid(String tenantsid) {
		this.tenantsid = tenantsid;
	}

	/**
	 * This is the second of the two tenant id fields; see tenantsId above.
	 */
	private String tenantsid;
	public String getGatherCost() {
		return gatherCost;
	}

	public void setGatherCost(String gatherCost) {
		this.gatherCost = gatherCost;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getMaintaiinTime1() {
		return maintaiinTime1;
	}

	public void setMaintaiinTime1(String maintaiinTime1) {
		this.maintaiinTime1 = maintaiinTime1;
	}

	/**
	 * maintaiinTime and maintaiinTime1 are independent text fields, and nothing here orders or
	 * parses them.
	 */
	private String maintaiinTime1;


	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	private String contact;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	/**
	 * roomNumber and roomId are separate fields, and neither setter updates the other.
	 */
	private String roomNumber;


	public String getMaintaintype() {
		return maintaintype;
	}

	public void setMaintaintype(String maintaintype) {
		this.maintaintype = maintaintype;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientTelphone() {
		return clientTelphone;
	}

	public void setClientTelphone(String clientTelphone) {
		this.clientTelphone = clientTelphone;
	}

	public String getPaotanjiangtype() {
		return paotanjiangtype;
	}

	public void setPaotanjiangtype(String paotanjiangtype) {
		this.paotanjiangtype = paotanjiangtype;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	/**
	 * clientTelphone and maintainTelphone are kept as text with no format checks.
	 */
	private String clientTelphone;
	private String paotanjiangtype;

	public String getExpectedTime() {
		return expectedTime;
	}

	public void setExpectedTime(String expectedTime) {
		this.expectedTime = expectedTime;
	}

	public String getLaborcosts() {
		return laborcosts;
	}

	public void setLaborcosts(String laborcosts) {
		this.laborcosts = laborcosts;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getMaintaiinTime() {
		return maintaiinTime;
	}

	public void setMaintaiinTime(String maintaiinTime) {
		this.maintaiinTime = maintaiinTime;
	}

	private String maintaiinTime;

	/**
	 * expectedTime is stored as text and, like the other time fields here, is not parsed.
	 */
	private String expectedTime;

	public String getUrl3() {
		return url3;
	}

	public void setUrl3(String url3) {
		this.url3 = url3;
	}

	public String getUrl4() {
		return url4;
	}

	public void setUrl4(String url4) {
		this.url4 = url4;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the stored text as set, or null if it was never set.
	 */
	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

}
