/*
 * Adapts a list of QuestionDetail items into scrollable rows that show question HTML, optional
 * choice options, difficulty, category, ask count and a collect button. Depending on flags, a row
 * also shows a student's answer result or a selection checkbox. Selection state lives in
 * selectedIds, which is rebuilt from the application's question cart on every notifyDataSetChanged
 * while checkable is set. When showOrder is set, questionOrder numbers the selected questions from
 * 1 in list order. Clicks, collect toggles and selections are passed to the
 * QuestionPreviewListener, and a selection change only updates the local list when checkQuestion
 * returns true. Callers supply the list with setQuestions and set the mode flags before the list
 * is shown.
 */
package com.bramevel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.TextViewFixTouchConsume;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.collect.LikeButton;
import com.bramevel.ui.view.collect.LikeListener;
import com.bramevel.ui.view.guide.EventTracker;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.TextViewImageGetter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterQuestionPreview extends BaseAdapter {
    /**
     * This is the backing list, stored by reference. getQuestions returns the same list, and
     * toggleCollect, updateReview and the collect callback change its items in place.
     */
    private List<QuestionDetail> questions;
    private boolean checkable;
    private boolean showOrder;
    /**
     * Holds the ids of the chosen questions in the order they were added. It stays null until
     * notifyDataSetChanged runs with checkable set. getView, collectUnselected and getSelectedIds
     * all read it.
     */
    private ArrayList<Integer> selectedIds;
    private boolean isTeacher;
    private boolean showResult;
    private QuestionPreviewListener listener;
    Context context;
    /**
     * Maps a question id to its 1-based number among the selected questions. Ids that are not
     * selected have no entry.
     */
    private SparseArray<Integer> questionOrder;
    /**
     * A value of 1 switches rows to answer-result mode, which shows the student's answer and
     * review markers. Any other value shows wrong-count statistics instead.
     */
    private int pageType;
    /**
     * -1 means no tab was set. Values 1 and 2 enable the first-row guide, 5 hides the collect
     * button, and the value is also passed to isSubjectiveForTab.
     */
    private int tabType = -1;
    /**
     * Set once the guide has been shown, so that it appears at most once for each adapter
     * instance.
     */
    private boolean hasShownGuide = false;
    /**
     * When true, a question's own getQuestionIndex is used as its number instead of its row
     * position.
     */
    private boolean useIndex;

    public AdapterQuestionPreview(Context context, QuestionPreviewListener listener) {
        this.context = context;
        this.listener = listener;
        // A userType of 1 marks a teacher. Combined with tabType -1, this hides the collect
        // button.
        isTeacher = SpUtil.getUserInfo(context).getUserType() == 1;
    }

    public AdapterQuestionPreview(Context context, QuestionPreviewListener listener, boolean useIndex) {
        this(context, listener);
        this.useIndex = useIndex;
        isTeacher = SpUtil.getUserInfo(context).getUserType() == 1;
    }

    /**
     * Flips the collected flag of the first item whose id is qId through chageCollect, so the new
     * state is taken from the item and not from isCollect. The list refreshes only when an item
     * matched.
     */
    public void toggleCollect(int qId, boolean isCollect) {
        boolean canUpdate = false;
        for (QuestionDetail questionDetail : questions) {
            if (qId == questionDetail.getQuestionId()) {
                questionDetail.chageCollect();
                canUpdate = true;
                break;
            }
        }
        if (canUpdate) {
            AdapterQuestionPreview.this.notifyDataSetChanged();
        }
    }

    /**
     * 将文本末尾两个字符高亮显示
     *
     * @param text 文本
     */
    private SpannableString colorLastChars(String text) {

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.error_correction_right));
        SpannableString styledText = new SpannableString(text);
        // The span covers the last two characters, so text must be at least two characters long.
        // For the four-character label used in bindCorrectAnswer, this colours the characters from
        // index 2 up to 4.
        styledText.setSpan(colorSpan, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Only Judge-type sub-questions are translated: every "A" becomes the tick string and every
     * "B" becomes the cross string. Other answers, and null, are returned unchanged.
     */
    private String translateJudgeAnswer(SubQuestion subQuestion, String answer) {
        if (answer == null) {
            return answer;
        }
        if (subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
            if (answer.contains("A")) {
                answer = answer.replace("A", context.getString(R.string.tick));
            }
            if (answer.contains("B")) {
                answer = answer.replace("B", context.getString(R.string.cross));
            }
        }
        return answer;
    }

    /**
     * Builds the options from the first sub-question only. Its formatted content comes first,
     * followed by a break, then each option as "id、content" with <br/> between options, so two
     * options give "A、x<br/>B、y". With no sub-questions, the result is "".
     */
    private String buildOptionsHtml(QuestionDetail question) {
        String html = "";
        List<SubQuestion> subQuestions = question.getQuestionGroup();
        if (subQuestions != null && subQuestions.size() > 0) {
            SubQuestion subQuestion = subQuestions.get(0);
            boolean hasBase = subQuestion.getQuestionContent() != null
                    && !"".equals(subQuestion.getQuestionContent());
            if (hasBase) {
                html += StringUtils.formatHtml(subQuestion.getQuestionContent()) + "<br/>";
            }
            List<QuestionOptionDo> options = subQuestion.getQuestionOptionGroups();
            if (options != null) {
                for (int index = 0, len = options.size(); index < len; index++) {
                    QuestionOptionDo option = options.get(index);
                    html += (index > 0 ? "<br/>" : "") + option.getQuestionOptionId() + "、"
                            + QuestionTextUtils.formatAnswerHtml(option.getQuestionOptionContent());
                }
            }
        }
        return html;
    }

    /**
     * Handles a student answer that differs from the main answer. If the translated student answer
     * is the tick or cross string, the right-answer text is cleared and an img-tag string is
     * returned to be shown as the student's answer. Otherwise the method colours both answer views
     * and renders the translated main answer into right_anwser, also swapping tick or cross for an
     * img tag. The returned string is rendered by the caller.
     */
    private String bindWrongAnswer(ViewHolder holder, SubQuestion subQuestion, String mainAnswer, String answer) {
        if (context.getString(R.string.tick).equals(answer)) {
            holder.tv_right_anwser.setText("回答错误");
            holder.right_anwser.setText("");
            answer = "<img src='2131231912'/>";
        } else if (context.getString(R.string.cross).equals(answer)) {
            holder.tv_right_anwser.setText("回答错误");
            holder.right_anwser.setText("");
            answer = "<img src='2131231109'/>";
        } else {
            holder.tv_right_anwser.setText("正确答案：");
            holder.student_anwser.setTextColor(context.getResources().getColor(R.color.wqc_opwrong));
            holder.right_anwser.setTextColor(context.getResources().getColor(R.color.green_right));
            mainAnswer = translateJudgeAnswer(subQuestion, mainAnswer);
            if (context.getString(R.string.tick).equals(mainAnswer)) {
                mainAnswer = "<img src='2131231911'/>";
            } else if (context.getString(R.string.cross).equals(mainAnswer)) {
                mainAnswer = "<img src='2131231108'/>";
            }
            Spanned content = Html.fromHtml(mainAnswer, new TextViewImageGetter(context, holder.right_anwser), null);
            holder.right_anwser.setText(content);
        }
        return answer;
    }

    /**
     * The label always gets its last two characters coloured. A tick or cross answer becomes an
     * img-tag string. Only text answers are coloured green, and right_anwser is cleared because a
     * correct answer needs no separate right answer.
     */
    private String bindCorrectAnswer(ViewHolder holder, String answer) {
        holder.tv_right_anwser.setText(colorLastChars("回答正确"));
        if (context.getString(R.string.tick).equals(answer)) {
            answer = "<img src='2131231911'/>";
        } else if (context.getString(R.string.cross).equals(answer)) {
            answer = "<img src='2131231108'/>";
        } else {
            holder.student_anwser.setTextColor(context.getResources().getColor(R.color.green_right));
        }
        holder.right_anwser.setText("");
        return answer;
    }

    /**
     * Has two modes. When showResult is set, only the first sub-question's correctResultType picks
     * the label and colour: 1, 2 and 3 each have a text, and anything else clears the label.
     * Otherwise, answers are shown only for objective questions, where getRemarks holds the
     * student's choice.
     */
    private void bindAnswerResult(ViewHolder holder, QuestionDetail questionDetail) {
        if (showResult) {
            List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
            if (null == subQuestions || subQuestions.size() <= 0) {
                return;
            }
            int correctResultType = subQuestions.get(0).getCorrectResultType();
            if (correctResultType == 1) {
                //正确
                holder.tv_student_anwser.setText("正确");
                holder.tv_student_anwser.setTextColor(context.getResources().getColor(R.color.green_right_04));
            } else if (correctResultType == 2) {
                //错误
                holder.tv_student_anwser.setText("错误");
                holder.tv_student_anwser.setTextColor(context.getResources().getColor(R.color.red_wrong_04));
            } else if (correctResultType == 3) {
                //半对
                holder.tv_student_anwser.setText("半对");
                holder.tv_student_anwser.setTextColor(context.getResources().getColor(R.color.correction_txt));
            } else {
                holder.tv_student_anwser.setText("");
            }
            return;
        }
        // These questions have no comparable answer, so all four answer views are cleared. This
        // stops a recycled row from showing text left over from another question.
        if (questionDetail.getQuestionTypeEnum() != 1 || questionDetail.getIsSubjective()
                || questionDetail.getQuestionDisplayTypeId() == 11) {
            holder.tv_student_anwser.setText("");
            holder.student_anwser.setText("");
            holder.tv_right_anwser.setText("");
            holder.right_anwser.setText("");
            return;
        }
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        if (null == subQuestions || subQuestions.size() <= 0) {
            return;
        }
        SubQuestion subQuestion = subQuestions.get(0);
        String mainAnswer = subQuestion.getAnswer();
        String studentAnswer;
        String destAnswer;
        if (StringUtils.isEmpty(questionDetail.getRemarks())) {
            holder.tv_student_anwser.setText("该生未做");
        } else {
            holder.tv_student_anwser.setText("该生选择：");
        }

        studentAnswer = translateJudgeAnswer(subQuestion, questionDetail.getRemarks());
        // The comparison uses the raw remarks against the raw main answer, before translation, so
        // both sides are in letter form. For example, main "A" and remarks "A" count as correct,
        // and studentAnswer is then the tick string.
        if (mainAnswer.equals(questionDetail.getRemarks())) {
            destAnswer = bindCorrectAnswer(holder, studentAnswer);
        } else {
            destAnswer =  bindWrongAnswer(holder, subQuestion, mainAnswer, studentAnswer);
        }

        // destAnswer is null when the remarks are null, because translateJudgeAnswer returns null
        // and both bind helpers pass it through. In that case the view is cleared.
        if (destAnswer != null) {
            Spanned studentContent = Html.fromHtml(destAnswer, new TextViewImageGetter(context, holder.student_anwser), null);
            holder.student_anwser.setText(studentContent);
        } else {
            holder.student_anwser.setText("");
        }

    }

    /**
     * Used by checkAll. Questions that are subjective for the current tab are reported with
     * toCheck false and never added. For other questions, selectedIds changes only when the
     * listener accepts the change.
     */
    private void checkItem(boolean isCheck, int position, int questionId) {
        if (QuestionTextUtils.isSubjectiveForTab(questions.get(position).getIsSubjective(), tabType)) {//主观题不可选中
            listener.checkQuestion(position, questions.get(position), false);
        } else {
            if (listener.checkQuestion(position, questions.get(position), isCheck)) {//回调确认后才更新选中列表
                if (!isCheck) {
                    selectedIds.remove(Integer.valueOf(questionId));
                } else {
                    selectedIds.add(questionId);
                }
            }
            if (showOrder) {
                // The order map is rebuilt off the main thread whenever showOrder is set, even if
                // the listener refused the change. onPostExecute swaps in the new map and
                // refreshes the list. While checkable is set, that refresh also reloads
                // selectedIds from the cart.
                new ExecutorAsyncTask<Void, Void, SparseArray<Integer>>() {
                    @Override
                    protected SparseArray<Integer> doInBackground(Void... params) {
                        return buildOrderMap();
                    }

                    @Override
                    protected void onPostExecute(SparseArray<Integer> integerSparseArray) {
                        questionOrder = integerSparseArray;
                        AdapterQuestionPreview.this.notifyDataSetChanged();
                    }
                }.executeOn(ExecutorManager.getInstance().getExecutor(), (Void) null);
            }
        }
    }

    /**
     * Colours the text from its start up to, but not including, the first "人". For "3人做错", only
     * "3" is coloured. Text without that character is returned uncoloured, and null or empty text
     * gives an empty span.
     */
    private SpannableString buildWrongSpan(String remark) {
        if (TextUtils.isEmpty(remark))
            return new SpannableString("");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.error_correction_wrong));
        SpannableString sp = new SpannableString(remark);
        int end = remark.indexOf("人");
        if (end >= 0) {
            sp.setSpan(colorSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Numbers the selected questions in list order, not in selection order. With questions [10,
     * 20, 30] and selectedIds [30, 10], the result is {10:1, 30:2}.
     */
    private SparseArray<Integer> buildOrderMap() {
        SparseArray<Integer> questionOrder = new SparseArray<Integer>();
        int count = questions.size();
        int index = 1;
        for (QuestionDetail question : questions) {
            int qid = question.getQuestionId();
            int pos = this.selectedIds.indexOf(qid);
            if (pos >= 0) {
                questionOrder.put(qid, index);
                index += 1;
            }
        }
        return questionOrder;
    }

    /**
     * For the matching item, hasNewReview is written directly, while the review flag is flipped
     * through changeReview only when it differs from hasReview. The loop stops at the first item
     * where something changed, and the list refreshes only in that case.
     */
    public void updateReview(int questionId, boolean hasReview, boolean hasNewReview) {
        boolean canUpdate = false;
        for (QuestionDetail questionDetail : questions) {
            if (questionId == questionDetail.getQuestionId() && hasNewReview != questionDetail.isHasNewReview()) {
                questionDetail.setHasNewReview(hasNewReview);
                canUpdate = true;
            }
            if (questionId == questionDetail.getQuestionId() && hasReview != questionDetail.isHasReview()) {
                questionDetail.changeReview();
                canUpdate = true;
            }
            if (canUpdate) {
                break;
            }
        }
        if (canUpdate) {
            AdapterQuestionPreview.this.notifyDataSetChanged();
        }

    }

    /**
     * Created once for each inflated row and reused as rows recycle. The listeners set up in the
     * constructor act on whatever ids setIds last stored.
     */
    class ViewHolder {
        @InjectView(R.id.question_preview)
        View question_preview;
        @InjectView(R.id.tv_question_category)
        TextView tv_question_category;
        @InjectView(R.id.tv_question_level)
        TextView tv_question_level;
        @InjectView(R.id.tv_isCollected)
        LikeButton tv_isCollected;
        @InjectView(R.id.ll_content_option)
        LinearLayout llContentOption;
        @InjectView(R.id.question_content)
        TextViewFixTouchConsume question_content;
        @InjectView(R.id.question_option)
        JellyBeanFixTextView question_option;
        @InjectView(R.id.tv_student_anwser)
        TextView tv_student_anwser;
        @InjectView(R.id.ll_analysis_reviewed)
        LinearLayout llAnalysisReviewed;
        @InjectView(R.id.tv_use_count)
        TextView tvUseCount;
        @InjectView(R.id.v_new)
        View vNew;

        @InjectView(R.id.student_anwser)
        TextView student_anwser;
        @InjectView(R.id.tv_right_anwser)
        TextView tv_right_anwser;
        @InjectView(R.id.right_anwser)
        TextView right_anwser;

        @InjectView(R.id.tv_question_statistics)
        TextView question_statistics;
        @InjectView(R.id.iv_select)
        ImageView iv_select;
        @InjectView(R.id.select_desc)
        TextView tv_select_dsc;
        @InjectView(R.id.layout_checkquestion)
        View layout_checkquestion;
        @InjectView(R.id.question_tag)
        TextView question_tag;
        @InjectView(R.id.bottom_line)
        View bottomLine;
        @InjectView(R.id.tv_ask_count)
        TextView tvAskCount;
        @InjectView(R.id.ll_ask_count)
        LinearLayout llAskCount;

        /**
         * These ids describe the row the holder is currently bound to. getView refreshes them
         * through setIds on every bind, so clicks act on the right question.
         */
        private int questionId;
        private int bookVersionId;
        private int position;
        /**
         * There is one image getter for each text view, because each PicassoImageGetter is built
         * for the view it fills.
         */
        private PicassoImageGetter imageGetter;
        private PicassoImageGetter optionImageGetter;
        protected HtmlImageTagHandler tagHandler;

        ViewHolder(View view) {
            // Injection has to run first, because every line after it uses the injected views.
            ButterKnife.inject(this, view);
            imageGetter = new PicassoImageGetter(question_content, context.getResources(), Picasso.with(context));
            optionImageGetter = new PicassoImageGetter(question_option, context.getResources(), Picasso.with(context));
            question_content.setMovementMethod(TextViewFixTouchConsume.FixTouchMovement.getInstance());
            tagHandler = new HtmlImageTagHandler(context);
            question_preview.setOnClickListener(itemClickListener);
            layout_checkquestion.setOnClickListener(itemClickListener);
            // Besides notifying the listener, both callbacks write the collect flag into the
            // backing item. This way, getView shows the same state when the row is bound again.
            tv_isCollected.setOnLikeListener(new LikeListener() {
                @Override
                public void collected(LikeButton likeButton) {
                    listener.collectQuestion(position, questionId, bookVersionId, true);
                    tv_isCollected.setLiked(true);
                    questions.get(position).setCollect(true);
                }

                @Override
                public void unCollected(LikeButton likeButton) {
                    tv_isCollected.setUnlikeDrawableRes(R.drawable.add_fav);
                    listener.collectQuestion(position, questionId, bookVersionId, false);
                    tv_isCollected.setLiked(false);
                    questions.get(position).setCollect(false);
                }
            });
        }

        /**
         * The current state is read from the iv_select selected flag rather than from selectedIds.
         * The list and the icon change only when checkQuestion returns true.
         */
        private void toggleSelect() {
            if (QuestionTextUtils.isSubjectiveForTab(questions.get(position).getIsSubjective(), tabType)) {//主观题不可选中
                listener.checkQuestion(position, questions.get(position), false);
            } else {
                boolean isCheck = iv_select.isSelected();
                if (listener.checkQuestion(position, questions.get(position), !isCheck)) {//回调确认后才更新选中状态
                    if (isCheck) {
                        selectedIds.remove(Integer.valueOf(questionId));
                    } else {
                        selectedIds.add(questionId);
                    }
                    iv_select.setSelected(!isCheck);
                }
                if (showOrder) {
                    new ExecutorAsyncTask<Void, Void, SparseArray<Integer>>() {
                        @Override
                        protected SparseArray<Integer> doInBackground(Void... params) {
                            return buildOrderMap();
                        }

                        @Override
                        protected void onPostExecute(SparseArray<Integer> integerSparseArray) {
                            questionOrder = integerSparseArray;
                            AdapterQuestionPreview.this.notifyDataSetChanged();
                        }
                    }.executeOn(ExecutorManager.getInstance().getExecutor(), (Void) null);
                }
            }
        }

        /**
         * The HTML is parsed with the content image getter and tag handler, and the resulting
         * spans are passed to VerticalImageSpan.replaceImageSpans before the text is set.
         */
        private void setQuestionHtml(String source) {
            Spanned content = Html.fromHtml(source, imageGetter, tagHandler);
            VerticalImageSpan.replaceImageSpans(content);
            question_content.setText(content);
        }

        /**
         * Works like setQuestionHtml, but uses the option image getter and no tag handler.
         */
        private void setOptionHtml(String source) {
            Spanned content = Html.fromHtml(source, optionImageGetter, null);
            VerticalImageSpan.replaceImageSpans(content);
            question_option.setText(content);
        }

        public void setIds(int position, int questionId, int bookVersionId) {
            this.questionId = questionId;
            this.position = position;
            this.bookVersionId = bookVersionId;
        }

        /**
         * A single listener is shared by two views. Selecting happens on the checkbox area, and
         * opening the detail happens on the preview area.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.layout_checkquestion:
                        toggleSelect();
                        break;
                    case R.id.question_preview:
                        listener.toDetail(position, questionId);
                        break;
                }
            }
        };
    }

    /**
     * Only stores the reference. The caller must call notifyDataSetChanged to refresh the list.
     */
    public void setQuestions(List<QuestionDetail> questions) {
        this.questions = questions;
    }

    /**
     * Runs checkItem for every row. With showOrder set, each row that is not subjective starts its
     * own order rebuild.
     */
    public void checkAll(boolean isCheck) {
        int count = this.getCount();
        QuestionDetail item;
        for (int k = 0; k < count; k++) {
            item = this.getItem(k);
            if (null != item) {
                this.checkItem(isCheck, k, item.getQuestionId());
            }
        }
    }

    public void setDisplayFlags(boolean isCheckable, boolean showOrder) {
        this.checkable = isCheckable;
        this.showOrder = showOrder;
    }


    /**
     * Appends unselected questions to result in list order. It returns false as soon as one more
     * than limitLength is found, leaving the first limitLength already appended. With limit 2 and
     * three unselected questions, two are added and false is returned.
     */
    public boolean collectUnselected(List<QuestionDetail> result, int limitLength) {
        int count = 0;
        for (QuestionDetail question : questions) {
            int qid = question.getQuestionId();
            int pos = this.selectedIds.indexOf(qid);
            if (pos < 0) {
                if (++count > limitLength)
                    return false;
                result.add(question);
            }
        }
        return true;
    }

    public List<QuestionDetail> getQuestions() {
        return questions;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    /**
     * Levels 1–2 and any unknown level use the "right" colour, level 3 uses line_chart, and levels
     * 4–5 use the "wrong" colour.
     */
    int getLevelColor(int level) {
        int color;
        color = context.getResources().getColor(R.color.error_correction_right);
        switch (level) {
            case 1:
            case 2:
                color = context.getResources().getColor(R.color.error_correction_right);
                break;
            case 3:
                color = context.getResources().getColor(R.color.line_chart);
                break;
            case 4:
            case 5:
                color = context.getResources().getColor(R.color.error_correction_wrong);
                break;
        }
        return color;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * The array has as many slots as selectedIds, but it is filled in list order with only the ids
     * present in questions. The remaining slots stay 0, so selected [5, 9] with only 9 in the list
     * gives [9, 0].
     */
    public int[] getSelectedIds() {
        int[] ids = new int[this.selectedIds.size()];
        int index = 0;
        for (QuestionDetail question : questions) {
            int qid = question.getQuestionId();
            int pos = this.selectedIds.indexOf(qid);
            if (pos >= 0) {
                ids[index++] = qid;
            }
        }
        return ids;
    }

    /**
     * Any level outside 1–5 gets the same name as level 1.
     */
    String getLevelName(int level) {
        String name = "容易";
        switch (level) {
            case 1:
                name = "容易";
                break;
            case 2:
                name = "较易";
                break;
            case 3:
                name = "一般";
                break;
            case 4:
                name = "较难";
                break;
            case 5:
                name = "困难";
                break;
        }
        return name;
    }

    /**
     * Returns the ids of all questions in list order, not just the selected ones. It returns null
     * when no list has been set.
     */
    public ArrayList<Integer> getQuestionIds() {
        if (questions == null) {
            return null;
        }

        ArrayList<Integer> selectIds = new ArrayList<Integer>();
        for (QuestionDetail questionDetail : questions) {
            selectIds.add(questionDetail.getQuestionId());
        }
        return selectIds;
    }

    @Override
    public int getCount() {
        return null == questions ? 0 : questions.size();
    }

    @Override
    public QuestionDetail getItem(int position) {
        return null == questions ? null : questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the view tag. Every view whose state depends on the question is
     * therefore set or reset on each bind below.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_preview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionDetail question = this.getItem(position);
        holder.tvUseCount.setText("使用过" + question.getUseCount() + "次");
        // Options are shown for type-1 choice questions that are not subjective for the tab and
        // whose category is not 14. All other questions go through formatOptions, and their
        // content is capped at 170dp.
        if (question.getQuestionTypeEnum() == 1 && QuestionTextUtils.isChoiceQuestion(question) && !QuestionTextUtils.isSubjectiveForTab(question.getIsSubjective(), tabType)
                && question.getQuestionCategoryId() != 14) {
            //显示题目选项

            String options = buildOptionsHtml(question);
            holder.setOptionHtml(options);
            holder.question_option.setVisibility(View.VISIBLE);
            // The cap is lifted here because a recycled view may still carry the 170dp limit.
            holder.question_content.setMaxHeight(Integer.MAX_VALUE);
        } else {
            QuestionTextUtils.formatOptions(question);
            holder.question_content.setMaxHeight(DisplayUtil.dpToPx(170,context.getResources()));//最大高度
            holder.question_option.setVisibility(View.GONE);
        }
        int askCount = question.getStudentExamAskCount();
        if (askCount <= 0) {
            holder.llAskCount.setVisibility(View.GONE);
        } else {
            holder.llAskCount.setVisibility(View.VISIBLE);
            holder.tvAskCount.setText(context.getString(R.string.hint_need_help_count, askCount));
        }

        // In result view outside pageType 1, the raw content is shown. Otherwise it is numbered
        // through formatIndexedHtml, using the question index or the row position depending on
        // useIndex.
        String content = (showResult && pageType != 1) ? question.getQuestionContent()
                : StringUtils.formatHtml(QuestionTextUtils.formatIndexedHtml(question.getQuestionContent(), (useIndex) ? question.getQuestionIndex() : position, true));

        holder.setQuestionHtml(content);

        holder.question_statistics.setVisibility(question.getCorrectedCount() == 0 ? View.GONE : View.VISIBLE);
        // In pageType 1, getRemarks is treated as the student's answer. On other pages, the same
        // field feeds the wrong-count text.
        if (pageType == 1) {
            bindAnswerResult(holder, question);
            if (question.isHasReview() && tabType == 1)
                holder.llAnalysisReviewed.setVisibility(View.VISIBLE);
            else
                holder.llAnalysisReviewed.setVisibility(View.GONE);
            if (question.isHasNewReview())
                holder.vNew.setVisibility(View.VISIBLE);
            else {
                holder.vNew.setVisibility(View.GONE);
            }

        } else {
            holder.question_statistics.setText(buildWrongSpan(question.getRemarks()));
            holder.llAnalysisReviewed.setVisibility(View.GONE);

        }

        holder.tv_question_level.setVisibility((pageType == 1 || !showResult) ? View.VISIBLE : View.GONE);
        String category = question.getQuestionCategoryName();
        // Category and level are shown unless showResult is set outside pageType 1. In that case
        // the label is "题" plus the 1-based row, so position 0 gives "题1".
        holder.tv_question_category.setText(pageType == 1 || !showResult ? (TextUtils.isEmpty(category) ? "未知题型" : category) : "题" + (position + 1));
        holder.tv_question_level.setText(getLevelName(question.getQuestionLevel()));
        holder.tv_question_level.setTextColor(getLevelColor(question.getQuestionLevel()));

        holder.tv_isCollected.setLiked(question.getIsCollect());
        // This must run on every bind so that the holder's click and collect listeners act on this
        // row.
        holder.setIds(position, question.getQuestionId(), question.getBookVersionId());
        boolean isCheck = false;
        if (checkable) {
            // INVISIBLE keeps the tag's space when numbering is on, so rows line up whether or not
            // they are selected.
            holder.question_tag.setVisibility(showOrder ? View.INVISIBLE : View.GONE);
            holder.layout_checkquestion.setVisibility(View.VISIBLE);
            if (QuestionTextUtils.isSubjectiveForTab(questions.get(position).getIsSubjective(), tabType)) {//如果是主观题
                holder.iv_select.setImageResource(R.drawable.circle_subjective);
            } else {
                // selectedIds must already be filled, which notifyDataSetChanged does while
                // checkable is set.
                int pos = selectedIds.indexOf(question.getQuestionId());
                isCheck = pos >= 0;
                if (isCheck && showOrder) {
                    holder.question_tag.setVisibility(View.VISIBLE);
                    holder.question_tag.setText(String.format(Locale.getDefault(), "%d", questionOrder.get(question.getQuestionId())));
                }
                holder.iv_select.setImageResource(R.drawable.filter_selector);
                holder.iv_select.setSelected(isCheck);
            }
            holder.tv_select_dsc.setText(R.string.addthisquestion);
            // Only the first row of tabs 1 and 2 shows the guide. It is gated by hasShownGuide,
            // delayed 500 ms, and shown only if isViewAboveNavBar accepts the checkbox. The guide
            // key is chosen by tabType.
            if ((tabType == 1 || tabType == 2) && position == 0) {
                final ViewHolder finalHolder = holder;
                // 设置局部提示
                holder.iv_select.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (hasShownGuide) {
                            return;
                        }
                        finalHolder.iv_select.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!DisplayUtil.isViewAboveNavBar(finalHolder.iv_select, 50)) {
                                    return;
                                }
                                if (tabType == 1) {
                                    EventTracker.showGuide("TEA_PREVIEW_QUESTION_LIST", ActivityStack.getInstance().getTopActivity(), finalHolder.iv_select);
                                } else {
                                    EventTracker.showGuide("TEA_PREVIEW_TEST_LIST", ActivityStack.getInstance().getTopActivity(), finalHolder.iv_select);
                                }
                                hasShownGuide = true;
                            }
                        }, 500);
                    }
                });
            }

        } else {
            ((LinearLayout.LayoutParams) holder.llContentOption.getLayoutParams()).bottomMargin = (int) DisplayUtil.dpToPxFloat(15,context.getResources());
            // The bottom margin changed just above takes effect only after a new layout pass.
            holder.llContentOption.requestLayout();
            holder.question_tag.setVisibility(View.GONE);
            holder.layout_checkquestion.setVisibility(View.GONE);
        }

        // The collect button is hidden in result view, on tab 5, and for teachers when no tab is
        // set.
        holder.tv_isCollected.setVisibility((showResult || tabType == 5 || (tabType == -1 && isTeacher))
                ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * The base refresh runs first. After it, selectedIds is replaced with the cart's keys, so
     * context must be an Activity whose Application is MotkApplication. questionOrder is built
     * here only when it is still null; later changes come from the async rebuilds.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (checkable) {
            SparseArray<QuestionSelect> cartQuestion = ((MotkApplication) ((Activity) context).getApplication()).getCartQuestion();
            int size = cartQuestion.size();
            selectedIds = new ArrayList<Integer>();
            for (int k = 0; k < size; k++) {
                selectedIds.add(cartQuestion.keyAt(k));
            }
        }
        if (showOrder && questionOrder == null) {
            questionOrder = buildOrderMap();
        }

    }

    /**
     * A true return from checkQuestion accepts the change, and only then do checkItem and
     * toggleSelect update selectedIds.
     */
    public interface QuestionPreviewListener {
        void collectQuestion(int position, int qId, int bookVersionId, boolean isCollect);

        boolean checkQuestion(int position, QuestionDetail question,
                              boolean toCheck);

        void toDetail(int position, int qid);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
