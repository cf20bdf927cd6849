/*
 * Extends PostBuyExBook, so it carries the inherited ExBookId plus a scene type. The scene type
 * uses one of the four listed constants.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 通过作业本ID 获取作业本下 目录or练习 or 评估
 */
public class PostGetExBookSection extends PostBuyExBook {
    public static final int CATALOG = 0;// 作业本目录
    public static final int ECERCISE = 1;// 对应的练习
    public static final int EVALUATION = 2;// 对应的评估
    public static final int TEA_CATALOG = 3;// 教材目录

    /**
     * Defaults to 0, which equals CATALOG, so an unset scene type holds the catalog value.
     */
    private int SceneType;

    public int getSceneType() {
        return SceneType;
    }

    public void setSceneType(int sceneType) {
        SceneType = sceneType;
    }

}
