/*
 * Binds ActivityPreview's views once its layout is set. The recycler view goes into the target's
 * field, and the album, camera and done views get click listeners that call the matching target
 * method. ActivityPreview.onCreate runs this through ButterKnife.inject, so setContentView has to
 * come before it.
 */
package com.bramevel.ui.activity.practsolonline;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityPreview$$ViewInjector<T extends ActivityPreview> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, and the quoted text only names the binding in the error raised
        // when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout_album, "method 'onLayoutAlbumClicked'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not call the
        // target method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutAlbumClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_take_photo, "method 'onIvTakePhotoClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvTakePhotoClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_done, "method 'onLayoutDoneClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutDoneClicked();
            }
        });
    }

    /**
     * Only the field is cleared, and the click listeners stay on their views.
     */
    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
