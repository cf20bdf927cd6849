/*
 * Binds four view fields of the exercise-contents screen and wires the preview button to
 * previewSet. Each view is found with findRequiredView, which fails with the given description
 * when the id is missing, and is then cast to the field's type. The tv_arrange_preview view is
 * both stored and given a DebouncingOnClickListener, which ignores further clicks until the main
 * thread has handled the current one. reset nulls the four fields but leaves that listener on the
 * view.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityTeaExerciseContents$$ViewInjector<T extends ActivityTeaExerciseContents> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_teacontents, "field 'rl_contents'");
        target.rl_contents = finder.castView(view, R.id.rl_teacontents, "field 'rl_contents'");
        view = finder.findRequiredView(source, R.id.tv_set_num, "field 'tvSetNum'");
        target.tvSetNum = finder.castView(view, R.id.tv_set_num, "field 'tvSetNum'");
        view = finder.findRequiredView(source, R.id.tv_arrange_preview, "field 'tvArrangePreview' and method 'previewSet'");
        target.tvArrangePreview = finder.castView(view, R.id.tv_arrange_preview, "field 'tvArrangePreview'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        // target is final so the listener calls back into the same activity
                        // instance that was injected.
                        target.previewSet();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_exercise_contents, "field 'llExerciseContents'");
        target.llExerciseContents = finder.castView(view, R.id.ll_exercise_contents, "field 'llExerciseContents'");
    }

    @Override public void reset(T target) {
        target.rl_contents = null;
        target.tvSetNum = null;
        target.tvArrangePreview = null;
        target.llExerciseContents = null;
    }
}
