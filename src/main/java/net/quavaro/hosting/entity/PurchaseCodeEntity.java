package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * 本地保存的采购码 (all rows are deleted when the app exits).
 */
public class PurchaseCodeEntity {

    @Id
    private String id;
}
