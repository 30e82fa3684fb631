package net.quavaro.hosting.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashMap;

/**
 * The remark typed into each row of an approval's approver list, kept so that a rebound row shows
 * it again. Each row's remark box gets a Watcher from watch(); the adapter sets the watcher's
 * position to -1 while it fills the row and to the row's position once it is filled, so only what
 * the user types is kept (row 0, the applicant, keeps nothing).
 */
public class RemarkDrafts {

    private HashMap<Integer, String> drafts = new HashMap<Integer, String>();

    public Watcher watch(EditText remark) {
        Watcher watcher = new Watcher();
        remark.addTextChangedListener(watcher);
        return watcher;
    }

    /** The remark typed for the position, "" when none. */
    public String get(int position) {
        String draft = drafts.get(position);
        return draft == null ? "" : draft;
    }

    public class Watcher implements TextWatcher {
        public int position = -1;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (position > 0) {
                drafts.put(position, s.toString());
            }
        }
    }
}
