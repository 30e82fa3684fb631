package net.quavaro.hosting.utils;

import net.quavaro.hosting.entity.DictMianEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限查询：登录时存下的权限列表（DictMianEntity "auth"，即 menuThree）里有没有该地址。
 */
public class Find_Auth_Utils {

    /**
     * True when an entry of menuThree has this menuUrl. No stored list, or a null url, gives false.
     */
    public static boolean findAuthById(String url) {
        if (url == null) {
            return false;
        }
        DictMianEntity auth = (DictMianEntity) DatabaseUtil.findById(DictMianEntity.class, "auth");
        if (auth == null) {
            return false;
        }
        try {
            JSONArray menuArr = new JSONArray(auth.getDictStr());
            for (int i = 0; i < menuArr.length(); i++) {
                JSONObject menuObj = menuArr.optJSONObject(i);
                if (menuObj != null && url.equals(menuObj.optString("menuUrl"))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
