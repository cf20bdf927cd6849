/*
 * Base screen for tabbed video collections: subclasses supply the pager pages, the tab labels and
 * the play-record action, and this class builds the tab strip and ties it to the pager. onCreate
 * injects the views, sets up the right button and title, builds the indicator, lets the subclass
 * fill the pager, then binds the two so tab and page selection follow each other.
 */
package com.bramevel.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.DisplayUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class ActivityVideoCollection extends BaseFragmentActivity {

    @InjectView(R.id.indicator)
    MagicIndicator     indicator;

    @InjectView(R.id.viewpager)
    protected ViewPager viewPager;

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * Must set up viewPager's adapter; it runs after injection and before the indicator is bound
     * to the pager.
     */
    public abstract void initPager();

    /**
     * Read again for the tab count and for every tab title, so it should return one label per
     * page, in page order.
     */
    public abstract String[] getIndicatorTexts();

    public abstract void goPlayRecord();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microvideo_collection);
        ButterKnife.inject(this);
        // The right button shows the play-record icon with its padding removed, and a tap runs
        // goPlayRecord.
        setRightBtnBackground("", R.drawable.play_record, true);
        getRightBtn().setPadding(0, 0, 0, 0);
        setRightOnClickListener(v -> {
            goPlayRecord();

        });
        this.setTitle(getActionTitle());
        initIndicator();
        initPager();
        // Binding comes last because both the navigator and the pager must already be set up.
        ViewPagerHelper.bind(indicator, viewPager);

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full width instead of letting them scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getIndicatorTexts().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(getIndicatorTexts()[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                // Tapping a tab scrolls the pager smoothly to that tab's index.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index, true);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 10 dp width under the selected tab, 2 dp
                // high and offset 3 dp from the bottom. The two interpolators make its ends move
                // at different speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(3, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
    }
}
