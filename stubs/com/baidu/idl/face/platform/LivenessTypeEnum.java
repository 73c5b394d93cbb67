// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
