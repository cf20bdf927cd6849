/*
 * Shows a student's offline assignment. onCreate binds the views, builds a two-tab indicator and
 * loads the detail for the StudentExamId extra; the load callback fills the header and a ViewPager
 * whose first page holds all questions and whose second holds only the wrong ones. Resubmitting
 * first asks the server how many uses remain, then opens a photo popup whose album and camera
 * choices start a preview screen with that count. The callbacks write studentExamId,
 * teacherExamId, examName, questionCount and remainingUses, which the intent builders read later,
 * and any child returning RESULT_OK closes this screen with RESULT_OK too.
 */
package com.bramevel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.StudentQuestion;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.CutCorrectSend;
import com.bramevel.common.event.QuestionCountChangeEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.jsonreceive.StuOfflineWorkDetailModel;
import com.bramevel.domain.beans.jsonsend.StudentExamIdModel;
import com.bramevel.ui.activity.practsolonline.ActivityPreview;
import com.bramevel.ui.activity.teacher.ActivityOfflinePreview;
import com.bramevel.ui.adapter.QuestionPagerAdapter3;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ChildViewPager;
import com.bramevel.ui.view.popupwindow.CameraPopup;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SubjectResources;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityStuOfflineWorkDetail extends BaseFragmentActivity implements CameraPopup.CameraPopupListener {
    /**
     * Set from the loaded detail and passed to the offline preview; it stays 0 until a load
     * succeeds.
     */
    public int teacherExamId;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_question_count_error)
    TextView tvQuestionCountError;
    @InjectView(R.id.layout_deadline)
    LinearLayout layoutDeadline;
    @InjectView(R.id.iv_course)
    ImageView ivCourse;
    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.indicator)
    MagicIndicator indicator;
    @InjectView(R.id.vp_work_exam)
    ChildViewPager vpWorkExam;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.layout_cut_correct)
    LinearLayout layoutCutCorrect;
    @InjectView(R.id.layout_resubmit)
    LinearLayout layoutResubmit;
    @InjectView(R.id.layout_student)
    LinearLayout layoutStudent;
    @InjectView(R.id.btn_preview)
    Button btnPreivew;
    @InjectView(R.id.btn_copy)
    Button btnCopy;
    @InjectView(R.id.layout_teacher)
    LinearLayout layoutTeacher;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    /**
     * Read from the StudentExamId extra (0 if absent) in onCreate; used for the load request, the
     * event filter and every child intent.
     */
    private int studentExamId;
    private int studentExamStatus;
    private String examName;
    private int questionCount;

    /**
     * Tab titles in the same order as the lists splitQuestions returns: index 0 is all questions,
     * index 1 the wrong ones; getCount and getTitleView index this array.
     */
    private String[] tabTitles = {"全部题目", "仅错题"};

    @Override
    protected String getActionTitle() {
        return null;
    }

    /**
     * Returns a two-element list: the input list itself, not a copy, followed by a new list of its
     * non-null entries whose isWrong is true. A null or empty input yields [input, empty]; five
     * questions with the second and fourth wrong give [all five, those two].
     */
    private List<List<StudentQuestion>> splitQuestions(List<StudentQuestion> constructQuestions) {
        List<StudentQuestion> wrongQuestions = new ArrayList<>();

        // 筛选错题
        if (constructQuestions != null && !constructQuestions.isEmpty()) {
            for (StudentQuestion q : constructQuestions) {
                if (q != null) {
                    if (q.isWrong()) {
                        wrongQuestions.add(q);
                    }
                }
            }
        }

        // 区分题目
        List<List<StudentQuestion>> questions = new ArrayList<>();
        questions.add(constructQuestions);
        questions.add(wrongQuestions);

        return questions;
    }

    /**
     * Created on the first showResubmitPopup call and reused afterwards.
     */
    private CameraPopup resubmitPopup;

    // 题目显示的方式：重做时，要支持纠错
    private boolean isResubmitCheck;
    /**
     * True when the detail reports grading mode 2; the header then shows a pending-grading text
     * instead of a score, and the flag is handed to the pager adapter.
     */
    private boolean teacherGrading;
    /**
     * Uses left from the last permission check, passed as MAXCOUNT to the preview screen; 0 until
     * a check succeeds.
     */
    private int remainingUses;

    /**
     * 重做作业检验操作
     */
    private void applyHeadPadding() {
        // Asks the server whether the SubmitExam endpoint is still available to this user; on
        // success it either posts a VIP notice or opens the photo popup.
        CheckVipPermissionSend send = new CheckVipPermissionSend();
        send.setRequestUrl("/api/StudentExam/SubmitExam");
        ApiClient.createApi(CommonApi.class)
                .checkVipPermission(this, send)
                .subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {
                    @Override
                    protected void onSuccess(VipPermissionModel model) {
                        List<VipPermissionCheckItem> checkList = model.getCheckList();
                        int usedCount = model.getUseTimes();
                        boolean notifyVip = true;
                        int maxUseCount = 0;
                        // Each item overwrites maxUseCount and remainingUses, so after the loop
                        // they reflect the last item, while notifyVip turns false once any item is
                        // unlimited or has uses left. One item with checkValue 5 and useTimes 2
                        // gives remainingUses 3 and the popup; checkValue 2 with useTimes 2 posts
                        // the notice with maxUseCount 2. A list rejected by isListNotEmpty keeps
                        // notifyVip true and posts the notice with 0.
                        if (VipNotifier.isListNotEmpty(checkList)) {
                            for (VipPermissionCheckItem item : checkList) {
                                if (item.getIsUnLimit() == 1) {
                                    // Unlimited items use Integer.MAX_VALUE, so remainingUses
                                    // becomes MAX_VALUE minus the used count.
                                    maxUseCount = Integer.MAX_VALUE;
                                } else {
                                    maxUseCount = item.getCheckValue();
                                }

                                remainingUses = maxUseCount - usedCount;
                                // 如果有至少一个可用，不弹出 VIP 提示
                                if (item.getIsUnLimit() == 1 || maxUseCount > usedCount) {
                                    notifyVip = false;
                                }
                            }
                        }

                        if (notifyVip) {
                            VipNotifier.postVipStatus(ActivityStuOfflineWorkDetail.this, maxUseCount, 0, null);
                        } else {
                            showResubmitPopup();
                        }
                    }
                });
    }

    @OnClick(R.id.layout_cut_correct)
    public void onLayoutCutCorrectClicked() {
        // Opens the correction screen for this student exam with request code 2; a RESULT_OK from
        // it is handled like any other in onActivityResult.
        Intent intent = new Intent(this, ActivityCutCorrection.class);
        intent.putExtra("exam_type", CutCorrectSend.EXAM_TYPE_STUDENT);
        intent.putExtra("exam_id", studentExamId);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.layout_resubmit)
    public void onLayoutResubmitClicked() {
        // onCreate sets isResubmitCheck to true, so a tap goes through the permission check before
        // the popup.
        if (isResubmitCheck)
            applyHeadPadding();
        else
            showResubmitPopup();
    }

    /**
     * 加载作业详情
     */
    private void loadWorkDetail (int examId) {
        StudentExamIdModel examIdModel = new StudentExamIdModel();
        examIdModel.setStudentExamId(examId);

        ApiClient.createApi(ExamOnlineApi.class)
                .getStuOfflineWorkDetail(this, examIdModel)
                .subscribe(new ApiSubscriber<StuOfflineWorkDetailModel>(true, true, this) {
                    @Override
                    protected void onSuccess(StuOfflineWorkDetailModel model) {
                        // A null model leaves every view as laid out and builds no pages.
                        if (model == null) return;

                        studentExamStatus = model.getStudentExamStatus();
                        // The student bar is shown only for status 3; the same status value is
                        // also passed to the pager adapter.
                        layoutStudent.setVisibility(studentExamStatus == 3 ? View.VISIBLE : View.GONE);

                        // 教师是否判卷
                        teacherGrading = model.getGradingMode() == 2;

                        examName = model.getExamName();
                        tvName.setText(examName);
                        questionCount = model.getQuestionCount();

                        // 学科图标
                        String shortCode = model.getCourseShortCode();
                        int subjectIcon = SubjectResources.getSubjectCircleIconByCode(ActivityStuOfflineWorkDetail.this, shortCode);
                        ivCourse.setImageResource(subjectIcon);
                        int subjectIconBkg = SubjectResources.getSubjectBackgroundByCode(ActivityStuOfflineWorkDetail.this, shortCode);
                        ivCourse.setBackgroundResource(subjectIconBkg);

                        // For 10 questions with 3 wrong this passes 7 and 10 to the
                        // R.string.divide format; the minuend is the questionCount field assigned
                        // just above.
                        String score = teacherGrading ? "待老师批改" : getString(R.string.divide,
                                questionCount - model.getWrongQuestionCount(), model.getQuestionCount());
                        tvGrade.setText(score);

                        // This local shadows the field but holds the same getQuestionCount value.
                        // The mismatch warning appears only when the teacher's count is nonzero
                        // and differs: 10 against 12 shows it, 10 against 0 hides it.
                        int questionCount = model.getQuestionCount();
                        tvQuestionCountError.setVisibility(questionCount != model.getTeacherExamQuestionCount()
                                && model.getTeacherExamQuestionCount() != 0 ? View.VISIBLE : View.GONE);

                        teacherExamId = model.getTeacherExamId();
                        String deadlineDate = model.getEndDateTime();
                        // The end time is parsed with the pattern yyyy-MM-dd HH:mm and handed to
                        // formatRelative with the display pattern yyyy/MM/dd HH:mm.
                        tvTime.setText(String.format("截止到%s", DateUtil
                                .formatRelative(DateUtil.parseDate(deadlineDate, "yyyy-MM-dd HH:mm"), "yyyy/MM/dd HH:mm")));
                        // Pages are built last, after teacherGrading and studentExamStatus are
                        // set, because the adapter constructor reads both.
                        showQuestionPages(model.getQuestions());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // After the base subscriber's failure handling the screen is left, so it
                        // does not stay open with empty fields.
                        super.onFailure(e);
                        onBackPressed();
                    }
                });
    }

    /**
     * 显示题目viewpager
     *
     * @param questions
     */
    private void showQuestionPages(List<StudentQuestion> questions) {
        // With isResubmitCheck the adapter also receives the exam status and id; either way it
        // gets the [all, wrong] pair from splitQuestions.
        QuestionPagerAdapter3 pager = isResubmitCheck ?
                new QuestionPagerAdapter3(this, splitQuestions(questions), teacherGrading,
                        studentExamStatus, studentExamId) :
                new QuestionPagerAdapter3(this, splitQuestions(questions), teacherGrading);
        vpWorkExam.setAdapter(pager);
        // The indicator is not bound to the pager in initTabIndicator, so scroll state, offsets
        // and selection are forwarded here by hand to keep the tab line in step with swipes. A new
        // listener is added on each call, and each successful load makes one call.
        vpWorkExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // Adds a 10 dp gap between pages, converted to pixels for the current screen.
        vpWorkExam.setPageMargin(DisplayUtil.dpToPx(10, getResources()));
    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode lets the two titles share the available width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local LinePagerIndicator, which shadows the MagicIndicator field, is the
                // underline: 60 dp wide and 2 dp high, accelerating at its start edge and
                // decelerating at its end while moving between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(60, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[position]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the page change listener then
                        // drives the indicator.
                        vpWorkExam.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        // Called from onCreate before the detail loads, so the tabs show while the pager is still
        // empty.
        indicator.setNavigator(commonNavigator);
    }

    public void onEventMainThread(QuestionCountChangeEvent event) {
        // Events for other student exams are ignored. For totalCount 10 and wrongCount 4, the
        // grade text becomes the R.string.divide format of 6 and 10.
        if (studentExamId != event.getStudentExamId()) return;

        String score = getString(R.string.divide,
                event.getTotalCount() - event.getWrongCount(), event.getTotalCount());
        tvGrade.setText(score);
    }

    /**
     * 显示上传照片对话框
     */
    private void showResubmitPopup() {
        if (resubmitPopup == null) {
            // The popup is anchored to vpWorkExam and reports the user's choice back through
            // fromRoll or takePhoto on this activity.
            resubmitPopup = new CameraPopup(this, vpWorkExam);
            resubmitPopup.setListener(this);
        }
        resubmitPopup.show();
    }

    /**
     * 从相册选择
     */
    @Override
    public void fromRoll() {
        // The album and camera intents differ only in IS_ALBUM. Both use request code 1 and carry
        // remainingUses as MAXCOUNT, which the permission check has set whenever it led to the
        // popup.
        Intent intent = new Intent(this, ActivityPreview.class);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("IS_ALBUM", true);
        intent.putExtra("isStudent", true);
        intent.putExtra("MAXCOUNT", remainingUses);
        startActivityForResult(intent, 1);
    }

    /**
     * 从摄像头
     */
    @Override
    public void takePhoto() {
        Intent intent = new Intent(this, ActivityPreview.class);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("IS_ALBUM", false);
        intent.putExtra("isStudent", true);
        intent.putExtra("MAXCOUNT", remainingUses);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked: RESULT_OK from the preview (code 1) or the correction screen
        // (code 2) passes RESULT_OK on to this screen's caller and closes it; other results go to
        // the superclass.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_offline_work_detail);
        // Views must be bound before initTabIndicator and loadWorkDetail, which use indicator,
        // vpWorkExam and the header views.
        ButterKnife.inject(this);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initTabIndicator();

        Intent intent = getIntent();
        // Set before loading so showQuestionPages picks the adapter constructor that takes status
        // and id.
        isResubmitCheck = true;
        setTitle("详情");
        layoutDeadline.setVisibility(View.VISIBLE);

        studentExamId = intent.getIntExtra("StudentExamId", 0);
        loadWorkDetail(studentExamId);

        btnRight.setText("作业预览");
        btnRight.setTextColor(getResources().getColor(R.color.main_color_04));
    }

    @OnClick(R.id.rl_right)
    public void preview() {
        // STATUS is fixed at 3. teacherExamId, examName and questionCount come from the loaded
        // detail, so a tap before the load finishes sends 0, null and 0.
        Intent i = new Intent(this, ActivityOfflinePreview.class);
        i.putExtra("isStudent", true);
        i.putExtra("TEACHER_EXAM_ID", teacherExamId);
        i.putExtra("StudentExamId", studentExamId);
        i.putExtra("STATUS", 3);
        i.putExtra("EXAMNAME", examName);
        i.putExtra("QUS_TOTAL_COUNT", questionCount);
        startActivity(i);
    }

}
