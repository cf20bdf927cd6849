/*
 * Event carrying an exam info model and an int type; the fields are public and also have getters
 * and setters, so either path can read or change them.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;

//上传补p成功。   // 1，考试列表考试完毕后 传给 试卷详情页用，2，试卷详情页面传给练习详情页面
public class BuzhiSuccess {
    public ExamInfoModel examInfoModel;
    /**
     * Stays 0 when never set.
     */
    public int type;

    public ExamInfoModel getExamInfoModel() {
        return examInfoModel;
    }

    public int getType() {
        return type;
    }

    public void setExamInfoModel(ExamInfoModel examInfoModel) {
        this.examInfoModel = examInfoModel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
