/*
 * Lets a teacher pick a book version, then a course mapping for it, then an evaluable chapter, and
 * returns the choice as a DefaultSelectedObject under "DATA" with RESULT_OK. A saved selection
 * from the launching intent is restored first and drives the first mapping and chapter loads.
 * Changing version goes through ActivityBookVersionTeacher and onActivityResult, and picking a
 * mapping goes through the slide-in grid and selectCourseMapping. currentVersion, courseMappingId
 * and courseMappings describe what is on screen, while selectedVersion, pendingCourseMappingId and
 * pendingCourseMappings hold the last confirmed choice, which applyVersionChange puts back when
 * the grid is dismissed after an unconfirmed version switch.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionModel;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionResult;
import com.bramevel.domain.beans.jsonreceive.CourseMappingInfo;
import com.bramevel.domain.beans.jsonreceive.DefaultSelectedObject;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonsend.BookVersionModel;
import com.bramevel.domain.beans.jsonsend.ChapterByCourseModel;
import com.bramevel.domain.beans.jsonsend.SaveEvaluationSelectedRequest;
import com.bramevel.ui.adapter.BookVersionAdapter;
import com.bramevel.ui.adapter.ChooseChapterAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.LineGridView;
import com.bramevel.ui.view.MaxHeightScrollView;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 学情评价-选择章节
 * 选择章节页面
 */
