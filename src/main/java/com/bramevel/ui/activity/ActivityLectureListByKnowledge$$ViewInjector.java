/*
 * Binds the lecture list, the empty-state layout and the empty text of
 * ActivityLectureListByKnowledge into its fields, and routes taps on rl_left to back. reset clears
 * the three view fields.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivityLectureListByKnowledge$$ViewInjector<T extends ActivityLectureListByKnowledge> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so the layout must hold lv_lecture, ll_empty, tv_empty and
        // rl_left with these types, or inject fails.
        target.lvLecture = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.lv_lecture, "field 'lvLecture'"), R.id.lv_lecture, "field 'lvLecture'");
        target.llEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.tvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // The listener debounces, so a quick burst of taps calls back only once.
                target.back();
            }
        });
    }

    public void reset(T target) {
        target.lvLecture = null;
        target.llEmpty = null;
        target.tvEmpty = null;
    }
}
