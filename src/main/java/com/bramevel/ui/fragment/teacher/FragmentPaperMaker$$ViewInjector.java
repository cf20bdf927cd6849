/*
 * Binds each view that FragmentPaperMaker declares with @InjectView to its id in the inflated
 * layout, and routes clicks on the class-selector row to the fragment's teaSelectClass. The
 * fragment calls inject through ButterKnife.inject in onCreateView, after inflation, and calls
 * reset through ButterKnife.reset in onDestroyView. Every field that inject fills is set back to
 * null by reset.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

/**
 * The type bound lets the same injector serve FragmentPaperMaker or any subclass, since it only
 * touches fields and a method declared there.
 */
public class FragmentPaperMaker$$ViewInjector<T extends FragmentPaperMaker> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, so an id missing from the layout stops injection
   * with an error that carries the quoted field description; castView then checks the view against
   * the declared field type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTeacheckType = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacheck_type, "field 'tvTeacheckType'"), R.id.tv_teacheck_type, "field 'tvTeacheckType'");
    target.tvClassnameTea = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_classname_tea, "field 'tvClassnameTea'"), R.id.tv_classname_tea, "field 'tvClassnameTea'");
    target.ivTeaclassArrow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_teaclass_arrow, "field 'ivTeaclassArrow'"), R.id.iv_teaclass_arrow, "field 'ivTeaclassArrow'");
    View view;
    // This single lookup serves both the field and the click handler, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.ll_teaSelectClass, "field 'llTeaSelectClass' and method 'teaSelectClass'");
    target.llTeaSelectClass = (LinearLayout) finder.castView(view, R.id.ll_teaSelectClass, "field 'llTeaSelectClass'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one doClick, so
    // teaSelectClass is not run several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.teaSelectClass();
      }
    });
    target.tvTeaCourseName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teaCourseName, "field 'tvTeaCourseName'"), R.id.tv_teaCourseName, "field 'tvTeaCourseName'");
    target.llOtherCourse = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_other_course, "field 'llOtherCourse'"), R.id.ll_other_course, "field 'llOtherCourse'");
    // viewHistory and viewTeaclassBg are declared as plain View, so they are stored without a
    // cast.
    target.viewHistory = finder.findRequiredView(source, R.id.view_history, "field 'viewHistory'");
    target.llHistory = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'"), R.id.ll_history, "field 'llHistory'");
    target.llSelectclassTea = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_selectclass_tea, "field 'llSelectclassTea'"), R.id.ll_selectclass_tea, "field 'llSelectclassTea'");
    target.listView = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.fragment_homework_listview, "field 'listView'"), R.id.fragment_homework_listview, "field 'listView'");
    target.tvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.viewTeaclassBg = finder.findRequiredView(source, R.id.view_teaclass_bg, "field 'viewTeaclassBg'");
  }

  /**
   * Clears all thirteen fields set by inject so the fragment keeps no reference to views of a
   * destroyed layout; the click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.tvTeacheckType = null;
    target.tvClassnameTea = null;
    target.ivTeaclassArrow = null;
    target.llTeaSelectClass = null;
    target.tvTeaCourseName = null;
    target.llOtherCourse = null;
    target.viewHistory = null;
    target.llHistory = null;
    target.llSelectclassTea = null;
    target.listView = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.viewTeaclassBg = null;
  }
}
