/*
 * Lets the user draw marks over a picture in HandWriteCommentView and uploads the result. onCreate
 * reads the picture path and ids from the intent, sizes the scaled preview, wires the toolbar and
 * loads the picture: directly for a local path, or through Picasso in the background for a URL. A
 * PicHandleEvent with a path starts an upload through PictureUploadCache, whose callback fills
 * fileIds and filePaths. When all uploads end, finishWithResult stores the first result locally,
 * posts a SaveCorrectPicEvent and returns its path as RESULT_OK; a failed upload shows a toast and
 * leaves the screen open.
 */
package com.bramevel.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.common.event.PicHandleEvent;
import com.bramevel.common.event.SaveCorrectPicEvent;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.domain.API;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.HandWriteCommentView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.FileUtil;
import com.bramevel.util.PermissionHelper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActivityTeaHandwriteCorrect extends BaseActivity {

    /**
     * Intent extra key used both to receive the source picture path or URL and to return the
     * uploaded path in the result.
     */
    public static final String FILE_PATH = "FILE_PATH";

    /**
     * Intent extra keys for ids that this screen only copies into SaveCorrectPicEvent;
     * readIntentExtras stores -1 for any that is absent.
     */
    public static final String STUDENT_EXAM_ID = "StudentExamId";
    public static final String QUESTION_ID = "QUESTION_ID";
    public static final String STUDENT_ID = "StudentId";
    public static final String QUESTION_OPTION_GROUP_ID = "QuestionOptionGroupId";
    public static final String PICTURE_ID = "pictureId";

    @InjectView(R.id.close)
    ImageView close;
    @InjectView(R.id.prev)
    ImageView prev;
    @InjectView(R.id.next)
    ImageView next;
    @InjectView(R.id.erase)
    ImageView erase;
    @InjectView(R.id.clear)
    ImageView clear;
    @InjectView(R.id.save)
    ImageView save;
    @InjectView(R.id.canvas)
    HandWriteCommentView handWriteCommentView;
    @InjectView(R.id.scale_img)
    ImageView scaleImg;
    @InjectView(R.id.scale_bg)
    ImageView scaleBg;
    @InjectView(R.id.scale_fl)
    FrameLayout scaleFl;

    /**
     * Source picture as received, either a local path or a URL. It decides how loadImage fetches
     * the picture and is sent back as the original URL in SaveCorrectPicEvent.
     */
    private String filePath;
    private int studentExamId;
    private int questionId;
    private int studentId;
    private int questionOptionGroupId;
    private int pictureId;
    /**
     * Ratio of the preview width to the screen width, set once in onCreate and used to shrink the
     * canvas bitmap in onCanvasMoved.
     */
    private float scaleRatio;


    @Override
    protected String getActionTitle() {
        return "手写批改";
    }
    /**
     * The loading indicator shown here is dismissed in finishWithResult, or in showUploadError
     * after a failed upload.
     */
    void saveComment(){
        showLoading(false);
        handWriteCommentView.save();
    }

    @Override
    public void onBackPressed() {
        if (handWriteCommentView.isUndoEmpty()){
            showCloseDraftDialog();
        }else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBackRound(Color.parseColor("#00000000"));
        setContentView(R.layout.activity_hand_write_comment);
        ButterKnife.inject(this);

        readIntentExtras();
        // All edit buttons start disabled and the eraser unselected; onEditChanged updates prev,
        // next and clear once the canvas reports a change.
        erase.setSelected(false);
        prev.setEnabled(false);
        next.setEnabled(false);
        clear.setEnabled(false);
        handWriteCommentView.setDrawColor(getResources().getColor(R.color.red_wrong_04));
        int scaleBoardWidth = DisplayUtil.getDisplayMetrics((Context) this).widthPixels;
        ViewGroup.LayoutParams layoutParams = scaleBg.getLayoutParams();
        // Worked example: with a 1080-pixel-wide screen and dpToPx(120) returning 360, scaleRatio
        // is 1/3, so a board height of 1776 pixels gives a preview height of 592.
        int scaleBoardHeight =
                DisplayUtil.getDisplayMetrics((Context) this).heightPixels-DisplayUtil.dpToPx(48,getResources());
        scaleRatio = (float) DisplayUtil.dpToPx(120,getResources())/scaleBoardWidth;
        layoutParams.height = (int) (scaleBoardHeight*scaleRatio);

        ViewGroup.LayoutParams imgLt = scaleImg.getLayoutParams();
        // The marker image is half the preview's height and half the width found in scaleBg's
        // layout params, which this method does not change.
        imgLt.width = layoutParams.width/2;
        imgLt.height = layoutParams.height/2;
        initEvent();
        loadImage();
    }


    private void readIntentExtras() {
        filePath = getIntent().getStringExtra(FILE_PATH);
        studentExamId = getIntent().getIntExtra(STUDENT_EXAM_ID, -1);
        questionId = getIntent().getIntExtra(QUESTION_ID, -1);
        studentId = getIntent().getIntExtra(STUDENT_ID, -1);
        questionOptionGroupId = getIntent().getIntExtra(QUESTION_OPTION_GROUP_ID, -1);
        pictureId = getIntent().getIntExtra(PICTURE_ID, -1);
    }

    private void loadImage() {
        // Remote pictures are fetched in the background, local ones are set directly
        if ((TextUtils.isEmpty(filePath) || !StringUtils.isUrl(filePath))) {
            // An empty or null path also takes this branch and is passed unchanged to
            // setBitmap(String).
            handWriteCommentView.setBitmap(filePath);
            return;
        }
        showLoading();
        decodeBitmapInBackground();
    }

    /**
     * Picasso's blocking get runs on the shared executor. Any failure yields null, which
     * onPostExecute still passes to setBitmap after hiding the loading indicator.
     */
    private void decodeBitmapInBackground() {
        new ExecutorAsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    return Picasso.with(ActivityTeaHandwriteCorrect.this)
                            .load(filePath).get();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                dismissLoading();
                handWriteCommentView.setBitmap(bitmap);
            }
        }.executeOn(ExecutorManager.getInstance().getExecutor(), (Void) null);
    }

    private void showCloseDraftDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.close_draft_hint));
        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Calls BaseActivity's onBackPressed directly, so this class's undo check
                        // is not run again and the dialog does not reopen; cancel only dismisses.
                        ActivityTeaHandwriteCorrect.super.onBackPressed();
                    }
                });
        builder.setNegativeButton(getString(R.string.Cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Reads only the first uploaded id and path, defaulting to 0 and an empty string. The local
     * record and the event are produced only when both lists have entries, but RESULT_OK is always
     * set, carrying the empty string when nothing was uploaded.
     */
    private void finishWithResult() {
        int id = fileIds.isEmpty() ? 0 : fileIds.get(0);
        String url = filePaths.isEmpty() ? "" : filePaths.get(0);
        if(!fileIds.isEmpty()&&!filePaths.isEmpty()) {


            PictureInfo info = new PictureInfo(id, url);
            NotePicInfoDao notePicInfoDao = new NotePicInfoDao(this);
            notePicInfoDao.add(info);

            SaveCorrectPicEvent saveCorrectPicEvent = new SaveCorrectPicEvent();
            saveCorrectPicEvent.setQuestionId(questionId);
            saveCorrectPicEvent.setQuestionOptionGroupId(questionOptionGroupId);
            saveCorrectPicEvent.setStudentExamId(studentExamId);
            saveCorrectPicEvent.setStudentId(studentId);
            saveCorrectPicEvent.setPictureId(id);
            saveCorrectPicEvent.setOrignPictureId(pictureId);
            saveCorrectPicEvent.setPictureUrl(url);
            saveCorrectPicEvent.setOrignPictureUrl(filePath);
            // The event pairs the new id and URL with the original pictureId and filePath read
            // from the intent.
            EventBus.getDefault().post(saveCorrectPicEvent);
        }

        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra(FILE_PATH, url);
        setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(ActivityTeaHandwriteCorrect.this);
    }

    private void initEvent() {
        handWriteCommentView.setChangeCanvasListener(new HandWriteCommentView.ChangeCanvasListener() {
            // The preview frame is shown while the canvas moves and hidden again when the stroke
            // ends.
            @Override
            public void onStrokeFinished() {
                scaleFl.setVisibility(View.GONE);
            }

            // Example: with scaleRatio 1/3 and a 1080-pixel-wide canvas bitmap, the copy in
            // scaleBg is 360 pixels wide. A move to x = 300 with a 360-pixel preview frame shifts
            // scaleImg by -100, placing it in preview coordinates.
            @Override
            public void onCanvasMoved(Bitmap bitmap,float x,float y) {
                Matrix matrix = new Matrix();
                matrix.postScale(scaleRatio,scaleRatio);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                scaleFl.setVisibility(View.VISIBLE);
                scaleBg.setImageBitmap(newBitmap);
                scaleImg.setTranslationX(-x*scaleFl.getWidth()/bitmap.getWidth());
                scaleImg.setTranslationY(-y*scaleFl.getHeight()/bitmap.getHeight());
            }
        });
        handWriteCommentView.setActionListener(new HandWriteCommentView.ActionListener() {
            @Override
            public void onEditChanged() {
                if (handWriteCommentView.isUndoEmpty()) {
                    prev.setEnabled(true);
                    clear.setEnabled(true);
                } else {
                    prev.setEnabled(false);
                    clear.setEnabled(false);
                }
                if (handWriteCommentView.isRedoEmpty()) {
                    next.setEnabled(true);
                } else {
                    next.setEnabled(false);
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this condition fails, the screen closes without setResult, so the caller
                // receives the default cancelled result.
                if (handWriteCommentView.isUndoEmpty() && !handWriteCommentView.hasEdits()) {
                    // Saving goes through the storage permission check first
                    StoragePermissionHelper.requestStoragePermission(ActivityTeaHandwriteCorrect.this);
                } else {
                    ActivityStack.getInstance().finishActivity(ActivityTeaHandwriteCorrect.this);
                }
            }
        });
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected state mirrors the mode: selected means the eraser was chosen, so a
                // click switches back to the pen, and then the flag is flipped.
                if (erase.isSelected()) {
                    handWriteCommentView.setPenMode();

                } else {
                    handWriteCommentView.setEraserMode();
                }
                erase.setSelected(!erase.isSelected());
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWriteCommentView.redo();
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWriteCommentView.clearAll();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWriteCommentView.undo();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same condition as the save button: when it holds, closing asks for confirmation
                // first.
                if (handWriteCommentView.isUndoEmpty() && !handWriteCommentView.hasEdits()) {
                    showCloseDraftDialog();
                } else {
                    ActivityStack.getInstance().finishActivity(ActivityTeaHandwriteCorrect.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the canvas's executor and then releases the view, after the base class
        // teardown.
        handWriteCommentView.shutdownExecutor();
        handWriteCommentView.release();
    }

    /**
     * Builds a fresh upload cache whose callback collects each success into fileIds and filePaths.
     * Failures are only logged per key, and the overall outcome chooses between finishWithResult
     * and showUploadError.
     */
    private UploadCache createUploadCache() {
        return new PictureUploadCache(new UploadCallback<UploadPictureModel>() {
            @Override
            public void onUploadFailed(String key) {
                Log.e("debugtag", "tag:" + key);
            }

            @Override
            public void onUploadSuccess(String key, UploadPictureModel result) {
                fileIds.add(result.getFileId());
                filePaths.add(result.getFilePath());
            }

            @Override
            public void onAllUploadsDone(boolean isSucceeded) {
                // Nothing is reported once the activity is finishing, so a late upload cannot set
                // a result or show a toast on a closing screen.
                if (null == ActivityTeaHandwriteCorrect.this || ActivityTeaHandwriteCorrect.this.isFinishing()) {
                    return;
                }
                if (isSucceeded) {
                    finishWithResult();
                } else {
                    showUploadError();
                }
            }
        }, this, 3);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for a registered
     * subscriber. A non-null path is uploaded with a new cache to API.uploadPicture() plus the
     * path, tagged with its extension and the question id. A null path skips uploading, so
     * finishWithResult returns an empty path.
     */
    public void onEventMainThread(PicHandleEvent event) {
        if (isFinishing()) return;
        String path = event.path;
        if (path != null) {
            uploader = createUploadCache();
            String url = API.uploadPicture() + path;
            uploader.upload(path, url, FileUtil.getFileExtension(path), questionId + "");
        } else {
            finishWithResult();
        }
    }

    private UploadCache uploader;
    /**
     * Upload results accumulate here and are not cleared in this class; finishWithResult reads
     * only index 0.
     */
    protected ArrayList<Integer> fileIds = new ArrayList<>();
    protected ArrayList<String> filePaths = new ArrayList<>();


    /**
     * Goes through runOnUiThread so the loading indicator and toast are touched on the UI thread,
     * whichever thread reports the failure.
     */
    private void showUploadError() {
        ActivityTeaHandwriteCorrect.this.runOnUiThread(new Runnable() {
            public void run() {
                ActivityTeaHandwriteCorrect.this.dismissLoading();
                ActivityTeaHandwriteCorrect.this.toastMsg(getString(R.string.erro_upload));
            }
        });
    }

    /**
     * Forwards the result first to the storage permission helper, which pairs with the request
     * made by the save button, and then to the general PermissionHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
