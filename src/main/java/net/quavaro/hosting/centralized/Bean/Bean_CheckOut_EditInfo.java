/*
 * Holds check-out data as plain mutable fields with no logic: an outer object carries an int
 * status, three double amounts, a normalcheckout string, four image strings, eight checkouts
 * strings and one nested CheckOutBean, and that nested type carries most of the per-record values.
 * Every method is a getter or setter that reads or writes exactly one field, with no validation,
 * conversion or side effects. The two types share no state, and the outer one only holds a
 * reference to a nested instance. The only ordering rule is that getCheckOut returns null until
 * setCheckOut has been called.
 */
package net.quavaro.hosting.centralized.Bean;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor with
 * each field at its Java default: 0 for status, 0.0 for the three amounts, and null for every
 * reference field.
 */
public class Bean_CheckOut_EditInfo {

	/**
	 * An int here, whereas the nested CheckOutBean keeps its own status as a String; the two are
	 * separate fields, and setting one never changes the other.
	 */
	private int status;
	private double rentsMoney;
	/**
	 * Stores whatever reference setCheckOut receives, so later changes made through that same
	 * object are also visible through getCheckOut; null is accepted.
	 */
	private CheckOutBean checkOut;
	private String normalcheckout;
	private double syRentsMoney;

	/**
	 * Independent of the nested CheckOutBean field with the same name; nothing here copies one
	 * into the other, so a caller that needs both filled must set each one explicitly.
	 */
	private double backDepositMoney;

	public double getBackDepositMoney() {
		return backDepositMoney;
	}

	public void setBackDepositMoney(double backDepositMoney) {
		this.backDepositMoney = backDepositMoney;
	}

	public double getSyRentsMoney() {
		return syRentsMoney;
	}

	public void setSyRentsMoney(double syRentsMoney) {
		this.syRentsMoney = syRentsMoney;
	}

	public String getNormalcheckout() {
		return normalcheckout;
	}

	public void setNormalcheckout(String normalcheckout) {
		this.normalcheckout = normalcheckout;
	}

	public CheckOutBean getCheckOut() {
		return checkOut;
	}

	/**
	 * Replacing the reference drops the link to any earlier nested object, and passing null makes
	 * later getCheckOut calls return null.
	 */
	public void setCheckOut(CheckOutBean checkOut) {
		this.checkOut = checkOut;
	}

	public double getRentsMoney() {
		return rentsMoney;
	}

	public void setRentsMoney(double rentsMoney) {
		this.rentsMoney = rentsMoney;
	}

	/**
	 * The four image fields are plain strings with no format check; any value, including null, is
	 * stored unchanged.
	 */
	private String gasImg;
	private String electricityImg;
	private String waterImg;
	private String conditionImg;

	public String getGasImg() {
		return gasImg;
	}

	public void setGasImg(String gasImg) {
		this.gasImg = gasImg;
	}

	public String getElectricityImg() {
		return electricityImg;
	}

	public void setElectricityImg(String electricityImg) {
		this.electricityImg = electricityImg;
	}

	public String getWaterImg() {
		return waterImg;
	}

	public void setWaterImg(String waterImg) {
		this.waterImg = waterImg;
	}

	public String getConditionImg() {
		return conditionImg;
	}

	public void setConditionImg(String conditionImg) {
		this.conditionImg = conditionImg;
	}

	/**
	 * These accessors appear before the checkouts fields they use; Java resolves field names
	 * across the whole class body, so this order compiles and behaves the same as declaring the
	 * fields first.
	 */
	public String getCheckouts1() {
		return checkouts1;
	}

	public void setCheckouts1(String checkouts1) {
		this.checkouts1 = checkouts1;
	}

	public String getCheckouts2() {
		return checkouts2;
	}

	public void setCheckouts2(String checkouts2) {
		this.checkouts2 = checkouts2;
	}

	public String getCheckouts3() {
		return checkouts3;
	}

	public void setCheckouts3(String checkouts3) {
		this.checkouts3 = checkouts3;
	}

