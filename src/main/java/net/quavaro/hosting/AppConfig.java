package net.quavaro.hosting;

/**
 * Settings of this build: the WeChat app id and secret, and the address prefix of a company's site.
 */
public class AppConfig {

    public static String[] getWeixinIdAndKey() {
        return new String[]{App.getInstance().getString(R.string.weixin_app_id), App.getInstance().getString(R.string.weixin_app_secret)};
    }

    public static String getURL() {
        return App.getInstance().getString(R.string.company_url_prefix);
    }
}
