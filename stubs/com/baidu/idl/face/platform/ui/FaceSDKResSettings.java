// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform.ui;

public class FaceSDKResSettings {
    /** Maps the SDK's sounds and tips to the app's resources; the stand-in plays and shows none of them. */
    public static void initializeResId() {
    }
}
