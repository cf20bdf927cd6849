/*
 * Holds the views of one labelled input row and swaps the row's background between focused and
 * unfocused drawables as the EditText gains or loses focus. One constructor always allows the
 * swap, while the other takes a flag that can turn it off and also looks up the show-password
 * image. A null root view leaves every view field null and binds no listener.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;

public class InputItemViewHolder {

	public EditText contentEditText;

	public boolean highlighted = false;

	public TextView itemNameView;
	
	public TextView clearButton;
	
	public RelativeLayout rootLayout;

	public ImageView showPasswordView;

	/**
	 * When false, focus changes do not touch the row background.
	 */
	private boolean backgroundEnabled = true;

	public InputItemViewHolder(View rootView) {
		if (rootView == null)
			return;
		contentEditText = (EditText) rootView.findViewById(R.id.et_content);
		itemNameView = (TextView) rootView.findViewById(R.id.tv_itemname);
		clearButton = (TextView) rootView.findViewById(R.id.btn_clear);

		SwitchPassWord switchPassWord = (SwitchPassWord) rootView.findViewById(R.id.switch_show_exceptiononty);

		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_input_root);
		bindFocusListener();
	}

	public InputItemViewHolder(View rootView ,boolean isBackgroundEnabled) {
		// The flag is stored before the null check, so it is kept even when no views are bound.
		this.backgroundEnabled = isBackgroundEnabled;
		if (rootView == null)
			return;
		contentEditText = (EditText) rootView.findViewById(R.id.et_content);
		itemNameView = (TextView) rootView.findViewById(R.id.tv_itemname);
		clearButton = (TextView) rootView.findViewById(R.id.btn_clear);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_input_root);
		showPasswordView = (ImageView)rootView.findViewById(R.id.switch_pwd_show);
		bindFocusListener();
		// Sets the unfocused look at once, because the listener only reacts to later focus
		// changes.
		if (isBackgroundEnabled){
			rootLayout.setBackgroundResource(R.drawable.common_input_unfocus_shape);
		}
	}

	/**
	 * Requires contentEditText and rootLayout to be non-null, which the constructors ensure only
	 * when the layout contains those ids.
	 */
	private void bindFocusListener() {
		contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!backgroundEnabled)
					return;

				rootLayout.setBackgroundResource(hasFocus ?
						R.drawable.common_input_focus_shape : R.drawable.common_input_unfocus_shape);
			}
		});
	}

}
