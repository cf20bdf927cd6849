/*
 * Shows one student's answers to a stored exam as a read-only question list. onCreate reads the
 * ids and flags from the arguments. onCreateView then loads the exam from the local database on an
 * IO thread, adds each question's remark, correctness and review state from further tables, and
 * fills the list on the main thread. The adapter callbacks collect questions through the API and
 * open the explanation screen, while two EventBus handlers update adapter rows by question id.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.QuestionCollectEvent;
import com.bramevel.common.event.course.FavorEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.ui.activity.teacher.ActivityHomeworkExpla;
import com.bramevel.ui.adapter.AdapterQuestionPreview;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FragmentStudentAnalysis extends BaseFragment implements
        AdapterQuestionPreview.QuestionPreviewListener {
    @InjectView(R.id.text_quesioncount)
    TextView textQuesioncount;
    @InjectView(R.id.lv_preSet)
    ListView lvPreSet;
    @InjectView(R.id.tv_error_hint)
    TextView tvErrorHint;

    private AdapterQuestionPreview adapter;
    /**
     * Exam id from the arguments; it is the database key directly unless isOffline is set.
     */
    private int examId;
    private int userId;
    private int virtualSetId;
    private boolean isError;
    /**
     * When true, the exam is looked up under a hashed key and the adapter shows results.
     */
    private boolean isOffline;

    public static FragmentStudentAnalysis newInstance(int userId, int examId, int virtualSetId,
                                                      boolean isError, boolean isOffline) {
        FragmentStudentAnalysis fragment = new FragmentStudentAnalysis();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putInt("USERID", userId);
        args.putInt("EXAMID", examId);
        args.putInt("EXAMVIRTUALSETID", virtualSetId);
        args.putBoolean("IS_ERROR", isError);
        args.putBoolean("IS_OFFLINE", isOffline);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getScrollableView() {
        return lvPreSet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_question_preview, container, false);
        ButterKnife.inject(this, view);
        // isError is already set here, because onCreate runs before onCreateView.
        tvErrorHint.setVisibility(isError ? View.VISIBLE : View.GONE);
        loadQuestions();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all ids stay 0 and both flags stay false.
        if (getArguments() != null) {
            examId = getArguments().getInt("EXAMID");
            userId = getArguments().getInt("USERID");
            virtualSetId = getArguments().getInt("EXAMVIRTUALSETID");
            isError = getArguments().getBoolean("IS_ERROR");
            isOffline = getArguments().getBoolean("IS_OFFLINE");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void loadQuestions() {
        // The database work runs on Schedulers.io, the list is filled on the main thread, and at
        // most one list is emitted.
        Flowable.create(new FlowableOnSubscribe<List<QuestionDetail>>() {
                      @Override
                      public void subscribe(FlowableEmitter<List<QuestionDetail>> emitter) {
                          StudentExamDao studentExamDao = new StudentExamDao(getActivity());
                          // Offline exams are stored under the hash of exam id and user id
                          QuestionListResultModel paperInfo = studentExamDao.queryExam(isOffline ?
                                                                       (examId + "" + userId).hashCode() :
                                                                       examId);
                          // When no exam is stored, or it has no questions, only completion is
                          // emitted, so accept never runs and no adapter is attached.
                          if (paperInfo != null && paperInfo.getOptionGroups().size() > 0) {
                              emitter.onNext(buildQuestionDetails(paperInfo));
                          }
                          emitter.onComplete();
                      }
                  }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<List<QuestionDetail>>() {
                      @Override
                      public void accept(List<QuestionDetail> result) {
                          // The query can finish after onDestroyView has nulled lvPreSet or after
                          // the fragment is detached; the result is then dropped.
                          if (lvPreSet == null || getActivity() == null) {
                              return;
                          }
                          adapter = new AdapterQuestionPreview(getActivity(),
                                                               FragmentStudentAnalysis.this);
                          adapter.setQuestions(result);
                          adapter.setPageType(1);
                          // The tab type comes from the host activity's intent extra TEATYPE, and
                          // is 0 when that extra is absent.
                          adapter.setTabType(getActivity().getIntent()
                                                           .getIntExtra("TEATYPE",
                                                                        0));
                          adapter.setCheckable(false);
                          adapter.setShowResult(isOffline);
                          lvPreSet.setAdapter(adapter);
                          // The question count is formatted into an HTML string resource and
                          // rendered with Html.fromHtml.
                          textQuesioncount.setText(Html.fromHtml(String.format(
                                  getString(R.string.question_preview_content),
                                  adapter.getCount())));
                      }
                  });
    }

    /**
     * Runs on the IO thread inside the Flowable and keeps the input order, adding every question.
     * Only questions with at least one sub-question are enriched, and only their first
     * sub-question is used for the lookups.
     */
    private List<QuestionDetail> buildQuestionDetails(QuestionListResultModel paperInfo) {
        Collection<QuestionDetail> powerQuestions = paperInfo.getOptionGroups();
        List<QuestionDetail> questionArrayList = new ArrayList<>();
        StudentQuestionResDao studentQuestionResDao = new StudentQuestionResDao(getActivity());
        QuestionReviewDao questionReviewDao = new QuestionReviewDao(getActivity());
        for (QuestionDetail item : powerQuestions) {
            if (item.getQuestionGroup().size() > 0) {
                // Remark and correctness are both looked up by user id, virtual set id, question
                // id and the first sub-question's id cast to int.
                String remark = studentQuestionResDao.getQuestionRes(userId, virtualSetId,
                                                                     item.getQuestionId(),
                                                                     (int) ((SubQuestion) item
                                                                             .getQuestionGroup()
                                                                             .get(0))
                                                                             .getQuestionId());
                QuestionReviewRes questionReviewRes = questionReviewDao
                        .getQuestionReview(userId, virtualSetId, item.getQuestionId());
                ((SubQuestion) item.getQuestionGroup().get(0)).setCorrectResultType(
                                studentQuestionResDao.getQuestionCorrct(userId, virtualSetId,
                                                                        item.getQuestionId(),
                                                                        (int) ((SubQuestion) item
                                                                                .getQuestionGroup()
                                                                                .get(0))
                                                                                .getQuestionId()));
                // hasReview needs a review row with a conversation id above 0, and hasNewReview
                // needs an unread count above 0; with no row, both are false.
                item.setHasReview(
                                questionReviewRes != null &&
                                questionReviewRes.getInteractionConversationId() > 0);
                item.setHasNewReview(
                                questionReviewRes != null && questionReviewRes.getUnreadCount() > 0);
                item.setRemarks(remark);
            }
            questionArrayList.add(item);
        }
        return questionArrayList;
    }

    @Override
    public boolean checkQuestion(int position, QuestionDetail question, boolean isChecked) {
        // Accepts every check request; the adapter is set up with setCheckable(false).
        return true;
    }

    @Override
    public void collectQuestion(int position, final int questionId, int bookVersionId, final boolean collect) {
        BaseUser baseUser = UserManager.getInstance().getUser(getActivity());
        final QuestionCollectModel collectModel = new QuestionCollectModel();
        // The stored user id is a string and must parse as an int; otherwise Integer.parseInt
        // throws NumberFormatException before any request is sent.
        collectModel.setUserId(Integer.parseInt(baseUser.getUserID()));
        collectModel.setQuestionId(questionId);
        collectModel.setCollect(collect);
        collectModel.setBookVersionId(bookVersionId);
        ApiClient.createApi(CollectQuesApi.class)
                 .collectQues(this, collectModel, "ADDFAV" + questionId)
                 .subscribe(new ApiSubscriber<ApiResult>() {
                     @Override
                     protected void onSuccess(ApiResult result) {
                         // On success, other screens learn of the change through a
                         // QuestionCollectEvent, and then the locally stored question row is
                         // updated with the new collect flag.
                         QuestionCollectEvent questionCollectEvent = new QuestionCollectEvent();
                         questionCollectEvent.setCollect(collect);
                         questionCollectEvent.setQuestionId(questionId);
                         EventBus.getDefault().post(questionCollectEvent);
                         QuestionDetalDao dao = new QuestionDetalDao(getActivity());
                         QuestionDetail questionDetail = dao.queryForQuestionid(collectModel
                                                                                        .getQuestionId());
                         questionDetail.setCollect(collect);
                         dao.update(questionDetail, true);
                     }
                 });
    }

    public void onEventMainThread(QuestionReviewRes questionReviewRes) {
        // Uses the same rules as buildQuestionDetails: a conversation id above 0 marks a review,
        // and an unread count above 0 marks a new one.
        adapter.updateReview(questionReviewRes.getQuestionID(),
                             questionReviewRes.getInteractionConversationId() > 0,
                             questionReviewRes.getUnreadCount() > 0);
    }

    public void onEventMainThread(FavorEvent event) {
        // Sets the collect state of the row with the event's question id.
        adapter.toggleCollect(event.getQuestionId(), event.isFavor);
    }

    @Override
    public void toDetail(int pagePosition, int tabType) {
        // The host activity's own intent is retargeted and extended in place, so extras it already
        // carries, such as TEATYPE, go along with it. getActivity().getIntent() also returns these
        // added extras afterwards.
        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), ActivityHomeworkExpla.class);
        intent.putExtra("Point", pagePosition);
        intent.putExtra("ExamId", examId);
        intent.putExtra("StudnetUserID", userId);
        intent.putExtra("From", 6);
        intent.putExtra("IS_OFFLINE", isOffline);
        startActivity(intent);
    }
}
