/*
 * Binds the views of ActivityNewSetPreview to its fields and wires up its two click handlers, for
 * use through ButterKnife.inject. inject looks up each view by id in source, casts it to its
 * field's type and stores it on the target. The save text view and the clear button also get
 * debounced listeners, which call clickSave and onViewClicked. reset clears the seven field
 * references.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityNewSetPreview$$ViewInjector<T extends ActivityNewSetPreview> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.et_set_name = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_set_name, "field 'et_set_name'"), R.id.et_set_name, "field 'et_set_name'");
        // The view is kept in a local so the same instance can be cast into the field and also
        // receive the click listener. The description names the method as well, for the error
        // raised when the view is missing.
        view = finder.findRequiredView(source, R.id.tv_save_newset, "field 'tv_save_newset' and method 'clickSave'");
        target.tv_save_newset = (TextView) finder.castView(view, R.id.tv_save_newset, "field 'tv_save_newset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSave();
            }
        });
        target.lv_preSet = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_preSet, "field 'lv_preSet'"), R.id.lv_preSet, "field 'lv_preSet'");
        target.ll_bottom_preview = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom_preview, "field 'll_bottom_preview'"), R.id.ll_bottom_preview, "field 'll_bottom_preview'");
        // bottomLine is declared as a plain View, so no cast is needed.
        target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.total_num = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.total_num, "field 'total_num'"), R.id.total_num, "field 'total_num'");
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = (TextView) finder.castView(view, R.id.btn_clear, "field 'btnClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared here; the click listeners set in inject stay
        // attached to the views.
        target.et_set_name = null;
        target.tv_save_newset = null;
        target.lv_preSet = null;
        target.ll_bottom_preview = null;
        target.bottomLine = null;
        target.total_num = null;
        target.btnClear = null;
    }
}
