/*
 * Subjective-answer page whose answer is a single rich-text block: it renders the question, shows
 * the saved answer in a RichTextEditor and opens a separate note editor for writing. The answer
 * travels as a string in questionDetail; showAnswer parses it into EditData, keeps the parsed list
 * in noteData and renders it. The note editor's output comes back through onActivityResult, answer
 * results come through applyDoingInfo, and submitted answers come through SubmitSubjectiveEvent.
 * buildAnswerModel turns the stored answer and attachment ids into a save request.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.AttaID;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.common.event.SubmitSubjectiveEvent;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.activity.practsolonline.ActivityHandleNoteBook;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 主观作答，只包含一个富文本视图
 */
public class FragmentCommonSingle extends FragmentBaseSingle {

    /**
     * 点击图片后打开图片浏览
     */
    protected RichTextEditor.RichTextChangeListener imageClickListener = new RichTextEditor.RichTextChangeListener() {

        @Override
        public void onTextLengthChanged(int textLength) {

        }

        @Override
        public void onImageRemoved(int imageCount) {

        }

        @Override
        public void onImageClicked(int clickIndex) {

            Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);

            List<String> list = new ArrayList<String>();
            int index = 0, showIndex = 0;
            for (EditData editData : noteData) {
                if (editData.getType() == 1) {
                    String imgUrl = editData.imagePath;
                    if (imgUrl != null) {
                        list.add(imgUrl);
                        if (clickIndex == editData.imageIndex) {
                            showIndex = index;
                        }
                        index++;
                    }
                }
            }
            String[] arr = new String[list.size()];
            list.toArray(arr);
            intent.putExtra("IMGLIST", arr);
            intent.putExtra("IMGPOSITION", showIndex);
            startActivity(intent);

        }
    };
    /**
     * 用来存放前个笔记界面传过来的值
     */
    protected ArrayList<EditData> noteData = new ArrayList<EditData>();
    @InjectView(R.id.richEditor)
    protected RichTextEditor richEditor;
    @InjectView(R.id.btn_answer)
    protected TextView btnAnswer;

    /**
     * @param viewId     按照viewpager的方式，id。
     * @param questionId 试题id
     * @param examId     考试id
     * @param examType   试题所属考试的类型
     * @return 本类的实例
     */
    public static BasePractice newInstance(int viewId, int questionId,
                                           int examId, int examType, int exerciseId, int catalogId) {
        return newInstanceOf(viewId, questionId, examId, examType, exerciseId, catalogId,
                FragmentCommonSingle.class);
    }

    public static BasePractice newInstanceOf(int viewId, int questionId,
                                             int examId, int examType, int exerciseId, int catalogId, Class classType) {
        // classType must be FragmentCommonSingle or a subclass with an accessible no-argument
        // constructor. If instantiation or the cast fails, a plain FragmentCommonSingle without
        // arguments is returned. EXERCISEID and CATALOGID are only written when positive, so zero
        // or negative ids leave those keys absent.
        try {
            FragmentCommonSingle f = (FragmentCommonSingle) classType.newInstance();

            Bundle b = new Bundle();
            b.putInt("VIEWID", viewId);
            b.putInt("QUESTIONID", questionId);
            b.putInt("EXAMTYPE", examType);
            if (exerciseId > 0) {
                b.putInt("EXERCISEID", exerciseId);
            }
            if (catalogId > 0) {
                b.putInt("CATALOGID", catalogId);
            }
            b.putInt("EXAMID", examId);
            f.setArguments(b);

            return f;
        } catch (Exception e) {
            return new FragmentCommonSingle();
        }

    }

    /**
     * Appends the answer_with_pic text to the label and draws the last seven characters at 12 dip.
     * For example, a 20-character result gets the smaller size on characters 13 to 19.
     */
    private SpannableString buildAnswerHint(String base) {
        String suffix = getString(R.string.answer_with_pic);
        String temp = base + suffix;
        SpannableString span = new SpannableString(temp);
        span.setSpan(new AbsoluteSizeSpan(12, true), temp.length() - 7, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Hook for subclasses to adjust the stored answer text before display; every call in these
     * files passes completeAnswer as false.
     */
    protected String processAnswerText(String answer, boolean completeAnswer) {
        return answer;
    }

    @Override
    public void onSensitiveWords(SensitiveWordsReceive event) {

        // Masks the sensitive words first, then re-renders the masked answer.
        super.onSensitiveWords(event);

        showAnswer(processAnswerText(questionDetail.getSubjectiveAnswerContent(), false));
    }

    @Override
    protected void applyDoingInfo(final ExamQuestionDoingInfo doingInfo) {
        // The answer button is re-enabled on every result, even when the answer is unchanged,
        // which undoes the disabling in initAnswerView.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (btnAnswer != null) {
                    btnAnswer.setEnabled(true);
                }
            }
        });

        // An identical answer skips storing, picture saving and re-rendering.
        if (questionDetail.getSubjectiveAnswerContent().equals(doingInfo.getStudentAnswer())) {
            return;
        }
        questionDetail.setSubjectiveAnswerContent(doingInfo.getStudentAnswer());

        NotePicInfoDao dao = new NotePicInfoDao(getActivity());
        // Pictures from the result are stored through NotePicInfoDao before the answer is shown.
        dao.add(doingInfo.getPictures());

        // The render is posted to the main looper because showAnswer changes views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showAnswer(processAnswerText(doingInfo.getStudentAnswer(), false));
            }
        });
    }

    /**
     * Keeps the submitted text and, when there are any, adds the event's attachment ids to
     * questionDetail, where buildAnswerModel later reads them through getAttaIds.
     */
    protected void handleSubjectiveEvent(SubmitSubjectiveEvent event) {

        questionDetail.setSubjectiveAnswerContent(event.getUserAnswer());
        if (event.getIds() != null && event.getIds().size() > 0) {
            questionDetail.addAttaID(getActivity(), event.getIds());
        }

    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread; a null event is ignored.
     */
    public void onEventMainThread(SubmitSubjectiveEvent event) {
        if (event == null) {
            return;
        }

        handleSubjectiveEvent(event);
    }

    @Override
    public void initQuestionViews() {

        // The question is rendered first, then the answer area; both need the bound views, which
        // onCreateView sets before calling this.
        renderQuestion();
        initAnswerView();
    }

    public void initAnswerView() {

        btnAnswer.setVisibility(View.VISIBLE);
        richEditor.setRichTextChangeListener(imageClickListener);
        // For exam types other than 1 and 6, the button starts disabled and is enabled only by
        // applyDoingInfo.
        if (examType != 1 && examType != 6) {
            btnAnswer.setEnabled(false);
        }

        showAnswer(processAnswerText(questionDetail.getSubjectiveAnswerContent(), false));

    }

    public void showAnswer(String text) {

        // Does nothing when the fragment has no live activity or the text is empty, so the views
        // keep whatever they showed before.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        ArrayList<EditData> list = RichTextEditor.parseEditData(text, getActivity());
        // hasAnswer is true when parsing yields no entries. The answer area is then hidden, and
        // the button shows the plain answer label instead of the update label.
        boolean hasAnswer = list == null || list.size() == 0;

        setAnswerVisible(!hasAnswer);
        btnAnswer.setText(buildAnswerHint(getString(!hasAnswer ? R.string.update_answer : R.string.answer)));
        // noteData is replaced rather than appended, so it matches what the editor renders and
        // what answer() passes on to the note editor.
        noteData.clear();
        if (list != null) {
            noteData.addAll(list);
        }
        richEditor.renderEditData(list, false);
    }

    @OnClick(R.id.btn_answer)
    public void answer() {
        Intent intent = new Intent(getActivity(), ActivityHandleNoteBook.class);
        // An existing answer is passed as NOTE; request code 1 is the one that onActivityResult
        // checks.
        if (noteData != null && noteData.size() > 0) {
            intent.putParcelableArrayListExtra("NOTE", noteData);
        }
        intent.putExtra("QUESTION", questionDetail.getQuestionId());
        intent.putExtra("FROM", 7);
        intent.putExtra("TEMPLATETYPE", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Any result code is accepted as long as data is present.
        if (requestCode == 1 && data != null) {
            ArrayList<EditData> noteRenders = data.getParcelableArrayListExtra("NOTE");
            // hasAnswer has the same sense as in showAnswer: true means there is nothing to show.
            // A list holding only one empty text entry counts as empty and is cleared, so the area
            // is hidden and the plain answer label returns.
            boolean hasAnswer = !VipNotifier.isListNotEmpty(noteRenders);
            if (!hasAnswer && noteRenders.size() == 1 && noteRenders.get(0).isText()
                    && TextUtils.isEmpty(noteRenders.get(0).text)) {
                noteRenders.clear();
                hasAnswer = true;
            }
            llAnswer.setVisibility(hasAnswer ? View.GONE : View.VISIBLE);
            btnAnswer.setText(buildAnswerHint(getString(!hasAnswer ? R.string.update_answer : R.string.answer)));
            // questionDetail's answer text is left unchanged here; handleSubjectiveEvent and
            // applyDoingInfo are where it is written.
            noteData.clear();
            if (noteRenders != null) {
                noteData.addAll(noteRenders);
            }
            richEditor.renderEditData(noteRenders, false);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class's automatic image tip for this page type.
        autoRender = false;
    }

    @Override
    protected String getDisplayContent(String qText) {
        // Ignores the text passed in and builds the markup from the whole questionDetail.
        return QuestionTextUtils.buildQuestionHtml(questionDetail);
    }

    public static SaveExamQuestionAnswerModel buildAnswerModel(QuestionDetail detail) {

        // Returns null when there is no first sub-question; otherwise the request carries one
        // doing info with group id 0 and doing type 2.
        SubQuestion question = detail == null || detail.getQuestionGroup() == null || detail.getQuestionGroup().size() == 0 ?
                null : (SubQuestion) detail.getQuestionGroup().get(0);

        if (question == null) {
            return null;
        }

        SaveExamQuestionAnswerModel answerModel = new SaveExamQuestionAnswerModel();
        answerModel.setQuestionDoingType(2);
        List<ExamQuestionDoingInfo> examQuestionAnswerModelList = new ArrayList<>();
        com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo examQuestionDoingInfo = new com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo();

        examQuestionDoingInfo.setQuestionGroupId(0);
        examQuestionDoingInfo.setStudentAnswer(detail.getSubjectiveAnswerContent());
        // A fill-blank type id is set only when the sub-question's doing type is non-zero.
        if (question.getQuestionDoingType() != 0) {
            examQuestionDoingInfo.setFillBlankTypeId(question.getQuestionDoingType());
        }

        // Attachment ids are copied in the collection's iteration order; a null collection yields
        // an empty id list, not null.
        Collection attas = detail.getAttaIds();
        List<Integer> ids = new ArrayList<Integer>();
        if (attas != null) {
            List<AttaID> list = new ArrayList<AttaID>(attas);
            if (list.size() > 0) {
                for (AttaID aid : list) {
                    ids.add(aid.getAttaId());
                }
            }
        }

        examQuestionDoingInfo.setAttachmentIds(ids);

        examQuestionAnswerModelList.add(examQuestionDoingInfo);

        answerModel.setExamQuestionDoingInfos(examQuestionAnswerModelList);

        return answerModel;
    }


}