public class ActivityChooseChapter extends BaseFragmentActivity implements
        AdapterView.OnItemClickListener {

    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.course_layout)
    LinearLayout courseContainer;
    @InjectView(R.id.ll_select_versions)
    RelativeLayout llSelectVersions;
    @InjectView(R.id.tag_books)
    LineGridView tagBooks;
    @InjectView(R.id.scroll_view)
    MaxHeightScrollView scrollView;
    /**
     * Adapter of the tagBooks grid; it holds course-mapping names in the same order as
     * courseMappings, so a grid position indexes courseMappings directly.
     */
    private BookVersionAdapter versionAdapter;
    /**
     * Adapter of the chapter list; it owns the selected position and decides which rows are
     * evaluable.
     */
    private ChooseChapterAdapter chapterAdapter;
    private BookVersion currentVersion; // 当前页面的版本

    private int courseMappingId; // 课程映射id
    private int classId;  // 班级id
    private DefaultSelectedObject savedSelection; // 传递过来的默认选择，有可能为空
    private String courseMappingName; // 课程映射名称
    private int selectedSectionId; // 传递过来的该课程映射id下用户上次选择的章节id, 如果是切换版本或者课程映射, 将该id置位0
    /**
     * Set only when a mapping is picked or a saved selection is restored; applyVersionChange
     * compares it with currentVersion to detect a version switch that was never confirmed with a
     * mapping.
     */
    private BookVersion selectedVersion; // 选择的版本
    private List<IdNameModel> courseMappings; //当前选择版本的课程映射集合
    private List<IdNameModel> pendingCourseMappings; // 已选课程映射时显示的课程映射集合, 用于恢复
    private int pendingCourseMappingId; // 最近确认的课程映射id, 用于恢复

    @Override
    protected String getActionTitle() {
        return getString(R.string.choose_chapter);
    }


    @OnClick(R.id.ll_select_book)
    public void showChooseBook() {
        slideInCourseContainer();
    }

    // 转到选择版本页面
    @OnClick(R.id.ll_select_versions)
    public void toSelectVersion() {
        Intent intent = new Intent(this, ActivityBookVersionTeacher.class);
        intent.putExtra("CLASS_ID", classId);
        intent.putExtra("BOOK_VERSION_ID",
                currentVersion == null ? 0 : currentVersion.getBookVersionId());
        // Request code 1 is the one onActivityResult handles; BOOK_VERSION_ID is 0 while no
        // version is shown yet.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A pick with no data, no DATA extra, or the same version id again returns without
            // touching state and without calling super.
            if (data == null) {
                return;
            }
            BookVersion ver = (BookVersion) data.getParcelableExtra("DATA");
            if (ver == null) {
                return;
            }
            //传递过来的版本和当成页面版本是同一个版本,则不进行处理
            if (currentVersion != null && ver.getBookVersionId() == currentVersion.getBookVersionId()) {
                return;
            }

            tvVersion.setText(ver.getBookVersionName());

            // Switching version drops the chosen mapping: courseMappingId 0 makes
            // loadCourseMapping skip loading chapters, and selectedVersion is left as is, so
            // dismissing the grid without a pick lets applyVersionChange restore the old version.
            currentVersion = ver; // 将当前版本设为选中的
            courseMappingId = 0; // 将课程映射id设为0
            versionAdapter.setSelectedVersion("");
            // With an empty name the label shows only the new version name followed by a space.
            showBookName("");
            loadCourseMapping(currentVersion);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_chapter);
        ButterKnife.inject(this);
        // CLASS_ID defaults to 0, and when DEFAULT_MODEL is absent nothing is restored and the
        // page starts empty.
        Intent intent = getIntent();
        classId = intent.getIntExtra("CLASS_ID", 0);
        savedSelection = (DefaultSelectedObject) intent.getParcelableExtra("DEFAULT_MODEL");
        // initView creates versionAdapter and chapterAdapter, which the load callbacks started by
        // restoreSavedSelection write to.
        initView();
        restoreSavedSelection();
    }

    /**
     * 加载课程映射列表
     */
    private void loadCourseMapping(BookVersion version) {
        // With a null version nothing is requested and no loading indicator is shown.
        if(version == null) {
            return;
        }
        showLoading();
        BookVersionModel model = new BookVersionModel();
        model.setClassRoomId(classId);
        model.setBookVersionId(version.getBookVersionId());
        model.setGetCourseMappingScene(1);
        ApiClient.createApi(CourseMappingApi.class)
                .getCourseMappingByBookVersionId(this, model)
                .subscribe(new ApiSubscriber<CourseMappingInfo>(true, false, this) {
                    @Override
                    protected void onSuccess(CourseMappingInfo courseMappingInfo) {
                        handleCourseMappingInfo(courseMappingInfo);
                        // 未选课程映射时不会再加载章节, 在此结束加载状态
                        if (courseMappingId == 0) {
                            dismissLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        dismissLoading();
                        // Failure empties the grid and resets courseMappingId to 0; the chapter
                        // list is left as it was.
                        clearCourseMappings();
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitle(R.string.choose_chapter);
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        chapterAdapter = new ChooseChapterAdapter(this);
        listView.setAdapter(chapterAdapter);
        listView.setOnItemClickListener(this);
        versionAdapter = new BookVersionAdapter(this);
        tagBooks.setAdapter(versionAdapter);
        // The grid and the list share this activity as item-click listener; onItemClick tells them
        // apart by view id.
        tagBooks.setOnItemClickListener(this);
        setupGridDivider();
    }

    /**
     * 初始化分隔线
     */
    private void setupGridDivider() {
        tagBooks.setDrawLine(new LineGridView.LineDrawer() {

            @Override
            public void draw(GridView gridView, Canvas canvas) {
                // 画分隔线
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    int num = gridView.getNumColumns();
                    int childCount = gridView.getChildCount();
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(getResources().getColor(R.color.left_menu_line_color));
                    // 水平分隔线
                    for (int index = 0; index < childCount; index++) {
                        View cellView = gridView.getChildAt(index);
                        // A line is drawn under the first cell of each row except the row starting
                        // at childCount - num; e.g. 3 columns and 9 children draw under indices 0
                        // and 3 but not 6, so the last full row gets no line.
                        if ((index % num == 0) && (index != childCount - num)) {
                            // The line sits halfway into the vertical spacing below the cell and
                            // runs from the cell's left edge to the grid's right edge minus that
                            // same offset.
                            canvas.drawLine(cellView.getLeft(),
                                    cellView.getBottom() + gridView.getVerticalSpacing() / 2,
                                    gridView.getRight() - cellView.getLeft(),
                                    cellView.getBottom() + gridView.getVerticalSpacing() / 2, paint);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.tag_books:
                selectCourseMapping(position); // 选择课程映射事件
                break;
            case R.id.list_view:
                // Rows the adapter reports as not evaluable ignore taps entirely.
                if (chapterAdapter.isEvaluable(position)) {
                    selectChapter(position); // 选择章节事件
                }
                break;
        }

    }

    /**
     * 选择章节
     * @param position
     */
    private void selectChapter(int position) {
        // The position is stored in the adapter first; getSelectedChapter then reads the model
        // back from it.
        chapterAdapter.setSelectedPosition(position);
        chapterAdapter.notifyDataSetChanged();
        ChapterSectionModel section = chapterAdapter.getSelectedChapter();
        if (section != null) {
            //如果和传递过来的一样, 则不做任何改变
            if(savedSelection!=null && savedSelection.getSectionId() == section.getSectionId()) {
                // 直接退出
                onBackPressed();
                return;
            }
            // The save request is fire-and-forget: its result is ignored and errors are only
            // printed, so the screen closes whether or not it succeeds.
            saveSelection();
            Intent intent = new Intent();
            DefaultSelectedObject selectedObject = new DefaultSelectedObject();
            // Dereferences currentVersion, which is set before any chapter list can load and is
            // never set back to null.
            selectedObject.setBookVersionId(currentVersion.getBookVersionId());
            selectedObject.setBookVersionName(currentVersion.getBookVersionName());
            selectedObject.setCourseMappingId(courseMappingId);
            selectedObject.setCourseMappingName(courseMappingName);
            selectedObject.setSectionId(section.getSectionId());
            selectedObject.setSectionName(section.getSectionName());
            intent.putExtra("DATA", selectedObject);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * 保存选中版本/课程映射/章节
     */
    private void saveSelection() {
        SaveEvaluationSelectedRequest request = new SaveEvaluationSelectedRequest();
        request.setClassRoomId(classId);
        request.setCourseMappingId(courseMappingId);
        request.setBookVersionId(currentVersion.getBookVersionId());
        // Reads the selection again from the adapter; selectChapter has already checked it is
        // non-null.
        request.setSectionId(chapterAdapter.getSelectedChapter().getSectionId());
        ApiClient.createApi(CourseMappingApi.class)
                .saveEvaSelected(this, request)
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * 选择课程映射
     * @param position
     */
    private void selectCourseMapping(int position) {
        // Grid positions index courseMappings directly; this holds because the grid names are
        // built from the same list in the same order.
        IdNameModel cMappingModel = courseMappings.get(position);
        if(cMappingModel == null) {
            return;
        }

        // Tapping the already chosen mapping just closes the grid without reloading.
        if (courseMappingId == cMappingModel.getId()) {
            courseContainer.setVisibility(View.GONE);
            return;
        }
        courseMappingId = cMappingModel.getId(); // 更新当期课程映射的id
        pendingCourseMappingId = courseMappingId; // 用户选择课程映射操作后赋值记录一下,留给versionChange监听处理的时候用.
        pendingCourseMappings = courseMappings;
        courseMappingName = cMappingModel.getName(); // 更新课程映射的名字
        selectedSectionId = 0; // 把选中的章节设为0
        versionAdapter.setSelectedVersion(courseMappingName);
        versionAdapter.notifyDataSetChanged();
        // 显示版本名和书籍的名字
        showBookName(courseMappingName);
        // 获取当前课程映射下的章节列表
        showLoading();
        // showLoading before loadChapters pairs with the dismissLoading in both of its callbacks.
        loadChapters(courseMappingId);

        courseContainer.setVisibility(View.GONE);
        //并同步更新本地版本,以便予监听片处理比较用
        selectedVersion = currentVersion;
    }

    /**
     * 通过课程映射id获取章节
     * @param courseMappingId
     */
    private void loadChapters(int courseMappingId) {
        ChapterByCourseModel model = new ChapterByCourseModel();
        model.setClassRoomId(classId);
        model.setCourseMappingId(courseMappingId);
        ApiClient.createApi(CourseMappingApi.class)
                .getChapterByCourse(this, model).subscribe(new ApiSubscriber<ChapterSectionResult>(true,false, this) {
            @Override
            protected void onSuccess(ChapterSectionResult chapterSectionResult) {
                // Both outcomes dismiss the loading indicator, so each caller that shows it before
                // calling here gets it cleared.
                dismissLoading();
                showChapters(chapterSectionResult);
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissLoading();
                clearChapters();
            }
        });
    }

    /**
     * 显示章节内容
     * @param result
     */
    private void showChapters(ChapterSectionResult result) {
        if (result == null) {
            clearChapters();
            return;
        }
        List<ChapterSectionModel> chapterModels = result.getChapterSections();
        // A null or empty section list is handled like a failure and clears the list.
        if (VipNotifier.isListNotEmpty(chapterModels)) {
            chapterAdapter.setChapters(chapterModels);
            // Pre-selects the row whose section id matches the restored one; if several match the
            // last index wins, and 0 means nothing is pre-selected.
            if (selectedSectionId != 0) {
                for (int i=0; i<chapterModels.size(); i++) {
                    ChapterSectionModel model = chapterModels.get(i);
                    if (model != null && model.getSectionId() == selectedSectionId) {
                        chapterAdapter.setSelectedPosition(i);
                    }
                }
            }
            chapterAdapter.notifyDataSetChanged();
        } else {
            clearChapters();
        }
    }

    /**
     * 清除所有章节
     */
    private void clearChapters() {
        // Resetting selectedSectionId means a later reload of the same mapping no longer
        // pre-selects the restored chapter.
        chapterAdapter.clear();
        selectedSectionId = 0;
    }

    /**
     * 处理课程映射加载完毕后
     * @param coursemappingInfo
     */
    private void handleCourseMappingInfo(CourseMappingInfo coursemappingInfo) {
        if (coursemappingInfo == null) {
            clearCourseMappings();
            return;
        }
        // courseMappings is replaced before showCourseMappings builds the grid names from it,
        // keeping grid positions and list indexes aligned.
        courseMappings = coursemappingInfo.getCourseMappingId(); // 显示到列表
        // Passing null for last makes showCourseMappings match the highlighted entry by
        // courseMappingId rather than by name.
        showCourseMappings(courseMappings, null);
    }

    /**
     * 显示课程映射的名称
     */
    private void showBookName(String bName) {
        // The label is the version name, a space, then the given name; e.g. version "A" and
        // mapping "B" give "A B", and with no version it is " B".
        String vName = currentVersion != null ? currentVersion.getBookVersionName() : "";
        tvBookName.setText(vName + " " + bName);
    }

    /**
     * 显示课程映射
     * @param cMaps
     * @param last 当前所选课程映射的名称
     */
    private void showCourseMappings(List<IdNameModel> cMaps, String last) {
        if (!VipNotifier.isListNotEmpty(cMaps)) {
            clearCourseMappings();
            return;
        }
        List<String> mapNames = new ArrayList<>();
        // With a mapping already chosen, this list is recorded as the restore point and its
        // chapters are fetched; with 0 no chapters are loaded.
        if(courseMappingId!= 0) {
            pendingCourseMappings = cMaps;
            loadChapters(courseMappingId);
        }
        for (IdNameModel mapping : cMaps) {
            String name = mapping.getName();
            // 课程映射名称为空时，比较课程映射id
            if(!TextUtils.isEmpty(last)? last.equals(name) : courseMappingId==mapping.getId()) {
                versionAdapter.setSelectedVersion(name);
                showBookName(name);
            }
            mapNames.add(name);
        }
        // Replaces the grid contents with the names in cMaps order, after the highlighted name has
        // been set.
        versionAdapter.setVersions(mapNames);
    }

    /**
     * 清除课程映射列表
     */
    private void clearCourseMappings() {
        versionAdapter.clear();
        // courseMappingId 0 tells loadCourseMapping's success callback to dismiss the loading
        // indicator itself.
        courseMappingId = 0; // 将课程映射id设为0
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the mapping grid is open, any touch outside scrollView's on-screen bounds is
        // consumed so it never reaches views underneath; only its ACTION_UP closes the grid.
        if (courseContainer.getVisibility() == View.VISIBLE) {
            int []location = new int[2] ;
            scrollView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (ev.getX() < x || ev.getX() > (x + scrollView.getWidth())
                    || ev.getY() < y || ev.getY() > (y + scrollView.getHeight()) ) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    courseContainer.setVisibility(View.GONE);
                    // Closing the grid this way is the point where an unconfirmed version switch
                    // gets reverted.
                    applyVersionChange();
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当版本发生改动的时候同步更新并且显示出来
     */
    private void applyVersionChange() {
        // Null means no mapping was ever confirmed or restored, so there is nothing to go back to.
        if(selectedVersion == null) {
            return;
        }
        // 如果是一致的,则不进行更新
        if(currentVersion!=null && currentVersion.getBookVersionId()==selectedVersion.getBookVersionId()) {
            return;
        }
        // Puts back the last confirmed state; e.g. confirmed version 7 with mapping 5, then
        // version 9 picked but no mapping: currentVersion returns to 7, courseMappingId to 5, and
        // showCourseMappings reloads mapping 5's chapters and re-highlights it by
        // courseMappingName.
        courseMappingId = pendingCourseMappingId;
        currentVersion = selectedVersion;
        tvVersion.setText(currentVersion.getBookVersionName());
        courseMappings = pendingCourseMappings;
        showCourseMappings(pendingCourseMappings, courseMappingName);
    }

    /**
     * 复原课程映射章节信息
     */
    private void restoreSavedSelection() {
        if(savedSelection == null) {
            return;
        }
        // A BookVersion is built from only the saved id and name; the same object becomes both
        // selectedVersion and currentVersion, marking the restored version as confirmed.
        selectedVersion = new BookVersion();
        selectedVersion.setBookVersionId(savedSelection.getBookVersionId());
        selectedVersion.setBookVersionName(savedSelection.getBookVersionName());
        currentVersion = selectedVersion;

        courseMappingId = savedSelection.getCourseMappingId();
        pendingCourseMappingId = courseMappingId;
        // The saved section id is kept so showChapters can pre-select that chapter once the
        // mapping's chapters arrive.
        selectedSectionId = savedSelection.getSectionId();
        courseMappingName = savedSelection.getCourseMappingName();
        showBookName(courseMappingName);
        tvVersion.setText(selectedVersion.getBookVersionName());
        // Loading mappings for the restored version also loads chapters, because courseMappingId
        // is now non-zero.
        loadCourseMapping(currentVersion);
    }

    /**
     * 滑入显示课程映射列表
     */
    protected void slideInCourseContainer() {
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInDown);
        // Makes the grid visible at animation start so it slides in from above over 500 ms; hiding
        // it happens in selectCourseMapping and dispatchTouchEvent.
        composer.duration(500L);
        composer.withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                courseContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

            }
        });
        composer.playOn(courseContainer);
    }
}
