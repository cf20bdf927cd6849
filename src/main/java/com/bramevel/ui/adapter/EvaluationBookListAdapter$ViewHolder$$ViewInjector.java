/*
 * Binds the three views of one book row to the holder fields by id. Each lookup is required, so a
 * row layout lacking any of these ids, or holding a view of another type there, makes inject fail
 * instead of leaving a null field.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class EvaluationBookListAdapter$ViewHolder$$ViewInjector<T extends EvaluationBookListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.textView = finder.castView(finder.findRequiredView(source, R.id.tv_bookversion, "field 'textView'"), R.id.tv_bookversion, "field 'textView'");
        target.question_num = finder.castView(finder.findRequiredView(source, R.id.question_num, "field 'question_num'"), R.id.question_num, "field 'question_num'");
        target.iv_Isselect_book = finder.castView(finder.findRequiredView(source, R.id.iv_Isselect_book, "field 'iv_Isselect_book'"), R.id.iv_Isselect_book, "field 'iv_Isselect_book'");
    }

    /**
     * Clears exactly the three fields inject sets, so the holder keeps no view references
     * afterwards.
     */
    @Override
    public void reset(T target) {
        target.textView = null;
        target.question_num = null;
        target.iv_Isselect_book = null;
    }
}
