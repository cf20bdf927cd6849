/*
 * Binds the views of PaperMarkActivity's layout to its fields and wires its click handlers through
 * ButterKnife's Injector contract. inject looks up each view by resource id in source through the
 * Finder, casts it to the field's declared type and stores it on the target. Nine of those views
 * also get a DebouncingOnClickListener that forwards the click to a no-argument method on the
 * target. reset clears the same 31 fields. The activity calls ButterKnife.inject right after
 * setContentView, so every bound field is in place before onCreate uses it.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.ClickMarkFrameLayout;
import com.bramevel.ui.view.ScoreBoardView;
import com.ortiz.touchview.TouchImageView;

/**
 * The bound on T lets one binder serve PaperMarkActivity and its subclasses, because it only
 * touches fields and methods declared on PaperMarkActivity.
 */
public class PaperMarkActivity$$ViewInjector<T extends com.bramevel.ui.activity.PaperMarkActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Lookups run top to bottom. The first id missing from source ends the binding with an
   * exception, so fields bound before it are set and those after it stay null.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with a message naming the field when no view has this id. castView
    // fails, naming the field, when the view is not a TouchImageView. Every plain field below
    // follows the same two-step pattern.
    target.imageView = ((TouchImageView)finder.castView(finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'"));
    target.btnLeft = ((TextView)finder.castView(finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'"), R.id.btn_left, "field 'btnLeft'"));
    target.rlHead = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'"));
    target.llRoot = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'"));
    target.txtLeft = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'"), R.id.txt_left, "field 'txtLeft'"));
    target.rlLeft = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'"), R.id.rl_left, "field 'rlLeft'"));
    target.tvQuestionIndex = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_question_index, "field 'tvQuestionIndex'"), R.id.tv_question_index, "field 'tvQuestionIndex'"));
    target.ivArrow = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'"));
    // For a view that also takes a click, it is fetched once into the shared local and used for
    // both the field and the listener. The description names both, so a missing view reports
    // everything that needed it.
    View view = finder.findRequiredView(source, R.id.ll_select_question, "field 'llSelectQuestion' and method 'onLlSelectQuestionClicked'");
    target.llSelectQuestion = ((LinearLayout)finder.castView(view, R.id.ll_select_question, "field 'llSelectQuestion'"));
    // DebouncingOnClickListener drops further clicks until a reset posted after the first click
    // has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // target is final so the anonymous listener can capture it. The handler gets no argument,
        // which works because each bound method serves exactly one view.
        target.onLlSelectQuestionClicked();
      }
    });
    target.tvReadCount = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'"));
    target.tvTotalCount = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'"), R.id.tv_total_count, "field 'tvTotalCount'"));
    view = finder.findRequiredView(source, R.id.iv_question_info, "field 'ivQuestionInfo' and method 'onIvQuestionInfoClicked'");
    target.ivQuestionInfo = ((ImageView)finder.castView(view, R.id.iv_question_info, "field 'ivQuestionInfo'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onIvQuestionInfoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mark_chart, "field 'ivMarkChart' and method 'onIvMarkChartClicked'");
    target.ivMarkChart = ((ImageView)finder.castView(view, R.id.iv_mark_chart, "field 'ivMarkChart'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onIvMarkChartClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onTvModeClicked'");
    target.tvMode = ((TextView)finder.castView(view, R.id.tv_mode, "field 'tvMode'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTvModeClicked();
      }
    });
    target.llHead = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'"));
    target.listView = ((ListView)finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'"));
    target.llScoreColumn = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_score_column, "field 'llScoreColumn'"), R.id.ll_score_column, "field 'llScoreColumn'"));
    // The two sort tabs forward to separate handlers. Each one changes the marking order that the
    // activity sends with its later requests.
    view = finder.findRequiredView(source, R.id.tv_accord_question, "field 'tvAccordQuestion' and method 'onTvAccordQuestionClicked'");
    target.tvAccordQuestion = ((TextView)finder.castView(view, R.id.tv_accord_question, "field 'tvAccordQuestion'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTvAccordQuestionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accord_person, "field 'tvAccordPerson' and method 'onTvAccordPersonClicked'");
    target.tvAccordPerson = ((TextView)finder.castView(view, R.id.tv_accord_person, "field 'tvAccordPerson'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTvAccordPersonClicked();
      }
    });
    target.tvIndex = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'"), R.id.tv_index, "field 'tvIndex'"));
    target.tvScore = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'"));
    target.layoutScore = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'"), R.id.layout_score, "field 'layoutScore'"));
    target.viewScoreBoard = ((ScoreBoardView)finder.castView(finder.findRequiredView(source, R.id.view_score_board, "field 'viewScoreBoard'"), R.id.view_score_board, "field 'viewScoreBoard'"));
    // The submit frame calls submit itself, so a tap sends the current score along the same path
    // as auto-submit from the score list.
    view = finder.findRequiredView(source, R.id.fl_submit, "field 'flSubmit' and method 'submit'");
    target.flSubmit = ((FrameLayout)finder.castView(view, R.id.fl_submit, "field 'flSubmit'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.submit();
      }
    });
    // The settings text opens the settings screen for a result, and the activity then rebuilds its
    // score list from the saved values.
    view = finder.findRequiredView(source, R.id.tv_mark_setting, "field 'tvMarkSetting' and method 'onTvMarkSettingClicked'");
    target.tvMarkSetting = ((TextView)finder.castView(view, R.id.tv_mark_setting, "field 'tvMarkSetting'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTvMarkSettingClicked();
      }
    });
    target.tvDot = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_dot, "field 'tvDot'"), R.id.tv_dot, "field 'tvDot'"));
    target.tvUnit = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'"));
    target.tvEmptyText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmptyText'"), R.id.tv_empty_text, "field 'tvEmptyText'"));
    target.llEmpty = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'"));
    target.clickMarkLayout = ((ClickMarkFrameLayout)finder.castView(finder.findRequiredView(source, R.id.click_mark_layout, "field 'clickMarkLayout'"), R.id.click_mark_layout, "field 'clickMarkLayout'"));
    // ivMagnifier is bound even when it is hidden. Whether it shows is decided later by the
    // activity's mark mode.
    view = finder.findRequiredView(source, R.id.iv_magnifier, "field 'ivMagnifier' and method 'onIvMagnifierClicked'");
    target.ivMagnifier = ((ImageView)finder.castView(view, R.id.iv_magnifier, "field 'ivMagnifier'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onIvMagnifierClicked();
      }
    });
  }
  
  /**
   * Sets each of the 31 fields bound in inject back to null, so the target no longer holds its
   * views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void reset(T target)
  {
    target.imageView = null;
    target.btnLeft = null;
    target.rlHead = null;
    target.llRoot = null;
    target.txtLeft = null;
    target.rlLeft = null;
    target.tvQuestionIndex = null;
    target.ivArrow = null;
    target.llSelectQuestion = null;
    target.tvReadCount = null;
    target.tvTotalCount = null;
    target.ivQuestionInfo = null;
    target.ivMarkChart = null;
    target.tvMode = null;
    target.llHead = null;
    target.listView = null;
    target.llScoreColumn = null;
    target.tvAccordQuestion = null;
    target.tvAccordPerson = null;
    target.tvIndex = null;
    target.tvScore = null;
    target.layoutScore = null;
    target.viewScoreBoard = null;
    target.flSubmit = null;
    target.tvMarkSetting = null;
    target.tvDot = null;
    target.tvUnit = null;
    target.tvEmptyText = null;
    target.llEmpty = null;
    target.clickMarkLayout = null;
    target.ivMagnifier = null;
  }
}
