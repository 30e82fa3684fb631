package net.quavaro.hosting.utils.sign;

import java.util.HashMap;
import java.util.Map;

/**
 * 签名参数
 */
public class MapUtil {

    // The fields that are signed: "timeStamp" and "nonceStr".
    public static Map<String, Object> putStrToMap(String timeStamp, String nonceStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("timeStamp", timeStamp);
        map.put("nonceStr", nonceStr);
        return map;
    }
}
