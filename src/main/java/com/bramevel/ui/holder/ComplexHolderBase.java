/*
 * Holds one sub-question's view. inflateLayout inflates the practice layout and binds its views.
 * initViews then renders the question text, lets subclasses add extras, shows the student's answer
 * in a rich editor and builds the bottom panel. editDataList keeps the parsed answer and is shared
 * by the image-click listener and by the answer button, which opens the note editor with it. The
 * holder registers with EventBus on construction, and a sensitive-words event masks those words in
 * the answer and re-renders it.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.SensitiveWordsEvent;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.ui.activity.practsolonline.ActivityHandleNoteBook;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ComplexHolderBase {
    /**
     * The same list instance is kept throughout; showAnswer clears and refills it, so the listener
     * and answer() see the latest entries.
     */
    protected ArrayList<EditData> editDataList;
    protected SubQuestion question;
    protected Context context;
    /**
     * Set in inflateLayout by casting context, so context must be the MotkApplication.
     */
    protected MotkApplication app;
    protected int itemIndex;
    // 子题索引
    protected int subIndex;
    protected NotePicInfoDao notePicDao;
    @InjectView(R.id.question_text)
    JellyBeanFixTextView questionText;
    @InjectView(R.id.rl_choices)
    RelativeLayout choiceLayout;
    @InjectView(R.id.richEditor)
    RichTextEditor richEditor;
    @InjectView(R.id.ll_answer)
    LinearLayout llAnswer;
    @InjectView(R.id.btn_answer)
    TextView btnAnswer;
    @InjectView(R.id.ll_bottom_answer)
    LinearLayout llBottomAnswer;
    @InjectView(R.id.tv_sub_ques_index)
    TextView tvSubQuesIndex;
    // opens the clicked answer image in the image viewer
    private RichTextEditor.RichTextChangeListener imageClickListener = new RichTextEditor.RichTextChangeListener() {
        @Override
        public void onTextLengthChanged(int length) {
        }

        @Override
        public void onImageRemoved(int index) {

        }

        @Override
        public void onImageClicked(int position) {
            Intent intent = new Intent(context, ActivityNoteImgPlay.class);
            ArrayList<String> imgList = new ArrayList<>();
            int pos = 0, posIndex = 0;
            for (EditData editData : editDataList) {
                // type 1 is an image entry
                if (editData.getType() == 1) {
                    String imgUrl = editData.imagePath;
                    if (imgUrl != null) {
                        imgList.add(imgUrl);
                        if (position == editData.index) {
                            posIndex = pos;
                        }
                        pos++;
                    }
                }
            }
            String[] imgs = new String[imgList.size()];
            imgList.toArray(imgs);
            intent.putExtra("IMGLIST", imgs);
            intent.putExtra("IMGPOSITION", posIndex);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    public ComplexHolderBase(Context context, SubQuestion subQuestion, int classIndex, int paperIndex, int questionIndex) {
        editDataList = new ArrayList<>();
        this.context = context;
        this.question = subQuestion;
        itemIndex = questionIndex;
        // classIndex becomes the number shown as "n. " before the question text.
        subIndex = classIndex;
        notePicDao = new NotePicInfoDao(context);
        // Registration lets onEventMainThread receive SensitiveWordsEvent.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.btn_answer)
    public void answer() {
        Intent intent = new Intent(context, ActivityHandleNoteBook.class);
        if (editDataList != null && editDataList.size() > 0)
            intent.putParcelableArrayListExtra("NOTE", editDataList);
        intent.putExtra("QUESTION", (int) question.getQuestionId());
        intent.putExtra("FROM", 7);
        intent.putExtra("isFromSubQustion", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void bindImageListener() {
        // The listener is set before showAnswer renders, so taps on the rendered images are
        // handled.
        richEditor.setRichTextChangeListener(imageClickListener);

        showAnswer(question.getUserAnswer());
    }


    protected void refreshAnswer() {
        showAnswer(question.getUserAnswer());
    }

    protected SpannableString buildAnswerHint(String hint) {
        // The hint gets a fixed suffix, and the span assumes the combined text has at least 7
        // characters; otherwise setSpan gets a negative start. A 20-character text gets 12dp on
        // characters 13 to 19.
        String hintForScoreLast = context.getString(R.string.answer_with_pic);
        hint = hint + hintForScoreLast;
        SpannableString spannableString = new SpannableString(
                hint);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        // the last 7 characters are drawn at 12dp
        spannableString.setSpan(span, hint.length() - 7,
                hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setAnswerVisible(boolean visible) {
        llAnswer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChoicesVisible(boolean visible) {
        choiceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View inflateLayout() {
        // The layout is inflated without a parent. ButterKnife must inject before initViews, since
        // every init step reads the bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_practice_complex, null, false);
        ButterKnife.inject(this, view);
        app = (MotkApplication) context;
        initViews();
        return view;
    }

    protected void initExtra() {
    }

    protected void initBottomPanel() {
    }

    /**
     * Order matters. The question text is bound before the answer and the bottom panel, and
     * subclasses rely on this: ComplexHolderCompletion builds its blank view in bindQuestionText
     * before its panel uses that view.
     */
    protected void initViews() {
        bindQuestionText();
        initExtra();
        bindImageListener();
        initBottomPanel();
    }

    protected void bindQuestionText() {
        String html;
        // Null or empty content hides both the text and its number.
        if (this.question.getQuestionContent() == null || this.question.getQuestionContent().equals("")) {
            this.questionText.setVisibility(View.GONE);
            this.tvSubQuesIndex.setVisibility(View.GONE);
        } else {
            html = this.question.getQuestionContent();
            html = QuestionTextUtils.formatAnswerHtml(html);
            html = StringUtils.formatHtml(html);
            this.tvSubQuesIndex.setText(this.subIndex + ". ");
            // PicassoImageGetter fetches the images into questionText, and LinkMovementMethod
            // below makes links and clickable spans react to taps.
            Spanned spanned = Html.fromHtml(html, new PicassoImageGetter(this.questionText,
                    this.app.getResources(), Picasso.with(this.app)), new HtmlImageTagHandler(this.context));
            VerticalImageSpan.replaceImageSpans(spanned);
            this.questionText.setText(spanned);
            this.questionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void showAnswer(String answerText) {
        ArrayList<EditData> editData = RichTextEditor.parseEditData(answerText, context);
        // With no entries the answer block is hidden and the button asks for an answer; otherwise
        // the block is shown and the button asks for an update.
        boolean empty = editData == null || editData.size() == 0;
        setAnswerVisible(!empty);
        btnAnswer.setText(buildAnswerHint(context.getString(empty ? R.string.answer : R.string.update_answer)));
        editDataList.clear();
        editDataList.addAll(editData);
        richEditor.renderEditData(editData, false);
    }

    public void onEventMainThread(SensitiveWordsEvent event) {
        // An empty answer has nothing to mask.
        if (TextUtils.isEmpty(question.getUserAnswer()))
            return;

        // Each word is replaced by the same number of asterisks, so "a bad day" with "bad" becomes
        // "a *** day". The answer is saved and re-rendered once per word.
        for (String sensitiveWord : event.getSensitiveWords()) {
            StringBuilder maskWord = new StringBuilder();
            int length = sensitiveWord.length();
            for (int i = 0; i < length; i++) {
                maskWord.append("*");
            }

            String userAnswer = question.getUserAnswer();
            userAnswer = userAnswer.replace(sensitiveWord, maskWord.toString());
            question.setUserAnswer(userAnswer);

            refreshAnswer();
        }
    }
}
