// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform.utils;

import android.os.Build;

public class APIUtils {
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
