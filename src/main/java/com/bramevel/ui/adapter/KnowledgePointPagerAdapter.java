/*
 * Pages through knowledge-point analyses, one page per entry, each showing a CirclePie filled with
 * that entry's sections. Page views are inflated once per position and cached in viewHolders.
 * instantiateItem re-adds the cached view and refreshes the pie data, and destroyItem only
 * detaches the view from the container.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.KnowledgePointAnalysis;
import com.bramevel.common.beans.jsonreceive.KnowledgePointSection;
import com.bramevel.ui.view.CirclePie;

import java.util.List;

public class KnowledgePointPagerAdapter extends PagerAdapter {
    private List<KnowledgePointAnalysis> knowledgePoints;
    /**
     * Keyed by page position; this class only adds entries, so a page's view is reused each time
     * its position comes back.
     */
    private SparseArray<ViewHolder> viewHolders = new SparseArray<>();
    private LayoutInflater inflater;

    public KnowledgePointPagerAdapter(Context context, List<KnowledgePointAnalysis> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
        inflater = LayoutInflater.from(context);
    }

    class ViewHolder {
        View pageView;
        CirclePie pie;

        ViewHolder(View pageView) {
            this.pageView = pageView;
            this.pie = (CirclePie) pageView.findViewById(R.id.circle_pre);
        }
    }

    @Override
    public int getCount() {
        return knowledgePoints == null ? 0 : knowledgePoints.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder viewHolder = viewHolders.get(position);
        if (viewHolder == null) {
            View pageView = inflater.inflate(R.layout.item_knowledge_pager, null);
            viewHolder = new ViewHolder(pageView);
            viewHolders.append(position, viewHolder);
        }
        // The cached view was detached in destroyItem, so adding it again does not give it a
        // second parent.
        container.addView(viewHolder.pageView);
        List<KnowledgePointSection> items = knowledgePoints.get(position).getKnowledgePointSections();
        viewHolder.pie.setData(items);
        // The page view itself is the key object, which isViewFromObject matches by equals.
        return viewHolder.pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up by position, so the view removed is the cached one for that position.
        ViewHolder viewHolder = viewHolders.get(position);
        if (viewHolder != null) {
            container.removeView(viewHolder.pageView);
        }
    }

    // Pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
