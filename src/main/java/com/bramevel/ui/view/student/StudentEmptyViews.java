/*
 * Builds an empty-state view from layout_stu_home_empty_view that shows the given text; the action
 * button gets the click listener when one is passed and is hidden otherwise.
 */
package com.bramevel.ui.view.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bramevel.R;

public class StudentEmptyViews {

    public static View create(Context context, String text, View.OnClickListener onClickListener) {
        // With a null parent the root's layout params from XML are not applied, so the caller sets
        // them when attaching the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stu_home_empty_view, null);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        tvEmpty.setText(text);
        View btnAction = view.findViewById(R.id.btn_action);
        if (onClickListener != null)
            btnAction.setOnClickListener(onClickListener);
        else
            btnAction.setVisibility(View.GONE);
        return view;
    }

}
