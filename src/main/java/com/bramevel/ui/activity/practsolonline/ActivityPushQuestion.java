/*
 * Shows up to three questions pushed for one source question, fetched from the server by the
 * question id passed in the launching intent. onCreate reads the id and calls loadPushQuestions.
 * Its success callback stores the list, shows either the empty state or the first question, and
 * hides the index labels for positions that have no question. selectIndex is the single path for
 * switching questions: it tracks the current position, swaps between the empty and data layouts,
 * and hands the question to bindQuestion. bindQuestion renders the content, options, knowledge
 * points, analysis and answers, hiding each section whose text is empty.
 */
package com.bramevel.ui.activity.practsolonline;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.domain.beans.jsonreceive.PushQuestion;
import com.bramevel.domain.beans.jsonreceive.PushQuestionReceive;
import com.bramevel.domain.beans.jsonsend.PushQuestionSend;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActivityPushQuestion extends BaseFragmentActivity {

    /**
     * 0 means no id was passed, and loadPushQuestions then makes no request.
     */
    private int questionId;
    @InjectView(R.id.tv_main_knowledge)
    TextView tvMainKnowledge;
    @InjectView(R.id.tv_secondary_knowledge)
    TextView tvSecondaryKnowledge;
    @InjectView(R.id.tv_main_knowledge_hint)
    TextView tvMainKnowledgeHint;
    @InjectView(R.id.tv_secondary_knowledge_hint)
    TextView tvSecondaryKnowledgeHint;
    @InjectView(R.id.tv_analysis_hint)
    TextView tvAnalysisHint;
    @InjectView(R.id.tv_answer_hint)
    TextView tvAnswerHint;
    /**
     * Starting at -2 rather than 0 keeps the first selectIndex(0) from being treated as a repeat
     * of the current position and skipped. selectIndex(-1) shows the empty state without changing
     * this value.
     */
    private int selectedIndex = -2;//-2表示没有被选中过,0,1,2表示选中了第1,2,3位
    @InjectView(R.id.scroll_view)
    NotifyingScrollView scrollView;
    /**
     * Set only in the load callback and indexed by selectIndex; it is null until a response
     * arrives.
     */
    private List<PushQuestion> questionList;

    /**
     * Recreated on each showOptions call that has options, replacing the previous instance inside
     * layoutChoice.
     */
    private OptionView optionView;
    @InjectView(R.id.tv_index_1)
    TextView tvIndex1;
    @InjectView(R.id.tv_index_2)
    TextView tvIndex2;
    @InjectView(R.id.tv_index_3)
    TextView tvIndex3;
    @InjectView(R.id.layout_data)
    LinearLayout layoutData;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Tracks the analysis toggle. It starts false, so the first toggle click shows layoutAnalysis.
     */
    private boolean analysisVisible;
    @InjectView(R.id.tv_question)
    JellyBeanFixTextView tvQuestion;
    @InjectView(R.id.layout_choice)
    LinearLayout layoutChoice;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.tv_analysis)
    TextView tvAnalysis;
    @InjectView(R.id.tv_answer)
    TextView tvAnswer;
    @InjectView(R.id.tv_hide_status)
    TextView tvHideStatus;
    @InjectView(R.id.layout_analysis)
    LinearLayout layoutAnalysis;

    /**
     * A null item hides the knowledge, analysis and answer rows with their hints, but leaves the
     * question text and options as the previous binding left them. Each later section is shown
     * only when its text is non-empty, with its hint and value shown or hidden together.
     */
    private void bindQuestion(PushQuestion item) {
        if (item == null) {
            tvMainKnowledge.setVisibility(View.GONE);
            tvMainKnowledgeHint.setVisibility(View.GONE);
            tvSecondaryKnowledge.setVisibility(View.GONE);
            tvSecondaryKnowledgeHint.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.GONE);
            tvAnalysisHint.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.GONE);
            tvAnswerHint.setVisibility(View.GONE);
            return;
        }

        show(item.getContent());
        // The options receive the answers as the list's toString() text, or "" when there is no
        // answer list, as transAnswer below also accepts null.
        showOptions(item.getOptions(), item.getAnswers() == null ? "" : item.getAnswers().toString());
        String mainKnowledge = item.getMainKnowledge();
        if (TextUtils.isEmpty(mainKnowledge)) {
            tvMainKnowledge.setVisibility(View.GONE);
            tvMainKnowledgeHint.setVisibility(View.GONE);
        } else {
            tvMainKnowledge.setVisibility(View.VISIBLE);
            tvMainKnowledgeHint.setVisibility(View.VISIBLE);
            tvMainKnowledge.setText(mainKnowledge);
        }
        // The secondary knowledge list is joined into one string. An empty result hides the row
        // the same way an empty main knowledge point does.
        String knowledges = StringUtils.join(item.getKnowledges());
        if (TextUtils.isEmpty(knowledges)) {
            tvSecondaryKnowledge.setVisibility(View.GONE);
            tvSecondaryKnowledgeHint.setVisibility(View.GONE);
        } else {
            tvSecondaryKnowledge.setVisibility(View.VISIBLE);
            tvSecondaryKnowledgeHint.setVisibility(View.VISIBLE);
            tvSecondaryKnowledge.setText(knowledges);
        }
        String analysis = item.getAnalysis();
        if (TextUtils.isEmpty(analysis)) {
            tvAnalysis.setVisibility(View.GONE);
            tvAnalysisHint.setVisibility(View.GONE);
        } else {
            tvAnalysis.setVisibility(View.VISIBLE);
            tvAnalysisHint.setVisibility(View.VISIBLE);
            showAnalysis(analysis);
        }
        // transAnswer returns "" for a null or empty list, which hides the answer row and its
        // hint.
        String answers = transAnswer(item.getAnswers());
        if (TextUtils.isEmpty(answers)) {
            tvAnswer.setVisibility(View.GONE);
            tvAnswerHint.setVisibility(View.GONE);
        } else {
            tvAnswer.setVisibility(View.VISIBLE);
            tvAnswerHint.setVisibility(View.VISIBLE);
            // The answer HTML is parsed with an image getter built on tvAnswer and Picasso. The
            // tag handler is called for tags that Html.fromHtml does not handle itself.
            Spanned spanned = Html.fromHtml(answers, new PicassoImageGetter(tvAnswer, getResources(), Picasso.with(this)), new HtmlImageTagHandler(getApplicationContext()));
            // replaceImageSpans works on the Spanned before it is set on the view, so tvAnswer
            // receives the text after that step.
            VerticalImageSpan.replaceImageSpans(spanned);
            tvAnswer.setText(spanned);
            // LinkMovementMethod makes links in the rendered answer respond to taps.
            tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Follows the same parse and span steps as the answer, but the raw analysis is passed through
     * StringUtils.formatHtml here, while transAnswer applies that step to the answer text itself.
     */
    private void showAnalysis(String analysis) {
        PicassoImageGetter imageGetter = new PicassoImageGetter(tvAnalysis, getResources(), Picasso.with(this));

        analysis = StringUtils.formatHtml(analysis);

        Spanned spanned = Html.fromHtml(analysis, imageGetter, new HtmlImageTagHandler(getApplicationContext()));

        VerticalImageSpan.replaceImageSpans(spanned);
        tvAnalysis.setText(spanned);
        tvAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Rebuilds the choices from scratch: old children are removed, and one new single-choice
     * OptionView holds every option, with the same answers string passed to each entry.
     */
    private void showOptions(List<String> options, String answers) {
        if (options == null || options.isEmpty()) {
            layoutChoice.setVisibility(View.GONE);
        } else {
            layoutChoice.setVisibility(View.VISIBLE);
            layoutChoice.removeAllViews();
            optionView = new OptionView(this);
            optionView.setModel(OptionView.ChoiceType.SINGLE, 1, 1);
            for (String option : options) {
                // Each option loses its wrapping span and the dot after its letter, then is split
                // after the first character. For example, "<span
                // rt='ryquestionoption'>A.</span>text" becomes "Atext", giving key "A" and value
                // "text".
                option = option.replace("<span rt='ryquestionoption'>", "");
                option = option.replace(".</span>", "");
                String key = option.substring(0, 1);
                String value = option.substring(1);
                optionView.addStaticOption(key, value, answers);
            }

            layoutChoice.addView(optionView);
        }
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.push_question);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_question);
        ButterKnife.inject(this);
        setTitle(R.string.push_question);

        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra gives 0, which loadPushQuestions treats as having no question to load.
        questionId = getIntent().getIntExtra("QUESTION", 0);

        loadPushQuestions();

        // The fixed empty-state message is set on tvEmpty whatever the outcome of the load.
        tvEmpty.setText("该题暂无举一反三");
    }

    /**
     * Requests the pushed questions for questionId and skips the request entirely when the id is
     * 0.
     */
    private void loadPushQuestions() {
        if (questionId == 0) {
            return;
        }

        PushQuestionSend request = new PushQuestionSend();
        request.setQuestionId(questionId);
        ApiClient.createApi(ReportApi.class).getPushQuestion(this, request).subscribe(new ApiSubscriber<PushQuestionReceive>(true, true, this) {
            @Override
            protected void onSuccess(PushQuestionReceive result) {
                // A null result and an empty list both go to selectIndex(-1), which shows llEmpty
                // and hides layoutData.
                if (result == null) {
                    selectIndex(-1);
                    return;
                }
                questionList = result.getQuestions();
                if (questionList == null || questionList.isEmpty()) {
                    selectIndex(-1);
                    return;
                }
                // The first question is bound before the labels are adjusted. With a count of 1,
                // both the second and third labels are hidden. With 2, only the third is hidden
                // and the second keeps its layout visibility. With 3 or more, both are shown. The
                // first label is never changed here.
                selectIndex(0);
                int count = questionList.size();
                if (count < 2) {
                    tvIndex2.setVisibility(View.GONE);
                } else if (count >= 3) {
                    tvIndex2.setVisibility(View.VISIBLE);
                    tvIndex3.setVisibility(View.VISIBLE);
                    return;
                }
                tvIndex3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A negative index shows the empty state. An index equal to the current one returns without
     * rebinding. Otherwise, the question at index is bound and, for positions 0 to 2, exactly one
     * of the three labels is marked selected.
     */
    private void selectIndex(int index) {
        if (index < 0) {
            llEmpty.setVisibility(View.VISIBLE);
            layoutData.setVisibility(View.GONE);
        } else {
            if (index == selectedIndex) {
                return;
            }
            selectedIndex = index;
            llEmpty.setVisibility(View.GONE);
            layoutData.setVisibility(View.VISIBLE);
            PushQuestion question = questionList.get(index);
            bindQuestion(question);
            // Cases 0 and 1 break to the shared line below that clears the third label; case 2
            // sets all three itself and returns. An index above 2 binds the question but leaves
            // the label states untouched.
            switch (index) {
                case 0:
                    tvIndex1.setSelected(true);
                    tvIndex2.setSelected(false);
                    break;
                case 1:
                    tvIndex1.setSelected(false);
                    tvIndex2.setSelected(true);
                    break;
                case 2:
                    tvIndex1.setSelected(false);
                    tvIndex2.setSelected(false);
                    tvIndex3.setSelected(true);
                    return;
                default:
                    return;
            }
            tvIndex3.setSelected(false);
        }
    }

    /**
     * Each label selects a fixed list position; tapping the label that is already selected does
     * nothing, because selectIndex returns early.
     */
    @OnClick(R.id.tv_index_1)
    public void onTvIndex1Clicked() {
        selectIndex(0);
    }

    @OnClick(R.id.tv_index_2)
    public void onTvIndex2Clicked() {
        selectIndex(1);
    }

    @OnClick(R.id.tv_index_3)
    public void onTvIndex3Clicked() {
        selectIndex(2);
    }

    /**
     * Renders the question stem. formatIndexedHtml runs with 0 and false before the general
     * formatHtml pass, then parsing and span replacement follow in the same order as for the
     * analysis.
     */
    private void show(String content) {
        PicassoImageGetter imageGetter = new PicassoImageGetter(tvQuestion, getResources(), Picasso.with(this));

        tvQuestion.setGravity(Gravity.CENTER_VERTICAL);

        content = QuestionTextUtils.formatIndexedHtml(content, 0, false);

        content = StringUtils.formatHtml(content);

        Spanned spanned = Html.fromHtml(content, imageGetter, new HtmlImageTagHandler(getApplicationContext()));

        VerticalImageSpan.replaceImageSpans(spanned);
        tvQuestion.setText(spanned);
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Flips analysisVisible and keeps the section's visibility, the arrow icon and the status text
     * in step with the new value.
     */
    @OnClick(R.id.layout_toggle_analysis)
    public void onLayoutToggleAnalysisClicked() {
        if (analysisVisible) {//隐藏掉
            analysisVisible = false;
            layoutAnalysis.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.ic_show_arrow);
            tvHideStatus.setText(R.string.show_analysis);
        } else {
            analysisVisible = true;
            layoutAnalysis.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.ic_hide_arrow);
            tvHideStatus.setText(R.string.hide_analysis);
        }
    }


    /**
     * Joins the answers into one HTML string and numbers them only when there are two or more. A
     * null or empty list gives "". For ["x", "y"], the text before normalizing is "1)&nbsp;", then
     * formatted x, then "<br/><br/>2)&nbsp;", then formatted y. The double break appears because a
     * break is added after each entry but the last and before each entry but the first.
     */
    public static String transAnswer(List<String> answerList) {
        if (answerList == null || answerList.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = answerList.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                stringBuilder.append("<br/>");
            }
            if (size > 1) {
                stringBuilder.append(i + 1);
                stringBuilder.append(")&nbsp;");
            }
            String answer = answerList.get(i);
            // A null entry still gets its number and separators, so the numbering stays aligned
            // with the list positions.
            if (answer == null) {
                answer = "";
            }
            stringBuilder.append(QuestionTextUtils.formatAnswerHtml(answer));
            if (i != size - 1) {
                stringBuilder.append("<br/>");
            }
        }
        return StringUtils.formatHtml(stringBuilder.toString());
    }
}
