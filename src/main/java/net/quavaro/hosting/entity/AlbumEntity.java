/*
 * Holds one picked image's path and two flags that callers set. path starts as "", so getPath
 * returns null only if setPath was given null.
 */
package net.quavaro.hosting.entity;

import java.io.Serializable;

/**
 * 选中的图片：its file path ("" until set) and whether it is still being processed.
 */
public class AlbumEntity implements Serializable {

    private String path = "";
    private boolean imgLoaded;
    private boolean loading;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setImgLoaded(boolean imgLoaded) {
        this.imgLoaded = imgLoaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
