// Stand-in for the foamtrace photo picker library: makes the camera intent that writes a new photo
// file in the app's pictures folder, remembers that file's path, and adds it to the media store
// once taken. The file is handed to the camera app through the support FileProvider registered
// under the authority "<package>.photopicker" (paths in res/xml/photopicker_paths.xml).
package com.foamtrace.photopicker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    /**
     * The camera intent, with EXTRA_OUTPUT set to a new file name in the pictures folder (the
     * camera app makes the file; a cancelled shot leaves none). Throws IOException when no camera
     * app is there or the folder cannot be made.
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new IOException("No camera app");
        }
        File file = createImageFile();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".photopicker", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        currentPhotoPath = file.getAbsolutePath();
        return intent;
    }

    private File createImageFile() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, name + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".jpg");
        }
        return file;
    }

    /** Path of the file the last camera intent writes to; null before one was made. */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /** Has the media scanner add the taken photo to the media store. */
    public void galleryAddPic() {
        if (currentPhotoPath == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{currentPhotoPath}, null, null);
    }
}
