/*
 * Binds the six view fields of FragmentPhotoCollectionDetail to views found by ID in the given
 * source, and clears them again on reset. Each lookup uses findRequiredView, which in ButterKnife
 * fails when the ID is absent. The quoted field name is passed only so that such a failure can
 * name the field.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.ui.view.tag.TagListView;

public class FragmentPhotoCollectionDetail$$ViewInjector<T extends FragmentPhotoCollectionDetail> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up and then cast to its field's type. The ID passed to castView must match
   * the lookup, because it appears in the error if the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.gv_scanPhoto, "field 'gvScanPhoto'");
    target.gvScanPhoto = (GridView) finder.castView(view, R.id.gv_scanPhoto, "field 'gvScanPhoto'");
    view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
    target.richEditor = (RichTextEditor) finder.castView(view, R.id.richEditor, "field 'richEditor'");
    view = finder.findRequiredView(source, R.id.ll_note, "field 'llNote'");
    target.llNote = (LinearLayout) finder.castView(view, R.id.ll_note, "field 'llNote'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'tagLl'");
    target.tagLl = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'tagLl'");
    view = finder.findRequiredView(source, R.id.tagview, "field 'tagListView'");
    target.tagListView = (TagListView) finder.castView(view, R.id.tagview, "field 'tagListView'");
  }

  /**
   * Sets every field that inject filled back to null, so the fragment holds no views after its
   * view is destroyed.
   */
  @Override public void reset(T target) {
    target.tvSubject = null;
    target.gvScanPhoto = null;
    target.richEditor = null;
    target.llNote = null;
    target.tagLl = null;
    target.tagListView = null;
  }
}
