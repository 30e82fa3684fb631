/*
 * Builds a two-column drop-down from a map of categories to choices and reports the picked pair
 * through its own callback type. showPopup copies the map's keys into a list in the map's
 * iteration order, so a position in the left column maps back to its category. Both columns are
 * TextAdapters, and an index shared by the two click listeners remembers which category the right
 * column shows. The first category starts selected, a tap on a category swaps the right column's
 * texts, and a tap on a choice calls the callback before closing the popup, which is shown through
 * ActionPopup.show without shade.
 */
package net.quavaro.hosting.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;

/**
 * A two-column condition popup: the categories (the map's keys) on the left, the choices of the
 * selected category on the right. A tap on a choice reports (category, choice) and closes it.
 */
public class MulConditionPopup extends ActionPopup {

    public interface CallBack {
        void result(String key, ActionBean choice);
    }

    /**
     * Held apart from the base callBack field; only this one is called by the choice list in
     * showPopup.
     */
    private CallBack mulCallBack;

    public void setCallBack(CallBack callBack) {
        this.mulCallBack = callBack;
    }

    public void showPopup(Activity activity, View anchor, final Map<String, List<? extends ActionBean>> conditions) {
        final List<String> keys = new ArrayList<>(conditions.keySet());
        final TextAdapter keyAdapter = new TextAdapter(keys);
        final TextAdapter choiceAdapter = new TextAdapter(null);
        // One-slot array so the anonymous listeners can change the selected category index; it
        // starts at 0 to match the preselected first key.
        final int[] current = {0};

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundResource(R.color.white);
        ListView keyList = new ListView(activity);
        keyList.setBackgroundResource(R.color.decoration_grey);
        keyList.setAdapter(keyAdapter);
        ListView choiceList = new ListView(activity);
        choiceList.setAdapter(choiceAdapter);
        // Weights 1 and 2 give the categories a third of the width and the choices two thirds.
        content.addView(keyList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(choiceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));

        keyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                current[0] = position;
                keyAdapter.setChecked(position);
                choiceAdapter.setTexts(shows(conditions.get(keys.get(position))));
            }
        });
        choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mulCallBack != null) {
                    // current[0] names the category shown on the right, so position indexes into
                    // that category's list, the same list shows() turned into the visible texts.
                    mulCallBack.result(keys.get(current[0]), conditions.get(keys.get(current[0])).get(position));
                }
                dismiss();
            }
        });
        // With an empty map nothing is preselected and both columns stay empty.
        if (!keys.isEmpty()) {
            keyAdapter.setChecked(0);
            choiceAdapter.setTexts(shows(conditions.get(keys.get(0))));
        }
        show(activity, anchor, content, false);
    }

    /**
     * Maps each choice to its getShow text in the same order, so a text's position is its choice's
     * index.
     */
    private static List<String> shows(List<? extends ActionBean> beans) {
        List<String> texts = new ArrayList<>();
        for (ActionBean bean : beans) {
            texts.add(bean.getShow());
        }
        return texts;
    }
}
