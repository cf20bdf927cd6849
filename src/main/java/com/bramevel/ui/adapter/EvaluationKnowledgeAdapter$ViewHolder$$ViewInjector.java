/*
 * Binds the arrow image and the text view of one chapter row to the holder fields by id; inject
 * fails when either id is absent or holds another view type, and reset clears both references.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class EvaluationKnowledgeAdapter$ViewHolder$$ViewInjector<T extends EvaluationKnowledgeAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ivArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.tvKnowlegdeItem = finder.castView(finder.findRequiredView(source, R.id.tv_knowlegde_item, "field 'tvKnowlegdeItem'"), R.id.tv_knowlegde_item, "field 'tvKnowlegdeItem'");
    }

    @Override
    public void reset(T target) {
        target.ivArrow = null;
        target.tvKnowlegdeItem = null;
    }
}
