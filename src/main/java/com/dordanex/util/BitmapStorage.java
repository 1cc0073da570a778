/*
 * Writes bitmaps as JPEG files into the app's cache directory, using the external cache when it is
 * available and the internal one otherwise. saveBitmap gets the directory from getCacheDirectory
 * and returns the file's absolute path, or null when the directory cannot be made or the write
 * throws.
 */
package com.dordanex.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.dordanex.DordanexApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapStorage {

    /**
     * Get the app cache directory, preferring the external one when available.
     *
     * @return The cache dir
     */
    public static File getCacheDirectory() {
        File appCacheDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            appCacheDir = DordanexApplication.getInstance().getExternalCacheDir();
        }
        // getExternalCacheDir returns null when external storage is unavailable, and below FROYO
        // it is never tried, so both cases land on the internal cache.
        if (appCacheDir == null) {
            appCacheDir = DordanexApplication.getInstance().getCacheDir();
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }


    /**
     * Save bitmap in cache directory.
     *
     * @param bitmap   the bitmap
     * @param fileName the file name
     * @return the path or null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {

        File directory = BitmapStorage.getCacheDirectory();

        // mkdirs returns false when the directory already exists, so the save stops only when the
        // path is still not a directory.
        if ((!directory.mkdirs()) && (!directory.isDirectory())) {
            return null;
        }

        String path = directory.getAbsolutePath() + File.separator + fileName;
        File output = new File(path);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(output);
            // Quality 85 of 100; a file of the same name in the cache directory is overwritten,
            // since FileOutputStream truncates by default.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The path is the cache directory's absolute path joined with fileName, for example the
        // cache dir plus "/photo.jpg".
        return path;
    }


}
