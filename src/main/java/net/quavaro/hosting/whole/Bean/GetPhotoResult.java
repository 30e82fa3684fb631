package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * Answer of hostingController/findmoreImg.action: the photos of one house or tenant,
 * {result:[{url}]}.
 */
public class GetPhotoResult {
    public List<Photo> result;

    public static class Photo {
        public String url;
    }
}
