/*
 * Shows a short-answer sub-question. initAnswerView renders the question HTML with images,
 * showUserAnswer inflates a rich-text editor holding the student's parsed answer, and bindAnswer
 * inflates the correct-answer view. Both answer areas start as ViewStubs and exist only after
 * their method runs. Tapping an image in the student's answer opens an image viewer at that
 * picture through ShortAnswerImageListener.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;

public class ComplexHolderAyShortAnswer extends ComplexHolderAyBase {
    @InjectView(R.id.vs_answer_subjective)
    ViewStub vsAnswerSubjective;
    @InjectView(R.id.vs_right_answer)
    ViewStub vsRightAnswer;
    /**
     * Assigned in showUserAnswer; it stays null in read-only mode.
     */
    RichTextEditor answerEditor;
    TextView answerLabel;
    /**
     * Assigned in bindAnswer, including ComplexHolderAyCompletion's override of it.
     */
    JellyBeanFixTextView rightAnswerView;

    public ComplexHolderAyShortAnswer(Context context, int source, SubQuestion subQuestion, int classIndex, int paperIndex, QuestionDetail questionDetail) {
        super(context, source, subQuestion, classIndex, paperIndex, questionDetail);
    }

    @Override
    protected String getAnswerText() {
        return super.getAnswerText();
    }

    /**
     * Keeps the parsed answer entries so that a tapped editor index can be turned into a position
     * in the image list.
     */
    class ShortAnswerImageListener implements RichTextEditor.RichTextChangeListener {
        private ArrayList<EditData> editData;

        ShortAnswerImageListener(ArrayList<EditData> editData) {
            this.editData = editData;
        }

        @Override
        public void onTextLengthChanged(int length) {

        }

        @Override
        public void onImageRemoved(int index) {

        }

        @Override
        public void onImageClicked(int position) {
            Intent intent = new Intent(context,
                    ActivityNoteImgPlay.class);
            ArrayList<String> imgList = new ArrayList<>();
            int pos = 0, posIndex = 0;
            EditData editData;
            for (Iterator<EditData> it = this.editData.iterator(); it.hasNext(); ) {
                editData = it.next();
                // type 1 is an image entry
                if(editData.getType() == 1) {
                    String imgUrl = editData.imagePath;
                    if (imgUrl != null) {
                        pos++;
                        imgList.add(imgUrl);
                        if (position == editData.index) {
                            posIndex = pos - 1;
                        }
                    }
                }
            }
            String[] imgs = new String[imgList.size()];
            imgList.toArray(imgs);
            intent.putExtra("IMGLIST", imgs);
            intent.putExtra("IMGPOSITION", posIndex);
            // Lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    void showUserAnswer(String answerText) {
        // Read-only mode leaves the stub uninflated, so no editor is shown.
        if (isReadOnlyMode())
            return;
        ArrayList<EditData> editData;
        View view = vsAnswerSubjective.inflate();
        answerEditor = (RichTextEditor) view.findViewById(R.id.rtd_answer_subjective);
        answerLabel = (TextView) view.findViewById(R.id.tv_answer_subjective);
        // For source 6 the label reads as the student's answer; other sources keep the layout's
        // label.
        if (source == 6)
            answerLabel.setText(R.string.student_answer);

        // An empty answer leaves the editor blank and without an image listener.
        if (!StringUtils.isEmpty(answerText)) {
            editData = RichTextEditor.parseEditData(answerText, context);

            answerEditor.renderEditData(editData, false);

            answerEditor.setRichTextChangeListener(
                    new ShortAnswerImageListener(editData));
        }
    }

    @Override
    void initAnswerView() {
        String html;
        // Missing or empty content hides both the text and its number.
        if (this.subQuestion.getQuestionContent() == null || "".equals(this.subQuestion.getQuestionContent())) {
            this.questionText.setVisibility(View.GONE);
            this.tvSubQuesIndex.setVisibility(View.GONE);
        } else {
            html = this.subQuestion.getQuestionContent();
            // The HTML is formatted by formatAnswerHtml first and then formatHtml, before
            // Html.fromHtml parses it.
            html = QuestionTextUtils.formatAnswerHtml(html);
            html = StringUtils.formatHtml(html);
            this.tvSubQuesIndex.setText(this.position + ". ");
            // PicassoImageGetter fetches the img tags into questionText; no tag handler is passed
            // here, unlike in bindAnswer.
            Spanned spanned = Html.fromHtml(html, new PicassoImageGetter(this.questionText,
                    this.context.getResources(),
                    Picasso.with(this.context)), null);
            VerticalImageSpan.replaceImageSpans(spanned);
            this.questionText.setText(spanned);
        }
    }

    @Override
    void bindAnswer(String rightAnswer) {
        choiceLayout.setVisibility(View.GONE);
        View view = vsRightAnswer.inflate();
        rightAnswerView = (JellyBeanFixTextView) view.findViewById(R.id.rtd_answer_subjective);
        String answer = subQuestion.getAnswer();
        // Here the answer only goes through formatHtml before it is parsed with the image getter
        // and HtmlImageTagHandler.
        answer = StringUtils.formatHtml(answer);
        rightAnswerView.setLineSpacing(0, 1.5f);

        Spanned spanned = Html.fromHtml(answer,
                new PicassoImageGetter(rightAnswerView, context.getResources(), Picasso.with(context)), new HtmlImageTagHandler(context.getApplicationContext()));

        VerticalImageSpan.replaceImageSpans(spanned);
        rightAnswerView.setText(spanned);

        rightAnswerView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
