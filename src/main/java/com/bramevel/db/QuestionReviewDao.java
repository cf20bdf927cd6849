/*
 * Tracks review records keyed by user, exam and question, each carrying an interaction
 * conversation id and an unread count. Built on BaseDao, whose update is used to save changed
 * rows. add inserts the record or refreshes the existing one for the same key triple. Lookups go
 * by that triple or by conversation id, and the unread count is either incremented or set
 * directly.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.util.VipNotifier;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionReviewDao extends BaseDao<QuestionReviewRes> {

    public QuestionReviewDao(Context context) {
        super(context, QuestionReviewRes.class);
    }

    /**
     * If a row already exists for this user, exam and question, only its update time and
     * conversation id are refreshed. No other field of markModel is written in that case.
     * Otherwise markModel is stamped and created. Returns false only when create throws.
     */
    @Override
    public boolean add(QuestionReviewRes markModel) {
        QuestionReviewRes info = getQuestionReview(markModel.getUserID(), markModel
                .getExamID(), markModel.getQuestionID());
        if (info != null) {
            info.setUpdateTime(System.currentTimeMillis());
            info.setInteractionConversationId(markModel.getInteractionConversationId());
            update(info);
        } else {
            markModel.setUpdateTime(System.currentTimeMillis());
            try {
                int id = daoOpe.create(markModel);
                markModel.setId(id);
            } catch (SQLException e) {
                Log.e("QuestionReviewDao", e.toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Adds one to the unread count of the row holding this conversation id, for example 2 becomes
     * 3, then saves it. Returns null when no row has that id.
     */
    public QuestionReviewRes addUnreadCount(long intcId) {
        QuestionReviewRes review = getReview(intcId);
        if (review == null) {
            return null;
        }
        review.setUnreadCount(review.getUnreadCount() + 1);
        update(review);
        return review;
    }

    /**
     * paperId is matched against the ExamID column. Returns the first match, or null when nothing
     * matches or the query fails.
     */
    public QuestionReviewRes getQuestionReview(final int userId, final int paperId, final int
            questionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ExamID", paperId);
        params.put("UserID", userId);
        params.put("QuestionID", questionId);
        List<QuestionReviewRes> list = null;
        try {
            list = daoOpe.queryForFieldValues(params);
        } catch (SQLException e) {
            Log.e("QuestionReviewDao", e.toString());
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the first row with this InteractionConversationId, or null.
     */
    public QuestionReviewRes getReview(long conversationId) {
        try {
            List<QuestionReviewRes> list = daoOpe.queryBuilder().where().eq
                    ("InteractionConversationId", conversationId).query();

            if (VipNotifier.isListNotEmpty(list)) {
                return list.get(0);
            }
        } catch (SQLException e) {
            Log.e("MsgDao", e.toString());
        }
        return null;
    }

    /**
     * Replaces the unread count with the given value instead of incrementing it. Returns null when
     * no row exists for the triple.
     */
    public QuestionReviewRes updateUnreadCount(int studentId, int examId, int questionId, int unreadCount) {
        QuestionReviewRes review = getQuestionReview(studentId, examId, questionId);
        if (review == null) {
            return null;
        }
        review.setUnreadCount(unreadCount);
        update(review);
        return review;
    }

}
