/*
 * Binds the grade list view to the grade-picker activity's lvGrade field and routes clicks on the
 * back button to its back method through a debounced listener. inject fails with the quoted
 * description if either view is missing from the layout. reset clears only lvGrade, the one stored
 * reference.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityUpdateGrade$$ViewInjector<T extends ActivityUpdateGrade>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lvGrade = ((ListView) finder.castView(finder.findRequiredView(source, R.id.lv_grade, "field 'lvGrade'"), R.id.lv_grade, "field 'lvGrade'"));
        View view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.lvGrade = null;
    }
}
