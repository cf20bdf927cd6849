/*
 * Lists daily practice items, each with a knowledge point name, target and learned percentages,
 * and a two-part progress bar. Pressing a row's button sends a question request for that knowledge
 * point. The reply is stored on a background thread, and the practice screen is then opened on the
 * main thread. setActivity must be called before any button press, because the request, the
 * subscriber, the saved questions and the loading dismissal all go through that activity.
 * setCourseId supplies the course that is sent and passed on, and it is 0 if never set.
 */
package com.bramevel.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.PromoteApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.StudentDayPracticeResult;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointQuestionsRequest;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CustomProgressView;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AdapterStudentDayPractice extends BaseQuickAdapter<StudentDayPracticeResult.StudentDayPractice, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private BaseFragmentActivity activity;
    private int                  courseId;

    public AdapterStudentDayPractice() {
        super(R.layout.item_daily_practice);
        // The adapter listens to its own child clicks, and convert registers the button that
        // triggers them.
        setOnItemChildClickListener(this);
    }

    /**
     * Stores the question details on the application object and caches the whole model under its
     * student exam id. It then returns that id for the launch step.
     */
    private int saveQuestions(QuestionListResultModel model) {
        ((MotkApplication) activity.getApplication()).setQuestionDetails(model.getQuestionDetails());
        QuestionTextUtils.cacheQuestionModel(model.getStudentExamId(), model, mContext.getApplicationContext());
        return model.getStudentExamId();
    }

    private void startPractice(int id, StudentDayPracticeResult.StudentDayPractice practice) {
        activity.dismissLoading();
        // The extras carry the exam id from saveQuestions, the row's knowledge point and diagnosis
        // type, and the adapter's course id.
        Intent intent = new Intent(mContext, ActivityPracticeSmart.class);
        intent.putExtra("ExamType", 7);
        intent.putExtra("EXAMNAME", mContext.getString(R.string.promote_practice));
        intent.putExtra("StudentExamId", id);
        intent.putExtra("KnowledgePointId", practice.getKnowledgePointId());
        intent.putExtra("IsReviewSummary", true);
        intent.putExtra("DiagnosisTypeId", practice.getDiagnosisTypeId());
        intent.putExtra("COURSE_ID", courseId);
        mContext.startActivity(intent);
    }

    private void loadQuestions(final StudentDayPracticeResult.StudentDayPractice practice) {
        BaseUser user = UserManager.getInstance().getUser(mContext);
        GetDiagnosisKnowledgePointQuestionsRequest request = new GetDiagnosisKnowledgePointQuestionsRequest();
        // The stored user id is a string, so a non-numeric value makes parseInt throw before any
        // request is sent.
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setCourseId(courseId);
        request.setDiagnosisTypeId(practice.getDiagnosisTypeId());
        request.setKnowledgePointId(practice.getKnowledgePointId());
        request.setReviewSummary(false);
        ApiClient.createApi(PromoteApi.class).getDiagnosisKnowledgePointQuestions(activity, request)
                 .observeOn(Schedulers.io())
                 .map(new Function<QuestionListResultModel, Integer>() {
                     @Override
                     public Integer apply(QuestionListResultModel model) {
                         return saveQuestions(model);
                     }
                 }).observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new ApiSubscriber<Integer>(activity) {
                     @Override
                     protected void onSuccess(Integer id) {
                         startPractice(id, practice);
                     }
                 });
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentDayPracticeResult.StudentDayPractice item) {
        helper.addOnClickListener(R.id.btn_stu_promote);
        helper.setText(R.id.tv_stu_daily_practice, item.getKnowledgePointName());
        helper.setText(R.id.tv_stu_daily_practice_info, "目标" + item.getPurpose() + "% 已掌握" + item.getLearned() + "%");
        CustomProgressView progressView = (CustomProgressView) helper.getView(R.id.tv_stu_daily_practice_progress);
        // Multiplying by 1f first keeps the division in float, so purpose 45 gives 0.45 instead of
        // integer 0.
        progressView.setShape1Width(item.getPurpose() * 1f / 100);
        progressView.setShape2Width(item.getLearned() * 1f / 100);
        progressView.setShapeWithScore(item.getPurpose() * 1f / 100, item.getLearned() * 1f / 100);
        // The divider is hidden only on the last row.
        helper.setGone(R.id.tv_stu_daily_practice_divider, helper.getAdapterPosition() != getItemCount() - 1);
    }

    public void setActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the adapter position of the clicked row, and its item supplies the knowledge
        // point and diagnosis type for the request.
        loadQuestions(getItem(position));
    }
}
