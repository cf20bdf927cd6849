/*
 * Base list adapter that keeps a caller-supplied item list and builds each row through the
 * subclass's getItemView. After a row view is produced, getView looks up every registered child id
 * inside it. It then attaches a click handler that reports the row view, the clicked child, the
 * position and that position's item.
 */
package com.bramevel.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public abstract class BaseListAdapter<E> extends BaseAdapter {

    /**
     * Callback for a click on a child view inside a row; values is the row's item taken from the
     * items list.
     */
    public interface ItemChildClickListener {
        void onChildClick(View parent, View child, Integer position, Object values);
    }

    /**
     * item内部子控件单击事件监听器集合,key是子控件id
     */
    public Map<Integer, ItemChildClickListener> childClickListeners;

    public List<E> items;
    public Context context;
    public LayoutInflater inflater;

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show up
     * here once a data-set change notice is sent.
     */
    public BaseListAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * 为View的子View绑定点击事件
     */
    private void bindChildClickListeners(final View view, final Integer position, final Object values) {
        // A null map means no child handlers. Ids not found in the row, or mapped to a null
        // handler, are skipped. Handlers are set again on every getView, so a recycled row reports
        // its current position.
        if (childClickListeners != null) {
            Set<Integer> set = childClickListeners.keySet();
            for (Integer id : set) {
                View child = view.findViewById(id);
                final ItemChildClickListener listener = childClickListeners.get(id);
                if (child != null && listener != null) {
                    child.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onChildClick(view, v, position, values);
                        }
                    });
                }
            }
        }
    }

    public void add(E item) {
        items.add(item);
        this.notifyDataSetChanged();
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public List<E> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = getItemView(position, convertView, parent);
        bindChildClickListeners(itemView, Integer.valueOf(position), items.get(position));
        return itemView;
    }
}
