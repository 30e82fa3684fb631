package net.quavaro.hosting.common;

import android.text.TextUtils;

import java.util.ArrayList;

import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * Full-screen picture pager for callers that pass the pictures as one text. Extras: image (URLs
 * separated by commas; empty parts are skipped) and nowpage (int, the page to open on).
 */
public class ImgShowActivity extends Activity_PreviewPicture {

    @Override
    protected ArrayList<String> getUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        String image = getIntent().getStringExtra("image");
        if (image != null) {
            for (String url : image.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        return urls;
    }

    @Override
    protected int getStartPage() {
        return getIntent().getIntExtra("nowpage", 0);
    }
}
