package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * 本地保存的基础数据：a JSON text kept under an id ("auth" the permissions, "store" the
 * stores, "dic" the dictionaries).
 */
public class DictMianEntity {

    @Id
    private String id;

    private String dictStr;

    public String getDictStr() {
        return dictStr;
    }

    public void setDictStr(String dictStr) {
        this.dictStr = dictStr;
    }

    public void setId(String id) {
        this.id = id;
    }
}
