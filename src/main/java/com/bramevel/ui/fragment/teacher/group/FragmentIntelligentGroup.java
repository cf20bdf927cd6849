/*
 * Shows a teacher's classroom students in groups on a sticky-header grid, either the server's
 * merit-level groups or teacher-defined custom groups. It lets the teacher add, edit or delete
 * custom groups and go on to arrange homework for a knowledge point. onCreateView reads the mode
 * flags and the classroom, then initViews sets up the adapter and calls loadGroups. In custom
 * mode, loadMeritGroups merges the classroom roster with the saved groups into studentInfos,
 * unassignedStudents and customGroups, which the add and edit popups read. After a successful
 * load, tryLoad builds groupLevels for the arrange screen and, outside manage mode, fetches the
 * arrange count shown above the button; each save or delete reloads the groups.
 */
package com.bramevel.ui.fragment.teacher.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.GroupLevelInfo;
import com.bramevel.common.beans.jsonreceive.StudentInfoModel;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.data.net.api.teacher.IntelligentHomeworkApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomStudentInfoForTeacher;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.CustomGroup;
import com.bramevel.domain.beans.jsonreceive.HomeworkKnowledgeCountModel;
import com.bramevel.domain.beans.jsonreceive.MeritInfoResult;
import com.bramevel.domain.beans.jsonsend.ClassCourseRequest;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.CustomGroupRequest;
import com.bramevel.domain.beans.jsonsend.HomeworkKnowledgeCountRequest;
import com.bramevel.domain.beans.jsonsend.MeritInfoModel;
import com.bramevel.domain.beans.jsonsend.SaveCustomGroupRequest;
import com.bramevel.ui.activity.teacher.ActivityIntelligenceHomeWork;
import com.bramevel.ui.activity.teacher.ActivityIntelligentGroup;
import com.bramevel.ui.adapter.AdapterKnowledgeStats;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.ui.view.popupwindow.GroupEditPopup;
import com.bramevel.ui.view.stickygridheaders.StickyGridHeadersGridView;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.UserManager;
import com.bramevel.util.SpUtil;
import com.bramevel.util.DateUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能分组
 */
