/*
 * Lets a teacher pick from a paged list of homework sets or exam sets, chosen by the TEATYPE
 * extra, and open, analyze, arrange, delete or create one. Every load goes through
 * getExamPaperList: loadType 0 refreshes from the first record, any other value fetches the page
 * after lastRecordId. handleExamPaperResult or handleLoadError then updates the adapter and the
 * load-more state, and chooses whether the list or the empty panel shows. lastRecordId is the
 * cursor shared by successive loads and moves only after a non-empty page. EventBus events scroll
 * the list to the top, and for a newly created set they also reload it.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.NewSetSuccessEvent;
import com.bramevel.common.event.Smooth2Top;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExamPaperModel;
import com.bramevel.domain.beans.jsonreceive.ExamPaperResultModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperListRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.ui.adapter.AdapterWESet;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.tracking.EventTracker;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.ScrollUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivitySelectWESet extends BaseFragmentActivity implements AdapterWESet.OnSetActionListener {

    @InjectView(R.id.tv_support_online_exam)
    TextView tvSupportOnlineExam;
    @InjectView(R.id.lv_we_set)
    PtrListView lv_we_set;
    @InjectView(R.id.ll_we_set)
    LinearLayout ll_we_set;
    @InjectView(R.id.ll_no_set)
    LinearLayout ll_no_set;
    @InjectView(R.id.tv_add_weset)
    TextView tv_add_weset;
    @InjectView(R.id.tv_no_weset)
    TextView tv_no_weset;

    /**
     * Paging cursor: the teacher exam id of the last record of the most recent non-empty page,
     * sent with each load-more request.
     */
    private int lastRecordId;

    /**
     * 1 selects homework sets and 2 exam sets; stays 0 when the intent has no TEATYPE extra, in
     * which case initView applies neither set of texts.
     */
    private int teaType;

    /**
     * Created in initView and must exist before any load finishes, because the result and error
     * handlers read and change it.
     */
    private AdapterWESet adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_weset);
        ButterKnife.inject(this);
        if (getIntent().hasExtra("TEATYPE")) {
            teaType = getIntent().getIntExtra("TEATYPE", 1);
        }
        initView();
    }

    private void initView() {
        // 1: homework sets, 2: exam sets
        switch (teaType) {
            case 1:
                initWorkSetTexts();
                break;
            case 2:
                initExamSetTexts();
                break;
        }
        initListeners();

        adapter = new AdapterWESet(this, teaType);
        lv_we_set.setAdapter(adapter);
        adapter.setListener(this);

        // Starts the first refresh, which calls getExamPaperList(0); it comes after setAdapter
        // because the result handler writes into the adapter.
        lv_we_set.autoRefresh();
    }

    private void initExamSetTexts() {
        setTitle(getString(R.string.select_exam_set));
        setRightBtnBackground(getString(R.string.add_new_exam_set), 0, true);
        tv_add_weset.setText(getString(R.string.add_new_exam_now));
        tv_no_weset.setText(getString(R.string.hint_no_exam));
        tvSupportOnlineExam.setVisibility(View.VISIBLE);

        // Queued on the main thread, so the tracking call runs after the current setup work
        // instead of during it.
        tv_no_weset.post(new Runnable() {
            @Override
            public void run() {
                EventTracker.track("TEA_CHOICE_SET_EXAM", ActivitySelectWESet.this);
            }
        });
    }

    private void initWorkSetTexts() {
        setTitle(getString(R.string.select_work_set));
        setRightBtnBackground(getString(R.string.add_new_homework_set), 0, true);
        tv_add_weset.setText(getString(R.string.add_new_homewok_now));
        tv_no_weset.setText(getString(R.string.hint_no_homework));
        tvSupportOnlineExam.setVisibility(View.GONE);

        tv_no_weset.post(new Runnable() {
            @Override
            public void run() {
                EventTracker.track("TEA_CHOICE_SET_WORK", ActivitySelectWESet.this);
            }
        });
    }

    private void initListeners() {
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewQuestionSet();
            }
        });

        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Load-more stays off until a refresh returns at least 5 records.
        lv_we_set.setLoadMoreEnable(false);

        lv_we_set.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getExamPaperList(0);
            }
        });

        lv_we_set.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getExamPaperList(1);
            }
        });
    }

    /**
     * Used by both the title bar's right button and the empty panel's add button; teaType is
     * passed on under the same TEATYPE key.
     */
    void openNewQuestionSet() {
        Intent intent = new Intent(this, ActivityNewQuestionSet.class);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);
    }

    @Override
    protected String getActionTitle() {
        // Any teaType other than 1, including 0, yields the exam-set title.
        return getString(teaType == 1 ? R.string.select_work_set
                : R.string.select_exam_set);
    }

    /**
     * The inner list view of the pull-to-refresh wrapper, which is what ScrollUtil scrolls.
     */
    protected View getListView() {
        return lv_we_set.getListView();
    }

    public void getExamPaperList(final int loadType) {
        ExamPaperListRequestModel requestModel = buildListRequest(loadType);
        // defaultIfEmpty turns a stream that completes without an item into one that delivers an
        // empty result model, so onSuccess still runs and the refresh state gets settled.
        ApiClient.createApi(HomeTeacherApi.class)
                .getExamPaperList(this, requestModel)
                .defaultIfEmpty(new ExamPaperResultModel())
                .subscribe(new ApiSubscriber<ExamPaperResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ExamPaperResultModel examPaperResult) {
                        handleExamPaperResult(examPaperResult, loadType);
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        // Base handling runs first, then the list-specific recovery in
                        // handleLoadError.
                        super.onFailure(t);
                        handleLoadError(loadType);
                    }
                });
    }

    // loadType 0 refreshes from the start, any other value continues after the last loaded record
    private ExamPaperListRequestModel buildListRequest(int loadType) {
        ExamPaperListRequestModel requestModel = new ExamPaperListRequestModel();
        // Integer.parseInt throws NumberFormatException when UserId is not a decimal integer.
        requestModel.setUserId(Integer.parseInt(UserId));
        requestModel.setExamType(teaType);
        requestModel.setIsOnline(true);
        // Pages hold 10 records, but a refresh enables load-more from 5 upward. Example: a first
        // page of 7 turns load-more on; if that next request returns no records, load-more is
        // disabled.
        requestModel.setPageSize(10);
        requestModel.setLastRecordId(
                loadType == 0 ? 0 : this.lastRecordId);
        return requestModel;
    }

    private void handleExamPaperResult(ExamPaperResultModel examPaperResult, int loadType) {
        // A null result leaves the list, the refresh indicator and the cursor untouched.
        if (examPaperResult != null) {
            if (loadType == 0) {
                lv_we_set.completeRefresh();
                // A refresh replaces the adapter's contents with the new page instead of appending
                // to them.
                adapter.setExamPapers(examPaperResult.getExamPaperList());
                adapter.notifyDataSetChanged();
                // Example: 3 records call updateLoadState(false, false) and turn load-more off; 6
                // records turn it on. Neither call stops a load-more, because isLoadMore is false.
                if (examPaperResult.getExamPaperList() != null
                        && examPaperResult.getExamPaperList().size() >= 5) {
                    updateLoadState(true, false);
                } else {
                    updateLoadState(false, false);
                }
            } else {
                // A load-more appends each record in order. An empty or null page stops the
                // load-more spinner and disables further load-more.
                if (examPaperResult.getExamPaperList() != null && examPaperResult.getExamPaperList().size() > 0) {
                    for (ExamPaperModel model : examPaperResult.getExamPaperList()) {
                        adapter.addExamPaper(model);
                    }
                    updateLoadState(true, true);
                } else {
                    updateLoadState(false, true);
                }
            }
            // With at least one row the list container shows; with none the empty panel shows.
            setEmptyViewVisible(adapter.getCount() > 0 ? true : false);
            adapter.notifyDataSetChanged();

            List<ExamPaperModel> list = examPaperResult.getExamPaperList();
            if (list != null && list.size() > 0) {
                // The cursor moves only on a non-empty page, so an empty load-more leaves it on
                // the last record already shown.
                this.lastRecordId = list.get(list.size() - 1).getTeacherExamId();
            }
        }
    }

    /**
     * stopLoadMore is called only for load-more results, while the enable flag is set in both
     * cases.
     */
    private void updateLoadState(boolean enable, boolean isLoadMore) {
        if (isLoadMore) {
            lv_we_set.stopLoadMore();
        }
        lv_we_set.setLoadMoreEnable(enable);
    }

    /**
     * true shows ll_we_set and hides ll_no_set. false does the reverse and binds tv_add_weset to
     * openNewQuestionSet, replacing any listener set by an earlier call.
     */
    private void setEmptyViewVisible(boolean visible) {
        ll_we_set.setVisibility(visible ? View.VISIBLE : View.GONE);
        ll_no_set.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            tv_add_weset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewQuestionSet();
                }
            });
        }
    }

    private void handleLoadError(int loadType) {
        // The rows already in the adapter decide which panel shows, so an error while the list is
        // empty reveals the empty panel.
        setEmptyViewVisible(adapter.getCount() > 0);
        adapter.notifyDataSetChanged();
        if (loadType == 0) {
            // A failed refresh cancels the pull-to-refresh indicator rather than completing it.
            lv_we_set.cancelRefresh();
        } else {
            // A failed load-more keeps the rows already shown. The toast event is posted only when
            // this activity is embedded in a parent activity (isChild()).
            if (isChild()) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.wqc_loadfailed)));
            }
            lv_we_set.stopLoadMore();
        }
    }

    @Override
    public void todetail(ExamPaperModel paper) {
        openPaperPreview(paper);
    }

    private void openPaperPreview(ExamPaperModel paper) {
        // The preview screen receives teaType plus the set's id, name and question count.
        Intent intent = new Intent(this, ActivityWESetPreView.class);
        intent.putExtra("TEATYPE", teaType);
        intent.putExtra("paperId", paper.getTeacherExamId());
        intent.putExtra("paperName", paper.getTeacherExamName());
        intent.putExtra("paperCount", paper.getQuestionCount());
        startActivity(intent);
    }

    @Override
    public void analyze(int id, String paperName) {
        // The id and name come straight from the adapter's callback; teaType is added so the next
        // screen knows the set kind.
        Intent intt = new Intent(this, ActivityTeaSetAnalyze.class);
        intt.putExtra("TEATYPE", teaType);
        intt.putExtra("paperId", id);
        intt.putExtra("paperName", paperName);
        startActivity(intt);
    }

    @Override
    public void arrange(int id, String paperName) {
        Intent arrange = new Intent(this, ActivityArrangeWE.class);
        arrange.putExtra("TEATYPE", teaType);
        arrange.putExtra("paperId", id);
        arrange.putExtra("paperName", paperName);
        startActivity(arrange);
    }

    @Override
    public void delete(final ExamPaperModel paper) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        // The set's name is substituted into the confirmation text, and deleting happens only when
        // the positive button is pressed.
        builder.setMessage(String.format(getString(R.string.hint_delete_confirm), paper.getTeacherExamName()));
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteExamPaper(paper);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.Cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * On success the row is removed locally without reloading. The panel choice is then
     * recomputed, so deleting the last set shows the empty panel. A failure goes only to
     * ApiSubscriber's own handling and leaves the list as it is.
     */
    private void deleteExamPaper(final ExamPaperModel paper) {
        ExamPaperQuestionRequestModel requestModel = new ExamPaperQuestionRequestModel();
        requestModel.setUserId(Integer.parseInt(UserId));
        requestModel.setTeacherExamId(paper.getTeacherExamId());
        ApiClient.createApi(HomeTeacherApi.class)
                .getDeleteTeacherExam(this, requestModel)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        adapter.removeExamPaper(paper);
                        setEmptyViewVisible(adapter.getCount() > 0);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * EventBus delivers this on the main thread. The handler scrolls to the top, then reloads from
     * the first record, which also resets the paging cursor.
     */
    public void onEventMainThread(NewSetSuccessEvent newSetSuccessEvent) {
        ScrollUtil.scrollToTop(getListView());
        getExamPaperList(0);
    }

    public void onEventMainThread(Smooth2Top smooth2Top) {
        // Only the activity instance carried by the event scrolls; any other instance ignores it.
        if (smooth2Top.getmActivity() == this) {
            ScrollUtil.scrollToTop(getListView());
        }
    }
}
