/*
 * Attaches ActivityVerification's layout views to its fields and its click handlers using
 * ButterKnife's Finder. inject looks up each required view by id, casts it to the field's type and
 * assigns it to the target. Two of those views also get a DebouncingOnClickListener that calls a
 * target method: the get-code button and the back area. reset later clears the view fields, so
 * inject must run against a source that already has the layout inflated.
 */
package com.bramevel.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshButton;

public class ActivityVerification$$ViewInjector<T extends ActivityVerification> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails at once when the id is missing from the layout, so a renamed id
      // surfaces here rather than as a later null field.
      target.rl_account = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.rl_account, "field \'rl_account\'"), R.id.rl_account, "field \'rl_account\'");
      target.ll_code = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_code, "field \'ll_code\'"), R.id.ll_code, "field \'ll_code\'");
      View view;
      // The same view object feeds both the btn_get field and the click listener, so its
      // description names both uses in any lookup error.
      view = finder.findRequiredView(source, R.id.btn_verification_get, "field \'btn_get\' and method \'getVerificationCode\'");
      target.btn_get = (Button)finder.castView(view, R.id.btn_verification_get, "field \'btn_get\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.getVerificationCode();
         }
      });
      target.btn_binding = (RefreshButton)finder.castView(finder.findRequiredView(source, R.id.btn_binding, "field \'btn_binding\'"), R.id.btn_binding, "field \'btn_binding\'");
      target.tv_hint = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field \'tv_hint\'"), R.id.tv_hint, "field \'tv_hint\'");
      target.viewAcc = finder.findRequiredView(source, R.id.view_acc, "field \'viewAcc\'");
      // rl_left has no field on the target; it is looked up only to route its clicks to clickBack.
      view = finder.findRequiredView(source, R.id.rl_left, "method \'clickBack\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickBack();
         }
      });
   }

   @Override
   public void reset(T target) {
      // Only the fields are cleared; the click listeners stay attached to the views themselves.
      target.rl_account = null;
      target.ll_code = null;
      target.btn_get = null;
      target.btn_binding = null;
      target.tv_hint = null;
      target.viewAcc = null;
   }
}
