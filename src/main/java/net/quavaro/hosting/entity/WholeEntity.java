/*
 * Holds one whole-unit rental listing record as mutable String values behind getters and setters,
 * with no validation or arithmetic. Besides the hosting and guest pairs for time, deadline, gold
 * and deposit, it keeps pricing, deposit and earnest amounts and the pricingTag and earnestTag
 * values as free text. The record's key is this class's own @Id field, which getId and setId use.
 */
package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * Only id and img start as the empty string; all other fields start null until set.
 */
public class WholeEntity extends Tentity {
	private String store;
	private String room;
	private String addr;
	
	public String getSublease() {
		return sublease;
	}

	public void setSublease(String sublease) {
		this.sublease = sublease;
	}

	public String getHomestate() {
		return homestate;
	}

	public void setHomestate(String homestate) {
		this.homestate = homestate;
	}

	public String getHousingEndTag() {
		return housingEndTag;
	}

	public void setHousingEndTag(String housingEndTag) {
		this.housingEndTag = housingEndTag;
	}

	private String sublease;
	private String homestate;
	/**
	 * housingEndTag and the housingTag field declared below are two independent strings; setting
	 * one leaves the other untouched.
	 */
	private String housingEndTag;
	
	/**
	 * rentmoney, stewardnumber and titleTime are plain text like every other field; no parsing or
	 * formatting happens in this class.
	 */
	private String rentmoney;//月新
	private String stewardnumber;//管家编号
	private String titleTime;//办证时间
	private String remark2;
	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getHousingTag() {
		return housingTag;
	}

	public void setHousingTag(String housingTag) {
		this.housingTag = housingTag;
	}

	private String housingTag;
	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * days is stored as given, with no conversion to a number or a date.
	 */
	private String days;
	private String hostingId;
	private String guestId;
	
	public String getRentmoney() {
		return rentmoney;
	}

	public void setRentmoney(String rentmoney) {
		this.rentmoney = rentmoney;
	}

	public String getStewardnumber() {
		return stewardnumber;
	}

	public void setStewardnumber(String stewardnumber) {
		this.stewardnumber = stewardnumber;
	}

	public String getTitleTime() {
		return titleTime;
	}

	public void setTitleTime(String titleTime) {
		this.titleTime = titleTime;
	}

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
	/**
	 * Marks this field as the kjframe database key. Declaring it here hides the id field inherited
	 * from Tentity, so a value set through setId is held only in this field.
	 */
	@Id
	private String id = "";
	private String img = "";
	
	private String hostingTime;
	private String hostingDeadline;
	private String hostingGold;
	private String hostingDeposit;
	
	private String guestTime;
	private String guestDeadline;
	private String guestGold;
	private String guestDeposit;
	
	/**
	 * The amounts are stored as text and are independent of one another: setting pricingMoney,
	 * depositMoney, earnestMoney or earnestrentsMoney does not change any other amount.
	 */
	private String pricingMoney;
	private String depositMoney;
	private String earnestMoney;
	private String earnestrentsMoney;
	
	/**
	 * pricingTag and earnestTag are set separately from the amounts above; nothing here updates a
	 * tag when its amount changes.
	 */
	private String pricingTag;
	private String earnestTag;
	
	

	public String getId() {
		return id;
	}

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

	public String getDepositMoney() {
		return depositMoney;
	}

	public void setDepositMoney(String depositMoney) {
		this.depositMoney = depositMoney;
	}

	public String getPricingMoney() {
		return pricingMoney;
	}

	public void setPricingMoney(String pricingMoney) {
		this.pricingMoney = pricingMoney;
	}

	public String getEarnestMoney() {
		return earnestMoney;
	}

	public void setEarnestMoney(String earnestMoney) {
		this.earnestMoney = earnestMoney;
	}

	public String getEarnestrentsMoney() {
		return earnestrentsMoney;
	}

	public void setEarnestrentsMoney(String earnestrentsMoney) {
		this.earnestrentsMoney = earnestrentsMoney;
	}

	public String getPricingTag() {
		return pricingTag;
	}

	public void setPricingTag(String pricingTag) {
		this.pricingTag = pricingTag;
	}

	public String getEarnestTag() {
		return earnestTag;
	}

	public void setEarnestTag(String earnestTag) {
		this.earnestTag = earnestTag;
	}
	
	
}
