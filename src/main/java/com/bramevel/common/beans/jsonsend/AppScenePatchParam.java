/*
 * Plain holder for a single int SceneType; unlike most of the request beans here, it does not
 * extend BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

public class AppScenePatchParam {

    /**
     * SceneType : 1
     */

    private int SceneType;

    public int getSceneType() {
        return SceneType;
    }

    public void setSceneType(int SceneType) {
        this.SceneType = SceneType;
    }
}
