/*
 * Shows a pull-to-refresh list of the user's collected questions for one book type and course,
 * with an empty-state panel and a collect button that asks for camera permission. buildBookRequest
 * turns the fragment's fields into a first-page request. The recordOperate flag is shared by the
 * reload paths: load-more, a successful activity result, a label change and a finished photo
 * question all set it to false before reloading. buildBookRequest sends the flag and then sets it
 * back to true, so the false value reaches one request only.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.FiltrateLabelEvent;
import com.bramevel.common.event.PhotoQusDoneEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.domain.beans.jsonsend.FilterLatestBookQuestionsModel;
import com.bramevel.domain.beans.jsonsend.LatestBookQuestionsRequest;
import com.bramevel.ui.activity.practsolonline.ActivityCameraFar;
import com.bramevel.ui.adapter.NewestCollectAdapter;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;

public class FragmentNewestCollectQus extends NewestBaseQuestionList {

    @InjectView(R.id.ll_noData)
    LinearLayout llNoData;

    /**
     * Filter label id sent as FiltrateLabelId; it starts at 1 and each FiltrateLabelEvent replaces
     * it.
     */
    private int filtrateLabel = 1;
    /**
     * Sent as IsRecordOperate in the next request; true by default, and false only for the one
     * request that follows a non-pull reload trigger.
     */
    private boolean recordOperate = true;

    /**
     * The bundle keys must match those read back in readArguments, or the values are lost when the
     * fragment is re-created from its arguments.
     */
    public static FragmentNewestCollectQus newInstance(int bookType, int courseMappingId, int courseId) {
        FragmentNewestCollectQus instance = new FragmentNewestCollectQus();
        Bundle bundle = new Bundle();

        bundle.putInt("FROM", bookType);
        bundle.putInt("CourseMappingId", courseMappingId);
        bundle.putInt("CourseId", courseId);

        instance.setArguments(bundle);

        return instance;
    }

    /**
     * A missing "FROM" key gives -1; with no arguments at all, the book type is left unchanged.
     */
    private void readArguments() {
        if (getArguments() != null) {
            setBookType(getArguments().getInt("FROM", -1));
        }
    }

    private void initListeners() {
        zlvNewestQuestions.setLoadMoreEnable(false);
        zlvNewestQuestions.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the empty-state panel before reloading, so it does not linger over fresh
                // results; onHasItems shows it again if the reload finds nothing.
                llNoData.setVisibility(View.GONE);
                tryLoad();
            }
        });

        zlvNewestQuestions.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the next request as not recorded before asking for page 1.
                recordOperate = false;
                loadPage(1);
            }
        });

        collectTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records behavior code 21 before the camera permission request; the outcome comes
                // back through onRequestPermissionsResult.
                HttpClient.getInstance().saveUserBehavior(getActivity(), null, 21);
                CameraPermissionHelper.requestCameraPermission(FragmentNewestCollectQus.this);
            }
        });
    }

    /**
     * Casts adapter, so this must run after onCreateView has set a NewestCollectAdapter. Without
     * forceUpdate the new tag text shows only when the adapter next redraws its rows.
     */
    public void updateFilter(String text, boolean forceUpdate) {
        NewestCollectAdapter newestCollectAdapter = (NewestCollectAdapter) adapter;
        newestCollectAdapter.setTagText(text);
        if (forceUpdate) {
            newestCollectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean hasDefaultCourse(CourseAndBookEvent courseAndBookEvent) {
        // True only when the base check passes and the event's default differs from this fragment
        // in course id or book id. For example, the same course id with another book id still
        // gives true.
        return super.hasDefaultCourse(courseAndBookEvent) && (courseAndBookEvent.getDefaultCourseAndBook().getCourseId() != courseId || courseMappingId != courseAndBookEvent.getDefaultCourseAndBook().getBookId());
    }

    @Override
    protected void onHasItems(boolean hasItems) {
        // The empty-state panel is visible exactly when the list has no items.
        llNoData.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    protected LatestBookQuestionsRequest buildBookRequest() {
        // Always asks for page index 0 at the current pageSize; userId must be a numeric string,
        // or parseInt throws NumberFormatException.
        LatestBookQuestionsRequest questionsData = new LatestBookQuestionsRequest();
        questionsData.setUserId(Integer.parseInt(userId));
        questionsData.setIsRecordOperate(recordOperate);
        questionsData.setPageSize(pageSize);
        questionsData.setQuestionBookTypeId(bookType);
        questionsData.setPageIndex(0);

        FilterLatestBookQuestionsModel filterLatestBookQuestionsModel = new FilterLatestBookQuestionsModel();
        filterLatestBookQuestionsModel.setCourseId(courseId);
        filterLatestBookQuestionsModel.setFiltrateLabelId(filtrateLabel);
        // Question source 0 for this list; the knowledge list sends 1.
        filterLatestBookQuestionsModel.setQuestionSourceId(0);


        questionsData.setFilterLatestBookQuestions(filterLatestBookQuestionsModel);
        // Reset only after the flag has been copied into the request, so a false set by a reload
        // trigger affects this request alone.
        recordOperate = true;

        return questionsData;
    }

    // Opens the camera screen to photograph a question.
    void openCamera() {
        Intent intent = new Intent(getActivity(), ActivityCameraFar.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("FROM", bookType);
        intent.putExtra("IsFirst", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Any request code with RESULT_OK reloads the list without recording the operation; other
        // result codes change nothing.
        if (resultCode == Activity.RESULT_OK) {
            recordOperate = false;
            zlvNewestQuestions.completeRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_newest_collect_qus, null);
        // Injection must come before initListeners, which uses the injected list and collect
        // button.
        ButterKnife.inject(this, v);

        readArguments();
        initListeners();

        // updateFilter casts this adapter, so it must stay a NewestCollectAdapter.
        adapter = new NewestCollectAdapter(getActivity());
        adapter.setListener(this);
        zlvNewestQuestions.setAdapter(adapter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEventMainThread(FiltrateLabelEvent filtrateLabelEvent) {
        if (filtrateLabelEvent != null) {
            // Stores the new label, then reloads without recording the operation, so the request
            // carries the new label.
            recordOperate = false;
            filtrateLabel = filtrateLabelEvent.getFiltrateLabel();
            zlvNewestQuestions.completeRefresh();
        }
    }

    public void onEventMainThread(PhotoQusDoneEvent photoQusDoneEvent) {
        if (photoQusDoneEvent != null) {
            // Waits 1000 ms on handler before the unrecorded reload.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordOperate = false;
                    zlvNewestQuestions.completeRefresh();
                }
            }, 1000);
        }
    }

    @InjectView(R.id.txt_collect)
    FrameLayout collectTxt;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to the camera helper first, then to PermissionHelper together with the
        // permission names.
        CameraPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(getContext(), permissions, grantResults);
    }
}
