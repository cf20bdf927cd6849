/*
 * Binds the upgrade-class screen: it stores the class list, the select-all checkbox view and the
 * upgrade button in the activity's fields, and attaches debounced click listeners. The checkbox
 * view and its text label both call checkAll, and the upgrade button calls upgradeClass. The back
 * area calls the activity's onBackPressed override, so the back confirmation dialog applies to it
 * too. Each required view that is missing throws with the quoted description; reset clears only
 * the three stored fields.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityUpgradeClass$$ViewInjector<T extends ActivityUpgradeClass>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lvUpgradeClass = ((ListView) finder.castView(finder.findRequiredView(source, R.id.lv_upgrade_class, "field 'lvUpgradeClass'"), R.id.lv_upgrade_class, "field 'lvUpgradeClass'"));
        View view = finder.findRequiredView(source, R.id.v_check_all, "field 'vCheckAll' and method 'checkAll'");
        target.vCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.checkAll();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'upgradeClass'");
        // The found view is cast to Button for the field, while the listener is set on the uncast
        // reference to the same view.
        target.btnUpgrade = ((Button) finder.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.upgradeClass();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check_all, "method 'checkAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.checkAll();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_left, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.lvUpgradeClass = null;
        target.vCheckAll = null;
        target.btnUpgrade = null;
    }
}
