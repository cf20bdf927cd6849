/*
 * Lists a teacher's offline homework for the current course and acts on a tap on an item's child
 * view according to the item's status code. Each resume reloads the list from the server using the
 * course id from the stored user info. The reply posts the to-be-corrected count on the event bus
 * and then switches between the list and the empty layout. A tap either opens a detail activity,
 * passing the exam ids as extras, or asks the server to disable or regenerate the work, and a
 * reply of 1 reloads the list. The disable dialog is built once and reused, and disableTarget
 * carries the tapped item from the tap to the confirm button.
 */
package com.bramevel.ui.fragment.teacher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.event.ClassWorkCountEvent;
import com.bramevel.common.event.ToBeCorrectCountEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWork;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWorkModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.domain.beans.jsonsend.TeaHomeOfflineWorkSend;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.teacher.ActivityHomeworkProgress;
import com.bramevel.ui.activity.teacher.ActivityOfflineCorrectProgress;
import com.bramevel.ui.activity.teacher.ActivityOfflinePreview;
import com.bramevel.ui.activity.teacher.ActivityStudentGrade;
import com.bramevel.ui.adapter.TeaHomeOfflineWorkAdapter;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.CollectionUtil;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentHomeOfflineWorkList extends TopClickFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    private TeaHomeOfflineWorkAdapter adapter;
    /**
     * Holds the data from the latest server reply and is kept even when the views are gone, so the
     * next refresh can use it.
     */
    private List<TeaOfflineWork> workList;
    /**
     * Set on each load that finds a course and passed to the grade screen, so it holds the course
     * of the most recent such load and is 0 before any load.
     */
    private int courseId;
    /**
     * Built on the first disable tap and shown again on later taps instead of being rebuilt.
     */
    private Dialog disableDialog;
    // The work the reused disable dialog currently acts on
    private TeaOfflineWork disableTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_work_list, container, false);
        ButterKnife.inject(this, view);
       // Posted each time the view is created, before the adapter and list are set up.
       EventBus.getDefault().post(new ClassWorkCountEvent());
        adapter = new TeaHomeOfflineWorkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StudentExamDao(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from a preview, progress or grade screen
        // shows statuses changed there.
        loadWorkList();
    }

    public void loadWorkList() {
        GetTeacherCourseModel course = SpUtil.getUserInfo(getActivity()).getCourse();
        // With no course in the stored user info, nothing is requested and the current list and
        // courseId stay as they were.
        if (course == null)
            return;
        courseId = course.getId();
        TeaHomeOfflineWorkSend params = new TeaHomeOfflineWorkSend();
        params.setCourseId(courseId);
        // The hosting activity is cast to LoadingView, so it must implement that interface or the
        // cast throws ClassCastException.
        ApiClient.createApi(HomeworkExamApi.class)
                .getTeaHomeOfflineWorkList(((LoadingView) getActivity()), params)
                .subscribe(new ApiSubscriber<TeaOfflineWorkModel>() {
                    @Override
                    protected void onSuccess(TeaOfflineWorkModel model) {
                        // This list fills the second slot with its count and puts -1 in the first,
                        // while the online list does the reverse, so each list reports only its
                        // own count.
                        EventBus.getDefault().post(new ToBeCorrectCountEvent(-1, model.getToBeCorrectCount()));
                        workList = model.getData();
                        // The reply can arrive after onDestroyView has cleared the bound views, so
                        // the screen is refreshed only while they are still set.
                        if (adapter != null && recyclerView != null)
                            refreshList();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The fragment's own adapter field is used because the parameter of the same name shadows
        // it; a null item ends the tap with no action.
        final TeaOfflineWork item = this.adapter.getItem(position);
        if (item == null)
            return;
        // Status 1 asks to disable, 2 previews, 3 shows progress, 4 shows grades, 5 shows grades
        // only after submission, 6 regenerates and 7 shows correction progress; any other code
        // does nothing.
        switch (item.getStatus()) {
            case 1:
                showDisableDialog(item);
                break;
            case 2:
                openPreview(item);
                break;
            case 3:
                openHomeworkProgress(item);
                break;
            case 5:
                // For status 5, isSubmitExam false means the tap does nothing.
                if (item.isSubmitExam())
                    openStudentGrade(item);
                else
                    return;
                break;
            case 6:
                regenerateWork(item);
                break;
            case 7:
                openCorrectProgress(item);
                break;
            case 4:
                openStudentGrade(item);
                break;
            default:
                return;
        }
    }

    /**
     * Sends the item's teacher exam id to deleteOfflineWork; a reply of 1 reloads the list and any
     * other value shows the failure toast.
     */
    private void disableWork(TeaOfflineWork item) {
        TeaExamIdModel params = new TeaExamIdModel();
        params.setTeacherExamId(item.getTeacherExamId());
        ApiClient.createApi(HomeworkExamApi.class)
                .deleteOfflineWork(this, params)
                .subscribe(new ApiSubscriber<Integer>(true, true, this) {
                    @Override
                    protected void onSuccess(Integer integer) {
                        // The Integer is unboxed for this comparison, so the reply must not be
                        // null.
                        if (integer == 1)
                            loadWorkList();
                        else
                            ToastHelper.getInstance(getContext()).show(getString(R.string.disable_homework_failed));
                    }
                });
    }

    /**
     * A non-empty list hides the empty layout and replaces the adapter data, while an empty list
     * only swaps visibility and leaves the adapter's earlier data in place.
     */
    private void refreshList() {
        if (CollectionUtil.isListNotEmpty(workList)) {
            layoutEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(workList);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views here is what the null check in the load callback guards
        // against.
        ButterKnife.reset(this);
    }

    /**
     * The target is stored before the dialog check because a reused dialog keeps the listener it
     * was built with, and that listener reads disableTarget at click time; as a result, confirming
     * always acts on the item tapped most recently.
     */
    public void showDisableDialog(final TeaOfflineWork item) {
        disableTarget = item;
        if (disableDialog == null) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext());
            // Inflated without a parent, because the builder receives the view and places it in
            // the dialog itself.
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_disable_homework, null);
            builder.setContentView(contentView);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    disableWork(disableTarget);
                }
            });
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            disableDialog = builder.create();
        }
        disableDialog.show();
    }

    /**
     * Works like disableWork but calls regenerateOfflineExam: a reply of 1 reloads the list and
     * any other value shows a fixed failure toast.
     */
    public void regenerateWork(final TeaOfflineWork item) {
        TeaExamIdModel params = new TeaExamIdModel();
        params.setTeacherExamId(item.getTeacherExamId());
        ApiClient.createApi(HomeworkExamApi.class)
                .regenerateOfflineExam(this, params)
                .subscribe(new ApiSubscriber<Integer>(true, true, this) {
                    @Override
                    protected void onSuccess(Integer integer) {
                        if (integer == 1)
                            loadWorkList();
                        else
                            ToastHelper.getInstance(getContext()).show("重新生成失败");
                    }
                });
    }

    /**
     * Started for result with request code 2; when it returns, onResume reloads the list.
     */
    public void openCorrectProgress(TeaOfflineWork item) {
        Intent intent = new Intent(getActivity(), ActivityOfflineCorrectProgress.class);
        intent.putExtra("TEACHER_EXAM_ID", item.getTeacherExamId());
        startActivityForResult(intent, 2);
    }

    /**
     * Started for result with request code 1, passing the teacher exam id and the exam name.
     */
    public void openPreview(TeaOfflineWork item) {
        Intent intent = new Intent(getActivity(), ActivityOfflinePreview.class);
        intent.putExtra("TEACHER_EXAM_ID", item.getTeacherExamId());
        intent.putExtra("EXAMNAME", item.getExamName());
        startActivityForResult(intent, 1);
    }

    /**
     * Marks the progress screen as offline with IS_OFFLINE true and PAGETYPE 1, and passes the
     * teacher exam id under the key ExamId.
     */
    public void openHomeworkProgress(TeaOfflineWork item) {
        Intent intent = new Intent(getActivity(), ActivityHomeworkProgress.class);
        intent.putExtra("ExamId", item.getTeacherExamId());
        intent.putExtra("ExamName", item.getExamName());
        intent.putExtra("PAGETYPE", 1);
        intent.putExtra("IS_OFFLINE", true);
        startActivity(intent);
    }

    /**
     * Uses the courseId saved by the last load together with the item's classroom id, question
     * count and exam explain id, and flags the screen as offline.
     */
    public void openStudentGrade(TeaOfflineWork item) {
        Intent intent = new Intent(getActivity(), ActivityStudentGrade.class);
        intent.putExtra("ExamId", item.getTeacherExamId());
        intent.putExtra("ClassRoomID", item.getClassRoomId());
        intent.putExtra("CourseID", courseId);
        intent.putExtra("ExamName", item.getExamName());
        intent.putExtra("PAGETYPE", 1);
        intent.putExtra("QUESTION_COUNT", item.getQuestionCount());
        intent.putExtra("ID", item.getExamExplainId());
        intent.putExtra("IS_OFFLINE", true);
        startActivity(intent);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

}
