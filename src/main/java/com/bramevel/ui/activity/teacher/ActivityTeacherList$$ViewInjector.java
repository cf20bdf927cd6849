/*
 * Binds the teacher-list screen's count label and pull-to-refresh list to the activity's fields.
 * inject looks up each view by id and fails with the quoted field description if one is absent;
 * reset clears both references.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivityTeacherList$$ViewInjector<T extends ActivityTeacherList>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvTeaNum = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_teaNum, "field 'tvTeaNum'"), R.id.tv_teaNum, "field 'tvTeaNum'"));
    target.ptvTea = ((PtrListView)finder.castView(finder.findRequiredView(source, R.id.ptv_tea, "field 'ptvTea'"), R.id.ptv_tea, "field 'ptvTea'"));
  }

  @Override
  public void reset(T target)
  {
    target.tvTeaNum = null;
    target.ptvTea = null;
  }
}
