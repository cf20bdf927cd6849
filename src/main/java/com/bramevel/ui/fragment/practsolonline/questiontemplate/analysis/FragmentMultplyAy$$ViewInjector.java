/*
 * Binds each view of FragmentMultplyAy's layout to its field after the parent injector has bound
 * the base fields, and clears those fields again on reset. Each view is found with
 * findRequiredView and then cast to the field's type. The error-correction text view also gets a
 * click listener that calls correction() on the fragment.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.DragView;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class FragmentMultplyAy$$ViewInjector<T extends FragmentMultplyAy> extends BaseAnalysis$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The base injector runs first, so the fields inherited from BaseAnalysis are bound before
        // this subclass binds its own.
        super.inject(finder, target, source);
        View view;
        // The description string names the field in the error ButterKnife raises when the id is
        // absent from the inflated layout.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mNotifyingScrollView'");
        target.mNotifyingScrollView = finder.castView(view, R.id.scroll_view, "field 'mNotifyingScrollView'");
        view = finder.findRequiredView(source, R.id.tv_q_text, "field 'tv_q_text'");
        target.tv_q_text = finder.castView(view, R.id.tv_q_text, "field 'tv_q_text'");
        view = finder.findRequiredView(source, R.id.viewstub_stuCountMay, "field 'viewstubStuCount'");
        target.viewstubStuCount = finder.castView(view, R.id.viewstub_stuCountMay, "field 'viewstubStuCount'");
        view = finder.findRequiredView(source, R.id.dv, "field 'dv'");
        target.dv = finder.castView(view, R.id.dv, "field 'dv'");
        view = finder.findRequiredView(source, R.id.tv_error_correction, "field 'tvErrorCorrection' and method 'correction'");
        target.tvErrorCorrection = finder.castView(view, R.id.tv_error_correction, "field 'tvErrorCorrection'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap opens the
        // correction screen only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.correction();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_ques_index, "field 'tvQuesIndex'");
        target.tvQuesIndex = finder.castView(view, R.id.tv_ques_index, "field 'tvQuesIndex'");
        view = finder.findRequiredView(source, R.id.audio_view, "field 'audioView'");
        target.audioView = finder.castView(view, R.id.audio_view, "field 'audioView'");
    }

    @Override
    public void reset(T target) {
        // Nulling every injected field lets the fragment drop its view references after
        // ButterKnife.reset is called from onDestroyView.
        super.reset(target);

        target.mNotifyingScrollView = null;
        target.tv_q_text = null;
        target.viewstubStuCount = null;
        target.dv = null;
        target.tvErrorCorrection = null;
        target.tvQuesIndex = null;
        target.audioView = null;
    }
}
