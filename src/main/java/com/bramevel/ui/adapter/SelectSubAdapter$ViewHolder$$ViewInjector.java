/*
 * Binds each view field of a SelectSubAdapter row holder to the child view with the matching
 * layout id, and clears those fields again. inject looks up every id through the supplied finder
 * and casts the view to the field's type. Because findRequiredView is used, a layout that lacks
 * one of the ids fails at bind time rather than leaving a null field.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class SelectSubAdapter$ViewHolder$$ViewInjector<T extends SelectSubAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.img_subjectimg = finder.castView(finder.findRequiredView(source, R.id.img_subjectimg, "field 'img_subjectimg'"), R.id.img_subjectimg, "field 'img_subjectimg'");
    target.tv_subjects = finder.castView(finder.findRequiredView(source, R.id.tv_subjects, "field 'tv_subjects'"), R.id.tv_subjects, "field 'tv_subjects'");
    target.tv_versions = finder.castView(finder.findRequiredView(source, R.id.tv_versions, "field 'tv_versions'"), R.id.tv_versions, "field 'tv_versions'");
    target.num_work = finder.castView(finder.findRequiredView(source, R.id.num_work, "field 'num_work'"), R.id.num_work, "field 'num_work'");
    target.question_num = finder.castView(finder.findRequiredView(source, R.id.question_num, "field 'question_num'"), R.id.question_num, "field 'question_num'");
    target.tv_bookname = finder.castView(finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
    // The field iv_isselect is bound to the id iv_Isselect_subject, so the names differ here. Any
    // rename must keep this pair in step with the @InjectView annotation on the holder.
    target.iv_isselect = finder.castView(finder.findRequiredView(source, R.id.iv_Isselect_subject, "field 'iv_isselect'"), R.id.iv_Isselect_subject, "field 'iv_isselect'");
    target.llContainerCourse = finder.castView(finder.findRequiredView(source, R.id.ll_container_course, "field 'llContainerCourse'"), R.id.ll_container_course, "field 'llContainerCourse'");
  }

  /**
   * Nulls the same eight fields that inject sets, so the holder no longer keeps references to the
   * row's views.
   */
  @Override public void reset(T target) {
    target.img_subjectimg = null;
    target.tv_subjects = null;
    target.tv_versions = null;
    target.num_work = null;
    target.question_num = null;
    target.tv_bookname = null;
    target.iv_isselect = null;
    target.llContainerCourse = null;
  }
}
