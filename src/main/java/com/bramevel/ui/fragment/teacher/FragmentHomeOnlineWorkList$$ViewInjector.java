/*
 * Binds the online list fragment's recycler view and empty-state layout from the source view by
 * resource id and casts each one; findRequiredView fails when either view is absent.
 */
package com.bramevel.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentHomeOnlineWorkList$$ViewInjector<T extends FragmentHomeOnlineWorkList>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.recyclerView = ((RecyclerView)finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'"));
    target.layoutEmpty = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'"), R.id.layout_empty, "field 'layoutEmpty'"));
  }

  @Override
  public void reset(T target)
  {
    // Both references are cleared so the fragment keeps no views once reset, which is what the
    // fragment's null check before refreshing relies on.
    target.recyclerView = null;
    target.layoutEmpty = null;
  }
}
