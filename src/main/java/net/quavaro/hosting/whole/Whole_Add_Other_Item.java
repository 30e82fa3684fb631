package net.quavaro.hosting.whole;

import android.content.Context;

import net.quavaro.hosting.App;

/**
 * One other goods row of a delivery order: name and count, with a delete icon. A new row (isNew)
 * picks its name from App.otherArr, the names the server offers; a row loaded from the server
 * keeps the name it was given. The row itself is Whole_Add_Lab_Item's.
 */
public class Whole_Add_Other_Item extends Whole_Add_Lab_Item {

    public Whole_Add_Other_Item(Context context, Whole_Electronic_delivery_oder_Activity activity, boolean isNew, String name) {
        super(context, isNew, name, App.getInstance().otherArr);
    }
}
