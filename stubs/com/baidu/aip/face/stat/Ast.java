// Stand-in for the face SDK (stubs/), which no registry serves: its usage statistics, which go nowhere here.
package com.baidu.aip.face.stat;

public class Ast {
    private static final Ast INSTANCE = new Ast();

    public static Ast getInstance() {
        return INSTANCE;
    }

    public void faceHit(String kind) {
    }
}
