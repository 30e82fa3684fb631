package net.quavaro.hosting.utils;

/**
 * 下载完成的回调：the path of the downloaded file
 */
public interface OnDownLoadCompleteListener {
    void onComplete(String path);
}
