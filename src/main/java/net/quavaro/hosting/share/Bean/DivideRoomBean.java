/*
 * Holds one housing unit's room split: a housing id, an int roomnumberset, a String maxnumber and
 * a list of RoomInfoBean rooms, with getters that replace null by an empty String or an empty
 * list.
 */
package net.quavaro.hosting.share.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分间数据映射实体
 */
public class DivideRoomBean implements Serializable{
    /**
     * housingid : 94953261d4b94e118a9faf2e27b99a85
     * maxnumber : 9
     * roomnumberset : 1
     * room : [{"id":"999","roomNumber":"1","insideSpace":"1","toilet":"1","orientation":"1","housertype":"1"},{"id":"555","roomNumber":"2","insideSpace":"2","toilet":"2","orientation":"2","housertype":"2"},{"id":"777","roomNumber":"3","insideSpace":"3","toilet":"3","orientation":"3","housertype":"3"}]
     */

    private String housingid;
    private int roomnumberset;
    private String maxnumber;
    private List<RoomInfoBean> room;

    public String getHousingid() {
        if (housingid==null){
            return "";
        }
        return housingid;
    }

    public void setHousingid(String housingid) {
        this.housingid = housingid;
    }

    public int getRoomnumberset() {
        return roomnumberset;
    }

    public void setRoomnumberset(int roomnumberset) {
        this.roomnumberset = roomnumberset;
    }

    public String getMaxnumber() {
        if (maxnumber==null){
            return "";
        }
        return maxnumber;
    }

    public void setMaxnumber(String maxnumber) {
        this.maxnumber = maxnumber;
    }

    /**
     * When no list is set this returns a fresh empty ArrayList that is not stored, so rooms added
     * to the result are lost and changes go through setRoom; a list that was set is returned
     * itself, not copied.
     */
    public List<RoomInfoBean> getRoom() {
        if (room==null){
            return new ArrayList<>();
        }
        return room;
    }

    public void setRoom(List<RoomInfoBean> room) {
        this.room = room;
    }

}