	public String getCheckouts4() {
		return checkouts4;
	}

	public void setCheckouts4(String checkouts4) {
		this.checkouts4 = checkouts4;
	}

	public String getCheckouts5() {
		return checkouts5;
	}

	public void setCheckouts5(String checkouts5) {
		this.checkouts5 = checkouts5;
	}

	public String getCheckouts6() {
		return checkouts6;
	}

	public void setCheckouts6(String checkouts6) {
		this.checkouts6 = checkouts6;
	}

	public String getCheckouts7() {
		return checkouts7;
	}

	public void setCheckouts7(String checkouts7) {
		this.checkouts7 = checkouts7;
	}

	public String getCheckouts8() {
		return checkouts8;
	}

	public void setCheckouts8(String checkouts8) {
		this.checkouts8 = checkouts8;
	}

	/**
	 * Eight independent string slots with no array or index access, so a caller that picks a slot
	 * by number has to map it to the matching getter or setter itself.
	 */
	private String checkouts1;
	private String checkouts2;
	private String checkouts3;
	private String checkouts4;
	private String checkouts5;
	private String checkouts6;
	private String checkouts7;
	private String checkouts8;

	/**
	 * Returns 0 until setStatus is called, because the int field starts at its default; any int is
	 * accepted, with no range check.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Being a static nested class, it can be created with new
	 * Bean_CheckOut_EditInfo.CheckOutBean() without any outer instance, and it cannot reach the
	 * outer object's fields; like the outer type, it declares no constructor.
	 */
	public static class CheckOutBean {

		/**
		 * The amount fields in this class are doubles with no sign or range check, so negative
		 * values and NaN are stored as given.
		 */
		private double handmoney;
		private double  exceedmoney;
		private String houseArea;
		private String houseNumber;

		public double getExceedmoney() {
			return exceedmoney;
		}

		public void setExceedmoney(double exceedmoney) {
			this.exceedmoney = exceedmoney;
		}

		public double getHandmoney() {
			return handmoney;
		}

		public void setHandmoney(double handmoney) {
			this.handmoney = handmoney;
		}

		public String getHouseArea() {
			return houseArea;
		}

		public void setHouseArea(String houseArea) {
			this.houseArea = houseArea;
		}

		public String getHouseNumber() {
			return houseNumber;
		}

		public void setHouseNumber(String houseNumber) {
			this.houseNumber = houseNumber;
		}

		/**
		 * exceedday is a double, so a fractional value such as 1.5 is kept as is rather than
		 * truncated to 1.
		 */
		private double exceedday;
		private String changid;

		public double getExceedday() {
			return exceedday;
		}

		public void setExceedday(double exceedday) {
			this.exceedday = exceedday;
		}

		public String getChangid() {
			return changid;
		}

		public void setChangid(String changid) {
			this.changid = changid;
		}

		private String companyid;

		public String getCompanyid() {
			return companyid;
		}

		public void setCompanyid(String companyid) {
			this.companyid = companyid;
		}

		private String handtime;

		public String getHandtime() {
			return handtime;
		}

		public void setHandtime(String handtime) {
			this.handtime = handtime;
		}

		private String whyCheck;

		public String getWhyCheck() {
			return whyCheck;
		}

		public void setWhyCheck(String whyCheck) {
			this.whyCheck = whyCheck;
		}

		/**
		 * Starts at 0 until set; this class enforces no set of allowed values for it.
		 */
		private int handstatus;

		public int getHandstatus() {
			return handstatus;
		}

		public void setHandstatus(int handstatus) {
			this.handstatus = handstatus;
		}

		private double electricity;

		public double getElectricity() {
			return electricity;
		}

		public void setElectricity(double electricity) {
			this.electricity = electricity;
		}

		private double othermoney;

		public double getOthermoney() {
			return othermoney;
		}

		public void setOthermoney(double othermoney) {
			this.othermoney = othermoney;
		}

		/**
		 * Held as a String, so leading zeros and non-digit text are kept exactly as supplied.
		 */
		private String qqnumber;

