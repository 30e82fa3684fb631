/*
 * Holds one housing record and a list of related entries as plain mutable state with no logic of
 * its own. The outer class pairs a single HousingBean with a List of ResultBean, and both nested
 * classes are static, so either can be created on its own without an outer instance. Values go in
 * only through setters and come out through getters that return the stored value as is, with no
 * validation, conversion or copying. No order of calls is required, and a field that was never set
 * reads as null, 0 or 0.0 according to its declared type.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

/**
 * Wrapper for one detail: a single housing object plus a list of entries. Both start as null until
 * their setters run, so callers must check for null before using them.
 */
public class Bean_ExpirationOfContractDetail {

    /**
     * The single housing record for this detail. It stays null until setHousing is called, and
     * replacing it leaves result untouched.
     */
    private HousingBean housing;
    /**
     * The field keeps the caller's own List reference, so adding to or clearing that list
     * elsewhere changes what getResult returns.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored object itself, so changes made through the returned reference show up in
     * this wrapper.
     */
    public HousingBean getHousing() {
        return housing;
    }

    /**
     * Accepts null, which puts the housing part back into its unset state.
     */
    public void setHousing(HousingBean housing) {
        this.housing = housing;
    }

    /**
     * Returns null when no list was set; an empty list that was set stays empty rather than
     * becoming null.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the reference without copying; passing null is allowed and makes getResult return
     * null again.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Flat housing record with one field per attribute. Most values are text, while amounts,
     * coordinates, areas and counts use double or int, so those never read as null and fall back
     * to zero when not set.
     */
    public static class HousingBean {

