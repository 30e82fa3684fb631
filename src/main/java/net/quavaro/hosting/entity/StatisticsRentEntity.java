/*
 * Carries one lease statistics row, with house, tenant, contract and commission details, as String
 * fields, and lets it be passed between Android components as a Parcelable. writeToParcel writes
 * 32 strings in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order to rebuild the object. The record's key is this class's own
 * @Id field, which getId and setId use in place of the one from Tentity.
 */
package net.quavaro.hosting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * Only fields declared in this class travel through a Parcel; any state held in Tentity is neither
 * written nor read, so it is not restored on the receiving side.
 */
public class StatisticsRentEntity extends Tentity implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild objects from a Parcel; the bare name
     * Creator resolves to Parcelable.Creator because the class implements Parcelable.
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<StatisticsRentEntity> CREATOR = new Creator<StatisticsRentEntity>() {
        @Override
        public StatisticsRentEntity createFromParcel(Parcel in) {
            return new StatisticsRentEntity(in);
        }

        @Override
        public StatisticsRentEntity[] newArray(int size) {
            return new StatisticsRentEntity[size];
        }
    };

    /**
     * Marks id as the key for the kjframe database layer. It starts as "" while every other field
     * starts null, and it hides the id field inherited from Tentity.
     */
    @Id
    private String id = "";
    //房源编号
    private String houseCode;
    //所属门店
    private String store;
    //面积
    private String houseArea;
    //物业地址
    private String propertyAdrr;
    //门牌号
    private String houseNumber;
    //房间号
    private String roomNumber;
    //客户姓名
    private String name;
    //客户电话
    private String phone;
    //租客开始时间
    private String leaseStarttime;

    /**
     * These accessors sit apart from the fields they use. Field order in the class body means
     * nothing to Java, but the order of reads and writes in the Parcel code does.
     */
    public String getFinanceMechanism() {
        return financeMechanism;
    }

    public void setFinanceMechanism(String financeMechanism) {
        this.financeMechanism = financeMechanism;
    }

    //租客结束时间
    private String leaseEndtime;
    //签约时间
    private String signingTime;
    //合同性质
    private String tenantsContractNature;
    //租客期限
    private String limitYear;
    //签订月租
    private String joePrice;
    //租客租金	多个租客之前用逗号分隔
    private String rentsMoney;
    //服务费	租赁时候需要提成，委托租赁不需要提成（多个租客之间用逗号分隔）
    private String agencyFee;
    //押金
    private String sum2;
    //付款方式
    private String days;
    //佣金备注
    private String sum3;
    //业务员姓名
    private String tenantsSalesmanName;
    //租赁服务类型	0买受人1出租人
    private String type1;

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    /**
     * Written to the Parcel right after type1 and followed by dprice, dmoney, paymethod, contract,
     * delivery, contract_type, contractid, deliveryid and group; the Parcel constructor reads them
     * back in that same sequence.
     */
    private String financeMechanism;

    private String dprice;
    private String dmoney;
    private String paymethod;
    /**
     * contract and delivery sit beside contractid and deliveryid; nothing here keeps each text
     * value matched to its id.
     */
    private String contract;
    private String delivery;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    private String contract_type;

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getContractid() {
        return contractid;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }

    public String getDeliveryid() {
        return deliveryid;
    }

    public void setDeliveryid(String deliveryid) {
        this.deliveryid = deliveryid;
    }

    private String contractid;
    private String deliveryid;
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Last value in both Parcel sequences. A field added to the class must be written in
     * writeToParcel and read in the Parcel constructor at the same position in both, or it is lost
     * in transfer.
     */
    private String group;


    /**
     * Leaves id as "" and every other field null until setters fill them in.
     */
    public StatisticsRentEntity() {
    }

    /**
     * Rebuilds an object from a Parcel produced by writeToParcel by reading 32 strings by
     * position, not by name. If two reads were swapped, for example name and phone, each would
     * silently receive the other's text, and one missing read would shift every field after it.
     * Parcel.readString returns null where null was written, so unset fields stay null across the
     * transfer.
     */
    protected StatisticsRentEntity(Parcel in) {
        id = in.readString();
        houseCode = in.readString();
        store = in.readString();
        houseArea = in.readString();
        propertyAdrr = in.readString();
        houseNumber = in.readString();
        roomNumber = in.readString();
        name = in.readString();
        phone = in.readString();
        leaseStarttime = in.readString();
        leaseEndtime = in.readString();
        signingTime = in.readString();
        tenantsContractNature = in.readString();
        limitYear = in.readString();
        joePrice = in.readString();
        rentsMoney = in.readString();
        agencyFee = in.readString();
        sum2 = in.readString();
        days = in.readString();
        sum3 = in.readString();
        tenantsSalesmanName = in.readString();
        type1 = in.readString();
        financeMechanism = in.readString();
        dprice = in.readString();
        dmoney = in.readString();
        paymethod = in.readString();
        contract = in.readString();
        delivery = in.readString();
        contract_type = in.readString();
        contractid = in.readString();
        deliveryid = in.readString();
        group = in.readString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLeaseStarttime() {
        return leaseStarttime;
    }

    public void setLeaseStarttime(String leaseStarttime) {
        this.leaseStarttime = leaseStarttime;
    }

    public String getLeaseEndtime() {
        return leaseEndtime;
    }

    public void setLeaseEndtime(String leaseEndtime) {
        this.leaseEndtime = leaseEndtime;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getTenantsContractNature() {
        return tenantsContractNature;
    }

    public void setTenantsContractNature(String tenantsContractNature) {
        this.tenantsContractNature = tenantsContractNature;
    }

    public String getLimitYear() {
        return limitYear;
    }

    public void setLimitYear(String limitYear) {
        this.limitYear = limitYear;
    }

    public String getJoePrice() {
        return joePrice;
    }

    public void setJoePrice(String joePrice) {
        this.joePrice = joePrice;
    }

    /**
     * Returns the raw text unchanged; for two tenants paying 1500 and 1800 it would hold
     * "1500,1800", and splitting on the comma is left to the caller.
     */
    public String getRentsMoney() {
        return rentsMoney;
    }

    public void setRentsMoney(String rentsMoney) {
        this.rentsMoney = rentsMoney;
    }

    public String getAgencyFee() {
        return agencyFee;
    }

    public void setAgencyFee(String agencyFee) {
        this.agencyFee = agencyFee;
    }

    public String getSum2() {
        return sum2;
    }

    public void setSum2(String sum2) {
        this.sum2 = sum2;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getSum3() {
        return sum3;
    }

    public void setSum3(String sum3) {
        this.sum3 = sum3;
    }

    public String getTenantsSalesmanName() {
        return tenantsSalesmanName;
    }

    public void setTenantsSalesmanName(String tenantsSalesmanName) {
        this.tenantsSalesmanName = tenantsSalesmanName;
    }

    /**
     * Returns the stored code as is; the field note gives meanings only for "0" and "1", and any
     * other text passes through unchanged.
     */
    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 32 fields as strings in exactly the order the Parcel constructor reads them; the
     * flags argument is not used. Null values are written as null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(houseCode);
        parcel.writeString(store);
        parcel.writeString(houseArea);
        parcel.writeString(propertyAdrr);
        parcel.writeString(houseNumber);
        parcel.writeString(roomNumber);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(leaseStarttime);
        parcel.writeString(leaseEndtime);
        parcel.writeString(signingTime);
        parcel.writeString(tenantsContractNature);
        parcel.writeString(limitYear);
        parcel.writeString(joePrice);
        parcel.writeString(rentsMoney);
        parcel.writeString(agencyFee);
        parcel.writeString(sum2);
        parcel.writeString(days);
        parcel.writeString(sum3);
        parcel.writeString(tenantsSalesmanName);
        parcel.writeString(type1);
        parcel.writeString(financeMechanism);
        parcel.writeString(dprice);
        parcel.writeString(dmoney);
        parcel.writeString(paymethod);
        parcel.writeString(contract);
        parcel.writeString(delivery);
        parcel.writeString(contract_type);
        parcel.writeString(contractid);
        parcel.writeString(deliveryid);
        parcel.writeString(group);
    }
}
