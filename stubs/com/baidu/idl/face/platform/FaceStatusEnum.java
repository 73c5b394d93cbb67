// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout,
    /** The engine's licence was refused: no frame is looked at. */
    Error_License
}
