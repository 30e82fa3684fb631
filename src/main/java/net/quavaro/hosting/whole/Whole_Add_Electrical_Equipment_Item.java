/*
 * Builds one delivery-order row from the shared row layout. A new row shows a name spinner over
 * its own copy of the offered names; a loaded row shows its fixed name in a text view instead.
 * Count, damage and state are spinners with fixed choices. The owning screen reads the chosen
 * values through the getters and attaches its own handling to the delete icon and the spinners it
 * gets back.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

/**
 * One electrical appliance row of a delivery order: name, count, damage, state and remark, with a delete
 * icon. A new row (isNew) picks its name from App.electronicArr, the names the server offers; a row
 * loaded from the server keeps the name it was given. Whole_Add_Furniture_Item is the same row with
 * another list of names.
 */
public class Whole_Add_Electrical_Equipment_Item {
    private View view;
    private boolean isNew;
    private String name;
    /**
     * nameSp stays null on a loaded row, which is why getName checks isNew before touching it.
     */
    private Delivery_Item_Spinner nameSp, numSp, isBrokenSp, isOkSp;
    private CustomInput remarkInput;
    private ImageView delete;

    public Whole_Add_Electrical_Equipment_Item(Context context, Whole_Electronic_delivery_oder_Activity activity, boolean isNew, String name) {
        // The names come from the app-wide electronicArr as it stands when the row is built.
        this(context, isNew, name, App.getInstance().electronicArr);
    }

    /** A row whose new name is picked from offered. */
    protected Whole_Add_Electrical_Equipment_Item(Context context, boolean isNew, String name, ArrayList<String> offered) {
        this.isNew = isNew;
        this.name = name;
        // The row is inflated without a parent, so whoever takes getView's result attaches it to a
        // list.
        view = LayoutInflater.from(context).inflate(R.layout.whole_add_delivery_item, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        Spinner nameSpinner = (Spinner) view.findViewById(R.id.name_sp);
        // Only one of name_tv and name_sp stays visible, and isNew decides which.
        if (isNew) {
            nameTv.setVisibility(View.GONE);
            // Copying means later changes to the app-wide list do not reach rows already built.
            // The spinner also gets two separate lists holding the same names.
            ArrayList<String> names = new ArrayList<>(offered);
            nameSp = new Delivery_Item_Spinner(context, nameSpinner, names, new ArrayList<>(names));
        } else {
            nameSpinner.setVisibility(View.GONE);
            nameTv.setText(name);
        }
        // numbers() is called twice so that each spinner argument is its own list.
        numSp = new Delivery_Item_Spinner(context, (Spinner) view.findViewById(R.id.num_sp), numbers(), numbers());
        isBrokenSp = new Delivery_Item_Spinner(context, (Spinner) view.findViewById(R.id.broken_sp), list("无损坏", "有损坏"), list("无损坏", "有损坏"));
        isOkSp = new Delivery_Item_Spinner(context, (Spinner) view.findViewById(R.id.ok_sp), list("正常", "不正常"), list("正常", "不正常"));
        remarkInput = (CustomInput) view.findViewById(R.id.remark);
        delete = (ImageView) view.findViewById(R.id.delete);
    }

    /**
     * Returns the strings "1" to "10", so a row counts at most ten pieces.
     */
    static ArrayList<String> numbers() {
        ArrayList<String> arr = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            arr.add("" + i);
        }
        return arr;
    }

    /**
     * Wraps the given labels, in order, in a new modifiable list.
     */
    static ArrayList<String> list(String... items) {
        ArrayList<String> arr = new ArrayList<>();
        for (String item : items) {
            arr.add(item);
        }
        return arr;
    }

    public View getView() {
        return view;
    }

    public String getName() {
        // A new row answers what its spinner shows. A loaded row has no spinner, so it answers the
        // name it was built with.
        return isNew ? nameSp.getValue() : name;
    }

    public String getNum() {
        return numSp.getValue();
    }

    public String getIsbroken() {
        return isBrokenSp.getValue();
    }

    public String getIsok() {
        return isOkSp.getValue();
    }

    public String remarkInputGetText() {
        return remarkInput.getText().toString();
    }

    public Delivery_Item_Spinner getNumSp() {
        return numSp;
    }

    public Delivery_Item_Spinner getIsBrokenSp() {
        return isBrokenSp;
    }

    public Delivery_Item_Spinner getIsOkSp() {
        return isOkSp;
    }

    public CustomInput getInput() {
        return remarkInput;
    }

    public View getdelete() {
        return delete;
    }
}
