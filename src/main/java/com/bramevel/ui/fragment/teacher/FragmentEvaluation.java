/*
 * Shows a teacher's evaluation tab for one classroom. Status 0 shows knowledge points for the
 * chosen chapter from ClassEvaluationApi, and status 1 shows a child FragmentClassEvaluation in
 * fl_container. Loading runs loadDefaultSelected, then handleDefaultSelected, then loadKnowledge,
 * then handleKnowledgeList, and each step updates the shared selectedChapter and the adapter. When
 * the classroom has no students or no data, an empty panel shows one of three states, and its
 * button acts on that state. EventBus handlers change the status, the student count or the whole
 * classroom model, and then rerun refreshContent or applyStatus.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.TchEvaChangeStatusEvent;
import com.bramevel.common.event.UpdateClassInfoEvent;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.teacher.ClassEvaluationApi;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.DefaultSelectedObject;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointModel;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointModelList;
import com.bramevel.domain.beans.jsonsend.DefaultSelectedRequest;
import com.bramevel.domain.beans.jsonsend.GetKnowledgeBySectionRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.ActivityClassQRCode;
import com.bramevel.ui.activity.teacher.ActivityChooseChapter;
import com.bramevel.ui.activity.teacher.ActivityIntelligentGroup;
import com.bramevel.ui.adapter.AdapterClassEvaluation;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

public class FragmentEvaluation extends BaseFragment implements AdapterClassEvaluation.KnowledgeClickListener {

    /**
     * Request code passed to startActivityForResult in changeChapter and matched in
     * onActivityResult.
     */
    private static final int REQ_CHOOSE_CHAPTER = 1;
    /**
     * 0 selects the knowledge-point list and 1 selects the child class fragment; applyStatus
     * ignores any other value.
     */
    private int status;
    @InjectView(R.id.tv_chapter_name) TextView tvChapterName;
    @InjectView(R.id.ll_chapter) LinearLayout llChapter;
    @InjectView(R.id.lv_knowledge) ListView lvKnowledge;
    @InjectView(R.id.sv_content) ScrollView svContent;
    @InjectView(R.id.ll_empty) LinearLayout llEmpty;
    @InjectView(R.id.tv_empty) TextView tvEmpty;
    @InjectView(R.id.btn_empty) Button btnEmpty;
    @InjectView(R.id.ll_sync) LinearLayout llSync;
    @InjectView(R.id.fl_container) FrameLayout flContainer;
    private ClassRoomTeacherModel classModel;
    private String userId;
    private AdapterClassEvaluation adapter;
    private DefaultSelectedObject selectedChapter;
    private FragmentClassEvaluation classEvaluationFragment;
    /**
     * Holds the 1, 2 or 3 last passed to setEmptyState, which shareClass reads to choose the
     * button action.
     */
    private int emptyState;
    /**
     * Stays false until the first handleKnowledgeList call, so the first load never raises the
     * update toast.
     */
    private boolean dataLoaded = false;
    /**
     * Becomes false once a ClassRoomTeacherModel event arrives; after that, the count update and
     * share data read pendingClassModel instead of classModel.
     */
    private boolean useClassModel = true;
    private ClassRoomTeacherModel pendingClassModel;

    /**
     * The STATUS and CLASSMODEL keys written here are read back in onCreate.
     */
    public static FragmentEvaluation newInstance(int status, ClassRoomTeacherModel model) {
        FragmentEvaluation fragment = new FragmentEvaluation();
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", status);
        bundle.putParcelable("CLASSMODEL", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载知识点评测
     */
    private void loadKnowledge(int classRoomId, int sectionId) {
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric; the
        // same holds in loadDefaultSelected.
        GetKnowledgeBySectionRequest req = new GetKnowledgeBySectionRequest();
        req.setUserId(Integer.parseInt(userId));
        req.setClassRoomId(classRoomId);
        req.setSectionId(sectionId);
        // The host activity must implement LoadingView, or these casts throw ClassCastException.
        ApiClient.createApi(ClassEvaluationApi.class).getKnowledgeBySection((LoadingView) getActivity(), req).subscribe(new ApiSubscriber<KnowledgePointModelList>(true, false, (LoadingView) getActivity()) {
            @Override
            protected void onSuccess(KnowledgePointModelList list) {
                FragmentEvaluation.this.dismissLoading();
                // The response can arrive after the fragment is detached, so it returns before any
                // view is touched.
                if (!isAdded()) {
                    return;
                }
                handleKnowledgeList(list);
            }

            @Override
            protected void onFailure(Throwable e) {
                FragmentEvaluation.this.dismissLoading();
                // getView is null after onDestroyView, when the bound fields have been reset to
                // null.
                if (getView() == null) {
                    return;
                }
                svContent.setVisibility(View.GONE);
                setEmptyState(3);
            }
        });
    }

    private void handleDefaultSelected(DefaultSelectedObject object) {
        selectedChapter = object;
        tvChapterName.setText(selectedChapter.getSectionName());
        // The default chapter decides the path: with a class evaluation it loads that section's
        // knowledge points; without one it hides the chapter row and shows empty state 2.
        if (object.isHasClassEval()) {
            llChapter.setVisibility(View.VISIBLE);
            loadKnowledge(classModel.getClassRoomId(), selectedChapter.getSectionId());
        } else {
            dismissLoading();
            llChapter.setVisibility(View.GONE);
            svContent.setVisibility(View.GONE);
            setEmptyState(2);
        }
    }

    private void handleKnowledgeList(KnowledgePointModelList data) {
        boolean dataChanged = false;
        // Change detection compares the JSON of the new and old lists. A null response, a null
        // list and an empty list all count as "[]", so going from nothing to an empty result is
        // not a change.
        String last = "[]";
        Gson gson = new Gson();
        try {
            String current = "[]";
            if (data != null && data.getKnowledgePoints() != null) {
                current = gson.toJson(data.getKnowledgePoints());
            }

            if (adapter.getKnowledgePoints() != null) {
                last = gson.toJson(adapter.getKnowledgePoints());
            }

            dataChanged = !current.equals(last);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty list clears the adapter and shows empty state 3 (no chapter evaluation)
        // in place of the list.
        if (data == null || !VipNotifier.isListNotEmpty(data.getKnowledgePoints())) {
            adapter.setKnowledgePoints(null);
            adapter.notifyDataSetChanged();
            svContent.setVisibility(View.GONE);
            setEmptyState(3);
        } else {
            adapter.setKnowledgePoints(data.getKnowledgePoints());
            adapter.notifyDataSetChanged();
            svContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

        // The toast appears only on a reload whose data differs from what is shown, and only while
        // the fragment is visible to the user.
        if (dataLoaded && dataChanged && getUserVisibleHint()) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
        }

        dataLoaded = true;
    }

    /**
     * 获取默认的班级评测
     */
    private void loadDefaultSelected(boolean showLoading) {
        // Returns before anything else runs, because the request needs the activity and the views.
        if (!isAdded()) {
            return;
        }

        if (showLoading) {
            showLoading();
        }

        DefaultSelectedRequest req = new DefaultSelectedRequest();
        req.setUserId(Integer.parseInt(userId));
        req.setClassRoomId(classModel.getClassRoomId());
        // The call gets this fragment as its loading view, while the subscriber reports through
        // the host activity.
        ApiClient.createApi(ClassEvaluationApi.class).getEvaluationDefault(this, req).subscribe(new ApiSubscriber<DefaultSelectedObject>(true, false, (LoadingView) getActivity()) {
            @Override
            protected void onSuccess(DefaultSelectedObject object) {
                // A null result or a destroyed view only ends the loading indicator and changes
                // nothing on screen.
                if (object == null || getView() == null) {
                    FragmentEvaluation.this.dismissLoading();
                    return;
                }
                handleDefaultSelected(object);
            }

            @Override
            protected void onFailure(Throwable e) {
                FragmentEvaluation.this.dismissLoading();
            }
        });
    }

    @Override
    public void onKnowledgeClick(int position, KnowledgePointModel item) {
        // Opens the group screen for the tapped knowledge point, passing its id and name.
        ActivityIntelligentGroup.startForPublish(getContext(), item.getKnowledgePointId(), item.getKnowledgePointName());
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @OnClick(R.id.ll_chapter)
    void changeChapter() {
        // Does nothing until a classroom model exists. The current chapter goes along so the
        // chooser can start from it.
        if (classModel != null) {
            Intent intent = new Intent(getContext(), ActivityChooseChapter.class);
            intent.putExtra("CLASS_ID", classModel.getClassRoomId());
            intent.putExtra("DEFAULT_MODEL", selectedChapter);
            startActivityForResult(intent, REQ_CHOOSE_CHAPTER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result whose data has a DATA parcel replaces the
        // chapter and reloads its knowledge points.
        if (requestCode == REQ_CHOOSE_CHAPTER && data != null) {
            DefaultSelectedObject model = data.getParcelableExtra("DATA");
            if (model != null) {
                this.selectedChapter = model;
                tvChapterName.setText(selectedChapter.getSectionName());
                loadKnowledge(classModel.getClassRoomId(), selectedChapter.getSectionId());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.status = getArguments().getInt("STATUS");
            this.classModel = getArguments().getParcelable("CLASSMODEL");
        }
        // The current user's id is kept as a string and parsed for every request.
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluation, container, false);
        // Binding has to happen before initView, which sets the adapter on lvKnowledge and shows
        // or hides the bound views.
        ButterKnife.inject(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields; from here on, async callbacks rely on their isAdded or getView
        // checks.
        ButterKnife.reset(this);
    }

    public void onEventMainThread(TchEvaChangeStatusEvent event) {
        // Acts only when the status actually changes, so repeated events of the same status do
        // nothing.
        if (event != null && status != event.getStatus()) {
            this.status = event.getStatus();
            applyStatus(event.getStatus());
        }
    }

    public void onEventMainThread(UpdateClassInfoEvent event) {
        // A positive student count shows the content and reloads according to status. A count of
        // zero forces the status-0 layout without changing the field, and shows empty state 1, the
        // share prompt.
        if (event.getStudentCount() > 0) {
            llChapter.setVisibility(View.VISIBLE);
            svContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            (useClassModel ? classModel : pendingClassModel).setStudentCount(event.getStudentCount());
            if (this.status == 1) {
                applyStatus(status);
            } else {
                loadDefaultSelected(true);
            }
        } else {
            applyStatus(0);
            llChapter.setVisibility(View.GONE);
            svContent.setVisibility(View.GONE);
            setEmptyState(1);
        }
        (useClassModel ? classModel : pendingClassModel).setStudentCount(event.getStudentCount());
    }

    /**
     * A new classroom model replaces the current one, and refreshContent rebuilds the screen from
     * it.
     */
    public void onEventMainThread(ClassRoomTeacherModel event) {
        useClassModel = false;
        this.classModel = event;
        pendingClassModel = event;
        refreshContent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible and the class has students, status 0 reloads the
        // chapter without a loading indicator, and status 1 passes the visibility change to the
        // child fragment.
        if (classModel != null && classModel.getStudentCount() > 0 && !hidden && isAdded()) {
            switch (status) {
                case 0:
                    loadDefaultSelected(false);
                    break;
                case 1:
                    classEvaluationFragment.onHiddenChanged(false);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_empty)
    void shareClass() {
        // State 1 opens the classroom QR-code screen with the class name, indicate id and shared
        // link; state 2 goes back; state 3 does nothing, and its button is invisible anyway.
        switch (emptyState) {
            case 1://share
                Intent it = new Intent(getActivity(), ActivityClassQRCode.class);
                it.putExtra("CLASS_NAME", useClassModel ? classModel.getClassRoomName() : pendingClassModel.getClassRoomName());
                it.putExtra("CLASS_ID", useClassModel ? classModel.getClassRoomIndicateId() : pendingClassModel.getClassRoomIndicateId());
                it.putExtra("SHARED_LINK", useClassModel ? classModel.getSharedLink() : pendingClassModel.getSharedLink());
                startActivity(it);
                break;
            case 2:
                getActivity().onBackPressed();
                break;
            case 3:
                break;
        }
    }

    /**
     * Each case sets the message and the button, and the panel is shown whatever the state. A
     * value other than 1 to 3 shows the panel with its previous text.
     */
    private void setEmptyState(int state) {
        this.emptyState = state;
        switch (state) {
            case 1:
                tvEmpty.setText(R.string.class_no_student);
                btnEmpty.setText(R.string.share_stu_info);
                btnEmpty.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvEmpty.setText(R.string.no_class_eva);
                btnEmpty.setText(R.string.arrange_work);
                btnEmpty.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvEmpty.setText(R.string.no_chapter_eva);
                btnEmpty.setVisibility(View.INVISIBLE);
                break;
        }
        llEmpty.setVisibility(View.VISIBLE);
    }

    private void removeClassFragment() {
        if (classEvaluationFragment != null) {
            // The child fragment is hidden, not removed, so showClassFragment can show the same
            // instance again.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.hide(classEvaluationFragment);
            ft.commit();
        }
    }

    /**
     * A new adapter is made for each new view, and refreshContent picks the first content to show.
     */
    private void initView() {
        adapter = new AdapterClassEvaluation(getActivity());
        adapter.setKnowledgeClickListener(this);
        lvKnowledge.setAdapter(adapter);
        refreshContent();
    }

    private void refreshContent() {
        // For example, a model with studentCount 0 hides the chapter row and content and shows
        // empty state 1.
        if (classModel != null && classModel.getStudentCount() > 0) {
            // Status 1 shows the child fragment; any other status loads the default chapter with a
            // loading indicator.
            if (this.status == 1) {
                applyStatus(status);
            } else {
                loadDefaultSelected(true);
            }
            llChapter.setVisibility(View.VISIBLE);
            svContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            applyStatus(0);
            llChapter.setVisibility(View.GONE);
            svContent.setVisibility(View.GONE);
            setEmptyState(1);
        }
    }

    /**
     * The parameter shadows the status field and does not change it, so callers such as
     * refreshContent with 0 change only the layout.
     */
    private void applyStatus(int status) {
        switch (status) {
            case 0:
                llSync.setVisibility(View.VISIBLE);
                flContainer.setVisibility(View.GONE);
                removeClassFragment();
                // Status 0 reloads the default chapter without a loading indicator, but only when
                // the class has students.
                if (classModel != null && classModel.getStudentCount() > 0) {
                    loadDefaultSelected(false);
                }
                break;
            case 1:
                // Without students, status 1 leaves the layout unchanged.
                if (classModel != null && classModel.getStudentCount() > 0) {
                    llSync.setVisibility(View.GONE);
                    flContainer.setVisibility(View.VISIBLE);
                    showClassFragment();
                }
                break;
        }
    }

    private void showClassFragment() {
        if (classModel == null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The child is created once, with the classroom id, and added to fl_container; later calls
        // only show it.
        if (classEvaluationFragment == null) {
            classEvaluationFragment = FragmentClassEvaluation.newInstance(classModel.getClassRoomId());
            ft.add(R.id.fl_container, classEvaluationFragment);
        }

        ft.show(classEvaluationFragment);
        ft.commit();
    }
}
