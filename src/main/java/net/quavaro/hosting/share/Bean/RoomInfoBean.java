/*
 * Describes one room in a split: its id, number, space, facilities, orientation, layout, a status
 * tag and two edit flags. Each String getter returns an empty String when its field is null. The
 * layout getter also turns a stored dictionary value into its display name by looking it up among
 * the room_layout entries from Find_Dic_Utils.
 */
package net.quavaro.hosting.share.Bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * 返回房间号分开 中文名
 */
public class RoomInfoBean implements Serializable {
    /**
     * The only constructor, so every instance must be given ableDelete up front; with no
     * no-argument constructor, new RoomInfoBean() does not compile.
     */
    public RoomInfoBean(boolean ableDelete) {
        this.ableDelete = ableDelete;
    }

    /**
     * id : 999
     * roomNumber : 1
     * insideSpace : 1
     * toilet : 1
     * orientation : 1
     * housertype : 1
     */
    private String id;
    private String roomNumber;
    private String insideSpace;
    private String toilet;
    private String balcony;
    private String air;
    private String orientation;
    private String housertype;
    private String houseTypeId;
    private int tag;//012  对应营业中，报修中，退租中
    private boolean ableDelete;
    /**
     * Defaults to false until setAbleToEditRoomNumber is called; the constructor does not touch
     * it.
     */
    private boolean isAbleToEditRoomNumber;

    public String getId() {
        if (id==null){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomNumber() {
        if (roomNumber==null){
            return "";
        }
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getInsideSpace() {
        if (insideSpace==null){
            return "";
        }
        return insideSpace;
    }

    public void setInsideSpace(String insideSpace) {
        this.insideSpace = insideSpace;
    }

    public String getToilet() {
        if (toilet==null){
            return "";
        }
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getBalcony() {
        if (balcony==null){
            return "";
        }
        return balcony;
    }

    public void setBalcony(String balcony) {
        this.balcony = balcony;
    }

    public String getAir() {
        if (air==null){
            return "";
        }
        return air;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public String getOrientation() {
        if (orientation==null){
            return "";
        }
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getHousertype() {
        if (housertype == null) {
            return "";
        } else {
            // The lookup runs on every call; each entry whose divalue equals the current
            // housertype, as TextUtils.equals judges it, overwrites the field with that entry's
            // diname.
            ArrayList<DictEntity> dictEntities = Find_Dic_Utils.findAll("room_layout");
            for (int i = 0; i < dictEntities.size(); i++) {
                String divalue = dictEntities.get(i).getDivalue();
                if (TextUtils.equals(divalue, housertype)) {
                    // Writing back to the field makes the conversion stick: with housertype "2"
                    // and an entry mapping "2" to a name, the first call stores and returns that
                    // name, and later calls start from the name rather than from "2".
                    housertype = dictEntities.get(i).getDiname();
                }
            }
            // When no entry matches, the raw stored value is returned unchanged.
            return housertype;
        }
    }

    public void setHousertype(String housertype) {
        this.housertype = housertype;
    }

    /**
     * houseTypeId is a separate field; converting housertype never touches it.
     */
    public String getHouseTypeId() {
        if (houseTypeId==null){
            return "";
        }
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isAbleDelete() {
        return ableDelete;
    }

    public void setAbleDelete(boolean ableDelete) {
        this.ableDelete = ableDelete;
    }

    public boolean isAbleToEditRoomNumber() {
        return isAbleToEditRoomNumber;
    }

    public void setAbleToEditRoomNumber(boolean ableToEditRoomNumber) {
        isAbleToEditRoomNumber = ableToEditRoomNumber;
    }
}
