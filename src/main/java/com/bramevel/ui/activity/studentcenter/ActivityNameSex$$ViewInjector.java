/*
 * Generated ButterKnife injector that finds ActivityNameSex's views by id, stores them in its
 * package-visible fields and attaches click handlers that call back into the activity. inject must
 * run after the activity's layout is set, because every lookup is required. reset clears only the
 * view fields.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshButton;

public class ActivityNameSex$$ViewInjector<T extends ActivityNameSex> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for the two views that also get a listener: v_clear, which is both a
        // field and a click target, and rl_left, which is only a click target.
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout;
        // castView then checks the found view against the field's type.
        target.et_name = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"),
                R.id.et_name, "field 'et_name'");
        target.ll_boy = finder.findRequiredView(source, R.id.ll_boy, "field 'll_boy'");
        target.ll_girl = finder.findRequiredView(source, R.id.ll_girl, "field 'll_girl'");
        target.iv_selBoy = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_selBoy, "field 'iv_selBoy'"),
                R.id.iv_selBoy, "field 'iv_selBoy'");
        target.iv_selGirl = (ImageView) finder.castView(
                finder.findRequiredView(source, R.id.iv_selGirl, "field 'iv_selGirl'"), R.id.iv_selGirl,
                "field 'iv_selGirl'");
        target.btn_confirm = (RefreshButton) finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'"),
                R.id.btn_confirm, "field 'btn_confirm'");
        view = finder.findRequiredView(source, R.id.v_clear, "field 'vClear' and method 'clearName'");
        target.vClear = (View) view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap clears the name once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearName();
            }
        });
        target.tvBoy = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_boy, "field 'tvBoy'"), R.id.tv_boy,
                "field 'tvBoy'");
        target.tvGirl = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_girl, "field 'tvGirl'"), R.id.tv_girl,
                "field 'tvGirl'");
        // rl_left has no field, so only its click handler is bound, and reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Listeners set in inject stay on the views; reset only drops the activity's references to
        // them.
        target.et_name = null;
        target.ll_boy = null;
        target.ll_girl = null;
        target.iv_selBoy = null;
        target.iv_selGirl = null;
        target.btn_confirm = null;
        target.vClear = null;
        target.tvBoy = null;
        target.tvGirl = null;
    }
}
