/*
 * Pages over groups of course questions, each page holding a RecyclerView of its group or an empty
 * view when the group has no items. Page views are inflated once per position and kept in holders,
 * so a destroyed page is only detached and is reattached and rebound when the pager asks for it
 * again. Because getItemPosition reports POSITION_NONE, notifyDataSetChanged makes the pager
 * rebuild every page from the current questionGroups.
 */
package com.bramevel.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionsByCourse;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class QuestionPageAdapter extends PagerAdapter {
    private Activity activity;
    private List<List<QuestionsByCourse>> questionGroups;
    private LayoutInflater inflater;

    /**
     * Keyed by page position; entries are never removed, so each position keeps its inflated view
     * for the adapter's lifetime.
     */
    private SparseArray<PageHolder> holders = new SparseArray<>();

    public QuestionPageAdapter(Activity activity, List<List<QuestionsByCourse>> questionGroups) {
        this.activity = activity;
        this.questionGroups = questionGroups;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return questionGroups == null ? 0 : questionGroups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page root view itself.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageHolder holder = holders.get(position);
        if (holder == null) {
            View view = inflater.inflate(R.layout.item_question_page, null);
            holder = new PageHolder(view);
            holders.append(position, holder);
        }
        container.addView(holder.root);

        // A fresh list adapter and layout manager are set on every instantiation, so a reused page
        // always shows this position's current group.
        BaseQuickAdapter<QuestionsByCourse, BaseViewHolder> adapter = new ProcessCourseQuestionAdapter(R.layout.item_process_question);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.recyclerView.setAdapter(adapter);
        // getCount is 0 when questionGroups is null, so the pager requests no page in that case.
        List<QuestionsByCourse> questionsByCourses = questionGroups.get(position);
        if (VipNotifier.isListNotEmpty(questionsByCourses)) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            adapter.setNewData(questionsByCourses);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }
        return holder.root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PageHolder holder = holders.get(position);
        if (holder != null) {
            // The holder stays cached, so the next instantiateItem for this position reuses the
            // same view.
            container.removeView(holder.root);
        }
    }

    class PageHolder {
        View root;
        RecyclerView recyclerView;
        LinearLayout emptyView;

        PageHolder(View view) {
            root = view;
            recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
            emptyView = (LinearLayout) root.findViewById(R.id.layout_empty);
        }
    }
}
