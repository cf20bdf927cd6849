/*
 * Screen for adding or updating a report, holding an online and an offline report fragment in a
 * pager that cannot be swiped, with a MagicIndicator tab strip above it. A document passed as
 * "CONTENT" switches it to update mode: the title changes, the offline fragment receives the
 * document as its argument, the pager opens on the offline tab, the online tab cannot be chosen
 * from its title, and the reject reason is shown on open and from an icon on the offline tab.
 * Without a document both tabs are free and no reject dialog appears.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.TfcDocumentModel;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.homeworkexam.FragmentAddOfflineReport;
import com.bramevel.ui.fragment.homeworkexam.FragmentAddOnlineReport;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.NoScrollViewPager;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ActivityAddTfc extends BaseFragmentActivity {
    /**
     * Index order must match the pages added in initPager and the count of 2 in the navigator
     * adapter.
     */
    private static final int[] titleResIds = { R.string.report_online, R.string.report_offline };

    @InjectView(R.id.indicator)
    MagicIndicator indicator;
    @InjectView(R.id.vp_work_exam)
    NoScrollViewPager vpWorkExam;

    /**
     * Null when adding a new report; both the tabs and the reject dialog depend on it.
     */
    private TfcDocumentModel document;
    /**
     * Built once on first use and reused for later clicks.
     */
    private Dialog rejectDialog;

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two, matching titleResIds and the two pager pages.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Line sizes are given in dp and converted to pixels with the current resources.
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0f, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5.0f, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.item_paper_title);
                final TextView textView = (TextView) titleView.findViewById(R.id.text_view);
                ImageView imageView = (ImageView) titleView.findViewById(R.id.image_view);
                textView.setText(titleResIds[position]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Title text switches between the two colours as the indicator reports
                        // selection changes.
                        textView.setTextColor(Color.parseColor("#25272c"));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(Color.parseColor("#4782f6"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                // The reject icon appears only on the offline tab and only when a document exists.
                imageView.setVisibility(document != null && position == 1 ? View.VISIBLE : View.GONE);
                imageView.setOnClickListener(view -> showRejectDialog());

                titleView.setOnClickListener(view -> {
                    if (document != null && position == 0) {
                        return; // an existing document stays on the offline tab
                    }
                    // Since swiping is turned off in initPager, tapping a title is the only way to
                    // change pages.
                    vpWorkExam.setCurrentItem(position);
                });

                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    /**
     * A no-op without a document, so onCreate can call it in either mode.
     */
    private void showRejectDialog() {
        if (document == null) {
            return;
        }

        if (rejectDialog == null) {
            CommonDialog.CommonDialogBuilder dialog = new CommonDialog.CommonDialogBuilder(this);
            dialog.setTitle("退回原因");
            // The reject description is shown as HTML.
            dialog.setHtmlMessage(document.getRejectDesc());
            dialog.setPositiveButton(R.string.guide_btn_txt, (dialogInterface, which) -> dialogInterface.dismiss());
            rejectDialog = dialog.create();
        }
        rejectDialog.show();
    }

    private void initPager() {
        // Posted before the pages are built; the values 1 and 0 are passed through unchanged.
        EventBus.getDefault().post(new DrawerNeedSetBookEvent(1,0));

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<com.bramevel.common.beans.TabViewBeans> list = new ArrayList<>();

        FragmentAddOnlineReport report = new FragmentAddOnlineReport();
        list.add(new com.bramevel.common.beans.TabViewBeans(getResources().getString(R.string.report_online), report));

        FragmentAddOfflineReport doc = new FragmentAddOfflineReport();
        // Only the offline fragment gets the document; the online one is always created empty.
        if (document != null) {
            Bundle data = new Bundle();
            data.putParcelable("CONTENT", document);
            doc.setArguments(data);
        }

        list.add(new com.bramevel.common.beans.TabViewBeans(getResources().getString(R.string.report_offline), doc));

        pagerAdapter.setTabs(list);
        vpWorkExam.setAdapter(pagerAdapter);
        initTabIndicator();
        // MagicIndicator does not follow the pager by itself, so each pager event is forwarded to
        // it.
        vpWorkExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });

        vpWorkExam.setPageMargin(DisplayUtil.dpToPx(10.0f, getResources()));
        // Selecting page 1 after the listener is attached lets the indicator receive the selection
        // too.
        if (document != null) {
            vpWorkExam.setCurrentItem(1);
        }

        vpWorkExam.setNoScroll(true);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.add_tfc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tfc);
        ButterKnife.inject(this);
        setLeftOnClickListener(view -> onBackPressed());

        // Read before showRejectDialog and initPager, since both change behaviour on whether a
        // document exists.
        document = getIntent().getParcelableExtra("CONTENT");
        setTitle(document != null ? R.string.update_tfc : R.string.add_tfc);
        showRejectDialog();

        initPager();
    }
}
