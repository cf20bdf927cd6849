/*
 * Binds the lecture fragment's image and title views and routes clicks on the outer layout to the
 * fragment's onViewClicked handler. The layout view gets only a debouncing click listener and no
 * field, so reset clears just the three view fields.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentLecture$$ViewInjector<T extends FragmentLecture>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
        target.ivBackground = (ImageView) finder.castView(view, R.id.iv_background, "field 'ivBackground'");
        view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
        target.ivStart = (ImageView) finder.castView(view, R.id.iv_start, "field 'ivStart'");
        view = finder.findRequiredView(source, R.id.tv_lecture_name, "field 'tvLectureName'");
        target.tvLectureName = (TextView) finder.castView(view, R.id.tv_lecture_name, "field 'tvLectureName'");
        // This lookup exists only to attach the click handler. The description mentions the method
        // alone because no field stores this view.
        view = finder.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }

        });
    }

    @Override
    public void reset(T target) {
        target.ivBackground = null;
        target.ivStart = null;
        target.tvLectureName = null;
    }
}
