package com.fenvotra.twobaiduocr;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * The file in the app's own storage that the camera screen writes the photo to. Every capture
     * uses the same file, so each one replaces the last.
     */
    public static File getSaveFile(Context context) {
        // Inside getFilesDir, so it needs no storage permission.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
