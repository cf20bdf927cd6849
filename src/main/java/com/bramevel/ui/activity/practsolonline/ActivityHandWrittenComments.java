/*
 * Lets the user draw a handwritten comment over a picture, then returns or uploads the result.
 * onCreate reads the path, upload flag and question id from the intent, starts with undo, redo and
 * clear disabled, and wires the toolbar and canvas listeners. It then loads the picture, fetching
 * URLs through Picasso on a shared executor. Saved output comes back as a PicHandleEvent: with
 * isUpload set, it goes through a PictureUploadCache whose callback collects file ids; otherwise
 * the screen finishes at once. finishWithResult posts a PicUploadEvent with the path, ids and
 * question id, and returns RESULT_OK with FILE_PATH.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.common.event.PicHandleEvent;
import com.bramevel.common.event.PicUploadEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.HandWriteCommentView;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.FileUtil;
import com.bramevel.util.PermissionHelper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActivityHandWrittenComments extends BaseActivity {

    /**
     * Intent extra keys read in readIntentExtras; FILE_PATH is also the key for the path in the
     * result intent.
     */
    public static final String FILE_PATH = "FILE_PATH";
    public static final String IS_UPLOAD = "IS_UPLOAD";
    public static final String QUESTION_ID = "QUESTION_ID";
    /**
     * False unless the IS_UPLOAD extra sets it; readIntentExtras passes the current value as the
     * default.
     */
    private boolean isUpload;
    private long questionId;
    private String filePath;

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

    private UploadCache uploader;

    /**
     * Server file ids from each successful upload, in the order the callback reports them; handed
     * to PicUploadEvent as is.
     */
    protected ArrayList<Integer> fileIds = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBackRound(Color.parseColor("#00000000"));
        setContentView(R.layout.activity_hand_write_comment);

        ButterKnife.inject(this);

        readIntentExtras();
        // Starts in pen mode with the history buttons off; onEditChanged turns them on and off as
        // edits happen.
        erase.setSelected(false);
        prev.setEnabled(false);
        next.setEnabled(false);
        clear.setEnabled(false);
        initEvent();
        loadPicture();
    }

    /**
     * Shows the loading indicator before asking the canvas to save; finishWithResult or
     * showUploadError dismisses it later.
     */
    void saveComment() {
        showLoading(false);
        handWriteCommentView.save();
    }

    private void showUploadError() {
        // Posted to the UI thread because it is called from the upload callback, which may run on
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                toastMsg(getString(R.string.erro_upload));
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra(FILE_PATH);
        isUpload = intent.getBooleanExtra(IS_UPLOAD, isUpload);
        // -1 when absent; it is still sent as the upload's last argument, as the string "-1".
        questionId = intent.getLongExtra(QUESTION_ID, -1);
    }

    /**
     * For each file, failures are only logged and successes add their file id; once all uploads
     * end, the batch result picks finishWithResult or the error toast.
     */
    private UploadCache createUploadCache() {
        return new PictureUploadCache(
                new UploadCallback<UploadPictureModel>() {


                    @Override
                    public void onUploadFailed(String tag) {
                        Log.e("jdoe", "tag:" + tag);
                    }

                    @Override
                    public void onUploadSuccess(String tag, UploadPictureModel model) {
                        fileIds.add(model.getFileId());
                    }

                    @Override
                    public void onAllUploadsDone(boolean successful) {
                        // A screen that is already finishing gets neither a result nor a toast.
                        if (ActivityHandWrittenComments.this == null || ActivityHandWrittenComments.this.isFinishing()) {
                            return;
                        }

                        if (successful) {
                            finishWithResult();
                        } else {
                            showUploadError();
                        }
                    }
                }, this, 7
        );
    }

    private void loadPicture() {
        // Only non-empty URLs go through the background fetch; local paths, and null or empty
        // ones, are handed straight to the canvas.
        if (!TextUtils.isEmpty(filePath) && StringUtils.isUrl(filePath)) {
            showLoading();
            loadBitmapInBackground();
        } else {
            handWriteCommentView.setBitmap(filePath);
        }
    }

    private void loadBitmapInBackground() {
        new ExecutorAsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    // Picasso's get() blocks, hence the background task; any failure yields null,
                    // which onPostExecute still passes to setBitmap.
                    return Picasso.with(ActivityHandWrittenComments.this).load(filePath).get();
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


    /**
     * The confirm button calls super.onBackPressed, skipping the override below, which could open
     * this dialog again; cancel only closes the dialog.
     */
    private void confirmDiscard() {
        CommonDialogBuilder builder = new CommonDialogBuilder(ActivityHandWrittenComments.this);
        builder.setMessage((CharSequence) getString(R.string.close_draft_hint));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityHandWrittenComments.super.onBackPressed();
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // The discard dialog appears when isUndoEmpty() is true; otherwise the screen closes
        // through ActivityStack with no prompt.
        if (handWriteCommentView.isUndoEmpty()) {
            confirmDiscard();
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    private void finishWithResult() {
        // fileIds holds only ids added by upload callbacks, so it is empty when no upload ran.
        PicUploadEvent event = new PicUploadEvent(filePath, fileIds, questionId);
        EventBus.getDefault().post(event);
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra(FILE_PATH, filePath);
        // The caller gets the final path back under FILE_PATH before ActivityStack finishes this
        // screen.
        setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(this);
    }

    private void initEvent() {
        handWriteCommentView
                .setChangeCanvasListener(new HandWriteCommentView.ChangeCanvasListener() {
                    @Override
                    public void onStrokeFinished() {
                        // The preview frame is hidden when a stroke ends and reappears on the next
                        // move.
                        scaleFl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCanvasMoved(Bitmap bitmap, float xOffset, float yOffset) {
                        // Scale the canvas offset to the preview frame's size
                        float realXOffset = (-xOffset * scaleFl.getWidth()) / bitmap.getWidth();
                        // E.g. xOffset 100 on a 1000-px-wide bitmap in a 200-px-wide frame gives
                        // -100 * 200 / 1000 = -20, so scaleImg moves 20 px left over the full
                        // bitmap shown in scaleBg.
                        float realYOffset = (-yOffset * scaleFl.getHeight()) / bitmap.getHeight();

                        scaleFl.setVisibility(View.VISIBLE);
                        scaleBg.setImageBitmap(bitmap);

                        scaleImg.setTranslationX(realXOffset);
                        scaleImg.setTranslationY(realYOffset);
                    }
                });

        handWriteCommentView.setActionListener(new HandWriteCommentView.ActionListener() {
            @Override
            public void onEditChanged() {
                // Runs after each edit: prev and clear follow isUndoEmpty(), and next follows
                // isRedoEmpty().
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
                // When this holds, storage access is requested and its outcome arrives in
                // onRequestPermissionsResult; otherwise the screen closes without saving.
                if (handWriteCommentView.isUndoEmpty() && !handWriteCommentView.hasEdits()) {
                    HandWrittenCommentsPermissions.requestStorageAccess(ActivityHandWrittenComments.this);
                } else {
                    ActivityStack.getInstance().finishActivity(ActivityHandWrittenComments.this);
                }
            }
        });
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected erase button means eraser mode is on, so a click switches back to the
                // pen and flips the selection.
                boolean selected = erase.isSelected();
                if (selected) {
                    handWriteCommentView.setPenMode();
                } else {
                    handWriteCommentView.setEraserMode();
                }
                erase.setSelected(!selected);
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prev is wired to redo() and next, below, to undo(); their enabled states come
                // from onEditChanged.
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
                // Same test as the save button, but here it leads to the discard dialog.
                if (handWriteCommentView.isUndoEmpty() && !handWriteCommentView.hasEdits()) {
                    confirmDiscard();
                } else {
                    ActivityStack.getInstance().finishActivity(ActivityHandWrittenComments.this);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the canvas's executor, then frees the canvas's resources, once the activity is
        // destroyed.
        handWriteCommentView.shutdownExecutor();
        handWriteCommentView.release();
    }

    @Override
    protected String getActionTitle() {
        return "手写点评";
    }

    /**
     * Ignored once the screen is finishing; a null path finishes right away, otherwise isUpload
     * decides between uploading and finishing.
     */
    public void onEventMainThread(PicHandleEvent event) {
        if (isFinishing()) {
            return;
        }

        filePath = event.path;
        if (filePath == null) {
            finishWithResult();
            return;
        }

        if (isUpload) {
            // A new cache is built for each event; the upload URL is API.saveNotePicture()
            // followed by the local path, and the question id goes along as a string.
            uploader = createUploadCache();
            String url = API.saveNotePicture() + filePath;
            uploader.upload(filePath, url, FileUtil.getFileExtension(filePath), questionId + "");
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result goes first to the storage handler, then to PermissionHelper.
        HandWrittenCommentsPermissions.handleStorageResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
