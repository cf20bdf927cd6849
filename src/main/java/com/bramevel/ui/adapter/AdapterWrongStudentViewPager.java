/*
 * Pages the students with wrong answers through a ViewPager, ten per page, with each page a
 * five-column GridView backed by its own AdapterStuGridView. setWrongUsers derives the page count,
 * and createPages builds a fresh grid for each page holding that page's slice of the list. The
 * constructor adds one empty grid so the pager has a page before any data arrives. After a rebuild
 * the old grids are gone from gridViews, so getItemPosition reports them as POSITION_NONE and a
 * pager refresh drops them; setWrongUsers itself does not call notifyDataSetChanged.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题学生分页显示Adapter
 */
public class AdapterWrongStudentViewPager extends PagerAdapter {
    private Context context;
    private List<GridView> gridViews;
    private List<WrongUserForExplaination> wrongUsers;

    public AdapterWrongStudentViewPager(Context context) {
        this.context = context;
        gridViews = new ArrayList<>();
        gridViews.add(createGridView(0));
    }

    private GridView createGridView(int index) {
        GridView gridView = new GridView(context);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(5);
        AdapterStuGridView adapterStuGridView = new AdapterStuGridView(context, index);
        gridView.setAdapter(adapterStuGridView);
        // An empty BitmapDrawable as the selector draws nothing, so tapped cells show no
        // highlight.
        gridView.setSelector(new BitmapDrawable());
        return gridView;
    }

    /**
     * For 23 users and a size of 3, the pages hold indices 0 to 9, 10 to 19 and 20 to 22.
     */
    private void createPages(int size) {
        List<GridView> newGridViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<WrongUserForExplaination> stuWrongs = new ArrayList<>();
            // 每页10名学生
            int start = i * 10;
            // Clamps the last page to the end of the list: on page 2 of 23 users start + 10 is 30,
            // so end becomes 23.
            int end = start + 10 > wrongUsers.size() ? wrongUsers.size() : start + 10;
            for (int j = start; j < end; j++) {
                stuWrongs.add(wrongUsers.get(j));
            }
            GridView gridView = createGridView(i);
            AdapterStuGridView adapter = (AdapterStuGridView) gridView.getAdapter();
            adapter.setWrongUsers(stuWrongs);
            newGridViews.add(gridView);
        }
        // The whole list is swapped, so every grid built before, including the constructor's empty
        // one, stops being a page.
        gridViews = newGridViews;
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid itself as the page key, so a view matches only its own
        // grid.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gridViews.get(position), 0);
        return gridViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the grid that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = gridViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setWrongUsers(List<WrongUserForExplaination> data) {
        if (data == null) {
            return;
        }
        wrongUsers = data;
        // Ceiling of size over 10: 23 users give 22 / 10 + 1 = 3 pages and 10 users give 1. An
        // empty list gives -1 / 10 + 1 = 1, because Java division truncates toward zero, so it
        // still yields one empty page.
        int pageCount = (data.size() - 1) / 10 + 1;
        createPages(pageCount);
    }

    /**
     * Adapter for a single page; setWrongUsers calls notifyDataSetChanged so the grid redraws with
     * the page's slice.
     */
    class AdapterStuGridView extends BaseAdapter {
        private List<WrongUserForExplaination> wrongUsers;
        private Context context;

        public AdapterStuGridView(Context context, int index) {
            this.context = context;
        }

        public void setWrongUsers(List<WrongUserForExplaination> data) {
            this.wrongUsers = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return wrongUsers == null ? 0 : wrongUsers.size();
        }

        @Override
        public WrongUserForExplaination getItem(int position) {
            return wrongUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                // Inflated without a parent, so the grid supplies the cell's layout parameters.
                view = LayoutInflater.from(context).inflate(R.layout.item_wrong_student, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // With a non-empty URL, Picasso fits the image to the view, crops it to the centre,
            // cuts it into a circle and shows the default face while loading. Otherwise the
            // default face is set directly, so a recycled cell does not keep another student's
            // photo.
            String faceUrl = wrongUsers.get(position).getUserFace();
            if (!StringUtils.isEmpty(faceUrl)) {
                RequestCreator requestCreator = Picasso.with(context).load(faceUrl);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.transform(new CropCircleTransformation());
                requestCreator.placeholder(R.drawable.ic_user_def);
                requestCreator.into(viewHolder.iv_stuFace);
            } else {
                viewHolder.iv_stuFace.setImageResource(R.drawable.ic_user_def);
            }
            viewHolder.tv_StuName.setText(wrongUsers.get(position).getUserTrueName());
            return view;
        }


        class ViewHolder {
            @InjectView(R.id.iv_stuwrong_face)
            ImageView iv_stuFace;
            @InjectView(R.id.tv_stuwrong_name)
            TextView tv_StuName;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
