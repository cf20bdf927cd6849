/*
 * Lets a teacher filter or search questions page by page and pick them into a cart held by
 * MotkApplication. requestQuestions sends the filters and gets back one page of question ids plus
 * a total. loadQuestionDetails then fetches details for those ids and stores them in the local
 * DAOs on an io thread. onQuestionsLoaded sorts them into all and unused lists and may chain to
 * further pages. A main-thread Handler then refreshes the list. pageIndex, loadingMore, addingAll
 * and hideUsed are shared by these steps. EventBus events keep the cart count, scroll position,
 * favorites and load-more requests in step with other screens.
 */
package com.bramevel.ui.activity.teacher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.QuestionCartChange;
import com.bramevel.common.event.QuestionMoreRequest;
import com.bramevel.common.event.QuestionMoreRes;
import com.bramevel.common.event.QuestionPreviewMark;
import com.bramevel.common.event.course.FavorEvent;
import com.bramevel.session.UserSession;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.db.OptionDoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionIdListView;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.GetQuestionCategoryRequest;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailRequest;
import com.bramevel.domain.beans.jsonsend.QuestionFilterRequest;
import com.bramevel.ui.adapter.AdapterQuestionPreview;
import com.bramevel.ui.adapter.LevelCategoryAdapter;
import com.bramevel.ui.base.ActivityQuestPreview;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.popupwindow.LevelCategoryPopup;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.ScrollUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.ValueMapper;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchSelectQuestion extends ActivityQuestPreview
{

    /**
     * What codes the main-thread handler built in onCreate switches on; the values only need to be
     * distinct.
     */
    private static final int LOADCOUNTVIEW = 1;
    private static final int LOADLIST = 4;
    private static final int ADDBYGROUP = 6;
    private static final int TOAST_MSG = 9;

    /**
     * True while addAllToCart keeps loading further pages with the loading dialog shown. It is
     * cleared when the add finishes, on a load error, or when a page comes back empty.
     */
    private boolean addingAll;
    /**
     * From the FROM extra. 3 shows the favorites title and hides the filter bar. 4 is keyword
     * search, with a search box and no automatic first load. 5 takes the book version from the
     * intent and hides the difficulty filter. The value is also sent as the select type in each
     * request.
     */
    private int fromType;

    /**
     * 1-based page of 10 ids. A result for page 1 clears both lists; later pages append to them.
     */
    private int pageIndex = 1;
    private boolean hideUsed = false;
    /**
     * Set when a QuestionMoreRequest event starts a page load. It blocks a second request and
     * makes onQuestionsLoaded post the ids it loaded.
     */
    private boolean loadingMore;

    private MotkApplication app;
    /**
     * Both totals are set from the server on page 1. unusedQuestionTotal then drops by one for
     * each loaded question whose useCount is not 0. Example: total 25, and page 1 has 3 used
     * questions, so it becomes 22. Pages not yet loaded are not counted.
     */
    private int questionTotal;
    private int unusedQuestionTotal;
    private List<QuestionDetail> allQuestions = new ArrayList<>();
    private List<QuestionDetail> unusedQuestions = new ArrayList<>();
    /**
     * Ids of loaded questions visible under the current hideUsed setting that have not been
     * reported yet. It collects across chained pages and is cleared once they are posted.
     */
    private List<Integer> pendingIds = new ArrayList<>();
    private AdapterQuestionPreview previewAdapter;
    private Handler handler;

    private QuestionDetalDao questionDetailDao;
    private SubQuestionDao subQuestionDao;
    private OptionDoDao optionDoDao;

    /**
     * From the TEATYPE extra, and 0 when that extra is absent. 1 picks the preview_set label and,
     * with fromType 5, shows the add-all button; it is also mapped to the scene type sent to the
     * server.
     */
    private int teaType;
    private String keyword;
    private String titleName;
    /**
     * Filter ids sent with each request. 0 is the id of the "全部" entry put at the top of each
     * popup list, and the fields start at 0.
     */
    private int levelId;
    private int categoryId;
    private int useRange;
    private int bookVersionId;

    private LevelCategoryPopup difficultyPopup;
    private LevelCategoryPopup typePopup;
    private LevelCategoryPopup scopePopup;
    private LevelCategoryAdapter difficultyAdapter;
    private LevelCategoryAdapter typeAdapter;
    private LevelCategoryAdapter scopeAdapter;

    @InjectView(R.id.et_searchTea)
    EditText etSearchTea;
    @InjectView(R.id.tv_cleanTea)
    ImageView tvCleanTea;
    @InjectView(R.id.tv_searchTea)
    TextView tvSearchTea;
    @InjectView(R.id.iv_deffarrow)
    ImageView ivDeffarrow;
    @InjectView(R.id.iv_question_arrow)
    ImageView ivQuestionArrow;
    @InjectView(R.id.tv_diff)
    TextView tvDiff;
    @InjectView(R.id.tv_questions)
    TextView tvQuestions;
    @InjectView(R.id.view_searchType)
    View viewSearchbg;
    @InjectView(R.id.ll_difficulty)
    LinearLayout llDifficulty;
    @InjectView(R.id.ll_question_types)
    LinearLayout llQuestionTypes;
    @InjectView(R.id.tv_title_search)
    TextView tvTitle;
    @InjectView(R.id.ll_searchs)
    LinearLayout ll_searchs;
    @InjectView(R.id.lv_preSet)
    PtrListView lv_preSet;
    @InjectView(R.id.question_num)
    TextView question_num;
    @InjectView(R.id.tv_set_num)
    TextView tvSetNum;
    @InjectView(R.id.tv_arrange_preview)
    TextView tvArrangePreview;
    @InjectView(R.id.tv_addquestion)
    TextView tvAddquestion;
    @InjectView(R.id.ll_Level_Category)
    LinearLayout ll_Level_Category;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.ll_search_content)
    LinearLayout ll_search_content;
    @InjectView(R.id.middle_line)
    View middle_line;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.tv_scope)
    TextView tvScope;
    @InjectView(R.id.iv_scope_arrow)
    ImageView ivScopeArrow;
    @InjectView(R.id.ll_question_scope)
    LinearLayout llQuestionScope;
    @InjectView(R.id.v_hide_used)
    View vHideUsed;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchselect_question);
        // Must follow setContentView, since the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        if (getIntent().hasExtra("TEATYPE"))
        {
            teaType = getIntent().getIntExtra("TEATYPE", 1);
        }
        // Results arrive on executor and io threads, so list and toast updates are posted here to
        // run on the main looper.
        handler = new Handler(getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    // Page 1 result: replaces the list, ends the pull refresh and turns on the
                    // load more that initView turned off.
                    case LOADCOUNTVIEW:
                        updateCountView();
                        previewAdapter.setQuestions(hideUsed ? unusedQuestions : allQuestions);
                        previewAdapter.notifyDataSetChanged();
                        lv_preSet.completeRefresh();
                        lv_preSet.setLoadMoreEnable(true);
                        break;
                    case LOADLIST:
                        refreshList();
                        break;
                    // obj is the number addToCart reported as added; the adapter is redrawn only
                    // when that is above 0. arg1 picks the toast: 1 for all added, 2 for the count
                    // in arg2.
                    case ADDBYGROUP:
                        if ((Integer) msg.obj > 0)
                        {
                            previewAdapter.notifyDataSetChanged();
                        }
                        switch (msg.arg1)
                        {
                            case 1:
                                toastMsg(getString(R.string.addall_success_question));
                                break;
                            case 2:
                                toastMsg(getString(R.string.add_success_question, msg.arg2));
                                break;
                        }
                        break;
                    case TOAST_MSG:
                        toastMsg((String) msg.obj);
                        break;
                }
            }
        };
        questionDetailDao = new QuestionDetalDao(getApplicationContext());
        subQuestionDao = new SubQuestionDao(this);
        optionDoDao = new OptionDoDao(this);
        // initView reads fromType, so it must run before the check below.
        initView();
        // Search mode waits for a keyword before loading; the other modes load page 1 at once.
        if (fromType != 4)
        {
            lv_preSet.autoRefresh();
        }
        else
        {
            lv_preSet.setRefreshEnable(false);
        }
    }

    @Override
    protected String getActionTitle()
    {
        // 3 is the favorites screen and 4 is search; any other value gets the new-set title.
        if (fromType == 3)
        {
            return "老师收藏本选题";
        }
        if (fromType == 4)
        {
            return "老师搜索选题";
        }
        return "老师新建题集选题";
    }

    private void initView()
    {
        if (getIntent().hasExtra("FROM"))
        {
            fromType = getIntent().getIntExtra("FROM", 0);
        }
        // Both extras are read when either one is present; the one that is missing reads as null.
        if (getIntent().hasExtra("TITLENAME") || getIntent().hasExtra("KEWWORD"))
        {
            titleName = getIntent().getStringExtra("TITLENAME");
            keyword = getIntent().getStringExtra("KEWWORD");
        }
        ll_searchs.setVisibility(fromType == 4 ? View.VISIBLE : View.GONE);
        tvSearchTea.setVisibility(fromType == 4 ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(fromType == 4 ? View.GONE : View.VISIBLE);
        // The filter bar is hidden only for the favorites screen (3).
        ll_Level_Category.setVisibility(fromType != 3 ? View.VISIBLE : View.GONE);
        if (fromType != 5)
        {
            // Without a saved book version the id sent is 0.
            BookVersion bookVersion = SpUtil.getTeacherBookVersion(getApplicationContext());
            bookVersionId = bookVersion != null ? bookVersion.getBookVersionId() : 0;
        }
        else
        {
            bookVersionId = getIntent().getIntExtra("BOOK_VERSION_ID", 0);
        }
        // Needs fromType already set, because initPopups hides the difficulty filter for 5.
        initPopups();
        if (fromType == 3)
        {
            tvTitle.setText(getString(R.string.collectionbook));
        }
        else
        {
            tvTitle.setText(titleName);
            // Filter lists are loaded only outside the favorites screen, where the filter bar is
            // shown.
            loadQuestionLevels();
            loadCategories();
            initScopeData();
        }
        app = (MotkApplication) getApplication();
        int cartQuestionNum = app.getCartQuestionNum();
        tvSetNum.setText(Html.fromHtml(String.format(getString(R.string.set_question_num), cartQuestionNum)));
        // Preview needs at least one question in the cart; onEventMainThread(QuestionCartChange)
        // keeps this up to date.
        tvArrangePreview.setEnabled(cartQuestionNum != 0);
        tvArrangePreview.setText(teaType == 1 ? R.string.preview_set : R.string.preveiw_exam_set);
        // Stays off until the first page arrives and the LOADCOUNTVIEW or LOADLIST handling turns
        // it on.
        lv_preSet.setLoadMoreEnable(false);
        // A pull resets to page 1; loading more asks for pageIndex + 1.
        lv_preSet.setOnRefreshListener((PtrListView.OnRefreshListener) () -> reloadFirstPage());
        lv_preSet.setOnLoadMoreListerner(() -> loadNextPage());
        previewAdapter = new AdapterQuestionPreview(this, this);
        previewAdapter.setTabType(teaType);
        previewAdapter.setCheckable(true);
        lv_preSet.setAdapter(previewAdapter);
        // Only shows the clear icon while the box has text; the search runs on the button, not on
        // typing.
        etSearchTea.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s == null)
                {
                    return;
                }
                boolean empty = StringUtils.isEmpty(s.toString());
                tvCleanTea.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }
        });
        tvCleanTea.setVisibility(View.INVISIBLE);
        if (fromType == 4)
        {
            KeyboardUtil.showKeyboard(etSearchTea, handler);
        }
        // The add-all button appears only for teaType 1 on fromType 5. It stays disabled until
        // updateCountView sees a total above 0.
        if (teaType == 1 && fromType == 5)
        {
            tvAddquestion.setVisibility(View.VISIBLE);
            tvAddquestion.setEnabled(false);
            tvAddquestion.setText(getString(R.string.addallquestion));
            tvSetNum.setGravity(Gravity.CENTER);
        }
    }

    private void initPopups()
    {
        // If any popup or adapter is missing, all three are rebuilt, so the three always share one
        // setup.
        if (difficultyPopup == null || typePopup == null || scopePopup == null)
        {
            difficultyPopup = new LevelCategoryPopup(this, llDifficulty, viewSearchbg);
            typePopup = new LevelCategoryPopup(this, llQuestionTypes, viewSearchbg);
            scopePopup = new LevelCategoryPopup(this, llQuestionScope, viewSearchbg);
        }
        if (difficultyAdapter == null || typeAdapter == null || scopeAdapter == null)
        {
            difficultyAdapter = new LevelCategoryAdapter(this);
            typeAdapter = new LevelCategoryAdapter(this);
            scopeAdapter = new LevelCategoryAdapter(this);
        }
        // Adapters are attached here and filled later by loadQuestionLevels, loadCategories and
        // initScopeData.
        difficultyPopup.getGridView().setAdapter(difficultyAdapter);
        typePopup.getGridView().setAdapter(typeAdapter);
        scopePopup.getGridView().setAdapter(scopeAdapter);
        // Each dismiss returns its header to the down arrow and normal colors that the matching
        // click method changed.
        difficultyPopup.setDismissListener(new LevelCategoryPopup.LevelDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivDeffarrow.setImageResource(R.drawable.assignment_down);
                llDifficulty.setBackgroundColor(getResources().getColor(R.color.white));
                tvDiff.setTextColor(getResources().getColor(R.color.main_txt_color));
            }
        });
        typePopup.setDismissListener(new LevelCategoryPopup.LevelDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivQuestionArrow.setImageResource(R.drawable.assignment_down);
                llQuestionTypes.setBackgroundColor(getResources().getColor(R.color.white));
                tvQuestions.setTextColor(getResources().getColor(R.color.main_txt_color));
            }
        });
        scopePopup.setDismissListener(new LevelCategoryPopup.LevelDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivScopeArrow.setImageResource(R.drawable.assignment_down);
                llQuestionScope.setBackgroundColor(getResources().getColor(R.color.white));
                tvScope.setTextColor(getResources().getColor(R.color.main_txt_color));
            }
        });
        setupPopupListeners();
        if (fromType == 5)
        {
            middle_line.setVisibility(View.GONE);
            llDifficulty.setVisibility(View.GONE);
        }
    }

    private void setupPopupListeners()
    {
        // Each of the three listeners stores the picked id as a filter, closes the popup and
        // reloads. Outside search mode this goes through the list's autoRefresh. In search mode
        // page 1 is reloaded directly, and only when the box has text.
        difficultyPopup.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                IdNameModel item = difficultyAdapter.getItem(position);
                difficultyAdapter.setSelectedId(item.getId());
                levelId = item.getId();
                difficultyPopup.dismiss();
                if (fromType != 4)
                {
                    lv_preSet.autoRefresh();
                }
                else if (!StringUtils.isEmpty(etSearchTea.getText().toString()))
                {
                    reloadFirstPage();
                }
            }
        });
        typePopup.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                IdNameModel item = typeAdapter.getItem(position);
                typeAdapter.setSelectedId(item.getId());
                categoryId = item.getId();
                typePopup.dismiss();
                if (fromType != 4)
                {
                    lv_preSet.autoRefresh();
                }
                else if (!StringUtils.isEmpty(etSearchTea.getText().toString()))
                {
                    reloadFirstPage();
                }
            }
        });
        scopePopup.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                IdNameModel item = scopeAdapter.getItem(position);
                scopeAdapter.setSelectedId(item.getId());
                useRange = item.getId();
                scopePopup.dismiss();
                if (fromType != 4)
                {
                    lv_preSet.autoRefresh();
                }
                else if (!StringUtils.isEmpty(etSearchTea.getText().toString()))
                {
                    reloadFirstPage();
                }
            }
        });
    }

    private void loadQuestionLevels()
    {
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(HomeTeacherApi.class)
                .getQuestionLevel(this, baseSend)
                .defaultIfEmpty(new ArrayList<IdNameModel>())
                .subscribe(new ApiSubscriber<List<IdNameModel>>(true, false, this)
                {
                    @Override
                    protected void onSuccess(List<IdNameModel> list)
                    {
                        if (list != null && list.size() > 0)
                        {
                            // Put first with id 0, so choosing it sets levelId back to 0.
                            list.add(0, new IdNameModel(0, "全部"));
                            difficultyAdapter.setItems(list);
                            difficultyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadCategories()
    {
        GetQuestionCategoryRequest request = new GetQuestionCategoryRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setSceneType(ValueMapper.mapValue(teaType));
        ApiClient.createApi(HomeTeacherApi.class)
                .getQuestionCategory(this, request)
                .defaultIfEmpty(new ArrayList<IdNameModel>())
                .subscribe(new ApiSubscriber<List<IdNameModel>>(true, false, this)
                {
                    @Override
                    protected void onSuccess(List<IdNameModel> list)
                    {
                        if (list != null && list.size() > 0)
                        {
                            ResultWithList<IdNameModel> result = new ResultWithList<>();
                            result.setValue(list);
                            // The cache is written before "全部" is added, so the stored list has
                            // only the server's categories.
                            UserSession.setCacheFileCategory(getApplicationContext(), result.toJson(IdNameModel.class));
                            list.add(0, new IdNameModel(0, "全部"));
                            typeAdapter.setItems(list);
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initScopeData()
    {
        // A fixed list; the ids 0 to 8 are what is sent as useRange.
        List<IdNameModel> scopeList = new ArrayList<>();
        scopeList.add(new IdNameModel(0, "全部"));
        scopeList.add(new IdNameModel(1, "同步"));
        scopeList.add(new IdNameModel(2, "单元"));
        scopeList.add(new IdNameModel(3, "学期"));
        scopeList.add(new IdNameModel(4, "学年"));
        scopeList.add(new IdNameModel(5, "中考"));
        scopeList.add(new IdNameModel(6, "高考"));
        scopeList.add(new IdNameModel(7, "基考"));
        scopeList.add(new IdNameModel(8, "培优"));
        scopeAdapter.setItems(scopeList);
        scopeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_difficulty)
    void difficulty()
    {
        // The arrow and highlight change only if the popup actually opened; its dismiss listener
        // changes them back.
        if (difficultyPopup.showIfAllowed())
        {
            ivDeffarrow.setImageResource(R.drawable.arrow_up);
            tvDiff.setTextColor(getResources().getColor(R.color.main_color_04));
        }
    }

    @OnClick(R.id.ll_question_types)
    void questionType()
    {
        if (typePopup.showIfAllowed())
        {
            ivQuestionArrow.setImageResource(R.drawable.arrow_up);
            tvQuestions.setTextColor(getResources().getColor(R.color.main_color_04));
        }
    }

    @OnClick(R.id.ll_question_scope)
    void questionScope()
    {
        if (scopePopup.showIfAllowed())
        {
            ivScopeArrow.setImageResource(R.drawable.arrow_up);
            tvScope.setTextColor(getResources().getColor(R.color.main_color_04));
        }
    }

    @OnClick(R.id.ll_hide_used)
    void hideUsed()
    {
        // The switch acts only when the list reports it cannot load more; otherwise the tap is
        // ignored.
        if (lv_preSet.canLoadMore()) return;
        hideUsed = !hideUsed;
        vHideUsed.setBackgroundResource(hideUsed ? R.drawable.img_tick : R.drawable.img_untick);
        // Only the list source changes; no request is made, so only questions already loaded are
        // shown.
        previewAdapter.setQuestions(hideUsed ? unusedQuestions : allQuestions);
        previewAdapter.notifyDataSetChanged();
        updateCountView();
    }

    @OnClick(R.id.iv_left)
    void onBack()
    {
        onBackPressed();
    }

    @OnClick(R.id.tv_cleanTea)
    void clean()
    {
        // Clearing the text makes the watcher hide this clear icon again.
        etSearchTea.setText("");
    }

    // Adds all loadable questions to the cart (at most 50 in total), loading further pages until enough are found
    private void addAllToCart()
    {
        // Runs on an executor thread (see addAll), so toasts and list updates go through the
        // handler.
        int selected = app.getCartQuestionNum();
        int total = previewAdapter.getCount();
        // Free cart slots. Example: 42 in the cart gives 8.
        int allowed = 50 - selected;
        List<QuestionDetail> list = new ArrayList<>();
        // Fills list with at most allowed rows not yet picked. The boolean it returns only picks
        // which toast is posted at the end.
        boolean isQuestionUsed = previewAdapter.collectUnselected(list, allowed);
        Message msg = null;
        // Nothing left to add is treated as everything already added. This check comes before the
        // full-cart one.
        if (list.size() == 0)
        {
            msg = new Message();
            msg.obj = getString(R.string.addall_success_question);
            msg.what = TOAST_MSG;
        }
        else if (selected >= 50)
        {
            msg = new Message();
            msg.obj = getString(R.string.mustquestion);
            msg.what = TOAST_MSG;
        }
        if (msg != null)
        {
            handler.sendMessage(msg);
        }
        // Finish when the free slots are filled or the adapter holds every question of the shown
        // total. Example: allowed 8, adapter 10 of 25, list 5: neither holds, so the next page is
        // fetched. refreshList calls this method again when that page arrives.
        if (list.size() == allowed || total == (hideUsed ? unusedQuestionTotal : questionTotal))
        {
            int addSelected = addToCart(list);
            if (addingAll)
            {
                addingAll = false;
                dismissLoading();
            }
            msg = new Message();
            msg.what = ADDBYGROUP;
            msg.arg1 = isQuestionUsed ? 1 : 2;
            msg.arg2 = list.size();
            msg.obj = addSelected;
            handler.sendMessage(msg);
        }
        else
        {
            // The loading dialog is shown once, on the first pass of a multi-page add.
            if (!addingAll)
            {
                showLoading();
                addingAll = true;
            }
            // Adds one to the page, then requests it; the answer comes back here through
            // refreshList while addingAll is true.
            pageIndex = ++pageIndex;
            requestQuestions();
        }
    }

    /**
     * Copies only the id, category and level of each question into the cart entries. The int
     * returned by the application is passed on as the added count.
     */
    private int addToCart(List<QuestionDetail> list)
    {
        List<QuestionSelect> tempList = new ArrayList<>();
        for (QuestionDetail d : list)
        {
            QuestionSelect q = new QuestionSelect();
            q.setQuestionID(d.getQuestionId());
            q.setQuestionCategoryId(d.getQuestionCategoryId());
            q.setQuestionCategoryName(d.getQuestionCategoryName());
            q.setQuestionLevelId(d.getQuestionLevel());
            tempList.add(q);
        }
        return app.addQuestion2Cart(tempList, false);
    }

    @OnClick(R.id.tv_addquestion)
    void addAll()
    {
        // Runs addAllToCart away from the UI thread, so its results reach the screen through
        // handler messages.
        ExecutorManager.getInstance().getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                addAllToCart();
            }
        });
    }

    @OnClick(R.id.tv_searchTea)
    void search()
    {
        // The keyword is trimmed and stored, so later pages and filter changes reuse it.
        keyword = etSearchTea.getText().toString().trim();
        // An empty keyword only shows a tip dialog; no request is made.
        if (StringUtils.isEmpty(keyword))
        {
            CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(this);
            dialogBuilder.setTitleRes(R.string.tip);
            dialogBuilder.setMessage("关键字不能为空");
            dialogBuilder.setNegativeButton(R.string.button_ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            Dialog d = dialogBuilder.create();
            d.show();
        }
        else
        {
            // The keyboard is hidden before the results replace the list.
            KeyboardUtil.hide(etSearchTea);
            reloadFirstPage();
        }
    }

    /**
     * An EventBus main-thread handler: keeps the cart count and the preview button in step with
     * changes made anywhere.
     */
    public void onEventMainThread(QuestionCartChange questionCartCh)
    {
        int newQuestionNum = questionCartCh.getQuestionNum();
        tvSetNum.setText(Html.fromHtml(String.format(getString(R.string.set_question_num), newQuestionNum)));
        tvArrangePreview.setEnabled(newQuestionNum != 0);
    }

    /**
     * Scrolls the list to the position carried by the event.
     */
    public void onEventMainThread(QuestionPreviewMark questionPreviewMark)
    {
        ScrollUtil.scrollListTo(lv_preSet.getListView(), questionPreviewMark.getMark());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws the rows on return, so their state is read again from current data.
        if (null != previewAdapter)
        {
            previewAdapter.notifyDataSetChanged();
        }
    }

    private void refreshList()
    {
        // Every page result ends a load-more request, so a new QuestionMoreRequest is accepted
        // again.
        loadingMore = false;
        // During add-all the next step of addAllToCart runs here instead of the list refresh.
        if (addingAll)
        {
            addAllToCart();
        }
        else
        {
            updateCountView();
            previewAdapter.setQuestions(hideUsed ? unusedQuestions : allQuestions);
            previewAdapter.notifyDataSetChanged();
            lv_preSet.completeRefresh();
            lv_preSet.stopLoadMore();
            lv_preSet.setLoadMoreEnable(true);
        }
    }

    private void onQuestionIdsLoaded(QuestionIdListView listView)
    {
        if (listView != null)
        {
            // Totals are reset only from page 1; later pages keep the decremented unused count.
            if (1 == pageIndex)
            {
                questionTotal = unusedQuestionTotal = listView.getQuestionTotal();
            }
            if (listView.getQuestionIds() != null && listView.getQuestionIds().length > 0)
            {
                loadQuestionsByIds(listView.getQuestionIds());
            }
            else
            {
                // No more ids, but questions from earlier chained pages have not been shown yet:
                // an empty array flushes them.
                if (!pendingIds.isEmpty())
                {
                    onQuestionsLoaded(new QuestionDetail[0]);
                }
                else if (1 == pageIndex)
                {
                    previewAdapter.setQuestions(null);
                    updateCountView();
                    lv_preSet.completeRefresh();
                    previewAdapter.notifyDataSetChanged();
                }
                else
                {
                    loadingMore = false;
                    lv_preSet.stopLoadMore();
                    lv_preSet.setLoadMoreEnable(false);
                    previewAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new QuestionMoreRes(false));
                    if (addingAll)
                    {
                        addingAll = false;
                        dismissLoading();
                    }
                }
            }
        }
        else
        {
            showLoadError();
        }
    }

    private void loadQuestionsByIds(int[] ids)
    {
        // One slot per id, in the order the server gave the ids; slots left null are skipped
        // later.
        final QuestionDetail[] questions = new QuestionDetail[ids.length];
        ArrayList<Integer> loses = new ArrayList<>();
        for (int i : ids) loses.add(i);
        loadQuestionDetails(loses, questions);
    }

    private void loadQuestionDetails(ArrayList<Integer> idList, final QuestionDetail[] questions)
    {
        GetQuestionDetailRequest detailRequest = new GetQuestionDetailRequest();
        detailRequest.setUserId(Integer.parseInt(UserId));
        detailRequest.setBookVersionId(bookVersionId);
        detailRequest.setQuestionIds(idList);
        // The map runs on an io thread, so the DAO writes in saveQuestionDetail stay off the main
        // thread.
        ApiClient.createApi(HomeTeacherApi.class).getQuestionDetail(this, detailRequest)
                .observeOn(Schedulers.io()).map(new Function<List<QuestionDetail>, Boolean>()
        {
            @Override
            public Boolean apply(List<QuestionDetail> questionDetails)
            {
                // Fill the empty slots in order with the loaded details and store them locally
                if (questionDetails != null && questionDetails.size() > 0)
                {
                    // Example: 10 ids and 8 details returned fill slots 0 to 7; slots 8 and 9 stay
                    // null and are left out of the lists.
                    int j = 0;
                    for (int i = 0, len = questions.length; i < len; i++)
                    {
                        if (questions[i] == null && questionDetails.size() > j)
                        {
                            questions[i] = questionDetails.get(j);
                            saveQuestionDetail(questions[i]);
                            j++;
                        }
                    }
                }
                // Always true; the filled array, not this value, is what the subscriber uses.
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Boolean>(true, false, this)
        {
            @Override
            protected void onSuccess(Boolean b)
            {
                onQuestionsLoaded(questions);
            }

            @Override
            public void onFailure(Throwable e)
            {
                // Slots filled before the failure are still added to the lists before the error
                // handling runs.
                onQuestionsLoaded(questions);
                showLoadError();
            }
        });
    }

    private void saveQuestionDetail(QuestionDetail detail)
    {
        // The parent is saved first. Each sub-question is then linked to it and saved, and after
        // that each option is linked to its sub-question and saved.
        questionDetailDao.add(detail, true);
        List<SubQuestion> subGroup = detail.getQuestionGroup();
        if (subGroup != null && subGroup.size() > 0)
        {
            for (SubQuestion subQuestion : subGroup)
            {
                subQuestion.setOptionDetail(detail);
                subQuestionDao.add(subQuestion);
                List<QuestionOptionDo> questionOptionDoList = subQuestion.getQuestionOptionGroups();
                if (questionOptionDoList != null && questionOptionDoList.size() > 0)
                {
                    for (QuestionOptionDo questionOptionDo : questionOptionDoList)
                    {
                        questionOptionDo.setQuestionOptionGroups(subQuestion);
                        optionDoDao.add(questionOptionDo);
                    }
                }
            }
        }
    }

    private void onQuestionsLoaded(QuestionDetail[] questions)
    {
        // Page 1 starts fresh; later pages append to the lists.
        if (pageIndex == 1)
        {
            allQuestions.clear();
            unusedQuestions.clear();
        }
        if (pendingIds == null)
        {
            pendingIds = new ArrayList<>();
        }
        for (QuestionDetail detail : questions)
        {
            if (detail != null)
            {
                allQuestions.add(detail);
                // A useCount of 0 marks an unused question; any other value lowers the unused
                // total.
                if (detail.getUseCount() == 0)
                {
                    unusedQuestions.add(detail);
                }
                else
                {
                    unusedQuestionTotal--;
                }
                // Only questions visible under the current hideUsed setting count toward a page's
                // worth.
                if (!hideUsed || detail.getUseCount() == 0)
                {
                    pendingIds.add(detail.getQuestionId());
                }
            }
        }
        // A full page that yielded fewer than a page of visible questions: fetch the next page first
        if (questions.length >= 10 && pendingIds.size() < 10)
        {
            // Example: with hideUsed on, a page of 10 with 7 used leaves 3 pending, so the next
            // page is fetched. pageIndex is now above 1, so the final message is LOADLIST and the
            // lists are not cleared.
            loadNextPage();
        }
        else
        {
            // Answers a QuestionMoreRequest with the new ids and the total that matches the
            // current view.
            if (loadingMore)
            {
                QuestionMoreRes res = new QuestionMoreRes(true);
                res.setQuestionList(pendingIds);
                res.setRealCount(hideUsed ? unusedQuestionTotal : questionTotal);
                EventBus.getDefault().post(res);
            }
            pendingIds.clear();
            // pendingIds is cleared here, before the handler shows the lists on the main thread.
            handler.sendEmptyMessage(pageIndex == 1 ? LOADCOUNTVIEW : LOADLIST);
        }
    }

    private void requestQuestions()
    {
        QuestionFilterRequest request = new QuestionFilterRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setBookVersionId(bookVersionId);
        request.setPageIndex(pageIndex);
        // The page size of 10 is the same number onQuestionsLoaded compares against.
        request.setPageSize(10);
        request.setKeyWord(keyword);
        request.setSelectQuestionType(fromType);
        request.setQuestionLevelId(levelId);
        request.setQuestionCategoryId(categoryId);
        request.setUseRange(useRange);
        request.setSceneType(ValueMapper.mapValue(teaType));
        ApiClient.createApi(HomeTeacherApi.class).getQuestionList(this, request)
                .defaultIfEmpty(new QuestionIdListView()).subscribe(new ApiSubscriber<QuestionIdListView>(true, false, this)
        {
            @Override
            protected void onSuccess(QuestionIdListView listView)
            {
                onQuestionIdsLoaded(listView);
            }

            @Override
            public void onFailure(Throwable e)
            {
                showLoadError();
            }
        });
    }

    private void reloadFirstPage()
    {
        pageIndex = 1;
        requestQuestions();
    }

    private void loadNextPage()
    {
        // Adds one to the page.
        pageIndex = ++pageIndex;
        requestQuestions();
    }

    private void showLoadError()
    {
        // Any error also ends an add-all and closes its dialog.
        if (addingAll)
        {
            addingAll = false;
            dismissLoading();
        }
        // Page 1 only cancels the pull refresh. A later page also turns load more off and tells
        // listeners that no more data is coming.
        if (1 == pageIndex)
        {
            lv_preSet.cancelRefresh();
            previewAdapter.notifyDataSetChanged();
        }
        else
        {
            loadingMore = false;
            lv_preSet.stopLoadMore();
            lv_preSet.setLoadMoreEnable(false);
            previewAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new QuestionMoreRes(false));
        }
    }

    private void updateCountView()
    {
        // The count shows the total for the current view. Example: 25 total and 22 unused with
        // hideUsed on shows 22. The empty view and add-all use questionTotal in either mode.
        int count = hideUsed ? unusedQuestionTotal : questionTotal;
        ll_search_content.setVisibility(questionTotal > 0 ? View.VISIBLE : View.GONE);
        ll_empty.setVisibility(questionTotal > 0 ? View.GONE : View.VISIBLE);
        tvAddquestion.setEnabled(questionTotal > 0);
        question_num.setText(Html.fromHtml(String.format(getString(R.string.question_preview_content), count)));
    }

    @Override
    public void toDetail(int position, int selectCount)
    {
        // Passes the adapter's current id list and the tapped position to the detail screen; with
        // no list nothing opens.
        ArrayList<Integer> idList = previewAdapter.getQuestionIds();
        if (idList == null) return;
        Intent intent = new Intent(this, ActivityHomeworkExpla.class);
        intent.putExtra("Point", position);
        intent.putExtra("From", 5);
        intent.putExtra("ISCART", true);
        intent.putIntegerArrayListExtra("IDLIST", idList);
        intent.putExtra("QuestionTotal", hideUsed ? unusedQuestionTotal : questionTotal);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);
    }

    @Override
    public boolean checkQuestion(int position, QuestionDetail detail, boolean isSelected)
    {
        // Questions that canEditAnswer flags for this teaType are not added; only a toast is
        // shown, and the result is still true.
        if (QuestionTextUtils.canEditAnswer(detail.getIsSubjective(), teaType))
        {
            toastMsg(getString(R.string.hint_choose_subjective));
            return true;
        }
        if (isSelected)
        {
            // The cart holds at most 50 questions, the same limit addAllToCart uses.
            if (app.getCartQuestionNum() >= 50)
            {
                toastMsg(getString(R.string.cart_out_of_most));
                // false is returned only here, when the cart is already full.
                return false;
            }
            QuestionSelect questionSelect = new QuestionSelect();
            questionSelect.setQuestionID(detail.getQuestionId());
            questionSelect.setQuestionCategoryId(detail.getQuestionCategoryId());
            questionSelect.setQuestionCategoryName(detail.getQuestionCategoryName());
            questionSelect.setQuestionLevelId(detail.getQuestionLevel());
            app.addQuestion2Cart(questionSelect);
        }
        else
        {
            // Unchecking removes the question from the cart by its id.
            app.removeCartQuestion(detail.getQuestionId());
        }
        return true;
    }

    @OnClick(R.id.tv_arrange_preview)
    void previewSet()
    {
        // Opens the set preview with the current teaType.
        Intent intent = new Intent(this, ActivityNewSetPreview.class);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);
    }

    /**
     * Runs on an EventBus background thread. The loadingMore check skips the event while a
     * load-more request is still running.
     */
    public void onEventAsync(QuestionMoreRequest request)
    {
        if (loadingMore) return;
        loadingMore = true;
        loadNextPage();
    }

    /**
     * Updates the favorite mark of the row with this question id.
     */
    public void onEventMainThread(FavorEvent event)
    {
        previewAdapter.toggleCollect(event.getQuestionId(), event.isFavor);
    }
}
