/*
 * Copies a question's details between the network model QuestionDetail and the stored
 * PhotoQuestionDetail. loadQuestionDetail reads one stored record by its list id and copies its
 * fields and pictures across. It returns null if nothing is found or the context is null.
 * saveQuestionDetail writes the note pictures, then the detail record, then each question picture
 * linked to that record. The classification id and the question type id map onto each other in
 * both directions.
 */
package com.bramevel.util.exam;

import android.content.Context;

import com.bramevel.common.beans.PhotoQuestionDetail;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.PhotoQuestionDetailDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 习题详情转换工具 - 在 PhotoQuestionDetail 和 QuestionDetail 之间互转
 */
public class QuestionDetailConverter {

    /**
     * 加载习题详情
     */
    public static QuestionDetail loadQuestionDetail(int photoQuestionListId, Context context) {
        PhotoQuestionDetail photoQuestionDetail =
                new PhotoQuestionDetailDao(context).query(photoQuestionListId);
        // This stays null when no row is found or the context is null.
        QuestionDetail questionDetail = null;

        if (photoQuestionDetail != null && context != null) {
            questionDetail = new QuestionDetail();
            questionDetail.setQuestionId(photoQuestionDetail.getQuestionId());
            // The stored classification id becomes the question type id; saveQuestionDetail does
            // the reverse mapping.
            questionDetail.setQuestionTypeId(photoQuestionDetail.getQuestionClassificationId());
            questionDetail.setTopicContent(photoQuestionDetail.getTopicContent());
            questionDetail.setCollect(photoQuestionDetail.isCollect());
            questionDetail.setQuestionNote(photoQuestionDetail.getQuestionNote());
            questionDetail.setUpdateTime(photoQuestionDetail.getUpdateTime());
            questionDetail.setTags(photoQuestionDetail.getTags());

            Collection<PictureInfo> pictureInfos = photoQuestionDetail.getPictureInfos();
            // Pictures are copied into a new ArrayList only when there are some. Otherwise
            // pictureInfos keeps QuestionDetail's default.
            if (pictureInfos != null && pictureInfos.size() > 0) {
                questionDetail.setPictureInfos(new ArrayList<PictureInfo>(pictureInfos));
            }
        }

        return questionDetail;
    }

    /**
     * 保存习题详情
     */
    public static void saveQuestionDetail(QuestionDetail questionDetail, Context context) {
        // A null question or context writes nothing.
        if (questionDetail == null || context == null) {
            return;
        }

        NotePicInfoDao notePicInfoDao = new NotePicInfoDao(context);

        // 保存笔记图片
        if (VipNotifier.isListNotEmpty(questionDetail.getNotePicInfosList())) {
            // Note pictures are saved first, whether or not the question has any pictures of its
            // own.
            notePicInfoDao.add(questionDetail.getNotePicInfosList());
        }

        PhotoQuestionDetail photoQuestionDetail = new PhotoQuestionDetail();
        photoQuestionDetail.setTopicContent(questionDetail.getTopicContent());
        photoQuestionDetail.setPictureInfos(questionDetail.getPictureInfos());
        photoQuestionDetail.setQuestionId(questionDetail.getQuestionId());
        photoQuestionDetail.setQuestionNote(questionDetail.getQuestionNote());
        photoQuestionDetail.setCollect(questionDetail.getIsCollect());
        // The update time is set to the current time on save, not copied from the input;
        // loadQuestionDetail returns this stored time.
        photoQuestionDetail.setUpdateTime(System.currentTimeMillis());
        photoQuestionDetail.setQuestionClassificationId(questionDetail.getQuestionTypeId());
        photoQuestionDetail.setTags(questionDetail.getTags());

        // 保存习题图片详情
        if (VipNotifier.isListNotEmpty(questionDetail.getPictureInfos())) {
            new PhotoQuestionDetailDao(context).add(photoQuestionDetail);
        }

        // 列表保存
        if (VipNotifier.isListNotEmpty(questionDetail.getPictureInfos())) {
            for (PictureInfo pictureInfo : questionDetail.getPictureInfos()) {
                // Each picture is linked to the detail object before it is saved, which changes
                // the caller's PictureInfo objects.
                pictureInfo.setPhotoQuestionDetail(photoQuestionDetail);
                notePicInfoDao.add(pictureInfo);
            }
        }
    }
}
