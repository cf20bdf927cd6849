/*
 * Binds FragmentClassRanking's view fields to the views with matching ids in a layout source, and
 * wires two click handlers: the tvExerciseNow view calls onClick and the btnShare view calls
 * goShare. inject must run before any of these fields is read. reset sets the same six fields back
 * to null, so the fragment stops holding the views.
 */
package com.bramevel.ui.fragment.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.EvaluationView;

public class FragmentClassRanking$$ViewInjector<T extends FragmentClassRanking> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops injection at that point. castView then casts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.dv, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.dv, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_my_rank, "field 'tvMyRank'");
    target.tvMyRank = finder.castView(view, R.id.tv_my_rank, "field 'tvMyRank'");
    view = finder.findRequiredView(source, R.id.ll_top3, "field 'llTop3'");
    target.llTop3 = finder.castView(view, R.id.ll_top3, "field 'llTop3'");
    view = finder.findRequiredView(source, R.id.tv_exercise_now, "field 'tvExerciseNow' and method 'onClick'");
    target.tvExerciseNow = finder.castView(view, R.id.tv_exercise_now, "field 'tvExerciseNow'");
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps does
    // not start several page switches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'goShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goShare();
        }
      });
    view = finder.findRequiredView(source, R.id.top1_flag, "field 'top1Flag'");
    target.top1Flag = finder.castView(view, R.id.top1_flag, "field 'top1Flag'");
  }

  @Override public void reset(T target) {
    target.tvScore = null;
    target.tvMyRank = null;
    target.llTop3 = null;
    target.tvExerciseNow = null;
    target.btnShare = null;
    target.top1Flag = null;
  }
}
