/*
 * Binds the three views of the progress screen's layout to the activity's fields and routes taps
 * on the bottom button to onViewClicked. ButterKnife calls inject once the content view is set and
 * calls reset to drop the view references.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityOfflineCorrectProgress$$ViewInjector<T extends ActivityOfflineCorrectProgress>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvStuGradeDetails = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_stuGrade_details, "field 'lvStuGradeDetails'"), R.id.lv_stuGrade_details, "field 'lvStuGradeDetails'");
        // One lookup serves both the field and the click listener, so its description names both
        // uses and appears in the error if the id is missing from the layout.
        View view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = (TextView) finder.castView(view, R.id.btn_bottom, "field 'btnBottom'");
        // The debouncing listener ignores further clicks that arrive before the current one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }

        });
        target.tvSubmitCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_submit_count, "field 'tvSubmitCount'"), R.id.tv_submit_count, "field 'tvSubmitCount'");
    }

    @Override
    public void reset(T target) {
        target.lvStuGradeDetails = null;
        target.btnBottom = null;
        target.tvSubmitCount = null;
    }
}
