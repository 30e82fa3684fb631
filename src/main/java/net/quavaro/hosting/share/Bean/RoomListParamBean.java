/*
 * Parameter holder for saving a room split: the constructor fixes the housing and company ids, and
 * the room rows go into a RoomInfoParamBean list that is set afterwards.
 */
package net.quavaro.hosting.share.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交保存分间 对应接口参数实体
 */

public class RoomListParamBean implements Serializable {
    /**
     * Stores the ids as given, null included; the getters then turn a null id into an empty
     * String.
     */
    public RoomListParamBean(String housingid, String companyid) {
        this.housingid = housingid;
        this.companyid = companyid;
    }

    /**
     * housingid : 94953261d4b94e118a9faf2e27b99a85
     * data : [{"roomnumber":"1","insidespacearea":"1","toilet":"1","balcony":"1","air":"1","housedirection":"1","housetypeid":"1"},{"roomnumber":"2","insidespacearea":"2","toilet":"2","balcony":"2","air":"2","housedirection":"2","housetypeid":"2"},{"roomnumber":"3","insidespacearea":"3","toilet":"3","balcony":"3","air":"3","housedirection":"3","housetypeid":"3"}]
     */

    private String housingid;
    private String companyid;
    private List<RoomInfoParamBean> data;

    public String getHousingid() {
        if (housingid==null){
            return "";
        }
        return housingid;
    }

    public void setHousingid(String housingid) {
        this.housingid = housingid;
    }

    public String getCompanyid() {
        if (companyid==null){
            return "";
        }
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    /**
     * With no list set this returns a new empty ArrayList that is not kept, so rows added to it
     * vanish; the list has to be built and passed to setData instead.
     */
    public List<RoomInfoParamBean> getData() {
        if (data==null){
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<RoomInfoParamBean> data) {
        this.data = data;
    }

}
