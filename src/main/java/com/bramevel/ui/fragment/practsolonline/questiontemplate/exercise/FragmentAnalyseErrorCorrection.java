/*
 * "Analyse and correct" question page built on a single-question base. The stored answer is a
 * DiscriminationCorrectionAnswer in JSON: option A means the statement is judged correct, and
 * option B carries handwritten content as image tags. AnalyseErrorChoiceHelper draws the choices
 * and reports edits through the AnswerListener callbacks, which write the JSON back into the
 * question. Handwriting opens ActivityHandWrittenComments and returns as a PicUploadEvent, whose
 * picture becomes both the answer content and its attachment. buildSaveModel turns the cached
 * answer into the payload used for saving.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.common.event.PicUploadEvent;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.color.StringUtils;
import com.bramevel.db.AttaIDDao;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.activity.practsolonline.ActivityHandWrittenComments;
import com.bramevel.ui.view.AnalyseErrorChoiceHelper;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 辨析改错
 */
public class FragmentAnalyseErrorCorrection extends FragmentBaseSingle implements AnalyseErrorChoiceHelper.AnswerListener {
    /**
     * While true, onAnswerChanged does not post QuesTionSwith; it is set while showOptions applies
     * the stored answer.
     */
    boolean silentUpdate = false;
    /**
     * Set around showAnswer when a server answer is restored, for the same reason as silentUpdate.
     */
    boolean restoringAnswer = false;
    AnalyseErrorChoiceHelper choiceHelper;
    Gson gson = new Gson();
    /**
     * 图片文件的路径
     */
    String filePath;

    /**
     * 本地构建保存答案的数据
     */
    public static SaveExamQuestionAnswerModel buildSaveModel(QuestionDetail detail) {
        // Returns null when there is nothing valid to save, so callers must check for null.
        if (detail == null || detail.getQuestionGroup() == null || detail.getQuestionGroup().size() == 0) {
            return null;
        }
        // Only the first sub-question is used; this question type is treated as having one answer.
        SubQuestion question = detail.getQuestionGroup().get(0);
        if (question == null || StringUtils.isEmpty(question.getUserAnswer())
                || !DiscriminationCorrectionAnswer.isVaildAnswer(question.getUserAnswer())) {
            return null;
        }
        SaveExamQuestionAnswerModel model = new SaveExamQuestionAnswerModel();
        List<ExamQuestionDoingInfo> doingInfos = new ArrayList<>();
        ExamQuestionDoingInfo doingInfo = new ExamQuestionDoingInfo();
        doingInfo.setQuestionGroupId((int) question.getQuestionId());
        doingInfo.setStudentAnswer(question.getUserAnswer());
        doingInfo.setQuestionDisplayId(question.getQuestionDisplayTypeId());
        // Attachments are dropped when option A is chosen or the answer cannot be parsed, because
        // isOptionA treats both as A.
        doingInfo.setAttachmentIds(isOptionA(question.getUserAnswer()) ? null : question.getAttaIds());
        doingInfos.add(doingInfo);
        model.setExamQuestionDoingInfos(doingInfos);
        return model;
    }

    public static BasePractice newInstance(int viewId, int questionId, int examId, int examType, int exerciseId, int catalogId) {
        FragmentAnalyseErrorCorrection fragment = new FragmentAnalyseErrorCorrection();
        Bundle args = new Bundle();
        args.putInt("VIEWID", viewId);
        args.putInt("QUESTIONID", questionId);
        args.putInt("EXAMTYPE", examType);
        // Ids of 0 or less are left out; Bundle.getInt then reads them back as 0.
        if (exerciseId > 0) {
            args.putInt("EXERCISEID", exerciseId);
        }
        if (catalogId > 0) {
            args.putInt("CATALOGID", catalogId);
        }
        args.putInt("EXAMID", examId);
        fragment.setArguments(args);
        return fragment;
    }

    private String buildAnswerJson(List<Integer> picIds) {
        String handWriteTag = "";
        if (VipNotifier.isListNotEmpty(picIds)) {
            for (Integer id : picIds) {
                // For ids [12, 15] the tag is "[img id=12][img id=15]"; with a null or empty list
                // it stays empty.
                handWriteTag += "[img id=" + id + "]";
            }
        }
        if (choiceHelper != null) {
            choiceHelper.setContent(handWriteTag);
        }
        // The option is always B here, since a handwritten correction only applies to B.
        return gson.toJson(new DiscriminationCorrectionAnswer("B", handWriteTag));
    }

