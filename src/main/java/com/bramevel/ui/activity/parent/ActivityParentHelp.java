/*
 * Shows help pages in a swipeable ViewPager, with a SpringIndicator that follows the current page.
 * onCreate binds the views and builds one inflated page for each image and text pair. It then
 * hands the pages to a small PagerAdapter and attaches the indicator after the adapter is set. The
 * left title button closes the screen.
 */
package com.bramevel.ui.activity.parent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityParentHelp extends BaseActivity {

    /**
     * helpImages and helpTexts are paired by index. initHelpViews loops over helpImages' length,
     * so helpTexts needs at least as many entries.
     */
    private static final int[] helpImages = {
            R.drawable.parent_help1,
            R.drawable.parent_help2,
            R.drawable.parent_help3,
            R.drawable.parent_help4,
            R.drawable.parent_help5
    };
    private static final int[] helpTexts = {
            R.string.parent_help1,
            R.string.parent_help2,
            R.string.parent_help3,
            R.string.parent_help4,
            R.string.parent_help5
    };

    @InjectView(R.id.indicator)
    SpringIndicator indicator;
    @InjectView(R.id.viewpager_help)
    ViewPager viewpagerHelp;
    private List<View> helpViews = new ArrayList<>();

    private void initHelpViews() {

        for (int i = 0; i < helpImages.length; i++) {
            // The page is inflated with a null parent, so its root's layout attributes are not
            // applied until the pager adds it.
            View view = LayoutInflater.from(this).inflate(R.layout.item_parent_help, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_help);
            iv.setImageResource(helpImages[i]);
            TextView tv = (TextView) view.findViewById(R.id.tv_help);
            tv.setText(getString(helpTexts[i]));
            helpViews.add(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_help);
        ButterKnife.inject(this);
        setTitle(getString(R.string.app_name));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initHelpViews();

        indicator.setBgSize(12);
        viewpagerHelp.setAdapter(new HelpPagerAdapter(this, helpViews));
        indicator.setViewPager(viewpagerHelp);
    }

    @Override
    protected String getActionTitle() {
        return "家长帮";
    }

    /**
     * The pages are built once and reused. instantiateItem adds the prebuilt view at index 0 of
     * the container and returns that view as the page key. destroyItem removes it again.
     * isViewFromObject matches by equals, which for a View that does not override it means the
     * same object.
     */
    class HelpPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        HelpPagerAdapter(Context context, List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }
}
