/*
 * Shows eleven guide images one at a time; each tap on the switcher advances to the next, and a
 * tap on the last image closes the screen with a fade. The back key is swallowed by the
 * onBackPressed override, so finishing only goes through the last-image tap, which calls the
 * superclass onBackPressed directly.
 */
package com.bramevel.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;

/**
 * 纸质作业批改引导页
 * */
public class ActivityCorrectGuide extends BaseFragmentActivity {
    private static final int[] guideImages = new int[]{
            R.drawable.correct_guide_1,
            R.drawable.correct_guide_2,
            R.drawable.correct_guide_3,
            R.drawable.correct_guide_4,
            R.drawable.correct_guide_5,
            R.drawable.correct_guide_6,
            R.drawable.correct_guide_7,
            R.drawable.correct_guide_8,
            R.drawable.correct_guide_9,
            R.drawable.correct_guide_10,
            R.drawable.correct_guide_11};
    @InjectView(R.id.image_switcher)
    ImageSwitcher imageSwitcher;
    /**
     * Index into guideImages, starting at 0 and only incremented; it stays within 0..length-1
     * because the last index closes the screen instead of advancing.
     */
    private int guideIndex;

    @Override
    protected String getActionTitle() {
        return "纸质作业批改引导页";
    }

    @Override
    public void onBackPressed() {
        // 引导页不响应返回键, 看完最后一页才退出
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_guide);
        ButterKnife.inject(this);
        // The factory supplies the ImageView instances the switcher alternates between, stretched
        // with FIT_XY.
        imageSwitcher.setFactory(() -> {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return imageView;
        });
        showGuide();
        imageSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(guideIndex == guideImages.length - 1) {
                    // Calls the superclass directly because this class's own onBackPressed does
                    // nothing.
                    ActivityCorrectGuide.super.onBackPressed();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                }
                ++guideIndex;
                showGuide();
            }
        });
    }

    private void showGuide() {
        imageSwitcher.setImageResource(guideImages[guideIndex]);
    }
}
