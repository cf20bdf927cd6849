/*
 * Runs the teacher home screen, where one container shows one page fragment at a time chosen by
 * page index (6 home, 0 homework, 2 classes, 3 guide, 4 paper maker). Clicks and bus events all
 * reach switchPage, which sets view visibility, adds fragments on first use and hides the others.
 * The class list is fetched from the server and saved to a local table on a worker thread; the
 * chosen class is then applied on the main thread and posted on the bus. These paths share
 * currentPage, currentClassRoom, classRoomList, workType and the classSwitching flag.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.bramevel.common.beans.jsonreceive.HistoryClassRoomModel;
import com.bramevel.common.beans.jsonreceive.TeacherCourseModel;
import com.bramevel.common.beans.jsonsend.ClassroomUserRequest;
import com.bramevel.common.event.ChangeClassStateEvent;
import com.bramevel.common.event.ChangeSculptureEvent;
import com.bramevel.common.event.ClassNameChangeEvent;
import com.bramevel.common.event.HasClass;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.NickNameSexChangeEvent;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.common.event.TeaCourseIdEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.teacher.CertifyApi;
import com.bramevel.data.net.api.teacher.DiffClassApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.AssignHomeworkExamModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.HistoryClassRoomList;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.presenter.user.UserTypeChecker;
import com.bramevel.color.StringUtils;
import com.bramevel.tracking.AppDownloadTask;
import com.bramevel.ui.activity.ActivityUserMessageList;
import com.bramevel.ui.activity.clspace.ActivitySearchClass;
import com.bramevel.ui.activity.studentcenter.ActivityClassHistory;
import com.bramevel.ui.adapter.AdapterTeacherCourse;
import com.bramevel.ui.adapter.TeaClassSelectAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.studenthome.FragmentLeftMenuStudent;
import com.bramevel.ui.fragment.studenthome.FragmentStudentLeftMenu;
import com.bramevel.ui.fragment.teacher.ClassSelectPopup;
import com.bramevel.ui.fragment.teacher.CourseSelectPopup;
import com.bramevel.ui.fragment.teacher.FragmentHomeTeacher;
import com.bramevel.ui.fragment.teacher.FragmentPaperMaker;
import com.bramevel.ui.fragment.teacher.FragmentTeaClass;
import com.bramevel.ui.fragment.teacher.FragmentTeaHomework;
import com.bramevel.ui.fragment.teacher.FragmentTeaOfflineHomework;
import com.bramevel.ui.fragment.teacher.FragmentTeacherClassGuide;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.guide.EventTracker;
import com.bramevel.ui.view.homesliding.DragLayout;
import com.bramevel.ui.view.homesliding.DragLayoutStudent;
import com.bramevel.ui.view.menuview.HomeMenuView;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.qrcode.scanner.CaptureActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the checked-change listener of the to-be-corrected checkbox, wired up in initEvent.
 */
public class ActivityHomeTeacherNew extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {
	@InjectView(R.id.dl_homeTea)
	DragLayoutStudent dlHome;
	@InjectView(R.id.iv_xcr_img)
	ImageView ivXcrImg;
	@InjectView(R.id.dot_img)
	ImageView dotImg;
	@InjectView(R.id.hmv_menutea)
	HomeMenuView hmvMenu;
	@InjectView(R.id.tv_coursename)
	TextView arrangeWork;

	@InjectView(R.id.iv_screen_icon)
	ImageView iv_screen_icon;

	@InjectView(R.id.tv_teacheck_type)
	TextView tvTeacheckType;
	@InjectView(R.id.ll_teaSelectClass)
	LinearLayout llTeaSelectClass;
	@InjectView(R.id.tv_classname_tea)
	TextView tvClassName;
	@InjectView(R.id.iv_teaclass_arrow)
	ImageView ivArrow;
	@InjectView(R.id.ll_history)
	LinearLayout llHistory;
	@InjectView(R.id.view_teaclass_bg)
	View classBg;
    @InjectView(R.id.ll_selectclass_tea)
    RelativeLayout llSelectclassTea;
    @InjectView(R.id.ll_other_course)
    LinearLayout ll_other_course;
    @InjectView(R.id.v_line)
    View vLine;
	@InjectView(R.id.view_history)
	View view_history;
	@InjectView(R.id.ll_serach_workbook)
	LinearLayout llSerachWorkbook;
	@InjectView(R.id.iv_qr_code)
	ImageView ivQrCode;
	@InjectView(R.id.cb_to_be_correct)
	CheckBox cbToBeCorrect;
	@InjectView(R.id.v_arrow)
    View vArrow;
    @InjectView(R.id.divider_view)
    View dividerView;
	@InjectView(R.id.indicator)
	MagicIndicator indicator;
	@InjectView(R.id.ll_arrange)
	LinearLayout llArrange;
	@InjectView(R.id.ll_homework)
	LinearLayout llHomework;

	@InjectView(R.id.tv_true_name) TextView tvTrueName;
	@InjectView(R.id.tv_role) TextView tvRole;
	@InjectView(R.id.tv_school) TextView tvSchool;
	@InjectView(R.id.layout_info) LinearLayout layoutInfo;
	@InjectView(R.id.btn_message) FrameLayout btnMessage;
	@InjectView(R.id.tv_title) TextView tvTitle;

	/**
	 * Cached profile. It is reread from preferences in initView, onResume and updateInfoLayout,
	 * and replaced by the server copy in loadUserInfo.
	 */
	private UserInfoModel userInfo;

	/**
	 * Page index now shown. It is 0 until the first switchPage, and click handlers, popups and
	 * load callbacks read it to decide what to show.
	 */
	private int currentPage;
	/**
	 * Page shown before the last switch; postSwitchPage sends the user to the class page when this
	 * is 3.
	 */
	private int lastPage;
	/**
	 * Flip animations for the class arrow (ivArrow) and the title arrow (vArrow). Each pair is
	 * built in arrowAnimation: the first turns the arrow over and the second turns it back.
	 */
	private ValueAnimator arrowAnimator, arrowRotateAnimator, titleArrowAnimator, titleArrowRotateAnimator;

	/**
	 * True until the first onResume has run postSwitchPage, so only the first resume of this
	 * instance opens the home page.
	 */
	private boolean firstResume = true;

	/**
	 * Page fragments, created lazily by switchPage and tagged with their class names. Null means
	 * not yet created, or removed by removeFragments, or (for the guide) by hideFragments.
	 */
	private Fragment homeFragment, homeworkFragment, offlineHomeworkFragment, classFragment, teacherGuideFragment, paperMakerFragment;

