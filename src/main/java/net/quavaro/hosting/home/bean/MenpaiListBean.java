/*
 * Holds a reply made of an int status, a message string and a list of HouseNumbersBean entries,
 * each of which carries addrName, addrId and housingtype strings. All members are plain getters
 * and setters that store and return references without copying.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

public class MenpaiListBean {

    /**
     * A primitive int, so it reads as 0 rather than null when it was never set.
     */
    private int status;
    private String msg;
    private List<HouseNumbersBean> houseNumbers;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HouseNumbersBean> getHouseNumbers() {
        return houseNumbers;
    }

    public void setHouseNumbers(List<HouseNumbersBean> houseNumbers) {
        this.houseNumbers = houseNumbers;
    }

    /**
     * A static nested class, so entries can be built without an outer MenpaiListBean instance.
     */
    public static class HouseNumbersBean {

        private String addrName;
        private String addrId;

        private String housingtype;

        public String getHousingtype() {
            return housingtype;
        }

        public void setHousingtype(String housingtype) {
            this.housingtype = housingtype;
        }

        public String getAddrName() {
            return addrName;
        }

        public void setAddrName(String addrName) {
            this.addrName = addrName;
        }

        public String getAddrId() {
            return addrId;
        }

        public void setAddrId(String addrId) {
            this.addrId = addrId;
        }
    }
}
