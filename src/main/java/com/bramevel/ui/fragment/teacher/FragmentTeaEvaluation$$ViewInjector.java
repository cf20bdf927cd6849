/*
 * Looks up four required views and assigns them to the fragment's fields, failing if any id is
 * absent from the layout. The list, the hint text and the ViewStub are cast to their field types,
 * while the divider is stored as a plain View without a cast. Reset nulls all four fields after
 * the view is destroyed.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentTeaEvaluation$$ViewInjector<T extends FragmentTeaEvaluation> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_tea_eva, "field 'lv_tea_eva'");
        target.lv_tea_eva = finder.castView(view, R.id.lv_tea_eva, "field 'lv_tea_eva'");
        view = finder.findRequiredView(source, R.id.tv_eva_hint, "field 'tv_eva_hint'");
        target.tv_eva_hint = finder.castView(view, R.id.tv_eva_hint, "field 'tv_eva_hint'");
        view = finder.findRequiredView(source, R.id.vs_empty, "field 'vsEmpty'");
        target.vsEmpty = finder.castView(view, R.id.vs_empty, "field 'vsEmpty'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.vLine = view;
    }

    @Override public void reset(T target) {
        target.lv_tea_eva = null;
        target.tv_eva_hint = null;
        target.vsEmpty = null;
        target.vLine = null;
    }
}