        /**
         * String fields keep exactly the text that was set, including empty strings. Dates and
         * times among them are not parsed here, so any format check is left to the code that reads
         * them.
         */
        private String salesmanName;
        private String repairOption;
        private String otherphone;
        private String createtime;
        private String store;
        /**
         * decorateMoney, addMoney and the other double amounts default to 0.0, so an amount that
         * was never set reads the same as one set to zero.
         */
        private double decorateMoney;
        private String tag;
        private String registerName;
        private double addMoney;
        private String checkid;
        private String homestate;
        /**
         * hostingSalesmanName is separate from salesmanName, and hostingSalesmanId from
         * salesmanId; setting one of a pair never fills in the other.
         */
        private String hostingSalesmanName;
        private String houserId;
        private String remark4;
        private String addType;
        /**
         * decorateEnd and decorateEnd1 are independent strings; the class never copies one into
         * the other, so each must be set on its own.
         */
        private String decorateEnd;
        /**
         * signingTime and signingTime1 are two separate strings with no link between them; a
         * caller that reads both must set both.
         */
        private String signingTime;
        private String hostingContractType;
        private double hostingDepositMoney;
        private String bankType;
        private String keyNumber;
        private String checkstatus;
        private String remark3;
        private String registerId;
        /**
         * lng and lat are independent doubles that default to 0.0, so a point where only one was
         * set reads as 0.0 on the other axis.
         */
        private double lng;
        private String sharedtag;
        private String gas;
        private String reportremark;
        /**
         * houseArea is text while buildingArea is a double, so the two can hold different values,
         * and neither is derived from the other.
         */
        private String houseArea;
        private String toward;
        /**
         * contractDay, contractMonth and contractYear are separate ints that are never combined or
         * normalized here; for example, 14 stored in contractMonth stays 14, and contractYear is
         * left as it was.
         */
        private int contractDay;
        private double difference;
        private String assistId;
        private String bankNumber;
        private String electricity;
        private String salesmanId;
        private String signingTime1;
        private String addAppoint;
        private String followTag;
        private String decorateType;
        /**
         * hostingCreatetime and hostingCreatetime1 are kept apart like the other suffixed pairs;
         * each needs its own setter call.
         */
        private String hostingCreatetime;
        private String tenantsid;
        private String wifiType;
        private String houseName;
        /**
         * hostingEndtime1 has no tie to hostingEndtime; both are plain strings set one by one.
         */
        private String hostingEndtime1;
        private String gasNumber;
        private String maintenanceFund;
        private String waterNumber;
        private String checkTag;
        private String hostingEndtime;
        private String addAppointDetails;
        private String remark5;
        private String decorateName;
        private String electricityNumber;
        private String lastTime;
        private String stewardnumber;
        /**
         * fitmentDate and fitmentMoney are ints, unlike decorateMoney, which is a double, so they
         * hold no fraction; a caller that casts 12.7 to int stores 12.
         */
        private int fitmentDate;
        private String checkstatusbefore;
        private String payTime;
        private String contentDate;
        private String housingPhone;
        /**
         * currentPage and pageCount are kept on the record itself. Nothing checks that currentPage
         * lies between 1 and pageCount, or that either value is positive.
         */
        private int currentPage;
        /**
         * convertIntoMoney is an int, unlike contentMoney, which is a double; mixing them in
         * arithmetic widens the int to double.
         */
        private int convertIntoMoney;
        /**
         * id, housingId and houserId are three separate strings; the class does not keep them
         * equal or derive one from another.
         */
        private String id;
        private String propertyAdrr;
        private String assistName;
        private double contentMoney;
        private String branch;
        private String earnestid;
        /**
         * roomCount is an int and reads 0 when unset; roomNumber is separate text and is not
         * checked against it.
         */
        private int roomCount;
        private String decorateEnd1;
        private String grouping;
        private double lat;
        private String roomNumber;
        private String stewardid;
        private String houseStatus;
        private String idCard;
        private int pageCount;
        private String heating;
        /**
         * days is stored as text even though it may look like a count, so comparing or adding
         * values needs parsing first, and "30" and " 30" are different strings here.
         */
        private String days;
        private String pricingid;
        private String qqnumber;
        private String houseNote;
        private String floorbuilding;
        private String paymentMethod;
        private String companyid;
        private String houseNumber;
        private String name;
        private String phone;
        private int fitmentMoney;
        /**
         * vacancyTime is an int and defaults to 0, the same as an explicit zero.
         */
        private int vacancyTime;
        private double depositMoney;
        private String remark1;
        private String checkbeforeid;
        private String water;
        private int contractMonth;
        private String remark2;
        private String housingId;
        private String prefix;
        private String propertynum;
        private String paragraphName;
        private String building;
        private double buildingArea;
        private String codesetId;
        private String commonalityConfig;
        private String commonalityConfigId;
        private int contractYear;
        private String district;
        private String earnesttag;
        private String houseCard;
        private String houseCode;
        private String houseConfig;
        private String houseConfigCompany;
        private String houseConfigCompanyId;
        private String houseConfigId;
        private String houseDoor;
        /**
         * joePrice and joePriceShow are independent doubles; changing one never updates the other,
         * so a caller that shows the second must set it too.
         */
        private double joePrice;
        private double joePriceShow;
        /**
         * pricingmoney is held as a String while the other amounts are doubles, so arithmetic
         * needs it parsed first, and a null or non-numeric value fails at that parse.
         */
        private String pricingmoney;
        private String sublease;
        private String tvNumber;

        private String hostingSalesmanId;
        /**
         * hostingCreatetime1 follows the same rule as the other suffixed fields: it is set only
         * through its own setter.
         */
        private String hostingCreatetime1;

        private String fiveeighttag;

        /**
         * custodyMoney and custodyMoneyShow are separate doubles, so setting the amount does not
         * refresh the display value, and the reverse holds too.
         */
        private double custodyMoney;
        private double custodyMoneyShow;

        /**
         * Returns the text exactly as stored, or null if setDays was never called.
         */
        public String getDays() {
            return days;
        }

        /**
         * Takes any string, including null or empty, with no check on format.
         */
        public void setDays(String days) {
            this.days = days;
        }

        public String getContentDate() {
            return contentDate;
        }

        public void setContentDate(String contentDate) {
            this.contentDate = contentDate;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns 0 when the value was never set, the same as an explicit zero.
         */
        public int getFitmentMoney() {
            return fitmentMoney;
        }

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setFitmentMoney(int fitmentMoney) {
            this.fitmentMoney = fitmentMoney;
        }

        /**
         * Returns 0 if unset, which cannot be told apart from a contract of zero days.
         */
        public int getContractDay() {
            return contractDay;
        }

        /**
         * Stores the value as given; contractMonth and contractYear are not adjusted to match.
         */
        public void setContractDay(int contractDay) {
            this.contractDay = contractDay;
        }

        public String getParagraphName() {
            return paragraphName;
        }

        public void setParagraphName(String paragraphName) {
            this.paragraphName = paragraphName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public void setPropertyAdrr(String propertyAdrr) {
            this.propertyAdrr = propertyAdrr;
        }


        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }



        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }


