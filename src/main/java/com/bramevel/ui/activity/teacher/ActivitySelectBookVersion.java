/*
 * Lets a teacher choose a textbook version and then a course mapping within it, and saves that
 * pair. onCreate restores the saved BookVersion, or an empty one, into the shared bookVersion
 * field. It then loads the versions for the teacher's course; if the held version is in that list,
 * its mappings are loaded and the saved or first mapping is picked. Popup choices update
 * bookVersion and the labels. The complete button stores the pair locally and on the server, posts
 * a BookVersionEvent and closes the screen.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonsend.SaveTeacherBookVersionSend;
import com.bramevel.common.event.course.BookVersionEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.BookVersionApi;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.beans.jsonreceive.BookVersionListModel;
import com.bramevel.domain.beans.jsonreceive.CourseMappingInfo;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonsend.BookVersionModel;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.popupwindow.BookVersionPopup;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectBookVersion extends BaseActivity {

    @InjectView(R.id.tv_book_version_name)
    TextView tvBookVersionName;
    @InjectView(R.id.tv_course_mapping_name)
    TextView tvCourseMappingName;
    /**
     * Only passed on to ActivityNewQuestionSet; it stays 0 unless the TEATYPE extra is present.
     */
    int teaType;
    boolean firstSelect;
    private BookVersionPopup bookVersionPopup;
    private BookVersionPopup courseMappingPopup;
    /**
     * Current selection, shared by the loaders, popups, labels and save; an id of 0 means nothing
     * is chosen.
     */
    private BookVersion bookVersion = null;

    /**
     * Handles a pick from the version popup, where id 0 means no pick. Picking the version already
     * held keeps the object and its mapping id. A different id starts a fresh object with mapping
     * 0, so the next mapping load falls back to the first entry. Example: held 5 with mapping 12;
     * picking 5 keeps 12, and picking 7 resets it.
     */
    private void setBookVersion(int id, String name) {
        if (id == 0) {
            return;
        }
        if (bookVersion == null || bookVersion.getBookVersionId() != id) {
            bookVersion = new BookVersion();
            bookVersion.setBookVersionId(id);
            bookVersion.setBookVersionName(name);
        }
        refreshSelectionViews();
        loadCourseMappings();
    }

    private void onBookVersionsLoaded(BookVersionListModel result) {
        List<BookVersion> bookVersions = result.getBookVersions();
        if (bookVersions == null || bookVersions.size() == 0) {
            // An empty result clears the popup and leaves bookVersion untouched.
            bookVersionPopup.setData(null, null, 0);
            return;
        }
        int index = -1;
        ArrayList<String> bookVersionsNames = new ArrayList<>();
        List<Integer> bookVersionIds = new ArrayList<>();
        // The name and id lists are filled only inside this check. onCreate makes bookVersion
        // non-null before the first load, so the lists are filled then.
        if (bookVersion != null) {
            for (int i = 0; i < bookVersions.size(); i++) {
                // There is no break: every entry is still added, and index ends at the last
                // matching position.
                if (bookVersion.getBookVersionId() == bookVersions.get(i).getBookVersionId()) {
                    index = i;
                }
                bookVersionsNames.add(bookVersions.get(i).getBookVersionName());
                bookVersionIds.add(bookVersions.get(i).getBookVersionId());
            }
        }
        bookVersionPopup.setData(bookVersionsNames, bookVersionIds, index);
        // An index of -1 means the held version is not offered for this course, so the selection
        // is dropped and no mapping load starts. Example: held id 9 against ids [3, 5] gives -1.
        if (index != -1) {
            refreshSelectionViews();
            loadCourseMappings();
        } else {
            bookVersion = null;
        }
    }

    /**
     * Only called from loadCourseMappings, which already dereferences bookVersion, so bookVersion
     * is non-null here.
     */
    private void onCourseMappingLoaded(CourseMappingInfo info) {

        List<IdNameModel> courseMappings = info.getCourseMappingId();
        if (courseMappings == null || courseMappings.size() == 0) {
            courseMappingPopup.setData(null, null, 0);
            return;
        }
        int index = -1;
        ArrayList<String> courseMappingNames = new ArrayList<>();
        List<Integer> courseMappingIds = new ArrayList<>();
        for (int i = 0; i < courseMappings.size(); i++) {
            IdNameModel courseMapping = courseMappings.get(i);
            if (bookVersion.getCourseMappingId() == courseMapping.getId()) {
                index = i;
            }
            courseMappingNames.add(courseMapping.getName());
            courseMappingIds.add(courseMapping.getId());
        }
        // fall back to the first course mapping when the saved one is not in the list
        index = index == -1 ? 0 : index;
        courseMappingPopup.setData(courseMappingNames, courseMappingIds, index);
        // The chosen mapping is written back, so the fallback replaces a stale saved id. Example:
        // with ids [3, 8, 12], a saved 8 gives index 1, while a saved 0 or 20 gives index 0 and
        // mapping 3.
        bookVersion.setCourseMappingId(courseMappings.get(index).getId());
        bookVersion.setCourseMappingName(courseMappings.get(index).getName());
        refreshSelectionViews();
    }


    /**
     * Each popup is anchored to its label view. Its listener changes only bookVersion and the
     * labels, never the server.
     */
    private void initPopups() {
        bookVersionPopup = new BookVersionPopup(tvBookVersionName, this, "选择教材");
        bookVersionPopup.setListener(new BookVersionPopup.OnValueSelectedListener() {
            @Override
            public void onValueSelected(int id, String name) {
                setBookVersion(id, name);
            }
        });
        courseMappingPopup = new BookVersionPopup(tvCourseMappingName, this, "选择课本");
        courseMappingPopup.setListener(new BookVersionPopup.OnValueSelectedListener() {
            @Override
            public void onValueSelected(int id, String name) {
                if (id == 0) {
                    return;
                }
                // bookVersion can be null after a load that did not find the held version, so a
                // blank object is created. Its version id stays 0, which keeps the complete button
                // disabled.
                if (bookVersion == null) {
                    bookVersion = new BookVersion();
                }
                bookVersion.setCourseMappingId(id);
                bookVersion.setCourseMappingName(name);
                refreshSelectionViews();
            }
        });
    }


    private void loadBookVersions() {
        CourseIdModel courseIdModel = new CourseIdModel();
        // UserId is parsed as an int, so a non-numeric value throws NumberFormatException here.
        courseIdModel.setUserId(Integer.parseInt(UserId));
        courseIdModel.setCourseId(SpUtil.getTeacherCourse(this).getId());
        // defaultIfEmpty turns a stream that completes with no item into an empty model, so
        // onSuccess still runs and clears the popup.
        ApiClient.createApi(BookVersionApi.class).getBookVersionByCourseId(this, courseIdModel).defaultIfEmpty(new BookVersionListModel())
                .subscribe(new ApiSubscriber<BookVersionListModel>(true, true, this) {
                    @Override
                    protected void onSuccess(BookVersionListModel result) {
                        onBookVersionsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load closes the screen; unlike the mapping load,
                        // super.onFailure is not called first.
                        onBackPressed();
                    }
                });
    }

    private void loadCourseMappings() {
        BookVersionModel bookVersionModel = new BookVersionModel();
        bookVersionModel.setBookVersionId(bookVersion.getBookVersionId());
        bookVersionModel.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(CourseMappingApi.class).getCourseMappingByBookVersionId(this, bookVersionModel, "" + bookVersion.getBookVersionId())
                .subscribe(new ApiSubscriber<CourseMappingInfo>() {
                    @Override
                    protected void onSuccess(CourseMappingInfo result) {
                        onCourseMappingLoaded(result);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        onBackPressed();
                    }
                });
    }


    /**
     * Reachable only from the complete button, which refreshSelectionViews enables only when both
     * ids are nonzero.
     */
    private void saveBookVersion() {
        // The local copy is written before the request, so it is kept even if the server call
        // fails.
        SpUtil.saveTeacherBookVersion(this, bookVersion);
        SaveTeacherBookVersionSend saveTeacherBookVersionSend = new SaveTeacherBookVersionSend();
        saveTeacherBookVersionSend.setBookVersionId(bookVersion.getBookVersionId());
        saveTeacherBookVersionSend.setCourseMappingId(bookVersion.getCourseMappingId());
        ApiClient.createApi(BookVersionApi.class).saveTeacherBookVersion(this, saveTeacherBookVersionSend).subscribe(new ApiSubscriber<Object>(true, true, this) {
            @Override
            protected void onSuccess(Object result) {
                if (firstSelect) {
                    Intent intent = new Intent(ActivitySelectBookVersion.this, ActivityNewQuestionSet.class);
                    intent.putExtra("TEATYPE", teaType);
                    startActivity(intent);
                }
                EventBus.getDefault().post(new BookVersionEvent(bookVersion));
                onBackPressed();
            }
        });

    }

    private void refreshSelectionViews() {
        // The button is enabled only for a non-null selection with both ids nonzero. The lines
        // below dereference bookVersion, so callers must not reach here with null.
        setRightBtnEnabled(bookVersion != null && bookVersion.getBookVersionId() != 0 && bookVersion.getCourseMappingId() != 0);
        if (bookVersion.getBookVersionId() == 0) {
            tvBookVersionName.setText(getString(R.string.not_selected));
            tvBookVersionName.setTextColor(getResources().getColor(R.color.refresh_icon_bg));
        } else {
            tvBookVersionName.setText(bookVersion.getBookVersionName());
            tvBookVersionName.setTextColor(getResources().getColor(R.color.hint_txt_color1));
        }
        if (bookVersion.getCourseMappingId() == 0) {
            tvCourseMappingName.setText(getString(R.string.not_selected));
            tvCourseMappingName.setTextColor(getResources().getColor(R.color.refresh_icon_bg));
        } else {
            tvCourseMappingName.setText(bookVersion.getCourseMappingName());
            tvCourseMappingName.setTextColor(getResources().getColor(R.color.hint_txt_color1));
        }
    }

    private void initView() {
        this.setTitle(getString(R.string.select_bookversion_title));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightBtnBackground(getString(R.string.pc_complete), 0, true);
        setRightBtnEnabled(false);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookVersion();
            }
        });
        // The popups must exist before loadBookVersions, whose callback fills them.
        initPopups();
        loadBookVersions();

    }


    @Override
    protected String getActionTitle() {
        return getString(R.string.select_bookversion_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bookversion);
        ButterKnife.inject(this);
        // Without the extra, teaType stays 0; the default of 1 is not used for a missing key.
        if (getIntent().hasExtra("TEATYPE")) {
            teaType = getIntent().getIntExtra("TEATYPE", 1);
        }
        // The key is spelled "fistSelect", and callers must send that exact key.
        if (getIntent().hasExtra("fistSelect")) {
            firstSelect = getIntent().getBooleanExtra("fistSelect", false);
        }
        // A missing saved value is replaced by an empty BookVersion, so the first version load has
        // a non-null selection to match against.
        bookVersion = SpUtil.getTeacherBookVersion(this);
        if (bookVersion == null) {
            bookVersion = new BookVersion();
        }
        initView();
    }

    @OnClick(R.id.ll_select_version)
    void selectVersion() {
        // The held id preselects its entry in the popup; 0 is passed when nothing is held.
        bookVersionPopup.selectValue(bookVersion == null ? 0 : bookVersion.getBookVersionId());
    }

    @OnClick(R.id.ll_select_mapping)
    void selectMapping() {
        courseMappingPopup.selectValue(bookVersion == null ? 0 : bookVersion.getCourseMappingId());
    }
}
