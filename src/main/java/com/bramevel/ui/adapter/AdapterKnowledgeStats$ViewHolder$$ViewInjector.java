/*
 * Fills the face image, name text and item frame fields of an AdapterKnowledgeStats.ViewHolder
 * from a row. inject finds and casts each view by id, and reset clears them again.
 */
package com.bramevel.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterKnowledgeStats$ViewHolder$$ViewInjector<T extends AdapterKnowledgeStats.ViewHolder>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        // A missing id or a view of the wrong type makes the lookup fail with the quoted field
        // description instead of leaving the field null.
        target.ivFace = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'"), R.id.iv_face, "field 'ivFace'"));
        target.tvName = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
        target.flItemGroup = ((FrameLayout)finder.castView(finder.findRequiredView(source, R.id.fl_item_group, "field 'flItemGroup'"), R.id.fl_item_group, "field 'flItemGroup'"));
    }
    
    @Override
    public void reset(T target)
    {
        target.ivFace = null;
        target.tvName = null;
        target.flItemGroup = null;
    }
}
