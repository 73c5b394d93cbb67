/*
 * APIService calls exactly one of these per request, on its handler.
 */
package com.velnelia.aip.fl.utils;

import com.velnelia.aip.fl.exception.FaceError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceError error);
}
