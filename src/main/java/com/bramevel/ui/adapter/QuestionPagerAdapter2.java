/*
 * Supplies the pages of a practice session: one exercise fragment per question followed by a final
 * submit page. Questions are read from the application object by index, except in display mode 5,
 * where they come from a local array sized by the constructor and an empty slot yields a blank
 * fragment. createFragment picks the fragment class from the question's display type id and, for
 * some ids, its type enum, and each fragment gets the same index, question id, task id, display
 * mode, book id and stage. getItemPosition can force page rebuilds while pendingRefresh is
 * positive.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.ui.fragment.practsolonline.FragmentBlank;
import com.bramevel.ui.fragment.practsolonline.FragmentPracticeSubmit;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentAnalyseErrorCorrection;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentCommonSingle;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentCompletion;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentCorrectionCommon;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentFillInBlank;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentMultply;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentReadFillInBlank;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentShortAnswer;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentSingle;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentSingleWithText;
import com.bramevel.util.DisplayUtil;

public class QuestionPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {
    private MotkApplication app;

    /**
     * Number of question pages; the submit page sits at this index.
     */
    private int questionCount;

    private long taskId;

    private int bookId;

    private int stage;

    private int displayMode;

    private BaseQuesTion[] questionArray;

    private boolean hasExtraPadding;

    /**
     * Each unit makes one getItemPosition call report POSITION_NONE, so that many page fragments
     * are rebuilt on the next refresh.
     */
    private int pendingRefresh = 0;

    public QuestionPagerAdapter2(FragmentManager fm, Context context, long taskId, int displayMode,
                                 int questionSize, String questionType, boolean hasExtraPadding) {
        super(fm);
        // The context is cast, so it must be the application instance rather than an activity.
        this.app = (MotkApplication) context;
        this.questionCount = this.app.getQuestionSize();
        this.taskId = taskId;
        this.displayMode = displayMode;
        this.questionArray = new BaseQuesTion[questionSize];
        // In mode 5 the count follows questionSize instead of the application's question size.
        if (this.displayMode == 5) {
            this.questionCount = questionArray.length;
        }
        this.hasExtraPadding = hasExtraPadding;
    }

    public QuestionPagerAdapter2(FragmentManager fragmentManager, Context applicationContext, long taskId, int displayMode, boolean hasExtraPadding) {
        // Passes a questionSize of 0, so in mode 5 this constructor gives an empty array and a
        // count of 0, leaving only the submit page.
        this(fragmentManager, applicationContext, taskId, displayMode, 0, "", hasExtraPadding);
    }

    private Fragment createFragment(int index, BaseQuesTion question) {
        switch (question.getQuestionDisplayTypeId()) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 12:
            case 13:
                // For these display ids the type enum decides: 1 gives FragmentSingle, any other
                // value FragmentMultply.
                if (question.getQuestionTypeEnum() == 1) {
                    return FragmentSingle.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
                } else {
                    return FragmentMultply.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
                }
            case 4:
                return FragmentFillInBlank.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            case 5:
                return FragmentCompletion.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            case 6:
                return FragmentShortAnswer.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            case 7:
            case 8:
            case 15:
            case 17:
                return FragmentMultply.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            case 10: // 完型填空
                return FragmentReadFillInBlank.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            case 11:
                // Uses the generic factory with FragmentCorrectionCommon as the class to build.
                return FragmentCommonSingle.newInstanceOf(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage, FragmentCorrectionCommon.class);
            case 16:
                return FragmentAnalyseErrorCorrection.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            case 14:
                return FragmentSingleWithText.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
            default:
                // Any display id not listed above falls back to FragmentCommonSingle.
                return FragmentCommonSingle.newInstance(index, (int) question.getQuestionID(), (int) taskId, displayMode, bookId, stage);
        }
    }

    @Override
    public int getCount() {
        // The extra page is the submit page. Example: 10 questions give 11 pages, and position 10
        // is the submit page.
        return questionCount + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefresh > 0) {
            // Counts down so that only the requested number of calls force a rebuild; later calls
            // fall back to the default.
            pendingRefresh--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == questionCount) {
            // Bottom padding for the submit page is 50 dp, plus 25 dp when hasExtraPadding, each
            // converted with the application's resources.
            int padding = DisplayUtil.dpToPx(50.0F, app.getResources()) +
                    (hasExtraPadding ? DisplayUtil.dpToPx(25.0F, app.getResources()) : 0);
            return FragmentPracticeSubmit.newInstance(false, displayMode, padding);
        } else {
            BaseQuesTion question;
            if (displayMode == 5) {
                question = questionArray[position];
                // Slots not yet filled in the array are shown as blank pages.
                if (question == null) {
                    return new FragmentBlank();
                }
            } else {
                question = app.getBaseQuesTion(position);
            }
            // Question pages start at 0 and the submit page follows them, so position doubles as
            // the question index here.
            return createFragment(position, question);
        }
    }

    /**
     * Returns "" when no question is stored at the index; in mode 5 position must lie within the
     * array, so the submit page index cannot be passed.
     */
    public String getQuestionType(int position) {
        BaseQuesTion question;
        if (displayMode == 5) {
            question = questionArray[position];
        } else {
            question = app.getBaseQuesTion(position);
        }
        return question == null ? "" : question.getQuestionType();
    }
}
