/*
 * Shows book versions as rows, each with a cover image loaded by Picasso, a name, and a check mark
 * on the row at selectedIndex. The list and the starting selection come from the constructor.
 * setSelectedIndex moves the mark and redraws. useNormalLayout selects between this image row and
 * a text-only row in getView.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BookVersionSpecifyAdapter extends BaseAdapter {

    private Context context;
    private List<BookVersion> versions;
    private boolean useNormalLayout = false;
    /**
     * The row position shown as selected. Any value outside the list, such as -1, marks no row.
     */
    private int selectedIndex;

    public BookVersionSpecifyAdapter(Context context, List<BookVersion> versions, int selectedIndex) {
        this.versions = versions;
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return versions.size();
    }

    @Override
    public BookVersion getItem(int position) {
        // Returns null for positions that VipNotifier.isIndexValid rejects, whereas getView reads
        // the list directly.
        return VipNotifier.isIndexValid(versions, position) ? versions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The text-only layout keeps no holder and looks up the name view on every bind. It marks
        // the selection with setSelected rather than a check drawable.
        if (useNormalLayout) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_book_version_normal, null);
            }

            TextView tv_version_name = (TextView) convertView.findViewById(R.id.tv_version_name);
            tv_version_name.setText(versions.get(position).getBookVersionName());
            tv_version_name.setSelected(selectedIndex == position);

            return convertView;
        }

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_version_specify, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BookVersion version = versions.get(position);

        // Each bind starts a new load into the recycled ImageView, which shows bg_grey until the
        // image arrives. fit and centerCrop scale the image to the view's measured size.
        RequestCreator requestCreator = Picasso.with(context).load(version.getBookVersionLogoPath());
        requestCreator.placeholder(R.drawable.bg_grey);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(viewHolder.iv_book_version);

        viewHolder.tv_version_name.setText(version.getBookVersionName());
        // The check background is set on every bind, so a recycled row never keeps an old mark.
        viewHolder.v_check.setBackgroundResource(selectedIndex == position ? R.drawable.ic_selected : R.drawable.ic_unselect);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.iv_book_version)
        ImageView iv_book_version;
        @InjectView(R.id.tv_version_name)
        TextView tv_version_name;
        @InjectView(R.id.v_check)
        View v_check;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
