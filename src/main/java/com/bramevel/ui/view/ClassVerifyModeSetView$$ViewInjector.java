/*
 * Binds the views of a ClassVerifyModeSetView to its fields and wires clicks on four of them to
 * its handler methods. inject looks up each view by resource id through the finder, casts it to
 * the field's type and stores it on the target. reset nulls every field that inject set, so the
 * target no longer holds the views. inject has to run after the layout is inflated into the
 * source, because every lookup goes through findRequiredView.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ClassVerifyModeSetView$$ViewInjector<T extends com.bramevel.ui.view.ClassVerifyModeSetView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused for each clickable view: it is looked up, cast into its
        // field, and then given a DebouncingOnClickListener. That listener drops clicks that come
        // in a rapid burst, so a double tap calls the handler only once.
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'allCheck'");
        target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.allCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_class_pwd, "field 'llClassPwd' and method 'classPwd'");
        target.llClassPwd = (LinearLayout) finder.castView(view, R.id.ll_class_pwd, "field 'llClassPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.classPwd();
            }
        });
        // The password field is bound only and gets no click listener; whether it can be typed in
        // is decided by the target's own code.
        target.editClassPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.edit_class_pwd, "field 'editClassPwd'"), R.id.edit_class_pwd, "field 'editClassPwd'");
        view = finder.findRequiredView(source, R.id.tv_edit_class_pwd, "field 'tvEditClassPwd' and method 'edit'");
        target.tvEditClassPwd = (TextView) finder.castView(view, R.id.tv_edit_class_pwd, "field 'tvEditClassPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.edit();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'none'");
        target.llNone = (LinearLayout) finder.castView(view, R.id.ll_none, "field 'llNone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.none();
            }
        });
        // The three check indicators stay plain View fields, so they are stored without a cast.
        target.vAllCheck = finder.findRequiredView(source, R.id.v_all_check, "field 'vAllCheck'");
        target.vClassPwdCheck = finder.findRequiredView(source, R.id.v_class_pwd_check, "field 'vClassPwdCheck'");
        target.vNoneCheck = finder.findRequiredView(source, R.id.v_none_check, "field 'vNoneCheck'");
    }

    @Override
    public void reset(T target) {
        // The fields cleared here match one for one the eight fields that inject sets.
        target.llAll = null;
        target.llClassPwd = null;
        target.editClassPwd = null;
        target.tvEditClassPwd = null;
        target.llNone = null;
        target.vAllCheck = null;
        target.vClassPwdCheck = null;
        target.vNoneCheck = null;
    }
}
