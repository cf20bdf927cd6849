/*
 * Binds the views of ActivityBaseNoteBook for ButterKnife. inject looks up each required view in
 * the source, casts it into the target's field and attaches click listeners that call the camera,
 * picture and back methods. reset clears those fields again.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityBaseNoteBook$$ViewInjector<T extends ActivityBaseNoteBook> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field or method that needs the view, so the error
        // raised when the id is absent from the layout points at it.
        view = finder.findRequiredView(source, R.id.tv_textlengh, "field 'tv_textlengh'");
        target.tv_textlengh = finder.castView(view, R.id.tv_textlengh, "field 'tv_textlengh'");
        view = finder.findRequiredView(source, R.id.richEditor, "field 'richTextEditor'");
        target.richTextEditor = finder.castView(view, R.id.richEditor, "field 'richTextEditor'");
        view = finder.findRequiredView(source, R.id.camera, "field 'tv_camera' and method 'takePictureIntent'");
        target.tv_camera = finder.castView(view, R.id.camera, "field 'tv_camera'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap
        // starts the camera request only once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.takePictureIntent();
              }
            });
        view = finder.findRequiredView(source, R.id.picture, "field 'tv_picture' and method 'addPicture'");
        target.tv_picture = finder.castView(view, R.id.picture, "field 'tv_picture'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.addPicture();
              }
            });
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = view;
        // The back area only gets a click handler; no field keeps a reference to it.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'clickBack'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.clickBack();
              }
            });
    }

    /**
     * Only the fields are nulled; the click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.tv_textlengh = null;
        target.richTextEditor = null;
        target.tv_camera = null;
        target.tv_picture = null;
        target.rootView = null;
    }
}