		public String getQqnumber() {
			return qqnumber;
		}

		public void setQqnumber(String qqnumber) {
			this.qqnumber = qqnumber;
		}

		private String tenantsId;

		public String getTenantsId() {
			return tenantsId;
		}

		public void setTenantsId(String tenantsId) {
			this.tenantsId = tenantsId;
		}

		private String changroomid;

		public String getChangroomid() {
			return changroomid;
		}

		public void setChangroomid(String changroomid) {
			this.changroomid = changroomid;
		}

		/**
		 * pageCount and currentPage are stored on the record itself and both start at 0; nothing
		 * here keeps currentPage within 1 to pageCount or rejects negative values.
		 */
		private int pageCount;

		public int getPageCount() {
			return pageCount;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		private String approve;

		public String getApprove() {
			return approve;
		}

		public void setApprove(String approve) {
			this.approve = approve;
		}

		/**
		 * Unlike the outer class's int status, this is a String that starts as null, so calling a
		 * method on the result of getStatus() before setStatus throws NullPointerException.
		 */
		private String status;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		/**
		 * Stored separately from backmoney, backRentsMoney, backDepositMoney and backAdvanceMoney,
		 * and no getter sums or derives one from the others; with backRentsMoney 100 and
		 * backDepositMoney 50 set, getTruebackmoney still returns 0.0 until setTruebackmoney is
		 * called.
		 */
		private double truebackmoney;

		public double getTruebackmoney() {
			return truebackmoney;
		}

		public void setTruebackmoney(double truebackmoney) {
			this.truebackmoney = truebackmoney;
		}

		private String housingId;

		public String getHousingId() {
			return housingId;
		}

		public void setHousingId(String housingId) {
			this.housingId = housingId;
		}

		private String checkOutType;

		public String getCheckOutType() {
			return checkOutType;
		}

		public void setCheckOutType(String checkOutType) {
			this.checkOutType = checkOutType;
		}

		private String checkoutremark;

		public String getCheckoutremark() {
			return checkoutremark;
		}

		public void setCheckoutremark(String checkoutremark) {
			this.checkoutremark = checkoutremark;
		}

		private double gas;

		public double getGas() {
			return gas;
		}

		public void setGas(double gas) {
			this.gas = gas;
		}

		/**
		 * Kept separately from checkOutTime, which is declared further down; the two strings are
		 * stored independently, and neither is derived from the other.
		 */
		private String checkOutTime1;

		public String getCheckOutTime1() {
			return checkOutTime1;
		}

		public void setCheckOutTime1(String checkOutTime1) {
			this.checkOutTime1 = checkOutTime1;
		}

		private double electricitymoney;

		public double getElectricitymoney() {
			return electricitymoney;
		}

		public void setElectricitymoney(double electricitymoney) {
			this.electricitymoney = electricitymoney;
		}

		private String registerId;

		public String getRegisterId() {
			return registerId;
		}

		public void setRegisterId(String registerId) {
			this.registerId = registerId;
		}

		private double backOther;

		public double getBackOther() {
			return backOther;
		}

		public void setBackOther(double backOther) {
			this.backOther = backOther;
		}

		private String uuid;

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		private String handname;

		public String getHandname() {
			return handname;
		}

		public void setHandname(String handname) {
			this.handname = handname;
		}

		private String registerName;

		public String getRegisterName() {
			return registerName;
		}

		public void setRegisterName(String registerName) {
			this.registerName = registerName;
		}

		private String propertyAdrr;

		public String getPropertyAdrr() {
			return propertyAdrr;
		}

		public void setPropertyAdrr(String propertyAdrr) {
			this.propertyAdrr = propertyAdrr;
		}

		/**
		 * Has the same name as the outer class's backDepositMoney, but it is a distinct field of
		 * this nested object.
		 */
		private double backDepositMoney;

		public double getBackDepositMoney() {
			return backDepositMoney;
		}

		public void setBackDepositMoney(double backDepositMoney) {
			this.backDepositMoney = backDepositMoney;
		}

		/**
		 * 退租金额
		 */
		private double backRentsMoney;

		public double getBackRentsMoney() {
			return backRentsMoney;
		}

		public void setBackRentsMoney(double backRentsMoney) {
			this.backRentsMoney = backRentsMoney;
		}

		private String roomId;

		public String getRoomId() {
			return roomId;
		}

		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}

