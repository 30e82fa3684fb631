/*
 * Dialog in the given theme that lists the strings passed to init() in a ListView docked at the
 * bottom of the screen at full width. items is the adapter's backing list, so init may run before
 * or after show. Before onCreate it only fills items; after onCreate it also refreshes the
 * adapter. A row tap dismisses first and then calls the listener with the text and its index;
 * cancel only dismisses.
 */
package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * A list of text choices at the bottom of the screen with a cancel line. A tap closes the dialog
 * and reports the chosen text and its position.
 */
public class MenuDialog extends Dialog {

    public interface menuDialogInterface {
        void onMenuClick(String item, int position);
    }

    private menuDialogInterface mListener;
    /**
     * This one list object backs the adapter, so init clears and refills it rather than replacing
     * it.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    public MenuDialog(Context context, int theme, menuDialogInterface listener) {
        super(context, theme);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_menu_dialog);
        Window window = getWindow();
        // If there is no window, the default placement and size are kept.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ListView listView = (ListView) findViewById(R.id.menu_list);
        adapter = new ArrayAdapter<String>(getContext(), R.layout.common_menu_item, R.id.menu_item_text, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    // The list has no header rows, so position indexes items directly.
                    mListener.onMenuClick(items.get(position), position);
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.menu_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The choices to list; the texts are copied, so later changes to the list need another init.
     */
    public void init(ArrayList<String> menuItems) {
        items.clear();
        // A null argument leaves the list empty.
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
