package net.quavaro.hosting.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.quavaro.hosting.App;

/**
 * 图片处理。Saved pictures go to App.CACHE + "takephoto/", the folder that is emptied when the
 * app exits.
 */
public class BitmapUtil {

    // 压缩后图片的最长边
    private static final int MAX_SIDE = 1280;
    private static int count = 0;

    private static synchronized File newFile() {
        File dir = new File(App.CACHE + "takephoto/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The counter keeps two files made in the same millisecond apart.
        count++;
        return new File(dir, System.currentTimeMillis() + "_" + count + ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) into a new file and returns it.
     */
    public static File saveBitmap(Bitmap bitmap, int quality) {
        File file = newFile();
        FileOutputStream out = null;
        boolean ok = false;
        try {
            out = new FileOutputStream(file);
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            ok = false;
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ok = false;
                    e.printStackTrace();
                }
            }
            if (!ok) {
                file.delete();
            }
        }
        return file;
    }

    /**
     * The picture at the uri scaled so that its longer side is px, or null when it cannot be
     * read as a picture.
     */
    public static Bitmap createThumbnailBitmap(Uri uri, int px, Context context) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, px);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return scale(bitmap, px);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes everything inside the folder (the folder itself stays).
     */
    public static void clearCacheFolder(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearCacheFolder(file);
            }
            file.delete();
        }
    }

    /**
     * Saves a smaller copy of the picture at path (longest side at most 1280 px, upright, JPEG
     * quality 80) and returns the copy's path; deleteSource also deletes the original. The
     * original path is returned when it cannot be read as a picture or the copy cannot be written.
     */
    public static String compressImageAndSave(Activity activity, String path, boolean deleteSource) {
        Bitmap bitmap = decodeFile(path, MAX_SIDE, true);
        if (bitmap == null) {
            return path;
        }
        File file = saveBitmap(bitmap, 80);
        bitmap.recycle();
        if (!file.exists()) {
            return path;
        }
        if (deleteSource) {
            new File(path).delete();
        }
        return file.getAbsolutePath();
    }

    /**
     * The picture file scaled so that its longer side is at most maxSide, turned upright by its
     * EXIF orientation when rotate is set; null when it is not a picture.
     */
    static Bitmap decodeFile(String path, int maxSide, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSide) {
            bitmap = scale(bitmap, maxSide);
        }
        if (rotate) {
            int degree = readDegree(path);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
        }
        return bitmap;
    }

    // EXIF 中记录的旋转角度
    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 最大的 2 的幂，使解码后的最长边仍不小于 side
    private static int sampleSize(int width, int height, int side) {
        int longer = Math.max(width, height);
        int sample = 1;
        while (side > 0 && longer / (sample * 2) >= side) {
            sample *= 2;
        }
        return sample;
    }

    // 按比例缩放到最长边为 side
    private static Bitmap scale(Bitmap bitmap, int side) {
        if (bitmap == null || side <= 0) {
            return bitmap;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer == side) {
            return bitmap;
        }
        float ratio = (float) side / longer;
        int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