		private double violateprofit;

		public double getViolateprofit() {
			return violateprofit;
		}

		public void setViolateprofit(double violateprofit) {
			this.violateprofit = violateprofit;
		}

		private double watermoney;

		public double getWatermoney() {
			return watermoney;
		}

		public void setWatermoney(double watermoney) {
			this.watermoney = watermoney;
		}

		private String createtime;

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		private double violateprofitmoney;

		public double getViolateprofitmoney() {
			return violateprofitmoney;
		}

		public void setViolateprofitmoney(double violateprofitmoney) {
			this.violateprofitmoney = violateprofitmoney;
		}

		private double cleanmoney;

		public double getCleanmoney() {
			return cleanmoney;
		}

		public void setCleanmoney(double cleanmoney) {
			this.cleanmoney = cleanmoney;
		}

		private String roomNumber;

		public String getRoomNumber() {
			return roomNumber;
		}

		public void setRoomNumber(String roomNumber) {
			this.roomNumber = roomNumber;
		}

		private String handid;

		public String getHandid() {
			return handid;
		}

		public void setHandid(String handid) {
			this.handid = handid;
		}

		/**
		 * These thirteen fields are declared together ahead of their accessors, and each has its
		 * own getter and setter below.
		 */
		private double gasmoney;
		private double nopaymoney;
		private double backAdvanceMoney;
		private double backmoney;
		private double water;
		private double wastemoney;
		private String contentfeetime;
		private String approvalOpinion;
		private String changtag;
		private String checkOutTime;
		private double compensation;
		private double managementmoney;
		private int currentPage;

		public double getGasmoney() {
			return gasmoney;
		}

		public void setGasmoney(double gasmoney) {
			this.gasmoney = gasmoney;
		}

		public double getNopaymoney() {
			return nopaymoney;
		}

		public void setNopaymoney(double nopaymoney) {
			this.nopaymoney = nopaymoney;
		}

		public double getBackAdvanceMoney() {
			return backAdvanceMoney;
		}

		public void setBackAdvanceMoney(double backAdvanceMoney) {
			this.backAdvanceMoney = backAdvanceMoney;
		}

		public double getBackmoney() {
			return backmoney;
		}

		public void setBackmoney(double backmoney) {
			this.backmoney = backmoney;
		}

		public double getWater() {
			return water;
		}

		public void setWater(double water) {
			this.water = water;
		}

		public double getWastemoney() {
			return wastemoney;
		}

		public void setWastemoney(double wastemoney) {
			this.wastemoney = wastemoney;
		}

		public String getContentfeetime() {
			return contentfeetime;
		}

		public void setContentfeetime(String contentfeetime) {
			this.contentfeetime = contentfeetime;
		}

		public String getApprovalOpinion() {
			return approvalOpinion;
		}

		public void setApprovalOpinion(String approvalOpinion) {
			this.approvalOpinion = approvalOpinion;
		}

		public String getChangtag() {
			return changtag;
		}

		public void setChangtag(String changtag) {
			this.changtag = changtag;
		}

		public String getCheckOutTime() {
			return checkOutTime;
		}

		public void setCheckOutTime(String checkOutTime) {
			this.checkOutTime = checkOutTime;
		}

		public double getCompensation() {
			return compensation;
		}

		public void setCompensation(double compensation) {
			this.compensation = compensation;
		}

		public double getManagementmoney() {
			return managementmoney;
		}

		public void setManagementmoney(double managementmoney) {
			this.managementmoney = managementmoney;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		/**
		 * Stores any int unchanged, including 0 or a negative value, and does not compare it
		 * against pageCount.
		 */
		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}


	}
}
