/*
 * Binds the create-class screen's views to its fields and wires the school row's click to
 * searchSchool. inject looks up each required view by id in the source, casts it to the field's
 * type and assigns it. reset clears the same seven fields so the activity no longer holds the
 * views.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.ClassVerifyModeSetView;
import com.bramevel.ui.view.RefreshButton;

public class ActivityCreateClass$$ViewInjector<T extends ActivityCreateClass> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.editSchool = finder.castView(finder.findRequiredView(source, R.id.edit_school, "field 'editSchool'"), R.id.edit_school, "field 'editSchool'");
        // One lookup serves both the field and the click handler, and the description string names
        // both, so a missing view reports which binding failed.
        View view = finder.findRequiredView(source, R.id.ll_search_school, "field 'llSearchSchool' and method 'searchSchool'");
        target.llSearchSchool = finder.castView(view, R.id.ll_search_school, "field 'llSearchSchool'");
        // The debouncing listener suppresses repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap runs searchSchool once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchSchool();
            }
        });
        target.editClassName = finder.castView(finder.findRequiredView(source, R.id.edit_class_name, "field 'editClassName'"), R.id.edit_class_name, "field 'editClassName'");
        target.rbCreateClass = finder.castView(finder.findRequiredView(source, R.id.rb_create_class, "field 'rbCreateClass'"), R.id.rb_create_class, "field 'rbCreateClass'");
        target.svCreateClass = finder.castView(finder.findRequiredView(source, R.id.sv_create_class, "field 'svCreateClass'"), R.id.sv_create_class, "field 'svCreateClass'");
        target.msvCreateClass = finder.castView(finder.findRequiredView(source, R.id.msv_create_class, "field 'msvCreateClass'"), R.id.msv_create_class, "field 'msvCreateClass'");
        target.llCreateClass = finder.castView(finder.findRequiredView(source, R.id.ll_create_class, "field 'llCreateClass'"), R.id.ll_create_class, "field 'llCreateClass'");
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listener set in inject stays on the
        // view.
        target.editSchool = null;
        target.llSearchSchool = null;
        target.editClassName = null;
        target.rbCreateClass = null;
        target.svCreateClass = null;
        target.msvCreateClass = null;
        target.llCreateClass = null;
    }
}
