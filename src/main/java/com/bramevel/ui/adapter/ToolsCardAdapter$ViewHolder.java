/*
 * Holds one tool card's views, an icon, a title, a header layout and a grid, each filled by its
 * InjectView ID when the injector runs.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.view.LineGridView;

class ToolsCardAdapter$ViewHolder {
    @InjectView(R.id.v_icon_tool)
    View vIconTool;
    @InjectView(R.id.tv_tool)
    TextView tvTool;
    @InjectView(R.id.ll_tool_head)
    LinearLayout llToolHead;
    @InjectView(R.id.gv_tool)
    LineGridView gvTool;
}
