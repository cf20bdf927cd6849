/*
 * Lets the user pick a book version for one course passed in the launching intent, then saves the
 * choice remotely and locally. onCreate checks the extras, wires the buttons and requests the
 * course's versions. The result preselects the course's current version, if any, and fills the
 * list. Taps move the selection and enable the confirm button, which sends a save request only
 * when the selection differs from the saved one. On success the course model is updated, written
 * through CourseDao and announced on the EventBus, and the screen closes two seconds later.
 */
package com.bramevel.ui.activity.studentcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.event.course.BookVersionChangeEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.BookVersionApi;
import com.bramevel.db.CourseDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.BookVersionListModel;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.domain.beans.jsonsend.SaveUserBookVersionModel;
import com.bramevel.ui.adapter.BookVersionSpecifyAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityBookVersionSpecify extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_course_list)
    ListView                       lv_course_list;

    private List<BookVersion>      bookVersions;

    private ClassRoomCourseDataModel courseModel;

    private BookVersionSpecifyAdapter versionAdapter;

    /**
     * Both hold list indexes, with -1 meaning none; savedPosition marks the version the course
     * already had when the list loaded, and selectedPosition marks the current pick.
     */
    private int                    selectedPosition = -1;
    private int                    savedPosition    = -1;

    private void applyBookVersion(BookVersion bookVersion) {
        courseModel.setBookVersionId(bookVersion.getBookVersionId());
        courseModel.setBookVersionName(bookVersion.getBookVersionName());
        // onBookVersionsLoaded treats a non-zero source together with a non-empty name as an
        // already chosen version, so reopening this screen preselects this one.
        courseModel.setBookVersionSource(1);
        courseModel.setHasQuestion(true);
        courseModel.setHasBookVersion(true);
        new CourseDao(getApplication()).update(courseModel);
        finishAfterChange();
    }

    private void onBookVersionsLoaded(BookVersionListModel model) {
        bookVersions = model.getBookVersions();
        // With no versions no adapter is set, so the list stays empty and the confirm button stays
        // disabled from setupRightButton.
        if (bookVersions == null || bookVersions.size() == 0) {
            return;
        }
        // 处理已设置教材的课程
        if (!StringUtils.isEmpty(courseModel.getBookVersionName())
                && courseModel.getBookVersionSource() != 0) {
            for (int index = 0; index < bookVersions.size(); index++) {
                // Only the first version whose id matches is taken; if none match, both positions
                // stay -1 and nothing is preselected.
                if (courseModel.getBookVersionId() == bookVersions.get(index).getBookVersionId()) {
                    savedPosition = index;
                    selectedPosition = index;
                    break;
                }
            }
        }
        versionAdapter = new BookVersionSpecifyAdapter(this, bookVersions, selectedPosition);
        updateListView();
    }

    private void finishAfterChange() {
        EventBus.getDefault().post(new BookVersionChangeEvent(courseModel.getCourseId()));
        CourseManager.getInstance(this).setDefaultMapping(courseModel.getCourseId(), 0);
        CourseManager.getInstance(this).refreshCourses();
        // The loading indicator shown by submitSelection stays up for two seconds before the
        // screen goes back.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                onBackPressed();
            }
        }, 2000L);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.book_version);
    }

    private boolean readIntentExtras() {
        boolean success = true;
        Bundle bundle = getIntent().getExtras();
        // Both FROM and COURSE must be present; otherwise onCreate closes the screen without
        // loading anything.
        if (bundle == null || !bundle.containsKey("FROM") || !bundle.containsKey("COURSE")) {
            success = false;
        } else {
            bundle.getInt("FROM", 1);
            courseModel = (ClassRoomCourseDataModel) bundle.getParcelable("COURSE");
        }
        return success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_version_select);
        ButterKnife.inject(this);
        if (readIntentExtras()) {
            setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            setupRightButton();
            setTitle(courseModel.getCourseName() + getString(R.string.book_version_select));
            lv_course_list.setOnItemClickListener(this);
            requestBookVersions();
        } else {
            onBackPressed();
        }
    }

    private void setupRightButton() {
        setRightBtnBackground(getResources().getString(R.string.confirm), 0, true);
        // Disabled until a version is selected, either by preselection in updateListView or by a
        // tap.
        setRightBtnEnabled(false);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    private void requestBookVersions() {
        CourseIdModel idModel = new CourseIdModel();
        // UserId, a string from the base activity, must parse as an int, or parseInt throws
        // NumberFormatException.
        idModel.setUserId(Integer.parseInt(UserId));
        idModel.setCourseId(courseModel.getCourseId());
        ApiClient.createApi(BookVersionApi.class)
                .getBookVersionByCourseId(this, idModel)
                .subscribe(new ApiSubscriber<BookVersionListModel>(this) {
                    @Override
                    protected void onSuccess(BookVersionListModel model) {
                        onBookVersionsLoaded(model);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed load closes the screen rather than showing an empty list.
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        selectedPosition = position;
        // The adapter is told the new index, and the index is also kept here for submitSelection.
        versionAdapter.setSelectedIndex(position);
        setRightBtnEnabled(true);
    }

    private void updateListView() {
        setRightBtnEnabled(selectedPosition != -1);
        lv_course_list.setAdapter(versionAdapter);
    }

    private void submitSelection() {
        // For example, if the course already used the version at index 2 and the user taps index 2
        // again, the screen just closes without a request.
        if (selectedPosition == savedPosition) { // 当前选择未变更
            onBackPressed();
            return;
        }
        // Guards against an index past the end of the loaded list.
        if (selectedPosition >= bookVersions.size()) {
            return;
        }
        // Final so the success callback can pass it to applyBookVersion.
        final BookVersion bookVersion = bookVersions.get(selectedPosition);
        SaveUserBookVersionModel saveModel = new SaveUserBookVersionModel();
        saveModel.setUserId(Integer.parseInt(UserId));
        saveModel.setCourseId(courseModel.getCourseId());
        saveModel.setBookVersionId(bookVersion.getBookVersionId());
        showLoading();
        ApiClient.createApi(BookVersionApi.class)
                .saveUserBookVersionMapping(this, saveModel)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        dismissLoading();
                    }

                    @Override
                    protected void onSuccess(ApiResult result) {
                        applyBookVersion(bookVersion);
                    }
                });
    }
}
