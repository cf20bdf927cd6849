/*
 * Wraps a dialog where the user enters text to join a class and confirms with a join button. The
 * join listener is supplied at construction, and optional cancel and confirm listeners are set
 * later. Cancel runs the cancel listener and dismisses the dialog. Every dismissal, from cancel,
 * dismiss() or the back key, invokes the confirm listener with a null view and hides the keyboard.
 * classId is only stored for the caller to read back.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.SystemUtil;

public class JoinClassDialog {

	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;

	private View dialogView;
	private Dialog dialog;

	private TextView joinButton;
	private EditText searchEditText;

	private TextView classNameView;

	private int classId;


	public JoinClassDialog(Activity activity, View.OnClickListener listener) {

		dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_join_class, null);
		// The minimum width is three quarters of the screen width in pixels.
		dialogView.setMinimumWidth(DisplayUtil.getDisplayMetrics(activity).widthPixels * 3 / 4);

		dialog = new Dialog(activity, R.style.dialog_join_class);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
		// This runs on every dismissal, so the confirm listener is called after cancel as well. It
		// receives null rather than a view.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (JoinClassDialog.this.confirmListener != null)
					JoinClassDialog.this.confirmListener.onClick(null);
				SystemUtil.hideKeyboard(searchEditText.getContext(), searchEditText);
			}
		});

		initViews();
		// initViews must run first because it looks up joinButton.
		joinButton.setOnClickListener(listener);
	}

	private void initViews() {

		joinButton = (TextView) dialogView.findViewById(R.id.text_join);
		TextView cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);

		searchEditText = (EditText) dialogView.findViewById(R.id.et_search);

		this.classNameView = (TextView) dialogView.findViewById(R.id.tv_class_name);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel listener runs before dismiss, so it executes before the dismiss
				// listener fires.
				if (cancelListener != null)
					cancelListener.onClick(v);
				dialog.dismiss();
			}
		});
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setConfirmListener(View.OnClickListener listener) {
		this.confirmListener = listener;
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		this.cancelListener = listener;
	}

	public void setClassName(String className) {
		classNameView.setText(className);
	}

	public String getSearchText() {
		return searchEditText.getText().toString();
	}

	public int getClassId() {
		return classId;
	}

	/**
	 * Clears any earlier input on each show, then asks KeyboardUtil to open the keyboard via a
	 * Handler on the main looper.
	 */
	public void show() {
		dialog.show();
		searchEditText.setText("");
		KeyboardUtil.showKeyboard(searchEditText, new Handler(dialogView.getContext().getMainLooper()));

	}


}
