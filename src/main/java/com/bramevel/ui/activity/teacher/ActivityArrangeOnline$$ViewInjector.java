/*
 * Binds addQuestionView to the add_question_layout view and routes debounced clicks on
 * btn_add_question_set to onViewClicked. reset clears only the field, since the button is not
 * kept.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityArrangeOnline$$ViewInjector<T extends ActivityArrangeOnline>
        implements ButterKnife.Injector<T> {
    public ActivityArrangeOnline$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from source, so the layout must contain
        // both views.
        target.addQuestionView = finder.findRequiredView(source, R.id.add_question_layout, "field 'addQuestionView'");
        ((View)finder.findRequiredView(source, R.id.btn_add_question_set, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.addQuestionView = null;
    }
}
