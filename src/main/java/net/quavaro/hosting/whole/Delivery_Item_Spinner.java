package net.quavaro.hosting.whole;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * A spinner of one delivery-order goods row: labels shown, values kept index by index.
 */
public class Delivery_Item_Spinner {
    private Spinner spinner;
    private ArrayList<String> labels;
    private ArrayList<String> values;
    private ArrayAdapter<String> adapter;

    public Delivery_Item_Spinner(Context context, Spinner spinner, ArrayList<String> labels, ArrayList<String> values) {
        this.spinner = spinner;
        this.labels = labels;
        this.values = values;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Selects the entry whose value (or label) is v; a value not in the list is added first, so a
     * saved order always shows what it holds.
     */
    public void showValue(String v) {
        int index = values.indexOf(v);
        if (index < 0) {
            index = labels.indexOf(v);
        }
        if (index < 0) {
            labels.add(v);
            values.add(v);
            adapter.notifyDataSetChanged();
            index = values.size() - 1;
        }
        spinner.setSelection(index);
    }

    /**
     * The value of the selected entry, "" when the list is empty.
     */
    public String getValue() {
        int index = spinner.getSelectedItemPosition();
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
