package net.quavaro.hosting.lock;

import java.util.List;

/**
 * Reply of findSmartLockPasswords: the house's own lock (may be null) and the room locks.
 */
public class SmartLockResultBean {

    private RoomBean house;
    private List<RoomBean> room;

    public RoomBean getHouse() {
        return house;
    }

    public List<RoomBean> getRoom() {
        return room;
    }
}
