/*
 * Holds one shared-rental listing record as mutable String values behind getters and setters, with
 * no validation or arithmetic. Each hosting value has a guest counterpart for time, deadline, gold
 * and deposit, kept in separate fields that nothing here compares or links. The record's key is
 * this class's own id field, marked with the kjframe @Id annotation, and getId and setId override
 * the Tentity versions so that they use it.
 */
package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * Only id and img start as the empty string; every other field starts null until its setter runs.
 */
public class ShareEntity extends Tentity {
	private String store;
	private String room;
	private String addr;
	
	private String balcony;//阳台 
	/**
	 * dmoney and dprice are both plain text; nothing here works out one from the other or from
	 * roomSize.
	 */
	private String dmoney;//打孔金额
	private String dprice;//参考打孔价
	private String toilet;//卫生间
	/**
	 * roomid is a separate value from room and from id; no code here keeps the three in step.
	 */
	private String roomid;
	
	private String companyid;
	private String earnestId;
	
	
	/**
	 * Several accessors come before the fields they use; Java resolves field names anywhere in the
	 * class body, so this ordering has no effect on behavior.
	 */
	public String getStewardnumber() {
		return stewardnumber;
	}
	public void setStewardnumber(String stewardnumber) {
		this.stewardnumber = stewardnumber;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	private String stewardnumber;
	private String time;
	private String remark2;
	public String getRemark2() {
		return remark2;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	/**
	 * Marks this field as the key the kjframe database layer uses for the record. Declaring a
	 * private id here hides the id field inherited from Tentity, so a value passed to setId is
	 * kept only in this field and not in the inherited one.
	 */
	@Id
	private String id = "";
	/**
	 * Starts as "" like id, so getImg on a fresh object returns an empty string rather than null.
	 */
	private String img = "";
	public String getEmpty() {
		return empty;
	}
	public void setEmpty(String empty) {
		this.empty = empty;
	}
	private String empty;
	public String getLock() {
		return lock;
	}
	public void setLock(String lock) {
		this.lock = lock;
	}
	private String lock;
	public String getHousingEndTag() {
		return housingEndTag;
	}
	public void setHousingEndTag(String housingEndTag) {
		this.housingEndTag = housingEndTag;
	}
	private String housingEndTag;
	
	public String getSublease() {
		return sublease;
	}
	public void setSublease(String sublease) {
		this.sublease = sublease;
	}
	private String sublease;
	private String roomSize;
	private String hostingId;
	private String guestId;
	public String getHostingId() {
		return hostingId;
	}
	public void setHostingId(String hostingId) {
		this.hostingId = hostingId;
	}
	public String getGuestId() {
		return guestId;
	}
	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}
	private String hostingTime;
	private String hostingDeadline;
	private String hostingGold;
	private String hostingDeposit;
	
	private String guestTime;
	private String guestDeadline;
	private String guestGold;
	private String guestDeposit;
	
	/**
	 * remaindRoom and totalRoom are text, so comparing or subtracting them means parsing in the
	 * caller; nothing here ties one to the other.
	 */
	private String remaindRoom;
	private String totalRoom;
	@Override
	public String getId() {
		return id;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getStore() {
		return store;
	}
	public void setStore(String store) {
		this.store = store;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getHostingTime() {
		return hostingTime;
	}
	public void setHostingTime(String hostingTime) {
		this.hostingTime = hostingTime;
	}
	public String getHostingDeadline() {
		return hostingDeadline;
	}
	public void setHostingDeadline(String hostingDeadline) {
		this.hostingDeadline = hostingDeadline;
	}
	public String getHostingGold() {
		return hostingGold;
	}
	public void setHostingGold(String hostingGold) {
		this.hostingGold = hostingGold;
	}
	public String getHostingDeposit() {
		return hostingDeposit;
	}
	public void setHostingDeposit(String hostingDeposit) {
		this.hostingDeposit = hostingDeposit;
	}
	public String getGuestTime() {
		return guestTime;
	}
	public void setGuestTime(String guestTime) {
		this.guestTime = guestTime;
	}
	public String getGuestDeadline() {
		return guestDeadline;
	}
	public void setGuestDeadline(String guestDeadline) {
		this.guestDeadline = guestDeadline;
	}
	public String getGuestGold() {
		return guestGold;
	}
	public void setGuestGold(String guestGold) {
		this.guestGold = guestGold;
	}
	public String getGuestDeposit() {
		return guestDeposit;
	}
	public void setGuestDeposit(String guestDeposit) {
		this.guestDeposit = guestDeposit;
	}
	public String getRemaindRoom() {
		return remaindRoom;
	}
	public void setRemaindRoom(String remaindRoom) {
		this.remaindRoom = remaindRoom;
	}
	public String getTotalRoom() {
		return totalRoom;
	}
	public void setTotalRoom(String totalRoom) {
		this.totalRoom = totalRoom;
	}
	public String getBalcony() {
		return balcony;
	}
	public void setBalcony(String balcony) {
		this.balcony = balcony;
	}
	public String getRoomSize() {
		return roomSize;
	}
	public void setRoomSize(String roomSize) {
		this.roomSize = roomSize;
	}
	public String getDmoney() {
		return dmoney;
	}
	public void setDmoney(String dmoney) {
		this.dmoney = dmoney;
	}
	public String getDprice() {
		return dprice;
	}
	public void setDprice(String dprice) {
		this.dprice = dprice;
	}
	public String getToilet() {
		return toilet;
	}
	public void setToilet(String toilet) {
		this.toilet = toilet;
	}
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getEarnestId() {
		return earnestId;
	}
	public void setEarnestId(String earnestId) {
		this.earnestId = earnestId;
	}
	
	
}
