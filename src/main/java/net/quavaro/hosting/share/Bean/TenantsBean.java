/*
 * Holds one tenant's lease contract record as a serializable JavaBean made only of text fields:
 * tenant identity and contact details, room attributes, fees, rent, deposit and lease dates. Each
 * field is reached through a plain getter and setter pair with no validation, conversion or
 * derived values, so callers may fill it in any order and read back exactly what they stored.
 * Fields never set stay null. No field is linked to another, so the code that sets related amounts
 * must keep them consistent.
 */
package net.quavaro.hosting.share.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before such a change will fail to
 * deserialize.
 */
public class TenantsBean implements Serializable {
	/**
	 * Contract identifier, kept apart from the tenant identifier in tenantsid. Setting one never
	 * changes the other.
	 */
	private String id; //合同id
	private String paymentMethods; //付款方式
	private String addAppoint; //增加日期
	/**
	 * The rise period is split into three independent text fields for days, months and years.
	 * Nothing here combines them into one duration, so a reader must check all three.
	 */
	private String limitDay; //上涨期限 天
	private String limitMonth; //上涨期限 月
	private String limitYear; //上涨期限 年
	private String name; //租客姓名
	private String sex; //性别
	/**
	 * Age is text like every other field, so a value such as "abc" or an empty string is accepted
	 * as readily as "30". Any numeric parsing and its failures belong to the caller.
	 */
	private String age; //年龄
	private String tenantsIdcard; //承租人身份证号
	private String phone; //联系电话
	private String qqnumber; //Q Q号码
	private String workUnits; //工作单位
	private String profession; //职业
	private String financeWay; //融资方式
	private String financeMechanism; //融资机构
	private String tenantsContractNature; //承租人类

	/**
	 * Tenant identifier, distinct from the contract id above. Both are plain strings with no
	 * format enforced.
	 */
	private String tenantsid; //承租人id
	private String housertype; //类别
	private String pricingid; //定价id
	private String earnestId; //意向金id
	private String tenantNote; //备注

	private String roomNumber; // 租客房间号
	private String toilet; // 租客卫生间
	private String insideSpace;//居室空间
	private String orientation;//朝向
	private String electricity; // 租客电
	private String tenantGas; // 租客气
	/**
	 * Money amounts are held as strings, so no rounding, currency or arithmetic happens in this
	 * class. A caller summing "1500" and "200" must parse both first, or the strings would simply
	 * concatenate to "1500200".
	 */
	private String pricingMoney; //租金
	private String cleanMoney; //保洁费用
	private String tenantElectricity; // 租客电费用
	private String tenantWater; // 租客水费用

	/**
	 * This group of fee fields has similarly named counterparts below: advanceFee and
	 * advancemoney, cleanFee and cleanMoney, licenceFee and licenceFeeMoney. Each is stored on its
	 * own, and setting one leaves its counterpart untouched.
	 */
	private String advanceFee; // 物业费
	private String cleanFee; // 保洁费
	private String licenceFee; // 营业执照费
	private String contentTypeFee; // 营业执照类型费

	/**
	 * Independent of advanceFee even though both carry the same original note. Callers decide
	 * which of the two they read or write.
	 */
	private String advancemoney; //物业费
	private String salesmanName; //业务员姓名
	private String licenceFeeMoney; //营业执照费用
	/**
	 * Has no original note and no special handling. It is read and written like every other field,
	 * through getContentFee and setContentFee.
	 */
	private String contentFee;
	/**
	 * The monthly rent and the total rent are stored separately. The total is not computed from
	 * the monthly amount and the lease dates, so updating one leaves the other stale unless the
	 * caller sets both.
	 */
	private String rentsMoney; // 月租金
	private String rentsMoneyShow; // 全部租金
	/**
	 * Lease start and end are free text with no date parsing here. The order of start before end
	 * is not checked, and neither is the format.
	 */
	private String leaseEndtime; // 合同截至日期
	private String leaseStarttime; //合同开始日期
	private String depositMoney; //押金
	/**
	 * The underscore carries into the accessor names getRoom_config and setRoom_config. Bean
	 * introspection therefore exposes the property as room_config, and renaming the accessors
	 * changes that property name for anything that binds by it.
	 */
	private String room_config; //房间配置
	/**
	 * The agreed rent-free period is stored as text. Whether it counts days is only what the note
	 * says, since nothing here interprets it.
	 */
	private String days;//约定免租期
	private String signingTime;//签约时间
	private String other1;//其他1


	public String getContentFee() {
		return contentFee;
	}

	public void setContentFee(String contentFee) {
		this.contentFee = contentFee;
	}

	public String getWorkUnits() {
		return workUnits;
	}

