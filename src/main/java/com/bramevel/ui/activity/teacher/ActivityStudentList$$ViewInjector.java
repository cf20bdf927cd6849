/*
 * Binds the four view fields of ActivityStudentList and wires the rl_left view to the target's
 * back method. inject looks up each view with findRequiredView and casts it to the field's type.
 * The click goes through a DebouncingOnClickListener, which drops rapid repeated clicks. reset
 * nulls the four fields but does not remove the click listener from the view.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.lettersort.SideBar;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivityStudentList$$ViewInjector<T extends ActivityStudentList> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvStuNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_stuNum, "field 'tvStuNum'"), R.id.tv_stuNum, "field 'tvStuNum'");
        target.ptvStu = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.ptv_stu, "field 'ptvStu'"), R.id.ptv_stu, "field 'ptvStu'");
        target.sideBar = (SideBar) finder.castView(finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
        target.tvFloatView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_floatView, "field 'tvFloatView'"), R.id.tv_floatView, "field 'tvFloatView'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvStuNum = null;
        target.ptvStu = null;
        target.sideBar = null;
        target.tvFloatView = null;
    }
}
