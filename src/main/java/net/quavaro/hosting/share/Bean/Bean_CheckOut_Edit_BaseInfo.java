/*
 * Holds the data for one check-out record: a few top-level money totals, four image reference
 * strings, eight checkouts strings and an int status, plus a nested CheckOutBean with the detailed
 * settlement amounts, meter readings, people and approval fields. Every accessor reads or writes a
 * single field directly, with no validation, conversion or null defaulting. Nothing is derived
 * from anything else, so the setters may be called in any order. Unset Strings read as null, unset
 * numbers as 0, and the nested bean stays null until setCheckOut is called.
 */
package net.quavaro.hosting.share.Bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one, which lets code build an
 * empty instance with new and then fill it through the setters.
 */
public class Bean_CheckOut_Edit_BaseInfo {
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

    /**
     * Labelled the same as CheckOutBean.backRentsMoney, yet nothing here copies one into the
     * other, so each holds only what its own setter last stored and the two can disagree.
     */
    private double syRentsMoney;//实退租金
    /**
     * Kept as free text rather than a boolean: any String is stored unchanged, and the getter
     * returns null if it was never set.
     */
    private String normalcheckout;//是否正常退租
    /**
     * Null until setCheckOut runs; the getter returns this same object, not a copy, so setting
     * fields on what it returns changes the data held here.
     */
    private CheckOutBean checkOut;
    /**
     * These totals are plain stored doubles: none is computed from the nested bean, and an amount
     * never set reads as 0.0, the same as a real zero.
     */
    private double rentsMoney;
    private double tenantsBackDepositMoney;
    /**
     * Separate from CheckOutBean.debtMoney even though the name and getter match; getDebtMoney on
     * this class reads only this field.
     */
    private double debtMoney;
    /**
     * Image references are opaque Strings; no format is checked and each is null until set.
     */
    private String gasImg;
    private String electricityImg;
    private String waterImg;
    private String conditionImg;
    /**
     * The eight checkouts values are independent fields rather than an array, so adding a ninth
     * means a new field plus its own getter and setter, and no loop can walk them.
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
     * An int, while CheckOutBean.status is a String; no code here converts between them, so 0 here
     * only means it was never set or was set to 0.
     */
    private int status;

    public CheckOutBean getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(CheckOutBean checkOut) {
        this.checkOut = checkOut;
    }

    public double getRentsMoney() {
        return rentsMoney;
    }

    public void setRentsMoney(double rentsMoney) {
        this.rentsMoney = rentsMoney;
    }

    public double getTenantsBackDepositMoney() {
        return tenantsBackDepositMoney;
    }

