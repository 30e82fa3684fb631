/*
 * Builds a drop-down filter panel for the work-log query tab once and reuses it. showPopup
 * inflates and wires it on the first call, then shows it or, on a reselect, closes it. The person
 * row starts ChoosePeopleActivity from the given fragment, and that fragment must forward its
 * result to this class's onActivityResult to set acceptid and the shown name. 查询 checks the dates,
 * reads the radio groups and the checkbox, closes the panel and hands everything to the CallBack.
 */
package net.quavaro.hosting.workdialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.utils.Ctoast;

/**
 * The work log's advanced query, dropped down below the tabs: received or sent, read status,
 * commented only, one person (picked with ChoosePeopleActivity), a date range. 查询 hands the
 * filters to the callback and closes. Reselecting the query tab while it shows closes it.
 */
public class JournalQueryPopup {

    public interface CallBack {
        void result(boolean isSend, boolean checkedComment, String readStatus, String acceptid, String startTime, String overTime);
    }

    /**
     * Set through setcallBack; without one, 查询 only closes the panel.
     */
    private CallBack callBack;
    PopupWindow popup;
    private TextView person;
    /**
     * Empty until a person is picked; the last pick is kept across openings because the panel is
     * reused.
     */
    private String acceptid = "";

    public void setcallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void showPopup(Activity activity, final Fragment fragment, View anchor, View bottom, boolean reselect) {
        // Built only on the first call, so later openings keep the values entered before.
        if (popup == null) {
            final View view = View.inflate(activity, R.layout.popup_journal_query, null);
            // Focusable with outside touch enabled, so a tap outside the panel dismisses it.
            popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOutsideTouchable(true);
            person = (TextView) view.findViewById(R.id.person);
            person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(fragment.getActivity(), ChoosePeopleActivity.class);
                    intent.putExtra("title", "选择人员");
                    // Started from the fragment so the result arrives in that fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(intent, ChoosePeopleActivity.REQUEST_CODE);
                }
            });
            view.findViewById(R.id.query_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String start = ((EditText) view.findViewById(R.id.start_time)).getText().toString().trim();
                    String over = ((EditText) view.findViewById(R.id.over_time)).getText().toString().trim();
                    // Dates are compared as text, so the order is right only when both use the
                    // same zero-padded, year-first format; the check runs only when both fields
                    // are filled.
                    if (!start.isEmpty() && !over.isEmpty() && start.compareTo(over) > 0) {
                        Ctoast.show("开始日期不能晚于结束日期", Toast.LENGTH_SHORT);
                        return;
                    }
                    int read = ((RadioGroup) view.findViewById(R.id.read_group)).getCheckedRadioButtonId();
                    // rb_unread gives "0", rb_read gives "1", and no choice or any other button
                    // gives "", meaning no read filter.
                    String readStatus = read == R.id.rb_unread ? "0" : read == R.id.rb_read ? "1" : "";
                    // Any choice other than rb_send, including none, means received logs.
                    boolean isSend = ((RadioGroup) view.findViewById(R.id.send_group)).getCheckedRadioButtonId() == R.id.rb_send;
                    boolean comment = ((CheckBox) view.findViewById(R.id.cb_comment)).isChecked();
                    dismiss();
                    if (callBack != null) {
                        callBack.result(isSend, comment, readStatus, acceptid, start, over);
                    }
                }
            });
        }
        // An open panel closes only on a reselect; any other call while it shows does nothing.
        if (popup.isShowing()) {
            if (reselect) {
                popup.dismiss();
            }
            return;
        }
        popup.showAsDropDown(anchor);
    }

    /** The person picked for the query (request ChoosePeopleActivity.REQUEST_CODE). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null person means the panel was never built, so the result is ignored.
        if (requestCode == ChoosePeopleActivity.REQUEST_CODE && data != null && person != null) {
            TaskManEntity entity = data.getParcelableExtra(ChoosePeopleActivity.EXTRA_RESULT);
            if (entity != null) {
                acceptid = entity.getId();
                person.setText(entity.getRealname());
            }
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
