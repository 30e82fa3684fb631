package net.quavaro.hosting.centralized.Bean;

import java.io.Serializable;

/**
 * A room of a house with its tenant, as the meter screens get it (one per room: room id and
 * number, tenant id and name, user type such as "roomer", house id).
 */
public class Bean_RoomInfo implements Serializable {

    private String roomId;
    private String roomNumber;
    private String tenantsId;
    private String name;
    private String type;
    private String houseId;

    public Bean_RoomInfo(String roomId, String roomNumber, String tenantsId, String name, String type, String houseId) {
        this.roomId = roomId;
        this.roomNumber = roomNumber;
        this.tenantsId = tenantsId;
        this.name = name;
        this.type = type;
        this.houseId = houseId;
    }
}
