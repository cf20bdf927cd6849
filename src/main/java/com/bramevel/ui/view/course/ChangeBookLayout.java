/*
 * Builds a full-screen vertical panel from layout_changebook and gives the caller its description
 * text, hint text and grid through getters. The grid is a LineGridView with a drawer that paints
 * horizontal separators between its rows. Callers fill the grid and set the texts, and this class
 * supplies only the row lines.
 */
package com.bramevel.ui.view.course;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.view.LineGridView;

/**
 * 选择教材层
 */
public class ChangeBookLayout extends LinearLayout {

	private TextView tvDesc;
	private TextView tvHint;
	private LineGridView gridView;
	/**
	 * LineGridView calls this with its canvas. Nothing is drawn on API levels at or below
	 * ICE_CREAM_SANDWICH_MR1, and a new Paint is built on each call.
	 */
	private LineGridView.LineDrawer lineDrawer = new LineGridView.LineDrawer() {
		@Override
		public void draw(GridView gridView, Canvas canvas) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				int numColumns = gridView.getNumColumns();
				int childCount = gridView.getChildCount();
				Paint linePaint = new Paint();
				linePaint.setStyle(Paint.Style.STROKE);
				linePaint.setColor(getContext().getResources().getColor(R.color.left_menu_line_color));
				for (int i = 0; i < childCount; i++) {
					View cellView = gridView.getChildAt(i);
					// Only the first cell of each row draws a line, placed half a vertical spacing
					// below the cell so it sits in the gap between rows. It runs from the cell's
					// left to the grid's right minus that same left value. The row starting at
					// childCount - numColumns is skipped: with 3 columns and 9 children, lines go
					// under the rows starting at 0 and 3 but not under the one starting at 6.
					if (i % numColumns == 0 && i != childCount - numColumns) {
						canvas.drawLine(cellView.getLeft(), cellView.getBottom() + gridView.getVerticalSpacing() / 2,
								gridView.getRight() - cellView.getLeft(), cellView.getBottom() + gridView.getVerticalSpacing() / 2,
								linePaint);
					}
				}
			}

		}
	};

	public ChangeBookLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_changebook, this, true);
		tvDesc = (TextView) view.findViewById(R.id.tv_changebook);
		tvHint = (TextView) view.findViewById(R.id.tv_check_hint);
		gridView = (LineGridView) view.findViewById(R.id.gv_tool_selectbook);

		gridView.setDrawLine(lineDrawer);
	}

	public GridView getGridView() {
		return gridView;
	}

	public TextView getTvHint() {
		return tvHint;
	}

	public TextView gettVDesc() {
		return tvDesc;
	}
}
