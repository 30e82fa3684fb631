/*
 * Holds one detail record as a tree of plain objects: the outer class keeps one TenantsBean, one
 * HousingBean, one RoomBean and a list of ResultBean, and each of those four static nested classes
 * keeps its own flat set of private fields. Each method in this file only returns a field or
 * assigns its argument to it, with no checks, conversion, copying or computed values, so a later
 * get returns exactly what a caller stored. Nothing links the four parts: same-named fields in
 * different nested classes are separate storage, and a caller fills each part on its own through
 * its setters. None of the classes overrides equals, hashCode or toString and none synchronizes,
 * so equality is by reference and callers that share an instance across threads coordinate access
 * themselves.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

/**
 * The class has no explicit constructor, so only the implicit no-argument one exists; a new
 * instance starts with all four references null, and callers must set each part before reading it
 * through the getters. Because equals is inherited from Object, two instances with identical
 * contents compare unequal unless they are the same object.
 */
public class Bean_DetailCotenant {

    /**
     * Null until setTenants is called; any code that reads a tenant field through
     * getTenants().getX() throws NullPointerException on an instance where this was never set.
     */
    private TenantsBean tenants;
    /**
     * Independent of tenants and room: assigning a HousingBean here does not fill or check any
     * tenant or room field, even where names such as companyid or createtime repeat.
     */
    private HousingBean housing;
    /**
     * A single RoomBean, not a list, so this object can carry at most one room; storing a second
     * RoomBean replaces the first.
     */
    private RoomBean room;
    /**
     * The only collection in the outer class; it may be null, empty or hold any number of
     * ResultBean entries, and nothing here sorts, filters or removes duplicates.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored reference itself, so setting a field on the returned TenantsBean changes
     * what every later call to getTenants sees on this instance.
     */
    public TenantsBean getTenants() {
        return tenants;
    }

    /**
     * Accepts null and simply overwrites the previous reference; the old TenantsBean is not
     * touched, so other holders of it keep their view unchanged.
     */
    public void setTenants(TenantsBean tenants) {
        this.tenants = tenants;
    }

    public HousingBean getHousing() {
        return housing;
    }

