/*
 * Connects the six fields of AdapterCorrectProgress.ViewHolder to the views of a student progress
 * row: avatar, name, arrow, result icon, status text and auto-correct label. reset sets each field
 * back to null so the holder no longer refers to the row's views.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterCorrectProgress$ViewHolder$$ViewInjector<T extends AdapterCorrectProgress.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each call finds the required view by id and fails with the quoted field description if
        // it is absent. It then casts the view to the field's type, ImageView or TextView, so a
        // view of another type in the layout fails at the cast.
        target.photo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
        target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.arrow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.arrow, "field 'arrow'"), R.id.arrow, "field 'arrow'");
        target.correctResult = (ImageView) finder.castView(finder.findRequiredView(source, R.id.correct_result, "field 'correctResult'"), R.id.correct_result, "field 'correctResult'");
        target.tvOtherStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_other_status, "field 'tvOtherStatus'"), R.id.tv_other_status, "field 'tvOtherStatus'");
        target.correctAuto = (TextView) finder.castView(finder.findRequiredView(source, R.id.correct_auto, "field 'correctAuto'"), R.id.correct_auto, "field 'correctAuto'");
    }

    @Override
    public void reset(T target) {
        target.photo = null;
        target.nameText = null;
        target.arrow = null;
        target.correctResult = null;
        target.tvOtherStatus = null;
        target.correctAuto = null;
    }
}
