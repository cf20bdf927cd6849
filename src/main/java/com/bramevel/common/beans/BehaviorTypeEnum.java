/*
 * Integer codes for user actions: collecting is 21–23, sharing is 24–28 and playing audio is 29.
 * As static final ints they are compiled into the code that uses them, so renumbering one means
 * rebuilding those callers.
 */
package com.bramevel.common.beans;

public class BehaviorTypeEnum {

    // 收藏
    public static final int COLLECTION_PHOTOGRAPH = 21;
    public static final int COLLECTION_CHAPTER = 22;
    public static final int COLLECTION_NOTE = 23;// 笔记

    // 分享
    public static final int CLASS_RANK_SHARE = 24;// 班级排名
    public static final int QUE_SITUATION_SHARE = 25;
    public static final int CORRECT_COUNT_SHARE = 26;
    public static final int GET_KNOWLEDGE_SHARE = 27;
    public static final int TCH_SET_HOMEWORK_SHARE = 28;// 老师分享布置作业

    // 播放音频
    public static final int PLAY_AUDIO_BEHAVIOR = 29;
}
