/*
 * Holds one dictionary entry as text. All six fields can be set, but only id, divalue and diname
 * can be read back through getters here, and each stays null until set.
 */
package net.quavaro.hosting.entity;

/**
 * 字典条目：one entry of a dictionary (dtcode), its name (diname) and value (divalue).
 */
public class DictEntity {

    private String id;
    private String dicRank;
    private String dtcode;
    private String divalue;
    private String diname;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDicRank(String dicRank) {
        this.dicRank = dicRank;
    }

    public void setDtcode(String dtcode) {
        this.dtcode = dtcode;
    }

    /**
     * Returned as stored text; compare it with equals, and expect null for an entry whose value
     * was never set.
     */
    public String getDivalue() {
        return divalue;
    }

    public void setDivalue(String divalue) {
        this.divalue = divalue;
    }

    public String getDiname() {
        return diname;
    }

    public void setDiname(String diname) {
        this.diname = diname;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
