/*
 * Fills the eight view fields of AnalyseErrorChoiceHelper.ViewHolder from source by resource id,
 * and clears them in reset. Each lookup goes through findRequiredView, which fails with the quoted
 * field description when the id is absent, and castView converts the found view to the field's
 * declared type.
 */
package com.bramevel.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AnalyseErrorChoiceHelper$ViewHolder$$ViewInjector<T extends AnalyseErrorChoiceHelper.ViewHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");

        view = finder.findRequiredView(source, R.id.ll_wrong, "field 'llWrong'");
        target.llWrong = finder.castView(view, R.id.ll_wrong, "field 'llWrong'");

        // vRight and vWrong are declared as plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.v_right, "field 'vRight'");
        target.vRight = view;

        view = finder.findRequiredView(source, R.id.v_wrong, "field 'vWrong'");
        target.vWrong = view;

        view = finder.findRequiredView(source, R.id.v_handwrite_pic, "field 'vHandwritePic'");
        target.vHandwritePic = finder.castView(view, R.id.v_handwrite_pic, "field 'vHandwritePic'");

        view = finder.findRequiredView(source, R.id.et_correction_answer, "field 'etCorrectionAnswer'");
        target.etCorrectionAnswer = finder.castView(view, R.id.et_correction_answer, "field " +
                "'etCorrectionAnswer'");

        view = finder.findRequiredView(source, R.id.v_clear, "field 'vClear'");
        target.vClear = finder.castView(view, R.id.v_clear, "field 'vClear'");

        view = finder.findRequiredView(source, R.id.ll_correction_answer, "field " +
                "'llCorrectionAnswer'");
        target.llCorrectionAnswer = finder.castView(view, R.id.ll_correction_answer, "field " +
                "'llCorrectionAnswer'");
    }

    /**
     * Nulling every field lets the holder drop its view references; a later inject fills them
     * again.
     */
    @Override
    public void reset(T target) {
        target.llRight = null;
        target.llWrong = null;
        target.vRight = null;
        target.vWrong = null;
        target.vHandwritePic = null;
        target.etCorrectionAnswer = null;
        target.vClear = null;
        target.llCorrectionAnswer = null;
    }
}
