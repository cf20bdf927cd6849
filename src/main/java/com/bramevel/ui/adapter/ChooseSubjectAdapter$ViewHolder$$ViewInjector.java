/*
 * Fills a ChooseSubjectAdapter row holder through Butter Knife: inject finds the required course
 * image and course name views by id in the source and casts them onto the holder's fields, and
 * reset sets both fields back to null.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ChooseSubjectAdapter$ViewHolder$$ViewInjector<T extends ChooseSubjectAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ivCourse = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'"), R.id.iv_course, "field 'ivCourse'");
        target.tvCourseName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    }

    @Override
    public void reset(T target) {
        target.ivCourse = null;
        target.tvCourseName = null;
    }
}
