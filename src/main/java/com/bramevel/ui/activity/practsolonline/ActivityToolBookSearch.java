/*
 * Searches a question book and shows the matching questions in the list inherited from
 * BaseQuestionList; the book type from the FROM extra picks the title, the adapter and the type
 * sent to the server. search clears old results and calls refreshList, and searchQuestions runs
 * from the list's refresh listener. searchQuestions posts the term, course and book type to
 * CommonApi and copies the returned ids into questionIdList on a computation thread. On the main
 * thread it then updates the views and either loads the first page or stops the refresh.
 * resultCount is shared by these steps and onItemsRemoved, and it decides whether the list and
 * count label or the empty view is shown.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdListForWrongQues;
import com.bramevel.domain.beans.jsonreceive.QuestionSearchIDList;
import com.bramevel.domain.beans.jsonsend.QuestionBookSearchModel;
import com.bramevel.ui.adapter.FallsAdapter;
import com.bramevel.ui.adapter.NewestCollectAdapter;
import com.bramevel.ui.adapter.NewestFallsAdapter;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.UserManager;

import java.util.ArrayList;

public class ActivityToolBookSearch extends BaseQuestionList {

    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.tv_clean)
    ImageView tv_clean;
    @InjectView(R.id.tv_search)
    TextView tv_search;
    @InjectView(R.id.tv_search_count)
    TextView tv_search_count;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Read from the FROM extra. Values 1, 2 and 3 pick the title, 1 and 3 also pick their own
     * adapter, and the value is sent as the book type in every search.
     */
    private int bookType;
    /**
     * Course id from the CourseId extra, sent in the search model; it stays 0 when the extra is
     * absent.
     */
    private int courseId2 = 0;

    /**
     * Match count from the last search, lowered as items are removed; the list and count label
     * show only while it is above zero.
     */
    private int resultCount;

    @Override
    protected String getActionTitle() {
        String title = null;
        switch (bookType) {
            case 1:
                title = getString(R.string.wrong_question);
                break;
            case 2:
                title = getString(R.string.notebook);
                break;
            case 3:
                title = getString(R.string.collectionbook);
                break;
            default:
                break;
        }
        // The book name comes first, for example the wrong-question title followed by the search
        // suffix.
        return title + getString(R.string.search_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_book_search);
        ButterKnife.inject(this);
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                updateResultViews();
            }
        };
        // The order matters: bookType must be read before initView, which picks the adapter from
        // it.
        readBookExtras();
        initView();
        readIntentExtras();
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_clean)
    void clean() {
        et_search.setText("");
    }

    @OnClick(R.id.tv_search)
    void search() {
        // A blank or whitespace-only term does nothing.
        if (!StringUtils.isBlank(et_search.getText().toString().trim())) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard so the results can be seen.
            if (imm.isActive())
                imm.hideSoftInputFromWindow(et_search.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The list is shown before the refresh starts; updateResultViews hides it again if
            // nothing matches.
            pullListView.setVisibility(View.VISIBLE);
            // Clears the previous results before refreshList runs.
            resetResults();
            refreshList();
        }
    }

    /**
     * Passes the same extras to the inherited setters. FROM falls back to -1 and the two ids to 0
     * when absent.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        this.setFrom(intent.getIntExtra("FROM", -1));
        this.setCourseMappingId(intent.getIntExtra("CourseMappingId", 0));
        this.setCourseId(intent.getIntExtra("CourseId", 0));
    }

    /**
     * Fills this class's own bookType and courseId2; when FROM or CourseId is absent, the field
     * keeps its default of 0.
     */
    private void readBookExtras() {
        Intent intent = this.getIntent();
        if (intent.hasExtra("FROM")) {
            this.bookType = intent.getIntExtra("FROM", -1);
        }
        if (intent.hasExtra("CourseMappingId")) {
            intent.getIntExtra("CourseMappingId", 0);
        }
        if (intent.hasExtra("CourseId")) {
            this.courseId2 = intent.getIntExtra("CourseId", 0);
        }
    }

    private TextWatcher createSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String content = s.toString();
                // Blank text, including spaces only, hides the clear icon and disables search.
                tv_clean.setVisibility(StringUtils.isBlank(content) ? View.INVISIBLE : View.VISIBLE);
                tv_search.setEnabled(!StringUtils.isBlank(content));
            }
        };
    }

    @Override
    protected void onItemsRemoved(int removedItemCount) {
        // A count of zero or less leaves the total and the views untouched.
        if (removedItemCount <= 0) {
            return;
        }
        // For example, 5 results with 2 removed leaves 3 and updates the label; reaching 0 swaps
        // the list for the empty view.
        resultCount -= removedItemCount;
        updateResultViews();
    }

    private void searchQuestions() {
        BaseUser baseUser = UserManager.getInstance().getUser(this);
        QuestionBookSearchModel model = buildSearchModel(baseUser);
        // The result is processed first on a computation thread and then delivered on the main
        // thread.
        ApiClient.createApi(CommonApi.class).questionBooksSearchQuestions(this, model)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new io.reactivex.functions.Function<QuestionSearchIDList, Boolean>() {
                    @Override
                    public Boolean apply(QuestionSearchIDList questionSearchIDList) {
                        // Cleared before filling so that ids from an earlier search never remain.
                        questionIdList.clear();
                        if (questionSearchIDList != null && questionSearchIDList.getValue().size() > 0) {
                            ArrayList<QuestionIdSectionIdListForWrongQues> questionIds = questionSearchIDList.getValue();
                            for (QuestionIdSectionIdListForWrongQues value : questionIds) {
                                questionIdList.add(value);
                            }
                            // For example, 12 returned ids give resultCount 12 and true.
                            resultCount = questionIds.size();
                            return true;
                        } else {
                            // A null response and an empty value list both count as no result.
                            resultCount = 0;
                            return false;
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean hasResult) {
                        // Runs before paging so the count label and the empty view match
                        // resultCount.
                        updateResultViews();
                        if (hasResult) {
                            // Starts with argument 0 here, while the load-more listener passes 1.
                            loadNextPage(0);
                        } else {
                            // With no matches, the refresh indicator is stopped instead of loading
                            // a page.
                            pullListView.pauseRefresh();
                        }
                    }
                });
    }

    private void updateResultViews() {
        // With resultCount 3, the count label and list show and the empty layout hides; with 0 it
        // is the other way round.
        tv_search_count.setVisibility(resultCount > 0 ? View.VISIBLE : View.GONE);
        pullListView.setVisibility(resultCount > 0 ? View.VISIBLE : View.GONE);
        ll_empty.setVisibility(resultCount > 0 ? View.GONE : View.VISIBLE);
        if (resultCount > 0) {
            // search_count is a format string filled with the count.
            String search_count = String.format(getResources().getString(R.string.search_count), resultCount);
            tv_search_count.setText(search_count);
        }
    }

    private QuestionBookSearchModel buildSearchModel(BaseUser baseUser) {
        QuestionBookSearchModel model = new QuestionBookSearchModel();
        // getUserID returns a string that must parse as an integer; a non-numeric id throws
        // NumberFormatException.
        model.setUserId(Integer.parseInt(baseUser.getUserID()));
        model.setCourseId(courseId2);
        model.setQuestionBookType(bookType);
        // The same trimmed text that search checked for blankness.
        model.setSearchValue(et_search.getText().toString().trim());
        return model;
    }

    private void resetResults() {
        // The inherited addedCount is zeroed along with the adapter and the id list so that a new
        // search starts from nothing.
        addedCount = 0;
        tv_search_count.setVisibility(View.GONE);
        adapter.clear();
        adapter.notifyDataSetChanged();
        // questionIdList may still be null on the first search, so it is created here instead of
        // cleared.
        if (questionIdList == null) {
            questionIdList = new ArrayList<>();
        } else {
            questionIdList.clear();
        }
    }

    private void initView() {
        et_search.addTextChangedListener(createSearchWatcher());
        // Matches the empty field; the watcher takes over from the first edit.
        tv_clean.setVisibility(View.INVISIBLE);
        tv_search.setEnabled(false);
        pullListView = (PtrListView) findViewById(R.id.zlv_questions);
        // Load-more and pull-to-refresh are switched off. searchQuestions is reached only through
        // the refresh listener set below.
        pullListView.setLoadMoreEnable(false);
        pullListView.setRefreshEnable(false);
        pullListView.setVisibility(View.GONE);
        pullListView.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchQuestions();
            }
        });
        pullListView.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reached only if load-more is enabled, which the lines above turn off.
                loadNextPage(1);
            }
        });
        // Book types 1 and 3 get their own adapters; 2 and any other value use FallsAdapter.
        if (bookType == 1) {
            adapter = new NewestFallsAdapter(this);
        } else if (bookType == 3) {
            adapter = new NewestCollectAdapter(this);
        } else {
            adapter = new FallsAdapter(this);
        }
        // The activity itself serves as the adapter's listener.
        adapter.setListener(this);
        pullListView.setAdapter(adapter);
        tv_search_count.setVisibility(View.GONE);
    }
}