    public void setTenantsBackDepositMoney(double tenantsBackDepositMoney) {
        this.tenantsBackDepositMoney = tenantsBackDepositMoney;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Static nested, so it can be built on its own as new
     * Bean_CheckOut_Edit_BaseInfo.CheckOutBean() without an outer instance, and it holds no link
     * back to the outer object.
     */
    public static class CheckOutBean {
        /**
         * The sign is kept as given: setting -200.0 stores -200.0, and no code here clamps, flips
         * or checks it.
         */
        private double backDepositMoney;//应退押金 如果为负代表要
        private double backRentsMoney;//实退租金
        private double backOther;
        /**
         * Times are kept as raw Strings with no parsing or format check, so any ordering or date
         * arithmetic has to parse them first.
         */
        private String createtime;
        private String id;
        private double backAdvanceMoney;
        /**
         * truebackmoney and nopaymoney are stored, not derived: changing the deposit, rent or fee
         * fields does not update them, so they reflect only their own last setter call.
         */
        private double truebackmoney;
        private double nopaymoney;
        private double debtMoney;
        /**
         * As with backDepositMoney, signed values pass through unchanged, so -50.0 set is -50.0
         * read.
         */
        private double backmoney;//应退保洁押金  如果为负表示扣钱

        /**
         * The field this returns is declared further down; Java instance fields without
         * initializers can sit anywhere in a class, so the scattered order here has no effect.
         */
        public double getExceedmoney() {//超时损坏赔偿金
            return exceedmoney;
        }

        public void setExceedmoney(double exceedmoney) {
            this.exceedmoney = exceedmoney;
        }

        private double exceedmoney;
        private double handmoney;//其他费用(入手-费用)
        private String houseArea;
        private String defaultType;//是否违约
        private String houseNumber;
        private String changid;
        /**
         * A double, so part days such as 1.5 can be held; nothing here rounds it to whole days.
         */
        private double exceedday;//超出时间多少天
        private String companyid;
        private String handtime;

        /**
         * 不批准退租原因
         */
        private String whyCheck;

        /**
         * handstatus is an int while status is a String; the two are set independently and nothing
         * here keeps them in step.
         */
        public int getHandstatus() {
            return handstatus;
        }

        public void setHandstatus(int handstatus) {
            this.handstatus = handstatus;
        }

        private int handstatus;// 交接状态

        /**
         * The electricity, gas and water readings are stored as given, and the electricitymoney,
         * gasmoney and watermoney amounts are separate fields that are not computed from them.
         */
        public double getElectricity() {//离开时电量
            return electricity;
        }

        public void setElectricity(double electricity) {
            this.electricity = electricity;
        }

        private double electricity;
        private double othermoney;

        public String getQqnumber() {
            return qqnumber;
        }

        public void setQqnumber(String qqnumber) {
            this.qqnumber = qqnumber;
        }

        private String qqnumber;

        public String getTenantsId() {
            return tenantsId;
        }

        public void setTenantsId(String tenantsId) {
            this.tenantsId = tenantsId;
        }

        private String tenantsId;
        private double deductionsother;//扣款其他
        private String changroomid;
        /**
         * pageCount and currentPage are paging values carried inside the record; both default to 0
         * and no code here checks that currentPage stays within pageCount.
         */
        private int pageCount;
        private String approve;
        /**
         * Held as a String, so the codes compare as text: "2".equals(getStatus()) matches, an int
         * 2 cannot be compared directly, and an unset status is null, so calling equals on the
         * getter's result throws.
         */
        private String status;//状态 1为退租未交接  2为退租交接  3为退租结束已结账 4.退房

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        private String housingId;

        public String getCheckOutType() {
            return checkOutType;
        }

        /**
         * Any String is stored; the setter does not check it against the four codes listed on the
         * field, so an out-of-range value such as "5" is kept.
         */
        public void setCheckOutType(String checkOutType) {
            this.checkOutType = checkOutType;
        }

        /**
         * 1：到期不续 2：租客个人原因 3：房东个人原因 4：公司调配
         */
        private String checkOutType;
        private String checkoutremark;//备注
        private double gas;//离开时气表读数
        private String checkOutTime1;

        public double getElectricitymoney() {
            return electricitymoney;
        }

        public void setElectricitymoney(double electricitymoney) {
            this.electricitymoney = electricitymoney;
        }

        private double electricitymoney;

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        private String registerId;

        public double getBackOther() {
            return backOther;
        }

        public void setBackOther(double backOther) {
            this.backOther = backOther;
        }

        /**
         * uuid and id are two separate String fields with their own accessors; setting one leaves
         * the other untouched.
         */
        private String uuid;//退租id

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getHandname() {
            return handname;
        }

        public void setHandname(String handname) {
            this.handname = handname;
        }

        /**
         * 签字时使用
         */
        private String handname;

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }

        private String propertyAdrr;
        private String registerName;

        public double getBackDepositMoney() {
            return backDepositMoney;
        }

        public void setBackDepositMoney(double backDepositMoney) {
            this.backDepositMoney = backDepositMoney;
        }

        public double getBackRentsMoney() {
            return backRentsMoney;
        }

        public void setBackRentsMoney(double backRentsMoney) {
            this.backRentsMoney = backRentsMoney;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        private String roomId;//房间id

        /**
         * violateprofit is an int kept apart from the double violateprofitmoney; neither is
         * derived from the other.
         */
        public int getViolateprofit() {
            return violateprofit;
        }

        public void setViolateprofit(int violateprofit) {
            this.violateprofit = violateprofit;
        }

        private int violateprofit;

        public double getWatermoney() {
            return watermoney;
        }

        public void setWatermoney(double watermoney) {
            this.watermoney = watermoney;
        }

        private double watermoney;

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

        public double getViolateprofitmoney() {
            return violateprofitmoney;
        }

        public void setViolateprofitmoney(double violateprofitmoney) {
            this.violateprofitmoney = violateprofitmoney;
        }

        private double violateprofitmoney;

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        private String roomNumber;

        public double getCleanmoney() {
            return cleanmoney;
        }

        public void setCleanmoney(double cleanmoney) {
            this.cleanmoney = cleanmoney;
        }

        private double cleanmoney;//保洁费

        public String getHandid() {
            return handid;
        }

        public void setHandid(String handid) {
            this.handid = handid;
        }

        private String handid;//交接人id

        public double getGasmoney() {
            return gasmoney;
        }

        public void setGasmoney(double gasmoney) {
            this.gasmoney = gasmoney;
        }

        private double gasmoney;//天然气费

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

        /**
         * wastemoney, compensation and managementmoney are further stored amounts; like every
         * other double here they start at 0.0 and are never summed by this class.
         */
        private double wastemoney;//过期清洁费
        private String contentfeetime;//水电暖燃气费说明
        private String approvalOpinion;//    审批结果说明
        private String changtag;
        /**
         * checkOutTime and checkOutTime1 are distinct Strings; each getter returns only its own
         * field.
         */
        private String checkOutTime;
        private double compensation;
        private double managementmoney;
        private int currentPage;
        private double water;//离开时水表读数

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

        public String getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(String defaultType) {
            this.defaultType = defaultType;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getChangid() {
            return changid;
        }

        public void setChangid(String changid) {
            this.changid = changid;
        }

        public double getExceedday() {
            return exceedday;
        }

        public void setExceedday(double exceedday) {
            this.exceedday = exceedday;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getHandtime() {
            return handtime;
        }

        public void setHandtime(String handtime) {
            this.handtime = handtime;
        }

        public String getWhyCheck() {
            return whyCheck;
        }

        public void setWhyCheck(String whyCheck) {
            this.whyCheck = whyCheck;
        }

        public double getOthermoney() {
            return othermoney;
        }

        public void setOthermoney(double othermoney) {
            this.othermoney = othermoney;
        }

        public double getDeductionsother() {
            return deductionsother;
        }

        public void setDeductionsother(double deductionsother) {
            this.deductionsother = deductionsother;
        }

        public String getChangroomid() {
            return changroomid;
        }

        public void setChangroomid(String changroomid) {
            this.changroomid = changroomid;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getApprove() {
            return approve;
        }

        public void setApprove(String approve) {
            this.approve = approve;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getTruebackmoney() {
            return truebackmoney;
        }

        public void setTruebackmoney(double truebackmoney) {
            this.truebackmoney = truebackmoney;
        }

        public String getCheckoutremark() {
            return checkoutremark;
        }

        public void setCheckoutremark(String checkoutremark) {
            this.checkoutremark = checkoutremark;
        }

        public double getGas() {
            return gas;
        }

        public void setGas(double gas) {
            this.gas = gas;
        }

        public String getCheckOutTime1() {
            return checkOutTime1;
        }

        public void setCheckOutTime1(String checkOutTime1) {
            this.checkOutTime1 = checkOutTime1;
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

        public double getDebtMoney() {
            return debtMoney;
        }

        public void setDebtMoney(double debtMoney) {
            this.debtMoney = debtMoney;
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

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    }
}
