/*
 * Shows one locally stored photo question, chosen by the ID passed in its arguments: its topic
 * text, a grid of its pictures, a rich-text note and its tags. onCreate loads the record through
 * the DAO, and onCreateView injects the views and binds them. A QuestionMenuSelectEvent for this
 * question launches the note or tag editor, and the edited result returns through
 * onActivityResult. Over EventBus the fragment posts menu-visibility and question-status events
 * tagged with the question ID. noteData holds the parsed note, so the image viewer and the note
 * editor work from the same entries.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.PhotoQuestionDetail;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.event.PostQuestionStatus;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.common.event.QuestionMenuSelectEvent;
import com.bramevel.db.PhotoQuestionDetailDao;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.ui.activity.practsolonline.ActivityAddTag;
import com.bramevel.ui.activity.practsolonline.ActivityNoteBook;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.adapter.AdapterPhotoPreview;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.ui.view.tag.TagListView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tagcache.TagSelectionCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentPhotoCollectionDetail extends BaseFragment implements AdapterPhotoPreview.OnPreviewActionListener{
    /**
     * The two request codes let onActivityResult tell a returning note editor from a returning tag
     * editor, so they must differ.
     */
    private static final int REQUEST_NOTE = 1;
    private static final int REQUEST_TAG = 2;
    @InjectView(R.id.tv_subject)
    TextView tvSubject;
    @InjectView(R.id.gv_scanPhoto)
    GridView gvScanPhoto;

    /**
     * Read from the arguments. It filters incoming menu events and tags every outgoing menu event.
     */
    private int questionId;
    /**
     * Null when the DAO query finds no record, so bindData and postQuestionStatus check it first.
     */
    private PhotoQuestionDetail photoQuestionDetail;
    /**
     * Passed through unchanged to both editors under the key "FROM".
     */
    private int fromSource;

    @InjectView(R.id.richEditor)
    RichTextEditor richEditor;
    @InjectView(R.id.ll_note)
    LinearLayout llNote;
    @InjectView(R.id.ll_tag)
    LinearLayout tagLl;
    private PhotoQuestionDetailDao photoQuestionDao;

    /**
     * Starts empty, so the size check in onEventMainThread works before any note is parsed.
     * bindData replaces it, and onActivityResult refills it in place.
     */
    private ArrayList<EditData> noteData = new ArrayList<>();

    /**
     * 标签控件
     */
    @InjectView(R.id.tagview)
    TagListView tagListView;

    /**
     * Width of one grid cell: the screen width minus 12dp, split into three columns, minus another
     * 12dp. For example, on a 1080px screen where 12dp is 36px: (1080 - 36) / 3 - 36 = 348 - 36 =
     * 312px. The integer division drops any remainder.
     */
    private int getImageWidth(ArrayList<String> urls) {
        int width = DisplayUtil.getScreenSize(getActivity()).getWidth()
                - DisplayUtil.dpToPx(12.0F, getResources());
        int screenColumnNum = 3;
        return (width / screenColumnNum - DisplayUtil.dpToPx(4 * 3, getResources()));
    }

    /**
     * The keys "qus_id" and "FROM" must match the ones onCreate reads back.
     */
    public static FragmentPhotoCollectionDetail newInstance(int questionId, int fromSource) {
        Bundle bundle = new Bundle();
        bundle.putInt("qus_id", questionId);
        bundle.putInt("FROM", fromSource);
        FragmentPhotoCollectionDetail fragment = new FragmentPhotoCollectionDetail();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * More than three pictures gives 2 columns, so 4 pictures form a 2x2 grid. One to three
     * pictures give 3 columns, and an empty list gives 1.
     */
    private int getColumnCount(ArrayList<String> pictureInfos) {
        int columnCount = 3;
        if (VipNotifier.isListNotEmpty(pictureInfos)) {
            columnCount = pictureInfos.size() > 3 ? 2 : 3;
        } else {
            columnCount = 1;
        }
        return columnCount;
    }

    /**
     * Returns an empty list instead of null when there are no picture infos, so callers can test
     * the result directly.
     */
    private ArrayList<String> getPictureUrls(List<PictureInfo> pictureInfos) {
        ArrayList<String> urls = new ArrayList<>();
        if (VipNotifier.isListNotEmpty(pictureInfos)) {
            for (PictureInfo pictureInfo : pictureInfos) {
                urls.add(pictureInfo.getUrl());
            }
        }
        return urls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_collection_detail, null);
        // Injection must come before bindData, because bindData writes to the injected views.
        ButterKnife.inject(this, view);
        bindData();
        // If the page became visible before its view existed, setUserVisibleHint skipped posting,
        // so the status is posted here instead. isViewCreated is set afterwards, so later
        // visibility changes post directly.
        if(isUserVisible){
            postQuestionStatus();
        }
        isViewCreated = true;
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoQuestionDao = new PhotoQuestionDetailDao(getActivity());
        questionId = getArguments().getInt("qus_id");
        fromSource = getArguments().getInt("FROM");
        // The record may be absent; bindData and postQuestionStatus then do nothing.
        photoQuestionDetail = photoQuestionDao
                .query(questionId);
    }


    /**
     * Resets the update time to 0 and sets the collect flag to whether any tags remain. It then
     * saves the record through the DAO before redrawing the tags.
     */
    private void updateTags(ArrayList<TagBase> tagList) {
        photoQuestionDetail.setUpdateTime(0L);
        photoQuestionDetail.setTags(tagList);
        photoQuestionDetail.setCollect(VipNotifier.isListNotEmpty(tagList));
        photoQuestionDao.update(photoQuestionDetail);

        showTags(tagList);
    }

    /**
     * bindData and onActivityResult pass true exactly when the question has no note.
     */
    private void postNoteMenu(boolean isMenuNoteVisiable) {
        EventBus.getDefault().post(QuestionMenuEvent.getMenuNoteEvent(isMenuNoteVisiable, questionId));
    }

    private void postTagMenu(boolean isMenuTagVisiable) {
        EventBus.getDefault().post(QuestionMenuEvent.getMenuTagEvent(isMenuTagVisiable, questionId));
    }

    /**
     * Tags are resolved through TagSelectionCache before display. removeAllViews clears the chips
     * from an earlier call. The tag row is hidden, and the tag menu receives true, exactly when
     * the resolved list is empty.
     */
    protected void showTags(List<TagBase> tagList) {
        List<TagBase> newTags = TagSelectionCache.getInstance().resolveTagBases(
                tagListView.getContext(), tagList);
        tagListView.removeAllViews();
        boolean isTagsEmpty = !VipNotifier.isListNotEmpty(newTags);
        tagLl.setVisibility(isTagsEmpty ? View.GONE : View.VISIBLE);
        tagListView.setTags(newTags, false);
        postTagMenu(isTagsEmpty);
    }

    /**
     * Together these two flags make sure that whichever of setUserVisibleHint and onCreateView
     * happens second posts the status.
     */
    private boolean isUserVisible = false;
    private boolean isViewCreated = false;
    /**
     * Called by the pager on every visibility change. postQuestionStatus runs only after the view exists, so
     * a page that is not yet shown posts nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            postQuestionStatus();
        }
    }

    /**
     * The event carries the question ID and its collect flag, and it is typed by the question's
     * classification ID. Nothing is posted when the record is missing.
     */
    private void postQuestionStatus(){
        if(photoQuestionDetail != null){
            PostQuestionStatus event =
                    new PostQuestionStatus(photoQuestionDetail.getQuestionId(), photoQuestionDetail.isCollect(), false);
            event.setNowQuestionType(photoQuestionDetail.getQuestionClassificationId());
            EventBus.getDefault().post(event);
        }
    }

    private void bindData() {
        if(photoQuestionDetail == null){
            return;
        }
        tvSubject.setText(photoQuestionDetail.getTopicContent());
        tvSubject.setVisibility(StringUtils.isEmpty(photoQuestionDetail.getTopicContent()) ? View.GONE : View.VISIBLE);

        // The picture grid is set up only when there is at least one URL; otherwise the grid keeps
        // its layout defaults and has no adapter.
        ArrayList<PictureInfo> pictureInfos = new ArrayList<>(photoQuestionDetail.getPictureInfos());
        ArrayList<String> urls = getPictureUrls(pictureInfos);
        if (VipNotifier.isListNotEmpty(urls)) {
            AdapterPhotoPreview adapter = new AdapterPhotoPreview(getActivity(), urls, false);
            adapter.setItemSize(getImageWidth(urls));
            adapter.setActionListener(this);
            LinearLayout.LayoutParams params;
            int imageMar = DisplayUtil.dpToPx(9, getResources());
            // More than three pictures gives a square grid two cells wide. For example, with 312px
            // cells and 27px margins: 312 * 2 + 27 * 2 = 678px per side. Three or fewer pictures
            // give a full-width grid with wrapped height.
            if (urls.size() > 3) {
                int width = getImageWidth(urls) * 2 + imageMar * 2;
                params = new LinearLayout.LayoutParams(width, width);
                params.setMargins(imageMar, 0, 0, imageMar);
                gvScanPhoto.setHorizontalSpacing(imageMar);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(imageMar, 0, 0, imageMar);
            }
            gvScanPhoto.setLayoutParams(params);
            gvScanPhoto.setNumColumns(getColumnCount(urls));
            gvScanPhoto.setAdapter(adapter);
        }
        // With no note, the note area is hidden. Otherwise the parsed entries are kept in
        // noteData, so image clicks and the note editor see the same list.
        if (TextUtils.isEmpty(photoQuestionDetail.getQuestionNote())) {
            postNoteMenu(true);
            llNote.setVisibility(View.GONE);
        } else {
            postNoteMenu(false);
            noteData = RichTextEditor.parseEditData(photoQuestionDetail.getQuestionNote(), getActivity());
            richEditor.renderEditData(noteData, false);
        }
        // The listener is attached whether or not a note exists, so images added later through
        // onActivityResult still respond to clicks.
        richEditor.setRichTextChangeListener(richTextChangeListener);
        showTags(photoQuestionDetail.getTags());
    }

    /**
     * Only image clicks do anything; length changes and image removal are ignored.
     */
    private RichTextEditor.RichTextChangeListener richTextChangeListener = new RichTextEditor.RichTextChangeListener() {
        @Override
        public void onTextLengthChanged(int length) {
            // Do nothing
        }

        @Override
        public void onImageRemoved(int index) {
            // Do nothing
        }

        @Override
        public void onImageClicked(int position) {

            Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);
            ArrayList<String> list = new ArrayList<String>();
            int nowNum = 0;
            int curPic = 0;
            // collect the note's image entries and find the clicked one among them
            for (EditData editData : noteData) {
                if (editData.getType() == 1) {
                    String url = editData.imagePath;
                    if (url != null) {
                        list.add(url);
                        // The match uses each entry's own position field, not its index in the
                        // list. For example, with entries [text, image at position 1, text, image
                        // at position 3], a click at 3 sends two URLs with curPic 1. Images with a
                        // null path are neither listed nor counted.
                        if (position == editData.position) {
                            curPic = nowNum;
                        }
                        nowNum++;
                    }
                }
            }
            String[] imgList = new String[list.size()];
            list.toArray(imgList);
            intent.putExtra("IMGLIST", imgList);
            intent.putExtra("IMGPOSITION", curPic);
            startActivity(intent);
        }
    };

    @Override
    protected View getScrollableView() {
        return null;
    }

    /**
     * Acts only on events whose questionId matches this page's question.
     */
    public void onEventMainThread(QuestionMenuSelectEvent event) {
        if (event.questionId != questionId) {
            return;
        }
        switch (event.menuAction) {
            case 1://笔记
                Intent intentNote = new Intent(getActivity(), ActivityNoteBook.class);
                // The current note is sent only when it has entries. The editor also receives the
                // question ID, classification 1 and the source.
                if (noteData != null && noteData.size() > 0) {
                    intentNote.putParcelableArrayListExtra("NOTE", noteData);
                }
                intentNote.putExtra("QUESTION", photoQuestionDetail.getQuestionId());
                intentNote.putExtra("QuestionClassification", 1);
                intentNote.putExtra("FROM", fromSource);
                startActivityForResult(intentNote, REQUEST_NOTE);
                break;
            case 0://标签
                Intent intentTag = new Intent(getActivity(), ActivityAddTag.class);
                // The tags are copied into a new ArrayList so they can be sent as a parcelable
                // extra.
                if (VipNotifier.isListNotEmpty(photoQuestionDetail.getTags())) {
                    intentTag.putParcelableArrayListExtra("tag_extra",
                            new ArrayList<TagBase>(photoQuestionDetail.getTags()));
                }
                intentTag.putExtra("qus_id", photoQuestionDetail.getQuestionId());
                intentTag.putExtra("QuestionClassification", 1);
                intentTag.putExtra("FROM", fromSource);
                startActivityForResult(intentTag, REQUEST_TAG);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled whenever data is present, whatever the resultCode. A note counts as empty when
        // it has no entries or only one entry that reports isEmpty.
        if (requestCode == REQUEST_NOTE && data != null) {
            ArrayList<EditData> noteList = data.<EditData>getParcelableArrayListExtra("NOTE");
            if (noteList == null) {
                noteList = new ArrayList<>();
            }
            boolean isEmptyNote = noteList.size() == 0;
            isEmptyNote = isEmptyNote ||
                    (noteList.size() == 1 && noteList.get(0).isEmpty());
            llNote.setVisibility(isEmptyNote ? View.GONE : View.VISIBLE);
            postNoteMenu(isEmptyNote);
            noteData.clear();
            noteData.addAll(noteList);
            richEditor.setRichTextChangeListener(richTextChangeListener);
            richEditor.renderEditData(noteList, false);
        } else if (requestCode == REQUEST_TAG && data != null) {
            // Runs only when the editor returned a tag list. The posted collect flag matches what
            // updateTags just stored: true when the new list has any tags.
            if (data.hasExtra("tag_extra")) {
                ArrayList<TagBase> tagList = data.
                        <TagBase>getParcelableArrayListExtra("tag_extra");
                updateTags(tagList);
                PostQuestionStatus status =
                        new PostQuestionStatus(photoQuestionDetail.getQuestionId(),
                                VipNotifier.isListNotEmpty(tagList), false);
                status.setNowQuestionType(photoQuestionDetail.getQuestionClassificationId());
                EventBus.getDefault().post(status);
            }
        }
    }


    @Override
    public void delete(int position) {

    }

    /**
     * Rebuilds the URL list from every picture info in stored order, the same order getPictureUrls
     * used for the adapter, so position indexes the same picture.
     */
    @Override
    public void checkDetail(int position) {
        Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);
        Iterable<PictureInfo> pictureInfos = photoQuestionDetail.getPictureInfos();
        ArrayList<String> photoUrls = new ArrayList<>();
        for (PictureInfo pictureInfo : pictureInfos) {
            photoUrls.add(pictureInfo.getUrl());
        }
        String[] imgs = new String[photoUrls.size()];
        photoUrls.toArray(imgs);

        intent.putExtra("IMGLIST", imgs);
        intent.putExtra("IMGPOSITION", position);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * Changes only the in-memory record and does not save it. Ignored when no record was loaded.
     */
    public void setCollect(boolean isCollect){
        if(photoQuestionDetail != null){
            photoQuestionDetail.setCollect(isCollect);
        }
    }
}
