/*
 * Serves one analysis fragment per question in a view pager, built by BaseAnalysis.createFragment
 * from the question, the task type, source id, tag and an optional matching detail question. Each
 * fragment the pager asks for is cached in fragments by index and nulled again in destroyItem, so
 * getFragment and getBookVersionId2 only see pages that are currently alive. When questionOrder is
 * set, the index passed to the fragment and used for caching and the detail lookup is the
 * question's place in that order rather than its pager position. setQuestions replaces the list
 * and refreshes the pager, while appendQuestions only grows it.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.BaseAnalysis;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class AnalysisPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    protected int sourceId;
    private String tag;
    protected ArrayList<BaseQuesTion> questions;
    protected int taskType;
    /**
     * Keyed by the index computed in getItem; a null entry marks a page the pager has destroyed.
     */
    protected SparseArray<Fragment> fragments;
    /**
     * Question ids in display order; when null, pager positions are used directly.
     */
    protected List<Integer> questionOrder;
    private ArrayList<Question> detailQuestions;

    public AnalysisPagerAdapter(FragmentManager fragmentManager, int taskType, ArrayList<BaseQuesTion> list){
        this(fragmentManager, taskType, list, "", null);
    }

    public AnalysisPagerAdapter(FragmentManager fragmentManager, int taskType, ArrayList<BaseQuesTion> list, String tag, ArrayList<Question> detailQuestions) {
        super(fragmentManager);
        this.questions = list;
        this.taskType = taskType;
        this.tag = tag;
        this.detailQuestions = detailQuestions;
        fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is nulled rather than removed, so getFragment returns null for this page until
        // getItem runs for it again.
        fragments.put(position, null);
        super.destroyItem(container, position, object);
    }

    /**
     * 追加题目
     */
    public void appendQuestions(ArrayList<BaseQuesTion> questions) {
        if (this.questions == null) {
            this.questions = new ArrayList<>();
        }
        // Adds to the existing list without notifying the pager, so getCount's new size reaches
        // the pager only after notifyDataSetChanged is called.
        if (questions != null) {
            for (BaseQuesTion item : questions) {
                this.questions.add(item);
            }
        }
    }

    /**
     * 设置题目
     */
    public void setQuestions(List<BaseQuesTion> questions) {
        if (this.questions == null) {
            this.questions = new ArrayList<>();
        }
        this.questions.clear();
        if (VipNotifier.isListNotEmpty(questions)) {
            this.questions.addAll(questions);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The question is taken by pager position before position is remapped below.
        BaseQuesTion question = questions.get(position);
        if (questionOrder != null) {
            // The int cast boxes the id to Integer so it can equal the list's Integer entries.
            // Example: with order [30, 10, 20], question id 10 gives index 1. An id missing from
            // the order gives -1, so no detail question is passed and the fragment is cached under
            // -1.
            position = questionOrder.indexOf((int)question.getQuestionID());
        }
        BaseAnalysis homeworkAnalysis = BaseAnalysis.createFragment(position, questions.size(), question, taskType, sourceId,
                QuestionTextUtils.getFragmentClass(question), tag, !VipNotifier.isIndexValid(detailQuestions, position) ? null : detailQuestions.get(position));
        fragments.put(position, homeworkAnalysis);
        return homeworkAnalysis;
    }

    /**
     * 题目顺序列表的大小
     */
    public int getOrderCount() {
        return questionOrder == null ? 0 : questionOrder.size();
    }

    public Fragment getFragment(int currentPosition) {
        return fragments.get(currentPosition, null);
    }

    public int getBookVersionId2(int position) {
        Fragment fragment = fragments.get(position, null);
        // Returns 0 when no live fragment is cached at that index.
        return fragment == null ? 0 : ((BaseAnalysis) fragment).getQuestionDetail().getBookVersionId();
    }

    public long getQuestionId(int position) {
        return !VipNotifier.isIndexValid(questions, position) ? 0L : questions.get(position).getQuestionID();
    }

    public String getQuestionType2(int position) {
        return !VipNotifier.isIndexValid(questions, position) ? "" : questions.get(position).getQuestionType();
    }

    /**
     * No bounds check here, so position must be a valid index into questions.
     */
    public boolean isSubjectiveAt(int position) {
        return questions.get(position).isSubjectiveQuestion();
    }

    public void setSourceId(int id) {
        sourceId = id;
    }
}
