/*
 * Binds the wrong-question fragment's control panel, export panel and export-confirm button, after
 * the parent injector has bound the shared views. It also attaches click listeners that call four
 * of the fragment's methods. reset clears the three view fields; the listeners stay on the views.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentNewestWrongQus$$ViewInjector<T extends FragmentNewestWrongQus>
        extends NewestBaseQuestionList$$ViewInjector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.layout_control, "field 'layoutControl'");
        target.layoutControl = (LinearLayout) finder.castView(view, R.id.layout_control, "field 'layoutControl'");
        view = finder.findRequiredView(source, R.id.layout_export, "field 'layoutExport'");
        target.layoutExport = (LinearLayout) finder.castView(view, R.id.layout_export, "field 'layoutExport'");
        // This button gets both a field and a click handler. The quoted text names both, so a
        // missing id reports which field and method it was needed for.
        view = finder.findRequiredView(source, R.id.btn_export_confirm, "field 'btnExportConfirm' and method 'onBtnExportConfirmClicked'");
        target.btnExportConfirm = (Button) finder.castView(view, R.id.btn_export_confirm, "field 'btnExportConfirm'");
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View clickedView
            ) {
                target.onBtnExportConfirmClicked();
            }
        });
        // The practice, export and cancel buttons get only listeners and no field, which is why
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_practice, "method 'wrongPractice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View clickedView
            ) {
                target.wrongPractice();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_export, "method 'exportWrong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View clickedView
            ) {
                target.exportWrong();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View clickedView
            ) {
                target.onBtnCancelClicked();
            }
        });
    }

    /**
     * Calls super so the inherited fields are cleared along with this class's three.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.layoutControl = null;
        target.layoutExport = null;
        target.btnExportConfirm = null;
    }
}
