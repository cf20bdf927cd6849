/*
 * Fills a StuSelectCourseAdapter.ViewHolder's subject text and course image fields. It finds each
 * required view by id in source and casts it to the field's type, failing with the quoted field
 * name if the view is missing; reset nulls both fields.
 */
package com.bramevel.ui.adapter;

import butterknife.ButterKnife;

import com.bramevel.R;

public class StuSelectCourseAdapter$ViewHolder$$ViewInjector<T extends StuSelectCourseAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,  T target, Object source) {
        target.tvQuestionSubject = finder.castView(finder.findRequiredView(source, R.id.tv_question_subject, "field 'tvQuestionSubject'"), R.id.tv_question_subject, "field 'tvQuestionSubject'");
        target.ivCourse = finder.castView(finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'"), R.id.iv_course, "field 'ivCourse'");
    }

    @Override
    public void reset(T target) {
        target.tvQuestionSubject = null;
        target.ivCourse = null;
    }
}