	public void setWorkUnits(String workUnits) {
		this.workUnits = workUnits;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFinanceMechanism() {
		return financeMechanism;
	}

	public void setFinanceMechanism(String financeMechanism) {
		this.financeMechanism = financeMechanism;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Exposes tenantslimitdate, a field declared below the accessors rather than in the field
	 * block at the top.
	 */
	public String getTenantslimitdate() {
		return tenantslimitdate;
	}

	public void setTenantslimitdate(String tenantslimitdate) {
		this.tenantslimitdate = tenantslimitdate;
	}

	/**
	 * Declared mid-class, but it is still an instance field and is part of the serialized state
	 * like the fields above.
	 */
	private String tenantslimitdate; //承租人期限
	public String getTenantWater() {
		return tenantWater;
	}

	public void setTenantWater(String tenantWater) {
		this.tenantWater = tenantWater;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getTenantGas() {
		return tenantGas;
	}

	public void setTenantGas(String tenantGas) {
		this.tenantGas = tenantGas;
	}

	public String getSalesmanName() {
		return salesmanName;
	}

	public void setSalesmanName(String salesmanName) {
		this.salesmanName = salesmanName;
	}

	public String getLicenceFee() {
		return licenceFee;
	}

	public void setLicenceFee(String licenceFee) {
		this.licenceFee = licenceFee;
	}

	public String getContentTypeFee() {
		return contentTypeFee;
	}

	public void setContentTypeFee(String contentTypeFee) {
		this.contentTypeFee = contentTypeFee;
	}

	public String getLimitMonth() {
		return limitMonth;
	}

	public void setLimitMonth(String limitMonth) {
		this.limitMonth = limitMonth;
	}

	public String getLeaseEndtime() {
		return leaseEndtime;
	}

	public void setLeaseEndtime(String leaseEndtime) {
		this.leaseEndtime = leaseEndtime;
	}

	public String getCleanFee() {
		return cleanFee;
	}

	public void setCleanFee(String cleanFee) {
		this.cleanFee = cleanFee;
	}

	public String getLimitDay() {
		return limitDay;
	}

	public void setLimitDay(String limitDay) {
		this.limitDay = limitDay;
	}

	public String getLicenceFeeMoney() {
		return licenceFeeMoney;
	}

	public void setLicenceFeeMoney(String licenceFeeMoney) {
		this.licenceFeeMoney = licenceFeeMoney;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdvanceFee() {
		return advanceFee;
	}

	public void setAdvanceFee(String advanceFee) {
		this.advanceFee = advanceFee;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getToilet() {
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTenantsIdcard() {
		return tenantsIdcard;
	}

	public void setTenantsIdcard(String tenantsIdcard) {
		this.tenantsIdcard = tenantsIdcard;
	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	/**
	 * Introspection derives the property name qqnumber from this getter.
	 */
	public String getQqnumber() {
		return qqnumber;
	}

	public void setQqnumber(String qqnumber) {
		this.qqnumber = qqnumber;
	}

	public String getAdvancemoney() {
		return advancemoney;
	}

	public void setAdvancemoney(String advancemoney) {
		this.advancemoney = advancemoney;
	}

	public String getTenantsContractNature() {
		return tenantsContractNature;
	}

	public void setTenantsContractNature(String tenantsContractNature) {
		this.tenantsContractNature = tenantsContractNature;
	}

	public String getInsideSpace() {
		return insideSpace;
	}

	public void setInsideSpace(String insideSpace) {
		this.insideSpace = insideSpace;
	}

	public String getHousertype() {
		return housertype;
	}

	public void setHousertype(String housertype) {
		this.housertype = housertype;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getSigningTime() {
		return signingTime;
	}

	public void setSigningTime(String signingTime) {
		this.signingTime = signingTime;
	}

	public String getOther1() {
		return other1;
	}

	public void setOther1(String other1) {
		this.other1 = other1;
	}

	public String getLeaseStarttime() {
		return leaseStarttime;
	}

	public void setLeaseStarttime(String leaseStarttime) {
		this.leaseStarttime = leaseStarttime;
	}

	public String getLimitYear() {
		return limitYear;
	}

	public void setLimitYear(String limitYear) {
		this.limitYear = limitYear;
	}

	public String getRentsMoney() {
		return rentsMoney;
	}

	public void setRentsMoney(String rentsMoney) {
		this.rentsMoney = rentsMoney;
	}

	public String getFinanceWay() {
		return financeWay;
	}

	public void setFinanceWay(String financeWay) {
		this.financeWay = financeWay;
	}

	public String getRentsMoneyShow() {
		return rentsMoneyShow;
	}

	public void setRentsMoneyShow(String rentsMoneyShow) {
		this.rentsMoneyShow = rentsMoneyShow;
	}

	public String getDepositMoney() {
		return depositMoney;
	}

	public void setDepositMoney(String depositMoney) {
		this.depositMoney = depositMoney;
	}

	/**
	 * Same convention for room_config: the property name is taken from the accessor, so the
	 * accessor names must stay paired for binding to work.
	 */
	public String getRoom_config() {
		return room_config;
	}

	public void setRoom_config(String room_config) {
		this.room_config = room_config;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getTenantElectricity() {
		return tenantElectricity;
	}

	public void setTenantElectricity(String tenantElectricity) {
		this.tenantElectricity = tenantElectricity;
	}

	/**
	 * The date-addition field is raw text. Its format is whatever the caller supplied.
	 */
	public String getAddAppoint() {
		return addAppoint;
	}

	public void setAddAppoint(String addAppoint) {
		this.addAppoint = addAppoint;
	}

	public String getPaymentMethods() {
		return paymentMethods;
	}

	public void setPaymentMethods(String paymentMethods) {
		this.paymentMethods = paymentMethods;
	}

	public String getPricingMoney() {
		return pricingMoney;
	}

	public void setPricingMoney(String pricingMoney) {
		this.pricingMoney = pricingMoney;
	}

	public String getCleanMoney() {
		return cleanMoney;
	}

	public void setCleanMoney(String cleanMoney) {
		this.cleanMoney = cleanMoney;
	}

	public String getPricingid() {
		return pricingid;
	}

	public void setPricingid(String pricingid) {
		this.pricingid = pricingid;
	}

	public String getEarnestId() {
		return earnestId;
	}

	public void setEarnestId(String earnestId) {
		this.earnestId = earnestId;
	}

	public String getTenantNote() {
		return tenantNote;
	}

	public void setTenantNote(String tenantNote) {
		this.tenantNote = tenantNote;
	}

	/**
	 * Last accessor pair. Like the rest, it returns the stored reference, which is null until
	 * setTenantsid runs.
	 */
	public String getTenantsid() {
		return tenantsid;
	}

	public void setTenantsid(String tenantsid) {
		this.tenantsid = tenantsid;
	}
}
