/*
 * Carries an int scene type; SCENE_TYPE_WRONG (1) is the only named value, but any int is
 * accepted.
 */
package com.bramevel.common.event;

public class ReloadEvent {
    public static final int SCENE_TYPE_WRONG = 1;
    private int sceneType;

    public ReloadEvent(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getSceneType() {
        return this.sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }
}
