/*
 * Binds ActivityCertificationPic's hint text and two picture views by id. It sends taps on
 * v_camera and v_gallery to the same target.onClick, which tells them apart by view id. reset
 * clears only the three fields, since the two tap targets are never stored.
 */
package com.bramevel.ui.activity.teacher.certification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityCertificationPic$$ViewInjector<T extends ActivityCertificationPic> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvCertificationHint = finder.castView(finder.findRequiredView(source, R.id.tv_certification_hint, "field 'tvCertificationHint'"), R.id.tv_certification_hint, "field 'tvCertificationHint'");
    target.ivPicPerson = finder.castView(finder.findRequiredView(source, R.id.iv_pic_person, "field 'ivPicPerson'"), R.id.iv_pic_person, "field 'ivPicPerson'");
    target.ivPicCertification = finder.castView(finder.findRequiredView(source, R.id.iv_pic_certification, "field 'ivPicCertification'"), R.id.iv_pic_certification, "field 'ivPicCertification'");
    ((View) finder.findRequiredView(source, R.id.v_camera, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.v_gallery, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvCertificationHint = null;
    target.ivPicPerson = null;
    target.ivPicCertification = null;
  }
}
