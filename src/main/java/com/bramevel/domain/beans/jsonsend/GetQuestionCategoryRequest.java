/*
 * Carries one scene type on top of BaseSend, an int that defaults to 0 and is stored unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetQuestionCategoryRequest extends BaseSend {

    private int SceneType;

    public int getSceneType() {
        return SceneType;
    }

    public void setSceneType(int sceneType) {
        SceneType = sceneType;
    }
}
