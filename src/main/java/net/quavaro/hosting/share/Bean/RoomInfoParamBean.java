package net.quavaro.hosting.share.Bean;

import java.io.Serializable;

/**
 * 提交保存分间 一个房间的参数实体 (an item of RoomListParamBean's data). The field names are the
 * keys of the saved JSON: roomid ("#" for a new room), roomnumber, insidespacearea, toilet,
 * balcony, air, housedirection, housetypeid.
 */
public class RoomInfoParamBean implements Serializable {

    private String roomid;
    private String roomnumber;
    private String insidespacearea;
    private String toilet;
    private String balcony;
    private String air;
    private String housedirection;
    private String housetypeid;

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomnumber = roomNumber;
    }

    public void setInsideSpace(String insideSpace) {
        this.insidespacearea = insideSpace;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public void setBalcony(String balcony) {
        this.balcony = balcony;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setOrientation(String orientation) {
        this.housedirection = orientation;
    }

    public void setHousertype(String housertype) {
        this.housetypeid = housertype;
    }
}
