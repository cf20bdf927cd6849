/*
 * Looks up lv_course_list in the layout, casts it to ListView and stores it in the target's field
 * during inject. reset sets that field back to null.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityBookVersionTeacher$$ViewInjector<T extends ActivityBookVersionTeacher> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.lv_course_list = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_course_list, "field 'lv_course_list'"), R.id.lv_course_list, "field 'lv_course_list'");
    }

    @Override
    public void reset(T target) {
        target.lv_course_list = null;
    }
}
