/*
 * Carries the text for one displayed entry together with the ids and flags that go with it: a
 * heading title and time, three rows of two key and value pairs, contract and key delivery
 * details, signing and mailing flags, deposit amounts, and house, room, tenant and deposit ids.
 * Each field has only a getter and a setter that return or store it directly, with no validation
 * and no coupling between fields, so the caller decides which fields to fill and unset ones stay
 * null, 0 or false. All amounts and most flags are Strings, so their meaning is left to the code
 * that reads them.
 */
package net.quavaro.hosting.mine.bean;

public class Bean_ShowItem {
    private String headTitle;
    private String headTime;
    /**
     * These twelve fields make three rows of two key and value pairs, each set on its own; nothing
     * ties a key to its value, so setting a key without its value leaves the value null and a
     * reader shows a label with nothing beside it.
     */
    private String line1Key1;
    private String line1value1;
    private String line1Key2;
    private String line1value2;
    private String line2Key1;
    private String line2value1;
    private String line2Key2;
    private String line2value2;
    private String line3Key1;
    private String line3value1;
    private String line3Key2;
    private String line3value2;
    private String contract;
    private String contractType;
    private String delivery;
    private String saletype;//销售方式
    /** 1表示有退房清单和出租清单，0表示无 */
    private int type;
    /**
     * storeName and store are separate fields with separate accessors, so setting one leaves the
     * other unchanged and both must be filled if both are read.
     */
    private String storeName;
    private String sendmail;//是否安装信箱
    /**
     * Kept as text, so no date format is enforced and a malformed time is stored exactly as given.
     */
    private String sendtime;//发钥匙时间
    private String isFaceToFace;//是否亲签
    private String isSend;//是否需要邮寄
    private String hasSignture;//是否已签字
    private String tenantsphone;//租客电话
    private String store;//部门
    /**
     * Under JavaBeans naming the accessors isSetConstract and setSetConstract define a property
     * named setConstract rather than the field name, so accessor-based and field-based tools use
     * different keys; the value defaults to false until set.
     */
    private boolean isSetConstract;
    private String sigintype;//签约类型
    private String grouping;//组别
    private String area;//地址


    /**
     * Held apart from the contract text field, so updating one never updates the other; a caller
     * that changes which contract is shown must set both.
     */
    private String contractId;
    private String deliveryId;//钥匙id；

    /**
     * Stored as free text, so nothing here limits it to the three listed values, and changing it
     * does not clear or reinterpret decorationTime or freeTime.
     */
    private String rentSituation;//双方约定的出租情况[出租/暂不出租/待定]
    private String decorationTime;//装修时间（出租）或装修日期（暂不出租）
    private String freeTime;//  免租期 （出租）
    private String priceDefference;//历史欠费补差价

    private String eDeposteId;//E端的保证金id
    /**
     * These amounts are Strings with no link to deposteId or eDeposteId; summing them needs
     * parsing first, since "200" + "300" on Strings gives "200300".
     */
    private String transforDeposte;//转政保金费用
    private String extraDeposte;//补公众责任险保证金

