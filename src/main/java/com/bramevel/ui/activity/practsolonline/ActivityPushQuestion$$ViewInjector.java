/*
 * Binds the views of ActivityPushQuestion's layout to its fields and connects its click handlers,
 * in the ButterKnife injector form. inject looks up each required view in source through the
 * Finder, casts it to the field's type and stores it on the target. For the three index labels and
 * the analysis toggle, it also attaches a listener that calls the matching method on the target.
 * reset sets the same twenty fields back to null and leaves the listeners attached to the views.
 * The fields it writes are package-private on the activity, which works because this class sits in
 * the same package.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

/**
 * T is bound to ActivityPushQuestion, so this code can write its fields and call its click methods
 * without casting the target.
 */
public class ActivityPushQuestion$$ViewInjector<T extends ActivityPushQuestion>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // When the id is absent from source, findRequiredView throws with this description in its
        // message, so a layout missing any of these ids stops injection at that view.
        View indexView1 = finder.findRequiredView(source, R.id.tv_index_1, "field 'tvIndex1' and method 'onTvIndex1Clicked'");
        // castView checks the found view against the field type. The untyped View is kept in
        // indexView1 so the listener below can be attached without a second lookup.
        target.tvIndex1 = (TextView)finder.castView(indexView1, R.id.tv_index_1, "field 'tvIndex1'");
        // DebouncingOnClickListener filters rapid repeated taps before doClick runs. target is
        // final so the anonymous listener can capture it.
        indexView1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onTvIndex1Clicked();
            }

        });
        // Same find, cast and listener steps as for the first label, routed to onTvIndex2Clicked.
        View indexView2 = finder.findRequiredView(source, R.id.tv_index_2, "field 'tvIndex2' and method 'onTvIndex2Clicked'");
        target.tvIndex2 = (TextView)finder.castView(indexView2, R.id.tv_index_2, "field 'tvIndex2'");
        indexView2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onTvIndex2Clicked();
            }

        });
        // Same steps again for the third label, routed to onTvIndex3Clicked.
        View indexView3 = finder.findRequiredView(source, R.id.tv_index_3, "field 'tvIndex3' and method 'onTvIndex3Clicked'");
        target.tvIndex3 = (TextView)finder.castView(indexView3, R.id.tv_index_3, "field 'tvIndex3'");
        indexView3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onTvIndex3Clicked();
            }

        });
        // The remaining views get no listener, so each is found and cast in one expression and
        // only the typed reference is kept.
        target.tvQuestion = (JellyBeanFixTextView)finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
        target.layoutChoice = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.layout_choice, "field 'layoutChoice'"), R.id.layout_choice, "field 'layoutChoice'");
        target.ivArrow = (ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.tvAnalysis = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis'"), R.id.tv_analysis, "field 'tvAnalysis'");
        target.tvAnswer = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'"), R.id.tv_answer, "field 'tvAnswer'");
        target.layoutAnalysis = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.layout_analysis, "field 'layoutAnalysis'"), R.id.layout_analysis, "field 'layoutAnalysis'");
        target.scrollView = (NotifyingScrollView)finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.tvMainKnowledge = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_main_knowledge, "field 'tvMainKnowledge'"), R.id.tv_main_knowledge, "field 'tvMainKnowledge'");
        target.tvSecondaryKnowledge = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_secondary_knowledge, "field 'tvSecondaryKnowledge'"), R.id.tv_secondary_knowledge, "field 'tvSecondaryKnowledge'");
        target.tvMainKnowledgeHint = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_main_knowledge_hint, "field 'tvMainKnowledgeHint'"), R.id.tv_main_knowledge_hint, "field 'tvMainKnowledgeHint'");
        target.tvSecondaryKnowledgeHint = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_secondary_knowledge_hint, "field 'tvSecondaryKnowledgeHint'"), R.id.tv_secondary_knowledge_hint, "field 'tvSecondaryKnowledgeHint'");
        target.tvAnalysisHint = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_analysis_hint, "field 'tvAnalysisHint'"), R.id.tv_analysis_hint, "field 'tvAnalysisHint'");
        target.tvAnswerHint = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_answer_hint, "field 'tvAnswerHint'"), R.id.tv_answer_hint, "field 'tvAnswerHint'");
        target.tvHideStatus = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_hide_status, "field 'tvHideStatus'"), R.id.tv_hide_status, "field 'tvHideStatus'");
        target.layoutData = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'"), R.id.layout_data, "field 'layoutData'");
        target.tvEmpty = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        target.llEmpty = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        ((View)finder.findRequiredView(source, R.id.layout_toggle_analysis, "method 'onLayoutToggleAnalysisClicked'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                // The toggle layout serves only as a click target: its view is never stored on the
                // activity, which is why reset has no field to clear for it.
                target.onLayoutToggleAnalysisClicked();
            }

        });
    }

    @Override
    public void reset(T target)
    {
        // Nulls all twenty references that inject assigned, dropping the activity's hold on those
        // views; the click listeners set in inject are not removed here.
        target.tvIndex1 = null;
        target.tvIndex2 = null;
        target.tvIndex3 = null;
        target.tvQuestion = null;
        target.layoutChoice = null;
        target.ivArrow = null;
        target.tvAnalysis = null;
        target.tvAnswer = null;
        target.layoutAnalysis = null;
        target.scrollView = null;
        target.tvMainKnowledge = null;
        target.tvSecondaryKnowledge = null;
        target.tvMainKnowledgeHint = null;
        target.tvSecondaryKnowledgeHint = null;
        target.tvAnalysisHint = null;
        target.tvAnswerHint = null;
        target.tvHideStatus = null;
        target.layoutData = null;
        target.tvEmpty = null;
        target.llEmpty = null;
    }
}
