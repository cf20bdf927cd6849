/*
 * Shows a teacher each student's score for an offline assignment and opens a student's detail
 * screen on tap. newInstance packs the ids and names into the arguments, and onCreate copies them
 * into fields. onCreateView binds the list, sets up the adapter and its click handler, which
 * forwards those fields to the detail activity, and then requests the score list. onDestroyView
 * clears the binding.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ScoreInfo;
import com.bramevel.common.beans.jsonreceive.ScoreInfoModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.ui.activity.ActivityStuOfflineWorkDetail;
import com.bramevel.ui.adapter.AdapterStudentGrade;
import com.bramevel.ui.base.BaseFragment;

/**
 * 老师查看线下作业评分情况fragment
 */
public class FragmentOfflineGrade extends BaseFragment {

    /**
     * Must stay non-private because the generated injector assigns it directly.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int examExplainId;
    private String examName;
    private int courseId;
    private String courseName;
    private AdapterStudentGrade adapter;
    private int teacherExamId;

    /**
     * These bundle keys must match the ones read in onCreate.
     */
    public static FragmentOfflineGrade newInstance(int id, String examName, int courseId,
                                                   String course, int teacherExamId) {
        FragmentOfflineGrade fragment = new FragmentOfflineGrade();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putString("EXAMNAME", examName);
        args.putInt("COURSE_ID", courseId);
        args.putString("COURSE", course);
        args.putInt("TEACHER_EXAM_ID", teacherExamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: 0 for the ints and null for the
        // strings.
        if (getArguments() != null) {
            examExplainId = getArguments().getInt("ID");
            examName = getArguments().getString("EXAMNAME");
            courseId = getArguments().getInt("COURSE_ID");
            courseName = getArguments().getString("COURSE");
            teacherExamId = getArguments().getInt("TEACHER_EXAM_ID");
        }
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_grade, container, false);
        ButterKnife.inject(this, view);

        adapter = new AdapterStudentGrade(R.layout.item_offline_student_score);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScoreInfo info = (ScoreInfo) adapter.getItem(position);
                // Rows with status flag 2 ignore taps, so no detail screen opens for them.
                if (info.getStatusFlag() == 2) {
                    return;
                }
                Intent intent = new Intent(getContext(), ActivityStuOfflineWorkDetail.class);
                int questionCount = info.getQuestionCount();
                // The format gets questionCount minus getScore, then questionCount; for example,
                // 10 questions and a score of 3 give the arguments 7 and 10.
                intent.putExtra("score", getString(R.string.divide, questionCount - info.getScore(), questionCount));
                intent.putExtra("USERTRUENAME", info.getStudentName());
                intent.putExtra("DocumentId", info.getDocumentId());
                intent.putExtra("EXAMNAME", examName);
                intent.putExtra("COURSE_ID", courseId);
                intent.putExtra("COURSE", courseName);
                intent.putExtra("TEACHER_EXAM_ID", teacherExamId);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is created because the success callback writes into it.
        tryLoad();
        return view;
    }

    /**
     * 加载列表数据
     */
    private void tryLoad() {
        ExamExplainIdModel model = new ExamExplainIdModel();
        // Both ids come from the fragment arguments and are sent together as the request body.
        model.setExamExplainId(examExplainId);
        model.setTeacherExamId(teacherExamId);
        ApiClient.createApi(HomeworkExamApi.class).getScoreList(this, model).subscribe(new ApiSubscriber<ScoreInfoModel>(true, true, this) {
            @Override
            protected void onSuccess(ScoreInfoModel data) {
                // setNewData replaces the whole list rather than appending to it, so a repeat load
                // does not duplicate rows.
                adapter.setNewData(data.getScoreInfos());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView so the fragment does not keep the destroyed view.
        ButterKnife.reset(this);
    }
}
