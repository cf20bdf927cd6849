/*
 * Base RecyclerView adapter that adds one load-more footer row after the data. When a
 * SwipeMenuCreator is set, it also wraps each item view in a SwipeMenuLayout with left and right
 * swipe menus. Subclasses supply item views, holders, counts and types through the abstract
 * methods and bind rows in the two-argument onBindViewHolder. The final overrides here route
 * positions and types so the footer never reaches that code. Menus are built in
 * onCreateViewHolder, so the creator and click listener must be set before rows are created. The
 * bound footer holder is kept in footerHolder for PtrSwipeRecyclerView to update.
 */
package com.bramevel.ui.view.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshView;

import java.util.List;

public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the footer row is first bound; after that it is the most recently bound footer
     * holder.
     */
    public FooterViewHolder footerHolder;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Starts true, so a footer row is counted until load-more is turned off.
     */
    private boolean loadMoreEnabled = true;

    public abstract RecyclerView.ViewHolder createItemViewHolder(View itemView, int viewType);

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract int getDataCount();

    public abstract int getDataItemViewType(int position);

    /**
     * Ignores payloads and calls the subclass's two-argument onBindViewHolder; override it to use
     * partial-update payloads.
     */
    public void onBindItem(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * holderView is the swipe wrapper when menus exist and contentView otherwise; the default
     * builds the holder on holderView, so itemView is the wrapper.
     */
    public RecyclerView.ViewHolder wrapItemViewHolder(View holderView, View contentView, int viewType) {
        return createItemViewHolder(holderView, viewType);
    }

    void setMenuItemClickListener(OnMenuItemClickListener itemClickListener) {
        menuItemClickListener = itemClickListener;
    }

    void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public final int getItemCount() {
        // E.g. 5 data items with load-more on give 6 rows with the footer at position 5; with it
        // off they give 5.
        int dataCount = getDataCount();
        if (loadMoreEnabled) dataCount++;
        return dataCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // 1000 is the view type of the load-more footer
        if (position == getDataCount() && loadMoreEnabled) return 1000;
        // Subclass view types must not use 1000, which onCreateViewHolder treats as the footer.
        return getDataItemViewType(position);
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnabled;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {


        // Footer rows skip menu binding and onBindItem, and their spinner is started on every bind
        // whatever the footer state is.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            footerHolder.refreshView.setStart(true);
            return;
        }
        View itemView = holder.itemView;
        // Only rows created with menus have a SwipeMenuLayout root; each menu view gets the holder
        // now bound, since holders are reused across positions.
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) itemView;
            int childCount = menuLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = menuLayout.getChildAt(i);
                if (childView instanceof SwipeMenuView) {
                    ((SwipeMenuView) childView).bindViewHolder(holder);
                }
            }
        }
        onBindItem(holder, position, payloads);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1000) {
            // Inflating with the parent but not attaching gives the footer RecyclerView layout
            // params; the RecyclerView adds it itself.
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_footer, parent, false);
            holder = new FooterViewHolder(footView);
            return holder;
        }
        View contentView = createItemView(parent, viewType);
        View rootView = contentView;
        // Without a creator the item's own view is the row root and no menus exist.
        if (menuCreator != null) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.swipe_item_default, parent, false);
            rootView = swipeMenuLayout;
            // Both menus start empty for this view type; the creator may fill either, both or
            // neither.
            SwipeMenu swipeLeftMenu = new SwipeMenu(swipeMenuLayout, viewType);
            SwipeMenu swipeRightMenu = new SwipeMenu(swipeMenuLayout, viewType);
            menuCreator.onCreateMenu(swipeLeftMenu, swipeRightMenu, viewType);
            boolean valid = false;


            // Each side is set up only if the creator added items to it; 1 and -1 are the
            // direction values passed for the left and right menu.
            int menuSize = swipeLeftMenu.getMenuItems().size();
            if (menuSize > 0) {
                SwipeMenuView menuView = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_left);
                menuView.setOrientation(swipeLeftMenu.getOrientation());
                menuView.createMenu(swipeLeftMenu, 1);
                menuView.setItemClickListener(menuItemClickListener, swipeMenuLayout);
                valid = true;
            }
            menuSize = swipeRightMenu.getMenuItems().size();
            if (menuSize > 0) {
                SwipeMenuView menuView = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_right);
                menuView.setOrientation(swipeRightMenu.getOrientation());
                menuView.createMenu(swipeRightMenu, -1);
                menuView.setItemClickListener(menuItemClickListener, swipeMenuLayout);
                valid = true;
            }
            // If neither menu got items the wrapper is dropped and contentView becomes the root,
            // so such rows have no SwipeMenuLayout.
            if (valid) {
                ((ViewGroup) swipeMenuLayout.findViewById(R.id.swipe_content)).addView(contentView);
            } else {
                rootView = contentView;
            }
        }
        holder = wrapItemViewHolder(rootView, contentView, viewType);
        return holder;
    }

    public enum FooterState {
        Normal,
        Loading,
        TheEnd;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        RefreshView refreshView;
        ViewGroup rootView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rootView = (ViewGroup) itemView.findViewById(R.id.root);
            refreshView = (RefreshView) itemView.findViewById(R.id.ptr_refresh_foot);
            // The footer starts hidden and becomes visible only through updateState(Loading).
            rootView.setVisibility(View.GONE);
        }

        /**
         * Normal and TheEnd both hide the footer, but only TheEnd stops the spinner; Loading shows
         * it and starts the spinner.
         */
        public void updateState(FooterState state) {
            switch (state) {
                case Normal:
                    rootView.setVisibility(View.GONE);
                    return;
                case Loading:
                    rootView.setVisibility(View.VISIBLE);
                    refreshView.setStart(true);
                    return;
                case TheEnd:
                    rootView.setVisibility(View.GONE);
                    refreshView.setStart(false);
                    return;
                default:
                    return;
            }
        }
    }
}
