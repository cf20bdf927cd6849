/*
 * Shows one class's details to a teacher and lets the user change the name, grade, join type and
 * announcement. The class model arrives as a fragment argument or on the event bus, and
 * bindClassModel then starts two loads. The announcement is cached per class in BillBordDao by
 * saveAnnouncement, and refreshNotice shows it from there. The class detail is stored in classInfo
 * by setClassInfo, and refreshClassInfo draws it. Edit rows open other screens for a result.
 * onActivityResult copies the returned value into the matching field, and submitClassInfo sends
 * all editable fields back and then reloads the detail.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.BillBord;
import com.bramevel.common.beans.jsonreceive.ClassRoomAnnouncementResultModel;
import com.bramevel.common.beans.jsonsend.ClassRoomAnnouncementModel;
import com.bramevel.common.event.ChangeClassStateEvent;
import com.bramevel.common.event.ClassNameChangeEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.UpdateClassInfoEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.db.BillBordDao;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomReviewSummary;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.domain.beans.jsonsend.UpdateClassInfo;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.ActivityClassQRCode;
import com.bramevel.ui.activity.clspace.ActivityEditNotice;
import com.bramevel.ui.activity.studentcenter.ActivityChanged;
import com.bramevel.ui.activity.teacher.ActivityClassState;
import com.bramevel.ui.activity.teacher.ActivitySetJoinType;
import com.bramevel.ui.activity.teacher.ActivityStudentList;
import com.bramevel.ui.activity.teacher.ActivityTeacherList;
import com.bramevel.ui.activity.teacher.ActivityUpdateGrade;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.group.ActivityIntelligentHomework;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.RichTextBuilder;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class FragmentTeaClass extends Fragment {

    /**
     * Taken from classModel in bindClassModel. It is the key for the BillBord cache and part of
     * every request.
     */
    private int classId;
    /**
     * userId goes through Integer.parseInt before each request, so it must hold a decimal number.
     * notice is the last text refreshNotice read, and it is handed to the notice editor.
     */
    private String userId, notice;
    private BillBordDao billBordDao;

    /**
     * Replaced by the argument or by bus events, and set to null after leaving the class.
     */
    private ClassRoomTeacherModel classModel;
    /**
     * gradeId, classOpenType, className and classCode are what submitClassInfo sends.
     * refreshClassInfo seeds them from the server, and onActivityResult overwrites the one the
     * user edited.
     */
    private int gradeId;
    private int classOpenType;

    private String className = "";
    private String classCode = "";

    /**
     * hasClassModel says whether a model was supplied. infoLoaded is cleared when a detail request
     * starts and set when a non-null detail is stored. infoReceived turns true on the first
     * response and stays true.
     */
    private boolean hasClassModel = false;
    private boolean infoLoaded = false;
    private boolean infoReceived = false;

    /**
     * The last detail stored. setClassInfo compares each new response with it through their Gson
     * JSON.
     */
    private ClassRoomInfoResultModel classInfo;
    private IdNameModel gradeBrief;


    @InjectView(R.id.tv_className)
    TextView tvClassName;
    @InjectView(R.id.ll_qr)
    LinearLayout llQr;
    @InjectView(R.id.tv_classId)
    TextView tvClassId;
    @InjectView(R.id.tv_sectionGrade)
    TextView tvSectionGrade;
    @InjectView(R.id.tv_headerTea)
    TextView tvHeaderTea;
    @InjectView(R.id.tv_createTime)
    TextView tvCreateTime;
    @InjectView(R.id.tv_school)
    TextView tvSchool;
    @InjectView(R.id.tv_stuNum)
    TextView tvStuNum;
    @InjectView(R.id.stu_arrow)
    View stuArrow;
    @InjectView(R.id.rl_student)
    LinearLayout rlStudent;
    @InjectView(R.id.tv_teaNum)
    TextView tvTeaNum;
    @InjectView(R.id.tea_arrow)
    View teaArrow;
    @InjectView(R.id.rl_teacher)
    LinearLayout rlTeacher;
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_noticeNull)
    TextView tvNoticeNull;
    @InjectView(R.id.tv_uClassName)
    TextView tvUClassName;
    @InjectView(R.id.ll_uClassName)
    LinearLayout llUClassName;
    @InjectView(R.id.ll_releaseNotice)
    LinearLayout llReleaseNotice;
    @InjectView(R.id.tv_joinType)
    TextView tvJoinType;
    @InjectView(R.id.ll_joinType)
    LinearLayout llJoinType;
    @InjectView(R.id.tv_uGrade)
    TextView tvUGrade;
    @InjectView(R.id.ll_updateGrade)
    LinearLayout llUpdateGrade;
    @InjectView(R.id.tv_state)
    TextView tvState;
    @InjectView(R.id.ll_classState)
    LinearLayout llClassState;
    @InjectView(R.id.ll_headerSet)
    LinearLayout llHeaderSet;
    @InjectView(R.id.tvCheckAllS)
    TextView tvCheckAllS;
    @InjectView(R.id.tvCheckAllT)
    TextView tvCheckAllT;
    @InjectView(R.id.gradeLine)
    View gradeLine;
    @InjectView(R.id.ll_tea_class_root)
    View llTeaClassRoot;
    @InjectView(R.id.iv_stu)
    ImageView ivStu;
    @InjectView(R.id.iv_teacher)
    ImageView ivTeacher;
    @InjectView(R.id.tv_exit)
    TextView tvExit;
    @InjectView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @InjectView(R.id.tv_evaluationNull)
    TextView tvEvaluationNull;
    @InjectView(R.id.ll_smart_work)
    LinearLayout llSmartWork;
    /**
     * The number of lines the notice is limited to for person type 1.
     */
    private int noticeMaxLines = 4;

    /**
     * The model is stored under CLASSMODEL and read back in onCreate.
     */
    public static FragmentTeaClass newInstance(ClassRoomTeacherModel classModel) {
        FragmentTeaClass fragment = new FragmentTeaClass();
        Bundle args = new Bundle();
        args.putParcelable("CLASSMODEL", classModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Merges the server announcement into the local BillBord row for classId, then redraws the
     * notice. A missing row is added. An existing row is written only when its text differs, so an
     * unchanged text keeps its reed flag. reed is true for a null or blank announcement, for
     * example "  ", which trims to "".
     */
    private void saveAnnouncement(ClassRoomAnnouncementResultModel mResult) {
        if (mResult == null)
            return;
        BillBord billBord = billBordDao.queryBillBord(classId);
        String announcement = mResult.getAnnouncement();
        if (billBord == null) {
            billBord = new BillBord();
            billBord.setClassId(classId);
            billBord.setBillBord(announcement);
            boolean reed = (announcement == null || "".equals(announcement.trim())) ? true : false;
            billBord.setReed(reed);
            billBordDao.add(billBord);
        } else if (!TextUtils.equals(billBord.getBillBord(), announcement)) {
            billBord.setBillBord(announcement);
            boolean reed = (announcement == null || "".equals(announcement.trim())) ? true : false;
            billBord.setReed(reed);
            billBordDao.update(billBord);
        }
        // By this point a row exists for classId, which refreshNotice needs because it reads the
        // row without a null check.
        refreshNotice();
    }

    /**
     * First checks whether the student count crossed zero. For example, an old count of 0 and a
     * new count of 12 sets startedLessons. An old count of 12 and a new count of 0, or a null
     * response, sets quittedLessons. In either case the new count is posted in
     * UpdateClassInfoEvent, set on classModel and saved through ClassListDao. A change between two
     * nonzero counts, such as 12 to 13, posts nothing.
     */
    private void setClassInfo(ClassRoomInfoResultModel info) {
        boolean startedLessons = false, quittedLessons = false;
        int totalStus = 0;
        if (info != null && info.getStudentCount() > 0) {
            totalStus = info.getStudentCount();
            if (classInfo == null || classInfo.getStudentCount() == 0) {
                startedLessons = true;
            }
        }
        if (classInfo != null && classInfo.getStudentCount() > 0) {
            if (info == null || info.getStudentCount() == 0) quittedLessons = true;
        }
        if (startedLessons || quittedLessons) {
            EventBus.getDefault().post(new UpdateClassInfoEvent(totalStus, false));
            classModel.setStudentCount(totalStus);
            new ClassListDao(getActivity()).update(classModel);
        }

        // A null join code becomes "" before storing. That keeps classCode non-null and makes
        // stored and new responses serialise the same way.
        if (info != null && info.getJoinedClassRoomCode() == null) {
            info.setJoinedClassRoomCode("");
        }

        // The update toast appears only from the second response on, only when the JSON differs
        // from the stored detail, and only while the fragment is visible to the user.
        if (infoReceived) {
            Gson gson = new Gson();
            String lastEntity = classInfo == null ? "" : gson.toJson(classInfo);
            String curEntity = info == null ? "" : gson.toJson(info);
            if (!lastEntity.equals(curEntity)) {
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                }
            }
        }
        infoReceived = true;

        classInfo = info;
        // A null response leaves infoLoaded false, so the gated click handlers stay inactive.
        infoLoaded = classInfo != null;
        classCode = (classInfo != null) ? classInfo.getJoinedClassRoomCode() : "";

        refreshClassInfo();
        // The guard prevents calling getActivity after detach. The activity must be a
        // BaseFragmentActivity.
        if (isAdded()) {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * With no summaries, hides the evaluation text and the smart-work row and shows the empty
     * label. Otherwise it writes one line per non-null summary: the percentage in the summary's
     * merit colour, fixed text, then the merit name in the same colour. DecimalFormat "##.##"
     * keeps at most two decimals and drops trailing zeros. For example, 66.666 becomes "66.67% "
     * and 50.0 becomes "50% ".
     */
    private void showEvaluation(List<ClassRoomReviewSummary> classRoomReviewSummaries) {
        if (classRoomReviewSummaries == null || classRoomReviewSummaries.isEmpty()) {
            llSmartWork.setVisibility(View.GONE);
            tvEvaluation.setVisibility(View.GONE);
            tvEvaluationNull.setVisibility(View.VISIBLE);
        } else {
            llSmartWork.setVisibility(View.VISIBLE);
            tvEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationNull.setVisibility(View.GONE);
            RichTextBuilder richTextBuilder = new RichTextBuilder();
            int size = classRoomReviewSummaries.size();
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            for (int i = 0; i < size; i++) {
                ClassRoomReviewSummary classRoomReviewSummary = classRoomReviewSummaries.get(i);
                if (classRoomReviewSummary == null)
                    continue;
                ForegroundColorSpan fcsTop = new ForegroundColorSpan(StringUtils.getMeritColor(getActivity(), classRoomReviewSummary.getId()));
                richTextBuilder.append(decimalFormat.format(classRoomReviewSummary.getPercentage()) + "% ", fcsTop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                richTextBuilder.append("的知识点，班级综合水平为");
                ForegroundColorSpan fcsMiddle = new ForegroundColorSpan(StringUtils.getMeritColor(getActivity(), classRoomReviewSummary.getId()));
                richTextBuilder.append(classRoomReviewSummary.getMeritName(), fcsMiddle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The separator depends on the index, so no newline follows the last index.
                if (i < size - 1) richTextBuilder.append("\n");
            }
            tvEvaluation.setText(richTextBuilder);
        }
    }

    /**
     * Turns the five edit rows on or off together. Each editor launch turns them off and onResume
     * turns them back on, so a second tap cannot open another editor over the first.
     */
    private void setItemsClickable(boolean clickable) {
        llUClassName.setClickable(clickable);
        llReleaseNotice.setClickable(clickable);
        llJoinType.setClickable(clickable);
        llUpdateGrade.setClickable(clickable);
        llClassState.setClickable(clickable);
    }

    /**
     * Requests the class detail for userId and classId. Clearing infoLoaded first makes the gated
     * handlers ignore taps until setClassInfo stores the reply. The loading flag is passed on only
     * while the fragment is visible, and the activity must implement LoadingView.
     */
    private void loadClassInfo(final boolean loading) {
        infoLoaded = false;
        ClassRooDetail classRoo = new ClassRooDetail();
        classRoo.setUserId(Integer.parseInt(userId));
        classRoo.setClassRoomId(classId);
        ApiClient.createApi(ClassroomApi.class).getClassRooDetail((LoadingView) getActivity(), classRoo)
                .subscribe(new ApiSubscriber<ClassRoomInfoResultModel>(true, getUserVisibleHint() &&
                        loading, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(ClassRoomInfoResultModel classRoomInfoResultModel) {
                        setClassInfo(classRoomInfoResultModel);
                    }
                });
    }

    private boolean updating;

    /**
     * Sends every editable value at once, so fields the user did not touch must still hold the
     * server values set by refreshClassInfo. nameChanged is true only for a name edit, and only
     * then is ClassNameChangeEvent posted.
     */
    private void submitClassInfo(final boolean nameChanged) {
        UpdateClassInfo info = new UpdateClassInfo();
        info.setUserId(Integer.parseInt(userId));
        info.setClassRoomId(classId);
        info.setClassRoomName(className);
        info.setClassRoomOpenType(classOpenType);
        info.setClassRoomCode(classCode);
        info.setGradeId(gradeId);
        ApiClient.createApi(ClassroomApi.class).updateClassRoomInfo((LoadingView) getActivity(), info)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, (LoadingView) getActivity()) {
                    // On failure the detail is reloaded, and refreshClassInfo then resets the
                    // fields and views to the server values.
                    @Override
                    protected void onFailure(Throwable e) {
                        updating = false;
                        loadClassInfo(false);
                    }

                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        // Serialises classInfo before and after copying in the submitted values.
                        // The toast fires only if the JSON changed and the fragment is visible.
                        Gson gson = new Gson();
                        String lastEntity = classInfo == null ? "" : gson.toJson(classInfo);
                        classInfo.setClassRoomName(className);
                        classInfo.setClassRoomOpenType(classOpenType);
                        classInfo.setGradeBrief(gradeBrief);
                        classInfo.setJoinedClassRoomCode(classCode);
                        String curEntity = classInfo == null ? "" : gson.toJson(classInfo);

                        if (infoReceived && !lastEntity.equals(curEntity) && getUserVisibleHint()) {
                            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                        }
                        if (!StringUtils.isEmpty(className) && nameChanged)
                            EventBus.getDefault().post(new ClassNameChangeEvent(className));
                        updating = false;

                        // Pending detail requests are cancelled before a fresh load is scheduled
                        // for 1000 ms later.
                        ApiClient.cancelRequests(getContext(), API.getClassRooDetail(), API.getClassRooDetail());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadClassInfo(false);
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Fetches the announcement for classId. saveAnnouncement caches the result and redraws the
     * notice.
     */
    private void loadAnnouncement() {
        ClassRoomAnnouncementModel classRoomAnnouncementModel = new ClassRoomAnnouncementModel();
        classRoomAnnouncementModel.setUserId(Integer.parseInt(userId));
        classRoomAnnouncementModel.setClassRoomId(classId);
        ApiClient.createApi(ClassroomApi.class).getClassRoomAnnouncement((LoadingView) getActivity()
                , classRoomAnnouncementModel)
                .subscribe(new ApiSubscriber<ClassRoomAnnouncementResultModel>() {
                    @Override
                    protected void onSuccess(ClassRoomAnnouncementResultModel classRoomAnnouncementResultModel) {
                        saveAnnouncement(classRoomAnnouncementResultModel);
                    }
                });
    }

    /**
     * Redraws the fragment for the current classModel. A null model hides the root. Otherwise it
     * sets classId and shows the settings block only for person type 1. For other users it shows
     * the exit button only when the class type is 1. It then starts both loads.
     */
    private void bindClassModel() {
        billBordDao = new BillBordDao(getActivity());

        if (classModel != null) {
            llTeaClassRoot.setVisibility(View.VISIBLE);

            showGradeViews();
            tvClassId.setText(getString(R.string.class_num, classModel.getClassRoomIndicateId()));
            // classId has to be set before loadAnnouncement and loadClassInfo, which send it.
            classId = classModel.getClassRoomId();

            if (classModel.getSchoolPersonTypeId() == 1) {// 班主任
                llHeaderSet.setVisibility(View.VISIBLE);
                tvExit.setVisibility(View.GONE);
            } else {
                llHeaderSet.setVisibility(View.GONE);
                if (classModel.getClassRoomType() == 1) {
                    tvExit.setVisibility(View.VISIBLE);
                } else {
                    tvExit.setVisibility(View.GONE);
                }
            }

            loadAnnouncement();
            loadClassInfo(true);
        } else {
            llTeaClassRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 2 makes onActivityResult redraw the notice. nameChanged is then false, but
     * submitClassInfo still runs.
     */
    private void openNoticeEditor() {
        Intent intent = new Intent(getActivity(), ActivityEditNotice.class);
        intent.putExtra("ANNOUNCEMENT", notice);
        intent.putExtra("CLASS_ID", classId);
        startActivityForResult(intent, 2);
    }

    /**
     * Open types 1, 2 and 3 each set a label. Any other value leaves the previous text.
     */
    private void setJoinTypeText(int classOpenType) {
        switch (classOpenType) {
            case 1:
                tvJoinType.setText(getString(R.string.open));
                break;
            case 2:
                tvJoinType.setText(getString(R.string.class_pwd));
                break;
            case 3:
                tvJoinType.setText(getString(R.string.close));
                break;
        }
    }

    /**
     * Copies name, grade and open type into the fields submitClassInfo sends. gradeId is 0 when there is
     * no grade. Does nothing when detached or when classInfo is null, so views keep their earlier
     * text.
     */
    private void refreshClassInfo() {
        if (!isAdded())
            return;

        if (classInfo != null) {
            gradeBrief = classInfo.getGradeBrief();
            gradeId = (gradeBrief == null) ? 0 : gradeBrief.getId();
            classOpenType = classInfo.getClassRoomOpenType();
            className = classInfo.getClassRoomName();

            tvClassName.setText(classInfo.getClassRoomName());
            if (classInfo.getCourseTypeBrief() != null && classInfo.getGradeBrief() != null) {
                tvSectionGrade.setText(getString(R.string.section_grade) + classInfo.getCourseTypeBrief()
                        .getName() + "|" + classInfo.getGradeBrief().getName());
            } else {
                tvSectionGrade.setText(R.string.section_grade);
            }
            tvHeaderTea.setText(String.format("%s%s", getString(R.string.header_teacher),
                    classInfo.getHeadTeacher().getUserName()));
            // substring(0, 11) keeps the first 11 characters, so the create time must be at least
            // that long.
            tvCreateTime.setText(String.format("%s%s", getString(R.string.create_time),
                    classInfo.getCreateTime().substring(0, 11)));
            tvSchool.setText(String.format("%s%s", getString(R.string.in_the_school),
                    classInfo.getSchoolName()));
            tvStuNum.setText(getString(R.string.t_student, classInfo.getStudentCount()));
            tvTeaNum.setText(getString(R.string.t_teacher, classInfo.getTeacherCount()));

            // The student row is active with one or more students. The teacher row needs more than
            // one teacher, so a single teacher keeps it disabled.
            if (classInfo.getStudentCount() > 0) {
                rlStudent.setEnabled(true);
                stuArrow.setVisibility(View.VISIBLE);
                tvCheckAllS.setVisibility(View.VISIBLE);
            } else {
                rlStudent.setEnabled(false);
                stuArrow.setVisibility(View.GONE);
                tvCheckAllS.setVisibility(View.GONE);
            }

            if (classInfo.getTeacherCount() > 1) {
                rlTeacher.setEnabled(true);
                teaArrow.setVisibility(View.VISIBLE);
                tvCheckAllT.setVisibility(View.VISIBLE);
            } else {
                rlTeacher.setEnabled(false);
                teaArrow.setVisibility(View.GONE);
                tvCheckAllT.setVisibility(View.GONE);
            }

            tvUClassName.setText(classInfo.getClassRoomName());
            tvUGrade.setText(classInfo.getGradeBrief() != null ? classInfo.getGradeBrief().getName() : "");
            setJoinTypeText(classInfo.getClassRoomOpenType());

            showEvaluation(classInfo.getClassRoomReviewSummaries());
        }
    }

    /**
     * Reads the text from the cached row, not from the last response, so the row for classId must
     * exist.
     */
    private void refreshNotice() {
        if (!isAdded())
            return;

        notice = billBordDao.queryBillBord(classId).getBillBord();
        if (TextUtils.isEmpty(notice)) {
            tvNotice.setVisibility(View.GONE);
            tvNoticeNull.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setText(notice);
            tvNotice.setVisibility(View.VISIBLE);
            tvNoticeNull.setVisibility(View.GONE);

            // For person type 1, the view's height is fixed at noticeMaxLines line heights.
            // maxLines is first set one higher, 5, then lowered to 4 on the next pass of the
            // message queue. With ellipsize END, longer text ends in an ellipsis.
            if (classModel.getSchoolPersonTypeId() == 1) {
                tvNotice.setHeight(tvNotice.getLineHeight() * noticeMaxLines);
                tvNotice.setMaxLines(noticeMaxLines + 1);
                tvNotice.setEllipsize(TextUtils.TruncateAt.END);

                tvNotice.post(new Runnable() {
                    @Override
                    public void run() {
                        tvNotice.setMaxLines(noticeMaxLines);
                    }
                });
            }
        }
    }

    private void showGradeViews() {
        llUpdateGrade.setVisibility(View.VISIBLE);
        gradeLine.setVisibility(View.VISIBLE);
    }

    /**
     * On success, posts ChangeClassStateEvent with the current model. This fragment's own handler
     * then clears classModel and hides the root.
     */
    private void removeClass() {
        ClassRoomId classRoomId = new ClassRoomId();
        classRoomId.setUserId(Integer.parseInt(userId));
        classRoomId.setClassRoomId(classId);

        ApiClient.createApi(ClassroomApi.class).userRemoveClass((LoadingView) getActivity(),
                classRoomId).subscribe(new ApiSubscriber<ApiResult>(true, false, (LoadingView) getActivity()) {
            @Override
            protected void onSuccess(ApiResult apiResult) {
                EventBus.getDefault().post(new ChangeClassStateEvent(classModel));
            }
        });
    }

    @OnClick(R.id.rl_notice)
    void allClick() {
        // The check every gated handler uses: nothing opens until a model and a non-null detail
        // are both present, because the handlers read classInfo and classModel.
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        // Only person type 1 opens the editor from the notice area. llReleaseNotice opens it
        // without this check.
        if (classModel.getSchoolPersonTypeId() == 1) {
            openNoticeEditor();
        }
    }

    @OnClick(R.id.ll_qr)
    void classQR() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        Intent intent = new Intent(getActivity(), ActivityClassQRCode.class);
        intent.putExtra("CLASS_NAME", classInfo.getClassRoomName());
        intent.putExtra("CLASS_ID", classModel.getClassRoomIndicateId());
        intent.putExtra("SHARED_LINK", classInfo.getSharedLink());
        startActivity(intent);
    }

    @OnClick(R.id.ll_classState)
    void classState() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        Intent intent = new Intent(getActivity(), ActivityClassState.class);
        intent.putExtra("CLASS_ID", classId);
        startActivity(intent);
        // Started without a request code, so the state screen's changes reach this view only
        // through the reload in onResume.
        setItemsClickable(false);
    }

    @OnClick(R.id.tv_exit)
    void exitClass() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        // The message is the confirmation string, then the class name and its display id in
        // full-width brackets.
        builder.setMessage((CharSequence) (getString(R.string.sure_exit) + classModel.getClassRoomName() + "（" + classModel.getClassRoomIndicateId() + "）？"));
        builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener
                () {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                removeClass();
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.ll_releaseNotice)
    void notice() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        openNoticeEditor();
        setItemsClickable(false);
    }

    /**
     * Routes results by request code: 1 is the name, 2 the notice, 3 the join type and 4 the
     * grade. Each result that passes the early return ends in submitClassInfo, even codes 2, 4 and
     * unknown codes. updateInfo, passed as nameChanged, is true only for code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != 1 && data == null) {
            return;
        }
        boolean updateInfo = true;
        switch (requestCode) {
            case 1:
                className = data.getExtras().getString("CONTENT");
                break;
            case 2:
                refreshNotice();
                updateInfo = false;
                break;
            case 3:
                classOpenType = data.getExtras().getInt("JOIN_TYPE");
                classInfo.setClassRoomOpenType(classOpenType);
                updateInfo = false;

                // The local classCode shadows the field. It holds a code only for open type 2, so
                // any other type stores and sends "".
                String classCode = "";
                if (this.classOpenType == 2) {
                    classCode = data.getExtras().getString("ClassCode");
                }
                this.classCode = classCode;
                break;
            case 4:
                // The result carries a parcelable grade under GRADE_ID, while updateGrade sends an
                // int id under the same key.
                gradeBrief = data.getParcelableExtra("GRADE_ID");
                gradeId = gradeBrief.getId();
                updateInfo = false;
                break;
            default:
                updateInfo = false;
                break;
        }

        submitClassInfo(updateInfo);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            classModel = getArguments().getParcelable("CLASSMODEL");
            // hasClassModel is set here and by the ClassRoomTeacherModel event.
            // ChangeClassStateEvent leaves it unchanged.
            hasClassModel = classModel != null;
        }
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tea_class, container, false);
        // Views are injected before bindClassModel writes to them. register here is paired with
        // unregister in onDestroyView.
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);

        bindClassModel();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called after leaving the class. It drops the model, and bindClassModel then hides the root.
     */
    public void onEventMainThread(ChangeClassStateEvent event) {
        classModel = null;

        bindClassModel();
    }

    /**
     * A model posted on the bus replaces the current one and reloads everything for it.
     */
    public void onEventMainThread(ClassRoomTeacherModel classModel) {
        this.classModel = classModel;
        hasClassModel = this.classModel != null;

        bindClassModel();
    }

    /**
     * Reloads when the fragment is shown again. The loading indicator is requested only if no
     * response has arrived yet.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadClassInfo(!infoReceived);
        }
    }

    /**
     * Turns the edit rows back on after an editor returns. Once a first response exists, it also
     * refreshes the detail so changes made on other screens appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        setItemsClickable(true);
        if (hasClassModel && infoReceived && classModel != null) {
            new Handler().postAtTime(new Runnable() {
                @Override
                public void run() {
                    loadClassInfo(false);
                }
            }, 1000);
        }
    }

    @OnClick(R.id.ll_joinType)
    void setJoinType() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        Intent intent = new Intent(getActivity(), ActivitySetJoinType.class);
        // CLASS_PWD is the current code only for open type 2, and "" otherwise.
        intent.putExtra("JOIN_TYPE", classInfo.getClassRoomOpenType());
        intent.putExtra("CLASS_TYPE", classModel.getClassRoomType());
        intent.putExtra("CLASS_PWD", (classInfo.getJoinedClassRoomCode() == null || classInfo
                .getClassRoomOpenType() != 2) ? "" : classInfo.getJoinedClassRoomCode());
        startActivityForResult(intent, 3);
        setItemsClickable(false);
    }

    /**
     * If the fragment becomes visible before both the model and the detail are ready, the
     * activity's loading indicator is shown. setClassInfo dismisses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && (!infoLoaded || !hasClassModel) && isAdded()) {
            ((BaseFragmentActivity) getActivity()).showLoading();
        }
    }

    @OnClick(R.id.rl_student)
    void stuList() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }
        Intent intent = new Intent(getActivity(), ActivityStudentList.class);
        intent.putExtra("CLASS_MEMBER_NUM", classInfo.getStudentCount());
        intent.putExtra("CLASS_ID", classModel.getClassRoomId());
        intent.putExtra("TCH_TYPE", classModel.getSchoolPersonTypeId());
        startActivity(intent);
    }

    @OnClick(R.id.rl_teacher)
    void teaList() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }
        Intent intent = new Intent(getActivity(), ActivityTeacherList.class);
        intent.putExtra("CLASS_MEMBER_NUM", classInfo.getTeacherCount());
        intent.putExtra("CLASS_ID", classModel.getClassRoomId());
        startActivity(intent);
    }

    @OnClick(R.id.ll_smart_work)
    public void toSmartWork() {
        Intent intent = new Intent(getActivity(), ActivityIntelligentHomework.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_uClassName)
    void updateClassName() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        Intent intent = new Intent(getActivity(), ActivityChanged.class);
        // CONTENT is sent only when the label has text. The result comes back under the same key
        // for request code 1.
        if (!tvUClassName.getText().equals("")) {
            intent.putExtra("CONTENT", tvUClassName.getText().toString());
        }
        intent.putExtra("ID", getString(R.string.update_class_name));
        startActivityForResult(intent, 1);
        setItemsClickable(false);
    }

    @OnClick(R.id.ll_updateGrade)
    void updateGrade() {
        if (!infoLoaded || !hasClassModel) {
            return;
        }

        Intent intent = new Intent(getActivity(), ActivityUpdateGrade.class);
        // GRADE_ID is added only when the class has a grade.
        if (classInfo.getGradeBrief() != null) {
            intent.putExtra("GRADE_ID", classInfo.getGradeBrief().getId());
        }
        startActivityForResult(intent, 4);
        setItemsClickable(false);
    }

}
