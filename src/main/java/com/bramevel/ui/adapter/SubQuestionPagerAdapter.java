/*
 * Pager adapter over a question's sub-questions. Each page is built by a holder chosen either by
 * display type or through QuestionTextUtils.createHolder, with an optional trailing result-sheet
 * page. Pages are built once per position and cached. restoreAnswers copies saved answers into the
 * SubQuestion objects, then clears the cache and sets the adapter on the ViewPager again so every
 * page is rebuilt. An OptionEvent reporting a selection blocks later restoring, and holders are
 * unregistered from EventBus when their page is destroyed or the pager leaves the window.
 * setViewPager must be called before restoreAnswers and before the result sheet is built, since
 * both use viewPager.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.event.OptionEvent;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentMultplyAy;
import com.bramevel.ui.holder.ComplexHolderAyBase;
import com.bramevel.ui.holder.ComplexHolderCompletion;
import com.bramevel.ui.holder.ResultSheetHolder;
import com.bramevel.ui.holder.SingleChoiceHolder;
import com.bramevel.ui.holder.HandwrittenHolder;
import com.bramevel.ui.holder.SubjectiveHolder;
import com.bramevel.util.QuestionTextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SubQuestionPagerAdapter extends PagerAdapter {
    private List<SubQuestion> subQuestions;
    private Context context;
    /**
     * Passed to every holder built by createItemView and to the result sheet.
     */
    private int mode;
    private QuestionDetail questionDetail;
    private FragmentMultplyAy fragment;
    /**
     * Template type handed to QuestionTextUtils.createHolder when there is no summary page.
     */
    private int type;
    /**
     * When true, a last extra page shows the result sheet and the other pages are built from
     * display types; when false, every page comes from createHolder.
     */
    private boolean showSummary = true;
    private boolean optionSelected = false; // 小题是否被选择过
    /**
     * optionWidth goes to setPaperIndex and optionHeight to setClassIndex on each holder built by
     * createHolder.
     */
    private int optionWidth;
    private int optionHeight;

    private ViewPager viewPager;
    /**
     * Page views by position; filled in instantiateItem and emptied only in restoreAnswers.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();
    // The holders of the built pages. They stay registered on EventBus until the pager leaves the window.
    private List<Object> holders = new ArrayList<Object>();


    /**
     * Takes its sub-questions from questionDetail.getQuestionGroup; unlike the three-argument
     * constructor, it does not register the adapter on EventBus.
     */
    public SubQuestionPagerAdapter(Context context, QuestionDetail questionDetail, int mode, int type, boolean isShowSummary, FragmentMultplyAy fragment, int optionWidth, int optionHeight) {
        this.context = context;
        this.questionDetail = questionDetail;
        this.mode = mode;
        this.showSummary = isShowSummary;
        this.fragment = fragment;
        this.subQuestions = questionDetail.getQuestionGroup();
        this.type = type;
        this.optionWidth = optionWidth;
        this.optionHeight = optionHeight;

    }

    /**
     * Leaves showSummary true and questionDetail null, so pages come from createItemView plus the
     * result sheet; the adapter registers on EventBus here to receive OptionEvent.
     */
    public SubQuestionPagerAdapter(Context context, List<SubQuestion> subQuestions, int mode) {
        super();
        this.context = context;
        this.subQuestions = subQuestions;
        this.mode = mode;
        EventBus.getDefault().register(this);
    }

    @Override
    public int getCount() {
        // Example: 4 sub-questions with the summary on give 5 pages; a null list gives 0 even with
        // the summary on.
        return subQuestions == null ? 0 : subQuestions.size() + (showSummary ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Cached views are kept, so each position's page is built once. Only restoreAnswers clears
        // the cache to rebuild the pages.
        View view = viewCache.get(position);
        if (view == null) {
            if (showSummary) {
                // The last position, getCount() - 1, is the result sheet; every earlier one is a
                // sub-question.
                if (position < getCount() - 1) {
                    view = createItemView(position);
                } else {
                    view = new ResultSheetHolder(context, subQuestions, viewPager, mode).createView();
                }
            } else {
                // Positions map one to one onto sub-questions here, and the number shown is
                // position + 1 out of the list size.
                ComplexHolderAyBase holder = QuestionTextUtils.createHolder(context, type,
                        subQuestions.get(position), position + 1, subQuestions.size(), questionDetail);
                holder.setFragment(fragment);
                holder.setClassIndex(optionHeight);
                holder.setPaperIndex(optionWidth);
                view = holder.createView(position);
                // The holder is kept as the view's tag so destroyItem can unregister it from
                // EventBus.
                view.setTag(holder);
            }
            viewCache.append(position, view);
        }
        container.addView(view);
        return view;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager leaves the window with its screen; the adapter and its holders are then unregistered.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregisters the adapter and then each holder collected by createItemView;
                // holders from createHolder are reached only through destroyItem.
                EventBus.getDefault().unregister(SubQuestionPagerAdapter.this);
                for (Object holder : holders) {
                    EventBus.getDefault().unregister(holder);
                }
            }
        });
    }

    /**
     * 根据这道题的题型来实例化布局
     *
     * @param position
     * @return
     */
    private View createItemView(int position) {
        View view;
        SubQuestion subQuestion = subQuestions.get(position);
        int questionType = subQuestion.getQuestionDisplayTypeId();
        // Display types 1 to 4, 9, 10, 12 and 13 use SingleChoiceHolder; 5 and 8 use
        // ComplexHolderCompletion; 16 and 17 use HandwrittenHolder; 6, 7 and any unlisted type use
        // SubjectiveHolder.
        switch (questionType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
            case 10:
            case 12:
            case 13:
                SingleChoiceHolder singleHolder = new SingleChoiceHolder(context,
                        subQuestions.get(position), position + 1,
                        subQuestions.size(), mode);
                view = singleHolder.inflateLayout();
                // Each holder is added to holders so it is unregistered when the pager detaches.
                holders.add(singleHolder);
                break;
            case 5:
            case 8:
                ComplexHolderCompletion completionHolder = new ComplexHolderCompletion(context,
                        subQuestions.get(position), position + 1,
                        subQuestions.size(), mode);
                view = completionHolder.inflateLayout();
                holders.add(completionHolder);
                break;
            case 6:
            case 7:
                SubjectiveHolder subjectiveHolder = new SubjectiveHolder(context,
                        subQuestions.get(position), position + 1,
                        subQuestions.size(), mode);
                view = subjectiveHolder.inflateLayout();
                holders.add(subjectiveHolder);
                break;
            case 16:
            case 17:
                HandwrittenHolder pdfHolder = new HandwrittenHolder(context,
                        subQuestions.get(position), position + 1,
                        subQuestions.size(), mode);
                view = pdfHolder.inflateLayout();
                holders.add(pdfHolder);
                break;
            default:
                SubjectiveHolder subHolder = new SubjectiveHolder(context,
                        subQuestions.get(position), position + 1,
                        subQuestions.size(), mode);
                view = subHolder.inflateLayout();
                holders.add(subHolder);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        // Only the view is removed; it stays in viewCache and is added back when the position
        // returns.
        container.removeView(v);
        // Only views from the no-summary branch carry their holder as a tag here, and those
        // holders are unregistered now.
        Object tag = v.getTag();
        if (tag != null) {
            EventBus.getDefault().unregister(tag);
        }
    }

    public void setQuestionDetail(QuestionDetail questionDetail) {
        // A null detail is ignored; cached pages are kept, so positions already built keep their
        // earlier views.
        if (questionDetail != null) {
            this.questionDetail = questionDetail;
            this.subQuestions = questionDetail.getQuestionGroup();
            notifyDataSetChanged();
        }
    }

    // 格式化用户答案 并显示
    public void restoreAnswers(List<ExamQuestionDoingInfo> answerList) {
        // Once an OptionEvent has reported a selection, restoring is skipped entirely.
        if (optionSelected) {
            return;
        }
        // Answers are matched to subQuestions by index, so answerList must not be longer than
        // subQuestions.
        int size = answerList.size();
        for (int i = 0; i < size; i++) {
            ExamQuestionDoingInfo userDoingInfo = answerList.get(i);
            SubQuestion subQuestion = subQuestions.get(i);

            List<Integer> ids = new ArrayList<Integer>();
            // The ids of any saved pictures are attached to the sub-question before its answer is
            // set.
            if (userDoingInfo.getPictures() != null && userDoingInfo.getPictures().size() > 0) {
                for (PictureInfo info : userDoingInfo.getPictures()) {
                    ids.add(info.getId());
                }
                subQuestion.addAttaID(context, ids);
            }
            subQuestion.setQuestionDoingType(userDoingInfo.getFillBlankTypeId());

            // An answer is copied only when it is non-empty and differs from the current one,
            // which must be non-null; for option display type 10, firstSubQuestionWithAnswer then
            // runs on the option detail.
            if (!TextUtils.isEmpty(userDoingInfo.getStudentAnswer())
                    && !subQuestion.getUserAnswer().equals(
                    userDoingInfo.getStudentAnswer())) {
                subQuestion.setUserAnswer(userDoingInfo.getStudentAnswer());
                if (subQuestion.getOptionDetail().getQuestionDisplayTypeId() == 10) {
                    QuestionTextUtils.firstSubQuestionWithAnswer(subQuestion.getOptionDetail());
                }
            }
        }
        notifyDataSetChanged();

        // Read first because setAdapter sends the pager back to its first page.
        int currentItem = viewPager.getCurrentItem();

        // With the cache cleared, setting the adapter again makes the ViewPager build its pages
        // anew with the restored answers. The previous page is then restored without animation.
        // viewPager must not be null here.
        viewCache.clear();
        viewPager.setAdapter(this);
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * EventBus calls this on the main thread for each OptionEvent; the latest flag wins, so a
     * later event with false lets restoreAnswers run again.
     */
    public void onEventMainThread(OptionEvent event) {
        optionSelected = event.getIsSelect();
    }

}
