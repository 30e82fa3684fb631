package net.quavaro.hosting.workdialog.bean;

import net.quavaro.hosting.http.response.SimpleBean;

/**
 * The common reply {status, msg} (SimpleBean): status 0 is success, msg says why otherwise.
 */
public class CommonBean extends SimpleBean {

    public boolean isSuccess() {
        return getStatus() == 0;
    }
}
