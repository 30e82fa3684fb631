/*
 * Base entity that holds only a string id for subclasses to share.
 */
package net.quavaro.hosting.entity;

/**
 * 列表条目的基类：the record's id.
 */
public class Tentity {

    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
