/*
 * Holds a chapter-contents response: the inherited ApiResult fields, the ExerciseRoots tree of
 * sections, and a LastSubmitInfo naming the chapter and question of the latest submission.
 */
package com.bramevel.domain.beans.jsonreceive;

//练习册章节目录
public class ExerciseContentsModel extends ApiResult {

    /**
     * The field has the same name as its nested type; in the field and method declarations the
     * name still resolves to the type.
     */
    private LastSubmitInfo LastSubmitInfo;
    private ExerciseRoots Roots;

    public LastSubmitInfo getLastSubmitInfo() {
        return LastSubmitInfo;
    }

    public ExerciseRoots getRoots() {
        return Roots;
    }

    public void setLastSubmitInfo(LastSubmitInfo lastSubmitInfo) {
        LastSubmitInfo = lastSubmitInfo;
    }

    public void setRoots(ExerciseRoots roots) {
        Roots = roots;
    }

    //最后一次提交的数据信息
    public static class LastSubmitInfo {

        /**
         * All three values stay 0 or null until set.
         */
        private int ChapterId;
        private String ChapterName;
        private int QuestionId;

        public int getChapterId() {
            return ChapterId;
        }

        public String getChapterName() {
            return ChapterName;
        }

        public int getQuestionId() {
            return QuestionId;
        }

        public void setChapterId(int chapterId) {
            ChapterId = chapterId;
        }

        public void setChapterName(String chapterName) {
            ChapterName = chapterName;
        }

        public void setQuestionId(int questionId) {
            QuestionId = questionId;
        }
    }
}
