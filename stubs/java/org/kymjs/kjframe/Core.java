// Stands in for the kjframe library (KJFrameForAndroid): the entry point that hands out the shared
// HTTP client and image loader, and a builder that loads one image URL into a view.
package org.kymjs.kjframe;

import android.view.View;

import org.kymjs.kjframe.http.KJHttp;

public final class Core {

    private static KJHttp kjHttp;
    private static KJBitmap kjBitmap;

    private Core() {
    }

    public static synchronized KJHttp getKJHttp() {
        if (kjHttp == null) {
            kjHttp = new KJHttp();
        }
        return kjHttp;
    }

    public static synchronized KJBitmap getKJBitmap() {
        if (kjBitmap == null) {
            kjBitmap = new KJBitmap();
        }
        return kjBitmap;
    }

    /** Collects a view, an image URL and an optional loading picture, then loads the image. */
    public static class Builder {
        private View view;
        private String url;
        private int loadBitmapRes;

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder loadBitmapRes(int resId) {
            this.loadBitmapRes = resId;
            return this;
        }

        public void doTask() {
            getKJBitmap().display(view, url, loadBitmapRes, 0);
        }
    }
}
