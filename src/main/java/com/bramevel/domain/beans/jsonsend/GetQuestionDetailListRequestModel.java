/*
 * Builds a list of per-question entries plus a book type value on top of BaseSend. Each entry
 * holds a question id, a course mapping id, a chapter section id and a question type id. Callers
 * add entries one at a time through addQuestionDetail, which wraps the four ints in the inner
 * entry class.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.ArrayList;
import java.util.List;

public class GetQuestionDetailListRequestModel extends BaseSend {

    private int BookTypeEnum;
    private List<GetQuestionDetailRequest> Requests;

    /**
     * Creates the list on first use, so getRequests returns null before any add. Each call appends
     * a new entry, even if the same ids were added before.
     */
    public void addQuestionDetail(int mQuestionId, int mCourseMappingId,
                                  int mChapterSectionId, int mQuestionTypeId) {

        if (Requests == null) {
            Requests = new ArrayList<GetQuestionDetailRequest>();
        }

        // The argument order here is question, course mapping, chapter section, question type, and
        // it matches the entry constructor.
        Requests.add(new GetQuestionDetailRequest(mQuestionId, mCourseMappingId, mChapterSectionId, mQuestionTypeId));
    }

    public int getBookTypeEnum() {
        return BookTypeEnum;
    }

    public List<GetQuestionDetailRequest> getRequests() {
        return Requests;
    }

    public void setBookTypeEnum(int bookTypeEnum) {
        BookTypeEnum = bookTypeEnum;
    }

    public void setRequests(List<GetQuestionDetailRequest> requests) {
        Requests = requests;
    }

    /**
     * Inside this class, the name GetQuestionDetailRequest means this inner class, not the
     * top-level class of that name in the package. Being non-static, each entry keeps a reference
     * to its enclosing request, and its fields have no getters.
     */
    private class GetQuestionDetailRequest {

        private int ChapterSecitonId;
        private int CouseMappingId;
        private int QuesitonId;
        private int QuestionTypeId;

        public GetQuestionDetailRequest(int mQuestionId, int mCourseMappingId,
                                        int mChapterSectionId, int mQuestionTypeId) {
            this.QuesitonId = mQuestionId;
            this.CouseMappingId = mCourseMappingId;
            this.ChapterSecitonId = mChapterSectionId;
            this.QuestionTypeId = mQuestionTypeId;
        }


    }
}
