/*
 * Shows the analysis view of one question. showQuestionContent turns the question HTML into styled
 * text with loaded images. It then either hides the index and user-answer area or inflates the
 * subjective-answer stub, and sets up the audio player. bindAnswerText renders the user's answer
 * into the RichTextEditor, where tapping an image opens a gallery at that image. bindAnswerStatus
 * builds the reference-answer block in llChoice from getAnswerContent, which subclasses override.
 * inflateAnswerView runs inside showQuestionContent, and loadSubjectiveAnswer renders nothing
 * while rtdAnswerSubjective is null.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.fillinblanks.BlankTagHandler2;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FragmentCommonSingleAy extends FragmentBaseSingleAy {
    /**
     * 构建答案布局
     */
    protected void inflateAnswerView() {
        // A ViewStub can be inflated only once, because it removes itself from its parent, so this
        // method must not run twice for the same view.
        View view = vsAnswerSubjective.inflate();
        rtdAnswerSubjective = (RichTextEditor) view.findViewById(R.id.rtd_answer_subjective);
        tvAnswerSubjective = (TextView) view.findViewById(R.id.tv_answer_subjective);

        // For from 6 the answer section gets the student-answer label instead of the layout's
        // default text.
        if (from == 6) {
            tvAnswerSubjective.setText(R.string.student_answer);
        }
    }

    @Override
    void showQuestionContent() {

        Picasso picasso = Picasso.with(getActivity());

        // The image getter is built for tv_q_text and the fragment's resources, so images in the
        // stem are resolved for that view.
        PicassoImageGetter imageGetter = new PicassoImageGetter(tv_q_text, getResources(), picasso);
        tv_q_text.setGravity(Gravity.CENTER_VERTICAL);
        String contentHtml = null;
        if (questionDetail.getQuestionCategoryId() == 39) {
            // Category 39 relies on questionView being a BlankTagHandler2. It must be attached to
            // tv_q_text before Html.fromHtml runs, and it takes the raw question content instead
            // of the built one.
            BlankTagHandler2 blankTagHandler2 = (BlankTagHandler2) questionView;
            blankTagHandler2.attachView(tv_q_text);
            contentHtml = questionDetail.getQuestionContent();
        } else {
            contentHtml = QuestionTextUtils.buildQuestionHtml(questionDetail);
        }
        // The number shown is the question's own index when from is 4, and the fragment
        // position otherwise.
        String needDeal = QuestionTextUtils.formatQuestionContent(contentHtml, from == 4 ? questionDetail.getQuestionIndex() : viewId);
        needDeal = StringUtils.trimParagraph(needDeal);

        // questionView is passed as the TagHandler, so it handles any tags Html does not know,
        // such as blanks in category 39.
        Spanned sequence = Html.fromHtml(needDeal, imageGetter, questionView);
        // Image spans are processed in place, before the text is set on the view.
        VerticalImageSpan.replaceImageSpans(sequence);

        //由于以上所有逻辑复用,此处手动进行特殊处理，题干部分完全是图片隐藏“第几题”和用户答案布局
        if (needDeal.startsWith("<img") && sequence.length() == 1) {
            tvQuesIndex.setVisibility(View.GONE);
            llUserAnswerArea.setVisibility(View.GONE);

        } else if (!shouldHideAnswerArea()) {
            inflateAnswerView();
        }

        tv_q_text.setText(sequence);
        // Without LinkMovementMethod, links and clickable spans in the stem would not respond to
        // taps.
        tv_q_text.setMovementMethod(LinkMovementMethod.getInstance());

        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());

        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean shouldHideAnswerArea() {

        // The answer area is hidden for from values 4, 5 and 10, and shown for all other values.
        return from == 4 || from == 5
                || from == 10;
    }

    @Override
    void bindAnswerText(String itemString) {
        loadSubjectiveAnswer(itemString);
    }

    @Override
    void bindAnswerStatus(String itemString) {
        // itemString is ignored, and the block is always rebuilt from getAnswerContent.
        buildAnswerView();
    }

    /**
     * Holds the same list that was rendered, and maps the editor's image index to that image's
     * position among the images with a non-null path.
     */
    class ImageClickListener implements RichTextEditor.RichTextChangeListener {
        private ArrayList<EditData> items;

        ImageClickListener(ArrayList<EditData> items) {
            this.items = items;
        }

        @Override
        public void onImageClicked(int index) {
            Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);

            ArrayList<String> arrayList = new ArrayList<>();
            int i = 0;
            int position = 0;
            // Example: items are text, image index 1 with path a, image index 3 with a null path,
            // and image index 4 with path b. Tapping index 4 gives the list [a, b] and position 1.
            // If no index matches, position stays 0.
            for (EditData item : items) {

                //只有图片才需要添加
                if (item.getType() == 1) {
                    String imagePath = item.imagePath;
                    if (imagePath != null) {
                        arrayList.add(imagePath);

                        if (index == item.index) {
                            position = i;
                        }
                        i++;
                    }

                }
            }

            String[] strings = new String[arrayList.size()];
            arrayList.toArray(strings);

            intent.putExtra("IMGLIST", strings);
            intent.putExtra("IMGPOSITION", position);
            startActivity(intent);
        }

        @Override
        public void onImageRemoved(int removedImgCount) {
        }

        @Override
        public void onTextLengthChanged(int textLength) {

        }
    }

    private void buildAnswerView() {
        String answerStr = getAnswerContent();

        // When the analysis content contains that marker phrase, the answer is blanked, so the
        // block is hidden.
        String htmlNeedDeal = questionDetail.getQuestionAnylysisContent().contains("智慧作业") ? "" : answerStr;


        if (TextUtils.isEmpty(htmlNeedDeal)) {
            llChoice.setVisibility(View.GONE);

        } else {

            llChoice.setVisibility(View.VISIBLE);
            // Clearing first stops repeated binding from adding the label, answer and divider a
            // second time.
            llChoice.removeAllViews();
            llChoice.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(getActivity());
            textView.setText(R.string.subject_answer);
            textView.setTextColor(getResources().getColor(R.color.main_color_04));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            llChoice.addView(textView);

            TextView tv = new JellyBeanFixTextView(getActivity());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setLineSpacing(0, 1.5f);
            tv.setTextColor(getResources().getColor(
                    R.color.main_text_color_04));
            // Adds 12dp of top padding, converted to pixels, between the label and the answer
            // text.
            tv.setPadding(0, DisplayUtil.dpToPx(12.0f, getResources()), 0, 0);

            Picasso picasso = Picasso.with(getActivity());
            PicassoImageGetter imageGetter = new PicassoImageGetter(tv, getResources(), picasso);

            // The text is fetched again from getAnswerContent rather than taken from htmlNeedDeal,
            // which only decided visibility.
            Spanned spanned = Html.fromHtml(getAnswerContent(), imageGetter, questionView);
            VerticalImageSpan.replaceImageSpans(spanned);
            tv.setText(spanned);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            llChoice.addView(tv);

            llChoice.addView(createDividerView());

        }
    }

    /**
     * Joins the answers of the sub-question group. A null group gives "", which makes
     * buildAnswerView hide llChoice.
     */
    protected String getAnswerContent() {
        List<SubQuestion> questionGroup = questionDetail.getQuestionGroup();
        String answer;
        if (questionGroup != null) {
            answer = QuestionTextUtils.joinAnswers(questionGroup);
        } else {
            answer = "";
        }
        return answer;
    }

    private void loadSubjectiveAnswer(String itemString) {
        // A null or empty itemString falls back to the stored user answer from
        // getUserAnswerContent.
        String answerStr = TextUtils.isEmpty(itemString) ? getUserAnswerContent() : itemString;

        if (!StringUtils.isEmpty(answerStr) && rtdAnswerSubjective != null) {

            // The same parsed list goes to the listener, so the image indices it receives match
            // the items that were rendered.
            final ArrayList<EditData> dataList = RichTextEditor.parseEditData(answerStr, getActivity());
            rtdAnswerSubjective.renderEditData(dataList, false);
            rtdAnswerSubjective.setRichTextChangeListener(new ImageClickListener(dataList));
        }
    }


}