	/**
	 * Class the screen works on. It is restored from preferences in initClassSelect and replaced
	 * when a class is chosen, renamed or resolved in saveClassRooms.
	 */
	private ClassRoomTeacherModel currentClassRoom;
	/**
	 * Latest list from the server, null until the first response. Its size decides whether the
	 * class pickers open and whether the arrows show.
	 */
	private List<ClassRoomTeacherModel> classRoomList;
	/**
	 * Past classes, reloaded on every resume; historyClass only opens the history screen when this
	 * is non-empty.
	 */
	private List<HistoryClassRoomModel> historyClassRooms;

	private ClassSelectPopup classSelectPopup;
	private CourseSelectPopup courseSelectPopup;
	private TeaClassSelectAdapter classSelectAdapter;
	private AdapterTeacherCourse courseAdapter;

	/**
	 * Kept so a second not-in-class notice updates the open dialog instead of stacking another
	 * one.
	 */
	private CommonDialog confirmDialog;

	/**
	 * Selected course id passed to new homework fragments; it stays 0 when the stored profile has
	 * no course.
	 */
	private int courseId;

	@Override
	protected String getActionTitle() {
		return "教师首页";
	}

	/**
	 * Static, so the pending state is shared by all instances of this screen. It is set by the
	 * first back press and cleared by the timer two seconds later.
	 */
	private static boolean exitPending = false;
	private TimerTask exitTimerTask;
	private Timer exitTimer;

	/**
	 * Set when the teacher picks a class in the popup, so the save that follows neither replaces
	 * currentClassRoom nor posts it again. It is cleared once that save finishes on the main
	 * thread.
	 */
	private boolean classSwitching = false;

	public static final int WORK_TYPE_ONLINE = 0;
	public static final int WORK_TYPE_OFFLINE = 1;

	/**
	 * Tab labels indexed by work type, so entry 0 must stay the online label and entry 1 the
	 * offline one.
	 */
	private static int[] workTypeLabels = {
			R.string.work_online,
			R.string.work_offline
	};

	/**
	 * Selects which homework fragment page 0 shows; it is changed by the indicator tabs or by a
	 * work_type bundle entry.
	 */
	private int workType = WORK_TYPE_ONLINE;

	/**
	 * Local table of the teacher's classes. It must exist before initView runs, because
	 * initClassSelect reads it there.
	 */
	ClassListDao classListDao;



	/**
	 * Builds a fresh two-tab navigator and installs it on the indicator. switchPage calls this on
	 * every visit to page 0, so the tabs are rebuilt each time.
	 */
	private void initIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setScrollPivotX(0.65f);

		// Adjust mode spreads the two titles evenly over the full width instead of letting them
		// scroll.
		commonNavigator.setAdjustMode(true);

