/*
 * Creates a new custom tag (editType 1) or renames an existing one (editType 2). onCreate reads
 * the mode and the optional tag extra. initView loads commonly used tags as tap-to-fill
 * suggestions, filters and limits the input, and enables Save only when the text is non-empty and
 * differs from the starting name. Save checks the name against TagSelectionCache, calls the add or
 * update API, upserts the tag through TagBaseDao, and finishes with the resulting Tag. Going back
 * with unsaved edits first asks whether to save.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tag.TagApi;
import com.bramevel.db.TagBaseDao;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CommonlyUsedTagObject;
import com.bramevel.domain.beans.jsonsend.AddTagRequest;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.TagUsedTimeStatisticsRequest;
import com.bramevel.domain.beans.jsonsend.UpdateTagRequest;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.ui.view.tag.TagListView;
import com.bramevel.ui.view.tag.TagView;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tagcache.TagSelectionCache;

import java.util.List;

public class ActivityCreateOrEditTag extends BaseFragmentActivity implements View.OnClickListener
{
    @InjectView(R.id.et_input_tag)
    EditText etInputTag;
    @InjectView(R.id.tagview)
    TagListView tagview;
    @InjectView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * 1 selects create and 2 selects edit, both in saveTag and in the title. Any other value shows
     * the edit title but saves nothing.
     */
    private int editType;
    /**
     * Starts as the name from the tag extra, or "" without one. The watcher compares input against
     * it, and createTag or updateTag then overwrites it with the name being saved.
     */
    private String tagName;
    /**
     * Comes from the tag extra (0 when there is none) for edits, or from the add API's result
     * after a create.
     */
    private int tagId;
    private Tag tag;

    /**
     * True only while the input is non-empty and differs from tagName. It drives the Save button,
     * the clear icon and the back-save prompt.
     */
    private boolean hasChanged;

    // 标签输入过滤器
    private InputFilter spaceNewlineFilter = new InputFilter()
    {

        // Rejects only an insertion that is exactly one space or one newline. Returning ""
        // discards it and null keeps it, so pasted text such as "a b" still passes.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
            {
                return "";
            }
            return null;
        }
    };

    /**
     * Fire-and-forget report of a suggestion tap. The result is ignored and errors are only
     * printed.
     */
    private void reportTagUsage(TagBase tagBase)
    {
        TagUsedTimeStatisticsRequest request = new TagUsedTimeStatisticsRequest();
        request.setTagId(tagBase.getTagId());

        ApiClient.createApi(TagApi.class).getTagUsedTimeStatistics(this, request)
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    private void showCommonlyUsedTags(List<TagBase> tags)
    {
        tagview.setTags(tags, true);
        // A tap fills the input with the tag's name. That setText runs the watcher, so hasChanged
        // and the Save button update as if the user had typed it.
        tagview.setOnTagClickListener(new TagListView.OnTagClickListener()
        {
            @Override
            public void onTagClick(TagView tag, TagBase model)
            {
                etInputTag.setText(model.getTagName());
                // Moves the cursor to the end only when the name is non-empty. A null name skips
                // the length call.
                if (!TextUtils.isEmpty(model.getTagName()))
                {
                    etInputTag.setSelection(model.getTagName().length());
                }
                reportTagUsage(model);
            }
        });
    }

    private void createTag()
    {
        AddTagRequest request = new AddTagRequest();
        // Integer.parseInt throws NumberFormatException if UserId is not numeric text.
        request.setUserId(Integer.parseInt(UserId));
        // tagName is set before the request so finishWithResult returns the name just submitted.
        tagName = etInputTag.getText().toString();
        request.setTagName(tagName);

        ApiClient.createApi(TagApi.class).getAddTag(this, request)
                .subscribe(new ApiSubscriber<Integer>(this)
                {
                    @Override
                    protected void onSuccess(Integer result)
                    {

                        // The server returns the new tag's id, which is stored in tagId and in the
                        // local record before finishing.
                        tagId = result;
                        TagBase tagBase = new TagBase();
                        tagBase.setTagId(result);
                        tagBase.setTagName(request.getTagName());
                        new TagBaseDao(getApplicationContext()).createOrUpdateTag(tagBase);
                        finishWithResult();
                    }
                });
    }

    private boolean isTagExists()
    {
        // Does an exact, case-sensitive match of the current input against every cached tag name.
        // A null or empty cache means no duplicate.
        List<Tag> tags = TagSelectionCache.getInstance().getTags();
        if (VipNotifier.isListNotEmpty(tags))
        {
            for (Tag tag : tags)
            {
                if (tag.getTagName().equals(etInputTag.getText().toString()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only editType 1 or 2 triggers a request; any other value does nothing.
     */
    private void saveTag()
    {
        if (editType == 1)
        {
            createTag();
        }
        else if (editType == 2)
        {
            updateTag();
        }
    }

    private void loadCommonlyUsedTags()
    {
        BaseSend send = new BaseSend();
        send.setUserId(Integer.parseInt(UserId));

        ApiClient.createApi(TagApi.class).getGetCommonlyUsedTags(this, send)
                .subscribe(new ApiSubscriber<CommonlyUsedTagObject>(this)
                {

                    @Override
                    protected void onSuccess(CommonlyUsedTagObject result)
                    {
                        List<TagBase> tags = result.getCommonlyUsedTags();
                        // With a null or empty list, the tag view gets neither tags nor a click
                        // listener.
                        if (VipNotifier.isListNotEmpty(tags))
                        {
                            showCommonlyUsedTags(tags);
                        }
                    }
                });
    }

    private void handleBack()
    {
        if (hasChanged)
        {
            showBackSaveDialog();
        }
        else
        {
            // Calls the superclass directly because this class's onBackPressed routes back into
            // handleBack and would loop.
            ActivityCreateOrEditTag.super.onBackPressed();
        }
    }

    /**
     * Reports success and returns a Tag under INTENT_TAG_FOR_NEW with RESULT_OK. While the tag
     * field is null, a new Tag is built from tagId with type id 3. The name is then set from
     * tagName.
     */
    private void finishWithResult()
    {
        toastMsg(getString(R.string.save_success));
        if (tag == null)
        {
            tag = new Tag();
            tag.setTagId(tagId);
            tag.setTagTypeId(3);
        }
        tag.setTagName(tagName);
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG_FOR_NEW, tag);
        setResult(RESULT_OK, intent);
        ActivityCreateOrEditTag.super.onBackPressed();
    }

    private void showBackSaveDialog()
    {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.back_save_hint));
        builder.setTitleRes(R.string.tip);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Starts the same create or update as the Save button. The dialog is dismissed
                // right away, and the screen closes later from the request's success callback.
                saveTag();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Leaves without saving and without setting a result.
                ActivityCreateOrEditTag.super.onBackPressed();
            }
        });
        builder.create().show();
    }

    private void updateTag()
    {
        UpdateTagRequest request = new UpdateTagRequest();
        request.setUserId(Integer.parseInt(UserId));
        // Sends the id taken from the tag extra along with the newly typed name. On success the
        // same id and name are upserted locally.
        request.setTagId(tagId);
        String newName = etInputTag.getText().toString();
        request.setTagName(newName);
        tagName = newName;

        ApiClient.createApi(TagApi.class).getUpdateTag(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(this)
                {

                    @Override
                    protected void onSuccess(ApiResult result)
                    {
                        TagBase tagBase = new TagBase();
                        tagBase.setTagId(request.getTagId());
                        tagBase.setTagName(request.getTagName());
                        new TagBaseDao(getApplicationContext()).createOrUpdateTag(tagBase);
                        finishWithResult();
                    }
                });
    }

    /**
     * ActivityEditTag reads the renamed tag with this same key, so the two must match.
     */
    private static final String INTENT_TAG_FOR_NEW = "tag_new_extra";

    private void initView()
    {
        tagview.setTagLayoutResId(R.layout.tag_new);
        loadCommonlyUsedTags();
        setTitle(editType == 1 ? R.string.wqc_createtag : R.string.wqc_edittag);
        setLeftOnClickListener(this);
        setRightBtnBackground(getString(R.string.save), 0, true);
        // Save starts disabled because the prefilled text below equals tagName.
        hasChanged = false;
        setRightBtnEnabled(false);
        // The starting name is set before the filters and the watcher are attached. Because of
        // that order, a long name is not cut to 10 characters and does not count as a change.
        etInputTag.setText(tagName);
        // Caps input at 10 characters after the single space and newline filter.
        etInputTag.setFilters(new InputFilter[]{spaceNewlineFilter, new InputFilter.LengthFilter(10)});
        etInputTag.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String newString = s.toString();
                // For example, with an original name of "math", typing "maths" enables Save and
                // shows the clear icon. Clearing to "" or typing back to "math" disables and hides
                // them.
                hasChanged = !tagName.equals(newString) && !StringUtils.isEmpty(newString);
                setRightBtnEnabled(hasChanged);
                ivClear.setVisibility(hasChanged ? View.VISIBLE : View.GONE);
            }
        });
        KeyboardUtil.showKeyboard(etInputTag, getHandler());
        setRightOnClickListener(this);
    }

    /**
     * Emptying the field runs the watcher, which disables Save and hides the clear icon.
     */
    @OnClick(R.id.iv_clear)
    public void clearText()
    {
        etInputTag.setText("");
    }

    @Override
    protected String getActionTitle()
    {
        return editType == 1 ? getString(R.string.wqc_createtag) : getString(R.string.wqc_edittag);
    }

    @Override
    public void onBackPressed()
    {
        handleBack();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The toolbar's left button follows the same unsaved-changes check as the system back
            // key.
            case R.id.rl_left:
                handleBack();
                break;
            case R.id.btn_right:
                // A duplicate name only shows a toast and stays on the screen.
                if (isTagExists())
                {
                    toastMsg(getString(R.string.tag_exist));
                    return;
                }
                saveTag();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_tag);
        // Views must be injected before initView, which uses them.
        ButterKnife.inject(this);
        // Without the mode extra, the screen opens in create mode (1).
        editType = getIntent().getIntExtra("TYPE_CREATE_OR_EDIT", 1);
        // The extra is cast to Tag, so a parcelable of another type makes the cast throw. Without
        // the extra, the name is "" and the id is 0.
        TagBase tagExtra = (Tag) getIntent().getParcelableExtra("tag_extra");
        tagName = tagExtra == null ? "" : tagExtra.getTagName();
        tagId = tagExtra == null ? 0 : tagExtra.getTagId();
        initView();
    }
}
