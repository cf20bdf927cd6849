/*
 * Swipeable full-screen gallery: onCreate reads image paths, ids, the start position and picture
 * info from the intent, hands them to an ImagePagerAdapter on a ViewPager with a circle indicator,
 * and shows the correct button only when the correct extra is true. The current page index selects
 * both the path to download or correct and, through imageIds, the picture id, so paths and ids
 * must share an order. The activity is on EventBus between onCreate and onDestroy to show download
 * toasts and to swap in corrected pictures.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.DownLoadEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SaveCorrectPicEvent;
import com.bramevel.common.net.DcimFileHelper;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.ui.activity.teacher.ActivityTeaHandwriteCorrect;
import com.bramevel.ui.adapter.ImagePagerAdapter;
import com.bramevel.ui.base.BaseMonitorFragmentActivity;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.qrcodeutil.QrSaveUtil;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class ActivityNoteImgPlay extends BaseMonitorFragmentActivity {
    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;
    @InjectView(R.id.tv_correct)
    TextView tvCorrect;

    private ImagePagerAdapter pagerAdapter;
    private String[] imageUrls;
    private int imagePosition;
    // 图片id列表
    private ArrayList<Integer> imageIds;

    @Override
    protected String getActionTitle() {
        return getString(R.string.show_big_photo);
    }

    /**
     * Downloads into fileDir and then asks the media scanner to index the file under filePath so
     * it shows in the gallery.
     */
    void saveImage(String url, String fileDir, String fileName, String filePath) {
        HttpClient.getInstance().downloadFile(url, fileDir, fileName);
        QrSaveUtil.scanMediaFile(this, new File(filePath, fileName));
    }

    @OnClick(R.id.tv_back)
    void back() {
        onBackPressed();
    }

    /**
     * 下载图片
     * 以地址中最后一个 / 起的部分为文件名
     * 地址有效且本地文件夹下没有同名图片时下载，否则提示该图片已存在
     *
     * @param imgpath 图片地址
     */
    public void downLoadImg(String imgpath) {
        DcimFileHelper dcimFileHelper = new DcimFileHelper();
        String substring = imgpath.substring(imgpath.lastIndexOf('/'));
        String fileDir = ApiEndpoints.getQuestionBankPath();
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileDir;
        if (null == fileDir)
            return;
        // 地址有效且文件夹下没有该文件时下载
        if (StringUtils.isUrl(imgpath) && !new File(filePath, substring).exists()) {
            // The download itself goes through NoteImgPlayPermissions, the helper that
            // onRequestPermissionsResult also forwards results to.
            NoteImgPlayPermissions.playWithPermission(this, imgpath, fileDir, substring, filePath);
        } else {
            // Also reached when isUrl rejects the address.
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "该图片已存在"));
        }
    }

    @OnClick(R.id.tv_load_img)
    void loadImg() {
        // Uses the adapter's paths at the pager's current index, so the button saves the page
        // being shown.
        String imagePathActivity = pagerAdapter.getImagePaths()[mPager.getCurrentItem()];
        downLoadImg(imagePathActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy; the onEventMainThread methods
        // receive events only while registered.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        Intent intent = getIntent();
        if (intent.hasExtra("IMGLIST")) {
            imageUrls = intent.getStringArrayExtra("IMGLIST");
        }
        // Without IMGIDLIST imageIds stays null, and both onViewClicked and the
        // SaveCorrectPicEvent handler read it.
        if (intent.hasExtra("IMGIDLIST")) {
            imageIds = intent.getIntegerArrayListExtra("IMGIDLIST");
        }

        if (intent.hasExtra("IMGPOSITION")) {
            imagePosition = intent.getIntExtra("IMGPOSITION", 0);
        }
        ArrayList pictureInfos = null;
        if (intent.hasExtra("PICTUREINFO")) {
            pictureInfos = intent.getParcelableArrayListExtra("PICTUREINFO");
        }

        // The layout is set and injected after the extras are read but before mPager, mIndicator
        // and tvCorrect are used.
        setContentView(R.layout.activity_note_imgplay);
        ButterKnife.inject(this);

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPictureInfos(pictureInfos);
        pagerAdapter.setImagePaths(imageUrls);
        mPager.setAdapter(pagerAdapter);

        // The indicator is given the start position, which also moves the pager there; a missing
        // IMGPOSITION starts at 0.
        mIndicator.setViewPager(mPager, imagePosition);
        tvCorrect.setVisibility(intent.getBooleanExtra("correct", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DownLoadEvent event) {
        // Only START and SUCCESS post a toast; any other action type is ignored.
        switch (event.getActionType()) {
            case START:
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "开始下载"));
                break;
            case SUCCESS:
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "已保存到相册"));
                break;

        }

    }

    public void onEventMainThread(SaveCorrectPicEvent event) {
        // The corrected picture replaces the original both in the adapter's paths and, at each
        // index holding the original id, in imageIds.
        pagerAdapter.replaceImagePath(event.getOrignPictureUrl(), event.getPictureUrl());
        for (int i = 0; i < imageIds.size(); ++i) {
            if (imageIds.get(i) == event.getOrignPictureId()) {
                imageIds.set(i, event.getPictureId());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 相册图片
        NoteImgPlayPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);

    }

    @OnClick(R.id.tv_correct)
    public void onViewClicked() {
        Intent intent = new Intent(this, ActivityTeaHandwriteCorrect.class);
        intent.putExtra("FILE_PATH", pagerAdapter.getImagePaths()[mPager.getCurrentItem()]);
        intent.putExtra("pictureId", imageIds.get(mPager.getCurrentItem()));
        Intent receiveIntent = getIntent();
        // Missing integer extras are passed on as -1; the activity is started with request code 1,
        // and onActivityResult only defers to super.
        intent.putExtra("QUESTION_ID", receiveIntent.getIntExtra("QUESTION_ID", -1));
        intent.putExtra("StudentId", receiveIntent.getIntExtra("StudentId", -1));
        intent.putExtra("StudentExamId", receiveIntent.getIntExtra("StudentExamId", -1));
        intent.putExtra("QuestionOptionGroupId", receiveIntent.getIntExtra("QuestionOptionGroupId", -1));
        startActivityForResult(intent, 1);
    }
}
