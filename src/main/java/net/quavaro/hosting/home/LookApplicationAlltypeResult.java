/*
 * Holds a list of application types, each a dicname/dicval pair; ApplicationListBean extends
 * ActionBean and returns dicname from getShow as its display text.
 */
package net.quavaro.hosting.home;

import java.util.List;

import net.quavaro.hosting.popup.ActionBean;

public class LookApplicationAlltypeResult {
    public List<ApplicationListBean> applicationList;

    public static class ApplicationListBean extends ActionBean {
        public String dicname;
        public String dicval;

        public ApplicationListBean(String dicname, String dicval) {
            this.dicname = dicname;
            this.dicval = dicval;
        }

        @Override
        public String getShow() {
            return dicname;
        }
    }
}
