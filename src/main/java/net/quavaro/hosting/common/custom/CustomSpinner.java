package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Irregular_Item;

/**
 * Drives a Spinner of the owner's layout: labels shown, values kept at the same index. The owner
 * is also the listener: an Activity, a FragmentBase whose view is inflated, or an Irregular_Item
 * row; the Spinner with viewId is looked up in it. Each selection (also the first one, and one
 * made by setSelection/showValue) calls onSpinnerClick(kind, value of the selection) once.
 * The lists are kept by reference: refill them and call notifyDataSetChanged().
 */
public class CustomSpinner {

    public interface onSpinnerListener {
        void onSpinnerClick(String kind, String value);
    }

    private onSpinnerListener listener;
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> arr;
    private ArrayList<String> valueArr;
    private String kind;
    private int reported = -1;

    public CustomSpinner(onSpinnerListener owner, int viewId, Context context, ArrayList<String> arr,
                         ArrayList<String> valueArr, String kind) {
        this.listener = owner;
        this.arr = arr;
        this.valueArr = valueArr;
        this.kind = kind;
        spinner = (Spinner) findOwnerView(owner, viewId);
        adapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, arr);
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // a selection that is reported again (the spinner's own layout pass repeats it)
                // is not a new choice
                if (listener != null && position != reported) {
                    reported = position;
                    listener.onSpinnerClick(CustomSpinner.this.kind, valueAt(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same as the six-argument form; the callers' last argument (always 1) selects nothing else.
     */
    public CustomSpinner(onSpinnerListener owner, int viewId, Context context, ArrayList<String> arr,
                         ArrayList<String> valueArr, String kind, int mode) {
        this(owner, viewId, context, arr, valueArr, kind);
    }

    private static View findOwnerView(Object owner, int viewId) {
        if (owner instanceof Activity) {
            return ((Activity) owner).findViewById(viewId);
        }
        if (owner instanceof FragmentBase) {
            return ((FragmentBase) owner).view.findViewById(viewId);
        }
        if (owner instanceof Irregular_Item) {
            return ((Irregular_Item) owner).getView().findViewById(viewId);
        }
        throw new IllegalArgumentException("CustomSpinner needs an Activity, a FragmentBase or an Irregular_Item");
    }

    private String valueAt(int position) {
        if (position < 0 || position >= valueArr.size()) {
            return "";
        }
        return valueArr.get(position);
    }

    /**
     * Shows the lists' current content; with no valid selection the first entry is selected.
     */
    public void notifyDataSetChanged() {
        reported = -1;
        adapter.notifyDataSetChanged();
        int selected = spinner.getSelectedItemPosition();
        if (!arr.isEmpty() && (selected < 0 || selected >= arr.size())) {
            spinner.setSelection(0);
        }
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public int getSelection() {
        return spinner.getSelectedItemPosition();
    }

    /**
     * Selects the entry whose value is value; an unknown value changes nothing.
     */
    public void showValue(String value) {
        int index = valueArr.indexOf(value);
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    /**
     * Value of the selected entry, "" when nothing is selected.
     */
    public String getValue() {
        return valueAt(spinner.getSelectedItemPosition());
    }

    public View getSpinner() {
        return spinner;
    }
}