		// 自定义导航栏标题
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return workTypeLabels.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				simplePagerTitleView.setText(workTypeLabels[index]);
				simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tab click only records the work type and reruns switchPage for page 0,
						// which rebuilds the navigator and shows the matching fragment. The
						// selection is then marked on that new navigator.
						switch (index){
							case WORK_TYPE_ONLINE:
								workType = WORK_TYPE_ONLINE;
								switchPage(0, null);
								break;
							case WORK_TYPE_OFFLINE:

								workType = WORK_TYPE_OFFLINE;
								switchPage(0, null);
								break;
						}
						indicator.getNavigator().onPageSelected(index);
					}
				});
				return simplePagerTitleView;

			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the underline at the fixed 10 dp width set below rather than
				// at the title's width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
				indicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
				indicator.setYOffset(DisplayUtil.dpToPx(3, getResources()));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2f));
				indicator.setColors(Color.parseColor("#4782f6"));
				return indicator;
			}
		});
		indicator.setNavigator(commonNavigator);

		// Marks the tab for the current workType, so a rebuilt navigator keeps showing the tab
		// chosen last.
		indicator.getNavigator().onPageSelected(workType);

	}

	/**
	 * Shows page index together with its header state. It sets view visibility and records the
	 * previous page, then in one transaction hides the other pages and shows this one, adding its
	 * fragment on first use. bundle is only read for page 0, and an unknown index just hides or
	 * removes every page fragment.
	 */
	private void switchPage(int index, Bundle bundle) {
        int rightBtnVisibilityStatus;
		// The class selector bar shows on every page except 0, 3, 4 and 6, which in practice
		// leaves the class page 2.
		if(index == 3 || index == 6 || index == 0 || index == 4){
            llSelectclassTea.setVisibility(View.GONE);
        }else {
            llSelectclassTea.setVisibility(View.VISIBLE);
        }
        // The menu, divider and header text hide only on the guide page 3.
        hmvMenu.setVisibility(index == 3 ? View.GONE :View.VISIBLE);
		vLine.setVisibility(index == 3 ? View.GONE :View.VISIBLE);
		arrangeWork.setVisibility(index == 3 ? View.GONE :View.VISIBLE);

		llSerachWorkbook.setVisibility(View.GONE);
		ivQrCode.setVisibility(View.GONE);
		// The homework tabs and title arrow belong to page 0; the profile block and message button
		// belong to page 6.
		llHomework.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		vArrow.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		layoutInfo.setVisibility(index == 6 ? View.VISIBLE : View.GONE);
		btnMessage.setVisibility(index == 6 ? View.VISIBLE : View.GONE);
		
		// lastPage is taken before currentPage changes, so postSwitchPage can tell that the user
		// came from the guide.
		lastPage = currentPage;
		currentPage = index;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding uses the workType known at this moment. Page 0 may change workType from the
		// bundle afterwards, which is why each page 0 branch also hides the other homework
		// fragment itself.
		hideFragments(index, transaction);
		switch (index) {
            // Home page. updateInfoLayout runs after the visibility set above, and may hide the
            // profile block again when no real name is stored.
            case 6:
			if (homeFragment == null) {
				homeFragment = new FragmentHomeTeacher();
				transaction.add(R.id.fl_fragmentTea, homeFragment, FragmentHomeTeacher.class.getName());
			}
			transaction.show(homeFragment);
			homeFragment.setUserVisibleHint(true);
			setRightBtnScreenVisiable(false);
			setTitleJustTitle("");
			updateInfoLayout();
			ll_other_course.setVisibility(View.GONE);

			llHistory.setVisibility(View.GONE);
			view_history.setVisibility(View.GONE);
			break;
            case 0:
		initIndicator();
		// The bundle can preset the tab (work_type) and the to-be-corrected filter (toCorrect).
		// Changing the checkbox state here also fires onCheckedChanged, which updates any homework
		// fragments that already exist.
		if (bundle != null && bundle.containsKey("work_type")) {
			workType = bundle.getInt("work_type");
			switch (workType){
				case WORK_TYPE_ONLINE:
					indicator.getNavigator().onPageSelected(WORK_TYPE_ONLINE);
					break;
				case WORK_TYPE_OFFLINE:
					indicator.getNavigator().onPageSelected(WORK_TYPE_OFFLINE);
					break;
			}
		}

		if (bundle != null && bundle.containsKey("toCorrect")) {
			boolean toCorrect = bundle.getBoolean("toCorrect");
			cbToBeCorrect.setChecked(toCorrect);
		}

		if (workType == WORK_TYPE_ONLINE) {
			if (homeworkFragment == null) {
				// A new instance gets the class, status 4 when the filter is checked or 0
				// otherwise, 1, and the course id. Later filter changes reach it through
				// onCheckedChanged instead.
				homeworkFragment = FragmentTeaHomework.newInstance(
						this.currentClassRoom,
						cbToBeCorrect.isChecked() ? 4 : 0,
						1, courseId);

				transaction.add(R.id.fl_fragmentTea, homeworkFragment, FragmentTeaHomework.class.getName());
			}
			transaction.show(homeworkFragment);
			if (offlineHomeworkFragment != null) {
				transaction.hide(offlineHomeworkFragment);
			}

			// The screen button shows only for a selected class whose school person type and class
			// room type are both 1; with no class it stays hidden.
			rightBtnVisibilityStatus = (currentClassRoom != null && currentClassRoom.getSchoolPersonTypeId() == 1 && currentClassRoom.getClassRoomType() == 1) ?
					View.VISIBLE : View.GONE;
			setRightBtnScreenVisiable(rightBtnVisibilityStatus == View.VISIBLE);
			arrangeWork.setText(R.string.teacher_check);
			arrangeWork.setTextColor(getResources().getColor(R.color.main_color_04));

		} else {
			if (offlineHomeworkFragment == null) {
				offlineHomeworkFragment = FragmentTeaOfflineHomework.newInstance(
						this.currentClassRoom,
						cbToBeCorrect.isChecked(), courseId);

				transaction.add(R.id.fl_fragmentTea, offlineHomeworkFragment, FragmentTeaOfflineHomework.class.getName());
			}
			transaction.show(offlineHomeworkFragment);
			if (homeworkFragment != null) {
				transaction.hide(homeworkFragment);
			}

			rightBtnVisibilityStatus = (currentClassRoom != null && currentClassRoom.getSchoolPersonTypeId() == 1 && currentClassRoom.getClassRoomType() == 1) ?
					View.VISIBLE : View.GONE;
			setRightBtnScreenVisiable(rightBtnVisibilityStatus == View.VISIBLE);

			arrangeWork.setText(R.string.teacher_check);
			arrangeWork.setTextColor(getResources().getColor(R.color.main_color_04));
		}

			// Sets the header to the class name, or to the all-classes text, depending on the
			// filter.
			updateTitle();
			llHistory.setVisibility(View.GONE);
			view_history.setVisibility(View.GONE);

		break;
            // Class page: the header action becomes add-class and the history row is shown.
            case 2:
		if (classFragment == null) {
			classFragment = FragmentTeaClass.newInstance(this.currentClassRoom);

			transaction.add(R.id.fl_fragmentTea, classFragment, FragmentTeaClass.class.getName());
		}
		transaction.show(classFragment);
			classFragment.setUserVisibleHint(true);
			setRightBtnScreenVisiable(true);
		setTitleJustTitle(getString(R.string.tea_class));
		arrangeWork.setText(R.string.add_class);
		arrangeWork.setTextColor(getResources().getColor(R.color.btn_right_selector_04));
			// Posted so the check runs after the current frame; the add-class tip only appears
			// while the drawer is closed.
			arrangeWork.post(new Runnable() {
				@Override
				public void run() {
					if (dlHome.getStatus() == DragLayout.Status.Close) {
						EventTracker.shouldShow("TEA_ADD_CLASS", ActivityHomeTeacherNew.this);
					}
				}
			});
			llHistory.setVisibility(View.VISIBLE);
			view_history.setVisibility(View.GONE);
			break;
            case 3:
			// The guide is removed whenever another page is shown, so each visit builds a new
			// FragmentTeacherClassGuide.
			if (teacherGuideFragment == null) {
				teacherGuideFragment = new FragmentTeacherClassGuide();
				transaction.add(R.id.fl_fragmentTea, teacherGuideFragment, FragmentTeacherClassGuide.class.getName());
			}
			transaction.show(teacherGuideFragment);
		setTitleJustTitle(getString(R.string.app_name));
			setRightBtnScreenVisiable(false);
			break;
            case 4:
			if (paperMakerFragment == null) {
				paperMakerFragment = new FragmentPaperMaker();
				transaction.add(R.id.fl_fragmentTea, paperMakerFragment, FragmentPaperMaker.class.getName());
			}
			transaction.show(paperMakerFragment);
			setRightBtnScreenVisiable(false);
			setTitleJustTitle(this.getString(R.string.paper_marker));
			break;
		default:
			break;

		}
		// Every branch, including the default one, shares this single commit.
		transaction.commit();
	}

	/**
	 * Hides every page fragment other than the one index will show. The guide is removed and its
	 * field nulled instead of hidden. The home and class fragments also lose their visible hint.
	 */
	private void hideFragments(int index, FragmentTransaction transaction) {
		// On page 0 only the homework fragment of the current workType is exempt. For example,
		// index 0 with workType 1 hides the online fragment and leaves the offline one.
		if (!(index == 0 && this.workType == WORK_TYPE_ONLINE)) {
			if (homeworkFragment != null) {
				transaction.hide(homeworkFragment);
			}
		}
		if (!(index == 0 && this.workType == WORK_TYPE_OFFLINE)) {
			if (offlineHomeworkFragment != null) {
				transaction.hide(offlineHomeworkFragment);
			}
		}
		if (index != 2) {
			if (classFragment != null) {
				transaction.hide(classFragment);
				classFragment.setUserVisibleHint(false);
			}
		}
		if (index != 3) {
			if (teacherGuideFragment != null && teacherGuideFragment.isAdded()) {
				transaction.remove(teacherGuideFragment);
				teacherGuideFragment = null;
			}
		}
		if (index != 4) {
			if (paperMakerFragment != null) {
				transaction.hide(paperMakerFragment);
			}
		}
		if (index != 6) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
                homeFragment.setUserVisibleHint(false);
            }
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before setContentView and injection. Restored fragments are removed and their
		// fields nulled, so switchPage later adds fresh ones built for the current class.
		findFragments();  // 先移除系统恢复的旧 fragment
		setContentView(R.layout.activity_home_teacher_new);

		EventBus.getDefault().post(new SwithGetMsg(true));
		userInfo = SpUtil.getUserInfo(this);
		// 绑定控件
		ButterKnife.inject(this);
        // Views are bound by this point. The DAO is created before initView because
        // initClassSelect queries it.
        classListDao = new ClassListDao(this);
		initView();
		initMenu();
		initDrawer();
		// Started on the shared executor with a single null argument.
		new AppDownloadTask(this).executeOnExecutor(ExecutorManager.getInstance().getExecutor(), new Object[]{null});
	}

	/**
	 * Builds the two flip pairs. Given the single value 180, each animator runs from 0 to 180 over
	 * 300 ms. The first of a pair sets the rotation to that value and the second to the value plus
	 * 180, so the arrow turns to 180 degrees on open and on to 360, its starting look, on close.
	 */
	public void arrowAnimation() {
		arrowAnimator = ValueAnimator.ofFloat(new float[]{180});
		arrowAnimator.setDuration(300L);
		arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				com.nineoldandroids.view.ViewHelper.setRotation(ivArrow, value);
			}
		});
		arrowRotateAnimator = ValueAnimator.ofFloat(new float[]{180});
		arrowRotateAnimator.setDuration(300L);
		arrowRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				com.nineoldandroids.view.ViewHelper.setRotation(ivArrow, value + 180);
			}
		});

		titleArrowAnimator = ValueAnimator.ofFloat(new float[]{180});
		titleArrowAnimator.setDuration(300L);
		titleArrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				com.nineoldandroids.view.ViewHelper.setRotation(vArrow, value);
			}
		});
		titleArrowRotateAnimator = ValueAnimator.ofFloat(new float[]{180});
		titleArrowRotateAnimator.setDuration(300L);
		titleArrowRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				com.nineoldandroids.view.ViewHelper.setRotation(vArrow, value + 180);
			}
		});
	}

	/**
	 * Loads the avatar into ivXcrImg as a circle, first from the sized URL that StringUtils builds
	 * with 3. On failure it tries once more from the raw URL with the application context. The
	 * placeholder shows while loading.
	 */
	private void loadUserFace(String userFaceUrl) {

		RequestCreator requestCreator = Picasso.with(ActivityHomeTeacherNew.this)
				.load(StringUtils.getSizedImageUrl(userFaceUrl, 3));
		requestCreator.placeholder(R.drawable.ic_user_def);
		requestCreator.fit();
		requestCreator.centerCrop();
		requestCreator.transform(new CropCircleTransformation());
		requestCreator.into(ivXcrImg, new Callback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError() {
				RequestCreator requestCreator =
						Picasso.with(ActivityHomeTeacherNew.this.getApplicationContext())
						.load(userFaceUrl);
				requestCreator.placeholder(R.drawable.ic_user_def);
				requestCreator.fit();
				requestCreator.centerCrop();
				requestCreator.transform(new CropCircleTransformation());
				requestCreator.into(ivXcrImg);
			}
		});
	}

	void openCaptureActivity() {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("CLASSTYPE", 1);
		startActivity(intent);
	}

	@OnClick(R.id.iv_qr_code)
	void qrCode() {
		// Only asks for the camera permission here; the result comes back through
		// onRequestPermissionsResult, which hands it to CameraPermissionHelper.
		CameraPermissionHelper.requestCameraPermission(this);
	}
	/**
	 * 点击用户头像
	 */
	@OnClick(R.id.iv_xcr_img)
	void openDL() {
		dlHome.openDrawer();
	}

	@OnClick(R.id.ll_history)
	void historyClass() {
		// historyClassRooms is filled by loadHistoryClassRooms on each resume. Before the first
		// response, or when there are no past classes, only a toast is posted.
		if (historyClassRooms == null || historyClassRooms.size() <= 0) {
			EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "暂无历史班级"));
			return;
		}
		Intent intent = new Intent(this, ActivityClassHistory.class);
		intent.putExtra("TCH_TYPE", userInfo.getUserType());
		startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		// A back press first closes an open drawer; only with the drawer closed does it count
		// toward exiting.
		if (!closeDrawerIfOpen()) {
			exitOnDoubleBack();
		}
	}

	/**
	 * 如果侧边栏是开着的，就关掉它，并返回为 true
	 */
	private boolean closeDrawerIfOpen() {
		if (dlHome.getStatus() == DragLayout.Status.Open) {
			dlHome.close(true);
			return true;
		}
		return false;
	}

	/**
	 * 双击退出
	 */
	private void exitOnDoubleBack() {
		// Example: a back press at 0 s shows the hint and arms a 2000 ms daemon timer. A press at
		// 1.5 s finishes through super.onBackPressed. A press at 2.5 s finds the flag cleared and
		// starts over.
		if (!exitPending) {
			exitPending = true;
			showMsg(getResources().getString(R.string.double_exit));
			exitTimerTask = new TimerTask() {
				@Override
				public void run() {
					exitPending = false;
				}
			};
			exitTimer = new Timer(true);
			exitTimer.schedule(exitTimerTask, 2000);
		} else {
			super.onBackPressed();
		}
	}


	/**
	 * Fetches the courses the teacher has in currentClassRoom and hands them to the course grid.
	 * currentClassRoom must be set before this runs, since its id goes into the request.
	 */
	private void loadCourses() {
		ClassroomUserRequest request = new ClassroomUserRequest();
		request.setUserId(Integer.parseInt(UserId));
		request.setClassRoomId(this.currentClassRoom.getClassRoomId());

		// defaultIfEmpty supplies an empty model when the call emits nothing, so onSuccess
		// receives an object in that case too.
		ApiClient.createApi(DiffClassApi.class).getClassTchCourse(this, request)
				.defaultIfEmpty(new TeacherCourseModel())
				.subscribe(new ApiSubscriber<TeacherCourseModel>(true, false, this) {
					@Override
					protected void onSuccess(TeacherCourseModel responseModel) {
						if (responseModel != null) {
							List<GetTeacherCourseModel> courseList = responseModel.getValue();
							courseAdapter.setCourses(courseList);
							courseAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Refreshes historyClassRooms. The history row is only shown when the response arrives while
	 * the class page 2 is up, so it never appears over other pages.
	 */
	private void loadHistoryClassRooms() {
		String url = API.getHistoryClassRooms() + "ClassFragment";
		GetClassListModel request = new GetClassListModel();
		request.setUserId(Integer.parseInt(UserId));
		ApiClient.createApi(ClassroomApi.class).getHistoryClassRooms(this, request, url)
				.defaultIfEmpty(new HistoryClassRoomList())
				.subscribe(new ApiSubscriber<HistoryClassRoomList>(true, false, this) {
					@Override
					protected void onSuccess(HistoryClassRoomList responseModel) {
						historyClassRooms = responseModel.getValue();
						if (currentPage == 2) {
							llHistory.setVisibility(View.VISIBLE);
							view_history.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * 从服务端加载用户信息
	 */
	private void loadUserInfo() {
		GetUserInfoModel request = new GetUserInfoModel();
		request.setUserId(Integer.parseInt(UserId));
		request.setUserInfoId(UserId);

		ApiClient.createApi(CertifyApi.class).getUserInfo(this, request)
				.defaultIfEmpty(new UserInfoModel())
				.subscribe(new ApiSubscriber<UserInfoModel>(true, false, this) {
					@Override
					protected void onSuccess(UserInfoModel responseModel) {
						// The server copy replaces the cached profile and is saved along with its
						// course; that stored course lets initView skip this call next time.
						userInfo = responseModel;
						SpUtil.saveUserInfo(getApplicationContext(), userInfo);
						SpUtil.saveTeacherCourse(getApplicationContext(), userInfo.getCourse());
					}
				});
	}

	/**
	 * Fetches the teacher's classes and announces the count with HasClass. With no classes it
	 * clears the class state; otherwise it saves the list and resolves the selected class,
	 * preferring classRoomTeacherModel.
	 */
	private void loadClassRooms(final ClassRoomTeacherModel classRoomTeacherModel) {
		GetClassListModel request = new GetClassListModel();
		request.setUserId(Integer.parseInt(UserId));
		request.setUserIdFold(UserId);

		ApiClient.createApi(ClassroomApi.class).getClassRoomByUserId(this, request)
				.defaultIfEmpty(new ClassRoomResultModel())
				.subscribe(new ApiSubscriber<ClassRoomResultModel>(true, false, this) {
					@Override
					protected void onSuccess(ClassRoomResultModel responseModel) {
						classRoomList = responseModel.getClassRoomSchoolPersonModel();
						HasClass event = new HasClass();
                        event.setClassNum(classRoomList == null ? 0 : classRoomList.size());
						EventBus.getDefault().post(event);
						// With no classes, the stored class name and class are cleared, so
						// postSwitchPage picks the guide page 3.
						if (classRoomList == null || classRoomList.size() == 0) {
							userInfo.setClassName("");
							SpUtil.clearClassRoomModel(getApplicationContext());
							postSwitchPage();
							return;
						}
						saveClassRoomsAsync(classRoomTeacherModel, classRoomList);
					}
				});
	}

	/**
	 * Moves the table rewrite off the main thread; saveClassRooms gets back onto it through the
	 * handler.
	 */
	private void saveClassRoomsAsync(final ClassRoomTeacherModel parameterModel,
									 final List<ClassRoomTeacherModel> classRoomList) {
		ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				saveClassRooms(parameterModel, classRoomList);
			}
		});
	}

	/**
	 * Runs on a worker thread. It rewrites the local class table from classRoomList, picks the
	 * class to select, and posts the UI updates to the main thread. classRoomList must not be
	 * empty, which loadClassRooms ensures.
	 */
	private void saveClassRooms(ClassRoomTeacherModel parameterModel,
								final List<ClassRoomTeacherModel> classRoomList) {
		this.classListDao.deleteAll();

		ClassRoomTeacherModel defaultClassRoom = null;
		for (ClassRoomTeacherModel classRoom : classRoomList) {
			classListDao.add(classRoom);
			// If several classes are flagged as default, the last one in the list wins.
			if (classRoom.getIsDefaultClassRoom()) {
				defaultClassRoom = classRoom;
			}
		}

		// 参数班级 > 默认班级 > 第一个班级
		if (parameterModel == null) {
			parameterModel = defaultClassRoom;
		}

		// Example: with no parameter and no flagged class, the first class in the list is chosen.
		if (parameterModel == null) {
			 parameterModel = classRoomList.get(0);

		}
		final ClassRoomTeacherModel finalParameterModel = parameterModel;

		// Adapters, views and currentClassRoom are only touched inside this posted runnable, on
		// the main thread.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				classSelectAdapter.setClassRooms(classRoomList);
				classSelectAdapter.setSelectedClassIdQuietly(finalParameterModel.getClassRoomId());

				// A class picked in the popup has already been applied by
				// onEventMainThread(ClassRoomTeacherModel), so it is skipped here. Otherwise a
				// different id makes the class current, saves it and posts it, and the handler for
				// that post calls loadClassRooms with it. On that second pass the ids match, so
				// nothing more is posted.
				if (!classSwitching) {
					if (currentClassRoom == null
							|| currentClassRoom.getClassRoomId() != finalParameterModel.getClassRoomId()) {
						currentClassRoom = finalParameterModel;
						SpUtil.saveClassRoomModel(ActivityHomeTeacherNew.this, finalParameterModel);
						EventBus.getDefault().post(finalParameterModel);
					}
				}

				updateOtherCourseVisibility();
				// Cleared after every save, so a popup choice suppresses only one pass.
				classSwitching = false;
				// The class arrow appears only with two or more classes, which matches
				// teaSelectClass ignoring a single class.
				ivArrow.setVisibility(classRoomList.size() > 1 ? View.VISIBLE : View.GONE);

				if (currentPage == 0) {
					updateTitle();
				}
			}
		});
	}

	private void initEvent() {
		cbToBeCorrect.setOnCheckedChangeListener(this);
		setRightClick();
	}

	/**
	 * Loads the cached profile and course, adds the left menu fragment to the drawer, hides the
	 * screen icon and starts the class fetch. It then builds the class and course pickers, checks
	 * the user type and registers the listeners.
	 */
	private void initView() {
		userInfo = SpUtil.getUserInfo(this);
		if (userInfo.getCourse() != null) {
			courseId = SpUtil.getUserInfo(this).getCourse().getId();
		}
		// The profile is fetched from the server only when no teacher course is cached yet.
		if (SpUtil.getTeacherCourse(this) == null) {
			loadUserInfo();
		}
		loadUserFace(userInfo.getUserFace());

		FragmentLeftMenuStudent fragmentLeft = FragmentLeftMenuStudent
				.newInstance(UserId);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.fl_behind, fragmentLeft, FragmentStudentLeftMenu.class.getName());
		transaction.commit();

		iv_screen_icon.setVisibility(View.GONE);
		// Passing null lets saveClassRooms fall back to the default class or the first class.
		loadClassRooms(null);
		initClassSelect();
		checkUserType();
		initEvent();
	}

	/**
	 * The dot shows when the stored unread count under session_sys_msg is above 0; later bus
	 * updates arrive through onEventMainThread(MsgCheckCount).
	 */
	private void updateDotImage() {
		int unreadCount = SpUtil.getIntPref(this, "session_sys_msg");
		dotImg.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
	}

	private void initMenu() {
		// Entry i of pages, textIds and imgs forms one menu item, so the arrays must keep the same
		// length and order. For example, the second item opens page 0, the homework center.
		int[] pages = new int[]{6, 0, 2,4};  //点击menu跳转的Fragment的标志
		int[] textIds = new int[]{R.string.home_page, R.string.homework_center, R.string.tea_class, R.string.paper_marker};
		int[] imgs = new int[]{R.drawable.home_menu_stu_home, R.drawable.home_menu_teahomework, R.drawable.home_menu_teaclass, R.drawable.home_menu_marker};
		List<MenuItem> menuItemList = new ArrayList<MenuItem>();
		for (int i = 0; i < textIds.length; i++) {
			MenuItem menuItem = new MenuItem(imgs[i],
					getString(textIds[i]), pages[i]);
			menuItemList.add(menuItem);
		}
		hmvMenu.setMenuItemList(menuItemList);
	}

	private void initDrawer() {
		dlHome.setOpenPercent(0.8f);
	}

	/**
	 * Restores the saved class, builds the two popups and their adapters once, and fills the class
	 * list from the local table so it has content before the server answers. It then wires up item
	 * clicks and dismiss handling.
	 */
	private void initClassSelect() {
		currentClassRoom = SpUtil.getClassRoomModel(this);
		if (currentClassRoom != null) {
			tvClassName.setText(currentClassRoom.getClassRoomName());
		}

		// Popups and adapters are created in pairs; if either one is missing, both are rebuilt.
		if (classSelectPopup == null || courseSelectPopup == null) {
			classSelectPopup = new ClassSelectPopup(this, dividerView, classBg);
			courseSelectPopup = new CourseSelectPopup(this, dividerView, classBg);
		}

		if (classSelectAdapter == null || courseAdapter == null) {
			classSelectAdapter = new TeaClassSelectAdapter(this);
			courseAdapter = new AdapterTeacherCourse(this, 2);
			classSelectAdapter.setFilterText(SpUtil.getUserInfo(this).getUserTrueName());
		}

        classSelectAdapter.setClassRooms(classListDao.queryForAll());
		GetTeacherCourseModel selectedCourse = SpUtil.getUserInfo(this).getCourse();
		int selectedItem = (selectedCourse == null ? 0 : selectedCourse.getId());
		// The course adapter is given the stored course id, or 0 when there is none, as its
		// selected value; the item click below passes ids the same way.
		courseAdapter.setSelectedPosition(selectedItem);

		classSelectPopup.getListView().setAdapter(classSelectAdapter);
		courseSelectPopup.getGridView().setAdapter(courseAdapter);

		classSelectPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClassRoomTeacherModel model = classSelectAdapter.getItem(position);
				// Set before the bus post below, so the save that post triggers leaves
				// currentClassRoom alone.
				classSwitching = true;
				classSelectAdapter.setSelectedClassId(model.getClassRoomId());

				// The other-course row stays hidden on pages 6 and 0, and page 0 only updates the
				// screen button. On other pages the row shows only when school person type and
				// class room type are both 1.
				if(currentPage == 6){
                    ll_other_course.setVisibility(View.GONE);
                }else if(currentPage == 0){
                    ll_other_course.setVisibility(View.GONE);
                    int rightBtnVisibilityStatus =
                            (model.getSchoolPersonTypeId() == 1 && model.getClassRoomType() == 1)
                                    ? View.VISIBLE : View.GONE;
                    setRightBtnScreenVisiable(rightBtnVisibilityStatus == View.VISIBLE);
                }else{
                    if (model.getSchoolPersonTypeId() == 1) {
                        ll_other_course.setVisibility(View.VISIBLE);
                        if (model.getClassRoomType() == 1){
                            ll_other_course.setVisibility(View.VISIBLE);
                        }else{
                            ll_other_course.setVisibility(View.GONE);
                        }
                    } else {
                        ll_other_course.setVisibility(View.GONE);
                    }
                }
				// Posting the model reaches onEventMainThread(ClassRoomTeacherModel), which makes
				// it current, saves it, sets it as the default and reloads the list.
				EventBus.getDefault().post(model);

				classSelectPopup.dismiss();
			}
		});
		courseSelectPopup.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GetTeacherCourseModel model = courseAdapter.getItem(position);
				courseAdapter.setSelectedPosition(model.getId());
				courseId = model.getId();

				// courseId is kept for homework fragments created later; TeaCourseIdEvent tells
				// listening screens about the new course.
				EventBus.getDefault().post(new TeaCourseIdEvent(model.getId(), model.getName()));

				courseSelectPopup.dismiss();
			}
		});

		// Has to run before the dismiss listener below can fire, because that listener uses these
		// animators.
		arrowAnimation();

		classSelectPopup.setDismissListener(new ClassSelectPopup.DismissCallback() {
			@Override
			public void onDismiss() {
				// Both arrows are turned back on any dismiss, whichever one was flipped when the
				// popup opened.
				animateArrow(arrowAnimator, arrowRotateAnimator);
				animateArrow(titleArrowAnimator, titleArrowRotateAnimator);
			}
		});

		courseSelectPopup.setDismissListener(new CourseSelectPopup.DismissCallback() {
			@Override
			public void onDismiss() {
				// Resets the other-course row background to white when the course popup closes.
				ll_other_course.setBackgroundColor(getResources().getColor(R.color.white));
			}
		});
	}

	/**
	 * Cancels either running animation of the pair and starts the second, turning the arrow from
	 * 180 to 360 degrees.
	 */
	private void animateArrow(ValueAnimator arrowAnimator, ValueAnimator arrowRotateAnimator) {
		if (arrowAnimator.isRunning()) {
			arrowAnimator.cancel();
		}
		if (arrowRotateAnimator.isRunning()) {
			arrowRotateAnimator.cancel();
		}
		arrowRotateAnimator.start();
	}

	/**
	 * Cancels either running animation of the pair and starts the first, turning the arrow from 0
	 * to 180 degrees.
	 */
	private void resetArrow(ValueAnimator arrowAnimator, ValueAnimator arrowRotateAnimator) {
		if (arrowRotateAnimator.isRunning()) {
			arrowRotateAnimator.cancel();
		}
		if (arrowAnimator.isRunning()) {
			arrowAnimator.cancel();
		}
		arrowAnimator.start();
	}

	private void checkUserType() {
		// The checker receives true only when userType is 1.
		boolean userSex = (userInfo.getUserType() == 1) ? true : false;
		UserTypeChecker checker = new UserTypeChecker(this, userSex);
		checker.check();
	}

	/**
	 * Rereads the profile. With no real name the whole info block hides; with a name but no
	 * school, only the school line hides.
	 */
	private void updateInfoLayout() {
		userInfo = SpUtil.getUserInfo(this);
		String name = userInfo.getUserTrueName();
		if (TextUtils.isEmpty(name)) {
			layoutInfo.setVisibility(View.GONE);
		} else {
			layoutInfo.setVisibility(View.VISIBLE);

			tvTrueName.setText(name);
			tvRole.setText(R.string.teacher);
			String schoolName = userInfo.getSchoolName();
			if (TextUtils.isEmpty(schoolName)) {
				tvSchool.setVisibility(View.GONE);
			} else {
				tvSchool.setVisibility(View.VISIBLE);
				tvSchool.setText(schoolName);
			}
		}
	}

	/**
	 * Picks a page after a resume or an empty class list. No class name goes to the guide 3,
	 * coming from the guide goes to the class page 2, and the first resume goes home to 6;
	 * otherwise the page stays. Example: a first resume with a class name and lastPage 0 opens
	 * page 6.
	 */
	private void postSwitchPage() {
		SwitchPageEvent event = null;
		if (StringUtils.isEmpty(userInfo.getClassName())) {
			event = new SwitchPageEvent(3, null);
		} else if (lastPage == 3) {
			event = new SwitchPageEvent(2, null);
		} else if (firstResume) {
			event = new SwitchPageEvent(6, null);
		} else {
			return;
		}
		// Called directly rather than posted, so the switch happens before this method returns and
		// the menu selection follows it.
		this.onEventMainThread(event);
	}

	/**
	 * Notifies the class adapter, then shows the other-course row only off pages 6 and 0, and only
	 * for a class whose class room type and school person type are both 1. With no current class,
	 * the row is left as it is.
	 */
	private void updateOtherCourseVisibility() {
		classSelectAdapter.notifyDataSetChanged();
        if (currentClassRoom != null) {
			if(currentPage == 6||currentPage==0 ) {
				ll_other_course.setVisibility(View.GONE);
			}
			else if (currentClassRoom.getClassRoomType() == 1 && currentPage != 6 && currentPage != 0) {
				ll_other_course.setVisibility(currentClassRoom.getSchoolPersonTypeId() == 1 ? View.VISIBLE
                        : View.GONE);
            } else {
                ll_other_course.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * Removes each added page fragment and nulls its field, so the next switchPage for that page
	 * builds a new one.
	 */
	private void removeFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (homeworkFragment != null && homeworkFragment.isAdded()) {
			transaction.remove(homeworkFragment);
			homeworkFragment = null;
		}
		if (offlineHomeworkFragment != null && offlineHomeworkFragment.isAdded()) {
			transaction.remove(offlineHomeworkFragment);
			offlineHomeworkFragment = null;
		}

		if (classFragment != null && classFragment.isAdded()) {
			transaction.remove(classFragment);
			classFragment = null;
		}
		if (teacherGuideFragment != null && teacherGuideFragment.isAdded()) {
			transaction.remove(teacherGuideFragment);
			teacherGuideFragment = null;
		}
		if (paperMakerFragment != null && paperMakerFragment.isAdded()) {
			transaction.remove(paperMakerFragment);
			paperMakerFragment = null;
		}
		if (homeFragment != null && homeFragment.isAdded()) {
			transaction.remove(homeFragment);
			homeFragment = null;
		}
        // commitAllowingStateLoss lets this also run from onDestroy, after state has been saved,
        // where commit would throw.
        transaction.commitAllowingStateLoss();
	}

	/**
	 * Picks up fragments the FragmentManager kept under the same class-name tags switchPage uses,
	 * so removeFragments can drop them.
	 */
	private void findFragments() {
		homeFragment = getSupportFragmentManager().findFragmentByTag(FragmentHomeTeacher.class.getName());
		homeworkFragment = getSupportFragmentManager().findFragmentByTag(FragmentTeaHomework.class.getName());
		offlineHomeworkFragment = getSupportFragmentManager().findFragmentByTag(FragmentTeaOfflineHomework.class.getName());
		classFragment = getSupportFragmentManager().findFragmentByTag(FragmentTeaClass.class.getName());
		teacherGuideFragment = getSupportFragmentManager().findFragmentByTag(FragmentTeacherClassGuide.class.getName());
		paperMakerFragment = getSupportFragmentManager().findFragmentByTag(FragmentPaperMaker.class.getName());
		removeFragments();
	}

	@Override
	protected void onDestroy() {
		removeFragments();
		super.onDestroy();
	}

	/**
	 * Handles the teacher no longer being in the current class: it reloads the list and asks for
	 * confirmation before moving to the class page. The dialog uses ActivityStack's top activity
	 * as its context and cannot be cancelled.
	 */
	public void onEventMainThread(NotInCurrentClassEvent event) {
		classSwitching = false;
		loadClassRooms(null);
		// An open dialog only gets the new message, so repeated events still show a single dialog.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.setMessage(event.getMsg() + "\n确认后进入“我的班级”");
			return;
		}
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityStack.getInstance().getTopActivity());
		builder.setMessage((CharSequence) (event.getMsg() + "\n确认后进入“我的班级”"));
		builder.setPositiveButton(getString(R.string.set_sure), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming calls finishActivitiesExcept for this class, then switches to the
				// guide 3 when no class name is stored, or to the class page 2 otherwise.
				ActivityStack.getInstance().finishActivitiesExcept(ActivityHomeTeacherNew.class);
				SwitchPageEvent event = null;
				if (StringUtils.isEmpty(userInfo.getClassName())) {
					event = new SwitchPageEvent(3, null);
				} else {
					event = new SwitchPageEvent(2, null);
				}
				onEventMainThread(event);
			}
		});
		confirmDialog = builder.create();
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	public void onEventMainThread(MsgCheckCount event) {
		int count = event.getNotReadCount();
		// Only session type 1 drives the dot; other session types are ignored here.
		if (event.getSessionType() == 1) {
			dotImg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Page switches from the bus also move the menu highlight and close any guide tips.
	 */
	public void onEventMainThread(SwitchPageEvent event) {
		switchPage(event.getPage(), event.getBundle());
		hmvMenu.setSelectedMenu(event.getPage());
		EventTracker.dismissAll();
	}

	public void onEventMainThread(AssignHomeworkExamModel event) {
		if (dlHome != null) {
			dlHome.close();
		}
	}

	/**
	 * A class was chosen somewhere. The list is reloaded with it as the preferred class, and it
	 * becomes current before setDefaultClass, which sends its id to the server.
	 */
	public void onEventMainThread(ClassRoomTeacherModel event) {
		loadClassRooms(event);
		currentClassRoom = event;
		classSelectAdapter.setSelectedClassId(event.getClassRoomId());
        SpUtil.saveClassRoomModel(this, event);
        setDefaultClass();
		tvClassName.setText(event.getClassRoomName());
	}

	/**
	 * Stores currentClassRoom as the default class on the server. The class selector row stays
	 * disabled until the call succeeds or fails, so no second switch can start meanwhile.
	 */
	private void setDefaultClass() {
        llTeaSelectClass.setEnabled(false);
        int userId = Integer.parseInt(UserId);
        ClassRoomCourseModel model = new ClassRoomCourseModel();
        model.setUserId(userId);
        model.setClassRoomId(currentClassRoom.getClassRoomId());
        ApiClient.createApi(DiffClassApi.class).setDefClass(this, model)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {

                    @Override
                    protected void onSuccess(ApiResult responseModel) {
                        llTeaSelectClass.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        llTeaSelectClass.setEnabled(true);
                    }
                    });
	}

	/**
	 * Menu clicks switch the page without a bundle, so page 0 keeps the current tab and filter.
	 */
	public void onEventMainThread(MenuItem event) {
		switchPage(event.getPage(), null);
	}

	public void onEventMainThread(ChangeSculptureEvent event) {
		if (event.getUrl() == null)
			return;
		loadUserFace(event.getUrl());
	}

	public void onEventMainThread(NickNameSexChangeEvent nickNameSexChangeEvent) {
		tvTrueName.setText(nickNameSexChangeEvent.getNickname());
	}

	/**
	 * Renames the current class in the label, the preferences and the local table;
	 * currentClassRoom must be set.
	 */
	public void onEventMainThread(ClassNameChangeEvent event) {
		tvClassName.setText(event.getClassName());
		currentClassRoom.setClassRoomName(event.getClassName());
		SpUtil.saveClassRoomModel(this, currentClassRoom);
		classListDao.update(currentClassRoom);
	}

	/**
	 * After a class changes state, the class following it in the picker list is selected next,
	 * wrapping to the first. Example: with 3 classes and the changed one at index 1, index 2 is
	 * loaded; at index 2, or when not found (-1), index 0 is loaded. With no model, loadClassRooms
	 * falls back to the default class.
	 */
	public void onEventMainThread(ChangeClassStateEvent event) {
		classSwitching = false;
		ClassRoomTeacherModel changedModel = event.getModel();
		ClassRoomTeacherModel loadClassModel = null;
		if (changedModel != null) {
			int currentIndex = classSelectAdapter.getClassRooms().indexOf(changedModel);

			int nextIndex = 0;
			if (currentIndex < classSelectAdapter.getCount() - 1 && currentIndex >= 0) {
				nextIndex = currentIndex + 1;
			}
			loadClassModel = classSelectAdapter.getItem(nextIndex);
		}
		loadClassRooms(loadClassModel);
		loadHistoryClassRooms();
	}

    /**
     * The result goes to the camera helper, which handles the QR camera request, and to the
     * general permission helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);

        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    /**
     * Each resume rereads the profile and may switch page. firstResume is cleared after
     * postSwitchPage, so only the first resume defaults to home. The history list and unread dot
     * refresh on every resume.
     */
    @Override
	protected void onResume() {
		super.onResume();
		userInfo = SpUtil.getUserInfo(this);
		postSwitchPage();
		firstResume = false;

		loadHistoryClassRooms();

		updateDotImage();
	}

	/**
	 * Passes the filter to whichever homework fragments exist, using status 4 for checked and 0
	 * otherwise as at creation, then updates the title.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (offlineHomeworkFragment != null) {
			((FragmentTeaOfflineHomework) offlineHomeworkFragment).setWaitGrading(isChecked);
		}
		if (homeworkFragment != null) {
			((FragmentTeaHomework) homeworkFragment)
					.switchStatus(isChecked ? 4 : 0);
		}
		updateTitle();
	}

	/**
	 * With the filter on, the title shows the fixed all-classes text and the arrow hides, since
	 * titleSelectClass refuses to switch then. Otherwise, once classes are loaded, it shows the
	 * current class, or the class_select text when none is set. The arrow shows only with two or
	 * more classes.
	 */
	private void updateTitle() {
		if (cbToBeCorrect.isChecked()) {
			setTitleJustTitle("全部班级");
            vArrow.setVisibility(View.GONE);
            return;
		}
		if (classRoomList != null && classRoomList.size() > 0) {
            setTitleJustTitle(currentClassRoom != null ? currentClassRoom.getClassRoomName()
                    : getString(R.string.class_select));
		}
        vArrow.setVisibility(classRoomList != null && classRoomList.size() > 1 ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.ll_teaSelectClass)
	void teaSelectClass() {
		// Does nothing with zero or one class. Otherwise it refreshes the list and, if the popup
		// opens, flips the class arrow and sizes the list. More than 4 classes (5, say) caps it at
		// 249 dp with 24 dp bottom padding; up to 4, it wraps its content.
		if (!VipNotifier.isListNotEmpty(classRoomList)) {
			return;
		}
		if (classRoomList.size() == 1) {
			return;
		}
		loadClassRooms(null);
		if (classSelectPopup.show()) {
			resetArrow(arrowAnimator, arrowRotateAnimator);

			if (classSelectPopup != null && classRoomList != null && classRoomList.size() > 4) {
				classSelectPopup.getListView().getLayoutParams().height = DisplayUtil.dpToPx(249, getResources());
				classSelectPopup.getListView().setPadding(0, 0, 0, DisplayUtil.dpToPx(24, getResources()));
			} else {
				classSelectPopup.getListView().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}
		}
	}
	@OnClick(R.id.ll_home_title)
	void titleSelectClass() {
		// Works like teaSelectClass but from the title: only on page 0, not while the
		// to-be-corrected filter is on, and it flips the title arrow instead.
		if(currentPage != 0  )return;
		if (!VipNotifier.isListNotEmpty(classRoomList)) {
			return;
		}
		if (classRoomList.size() == 1) {
			return;
		}
		if(cbToBeCorrect.isChecked()){
			return;
		}
		loadClassRooms(null);
		if (classSelectPopup.show()) {
			resetArrow(titleArrowAnimator, titleArrowRotateAnimator);

			if (classSelectPopup != null && classRoomList != null && classRoomList.size() > 4) {
				classSelectPopup.getListView().getLayoutParams().height = DisplayUtil.dpToPx(249, getResources());
				classSelectPopup.getListView().setPadding(0, 0, 0, DisplayUtil.dpToPx(24, getResources()));
			} else {
				classSelectPopup.getListView().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}
		}
	}
	@OnClick(R.id.ll_arrange)
	void toArrange() {
		startActivity(new Intent(this, ActivityArrangeWork.class));
	}

	@OnClick(R.id.ll_serach_workbook)
	void searchWorkBook() {
	}

	private void setRightClick() {
		setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right button searches classes on page 2 and opens the course popup on page
				// 0; other pages ignore it.
				switch (currentPage) {
				case 2:
					startActivity(new Intent(ActivityHomeTeacherNew.this, ActivitySearchClass.class));
					break;
				case 0:
					loadCourses();
					courseSelectPopup.show();
					break;
				default:
					break;
				}
			}
		});
	}

	@OnClick(R.id.ll_other_course)
	void otherCourse() {
		// The popup opens at once, and the course grid refreshes when the request made by
		// loadCourses answers.
		loadCourses();
		courseSelectPopup.show();
	}

	@OnClick(R.id.btn_message)
	public void onViewClicked() {
		Intent intent = new Intent(this, ActivityUserMessageList.class);
		startActivity(intent);
	}
}
