// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform;

import java.util.Arrays;
import java.util.List;

public class FaceEnvironment {
    public static final List<LivenessTypeEnum> livenessTypeDefaultList =
            Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadLeftOrRight);
}
