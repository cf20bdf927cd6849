/*
 * Shows full-screen guide images in a ViewPager with indicator dots, then opens the Intent passed
 * under EXTRA_INTENT and finishes the guide activities. There are two ways to leave. One is
 * tapping the enter text on the last page. The other is dragging toward a next page while on the
 * last page. dispatchTouchEvent records the drag direction, onPageScrolled reads it, and the
 * entered flag stops the drag exit from firing more than once.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.adapter.ViewListPagerAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.util.SpUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ActivityGuide extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The number of pages comes from this array. The layout R.id.ll needs at least this many
     * indicator children.
     */
    private static final int[] PAGE_IMAGES =
            {
                    R.drawable.page_1, R.drawable.page_2
            };

    public static final String EXTRA_INTENT = "extre_type";
    private ViewPager viewPager;
    private List<View> pageViews;
    private int currentPage;
    /**
     * The disabled dot marks the current page, and enabled dots mark the others.
     */
    private ImageView[] indicators;
    private TextView enterText;
    private Intent targetIntent;
    private int scrollState;
    private boolean swipingLeft;
    private float touchDownX;
    private boolean entered;

    private void initIndicators() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
        indicators = new ImageView[PAGE_IMAGES.length];
        for (int i = 0; i < PAGE_IMAGES.length; i++) {
            indicators[i] = (ImageView) linearLayout.getChildAt(i);
            indicators[i].setEnabled(true);
        }
        currentPage = 0;
        indicators[currentPage].setEnabled(false);
    }

    private void setCurrentIndicator(final int position) {
        // Ignores positions out of range and repeats of the current page, so the dot states stay
        // consistent.
        if (position < 0 || position > PAGE_IMAGES.length - 1 || currentPage == position) {
            return;
        }
        indicators[position].setEnabled(false);
        indicators[currentPage].setEnabled(true);
        currentPage = position;
    }

    private void initPages() {
        pageViews = new ArrayList<>();
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        for (int i = 0; i < PAGE_IMAGES.length; i++) {
            final View item;
            // Only the last page inflates the layout with the enter text that exits the guide.
            if (i == PAGE_IMAGES.length - 1) {
                item = LayoutInflater.from(this).inflate(R.layout.item_guide3, null);
                enterText = (TextView) item.findViewById(R.id.exp_text);
                final ImageView image = (ImageView) item.findViewById(R.id.item_3);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(this).load(PAGE_IMAGES[i]).into(image);
                enterText.setOnClickListener(this);
            } else {
                final ImageView image = new ImageView(this);
                item = image;
                image.setLayoutParams(params);
                Picasso.with(this).load(PAGE_IMAGES[i]).into(image);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            pageViews.add(item);
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        final ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }


    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // True while the finger is left of where it went down. For example, down at 500
                // and now at 400 gives 100, which is greater than 0.
                swipingLeft = touchDownX - ev.getX() > 0;
                break;
            case MotionEvent.ACTION_UP:
                swipingLeft = false;
                break;
            default:
                break;
        }
        // Touches are only observed here, so the pager still receives every event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.exp_text) {
            startActivity(targetIntent);
            // The guide pushes itself onto ActivityStack in onCreate, so this call can finish it.
            ActivityStack.getInstance().finishActivities(ActivityGuide.class);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        targetIntent = getIntent().getParcelableExtra(EXTRA_INTENT);
        SpUtil.saveCurrentVersion(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The push must happen before any exit path calls finishActivities.
        ActivityStack.getInstance().pushActivity(this);
        // Pages are built before the pager adapter that takes them, and the dots are set up after
        // the layout is inflated.
        initPages();
        initViewPager();
        initIndicators();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(final int position, final float        positionOffset,
                               final int   positionOffsetPixels) {
        // The last page has nothing further to the left-swipe direction, so dragging that way
        // while on it means "enter". The entered flag matters because this callback fires many
        // times during one drag.
        if (!entered && scrollState == ViewPager.SCROLL_STATE_DRAGGING && currentPage == pageViews.size() - 1 && swipingLeft) {
            entered = true;
            startActivity(targetIntent);
            ActivityStack.getInstance().finishActivities(ActivityGuide.class);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Keeps the highlighted dot in step with the page.
        setCurrentIndicator(position);
    }
}
