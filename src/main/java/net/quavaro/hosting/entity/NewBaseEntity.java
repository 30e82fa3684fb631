package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * 基础数据版本 (row "1")：the dictionary and role counts and latest change times of the last
 * load, sent back with the next one.
 */
public class NewBaseEntity {

    @Id
    private String id;

    private int dicCount;
    private String dicMaxTime;
    private int roleCount;
    private String roleMaxTime;

    public int getDicCount() {
        return dicCount;
    }

    public void setDicCount(int dicCount) {
        this.dicCount = dicCount;
    }

    public String getDicMaxTime() {
        return dicMaxTime;
    }

    public void setDicMaxTime(String dicMaxTime) {
        this.dicMaxTime = dicMaxTime;
    }

    public int getRoleCount() {
        return roleCount;
    }

    public void setRoleCount(int roleCount) {
        this.roleCount = roleCount;
    }

    public String getRoleMaxTime() {
        return roleMaxTime;
    }

    public void setRoleMaxTime(String roleMaxTime) {
        this.roleMaxTime = roleMaxTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
