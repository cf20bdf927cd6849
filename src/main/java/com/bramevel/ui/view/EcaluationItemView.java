/*
 * Inflates an evaluation row with an icon and a value text, fills them from XML attributes, and
 * offers setters for the click target, the enabled look and the icon background. Attributes are
 * read only in the attribute constructor, after initViews has found the child views.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;

public class EcaluationItemView extends LinearLayout {

	private LinearLayout secondLayout;
	private ImageView icon;
	private TextView valueText;

	public EcaluationItemView(Context context) {
		super(context);
		initViews(context);
	}

	public EcaluationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		applyAttributes(context, attrs);
	}

	private void initViews(Context context) {
		// Inflating with this as root attaches the row's views directly to this layout.
		View view = LayoutInflater.from(context).inflate(R.layout.evaluation_item, this);
		secondLayout = (LinearLayout) view.findViewById(R.id.second_ll);
		icon = (ImageView) view.findViewById(R.id.icon);
		valueText = (TextView) view.findViewById(R.id.value);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		int[] attr_values = R.styleable.Evaluation_View;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, attr_values, 0, 0);

		// Index 0 is the icon and index 1 the text, matching the order in
		// R.styleable.Evaluation_View. An id of 0 keeps the layout's own image.
		int imgId = typedArray.getResourceId(R.styleable.Evaluation_View_evImage, 0);
		if (imgId > 0) {
			icon.setImageResource(imgId);
		}
		// getText returns null when evValue is absent, and TextView shows null as empty text.
		valueText.setText(typedArray.getText(R.styleable.Evaluation_View_evValue));

		typedArray.recycle();
	}

	public void setClickListener(OnClickListener listener) {
		// Clicks go to the inner second_ll layout, not to this view.
		secondLayout.setOnClickListener(listener);
	}

	public void setEnableView(boolean enabled) {
		valueText.setEnabled(enabled);
		valueText.setTextColor(getResources().getColor(enabled ? R.color.evaluation_main : R.color.disabled_txt_color));
		icon.setEnabled(enabled);
		// Also sets this view's own enabled flag so it matches the icon and the text.
		setEnabled(enabled);
	}

	public void setIconBg(int bg_id) {
		icon.setBackgroundResource(bg_id);
	}
}
