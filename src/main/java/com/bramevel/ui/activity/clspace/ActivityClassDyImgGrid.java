/*
 * Lets the user pick images from the device's MediaStore in a grid, or take a new photo, and
 * returns the choice to the calling activity. onCreate reads the intent extras and sets up the
 * title bar. It then builds the grid adapter and streams image rows into it from a background
 * query. With maxSelect of 1, a tap returns one file as a content Uri; otherwise taps toggle
 * selection, SelectCountEvent relabels the confirm button, and confirming returns the selected
 * paths under IMGLIST. A camera tile at position 0 goes through CameraPermissionGrid, and the
 * photo comes back through onActivityResult with request code 1.
 */
package com.bramevel.ui.activity.clspace;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.RollImage;
import com.bramevel.common.event.SelectCountEvent;
import com.bramevel.common.net.DcimFileHelper;
import com.bramevel.ui.adapter.RollListAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileSaver;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;

public class ActivityClassDyImgGrid extends TopClickActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.gv_roll)
    GridView gv_roll;

    /**
     * Read from MAXPLUS, 0 when absent; 1 switches to single-pick mode with no confirm button.
     */
    private int maxSelect;
    private RollListAdapter rollAdapter;
    private String title;
    private String rightButtonText;
    private boolean needCamera;
    /**
     * Path the camera writes to; kept under camera_path in the saved state so it survives the
     * activity being recreated while the camera app is open.
     */
    private String cameraFilePath;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_left) {
                onBackPressed();
            } else {
                onConfirmClick();
            }
        }
    };

    private void updateRightButton(int currentCount, int maxCount) {
        String buttonText;
        if (!TextUtils.isEmpty(rightButtonText)) {
            // Passes the custom label, the selected count and maxSelect as format arguments, e.g.
            // label, 2 and 9 when two of nine are chosen.
            buttonText = String.format(getString(R.string.save_select), rightButtonText, currentCount, maxCount);
        } else {
            buttonText = String.format(getString(R.string.save_select_image), currentCount, maxCount);
        }
        setRightBtnBackground(buttonText, 0, true);
    }

    /**
     * Missing files and directories are ignored, leaving the screen open with no result set.
     */
    private void returnSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && !file.isDirectory()) {
            Intent intent = new Intent();
            // The result carries a content Uri built by FileSaver, not a plain path.
            intent.setData(FileSaver.getUriForFile(this, file));
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * Multi-select results are raw file paths in a String array, unlike the Uri used for a single
     * file.
     */
    private void returnFileList(String[] fileList) {
        Intent rebackIntent = new Intent();
        rebackIntent.putExtra("IMGLIST", fileList);
        setResult(RESULT_OK, rebackIntent);
        onBackPressed();
    }

    /**
     * Broadcasts a media scan for the new photo, then returns it in the same shape as a grid pick.
     * Does nothing if capturePhoto never set cameraFilePath.
     */
    private void handleCameraResult() {
        if (cameraFilePath != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(cameraFilePath);
            Uri contentUri = FileSaver.getUriForFile(this, file);
            intent.setData(contentUri);
            sendBroadcast(intent);
            // A camera shot is returned in whichever shape the current mode uses: single mode gets
            // a Uri, multi mode a one-element path array.
            if (maxSelect == 1) {
                returnSingleFile(cameraFilePath);
            } else {
                returnFileList(new String[]{cameraFilePath});
            }
        }
    }

    private void initRollGrid() {
        int screenWidth = DisplayUtil.getScreenSize(this).getWidth();
        // A quarter of the width left after 35 dp; e.g. 1080 px wide at density 3 gives (1080 -
        // 105) / 4 = 243 px per item, with integer division.
        int itemWidth = (screenWidth - DisplayUtil.dpToPx(35.0F, getResources())) / 4;
        rollAdapter = new RollListAdapter(this.getApplicationContext(), itemWidth, maxSelect, needCamera);
        gv_roll.setAdapter(rollAdapter);
        gv_roll.setOnItemClickListener(this);
    }

    /**
     * Each extra is read only when present, so the defaults stay 0, false and null; an absent or
     * empty title falls back to Camera_roll.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("MAXPLUS")) {
            maxSelect = intent.getIntExtra("MAXPLUS", 0);
        }
        if (intent.hasExtra("NEED_CAMERA")) {
            needCamera = intent.getBooleanExtra("NEED_CAMERA", false);
        }
        if (intent.hasExtra("RIGHT_STR")) {
            rightButtonText = intent.getStringExtra("RIGHT_STR");
        }
        if (intent.hasExtra("TITLE")) {
            title = intent.getStringExtra("TITLE");
        }
        if (title == null || title.isEmpty()) {
            title = getString(R.string.Camera_roll);
        }
    }

    private void loadRollImages() {
        // The MediaStore query runs on an io thread and rows are delivered on the main thread;
        // BUFFER keeps every row queued if the UI falls behind.
        Flowable.create(new FlowableOnSubscribe<RollImage>() {
            @Override
            public void subscribe(FlowableEmitter<RollImage> emitter) {
                // Sorted by DATE_ADDED descending so the newest image is first; column 0 is the id
                // and column 1 the file path.
                Cursor cursor = MediaStore.Images.Media.query(ActivityClassDyImgGrid.this.getApplicationContext().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
                if (cursor != null) {
                    int count = cursor.getCount();
                    for (int i = 0; i < count; i++) {
                        cursor.moveToPosition(i);
                        emitter.onNext(new RollImage(cursor.getInt(0), cursor.getString(1)));
                    }
                    cursor.close();
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<RollImage>() {
            @Override
            public void accept(RollImage rollImage) {
                // Each row triggers a redraw, so the grid fills in as rows arrive.
                rollAdapter.addImage(rollImage);
                rollAdapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed media query leaves the grid empty.
            }
        });
    }

    private void onConfirmClick() {
        String[] filePath = rollAdapter.getSelectedImagePaths();
        // Nothing selected shows a notice dialog instead of returning an empty list.
        if (filePath == null || filePath.length <= 0) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage((CharSequence) getString(R.string.no_img_anymore));
            builder.setNegativeButton(ActivityClassDyImgGrid.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            returnFileList(filePath);
        }
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.dy_img);
    }

    @Override
    protected View getScrollableView() {
        return gv_roll;
    }

    void capturePhoto() {
        // Request code 1 must match the check in onActivityResult.
        cameraFilePath = PhotoUtil.captureImage(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled shot is ignored; the stored path simply goes unused.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            handleCameraResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so a result delivered after recreation still finds the
        // photo path.
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("camera_path");
        }
        readIntentExtras();
        setContentView(R.layout.activity_class_dyimggrid);
        setTitle(title);
        int btnWidth = DisplayUtil.dpToPx(50.0F, getResources());
        getRightBtn().setWidth(btnWidth);
        // Single-pick mode hides the confirm button because a tap returns at once.
        if (maxSelect == 1) {
            setRightBtnVisiable(false);
        } else {
            setRightBtnBackground(!TextUtils.isEmpty(rightButtonText) ? rightButtonText : getString(R.string.pc_complete), 0, true);
            setRightOnClickListener(clickListener);
        }
        setLeftOnClickListener(clickListener);
        // Injection must follow setContentView, and initRollGrid after it needs gv_roll.
        ButterKnife.inject(this);
        new DcimFileHelper();
        initRollGrid();
        loadRollImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraFilePath);
    }

    /**
     * EventBus calls this on the main thread for SelectCountEvent; the button then shows the
     * adapter's count against maxSelect.
     */
    public void onEventMainThread(SelectCountEvent event) {
        updateRightButton(event.getSelectCount(), maxSelect);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera tile enabled, position 0 is the camera entry, not an image.
        if (needCamera && position == 0) {
            CameraPermissionGrid.requestCameraPermission(this);
        } else if (maxSelect == 1) {
            RollImage item = rollAdapter.getItem(position);
            returnSingleFile(item.getImgPath());
        } else {
            rollAdapter.toggleSelection(view, position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both helpers receive every permission result.
        CameraPermissionGrid.handleCameraPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
