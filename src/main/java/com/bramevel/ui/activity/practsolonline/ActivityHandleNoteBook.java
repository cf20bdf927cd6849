/*
 * Extends the base note editor with a handwriting button and records where each inserted image
 * came from. Camera, gallery and handwriting results arrive in onActivityResult or as PicDoneEvent
 * and go to insertRichContent with their source tag. A tapped handwritten image is instead
 * reopened for drawing, and pendingIndex decides whether the result replaces it or is added as a
 * new image. On save, collectModifyFlag turns the image sources and a text comparison into an
 * input-type request, and saveAnswer runs only after that request succeeds.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.ModifyFlag;
import com.bramevel.common.beans.PicFlag;
import com.bramevel.common.event.FileNoExist;
import com.bramevel.common.event.PicDoneEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.InputTypeUpdateRequest;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.util.ListUtil;
import com.bramevel.util.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Note editor with a button that opens the handwriting screen. Image sources are tagged by
 * imageTag: 0 camera, 1 gallery, 2 handwriting. Each tag maps to one input-type flag sent before
 * saving.
 */
public class ActivityHandleNoteBook extends ActivityBaseNoteBook {

    @InjectView(R.id.handle)
    TextView tv_handle;

    /**
     * Snapshot of noteData taken in initHandle, which collectModifyFlag compares against. addAll
     * copies the element references, so later additions to or removals from noteData leave this
     * list unchanged.
     */
    protected ArrayList<EditData> initialData = new ArrayList<EditData>();

