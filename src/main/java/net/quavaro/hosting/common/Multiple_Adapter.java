/*
 * Adapter with no data of its own. Count and texts come from dialog.items and check state from
 * dialog.itemsChecked, so the dialog edits those lists and then notifies this adapter to redraw.
 * Rows are reused through convertView.
 */
package net.quavaro.hosting.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * Rows of a MultipleDialog: the item text and a check mark from the dialog's itemsChecked
 * ("true" = checked). It reads the dialog's lists on every bind.
 */
public class Multiple_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private MultipleDialog dialog;

    public Multiple_Adapter(Context context, MultipleDialog dialog) {
        this.inflater = LayoutInflater.from(context);
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // The count follows items only; itemsChecked may be shorter.
        return dialog.items.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.utils_dialog_multiple_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.itemTxt)).setText(dialog.items.get(position));
        // Positions past the end of itemsChecked, or any value other than exactly "true", show as
        // unchecked. For example, with 3 items and itemsChecked ["true"], row 0 is checked and
        // rows 1 and 2 are not.
        boolean checked = position < dialog.itemsChecked.size() && "true".equals(dialog.itemsChecked.get(position));
        // The image is set on every bind because a reused row would otherwise keep its previous
        // state.
        convertView.findViewById(R.id.checkImg).setBackgroundResource(
                checked ? R.drawable.multiple_check : R.drawable.multiple_uncheck);
        return convertView;
    }
}
