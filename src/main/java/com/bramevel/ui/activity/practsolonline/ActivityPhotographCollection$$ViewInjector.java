/*
 * Binds views of the ActivityPhotographCollection layout into the activity's fields and routes
 * clicks to its onClick. inject looks up each required view by id through the Finder and casts it
 * into the matching field. It attaches debouncing click listeners to the save button, the add-note
 * row and the left bar item. reset nulls the bound fields afterwards.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityPhotographCollection$$ViewInjector<T extends ActivityPhotographCollection> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.etSubject = (TextView) finder.castView(finder.findRequiredView(source, R.id.et_subject, "field 'etSubject'"), R.id.et_subject, "field 'etSubject'");
        target.gvScanPhoto = (GridView) finder.castView(finder.findRequiredView(source, R.id.gv_scanPhoto, "field 'gvScanPhoto'"), R.id.gv_scanPhoto, "field 'gvScanPhoto'");
        target.tvAddnote = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_addnote, "field 'tvAddnote'"), R.id.tv_addnote, "field 'tvAddnote'");
        View view;
        // One lookup serves both the btnSave field and its click listener, so the description
        // names both for the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnSave' and method 'onClick'");
        target.btnSave = (TextView) finder.castView(view, R.id.btn_right, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_note, "field 'llAddNote' and method 'onClick'");
        target.llAddNote = (LinearLayout) finder.castView(view, R.id.ll_add_note, "field 'llAddNote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The rl_left view only gets a listener and has no field, so reset has nothing to
            // clear for it.
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears only the five fields that inject assigned; listeners already set on the views stay
     * attached.
     */
    @Override
    public void reset(T target) {
        target.etSubject = null;
        target.gvScanPhoto = null;
        target.tvAddnote = null;
        target.btnSave = null;
        target.llAddNote = null;
    }
}