    /**
     * Separate from eDeposteId; the two ids are stored independently and neither setter changes
     * the other.
     */
    private String deposteId;
    /**
     * These ids are plain text with no check that the room belongs to the house or that the tenant
     * belongs to the room.
     */
    private String houseId;
    private String roomId;
    private String tenantId;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGrouping() {
        return grouping;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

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

    public String getSigintype() {
        return sigintype;
    }

    public void setSigintype(String sigintype) {
        this.sigintype = sigintype;
    }

    public boolean isSetConstract() {
        return isSetConstract;
    }

    public void setSetConstract(boolean setConstract) {
        isSetConstract = setConstract;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getTenantsphone() {
        return tenantsphone;
    }

    public void setTenantsphone(String tenantsphone) {
        this.tenantsphone = tenantsphone;
    }

    public String getIsFaceToFace() {
        return isFaceToFace;
    }

    public void setIsFaceToFace(String isFaceToFace) {
        this.isFaceToFace = isFaceToFace;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getHasSignture() {
        return hasSignture;
    }

    public void setHasSignture(String hasSignture) {
        this.hasSignture = hasSignture;
    }


    public String getSendmail() {
        return sendmail;
    }

    public void setSendmail(String sendmail) {
        this.sendmail = sendmail;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }


    public String getSaletype() {
        return saletype;
    }

    public void setSaletype(String saletype) {
        this.saletype = saletype;
    }

    /**
     * Returns 0 when setType was never called, which is the same as the 0 case described on the
     * field.
     */
    public int getType() {
        return type;
    }

    /**
     * Accepts any int, so values other than 0 and 1 are stored unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }


    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getHeadTime() {
        return headTime;
    }

    public void setHeadTime(String headTime) {
        this.headTime = headTime;
    }

    public String getLine1Key1() {
        return line1Key1;
    }

    public void setLine1Key1(String line1Key1) {
        this.line1Key1 = line1Key1;
    }

    public String getLine1value1() {
        return line1value1;
    }

    public void setLine1value1(String line1value1) {
        this.line1value1 = line1value1;
    }

    public String getLine1Key2() {
        return line1Key2;
    }

    public void setLine1Key2(String line1Key2) {
        this.line1Key2 = line1Key2;
    }

    public String getLine1value2() {
        return line1value2;
    }

    public void setLine1value2(String line1value2) {
        this.line1value2 = line1value2;
    }

    public String getLine2Key1() {
        return line2Key1;
    }

    public void setLine2Key1(String line2Key1) {
        this.line2Key1 = line2Key1;
    }

    public String getLine2value1() {
        return line2value1;
    }

    public void setLine2value1(String line2value1) {
        this.line2value1 = line2value1;
    }

    public String getLine2Key2() {
        return line2Key2;
    }

    public void setLine2Key2(String line2Key2) {
        this.line2Key2 = line2Key2;
    }

    public String getLine2value2() {
        return line2value2;
    }

    public void setLine2value2(String line2value2) {
        this.line2value2 = line2value2;
    }

    public String getLine3Key1() {
        return line3Key1;
    }

    public void setLine3Key1(String line3Key1) {
        this.line3Key1 = line3Key1;
    }

    public String getLine3value1() {
        return line3value1;
    }

    public void setLine3value1(String line3value1) {
        this.line3value1 = line3value1;
    }

    public String getLine3Key2() {
        return line3Key2;
    }

    public void setLine3Key2(String line3Key2) {
        this.line3Key2 = line3Key2;
    }

    public String getLine3value2() {
        return line3value2;
    }

    public void setLine3value2(String line3value2) {
        this.line3value2 = line3value2;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }


    public String getRentSituation() {
        return rentSituation;
    }

    public void setRentSituation(String rentSituation) {
        this.rentSituation = rentSituation;
    }

    public String getDecorationTime() {
        return decorationTime;
    }

    public void setDecorationTime(String decorationTime) {
        this.decorationTime = decorationTime;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getPriceDefference() {
        return priceDefference;
    }

    public void setPriceDefference(String priceDefference) {
        this.priceDefference = priceDefference;
    }

    /**
     * The lowercase e after get matches the field name, so under JavaBeans naming this pair
     * exposes a property named eDeposteId.
     */
    public String geteDeposteId() {
        return eDeposteId;
    }

    public void seteDeposteId(String eDeposteId) {
        this.eDeposteId = eDeposteId;
    }

    public String getTransforDeposte() {
        return transforDeposte;
    }

    public void setTransforDeposte(String transforDeposte) {
        this.transforDeposte = transforDeposte;
    }

    public String getExtraDeposte() {
        return extraDeposte;
    }

    public void setExtraDeposte(String extraDeposte) {
        this.extraDeposte = extraDeposte;
    }

    public String getDeposteId() {
        return deposteId;
    }

    public void setDeposteId(String deposteId) {
        this.deposteId = deposteId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Like every String setter here it stores the argument directly, so passing null resets the id
     * to its unset state.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
