/*
 * Shows a list of collected questions that can be filtered by tag. initView clears the tag cache,
 * reads the intent extras, then attaches or reuses the newest-questions fragment before it
 * requests the tag list. When tags arrive they fill TagSelectionCache, and syncSelectedTag checks
 * selectedTagId and selectedTagName against them. It then updates the fragment's filter and may
 * post FiltrateLabelKnowEvent. The right button opens a drop-down list whose header row stands for
 * id 1 (all tags), and picking a row updates the same shared selection state.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.FiltrateLabelKnowEvent;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonsend.FilterLatestBookQuestionsModel;
import com.bramevel.domain.beans.jsonsend.GetTagListRequest;
import com.bramevel.ui.adapter.TagAdapter;
import com.bramevel.ui.fragment.practsolonline.FragmentNewestKonwQus;
import com.bramevel.ui.view.DimPopupWindow;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HttpClient;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tag.TagListLoader;
import com.bramevel.util.tagcache.TagSelectionCache;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ActivityQuestionCollect extends ActivityBaseHomeQuestion {


    FragmentNewestKonwQus newestFragment;
    private boolean isSelfChapter;
    private int sectionId;

    private DimPopupWindow tagPopup;
    /**
     * Id 1 is the header row's all-tags choice and the fallback whenever a selected tag is missing
     * or has no questions.
     */
    private int selectedTagId = 1;
    /**
     * Holds a name only for tags of type 3; in every other case it is empty, and it is the filter
     * text handed to the fragment.
     */
    private String selectedTagName = "";
    private TagAdapter tagAdapter;
    /**
     * Kept so that refreshTagList can remove the previous header before adding a new one.
     */
    private View headerView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK re-syncs against the cached tags without a network call. Any
        // other request code reloads the tags, whatever the result code.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                syncSelectedTag();
            }
        } else {
            requestTagList();
        }
    }

    @Override
    @OnClick({R.id.rl_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;

            case R.id.btn_right:
                // The arrow points up while the popup is open and returns to down on dismiss or
                // selection.
                vCollectArrow.setBackgroundResource(R.drawable.ic_arrow_up);
                showTagMenu(rlHeadRoot);
                break;
        }
    }

    public void initNewest() {
        getBtnleft().setVisibility(View.VISIBLE);
        setRightBtnBackground(getString(R.string.tag),0,true);
        vCollectArrow.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.GONE);
        switchLayout.setVisibility(View.GONE);
        rlRightCourse.setVisibility(View.GONE);

        flNewest.setVisibility(View.VISIBLE);
        tabPageIndicator.setVisibility(View.GONE);
        vpContainers.setVisibility(View.GONE);

        tvNewest.setText(R.string.newest);
        tvClassify.setText(R.string.type);
        tvNewest.setSelected(true);
        tvNewest.setOnClickListener(this);
        tvClassify.setOnClickListener(this);
        setRightOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment that the fragment manager has already put in fl_newest, for example
        // after the activity is recreated, so a second copy is not added.
        newestFragment = (FragmentNewestKonwQus) fm.findFragmentById(R.id.fl_newest);
        if (newestFragment != null) {
            return;
        }
        FragmentTransaction fts = fm.beginTransaction();
        // The arguments come from readIntentExtras, so initView must call that first.
        newestFragment = FragmentNewestKonwQus.newInstance(from, bookId, courseId, sectionId, isSelfChapter);
        fts.add(R.id.fl_newest, newestFragment);
        fts.show(newestFragment);
        fts.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String belongName = intent.getStringExtra("Belong");
        // The current field values act as defaults when an extra is absent.
        from = getIntent().getIntExtra("FROM", from);
        bookId = intent.getIntExtra("CourseMappingId", bookId);
        courseId = intent.getIntExtra("CourseId", courseId);
        intent.getParcelableArrayListExtra("IDLIST");

        sectionId = intent.getIntExtra("SectionId", 0);
        isSelfChapter = intent.getBooleanExtra("IsSelfChapter", false);


        setTitle(belongName);
    }


    private void showTagMenu(View parent) {
        showTagPopup(parent, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tagPopup != null && tagPopup.isShowing()) {
                    tagPopup.dismiss();
                    vCollectArrow.setBackgroundResource(R.drawable.ic_arrow_down);
                }

                // Position 0 is the header (id 1), and every other row is offset by one in the
                // adapter. For example, position 3 reads adapter item 2.
                int newId = 1;
                if (position == 0) {
                    newId = 1;
                } else {
                    newId = tagAdapter.getItem(position - 1).getTagId();
                }
                // Choosing the tag that is already selected changes nothing except closing the
                // popup.
                if (selectedTagId != newId) {
                    // A real tag with zero or fewer questions is ignored, so the previous
                    // selection stays.
                    if (newId != 1 && tagAdapter.getItem(position - 1).getQuestionCount() <= 0) {

                    } else {
                        selectedTagId = newId;
                        selectedTagName = "";
                        if (selectedTagId != 1) {
                            TagBase tag = tagAdapter.getItem(position - 1);
                            // Only type 3 tags keep their name as a filter; other tags filter by
                            // id alone through the posted event.
                            if (tag.getTagTypeId() == 3) {
                                selectedTagName = tag.getTagName();
                            } else {
                                selectedTagName = "";
                            }

                        } else {
                            selectedTagName = "";
                        }
                        newestFragment.updateFilter(selectedTagName, false);
                        EventBus.getDefault().post(new FiltrateLabelKnowEvent(selectedTagId));
                        // Only id 2 also reports a user behaviour, with code 23.
                        if (selectedTagId == 2) {
                            HttpClient.getInstance().saveUserBehavior(ActivityQuestionCollect.this, null, 23);
                        }
                    }
                }
            }
        });
    }

    private void showTagPopup(View parent, AdapterView.OnItemClickListener itemClickListener) {
        // While the cache is empty, whether still loading or with no tags, a toast is shown and no
        // popup opens.
        if (!VipNotifier.isListNotEmpty(TagSelectionCache.getInstance().getTags())) {
            toastMsg(getString(R.string.tag_load));
            return;
        }
        // The popup is 249dp tall, converted to pixels for the current display.
        int height = DisplayUtil.dpToPx(249.0F, getResources());
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwin_choose_tag, null);
        tagPopup = new DimPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        tagPopup.clearAnchors();
        tagPopup.resetBounds();
        tagPopup.setBottomAnchor(rlHeadRoot);
        tagPopup.setFocusable(true);
        // On older Android versions a PopupWindow dismisses on outside touches only when it has a
        // background, so an empty one is set.
        tagPopup.setBackgroundDrawable(new BitmapDrawable());
        tagPopup.setOutsideTouchable(true);
        tagPopup.setAnimationStyle(R.style.popwin_anim_class_style);

        ListView lvMenu = (ListView) tagPopup.getContentView().findViewById(R.id.lv_menu);
        lvMenu.setOnItemClickListener(itemClickListener);
        refreshTagList(lvMenu);
        // This probe Tag has only its id set, so indexOf depends on Tag equality matching it to
        // the cached tag with the same id. The +1 skips the header, and a miss gives -1 + 1 = 0,
        // which selects the header.
        TagBase tag = new Tag();
        tag.setTagId(selectedTagId);
        lvMenu.setSelection(TagSelectionCache.getInstance().getTags().indexOf(tag) + 1);// +1 by header

        tagPopup.showAsDropDown(parent);
        tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                vCollectArrow.setBackgroundResource(R.drawable.ic_arrow_down);
            }
        });
    }

    private void refreshTagList(ListView lv) {
        if (lv == null) {
            return;
        }

        // Removing the old header first stops a header from piling up each time the popup opens.
        lv.removeHeaderView(headerView);
        // The header is added before setAdapter because older ListView versions reject headers
        // added after an adapter is set.
        lv.addHeaderView(createHeaderView());
        updateTagAdapter();
        lv.setAdapter(tagAdapter);
    }

    private View createHeaderView() {
        headerView = LayoutInflater.from(this).inflate(
                R.layout.item_filter_statue, null);
        TextView txt = (TextView) headerView.findViewById(R.id.text);
        txt.setText(R.string.all_tag);

        // The check icon is shown on the header only when all tags is the current choice.
        if (selectedTagId == 1) {
            headerView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.icon).setVisibility(View.GONE);
        }
        return headerView;
    }

    /**
     * Reconciles the selection with freshly cached tags. If the selected tag is still present, its
     * name is read again (type 3 only). If that tag now has zero questions, or it has disappeared,
     * the selection falls back to id 1 with an empty name. For example, a selected id 5 with
     * questionCount 0 becomes id 1, the name becomes "", and an event with 1 is posted.
     */
    private void syncSelectedTag() {
        List<Tag> tags = TagSelectionCache.getInstance().getTags();
        // With no cached tags, the selection and the fragment are left as they are.
        if (!VipNotifier.isListNotEmpty(tags)) {
            return;
        }

        TagBase tag = new Tag();
        int newId = 1;
        tag.setTagId(selectedTagId);
        if (tags.contains(tag)) {
            tag = tags.get(tags.indexOf(tag));
            newId = ((Tag) tag).getTagId();
            if (!selectedTagName.equals(((Tag) tag).getTagName())) {
                if (((Tag) tag).getTagTypeId() == 3) {
                    selectedTagName = ((Tag) tag).getTagName();
                } else {
                    selectedTagName = "";
                }
            }
            if (((Tag) tag).getQuestionCount() == 0) {
                selectedTagName = "";
                newId = 1;
            }
        } else {
            selectedTagName = "";
            newId = 1;
        }

        // The event is posted only when the id changes, but the fragment always receives the
        // current name with the flag set to true.
        if (newId != selectedTagId) {
            selectedTagId = newId;
            newestFragment.updateFilter(selectedTagName, true);
            EventBus.getDefault().post(new FiltrateLabelKnowEvent(selectedTagId));
        } else {
            newestFragment.updateFilter(selectedTagName, true);
        }
    }

    private void updateTagAdapter() {
        // The adapter is created once and reused; its selected id and its tag list are refreshed
        // on every call.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(this);
        }
        tagAdapter.setSelectedTagId(selectedTagId);
        tagAdapter.setTags(TagSelectionCache.getInstance().getTags());
    }

    /**
     * 请求标签列表数据
     */
    private void requestTagList() {
        GetTagListRequest request = new GetTagListRequest();

        FilterLatestBookQuestionsModel model = new FilterLatestBookQuestionsModel();
        model.setCourseId(courseId);
        model.setSectionId(sectionId);
        model.setCourseMappingId(bookId);
        // The request always uses label id 1 and source id 1, whatever tag is selected, so the
        // counts cover the full list.
        model.setFiltrateLabelId(1);
        model.setQuestionSourceId(1);
        model.setSelfChapter(isSelfChapter);
        request.setFilterLatestBookQuestions(model);

        request.setQuestionBookTypeId(from);
        request.setQuestionCountType(2);

        // Results are delivered on the main thread because onSuccess changes the selection state
        // and calls into the fragment.
        TagListLoader.loadTagList(this, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Tag>>() {
                    @Override
                    protected void onSuccess(List<Tag> tags) {
                        TagSelectionCache.getInstance().setTags(tags);
                        syncSelectedTag();
                    }
                });
    }

    @Override
    void onPageChanged(int position) {

    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.collection_list);
    }

    @Override
    protected void initView() {
        // Clearing the cache first keeps showTagPopup refusing to open until this screen's own
        // tags have loaded.
        TagSelectionCache.getInstance().clearTags();
        TextView tv = (TextView) findViewById(R.id.tv_title);
        // The title is limited to 10 characters.
        tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        readIntentExtras();
        initNewest();
        // The adapter exists before any popup opens, and the tag request comes last so that
        // syncSelectedTag finds the fragment already set.
        updateTagAdapter();
        requestTagList();
    }

}
