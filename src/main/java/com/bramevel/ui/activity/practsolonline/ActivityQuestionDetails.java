/*
 * Displays questions one per page in a swipeable pager, with a favourite button, a draft pad, a
 * context menu and a right-hand drawer that opens past the last page. onCreate reads the question
 * id list, start index and counts from the launching Intent, builds the views, then posts a
 * LoadMoreEvent on the EventBus. The details come back as a LoadQuestionsEvent handled on the main
 * thread: the first one creates the AnalysisPagerAdapter, and later ones replace its questions.
 * Swiping left on the last loaded page requests the next page, and the pager moves forward one
 * item once it arrives. PostQuestionStatus events keep questionId, questionTypeId and the
 * favourite state matched to the page being shown. Favouriting goes through CollectQuesApi and, on
 * success, is broadcast and written to the current fragment and its local database row.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.PhotoQuestionDetail;
import com.bramevel.common.event.ListPosEvent;
import com.bramevel.common.event.LoadMoreEvent;
import com.bramevel.common.event.LoadQuestionsEvent;
import com.bramevel.common.event.PostQuestionStatus;
import com.bramevel.common.event.QuestionCollectEvent;
import com.bramevel.common.event.QuestionEditNoteEvent;
import com.bramevel.common.event.ShowDraft;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.db.PhotoQuestionDetailDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdListForWrongQues;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.practice.blank.ActionBarHelper;
import com.bramevel.ui.activity.evaluationcenter.ActivityQuestionCorrection;
import com.bramevel.ui.adapter.AnalysisPagerAdapter;
import com.bramevel.ui.base.ActivityAnalysis;
import com.bramevel.ui.fragment.practsolonline.FragmentPhotoCollectionDetail;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.BaseAnalysis;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.DraftViewWithAction;
import com.bramevel.ui.view.ImagePopupWindow;
import com.bramevel.ui.view.ScrollViewPage;
import com.bramevel.ui.view.collect.LikeButton;
import com.bramevel.ui.view.collect.LikeListener;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.ui.view.menuview.UnreadMenuView;
import com.bramevel.ui.view.smoothbutton.SmoothButton;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tagcache.TagSelectionCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityQuestionDetails extends ActivityAnalysis implements ScrollViewPage.OnMoveListener, ViewPager.OnPageChangeListener,LikeListener {
    protected String belong = "";
    protected int questionId = -1;
    /**
     * Source screen code: 1, 2 and 3 pick the title and the drawer's back-button text; other
     * values fall back to defaults.
     */
    protected int fromType = -1;
    /**
     * Passed unchanged in every LoadMoreEvent this screen posts.
     */
    protected int loadMoreType = -1;

    protected ScrollViewPage scrollPager;//viewpager
    protected TextView tvQuestionType;
    protected TextView tvNowPage;//当前页文本域
    protected View layoutQuestionHead;
    protected DraftViewWithAction draftView;
    protected LikeButton likeButton;

    /**
     * Built from the Intent's id list, not from loaded details; gives the first page's type label
     * and the full count compared in hasMoreQuestions.
     */
    protected ArrayList<BaseQuesTion> questions = new ArrayList<BaseQuesTion>();
    protected AnalysisPagerAdapter questionAdapter;//pager出来的view的adapter
    protected int questionTypeId;
    protected int pageScrollState;
    /**
     * Total count from the Intent; questionTotalCount - 1 is treated as the last page for the
     * drawer logic.
     */
    protected int questionTotalCount;
    protected boolean isNewest;
    /**
     * Mirror of the like button, compared against PostQuestionStatus so the button is only redrawn
     * when the state changes.
     */
    private boolean isCollected = false;
    /**
     * Start page index, used for the initial counter and for the first setCurrentItem.
     */
    protected int tagIndex;
    private View rootView;
    /**
     * Set by requestQuestions(true) and consumed by the next non-empty LoadQuestionsEvent to
     * advance one page.
     */
    private boolean pendingLoadMore;
    /**
     * Guards isCanNotMove from posting a second next-page request before the first reply arrives.
     */
    protected boolean isLoadingMore;

    protected String classDes;
    protected TextView titleView2;

    /**
     * Converts the Intent's id entries into BaseQuesTion objects in the same order, attaching a
     * course mapping id to each.
     */
    private ArrayList<BaseQuesTion> buildQuestions(
            ArrayList<QuestionIdSectionIdList> mServerQuestions, int cmId) {
        ArrayList<BaseQuesTion> list = new ArrayList<BaseQuesTion>();
        for (QuestionIdSectionIdList q : mServerQuestions) {
            if (q instanceof QuestionIdSectionIdListForWrongQues) {
                // This reassigns the loop-wide cmId, so later plain entries inherit it. With an
                // Intent id of 3 and entries [wrong-question with 7, plain], both questions get 7.
                cmId = ((QuestionIdSectionIdListForWrongQues) q).getCourseMappingId();
            }
            BaseQuesTion bq = new BaseQuesTion(q.getQuestionId(),
                    q.getQuestionType(), cmId, q.getReferenceId(),
                    q.getQuestionCategoryId(), q.getQuestionDisplayTypeId());
            bq.setQuestionType(q.getQuestionCategoryName());
            bq.setQuestionClass(q.getQuestionTypeId());
            list.add(bq);
        }
        return list;
    }

    /**
     * Missing extras default to -1 for FROM, the load type and TAGINDEX, and to 0 or false for the
     * others. Belong and class_des stay null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        fromType = intent.getIntExtra("FROM", -1);
        loadMoreType = intent.getIntExtra(LoadMoreEvent.TOOL_QUESTION_LIST_TYPE, -1);
        tagIndex = intent.getIntExtra("TAGINDEX", -1);
        belong = intent.getStringExtra("Belong");

        // Null when IDLIST is absent; buildQuestions iterates it directly, so the extra is
        // required.
        ArrayList<QuestionIdSectionIdList> serverQuestions = intent
                .getParcelableArrayListExtra("IDLIST");
        int cmId = intent.getIntExtra("CourseMappingId", 0);

        questionTotalCount = intent.getIntExtra("QUS_TOTAL_COUNT", 0);
        isNewest = intent.getBooleanExtra("IS_NEWEST", false);
        questions = buildQuestions(serverQuestions, cmId);
        classDes = intent.getStringExtra("class_des");

    }

    /**
     * Must run after readIntentExtras and before updatePageInfo, which writes into tvNowPage and
     * tvQuestionType.
     */
    private void initView() {
        setRightBtnVisiable(false);
        scrollPager = (ScrollViewPage)findViewById(R.id.vp_pager);
        scrollPager.setMoveListener(this);
        rootView = findViewById(android.R.id.content);

        tvQuestionType = (TextView)findViewById(R.id.tv_q_type);// 题型
        tvNowPage = (TextView)findViewById(R.id.tv_nowpage);// 当前页

        layoutQuestionHead = findViewById(R.id.layout_questionhead);
        // drawerLayout is declared in the parent class; setSlidMenu checks it for null.
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        this.likeButton = (LikeButton)findViewById(R.id.btn_correct);
        likeButton.setVisibility(View.VISIBLE);
        likeButton.setOnLikeListener(this);
        setLeftOnClickListener(backClickListener);
        setTitleBackground(R.drawable.draft_selector);
        setTitleClickListener(draftClickListener);
    }

    /**
     * Builds the three menu items by index: ids 0, 1, 4 pair with the titles and drawables at the
     * same position. The arrays must stay the same length, because the loop is bounded by the
     * titles array.
     */
    private void initMenu() {
        unreadMenuView=(UnreadMenuView)findViewById(R.id.question_menu);
        int menuIds[]={0,1,4};
        int menuTitles[] = { R.string.wqc_addtag, R.string.wqc_addnote,
                R.string.push_question };
        int menuDrawable[] = { R.drawable.question_menu_tag,
                R.drawable.question_menu_note,R.drawable.ic_push_question};
        List<MenuItem> menuitems=new ArrayList<MenuItem>();
        for(int i=0;i<menuTitles.length;i++){
            menuitems.add(new MenuItem(menuDrawable[i],
                    getString(menuTitles[i]),menuIds[i]));
        }
        unreadMenuView.setMenuItemList(menuitems);
        unreadMenuView.setOnMenuSelectedListener(this);
    }

    /**
     * Shows the draft tip image only once: the "show" flag defaults to true and is saved as false
     * right after the first display.
     */
    private void showDraftTip() {
        SharedPreferences prefs = getSharedPreferences("showDraftTip", MODE_PRIVATE);
        if(prefs.getBoolean("show",true)){
            new ImagePopupWindow(this,titleView2).showWithImage(R.drawable.caogao_tip);
            prefs.edit().putBoolean("show",false).apply();
        }
    }

    @Override
    protected String getActionTitle() {
        // fromType 1 and any unmatched value give the wrong-question title; 2 gives the note
        // title, 3 the collection title.
        String title = getString(R.string.wrong_detail);
        switch (fromType) {
            case 1:
                title=getString(R.string.wrong_detail);
                break;
            case 2:
                title=getString(R.string.note_detail);
                break;
            case 3:
                title=getString(R.string.collection_detail);
                break;
        }
        return title;
    }

    /**
     * 将加载出来的QuestionDetail类型的问题集合转换为questions数据结构
     */
    protected ArrayList<BaseQuesTion> toQuestions(List<QuestionDetail> questionDetails){
        ArrayList<BaseQuesTion> list = new ArrayList<BaseQuesTion>();
        // A null or empty input yields an empty list.
        if (VipNotifier.isListNotEmpty(questionDetails)) {
            for (QuestionDetail q : questionDetails) {
                // Null entries are dropped, so the result can be shorter than the input.
                if (q == null)
                    continue;
                BaseQuesTion qt = new BaseQuesTion(q.getQuestionId(),
                        q.getQuestionTypeEnum(), q.getQuestionCategoryName(),
                        q.getQuestionCategoryId(),q.getQuestionDisplayTypeId());
                // Unlike buildQuestions, these carry the exam id and the subjective answer from
                // the loaded detail.
                qt.setExamID(q.getStudentExamId());
                qt.setSubjectAnswer(q.getSubjectiveAnswerContent());
                qt.setQuestionClass(q.getQuestionTypeId());
                list.add(qt);
            }
        }
        return list;
    }

    /**
     * Used by the drawer's back button. READOVER is always true; REFRESH and INDEX_LIST are added
     * only when isRefreshOnBack is true. Calling super.onBackPressed skips this class's draft
     * handling in onBackPressed.
     */
    private void finishWithResult() {
        Intent i = new Intent();
        i.putExtra("READOVER", true);
        if (isRefreshOnBack()) {
            i.putExtra("REFRESH", true);
            i.putIntegerArrayListExtra("INDEX_LIST", getIndexList());
        }
        setResult(RESULT_OK, i);
        super.onBackPressed();
    }

    protected void setTitleClickListener(OnClickListener onClickListener){
        // titleView2 is looked up lazily here, in setTitleBackground and in setTitle, because any
        // of them may be called first.
        if(titleView2==null){
            titleView2=(TextView)findViewById(R.id.tv_title);
        }
        titleView2.setOnClickListener(onClickListener);
    }

    /**
     * Subclass hook; the adapter gets the converted details and fromType.
     */
    protected void initAdapter(LoadQuestionsEvent event) {
        questionAdapter = new AnalysisPagerAdapter(getSupportFragmentManager(),fromType,toQuestions(event.getQuestionDetails()));
    }

    protected void requestQuestions(boolean loadNextPage) {
        // Paired with dismissLoading in onQuestionsLoaded. The reply arrives later as a
        // LoadQuestionsEvent, not as a return value.
        showLoading();
        pendingLoadMore = loadNextPage;//记录是否需要加载下一页数据
        LoadMoreEvent event = new LoadMoreEvent(loadNextPage,loadMoreType,classDes);
        EventBus.getDefault().post(event);
    }

    @Override
    protected int getQuestionId() {
        // Relies on the adapter already existing, which is only true after the first non-empty
        // load.
        return (int) questionAdapter.getQuestionId(scrollPager.getCurrentItem());
    }

    protected void setTitleBackground(int r){
        if(titleView2==null){
            titleView2=(TextView)findViewById(R.id.tv_title);
        }
        // Clears the text so that only the background drawable shows.
        titleView2.setText("");
        titleView2.setBackgroundResource(r);
    }

    protected void onQuestionsLoaded(LoadQuestionsEvent event) {
        // Loading is dismissed and isLoadingMore is reset before the empty check, so an empty
        // reply still allows another next-page request.
        dismissLoading();
        isLoadingMore = false;
        AnalysisPagerAdapter adapter = questionAdapter;

        if(event==null||!VipNotifier.isListNotEmpty(event.getQuestionDetails())){
            return;
        }
        // First arrival: attach the adapter and jump to tagIndex without animation. The drawer can
        // unlock only if there is a single page.
        if (adapter == null) {
            initAdapter(event);
            scrollPager.setAdapter(questionAdapter);
            scrollPager.setCurrentItem(tagIndex, false);
            questionAdapter.notifyDataSetChanged();
            setSlidMenu(questionAdapter.getCount()==1);
        } else {
            // Later arrivals replace the adapter's whole question list.
            adapter.setQuestions(toQuestions(event.getQuestionDetails()));
            // After a next-page request, step forward one page. For example, on item 9 with 10
            // loaded, new data arrives and the pager moves to item 10.
            if(pendingLoadMore){
                int pos = scrollPager.getCurrentItem() + 1;
                scrollPager.setCurrentItem(pos, false);
                pendingLoadMore = false;
            }
        }
    }

    @Override
    public void collected(LikeButton likeButton) {
        requestCollect(true);
    }

    /**
     * Hook returning null here; it is only sent as INDEX_LIST when isRefreshOnBack is true.
     */
    protected ArrayList<Integer> getIndexList() {
        return null;
    }

    protected void updatePageInfo() {
        // The no-argument setSlidMenu sets up the drawer's back button; the boolean one below sets
        // the drawer lock.
        setSlidMenu();
        // Shows a 1-based counter from tagIndex, e.g. tagIndex 4 with 20 questions shows "5" and
        // "/20".
        tvNowPage.setText(String.format(Locale.getDefault(), "%d", tagIndex + 1));
        ((TextView)findViewById(R.id.tv_allpage)).setText(String.format(Locale.getDefault(), "/%d", questionTotalCount));
        // Requires tagIndex to be a valid index into the Intent-built list; the -1 default would
        // throw.
        tvQuestionType.setText(questions.get(tagIndex).getQuestionType());
        setSlidMenu(questionTotalCount == 1);
    }

    protected boolean hasMoreQuestions() {
        // True when the id list is non-empty and either no adapter exists yet or its order count
        // differs from the id count. For example, 30 ids with 10 loaded gives true.
        return VipNotifier.isListNotEmpty(questions)&&(questionAdapter==null||questions.size() != questionAdapter.getOrderCount());
    }

    @Override
    public void finish() {
        // Every finish path posts the current pager position so another screen can pick it up.
        ListPosEvent event = new ListPosEvent();
        event.setPosition(scrollPager.getCurrentItem());
        EventBus.getDefault().post(event);
        super.finish();
    }

    /**
     * Hook, false here; when true, back navigation reports REFRESH with getIndexList.
     */
    protected boolean isRefreshOnBack() {
        return false;
    }

    @Override
    public View getQuickHeader() {
        return layoutQuestionHead;
    }

    public int getRootHight() {
        // Height of the content view; 0 until it has been laid out.
        return rootView.getHeight();
    }

    /**
     * ScrollViewPage asks this during a move; returning true blocks the swipe. On the final
     * overall page it always returns false, so the drag can reach the drawer. A left swipe on the
     * last loaded item starts a next-page load and is blocked until the data arrives.
     */
    @Override
    public boolean isCanNotMove(boolean left, boolean right,
                                int currentItemInChildView) {
        //最后一页直接下拉
        if(scrollPager.getCurrentItem() == (questionTotalCount-1)){
            return false;
        }
        if ((left || right) && hasMoreQuestions()) {
            AnalysisPagerAdapter adapter = questionAdapter;
            if (adapter != null) {
                if (left && currentItemInChildView == adapter.getOrderCount() - 1&&!isLoadingMore) {
                    isLoadingMore = true;
                    requestQuestions(true);
                    return true;
                }
            }
        }
        return false;
    }

    View.OnClickListener draftClickListener=new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Posts ShowDraft, which onEventMainThread(ShowDraft) handles by opening the draft
            // pad.
            EventBus.getDefault().post(new ShowDraft());
        }
    };

    View.OnClickListener backClickListener=new OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        // While the draft pad is open, back discards the draft and closes it instead of leaving
        // the screen. The drawer lock is then recomputed for the current page.
        if (draftView.getVisibility() == View.VISIBLE) {
            draftView.deleteDraft();
            draftView.close();
            setSlidMenu(scrollPager.getCurrentItem() == (questions.size()-1));
        } else {
            // Only the no-refresh case leaves the result untouched; the READOVER flag is set only
            // by finishWithResult.
            if (isRefreshOnBack()) {
                Intent i = new Intent();
                i.putExtra("REFRESH", true);
                i.putIntegerArrayListExtra("INDEX_LIST", getIndexList());
                setResult(RESULT_OK, i);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongq);
        // Clears tag selections cached from any earlier question screen.
        TagSelectionCache.getInstance().clearTags();
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        // The order matters: Intent data must be read before initMenu, initView and
        // updatePageInfo, which read questions, tagIndex and the totals.
        readIntentExtras();
        initMenu();
        initView();
        updatePageInfo();
        draftView = (DraftViewWithAction) findViewById(R.id.cuoti_draft);
        draftView.setHandler(draftHandler);
        scrollPager.setOnPageChangeListener(this);
        // Starts the first load; the pager stays empty until the LoadQuestionsEvent arrives.
        requestQuestions(false);
        titleView2.setVisibility(View.GONE);
        ImageView iv=(ImageView)findViewById(R.id.tv_draft);
        new ActionBarHelper(this,iv,draftHideListener,new ActionBarHelper.ActionListener() {
            @Override
            public void onCorrect() {
                // Correction taps are ignored until the first load creates the adapter.
                if (questionAdapter == null)
                    return;
                int current = scrollPager.getCurrentItem();
                Intent intent = new Intent(ActivityQuestionDetails.this,
                        ActivityQuestionCorrection.class);
                intent.putExtra("QUESTION_ID",
                        (int) questionAdapter.getQuestionId(current));
                intent.putExtra("BOOK_VERSION_ID",
                        questionAdapter.getBookVersionId2(current));
                startActivity(intent);
            }
        },(View)findViewById(R.id.rl_head),false);

    }

    /**
     * Tapping the draft icon opens the pad, locks the drawer closed and shows the one-time tip.
     */
    View.OnClickListener draftHideListener=new OnClickListener() {
        @Override
        public void onClick(View view) {
            draftView.show();
            setSlidMenu(false);
            showDraftTip();
        }
    };

    /**
     * Created on the main thread, so it runs there. Any message from draftView recomputes the
     * drawer lock for the current page.
     */
    Handler draftHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setSlidMenu(scrollPager.getCurrentItem() == (questions.size()-1));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(LoadQuestionsEvent event) {
        onQuestionsLoaded(event);
    }

    public void onEventMainThread(PostQuestionStatus event) {
        // Tracks the question now shown; later favourite requests and note edits use this id.
        questionId = event.getNowQuestion();
        if (isCollected != event.getIsColect()) {
            isCollected = event.getIsColect();
            likeButton.setLiked(isCollected);
        }
        questionTypeId=event.getNowQuestionType();
        // Hides the draft icon for question type 1 and shows it for every other type.
        findViewById(R.id.tv_draft).setVisibility(questionTypeId == 1 ? View.GONE : View.VISIBLE);
    }

    public void onEventMainThread(QuestionEditNoteEvent event) {
        // Ignores note edits for any question other than the one currently shown.
        if (event == null || questionId != event.getQuestionId())
            return;
        // A non-empty note marks the question as favourite locally, in the fragment and the
        // database, without a server request.
        if(!StringUtils.isEmpty(event.getNote())){
            isCollected = true;
            likeButton.setLiked(true);
            updateFar(questionId, true);
        }
    }

    public void onEventMainThread(ShowDraft event){
        draftView.show();
        setSlidMenu(false);
        showDraftTip();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Opens the right drawer only on the last overall page, while dragging with zero pixel
        // offset, that is, when pulling past the end.
        if (questions != null && questionTotalCount > 0) {
            if (scrollPager.getCurrentItem() == (questionTotalCount-1)) {
                boolean b = positionOffsetPixels == 0;
                b = b & (pageScrollState == ViewPager.SCROLL_STATE_DRAGGING);
                if (b) {
                    drawerLayout.openDrawer( Gravity.RIGHT);
                }
            }
        }

    }

    @Override
    public void onPageSelected(int index) {
        refreshMenuState();
        tvNowPage.setText(String.format(Locale.getDefault(), "%d", index + 1));
        // Unlike updatePageInfo, the type label here comes from the loaded adapter data.
        tvQuestionType.setText(questionAdapter.getQuestionType2(index));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShowPadding comes from the parent class; when it is false, the draft pad's top padding
        // is removed.
        if(!isShowPadding){
            draftView.setPadding(draftView.getPaddingLeft(),0,draftView.getPaddingRight(),draftView.getPaddingBottom());
        }
    }

    public void setSlidMenu() {
        ((TextView)findViewById(R.id.tv_chapter)).setText(belong);
        findViewById(R.id.btn_continuepra).setVisibility(View.GONE);
        findViewById(R.id.tv_chapter).setVisibility(View.GONE);
        findViewById(R.id.btn_backchapt).setVisibility(View.VISIBLE);
        findViewById(R.id.sliding_line).setVisibility(View.GONE);
        Button bt=(SmoothButton)findViewById(R.id.btn_backchapt);
        bt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        int id;
        switch (fromType) {
            case 1:
                id=R.string.wqc_lback_wrong;
                break;
            case 2:
                id=R.string.wqc_lback_notebook;
                break;
            case 3:
                id=R.string.wqc_lback_collection;
                break;
            // Any other fromType returns before setText, so the button keeps its layout text but
            // still has the click listener.
            default:
                return;
        }
        bt.setText(id);

    }

    @Override
    public void setSlidMenu(boolean is) {
        if (drawerLayout != null) {
            // Unlocks only when the caller allows it and the pager is on the last overall item.
            // For example, with 20 questions, item 19 plus true unlocks; anything else keeps the
            // drawer locked closed.
            drawerLayout.setDrawerLockMode(is&&scrollPager.getCurrentItem()==(questionTotalCount-1)?DrawerLayout.LOCK_MODE_UNLOCKED:DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if(titleView2==null){
            titleView2=(TextView)findViewById(R.id.tv_title);
        }
        titleView2.setText(title);
    }

    @Override
    public void unCollected(LikeButton likeButton) {
        // In the favourites list (fromType 3), removal needs confirmation. The filled drawable is
        // kept while the dialog is open, and Cancel re-likes the button.
        if(fromType==3){
            this.likeButton.setLikeDrawableRes(R.drawable.add_favdone);
            CommonDialog.CommonDialogBuilder builder=new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(getString(R.string.collection_clear_war));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    requestCollect(false);
                    ActivityQuestionDetails.this.likeButton.setLiked(false);
                    ActivityQuestionDetails.this.likeButton.setUnlikeDrawableRes(R.drawable.add_fav);
                }
            });
            builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    ActivityQuestionDetails.this.likeButton.setLiked(true);
                    ActivityQuestionDetails.this.likeButton.setLikeDrawableRes(R.drawable.add_favdone);
                }
            });
            builder.create().show();
        }else{
            this.likeButton.setUnlikeDrawableRes(R.drawable.add_fav);
            requestCollect(false);
        }
    }

    private void requestCollect(boolean collect) {
        QuestionCollectModel request=new QuestionCollectModel();
        // UserId comes from the parent class; Integer.parseInt throws if it is not numeric.
        request.setUserId(Integer.parseInt(UserId));
        request.setQuestionId(questionId);
        request.setCollect(collect);
        request.setQuestionTypeId(questionTypeId);
        // The flag is toggled as soon as the request is built, before any reply arrives.
        isCollected=!isCollected;
        // The request tag is "ADDFAV" followed by the question id. The success callback reads the
        // questionId field when it runs.
        ApiClient.createApi(CollectQuesApi.class).collectQues(this, request, "ADDFAV" + questionId).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ApiSubscriber<ApiResult>() {
            @Override
            protected void onSuccess(ApiResult result) {
                QuestionCollectEvent event=new QuestionCollectEvent();
                event.setCollect(collect);
                event.setQuestionId(questionId);
                EventBus.getDefault().post(event);
                // Also updates the fragment and the local database row so the shown state matches.
                updateFar(questionId, collect);
            }
        });
    }

    /**
     * Acts on the fragment at the current pager item. Each supported fragment kind has its own
     * DAO, and other fragment types are left untouched.
     */
    public void updateFar(int questionId, boolean collect) {
        Fragment f=questionAdapter.getFragment(scrollPager.getCurrentItem());
        if(f instanceof BaseAnalysis){
            ((BaseAnalysis) f).setCollected(collect);
            QuestionDetalDao dao =new QuestionDetalDao(this);
            // A missing database row is skipped; only the fragment flag changes.
            QuestionDetail qd=dao.queryForQuestionid(questionId);
            if(qd!=null){
                qd.setCollect(collect);
                dao.update(qd,true);
            }
        }else if(f instanceof FragmentPhotoCollectionDetail){
            ((FragmentPhotoCollectionDetail) f).setCollect(collect);
            PhotoQuestionDetailDao dao = new PhotoQuestionDetailDao(this);
            PhotoQuestionDetail photoQuestionDetail = dao.query(questionId);
            if(photoQuestionDetail!=null){
                // The photo record's update time is reset to 0 together with the favourite flag.
                photoQuestionDetail.setUpdateTime(0);
                photoQuestionDetail.setCollect(collect);
                dao.update(photoQuestionDetail);
            }
        }
    }
}
