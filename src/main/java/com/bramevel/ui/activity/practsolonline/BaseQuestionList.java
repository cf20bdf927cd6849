/*
 * Shows a paged list of question details built from an ID list, ten IDs per page, reading each
 * page from the local database first and fetching only the gaps from the server. loadNextPage
 * slices the ID list. loadQuestionsInBackground reads stored details on an executor thread, and
 * loadQuestionDetails requests the missing ones, saves them and fills the same page array slot by
 * slot. postQuestionsEvent then pushes the page into the adapter on the UI thread and broadcasts
 * the whole list. Pull-list state changes arrive through handler message codes or the done and
 * failed helpers, and collect and note changes from the list, the detail screen or bus events are
 * written back to both the adapter and the database.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.common.event.ListPosEvent;
import com.bramevel.common.event.LoadMoreEvent;
import com.bramevel.common.event.LoadQuestionsEvent;
import com.bramevel.common.event.QuestionCollectEvent;
import com.bramevel.common.event.QuestionEditNoteEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.data.net.api.wrongquestionchain.WrongQuestionChainApi;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.OptionDoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionDetailListModel;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdListForWrongQues;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailListRequestModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionNoteModel;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.adapter.FallsAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.exam.QuestionDetailConverter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuestionList extends TopClickActivity implements FallsAdapter.OnQuestionActionListener {
    /**
     * Index of the next ten-ID page to load. A batch-0 load resets it to 0, and it advances only
     * when a page exists.
     */
    private int pageIndex;
    /**
     * Sent with every detail request. Each wrong-question ID in a request overwrites it, so any
     * later ID of another kind reuses the last value seen.
     */
    private int courseMappingId;
    private int courseId;
    /**
     * Counts questions removed after the detail screen returns. toDetail subtracts it from the ID
     * list size to give the total passed there.
     */
    protected int addedCount;
    private String belongTag = "";
    protected int fromType;
    protected PtrListView pullListView;
    /**
     * Full ordered ID list that pages are sliced from. toDetail also passes it whole to the detail
     * screen.
     */
    protected ArrayList<QuestionIdSectionIdList> questionIdList;
    protected FallsAdapter adapter;
    private QuestionDetalDao questionDetailDao;
    private SubQuestionDao subQuestionDao;
    private OptionDoDao optionDoDao;
    private NotePicInfoDao notePicInfoDao;
    /**
     * Bound to the main looper in onCreate, so background threads can request UI updates by
     * sending message codes.
     */
    protected Handler handler;
    /**
     * Set when the detail screen reports changes, so that onBackPressed returns RESULT_OK to the
     * caller.
     */
    private boolean refreshNeeded;

    /**
     * Flattens one server detail into the local tables in this order: subjective answer text and
     * attachments, the joined knowledge string, the detail row, its note pictures, then each
     * sub-question with its pictures and options. Null or empty lists are skipped.
     */
    private void saveDetail(QuestionDetail detail) {
        SubjectiveAnswer subjectiveAnswer = detail.getSubjectiveAnswer();
        if ((subjectiveAnswer != null)) {
            detail.setSubjectiveAnswerContent(subjectiveAnswer.getAnswer());
            List<PictureInfo> attachments = subjectiveAnswer.getAttachments();
            if ((attachments != null) && (attachments.size() > 0)) {
                (this.notePicInfoDao).add(attachments);
            }
        }
        List<String> knowledges = detail.getKnowledges();
        if ((knowledges != null) && (!(knowledges.isEmpty()))) {
            // Only a non-empty list is joined; otherwise the string field keeps whatever it held.
            detail.setKnowledgesString(StringUtils.join(knowledges));
        }
        this.questionDetailDao.add(detail, true);
        if ((VipNotifier.isListNotEmpty(detail.getNotePicInfosList()))) {
            (this.notePicInfoDao).add(detail.getNotePicInfosList());
        }
        List<SubQuestion> questionGroup = detail.getQuestionGroup();
        if ((questionGroup != null) && (questionGroup.size() > 0)) {
            for (SubQuestion question : questionGroup) {
                // The parent link is set before the add, so the stored sub-question row refers to
                // its detail.
                question.setOptionDetail(detail);
                (this.subQuestionDao).add(question);
                if (question.getPictures() != null && question.getPictures().size() > 0) {
                    (this.notePicInfoDao).add(question.getPictures());
                }
                List<QuestionOptionDo> questionOptionGroups = question.getQuestionOptionGroups();
                if (questionOptionGroups != null && questionOptionGroups.size() > 0) {
                    for (QuestionOptionDo qod : questionOptionGroups) {
                        // Likewise, each option is tied to its sub-question before it is stored.
                        qod.setQuestionOptionGroups(question);
                        (this.optionDoDao).add(qod);
                    }
                }
            }
        }
    }

    /**
     * Fetches details for the IDs the database lacked and fills the caller's page array. ids holds
     * only the missing IDs in page order, so the j-th returned detail goes to the j-th null slot.
     * For example, with slots 0 and 2 empty, result 0 fills slot 0 and result 1 fills slot 2, each
     * taking the entry time and offline flag from the matching ID. batch 0 finishes as a refresh,
     * and any other value as a load-more.
     */
    private void loadQuestionDetails(final ArrayList<QuestionIdSectionIdList> ids, final QuestionDetail[] details, final int batch) {
        GetQuestionDetailListRequestModel model = new GetQuestionDetailListRequestModel();
        // UserId must hold a decimal integer string, since parseInt throws on anything else.
        model.setUserId(Integer.parseInt(UserId));
        model.setBookTypeEnum(fromType);
        for (QuestionIdSectionIdList item : ids) {
            // Only wrong-question entries carry their own mapping ID; other entries use the
            // current field value.
            if (item instanceof QuestionIdSectionIdListForWrongQues) {
                courseMappingId = ((QuestionIdSectionIdListForWrongQues) item).getCourseMappingId();
            }
            model.addQuestionDetail(item.getQuestionId(), courseMappingId, item.getReferenceId(), item.getQuestionTypeId());
        }

        ApiClient.createApi(WrongQuestionChainApi.class).getQuestionDetailList(this, model)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<QuestionDetailListModel, Boolean>() {
                    @Override
                    public Boolean apply(QuestionDetailListModel questionDetailListModel) {
                        List<QuestionDetail> questionDetailList = questionDetailListModel.getQuestionDetailList();
                        int j = 0;
                        if ((questionDetailList != null) && (questionDetailList.size() > 0)) {
                            for (int i = 0; i < details.length; i++) {
                                // Filling stops when the response runs out, and the remaining
                                // slots stay null so postQuestionsEvent skips them.
                                if ((details[i] == null) && (questionDetailList.size() > j)) {
                                    details[i] = questionDetailList.get(j);
                                    details[i].setEntryDateTime(ids.get(j).getQuestionInBookTime());
                                    details[i].setOffline(ids.get(j).isOffline());
                                    // Type 1 details are saved through QuestionDetailConverter;
                                    // every other type goes through saveDetail.
                                    if (details[i].getQuestionTypeId() == 1) {
                                        QuestionDetailConverter.saveQuestionDetail(details[i], BaseQuestionList.this);
                                    } else {
                                        saveDetail(details[i]);
                                    }
                                    j++;
                                }
                            }
                        }
                        // On success the page is posted here, and the subscriber below only
                        // updates the pull-list state.
                        postQuestionsEvent(details, batch);
                        return false;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // Batch 0 ends the first-page refresh; any other batch resets load-more.
                        if (batch == 0) {
                            onRefreshDone();
                        } else {
                            onLoadMoreDone();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // 显示已经加载到的数据
                        postQuestionsEvent(details, batch);
                        // After a failure, batch 0 pauses pull-to-refresh, while later pages turn
                        // load-more off and announce that loading has stopped.
                        if (batch == 0) {
                            onRefreshFailed();
                        } else {
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Sends the new collect state to the server, tagged "ADDFAV" plus the question ID. The detail
     * is written to the database only after success, on the io thread, so a failed call leaves the
     * stored row as it was while the adapter already shows the toggle.
     */
    private void updateCollect(boolean isCollect, final QuestionDetail detail) {
        int id = detail.getQuestionId();
        QuestionCollectModel model = new QuestionCollectModel();
        model.setUserId(Integer.parseInt(UserId));
        model.setQuestionId(id);
        model.setCollect(isCollect);
        ApiClient.createApi(CollectQuesApi.class).collectQues(this, model, "ADDFAV" + id)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        questionDetailDao.update(detail, true);
                    }
                });
    }

    /**
     * batch 0 replaces the adapter contents; otherwise the page is appended. Null slots, meaning
     * questions neither stored nor returned, are skipped. The event always carries the adapter's
     * whole list, not just this page. Called from the io scheduler and the executor thread, so the
     * adapter is changed, and the list told, on the UI thread.
     */
    private void postQuestionsEvent(final QuestionDetail[] details, final int batch) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (batch == 0) {
                    //记载新的页面之前，把旧的数据清空
                    adapter.clear();
                }
                //把加载到的数据添加到题目列表中
                for (QuestionDetail q : details) {
                    if (q != null) {
                        adapter.addQuestion(q);
                    }
                }
                adapter.notifyDataSetChanged();

                LoadQuestionsEvent event = new LoadQuestionsEvent();
                event.setQuestionDetails(adapter.getQuestions());
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Runs on the shared executor. Each ID is looked up in the database by question ID, stamped
     * with its entry time and offline flag, and marked loaded. A stored detail flagged needUpdate
     * keeps its slot and also triggers a background note and collect refresh. If every ID was
     * found, the page is posted at once; otherwise only the missing IDs go to loadQuestionDetails.
     */
    private void loadQuestionsInBackground(final QuestionIdSectionIdList[] ids, final int batch) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                QuestionDetail[] details = new QuestionDetail[ids.length];
                boolean[] loaded = new boolean[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    // 先从数据库取题
                    QuestionDetail detail = questionDetailDao.queryForBooks(ids[i].getQuestionId());
                    if (detail != null) {
                        detail.setEntryDateTime(ids[i].getQuestionInBookTime());
                        detail.setOffline(ids[i].isOffline());
                    }
                    if (detail != null) {
                        details[i] = detail;
                        if (detail.needUpdate()) {
                            //有了题，惰性更新笔记和收藏状态
                            getNoteAndCollect(details, i, (batch == 0 ? 0 : adapter.getCount()) + i);
                        }
                        loaded[i] = true;
                    }
                }

                ArrayList<QuestionIdSectionIdList> needQuestions = new ArrayList<>();
                // i and j advance together, so this copies every ID whose slot is still unloaded,
                // keeping page order.
                for (int i = 0, j = 0; j < loaded.length; j++) {
                    if (!loaded[j] && i < ids.length) {
                        needQuestions.add(ids[i]);
                    }
                    i++;
                }

                if (needQuestions.size() == 0) {//都取到了
                    postQuestionsEvent(details, batch);
                    // Code 1 ends the first-page refresh, and code 4 stops load-more.
                    handler.sendEmptyMessage(batch == 0 ? 1 : 4);
                } else {//有一些没取到，需要再取一次
                    loadQuestionDetails(needQuestions, details, batch);
                }
            }
        });
    }

    // View操作的抽取
    private void onLoadFailed() {
        //停止自动加载
        LoadQuestionsEvent event = new LoadQuestionsEvent();
        // A null question list tells listeners that no more pages will come.
        event.setQuestionDetails(null);
        EventBus.getDefault().post(event);
        pullListView.setLoadMoreEnable(false);
        adapter.notifyDataSetChanged();
    }

    private void onLoadMoreDone() {
        pullListView.resetLoadMore();
        adapter.notifyDataSetChanged();
    }

    private void onRefreshFailed() {
        pullListView.pauseRefresh();
        adapter.notifyDataSetChanged();
    }

    private void onRefreshDone() {
        // 完成第一页数据加载
        pullListView.cancelRefresh();
        pullListView.getListView().addHeaderView(new View(this));
        // After the first page, pull-to-refresh is disabled and load-more is enabled. Handler code
        // 1 does the same when every ID came from the database.
        pullListView.setRefreshEnable(false);
        pullListView.setLoadMoreEnable(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Slices page pageIndex from the ID list, ten IDs per page, and the last page holds count % 10
     * items. With 23 IDs, page 2 gets 3 items (IDs 20 to 22). With 20 IDs, page 1 is full and page
     * 2 returns null. Null is also returned when no list has been set.
     */
    private QuestionIdSectionIdList[] getQuestionBatch(int pageIndex) {
        QuestionIdSectionIdList[] batch;
        if (questionIdList != null) {
            int count = questionIdList.size();
            if (count > pageIndex * 10) {
                int capacity = (pageIndex + 1) * 10 > count ? count % 10 : 10;
                batch = new QuestionIdSectionIdList[capacity];
                for (int i = 0; i < capacity; i++) {
                    batch[i] = questionIdList.get(pageIndex * 10 + i);
                }
            } else {
                batch = null;
            }
        } else {
            batch = null;
        }
        return batch;
    }

    protected void setQuestionIdList(ArrayList<QuestionIdSectionIdList> list) {
        questionIdList = list;
    }

    @Override
    protected View getScrollableView() {
        return pullListView;
    }

    /**
     * batch 0 restarts from the first page and replaces the list; any other value appends the next
     * page. When no page is left, handler code 3 turns load-more off and announces the end.
     */
    protected void loadNextPage(int batch) {
        if (batch == 0) {
            pageIndex = 0;
        }
        QuestionIdSectionIdList[] next = getQuestionBatch(pageIndex);
        if (next != null) {
            // The index advances before the asynchronous load starts, so a second call moves on to
            // the following page.
            pageIndex++;
            loadQuestionsInBackground(next, batch);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Re-enables pull-to-refresh, which onRefreshDone disabled after the first page.
     */
    protected void refreshList() {
        pullListView.setRefreshEnable(true);
        pullListView.completeRefresh();
        adapter.notifyDataSetChanged();
    }

    /**
     * In mode 3, un-collecting an already collected question first asks for confirmation; every
     * other toggle applies at once. The state sent to the server is read from the detail after the
     * adapter has toggled it.
     */
    @Override
    public void colectQuestion(final int position) {
        final QuestionDetail detail = adapter.getItem(position);
        if (fromType == 3 && detail.getIsCollect()) {
            final CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this);
            dialogBuilder.setMessage(getString(R.string.collection_clear_war));
            dialogBuilder.setPositiveButton(getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            adapter.toggleCollect(position);
                            adapter.notifyDataSetChanged();
                            updateCollect(detail.getIsCollect(), detail);
                        }
                    });

            dialogBuilder.setNegativeButton(getString(R.string.Cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.create().show();

        } else {
            adapter.toggleCollect(position);
            adapter.notifyDataSetChanged();
            updateCollect(detail.getIsCollect(), detail);
        }
    }

    /**
     * Hook that receives the number of questions the detail screen removed, called before they
     * leave the adapter; empty here.
     */
    protected void onItemsRemoved(int count) {
    }

    protected void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    protected void setCourseMappingId(int courseMappingId) {
        this.courseMappingId = courseMappingId;
    }

    /**
     * 刷新状态
     *
     * @param details 本地已题目数组
     * @param position 在本页数组中的位置
     * @param adapterposition 所在列表中的位置
     */
    public void getNoteAndCollect(final QuestionDetail[] details, final int position, final int adapterposition) {
        final QuestionDetail detail = details[position];
        if (detail == null) {
            return;
        }
        int questionId = detail.getQuestionId();
        String requestTag = "getNoteAndCollect:" + questionId;

        GetQuestionNoteModel model = new GetQuestionNoteModel();
        model.setUserId(Integer.parseInt(UserId));
        model.setQuestionId(questionId);
        model.setUserAnswerSource(fromType);
        model.setBookVersionId(detail.getBookVersionId());
        ApiClient.createApi(WrongQuestionChainApi.class).getGetQuestionNote(this, model, requestTag)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<QuestionNoteAndCollectionStatusResultModel>() {
                    @Override
                    protected void onSuccess(QuestionNoteAndCollectionStatusResultModel result) {
                        // Prefixing both notes with "" lets them compare even when either is null,
                        // because null becomes the text "null". A change in the note or the
                        // collect state updates the detail, stores the returned note pictures and
                        // saves the row.
                        if (!(("" + detail.getQuestionNote()).equals("" + result.getQuestionNote())) || (detail.getIsCollect() != result.getIsCollected())) {
                            detail.setQuestionNote(result.getQuestionNote());
                            (notePicInfoDao).add(result.getNotePicInfos());

                            detail.setCollect(result.getIsCollected());

                            // 刷新当前显示的item
                            if (adapter.getCount() > adapterposition) {
                                // The item is already in the adapter, so its row state is updated,
                                // and code 6, which matches no handler case, just refreshes the
                                // list on the UI thread.
                                adapter.updateQuestionState(detail.getQuestionNote(), detail.getIsCollect(), adapterposition);
                                handler.sendEmptyMessage(6);
                            } else { // 否则刷新缓存
                                // The item is not shown yet. The detail object was changed in
                                // place, so the page array posted later already holds the new
                                // state.
                                details[position] = detail;
                            }
                            questionDetailDao.update(detail, true);
                        }

                        // 主观题
                        if ((result.getSubjectiveAnswer() != null)
                                && !result.getSubjectiveAnswer().getAnswer().equals(detail.getSubjectiveAnswerContent())) {
                            // The subjective answer is compared and saved separately from the note
                            // check above, so one callback may write the row twice.
                            detail.setSubjectiveAnswerContent(result.getSubjectiveAnswer().getAnswer());
                            questionDetailDao.update(detail, true);
                            (notePicInfoDao).add(result.getSubjectiveAnswer().getAttachments());
                        }

                        // Statistics are matched to sub-questions by group ID. If the detail has
                        // no sub-questions, the callback returns here, after the note and answer
                        // updates are already saved.
                        List<QuestionNoteAndCollectionStatusResultModel.QuestionStatistics> questionStatisticsList = result.getQuestionStatisticsList();
                        if (questionStatisticsList != null && questionStatisticsList.size() > 0) {
                            for (QuestionNoteAndCollectionStatusResultModel.QuestionStatistics questionStatistics : questionStatisticsList) {
                                Collection<SubQuestion> subQuestions = detail.getSubQuestions();
                                if (subQuestions == null || subQuestions.size() == 0)
                                    return;

                                for (SubQuestion subQuestion : subQuestions) {
                                    if (subQuestion.getQuestionId() == questionStatistics.getQuestionGroupId()) {
                                        if (questionStatistics.getStatistic() != null) {
                                            subQuestion.setTotalCount(questionStatistics.getStatistic().getTotalCount());
                                            subQuestion.setMaxErrorCountQuestionOptionId(questionStatistics.getStatistic().getMaxErrorCountQuestionOptionId());
                                            subQuestion.setWrongCount(questionStatistics.getStatistic().getWrongCount());
                                        }
                                        subQuestion.setUserAnswer(questionStatistics.getStudentAnswer());
                                        // The correct-result type is copied only for users of type
                                        // 2; counts and the student answer are copied for every
                                        // user.
                                        if (SpUtil.getUserInfo(BaseQuestionList.this).getUserType()==2) {
                                            subQuestion.setCorrectResultType(questionStatistics.getCorrectResultType());
                                        }

                                        subQuestionDao.update(subQuestion);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened by toDetail.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            //阅读完毕后是否返回
            boolean shouldReturn = data.getBooleanExtra("READOVER", false);
            //是否需要刷新
            boolean refreshIfNeed = data.getBooleanExtra("REFRESH", false);
            // READOVER closes this screen at once, carrying REFRESH through refreshNeeded.
            // Otherwise, REFRESH together with INDEX_LIST removes those positions here.
            if (shouldReturn) {
                if (refreshIfNeed) {
                    this.refreshNeeded = true;
                }
                onBackPressed();
            } else { // 移除题目
                if (refreshIfNeed) {
                    ArrayList<Integer> indexList = data.getIntegerArrayListExtra("INDEX_LIST");
                    if (!VipNotifier.isListNotEmpty(indexList))
                        return;
                    // addedCount grows by the number removed. For example, 2 earlier plus 3 now
                    // gives 5, so the total passed to the next detail screen shrinks by the same
                    // amount.
                    int addedIndex = addedCount + indexList.size();
                    addedCount = addedIndex;
                    onItemsRemoved(indexList.size());

                    // Positions are removed in the order the list gives them.
                    for (Integer i : indexList) {
                        adapter.removeQuestion(i);
                    }
                    adapter.notifyDataSetChanged();
                    this.refreshNeeded = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.refreshNeeded) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));

        // Message codes: 1 means first page done, 2 pauses refresh, 3 means no more pages, 4 stops
        // load-more, and 5 does nothing. Any other code, such as 6, only refreshes the list.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // 完成第一页数据加载
                        pullListView.cancelRefresh();
                        pullListView.getListView().addHeaderView(new View(BaseQuestionList.this));
                        pullListView.setRefreshEnable(false);
                        pullListView.setLoadMoreEnable(true);
                        break;

                    case 2:
                        pullListView.pauseRefresh();
                        break;

                    case 3:
                        //停止自动加载
                        LoadQuestionsEvent event = new LoadQuestionsEvent();
                        event.setQuestionDetails(null);//停止加载
                        EventBus.getDefault().post(event);
                        pullListView.setLoadMoreEnable(false);
                        break;

                    case 4:
                        pullListView.stopLoadMore();
                        break;

                    case 5:
                        return;
                }

                adapter.notifyDataSetChanged();
            }
        };

        // The DAOs are built here, so loading and event handling must not start before onCreate
        // has run.
        questionDetailDao = new QuestionDetalDao(this);
        subQuestionDao = new SubQuestionDao(this);
        optionDoDao = new OptionDoDao(this);
        notePicInfoDao = new NotePicInfoDao(this);
    }

    /**
     * EventBus calls onEventAsync on a background thread, so the adapter item and database row are
     * changed there, and only the list refresh goes to the UI thread via code 6. Only the first
     * matching question is updated.
     */
    public void onEventAsync(QuestionCollectEvent event) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (adapter.getItem(i).getQuestionId() == event.getQuestionId()) {
                adapter.getItem(i).setCollect(event.getIsCollect());
                questionDetailDao.update(adapter.getItem(i), true);
                break;
            }
        }
        handler.sendEmptyMessage(6);
    }

    public void onEventAsync(QuestionEditNoteEvent event) {
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            if (adapter.getItem(i).getQuestionId() == event.getQuestionId()) {
                adapter.getItem(i).setQuestionNote(event.getNote());
                adapter.getItem(i).setUpdateTime(0L);
                questionDetailDao.update(adapter.getItem(i), true);
                break;
            }
        }
        handler.sendEmptyMessage(6);
    }

    /**
     * onEventMainThread runs on the UI thread, so the list can be scrolled directly.
     */
    public void onEventMainThread(ListPosEvent event){
        if (event != null){
            pullListView.setSelection(event.getPosition());
        }
    }

    /**
     * A load-more request of the section type appends the next page. A stop request instead
     * re-broadcasts the current adapter list.
     */
    public void onEventMainThread(LoadMoreEvent event) {
        if (event != null && event.getType() == LoadMoreEvent.TOOL_QUESTION_LIST_SECTION) {
            if (event.getIsLoadMore()) {
                loadNextPage(1);
            } else {// 加载完毕
                LoadQuestionsEvent stopEvent = new LoadQuestionsEvent();
                stopEvent.setQuestionDetails(adapter.getQuestions());
                EventBus.getDefault().post(stopEvent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loading indicator that toDetail shows before opening the detail screen.
        dismissLoading();
    }

    public void setFrom(int from) {
        fromType = from;
    }

    @Override
    public void toDetail(final int position) {
        showLoading();
        // Removing the sticky LoadMoreEvent keeps the detail screen from receiving the last one
        // posted when it registers.
        EventBus.getDefault().removeStickyEvent(LoadMoreEvent.class);
        Intent intent;
        // Mode 1 opens the wrong-question detail screen; every other mode opens the
        // collected-question one.
        if (fromType == 1) {
            intent = new Intent(BaseQuestionList.this, ActivityWrongQuestionDetail.class);
        } else {
            intent = new Intent(BaseQuestionList.this, ActivityCollectQuestionDetail.class);
        }
        intent.putExtra("Belong", belongTag);
        intent.putExtra("TAGINDEX", position);
        intent.putExtra("CourseMappingId", courseMappingId);
        intent.putExtra("CourseId", courseId);
        intent.putParcelableArrayListExtra("IDLIST", questionIdList);
        intent.putExtra("FROM", fromType);
        // The total excludes questions removed earlier, as counted by addedCount.
        intent.putExtra("QUS_TOTAL_COUNT", questionIdList.size() - addedCount);
        intent.putExtra(LoadMoreEvent.TOOL_QUESTION_LIST_TYPE, LoadMoreEvent.TOOL_QUESTION_LIST_SECTION);
        intent.putExtra("IS_NEWEST", false);
        intent.putExtra("class_des", getClass().getSimpleName());

        //将收藏状态传递过去
        ArrayList<QuestionDetail> questions = adapter.getQuestions();
        // FAVS holds each loaded question's collect flag in adapter order, so it covers only
        // loaded items, not the whole ID list.
        boolean[] temp = new boolean[questions.size()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = questions.get(i).getIsCollect();
        }
        intent.putExtra("FAVS", temp);
        startActivityForResult(intent, 1);
    }
}
