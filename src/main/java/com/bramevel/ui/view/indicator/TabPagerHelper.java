/*
 * Wires a ViewPager and a MagicIndicator together for a set of pages. The pager gets an adapter
 * over the fragments array. The indicator gets a CommonNavigator whose adapter builds one title
 * view per entry of titles and a single underline. The pager counts fragments and the tab bar
 * counts titles, so titles[i] labels fragments[i]. After binding, swipes move the underline and
 * recolour the titles, and a tap on a title moves the pager to that page.
 */
package com.bramevel.ui.view.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** Puts fragments in a ViewPager with a tab bar of titles over it, in the app's tab style. */
public final class TabPagerHelper {

    private TabPagerHelper() {
    }

    public static void setup(final Context context, FragmentManager fragmentManager, MagicIndicator indicator,
                             final ViewPager viewPager, final int[] titles, final Fragment[] fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the caller's own Fragment instances from the array rather than making
                // new ones.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context c) {
                // Sizes are given in dp and multiplied by density to get pixels; at density 3 the
                // line is 6 px tall and 180 px wide.
                float density = c.getResources().getDisplayMetrics().density;
                LinePagerIndicator line = new LinePagerIndicator(c);
                line.setMode(2);
                line.setLineHeight((int) (2 * density));
                line.setLineWidth((int) (60 * density));
                // The two interpolators shape how the line's start and end edges move during a
                // swipe between tabs.
                line.setStartInterpolator(new AccelerateInterpolator());
                line.setEndInterpolator(new DecelerateInterpolator(2.0f));
                line.setColors(Color.parseColor("#4782f6"));
                return line;
            }

            @Override
            public IPagerTitleView getTitleView(Context c, final int position) {
                SimplePagerTitleView title = new SimplePagerTitleView(c);
                // titles holds string resource ids, resolved here once per title view.
                title.setText(c.getString(titles[position]));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // The title view switches between the normal and selected colours as the bound
                // pager changes page.
                title.setNormalColor(Color.parseColor("#999999"));
                title.setSelectedColor(Color.parseColor("#4782f6"));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final, so each listener keeps its own tab's index.
                        viewPager.setCurrentItem(position);
                    }
                });
                return title;
            }
        });
        indicator.setNavigator(navigator);
        // Relays the pager's scroll and page-selection events to the indicator, which passes them
        // to the navigator set above.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
