package net.quavaro.hosting.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * Base of the drop-down condition popups: the window under an anchor view, the choice callback and
 * the dismiss listener. A choice is reported first and the popup closes after it, so a dismiss
 * listener already sees the new choice.
 */
public abstract class ActionPopup {

    public interface CallBack {
        void result(Object checked);
    }

    protected CallBack callBack;
    protected PopupWindow popupWindow;
    private PopupWindow.OnDismissListener onDismissListener;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows content below anchor, full width. With shade the window reaches the bottom of the
     * screen, the part below the content is dimmed and a tap there closes it; otherwise the window
     * is as tall as its content. A tap outside the window closes it too.
     */
    protected void show(Activity activity, View anchor, View content, boolean shade) {
        dismiss();
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                shade ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(shade ? 0x80000000 : Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(onDismissListener);
        if (shade) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * One line of text per choice; the checked one is shown in blue.
     */
    protected static class TextAdapter extends BaseAdapter {
        private List<String> texts;
        private int checked = -1;

        public TextAdapter(List<String> texts) {
            this.texts = texts;
        }

        public void setTexts(List<String> texts) {
            this.texts = texts;
            notifyDataSetChanged();
        }

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return texts == null ? 0 : texts.size();
        }

        @Override
        public Object getItem(int position) {
            return texts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_condition_popup, parent, false);
            }
            TextView text = (TextView) convertView;
            text.setText(texts.get(position));
            text.setTextColor(parent.getResources().getColor(position == checked
                    ? R.color.light_bule_backgroud : R.color.text_darkblak));
            return convertView;
        }
    }
}
