/*
 * Shows how far the grading of one teacher exam's paper homework has got, and lets the teacher
 * hand the graded results in. The exam id comes from the launching intent. Each resume fetches the
 * student results, counts those with submit status 1, shows that count over the total, and fills
 * the adapter. The adapter's grades are the shared state read by item taps and by the bottom
 * button. A tap on a submitted entry opens the correction screen with the submitted subset. The
 * bottom button either warns about ungraded work or, once the teacher confirms, submits and closes
 * with RESULT_OK.
 */
package com.bramevel.ui.activity.teacher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.OfflineCorrectProgressModel;
import com.bramevel.domain.beans.jsonreceive.StudentOfflineExamResult;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.ui.adapter.StudentGradeAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflineCorrectProgress extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_stuGrade_details)
    ListView lvStuGradeDetails;
    @InjectView(R.id.btn_bottom)
    TextView btnBottom;
    @InjectView(R.id.tv_submit_count)
    TextView tvSubmitCount;
    private StudentGradeAdapter mAdapter;
    /**
     * Read once in onCreate and sent in both the progress request and the final submit.
     */
    private int mTeacherExamId;
    /**
     * Stays 0 until the first successful load, then is recomputed on each one and passed on as
     * SUBMIT_COUNT.
     */
    private int mSubmitCount;

    @Override
    protected String getActionTitle() {
        return "纸质作业批改进度";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_offline_correct_progress);
        ButterKnife.inject(this);
        setTitle(R.string.correct_homework);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Defaults to 0 when the extra is absent, and loadProgress then sends no request,
        // leaving the list empty.
        mTeacherExamId = getIntent().getIntExtra("TEACHER_EXAM_ID", 0);
        mAdapter = new StudentGradeAdapter(this);
        lvStuGradeDetails.setAdapter(mAdapter);
        lvStuGradeDetails.setOnItemClickListener(this);
    }

    /**
     * Replaces the adapter's grades with the server's list and rewrites the count text. For
     * example, 5 results with 3 at status 1 format the string with 3 and 5.
     */
    private void loadProgress() {

        if (mTeacherExamId <= 0) return;

        TeaExamIdModel model = new TeaExamIdModel();
        model.setTeacherExamId(mTeacherExamId);

        ApiClient.createApi(HomeTeacherApi.class)
                .getGradingProgress(this, model)
                .subscribe(new ApiSubscriber<OfflineCorrectProgressModel>(true, true, this) {

                    @Override
                    protected void onSuccess(OfflineCorrectProgressModel model) {

                        // A null body leaves the previous list and count on screen.
                        if (model == null) return;

                        List<StudentOfflineExamResult> list = model.getStudentExamResults();
                        // A null list gives a total of 0, and countSubmitted also returns 0 for
                        // it, so the text reads 0 of 0.
                        int size = 0;
                        if (list != null)
                            size = list.size();

                        mSubmitCount = countSubmitted(list);

                        // The formatted resource string is parsed as HTML, so any markup in it is
                        // rendered rather than shown as text.
                        tvSubmitCount.setText(Html.fromHtml(getString(R.string.correct_progress_offline,
                                mSubmitCount, size)));
                        // Kept in the adapter so that a later tap can pass it on as
                        // QUS_TOTAL_COUNT.
                        mAdapter.setSelectedQuestionCount(model.getTeacherExamQuestionCount());
                        mAdapter.setGrades(list);
                        mAdapter.notifyDataSetChanged();
                    }
                });


    }

    /**
     * Calling the load here rather than in onCreate refetches the list every time the screen
     * returns to the foreground, including the first time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadProgress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps on entries whose submit status is not 1 do nothing.
        if (mAdapter.getItem(position).getSubmitExamStatus() != 1) return;

        Intent intent = new Intent(this, ActivityOfflineCorrect.class);
        // The next screen receives only the submitted entries, in adapter order, filtered again
        // from the current grades, and the tapped entry's index in that list.
        ArrayList<StudentOfflineExamResult> submitted = filterSubmitted(mAdapter.getGrades());
        intent.putParcelableArrayListExtra("MODEL_LIST", submitted);
        // The tapped item is the very object stored in the grades, so indexOf finds it. For
        // example, with grades [A status 0, B status 1, C status 1], tapping C gives the list [B,
        // C] and INDEX 1.
        intent.putExtra("INDEX", submitted.indexOf(mAdapter.getItem(position)));
        intent.putExtra("TEACHER_EXAM_ID", mTeacherExamId);
        intent.putExtra("QUS_TOTAL_COUNT",
                mAdapter.getSelectedQuestionCount());
        intent.putExtra("SUBMIT_COUNT", mSubmitCount);
        startActivity(intent);
    }

    /**
     * Returns a new list in the original order, which is empty for null or empty input.
     */
    private ArrayList<StudentOfflineExamResult> filterSubmitted(List<StudentOfflineExamResult> grades) {

        ArrayList<StudentOfflineExamResult> list = new ArrayList<StudentOfflineExamResult>();

        if (!VipNotifier.isListNotEmpty(grades)) {
            return list;
        }

        for (StudentOfflineExamResult result: grades) {
            if (result.getSubmitExamStatus() == 1)
                list.add(result);
        }

        return list;
    }

    /**
     * Counts entries that are submitted but not yet graded. Unsubmitted entries never count, so
     * they do not block submission.
     */
    private int countUncorrected(List<StudentOfflineExamResult> grades) {

        int count = 0;

        if (!VipNotifier.isListNotEmpty(grades)) return count;

        for (StudentOfflineExamResult result : grades) {
            if (!result.isCorrected() && result.getSubmitExamStatus() == 1) count++;
        }
        return count;
    }

    private int countSubmitted(List<StudentOfflineExamResult> grades) {
        int count = 0;

        if (!VipNotifier.isListNotEmpty(grades))
            return count;

        for (StudentOfflineExamResult result: grades) {
            if (result.getSubmitExamStatus() == 1) count++;
        }

        return count;
    }

    /**
     * With, say, 2 ungraded entries, the teacher sees a notice with a single dismiss button and
     * nothing is sent. Only at 0 does the confirm dialog appear, and its confirm button calls
     * submit.
     */
    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        Dialog dialog;

        int count = countUncorrected(mAdapter.getGrades());
        if (count > 0) {

            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(getString(R.string.no_correct_tip, count));

            builder.setPositiveButton(R.string.guide_btn_txt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog = builder.create();
        } else {

            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setTitleRes(R.string.whether_submit);
            builder.setMessage(R.string.submit_correct_hint);

            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                    // The dialog is dismissed before the request starts.
                    submit();
                }
            });
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog = builder.create();
        }

        dialog.show();
    }

    /**
     * Sends only the exam id. The server call is the one that hands in the grading for the whole
     * exam.
     */
    private void submit() {

        TeaExamIdModel model = new TeaExamIdModel();
        model.setTeacherExamId(mTeacherExamId);

        ApiClient.createApi(HomeTeacherApi.class).submitOfflineCorrectResult(this, model)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    protected void onSuccess(ApiResult apiResult) {

                        // The success message is shown through an EventBus event rather than
                        // directly by this activity.
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, getString(R.string.commit_success),
                                R.drawable.ic_dialog_success));
                        // Closing waits 2000 ms after the message is posted, then returns
                        // RESULT_OK to the caller.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        }, 2000L);

                    }
                });

    }
}
