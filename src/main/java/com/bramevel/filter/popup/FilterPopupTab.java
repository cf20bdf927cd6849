/*
 * Drop-down filter popup tied to an anchor view, whose data loads once on a background executor
 * started from the constructor. Clicking the anchor toggles the popup when the items are present.
 * Before that, the click marks a pending show and posts a loading event, and the load completion
 * ends the loading state and opens the popup. Dismissing the popup flips the expanded flag back
 * through the same toggle. Subclasses load the data, build the content view and display the loaded
 * list, and selected items go back to the caller through the ItemConverter.
 */
package com.bramevel.filter.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bramevel.common.event.LoadingEvent;
import com.bramevel.ui.view.CommonFilterTab;
import com.bramevel.ui.view.DimPopupWindow;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.ExecutorManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterPopupTab<T, E> {

  final protected Context context;

  private final View anchor;

  private boolean expanded = false;

  /**
   * Null until the background load has assigned it; the anchor click uses null to mean the data is
   * still loading.
   */
  protected List<T> items;

  /**
   * Set by a click that arrived before the data; cleared by every toggle so a finished load opens
   * the popup only once.
   */
  private boolean pendingShow = false;

  private DimPopupWindow popup;

  final protected ItemConverter<T, E> converter;

  public FilterPopupTab(Context context, String text, View anchor,
                        ItemConverter<T, E> converter) {
    this.context = context;
    this.converter = converter;

    this.anchor = anchor;

    anchor.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (items != null) {
          toggleExpanded();
        } else {
          // data still loading: show the popup once it has arrived
          pendingShow = true;
          // The matching LoadingEvent(false) is posted from the load completion, but only while
          // this flag is still set.
          EventBus.getDefault().post(new LoadingEvent(true));
        }
      }
    });

    if (anchor instanceof CommonFilterTab) {
      ((CommonFilterTab) anchor).setFilterText(text);
    }

    // The content view is created here, inside this constructor, so createContentView and the
    // hooks it calls run before any subclass constructor body has assigned its own fields.
    setupPopup();
  }

  private void toggleExpanded() {
    // This runs both for clicks and for dismissals, so a pending show from an earlier click is
    // dropped either way.
    pendingShow = false;

    // The flag and the tab's expanded look flip on every call; a click opens the popup (false to
    // true) and the dismiss listener flips it back (true to false).
    expanded = !expanded;
    if (anchor instanceof CommonFilterTab) {
      ((CommonFilterTab) anchor).setExpanded(expanded);
    }
    // Only opening is done here; closing happens through dismiss, whose listener calls this method
    // again.
    if (expanded) {
      popup.showAsDropDown(anchor);
    }
  }

  private void setupPopup() {
    popup = new DimPopupWindow(createContentView(),
        ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight());
    popup.setFocusable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.clearAnchors();
    popup.setBottomAnchor(anchor);
    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        toggleExpanded();
      }
    });

    new ExecutorAsyncTask<Void, Void, List<T>>() {
      @Override
      protected List<T> doInBackground(Void... voids) {
        // Assigned on the worker thread, which is what lets a later anchor click find the items
        // non-null.
        items = loadData();

        return items;
      }

      @Override
      protected void onPostExecute(List<T> results) {
        onDataLoaded(results);

        // True only if the anchor was clicked before this load finished; the items have already
        // been handed to onDataLoaded at this point.
        if (pendingShow) {
          EventBus.getDefault().post(new LoadingEvent(false));
          toggleExpanded();
        }
      }
    }.executeOn(ExecutorManager.getInstance().getExecutor(), (Void) null);
  }

  abstract List<T> loadData();

  abstract View createContentView();

  abstract void onDataLoaded(List<T> intermediateItems);

  protected int getPopupHeight() {
    return WindowManager.LayoutParams.WRAP_CONTENT;
  }

  /**
   * Converts each selected item in order, delivers the converted list in a single call, then
   * dismisses, which also resets the expanded state; an empty selection still delivers an empty
   * list.
   */
  protected void applySelection(List<T> selectedItems) {
    List<E> items = new ArrayList<>();
    for (T item: selectedItems) {
      items.add(converter.convert(item));
    }
    converter.onItemsReady(items);

    popup.dismiss();
  }

  void dismiss() {
    popup.dismiss();
  }

  /**
   * Maps a source item to the value the caller wants, then receives all the converted values of
   * one selection at once.
   */
  public interface ItemConverter<T, E> {
    E convert(T s);

    void onItemsReady(List<E> items);
  }
}
