/*
 * Shows the analysis page for a question and its first sub-question: the question text, the user's
 * answer, the analysis, the correction result, knowledge points, notes, tags and answer
 * statistics. Subclasses supply the type-specific question content and answer rendering. onCreate
 * picks the sub-question and builds a Handler on the main looper. onCreateView binds views,
 * inflates the view stubs chosen by the from value, builds the click listeners and, when a
 * sub-question exists, renders through bindQuestionView and schedules the remote loads. The load
 * callbacks merge new data into questionDetail and subQuestion, save it through the DAOs and send
 * numbered Handler messages that refresh single parts of the screen.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.QuestionStatistic;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.common.event.QuestionMenuSelectEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.db.WrongUserDao;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.ui.activity.evaluationcenter.ActivityQuestionCorrection;
import com.bramevel.ui.activity.practsolonline.ActivityAddTag;
import com.bramevel.ui.activity.practsolonline.ActivityNoteBook;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.activity.practsolonline.ActivityPushQuestion;
import com.bramevel.ui.adapter.AdapterWrongStudentViewPager;
import com.bramevel.ui.base.ActivityAnalysis;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.EmojiTextView;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.LectureView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.ui.view.springindicator.SpringIndicator;
import com.bramevel.ui.view.tag.TagListView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tagcache.TagSelectionCache;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentBaseSingleAy extends BaseAnalysis {

    @InjectView(R.id.tv_q_text)
    JellyBeanFixTextView tv_q_text;
    @InjectView(R.id.simple_single_content)
    LinearLayout choiceLayout;
    @InjectView(R.id.tv_analytical)
    JellyBeanFixTextView tv_analytical;
    @InjectView(R.id.rl_analysis)
    RelativeLayout rlAnalysis;
    @InjectView(R.id.viewstub_stuCount)
    ViewStub viewstubStuCount;// 错误、申请讲解人数
    @InjectView(R.id.scroll_view)
    NotifyingScrollView mNotifyingScrollView;
    @InjectView(R.id.vs_tongji)
    ViewStub vs_tongji;// 统计
    @InjectView(R.id.vs_knowledge)
    ViewStub vs_knowledge;// 知识点
    @InjectView(R.id.ll_choice)
    LinearLayout llChoice;
    @InjectView(R.id.vs_answer_subjective)
    ViewStub vsAnswerSubjective;
    @InjectView(R.id.ll_userAnswer)
    LinearLayout llUserAnswerArea;
    @InjectView(R.id.tv_error_correction)
    TextView tvErrorCorrection;
    @InjectView(R.id.ll_correcting)
    LinearLayout llCorrecting;
    @InjectView(R.id.tv_correct_hint)
    TextView tvCorrectHint;
    @InjectView(R.id.tv_correct_result)
    View tvCorrectResult;
    @InjectView(R.id.container)
    LinearLayout container;
    @InjectView(R.id.tv_ques_index)
    TextView tvQuesIndex;
    @InjectView(R.id.audio_view)
    AudioView audioView;
    @InjectView(R.id.vs_main_knowledge)
    ViewStub vsMainKnowledge;
    @InjectView(R.id.vs_secondary_knowledge)
    ViewStub vsSecondaryKnowledge;
    @InjectView(R.id.lecture_view)
    LectureView lectureView;

    /**
     * Holds the first entry of the question's group, or null when the group is empty or the
     * question is not loaded yet. onCreateView and message 3 only render when it is set, because
     * most binding steps read it without a check.
     */
    protected SubQuestion subQuestion;

    /**
     * Bound to the main looper, so load callbacks can queue view updates through it. Message
     * codes: 0 posts the question status, 1 the note, 2 the statistics, 3 a full rebind, 4 a
     * scroll to the bottom, 5 the correction result, 6 the tags, and 8 the user answer.
     */
    protected Handler handler;
    private RichTextEditor.RichTextChangeListener richTextChangeListener;
    /**
     * These note, tag and statistics views are looked up only in the last branch of
     * initStatisticsViews, so they stay null when from is 4, 5 or 6.
     */
    LinearLayout noteLayout;
    RichTextEditor noteEditor;
    RichTextEditor editor;
    TextView statisticsView;
    LinearLayout tagLayout;
    TagListView tagListView;
    EmojiTextView noteTextView;
    RichTextEditor rtdAnswerSubjective;
    TextView tvAnswerSubjective;
    TextView countView;
    View addNoteLayout;
    private ExpandableLayout expandableLayout;
    private TextView studentCountView;
    private ImageView wrongArrowView;

    private ViewPager wrongPager;
    private ViewPager askPager;
    private SpringIndicator wrongIndicator;
    private SpringIndicator askIndicator;
    private AdapterWrongStudentViewPager wrongAdapter;
    private AdapterWrongStudentViewPager askAdapter;

    private TextView knowledgeView;
    private View statisticsLayout;
    private LinearLayout addTagLayout;
    private View.OnClickListener addTagClickListener;
    private View.OnClickListener addNoteClickListener;
    /**
     * Holds the parsed rich-text items of the current note, which are shared by the note editor
     * screen, the image viewer and the embedded editor. onActivityResult refills this same list in
     * place, while the loaded-note paths replace it with a newly parsed list.
     */
    private ArrayList<EditData> noteEditDataList = new ArrayList<EditData>();

    /**
     * Must run before bindQuestionView, because bindNoteTagAndStatistics attaches these listeners to
     * the note and tag rows.
     */
    private void initClickListeners() {
        addNoteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityNoteBook.class);
                // The texts and image paths of all items are concatenated, and the note is
                // attached only when both joined strings are non-empty.
                if (noteEditDataList != null && noteEditDataList.size() > 0) {
                    String noteText = "";
                    String noteImg = "";
                    for (int i = 0; i < noteEditDataList.size(); i++) {
                        noteText = noteText + noteEditDataList.get(i).getText();
                        noteImg = noteImg + noteEditDataList.get(i).getImagePath();
                    }
                    //transfer note when have data
                    if (!StringUtils.isEmpty(noteText) && !StringUtils.isEmpty(noteImg)) {
                        intent.putParcelableArrayListExtra("NOTE", noteEditDataList);
                    }
                }

                // The question id and the from value are always sent, even when no note is
                // attached.
                intent.putExtra("QUESTION", questionDetail.getQuestionId());
                intent.putExtra("FROM", from);
                // Request code 1 is matched in onActivityResult, which takes the edited note back.
                startActivityForResult(intent, 1);
            }
        };

        addTagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityAddTag.class);
                // Existing tags are copied into a new ArrayList and sent only when there are any,
                // so the tag screen starts with the current selection.
                if (VipNotifier.isListNotEmpty(questionDetail.getTags())) {
                    intent.putParcelableArrayListExtra("tag_extra", new ArrayList<>(questionDetail
                            .getTags()));
                }
                intent.putExtra("qus_id", questionDetail.getQuestionId());
                intent.putExtra("FROM", from);
                // Request code 2 is matched in onActivityResult, which saves the returned tags.
                startActivityForResult(intent, 2);
            }
        };
    }

    /**
     * Reads statisticsView, which is only set in the last branch of initStatisticsViews, so this
     * method only runs when from is not 4, 5 or 6.
     */
    private void bindStatisticsText() {
        float totalCount = subQuestion.getTotalCount();
        float rightCount = subQuestion.getTotalCount() - subQuestion.getWrongCount();
        // Example: a total of 40 with 10 wrong gives 30 right, and 30 / 40 * 100 = 75. A total of
        // 0 swaps in 0 / 1, which gives 0% and avoids a NaN. The int cast truncates, so 2 right
        // out of 3 shows 66.
        int percent = (int) (((totalCount == 0 ? 0 : rightCount) / (totalCount == 0 ? 1 : totalCount)) * 100);
        String maxOption = subQuestion.getMaxErrorCountQuestionOptionId();

        Spanned temp;
        // Judge questions, and sub-questions with no option id, get the short text that ends at
        // the percentage. All others append the option id in red through an HTML font tag.
        if (maxOption == null || maxOption.equals("") || subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
            temp = Html.fromHtml(getString(R.string.wqc_as) + (int) totalCount
                    + getString(R.string.wqc_as1) + percent + "%");
        } else
            temp = Html.fromHtml(getString(R.string.wqc_as) + (int) totalCount
                    + getString(R.string.wqc_as1) + percent + getString(R.string.wqc_as2) + "<font color=red>" + maxOption + "</font>");
        statisticsView.setText(temp);
    }

    /**
     * Clears the update time, stores the tags, saves the question and re-renders the tags. A
     * non-empty list marks the question as collected, while an empty list leaves the collect flag
     * unchanged.
     */
    private void saveTags(ArrayList<TagBase> pTagList) {
        questionDetail.setUpdateTime(0);
        questionDetail.setTags(pTagList);

        if (VipNotifier.isListNotEmpty(pTagList)) {
            questionDetail.setCollect(true);
        }

        questionDetailDao.update(questionDetail, false);

        renderTags(pTagList);
    }

    /**
     * The flag is true when there is no note, as the callers pass it; the question id lets the
     * menu ignore events for other pages.
     */
    private void postNoteMenuEvent(boolean pIsHint) {
        EventBus.getDefault().post(
                QuestionMenuEvent.getMenuNoteEvent(pIsHint, questionDetail.getQuestionId()));
    }

    private void postTagMenuEvent(boolean pIsHint) {
        EventBus.getDefault().post(
                QuestionMenuEvent.getMenuTagEvent(pIsHint, questionDetail.getQuestionId()));
    }

    /**
     * Called from bindQuestionView after the answer area's visibility is set and before the
     * answer text is bound.
     */
    abstract void showQuestionContent();

    /**
     * Renders the whole page from questionDetail and subQuestion, so both must be set and
     * initStatisticsViews must already have run. onCreateView calls it, and message 3 calls it
     * again after a question finishes loading.
     */
    protected void bindQuestionView() {
        if (getActivity() instanceof ActivityAnalysis)
            ((ActivityAnalysis) getActivity()).getQuickHeader();

        // knowledgeView is only created for these from values; an empty knowledge-point name is
        // shown as a fixed placeholder text.
        if (from == 4 || from == 5 || from == 6) {
            String temp = questionDetail.getKnowledgePointName();
            if (TextUtils.isEmpty(temp))
                temp = "无";
            knowledgeView.setText(temp);
        }

        if (shouldHideAnswerArea()) {
            llUserAnswerArea.setVisibility(View.GONE);
        } else {
            llUserAnswerArea.setVisibility(View.VISIBLE);
        }
        showQuestionContent();
        String answerStr = getUserAnswerContent();

        // When the answer area is hidden the answer text is skipped, but bindAnswerStatus still
        // runs with the same string.
        if (!shouldHideAnswerArea())
            bindAnswerText(answerStr);
        bindAnswerStatus(answerStr);
        bindAnalysisText();
        bindNoteTagAndStatistics();
    }

    /**
     * The answer row is hidden for from 4, 5 and 10; subclasses can override this, and
     * bindQuestionView checks it twice.
     */
    protected boolean shouldHideAnswerArea() {
        return from == 4 || from == 5 || from == 10;
    }

    protected void updateCorrectingView() {
        int correctResultType = subQuestion.getCorrectResultType();//批改过答案情况.
        // For from 6 the result type comes from the locally stored student results, keyed by
        // student, exam, question and sub-question, instead of from subQuestion.
        if (from == 6) {
            StudentQuestionResDao studentQuestionResDao = new StudentQuestionResDao(getActivity());
            correctResultType = studentQuestionResDao.getQuestionCorrct(studentUserId, examId,
                    questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
        }
        // The row shows only for result types 1, 2, 3, 6 and 7, and never for from 4, 5 or -2. For
        // example, type 4 hides it. StringUtils.getResultDrawable maps the type to the badge
        // background.
        if (from != 4 && from != 5 && from != -2 && (correctResultType == 1
                || correctResultType == 2 || correctResultType == 3 || correctResultType == 6 || correctResultType == 7)) {
            llCorrecting.setVisibility(View.VISIBLE);
            // Only from 6 and 8 replace the default hint text with the result label.
            if (from == 6 || from == 8) {
                tvCorrectHint.setText(R.string.correct_result);
            }
            tvCorrectResult.setBackgroundResource(StringUtils.getResultDrawable(correctResultType));
        } else {
            llCorrecting.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_error_correction)
    void correction() {
        Intent intent = new Intent(getActivity(), ActivityQuestionCorrection.class);
        intent.putExtra("QUESTION_ID", questionDetail.getQuestionId());
        intent.putExtra("BOOK_VERSION_ID", questionDetail.getBookVersionId());
        startActivity(intent);
    }

    abstract void bindAnswerText(String answerStr);

    abstract void bindAnswerStatus(String answerStr);

    @Override
    protected void onQuestionDetailLoaded(QuestionDetail pQuestionDetail) {
        // A null result is ignored. The view work is passed to message 3, which skips the rebind
        // when the loaded question has no group entry and subQuestion is therefore null.
        if (pQuestionDetail != null) {
            this.questionDetail = pQuestionDetail;
            this.subQuestion = pQuestionDetail.getQuestionGroup() != null && pQuestionDetail.getQuestionGroup().size() > 0 ?
                    pQuestionDetail.getQuestionGroup().get(0) : null;
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    protected void loadTeacherLecture() {
        // This only hides the lecture view; onLecturesLoaded shows it again with the list. The
        // null checks cover calls made after the view fields were reset.
        if (lectureView != null)
            lectureView.setVisibility(View.GONE);
    }

    @Override
    protected void onLecturesLoaded(List<Lecture> pLectures) {
        if (lectureView != null) {
            lectureView.setVisibility(View.VISIBLE);
            lectureView.setLectureList(pLectures, getChildFragmentManager());
        }
    }

    /**
     * Merges the server's note, subjective answer, collect flag, ask status, tags, answer,
     * correction result and statistics into the local models. It saves them and sends one Handler
     * message for each part that changed, so only those parts of the screen redraw.
     */
    @Override
    protected void onNoteAndCollectLoaded(QuestionNoteAndCollectionStatusResultModel
                                                  pNoteAndCollectionResultModel) {
        // The note is replaced when its text differs, or when questionDetail reports needUpdate
        // while the fragment is attached.
        if (!questionDetail.getQuestionNote().equals(pNoteAndCollectionResultModel.getQuestionNote())
                || (questionDetail.needUpdate() && isAdded())) {
            questionDetail.setQuestionNote(pNoteAndCollectionResultModel.getQuestionNote());

            // 保存本地图片的服务端id
            notePicInfoDao.add(pNoteAndCollectionResultModel.getNotePicInfos());
            // The note is reparsed here so the editor and the image viewer hold the new items
            // before message 1 renders them.
            noteEditDataList = RichTextEditor.parseEditData(pNoteAndCollectionResultModel.getQuestionNote(), getActivity());
            handler.sendEmptyMessage(1);
        }
        if (pNoteAndCollectionResultModel.getSubjectiveAnswer() != null
                && !pNoteAndCollectionResultModel.getSubjectiveAnswer().getAnswer().equals(questionDetail.getSubjectiveAnswerContent())) {
            questionDetail.setSubjectiveAnswerContent(pNoteAndCollectionResultModel.getSubjectiveAnswer().getAnswer());
            // 保存本地图片的服务端id
            notePicInfoDao.add(pNoteAndCollectionResultModel.getSubjectiveAnswer().getAttachments());
        }
        if (questionDetail.getIsCollect() != pNoteAndCollectionResultModel.getIsCollected()) {
            questionDetail.setCollect(pNoteAndCollectionResultModel.getIsCollected());
            handler.sendEmptyMessage(0);
        }

        if (questionDetail.getStuAskStatus() != pNoteAndCollectionResultModel.getStudentExamAskStatus()) {
            questionDetail.setStuAskStatus(pNoteAndCollectionResultModel.getStudentExamAskStatus());
        }

        // Tags are overwritten on every load, and message 6 re-renders them after the save below.
        questionDetail.setTags(pNoteAndCollectionResultModel.getTags());

        questionDetailDao.update(questionDetail, true);
        handler.sendEmptyMessage(6);

        List<QuestionNoteAndCollectionStatusResultModel.QuestionStatistics> questionStatisticsList = pNoteAndCollectionResultModel
                .getQuestionStatisticsList();
        // With no per-question statistics the method ends here, so the answer, correction, count
        // and micro-video updates below are all skipped.
        if (questionStatisticsList == null || questionStatisticsList.size() == 0) {
            return;
        }

        QuestionNoteAndCollectionStatusResultModel.QuestionStatistics item = questionStatisticsList.get(0);

        // 网络数据有更新
        if (from != -2 && !subQuestion.getUserAnswer().equals(item.getStudentAnswer())) {
            subQuestion.setUserAnswer(item.getStudentAnswer());
            subQuestionDao.update(subQuestion);
            if (item.getPictures() != null && item.getPictures().size() > 0) {
                notePicInfoDao.add(item.getPictures());
            }
            handler.sendEmptyMessage(8);// 回答情况
        }

        if (subQuestion.getCorrectResultType() != item.getCorrectResultType()) {
            subQuestion.setCorrectResultType(item.getCorrectResultType());
            subQuestionDao.update(subQuestion);
            handler.sendEmptyMessage(5);// 刷新批改结果
        }

        QuestionStatistic temp = pNoteAndCollectionResultModel.getTopQuestionStatistic();
        // Only a change in the total count triggers this; the wrong count and option id are then
        // copied along and redrawn through message 2.
        if (temp != null && temp.getTotalCount() != subQuestion.getTotalCount()) {
            subQuestion.setTotalCount(temp.getTotalCount());
            subQuestion.setMaxErrorCountQuestionOptionId(temp.getMaxErrorCountQuestionOptionId());
            subQuestion.setWrongCount(temp.getWrongCount());
            subQuestionDao.update(subQuestion);
            handler.sendEmptyMessage(2);//刷新统计结果
        }

        microVideo = pNoteAndCollectionResultModel.getLecture();
        showMicroVideo();
    }

    @Override
    protected void onQuestionStatusChanged(final boolean hasReplied, final int unreadCount) {
        // When detached the update is dropped; otherwise the review button change is moved to the
        // UI thread.
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateReviewButton(hasReplied, unreadCount);
            }
        });
    }

    /**
     * Each stub is inflated only when its text is non-empty, and the inflated text view is then
     * found from the fragment root. A ViewStub can be inflated only once, so this must run once
     * per created view.
     */
    protected void initKnowledgeViews(View pView) {
        if (questionDetail == null)
            return;

        String sMainKnowledgeName = questionDetail.getMainKnowledge();
        if (!TextUtils.isEmpty(sMainKnowledgeName)) {
            vsMainKnowledge.inflate();
            TextView main_view = (TextView) pView.findViewById(R.id.tv_main_knowledge);
            main_view.setText(sMainKnowledgeName);
        }

        String sSecondaryKnowledgeNames = questionDetail.getKnowledgesString();
        if (!TextUtils.isEmpty(sSecondaryKnowledgeNames)) {
            vsSecondaryKnowledge.inflate();
            TextView secondView = (TextView) pView.findViewById(R.id.tv_secondary_knowledge);
            secondView.setText(sSecondaryKnowledgeNames);
        }
    }

    protected void renderTags(List<TagBase> pTagList) {
        tagListView.removeAllViews();
        // Tags are resolved through TagSelectionCache first, so the visibility check uses the
        // resolved list, not the list passed in. The hide flag is posted to the menu in both
        // branches.
        List<TagBase> tags = TagSelectionCache.getInstance().resolveTagBases(tagListView.getContext(), pTagList);
        boolean shouldHide = !VipNotifier.isListNotEmpty(tags);
        tagLayout.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        if (shouldHide) {
            postTagMenuEvent(shouldHide);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagListView.setTags(tags, false);
            postTagMenuEvent(shouldHide);
        }
    }

    /**
     * Inflates one of three layouts by from. 4 gets the knowledge row plus the wrong-student and
     * ask-student lists, 5 and 6 get only the knowledge row, and any other value gets the
     * statistics, note and tag area that the binding methods use.
     */
    protected void initStatisticsViews(View pView) {
        if (from == 4) {
            vs_knowledge.inflate();
            knowledgeView = (TextView) pView.findViewById(R.id.tv_knowledge);
            View line = pView.findViewById(R.id.konwledge_line);
            line.setVisibility(View.GONE);

            refreshAskCount();

            WrongUserDao wrongUserDao = new WrongUserDao(getActivity());
            // Both student lists are read from the local database for this exam and question.
            List<WrongUserForExplaination> wrongList = wrongUserDao.getWrongUserList(examId, questionDetail.getQuestionId());
            List<WrongUserForExplaination> askList = wrongUserDao.getAskUserList(examId, questionDetail.getQuestionId());
            // When both lists are empty the count stub is never inflated, and the expandable
            // layout, pagers and indicators stay null.
            if (!VipNotifier.isListNotEmpty(wrongList) && !VipNotifier.isListNotEmpty(askList))
                return;

            viewstubStuCount.inflate();

            final LinearLayout wrongLayout = (LinearLayout) pView.findViewById(R.id.ll_wrong);
            final LinearLayout askLayout = (LinearLayout) pView.findViewById(R.id.ll_ask);
            TextView wrongUserTextView = (TextView) pView.findViewById(R.id.tv_wrong_user_hint);
            TextView askUserTextView = (TextView) pView.findViewById(R.id.tv_ask_user_hint);
            expandableLayout = (ExpandableLayout) pView.findViewById(R.id.expand_count);
            studentCountView = (TextView) pView.findViewById(R.id.tv_stuCount);
            wrongArrowView = (ImageView) pView.findViewById(R.id.iv_wrongarrow);

            wrongPager = (ViewPager) pView.findViewById(R.id.vp_student);
            wrongIndicator = (SpringIndicator) pView.findViewById(R.id.indicatorSpring);
            askPager = (ViewPager) pView.findViewById(R.id.vp_ask_student);
            askIndicator = (SpringIndicator) pView.findViewById(R.id.indicatorSpring_ask);
            wrongIndicator.setBgSize(10);
            askIndicator.setBgSize(10);
            StringBuilder sbCount = new StringBuilder();
            // The summary starts with the total count and then adds a comma-separated part for
            // each non-empty list. For example, a total of 30, 5 wrong users and 2 asking users
            // gives the total, then the 5 wrong, then the 2 asking.
            sbCount.append("共").append(explainInfo.getNumBuzhi()).append("人");

            if (VipNotifier.isListNotEmpty(wrongList)) {
                sbCount.append(",");
                String wrongUserStr = wrongList.size() + "人做错";
                sbCount.append(wrongUserStr);
                wrongLayout.setVisibility(View.VISIBLE);
                wrongUserTextView.setText(wrongUserStr);
                wrongAdapter = new AdapterWrongStudentViewPager(getActivity());
                wrongAdapter.setWrongUsers(wrongList);
                wrongPager.setAdapter(wrongAdapter);
                wrongIndicator.setViewPager(wrongPager);
                // The indicator appears only above 10 entries: 11 students show it and 10 hide it.
                wrongIndicator.setVisibility(wrongList.size() > 10 ? View.VISIBLE : View.GONE);
            }

            if (VipNotifier.isListNotEmpty(askList)) {
                sbCount.append(",");
                String askUserStr = askList.size() + "人申请讲解";
                sbCount.append(askUserStr);
                askLayout.setVisibility(View.VISIBLE);
                askUserTextView.setText(askUserStr);
                askAdapter = new AdapterWrongStudentViewPager(getActivity());
                askAdapter.setWrongUsers(askList);
                askPager.setAdapter(askAdapter);
                askIndicator.setViewPager(askPager);
                askIndicator.setVisibility(askList.size() > 10 ? View.VISIBLE : View.GONE);
            }
            studentCountView.setText(sbCount.toString());

            // The first callback flips the arrow image by the open state. The second sends message
            // 4 when the layout is open, which scrolls the page to the bottom.
            expandableLayout.setOnChange(new ExpandableLayout.d_2() {
                @Override
                public void a(boolean isOpen) {
                    wrongArrowView.setImageResource(isOpen ? R.drawable.evaluating_down : R.drawable.evaluating_up);
                }

                @Override
                public void b(boolean isOpen) {
                    if (isOpen)
                        handler.sendEmptyMessage(4);
                }
            });

            expandableLayout.getHeaderRelativeLayout().setEnabled(wrongList.size() > 0 || askList.size() > 0);

        } else if (from == 5 || from == 6) {
            vs_knowledge.inflate();
            knowledgeView = (TextView) pView.findViewById(R.id.tv_knowledge);
            View line = pView.findViewById(R.id.konwledge_line);
            line.setVisibility(View.GONE);
        } else {
            vs_tongji.inflate();
            statisticsView = (TextView) pView.findViewById(R.id.tv_statistics);
            ImageView editImg = (ImageView) pView.findViewById(R.id.iv_editnote);
            TextView noteTitle = (TextView) pView.findViewById(R.id.tv_addnote);
            ImageView tagImg = (ImageView) pView.findViewById(R.id.iv_edittag);
            TextView tagTv = (TextView) pView.findViewById(R.id.tv_addtag);
            addTagLayout = (LinearLayout) pView.findViewById(R.id.rl_addtag);
            tagLayout = (LinearLayout) pView.findViewById(R.id.ll_tag);
            tagListView = (TagListView) pView.findViewById(R.id.tagview);
            statisticsLayout = pView.findViewById(R.id.ll_statistics);
            noteLayout = (LinearLayout) pView.findViewById(R.id.ll_note);
            noteTextView = (EmojiTextView) pView.findViewById(R.id.tv_note);
            noteEditor = (RichTextEditor) pView.findViewById(R.id.richEditor);
            addNoteLayout = pView.findViewById(R.id.rl_addnote);
        }
    }

    protected String getAnswerContent() {
        // For from 6 the stored student result with sub-question id 0 is read; elsewhere the
        // question's subjective answer is used. A non-empty result hides the statistics in
        // bindNoteTagAndStatistics.
        if (from == 6) {
            StudentQuestionResDao studentQuestionResDao = new StudentQuestionResDao(getActivity());
            return studentQuestionResDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), 0);
        }
        return questionDetail.getSubjectiveAnswerContent();
    }

    protected String getUserAnswerContent() {
        String answerContent = subQuestion.getUserAnswer();
        // For from 6 the stored answer for this sub-question replaces the one on subQuestion; the
        // id is narrowed to int for the DAO call.
        if (from == 6) {
            StudentQuestionResDao studentQuestionResDao = new StudentQuestionResDao(getActivity());
            answerContent = studentQuestionResDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
        }
        return answerContent;
    }

    protected void bindAnalysisText() {
        // The analysis block is hidden when there is no question, the content is empty, the view
        // is gone, or the content contains a fixed marker phrase.
        if (questionDetail == null || StringUtils.isEmpty(questionDetail.getQuestionAnylysisContent())
                || null == tv_analytical || (questionDetail.getQuestionAnylysisContent().contains("智慧作业"))) {
            rlAnalysis.setVisibility(View.GONE);
            return;
        }
        rlAnalysis.setVisibility(View.VISIBLE);
        // The image getter loads any img tags through Picasso into tv_analytical, so the pictures
        // appear inside the text once they have loaded.
        PicassoImageGetter picassoImageGetter = new PicassoImageGetter(tv_analytical, getResources(), Picasso.with(getActivity()));
        String aLys = StringUtils.formatHtml(questionDetail.getQuestionAnylysisContent());
        Spanned spanned = Html.fromHtml(aLys, picassoImageGetter, null);
        // Image spans are replaced before setText so the images are aligned with the text line.
        VerticalImageSpan.replaceImageSpans(spanned);
        tv_analytical.setText(spanned);
    }

    protected void bindNoteTagAndStatistics() {
        // Notes, tags and the statistics text exist only outside from 4, 5 and 6, which matches
        // the branch in initStatisticsViews that creates their views.
        if (from != 4 && from != 5 && from != 6) {
            bindStatisticsText();
            // An empty note hides the note row and asks the menu to show its hint; otherwise the
            // text, the parsed items and the editor are filled.
            if (TextUtils.isEmpty(questionDetail.getQuestionNote())) {
                postNoteMenuEvent(true);
                noteLayout.setVisibility(View.GONE);
            } else {
                postNoteMenuEvent(false);
                noteTextView.setText(questionDetail.getQuestionNote());
                noteEditDataList = RichTextEditor.parseEditData(questionDetail.getQuestionNote(), getActivity());
                noteEditor.renderEditData(noteEditDataList, false);
            }
            renderTags(questionDetail.getTags());
            noteEditor.setRichTextChangeListener(richTextChangeListener);
            addNoteLayout.setOnClickListener(addNoteClickListener);
            addTagLayout.setOnClickListener(addTagClickListener);
        }

        // 已有答案、不可作答、分类39或主观题时不显示统计
        if (!TextUtils.isEmpty(getAnswerContent()) || !QuestionTextUtils.isSupportedDisplayType(questionDetail)
                || questionDetail.getQuestionCategoryId() == 39 || questionDetail.getIsSubjective()) {
            if (statisticsLayout != null) {
                statisticsLayout.setVisibility(View.GONE);
            }
        }
        // This parses as (teaType == 1 && from == 6) || from == 8, so from 8 applies for any
        // role.
        if (teaType == 1 && from == 6 || from == 8) {
            // A review counts as replied when its conversation id is above 0; without a review the
            // unread count is 0.
            boolean hasReplied = questionReview != null && questionReview.getInteractionConversationId() > 0L;
            updateReviewButton(hasReplied, questionReview != null ? questionReview.getUnreadCount() : 0);
        }
        updateCorrectingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If questionDetail is not set yet, subQuestion stays null until onQuestionDetailLoaded
        // fills both.
        subQuestion = questionDetail != null && questionDetail.getQuestionGroup() != null && questionDetail
                .getQuestionGroup().size() > 0 ? questionDetail.getQuestionGroup().get(0) : null;
        handler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages can arrive after the fragment is detached, for example from the delayed
                // load posted in onCreateView, and they are dropped then.
                if (!isAdded()) {
                    return;
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Only the page the user can see posts its status. The last argument is
                        // false for subjective questions and for unsupported display types.
                        if (!isAdded() || !getUserVisibleHint()) {
                            return;
                        }
                        postQuestionStatus(questionDetail.getQuestionId(), questionDetail.getIsCollect(),
                                questionDetail.getIsSubjective() || !QuestionTextUtils.isSupportedDisplayType(questionDetail) ? false : true);
                        break;
                    case 1:
                        if (!isAdded())
                            break;

                        // noteLayout and noteEditor exist only outside from 4, 5 and 6, so the
                        // note is redrawn only there.
                        if (from != 4 && from != 5 && from != 6) {
                            boolean hintShow = StringUtils.isEmpty(questionDetail
                                    .getQuestionNote());
                            noteLayout.setVisibility(hintShow ? View.GONE : View.VISIBLE);
                            noteEditor.renderEditData(noteEditDataList, false);
                            postNoteMenuEvent(hintShow);
                        }

                        break;
                    case 2:
                        if (!isAdded() || from == 4 || from == 5 || from == 6)
                            break;

                        float totalCount = subQuestion.getTotalCount();
                        float rightCount = subQuestion.getTotalCount() - subQuestion.getWrongCount();
                        // This uses the same percentage rule as bindStatisticsText: a total of 0
                        // gives 0%, and 3 wrong out of 12 gives 75%.
                        int percent = (int) (((totalCount == 0 ? 0 : rightCount) / (totalCount == 0 ? 1 : totalCount)) * 100);
                        String maxOption = subQuestion.getMaxErrorCountQuestionOptionId();

                        Spanned temp;
                        if (maxOption == null || maxOption.equals("")) {
                            temp = Html.fromHtml(getString(R.string.wqc_as) + (int) totalCount
                                    + getString(R.string.wqc_as1) + percent + "%");
                        } else
                            temp = Html.fromHtml(getString(R.string.wqc_as) + (int) totalCount
                                    + getString(R.string.wqc_as1) + percent + getString(R.string.wqc_as2) + "<font color=red>" + maxOption + "</font>");
                        // For Judge questions the short form replaces whatever text was built
                        // above.
                        if (subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
                            temp = Html.fromHtml(getString(R.string.wqc_as) + (int) totalCount
                                    + getString(R.string.wqc_as1) + percent + "%");
                        }
                        statisticsView.setText(temp);
                        break;
                    case 3:
                        if (!isAdded() || subQuestion == null)
                            return;

                        bindQuestionView();
                        break;
                    case 4://展开动画结束之后滑动屏幕到底部
                        mNotifyingScrollView.fullScroll(NotifyingScrollView.FOCUS_DOWN);
                        break;
                    case 5:
                        updateCorrectingView();
                        break;
                    case 6:
                        if (!isAdded() || questionDetail == null)
                            break;
                        if (from != 4 && from != 5 && from != 6)
                            renderTags(questionDetail.getTags());
                        break;
                    case 8:
                        // Unlike bindQuestionView, this binds the answer text even when the answer
                        // area is hidden.
                        String answerStr = getUserAnswerContent();
                        bindAnswerText(answerStr);
                        bindAnswerStatus(answerStr);
                        break;
                    default:
                        break;
                }
            }
        };

        richTextChangeListener = new RichTextEditor.RichTextChangeListener() {
            @Override
            public void onTextLengthChanged(int pLength) {

            }

            @Override
            public void onImageRemoved(int pNotifyInt) {

            }

            // Collects the image paths of type-1 items in order and finds the clicked image by its
            // index. For example, with items at indexes 0 (text), 1 (image), 2 (text) and 3
            // (image), clicking position 3 gives two paths and IMGPOSITION 1. Items with a null
            // path are neither listed nor counted.
            @Override
            public void onImageClicked(int pPosition) {
                Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);
                ArrayList<String> imgList = new ArrayList<>();
                int currentImgPos = 0;

                int count = 0;
                for (EditData editData : noteEditDataList) {
                    if (editData.getType() == 1) {
                        String imgPath = editData.imagePath;
                        if (imgPath != null) {
                            imgList.add(imgPath);
                            if (pPosition == editData.index) {
                                currentImgPos = count;
                            }
                            count++;
                        }
                    }
                }
                String[] imgArray = new String[imgList.size()];
                imgList.toArray(imgArray);
                intent.putExtra("IMGLIST", imgArray);
                intent.putExtra("IMGPOSITION", currentImgPos);
                startActivity(intent);
            }
        };
        // Created here because onNoteAndCollectLoaded stores the server picture ids through it.
        notePicInfoDao = new NotePicInfoDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queston_singleay, null);
        ButterKnife.inject(this, view);

        // The number is zero-based plus one. From 4 uses the question's own index and other values
        // use the page position, so page 0 shows 1.
        tvQuesIndex.setText(new StringBuilder().append((from == 4 ? questionDetail
                .getQuestionIndex() : viewId) + 1)
                .append(".").toString());

        // initStatisticsViews must run before bindQuestionView, because the binding reads the
        // views it creates.
        initReviewView(view);
        // Must run before bindQuestionView, which uses the views created here.
        initStatisticsViews(view);
        initKnowledgeViews(view);
        initClickListeners();

        if (subQuestion != null) {
            bindQuestionView();
            // Categories whose name starts with the fixed prefix skip the remote loads and only
            // show the micro video. Other categories load the note, collection state and lectures
            // 200 ms later through the handler.
            if (!questionDetail.getQuestionCategoryName().startsWith("题")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNoteAndCollect();
                        loadLecture();
                    }
                }, 200);
            } else {
                showMicroVideo();
            }
        }
        checkRemoveStatus();
        return view;
    }

    @Override
    public void onEventMainThread(QuestionMenuSelectEvent pEvent) {
        super.onEventMainThread(pEvent);
        // Every page receives the menu event, and only the page whose question id matches acts on
        // it.
        if (pEvent.questionId != questionDetail.getQuestionId()) {
            return;
        }

        switch (pEvent.menuAction) {
            // Action 0 opens the tag editor, 1 the note editor and 4 the push screen. The
            // listeners are called with a null view, which they never read.
            case 0: {
                addTagClickListener.onClick(null);
                break;
            }
            case 1: {
                addNoteClickListener.onClick(null);
                break;
            }
            case 4: {
                Intent intent = new Intent(getContext(), ActivityPushQuestion.class);
                intent.putExtra("QUESTION", questionDetail.getQuestionId());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The audio is paused when the page leaves the screen, so swiping away does not keep it
        // playing.
        if (!isVisibleToUser && audioView != null) {
            audioView.pausePlayback();
        }

        // The slide menu is enabled only on the last page: viewId 9 with pageAll 10 gives true.
        if (isVisibleToUser && isAdded() && getActivity() instanceof ActivityAnalysis) {
            ((ActivityAnalysis) getActivity()).setSlidMenu(viewId + 1 == pageAll);
        }
    }

    @Override
    void showUndoRemove() {
        super.showUndoRemove();
        // Scrolling is turned off while the undo bar shows, and hideUndoRemove turns it back on.
        mNotifyingScrollView.setEnabled(false);
    }

    @Override
    void hideUndoRemove() {
        super.hideUndoRemove();
        mNotifyingScrollView.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && audioView != null) {
            audioView.pausePlayback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            ArrayList<EditData> editList = data.getParcelableArrayListExtra("NOTE");
            // A null list, an empty list, or a single empty item all count as no note; two items
            // show the note row even if both are empty.
            boolean hintShow = editList == null || editList.size() == 0 || (editList.size() == 1 &&
                    editList.get(0).isEmpty());
            noteLayout.setVisibility(hintShow ? View.GONE : View.VISIBLE);
            postNoteMenuEvent(hintShow);
            // The shared list is refilled in place so the image viewer reads the new note items.
            noteEditDataList.clear();
            if (editList != null)
                noteEditDataList.addAll(editList);
            noteEditor.setRichTextChangeListener(richTextChangeListener);
            noteEditor.renderEditData(editList, false);
            // The update time is reset to 0 before saving, as saveTags does after tag changes.
            questionDetail.setUpdateTime(0);
            questionDetailDao.update(questionDetail, false);
        } else if (requestCode == 2 && data != null && data.hasExtra("tag_extra")) {
            // After the tags are saved, the status is posted with the collect flag that saveTags
            // may have just set.
            saveTags(data.<TagBase>getParcelableArrayListExtra("tag_extra"));
            postQuestionStatus(questionDetail.getQuestionId(), questionDetail.getIsCollect(),
                    questionDetail.getIsSubjective() || !QuestionTextUtils.isSupportedDisplayType(questionDetail) ? false : true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioView != null) {
            audioView.pausePlayback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released before ButterKnife.reset nulls audioView; the later null checks
        // rely on this order.
        if (audioView != null) {
            audioView.releasePlayer();
        }
        ButterKnife.reset(this);
    }

    protected View createDividerView() {
        // Builds a full-width divider 10 dp tall, filled with the background colour.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(10, getResources()));
        View view = new View(getContext());
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.background_fill_new));
        return view;
    }

    protected View createLineView() {
        // Inflated from the application context with no parent, then given wrap-content size and a
        // 12 dp top margin.
        View lineView = LayoutInflater.from(MotkApplication.getInstance()).inflate(R.layout
                .common_line, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);

        params.topMargin = DisplayUtil.dpToPx(12, MotkApplication.getInstance().getResources());
        lineView.setLayoutParams(params);
        return lineView;
    }


}
