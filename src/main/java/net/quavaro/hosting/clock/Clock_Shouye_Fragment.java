package net.quavaro.hosting.clock;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnSelectedListenner;

/**
 * [打卡首页] The first page of Clock_Main_Activity.
 */
public class Clock_Shouye_Fragment extends FragmentBase {

    /**
     * Whether this phone is bound for attendance. Clock_Main_Activity sets it after a bind.
     */
    public boolean isBund = false;

    /**
     * Implemented by the host: the phone's bind state, and a switch to the summary page.
     */
    public interface OnFragmentPassDateListener {
        void onPassDateListener(boolean isbund);

        void onChangeFragmentListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("打卡");
        view = textView;
        return view;
    }

    /**
     * Shows the result of a punch: its type, time, status and message.
     */
    public void dialogOut(String type, String time, String status, String msg) {
        StringBuilder content = new StringBuilder();
        for (String part : new String[]{time, status, msg}) {
            if (part != null && part.length() > 0) {
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(part);
            }
        }
        DialogUtils.normalDialog(mActivity, type == null ? "" : type, content.toString(), "确定", "", new OnSelectedListenner() {
            @Override
            public void positive() {
            }

            @Override
            public void nagetive() {
            }
        });
    }
}