    public void setHousing(HousingBean housing) {
        this.housing = housing;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * Hands back the same List object that setResult stored, not a copy; adding to or clearing the
     * returned list changes this bean's contents, and the result is null if setResult was never
     * called or was called with null.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getResult; a caller that needs an independent snapshot has to copy the list before
     * passing it in.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer instance, for example new
     * Bean_DetailCotenant.TenantsBean(), and then attached with setTenants. All of its state is
     * private fields with one-line accessors; reading any String field before it is set yields
     * null, an int field yields 0 and a double field yields 0.0.
     */
    public static class TenantsBean {

        /**
         * Text, while the neighbouring addMoney is an int; the two are stored separately and
         * nothing in this class keeps them consistent with each other.
         */
        private String addAppoint;
        /**
         * Held as int, unlike the double money fields further down, so it can carry only whole
         * numbers; a value above Integer.MAX_VALUE, 2147483647, cannot be passed to setAddMoney
         * without a cast that wraps it.
         */
        private int addMoney;
        private String addType;
        /**
         * Differs from advancemoney on the next line only by letter case; Java names are
         * case-sensitive, so setAdvanceFee and setAdvancemoney write two unrelated fields, and
         * mixing them up silently leaves the other one null.
         */
        private String advanceFee;
        private String advancemoney;
        private String age;
        private String askresults;
        private String assistId;
        private String assistName;
        private String blancepower;
        private String channel;
        private String checkTag;
        private String checkbeforeid;
        private String checkid;
        private String checkstatus;
        private String checkstatusbefore;
        /**
         * The String cleanFee and the double cleanMoney below are two separate values; setting one
         * never updates the other, and no code here parses the text into a number.
         */
        private String cleanFee;
        private double cleanMoney;
        private String companyAddress;
        private String companyid;
        /**
         * contentFee is a double while contentTypeFee is a String; the getter and setter pair for
         * contentFee works in double, so a caller passing an int literal such as 300 stores 300.0
         * by widening.
         */
        private double contentFee;
        private String contentTypeFee;
        private String createtime;
        /**
         * Plain int with no range check: setCurrentPage(-1) or setCurrentPage(0) is stored as
         * given, and nothing in this class compares it against pageCount.
         */
        private int currentPage;
        /**
         * A double defaulting to 0.0, so a bean whose deposit was never set cannot be told apart
         * from one set to zero by reading getDepositMoney alone.
         */
        private double depositMoney;
        private String electricity;
        private String email;
        /**
         * An int, while depositMoney above is a double; the two are independent fields, and a
         * fractional amount can only reach this one through an explicit cast, which truncates
         * toward zero, so (int) 1500.75 becomes 1500.
         */
        private int financeDepositMoney;
        private String financeMechanism;
        private String financeWay;
        private String houseId;
        private String id;
        private String inNature;
        /**
         * leaseEndtime and leaseEndtime1 are two distinct Strings with no code tying them
         * together; writing one leaves the other as it was, possibly null.
         */
        private String leaseEndtime;
        private String leaseEndtime1;
        /**
         * As with the end-time pair, leaseStarttime and leaseStarttime1 are separate text fields,
         * and no method in this class parses, formats or compares them, so any string, including
         * an empty one, is accepted.
         */
        private String leaseStarttime;
        private String leaseStarttime1;
        /**
         * Both licenceFee and licenceFeeMoney are Strings, so amounts arrive and leave as text; a
         * caller doing arithmetic must parse them and handle null or non-numeric content itself.
         */
        private String licenceFee;
        private String licenceFeeMoney;
        /**
         * limitDay, limitMonth and limitYear are three standalone ints; nothing here normalises
         * them, so setLimitMonth(14) keeps 14 rather than carrying over into limitYear.
         */
        private int limitDay;
        private int limitMonth;
        private int limitYear;
        private String name;
        private String other1;
        private String other2;
        private String other2Fee;
        private String other2Money;
        private String otherPhone;
        /**
         * Another unchecked int; each nested class keeps its own pageCount, so the value here has
         * no connection to the pageCount in HousingBean, RoomBean or any ResultBean.
         */
        private int pageCount;
        private String paymentMethods;
        private String phone;
        private String profession;
        private String qqnumber;
        private String registerId;
        private String registerName;
        private String remark2;
        private String remark3;
        /**
         * rentsMoney and rentsMoneyShow are separate doubles; neither is computed from the other
         * in this class, so a caller that wants them to agree has to set both.
         */
        private double rentsMoney;
        private double rentsMoneyShow;
        private String reportremark;
        private String salesmanId;
        private String salesmanName;
        private String sex;
        /**
         * signingTime and signingTime1 follow the same pattern as the lease times: two independent
         * Strings, each null until its own setter is called.
         */
        private String signingTime;
        private String signingTime1;
        private String tenantElectricity;
        private String tenantGas;
        private String tenantNote;
        private String tenantWater;
        private String tenantlastTime;
        private String tenantsContractNature;
        private String tenantsId;
        private String tenantsIdcard;
        private String water;

        /**
         * Declared after the bulk of the fields but behaves like them; field order inside a class
         * has no effect on how the accessors reach it.
         */
        private String checkinNumber;

        /**
         * Returns null unless setCheckinNumber has been called, since the field is a String with
         * no initializer.
         */
        public String getCheckinNumber() {
            return checkinNumber;
        }

        public void setCheckinNumber(String checkinNumber) {
            this.checkinNumber = checkinNumber;
        }

        //工作单位
        private String workUnits;


        /**
         * Reads the workUnits field declared just above; like the other String fields, the
         * accessors accept and return null without complaint.
         */
        public String getWorkUnits() {
            return workUnits;
        }

        public void setWorkUnits(String workUnits) {
            this.workUnits = workUnits;
        }

        /**
         * Returns a primitive double, so callers never get null here; an unset value reads as 0.0.
         */
        public double getContentFee() {
            return contentFee;
        }

        public void setContentFee(double contentFee) {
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

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getRemark3() {
            return remark3;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }

        public String getCleanFee() {
            return cleanFee;
        }

        public void setCleanFee(String cleanFee) {
            this.cleanFee = cleanFee;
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

        public String getBlancepower() {
            return blancepower;
        }

        public void setBlancepower(String blancepower) {
            this.blancepower = blancepower;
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

        public String getElectricity() {
            return electricity;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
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

        public String getTenantsContractNature() {
            return tenantsContractNature;
        }

        public void setTenantsContractNature(String tenantsContractNature) {
            this.tenantsContractNature = tenantsContractNature;
        }

        /**
         * Returns the int field directly; callers combining it with the double depositMoney get
         * int-to-double widening in mixed arithmetic, for example 1500 + 0.5 giving 1500.5.
         */
        public int getFinanceDepositMoney() {
            return financeDepositMoney;
        }

        /**
         * Takes an int, so passing a double such as 1200.0 does not compile without a cast, and a
         * cast from a value outside the int range does not throw but clamps to Integer.MIN_VALUE
         * or Integer.MAX_VALUE.
         */
        public void setFinanceDepositMoney(int financeDepositMoney) {
            this.financeDepositMoney = financeDepositMoney;
        }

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

        /**
         * Returns the stored double as is, with no rounding; a value stored as 0.1 + 0.2 comes
         * back as 0.30000000000000004.
         */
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

        public double getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(double depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getSigningTime1() {
            return signingTime1;
        }

        public void setSigningTime1(String signingTime1) {
            this.signingTime1 = signingTime1;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getOther2Fee() {
            return other2Fee;
        }

        public void setOther2Fee(String other2Fee) {
            this.other2Fee = other2Fee;
        }

        public String getTenantElectricity() {
            return tenantElectricity;
        }

        public void setTenantElectricity(String tenantElectricity) {
            this.tenantElectricity = tenantElectricity;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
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

        public String getCheckbeforeid() {
            return checkbeforeid;
        }

        public void setCheckbeforeid(String checkbeforeid) {
            this.checkbeforeid = checkbeforeid;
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

        /**
         * The getter and setter for roomId appear before the field itself on the lines below; Java
         * resolves the field by name anywhere in the class body, so moving the declaration does
         * not change behaviour.
         */
        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        /**
         * Separate from RoomBean's own roomId and id; nothing here checks that the value stored on
         * the tenant matches the room attached to the outer object.
         */
        private String roomId;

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

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public void setLeaseEndtime(String leaseEndtime) {
            this.leaseEndtime = leaseEndtime;
        }

        /**
         * Returns the int exactly as set; no conversion to days or years happens here, and the
         * default is 0.
         */
        public int getLimitMonth() {
            return limitMonth;
        }

        public void setLimitMonth(int limitMonth) {
            this.limitMonth = limitMonth;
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

        /**
         * Returns an int with default 0, so an unset addMoney and an explicitly stored zero read
         * the same.
         */
        public int getAddMoney() {
            return addMoney;
        }

        /**
         * Stores any int including negatives; the HousingBean class has its own addMoney field, so
         * setting this one does not change the housing value.
         */
        public void setAddMoney(int addMoney) {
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

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public void setLeaseStarttime(String leaseStarttime) {
            this.leaseStarttime = leaseStarttime;
        }

        public String getOther1() {
            return other1;
        }

        public void setOther1(String other1) {
            this.other1 = other1;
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

        public String getLeaseEndtime1() {
            return leaseEndtime1;
        }

        public void setLeaseEndtime1(String leaseEndtime1) {
            this.leaseEndtime1 = leaseEndtime1;
        }

        /**
         * Independent of getRentsMoney; the value is whatever setRentsMoneyShow last stored, or
         * 0.0 if it was never called.
         */
        public double getRentsMoneyShow() {
            return rentsMoneyShow;
        }

        public void setRentsMoneyShow(double rentsMoneyShow) {
            this.rentsMoneyShow = rentsMoneyShow;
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

        public String getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(String paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        /**
         * cleanMoney is a double while cleanFee is a String; this getter reads only the double and
         * ignores the text field.
         */
        public double getCleanMoney() {
            return cleanMoney;
        }

        public void setCleanMoney(double cleanMoney) {
            this.cleanMoney = cleanMoney;
        }

        /**
         * Reads this TenantsBean's own page counter, which is distinct from the currentPage fields
         * in the other nested classes.
         */
        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    /**
     * Another static nested class with the same accessor-only design as TenantsBean; it can be
     * built on its own and attached with setHousing. Several fields share names with TenantsBean
     * fields, such as addAppoint, phone and checkid, but each class holds its own copy, so values
     * must be set on each bean separately.
     */
    public static class HousingBean {

        private String addAppoint;
        private String addAppointDetails;
        /**
         * An int here as in TenantsBean; the two addMoney fields live in different objects and may
         * hold different numbers.
         */
        private int addMoney;
        private String addType;
        private String assistId;
        private String assistName;
        private String bankNumber;
        private String bankType;
        private String branch;
        private String building;
        /**
         * buildingArea is a double, while houseArea below is a String; they are two separate
         * fields and nothing converts between them.
         */
        private double buildingArea;
        private String checkTag;
        private String checkbeforeid;
        private String checkid;
        private String checkstatus;
        private String checkstatusbefore;
        private String codesetId;
        private String commonalityConfig;
        private String commonalityConfigId;
        private String companyid;
        private String contentDate;
        /**
         * contractDay, contractMonth and contractYear are three ints with no normalisation, so 0,
         * negatives or values such as 40 days are stored unchanged.
         */
        private int contractDay;
        private int contractMonth;
        private int contractYear;
        private String createtime;
        private int currentPage;
        /**
         * custodyMoney and custodyMoneyShow are separate doubles; setting one leaves the other at
         * its previous value, 0.0 by default.
         */
        private double custodyMoney;
        private double custodyMoneyShow;
        private String decorateEnd;
        private String decorateEnd1;
        /**
         * decorateMoney is a double while fitmentMoney further down is an int; both are stored
         * independently and neither is derived from the other.
         */
        private double decorateMoney;
        private String decorateName;
        private String decorateType;
        private double depositMoney;
        /**
         * Set only through setDifference; no method in this class computes it from custodyMoney,
         * depositMoney or any other field, so it holds whatever the caller last stored.
         */
        private double difference;
        private String electricity;
        private String electricityNumber;
        /**
         * An int, so a caller holding a date string must convert it before calling setFitmentDate;
         * this class does no parsing.
         */
        private int fitmentDate;
        private int fitmentMoney;
        private String floorbuilding;
        private String followTag;
        private String gas;
        private String gasNumber;
        private String grouping;
        private String heating;
        private String homestate;
        private String hostingContractType;
        /**
         * hostingCreatetime and hostingCreatetime1, like hostingEndtime and hostingEndtime1 below,
         * are unconnected String pairs; each is null until its own setter runs.
         */
        private String hostingCreatetime;
        private String hostingCreatetime1;
        private String hostingEndtime;
        private String hostingEndtime1;
        /**
         * Text rather than a number, so no arithmetic or range check applies; compare
         * buildingArea, which is a double.
         */
        private String houseArea;
        private String houseCard;
        private String houseCode;
        private String houseConfig;
        private String houseConfigCompany;
        private String houseConfigCompanyId;
        private String houseConfigId;
        private String houseDoor;
        private String houseName;
        private String houseNote;
        private String houseNumber;
        private String houseStatus;
        /**
         * houserId, housingId and id are three separate Strings in this class; ResultBean also has
         * a housingId field, and nothing here keeps those values in agreement.
         */
        private String houserId;
        private String housingId;
        private String id;
        /**
         * lat and lng are doubles defaulting to 0.0, so a HousingBean that never had them set
         * reads as 0.0 and 0.0 rather than as missing.
         */
        private double lat;
        private double lng;
        private String maintenanceFund;
        private String name;
        private String otherPhone;
        private String paragraphName;
        private String payTime;
        private String phone;
        private String prefix;
        private String propertyAdrr;
        private String propertynum;
        private String qqnumber;
        private String registerId;
        private String registerName;
        /**
         * roomCount is an int stored as given; it is not computed from the single RoomBean held by
         * the outer class, which can hold at most one room whatever this number says.
         */
        private int roomCount;
        private String roomNumber;
        private String salesmanId;
        private String salesmanName;
        private String signingTime;
        private String signingTime1;
        private String stewardid;
        private String stewardnumber;
        private String store;
        /**
         * An int in HousingBean and RoomBean but a String in ResultBean; code that copies tag
         * values between these classes must convert between the types.
         */
        private int tag;
        private String toward;
        private String tvNumber;
        /**
         * Plain int with default 0; no unit conversion or validation happens in the setter.
         */
        private int vacancyTime;
        private String water;
        private String waterNumber;
        private String district;
        private String idCard;
        private int pageCount;
        /**
         * convertIntoMoney and contentMoney are ints and days, just after them, is a String; each
         * is read and written only through its own accessors.
         */
        private int convertIntoMoney;
        private int contentMoney;
        private String days;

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

        public String getHouseDoor() {
            return houseDoor;
        }

        public void setHouseDoor(String houseDoor) {
            this.houseDoor = houseDoor;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getDecorateName() {
            return decorateName;
        }

        public void setDecorateName(String decorateName) {
            this.decorateName = decorateName;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        /**
         * The accessors for repairOption sit above its declaration; the field still defaults to
         * null until setRepairOption is called.
         */
        public String getRepairOption() {
            return repairOption;
        }

        public void setRepairOption(String repairOption) {
            this.repairOption = repairOption;
        }

        /**
         * Declared among the methods rather than with the other fields; its position has no effect
         * on behaviour.
         */
        private String repairOption;

        public String getQqnumber() {
            return qqnumber;
        }

        public void setQqnumber(String qqnumber) {
            this.qqnumber = qqnumber;
        }

        public int getContractYear() {
            return contractYear;
        }

        public void setContractYear(int contractYear) {
            this.contractYear = contractYear;
        }

        public String getWaterNumber() {
            return waterNumber;
        }

        public void setWaterNumber(String waterNumber) {
            this.waterNumber = waterNumber;
        }

        public String getElectricityNumber() {
            return electricityNumber;
        }

        public void setElectricityNumber(String electricityNumber) {
            this.electricityNumber = electricityNumber;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getTvNumber() {
            return tvNumber;
        }

        public void setTvNumber(String tvNumber) {
            this.tvNumber = tvNumber;
        }

        public String getStewardid() {
            return stewardid;
        }

        public void setStewardid(String stewardid) {
            this.stewardid = stewardid;
        }

        public double getCustodyMoneyShow() {
            return custodyMoneyShow;
        }

        public void setCustodyMoneyShow(double custodyMoneyShow) {
            this.custodyMoneyShow = custodyMoneyShow;
        }

        public int getFitmentDate() {
            return fitmentDate;
        }

        public void setFitmentDate(int fitmentDate) {
            this.fitmentDate = fitmentDate;
        }

        public String getAssistId() {
            return assistId;
        }

        public void setAssistId(String assistId) {
            this.assistId = assistId;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getGas() {
            return gas;
        }

        public void setGas(String gas) {
            this.gas = gas;
        }

        public int getFitmentMoney() {
            return fitmentMoney;
        }

        public void setFitmentMoney(int fitmentMoney) {
            this.fitmentMoney = fitmentMoney;
        }

        public double getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(double depositMoney) {
            this.depositMoney = depositMoney;
        }

        public int getVacancyTime() {
            return vacancyTime;
        }

        public void setVacancyTime(int vacancyTime) {
            this.vacancyTime = vacancyTime;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        public String getGasNumber() {
            return gasNumber;
        }

        public void setGasNumber(String gasNumber) {
            this.gasNumber = gasNumber;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }

        public String getCheckTag() {
            return checkTag;
        }

        public void setCheckTag(String checkTag) {
            this.checkTag = checkTag;
        }

        public String getCheckstatusbefore() {
            return checkstatusbefore;
        }

        public void setCheckstatusbefore(String checkstatusbefore) {
            this.checkstatusbefore = checkstatusbefore;
        }

        public String getHouseConfigCompanyId() {
            return houseConfigCompanyId;
        }

        public void setHouseConfigCompanyId(String houseConfigCompanyId) {
            this.houseConfigCompanyId = houseConfigCompanyId;
        }

        public String getCheckbeforeid() {
            return checkbeforeid;
        }

        public void setCheckbeforeid(String checkbeforeid) {
            this.checkbeforeid = checkbeforeid;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getCodesetId() {
            return codesetId;
        }

        public void setCodesetId(String codesetId) {
            this.codesetId = codesetId;
        }

        public String getContentDate() {
            return contentDate;
        }

        public void setContentDate(String contentDate) {
            this.contentDate = contentDate;
        }

        public String getDecorateEnd() {
            return decorateEnd;
        }

        public void setDecorateEnd(String decorateEnd) {
            this.decorateEnd = decorateEnd;
        }

        public String getDecorateEnd1() {
            return decorateEnd1;
        }

        public void setDecorateEnd1(String decorateEnd1) {
            this.decorateEnd1 = decorateEnd1;
        }

        public String getAddAppointDetails() {
            return addAppointDetails;
        }

        public void setAddAppointDetails(String addAppointDetails) {
            this.addAppointDetails = addAppointDetails;
        }

        public String getHouseNote() {
            return houseNote;
        }

        public void setHouseNote(String houseNote) {
            this.houseNote = houseNote;
        }

        public int getAddMoney() {
            return addMoney;
        }

        public void setAddMoney(int addMoney) {
            this.addMoney = addMoney;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public int getContractMonth() {
            return contractMonth;
        }

        public void setContractMonth(int contractMonth) {
            this.contractMonth = contractMonth;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getHostingCreatetime1() {
            return hostingCreatetime1;
        }

        public void setHostingCreatetime1(String hostingCreatetime1) {
            this.hostingCreatetime1 = hostingCreatetime1;
        }

        public int getConvertIntoMoney() {
            return convertIntoMoney;
        }

        public void setConvertIntoMoney(int convertIntoMoney) {
            this.convertIntoMoney = convertIntoMoney;
        }

        public String getHouseConfigId() {
            return houseConfigId;
        }

        public void setHouseConfigId(String houseConfigId) {
            this.houseConfigId = houseConfigId;
        }

        public int getContentMoney() {
            return contentMoney;
        }

        public void setContentMoney(int contentMoney) {
            this.contentMoney = contentMoney;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getCheckstatus() {
            return checkstatus;
        }

        public void setCheckstatus(String checkstatus) {
            this.checkstatus = checkstatus;
        }

        public String getFloorbuilding() {
            return floorbuilding;
        }

        public void setFloorbuilding(String floorbuilding) {
            this.floorbuilding = floorbuilding;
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

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        /**
         * Reads paymentMethod, singular, declared further down; TenantsBean has a separate
         * paymentMethods field, plural, so the two are easy to confuse but never share a value.
         */
        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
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

        public int getContractDay() {
            return contractDay;
        }

        public void setContractDay(int contractDay) {
            this.contractDay = contractDay;
        }

        public String getParagraphName() {
            return paragraphName;
        }

        public void setParagraphName(String paragraphName) {
            this.paragraphName = paragraphName;
        }

        /**
         * remark4 and remark5 are declared here, remark1, remark2 and remark3 further down among
         * the methods; all five are independent Strings in HousingBean, while TenantsBean has its
         * own remark2 and remark3.
         */
        private String remark4;
        private String remark5;

        public String getRemark5() {
            return remark5;
        }

        public void setRemark5(String remark5) {
            this.remark5 = remark5;
        }

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
        }

        /**
         * Returns remark1, whose declaration follows a few lines below; the order of declaration
         * does not matter to the getter.
         */
        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        /**
         * Null until setRemark1 is called; no other remark field is consulted or filled from it.
         */
        private String remark1;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getRemark3() {
            return remark3;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }

        /**
         * This remark3 belongs to HousingBean and is separate from TenantsBean.remark3.
         */
        private String remark3;

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        private String remark2;

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        /**
         * The field behind getPaymentMethod and setPaymentMethod defined earlier; its late
         * placement in the class body does not change initialisation, which still yields null.
         */
        private String paymentMethod;

        public String getPropertynum() {
            return propertynum;
        }

        public void setPropertynum(String propertynum) {
            this.propertynum = propertynum;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public String getToward() {
            return toward;
        }

        public void setToward(String toward) {
            this.toward = toward;
        }

        public String getMaintenanceFund() {
            return maintenanceFund;
        }

        public void setMaintenanceFund(String maintenanceFund) {
            this.maintenanceFund = maintenanceFund;
        }

        public String getHostingEndtime() {
            return hostingEndtime;
        }

        public void setHostingEndtime(String hostingEndtime) {
            this.hostingEndtime = hostingEndtime;
        }

        public String getHostingEndtime1() {
            return hostingEndtime1;
        }

        public void setHostingEndtime1(String hostingEndtime1) {
            this.hostingEndtime1 = hostingEndtime1;
        }

        public String getHouseConfigCompany() {
            return houseConfigCompany;
        }

        public void setHouseConfigCompany(String houseConfigCompany) {
            this.houseConfigCompany = houseConfigCompany;
        }

        public String getElectricity() {
            return electricity;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getHomestate() {
            return homestate;
        }

        public void setHomestate(String homestate) {
            this.homestate = homestate;
        }

        public String getAssistName() {
            return assistName;
        }

        public void setAssistName(String assistName) {
            this.assistName = assistName;
        }

        public String getCommonalityConfig() {
            return commonalityConfig;
        }

        public void setCommonalityConfig(String commonalityConfig) {
            this.commonalityConfig = commonalityConfig;
        }

        public String getSigningTime() {
            return signingTime;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        public String getHouserId() {
            return houserId;
        }

        public void setHouserId(String houserId) {
            this.houserId = houserId;
        }

        public String getStewardnumber() {
            return stewardnumber;
        }

        public void setStewardnumber(String stewardnumber) {
            this.stewardnumber = stewardnumber;
        }

        /**
         * Returns the stored double as is; there is no recalculation on read.
         */
        public double getDifference() {
            return difference;
        }

        public void setDifference(double difference) {
            this.difference = difference;
        }

        public String getCommonalityConfigId() {
            return commonalityConfigId;
        }

        public void setCommonalityConfigId(String commonalityConfigId) {
            this.commonalityConfigId = commonalityConfigId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getSigningTime1() {
            return signingTime1;
        }

        public void setSigningTime1(String signingTime1) {
            this.signingTime1 = signingTime1;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public String getHouseConfig() {
            return houseConfig;
        }

        public void setHouseConfig(String houseConfig) {
            this.houseConfig = houseConfig;
        }

        public String getHostingCreatetime() {
            return hostingCreatetime;
        }

        public void setHostingCreatetime(String hostingCreatetime) {
            this.hostingCreatetime = hostingCreatetime;
        }

        public String getFollowTag() {
            return followTag;
        }

        public void setFollowTag(String followTag) {
            this.followTag = followTag;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        /**
         * keyNumber is declared after its accessors, on the lines below; until set, this returns
         * null.
         */
        public String getKeyNumber() {
            return keyNumber;
        }

        public void setKeyNumber(String keyNumber) {
            this.keyNumber = keyNumber;
        }

        /**
         * Another field declared among the methods; like the others it gets its default value
         * before any constructor code runs.
         */
        private String keyNumber;

        public String getReportremark() {
            return reportremark;
        }

        public void setReportremark(String reportremark) {
            this.reportremark = reportremark;
        }

        /**
         * Separate from TenantsBean.reportremark; the two beans each carry their own value.
         */
        private String reportremark;

        public double getBuildingArea() {
            return buildingArea;
        }

        public void setBuildingArea(double buildingArea) {
            this.buildingArea = buildingArea;
        }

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

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDecorateType() {
            return decorateType;
        }

        public void setDecorateType(String decorateType) {
            this.decorateType = decorateType;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getHostingContractType() {
            return hostingContractType;
        }

        public void setHostingContractType(String hostingContractType) {
            this.hostingContractType = hostingContractType;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public double getDecorateMoney() {
            return decorateMoney;
        }

        public void setDecorateMoney(double decorateMoney) {
            this.decorateMoney = decorateMoney;
        }

        public double getCustodyMoney() {
            return custodyMoney;
        }

        public void setCustodyMoney(double custodyMoney) {
            this.custodyMoney = custodyMoney;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public String getHouseCard() {
            return houseCard;
        }

        public void setHouseCard(String houseCard) {
            this.houseCard = houseCard;
        }

        public String getHeating() {
            return heating;
        }

        public void setHeating(String heating) {
            this.heating = heating;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * joePriceShow and joePrice are two independent doubles declared at the end of the class;
         * this getter reads only joePriceShow.
         */
        public double getJoePriceShow() {
            return joePriceShow;
        }

        public void setJoePriceShow(double joePriceShow) {
            this.joePriceShow = joePriceShow;
        }

        public double getJoePrice() {
            return joePrice;
        }

        public void setJoePrice(double joePrice) {
            this.joePrice = joePrice;
        }

        /**
         * Both default to 0.0; setting joePrice does not update joePriceShow or the reverse.
         */
        private double joePriceShow;
        private double joePrice;

    }

    /**
     * Static nested class holding one room's fields, attached to the outer object through setRoom.
     * It follows the same pattern as the other nested classes: private fields, one-line accessors,
     * no checks, and default values of null for Strings and 0 for ints.
     */
    public static class RoomBean {

        private String age;
        private String air;
        private String balcony;
        private String companyid;
        private String createtime;
        private int currentPage;
        /**
         * earnestid and earnesttag are both Strings; nothing here derives one from the other.
         */
        private String earnestid;
        private String earnesttag;
        private String fiveeighttag;
        private String houseId;
        private String housertype;
        private String id;
        private String insideSpace;
        private String job;
        private String lastTime;
        private String leaseStarttime;
        /**
         * lowprice and lowpriceid are Strings, so a price stored here is text and must be parsed
         * by any caller that compares or adds it.
         */
        private String lowprice;
        private String lowpriceid;
        private String name;
        private String orderid;
        private String ordertime;
        private String orientation;
        private int pageCount;
        private String pricingid;
        /**
         * Text, like lowprice; pricingmoney and pricingid are independent fields.
         */
        private String pricingmoney;
        private String roomConfig;
        private String roomConfigId;
        /**
         * roomId and id are two separate Strings in RoomBean; TenantsBean also has its own roomId,
         * and no code here checks that they match.
         */
        private String roomId;
        private String roomNumber;
        private String sublease;
        /**
         * An int here, while ResultBean.tag is a String.
         */
        private int tag;
        /**
         * RoomBean keeps its own tenantsIdcard and tenantsid, lowercase d, separate from
         * TenantsBean.tenantsIdcard and TenantsBean.tenantsId; setting the tenant bean does not
         * fill these fields.
         */
        private String tenantsIdcard;
        private String tenantsid;
        private String toilet;
        private String sex;
        private String sharedtag;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public void setTenantsid(String tenantsid) {
            this.tenantsid = tenantsid;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getEarnesttag() {
            return earnesttag;
        }

        public void setEarnesttag(String earnesttag) {
            this.earnesttag = earnesttag;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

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

        public String getSublease() {
            return sublease;
        }

        public void setSublease(String sublease) {
            this.sublease = sublease;
        }

        public String getTenantsIdcard() {
            return tenantsIdcard;
        }

        public void setTenantsIdcard(String tenantsIdcard) {
            this.tenantsIdcard = tenantsIdcard;
        }

        public String getBalcony() {
            return balcony;
        }

        public void setBalcony(String balcony) {
            this.balcony = balcony;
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

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public void setLeaseStarttime(String leaseStarttime) {
            this.leaseStarttime = leaseStarttime;
        }

        public String getFiveeighttag() {
            return fiveeighttag;
        }

        public void setFiveeighttag(String fiveeighttag) {
            this.fiveeighttag = fiveeighttag;
        }

        public String getLowpriceid() {
            return lowpriceid;
        }

        public void setLowpriceid(String lowpriceid) {
            this.lowpriceid = lowpriceid;
        }

        public String getEarnestid() {
            return earnestid;
        }

        public void setEarnestid(String earnestid) {
            this.earnestid = earnestid;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        /**
         * Returns the price as the String it was stored as, or null if never set; no numeric
         * conversion happens here.
         */
        public String getPricingmoney() {
            return pricingmoney;
        }

        public void setPricingmoney(String pricingmoney) {
            this.pricingmoney = pricingmoney;
        }

        public String getSharedtag() {
            return sharedtag;
        }

        public void setSharedtag(String sharedtag) {
            this.sharedtag = sharedtag;
        }

        public String getRoomConfig() {
            return roomConfig;
        }

        public void setRoomConfig(String roomConfig) {
            this.roomConfig = roomConfig;
        }

        public String getLowprice() {
            return lowprice;
        }

        public void setLowprice(String lowprice) {
            this.lowprice = lowprice;
        }

        public String getAir() {
            return air;
        }

        public void setAir(String air) {
            this.air = air;
        }

        public String getPricingid() {
            return pricingid;
        }

        public void setPricingid(String pricingid) {
            this.pricingid = pricingid;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getRoomConfigId() {
            return roomConfigId;
        }

        public void setRoomConfigId(String roomConfigId) {
            this.roomConfigId = roomConfigId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }
    }

    /**
     * Static nested class for the entries of the outer result list; each entry is its own object,
     * so the same ResultBean placed twice in the list appears twice and changes to it show in both
     * positions.
     */
    public static class ResultBean {

        private String checkid;
        private String checkname;
        private String checktime;
        private String companyid;
        private String createtime;
        private int currentPage;
        private String housingId;
        private String id;
        private String memoContent;
        private int pageCount;
        private String registerId;
        private String registerName;
        /**
         * registerTime and registerTime1 are two independent Strings with no parsing or comparison
         * in this class.
         */
        private String registerTime;
        private String registerTime1;
        private String saletype;
        /**
         * A String in ResultBean, unlike the int tag fields of HousingBean and RoomBean.
         */
        private String tag;
        private String type;

        /**
         * Each ResultBean carries its own pageCount and currentPage, so entries in one list can
         * hold different values; nothing here makes them agree.
         */
        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getMemoContent() {
            return memoContent;
        }

        public void setMemoContent(String memoContent) {
            this.memoContent = memoContent;
        }

        /**
         * Returns the String tag or null; comparing it with the int tags of the other nested
         * classes requires an explicit conversion by the caller.
         */
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getChecktime() {
            return checktime;
        }

        public void setChecktime(String checktime) {
            this.checktime = checktime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getRegisterTime1() {
            return registerTime1;
        }

        public void setRegisterTime1(String registerTime1) {
            this.registerTime1 = registerTime1;
        }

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

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getSaletype() {
            return saletype;
        }

        public void setSaletype(String saletype) {
            this.saletype = saletype;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        public String getCheckname() {
            return checkname;
        }

        public void setCheckname(String checkname) {
            this.checkname = checkname;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }
    }
}
