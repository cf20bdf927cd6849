/*
 * Student home screen that hosts six pages as fragments in one container and switches between them
 * by number: 0 tasks, 1 home, 2 report, 3 wrong questions, 4 promote and 5 practice. switchPage
 * creates each fragment on first use, hides the others and adjusts the header; drawer menu items,
 * SwitchPageEvent, the back arrow and launch intents all lead into it. Class data comes from
 * loadClassRooms, is stored in classRooms and currentClassRoom, saved through SpUtil, and reaches
 * the selector adapter and title through uiHandler message 0. onCreate removes any fragments the
 * system restored before building its own, and onDestroy removes them all again.
 */
package com.bramevel.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.event.ChangeSculptureEvent;
import com.bramevel.common.event.ClassChangeEvent;
import com.bramevel.common.event.ClassWorkCountEvent;
import com.bramevel.common.event.HasClass;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.common.event.NickNameSexChangeEvent;
import com.bramevel.common.event.OpenLeftMenuEvent;
import com.bramevel.common.event.PushMsgRefreshEvent;
import com.bramevel.common.event.RefreshEvaluationScore;
import com.bramevel.common.event.SwitchClassPage;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.common.event.TaskNotifyEvent;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.teacher.DiffClassApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.plugin.PluginLoader;
import com.bramevel.pluginhostcommon.student.pratice.event.IntelligencePluginActionEvent;
import com.bramevel.pluginhostcommon.student.pratice.event.PromotionCourseRequestEvent;
import com.bramevel.presenter.user.UserTypeChecker;
import com.bramevel.tracking.AppDownloadTask;
import com.bramevel.ui.adapter.ClassSelectListAdapter;
import com.bramevel.ui.base.ActivityCourseBookNew;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.fragment.studenthome.FragmentEvaluationNew;
import com.bramevel.ui.fragment.studenthome.FragmentLeftMenuStudent;
import com.bramevel.ui.fragment.studenthome.FragmentPractice;
import com.bramevel.ui.fragment.studenthome.FragmentReportNew;
import com.bramevel.ui.fragment.studenthome.FragmentSelectClass;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.ui.fragment.studenthome.FragmentStudentHome;
import com.bramevel.ui.fragment.studenthome.FragmentStudentLeftMenu;
import com.bramevel.ui.fragment.studenthome.FragmentTask;
import com.bramevel.ui.fragment.studenthome.FragmentWrong;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.guide.EventTracker;
import com.bramevel.util.qrcode.scanner.CaptureActivity;
import com.bramevel.ui.view.homesliding.DragLayout;
import com.bramevel.ui.view.homesliding.DragLayoutStudent;
import com.bramevel.ui.view.menuview.HomeMenuView;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.util.CourseCacheManager;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SystemUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.course.CourseManager;
import com.ryg.dynamicload.service.IHostFragmentActivityForPlugin;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Callback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IHostFragmentActivityForPlugin so plugin fragments can obtain resources through
 * getProxyResources.
 */