    private static boolean isOptionA(String jsonAnswer) {
        DiscriminationCorrectionAnswer answer = null;
        try {
            Gson gson = new Gson();
            answer = gson.fromJson(jsonAnswer, DiscriminationCorrectionAnswer.class);
        } catch (JsonSyntaxException e) {
            // Unparsable or null JSON counts as option A, which means no attachments are sent.
            return true;
        }
        if (answer == null) {
            return true;
        }
        return "A".equals(answer.getUserOption());
    }

    private void showAnswer(String answer) {
        choiceHelper.applyAnswer(answer);
    }

    @Override
    protected void onSensitiveWords(
            SensitiveWordsReceive receive) {
        super.onSensitiveWords(receive);
        // After the base handles the sensitive-word result, the answer is redrawn from the
        // question's stored answer.
        if (question != null) {
            showAnswer(question.getUserAnswer());
        }
    }

    @Override
    protected void applyDoingInfo(final ExamQuestionDoingInfo doingInfo) {
        // A server answer is restored only when it exists and the local answer is still empty, so
        // local edits are not overwritten.
        if (question == null || TextUtils.isEmpty(doingInfo.getStudentAnswer())
                || !TextUtils.isEmpty(question.getUserAnswer())) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is set only for the synchronous showAnswer call, so onAnswerChanged
                // triggered by it does not post a page switch.
                restoringAnswer = true;
                showAnswer(doingInfo.getStudentAnswer());
                restoringAnswer = false;
            }
        });
        if (VipNotifier.isListNotEmpty(question.getAttaIds())) {
            // The first attachment id is mapped through AttaIDDao to a picture id, and the local
            // picture's URL becomes filePath.
            int attaId = new AttaIDDao(getActivity()).queryForAttaID((Integer) question.getAttaIds().get(0)).getAttaId();
            PictureInfo pictureInfo = new NotePicInfoDao(getActivity()).getPicByID(attaId);
            if (pictureInfo != null) {
                filePath = pictureInfo.getUrl();
            }
        }
    }

    @Override
    public void onAnswerChanged(String json, DiscriminationCorrectionAnswer answer) {
        // Every change is written straight into the shared question, which is what buildSaveModel
        // later reads.
        question.setUserAnswer(json);
        if (answer != null) {
            if ("A".equals(answer.getUserOption())) {
                if (!restoringAnswer && !silentUpdate) {
                    // Only a user's choice of A posts the switch event; restores and silent
                    // redraws do not.
                    EventBus.getDefault().post(new QuesTionSwith(viewId, question.getQuestionIdLocat(), 1));
                }
            }
        }
    }

    public void addPictures(List<Integer> picIds) {
        if (picIds != null && picIds.size() > 0) {
            // 只保留第一张图片
            if (picIds.size() > 1) {
                // The list is copied to one element, so the caller's list is not modified.
                picIds = new ArrayList<>(picIds.subList(0, 1));
            }
            question.setUserAnswer(buildAnswerJson(picIds));
            question.addAttaID(getActivity(), picIds);
            // This relies on filePath having been set first, which the PicUploadEvent handler
            // does.
            choiceHelper.loadHandwritePic(filePath);
        }
    }

    @Override
    public void onHandwriteRequested() {
        Intent intent = new Intent(getActivity(), ActivityHandWrittenComments.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("IS_UPLOAD", true);
        // The question id is passed along so the returned PicUploadEvent can be matched to this
        // page.
        intent.putExtra("QUESTION_ID", question.getQuestionId());
        startActivity(intent);
    }

    @Override
    public void onCleared() {
        filePath = "";
        // Clearing leaves option B with empty content rather than no answer.
        question.setUserAnswer(buildAnswerJson((List<Integer>) null));
        question.addAttaID(getActivity(), null);
    }

    @Override
    public void initQuestionViews() {
        renderQuestion();
        showOptions();
    }

    @Override
    public void showOptions() {
        setChoiceVisible(true);
        // Each call builds a new helper over the same layouts, so listeners and state start fresh.
        choiceHelper = new AnalyseErrorChoiceHelper(choiceLayout, llBottomAnswer);
        choiceHelper.initViews();
        choiceHelper.setCallback(this);
        // The flag covers only the initial redraw; choices the user makes afterwards behave
        // normally.
        silentUpdate = true;
        if (question != null) {
            showAnswer(question.getUserAnswer());
        }
        silentUpdate = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned off after the base onCreate; initQuestionViews renders the question and then
        // shows the options.
        autoRender = false;
    }

    /**
     * 接收图片上传回调
     */
    public void onEventMainThread(PicUploadEvent event) {
        if (event == null) {
            return;
        }
        // Uploads for other questions are ignored, since every open page receives the event.
        if (event.questionId == question.getQuestionId()) {
            filePath = event.path;
            addPictures(event.picList);
        }
    }
}
