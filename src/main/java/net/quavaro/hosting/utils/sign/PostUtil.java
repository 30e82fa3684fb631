package net.quavaro.hosting.utils.sign;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 请求公共参数：adds the signed fields to a request's params, as DictContext does for its own
 * request: timeStamp, nonceStr, sign (Signature over the two), user_id and app = "android".
 */
public class PostUtil {

    /**
     * An empty nonce is replaced by a new random one. context may be null.
     */
    public static void postDefultStr(HttpParams params, String timeStamp, String nonce, Context context) {
        if (TextUtils.isEmpty(nonce)) {
            nonce = RandomUtils.random32();
        }
        Map<String, Object> map = MapUtil.putStrToMap(timeStamp, nonce);
        String sign = Signature.getSign(map);
        params.put("timeStamp", map.get("timeStamp") + "");
        params.put("nonceStr", map.get("nonceStr") + "");
        params.put("user_id", Find_User_Company_Utils.getUserId());
        params.put("sign", sign);
        params.put("app", "android");
    }
}
