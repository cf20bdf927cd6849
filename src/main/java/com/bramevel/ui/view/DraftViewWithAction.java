/*
 * Hosts a drawing surface with pen/eraser, undo and redo buttons, and keeps those buttons' enabled
 * state in step with the surface's stroke stacks. The constructor inflates the layout, injects the
 * views, sets the surface's pen color and width, and registers a change listener. Clicks on the
 * three action buttons pass a 500 ms gate. Closing clears the drawing, hides with an animation and
 * messages the handler from setHandler, while show returns to pen mode.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;

public class DraftViewWithAction extends LinearLayout {

	private enum DrawType {
		PEN, eraser
	};

	private Handler handler;

	@InjectView(R.id.draftView)
	CustomDraftSurfaceView draftView;

	@InjectView(R.id.draft_delete)
	TextView draft_delete;

	@InjectView(R.id.draft_redo)
	TextView draft_redo;

	@InjectView(R.id.draft_unredo)
	TextView draft_unredo;

	public DraftViewWithAction(Context context, AttributeSet attrs) {
		super(context, attrs);

		DrawType drawType = DrawType.PEN;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops the XML root's layout params; addView then gives the
		// root default LinearLayout params.
		View view = inflater.inflate(R.layout.common_viewdraft, null);
		addView(view);

		ButterKnife.inject(this, view);

		// These are static fields of CustomDraftSurfaceView, so setting them here affects every
		// surface instance.
		CustomDraftSurfaceView.penColor = Color.parseColor("#C9DDFE");
		CustomDraftSurfaceView.penWidth = 5;

		draftView.setListener(new CustomDraftSurfaceView.DraftListener() {

			@Override
			public void onChanged() {

				// Undo and the eraser toggle need at least one path; redo needs at least one path
				// counted by getCancelPathSize.
				if (draftView.getPathSize() > 0) {
					draft_redo.setEnabled(true);
					draft_delete.setEnabled(true);
				} else {
					draft_redo.setEnabled(false);
					draft_delete.setEnabled(false);
				}

				if (draftView.getCancelPathSize() > 0) {
					draft_unredo.setEnabled(true);
				} else {
					draft_unredo.setEnabled(false);
				}

			}
		});
	}

	private long lastClickTime;

	// Ignores clicks that follow an accepted one within 500 ms
	private boolean isClickAllowed() {
		long curTime = System.currentTimeMillis();
		if (curTime - lastClickTime > 500) {
			lastClickTime = curTime;
			return true;
		} else {
			return false;
		}
	}

	@OnClick(R.id.btn_left)
	public void closeMyself() {
		draftView.clearAll();

		startHideAnimation();

		// The handler is optional; when set, it gets an empty message with what 0 once the hide
		// animation has started.
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	@OnClick(R.id.temp1)
	public void temp1Click() {
	}

	@OnClick(R.id.temp2)
	public void temp2Click() {
	}

	@OnClick(R.id.temp3)
	public void temp3Click() {
	}

	@OnClick(R.id.draft_delete)
	public void deleteDraft() {
		if (isClickAllowed()) {
			// A selected button means eraser mode: selected switches back to pen, unselected
			// switches to eraser, and the selection then flips.
			boolean flag = draft_delete.isSelected();
			if (flag) {
				draftView.usePenPaint();
			} else {
				draftView.useEraserPaint();
			}

			draft_delete.setSelected(!flag);
		}
	}

	@OnClick(R.id.draft_redo)
	public void reDo() {
		if (isClickAllowed()) {
			draftView.undo();
		}
	}

	@OnClick(R.id.draft_unredo)
	public void unRedo() {
		if (isClickAllowed()) {
			draftView.redo();
		}
	}

	public void close() {
		closeMyself();

	}

	public void startHideAnimation() {
		setVisibility(View.INVISIBLE);
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoomout_draft));
	}

	public void show() {
		this.setVisibility(View.VISIBLE);

		draft_delete.setSelected(false);
		draftView.usePenPaint();
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoomin_draft));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		return true;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
