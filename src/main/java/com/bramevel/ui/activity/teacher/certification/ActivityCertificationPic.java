/*
 * Shows a sample or an already chosen picture for one kind of certification document, and lets the
 * user replace it with a camera shot or a gallery pick. A caller builds the Intent with one of the
 * static getJumpIntent methods. onCreate reads the extras, sets the title, hint and sample URL for
 * the type, then loads the picture. Camera and gallery taps pass through
 * CertificationPermissionHelper. A successful capture or pick goes back to the caller with
 * RESULT_OK, and the screen then closes.
 */
package com.bramevel.ui.activity.teacher.certification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ratiolayout.widget.RatioImageView;
import com.bramevel.util.FileSaver;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ActivityCertificationPic extends BaseFragmentActivity {

    /**
     * The TYPE_ values travel as the FROM extra and choose the title, hint text and sample image.
     * TYPE_PERSON shows ivPicPerson, and every other value shows ivPicCertification.
     */
    public static final int TYPE_PERSON = 0;//人像

    public static final int TYPE_ID_CARD = 1;//身份证
    public static final int TYPE_ID_PHOTO = 2;// 教师证

    public static final int TYPE_OTHER = 3; // 其他证件
    @InjectView(R.id.tv_certification_hint)
    TextView tvCertificationHint;

    @InjectView(R.id.iv_pic_person)
    RatioImageView ivPicPerson;
    @InjectView(R.id.iv_pic_certification)
    RatioImageView ivPicCertification;

    /**
     * Set by setupTitleAndHint; stays null for a FROM value outside 0 to 3.
     */
    private String imageUrl;//提示图片

    private int fromType;
    /**
     * -1 means no stored file. Any other value makes loadImages show that file instead of the
     * sample.
     */
    private int fileId;
    private String photoFilePath;//图片路径
    /**
     * Upper limit handed to the gallery picker; 1 when the caller gave none.
     */
    private int maxCount;
    /**
     * Where capturePhoto asked the camera to write its picture. It is kept across recreation so
     * onActivityResult can still find the file.
     */
    private String cameraFilePath;

    @Override
    protected String getActionTitle() {
        return getString(R.string.title_certification_pic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_pic);
        ButterKnife.inject(this);
        if (savedInstanceState != null) {
            // Restores the pending camera path when the activity was recreated while the camera
            // app was in front.
            cameraFilePath = savedInstanceState.getString("CAMERA_FILE_PATH");
        }
        readIntentExtras();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CAMERA_FILE_PATH", cameraFilePath);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        fromType = intent.getIntExtra("FROM", TYPE_PERSON);
        if (intent.hasExtra("PHOTO_FILE_PATH")) {
            photoFilePath = intent.getStringExtra("PHOTO_FILE_PATH");
        }

        fileId = intent.getIntExtra("FILEID", -1);
        maxCount = intent.getIntExtra("MAXCOUNT", 1);
    }

    private void initView() {
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must run before loadImages, because it sets the imageUrl that the network branch loads.
        setupTitleAndHint();
        loadImages();
    }

    private void loadImages() {
        ImageView imageView = fromType == TYPE_PERSON ? ivPicPerson : ivPicCertification;
        imageView.setVisibility(View.VISIBLE);
        RequestCreator requestCreator;

        // Source priority: a local path wins, then a stored file id. Only when neither was given
        // is the sample fetched from imageUrl.
        if (photoFilePath != null) {//本地图像
            requestCreator = Picasso.with(this).load(new File(photoFilePath));
        } else if (fileId != -1) {
            PhotoUtil.loadFileImage(this, fileId, imageView);
            return;
        } else {
            //网络图像

            Picasso.Builder builder = new Picasso.Builder(this);
            // This Picasso instance downloads through the app's shared OkHttp client, not
            // Picasso's default one.
            builder.downloader(new OkHttp3Downloader(HttpClient.getInstance().getClient()));
            Picasso picasso = builder.build();
            requestCreator = picasso.load(imageUrl);
        }
        requestCreator.into(imageView);
    }

    private void setupTitleAndHint() {
        switch (fromType) {
            case TYPE_PERSON:
                this.setTitle(this.getString(R.string.person_pic));
                tvCertificationHint.setText(R.string.hint_upload_clear);
                imageUrl = ApiEndpoints.getAndroidUrl() + "/Images/authentication_sampleGraph.png";
                break;
            case TYPE_ID_CARD:
                this.setTitle(this.getString(R.string.id_pic));
                tvCertificationHint.setText(R.string.hint_upload_clear);
                imageUrl = ApiEndpoints.getAndroidUrl() + "/Images/authentication_idCard.png";
                break;
            case TYPE_ID_PHOTO:
                setTitle(this.getString(R.string.certification_pic));
                tvCertificationHint.setText(R.string.hint_upload_certification);
                imageUrl = ApiEndpoints.getAndroidUrl() + "/Images/authentication_teacherCertificate.png";
                break;
            case TYPE_OTHER:
                setTitle(this.getString(R.string.other_certification));
                tvCertificationHint.setText(R.string.hint_other_certification);
                imageUrl = ApiEndpoints.getAndroidUrl() + "/Images/authentication_other.png";
                break;
        }
    }

    /**
     * For a picture already on the device. A null path leaves PHOTO_FILE_PATH unset, so the sample
     * image is shown.
     */
    public static Intent getJumpIntentLocal(Activity ctx, int type, String photoFilePath) {
        Intent intent = new Intent(ctx, ActivityCertificationPic.class);
        intent.putExtra("FROM", type);
        if (photoFilePath != null) {
            intent.putExtra("PHOTO_FILE_PATH", photoFilePath);
        }
        return intent;
    }

    /**
     * For a picture stored under fileId. Passing -1 makes loadImages fall back to the sample
     * image.
     */
    public static Intent getJumpIntentUrl(Activity ctx, int type, int fileId) {
        Intent intent = new Intent(ctx, ActivityCertificationPic.class);
        intent.putExtra("FROM", type);
        intent.putExtra("FILEID", fileId);
        return intent;
    }

    /**
     * Shows the sample image and lets the gallery picker return up to maxCount pictures.
     */
    public static Intent getJumpIntentMulti(Activity ctx, int type, int maxCount) {
        Intent intent = new Intent(ctx, ActivityCertificationPic.class);
        intent.putExtra("FROM", type);
        intent.putExtra("MAXCOUNT", maxCount);
        return intent;
    }

    @OnClick({R.id.v_camera, R.id.v_gallery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_camera:
                CertificationPermissionHelper.requestCameraPermission(this);
                break;
            case R.id.v_gallery:
                CertificationPermissionHelper.requestGalleryPermission(this);
                break;
        }
    }

    /**
     * Request code 2 marks the gallery pick, whose returned data goes back to the caller
     * unchanged.
     */
    void pickImages() {
        PhotoUtil.pickImageWithMax(this, 2, maxCount);
    }

    void capturePhoto() {
        // Request code 1 is the one onActivityResult treats as a camera result.
        cameraFilePath = PhotoUtil.captureImage(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the screen open.
        if (resultCode == RESULT_OK) {// 成功
            // The camera may return no Intent, so one is created. It is given a content URI for
            // the file at cameraFilePath, so the caller always reads the picture from getData.
            if (requestCode == 1) {// 相机
                if (data == null) {
                    data = new Intent();
                }
                Uri uri = FileSaver.getUriForFile(this, new File(cameraFilePath));
                data.setData(uri);
            }
            this.setResult(RESULT_OK, data);
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onCameraPermissionResult also answers the gallery request, so both taps resume here
        // after the permission dialog.
        CertificationPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
