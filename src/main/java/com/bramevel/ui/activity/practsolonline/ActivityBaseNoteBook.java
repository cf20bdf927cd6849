/*
 * Provides an editor screen for a rich note that mixes text and images, used in three modes chosen
 * by the FROM intent extra: 7 for a subjective answer, 6 for a question review, and any other
 * value for a question note. onCreate reads the extras, picks an upload cache for the mode and
 * loads any existing content into the RichTextEditor, whose listener keeps imageCount, textLength
 * and the save button state current. Saving copies the editor's entries into noteData and uploads
 * each image that has no fileId yet into its fileIds slot. Once every slot is settled, it builds
 * noteContent with [img id=N] tokens and submits it through the mode's save path. Results leave
 * through EventBus events and the activity result before the screen closes.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.NotePicUpload;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.common.beans.jsonsend.SaveQuestionReviewRequest;
import com.bramevel.common.event.PhotoEditNoteEvent;
import com.bramevel.common.event.QuestionEditNoteEvent;
import com.bramevel.common.event.SelectCountEvent;
import com.bramevel.common.event.SubmitSubjectiveEvent;
import com.bramevel.common.net.DcimFileHelper;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.wrongquestionchain.WrongQuestionChainApi;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.QuestionNoteModel;
import com.bramevel.presenter.upload.NotePicUploadCache;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.FileUtil;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityBaseNoteBook extends BaseFragmentActivity {
    /**
     * Request codes handed to the picker and the camera and matched again in onActivityResult.
     */
    public static final int ACTION_CHOOSE_PIC = 2;
    public static final int ACTION_HANDLE_PIC = 3;
    public static final int ACTION_TAKE_PHOTO = 0xa;
    /**
     * Text limits: 500 characters for notes and reviews, 5000 for answers; initView picks one into
     * maxLength.
     */
    public static final int MAXTEXTLENTH = 500;
    public static final int MAX_QUESTION_ANSWER_LENGTH = 5000;
    /**
     * Both the camera and the picture buttons refuse to add an image once imageCount reaches this
     * count.
     */
    public static final int MAXIMAGECOUNT = 4;
    /**
     * One slot per image in editor order, holding -1 until that image's server id is known;
     * rebuilt at the start of every save that has images.
     */
    protected int[] fileIds;
    protected int imageCount = 0;
    @InjectView(R.id.camera)
    TextView tv_camera;
    @InjectView(R.id.picture)
    TextView tv_picture;
    protected String photoPath;
    private int textLength = 0;
    /**
     * Counts images whose slot is settled in the current save, and is compared with imageCount to
     * decide when to submit.
     */
    protected int uploadedCount;
    /**
     * Serialized note text built up by uploadPicturesThenSubmit; the save button empties it first
     * so a second save does not append to the first.
     */
    private String noteContent = "";
    @InjectView(R.id.richEditor)
    RichTextEditor richTextEditor;
    @InjectView(R.id.tv_textlengh)
    TextView tv_textlengh;
    @InjectView(R.id.root_view)
    View rootView;
    protected int questionId;
    protected int examId;
    private int templateType = 0;
    private int questionType = 0;
    protected boolean fromSubQuestion;

    /**
     * Stays true until initView has loaded noteData, so loading an existing note does not enable
     * the save button by itself.
     */
    private boolean initializing = true;

    View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // noteData is refilled in place from the editor, so the list later put into result
            // intents holds the edited content.
            noteContent = "";
            noteData.clear();
            noteData.addAll(richTextEditor.getEditData());
            confirmThenSave(noteData);
        }
    };
    private int failedCount;
    private RichTextEditor.RichTextChangeListener richTextChangeListener = new RichTextEditor.RichTextChangeListener() {
        @Override
        public void onTextLengthChanged(int length) {
            textLength = length;
            // With 37 characters typed in note mode, the counter reads "37/500字".
            tv_textlengh.setText(textLength + "/" + maxLength + "字");

            // During loading, the button is touched only for an originally empty note. Afterwards,
            // it stays enabled for an originally non-empty note even when everything is deleted,
            // so clearing a note can be saved.
            if (!initializing || originallyEmpty) {
                setRightBtnEnabled(textLength > 0 || imageCount > 0 || !originallyEmpty);
            }
        }

        @Override
        public void onImageRemoved(int position) {
            // Keeps imageCount in step with the editor so the four-image limit and the fileIds
            // size stay correct.
            imageCount--;
            setRightBtnEnabled(imageCount > 0 || textLength > 0 || !originallyEmpty);
        }

        @Override
        public void onImageClicked(int i) {
            viewBigPic(i);
        }
    };

    @OnClick(R.id.camera)
    void takePictureIntent() {
        // Compares with == against the limit; imageCount only moves by one per insert or removal,
        // so it meets 4 exactly.
        if (imageCount == MAXIMAGECOUNT) {
            toastMsg("最多上传4张图片");
            return;
        }
        NoteBookPermissions.requestCameraAccess(ActivityBaseNoteBook.this);
    }

    /**
     * Every inserted image counts toward the limit and enables saving even when there is no text.
     */
    protected void insertRichContent(String path, boolean flag, int type) {
        richTextEditor.insertImage(path, flag, type);
        imageCount++;
        setRightBtnEnabled(true);
    }

    abstract void viewBigPic(int position);

    private int fromType = 0;
    private int maxLength = 0;

    /**
     * Each field is overwritten only when its extra is present, so a missing extra keeps the
     * field's default.
     */
    private void readIntentExtras() {

        // The key is spelled "isFromSubQustion" and must match that spelling exactly.
        if (getIntent().hasExtra("isFromSubQustion")) {
            fromSubQuestion = getIntent().getBooleanExtra("isFromSubQustion", false);
        }
        if (getIntent().hasExtra("NOTE")) {
            // An existing note arrives here; initView decides originallyEmpty from this list.
            noteData = getIntent().getParcelableArrayListExtra("NOTE");
        }

        if (getIntent().hasExtra("QUESTION")) {
            questionId = getIntent().getIntExtra("QUESTION", -1);
        }
        if (getIntent().hasExtra("EXAMID")) {
            examId = getIntent().getExtras().getInt("EXAMID");
        }
        if (getIntent().hasExtra("TEMPLATETYPE")) {
            templateType = getIntent().getExtras().getInt("TEMPLATETYPE");
        }
        if (getIntent().hasExtra("QuestionClassification")) {
            questionType = getIntent().getIntExtra("QuestionClassification", 0);
        }
        // fromType selects the title, the text limit, the uploader and the save path.
        fromType = getIntent().getIntExtra("FROM", fromType);
    }

    private UploadCache uploader;

    /**
     * Review uploader, running up to 5 uploads at once. A failure also counts as uploaded, so
     * submission still goes ahead, and the -1 left in that slot makes the image drop out of the
     * note.
     */
    private UploadCache createPhotoUploader() {
        final int CONCURRENT = 5;
        return new PictureUploadCache(new UploadCallback<UploadPictureModel>() {

            @Override
            public void onUploadFailed(String key) {
                uploadedCount++;
            }

            @Override
            public void onUploadSuccess(String key, UploadPictureModel result) {
                // The key's final character is parsed as the fileIds slot, so only the indices 0
                // to 9 can be expressed; with at most 4 images these are 0 to 3.
                int idx = Integer.parseInt(key.substring(key.length() - 1));
                fileIds[idx] = result.getFileId();
                uploadedCount++;
            }

            @Override
            public void onAllUploadsDone(boolean uploadSuccess) {
                // Submits only when every slot is settled, including the slots filled earlier from
                // existing fileIds.
                if (uploadedCount == imageCount) {
                    uploadPicturesThenSubmit();
                }

            }
        }, this, CONCURRENT);
    }

    private UploadCache createAnswerUploader() {
        // Answer uploads run 7 at a time when templateType is 0 and 3 at a time otherwise.
        final int CONCURRENT_UPLOADS_COUNT = templateType == 0 ? 7 : 3;
        return new PictureUploadCache(new UploadCallback<UploadPictureModel>() {

            @Override
            public void onUploadFailed(String key) {
                // For answers, a failure is counted apart from successes, so uploadedCount never
                // reaches imageCount and the answer is not submitted with a missing image.
                failedCount++;
            }

            @Override
            public void onUploadSuccess(String key, UploadPictureModel result) {
                int idx = Integer.parseInt(key.substring(key.length() - 1));
                // A slot index beyond the current fileIds is ignored rather than written.
                if (fileIds.length <= idx) {
                    return;
                }
                fileIds[idx] = result.getFileId();
                uploadedCount++;
            }

            @Override
            public void onAllUploadsDone(boolean uploadSuccess) {
                // Any failure in the batch stops the save, hides the loading state and asks the
                // user to save again.
                if (failedCount > 0) {
                    dismissLoading();
                    showUploadFailure();
                    return;
                }
                if (uploadedCount == imageCount) {
                    uploadPicturesThenSubmit();
                }
            }
        }, this, CONCURRENT_UPLOADS_COUNT);
    }

    private void initUploader() {
        // Uploader by mode: 7 uses the answer cache, 6 uses the review cache, and every other mode
        // uses the note picture cache. The note cache, like the review one, counts failures as
        // done and stores the id from getValue.
        uploader = fromType == 7 ? createAnswerUploader() :
                fromType == 6 ? createPhotoUploader() :
                        new NotePicUploadCache(new UploadCallback<NotePicUpload>() {

                            @Override
                            public void onUploadFailed(String key) {
                                uploadedCount++;
                            }

                            @Override
                            public void onUploadSuccess(String key, NotePicUpload result) {
                                fileIds[Integer.parseInt(key.substring(key.length() - 1))] = result.getValue();
                                uploadedCount++;
                            }

                            @Override
                            public void onAllUploadsDone(boolean uploadSuccess) {
                                if (uploadedCount == imageCount) {
                                    uploadPicturesThenSubmit();
                                }
                            }
                        }, this);
    }

    protected ArrayList<EditData> noteData = new ArrayList<>();

