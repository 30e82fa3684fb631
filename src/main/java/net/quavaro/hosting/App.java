/*
 * Keeps the one running Application in a static field so any code can reach the shared state
 * through getInstance(), and on start fills the static server URL, share URL, map key and cache
 * folder from resources before any screen reads them. It also installs LeakCanary, whose watcher
 * getRefWatcher() returns. Both getters return null until onCreate has run.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;

import net.quavaro.hosting.entity.LocatonInfo;
import net.quavaro.hosting.entity.LogoEntity;

/**
 * The application: shared state of the running app (screen size, current screens, the home menu,
 * the last location), the server's base URL and the cache folder.
 */
public class App extends Application {

    private static App instance;
    private static RefWatcher refWatcher;

    // 服务器地址，以 "/" 结尾；取自设置 site_url
    public static String siteUrl;
    // 分享链接的地址，以 "/" 结尾；与服务器同址
    public static String shareUrl;
    // 缓存目录，以 "/" 结尾
    public static String CACHE;
    public static String APKNAME = "hosting";
    public static String BAIDUAPIKEY;

    public int width;
    public int height;
    public LocatonInfo locatonInfo;
    public Object poiList;
    public boolean purchaseCodeReady;
    public boolean hasHomeLogo;
    public ArrayList<LogoEntity> logoArr = new ArrayList<>();
    public Activity nowAct;
    public Activity mainAct;
    public String waitwork;
    // 交割单的物品名称
    public ArrayList<String> electronicArr = new ArrayList<>();
    public ArrayList<String> furnitureArr = new ArrayList<>();
    public ArrayList<String> labArr = new ArrayList<>();
    public ArrayList<String> otherArr = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        siteUrl = getString(R.string.site_url);
        shareUrl = siteUrl;
        BAIDUAPIKEY = getString(R.string.baidu_api_key);
        // Prefers the external cache folder and falls back to the internal one when
        // getExternalCacheDir() returns null. Either way a trailing slash is added, so callers can
        // append file names directly.
        CACHE = getExternalCacheDir() != null ? getExternalCacheDir().getAbsolutePath() + "/" : getCacheDir().getAbsolutePath() + "/";
        refWatcher = LeakCanary.install(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }
}
