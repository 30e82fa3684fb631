/*
 * Holds one repair or maintenance record as a flat set of mutable values, read and written through
 * plain getters and setters with no validation or conversion. Every value except isDone is kept as
 * a String, so amounts, times and flags carry whatever text the caller supplies. The identifier
 * lives in the id field inherited from Tentity, which getId and setId here reach directly.
 */
package net.quavaro.hosting.entity;

/**
 * Fields declared before store start out null, while store, every field after it and maintainState
 * start as the empty string, so an unset value reads as null for the first group and as "" for the
 * second.
 */
public class RepairEntity extends Tentity{
	/**
	 * A primitive int, so a fresh record reads 0 here rather than null; no code in this class
	 * gives meaning to particular values.
	 */
	private int isDone;
	private String clientName;
	
	private String companyid;
	
	private String maintaintype;
	
	private String materials;
	
	/**
	 * totalmoney and laborcosts are stored as text, and nothing here parses or adds them, so any
	 * sum, such as labor plus materials, or any format check is up to the caller.
	 */
	private String totalmoney;
	
	private String laborcosts;
	
	private String progress;
	
	/**
	 * memoTime has no accessor under its own name; getProgresstime and setProgresstime are the
	 * only methods that read and write it.
	 */
	private String memoTime;
	
	/**
	 * From here on fields default to "", so calling a getter on a freshly built object returns an
	 * empty string instead of null.
	 */
	private String store="";
	
	private String houseArea="";
	
	private String propertyAdrr="";
	
	private String houseNumber="";
	
	private String maintaiinTime="";
	
	private String maintaiinContent="";
	
	private String liabilityAttribution="";
	
	private String clientTelphone="";
	
	private String maintainMan="";
	
	private String maintainManId="";
	
	private String evaluate5="";
	
	private String gatherCost="";
	
	/**
	 * isGet, isEnd and isVisit are strings starting as "", so an unset flag shows up as empty text
	 * rather than as a boolean false.
	 */
	private String isGet="";
	
	private String isEnd="";
	
	private String isVisit="";
	
	private String remark="";
	
	private String checkState="";
	
	private String reason="";
	
	private String maintainTelphone="";
	
	private String roomNumber="";
	
	private String roomId="";
	
	public int getIsDone() {
		return isDone;
	}

	public void setIsDone(int isDone) {
		this.isDone = isDone;
	}

	/**
	 * Returns the id field inherited from Tentity, since this class declares no id of its own;
	 * setId below writes that same inherited field.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEvaluate5() {
		return evaluate5;
	}

	public void setEvaluate5(String evaluate5) {
		this.evaluate5 = evaluate5;
	}

	/**
	 * Declared between accessors, but like the fields above it starts as "" and changes only
	 * through setMaintainState.
	 */
	private String maintainState="";
	
	public String getMaintainState() {
		return maintainState;
	}

	public void setMaintainState(String maintainState) {
		this.maintainState = maintainState;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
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

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getLaborcosts() {
		return laborcosts;
	}

	public void setLaborcosts(String laborcosts) {
		this.laborcosts = laborcosts;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * Reads memoTime: there is no separate progresstime field, so anything stored through
	 * setProgresstime is what this returns.
	 */
	public String getProgresstime() {
		return memoTime;
	}

	/**
	 * Stores into memoTime, so a later getProgresstime returns exactly this string, null included.
	 */
	public void setProgresstime(String progresstime) {
		this.memoTime = progresstime;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getHouseArea() {
		return houseArea;
	}

	public void setHouseArea(String houseArea) {
		this.houseArea = houseArea;
	}

	public String getPropertyAdrr() {
		return propertyAdrr;
	}

	public void setPropertyAdrr(String propertyAdrr) {
		this.propertyAdrr = propertyAdrr;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public String getMaintaiinTime() {
		return maintaiinTime;
	}

	public void setMaintaiinTime(String maintaiinTime) {
		this.maintaiinTime = maintaiinTime;
	}

	public String getMaintaiinContent() {
		return maintaiinContent;
	}

	public void setMaintaiinContent(String maintaiinContent) {
		this.maintaiinContent = maintaiinContent;
	}

	public String getLiabilityAttribution() {
		return liabilityAttribution;
	}

	public void setLiabilityAttribution(String liabilityAttribution) {
		this.liabilityAttribution = liabilityAttribution;
	}

	public String getClientTelphone() {
		return clientTelphone;
	}

	public void setClientTelphone(String clientTelphone) {
		this.clientTelphone = clientTelphone;
	}

	public String getMaintainMan() {
		return maintainMan;
	}

	public void setMaintainMan(String maintainMan) {
		this.maintainMan = maintainMan;
	}

	public String getMaintainManId() {
		return maintainManId;
	}

	/**
	 * maintainManId and maintainMan are set independently; nothing here keeps the id and the name
	 * in step.
	 */
	public void setMaintainManId(String maintainManId) {
		this.maintainManId = maintainManId;
	}

	public String getGatherCost() {
		return gatherCost;
	}

	public void setGatherCost(String gatherCost) {
		this.gatherCost = gatherCost;
	}

	public String getIsGet() {
		return isGet;
	}

	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}

	public String getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	public String getIsVisit() {
		return isVisit;
	}

	public void setIsVisit(String isVisit) {
		this.isVisit = isVisit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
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

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

}
