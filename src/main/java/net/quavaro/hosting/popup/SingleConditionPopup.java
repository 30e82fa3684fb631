package net.quavaro.hosting.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * A drop-down list of texts under an anchor. A tap reports that text through the callback and
 * closes the list.
 */
public class SingleConditionPopup extends ActionPopup {

    public void showPopup(Activity activity, View anchor, List<String> datas, Object checked) {
        showPopup(activity, anchor, datas, checked, false);
    }

    /**
     * @param checked the current choice, shown highlighted (null: none)
     * @param shade   dim the screen below the list (see ActionPopup.show)
     */
    public void showPopup(Activity activity, View anchor, final List<String> datas, Object checked, boolean shade) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(activity);
        listView.setBackgroundResource(R.color.white);
        TextAdapter adapter = new TextAdapter(datas);
        adapter.setChecked(checked == null ? -1 : datas.indexOf(checked));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    callBack.result(datas.get(position));
                }
                dismiss();
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        show(activity, anchor, content, shade);
    }
}
