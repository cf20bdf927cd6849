/*
 * Read-only view of a rich-text comment: onCreate loads the comment string from the intent,
 * showComment parses it into EditData entries and renders them, and a tap on an image opens
 * ActivityNoteImgPlay at that image. The parsed list is kept in editDataList so the image listener
 * can rebuild the image list on each tap.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;

import java.util.ArrayList;

public class ActivityLookComment extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the comment text parsed in showComment.
     */
    public static final String COMMENT_CONTENT = "comment_content";
    @InjectView(R.id.richEditor)
    RichTextEditor richTextEditor;
    private String commentContent;
    private ArrayList<EditData> editDataList;

    /**
     * Only image clicks are acted on; the length and removal callbacks do nothing.
     */
    private RichTextEditor.RichTextChangeListener richTextListener = new RichTextEditor.RichTextChangeListener() {
        @Override
        public void onTextLengthChanged(int length) {

        }

        @Override
        public void onImageRemoved(int length) {

        }

        // Collects the non-null paths of type-1 entries in order and records where the entry whose
        // imageIndex equals length lands; e.g. entries (image a, idx 0), text, (image null),
        // (image c, idx 2) clicked with 2 give [a, c] and position 1. No match leaves position 0.
        @Override
        public void onImageClicked(int length) {
            Intent intent = new Intent(ActivityLookComment.this, ActivityNoteImgPlay.class);
            ArrayList<String> imageUrl = new ArrayList<>();
            int num = 0;
            for (EditData baseEditData : editDataList) {
                if (1 == baseEditData.getType()) {
                    String imageUrlTemp = baseEditData.imagePath;
                    if (null != imageUrlTemp) {
                        imageUrl.add(imageUrlTemp);
                        if (length == baseEditData.imageIndex) {
                            num = imageUrl.size() - 1;
                        }
                    }
                }
            }
            String[] imageArray = new String[imageUrl.size()];
            imageUrl.toArray(imageArray);
            // IMGLIST and IMGPOSITION are the keys ActivityNoteImgPlay reads.
            intent.putExtra("IMGLIST", imageArray);
            intent.putExtra("IMGPOSITION", num);
            startActivity(intent);
        }
    };

    @Override
    protected String getActionTitle() {
        return null;
    }

    private void showComment() {

        editDataList = RichTextEditor.parseEditData(commentContent, this);
        richTextEditor.renderEditData(editDataList, false);

        // The listener is attached after editDataList is set, since image clicks read that list.
        richTextEditor.setRichTextChangeListener(richTextListener);
    }

    @Override
    @OnClick(R.id.rl_left)
    public void onClick(View view) {
        // Only rl_left is wired to this listener, so other ids fall through the switch.
        switch (view.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_comment);
        ButterKnife.inject(this);
        setTitle(R.string.look_comment);
        readIntentExtras();
        // readIntentExtras sets commentContent, which showComment parses, so it must
        // run first.
        showComment();
    }

    private void readIntentExtras() {
        commentContent = getIntent().getStringExtra(COMMENT_CONTENT);
    }
}