/**
 * True when the activity opened without note entries, and decides whether clearing the note needs
 * confirmation.
 */
protected boolean originallyEmpty=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored because the camera may outlive this activity instance, and
        // onActivityResult needs the path afterwards.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
        setContentView(R.layout.activity_note_book);
        // Views must be injected before initView uses them, and the extras must be read before
        // initUploader, because fromType picks the uploader.
        ButterKnife.inject(this);
        readIntentExtras();
        initUploader();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    private void initHelper() {
        DcimFileHelper helper = new DcimFileHelper();
    }

    private void setTitleByMode() {
        setTitle(getString(fromType == 7 ? R.string.answer :
                fromType == 6 ? R.string.review : R.string.note_book));
    }

    private void initView() {
        initHelper();
        setTitleByMode();
        setRightBtnBackground(getString(R.string.addnote_save), 0, true);
        // The button is disabled before the listener is attached and again after setEditData, so
        // loading content leaves it off until the user edits.
        setRightBtnEnabled(false);
        setRightOnClickListener(rightBtnClickListener);
        richTextEditor.setRichTextChangeListener(richTextChangeListener);
      originallyEmpty=  noteData.size()==0;
        richTextEditor.setEditData(noteData, true);
        setRightBtnEnabled(false);
        initializing = false;
        // Images already in the loaded note count toward the four-image limit and the fileIds
        // size.
        for (EditData data : noteData) {
            if (data.getType() == 1) {
                imageCount++;
            }
        }

        maxLength = fromType == 7 ? MAX_QUESTION_ANSWER_LENGTH : MAXTEXTLENTH;
        richTextEditor.setMaxLength(maxLength);
        // Shows the starting counter, such as "0/5000字" in answer mode.
        tv_textlengh.setText(textLength + "/" + maxLength + "字");
    }

    @OnClick(R.id.rl_left)
    void clickBack() {
        onBackPressed();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.addnote_add);
    }

    @OnClick(R.id.picture)
    void addPicture() {

        if (imageCount == MAXIMAGECOUNT) {
            toastMsg("最多上传4张图片");
            return;
        }
        NoteBookPermissions.requestPhotoAccess(ActivityBaseNoteBook.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case ACTION_HANDLE_PIC:
            break;
        case ACTION_CHOOSE_PIC:
            // Each image picked from the gallery is inserted as its own editor entry and adds one
            // to imageCount.
            PhotoUtil.onActivityResultImages(requestCode, data, new PhotoUtil.ImageResultCallback() {
                @Override
                public void onImageResult(int action, String photoPath, boolean isCamera) {
                    insertRichContent(photoPath, isCamera, 1);
                }
            });
            break;
        case ACTION_TAKE_PHOTO:
            // photoPath is set by capturePhoto when the camera starts. Without it, nothing is
            // inserted.
            if (resultCode == RESULT_OK) {
                if (photoPath == null) {
                    return;
                }
                insertRichContent(photoPath, true, 0);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before closing; every save path also leaves through this method.
        KeyboardUtil.hide(richTextEditor);
        super.onBackPressed();
    }

   private void uploadLocalPicture(String picPath, int idx) {

       uploadPictureFile( picPath, idx);

    }

    //发布 笔记 接口
    private void saveQuestionNote(List<Integer> attachmentIds) {

        QuestionNoteModel model = new QuestionNoteModel();
        // UserId comes from the base activity and must be a numeric string, or parseInt throws.
        model.setUserId(Integer.parseInt(UserId));
        model.setQuestionId(questionId);
        model.setQuestionNote(noteContent);
        model.setQuestionTypeId(questionType);
        model.setAttachmentIds(attachmentIds);
        WrongQuestionChainApi wrongQuestionApi = ApiClient.createApi(WrongQuestionChainApi.class);
        wrongQuestionApi.getSaveQuestionNote(this, model)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<ApiResult, Boolean>() {
            @Override
            public Boolean apply(ApiResult result) {
                QuestionEditNoteEvent event = new QuestionEditNoteEvent();
                event.setNote(noteContent);
                event.setQuestionId(questionId);
                EventBus.getDefault().post(event);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("NOTE", noteData);
                intent.putExtra("NOTE_CONTENT", noteContent);
                setResult(1, intent);
                return true;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean data) {
                finishSaved();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ApiResponseException) {
                    ApiResponseException ex = (ApiResponseException) e;
                    // An API error of result type 0x62 carries a response that is parsed as a list
                    // of sensitive words to mask.
                    if (ex.getApiResultType() == 0x62) {
                        filterSensitiveWords(ex.getResponse());
                    }
                }
            }
        });
    }

    // Masks each sensitive word reported by the server with asterisks and reloads the editor.
    private void filterSensitiveWords(String response) {
        SensitiveWordsReceive result = new Gson().fromJson(response, SensitiveWordsReceive.class);
        if (!VipNotifier.isListNotEmpty(result.getValue())) {
            return;
        }
        for (String word : result.getValue()) {
            // Builds a mask of equal length, so "abc" becomes "***".
            StringBuilder stars = new StringBuilder();
            for (int i = 0, nex = word.length(); i < nex; i++) {
                stars.append("*");
            }
            if (noteData != null) {
                for (EditData data : noteData) {
                    String content = data.getText();
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    // Every occurrence in every text entry is replaced; image entries with empty
                    // text are skipped.
                    content = content.replace(word, stars.toString());
                    data.setText(content);
                }
            }
        }
        // The editor is cleared and reloaded with the masked entries so the user sees and can
        // resubmit the changed text.
        richTextEditor.clearContent();
        richTextEditor.setEditData(noteData, false);
    }

    private void uploadPictureFile(String filepath, int idx) {
        // The upload URL ends with the file path followed by the slot index, for example
        // ".../a.jpg2" for slot 2.
        String url = API.saveNotePicture() + (filepath + idx);
        String format = FileUtil.getFileExtension(filepath);
        uploader.upload(filepath, url, format, questionId + "");
    }

    private void confirmThenSave(final ArrayList<EditData> noteData) {
        // A confirmation dialog appears only when the entry list is empty, the note was not empty
        // on opening, and the mode is neither answer nor review, that is, when an existing note is
        // being cleared.
        if (!(noteData == null || noteData.size() == 0) || originallyEmpty || fromType == 7
                || fromType == 6) {
            uploadPicturesAndSave(noteData);
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(this);
            builder.setMessage(getString(R.string.notebook_clear_war));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadPicturesAndSave(noteData);
                    dialog.dismiss();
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
    }

    //上传笔记 有图片
    protected void uploadPicturesAndSave(ArrayList<EditData> noteData) {
        // With no images, submission happens at once with empty fileIds.
        if (imageCount > 0) {
            showLoading();
            int idx = 0;
            uploadedCount = 0;
            failedCount = 0;

            // Slots start at -1 and are filled in the same order in which image entries appear in
            // noteData.
            fileIds = new int[imageCount];
            for (int i = 0, ned = imageCount; i < ned; i++) {
                fileIds[i] = -1;
            }
            for (EditData data : noteData) {
                if (data.getType() == 1) {
                    // A fileId of -1 marks a local image that still needs uploading; any other
                    // value is reused without uploading.
                    if (data.fileId == -1) {
                        uploadLocalPicture(data.imagePath, idx++);
                    } else {
                        fileIds[idx++] = data.fileId;
                        uploadedCount++;
                        // When every image already has a server id, submission happens here in the
                        // loop, because no upload callback will arrive.
                        if (uploadedCount == imageCount) {
                            //发布笔记
                            uploadPicturesThenSubmit();
                        }
                    }
                }
            }
        } else {
            uploadPicturesThenSubmit();
        }
    }


    private void uploadPicturesThenSubmit() {

        // Walks the entries in order; for text "a", an image with id 12 and text "b", noteContent
        // becomes "a[img id=12]b" and ids becomes [12].
        final List<Integer> ids = new ArrayList<Integer>();
        int idsIndex = 0;
        for (EditData data : noteData) {
            switch (data.getType()) {
                case 0:
                    noteContent += data.text;
                    break;
                case 1:
                    // With more image entries than slots, the method returns before saving
                    // anything.
                    if (fileIds.length <= idsIndex) {
                        return;
                    }
                    int value = fileIds[idsIndex++];
                    // A slot still at -1, from a failed upload, leaves that image out of both the
                    // text and the id list.
                    if (value != -1) {
                        noteContent += ("[img id=" + value + "]");
                        ids.add(value);
                        // In answer, review and mode 3, each uploaded image's id and local path
                        // are stored in NotePicInfoDao.
                        if (fromType == 7 || fromType == 6 || fromType == 3) {
                            PictureInfo pictureInfo = new PictureInfo(value, data.imagePath);
                            NotePicInfoDao dao = new NotePicInfoDao(this);
                            dao.add(pictureInfo);
                        }
                    }
                    break;
            }
        }
        // Upload callbacks may call this method, so save is moved to the UI thread and skipped if
        // the activity is already closing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    save(ids);
                }
            }
        });
    }

    void pickImages() {
        // Asks only for the remaining room, so with 1 image present at most 3 more can be picked.
        PhotoUtil.pickImageWithTitle(this, ACTION_CHOOSE_PIC,
                MAXIMAGECOUNT - imageCount, getString(R.string.share_upload));
    }

    //笔记保存
    public void save(List<Integer> attachmentIds) {

        // Answer and review modes hide the loading state first, because their own paths close or
        // post results without it.
        if (fromType == 7) {
            dismissLoading();
            saveAnswer(attachmentIds);
        } else if (fromType == 6) {
            dismissLoading();
            saveQuestionReview(attachmentIds);
        } else {
            showLoading();
            // A non-negative questionId saves the note to the server. Otherwise, as with a missing
            // QUESTION extra read as -1, the note is handed back through a PhotoEditNoteEvent and
            // the activity result only.
            if (questionId > -1) {
                saveQuestionNote(attachmentIds);
            } else {
                PhotoEditNoteEvent event = new PhotoEditNoteEvent();
                event.setNote(noteContent);
                event.setQuestionId(questionId);
                event.setIds(new ArrayList<Integer>(attachmentIds));
                EventBus.getDefault().post(event);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("NOTE", noteData);
                setResult(1, intent);
                finishSaved();
            }
        }
    }

    public void saveAnswer(List<Integer> attachmentIds) {
        SubmitSubjectiveEvent event = new SubmitSubjectiveEvent(noteContent, attachmentIds);
        event.setQuestionId(questionId);
        // In sub-question mode the event carries the full entry list, and no activity result is
        // set.
        if (fromSubQuestion) {
            event.setEditList(noteData);
        }
        EventBus.getDefault().post(event);
        if (!fromSubQuestion) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("NOTE", noteData);
            setResult(RESULT_OK, intent);

        }
        // Closes directly, without the success toast that finishSaved shows.
        onBackPressed();
    }

    private void saveQuestionReview(List<Integer> attachmentIds) {
        SaveQuestionReviewRequest request = new SaveQuestionReviewRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setQuestionId(questionId);
        request.setContent(noteContent);
        request.setAttachmentIds(attachmentIds);
        request.setExamVirtualSetId(examId);
        // The other id comes from the STUDENTUSERID extra, or 0 when it is absent.
        request.setTheOtherId(getIntent().getIntExtra("STUDENTUSERID", 0));
        ExamOnlineApi api = ApiClient.createApi(ExamOnlineApi.class);
        api.getSaveQuestionReview(this, request).subscribe(new ApiSubscriber<ApiResult>(this) {
            @Override
            protected void onSuccess(ApiResult data) {
                postReviewResult();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ApiResponseException) {
                    ApiResponseException ex = (ApiResponseException) e;
                    if (ex.getApiResultType() == 0x62) {
                        filterSensitiveWords(ex.getResponse());
                    }
                }
            }
        });
    }

    private void postReviewResult() {
        QuestionReviewRes res = new QuestionReviewRes();
        res.setExamID(examId);
        res.setQuestionID(questionId);
        EventBus.getDefault().post(res);
        finishSaved();
    }

    public void onEventMainThread(SelectCountEvent event) {

    }

    private void finishSaved() {
        toastMsg(getString(R.string.notebook_save_success));
        onBackPressed();
    }

    private void showUploadFailure() {
        // The dialog is posted through the activity's handler because this is reached from the
        // upload callback.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                CommonDialogBuilder builder = new CommonDialogBuilder(ActivityBaseNoteBook.this);
                builder.setMessage("图片上传失败，请重新保存");
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending uploads are cancelled so no callback writes into fileIds after the screen is
        // gone.
        uploader.cancelAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes both to the camera handling and to the shared permission helper.
        NoteBookPermissions.handleCameraResult(ActivityBaseNoteBook.this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(ActivityBaseNoteBook.this, permissions, grantResults);
    }

    void capturePhoto() {
        // The returned path is kept so that the ACTION_TAKE_PHOTO result can insert the captured
        // file.
        photoPath = PhotoUtil.captureImage(this, ACTION_TAKE_PHOTO);
    }
}
