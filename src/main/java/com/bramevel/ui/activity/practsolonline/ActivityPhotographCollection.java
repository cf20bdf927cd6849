/*
 * Lets the user review captured photos, attach a note and save them together as a photo collection
 * for a course. Paths arrive in the intent and later through UpdatePhotoPath events, and the grid
 * adapter reports add, view and delete actions through the PhotoPreviewListener methods. Saving
 * runs startUpload, which sends only photos without a cached file id to the PictureUploadCache.
 * Its callbacks fill uploadedFileIds and uploadedCount, and once every slot is counted
 * onAllUploaded either reports failure or calls submitCollection, which posts PhotoQusDoneEvent
 * and leaves on success. Note text and attachment ids come back from ActivityNoteBook through
 * onActivityResult and PhotoEditNoteEvent.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.common.event.PhotoEditNoteEvent;
import com.bramevel.common.event.PhotoQusDoneEvent;
import com.bramevel.common.event.UpdatePhotoPath;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.collectionbook.CollectionBookApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.SavePhotographCollection;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.adapter.AdapterPhotoPreviewAdd;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ListUtil;
import com.bramevel.util.PermissionHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 拍照收集
 */
public class ActivityPhotographCollection extends BaseFragmentActivity
        implements AdapterPhotoPreviewAdd.PhotoPreviewListener {
    @InjectView(R.id.et_subject)
    TextView etSubject;
    @InjectView(R.id.gv_scanPhoto)
    GridView gvScanPhoto;
    @InjectView(R.id.tv_addnote)
    TextView tvAddnote;
    @InjectView(R.id.btn_right)
    TextView btnSave;
    @InjectView(R.id.ll_add_note)
    LinearLayout llAddNote;

    /**
     * Per-slot server file ids, parallel to picturePaths for the current save; -1 marks a photo
     * that is not uploaded or whose upload failed.
     */
    protected int[] uploadedFileIds;
    /**
     * Slots finished in the current save, whether cached, succeeded or failed; the batch counts as
     * complete when this equals picturePaths.size().
     */
    protected int uploadedCount;
    private AdapterPhotoPreviewAdd photoAdapter;
    private ArrayList<String> picturePaths;
    private UploadCache pictureUploader;
    private String noteContent;
    private List<Integer> noteAttachmentIds;
    private int courseId;
    private ArrayList<EditData> noteData = new ArrayList<>();
    /**
     * Keeps server file ids by path across save attempts, so a retry uploads only photos without a
     * positive id.
     */
    private android.support.v4.util.ArrayMap<String, Integer> pathToFileId = new android.support.v4.util.ArrayMap<>();

    private void uploadNotePicture(String path, int pos) {
        // The key ends with pos, and the upload callbacks read the key's last character back as
        // the slot index.
        String fileKey = API.saveNotePicture() + path + pos;
        // Extension including the dot, e.g. ".jpg" for "/a/b.jpg".
        String ext = path.substring(path.lastIndexOf('.'));
        pictureUploader.upload(path, fileKey, ext, "");
    }

    private void submitCollection(List<Integer> questionPics) {
        SavePhotographCollection collection = new SavePhotographCollection();
        collection.setUserId(Integer.parseInt(UserId));
        collection.setThemeContent(etSubject.getText().toString());
        collection.setCourseId(courseId);
        collection.setNoteAttachmentIds(noteAttachmentIds);
        collection.setNoteContent(noteContent);
        collection.setPicAttachmentIds(questionPics);

        ApiClient.createApi(CollectionBookApi.class)
                .getSavePhotographCollection(this, collection)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        onCollectionSaved();
                    }
                });
    }

    /**
     * true shows the add-note label and false the edit-note label; onActivityResult passes true
     * when the note is empty.
     */
    private void updateNoteButtonText(boolean yes) {
        tvAddnote.setText(yes ? R.string.wqc_addnote : R.string.wqc_editnote);
    }

    // Width of one grid item: screen width minus margins, split by column count
    private int getItemWidth() {
        int width = DisplayUtil.getScreenSize(this).getScreenWidth()
                - DisplayUtil.dpToPx(12.0F, getResources());
        int density = computeColumnCount();
        // For example, a 1080 px screen with 12 dp = 36 px gives width 1044; with three columns
        // each item is 1044 / 3 − 36 = 312 px.
        int right = width / density
                - DisplayUtil.dpToPx(12.0F, getResources());
        return right;
    }

    /**
     * At least three columns; with more than three photos there is one column per photo, so all
     * stay in one row, e.g. 2 photos give 3 and 5 photos give 5.
     */
    private int computeColumnCount() {
        return ListUtil.isListNotEmpty(picturePaths)
                && picturePaths.size() > 3 ? picturePaths.size() : 3;
    }

    private void onCollectionSaved() {
        EventBus.getDefault()
                .post(new PhotoQusDoneEvent());
        onBackPressed();
    }

    private void startUpload() {
        showLoading();
        uploadedCount = 0;
        uploadedFileIds = new int[picturePaths.size()];

        for (int i = 0; i < picturePaths.size(); i++) {
            Integer fileId = pathToFileId.get(picturePaths.get(i));

            // A null or non-positive cached id counts as not uploaded.
            if (!((fileId != null) && (fileId > 0))) {
                fileId = -1;
            }
            uploadedFileIds[i] = fileId;

            if (fileId == -1) {
                uploadNotePicture(picturePaths.get(i), i);
            } else {
                uploadedCount += 1;
            }
        }
        // If every photo already had an id, no upload callback will fire, so completion has to be
        // triggered here.
        if (uploadedCount == picturePaths.size()) {
            onAllUploaded();
        }
    }

    private void onAllUploaded() {
        List<Integer> ids = new ArrayList<>();
        int failed = 0;

        for (int i = 0; i < uploadedFileIds.length; i++) {
            // Every result goes into the cache, -1 included; -1 entries fail the positive check
            // next time and are uploaded again.
            pathToFileId.put(picturePaths.get(i), uploadedFileIds[i]);
            ids.add(uploadedFileIds[i]);

            // Once any slot is -1, failed stays 1 for the rest of the loop.
            if ((failed != 0) || (uploadedFileIds[i] == -1)) {
                failed = 1;
            }
        }
        // On failure nothing is submitted and the loading indicator is dismissed, so the user can
        // press save again.
        if (failed != 0) {
            dismissLoading();
            toastMsg(getString(R.string.upload_failed));
        } else {
            submitCollection(ids);
        }
    }

    private void initView() {
        setTitle(getString(R.string.filter_photograph));
        btnSave.setText(R.string.save);
        photoAdapter = new AdapterPhotoPreviewAdd(this, picturePaths, true);
        gvScanPhoto.setAdapter(photoAdapter);
        gvScanPhoto.setNumColumns(computeColumnCount());
        photoAdapter.setPhotoSize(getItemWidth());
        photoAdapter.setListener(this);

        btnSave.setEnabled(ListUtil.isListNotEmpty(picturePaths));
    }

    @OnClick({R.id.ll_add_note, R.id.btn_right, R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;

            case R.id.ll_add_note:
                Intent intent = new Intent(ActivityPhotographCollection.this, ActivityNoteBook.class);
                // Hands the existing note to the notebook so it opens with that content; request
                // code 1 is the one onActivityResult checks.
                if ((noteData != null) && (noteData.size() > 0)) {
                    intent.putParcelableArrayListExtra("NOTE", noteData);
                }
                intent.putExtra("FROM", 3);
                intent.putExtra("QUESTION", -1);
                intent.putExtra("QuestionClassification", 1);
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_right:
                startUpload();
                break;
        }
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.filter_photograph);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph_collection);
        ButterKnife.inject(this);
        if (getIntent() != null) {
            picturePaths = getIntent().getStringArrayListExtra("path_list");
            courseId = getIntent().getIntExtra("COURSE_ID", 0);
        }

        // The success and failure callbacks only record slot results, and onAllUploadsDone acts
        // only when every slot has been counted.
        pictureUploader = new PictureUploadCache(new UploadCallback<UploadPictureModel>() {
            @Override
            public void onUploadFailed(String fileKey) {
                // Works with the key format built in uploadNotePicture.
                int index = Integer.parseInt(fileKey.substring(fileKey.length() - 1));
                uploadedFileIds[index] = -1;
                uploadedCount += 1;
            }

            @Override
            public void onUploadSuccess(String fileKey, UploadPictureModel result) {
                int index = Integer.parseInt(fileKey.substring(fileKey.length() - 1));
                uploadedFileIds[index] = result.getFileId();
                uploadedCount += 1;
            }

            @Override
            public void onAllUploadsDone(boolean isSuccess) {
                if (uploadedCount == picturePaths.size()) {
                    onAllUploaded();
                }
            }
        }, this, 8);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (data != null)) {
            ArrayList<EditData> temp = data.getParcelableArrayListExtra("NOTE");
            // A null list, an empty list or a single empty EditData all count as no note, so the
            // button shows the add-note label.
            updateNoteButtonText((temp == null) || (temp.size() == 0)
                    || ((temp.size() == 1) && ((temp.get(0))
                    .isEmpty())));
            noteData.clear();
            if (temp != null) {
                noteData.addAll(temp);
            }
        }
    }

    @Override
    public void addPic() {
        PhotographPermissions.requestCameraAndOpen(this);
    }

    void openCamera() {
        Intent intent = new Intent(this, ActivityCameraFar.class);
        intent.putStringArrayListExtra("path_list", picturePaths);
        intent.putExtra("IsFirst", false);
        startActivity(intent);
    }

    @Override
    public void checkDetail(int position) {
        Intent intent = new Intent(this, ActivityNoteImgPlay.class);
        ArrayList<String> temp3 = picturePaths;
        String[] paths = new String[picturePaths.size()];
        temp3.toArray(paths);
        intent.putExtra("IMGLIST", paths);
        intent.putExtra("IMGPOSITION", position);
        startActivity(intent);
    }

    @Override
    public void delete(int position) {
        // Column count and item width are recomputed because both depend on the photo count, and
        // save is disabled once no photos remain.
        picturePaths.remove(position);

        gvScanPhoto.setNumColumns(computeColumnCount());
        photoAdapter.setPhotoSize(getItemWidth());
        photoAdapter.notifyDataSetChanged();
        btnSave.setEnabled(ListUtil.isListNotEmpty(picturePaths));
    }

    public void onEventMainThread(PhotoEditNoteEvent event) {
        // Only notes tagged with question id -1, the same value this screen sends as QUESTION,
        // belong to this collection.
        if (event.getQuestionId() == -1) {
            noteContent = event.getNote();
            noteAttachmentIds = event.getIds();
        }
    }

    public void onEventMainThread(UpdatePhotoPath event) {
        if (event == null) {
            return;
        }

        // The event's list replaces the current one and the adapter is pointed at it, then the
        // layout is recomputed as in delete.
        picturePaths = event.getFilePaths();
        photoAdapter.setPaths(picturePaths);
        gvScanPhoto.setNumColumns(computeColumnCount());
        photoAdapter.setPhotoSize(getItemWidth());
        photoAdapter.notifyDataSetChanged();
        btnSave.setEnabled(ListUtil.isListNotEmpty(picturePaths));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera permission results go to PhotographPermissions first, then PermissionHelper
        // handles the same results.
        PhotographPermissions.onCameraPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
