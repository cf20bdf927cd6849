/*
 * Connects the views of ActivitySearchSelectQuestion's layout to its fields and click methods.
 * inject looks up each view by resource id, casts it to the field's type and stores it on the
 * target. Views that also carry a method get a DebouncingOnClickListener that calls that method on
 * the target. reset sets each of the 26 fields to null again. The activity calls
 * ButterKnife.inject right after setContentView, so every id looked up here must exist in that
 * layout by then.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

/**
 * Generic over the activity type so that a subclass of ActivitySearchSelectQuestion can use the
 * same binding code.
 */
public class ActivitySearchSelectQuestion$$ViewInjector<T extends ActivitySearchSelectQuestion> implements ButterKnife.Injector<T>
{
    @Override
    public void reset(T target)
    {
        target.etSearchTea = null;
        target.tvCleanTea = null;
        target.tvSearchTea = null;
        target.ivDeffarrow = null;
        target.ivQuestionArrow = null;
        target.tvDiff = null;
        target.tvQuestions = null;
        target.viewSearchbg = null;
        target.llDifficulty = null;
        target.llQuestionTypes = null;
        target.tvTitle = null;
        target.ll_searchs = null;
        target.lv_preSet = null;
        target.question_num = null;
        target.tvSetNum = null;
        target.tvArrangePreview = null;
        target.tvAddquestion = null;
        target.ll_Level_Category = null;
        target.ll_empty = null;
        target.ll_search_content = null;
        target.middle_line = null;
        target.rlHead = null;
        target.tvScope = null;
        target.ivScopeArrow = null;
        target.llQuestionScope = null;
        target.vHideUsed = null;
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.etSearchTea = (EditText) finder.castView(finder.findRequiredView(
                source, R.id.et_searchTea, "field 'etSearchTea'"), R.id.et_searchTea, "field 'etSearchTea'");
        // One lookup serves both the field and the click binding, so the cast view and the clicked
        // view are the same object.
        View view = finder.findRequiredView(source, R.id.tv_cleanTea, "field 'tvCleanTea' and method 'clean'");
        target.tvCleanTea = (ImageView) finder.castView(view, R.id.tv_cleanTea, "field 'tvCleanTea'");
        // The debouncing listener drops repeat taps until the current click has been handled, so
        // clean() is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clean();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_searchTea, "field 'tvSearchTea' and method 'search'");
        target.tvSearchTea = (TextView) finder.castView(view, R.id.tv_searchTea, "field 'tvSearchTea'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.search();
            }
        });
        target.ivDeffarrow = (ImageView) finder.castView(finder.findRequiredView(
                source, R.id.iv_deffarrow, "field 'ivDeffarrow'"), R.id.iv_deffarrow, "field 'ivDeffarrow'");
        target.ivQuestionArrow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_question_arrow, "field 'ivQuestionArrow'"), R.id.iv_question_arrow, "field 'ivQuestionArrow'");
        target.tvDiff = (TextView) finder.castView(finder.findRequiredView(
                source, R.id.tv_diff, "field 'tvDiff'"), R.id.tv_diff, "field 'tvDiff'");
        target.tvQuestions = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_questions, "field 'tvQuestions'"), R.id.tv_questions, "field 'tvQuestions'");
        // Kept as a plain View with no cast; the popups in the activity receive it as their
        // background view.
        target.viewSearchbg = finder.findRequiredView(source, R.id.view_searchType, "field 'viewSearchbg'");
        view = finder.findRequiredView(source, R.id.ll_difficulty, "field 'llDifficulty' and method 'difficulty'");
        target.llDifficulty = (LinearLayout) finder.castView(view, R.id.ll_difficulty, "field 'llDifficulty'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.difficulty();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_question_types, "field 'llQuestionTypes' and method 'questionType'");
        target.llQuestionTypes = (LinearLayout) finder.castView(view, R.id.ll_question_types, "field 'llQuestionTypes'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.questionType();
            }
        });
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title_search, "field 'tvTitle'"), R.id.tv_title_search, "field 'tvTitle'");
        target.ll_searchs = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_searchs, "field 'll_searchs'"), R.id.ll_searchs, "field 'll_searchs'");
        // The cast requires the layout to declare this id as a PtrListView; the activity relies on
        // its refresh and load-more calls.
        target.lv_preSet = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.lv_preSet, "field 'lv_preSet'"), R.id.lv_preSet, "field 'lv_preSet'");
        target.question_num = (TextView) finder.castView(finder.findRequiredView(source, R.id.question_num, "field 'question_num'"), R.id.question_num, "field 'question_num'");
        target.tvSetNum = (TextView) finder.castView(finder.findRequiredView(
                source, R.id.tv_set_num, "field 'tvSetNum'"), R.id.tv_set_num, "field 'tvSetNum'");
        // Binds the preview button; the activity enables it only while the cart holds at least one
        // question.
        view = finder.findRequiredView(
                source, R.id.tv_arrange_preview, "field 'tvArrangePreview' and method 'previewSet'");
        target.tvArrangePreview = (TextView) finder.castView(view, R.id.tv_arrange_preview, "field 'tvArrangePreview'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.previewSet();
            }
        });
        // The add-all button calls addAll, which then does its work on an executor thread rather
        // than the UI thread.
        view = finder.findRequiredView(
                source, R.id.tv_addquestion, "field 'tvAddquestion' and method 'addAll'");
        target.tvAddquestion = (TextView) finder.castView(view, R.id.tv_addquestion, "field 'tvAddquestion'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.addAll();
            }
        });
        target.ll_Level_Category = (LinearLayout) finder.castView(finder.findRequiredView(
                source, R.id.ll_Level_Category, "field 'll_Level_Category'"), R.id.ll_Level_Category, "field 'll_Level_Category'");
        target.ll_empty = (LinearLayout) finder.castView(finder.findRequiredView(
                source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
        target.ll_search_content = (LinearLayout) finder.castView(finder.findRequiredView(
                source, R.id.ll_search_content, "field 'll_search_content'"), R.id.ll_search_content, "field 'll_search_content'");
        target.middle_line = finder.findRequiredView(source, R.id.middle_line, "field 'middle_line'");
        target.rlHead = (RelativeLayout) finder.castView(finder.findRequiredView(
                source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
        target.tvScope = (TextView) finder.castView(finder.findRequiredView(
                source, R.id.tv_scope, "field 'tvScope'"), R.id.tv_scope, "field 'tvScope'");
        target.ivScopeArrow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_scope_arrow, "field 'ivScopeArrow'"), R.id.iv_scope_arrow, "field 'ivScopeArrow'");
        // Same pattern as difficulty and question types: the tapped layout opens the scope popup
        // through questionScope.
        view = finder.findRequiredView(source, R.id.ll_question_scope, "field 'llQuestionScope' and method 'questionScope'");
        target.llQuestionScope = (LinearLayout) finder.castView(view, R.id.ll_question_scope, "field 'llQuestionScope'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.questionScope();
            }
        });
        // Only the tick image for the hide-used switch; the tap target is ll_hide_used, which is
        // bound further down.
        target.vHideUsed = finder.findRequiredView(source, R.id.v_hide_used, "field 'vHideUsed'");
        // The back arrow has no field, so it is bound for its click only.
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBack();
            }
        });
        // Tapping this row runs hideUsed, which swaps the image of vHideUsed between ticked and
        // unticked.
        view = finder.findRequiredView(source, R.id.ll_hide_used, "method 'hideUsed'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.hideUsed();
            }
        });
    }
}
