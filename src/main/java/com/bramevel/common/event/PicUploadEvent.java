/*
 * Carries a path, a list of Integer values and a long question id; the constructor stores the list
 * reference as given, without copying it.
 */
package com.bramevel.common.event;

import java.util.ArrayList;

public class PicUploadEvent {
    public String path;
    public ArrayList<Integer> picList;
    public long questionId;

    public PicUploadEvent(String path, ArrayList<Integer> picList, long questionId) {
        this.path = path;
        this.picList = picList;
        this.questionId = questionId;
    }
}
