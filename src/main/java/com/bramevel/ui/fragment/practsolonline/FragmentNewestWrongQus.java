/*
 * Shows the user's wrong-question list for one course and lets the user start a smart practice
 * session or export chosen questions by email. Export first asks the server for VIP permission. If
 * the reply allows it, the adapter enters select mode and the export panel replaces the control
 * panel, while onCheckedCountChanged keeps the confirm button in step with the selection.
 * Confirming checks the selection against exportLimit, taken from that reply, before opening the
 * export screen. Practice fetches and caches questions, then opens the practice screen; the
 * practiceStarted flag makes the next onResume reload the list once.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.ReloadEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ExportQuestion;
import com.bramevel.domain.beans.jsonsend.GetQuestionsListModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.practsolonline.ActivityExportToEmail;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.adapter.NewestFallsAdapter;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewestWrongQus extends NewestBaseQuestionList implements NewestFallsAdapter.SelectionListener {
    /**
     * Set when practice starts, so the next onResume reloads the list once and then clears it.
     */
    private boolean practiceStarted = false;
    /**
     * Most questions allowed in one export, from permission item 5. A reply without that item
     * leaves the previous value, which is 0 at first.
     */
    private int exportLimit;

    @InjectView(R.id.layout_control)
    LinearLayout layoutControl;

    @InjectView(R.id.layout_export)
    LinearLayout layoutExport;

    @InjectView(R.id.btn_export_confirm)
    Button btnExportConfirm;

    /**
     * Keys must match readArguments.
     */
    public static FragmentNewestWrongQus newInstance(int bookType, int courseMappingId, int courseId) {
        FragmentNewestWrongQus instance = new FragmentNewestWrongQus();
        Bundle bundle = new Bundle();

        bundle.putInt("FROM", bookType);
        bundle.putInt("CourseMappingId", courseMappingId);
        bundle.putInt("CourseId", courseId);

        instance.setArguments(bundle);

        return instance;
    }

    private void loadWrongQuestions() {

        // The permission check names the wrong-question document endpoint; only the reply's
        // checklist and use count decide whether select mode opens.
        CheckVipPermissionSend checkVipPermissionSend = new CheckVipPermissionSend();
        checkVipPermissionSend.setRequestUrl("/api/Document/CreateWrongQuestionDocument");
        ApiClient.createApi(CommonApi.class)
                .checkVipPermission(this, checkVipPermissionSend)
                .subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {
                    @Override
                    protected void onSuccess(VipPermissionModel vipPermissionModel) {
                        List<VipPermissionCheckItem> list = vipPermissionModel.getCheckList();
                        // Number of exports already used, compared with the allowed count from
                        // item 4.
                        int useTimes = vipPermissionModel.getUseTimes();
                        boolean canExport = false;
                        int count = 0;
                        if (VipNotifier.isListNotEmpty(list)) {
                            for (VipPermissionCheckItem item : list) {
                                // Item 4: number of allowed exports; item 5: questions allowed per export.
                                if (item.getCheckItemId() == 4) {
                                    if (item.getIsUnLimit() == 1) {
                                        count = Integer.MAX_VALUE;
                                    } else {
                                        count = item.getCheckValue();
                                    }
                                    // Export is allowed when unlimited or when the allowed count
                                    // exceeds the uses. For example, a check value of 3 with 3
                                    // uses gives false, and with 2 uses gives true.
                                    if (item.getIsUnLimit() == 1 || count > useTimes) {
                                        canExport = true;
                                    }
                                } else if (item.getCheckItemId() == 5) {
                                    if (item.getIsUnLimit() == 1) {
                                        exportLimit = Integer.MAX_VALUE;
                                    } else {
                                        exportLimit = item.getCheckValue();
                                    }
                                }
                            }
                        }
                        // When refused, count (0 if item 4 is absent) and exportLimit go to
                        // VipNotifier. Otherwise the adapter enters select mode and the export
                        // panel replaces the control panel.
                        if (!canExport) {
                            VipNotifier.postVipStatus(getContext(), count, exportLimit, "题");
                        } else {
                            ((NewestFallsAdapter) adapter).setSelectMode(true);
                            layoutControl.setVisibility(View.GONE);
                            layoutExport.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Missing keys fall back to -1 for the book type and 0 for the ids; with no arguments, nothing
     * is changed.
     */
    private void readArguments() {
        if (getArguments() != null) {
            setBookType(getArguments().getInt("FROM", -1));
            setCourseMappingId(getArguments().getInt("CourseMappingId", 0));
            setCourseId(getArguments().getInt("CourseId", 0));
        }
    }

    @OnClick(R.id.btn_export)
    void exportWrong() {
        loadWrongQuestions();
    }

    private void loadSmartPractice() {
        GetQuestionsListModel questionListRequest = new GetQuestionsListModel();
        // userId must be numeric or parseInt throws; exercise scene 4 is sent with the course id.
        questionListRequest.setUserId(Integer.parseInt(userId));
        questionListRequest.setCourseId(courseId);
        questionListRequest.setExerciseScene(4);

        // The first observeOn moves the map step onto the io scheduler, where caching happens. The
        // second returns to the main thread before the subscriber starts an activity.
        ApiClient.createApi(ExamOnlineApi.class)
                .getSmartPracticeQuestions((LoadingView) getActivity(), questionListRequest)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<QuestionListResultModel, Integer>() {
                    @Override
                    public Integer apply(QuestionListResultModel questionDetails) {

                        // Stores and caches the questions only when the list is non-empty; the
                        // student exam id is returned in either case.
                        if (questionDetails != null && questionDetails.getQuestionDetails() != null
                                && questionDetails.getQuestionDetails().size() > 0) {
                            app.setQuestionDetails(questionDetails.getQuestionDetails());
                            QuestionTextUtils.cacheQuestionModel(questionDetails.getStudentExamId(), questionDetails, getActivity());
                        }
                        return questionDetails.getStudentExamId();

                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Integer>(true, true, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(Integer entity) {

                        // Opens the practice screen with exam type 9, the returned student exam id
                        // and the course id.
                        Intent intent = new Intent(getActivity(), ActivityPracticeSmart.class);
                        intent.putExtra("ExamType", 9);
                        intent.putExtra("StudentExamId", entity);
                        intent.putExtra("COURSE_ID", courseId);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected boolean hasDefaultCourse(CourseAndBookEvent courseAndBookEvent) {
        // True when the base check passes and the default course id differs; the book id is not
        // compared here.
        return super.hasDefaultCourse(courseAndBookEvent) && courseAndBookEvent.getDefaultCourseAndBook().getCourseId() != courseId;
    }

    @Override
    public void onCheckedCountChanged(int count) {
        // Zero checked disables confirm and shows the plain label; for example, 3 checked enables
        // it and shows the count-formatted text.
        btnExportConfirm.setEnabled(count > 0);
        btnExportConfirm.setText(count > 0
                ? getString(R.string.export_wrong_count, count)
                : getString(R.string.export_wrong));
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    public boolean isSelectMode() {
        // Casts adapter, so it is valid only after onCreateView has set a NewestFallsAdapter.
        return ((NewestFallsAdapter) adapter).isSelectMode();
    }

    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        ((NewestFallsAdapter) adapter).setSelectMode(false);
        // Leaving select mode restores the control panel; this also runs after a successful
        // export.
        layoutControl.setVisibility(View.VISIBLE);
        layoutExport.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_export_confirm)
    public void onBtnExportConfirmClicked() {
        ArrayList<ExportQuestion> list = ((NewestFallsAdapter) adapter).getCheckedQuestions();
        // A null or empty selection does nothing and stays in select mode.
        if (!VipNotifier.isListNotEmpty(list))
            return;

        // Too many checked questions shows a toast with the user's VIP level name and exportLimit,
        // and stays in select mode. For example, with a limit of 10, 12 checked gives the toast
        // and 10 checked exports.
        if (list.size() > exportLimit) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast,
                    SpUtil.getUserInfo(getContext()).getVipLevelName() + "，仅允许选择" + exportLimit + "道题"));
        } else {
            Intent intent = new Intent(getContext(), ActivityExportToEmail.class);
            intent.putExtra("COURSE_ID", courseId);
            intent.putParcelableArrayListExtra("MODEL_LIST", list);
            startActivity(intent);
            // Leaves select mode once the export screen has been started.
            onBtnCancelClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest_wrong_qus, null);
        // Injection must come before the listener setup below, which uses the injected list.
        ButterKnife.inject(this, view);

        readArguments();
        zlvNewestQuestions.setLoadMoreEnable(false);
        zlvNewestQuestions.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tryLoad();
            }
        });

        zlvNewestQuestions.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });

        // The casts in this class need this adapter to stay a NewestFallsAdapter; setListener also
        // routes onCheckedCountChanged back here.
        adapter = new NewestFallsAdapter(getActivity());
        adapter.setListener(this);
        zlvNewestQuestions.setAdapter(adapter);
        // Starts the first load once the adapter is attached.
        zlvNewestQuestions.completeRefresh();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, which nulls the three view fields bound here and the
        // inherited ones.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_practice)
    void wrongPractice() {
        // The flag is set before the request, so the next onResume reloads even if the practice
        // request fails.
        practiceStarted = true;
        loadSmartPractice();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (practiceStarted) {
            // Reloads once, then clears the flag so later resumes do nothing.
            zlvNewestQuestions.completeRefresh();
            practiceStarted = false;
        }
    }

    public void onEventMainThread(ReloadEvent reloadEvent) {
        // Only scene type 1 reloads the list; every other scene type is ignored.
        if (reloadEvent.getSceneType() == 1) {
            zlvNewestQuestions.completeRefresh();
        }
    }
}
