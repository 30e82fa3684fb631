package net.quavaro.hosting.binding;

/**
 * Reply of WeChat's sns/oauth2/refresh_token: a new access token for the bound openid.
 */
public class WeChatTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
