package net.quavaro.hosting.goout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [外勤] The field-work page: the second page of Main_Activity's bottom bar, and the page of
 * Goout_Sign_List_Activity.
 */
public class Goout_Sign_List_Fragment extends FragmentBase {

    /**
     * 用于外勤页面控制不同的状态 (Main_Activity's flag).
     */
    public int flag = 0;

    public String roleUrl = "";

    /**
     * Implemented by Main_Activity: the count shown in the badge on the field-work tab.
     */
    public interface OnPassRelatedToMain {
        void onPassRelatedToMain(String related);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        if (mActivity instanceof Goout_Sign_List_Activity) {
            header.init(mActivity, "外勤");
        } else {
            header.init("外勤");
        }
        return view;
    }

    /**
     * Reloads the page after a child screen reported a change. The page holds no rows yet.
     */
    public void getUpdate() {
    }
}
