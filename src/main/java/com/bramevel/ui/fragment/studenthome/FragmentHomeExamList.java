/*
 * Shows a student's exams or homework in a RecyclerView, fetched from an online or an offline
 * endpoint depending on the online flag, and opens a matching screen when an item's child view is
 * clicked. Both fetch paths turn server records into StuHomeExam objects, reshaping their date
 * strings, and gather them into one list that replaces the adapter data. Loads start on view
 * creation, on resume, on each CourseListEvent, and when the page becomes visible with pendingLoad
 * set. Every load first checks the cached course list. setOnline must be called before
 * onCreateView for the adapter to get the same mode.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.StuOfflineWorkListModel;
import com.bramevel.common.event.course.CourseListEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.studenthome.StudentHomeApi;
import com.bramevel.domain.beans.jsonreceive.HomeWorkList;
import com.bramevel.domain.beans.jsonreceive.StuHomeOnlineExamResult;
import com.bramevel.domain.beans.jsonsend.EmptyPost;
import com.bramevel.domain.beans.student.StuHomeExam;
import com.bramevel.ui.activity.ActivityStuOfflineWorkDetail;
import com.bramevel.ui.activity.teacher.ActivityOfflinePreview;
import com.bramevel.ui.adapter.AdapterStuHomeExamList;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.student.StudentEmptyViews;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.course.CourseManager;
import com.bramevel.util.exam.ExamLauncher;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.List;

public class FragmentHomeExamList extends BaseFragment {
    /**
     * Filled by ButterKnife.inject in onCreateView and nulled by reset in onDestroyView, so it is
     * only usable between those two calls.
     */
    @InjectView(R.id.rv_stu_home_exam)
    RecyclerView rvStuHomeExam;
    private AdapterStuHomeExamList adapter;
    /**
     * When true, the next setUserVisibleHint(true) on an added fragment clears it and reloads;
     * when false, becoming visible only rebinds the current data.
     */
    private boolean pendingLoad;
    /**
     * Read at call time by loadExams to pick the source and by onExamClicked to pick the screen,
     * but copied into the adapter only once, in onCreateView.
     */
    private boolean online;

    public void setPendingLoad(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }


    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    public void tryLoad() {
        // Loads only while the fragment is marked visible, and sets no flag otherwise, so a caller
        // that wants a deferred load has to use setPendingLoad.
        if (getUserVisibleHint()) {
            loadExams();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stu_home_exam_list, null);
        ButterKnife.inject(this, view);
        rvStuHomeExam.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterStuHomeExamList();
        // Only child-view clicks inside a row arrive here; the cast to StuHomeExam holds because
        // the adapter is only filled with the StuHomeExam lists from loadExams.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            StuHomeExam stuHomeExam = (StuHomeExam) adapter1.getItem(position);
            onExamClicked(stuHomeExam);
        });
        // A later setOnline call changes loading and click routing but not this adapter mode.
        adapter.setTeacherMode(online);
        rvStuHomeExam.setAdapter(adapter);
        rvStuHomeExam.setNestedScrollingEnabled(false);
        // The first request starts here; onResume runs after view creation and requests again.
        loadExams();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view field is cleared; the adapter survives, so setUserVisibleHint and a late
        // load callback still reach it after the view is gone.
        ButterKnife.reset(this);
    }

    private void onExamClicked(StuHomeExam stuHomeExam) {
        if (online) {
            openHomeWork(stuHomeExam);
        } else {
            // For example, an offline item with status 2 and 5 questions opens the work detail,
            // while status 1 or 0 questions opens the preview; online items always go to the
            // homework launcher.
            if (stuHomeExam.getStatus() == 1 || stuHomeExam.getQuestionCount() == 0) {
                openOfflinePreview(stuHomeExam);
            } else {
                openOfflineWork(stuHomeExam);
            }
        }
    }

    private void openHomeWork(StuHomeExam stuHomeExam) {
        // Copies what the launcher needs into a HomeWorkList; its end time is the reshaped
        // yyyy/MM/dd HH:mm string from endDateTime, not the item's endTime.
        HomeWorkList homeWorkList = new HomeWorkList();
        homeWorkList.setHomeWorkName(stuHomeExam.getName());
        homeWorkList.setEndTime(stuHomeExam.getEndDateTime());
        homeWorkList.setCourseId(stuHomeExam.getCourseId());
        homeWorkList.setHomeWorkId(stuHomeExam.getId());
        homeWorkList.setHomeWorkStatus(stuHomeExam.getStatus());
        // The host activity has to be a BaseFragmentActivity or the cast throws
        // ClassCastException; classRoomId was only set for online records that carried a
        // classroom.
        ExamLauncher.startHomework(((BaseFragmentActivity)getActivity()), homeWorkList, stuHomeExam.getClassRoomId(), false);

    }

    public void onEventMainThread(CourseListEvent event) {
        // Each course list event reloads, which also re-runs the course-list check at the top of
        // loadExams.
        loadExams();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadExams();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded skips visibility callbacks that arrive before the fragment is attached, when
        // getContext used by loadExams would return null.
        if (isVisibleToUser && isAdded()) {
            if (pendingLoad) {
                pendingLoad = false;
                loadExams();
            } else if (adapter != null) {
                // Hands the current list back to the adapter so its rows are bound again without a
                // network request; adapter is still null before onCreateView.
                adapter.setNewData(adapter.getData());
            }
        }
    }

    private void loadExams() {
        // No request is made while the cached course list copy is reported empty, and the list and
        // empty view are left as they are.
        if (!VipNotifier.isListNotEmpty(CourseManager.getInstance(getContext()).getCourseListCopy())) {
            return;
        }
        // Each source ends in toList, so exactly one list is delivered per successful request, and
        // an empty server array still arrives as an empty list.
        Flowable<List<StuHomeExam>> list = online ? getOnlineExams() : getOfflineExams();
        list.subscribe(new ApiSubscriber<List<StuHomeExam>>() {
            @Override
            protected void onFailure(Throwable t) {
                // On failure the previous rows stay in the adapter; only the empty view is
                // installed.
                super.onFailure(t);
                FragmentHomeExamList.this.showEmptyView();
            }

            @Override
            protected void onSuccess(List<StuHomeExam> data) {
                // The new list replaces the old one; an empty list both clears the rows and
                // installs the empty view.
                adapter.setNewData(data);
                if (data.isEmpty()) {
                    showEmptyView();
                }
            }
        });
    }

    private Flowable<List<StuHomeExam>> getOfflineExams() {
        // Unwraps the offline record list, converts each record, then collects the results back
        // into a single list.
        return ApiClient.createApi(StudentHomeApi.class)
                .getStudentExamHomeList(this, new EmptyPost())
                .map(StuOfflineWorkListModel::getData)
                .flatMap(Flowable::fromIterable)
                .map(item -> {
                    StuHomeExam stuHomeExam = new StuHomeExam();
                    stuHomeExam.setId(item.getStudentExamId());
                    stuHomeExam.setCourseId(item.getCourseId());
                    stuHomeExam.setCourseName(CourseManager.getInstance(getContext())
                            .getCourseName(item.getCourseId()));
                    stuHomeExam.setEndTime(item.getEndDateTime());
                    stuHomeExam.setName(item.getExamName());
                    stuHomeExam.setStatus(item.getStudentExamStatus());
                    stuHomeExam.setTeacherExamId(item.getTeacherExamId());
                    stuHomeExam.setQuestionCount(item.getQuestionCount());
                    stuHomeExam.setTeacherQuestionCount(item.getTeacherExamQuestionCount());
                    stuHomeExam.setType(StuHomeExam.TYPE_OFFLINE);
                    // Offline times arrive as yyyy-MM-dd HH:mm; a string that doesn't start in
                    // that shape makes parse throw ParseException, which ends the stream with an
                    // error instead of an item.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat dispF = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    stuHomeExam.setEndDateTime(dispF.format(sdf.parse(item.getEndDateTime())));
                    // The full formats add :ss, which is always 00 for offline items because the
                    // source pattern carries no seconds.
                    SimpleDateFormat dispfull = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    stuHomeExam.setEndFullTime(dispfull.format(sdf.parse(item.getEndDateTime())));
                    stuHomeExam.setStartFullTime(dispfull.format(sdf.parse(item.getStartDateTime())));
                    return stuHomeExam;
                })
                .toList()
                .toFlowable();
    }

    private Flowable<List<StuHomeExam>> getOnlineExams() {
        // Same pipeline as the offline source, but for the online exam infos, and it also keeps
        // the classroom id.
        return ApiClient.createApi(StudentHomeApi.class)
                .getStudentExamList(this, new EmptyPost())
                .map(StuHomeOnlineExamResult::getStudentExamInfos)
                .flatMap(Flowable::fromIterable)
                .map(item -> {
                    StuHomeExam stuHomeExam = new StuHomeExam();
                    stuHomeExam.setId(item.getStudentExamId());
                    stuHomeExam.setCourseId(item.getCourseId());
                    stuHomeExam.setCourseName(CourseManager.getInstance(getContext())
                            .getCourseName(item.getCourseId()));
                    // endTime keeps the server's preformatted string, while endDateTime below is
                    // rebuilt from the raw timestamp.
                    stuHomeExam.setEndTime(item.getFormatEndTime());
                    // Online timestamps use yyyy-MM-dd'T'HH:mm:ss; parse(String) needs only a
                    // matching prefix, so any text after the seconds is ignored.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    SimpleDateFormat dispF = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    stuHomeExam.setEndDateTime(dispF.format(sdf.parse(item.getEndDateTime())));
                    SimpleDateFormat dispfull = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    stuHomeExam.setEndFullTime(dispfull.format(sdf.parse(item.getEndDateTime())));
                    stuHomeExam.setStartFullTime(dispfull.format(sdf.parse(item.getStartDateTime())));
                    stuHomeExam.setName(item.getHomeworkName());
                    stuHomeExam.setStatus(item.getExamStatusId());
                    stuHomeExam.setType(StuHomeExam.TYPE_ONLINE);
                    stuHomeExam.setQuestionCount(item.getQuestionCount());
                    // Without a classroom the item keeps StuHomeExam's default classRoomId, which
                    // openHomeWork passes on unchanged.
                    if (item.getClassRoom() != null) {
                        stuHomeExam.setClassRoomId(item.getClassRoom().getClassRoomId());
                    }
                    return stuHomeExam;
                })
                .toList()
                .toFlowable();
    }

    private void showEmptyView() {
        // The empty view is built once per adapter; later calls find it already set and do
        // nothing.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(StudentEmptyViews.create(getContext(),
                    "老师还没布置作业呢 先去做点别的吧",
                    null));
        }
    }

    public void openOfflineWork(StuHomeExam stuHomeExam) {
        // The work detail screen gets only the student exam id, under the StudentExamId key.
        Intent intent = new Intent(getContext(), ActivityStuOfflineWorkDetail.class);
        intent.putExtra("StudentExamId", stuHomeExam.getId());
        startActivity(intent);
    }

    public void openOfflinePreview(StuHomeExam stuHomeExam) {
        // The preview is marked as opened by a student and gets both exam ids plus status, name
        // and question count, under string keys ActivityOfflinePreview must read with the same
        // names.
        Intent intent = new Intent(getActivity(), ActivityOfflinePreview.class);
        intent.putExtra("isStudent", true);
        intent.putExtra("TEACHER_EXAM_ID", stuHomeExam.getTeacherExamId());
        intent.putExtra("StudentExamId", stuHomeExam.getId());
        intent.putExtra("STATUS", stuHomeExam.getStatus());
        intent.putExtra("EXAMNAME", stuHomeExam.getName());
        intent.putExtra("QUS_TOTAL_COUNT", stuHomeExam.getQuestionCount());
        startActivity(intent);
    }
}
