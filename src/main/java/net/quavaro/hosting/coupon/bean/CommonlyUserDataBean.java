/*
 * Carries one tenant record, an int count and a list of CommonlyUsedBean options as plain
 * Serializable fields, with no logic beyond direct accessors. The nested TenantsBean holds many
 * String fields plus a few int and double ones. Each getter returns its field and each setter
 * overwrites it, with no checks, conversions or side effects. Nothing sets defaults, so until they
 * are filled every String and the list read as null and every number reads as 0.
 */
package net.quavaro.hosting.coupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in TenantsBean, so Java derives one from each class's
 * shape. Adding, removing or retyping a field changes that id, and data serialized with the old
 * shape then fails to deserialize with InvalidClassException.
 */
public class CommonlyUserDataBean implements Serializable {

    /**
     * Null until setTenants is called, so callers must check it before reading any tenant field.
     */
    private TenantsBean tenants;
    /**
     * Stored separately from list: setCount and setList do not touch each other. Count may
     * therefore differ from list.size(), for example 20 with a list of 10 entries, and callers
     * must pick the one they mean.
     */
    private int count;

    /**
     * Null until setList is called. Handing a null list to CommonAdapter.setData clears the
     * adapter, while addData treats it as empty, so neither path needs a null check first.
     */
    private List<CommonlyUsedBean> list;

    public TenantsBean getTenants() {
        return tenants;
    }

