package net.quavaro.hosting.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

/**
 * 图片处理任务：reads the photo file off the main thread, scaled so that its longer side is at
 * most 1280 px; a camera shot (isTakePic) is also turned upright by its EXIF orientation. The
 * caller overrides onPostExecute to get the bitmap (null when the file is not a picture).
 */
public class ProcessProfilePhotoTask extends AsyncTask<File, Void, Bitmap> {

    private boolean isTakePic;

    public ProcessProfilePhotoTask(boolean isTakePic) {
        this.isTakePic = isTakePic;
    }

    @Override
    protected Bitmap doInBackground(File... files) {
        if (files == null || files.length == 0 || files[0] == null) {
            return null;
        }
        return BitmapUtil.decodeFile(files[0].getAbsolutePath(), 1280, isTakePic);
    }
}
