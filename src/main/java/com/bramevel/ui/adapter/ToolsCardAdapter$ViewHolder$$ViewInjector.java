/*
 * Binds the tool card holder's four views by ID: vIconTool is kept as a plain View, while the
 * title text, header layout and LineGridView are cast to their field types. Each lookup fails with
 * the named field if the view is missing. reset clears all four so the holder lets go of them.
 */
package com.bramevel.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.LineGridView;

public class ToolsCardAdapter$ViewHolder$$ViewInjector<T extends ToolsCardAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vIconTool = finder.findRequiredView(source, R.id.v_icon_tool, "field 'vIconTool'");
    target.tvTool = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tool, "field 'tvTool'"), R.id.tv_tool, "field 'tvTool'");
    target.llToolHead = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_tool_head, "field 'llToolHead'"), R.id.ll_tool_head, "field 'llToolHead'");
    target.gvTool = (LineGridView) finder.castView(finder.findRequiredView(source, R.id.gv_tool, "field 'gvTool'"), R.id.gv_tool, "field 'gvTool'");
  }

  public void reset(T target) {
    target.vIconTool = null;
    target.tvTool = null;
    target.llToolHead = null;
    target.gvTool = null;
  }
}
