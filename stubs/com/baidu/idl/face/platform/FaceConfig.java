// Stand-in for the face SDK (stubs/), which no registry serves: the options that the capture screens take.
// Its screens have no camera, so only the list of actions is kept.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
        this.livenessTypeList = livenessTypeList;
    }

    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }

    public void setLivenessRandom(boolean livenessRandom) {
    }

    public void setSound(boolean sound) {
    }

    public void setVerticalScreen(boolean verticalScreen) {
    }

    public void setDesignationCamera(String designationCamera) {
    }

    public void setDegree(int degree) {
    }
}
