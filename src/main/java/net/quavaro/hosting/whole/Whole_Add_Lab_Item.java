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

/**
 * One lamp row of a delivery order: name and count, with a delete icon. A new row (isNew)
 * picks its name from App.labArr, the names the server offers; a row loaded from the server
 * keeps the name it was given. Whole_Add_Other_Item is the same row with another list of names.
 */
public class Whole_Add_Lab_Item {
    private View view;
    private boolean isNew;
    private String name;
    private Delivery_Item_Spinner nameSp, numSp;
    private ImageView delete;

    public Whole_Add_Lab_Item(Context context, Whole_Electronic_delivery_oder_Activity activity, boolean isNew, String name) {
        this(context, isNew, name, App.getInstance().labArr);
    }

    /** A row whose new name is picked from offered. */
    protected Whole_Add_Lab_Item(Context context, boolean isNew, String name, ArrayList<String> offered) {
        this.isNew = isNew;
        this.name = name;
        view = LayoutInflater.from(context).inflate(R.layout.whole_add_delivery_item_short, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        Spinner nameSpinner = (Spinner) view.findViewById(R.id.name_sp);
        if (isNew) {
            nameTv.setVisibility(View.GONE);
            ArrayList<String> names = new ArrayList<>(offered);
            nameSp = new Delivery_Item_Spinner(context, nameSpinner, names, new ArrayList<>(names));
        } else {
            nameSpinner.setVisibility(View.GONE);
            nameTv.setText(name);
        }
        numSp = new Delivery_Item_Spinner(context, (Spinner) view.findViewById(R.id.num_sp),
                Whole_Add_Electrical_Equipment_Item.numbers(), Whole_Add_Electrical_Equipment_Item.numbers());
        delete = (ImageView) view.findViewById(R.id.delete);
    }

    public View getView() {
        return view;
    }

    public String getName() {
        return isNew ? nameSp.getValue() : name;
    }

    public String getnum() {
        return numSp.getValue();
    }

    public Delivery_Item_Spinner getNumSp() {
        return numSp;
    }

    public View getdelete() {
        return delete;
    }
}
