/*
 * Shows a teacher's explanation preview for an exam. A background executor reads the question set
 * from the local database and, for virtual sets, adds wrong-answer counts to each question. It
 * then posts the finished adapter to a main-looper Handler, which attaches it to the list.
 * orderType is shared by the radio group, the order icon, the initial sort and the detail-screen
 * launch, and it encodes both the sort field and the sort direction. In offline mode the order
 * controls are hidden, and a network call fetches the lecture video and the document URL used by
 * the copy and preview buttons.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.jsonreceive.ExamExplainInfo;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.event.MicroVideoEvent;
import com.bramevel.common.event.ViewExamList;
import com.bramevel.common.event.course.FavorEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.db.BaseDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.db.WrongUserDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplaination;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.TeacherExam;
import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.ui.adapter.AdapterQuestionPreview;
import com.bramevel.ui.base.ActivityQuestPreview;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.util.ClipUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.QuestionSortComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ActivityPreviewJ extends ActivityQuestPreview implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.text_quesioncount)
    TextView textQuesioncount;
    @InjectView(R.id.lv_preSet)
    ListView lvPreSet;
    @InjectView(R.id.v_ques_mv)
    View vQuesMV;
    @InjectView(R.id.rg_order_type)
    RadioGroup rgOrderType;
    @InjectView(R.id.iv_order)
    ImageView ivOrder;
    @InjectView(R.id.btn_preview)
    Button btnPreview;
    @InjectView(R.id.btn_copy)
    Button btnCopy;
    @InjectView(R.id.layout_document)
    LinearLayout layoutDocument;
    @InjectView(R.id.v_line)
    View vLine;
    /**
     * Read from the "ExamId" extra. It is used as the local database key, in the explain-info
     * request, and as the video exam id when offline.
     */
    private int examId;
    /**
     * The value 4 enables the wrong-count enrichment in loadQuestions and, together with examType
     * 1, shows the micro-video entry.
     */
    private int from;
    /**
     * With 1 the homework explanation title is chosen; any other value gives the exam title. The
     * value is also passed to the adapter as its tab type.
     */
    int examType;
    /**
     * When non-zero and from is 4, questions are enriched from this set. When online, it is also
     * the exam id sent to the micro-video screen.
     */
    private int examVirtualSetId;
    private AdapterQuestionPreview adapter;
    private boolean isOffline;
    /**
     * Only filled from the "MODEL_LIST" intent extra and separate from the adapter's list. It is
     * forwarded in toDetail and updated by MicroVideoEvent.
     */
    private ArrayList<Question> questionList;
    public MicroVideo microVideo;
    private String examName;
    private String documentUrl;

    private Handler handler;
    /**
     * Read only when isOffline is true.
     */
    private int explainId;
    //1、2=按题号排序；3、4=按做错人数排序
    private int orderType = 4;

    /**
     * A null response leaves microVideo and documentUrl unchanged. The two document buttons are
     * only enabled here, and only for a non-empty URL.
     */
    private void loadExplainInfo() {
        ExamExplainIdModel idModel = new ExamExplainIdModel();
        idModel.setExamExplainId(explainId);
        idModel.setTeacherExamId(examId);

        ApiClient.createApi(HomeworkExamApi.class).getExplainInfo(this, idModel).subscribe(new ApiSubscriber<ExamExplainInfo>(true, true, this) {
            @Override
            protected void onSuccess(ExamExplainInfo info) {
                if (info == null) {
                    return;
                }
                ActivityPreviewJ.this.microVideo = info.getLecture();
                ActivityPreviewJ.this.documentUrl = info.getDocumentUrl();
                if (!TextUtils.isEmpty(documentUrl)) {
                    btnCopy.setEnabled(true);
                    btnPreview.setEnabled(true);
                }

            }
        });
    }

    /**
     * Records the mode even when the adapter is not built yet, so toDetail and a later enrichment
     * sort still see the choice. The sort itself is skipped in that case.
     */
    private void sortQuestions(int orderType) {
        this.orderType = orderType;
        if (adapter == null) {
            return;
        }
        QuestionSortComparator sortComparator = new QuestionSortComparator(orderType);
        Collections.sort(adapter.getQuestions(), sortComparator);
        adapter.notifyDataSetChanged();
        // Scrolls back to the first row, since the old scroll position no longer matches the
        // reordered rows.
        lvPreSet.setSelection(0);
    }

    /**
     * Runs on the executor thread. If the query returns null or no option groups, no adapter is
     * built and no message is posted, so the list stays empty.
     */
    private void loadQuestions() {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                final StudentExamDao dao = new StudentExamDao(getApplication());
                final WrongUserDao wrongUserDao = new WrongUserDao(getApplicationContext());
                QuestionListResultModel result = dao.queryExam(examId);
                if (result != null && result.getOptionGroups().size() > 0) {
                    Collection<QuestionDetail> collection = result.getOptionGroups();
                    List<QuestionDetail> list = new ArrayList<QuestionDetail>(collection);
                    // Enrichment and the initial sort happen only in this branch. In every other
                    // case the list keeps the database order.
                    if (examVirtualSetId != 0 && from == 4) {
                        int i = 0;
                        TeacherExam teacherExam = new BaseDao<TeacherExam>(getApplication(), TeacherExam.class).queryForId(examVirtualSetId);
                        // Pairs entries by position: the i-th question info updates the i-th
                        // question detail. For example, with 3 infos and 5 details, details 0 to 2
                        // are updated and details 3 and 4 keep their values. The loop stops early
                        // if there are fewer details than infos.
                        for (QuestionInfoForExplaination item : teacherExam.getQuestionInfos()) {
                            if (i >= list.size()) {
                                break;
                            }
                            List<WrongUserForExplaination> wrongUsers = wrongUserDao.getWrongUserList(examVirtualSetId, item.getQuestionId());
                            // A null wrong-user list counts as zero wrong answers.
                            int wrongNum = wrongUsers == null ? 0 : wrongUsers.size();

                            // For example, 2 wrong users out of 30 assigned gives "2人做错/共30人".
                            list.get(i).setRemarks(wrongNum + "人做错/共" + item.getNumBuzhi() + "人");
                            list.get(i).setOrderJ(item.getOrderTag());
                            list.get(i).setStudentExamAskCount(item.getStudentExamAskCount());
                            list.get(i).setCorrectedCount(item.getCorrectedCount());
                            ++i;
                        }
                        // Uses the current orderType, which is 4 unless the user changed it before
                        // loading finished.
                        Collections.sort(list, new QuestionSortComparator(orderType));
                    }
                    adapter = new AdapterQuestionPreview(getApplicationContext(), ActivityPreviewJ.this, !isOffline);
                    adapter.setShowResult(isOffline);
                    adapter.setTabType(examType);
                    adapter.setCheckable(false);
                    adapter.setQuestions(list);
                    // The adapter field is assigned before this message, so the main-thread
                    // handler reads a fully set-up adapter.
                    handler.sendEmptyMessage(0);

                }
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(examType == 1 ? R.string.t_homework_expla : R.string.t_exam_explan);
    }

    @OnClick(R.id.v_ques_mv)
    void quesMV() {
        Intent intent = new Intent(this, ActivityMicroVideo.class);
        intent.putExtra("SubmitType", 1);
        intent.putExtra("IS_OFFLINE", isOffline ? 1 : 0);
        intent.putExtra("ExamId", isOffline ? examId : examVirtualSetId);
        intent.putExtra("QuestionId", 0);
        intent.putExtra("QuestionNumber", 0);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("MICRO_VIDEO", microVideo);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with non-null data replaces microVideo. If that data lacks the
        // extra, microVideo becomes null.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (null != data)
                microVideo = data.getParcelableExtra("MICRO_VIDEO");
        }
    }

    /**
     * Each hasExtra guard keeps the field's prior value when the extra is absent. For example,
     * without "TEATYPE" examType stays 0, not the fallback 1, so the exam title is shown.
     */
    public void intiView() {
        if (getIntent().hasExtra("ExamId")) {
            examId = getIntent().getIntExtra("ExamId", 0);
        }
        if (getIntent().hasExtra("From")) {
            from = getIntent().getIntExtra("From", 0);
        }
        if (getIntent().hasExtra("ExamName")) {
            examName = getIntent().getStringExtra("ExamName");
        }
        if (getIntent().hasExtra("TEATYPE")) {
            examType = getIntent().getIntExtra("TEATYPE", 1);
        }
        if (getIntent().hasExtra("ExamVirtualSetId")) {
            examVirtualSetId = getIntent().getIntExtra("ExamVirtualSetId", 0);
        }

        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);

        if (isOffline && getIntent().hasExtra("ExplainId")) {
            explainId = getIntent().getIntExtra("ExplainId", 0);
        }

        if (getIntent().hasExtra("MODEL_LIST")) {
            questionList = getIntent().getParcelableArrayListExtra("MODEL_LIST");
        }

        // Read unconditionally; this is null when the extra is absent.
        microVideo = getIntent().getParcelableExtra("MICRO_VIDEO");
        setTitle(examType == 1 ? R.string.t_homework_expla : R.string.t_exam_explan);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Needs the views injected first, which is why onCreate calls ButterKnife.inject before
        // this method.
        rgOrderType.setOnCheckedChangeListener(this);
        if (from == 4 && examType == 1) {
            vQuesMV.setVisibility(View.VISIBLE);
        } else {
            vQuesMV.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_copy)
    public void onBtnCopyClicked() {
        ClipUtil.copyText(this, documentUrl);
    }

    @OnClick(R.id.btn_preview)
    public void onBtnPreviewClicked() {
        ClipUtil.openDocumentPreview(this, documentUrl);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_question_index:
                if (orderType == 3) {
                    sortQuestions(1);
                } else if (orderType == 4) {
                    sortQuestions(2);
                }
                break;

            case R.id.rb_wrong_count:
                if (orderType == 1) {
                    sortQuestions(3);
                } else if (orderType == 2) {
                    sortQuestions(4);
                }
                break;
        }
    }

    @OnClick(R.id.iv_order)
    public void onViewClicked() {
        switch (orderType) {
            case 1:
                sortQuestions(2);
                ivOrder.setImageResource(R.drawable.ic_order_desc);
                break;
            case 2:
                sortQuestions(1);
                ivOrder.setImageResource(R.drawable.ic_order_asc);
                break;
            case 3:
                sortQuestions(4);
                ivOrder.setImageResource(R.drawable.ic_order_desc);
                break;
            case 4:
                sortQuestions(3);
                ivOrder.setImageResource(R.drawable.ic_order_asc);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_preview_j);
        ButterKnife.inject(this);
        intiView();
        // Bound to the main looper because the list is filled from the background task in
        // loadQuestions.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    lvPreSet.setAdapter(adapter);
                    // The count shown is the adapter's row count after loading, formatted into an
                    // HTML string resource.
                    textQuesioncount.setText(Html.fromHtml(String.format(ActivityPreviewJ.this.getString(R.string.question_preview_content), adapter.getCount())));
                }
            }
        };
        // When offline, the explain-info request runs alongside the question load, and the
        // document area and its divider are shown.
        if (isOffline) {
            rgOrderType.setVisibility(View.GONE);
            ivOrder.setVisibility(View.GONE);
            loadExplainInfo();
            layoutDocument.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        loadQuestions();
    }

    @Override
    public void toDetail(int point, int orderType) {
        Intent intent = getIntent();
        intent.setClass(this, ActivityHomeworkExpla.class);
        intent.putExtra("Point", point);
        intent.putParcelableArrayListExtra("MODEL_LIST", questionList);
        intent.putExtra("IS_OFFLINE", isOffline);
        intent.putExtra("orderType", this.orderType);
        intent.putExtra("ExamName", examName);
        startActivity(intent);
    }

    public void onEventMainThread(MicroVideoEvent event) {
        if (questionList != null && !questionList.isEmpty()) {
            for (int i = 0; i < questionList.size(); i++) {
                Question question = questionList.get(i);
                // A question matches when the event id equals the hashCode of examId's digits
                // followed by the index; for example, examId 57 at index 2 is compared with
                // "572".hashCode(). Every matching question receives the lecture.
                if (event.getQuestionId() == (String.valueOf(examId) + i).hashCode()) {
                    question.setLecture(event.getMicroVideo());
                }
            }
        }
    }

    public void onEventMainThread(ViewExamList event) {
        // Notifies the monitor that the home flow is being left, then finishes this activity
        // through the shared activity stack.
        MonitorManager.getInstance((Context) this).onLeaveHome(this);
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * Passes the question id and the favourite flag to the adapter so it can toggle that
     * question's collected state.
     */
    public void onEventMainThread(FavorEvent event){
        // Relies on adapter having been built by loadQuestions.
        adapter.toggleCollect(event.getQuestionId(),event.isFavor);
    }
}
