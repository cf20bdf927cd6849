/*
 * Connects the ten view fields of the exam set row holder to the views with the matching ids
 * inside source, and detaches them again. In inject each field takes two calls: findRequiredView
 * looks the id up and fails with the quoted field description when no view has it, and castView
 * converts the result to the field's declared type. reset clears all ten fields to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterWESet$ViewHolder$$ViewInjector<T extends AdapterWESet.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_arrange, "field 'll_arrange'");
        target.ll_arrange = finder.castView(view, R.id.ll_arrange, "field 'll_arrange'");
        view = finder.findRequiredView(source, R.id.ll_set_check, "field 'll_set_check'");
        target.ll_set_check = finder.castView(view, R.id.ll_set_check, "field 'll_set_check'");
        view = finder.findRequiredView(source, R.id.ll_set_analyze, "field 'll_set_analyze'");
        target.ll_set_analyze = finder.castView(view, R.id.ll_set_analyze, "field 'll_set_analyze'");
        view = finder.findRequiredView(source, R.id.tv_set_name, "field 'tv_set_name'");
        target.tv_set_name = finder.castView(view, R.id.tv_set_name, "field 'tv_set_name'");
        // createtime is the one field whose name differs from its id: it binds the view with id
        // tv_createtime.
        view = finder.findRequiredView(source, R.id.tv_createtime, "field 'createtime'");
        target.createtime = finder.castView(view, R.id.tv_createtime, "field 'createtime'");
        view = finder.findRequiredView(source, R.id.tv_topic_num, "field 'tv_topic_num'");
        target.tv_topic_num = finder.castView(view, R.id.tv_topic_num, "field 'tv_topic_num'");
        view = finder.findRequiredView(source, R.id.tv_layout_num, "field 'tv_layout_num'");
        target.tv_layout_num = finder.castView(view, R.id.tv_layout_num, "field 'tv_layout_num'");
        // iv_delete_set is looked up as required even though rows may later hide it, so the row
        // layout must always contain this id.
        view = finder.findRequiredView(source, R.id.iv_delete_set, "field 'iv_delete_set'");
        target.iv_delete_set = finder.castView(view, R.id.iv_delete_set, "field 'iv_delete_set'");
        view = finder.findRequiredView(source, R.id.tv_check_set, "field 'tv_check_set'");
        target.tv_check_set = finder.castView(view, R.id.tv_check_set, "field 'tv_check_set'");
        view = finder.findRequiredView(source, R.id.tv_analyze_set, "field 'tv_analyze_set'");
        target.tv_analyze_set = finder.castView(view, R.id.tv_analyze_set, "field 'tv_analyze_set'");
    }

    @Override public void reset(T target) {
        target.ll_arrange = null;
        target.ll_set_check = null;
        target.ll_set_analyze = null;
        target.tv_set_name = null;
        target.createtime = null;
        target.tv_topic_num = null;
        target.tv_layout_num = null;
        target.iv_delete_set = null;
        target.tv_check_set = null;
        target.tv_analyze_set = null;
    }
}
