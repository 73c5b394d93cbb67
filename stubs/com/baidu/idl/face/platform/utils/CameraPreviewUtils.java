// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

public class CameraPreviewUtils {
    /** The supported preview size nearest the surface's. */
    public static Point getBestPreview(Camera.Parameters parameters, Point surface) {
        Camera.Size best = parameters.getPreviewSize();
        long bestDistance = Long.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            long distance = Math.abs((long) size.width - surface.x) + Math.abs((long) size.height - surface.y);
            if (distance < bestDistance) {
                best = size;
                bestDistance = distance;
            }
        }
        return new Point(best.width, best.height);
    }
}