    /**
     * Set when the handwriting screen is launched and cleared in onResume, so a second tap before
     * that launch completes is ignored.
     */
    private boolean handwrittenPending = false;
    // Index of the handwritten image being edited, -1 when a new one is added
    private int pendingIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHandle reads tv_handle and noteData, so it runs after super.onCreate.
        initHandle();
    }

    private void initHandle() {
        tv_handle.setVisibility(View.VISIBLE);
        if (ListUtil.isListNotEmpty(noteData))
            initialData.addAll(noteData);
    }

    // Compares the text with the initial one and collects the image sources used
    private ModifyFlag collectModifyFlag() {
        ModifyFlag flag = new ModifyFlag();
        boolean listNotEmpty = ListUtil.isListNotEmpty(noteData);
        String initialText = "";
        String editedText = "";
        if (listNotEmpty)
            for (EditData data : noteData) {
                if (data.isText()) {
                    initialText += data.text;
                    continue;
                }

                if (data.imageTag == 0) {
                    flag.modifyCamera = true;
                } else if (data.imageTag == 1) {
                    flag.modifyPhoto = true;
                } else if (data.imageTag == 2) {
                    flag.modifyHandle = true;
                }
            }
        if (ListUtil.isListNotEmpty(initialData)) {
            for (EditData data : initialData) {
                if (data.isText()) {
                    editedText += data.text;
                    continue;
                }
            }
        }
        // True only when the joined texts of noteData and the initialData snapshot differ; an
        // empty or missing list counts as empty text, so both empty gives false.
        flag.modifyText = !editedText.equals(initialText);
        return flag;
    }

    public void onEventMainThread(PicDoneEvent event) {
        PicFlag picFlag = event.picFlag;
        if (picFlag == null)
            return;
        if (picFlag.isLast) {
            dismissLoading();
        }
        insertRichContent(event.path, event.picFlag.isLast, event.picFlag.flag);
    }

    public void onEventMainThread(FileNoExist event) {
        dismissLoading();
        // err 1 selects the format-error message; any other value reports a missing file.
        toastMsg(getString(event.err == 1 ? R.string.pic_format_err : R.string.pic_no_exist));
    }

    @OnClick(R.id.handle)
    void handleIntent() {
        // Caps the editor at four images: when imageCount equals 4 the handwriting screen is not
        // opened.
        if (imageCount == 4) {
            toastMsg("最多上传4张图片");
            return;
        }
        if (handwrittenPending) {
            return;
        }
        handwrittenPending = true;
        // -1 tells onActivityResult to add the drawing as a new image rather than replace an
        // existing one.
        pendingIndex = -1;
        Intent handWrittenComments = new Intent(this, ActivityHandWrittenComments.class);
        startActivityForResult(handWrittenComments, 3);
    }

    @Override
    public void viewBigPic(int position) {
        Intent intent = new Intent(this, ActivityNoteImgPlay.class);
        ArrayList<String> imgUrlList = new ArrayList<String>();

        List<EditData> data = richTextEditor.getEditData();

        // count indexes every editor item and becomes pendingIndex for loadImageAt; pos indexes
        // only images with a path and becomes the viewer position. Example: [text, image, text,
        // image] with the last image tapped gives count 3 and pos 1. If nothing matches, the
        // viewer opens at position 0.
        int count = 0;
        int pos = 0;
        int currentPos = 0;
        for (EditData datum : data) {
            if (datum.getType() == 1) {
                String filePath = datum.imagePath;
                if (filePath != null) {
                    imgUrlList.add(filePath);
                    // A loaded picture (tag -1) reports its attachment id; an inserted one its item index.
                    if (position == (datum.imageTag == -1 ? datum.attachmentId : datum.index)) {
                        // A handwritten image is reopened for editing instead of shown in the
                        // viewer. pendingIndex records its position for loadImageAt.
                        if (2 == datum.imageTag) {
                            pendingIndex = count;
                            Intent handWrittenComments = new Intent(this, ActivityHandWrittenComments.class);
                            handWrittenComments.putExtra("FILE_PATH", datum.imagePath);
                            startActivityForResult(handWrittenComments, 3);
                            return;
                        }
                        currentPos = pos;
                    }
                    pos++;
                }
            }
            count++;
        }
        String[] imgs = new String[imgUrlList.size()];
        imgUrlList.toArray(imgs);
        intent.putExtra("IMGLIST", imgs);
        intent.putExtra("IMGPOSITION", currentPos);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 10 inserts the camera photo at photoPath with tag 0, 2 passes each picked
        // gallery image with tag 1, and 3 takes the handwriting screen's FILE_PATH with tag 2.
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK) {
                    if (photoPath == null)
                        return;
                    handlePic(photoPath, true, 0);
                }
                break;
            case 2:
                // 选择照片
                PhotoUtil.onActivityResultImages(requestCode, data, new PhotoUtil.ImageResultCallback() {

                    @Override
                    public void onImageResult(int count, String fileName, boolean isLast) {
                        handlePic(fileName, isLast, 1);
                    }
                });
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    String filePath = data.getStringExtra("FILE_PATH");
                    if (TextUtils.isEmpty(filePath)) {
                        return;
                    }
                    // A handwritten image tapped in viewBigPic is replaced in place; otherwise the
                    // drawing is appended as a new image.
                    if (pendingIndex != -1) {
                        richTextEditor.loadImageAt(pendingIndex, filePath);
                    } else {
                        insertRichContent(filePath, true, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析图片显示
     * */
    public void handlePic(final String photoPath, boolean isLast, int from) {
        /**
         * 加载图片
         */
        showLoading();
        // Loading stays shown while more images of a batch follow and is dismissed before the last
        // one is inserted.
        if (isLast)
            dismissLoading();
        insertRichContent(photoPath, isLast, from);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handwrittenPending = false;
    }

    @Override
    public void save(final List<Integer> ids) {
        sendInputType(ids);
    }

    public void sendInputType(final List<Integer> ids) {
        ModifyFlag modifyFlag = collectModifyFlag();
        InputTypeUpdateRequest inputTypeRequest = new InputTypeUpdateRequest();
        // UserId must hold a decimal integer; otherwise parseInt throws NumberFormatException
        // before any request is sent.
        inputTypeRequest.setUserId(Integer.parseInt(UserId));
        inputTypeRequest.TextInput = modifyFlag.modifyText ? 1 : 0;
        inputTypeRequest.ImageInput = modifyFlag.modifyPhoto ? 1 : 0;
        inputTypeRequest.PhoneInput = modifyFlag.modifyCamera ? 1 : 0;
        inputTypeRequest.HandwrittenInput = modifyFlag.modifyHandle ? 1 : 0;
        inputTypeRequest.QuestionId = questionId;
        ApiClient.createApi(ExamOnlineApi.class).getInputTypeUpdate(this, inputTypeRequest).subscribe(new ApiSubscriber<ApiResult>(this) {
            @Override
            protected void onSuccess(ApiResult apiResult) {
                ActivityHandleNoteBook.this.dismissLoading();
                // The answer is saved only after the input-type update succeeds, with the same ids
                // that were passed to save.
                ActivityHandleNoteBook.this.saveAnswer(ids);
            }
        });
    }

}
