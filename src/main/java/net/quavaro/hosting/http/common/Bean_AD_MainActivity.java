package net.quavaro.hosting.http.common;

/**
 * 首页图片通知 {status ("0" = there is a notice), imgurl, fileurl (the file offered for download)}.
 */
public class Bean_AD_MainActivity {

    private String status;
    private String imgurl;
    private String fileurl;

    public String getStatus() {
        return status;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getFileurl() {
        return fileurl;
    }
}
