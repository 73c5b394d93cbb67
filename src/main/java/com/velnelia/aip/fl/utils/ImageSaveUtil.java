package com.velnelia.aip.fl.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves captured faces as JPEG files. */
public class ImageSaveUtil {
    /** Saves into the app's storage under name; returns the path. */
    public static String saveCameraBitmap(Context context, Bitmap bmp, String name) {
        return saveCameraBitmap2(context, bmp, loadCameraBitmapPath(context, name));
    }

    /** Saves at path; returns it, or "" when it can't be written. */
    public static String saveCameraBitmap2(Context context, Bitmap bmp, String path) {
        File file = new File(path);
        // getAbsoluteFile gives a bare name a parent; a failed mkdirs shows up as the IOException
        // below.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100, and compress's result is not checked.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The path that saveCameraBitmap gives a name. */
    public static String loadCameraBitmapPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
