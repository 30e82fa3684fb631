package net.quavaro.hosting.binding;

/**
 * Reply of WeChat's sns/userinfo: the bound account's avatar and nickname.
 */
public class WeChatUserInfoBean {

    private String headimgurl;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }
}
