/*
 * Adds to CommonBean one Gson JsonObject, result, kept by reference and null until setResult runs.
 */
package net.quavaro.hosting.weixin.bean;

import com.google.gson.JsonObject;

import net.quavaro.hosting.workdialog.bean.CommonBean;

public class WeixinRefreshResult extends CommonBean {

    JsonObject result;

    public JsonObject getResult() {
        return result;
    }

    public void setResult(JsonObject result) {
        this.result = result;
    }
}
