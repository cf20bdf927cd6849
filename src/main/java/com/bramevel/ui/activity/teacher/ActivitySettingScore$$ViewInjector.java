/*
 * Connects ActivitySettingScore's layout to the activity through ButterKnife. inject finds each
 * required view in source, casts it, and stores it in the target's package-visible fields. It also
 * hooks the add arrow, the subtract arrow and the save text to the target's add, subtract and
 * savePaper methods. reset clears the five view references.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySettingScore$$ViewInjector<T extends ActivitySettingScore> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field and any bound method, and ButterKnife puts it in
        // the error it raises when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'add'");
        target.iv_add = (ImageView) finder.castView(view, R.id.iv_add, "field 'iv_add'");
        // DebouncingOnClickListener lets one click through and ignores further clicks until that
        // click has been handled, so a fast double tap calls add only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.add();
                    }
                });
        // The subtract arrow gets the same pairing as the add arrow: a field store plus a
        // debounced click bound to subtract.
        view = finder.findRequiredView(source, R.id.iv_subtract, "field 'iv_subtract' and method 'subtract'");
        target.iv_subtract = (ImageView) finder.castView(view, R.id.iv_subtract, "field 'iv_subtract'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.subtract();
                    }
                });
        // A click on the save text runs savePaper, which opens the confirmation dialog.
        view = finder.findRequiredView(source, R.id.tv_save_paper, "field 'tv_save_paper' and method 'savePaper'");
        target.tv_save_paper = (TextView) finder.castView(view, R.id.tv_save_paper, "field 'tv_save_paper'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.savePaper();
                    }
                });
        view = finder.findRequiredView(source, R.id.lv_set_score, "field 'lvSetScore'");
        target.lvSetScore = (ListView) finder.castView(view, R.id.lv_set_score, "field 'lvSetScore'");
    }

    /**
     * Only the field references are nulled; the click listeners stay set on the views themselves.
     */
    @Override public void reset(T target) {
        target.tvScore = null;
        target.iv_add = null;
        target.iv_subtract = null;
        target.tv_save_paper = null;
        target.lvSetScore = null;
    }
}