public class FragmentIntelligentGroup extends BaseFragment
        implements AdapterKnowledgeStats.GroupActionListener, GroupEditPopup.OnGroupConfirmListener {

    /**
     * Bound by the generated view injector in onCreateView and set back to null in onDestroyView,
     * so these fields are usable only while the view exists.
     */
    @InjectView(R.id.sticky_grid)
    StickyGridHeadersGridView stickyGrid;

    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    @InjectView(R.id.tv_arrange_times)
    TextView tvArrangeTimes;
    @InjectView(R.id.tv_last_arrange)
    TextView tvLastArrange;
    @InjectView(R.id.ly_text)
    LinearLayout lyText;
    @InjectView(R.id.tv_arrange)
    TextView tvArrange;
    @InjectView(R.id.ll_arrange)
    LinearLayout llArrange;
    @InjectView(R.id.tv_group_hint)
    TextView tvGroupHint;
    @InjectView(R.id.ll_group_add)
    LinearLayout llGroupAdd;

    private AdapterKnowledgeStats adapter;
    /**
     * Groups from the last non-empty load, in the order the grid shows them; stays null until a
     * load returns groups.
     */
    private List<MeritInfoModel> meritInfos;

    /**
     * True when created by newManageInstance: the arrange row stays hidden and no arrange count is
     * fetched.
     */
    private boolean manageMode = false;
    /**
     * Selects custom groups over server merit groups, and turns on the add row and the edit popup.
     */
    private boolean customMode = false;

    private HomeworkKnowledgeCountModel knowledgeCount;
    /**
     * 0 when created by newManageInstance, since getInt falls back to 0 when the argument is
     * absent.
     */
    private int knowledgePointId;
    private String knowledgeName;
    private ClassRoomTeacherModel classRoom;

    /**
     * Every student in the classroom keyed by user id; filled only by loadMeritGroups, so it stays
     * empty outside custom mode.
     */
    private SparseArray<StudentInfoModel> studentInfos = new SparseArray<>();
    /**
     * Students in no custom group; it starts as a copy of studentInfos and loses each id found in
     * a group.
     */
    private SparseArray<StudentInfoModel> unassignedStudents = new SparseArray<>();
    private GroupEditPopup popupWindow;
    /**
     * Rebuilt by tryLoad after each successful load and passed to the homework screen.
     */
    private ArrayList<GroupLevelInfo> groupLevels;

    /**
     * Custom groups by id from the last load; onEditGroup reads a group's members from here, and
     * its size caps adding at 10 groups.
     */
    private SparseArray<CustomGroup> customGroups = new SparseArray<>();

    private View.OnClickListener arrangeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Carries the group levels, knowledge point, mode and classroom id and name to the
            // homework screen.
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivityIntelligenceHomeWork.class);
            intent.putExtra("GroupLevelInfos", groupLevels);
            intent.putExtra("knowledge_point_id", knowledgePointId);
            intent.putExtra("KNOWLEDGE_NAME", knowledgeName);
            intent.putExtra("IS_CUSTOM", customMode);
            intent.putExtra("CLASS_ID", classRoom.getClassRoomId());
            intent.putExtra("CLASS_NAME", classRoom.getClassRoomName());
            startActivity(intent);
        }
    };

    /**
     * For arranging homework: manage mode is off, and the knowledge point's arrange count and name
     * are used.
     */
    public static FragmentIntelligentGroup newInstance(boolean isCustom, int knowlededgePointId, String knowledgeName) {
        FragmentIntelligentGroup fragment = new FragmentIntelligentGroup();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_MANAGE", false);
        bundle.putBoolean("IS_CUSTOM", isCustom);
        bundle.putInt("knowledge_point_id", knowlededgePointId);
        bundle.putString("KNOWLEDGE_NAME", knowledgeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Combines two requests, the classroom roster and the saved custom groups for the class and
     * course; zipWith pairs the roster's emission with the groups' emission, so the combiner runs
     * only when both have emitted.
     */
    private Flowable<MeritInfoResult> loadMeritGroups(ClassCourseRequest request) {
        ClassRooDetail detail = new ClassRooDetail();
        detail.setUserId(Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID()));
        detail.setClassRoomId(classRoom.getClassRoomId());
        return ApiClient.createApi(HomeTeacherApi.class).getClassroomStudentInfo(this, detail)
                .map(result -> {
                    // Cleared first so a reload starts from the current roster, with every student
                    // unassigned.
                    studentInfos.clear();
                    unassignedStudents.clear();
                    for (ClassRoomStudentInfoForTeacher teacher : result.getValue()) {
                        StudentInfoModel studentInfoModel = new StudentInfoModel();
                        studentInfoModel.setUserId(teacher.getUserId());
                        studentInfoModel.setFaceUrl(teacher.getUserFace());
                        studentInfoModel.setName(teacher.getUserTrueName());
                        // Students with no merit name get a fixed placeholder label.
                        studentInfoModel.setMeritName(TextUtils.isEmpty(teacher.getMeritName()) ? "未练习" : teacher
                                .getMeritName());

                        studentInfos.put(teacher.getUserId(), studentInfoModel);
                        unassignedStudents.put(teacher.getUserId(), studentInfoModel);
                    }
                    return studentInfos;
                }).zipWith(ApiClient.createApi(IntelligentHomeworkApi.class).getCustomGroups(this, request),

                (students, result) -> {
                    List<MeritInfoModel> meritInfos = new ArrayList<>();
                    customGroups.clear();
                    // Each custom group becomes a MeritInfoModel with the same id and name, its
                    // members looked up by id in the roster and removed from the unassigned set.
                    // Example: roster {1, 2, 3} and one group holding [1, 3] leaves only 2
                    // unassigned.
                    for (CustomGroup customGroup : result) {
                        customGroups.put(customGroup.getCustomGroupId(), customGroup);
                        MeritInfoModel infoModel = new MeritInfoModel();
                        infoModel.setId(customGroup.getCustomGroupId());
                        infoModel.setMeritName(customGroup.getGroupName());
                        List<StudentInfoModel> models = new ArrayList<>();
                        infoModel.setStudentInfos(models);
                        for (int id : customGroup.getStudents()) {
                            models.add(students.get(id));
                            unassignedStudents.remove(id);
                        }
                        meritInfos.add(infoModel);
                    }
                    MeritInfoResult meritInfoResult = new MeritInfoResult();
                    meritInfoResult.setMeritInfos(meritInfos);
                    return meritInfoResult;
                });
    }

    /**
     * Builds the popup's candidate list: the given ids first, in their given order, then every
     * unassigned student in ascending user-id order, since SparseArray keeps its keys sorted.
     * Example: ids [7, 5] with unassigned {9, 2} gives 7, 5, 2, 9.
     */
    private List<StudentInfoModel> collectStudents(List<Integer> ids) {
        List<StudentInfoModel> curStudents = new ArrayList<>();
        for (int id : ids) {
            curStudents.add(studentInfos.get(id));
        }
        for (int i = 0; i < unassignedStudents.size(); i++) {
            curStudents.add(unassignedStudents.valueAt(i));
        }
        return curStudents;
    }

    /**
     * An id of 0 creates a new group and any other id edits that group, which also picks the
     * success message; students is sent as the group's member list.
     */
    private void saveGroup(int id, String name, List<Integer> students) {
        SaveCustomGroupRequest request = new SaveCustomGroupRequest();
        request.setClassRoomId(classRoom.getClassRoomId());
        request.setCourseId(SpUtil.getTeacherCourse(getActivity()).getId());
        request.setCustomGroupId(id);
        request.setGroupName(name);
        request.setStudents(students);
        ApiClient.createApi(IntelligentHomeworkApi.class).saveCustomGroup(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // On success the popup closes and the groups reload, so unassignedStudents
                        // reflects the new membership before the popup opens again.
                        popupWindow.dismiss();
                        showDialogMsg((id == 0 ? "添加" : "编辑") + "分组成功", R.drawable.ic_dialog_success);
                        loadGroups();
                    }
                });
    }

    /**
     * For viewing groups only, with the arrange row hidden.
     */
    public static FragmentIntelligentGroup newManageInstance(boolean isCustom) {
        FragmentIntelligentGroup fragment = new FragmentIntelligentGroup();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_MANAGE", true);
        bundle.putBoolean("IS_CUSTOM", isCustom);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void deleteGroup(int id) {
        CustomGroupRequest request = new CustomGroupRequest();
        request.setCustomGroupId(id);
        ApiClient.createApi(IntelligentHomeworkApi.class).deleteCustomGroup(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // Reloading rebuilds the roster caches, so the deleted group's students
                        // count as unassigned again.
                        loadGroups();
                        showDialogMsg("删除分组成功", R.drawable.ic_dialog_success);
                    }
                });
    }

    /**
     * The groupLevels handed to the arrange screen leave out each group that either has id -1
     * with no students or has a single student whose user id is 0. Later groups stay.
     * Example: [A(3), B(2), id -1 empty, C(4)] gives levels A, B and C.
     */
    private void tryLoad() {
        if (!manageMode) {
            loadKnowledgeCount();
        }
        groupLevels = new ArrayList<>();
        for (int i = 0; i < meritInfos.size(); i++) {
            MeritInfoModel info = meritInfos.get(i);
            int size = info.getStudentInfos() == null ? 0 : info.getStudentInfos().size();
            if (info.getId() == -1 && size == 0
                    || size == 1 && ((StudentInfoModel) info.getStudentInfos().get(0)).getUserId() == 0) {
                continue;
            }
            groupLevels.add(new GroupLevelInfo(info.getId(), info.getMeritName(), size));
        }
    }

    /**
     * Requests the groups for the current classroom and course, from loadMeritGroups in custom
     * mode or the server's merit grouping otherwise, and switches between the grid and the empty
     * view on the result.
     */
    private void loadGroups() {
        if (classRoom == null) {
            // A teacher in no class has no groups to show, arrange or add.
            llArrange.setVisibility(View.GONE);
            llGroupAdd.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        ClassCourseRequest request = new ClassCourseRequest();
        request.setClassRoomId(classRoom.getClassRoomId());
        request.setCourseId(SpUtil.getTeacherCourse(getActivity()).getId());
        Flowable<MeritInfoResult> meritInfoObservable;
        if (customMode) {
            meritInfoObservable = loadMeritGroups(request);
        } else {
            meritInfoObservable = ApiClient.createApi(IntelligentHomeworkApi.class).getCourseMeritGroup(this, request);
        }
        meritInfoObservable.subscribe(new ApiSubscriber<MeritInfoResult>(this) {
            @Override
            protected void onSuccess(MeritInfoResult result) {
                // A missing or empty list hides the grid and the arrange row but keeps meritInfos
                // and groupLevels from any earlier load.
                if (result == null || !VipNotifier.isListNotEmpty(result.getMeritInfos())) {
                    stickyGrid.setVisibility(View.GONE);
                    llArrange.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    meritInfos = result.getMeritInfos();
                    llEmpty.setVisibility(View.GONE);
                    llArrange.setVisibility(manageMode ? View.GONE : View.VISIBLE);
                    stickyGrid.setVisibility(View.VISIBLE);
                    adapter.setMerits(meritInfos);
                    stickyGrid.setAdapter(adapter);
                    // tryLoad runs only here, after meritInfos has been set, because it reads that
                    // list.
                    tryLoad();
                }
            }
        });
    }

    /**
     * defaultIfEmpty turns a response with no value into an empty model, so onSuccess still runs
     * and updateArrangeInfo attaches the arrange click listener.
     */
    private void loadKnowledgeCount() {
        HomeworkKnowledgeCountRequest request = new HomeworkKnowledgeCountRequest();
        request.setUserId(Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID()));
        request.setKnowledgeId(knowledgePointId);
        request.setClassRoomId(classRoom.getClassRoomId());
        ApiClient
                .createApi(HomeTeacherApi.class)
                .getHWKnowledgeCount(this, request)
                .defaultIfEmpty(new HomeworkKnowledgeCountModel())
                .subscribe(new ApiSubscriber<HomeworkKnowledgeCountModel>(true, true, this) {
                    @Override
                    protected void onSuccess(HomeworkKnowledgeCountModel data) {
                        knowledgeCount = data;
                        updateArrangeInfo();
                    }
                });
    }

    private void initViews() {
        // The adapter is created before loadGroups so the load's callback has an adapter to fill.
        adapter = new AdapterKnowledgeStats(getActivity());
        adapter.setShowMerit(customMode);
        adapter.setListener(this);
        stickyGrid.setAdapter(adapter);
        llArrange.setVisibility(manageMode ? View.GONE : View.VISIBLE);
        if (customMode) {
            llGroupAdd.setVisibility(View.VISIBLE);
            tvGroupHint.setText("老师可根据教学经验给学生自定义分组");
            tvEmpty.setText("暂无自定义分组信息");
        } else {
            llGroupAdd.setVisibility(View.GONE);
            tvGroupHint.setText(manageMode ? "系统根据学生学科综合等第自动分组" : "确认分组，点击布置智能作业");
            tvEmpty.setText("暂无智能分组信息");
        }
        loadGroups();
        // The popup is built only in custom mode, and it needs the host activity to be
        // ActivityIntelligentGroup, whose cover view it takes.
        if (customMode) {
            popupWindow = new GroupEditPopup(getActivity(), stickyGrid,
                    ((ActivityIntelligentGroup) getActivity()).getCover());
            popupWindow.setOnConfirmListener(this);
        }
    }

    private void updateArrangeInfo() {
        if (knowledgeCount == null) {
            return;
        }
        // A zero count hides the arrange history text; any other count shows the number of times
        // and how long ago the last arrangement was.
        boolean arrangeCountIsZero = knowledgeCount.getCount() == 0;
        if (arrangeCountIsZero) {
            lyText.setVisibility(View.GONE);
        } else {
            lyText.setVisibility(View.VISIBLE);
            tvArrangeTimes.setText(getString(R.string.arrange_times, knowledgeCount.getCount()));
            tvLastArrange.setText(getString(R.string.last_arrange, DateUtil.toChineseRelative(knowledgeCount
                    .getLastArrangeTime())));
        }
        // The arrange button gets its click listener only here, so it does nothing until the
        // knowledge count has loaded.
        tvArrange.setOnClickListener(arrangeClickListener);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public void onDeleteGroup(final int customGroupId) {
        // Asks for confirmation first: only the positive button calls deleteGroup, and both
        // buttons close the dialog.
        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity());
        builder.setMessage("确定要删除该分组吗？");
        builder.setPositiveButton(getActivity().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteGroup(customGroupId);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getActivity().getString(R.string.pc_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onEditGroup(int customGroupId) {
        // Looks up the group from the last load; the popup gets the member ids, the candidates
        // from collectStudents (members, then unassigned students), the id for saveGroup and the
        // current name.
        CustomGroup group = customGroups.get(customGroupId);
        popupWindow.setData(group.getStudents(), collectStudents(group.getStudents()), group.getCustomGroupId(),
                group.getGroupName());
        popupWindow.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_group, null);
        ButterKnife.inject(this, view);
        // The mode flags and the classroom are read before initViews, which branches on them; a
        // missing classroom sends loadGroups to the empty state.
        knowledgePointId = getArguments().getInt("knowledge_point_id", 0);
        knowledgeName = getArguments().getString("KNOWLEDGE_NAME");
        manageMode = getArguments().getBoolean("IS_MANAGE");
        customMode = getArguments().getBoolean("IS_CUSTOM");

        classRoom = SpUtil.getClassRoomModel(getActivity());

        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onEventMainThread(ClassRoomTeacherModel classRoom) {
        // Replaces the classroom and reloads the groups for the new classroom id.
        this.classRoom = classRoom;
        loadGroups();
    }

    @Override
    public void onGroupConfirm(List<Integer> added, List<Integer> remain, int id, String name) {
        // The 10-character limit is checked on the name before trimming, so leading or trailing
        // spaces count toward it; the trimmed name and the added ids are what get saved.
        if (name.length() > 10) {
            showMsg("请输入10个字以内的组名");
            return;
        }
        saveGroup(id, name.trim(), added);
    }

    @OnClick(R.id.ll_group_add)
    public void onViewClicked() {
        // The roster check uses studentInfos from the last custom load, and no group can be added
        // once 10 custom groups exist.
        if (studentInfos.size() == 0) {
            showMsg("该班级没有学生");
            return;
        }
        if (customGroups.size() == 10) {
            showMsg("最多可添加10个分组");
            return;
        }
        // A new group opens with no members, id 0 and an empty name, offering every unassigned
        // student.
        popupWindow.setData(new ArrayList<Integer>(), collectStudents(new ArrayList<Integer>()), 0, "");
        popupWindow.show();
    }
}
