/*
 * Binds the views of a DraftViewWithAction layout to its fields and routes their clicks to its
 * methods. inject finds each id under source through findRequiredView, casts the four field views
 * to their declared types, and wraps every click handler in a DebouncingOnClickListener. reset
 * nulls only those four fields; the listeners stay on the views.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class DraftViewWithAction$$ViewInjector<T extends DraftViewWithAction> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each listener goes onto the view found just
		// before it.
		View view;
		view = finder.findRequiredView(source, R.id.draftView, "field 'draftView'");
		target.draftView = (CustomDraftSurfaceView) finder.castView(view, R.id.draftView, "field 'draftView'");
		view = finder.findRequiredView(source, R.id.draft_delete, "field 'draft_delete' and method 'deleteDraft'");
		target.draft_delete = (TextView) finder.castView(view, R.id.draft_delete, "field 'draft_delete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.deleteDraft();
			}
		});
		view = finder.findRequiredView(source, R.id.draft_redo, "field 'draft_redo' and method 'reDo'");
		target.draft_redo = (TextView) finder.castView(view, R.id.draft_redo, "field 'draft_redo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.reDo();
			}
		});
		view = finder.findRequiredView(source, R.id.draft_unredo, "field 'draft_unredo' and method 'unRedo'");
		target.draft_unredo = (TextView) finder.castView(view, R.id.draft_unredo, "field 'draft_unredo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.unRedo();
			}
		});
		// The back button and the three temp ids are looked up only to attach a click handler; the
		// target has no field for them.
		view = finder.findRequiredView(source, R.id.btn_left, "method 'closeMyself'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeMyself();
			}
		});
		view = finder.findRequiredView(source, R.id.temp1, "method 'temp1Click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.temp1Click();
			}
		});
		view = finder.findRequiredView(source, R.id.temp2, "method 'temp2Click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.temp2Click();
			}
		});
		view = finder.findRequiredView(source, R.id.temp3, "method 'temp3Click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.temp3Click();
			}
		});
	}

	/**
	 * Takes the same target passed to inject; afterwards, target code that reads the four fields
	 * before the next inject sees null.
	 */
	@Override
	public void reset(T target) {
		target.draftView = null;
		target.draft_delete = null;
		target.draft_redo = null;
		target.draft_unredo = null;
	}
}
