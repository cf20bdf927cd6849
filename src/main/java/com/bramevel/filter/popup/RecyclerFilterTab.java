/*
 * Fills the filter popup with a RecyclerView list. The content view is inflated from a subclass
 * layout, and its list gets a layout manager and an adapter from subclass hooks. Loaded items are
 * mapped one to one into view items, an optional extra item is inserted, and the result is shown.
 * Selected source items are kept in a list that subclasses update and pass to applySelection.
 */
package com.bramevel.filter.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerFilterTab<A extends RecyclerView.Adapter, I, T, E>
    extends FilterPopupTab<T, E> {

  protected A adapter;

  /**
   * Adds are not checked for duplicates, and a remove takes out only the first equal entry.
   */
  protected List<T> selected = new ArrayList<>();

  abstract RecyclerView findRecyclerView(View contentView);

  abstract I toItem(T item);

  abstract void showItems(List<I> items);

  abstract A createAdapter();

  abstract I createExtraItem();

  abstract int getLayoutId();

  protected abstract RecyclerView.LayoutManager createLayoutManager();

  /** Position of the extra item in the list, or a negative value for none. */
  protected int getExtraItemPosition() {
    return -1;
  }

  /**
   * Adds the item when it becomes selected and removes it otherwise; removing an item that is not
   * in the list leaves the list as it was.
   */
  protected void updateSelection(boolean selected, T item) {
    if (selected) {
      this.selected.add(item);
    } else {
      this.selected.remove(item);
    }
  }

  public RecyclerFilterTab(Context context, String text, View anchor,
                           ItemConverter<T, E> converter) {
    super(context, text, anchor, converter);
  }

  @Override
  void onDataLoaded(List<T> items) {
    List<I> data = new ArrayList<>();
    for (T item: items) {
      data.add(toItem(item));
    }
    int pos = getExtraItemPosition();
    // The position must lie between 0 and the mapped item count, or the insert throws; for three
    // items, a position of 3 appends the extra item at the end.
    if (pos >= 0) {
      data.add(pos, createExtraItem());
    }
    showItems(data);
  }

  @Override
  View createContentView() {
    // Inflated with no parent, so the popup window becomes the view's container.
    View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
    RecyclerView recyclerView = findRecyclerView(view);
    recyclerView.setLayoutManager(createLayoutManager());
    // Kept in a field because showItems and click handlers use it after the asynchronous load
    // finishes.
    adapter = createAdapter();
    recyclerView.setAdapter(adapter);

    return view;
  }
}
