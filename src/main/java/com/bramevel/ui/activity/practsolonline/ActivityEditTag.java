/*
 * Lists the user's cached tags from TagSelectionCache and offers delete and rename for each.
 * Delete asks for confirmation, calls the delete API, and on success removes the tag from the
 * cache and refreshes the list. Rename opens ActivityCreateOrEditTag in edit mode with request
 * code 1, then applies the returned Tag to the cache via renameTag. Leaving the screen always
 * reports RESULT_OK.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tag.TagApi;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.DeleteTagRequest;
import com.bramevel.ui.adapter.AdapterEditTag;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.util.tagcache.TagSelectionCache;

/**
 * 编辑标签
 */
public class ActivityEditTag extends BaseActivity implements AdapterEditTag.TagActionListener
{
    @InjectView(R.id.lv_edit_tags)
    ListView lvEditTags;

    /**
     * Filled from TagSelectionCache in initView. After the cache changes, notifyDataSetChanged is
     * called to redraw the list.
     */
    private AdapterEditTag adapter;

    private void removeTagLocally(Tag tag)
    {
        // The cache is updated first so the list refresh that follows reflects the removal.
        TagSelectionCache.getInstance().removeTag(tag);
        adapter.notifyDataSetChanged();
    }

    private void onDeleteFailed()
    {
    }

    //删除自定义标签
    private void deleteTag(final Tag tag)
    {
        DeleteTagRequest request = new DeleteTagRequest();
        request.setTagId(tag.getTagId());
        request.setUserId(Integer.parseInt(UserId));

        ApiClient.createApi(TagApi.class).getDeleteTag(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(this)
                {

                    // A failed delete leaves both the cache and the list unchanged.
                    @Override
                    public void onFailure(Throwable e)
                    {
                        onDeleteFailed();
                    }

                    @Override
                    protected void onSuccess(ApiResult result)
                    {
                        removeTagLocally(tag);
                    }
                });
    }

    private void initView()
    {
        setTitle(R.string.wqc_edittag);
        setLeftOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        adapter = new AdapterEditTag(this, this);
        // initView needs the injected lvEditTags, so onCreate calls it after ButterKnife.inject.
        adapter.setTags(TagSelectionCache.getInstance().getTags());
        lvEditTags.setAdapter(adapter);
    }

    @Override
    protected String getActionTitle()
    {
        return getString(R.string.wqc_edittag);
    }

    @Override
    public void delete(final int position)
    {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.delete_tag_hint));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The item is looked up by position when the dialog is confirmed, not when it
                // opens.
                deleteTag(adapter.getItem(position));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Must equal the key ActivityCreateOrEditTag uses for its result Tag.
     */
    private static final String INTENT_TAG_FOR_NEW = "tag_new_extra";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor without saving sets no result intent, so data is null and
        // nothing is renamed. resultCode is not checked.
        if (null != data)
        {
            // Request code 1 is the one rename uses to start the editor.
            if (requestCode == 1)
            {
                Tag tag = data.getParcelableExtra(INTENT_TAG_FOR_NEW);
                TagSelectionCache.getInstance().renameTag(tag);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Reports RESULT_OK on every exit, whether or not any tag was deleted or renamed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void rename(int position)
    {
        Intent intent = new Intent(this, ActivityCreateOrEditTag.class);
        // Passes the tag under "tag_extra" with mode 2, the edit mode ActivityCreateOrEditTag
        // reads in onCreate.
        intent.putExtra("tag_extra", adapter.getItem(position));
        intent.putExtra("TYPE_CREATE_OR_EDIT", 2);
        startActivityForResult(intent, 1);
    }
}
