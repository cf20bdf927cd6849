/*
 * Binds the form fields of a FragmentCertification through ButterKnife and wires the man, woman
 * and next views to the fragment's matching methods. Each nested listener holds the target
 * fragment and forwards a click to one method. DebouncingOnClickListener filters rapid repeated
 * clicks, so one tap on next starts one validation pass. reset nulls every injected field.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentCertification$$ViewInjector<T extends FragmentCertification> implements ButterKnife.Injector<T> {

    /**
     * Forwards a click to man(), which selects the male option and sets sex to 1.
     */
    static class ManClickListener extends DebouncingOnClickListener {
        final FragmentCertification target;

        ManClickListener(FragmentCertification fragmentCertification) {
            this.target = fragmentCertification;
        }

        @Override
        public void doClick(View view) {
            this.target.man();
        }
    }

    /**
     * Forwards a click to woman(), which selects the female option and sets sex to 2.
     */
    static class WomanClickListener extends DebouncingOnClickListener {
        final FragmentCertification target;

        WomanClickListener(FragmentCertification fragmentCertification) {
            this.target = fragmentCertification;
        }

        @Override
        public void doClick(View view) {
            this.target.woman();
        }
    }

    /**
     * Forwards a click to toNext(), which reads the form and runs the input checks.
     */
    static class NextClickListener extends DebouncingOnClickListener {
        final FragmentCertification target;

        NextClickListener(FragmentCertification fragmentCertification) {
            this.target = fragmentCertification;
        }

        @Override
        public void doClick(View view) {
            this.target.toNext();
        }
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.etTrueName = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_trueName, "field 'etTrueName'"), R.id.et_trueName, "field 'etTrueName'");
        // Each clickable view is looked up once and used both for the field cast and for the
        // listener. findRequiredView fails when the id is absent from the layout, and the
        // description string names the field and method in that error.
        View view_ll_man = finder.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'man'");
        target.llMan = (LinearLayout) finder.castView(view_ll_man, R.id.ll_man, "field 'llMan'");
        view_ll_man.setOnClickListener(new ManClickListener(target));
        View view_ll_woman = finder.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'woman'");
        target.llWoman = (LinearLayout) finder.castView(view_ll_woman, R.id.ll_woman, "field 'llWoman'");
        view_ll_woman.setOnClickListener(new WomanClickListener(target));
        target.etIdCard = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_idCard, "field 'etIdCard'"), R.id.et_idCard, "field 'etIdCard'");
        target.etPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        View view_btn_next = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'toNext'");
        target.btnNext = (Button) finder.castView(view_btn_next, R.id.btn_next, "field 'btnNext'");
        view_btn_next.setOnClickListener(new NextClickListener(target));
    }

    /**
     * Called through ButterKnife.reset from the fragment's onDestroyView.
     */
    @Override
    public void reset(T target) {
        target.etTrueName = null;
        target.llMan = null;
        target.llWoman = null;
        target.etIdCard = null;
        target.etPhone = null;
        target.btnNext = null;
    }
}
