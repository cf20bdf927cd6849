/*
 * Binds the four view fields of BookVersionSelectAdapter.ViewHolder to their views in an item
 * layout, and clears them again. Each lookup goes through Butter Knife's Finder, with the quoted
 * field name as the text it reports when the id is missing. The reset method nulls all four
 * fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class BookVersionSelectAdapter$ViewHolder$$ViewInjector<T extends BookVersionSelectAdapter.ViewHolder>
        implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target,
                                                  Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_course, "field 'iv_course'");
        target.iv_course = (ImageView) finder.castView(view, R.id.iv_course, "field 'iv_course'");
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
        target.tv_course_name = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
        view = finder.findRequiredView(source, R.id.tv_book_version_name, "field 'tv_book_version_name'");
        target.tv_book_version_name = (TextView) finder.castView(view, R.id.tv_book_version_name, "field 'tv_book_version_name'");
        // v_right_arrow is a plain View field, so it is assigned without castView. The other three
        // fields are cast to ImageView or TextView and fail at that cast if the layout holds
        // another type.
        view = finder.findRequiredView(source, R.id.v_right_arrow, "field 'v_right_arrow'");
        target.v_right_arrow = view;
    }

    @Override public void reset(T target) {
        target.iv_course = null;
        target.tv_course_name = null;
        target.tv_book_version_name = null;
        target.v_right_arrow = null;
    }
}
