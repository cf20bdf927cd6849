/*
 * Fills a ClassSelectAdapter class row holder through Butter Knife. inject finds each required
 * view by id in the source view and casts it to the type of its field: the class name, school and
 * teacher texts, the right icon with its clickable container, and the row body. reset clears all
 * six fields back to null. The body is what the delete animation flips out and whose height sets
 * how far the row collapses.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ClassSelectAdapter$ViewHolder$$ViewInjector<T extends ClassSelectAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvClassName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'"), R.id.tv_class_name, "field 'tvClassName'");
        target.tvSchool = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'"), R.id.tv_school, "field 'tvSchool'");
        target.tvTeacher = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'"), R.id.tv_teacher, "field 'tvTeacher'");
        target.iv_rightIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_rightIcon, "field 'iv_rightIcon'"), R.id.iv_rightIcon, "field 'iv_rightIcon'");
        target.ll_rightIcon = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_rightIcon, "field 'll_rightIcon'"), R.id.ll_rightIcon, "field 'll_rightIcon'");
        // The body is kept as a plain View, so no cast is made.
        target.rl_body = finder.findRequiredView(source, R.id.rl_body, "field 'rl_body'");
    }

    @Override
    public void reset(T target) {
        target.tvClassName = null;
        target.tvSchool = null;
        target.tvTeacher = null;
        target.iv_rightIcon = null;
        target.ll_rightIcon = null;
        target.rl_body = null;
    }
}
