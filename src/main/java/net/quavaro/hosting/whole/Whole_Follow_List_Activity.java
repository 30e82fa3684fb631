package net.quavaro.hosting.whole;

import java.util.Map;

/**
 * 跟进列表: the follow-up notes of the house (extras houseId, type), newest first.
 */
public class Whole_Follow_List_Activity extends Whole_Record_List_Activity {
    static final String PATH = "AppFollowUpController/followupList.action";

    @Override
    protected String title() {
        return "跟进列表";
    }

    @Override
    protected String path() {
        return PATH;
    }

    @Override
    protected String row(Map<String, String> r) {
        return r.get("registerTime") + "  " + r.get("registerName") + "\n" + r.get("memoContent");
    }
}
