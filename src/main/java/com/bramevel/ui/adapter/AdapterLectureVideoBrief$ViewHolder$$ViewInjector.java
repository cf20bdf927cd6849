/*
 * Fills the cover, type, name and duration fields of an AdapterLectureVideoBrief.ViewHolder from a
 * row. inject finds each view by id and casts it to the field's type, and reset clears the fields
 * again.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterLectureVideoBrief$ViewHolder$$ViewInjector<T extends AdapterLectureVideoBrief.ViewHolder>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        // A missing id or a view of another type makes the lookup fail with the quoted field
        // description, so inject never leaves a field null.
        target.iv_cover = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'"));
        target.tv_type = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'"));
        target.tv_name = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'"));
        target.tv_duration = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'"), R.id.tv_duration, "field 'tv_duration'"));
    }
    
    @Override
    public void reset(T target)
    {
        // Clears exactly the four fields inject set.
        target.iv_cover = null;
        target.tv_type = null;
        target.tv_name = null;
        target.tv_duration = null;
    }
}