        public String getCheckstatusbefore() {
            return checkstatusbefore;
        }

        public void setCheckstatusbefore(String checkstatusbefore) {
            this.checkstatusbefore = checkstatusbefore;
        }


        public String getTenantsid() {
            return tenantsid;
        }

        public void setTenantsid(String tenantsid) {
            this.tenantsid = tenantsid;
        }

        public String getEarnestid() {
            return earnestid;
        }

        public void setEarnestid(String earnestid) {
            this.earnestid = earnestid;
        }

        public String getCheckbeforeid() {
            return checkbeforeid;
        }

        public void setCheckbeforeid(String checkbeforeid) {
            this.checkbeforeid = checkbeforeid;
        }

        /**
         * Returns 0.0 when no longitude was set.
         */
        public double getLng() {
            return lng;
        }

        /**
         * Accepts any double, NaN and values outside -180..180 included, since nothing here checks
         * the range.
         */
        public void setLng(double lng) {
            this.lng = lng;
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


        public String getHouseNote() {
            return houseNote;
        }

        public void setHouseNote(String houseNote) {
            this.houseNote = houseNote;
        }

        public double getAddMoney() {
            return addMoney;
        }

        public void setAddMoney(double addMoney) {
            this.addMoney = addMoney;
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

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }


        /**
         * Returns the int as stored; 0 when unset.
         */
        public int getConvertIntoMoney() {
            return convertIntoMoney;
        }

        /**
         * Takes an int, so a fractional amount must be rounded or cut by the caller before this
         * call.
         */
        public void setConvertIntoMoney(int convertIntoMoney) {
            this.convertIntoMoney = convertIntoMoney;
        }


        /**
         * Returns 0.0 if the amount was never set.
         */
        public double getContentMoney() {
            return contentMoney;
        }

        public void setContentMoney(double contentMoney) {
            this.contentMoney = contentMoney;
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

        public String getPropertynum() {
            return propertynum;
        }

        public void setPropertynum(String propertynum) {
            this.propertynum = propertynum;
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


        public String getHostingSalesmanId() {
            return hostingSalesmanId;
        }

        public void setHostingSalesmanId(String hostingSalesmanId) {
            this.hostingSalesmanId = hostingSalesmanId;
        }



        public String getHomestate() {
            return homestate;
        }

        public void setHomestate(String homestate) {
            this.homestate = homestate;
        }


        public String getSigningTime() {
            return signingTime;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        public String getHostingSalesmanName() {
            return hostingSalesmanName;
        }

        public void setHostingSalesmanName(String hostingSalesmanName) {
            this.hostingSalesmanName = hostingSalesmanName;
        }

        public String getStewardnumber() {
            return stewardnumber;
        }

        public void setStewardnumber(String stewardnumber) {
            this.stewardnumber = stewardnumber;
        }

        public String getSharedtag() {
            return sharedtag;
        }

        public void setSharedtag(String sharedtag) {
            this.sharedtag = sharedtag;
        }

        public double getDifference() {
            return difference;
        }

        public void setDifference(double difference) {
            this.difference = difference;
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

        public String getHousingPhone() {
            return housingPhone;
        }

        public void setHousingPhone(String housingPhone) {
            this.housingPhone = housingPhone;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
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

        public String getKeyNumber() {
            return keyNumber;
        }

        public void setKeyNumber(String keyNumber) {
            this.keyNumber = keyNumber;
        }

        public String getReportremark() {
            return reportremark;
        }

        public void setReportremark(String reportremark) {
            this.reportremark = reportremark;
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


        public String getDecorateType() {
            return decorateType;
        }

        public void setDecorateType(String decorateType) {
            this.decorateType = decorateType;
        }

        /**
         * Returns 0.0 when no latitude was set.
         */
        public double getLat() {
            return lat;
        }

        /**
         * No check keeps the value within -90..90; any double, including NaN, is stored.
         */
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


        /**
         * Returns 0.0 when unset, whatever custodyMoneyShow holds.
         */
        public double getCustodyMoney() {
            return custodyMoney;
        }

        /**
         * Updates only custodyMoney; custodyMoneyShow keeps its previous value.
         */
        public void setCustodyMoney(double custodyMoney) {
            this.custodyMoney = custodyMoney;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }


        public double getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(double depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getHeating() {
            return heating;
        }

        public void setHeating(String heating) {
            this.heating = heating;
        }

        /**
         * Returns 0 when unset, even though page numbering may start at 1 elsewhere.
         */
        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Accepts zero or negative values without complaint.
         */
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public double getHostingDepositMoney() {
            return hostingDepositMoney;
        }

        public void setHostingDepositMoney(double hostingDepositMoney) {
            this.hostingDepositMoney = hostingDepositMoney;
        }

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Stored as given; no link to currentPage is checked.
         */
        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getAssistName() {
            return assistName;
        }

        public void setAssistName(String assistName) {
            this.assistName = assistName;
        }

        public String getAssistId() {
            return assistId;
        }

        public void setAssistId(String assistId) {
            this.assistId = assistId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getFiveeighttag() {
            return fiveeighttag;
        }

        public void setFiveeighttag(String fiveeighttag) {
            this.fiveeighttag = fiveeighttag;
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

        public String getRepairOption() {
            return repairOption;
        }

        public void setRepairOption(String repairOption) {
            this.repairOption = repairOption;
        }

        public String getOtherphone() {
            return otherphone;
        }

        public void setOtherphone(String otherphone) {
            this.otherphone = otherphone;
        }

        public String getQqnumber() {
            return qqnumber;
        }

        public void setQqnumber(String qqnumber) {
            this.qqnumber = qqnumber;
        }

        public String getDecorateName() {
            return decorateName;
        }

        public void setDecorateName(String decorateName) {
            this.decorateName = decorateName;
        }

        public int getRoomCount() {
            return roomCount;
        }

        /**
         * Any int is kept, including negatives.
         */
        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        public String getHouseArea() {
            return houseArea;
        }

        /**
         * Stores text; buildingArea is not updated from it.
         */
        public void setHouseArea(String houseArea) {
            this.houseArea = houseArea;
        }

        public String getWifiType() {
            return wifiType;
        }

        public void setWifiType(String wifiType) {
            this.wifiType = wifiType;
        }

        /**
         * Returns the separate display amount, 0.0 when never set.
         */
        public double getCustodyMoneyShow() {
            return custodyMoneyShow;
        }

        /**
         * Updates only the display amount; custodyMoney is unchanged.
         */
        public void setCustodyMoneyShow(double custodyMoneyShow) {
            this.custodyMoneyShow = custodyMoneyShow;
        }

        public String getAddAppointDetails() {
            return addAppointDetails;
        }

        public void setAddAppointDetails(String addAppointDetails) {
            this.addAppointDetails = addAppointDetails;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getCommonalityConfig() {
            return commonalityConfig;
        }

        public void setCommonalityConfig(String commonalityConfig) {
            this.commonalityConfig = commonalityConfig;
        }

        public String getHouserId() {
            return houserId;
        }

        public void setHouserId(String houserId) {
            this.houserId = houserId;
        }

        public String getCommonalityConfigId() {
            return commonalityConfigId;
        }

        public void setCommonalityConfigId(String commonalityConfigId) {
            this.commonalityConfigId = commonalityConfigId;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getHouseDoor() {
            return houseDoor;
        }

        public void setHouseDoor(String houseDoor) {
            this.houseDoor = houseDoor;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public int getContractYear() {
            return contractYear;
        }

        public void setContractYear(int contractYear) {
            this.contractYear = contractYear;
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

        public int getFitmentDate() {
            return fitmentDate;
        }

        public void setFitmentDate(int fitmentDate) {
            this.fitmentDate = fitmentDate;
        }

        public String getGas() {
            return gas;
        }

        public void setGas(String gas) {
            this.gas = gas;
        }

        public int getVacancyTime() {
            return vacancyTime;
        }

        /**
         * Accepts any int, with no unit conversion.
         */
        public void setVacancyTime(int vacancyTime) {
            this.vacancyTime = vacancyTime;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getGasNumber() {
            return gasNumber;
        }

        public void setGasNumber(String gasNumber) {
            this.gasNumber = gasNumber;
        }

        public String getPricingid() {
            return pricingid;
        }

        public void setPricingid(String pricingid) {
            this.pricingid = pricingid;
        }

        public String getCheckTag() {
            return checkTag;
        }

        public void setCheckTag(String checkTag) {
            this.checkTag = checkTag;
        }

        public String getHouseConfigCompanyId() {
            return houseConfigCompanyId;
        }

        public void setHouseConfigCompanyId(String houseConfigCompanyId) {
            this.houseConfigCompanyId = houseConfigCompanyId;
        }

        public String getEarnesttag() {
            return earnesttag;
        }

        public void setEarnesttag(String earnesttag) {
            this.earnesttag = earnesttag;
        }

        public String getCodesetId() {
            return codesetId;
        }

        public void setCodesetId(String codesetId) {
            this.codesetId = codesetId;
        }

        public double getJoePrice() {
            return joePrice;
        }

        /**
         * Updates only joePrice; joePriceShow keeps its old value.
         */
        public void setJoePrice(double joePrice) {
            this.joePrice = joePrice;
        }

        public String getSublease() {
            return sublease;
        }

        public void setSublease(String sublease) {
            this.sublease = sublease;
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

        public String getHostingCreatetime1() {
            return hostingCreatetime1;
        }

        public void setHostingCreatetime1(String hostingCreatetime1) {
            this.hostingCreatetime1 = hostingCreatetime1;
        }

        public String getHouseConfigId() {
            return houseConfigId;
        }

        public void setHouseConfigId(String houseConfigId) {
            this.houseConfigId = houseConfigId;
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

        public String getHouseConfig() {
            return houseConfig;
        }

        public void setHouseConfig(String houseConfig) {
            this.houseConfig = houseConfig;
        }

        public double getBuildingArea() {
            return buildingArea;
        }

        /**
         * Stores the double as given; houseArea is not touched.
         */
        public void setBuildingArea(double buildingArea) {
            this.buildingArea = buildingArea;
        }

        public String getPricingmoney() {
            return pricingmoney;
        }

        /**
         * Keeps the amount as text with no numeric check.
         */
        public void setPricingmoney(String pricingmoney) {
            this.pricingmoney = pricingmoney;
        }

        public String getHouseCard() {
            return houseCard;
        }

        public void setHouseCard(String houseCard) {
            this.houseCard = houseCard;
        }

        public double getJoePriceShow() {
            return joePriceShow;
        }

        /**
         * Sets the display price only; joePrice is left as it was.
         */
        public void setJoePriceShow(double joePriceShow) {
            this.joePriceShow = joePriceShow;
        }
    }

    /**
     * One entry of the result list. Its fields are strings apart from the two page counters, and
     * it follows the same rules as HousingBean: no validation, and defaults of null or 0 when
     * unset.
     */
    public static class ResultBean {

        /**
         * pageCount and currentPage are stored on each entry, so in a list each entry holds its
         * own copy, and nothing keeps those copies equal.
         */
        private int pageCount;//页数
        private int currentPage;//当前页数
        /**
         * This housingId has no link to the outer HousingBean's housingId; matching entries to the
         * housing record is left to the code that reads them.
         */
        private String housingId;//房源编号
        /**
         * checkname and registerName hold the text exactly as set and are null until their setters
         * run.
         */
        private String checkname;
        private String checktime;// 审核时间
        private String type;//类型
        private String createtime;// 创建时间
        private String registerName;
        private String checkid;// 审核编号
        private String memoContent;// Memo内容
        /**
         * registerTime and registerTime1 are separate strings; neither is derived from the other.
         */
        private String registerTime;// 登记时间
        private String registerId;// 房源登记编号
        private String companyid;// 公司编号
        private String id;//主键id
        private String tag;// 标签编号
        private String registerTime1;// 登记时间
        private String saletype;// 分销类型

        /**
         * Returns 0 when the entry carries no page count.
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

        /**
         * Returns null if no name was set on this entry.
         */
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

        /**
         * Returns 0 when unset; no check ties it to pageCount.
         */
        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Accepts any int, including zero or negatives.
         */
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
