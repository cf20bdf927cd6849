/*
 * Shows and edits the signed-in user's school profile. Every user has address, school and study
 * section rows; a student also gets grade, class and textbook version rows, and a teacher gets a
 * subject row. onCreate builds the rows from the stored user info, locks the editable ones and
 * asks the server for the class list, whose answer decides which rows unlock. Tapping a row opens
 * a picker for a result: onActivityResult shows the pick at once, sends it with updateUserInfo,
 * then reloads the profile through loadUserInfo, which saves it and redraws the rows with
 * showUserInfo. userInfo is the state all of these read.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CourseType;
import com.bramevel.common.beans.jsonreceive.GradeList;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.School;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.UpdateUserInfoModel;
import com.bramevel.ui.activity.clspace.ActivityClassList;
import com.bramevel.ui.activity.teacher.ActivitySelectCourse;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.usercenteritem.OnItemActionListener;
import com.bramevel.ui.view.usercenteritem.UserCenterItem;
import com.bramevel.ui.view.usercenteritem.UserCenterItemLayout;
import com.bramevel.util.SpUtil;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

// User types: 1 is a teacher, 2 is a student.
public class ActivitySchoolInfo extends BaseActivity implements OnItemActionListener {

    /**
     * Request codes for startActivityForResult. onAction picks one and onActivityResult switches
     * on it, and the school, section and grade codes equal the tags of the rows that open them.
     */
    private static final int CHOOSE_SCHOOL = 2;

    private static final int CHOOSE_SECTION = 3;

    private static final int CHOOSE_GRADE = 4;

    /**
     * The subject row has tag 7 but uses request code 9, so a request code is not always its row's
     * tag.
     */
    private static final int CHOOSE_SUBJECT_RESULT = 9;

    @InjectView(R.id.info_block1)
    UserCenterItemLayout info_block1;

    @InjectView(R.id.info_block2)
    UserCenterItemLayout info_block2;

    /**
     * Profile behind every row. It is read from SpUtil in onCreate and replaced by each successful
     * loadUserInfo, and its user type decides which type-specific rows exist.
     */
    private UserInfoModel userInfo;

    private UserCenterItem addressItem;

    private UserCenterItem schoolItem;

    private UserCenterItem sectionItem;

    /**
     * gradeItem, classItem and bookVersionItem are created only for a student (type 2) and
     * subjectItem only for a teacher (type 1); for the other type they stay null.
     */
    private UserCenterItem gradeItem;

    private UserCenterItem subjectItem;

    private UserCenterItem classItem;

    private UserCenterItem bookVersionItem;

    /**
     * Set when the class list screen is opened from the class row; onResume then reloads and
     * relocks once and clears it.
     */
    private boolean pendingRefresh = false;

    /**
     * For a message whose what is 7, saves userInfo and copies school, address, grade and section
     * into the rows. A teacher's section row shows the section name followed by the subject name,
     * and only when a subject is set.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7) {
                SpUtil.saveUserInfo(getApplicationContext(), userInfo);
                if (userInfo.getSchool() != null) {
                    schoolItem.setValue(userInfo.getSchool().getSchoolName());
                }
                addressItem.setValue(userInfo.getLocationName());
                if (userInfo.getGrade() != null) {
                    gradeItem.setValue(userInfo.getGrade().getGradeName());
                }
                if (userInfo.getUserType() == 2) {
                    sectionItem.setValue(userInfo.getCourseType().getCourseTypeName());
                } else if (userInfo.getUserType() == 1) {
                    if (userInfo.getCourse() != null) {
                        sectionItem.setValue(userInfo.getCourseType().getCourseTypeName() + userInfo.getCourse().getName());
                    }
                }

            }
        }
    };

    /**
     * Sends one changed field to the server; each caller here passes at most one non-null
     * argument, and each null one is sent as id 0. Example: picking a school with id 12 sends
     * schoolId 12, gradeId 0 and courseTypeId 0. Success and failure both reload the profile, so
     * the rows end up showing the server's values.
     */
    private void updateUserInfo(School school, CourseType courseType, GradeList gradeList) {
        int schoolId = school == null ? 0 : school.getSchoolId();
        int gradeId = gradeList == null ? 0 : gradeList.getGradeId();
        int courseTypeId = courseType == null ? 0 : courseType.getCourseTypeId();
        String url = API.updateUserInformation() + school + courseType + gradeList;
        UpdateUserInfoModel updateUserInfoModel = new UpdateUserInfoModel();
        // Integer.parseInt throws NumberFormatException when UserId is not a plain decimal
        // integer.
        updateUserInfoModel.setUserId(Integer.parseInt(UserId));
        updateUserInfoModel.setSchoolId(schoolId);
        updateUserInfoModel.setGradeId(gradeId);
        updateUserInfoModel.setCourseTypeId(courseTypeId);

        UserInfoApi userInfoApi = ApiClient.createApi(UserInfoApi.class);
        userInfoApi.updateUserInformation(this, url, updateUserInfoModel).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onFailure(Throwable e) {
                loadUserInfo(UserId);
            }

            @Override
            protected void onSuccess(ApiResult result) {
                // Only a section change posts a CourseTypeChangeEvent on the default EventBus, and
                // for a student it also refreshes the course list; school and grade changes skip
                // both.
                if (courseType != null) {
                    EventBus.getDefault().post(new CourseTypeChangeEvent());
                    if (userInfo.getUserType() == 2) {
                        CourseManager.getInstance(ActivitySchoolInfo.this).refreshCourses();
                    }
                }
                loadUserInfo(UserId);
            }
        });
    }

    /**
     * Fetches the profile for userInfoId on behalf of the current user, saves it and redraws the
     * rows. On failure the old userInfo is redrawn, which restores any row a picker had already
     * overwritten, as long as the stored value for that row is not null.
     */
    private void loadUserInfo(String userInfoId) {
        GetUserInfoModel getUserInfoModel = new GetUserInfoModel();
        getUserInfoModel.setUserId(Integer.parseInt(UserId));
        getUserInfoModel.setUserInfoId(userInfoId);
        CommonApi commonApi = ApiClient.createApi(CommonApi.class);
        commonApi.getUserInformation(this, getUserInfoModel).subscribe(new ApiSubscriber<UserInfoModel>() {
            @Override
            protected void onSuccess(UserInfoModel t) {
                userInfo = t;
                SpUtil.saveUserInfo(ActivitySchoolInfo.this, userInfo);
                // ActivitySelectGrade preselects the grade from the stored user info, so saving
                // here keeps its initial choice current.
                SpUtil.saveUserGrade(ActivitySchoolInfo.this, userInfo.getGrade());
                showUserInfo();
            }

            @Override
            protected void onFailure(Throwable e) {
                showUserInfo();
            }
        });
    }

    /**
     * Replaces the local class table with the server's class list, then unlocks rows that
     * lockItems disabled. If any class has room type 1, the school row and the type-specific rows
     * stay disabled; otherwise they are enabled. Example: a student in two classes, one of room
     * type 1, keeps school and grade locked. Only success is handled here.
     */
    private void loadClassesAndUnlock() {

        GetClassListModel classListModel = new GetClassListModel();
        classListModel.setUserId(Integer.parseInt(UserId));
        classListModel.setUserIdFold(UserId);
        ClassroomApi classroomApi = ApiClient.createApi(ClassroomApi.class);
        classroomApi.getClassRoomByUserId(this, classListModel).subscribe(new ApiSubscriber<ClassRoomResultModel>() {
            @Override
            protected void onSuccess(ClassRoomResultModel result) {
                boolean isMainClass = false;
                List<ClassRoomTeacherModel> list = result == null ? null : result.getClassRoomSchoolPersonModel();
                ClassListDao dao = new ClassListDao(ActivitySchoolInfo.this);
                // Clearing before the adds makes the table hold exactly the latest list, and
                // leaves it empty when the list is null or empty.
                dao.deleteAll();
                if (list != null && list.size() > 0) {
                    for (ClassRoomTeacherModel c : list) {
                        dao.add(c);
                        if (!isMainClass && c.getClassRoomType() == 1) {
                            isMainClass = true;
                        }
                    }
                } else {
                    // A student's section row unlocks only when the user has no classes at all;
                    // with any class it keeps the lock from lockItems, whatever the room types.
                    if (userInfo.getUserType() != 1) {

                        sectionItem.setEnabled(true);
                    }
                }
                schoolItem.setEnabled(!isMainClass);

                // For a teacher, section and subject follow the same room-type rule as school; for
                // a student, grade does.
                if (userInfo.getUserType() == 2) {
                    gradeItem.setEnabled(!isMainClass);

                } else if (userInfo.getUserType() == 1) {
                    sectionItem.setEnabled(!isMainClass);

                    subjectItem.setEnabled(!isMainClass);
                }
            }
        });
    }

    /**
     * Copies userInfo into the rows, skipping each null part so that row keeps its previous text.
     * For a teacher with no subject, the early return skips only the subject row, which is the
     * last one filled.
     */
    private void showUserInfo() {
        if (userInfo != null) {
            if (!StringUtils.isEmpty(userInfo.getLocationName())) {
                addressItem.setValue(userInfo.getLocationName());
            }
            if (userInfo.getSchool() != null) {
                schoolItem.setValue(userInfo.getSchool().getSchoolName() + "");
            }
            if (userInfo.getCourseType() != null) {
                sectionItem.setValue(userInfo.getCourseType().getCourseTypeName());
            }
            if (userInfo.getUserType() == 2) {
                if (userInfo.getGrade() != null) {
                    gradeItem.setValue(userInfo.getGrade().getGradeName());
                }
                classItem.setValue(userInfo.getClassName());
            } else if (userInfo.getUserType() == 1) {
                if (userInfo.getCourse() == null) {
                    return;
                }
                subjectItem.setValue(userInfo.getCourse().getName());
            }
        }
    }

    /**
     * Disables the school, section and type-specific rows before requesting the class list, so
     * nothing is editable until loadClassesAndUnlock decides. It needs userInfo set and the rows
     * created, so it runs only after onCreate has built them.
     */
    private void lockItems() {
        schoolItem.setEnabled(false);
        sectionItem.setEnabled(false);
        if (userInfo.getUserType() == 2) {
            gradeItem.setEnabled(false);
        } else if (userInfo.getUserType() == 1) {
            subjectItem.setEnabled(false);
        }
        loadClassesAndUnlock();
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * Type 1 gets the teacher title and any other type the school title; userInfo must already be
     * set.
     */
    @Override
    protected String getActionTitle() {
        int title = userInfo.getUserType() == 1  ? R.string.tch_info : R.string.school_info;
        return getString(title);
    }

    /**
     * Maps a row tag to its screen. School, section, grade and subject open for a result and fall
     * through to startActivityForResult. The class list and textbook version rows start plainly
     * and return early; the class list also sets pendingRefresh. Tag 1 (the address row) and any
     * unknown tag reach default and do nothing.
     */
    @Override
    public void onAction(int tag) {
        Intent intent;
        int requestCode = 0;
        // tags are the ones given to the items in onCreate
        switch (tag) {
            case 2:
                intent = new Intent(getApplicationContext(), ActivitySelectSchool.class);
                intent.putExtra("ID", schoolItem.getName());
                requestCode = CHOOSE_SCHOOL;

                break;
            case 3:
                intent = new Intent(getApplicationContext(), ActivityStudySection.class);
                // Sends 0 when the user has no section yet.
                intent.putExtra("SECTION_ID", userInfo.getCourseType() == null ? 0 : userInfo.getCourseType().getCourseTypeId());
                requestCode = CHOOSE_SECTION;
                break;
            case 4:
                intent = new Intent(getApplicationContext(), ActivitySelectGrade.class);
                requestCode = CHOOSE_GRADE;
                break;
            case 5:
                pendingRefresh = true;
                intent = new Intent(getApplicationContext(), ActivityClassList.class);
                startActivity(intent);
                return;
            case 6:
                intent = new Intent(this, ActivityBookVersionSelect.class);
                startActivity(intent);
                return;
            case 7:
                intent = new Intent(getApplicationContext(), ActivitySelectCourse.class);
                intent.putExtra("TEACHER_COURSE", userInfo.getCourse() == null ? "" : userInfo.getCourse().getName());
                requestCode = CHOOSE_SUBJECT_RESULT;
                break;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);

    }

    /**
     * Only result code 1 with non-null data is acted on, which is what ActivitySelectGrade.sure
     * returns. A back press without a pick changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String name;
        boolean isEmpty;
        switch (requestCode) {
            case CHOOSE_SCHOOL:
                if (resultCode == 1 && data != null) {
                    School school = (School) data.getExtras().getParcelable("SCHOOL");
                    name = school == null ? "" : school.getSchoolName();
                    isEmpty = StringUtils.isEmpty(name);
                    // An empty pick shows the stored name while the pick is still sent, and the
                    // reload that follows overwrites the row with the server's value.
                    schoolItem.setValue(isEmpty ? userInfo.getSchool().getSchoolName() : name);
                    updateUserInfo(school, null, null);
                }
                break;
            case CHOOSE_SECTION:
                if (resultCode == 1 && data != null) {
                    CourseType courseType = (CourseType) data.getExtras().getParcelable("SECTION");
                    name = courseType == null ? "" : courseType.getCourseTypeName();
                    isEmpty = StringUtils.isEmpty(name);
                    sectionItem.setValue(isEmpty ? userInfo.getCourseType().getCourseTypeName() : name);
                    updateUserInfo(null, courseType, null);
                }
                break;
            case CHOOSE_GRADE:
                if (resultCode == 1 && data != null) {
                    GradeList grade = (GradeList) data.getExtras().getParcelable("GRADEINFO");
                    name = grade == null ? "" : grade.getGradeName();
                    isEmpty = StringUtils.isEmpty(name);
                    gradeItem.setValue(isEmpty ? userInfo.getGrade().getGradeName() : name);
                    updateUserInfo(null, null, grade);
                }
                break;

            case CHOOSE_SUBJECT_RESULT:
                // The subject result is not read; the profile is reloaded for any result code,
                // including a cancel.
                loadUserInfo(UserId);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        if(intent.hasExtra("USERINFOMODEL")){
            userInfo= (UserInfoModel) intent.getParcelableExtra("USERINFOMODEL");
        }
        setContentView(R.layout.activity_school_info);
        userInfo = SpUtil.getUserInfo(this);
        if (userInfo.getUserType() == 1) {
            setTitle(getString(R.string.tch_info));
        } else {
            setTitle(R.string.school_info);
        }
        // Must follow setContentView, because info_block1 and info_block2 are found in that layout
        // and used just below.
        ButterKnife.inject(this);
        List<UserCenterItem> itemList = new ArrayList<UserCenterItem>();
        // The third argument is the tag onAction receives; the fourth is true only for the class
        // and textbook rows.
        addressItem = new UserCenterItem(getString(R.string.pc_address), "", 1, false);
        itemList.add(addressItem);
        schoolItem = new UserCenterItem(getString(R.string.pc_school), "", 2, false);
        itemList.add(schoolItem);
        sectionItem = new UserCenterItem(getString(R.string.pc_studySection), "", 3, false);
        itemList.add(sectionItem);
        if (userInfo.getUserType() == 2) {
            gradeItem = new UserCenterItem(getString(R.string.pc_grade), "", 4, false);
            itemList.add(gradeItem);
            List<UserCenterItem> classItems=new ArrayList<UserCenterItem>();
            classItem = new UserCenterItem(getString(R.string.my_class), "", 5, true);
            classItems.add(classItem);
            bookVersionItem=new UserCenterItem(getString(R.string.book_version_select), "", 6, true);
            classItems.add(bookVersionItem);
            // Only a student gets the second block, which holds the class and textbook rows.
            info_block2.setUserCenterItemList(classItems,this);
        } else if (userInfo.getUserType() == 1) {
            subjectItem = new UserCenterItem(getString(R.string.t_subject), "", 7, false);
            itemList.add(subjectItem);
        }
        info_block1.setUserCenterItemList(itemList, this);

        // Items start locked and the class list request unlocks them. showUserInfo then fills
        // the values from the stored info.
        lockItems();
        showUserInfo();

    }

    /**
     * EventBus calls this on the main thread when a ClassRoomTeacherModel is posted while this
     * activity is registered. It reloads the profile and relocks the rows until the new class list
     * arrives.
     */
    public void onEventMainThread(ClassRoomTeacherModel classRoom) {
        loadUserInfo(UserId);
        lockItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag limits the reload to one per return from the class list.
        if (pendingRefresh) {
            loadUserInfo(UserId);
            lockItems();
            pendingRefresh = false;
        }
    }
}