public class ActivityHomeStudent extends ActivityCourseBookNew implements IHostFragmentActivityForPlugin {
    @InjectView(R.id.select_icon)
    TextView select_icon;
    @InjectView(R.id.btn_right)
    TextView btn_right;
    @InjectView(R.id.dl_home)
    DragLayoutStudent dlHome;
    /**
     * Created in onCreate from FragmentLeftMenuStudent.newInstance but added under the tag of
     * FragmentStudentLeftMenu; restoreFragments looks it up by that same tag.
     */
    private Fragment leftMenuFragment;
    @InjectView(R.id.iv_xcr_img)
    ImageView ivXcrImg;
    @InjectView(R.id.dot_img)
    ImageView dotImg;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.hmv_menu)
    HomeMenuView hmvMenu;
    @InjectView(R.id.ll_serach_workbook)
    LinearLayout llSerachWorkbook;
    @InjectView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @InjectView(R.id.v_dot)
    View vDot;
    @InjectView(R.id.v_arrow)
    View vArrow;
    @InjectView(R.id.rl_headroot)
    RelativeLayout rlHeadRoot;
    @InjectView(R.id.rl_head)
    View rlHeader;
    @InjectView(R.id.view_class_bg)
    View viewClassBg;
    @InjectView(R.id.ll_home_title)
    LinearLayout llHomeTitle;
    @InjectView(R.id.tv_true_name)
    TextView tvTrueName;
    @InjectView(R.id.tv_role)
    TextView tvRole;
    @InjectView(R.id.tv_school)
    TextView tvSchool;
    @InjectView(R.id.layout_info)
    LinearLayout layoutInfo;
    @InjectView(R.id.btn_message)
    FrameLayout btnMessage;
    @InjectView(R.id.v_course_offset)
    View vCourseOffset;

    /**
     * Page fragments stay null until switchPage first shows their page, and removeFragments sets
     * them back to null.
     */
    private Fragment evaluationFragment;
    private Fragment wrongFragment;
    private Fragment reportFragment;
    private FragmentTask taskFragment;
    /**
     * -1 until the first switchPage, so the first call for any real page is never mistaken for a
     * repeat of the current one.
     */
    private int currentPage = -1;
    /**
     * 0 selects the homework list and 1 the exam list; it is read only when the task fragment is
     * created, and is set by SwitchClassPage events and offline intents.
     */
    private int taskListType = 0;
    private FragmentStudentHome homeFragment;
    private FragmentPractice practiceFragment;
    /**
     * Resources of plugin 1, loaded in onCreate; when null, getProxyResources falls back to the
     * activity's own resources.
     */
    private Resources pluginResources;
    private UserInfoModel userInfo;
    private TimerTask exitTimerTask;
    private Timer exitTimer;
    /**
     * Static, so every instance shares it; it is true for 2 seconds after a back press reaches
     * handleDoubleBackExit.
     */
    private static boolean sExitPending;
    private FragmentSelectCourseAndBookNew courseFragment;
    /**
     * Set when the practice page is shown and cleared when the home page is shown; while it is
     * set, a request for page 1 from any page other than 5 is redirected to page 5.
     */
    private boolean pendingPractice;

    private FragmentSelectClass classSelectFragment;
    /**
     * 班级数据适配器
     */
    private ClassSelectListAdapter classAdapter;
    /**
     * 当前班级模型
     */
    private ClassRoomTeacherModel currentClassRoom;
    /**
     * 班级数组
     */
    private List<ClassRoomTeacherModel> classRooms;
    /**
     * True between a PromotionCourseRequestEvent of type 4 and the next
     * IntelligencePluginActionEvent; while true, onBackPressed ignores back presses entirely.
     */
    private boolean promotionRequested = false;

    /**
     * 统计未开始的作业数量
     */
    private int countUnstartedHomework(List<ClassRoomTeacherModel> classRooms) {
        int count = 0;
        // Sums the unstarted counts over every class, for example 2, 0 and 3 give 5; an empty list
        // gives 0, and callers check for null first because size() is called directly.
        for (int i = 0; i < classRooms.size(); i++) {
            ClassRoomTeacherModel classRoomModel = classRooms.get(i);
            count += classRoomModel.getUnstartHomeworkCount();
        }
        return count;
    }

    /**
     * 切换页面
     */
    private void switchPage(int page, Bundle bundle) {
        // A repeat of the current page is skipped only when there is no bundle, so a bundle forces
        // a rerun that applies extras such as INDEX or COURSE_ID. Example: on page 0,
        // switchPage(0, null) returns at once.
        if (currentPage == page && bundle == null) {
            return;
        }
        // Practice cannot open the drawer; there the left back button replaces the avatar, which
        // is made INVISIBLE rather than GONE and so keeps its space in the header.
        dlHome.setCanOpen(page != 5);
        TextView btnleft = getBtnleft();
        if (page == 5) {
            btnleft.setVisibility(View.VISIBLE);
            ivXcrImg.setVisibility(View.INVISIBLE);
        } else {
            btnleft.setVisibility(View.GONE);
            ivXcrImg.setVisibility(View.VISIBLE);
        }
        // The name, role and school block and the message button appear only on the home page.
        layoutInfo.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        btnMessage.setVisibility(page == 1 ? View.VISIBLE : View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Other created fragments are hidden in this same transaction, so only the chosen page is
        // visible once it commits at the end.
        hideFragmentsExcept(page, fragmentTransaction);
        // Stays empty for pages 0 and 1, and is also the title reported in the UserActionLogEvent
        // below.
        String menuTitle = "";
        switch (page) {
            case 0:// 作业
                EventTracker.shouldShow("STU_SELECT_COURSE", this);
                // On first creation the saved default course is reset to course id 0 (labelled 全部)
                // and the task fragment starts with taskListType; later visits only reload class
                // data.
                if (taskFragment == null) {
                    SpUtil.saveDefaultCourseAndBook(ActivityHomeStudent.this, new DefaultCourseAndBook(0, "全部"), -1);
                    taskFragment = FragmentTask.newInstance(taskListType);
                    taskFragment.setCourseAndBook(new DefaultCourseAndBook(0, "全部"));
                    fragmentTransaction.add(R.id.fl_fragment, taskFragment, FragmentTask.class.getName());
                } else {
                    loadClassRooms(null);
                }
                if (bundle != null && bundle.containsKey("INDEX")) {
                    // showPage runs 500 ms later on the activity handler rather than inside this
                    // transaction; the lambda reads bundle, which Java requires to be effectively
                    // final.
                    getHandler().postDelayed(() -> taskFragment.showPage(bundle.getInt("INDEX")), 500L);
                }
                // taskFragment is non-null on both branches above, so its course name can label
                // the right button.
                setRightBtnScreen(taskFragment.getCourseAndBook().getCourseName(),
                        R.drawable.select_course_p);
                fragmentTransaction.show(taskFragment);
                taskFragment.setUserVisibleHint(true);
                setRightBtnScreenVisiable(true);
                setOperation(-1);
                taskFragment.setUserVisibleHint(true);
                // Runs on every visit to page 0 and rereads the saved class to set the title.
                initClassSelector();
                break;
            case 1:// 主页
                // Returns without committing this transaction, so the hides queued above are
                // dropped; the nested call builds and commits its own and sets currentPage to 5.
                if (pendingPractice && currentPage != 5) {
                    switchPage(5, null);
                    return;
                }
                pendingPractice = false;
                if (homeFragment == null) {
                    homeFragment = new FragmentStudentHome();
                    fragmentTransaction.add(R.id.fl_fragment, homeFragment, FragmentStudentHome.class.getName());
                }
                fragmentTransaction.show(homeFragment);
                // Going back home resets the practice fragment's view if that fragment is
                // attached.
                if (practiceFragment != null && practiceFragment.isAdded()) {
                    practiceFragment.resetView();
                }
                refreshUserInfo();
                homeFragment.setUserVisibleHint(true);
                setTitleJustTitle(menuTitle);
                setRightBtnScreenVisiable(false);
                vDot.setVisibility(View.GONE);
                vArrow.setVisibility(View.GONE);
                break;
            case 2:// 报告
                if (reportFragment == null) {
                    reportFragment = new FragmentReportNew();
                    fragmentTransaction.add(R.id.fl_fragment, reportFragment, FragmentReportNew.class.getName());
                }
                fragmentTransaction.show(reportFragment);
                reportFragment.setUserVisibleHint(true);
                menuTitle = getString(R.string.report);
                setTitleJustTitle(menuTitle);
                setRightBtnScreenVisiable(false);
                vDot.setVisibility(View.GONE);
                vArrow.setVisibility(View.GONE);
                break;
            case 3:// 错题
                if (wrongFragment == null) {
                    wrongFragment = new FragmentWrong();
                    fragmentTransaction.add(R.id.fl_fragment, wrongFragment, FragmentWrong.class.getName());
                }
                fragmentTransaction.show(wrongFragment);
                wrongFragment.setUserVisibleHint(true);
                menuTitle = getString(R.string.wrong_questions);
                setTitleJustTitle(menuTitle);
                setRightBtnScreenVisiable(false);
                vDot.setVisibility(View.GONE);
                vArrow.setVisibility(View.GONE);
                break;
            case 4:// 提升
                if (evaluationFragment == null) {
                    evaluationFragment = new FragmentEvaluationNew();
                    fragmentTransaction.add(R.id.fl_fragment, evaluationFragment,
                            FragmentEvaluationNew.class.getName());
                }
                // The course cache flags are cleared and RefreshEvaluationScore is posted on every
                // visit to the promote page, not only the first.
                CourseCacheManager.getInstance().clearFlags();

                fragmentTransaction.show(evaluationFragment);
                evaluationFragment.setUserVisibleHint(true);
                menuTitle = getString(R.string.promote);
                setTitleJustTitle(menuTitle);
                setRightBtnScreenVisiable(false);
                EventBus.getDefault().post(new RefreshEvaluationScore());
                vDot.setVisibility(View.GONE);
                vArrow.setVisibility(View.GONE);
                break;
            case 5:// 练习
                if (practiceFragment == null) {
                    practiceFragment = new FragmentPractice();
                    fragmentTransaction.add(R.id.fl_fragment, practiceFragment,
                            FragmentPractice.class.getName());
                }
                // Marks practice as the page that later home requests are redirected to; see the
                // check at the start of case 1.
                pendingPractice = true;
                // With COURSE_ID, the header shows the course from findCourse, and both
                // changeOperation and the fragment receive the id; without it, setOperation(0) is
                // used.
                if (bundle != null && bundle.containsKey("COURSE_ID")) {
                    DefaultCourseAndBook temp = findCourse(bundle.getInt("COURSE_ID"));
                    setRightBtnScreen(temp.getCourseName(), R.drawable.select_course_p);
                    setRightBtnScreenVisiable(true);
                    changeOperation(0, bundle.getInt("COURSE_ID"));
                    practiceFragment.setCourseId(bundle.getInt("COURSE_ID"));
                } else {
                    setOperation(0);
                    setRightBtnScreenVisiable(true);
                }
                if (bundle != null && bundle.containsKey("INDEX")) {
                    //延迟调用practiceFragment的onEventMainThread
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bundle's INDEX becomes PRACTICE_TYPE inside a PRACTICE_KNOWLEDGE
                            // page event, and COURSE_ID is applied again after that event is
                            // handled.
                            Bundle bd = new Bundle();
                            bd.putInt("PRACTICE_TYPE", bundle.getInt("INDEX"));
                            SwitchClassPage page = new SwitchClassPage(
                                    SwitchClassPage.Page.PRACTICE_KNOWLEDGE,
                                    bd);
                            practiceFragment.onEventMainThread(page);
                            if (bundle.containsKey("COURSE_ID")) {
                                practiceFragment.setCourseId(bundle.getInt("COURSE_ID"));
                            }
                        }
                    }, 500L);
                }

                fragmentTransaction.show(practiceFragment);
                menuTitle = getString(R.string.practice_online);
                setTitleJustTitle(menuTitle);
                practiceFragment.setUserVisibleHint(true);
                // SHOW_COURSE_HINT is optional; when it is absent the fragment keeps its previous
                // setting.
                if (bundle != null && bundle.containsKey("SHOW_COURSE_HINT")) {
                    boolean showHint = bundle.getBoolean("SHOW_COURSE_HINT");
                    practiceFragment.setUserVisible(showHint);
                }
                vDot.setVisibility(View.GONE);
                vArrow.setVisibility(View.GONE);
                break;
        }

        // currentPage changes only after the switch, so the cases can still compare against the
        // previous page; the redirect in case 1 returns before reaching here.
        currentPage = page;
        fragmentTransaction.commit();
        EventBus.getDefault().post(new UserActionLogEvent(menuTitle, false));
    }

    /**
     * Hides each created fragment whose page differs from page and clears its visible hint;
     * fragments not yet created are skipped. A new page needs a matching check here.
     */
    private void hideFragmentsExcept(int page, FragmentTransaction fragmentTransaction) {
        if (page != 0 && taskFragment != null) {
            fragmentTransaction.hide(taskFragment);
            taskFragment.setUserVisibleHint(false);
        }
        if (page != 1 && homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
            homeFragment.setUserVisibleHint(false);
        }
        if (page != 5 && practiceFragment != null) {
            fragmentTransaction.hide(practiceFragment);
            practiceFragment.setUserVisibleHint(false);
        }
        if (page != 4 && evaluationFragment != null) {
            fragmentTransaction.hide(evaluationFragment);
            evaluationFragment.setUserVisibleHint(false);
        }
        if (page != 3 && wrongFragment != null) {
            fragmentTransaction.hide(wrongFragment);
            wrongFragment.setUserVisibleHint(false);
        }
        if (page != 2 && reportFragment != null) {
            fragmentTransaction.hide(reportFragment);
            reportFragment.setUserVisibleHint(false);
        }
    }

    /**
     * 根据Intent中的参数跳转页面
     */
    private void handleIntent(Intent intent) {
        // HOMEWORK_ID takes priority; IS_OFFLINE is checked only when no homework id is present.
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("HOMEWORK_ID")) {
            final Bundle extras = new Bundle();
            extras.putInt("HOMEWORK_ID", intent.getIntExtra("HOMEWORK_ID", 0));
            // show_index picks the page and defaults to currentPage; on a first launch without it
            // both are -1, so switchPage returns at once.
            switchPage(intent.getIntExtra("show_index", currentPage), null);
            // Posted 500 ms later on dotImg; if the task fragment exists by then, the menu is set
            // to 0 and the fragment is sent to the homework list with HOMEWORK_ID, and otherwise
            // nothing happens.
            dotImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (taskFragment != null) {
                        hmvMenu.setSelectedMenu(0);
                        taskFragment.onEventMainThread(new SwitchClassPage(
                                SwitchClassPage.Page.HOMEWORK_LIST,
                                extras));
                    }

                }
            }, 500L);
        } else if (intent.getBooleanExtra("IS_OFFLINE", false)) {
            // taskListType must be set before switchPage(0) because it is read only when that call
            // creates the task fragment; an existing task fragment gets the EXAM_LIST event below
            // instead.
            taskListType = 1;
            dlHome.close();
            hmvMenu.setSelectedMenu(0);
            switchPage(0, null);
            if (taskFragment != null) {
                taskFragment.onEventMainThread(new SwitchClassPage(SwitchClassPage.Page.EXAM_LIST));
            }
        }
    }

    /**
     * 获取数据
     */
    private void loadClassRooms(final ClassRoomTeacherModel preSelectedClassModel) {
        // A non-null preSelectedClassModel wins over the server's default class and also triggers
        // setDefaultClass; the user id is parsed with Integer.parseInt, which throws on a
        // non-numeric id.
        BaseUser user = UserManager.getInstance().getUser(this);
        GetClassListModel model = new GetClassListModel();
        model.setUserId(Integer.parseInt(user.getUserID()));
        model.setUserIdFold(user.getUserID());

        ClassroomApi api = ApiClient.createApi(ClassroomApi.class);
        api.getClassRoomByUserId(this, model).subscribe(new ApiSubscriber<ClassRoomResultModel>() {

            @Override
            protected void onSuccess(ClassRoomResultModel classRoomResultModel) {

                // The result list is copied into a new ArrayList so later changes to classRooms
                // leave the response list untouched; a null list stays null.
                classRooms = classRoomResultModel.getClassRoomSchoolPersonModel();
                if (classRooms != null) {
                    classRooms = new ArrayList<>(classRooms);
                }
                HasClass hasClass = new HasClass();
                // HasClass carries the class count, which is 0 for both a null and an empty list.
                hasClass.setClassNum(classRooms == null ? 0 : classRooms.size());
                EventBus.getDefault().post(hasClass);
                // No classes: the saved class is cleared, message 0 updates the adapter and title
                // with the null or empty list, and a model with class id 0 is posted, which this
                // activity's own handler ignores.
                if (classRooms == null || classRooms.size() == 0) {
                    final Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = classRooms;
                    SpUtil.clearClassRoomModel(ActivityHomeStudent.this);
                    uiHandler.sendMessage(msg);
                    ClassRoomTeacherModel model = new ClassRoomTeacherModel();
                    model.setClassRoomId(0);
                    EventBus.getDefault().post(model);

                } else {

                    // The local class table is rebuilt from scratch on every load: deleteAll, then
                    // one add per class.
                    ClassListDao classListDao = new ClassListDao(ActivityHomeStudent.this);
                    classListDao.deleteAll();
                    // Default choice order is the preselected model, then the first class flagged
                    // as default, then the first class. Example: classes A, B (default) and C with
                    // no preselection give B.
                    ClassRoomTeacherModel defaultClass = preSelectedClassModel;
                    for (ClassRoomTeacherModel classRoomModel : classRooms) {
                        classListDao.add(classRoomModel);
                        if (defaultClass == null && classRoomModel.getIsDefaultClassRoom()) {
                            defaultClass = classRoomModel;
                        }
                    }
                    if (defaultClass == null) {
                        defaultClass = classRooms.get(0);
                    }

                    // The selection is set here without a refresh; message 0, handled afterwards,
                    // calls notifyDataSetChanged.
                    if (classAdapter != null) {
                        classAdapter.setSelectedClassIdNoRefresh(defaultClass.getClassRoomId());
                    }
                    currentClassRoom = defaultClass;
                    // This runnable is queued on uiHandler before message 0, which on page 0
                    // recomputes vDot from the unstarted total over all classes, so the message's
                    // rule decides the final dot state.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (currentPage == 0) {
                                vDot.setVisibility(
                                        classRooms.size() > 1 && currentClassRoom.getUnstartHomeworkCount() > 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
                    final Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = classRooms;
                    uiHandler.sendMessage(msg);

                    // The chosen class is saved and then posted; this activity also receives the
                    // post, and because currentClassRoom already has that id and classRooms is
                    // non-empty, it does not reload again.
                    SpUtil.saveClassRoomModel(ActivityHomeStudent.this, defaultClass);
                    // 通知页面选择班级完成
                    EventBus.getDefault().post(defaultClass);
                    // Only an explicit preselection is sent to the server as the new default
                    // class.
                    if (preSelectedClassModel != null) {
                        setDefaultClass();
                    }
                }
            }
        });
    }

    /**
     * 加载头像
     */
    private void loadUserAvatar(final String userFace) {
        // First loads the URL returned by StringUtils.getSizedImageUrl with argument 3, cropped to
        // a circle in ivXcrImg; onError retries once with the unmodified URL and no callback, so
        // at most one retry happens.
        RequestCreator builder = Picasso.with(this).load(StringUtils.getSizedImageUrl(userFace, 3));
        builder.placeholder(R.drawable.ic_user_def);
        builder.fit();
        builder.centerCrop();
        builder.transform(new CropCircleTransformation());
        builder.into(ivXcrImg, new Callback() {

            @Override
            public void onSuccess() {

            }

            // 加载失败时用原地址重新加载
            @Override
            public void onError() {
                RequestCreator builder = Picasso.with(getApplicationContext()).load(userFace);
                builder.placeholder(R.drawable.ic_user_def);
                builder.fit();
                builder.centerCrop();
                builder.transform(new CropCircleTransformation());
                builder.into(ivXcrImg);

            }
        });
    }

    private void arrowAnimationn() {
        // Both animators are rebuilt on each selectClass call and rotate vArrow over 300 ms. With
        // a single value a ValueAnimator runs from 0 to 180, so the up animator turns the arrow
        // from 0 to 180 degrees and the down one from 180 to 360.
        arrowUpAnimator = ValueAnimator.ofFloat(new float[] { 180.0f });
        arrowUpAnimator.setDuration(300L);
        arrowUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                com.nineoldandroids.view.ViewHelper.setRotation(vArrow, value);
            }
        });
        arrowDownAnimator = ValueAnimator.ofFloat(new float[] { 180.0f });
        arrowDownAnimator.setDuration(300L);
        arrowDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = 180.0f + ((Float) (animation.getAnimatedValue())).floatValue();
                com.nineoldandroids.view.ViewHelper.setRotation(vArrow, value);
            }
        });
    }

    /**
     * Created by arrowAnimationn, which selectClass calls before using them; null until the first
     * class selection.
     */
    private ValueAnimator arrowUpAnimator;
    private ValueAnimator arrowDownAnimator;
    /**
     * Kept so that a later NotInCurrentClassEvent updates the message of the dialog already open
     * instead of opening another.
     */
    private CommonDialog notInClassDialog;
    // 为false时跳过下一次不在班级的提示
    private boolean suppressNotInClassAlert = true;

    // 根据课程ID查找课程，找不到时返回数学课程
    private DefaultCourseAndBook findCourse(int courseId) {
        // Returns on the first id match; otherwise it keeps the last course whose name contains
        // 数学, or, with no such course, the unchanged no-argument object. Example: courses id 3 and
        // id 5 (math) with courseId 9 give id 5.
        DefaultCourseAndBook temp = new DefaultCourseAndBook();
        List<ClassRoomCourseDataModel> list = CourseManager.getInstance(ActivityHomeStudent.this)
                .getCourseListCopy();
        for (ClassRoomCourseDataModel classRoomCourseDataModel : list) {
            if (courseId == classRoomCourseDataModel.getCourseId()) {
                return new DefaultCourseAndBook(courseId, classRoomCourseDataModel.getCourseName());
            }
            if (classRoomCourseDataModel.getCourseName() != null
                    && classRoomCourseDataModel.getCourseName().contains(
                    "数学")) {
                temp.setCourseId(classRoomCourseDataModel.getCourseId());
                temp.setCourseName(classRoomCourseDataModel.getCourseName());
            }
        }
        return temp;
    }

    private void initCourseFragment() {
        // Added hidden to fl_course under its class-name tag, which restoreFragments uses to find
        // it again; onCreate then hands it to bindCourseSelectFragment.
        courseFragment = FragmentSelectCourseAndBookNew.newInstance(0, 0, false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_course, courseFragment, FragmentSelectCourseAndBookNew.class.getName());
        ft.hide(courseFragment);
        ft.commit();
    }

    /**
     * 初始化头部
     */
    private void initView() {
        // Needs userInfo from SpUtil; when it is null, neither the avatar, the menu nor the user
        // type check is set up.
        if (userInfo == null) {
            return;
        }
        loadUserAvatar(userInfo.getUserFace());
        initMenu();
        // UserTypeChecker runs 200 ms later, and user type 1 counts as a student.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                boolean isStudent = userInfo.getUserType() == 1;
                new UserTypeChecker(ActivityHomeStudent.this, isStudent).check();
            }
        }, 200);
    }

    @OnClick(R.id.rl_left)
    public void back() {
        // On the practice page the back arrow returns home; on any other page backToHome does
        // nothing.
        backToHome();
    }

    /**
     * 返回首页，退出练习模块
     *
     * @return 这个事件是否已经被处理，如果为true，不再后续处理
     */
    private boolean backToHome() {
        // Posts a SwitchPageEvent instead of calling switchPage, so the drawer close and menu
        // highlight in that handler run as well.
        if (currentPage == 5) {
            SwitchPageEvent event = new SwitchPageEvent(1, null);
            EventBus.getDefault().post(event);
            return true;
        }
        return false;
    }

    /**
     * @return 菜单是否已经关闭了
     */
    private boolean closeDrawerIfOpen() {
        // Closes with animation, and the true result consumes the back press.
        if (dlHome.getStatus() == DragLayout.Status.Open) {
            dlHome.close(true);
            return true;
        }
        return false;
    }

    private void handleDoubleBackExit() {
        // The first press shows a hint and arms a 2-second daemon Timer that clears the flag; a
        // second press within that window calls the superclass onBackPressed.
        if (!sExitPending) {
            sExitPending = true;
            showMsg(getResources().getString(R.string.double_exit));
            exitTimerTask = new TimerTask() {

                @Override
                public void run() {
                    sExitPending = false;
                }
            };
            exitTimer = new Timer(true);
            exitTimer.schedule(exitTimerTask, 2000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 更新未读消息数量
     */
    private void updateMessageDot() {
        // Reads the saved unread count stored under session_sys_msg; onResume calls it, so the dot
        // is refreshed every time the activity comes back to the foreground.
        int pushMessageCount = SpUtil.getIntPref(ActivityHomeStudent.this, "session_sys_msg");
        dotImg.setVisibility(pushMessageCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void initMenu() {
        // The three arrays are parallel: entry i pairs an icon, a title and the page number
        // carried by the MenuItem. Example: the second entry shows practice_work and opens page 0.
        // Page 5 has no entry and is reached through events only.
        int[] pageArrays = new int[] {
                1,
                0,
                4,
                2,
                3
        };
        int[] menuTitleInts = new int[] {
                R.string.home_page,
                R.string.practice_work,
                R.string.promote,
                R.string.report,
                R.string.wrong_questions
        };
        int[] iconInts = new int[] {
                R.drawable.home_menu_stu_home,
                R.drawable.home_menu_task,
                R.drawable.home_menu_promote,
                R.drawable.home_menu_report,
                R.drawable.home_menu_wrong
        };

        List<MenuItem> itemList = new ArrayList<>();
        for (int i = 0; i < menuTitleInts.length; i++) {
            itemList.add(new MenuItem(iconInts[i], getString(menuTitleInts[i]), pageArrays[i]));
        }
        hmvMenu.setMenuItemList(itemList);
    }

    /**
     * 初始化班级选择框
     */
    private void initClassSelector() {
        // The adapter and the selector fragment are created once and reused, while the adapter and
        // the click listener are set on the list again on every call.
        if (classAdapter == null) {
            classAdapter = new ClassSelectListAdapter(this);
        }
        if (classSelectFragment == null) {
            classSelectFragment = new FragmentSelectClass(this, rlHeadRoot, viewClassBg,
                    FragmentSelectClass.LayoutType.MATCHER);
        }

        // The title shows the saved class name, or the task string when no class is saved.
        currentClassRoom = SpUtil.getClassRoomModel(this);
        setTitleJustTitle(currentClassRoom != null ? currentClassRoom.getClassRoomName() :
                getString(R.string.task));
        classSelectFragment.getListView().setAdapter(classAdapter);
        classSelectFragment.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a class updates the adapter, current class, saved copy and server
                // default, then posts the model; this activity's own handler sees the id already
                // in currentClassRoom and does not reload.
                ClassRoomTeacherModel model = classAdapter.getItem(position);
                classAdapter.setSelectedClassId(model.getClassRoomId());
                currentClassRoom = model;
                SpUtil.saveClassRoomModel(ActivityHomeStudent.this, model);
                setDefaultClass();
                setTitleJustTitle(model.getClassRoomName());
                EventBus.getDefault().post(model);
                classSelectFragment.dismiss();
            }
        });
    }

    private void setDrawerOpenPercent() {
        dlHome.setOpenPercent(0.8f);
    }

    /**
     * These header views start hidden, and switchPage and message 0 show them again per page.
     */
    private void hideTitleViews() {
        select_icon.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        vDot.setVisibility(View.GONE);
        vArrow.setVisibility(View.GONE);
    }

    void onEmptyHook() {
    }

    private void refreshUserInfo() {
        // userInfo is reread from SpUtil on every home visit; the whole block hides without a true
        // name, and the school line hides on its own when the school name is empty.
        userInfo = SpUtil.getUserInfo(this);
        String userName = userInfo.getUserTrueName();
        if (TextUtils.isEmpty(userName)) {
            layoutInfo.setVisibility(View.GONE);
        } else {
            layoutInfo.setVisibility(View.VISIBLE);
            tvTrueName.setText(userName);
            tvRole.setText(R.string.student);
            String schoolName = userInfo.getSchoolName();
            if (TextUtils.isEmpty(schoolName)) {
                tvSchool.setVisibility(View.GONE);
            } else {
                tvSchool.setVisibility(View.VISIBLE);
                tvSchool.setText(schoolName);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Checks run in this order and the first that handles the press stops the rest: pending
        // promotion (ignore), open drawer, open course panel, practice back to home, then
        // double-press exit.
        if (promotionRequested) {
            return;
        }
        if (closeDrawerIfOpen()) {
            return;
        }
        if (closeCourseBookIfOpen()) {
            return;
        }
        if (backToHome()) {
            return;
        }
        handleDoubleBackExit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate may restore fragments from savedInstanceState; removing them first lets
        // every field and tag below refer only to fragments this instance creates.
        super.onCreate(savedInstanceState);
        // 移除系统恢复的旧fragment
        restoreFragments();
        setContentView(R.layout.activity_home_student);
        EventBus.getDefault().post(new SwithGetMsg(true));
        Intent intent = getIntent();
        // The extras are read only when the intent has any; UserId becomes the decimal string of
        // the int, for example 42 gives "42", and 0 when USERID is missing.
        if (intent.getExtras() != null) {
            UserId = "" + intent.getIntExtra("USERID", 0);
            userType = intent.getIntExtra("USERTYPE", -1);
            trueName = intent.getStringExtra("USERTRUENAME");
        }

        userInfo = SpUtil.getUserInfo(this);
        // Injection must follow setContentView and come before the calls below, which all use the
        // injected views.
        ButterKnife.inject(this);
        // The course fragment must exist before bindCourseSelectFragment receives it.
        initCourseFragment();
        bindCourseSelectFragment(courseFragment);
        setDrawerOpenPercent();
        hideTitleViews();
        initView();
        setupSecondLayout(false);
        leftMenuFragment = FragmentLeftMenuStudent.newInstance(UserId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_behind, leftMenuFragment, FragmentStudentLeftMenu.class.getName());
        ft.commit();

        new AppDownloadTask(this).executeOnExecutor(ExecutorManager.getInstance().getExecutor(), (Void) null);
        // Plugin 1's resources are fetched once here for getProxyResources.
        pluginResources = PluginLoader.getPluginResources(1, this);
        // The launch intent is handled last, after views and fragments are set up; later intents
        // arrive through onNewIntent.
        handleIntent(intent);
        // The DrawerLayout stays locked closed, and dlHome provides the side menu instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    protected void onDestroy() {
        // Fragments are removed before super.onDestroy, and CourseManager is released after that.
        removeFragments();
        CourseManager.release();
        SystemUtil.fixInputMethodLeak(this);
        super.onDestroy();
    }

    /**
     * Queues a removal for each fragment that is currently added and nulls its field, all in one
     * transaction; a fragment that is not added keeps its reference.
     */
    private void removeFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (homeFragment != null && homeFragment.isAdded()) {
            ft.remove(homeFragment);
            homeFragment = null;
        }

        if (practiceFragment != null && practiceFragment.isAdded()) {
            ft.remove(practiceFragment);
            practiceFragment = null;
        }

        if (evaluationFragment != null && evaluationFragment.isAdded()) {
            ft.remove(evaluationFragment);
            evaluationFragment = null;
        }

        if (taskFragment != null && taskFragment.isAdded()) {
            ft.remove(taskFragment);
            taskFragment = null;
        }

        if (wrongFragment != null && wrongFragment.isAdded()) {
            ft.remove(wrongFragment);
            wrongFragment = null;
        }

        if (reportFragment != null && reportFragment.isAdded()) {
            ft.remove(reportFragment);
            reportFragment = null;
        }

        if (courseFragment != null && courseFragment.isAdded()) {
            ft.remove(courseFragment);
            courseFragment = null;
        }

        if (leftMenuFragment != null && leftMenuFragment.isAdded()) {
            ft.remove(leftMenuFragment);
            leftMenuFragment = null;
        }

        // Also runs from onDestroy, after onStop, where a plain commit throws.
        ft.commitAllowingStateLoss();

    }

    /**
     * 查找系统恢复的fragment并全部移除
     */
    private void restoreFragments() {
        // Each field is filled by looking up the class-name tag that was used when the fragment
        // was added, so removeFragments can remove whatever the system restored.
        practiceFragment = (FragmentPractice) getSupportFragmentManager().findFragmentByTag(FragmentPractice.class.getName());
        homeFragment = (FragmentStudentHome) getSupportFragmentManager().findFragmentByTag(FragmentStudentHome.class.getName());
        wrongFragment = getSupportFragmentManager().findFragmentByTag(FragmentWrong.class.getName());
        reportFragment = getSupportFragmentManager().findFragmentByTag(FragmentReportNew.class.getName());
        taskFragment = (FragmentTask) getSupportFragmentManager().findFragmentByTag(FragmentTask.class.getName());
        evaluationFragment = getSupportFragmentManager().findFragmentByTag(FragmentEvaluationNew.class.getName());
        courseFragment = (FragmentSelectCourseAndBookNew) getSupportFragmentManager().findFragmentByTag(FragmentSelectCourseAndBookNew.class.getName());
        leftMenuFragment = getSupportFragmentManager().findFragmentByTag(FragmentStudentLeftMenu.class.getName());
        removeFragments();
    }


    public void onEventMainThread(final ChangeSculptureEvent event) {
        // Avatar change events with a null URL are ignored.
        if (event.getUrl() == null) {
            return;
        }
        loadUserAvatar(event.getUrl());
    }

    public void onEventMainThread(ClassChangeEvent event) {
        // After a class change, the next NotInCurrentClassEvent only resets this flag to true and
        // shows no dialog.
        suppressNotInClassAlert = false;
        loadClassRooms(null);
    }

    public void onEventMainThread(ClassWorkCountEvent event) {
        loadClassRooms(null);
    }

    public void onEventMainThread(MsgCheckCount msgCheckCount) {
        int pushMessageCount = msgCheckCount.getNotReadCount();
        // Only session type 1 affects the message dot.
        if (msgCheckCount.getSessionType() == 1) {
            dotImg.setVisibility(pushMessageCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void onEventMainThread(NickNameSexChangeEvent event) {
        tvTrueName.setText(event.getNickname());
    }

    public void onEventMainThread(OpenLeftMenuEvent event) {
        dlHome.open(true);
    }

    public void onEventMainThread(PushMsgRefreshEvent event) {
        // Only push scenes 1 and 3 reload the class list.
        if (event.sceneId == 3 || event.sceneId == 1) {
            loadClassRooms(null);
        }
    }

    public void onEventMainThread(SwitchClassPage event) {
        // Records which list the task page should open if it is created later, then forwards the
        // event to an existing task fragment.
        switch (event.getPage()) {
            case HOMEWORK_LIST: // 作业返回时回到作业列表
                taskListType = 0;
                break;
            case EXAM_LIST: // 作业返回时回到考试列表
                taskListType = 1;
                break;
        }

        if (taskFragment != null) {
            taskFragment.onEventMainThread(event);
        }
    }

    public void onEventMainThread(SwitchPageEvent event) {
        final int page = event.getPage();
        switchPage(page, event.getBundle());
        dlHome.close();
        // For page 5 the menu selection is set to 1; other pages pass their own number.
        hmvMenu.setSelectedMenu(page == 5 ? 1 : page);
        EventTracker.dismissAll();
    }

    public void onEventMainThread(final ClassRoomTeacherModel event) {
        // Id 0 is the placeholder posted when there are no classes, so it never triggers a reload.
        if (event.getClassRoomId() == 0) {
            return;
        }
        // Reloads with this model preselected when there is no current class, the id differs or
        // the list is empty; that reload then also saves it as the server default.
        if (currentClassRoom == null
                || event.getClassRoomId() != currentClassRoom.getClassRoomId()
                || classRooms.size() == 0) {
            loadClassRooms(event);

        }

    }

    public void onEventMainThread(NotInCurrentClassEvent event) {
        if (!ActivityStack.getInstance().getTopActivity().isTaskRoot()) {
            // 如果当前界面不是根界面，则不显示
            return;
        }
        // 更新班级列表
        loadClassRooms(null);
        // A pending class change consumes one event: the flag goes back to true and no dialog is
        // shown, though the class list is still reloaded above.
        if (!suppressNotInClassAlert) {
            suppressNotInClassAlert = true;
            return;
        }
        // A dialog that is already open only receives the new message.
        if (notInClassDialog != null && notInClassDialog.isShowing()) {
            notInClassDialog.setMessage(event.getMsg());
            return;
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
                ActivityStack.getInstance().getTopActivity());
        builder.setMessage(event.getMsg());
        // Confirming finishes every activity except this home screen, and the dialog cannot be
        // cancelled with back.
        builder.setPositiveButton(getString(R.string.set_sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityStack.getInstance().finishActivitiesExcept(ActivityHomeStudent.class);
            }
        });
        notInClassDialog = builder.create();
        notInClassDialog.setCancelable(false);
        notInClassDialog.show();
    }

    public void onEventMainThread(IntelligencePluginActionEvent event) {
        promotionRequested = false;
    }

    public void onEventMainThread(PromotionCourseRequestEvent event) {
        if (event.getType() == 4) {
            promotionRequested = true;
        }

    }

    public void onEventMainThread(MenuItem event) {
        // Home chosen from the menu while on practice is ignored, so the menu alone cannot leave
        // practice for home; the back arrow uses SwitchPageEvent, which goes through.
        if (event.getPage()
                == 1
                && currentPage == 5) {
            return;
        }
        switchPage(event.getPage(), null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an existing instance go through the same routing as the launch
        // intent.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissions.onCameraPermissionResult(this, requestCode,
                grantResults);
        // Permission results go to the superclass, CameraPermissions and PermissionHelper in that
        // order.
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMessageDot();
    }

    @OnClick(R.id.btn_message)
    public void onViewClicked() {
        startActivity(new Intent(this, ActivityUserMessageList.class));
    }

    @OnClick(R.id.iv_xcr_img)
    void openDL() {
        dlHome.toggle();
    }

    @OnClick(R.id.ll_serach_workbook)
    void searchWorkBook() {
    }

    /**
     * Opens the QR scanner for exercise-book codes, as the teacher home does.
     */
    void openCamera() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("CLASSTYPE", CaptureActivity.CLASSTYPE_EXERCISE);
        startActivity(intent);
    }

    @OnClick(R.id.iv_qr_code)
    void qrCode() {
        CameraPermissions.requestCameraPermission(this);
    }

    @OnClick(R.id.ll_home_title)
    void selectClass() {
        // Class picking works only on the task page and only with two or more classes. Example:
        // with one class the method returns before any reload.
        if (currentPage != 0) {
            return;
        }

        if (!VipNotifier.isListNotEmpty(classRooms) || classRooms.size() == 1) {
            return;
        }

        // 选择的时候再重新加载一下
        loadClassRooms(null);

        // The animators must exist before the dismiss callback and the start call below use them.
        arrowAnimationn();

        // On dismiss the arrow rotates back down; a running animation is cancelled first so it
        // starts again from the beginning.
        classSelectFragment.setDismissCallback(new FragmentSelectClass.DismissCallback() {

            @Override
            public void onDismiss() {
                if (arrowDownAnimator.isRunning()) {
                    arrowDownAnimator.cancel();
                }
                arrowDownAnimator.start();
            }
        });

        classSelectFragment.show();
        // More than four classes cap the list at 249 dp with 24 dp of bottom padding, and four or
        // fewer use wrap_content; the reload above is asynchronous, so this uses the list as it
        // was before it.
        if (classSelectFragment != null && classRooms != null && classRooms.size() > 4) {

            classSelectFragment.getListView().getLayoutParams().height = DisplayUtil.dpToPx(
                    249.0f, getResources());
            classSelectFragment.getListView().setPadding(0, 0, 0,
                    DisplayUtil.dpToPx(24.0f, getResources()));
        } else {
            classSelectFragment.getListView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (arrowUpAnimator.isRunning()) {
            arrowUpAnimator.cancel();
        }
        arrowUpAnimator.start();
    }

    /**
     * Runs on the main looper; message 0 carries the class list, which may be null, from
     * loadClassRooms, updates the adapter, posts TaskNotifyEvent and, on page 0, sets the title,
     * arrow and dot.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // This local classRooms shadows the field and holds the list passed in
                    // msg.obj.
                    List<ClassRoomTeacherModel> classRooms = (List<ClassRoomTeacherModel>) msg.obj;
                    if (classAdapter != null) {
                        classAdapter.setClasses(classRooms);
                        classAdapter.notifyDataSetChanged();
                    }
                    EventBus.getDefault().post(new TaskNotifyEvent(classRooms));
                    if (currentPage == 0) {
                        // A null or empty list shows the no-class literal, otherwise the current
                        // class name or the task string. Example: two classes with unstarted
                        // counts 0 and 2 show both the arrow and the dot.
                        setTitleJustTitle(classRooms != null && classRooms.size() > 0
                                ? (currentClassRoom != null
                                ? currentClassRoom.getClassRoomName()
                                : getString(R.string.task)) : "未加入班级");
                        vArrow.setVisibility(classRooms != null && classRooms.size() > 1 ? View.VISIBLE : View.GONE);
                        vDot.setVisibility(
                                classRooms != null && classRooms.size() > 1
                                        && countUnstartedHomework(classRooms) > 0
                                        ? View.VISIBLE : View.GONE);
                    }
                    break;

            }
        }
    };

    private void setDefaultClass() {
        // The title stays disabled until the server call ends in either success or failure, so the
        // selector cannot be opened meanwhile; currentClassRoom must already be set.
        llHomeTitle.post(new Runnable() {

            @Override
            public void run() {
                llHomeTitle.setEnabled(false);
            }
        });
        BaseUser user = UserManager.getInstance().getUser(this);
        ClassRoomCourseModel model = new ClassRoomCourseModel();
        model.setUserId(Integer.parseInt(user.getUserID()));
        model.setClassRoomId(currentClassRoom.getClassRoomId());
        DiffClassApi api = ApiClient.createApi(DiffClassApi.class);
        api.setDefClass(this, model).subscribe(new ApiSubscriber<ApiResult>() {
            @Override
            protected void onFailure(Throwable error) {
                llHomeTitle.setEnabled(true);
            }

            @Override
            protected void onSuccess(ApiResult result) {
                llHomeTitle.setEnabled(true);
            }
        });
    }

    @Override
    protected String getActionTitle() {
        // Page 5 and -1 fall through to the stu_home string.
        switch (currentPage) {
            case 0:
                return "作业";
            case 1:
                return "学生首页";
            case 2:
                return "报告";
            case 3:
                return "错题库";
            case 4:
                return "提升";
        }
        return getString(R.string.stu_home);
    }

    /**
     * 切换课程选择界面的展示
     */
    @Override
    protected void toggleCourseBookPanel(boolean isHint, int type) {
        // Any type other than 0 shows the offset view before the base panel toggles, and
        // hideCourseBook hides it again.
        if (type != 0) {
            vCourseOffset.setVisibility(View.VISIBLE);
        }
        super.toggleCourseBookPanel(isHint, type);
    }

    @Override
    public Resources getProxyResources(int pluginID) {
        // Only plugin 1 has its own resources, and only when loading them in onCreate returned
        // non-null.
        if (pluginID == 1) {
            return pluginResources == null ? getResources() : pluginResources;
        }

        return getResources();
    }

    @Override
    protected int getOperationType() {
        return -1;
    }

    @Override
    protected void onCourseBookChanged() {
        if (defaultCourseAndBook.getCourseId() != 0) {
            defaultCourseAndBook.getCourseId();
        }
        setRightBtnScreen(defaultCourseAndBook.getCourseName(), R.drawable.course_selector_new);
    }

    public View getRlHeader() {
        return rlHeader;
    }

    @Override
    protected void hideCourseBook() {
        super.hideCourseBook();
        vCourseOffset.setVisibility(View.GONE);
    }
}