    public void setTenants(TenantsBean tenants) {
        this.tenants = tenants;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so items changed or added through it show here
     * and in any CommonAdapter that was given the same list by setData.
     */
    public List<CommonlyUsedBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list are seen
     * through getList.
     */
    public void setList(List<CommonlyUsedBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an instance holds no hidden reference to an outer CommonlyUserDataBean and
     * can be built or serialized on its own. It has to stay Serializable: the outer bean's tenants
     * field is serialized with it, and a non-Serializable type there would throw
     * NotSerializableException whenever tenants is non-null.
     */
    public static class TenantsBean implements Serializable{

        /**
         * Every String field stores exactly what is set, with no trimming, parsing or format
         * check. A value that must be read as a number or a date has to be parsed by the caller.
         */
        private String countDay;
        private String checkid;
        private String leaseStarttime1;
        private String registerName;
        private String houseId;
        private String checkbeforeid;
        private String tenantlastTime;
        private String reportremark;
        private String salesmanId;
        private String leaseEndtime1;
        private String financeday;
        private String doorCard;
        private String housnumber;
        private String companyid;
        private String tenantsId;
        private String salesmanName;
        private String leaseStarttime;
        private String id;
        private String signingTime1;
        private String remark3;
        private String remark2;
        private String remark1;
        private String checkstatusbefore;
        private String waternumber;
        private String other2;
        private String other1;
        private String electricitynumber;
        private String assistId;
        private String assistName;
        private String tenantsSalesmanId;
        private String companyAddress;
        private String createtime;
        private String checkTag;
        /**
         * The numeric-looking fields here use three types: agencyFee, limitMonth and limitYear are
         * int; rentsMoneyShow and addMoney are double; advanceFee, licenceFee and advancemoney are
         * String. Code that compares or adds them must convert each according to its own type, and
         * a String one also needs a null check.
         */
        private int agencyFee;
        /**
         * Primitive fields such as this one default to 0 or 0.0, so a value that was never set
         * cannot be told apart from a real zero.
         */
        private double rentsMoneyShow;
        private String age;
        private String licenceFee;
        private String addAppoint;
        private String qqnumber;
        private String email;
        private String sex;
        private String tenantGas;
        private String advanceFee;
        private String tenantElectricity;
        private double addMoney;
        private String advancemoney;
        private String checkstatus;
        private String inNature;
        private String housingarea;
        private String leaseEndtime;
        private String licenceFeeMoney;
        private int limitMonth;
        private int limitYear;
        private String name;
        private String otherphone;
        private String tenantNote;
        private String tenantsContractNature;
        private String tenantsIdcard;

        /**
         * These accessors sit above the checkinNumber field they use. Java allows this because a
         * field is visible in every method of its class, wherever the field is declared.
         */
        public String getCheckinNumber() {
            return checkinNumber;
        }

        public void setCheckinNumber(String checkinNumber) {
            this.checkinNumber = checkinNumber;
        }

        private String checkinNumber;  //租客入住码

        private String workUnits;  //租客单位
        private String contentFee;  //内容费
        private String addType;   //增租类别
        private String phone;         // 手机
        private String financeMechanism; //金融机构
        private String tenantWater;
        private String gasnumber;
        private String tenantsSalesmanName;
        private String profession;//职业
        private String remark4;
        private String door;
        private String addr;

        /**
         * pageCount and currentPage are plain ints set only by their setters. Nothing here keeps
         * currentPage within pageCount or updates one when the other changes.
         */
        private int pageCount;// 总共多少页

        private String askresults;//受询过

        /**
         * Held as a double, so sums of several values can carry binary rounding error; 0.1 + 0.2
         * evaluates to 0.30000000000000004. Round or format the result before showing or comparing
         * it. rentsMoneyShow is a separate double that setting this one leaves unchanged.
         */
        private double rentsMoney;

        private String other2Money; //证件提供

        private String other2Fee;  //其他

        private String registreId; // 登记人id


        private String signingTime;  //签约时间

        private String financeWay;  //还款方式

        /**
         * limitDay, limitMonth and limitYear are three separate ints. No code here combines or
         * normalises them, so a limitDay of 40 stays 40 rather than becoming one month and some
         * days, and each must be read on its own.
         */
        private int limitDay;//期限：天

        private double contentMoney;

        private String housingTag;

        private String paymentMethods;
        private int currentPage;

        private String keyCount;
        private String channel;
        /**
         * The two deposit fields differ in type: this one is a double, but financeDepositMoney is
         * an int, so only this one can keep a fraction. Moving a value from here to the int field
         * needs an explicit cast, which drops the fraction: (int) 1500.75 gives 1500.
         */
        private double tenantsDepositMoney;
        private int financeDepositMoney;

        /**
         * The accessors below follow no set order relative to the fields. Each one reads or writes
         * exactly one field, and none of them calls another.
         */
        public String getHousingTag() {
            return housingTag;
        }

        public void setHousingTag(String housingTag) {
            this.housingTag = housingTag;
        }

        public double getContentMoney() {
            return contentMoney;
        }

        public void setContentMoney(double contentMoney) {
            this.contentMoney = contentMoney;
        }

        public String getWorkUnits() {
            return workUnits;
        }

        public void setWorkUnits(String workUnits) {
            this.workUnits = workUnits;
        }

        public String getContentFee() {
            return contentFee;
        }

        public void setContentFee(String contentFee) {
            this.contentFee = contentFee;
        }

        public String getAddType() {
            return addType;
        }

        public void setAddType(String addType) {
            this.addType = addType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFinanceMechanism() {
            return financeMechanism;
        }

        public void setFinanceMechanism(String financeMechanism) {
            this.financeMechanism = financeMechanism;
        }

        public String getTenantWater() {
            return tenantWater;
        }

        public void setTenantWater(String tenantWater) {
            this.tenantWater = tenantWater;
        }

        public String getGasnumber() {
            return gasnumber;
        }

        public void setGasnumber(String gasnumber) {
            this.gasnumber = gasnumber;
        }

        /**
         * Paired id and name fields are independent: setting one never fills or clears its
         * partner, so callers must update both together. Examples are tenantsSalesmanId with
         * tenantsSalesmanName, salesmanId with salesmanName, and assistId with assistName.
         */
        public String getTenantsSalesmanName() {
            return tenantsSalesmanName;
        }

        public void setTenantsSalesmanName(String tenantsSalesmanName) {
            this.tenantsSalesmanName = tenantsSalesmanName;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        /**
         * The four remark fields are separate Strings. Their accessors are not in numeric order
         * but behave alike.
         */
        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark3() {
            return remark3;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getAdvanceFee() {
            return advanceFee;
        }

        public void setAdvanceFee(String advanceFee) {
            this.advanceFee = advanceFee;
        }

        public String getOtherphone() {
            return otherphone;
        }

        public void setOtherphone(String otherphone) {
            this.otherphone = otherphone;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getTenantsIdcard() {
            return tenantsIdcard;
        }

        public void setTenantsIdcard(String tenantsIdcard) {
            this.tenantsIdcard = tenantsIdcard;
        }

        public String getQqnumber() {
            return qqnumber;
        }

        public void setQqnumber(String qqnumber) {
            this.qqnumber = qqnumber;
        }

        public String getTenantsId() {
            return tenantsId;
        }

        public void setTenantsId(String tenantsId) {
            this.tenantsId = tenantsId;
        }

        public String getElectricitynumber() {
            return electricitynumber;
        }

        public void setElectricitynumber(String electricitynumber) {
            this.electricitynumber = electricitynumber;
        }

        public String getTenantsContractNature() {
            return tenantsContractNature;
        }

        public void setTenantsContractNature(String tenantsContractNature) {
            this.tenantsContractNature = tenantsContractNature;
        }

        /**
         * Returns an int, so a fractional deposit cannot be stored here. A result of 0 means
         * either unset or an actual zero.
         */
        public int getFinanceDepositMoney() {
            return financeDepositMoney;
        }

        public void setFinanceDepositMoney(int financeDepositMoney) {
            this.financeDepositMoney = financeDepositMoney;
        }

        /**
         * Returns whatever setPageCount last stored, or 0 if it was never called.
         */
        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getAssistName() {
            return assistName;
        }

        public void setAssistName(String assistName) {
            this.assistName = assistName;
        }

        public String getSigningTime() {
            return signingTime;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        public String getAskresults() {
            return askresults;
        }

        public void setAskresults(String askresults) {
            this.askresults = askresults;
        }

        public double getRentsMoney() {
            return rentsMoney;
        }

        public void setRentsMoney(double rentsMoney) {
            this.rentsMoney = rentsMoney;
        }

        public String getOther2Money() {
            return other2Money;
        }

        public void setOther2Money(String other2Money) {
            this.other2Money = other2Money;
        }

        public String getAssistId() {
            return assistId;
        }

        public void setAssistId(String assistId) {
            this.assistId = assistId;
        }

        public String getDoorCard() {
            return doorCard;
        }

        public void setDoorCard(String doorCard) {
            this.doorCard = doorCard;
        }

        public String getRegistreId() {
            return registreId;
        }

        public void setRegistreId(String registreId) {
            this.registreId = registreId;
        }

        /**
         * signingTime1 is a separate field from signingTime, and the same holds for
         * leaseStarttime1 and leaseEndtime1 against their names without the 1. No setter copies
         * one into the other, so each pair must be filled on its own.
         */
        public String getSigningTime1() {
            return signingTime1;
        }

        public void setSigningTime1(String signingTime1) {
            this.signingTime1 = signingTime1;
        }

        public String getOther2Fee() {
            return other2Fee;
        }

        public void setOther2Fee(String other2Fee) {
            this.other2Fee = other2Fee;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTenantElectricity() {
            return tenantElectricity;
        }

        public void setTenantElectricity(String tenantElectricity) {
            this.tenantElectricity = tenantElectricity;
        }

        public String getCountDay() {
            return countDay;
        }

        public void setCountDay(String countDay) {
            this.countDay = countDay;
        }

        public String getLeaseStarttime1() {
            return leaseStarttime1;
        }

        public void setLeaseStarttime1(String leaseStarttime1) {
            this.leaseStarttime1 = leaseStarttime1;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        /**
         * Returns an int, unlike the String advanceFee and licenceFee, so it cannot hold a
         * fraction or an empty value.
         */
        public int getAgencyFee() {
            return agencyFee;
        }

        public void setAgencyFee(int agencyFee) {
            this.agencyFee = agencyFee;
        }

        public String getTenantNote() {
            return tenantNote;
        }

        public void setTenantNote(String tenantNote) {
            this.tenantNote = tenantNote;
        }

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }

        public String getCheckbeforeid() {
            return checkbeforeid;
        }

        public void setCheckbeforeid(String checkbeforeid) {
            this.checkbeforeid = checkbeforeid;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCheckstatusbefore() {
            return checkstatusbefore;
        }

        public void setCheckstatusbefore(String checkstatusbefore) {
            this.checkstatusbefore = checkstatusbefore;
        }

        public String getCheckTag() {
            return checkTag;
        }

        public void setCheckTag(String checkTag) {
            this.checkTag = checkTag;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public int getLimitMonth() {
            return limitMonth;
        }

        public void setLimitMonth(int limitMonth) {
            this.limitMonth = limitMonth;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public void setLeaseEndtime(String leaseEndtime) {
            this.leaseEndtime = leaseEndtime;
        }

        public String getTenantlastTime() {
            return tenantlastTime;
        }

        public void setTenantlastTime(String tenantlastTime) {
            this.tenantlastTime = tenantlastTime;
        }

        public String getReportremark() {
            return reportremark;
        }

        public void setReportremark(String reportremark) {
            this.reportremark = reportremark;
        }


        public int getLimitDay() {
            return limitDay;
        }

        public void setLimitDay(int limitDay) {
            this.limitDay = limitDay;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }


        /**
         * id, tenantsId, houseId and checkid are separate Strings. Nothing here links them or
         * checks that any of them is non-null or non-empty.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLicenceFeeMoney() {
            return licenceFeeMoney;
        }

        public void setLicenceFeeMoney(String licenceFeeMoney) {
            this.licenceFeeMoney = licenceFeeMoney;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAddMoney() {
            return addMoney;
        }

        public void setAddMoney(double addMoney) {
            this.addMoney = addMoney;
        }

        public String getInNature() {
            return inNature;
        }

        public void setInNature(String inNature) {
            this.inNature = inNature;
        }

        public String getAdvancemoney() {
            return advancemoney;
        }

        public void setAdvancemoney(String advancemoney) {
            this.advancemoney = advancemoney;
        }

        public String getHousingarea() {
            return housingarea;
        }

        public void setHousingarea(String housingarea) {
            this.housingarea = housingarea;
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

        public String getOther2() {
            return other2;
        }

        public void setOther2(String other2) {
            this.other2 = other2;
        }

        public int getLimitYear() {
            return limitYear;
        }

        public void setLimitYear(int limitYear) {
            this.limitYear = limitYear;
        }

        public String getFinanceWay() {
            return financeWay;
        }

        public void setFinanceWay(String financeWay) {
            this.financeWay = financeWay;
        }

        public String getTenantsSalesmanId() {
            return tenantsSalesmanId;
        }

        public void setTenantsSalesmanId(String tenantsSalesmanId) {
            this.tenantsSalesmanId = tenantsSalesmanId;
        }

        public String getLeaseEndtime1() {
            return leaseEndtime1;
        }

        public void setLeaseEndtime1(String leaseEndtime1) {
            this.leaseEndtime1 = leaseEndtime1;
        }

        public String getFinanceday() {
            return financeday;
        }

        public void setFinanceday(String financeday) {
            this.financeday = financeday;
        }

        public double getRentsMoneyShow() {
            return rentsMoneyShow;
        }

        public void setRentsMoneyShow(double rentsMoneyShow) {
            this.rentsMoneyShow = rentsMoneyShow;
        }

        public String getWaternumber() {
            return waternumber;
        }

        public void setWaternumber(String waternumber) {
            this.waternumber = waternumber;
        }


        public String getCheckstatus() {
            return checkstatus;
        }

        public void setCheckstatus(String checkstatus) {
            this.checkstatus = checkstatus;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getAddAppoint() {
            return addAppoint;
        }

        public void setAddAppoint(String addAppoint) {
            this.addAppoint = addAppoint;
        }

        public String getHousnumber() {
            return housnumber;
        }

        public void setHousnumber(String housnumber) {
            this.housnumber = housnumber;
        }


        public String getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(String paymentMethods) {
            this.paymentMethods = paymentMethods;
        }


        /**
         * Reads 0 when setCurrentPage was never called, the same as a page explicitly set to 0.
         */
        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getKeyCount() {
            return keyCount;
        }

        public void setKeyCount(String keyCount) {
            this.keyCount = keyCount;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Like the other double fields, this may carry binary rounding error and reads 0.0 when
         * unset, so format it before display.
         */
        public double getTenantsDepositMoney() {
            return tenantsDepositMoney;
        }

        public void setTenantsDepositMoney(double tenantsDepositMoney) {
            this.tenantsDepositMoney = tenantsDepositMoney;
        }
    }
}
