/*
 * Shows a fill-in-the-blank question: the statement is drawn into an inflated span text view, and
 * answers are edited through a FillBlankController bound to the bottom answer panel.
 * initQuestionViews inflates the panel and the stub, renders the statement, then builds the
 * controller and loads the current answer into it. Later, a saved doing info or a sensitive-word
 * result reloads that answer. Answer edits come back through onAnswerChanged, which has the
 * controller save them. The static buildAnswerModel packs the first sub-question's answer into a
 * save model without needing a fragment.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.practice.blank.FillBlankController;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.QuestionTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空面板
 */
public class FragmentCompletion extends FragmentBaseSingle implements FillBlankController.AnswerChangeListener {
    @InjectView(R.id.vs_blank_textview)
    ViewStub vsBlankTextView;
    @InjectView(R.id.btn_all_answer)
    Button btnAllAnswer;
    @InjectView(R.id.btn_modify_answer)
    Button btnModifyAnswer;
    @InjectView(R.id.richEditor)
    RichTextEditor richEditor;

    private ClickImgSpanTextView blankTextView;
    private FillBlankController presenter;

    /**
     * Returns null when the detail, its group or the group's first entry is missing. Otherwise it
     * returns a model holding one doing info, built from group index 0 only. The fill-blank type
     * is set only when non-zero, and attachment ids only when present.
     */
    public static SaveExamQuestionAnswerModel buildAnswerModel(QuestionDetail detail) {
        SubQuestion question = null;

        if (detail != null && detail.getQuestionGroup() != null && detail.getQuestionGroup().size() != 0) {
            question = detail.getQuestionGroup().get(0);
        }
        if (question == null) {
            return null;
        }
        SaveExamQuestionAnswerModel answerModel = new SaveExamQuestionAnswerModel();
        List<ExamQuestionDoingInfo> infoList = new ArrayList<ExamQuestionDoingInfo>();
        ExamQuestionDoingInfo info = new ExamQuestionDoingInfo();
        info.setQuestionGroupId((int) question.getQuestionId());
        info.setStudentAnswer(question.getUserAnswer());
        info.setQuestionDisplayId(question.getQuestionDisplayTypeId());
        if (question.getQuestionDoingType() != 0) {
            info.setFillBlankTypeId(question.getQuestionDoingType());
        }
        if (question.getAttaIds() != null) {
            info.setAttachmentIds(question.getAttaIds());
        }
        infoList.add(info);
        answerModel.setExamQuestionDoingInfos(infoList);

        return answerModel;
    }

    /**
     * exerciseId and exerciseCatalogId are stored only when positive, so passing 0 leaves that key
     * out of the arguments.
     */
    public static FragmentCompletion newInstance(int viewId, int QuestionId, int examId, int examType, int exerciseId,
                                                 int exerciseCatalogId) {
        FragmentCompletion fragment = new FragmentCompletion();
        Bundle data = new Bundle();
        data.putInt("VIEWID", viewId);
        data.putInt("QUESTIONID", QuestionId);
        data.putInt("EXAMTYPE", examType);
        if (exerciseId > 0) {
            data.putInt("EXERCISEID", exerciseId);
        }
        if (exerciseCatalogId > 0) {
            data.putInt("CATALOGID", exerciseCatalogId);
        }
        data.putInt("EXAMID", examId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void applyDoingInfo(final ExamQuestionDoingInfo info) {
        if (!TextUtils.isEmpty(info.getStudentAnswer()) && TextUtils.isEmpty(question.getUserAnswer())) {
            question.setUserAnswer(info.getStudentAnswer());
        }
        if (!TextUtils.isEmpty(question.getUserAnswer())) {
            info.setStudentAnswer(question.getUserAnswer());
        }
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.loadAnswer(info);
                }
            });
        }
    }

    /**
     * Builds the same doing info as buildAnswerModel, but from this fragment's question instead of
     * group index 0 of a detail.
     */
    private ExamQuestionDoingInfo buildDoingInfo() {
        ExamQuestionDoingInfo info = new ExamQuestionDoingInfo();
        info.setQuestionGroupId((int) question.getQuestionId());
        info.setStudentAnswer(question.getUserAnswer());
        info.setQuestionDisplayId(question.getQuestionDisplayTypeId());
        if (question.getQuestionDoingType() != 0) {
            info.setFillBlankTypeId(question.getQuestionDoingType());
        }
        if (question.getAttaIds() != null) {
            info.setAttachmentIds(question.getAttaIds());
        }
        return info;
    }

    @Override
    public void initQuestionViews() {
        View container = LayoutInflater.from(llBottomAnswer.getContext()).inflate(R.layout.handwrite_bottom_completion, llBottomAnswer, true);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(true, container));
        tv_q_text.setVisibility(View.GONE);
        // The stub is inflated before renderQuestion, which writes to blankTextView. The
        // controller is built afterwards, so it receives the rendered text view.
        blankTextView = (ClickImgSpanTextView) vsBlankTextView.inflate();
        renderQuestion();
        presenter = new FillBlankController(blankTextView, container, this, question);
        presenter.bindViews(llAnswer, btnModifyAnswer, btnAllAnswer, richEditor);

        // Seeds the controller with the answer the question already holds.
        presenter.loadAnswer(buildDoingInfo());
    }

    @Override
    protected void onSensitiveWords(SensitiveWordsReceive receive) {
        super.onSensitiveWords(receive);
        // presenter stays null until initQuestionViews has run.
        if (presenter != null) {
            presenter.loadAnswer(buildDoingInfo());
        }
    }

    @Override
    public void renderQuestion() {
        String statement = questionDetail.getQuestionContent();
        // The statement goes through formatWithIndex with viewId, then through formatHtml, before
        // it is set on the blank text view.
        statement = QuestionTextUtils.formatWithIndex(statement, viewId);
        statement = StringUtils.formatHtml(statement);
        blankTextView.setText(statement, 3);
        // The audio player is shown with the question's audio source only when the question has
        // audio; otherwise it is hidden.
        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());
        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // autoRender is off, so renderQuestion is called from initQuestionViews once blankTextView
        // exists.
        autoRender = false;
    }

    @Override
    public void onAnswerChanged() {
        presenter.saveAnswer();
    }
}
