/*
 * Fills the rank image, face image, name and score views of one ranking row into a
 * FragmentClassRanking.ViewHolder, and reset clears them again. The holder's constructor calls
 * this once for each inflated row.
 */
package com.bramevel.ui.fragment.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentClassRanking$ViewHolder$$ViewInjector<T extends FragmentClassRanking.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required, so a row layout without one fails here with a message naming that
    // field.
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
    target.ivRank = finder.castView(view, R.id.iv_rank, "field 'ivRank'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
  }

  @Override public void reset(T target) {
    target.ivRank = null;
    target.ivFace = null;
    target.tvName = null;
    target.tvScore = null;
  }
}
