/*
 * Shows a list of photo paths passed in through the intent, with a swipeable pager and a row of
 * thumbnails kept on the same index. The pager's onPageSelected and the thumbnail clicks both
 * update currentIndex, so the pager, the thumbnails and the delete button always act on one shared
 * position. Deleting removes the entry from pathList, from the thumbnails and from the pager. The
 * back button and the left button return the edited list as the activity result. The complete
 * button either opens the collection screen or posts an UpdatePhotoPath event, then closes.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.UpdatePhotoPath;
import com.bramevel.ui.adapter.PicturePagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.view.ThumbViewHelper;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActivityViewPic extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ThumbViewHelper.ThumbClickListener {
	@InjectView(R.id.view_page)
    ViewPager viewPage;
	@InjectView(R.id.delete_img)
    TextView deleteImg;
	@InjectView(R.id.ll_thumb)
    LinearLayout llThumb;

	private PicturePagerAdapter adapter;
	/**
	 * One list shared by the adapter, the thumbnail helper, the result intent and the outgoing
	 * event. Deletes change it in place.
	 */
	private ArrayList<String> pathList;
	private int currentIndex;
	/**
	 * Defaults to true when the caller sets no "IsFirst" extra. It decides whether the complete
	 * button opens ActivityPhotographCollection or posts an event.
	 */
	private boolean isFirst;
	private int courseId;
	ThumbViewHelper thumbHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pic);
		// Injection must run before initEvent, which sets a listener on deleteImg.
		// readIntentExtras must run before initViews, which hands pathList and currentIndex to the
		// adapter and the thumbnail helper.
		ButterKnife.inject(this);
		initEvent();
		readIntentExtras();
		initViews();
	}

	private void initViews() {
		setTitle("");
		setRightBtnBackground(getString(R.string.pc_complete), 0, true);
		setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (VipNotifier.isListNotEmpty(pathList)) {
                    if (isFirst) {
                        Intent intent = new Intent(ActivityViewPic.this, ActivityPhotographCollection.class);
                        intent.putStringArrayListExtra("path_list", pathList);
                        intent.putExtra("COURSE_ID", courseId);
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new UpdatePhotoPath(true, pathList));
                    }
                }
                // ActivityCameraFar is closed whether or not the list was empty. onBackPressed
                // then finishes this screen with the list as its result.
                ActivityStack.getInstance().finishActivities(ActivityCameraFar.class);
                onBackPressed();
			}
		});
		adapter = new PicturePagerAdapter(this);
		adapter.setPicturePaths(pathList);
		viewPage.setAdapter(adapter);
		viewPage.setCurrentItem(currentIndex);
		viewPage.setOnPageChangeListener(this);

		thumbHelper = new ThumbViewHelper(this, llThumb, pathList, currentIndex);
		thumbHelper.setOnThumbClickListener(ActivityViewPic.this);
		thumbHelper.showThumbs();
	}

	private void readIntentExtras() {
		pathList = getIntent().getStringArrayListExtra("path_list");
		currentIndex = getIntent().getIntExtra("CUR_INDEX", 0);
        courseId = getIntent().getIntExtra("COURSE_ID",0);
        isFirst = getIntent().getBooleanExtra("IsFirst", true);
	}

	private void initEvent() {
		setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
		deleteImg.setOnClickListener(this);
	}

	private void refreshPages() {
		// If the list is empty, finishWithResult runs, but the method still goes on to refresh the
		// views.
		if (!VipNotifier.isListNotEmpty(pathList)) {
			finishWithResult();
		} else if (!VipNotifier.isIndexValid(pathList, currentIndex)) {
			currentIndex = 0;
		}
		thumbHelper.selectThumb(currentIndex);
		adapter.setPicturePaths(pathList);
		// The adapter is set again so the pager rebuilds its pages from the shortened list.
		viewPage.setAdapter(adapter);
		viewPage.setCurrentItem(currentIndex);
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("path_list", pathList);
		setResult(Activity.RESULT_OK, intent);
		// This calls super, because this class's own onBackPressed calls finishWithResult and
		// would otherwise loop.
		super.onBackPressed();
	}

	@Override
	protected String getActionTitle() {
		return "上传照片";
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
		thumbHelper.selectThumb(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_img:
			// Deleting the last photo empties the list and closes the screen, so the caller gets
			// an empty list back.
			if (pathList.size() <= 1) {
				pathList.clear();
				finishWithResult();
			} else {
				// The photo is removed from the list before the thumbnails and the pager are
				// refreshed, so all three stay in step at the same index.
				pathList.remove(currentIndex);
				thumbHelper.removeThumb(currentIndex);
				refreshPages();
			}
			break;
		}
	}

	@Override
	public void thumbClick(int pos) {
		currentIndex = pos;
		viewPage.setCurrentItem(currentIndex);
	}
}
