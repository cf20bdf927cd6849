/*
 * Lets the user pick tags for one question, then sends the chosen tag ids to the server and
 * returns them to the caller in the "tag_extra" result. Tags come from the shared
 * TagSelectionCache, or from the server when the cache is empty, and tags the caller passed in
 * start out selected. Tapping a tag flips its selection and keeps the save button in step with the
 * adapter's change state. The right title button switches to an edit mode where tags can be
 * renamed, one update request per tag, or deleted after a confirm dialog. Back either commits
 * edits, asks whether to save, or finishes directly.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tag.TagApi;
import com.bramevel.db.TagBaseDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.DeleteTagRequest;
import com.bramevel.domain.beans.jsonsend.GetTagListRequest;
import com.bramevel.domain.beans.jsonsend.SaveTagQuestionRequest;
import com.bramevel.domain.beans.jsonsend.UpdateTagRequest;
import com.bramevel.ui.adapter.AdapterTag;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.CollectionUtil;
import com.bramevel.util.tag.TagListLoader;
import com.bramevel.util.tagcache.TagSelectionCache;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddTag extends BaseActivity implements View.OnClickListener, AdapterTag.TagClickListener {

    @InjectView(R.id.lv_question_tags)
    ListView lvQuestionTags;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.iv_add_tag)
    ImageView ivAddTag;
    @InjectView(R.id.tv_add_tag)
    TextView tvAddTag;
    @InjectView(R.id.ll_add_tag)
    LinearLayout llAddTag;

    private AdapterTag tagAdapter;

    /**
     * Only toggleEditMode flips this; it decides what the right button and back do.
     */
    private boolean editMode;

    /**
     * Count of rename requests still open; every success and failure lowers it, and the loading
     * view is dismissed once it reaches zero.
     */
    private int pendingUpdates;

    /**
     * Lowered only on success, so edit mode is left only when every rename succeeded. Example:
     * three renames with one failure leave this at 1 and edit mode stays open.
     */
    private int pendingTags;
    /**
     * Keeps a failing batch to one error message and one loading dismiss; saveEdits resets it
     * before each batch.
     */
    private boolean updateErrorShown;
    /**
     * Tags the caller marked as chosen; loadTags selects list items whose id matches one of these.
     */
    private ArrayList<TagBase> selectedTags;
    private int questionId;
    private int questionType = 0;
    /**
     * Mirrors tagAdapter.hasChanges(); it enables the save button and makes back ask before
     * leaving.
     */
    private boolean hasChanges = false;


    @Override
    protected String getActionTitle() {
        return getString(R.string.wqc_addtag);
    }

    /**
     * Request code 1 is the create screen launched from the add row; a result without data changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    Tag result = data.getParcelableExtra("tag_new_extra");
                    TagSelectionCache.getInstance().addTag(result);

                    // The new tag is selected through tagItemClick on the last position, which
                    // relies on addTag placing it at the end, so the counts and save button update
                    // as for a tap.
                    tagAdapter.addTag(result);
                    tagItemClick(tagAdapter.getCount() - 1);
                    setRightBtnEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        // rl_left and btn_right are the base activity's title bar buttons, wired to this listener
        // in initView.
        switch (v.getId()) {
            case R.id.rl_left:
                handleBack();
                break;
            case R.id.btn_save:
                saveTagQuestion();
                break;
            case R.id.btn_right:
                if (editMode) {
                    saveEdits();
                } else {
                    toggleEditMode();
                }
                break;
            case R.id.ll_add_tag:
                // A count above 9 means ten tags already exist, so creating stops at ten.
                if (tagAdapter.getCount() > 9) {
                    toastMsg(getString(R.string.max_creat_tag_number));
                    return;
                }
                Intent intent = new Intent(this, ActivityCreateOrEditTag.class);
                intent.putExtra("TYPE_CREATE_OR_EDIT", 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.inject(this);

        initView();
        initData();
    }

    @Override
    public void tagDeleteClick(int position) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.delete_tag_hint));
        builder.setTitleRes(R.string.tip);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTag(position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void tagItemClick(int position) {
        Tag tag = tagAdapter.getItem(position);
        tag.setChangeCount(tag.getChangeCount() + (tag.isSelect() ? -1 : 1));
        tag.setSelect(!tag.isSelect());
        tag.setQuestionCount(tag.getQuestionCount() + (tag.isSelect() ? 1 : -1));
        tagAdapter.notifyDataSetChanged();

        hasChanges = tagAdapter.hasChanges();
        btnSave.setEnabled(hasChanges);
    }

    /**
     * The request values 3 and 1 are fixed here; results are observed on the main thread because
     * onSuccess rebuilds the list views.
     */
    private void loadTagsFromServer() {
        GetTagListRequest request = new GetTagListRequest();
        request.setQuestionBookTypeId(3);
        request.setQuestionCountType(1);
        TagListLoader.loadTagList(this, request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Tag>>(true, true, this) {
                    @Override
                    protected void onSuccess(List<Tag> tagList) {
                        // 获取到服务器最新数据，refresh cache.
                        TagSelectionCache.getInstance().setTags(tagList);
                        loadCachedTags();
                    }
                });
    }

    /**
     * Reads back from the cache so the list shown is what the cache holds after setTags.
     */
    private void loadCachedTags() {
        loadTags(TagSelectionCache.getInstance().getTags());
    }

    /**
     * Must run after initView, because loadTags fills tagAdapter and sets btnSave. A missing
     * "tag_extra" gives an empty list so later loops need no null check.
     */
    private void initData() {
        selectedTags = getIntent().getParcelableArrayListExtra("tag_extra");
        if (selectedTags == null) {
            selectedTags = new ArrayList<TagBase>();
        }

        questionId = getIntent().getIntExtra("qus_id", 0);
        questionType = getIntent().getIntExtra("QuestionClassification", 0);

        List<Tag> userTagList = TagSelectionCache.getInstance().getTags();

        if (CollectionUtil.isListNotEmpty(userTagList)) {
            loadTags(userTagList);
        } else {
            loadTagsFromServer();
        }
    }

    private void onDeleteTagFailed() {
    }

    private void deleteTag(final int position) {
        DeleteTagRequest mRequest = new DeleteTagRequest();
        // The adapter's item id is cast to int for the request; UserId must parse as an integer or
        // this throws before any request is sent.
        mRequest.setTagId((int) tagAdapter.getItemId(position));
        mRequest.setUserId(Integer.parseInt(UserId));

        ApiClient.createApi(TagApi.class).getDeleteTag(ActivityAddTag.this, mRequest)
                .subscribe(new ApiSubscriber<ApiResult>(this) {

                    // This override replaces the subscriber's own failure handling, so a failed
                    // delete leaves the row in place.
                    @Override
                    public void onFailure(Throwable t) {
                        onDeleteTagFailed();
                    }

                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        // Uses the position captured when the delete dialog was opened.
                        removeTagAt(position);
                    }
                });
    }

    private void handleBack() {
        // In edit mode back behaves like "done": saveEdits either leaves edit mode or starts the
        // renames, and the screen stays open.
        if (editMode) {
            saveEdits();
        } else {
            if (hasChanges) {
                showBackSaveDialog();
            } else {
                finishWithResult(false);
            }
        }
    }

    private void initView() {
        setTitle(R.string.wqc_addtag);

        setRightBtnBackground(getString(R.string.edit), 0, true);
        // Stays disabled until loadTags finds at least one listed tag.
        setRightBtnEnabled(false);
        setRightOnClickListener(this);
        setLeftOnClickListener(this);

        btnSave.setEnabled(hasChanges);
        btnSave.setOnClickListener(this);

        tagAdapter = new AdapterTag(this, this);
        llAddTag.setOnClickListener(this);
        lvQuestionTags.setAdapter(tagAdapter);
    }

    private void loadTags(List<Tag> tagList) {
        // The loop walks the original list and removes from this copy, so it never changes the
        // list it iterates. Example: tags A, B (type 2) and C with C chosen by the caller leave A
        // and C, C selected, and the edit button enabled.
        List<Tag> unknownList = new ArrayList<Tag>(tagList);
        for (Tag tag : tagList) {
            // Selection and changeCount are reset on the tag objects themselves, so state from an
            // earlier visit does not carry over.
            tag.setSelect(false);
            tag.setChangeCount(0);
            // tags of type 2 are not listed.
            if (tag.getTagTypeId() == 2) {
                unknownList.remove(tag);
                continue;
            }

            if (CollectionUtil.isListNotEmpty(selectedTags)) {
                for (TagBase t : selectedTags) {
                    if (t.getTagId() == tag.getTagId()) {
                        // select tags.
                        tag.setSelect(true);
                        break;
                    }
                }
            }
        }

        setRightBtnEnabled(CollectionUtil.isListNotEmpty(unknownList));

        tagAdapter.setTags(unknownList);
        tagAdapter.notifyDataSetChanged();

        // reset button save state.
        hasChanges = false;
        // A fresh load matches the caller's selection, so there is nothing to save yet.
        btnSave.setEnabled(false);
    }

    private void removeTagAt(int position) {
        // The cache removal reads the item before the adapter drops it; reversed, the position
        // would point at the next tag.
        TagSelectionCache.getInstance().removeTag(tagAdapter.getItem(position));

        tagAdapter.removeTag(position);

        hasChanges = tagAdapter.hasChanges();

        // With no tags left there is nothing to edit, so the mode flips and the edit button is
        // turned off.
        if (tagAdapter.getCount() == 0) {
            toggleEditMode();
            setRightBtnEnabled(false);
        }
    }

    private void onTagUpdated(Tag tag) {
        pendingUpdates--;
        pendingTags--;
        tagAdapter.updateTag(tag);
        TagSelectionCache.getInstance().renameTag(tag);
        // The two counters can differ once a rename has failed; loading closes when all requests
        // end, editing closes only when all succeeded.
        if (pendingUpdates <= 0) {
            dismissLoading();
        }

        if (pendingTags <= 0) {
            toggleEditMode();
            toastMsg(getString(R.string.save_success));
        }
    }

    private void updateTag(Tag tag) {
        if (tag == null) {
            return;
        }

        // Final so onSuccess can read the id and name that were actually sent.
        final UpdateTagRequest request = new UpdateTagRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setTagId(tag.getTagId());
        request.setTagName(tag.getTagName());
        ApiClient.createApi(TagApi.class)
                .getUpdateTag(ActivityAddTag.this, request, API.getUpdateTag() + tag.getTagId())
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {

                    @Override
                    protected void onFailure(Throwable t) {
                        if (!updateErrorShown) {
                            updateErrorShown = true;
                            // Only the first failure of a batch runs the default error handling
                            // and closes the loading view; later failures only lower
                            // pendingUpdates.
                            super.onFailure(t);
                            ActivityAddTag.this.dismissLoading();
                        }

                        pendingUpdates--;
                    }

                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        // save tag.
                        TagBase changeTag = new TagBase();
                        changeTag.setTagId(request.getTagId());
                        changeTag.setTagName(request.getTagName());

                        // The new name is stored locally before the adapter and cache are updated
                        // in onTagUpdated.
                        TagBaseDao dao = new TagBaseDao(getApplicationContext());
                        dao.createOrUpdateTag(changeTag);

                        onTagUpdated(tag);
                    }
                });
    }

    private void saveEdits() {
        // A false result stops here, so edit mode stays open and nothing is sent.
        if (!tagAdapter.commitEditingName()) {
            return;
        }

        // The tags in this list are the ones sent as renames.
        List<Tag> changeTags = tagAdapter.getDeletedTags();

        if (CollectionUtil.isListNotEmpty(changeTags)) {
            showLoading();
        } else {
            toggleEditMode();
            return;
        }

        // Both counters are set before any request starts, so every callback lowers them from the
        // full batch size.
        pendingUpdates = changeTags.size();
        pendingTags = changeTags.size();
        updateErrorShown = false;
        for (Tag tag : changeTags) {
            updateTag(tag);
        }
    }

    private void finishWithResult(boolean revert) {
        Intent intent = new Intent();

        // revert is passed on to the adapter; the result is RESULT_OK in both cases.
        ArrayList<TagBase> checkedTags = tagAdapter.getSelectedTagBases(revert);
        intent.putParcelableArrayListExtra("tag_extra", checkedTags);

        setResult(Activity.RESULT_OK, intent);
        // Calls super directly, because this class's onBackPressed would route back into
        // handleBack.
        super.onBackPressed();
    }

    /**
     * On success the screen closes with the selection; on failure a toast shows and the user stays
     * to retry.
     */
    private void saveTagQuestion() {
        SaveTagQuestionRequest request = new SaveTagQuestionRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setQuestionTypeId(questionType);
        request.setQuestionId(questionId);
        request.setTagIds(tagAdapter.getSelectedTagIds());

        ApiClient.createApi(TagApi.class).getSaveTagQuestion(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {

                    @Override
                    public void onFailure(Throwable t) {
                        onSaveError();
                    }

                    @Override
                    protected void onSuccess(ApiResult result) {
                        toastMsg(getString(R.string.save_success));
                        finishWithResult(false);
                    }
                });
    }

    private void onSaveError() {
        toastMsg(getString(R.string.save_fail));
    }

    private void showBackSaveDialog() {
        Dialog mDialog;
        CommonDialog.CommonDialogBuilder mBuilder = new CommonDialog.CommonDialogBuilder(this);
        mBuilder.setMessage(getString(R.string.back_save_hint));
        mBuilder.setTitleRes(R.string.tip);
        mBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveTagQuestion();
                dialog.dismiss();
            }
        });

        mBuilder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaving without saving undoes the adapter's question counts before the selection
                // is returned with revert set.
                tagAdapter.revertQuestionCounts();
                finishWithResult(true);
            }
        });

        mDialog = mBuilder.create();
        mDialog.show();
    }

    private void toggleEditMode() {
        // Adding tags and saving are blocked while editing; saving returns only if there are
        // unsaved selection changes.
        editMode = !editMode;

        setTitle(editMode ? R.string.wqc_edittag : R.string.wqc_addtag);
        setRightBtnBackground(getString(editMode ? R.string.done : R.string.edit), 0, true);
        setLeftBtnVisiable(!editMode);
        llAddTag.setEnabled(!editMode);
        ivAddTag.setEnabled(!editMode);
        tvAddTag.setEnabled(!editMode);
        btnSave.setEnabled(!editMode && hasChanges);

        tagAdapter.setEditMode(editMode);
    }
}
