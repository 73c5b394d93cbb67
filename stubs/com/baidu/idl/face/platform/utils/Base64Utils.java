// Stand-in for the face SDK (stubs/), which no registry serves: hands on to android.util.Base64.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String data, int flags) {
        return Base64.decode(data, flags);
    }
}
