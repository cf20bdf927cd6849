/*
 * Shows a grid of courses and, depending on bookType, a grid of book versions, so the user can
 * pick a course and a book for one operation type; the choice is broadcast over EventBus. Building
 * the view runs init and then loadCourseList, which takes the course data from CourseManager and
 * calls reloadCourses. That method restores the saved course-and-book pair, checks it against the
 * known course ids and picks a fallback course. For operation types 0 to 4 it then asks the server
 * for book question counts per course before updateBookSelection refreshes the book grid. Taps and
 * incoming events update the shared selectedCourse, selectedCourseAndBook and selectedCourseId
 * fields and end in the PostCourseBookEvent handler, which posts CourseAndBookEvent and
 * BookVersionSetEvent.
 */
package com.bramevel.ui.fragment.studenthome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.event.CloseDrawerEvent;
import com.bramevel.common.event.course.BookVersionChangeEvent;
import com.bramevel.common.event.course.BookVersionSetEvent;
import com.bramevel.common.event.course.ChangeCourseEvent;
import com.bramevel.common.event.course.ChangeOperation;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.common.event.course.JudgeBookMapEvent;
import com.bramevel.common.event.course.PostCourseBookEvent;
import com.bramevel.common.event.course.SelectCourseEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.AllCourseInfoAndCourseMappingQuestionCountList;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingListModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.studentcenter.ActivityBookVersionSpecify;
import com.bramevel.ui.adapter.BookVersionAdapter;
import com.bramevel.ui.adapter.CourseAdapter;
import com.bramevel.ui.view.LineGridView;
import com.bramevel.ui.view.MaxHeightScrollView;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentSelectCourseAndBookNew extends Fragment implements AdapterView.OnItemClickListener {
    protected CourseAdapter courseAdapter;
    protected BookVersionAdapter bookVersionAdapter;
    LineGridView courseGrid;
    View versionLine;
    LineGridView tagBooksGrid;
    TextView versionTextView;
    View rootView;
    private View selectVersionsView;
    private List<ClassRoomCourseDataModel> courseList;
    /**
     * Server book question counts keyed by course id; this stays null until the first response,
     * which holds back updateBookSelection for operation types 0 to 4.
     */
    private SparseArray<List<CourseMapping>> questionCounts;
    private BaseUser user;
    @InjectView(R.id.ll_all_course)
    LinearLayout llAllCourse;
    private List<Integer> courseIds;
    @InjectView(R.id.scroll_view)
    MaxHeightScrollView scrollView;
    @InjectView(R.id.tv_all_course_name)
    TextView tvAllCourseName;
    /**
     * Book mappings per course id taken from CourseManager and replaced on each loadCourseList;
     * setBookMappingUI and the PostCourseBookEvent handler read the current course's list from
     * here.
     */
    private SparseArray<List<CourseMapping>> courseMappingCache = new SparseArray<>();
    /**
     * -1 means no course is chosen; 0 is the all-courses entry.
     */
    private int selectedCourseId = -1;
    /**
     * The default of 1 hides the book grid. A true SETBOOKVISIABLE argument sets 0,
     * DrawerNeedSetBookEvent can set any value, and reloadCourses forces 1 for operation types
     * that show the all-courses label.
     */
    private int bookType = 1;
    private int operationType;
    private Activity activity;
    private ClassRoomCourseDataModel selectedCourse;
    private DefaultCourseAndBook selectedCourseAndBook;
    private CourseManager courseManager;
    /**
     * Filled from the DISABLECOURSE argument; updateBookSelection marks these courses as having no
     * questions, so taps on them are ignored.
     */
    private int[] disabledCourseIds;
    // Draws a divider line under each grid row except the last one
    private LineGridView.LineDrawer lineDrawer = new LineGridView.LineDrawer() {
        @Override
        public void draw(GridView gridView, Canvas canvas) {
            // Drawing runs only above API level 15. A line goes under the first cell of each row,
            // except at index itemCount minus columnCount. With 3 columns and 9 children, indices
            // 0 and 3 get lines and 6 does not; with 8 children the skipped index is 5, so index 6
            // gets a line too.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                int columnCount = gridView.getNumColumns();
                int itemCount = gridView.getChildCount();
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(getContext().getResources().getColor(R.color.left_menu_line_color));
                for (int i = 0; i < itemCount; i++) {
                    View cellView = gridView.getChildAt(i);
                    if (i % columnCount == 0 && i != itemCount - columnCount)
                        canvas.drawLine(cellView.getLeft(), cellView.getBottom() + gridView.getVerticalSpacing() / 2, gridView.getRight() - cellView.getLeft(), cellView.getBottom() + gridView.getVerticalSpacing() / 2, paint);
                }
            }
        }
    };
    /**
     * Book mappings of the course whose books are shown. The book grid's positions index this
     * list, so it must be rebuilt together with the adapter's names.
     */
    private List<CourseMapping> currentMappings;

    /**
     * Copies the list into an int array, which a Bundle can store; a null list or a null element
     * throws here. No SETBOOKVISIABLE key is written, so bookType keeps its default of 1.
     */
    public static FragmentSelectCourseAndBookNew newInstance(int operationType, int selectCourse, List<Integer> disabledCourseIds) {
        int[] disableCourse = new int[disabledCourseIds.size()];
        for (int i = 0; i < disabledCourseIds.size(); i++) {
            disableCourse[i] = disabledCourseIds.get(i);
        }
        FragmentSelectCourseAndBookNew listFramgent = new FragmentSelectCourseAndBookNew();
        Bundle bundle = new Bundle();
        bundle.putInt("OPERATIONTYPE", operationType);
        bundle.putInt("SELECTCOURSE", selectCourse);
        bundle.putIntArray("DISABLECOURSE", disableCourse);
        listFramgent.setArguments(bundle);
        return listFramgent;
    }

    public static FragmentSelectCourseAndBookNew newInstance(int operationType, int selectCourse, List<Integer> disabledCourseIds, boolean showBookVer) {
        int[] disableCourse = new int[disabledCourseIds.size()];
        for (int i = 0; i < disabledCourseIds.size(); i++) {
            disableCourse[i] = disabledCourseIds.get(i);
        }
        FragmentSelectCourseAndBookNew listFramgent = new FragmentSelectCourseAndBookNew();
        Bundle bundle = new Bundle();
        bundle.putInt("OPERATIONTYPE", operationType);
        bundle.putInt("SELECTCOURSE", selectCourse);
        bundle.putIntArray("DISABLECOURSE", disableCourse);
        bundle.putBoolean("SETBOOKVISIABLE", showBookVer);
        listFramgent.setArguments(bundle);
        return listFramgent;
    }

    /**
     * Leaves out DISABLECOURSE, so disabledCourseIds stays null and no course is marked unusable.
     */
    public static FragmentSelectCourseAndBookNew newInstance(int operationType, int selectCourse, boolean showBookVer) {
        FragmentSelectCourseAndBookNew listFramgent = new FragmentSelectCourseAndBookNew();
        Bundle bundle = new Bundle();
        bundle.putInt("OPERATIONTYPE", operationType);
        bundle.putInt("SELECTCOURSE", selectCourse);
        bundle.putBoolean("SETBOOKVISIABLE", showBookVer);
        listFramgent.setArguments(bundle);
        return listFramgent;
    }

    /**
     * Rebuilds the book grid for the given course. It collects the names of the course's cached
     * mappings in order and marks as selected the one whose name equals the saved book's name.
     * Nothing happens while bookType is 1.
     */
    private void setBookMappingUI(DefaultCourseAndBook courseAndBook) {
        if (1 == this.bookType || courseAndBook == null)
            return;
        int selectCourseId = courseAndBook.getCourseId();
        this.currentMappings = this.courseMappingCache.get(selectCourseId);
        if (null == this.currentMappings)
            this.currentMappings = new ArrayList<>();
        List<String> bookNameList = new ArrayList<>();
        if (this.currentMappings != null) {
            int bookId = courseAndBook.getBookId();
            // bookId 0 means no book and gives an empty name that matches no mapping. getBookName
            // reads currentMappings, so this call must come after the assignment above.
            String bookName = bookId != 0 ? this.getBookName(bookId) : "";
            courseAndBook.setBookName(bookName);
            for (int i = 0; i < this.currentMappings.size(); i++) {
                String name = this.currentMappings.get(i).getCourseMappingName();
                if (bookName.equals(this.currentMappings.get(i).getCourseMappingName())) {
                    this.bookVersionAdapter.setSelectedVersion(name);
                }
                bookNameList.add(name);
            }
        }
        this.bookVersionAdapter.setVersions(bookNameList);
    }

    private void showBookVersions(AllCourseInfoAndCourseMappingQuestionCountList data) {
        this.questionCounts = new SparseArray<>();
        // A null response or list still leaves questionCounts empty rather than null, which lets
        // updateBookSelection get past its guard.
        if (data != null && data.getCourseInfoAndCourseMappingQuestionCountLists() != null) {
            for (AllCourseInfoAndCourseMappingQuestionCountList.CourseInfoAndCourseMappingQuestionCountList courseMappingQuestionCount : data.getCourseInfoAndCourseMappingQuestionCountLists()) {
                this.questionCounts.put(courseMappingQuestionCount.getCourseId(), courseMappingQuestionCount.getCourseMappingQuestionCounts());
            }
        }
        EventBus.getDefault().post(new JudgeBookMapEvent(questionCounts, this.operationType));
        this.updateBookSelection();
    }

    /**
     * Tells whether CourseManager's counts list the given book for the course. Membership uses
     * CourseMapping's equals against a probe that holds bookId and an empty name.
     */
    private boolean hasBookMapping(int courseId, int bookId) {
        SparseArray<List<CourseMapping>> questionCounts = this.courseManager.getQuestionCounts();
        if (questionCounts == null)
            return false;
        List<CourseMapping> courseMappings = questionCounts.get(courseId);
        if (!VipNotifier.isListNotEmpty(courseMappings))
            return false;
        return courseMappings.contains(new CourseMapping(bookId, ""));
    }

    // Posts whether the course has books and whether the saved book is missing among them
    private boolean setShowBookVersionStatus(int courseId, boolean hasBook) {
        if (!isValidOperationType())
            return false;
        List<CourseMapping> courseMappings = this.questionCounts == null ? null : this.questionCounts.get(courseId);
        boolean isBookEmpty = courseMappings == null || courseMappings.size() == 0;
        if (!hasBook)
            isBookEmpty = true;
        // noBook ends true only when the course has mappings and the saved bookId is 0 or missing
        // from them. For example, mappings with ids 5 and 7 and a saved id of 9 give true; a saved
        // id of 7 gives false.
        boolean noBook = true;
        if (isBookEmpty) {
            noBook = false;
        } else {
            int bookId = this.selectedCourseAndBook.getBookId();
            if (bookId != 0)
                for (CourseMapping mapping : courseMappings) {
                    if (mapping.getCourseMappingId() == bookId) {
                        noBook = false;
                        break;
                    }
                }
        }
        // The course id sent comes from selectedCourse, not from the courseId argument, so
        // selectedCourse must be non-null here.
        EventBus.getDefault().post(new BookVersionSetEvent(operationType, !isBookEmpty, !hasBook, selectedCourse.getCourseId(), noBook));
        return isBookEmpty;
    }

    // Returns true when the course has no book version set
    private boolean setShowBookVersion(ClassRoomCourseDataModel selectCourse) {
        // When a version is known, the label is set before selectBookVersion runs, because that
        // method saves whatever the label holds.
        boolean hasBook = selectCourse != null && selectCourse.isHasBookVersion() && !StringUtils.isEmpty(selectCourse.getBookVersionName());
        if (hasBook) {
            versionTextView.setText(selectCourse.getBookVersionName());
            selectBookVersion("");
        } else {
            versionTextView.setText(R.string.select_bookversion);
        }
        return !hasBook;
    }

    private void setCourseNoBook(DefaultCourseAndBook defaultCourseAndBook) {
        // Commits the given pair as the selection, closes the drawer, saves the pair unless the
        // operation type is 9, and then broadcasts it.
        selectedCourseAndBook = defaultCourseAndBook;
        this.selectedCourseId = this.selectedCourseAndBook.getCourseId();
        this.courseAdapter.setSelectedCourseId(this.selectedCourseId);
        setBookMappingUI(this.selectedCourseAndBook);
        EventBus.getDefault().post(new CloseDrawerEvent());
        if (this.supportBook()) {
            SpUtil.saveDefaultCourseAndBook(activity, this.selectedCourseAndBook, this.operationType);
        }
        // The handler is called directly rather than posted, so the broadcast finishes before this
        // method returns.
        onEventMainThread(new PostCourseBookEvent(operationType));
    }

    /**
     * Saves the label's current text as the version name, together with the given mapping name, so
     * the label must be updated before this is called.
     */
    private void selectBookVersion(String courseMappingName) {
        BookVersion bookVersion = new BookVersion();
        bookVersion.setBookVersionName(this.versionTextView.getText().toString());
        bookVersion.setCourseMappingName(courseMappingName);
        SpUtil.saveStudentBookVersion(this.getContext(), bookVersion);
    }

    private void setBookMapping(int bookId, String bookMappingName) {
        // Applies a book to selectedCourse, which must be non-null. It highlights the book,
        // records it as the course's default in CourseManager, and updates and saves the stored
        // pair only when the pair belongs to the same course.
        int courseId = this.selectedCourse.getCourseId();
        this.courseAdapter.setSelectedCourseId(courseId);
        this.bookVersionAdapter.setSelectedVersion(bookMappingName);
        this.bookVersionAdapter.notifyDataSetChanged();
        this.courseManager.setDefaultMapping(courseId, bookId);
        if (courseId == this.selectedCourseAndBook.getCourseId()) {
            selectedCourseAndBook.setBookId(bookId);
            selectedCourseAndBook.setBookName(bookMappingName);
            SpUtil.saveDefaultCourseAndBook(activity, selectedCourseAndBook, operationType);
        }
    }

    private String getBookName(int bookId) {
        if (this.currentMappings == null) {
            return "";
        }
        for (CourseMapping mapping : this.currentMappings) {
            if (mapping.getCourseMappingId() == bookId) {
                return mapping.getCourseMappingName();
            }
        }
        return "";
    }

    /**
     * Re-applies the chosen course and book after course data or server counts arrive, marks
     * disabled courses and broadcasts the result.
     */
    private void updateBookSelection() {
        if (this.isValidOperationType() && this.questionCounts == null)
            return;
        // The stored pair is used unless the adapter shows a different, non-zero course. In that
        // case a new pair with that course id and no book is shown instead; for example, stored
        // course 3 with adapter course 5 shows course 5's books.
        DefaultCourseAndBook defaultCourseAndBook = this.courseAdapter == null || this.courseAdapter.getSelectedCourseId() == 0 || this.selectedCourseId == this.courseAdapter.getSelectedCourseId() ?
                this.selectedCourseAndBook : new DefaultCourseAndBook(this.courseAdapter.getSelectedCourseId(), "");
        this.setBookMappingUI(defaultCourseAndBook);

        if (this.disabledCourseIds != null) {
            List<ClassRoomCourseDataModel> list = this.courseAdapter.getCourses();
            if (list != null) {
                // Each course that matches a disabled id is marked as having no questions, which
                // makes selectCourseOnClick ignore it; after the first match the label jumps to
                // the next course.
                outer:
                for (ClassRoomCourseDataModel model : list) {
                    for (int disableId : this.disabledCourseIds) {
                        if (model.getCourseId() == disableId) {
                            model.setHasQuestion(false);
                            continue outer;
                        }
                    }
                }
                this.courseAdapter.notifyDataSetChanged();
            }
        }
        onEventMainThread(new PostCourseBookEvent(operationType));
        if (this.operationType == 0 && this.supportBook()) {
            SpUtil.saveDefaultCourseAndBook(this.activity, this.selectedCourseAndBook, this.operationType);
        }
    }

    /**
     * Returns the name of a course in the adapter's list. Id 0 maps to the all-courses label "全部",
     * and an id that is not in the list maps to an empty string.
     */
    private String getCourseName(int courseId) {
        if (courseId == 0) {
            return "全部";
        }
        List<ClassRoomCourseDataModel> courses = this.courseAdapter.getCourses();
        if (courses != null) {
            for (ClassRoomCourseDataModel model : courses) {
                if (model.getCourseId() == courseId) {
                    return model.getCourseName();
                }
            }
        }
        return "";
    }

    /**
     * Asks the server for book question counts per course for the current course ids and operation
     * type; the answer continues in showBookVersions.
     */
    private void requestCourseAndBooks() {
        GetCourseMappingListModel model = new GetCourseMappingListModel();
        // The user id is held as a string and must parse as an int; otherwise this throws
        // NumberFormatException.
        model.setUserId(Integer.parseInt(this.user.getUserID()));
        model.setCourseIds(this.courseIds);
        model.setFilterBookEnum(this.operationType);
        // The host activity must be a LoadingView for this cast to succeed.
        ApiClient.createApi(CourseMappingApi.class).getBooksQuestionCount((LoadingView) this.getActivity(), model, this.operationType + "")
                .subscribe(new ApiSubscriber<AllCourseInfoAndCourseMappingQuestionCountList>() {
                    @Override
                    protected void onSuccess(AllCourseInfoAndCourseMappingQuestionCountList callback) {
                        FragmentSelectCourseAndBookNew.this.showBookVersions(callback);
                    }
                });
    }

    private void loadCourseList() {
        this.courseList = this.courseManager.getCourseListCopy();
        this.courseMappingCache = this.courseManager.getQuestionCounts();
        this.courseIds = this.courseManager.getCourseIds();
        if (!this.isAdded())
            return;
        // When no mappings are cached yet, CourseManager is asked to load them, and the
        // CourseBookDataGetEvent handler runs this method again.
        if (null == this.courseMappingCache) {
            this.courseManager.ensureLoaded();
        } else {
            this.courseAdapter.setCourses(this.courseList);
            this.reloadCourses();
        }
    }

    /**
     * The position indexes currentMappings directly. This works because setBookMappingUI built the
     * grid's names from that list in the same order.
     */
    private void selectBookVersionOnClick(int position) {
        CourseMapping mapping = this.currentMappings.get(position);
        int bookId = mapping.getCourseMappingId();
        String version = mapping.getCourseMappingName();
        this.setBookMapping(bookId, version);
        EventBus.getDefault().post(new CloseDrawerEvent());
        // setBookMapping runs first, so CourseManager and the saved pair hold the new book before
        // it is saved as the student version and broadcast.
        this.selectBookVersion(version);
        onEventMainThread(new PostCourseBookEvent(operationType));
    }

    private void OnClick() {
        this.courseGrid.setDrawLine(this.lineDrawer);
        this.tagBooksGrid.setDrawLine(this.lineDrawer);
        this.rootView.findViewById(R.id.ll_select_versions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == selectedCourse)
                    return;
                if (selectedCourse.isHasBookVersion()) {
                    Intent intent = new Intent(getActivity(), ActivityBookVersionSpecify.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM", 1);
                    bundle.putParcelable("COURSE", selectedCourse);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    bookVersionAdapter.setSelectedVersion(null);
                }
            }
        });
    }

    /**
     * Handles a course tap or a SelectCourseEvent. Position -1 stands for the all-courses label,
     * and any other position indexes the course adapter.
     */
    private void selectCourseOnClick(int position) {
        int bookId = 0;
        ClassRoomCourseDataModel course;
        if (position == -1) {
            course = new ClassRoomCourseDataModel(0, "全部");
            if (llAllCourse.getVisibility() == View.VISIBLE) {
                tvAllCourseName.setSelected(true);
            }
        } else {
            course = this.courseAdapter.getItem(position);
            tvAllCourseName.setSelected(false);
        }
        // Courses without questions, including disabled ones, are ignored and the earlier
        // selection stays.
        if (!course.isHasQuestion())
            return;
        selectedCourse = course;
        EventBus.getDefault().post(new ChangeCourseEvent(selectedCourse.getCourseName()));
        this.courseAdapter.setSelectedCourseId(selectedCourse.getCourseId());
        if (this.isAdded()) {
            tvAllCourseName.setSelected(selectedCourse.getCourseName().equals("全部"));
        }
        selectedCourseAndBook = new DefaultCourseAndBook(selectedCourse.getCourseId(), selectedCourse.getCourseName());
        if (courseManager.getDefaultMappings() != null) {
            // The book is the default that CourseManager holds for this course, or 0, meaning
            // none.
            bookId = courseManager.getDefaultMappings().get(selectedCourseAndBook.getCourseId(), 0);
        }
        this.selectedCourseAndBook.setBookId(bookId);
        this.selectedCourseId = this.selectedCourseAndBook.getCourseId();
        this.courseAdapter.setSelectedCourseId(this.selectedCourseId);
        boolean hasBook = this.setShowBookVersion(selectedCourse);
        // hasBook is true when the course has no book version, because setShowBookVersion returns
        // that. The whole condition holds exactly when bookType is 1; the choice is then committed
        // and broadcast at once. Otherwise only the book grid is rebuilt, and a later book tap
        // commits the choice.
        if ((!hasBook && bookId != 0 || this.bookType == 1) && this.bookType == 1) {
            this.setCourseNoBook(this.selectedCourseAndBook);
        } else {
            this.setBookMappingUI(this.selectedCourseAndBook);
        }
    }

    /**
     * Finds the grids and version views in rootView, which must already be inflated, and attaches
     * both adapters. The course adapter starts highlighted on selectedCourseId as read in
     * onCreate.
     */
    private void init() {
        this.courseGrid = (LineGridView) this.rootView.findViewById(R.id.gv_course);
        this.versionLine = this.rootView.findViewById(R.id.version_line);

        this.tagBooksGrid = (LineGridView) this.rootView.findViewById(R.id.tag_books);
        this.versionTextView = (TextView) this.rootView.findViewById(R.id.tv_version);
        this.selectVersionsView = this.rootView.findViewById(R.id.ll_select_versions);
        this.courseAdapter = new CourseAdapter(this.activity, this.selectedCourseId);
        this.courseGrid.setAdapter(this.courseAdapter);
        this.courseGrid.setOnItemClickListener(this);
        this.bookVersionAdapter = new BookVersionAdapter(this.activity);
        this.tagBooksGrid.setAdapter(this.bookVersionAdapter);
        this.tagBooksGrid.setOnItemClickListener(this);
    }

    private void judgeSelectedCourseAndBook() {
        // When the requested course differs from the stored pair, the pair is replaced by that
        // course with its default book. The book is kept only if CourseManager's counts list it.
        if (this.selectedCourseId != -1 && this.selectedCourseAndBook != null && this.selectedCourseId != this.selectedCourseAndBook.getCourseId()) {
            this.selectedCourseAndBook = new DefaultCourseAndBook(this.selectedCourseId, getCourseName(this.selectedCourseId));
            int bookMappingId = courseManager.getDefaultMappings() == null ? 0 : courseManager.getDefaultMappings().get(this.selectedCourseId, 0);
            boolean hasBook = this.hasBookMapping(this.selectedCourseId, bookMappingId);
            if (hasBook) {
                selectedCourseAndBook.setBookId(bookMappingId);
            }
        }

        // Id 0 becomes a built-in all-courses model when that label is shown. Otherwise the stored
        // pair's course is looked up in courseList; if nothing matches, selectedCourse keeps its
        // earlier value.
        if (this.llAllCourse.getVisibility() == View.VISIBLE && this.selectedCourseId == 0) {
            tvAllCourseName.setSelected(true);
            selectedCourse = new ClassRoomCourseDataModel(0, this.getString(R.string.share_all));
        } else {
            for (int i = 0; i < this.courseList.size(); i++) {
                if (this.selectedCourseAndBook.getCourseId() == this.courseList.get(i).getCourseId()) {
                    this.selectedCourse = this.courseList.get(i);
                }
            }
        }
        this.courseAdapter.setSelectedCourseId(this.selectedCourseAndBook.getCourseId());
    }

    /**
     * Chooses a fallback course: 0 when the all-courses label is shown, otherwise the first course
     * with questions. A current selectedCourseId that is itself a course with questions is kept,
     * and with no usable course the result is -1.
     */
    private void judgeSelectedCourse() {
        List<ClassRoomCourseDataModel> usableCourseList = this.courseAdapter.getCourses();
        int defaultCourseId = -1;

        if (this.llAllCourse.getVisibility() == View.VISIBLE) {
            defaultCourseId = 0;
        } else {
            if (usableCourseList != null) {
                for (ClassRoomCourseDataModel model : usableCourseList) {
                    if (model.isHasQuestion()) {
                        if (defaultCourseId == -1)
                            defaultCourseId = model.getCourseId();
                        if (selectedCourseId == model.getCourseId())
                            return;
                    }
                }
            }
        }
        this.selectedCourseId = defaultCourseId;
    }

    /**
     * Resets to -1 any selection whose course id is not among CourseManager's course ids, so that
     * reloadCourses can fall back. selectedCourseAndBook must be non-null here.
     */
    private void validateCourseAndBookId() {
        if (!this.courseIds.contains(this.selectedCourseId)) {
            this.selectedCourseId = -1;
        }

        if (!this.courseIds.contains(this.selectedCourseAndBook.getCourseId())) {
            this.selectedCourseAndBook.setCourseId(-1);
        }
    }

    /**
     * Operation types 0 to 4 are the ones that fetch book counts from the server and report book
     * status.
     */
    private boolean isValidOperationType() {
        return this.operationType == 4 ||
                this.operationType == 3 ||
                this.operationType == 1 ||
                this.operationType == 2 ||
                this.operationType == 0;
    }

    // bookType 1 hides the book list, bookType 2 hides the course grid
    private void setUiStatus() {
        tagBooksGrid.setVisibility(bookType != 1 ? View.VISIBLE : View.GONE);
        selectVersionsView.setVisibility(bookType != 1 ? View.VISIBLE : View.GONE);
        courseGrid.setVisibility(bookType != 2 ? View.VISIBLE : View.GONE);
        versionLine.setVisibility(bookType == 2 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_all_course_name)
    void allCourse() {
        selectCourseOnClick(-1);
    }

    public SparseArray<List<CourseMapping>> getQuestionCounts() {
        return questionCounts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.operationType = getArguments().getInt("OPERATIONTYPE");
            // A missing SELECTCOURSE key yields 0, the all-courses id. With no arguments at all,
            // selectedCourseId stays -1 and operationType stays 0.
            this.selectedCourseId = getArguments().getInt("SELECTCOURSE");
            if (getArguments().containsKey("DISABLECOURSE")) {
                disabledCourseIds = getArguments().getIntArray("DISABLECOURSE");
            }
            boolean show = getArguments().getBoolean("SETBOOKVISIABLE", false);
            if (show)
                bookType = 0;
        }
        this.activity = getActivity();
        this.courseManager = CourseManager.getInstance(activity);
        this.user = UserManager.getInstance().getUser(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to the view and undone in onDestroyView, so handlers that touch
        // views run only while those views exist.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_select_course, container, false);
        ButterKnife.inject(this, rootView);
        // The order matters: init creates the adapters that loadCourseList fills, and OnClick
        // needs the grids that init found.
        init();
        loadCourseList();
        OnClick();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    public void onEventMainThread(BookVersionChangeEvent event) {
        if (this.bookVersionAdapter != null) {
            this.bookVersionAdapter.clear();
        }
        this.versionTextView.setText("");
    }

    public void onEventMainThread(ChangeOperation event) {
        // Reloads only for a forced change of the same operation type, or for an unforced change
        // that switches operation type or course. For example, an unforced event with type 2 and
        // the same course is ignored, while one with another course reloads.
        if ((!event.isForceChange() || event.getOperationType() != this.operationType) &&
                (event.isForceChange() || event.getOperationType() == this.operationType && this.selectedCourseId == event.getSelectCourse()))
            return;
        this.operationType = event.getOperationType();
        // A course of -100 or less keeps the current selection.
        if (event.getSelectCourse() > -100) {
            this.selectedCourseId = event.getSelectCourse();
        }
        reloadCourses();
    }

    public void onEventMainThread(CourseAndBookEvent event) {
        // This fragment's own post from the PostCourseBookEvent handler also arrives here and
        // re-applies the same book.
        if (event == null || event.getOperationType() != operationType)
            return;
        final DefaultCourseAndBook courseAndBook = event.getDefaultCourseAndBook();
        setBookMapping(courseAndBook.getBookId(), courseAndBook.getBookName());
    }

    public void onEventMainThread(CourseBookDataGetEvent event) {
        this.loadCourseList();
    }

    public void onEventMainThread(CourseTypeChangeEvent event) {
        if (this.bookVersionAdapter != null) {
            this.bookVersionAdapter.clear();
        }
        this.versionTextView.setText("");
    }

    public void onEventMainThread(DrawerNeedSetBookEvent event) {
        if (event.getOperationType() != this.operationType)
            return;
        this.bookType = event.getNeedType();
        this.setBookMappingUI(this.selectedCourseAndBook);
        this.setUiStatus();
    }

    /**
     * Broadcasts the current pair, both for posted events and for the direct calls made after a
     * selection changes.
     */
    public void onEventMainThread(PostCourseBookEvent event) {
        if (event.getOperationType() != this.operationType ||
                this.selectedCourseAndBook == null || selectedCourse == null)
            return;
        // shouldShow is true when the course has a book version name; the call also updates the
        // version label before it is saved below.
        boolean shouldShow = !setShowBookVersion(selectedCourse);
        if (this.courseMappingCache != null) {
            // currentMappings must point at this course's mappings before getBookName turns the
            // stored book id into its name.
            this.currentMappings = this.courseMappingCache.get(this.selectedCourseAndBook.getCourseId());
        }
        String bookName = getBookName(this.selectedCourseAndBook.getBookId());
        this.selectedCourseAndBook.setBookName(bookName);
        this.selectBookVersion(this.selectedCourseAndBook.getBookName());
        final CourseAndBookEvent courseAndBookEvent = new CourseAndBookEvent(this.selectedCourseAndBook, operationType);
        courseAndBookEvent.setForce(event.isForceRequest());
        EventBus.getDefault().post(courseAndBookEvent);
        this.setShowBookVersionStatus(this.selectedCourseAndBook.getCourseId(), shouldShow);
        this.selectedCourseId = this.selectedCourseAndBook.getCourseId();
    }

    public void onEventMainThread(SelectCourseEvent event) {
        this.selectCourseOnClick(event.position);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_course:
                this.selectCourseOnClick(position);
                break;
            case R.id.tag_books:
                this.selectBookVersionOnClick(position);
                break;
            default:
                break;
        }
    }

    /**
     * Operation type 9 neither reads nor writes the saved pair.
     */
    protected boolean supportBook() {
        return this.operationType != 9;
    }

    /**
     * Rebuilds the selection from saved state: it sets up the all-courses label, loads and checks
     * the saved pair, and picks a fallback course. It then either fetches server counts, after
     * which setUiStatus has already run, or refreshes at once.
     */
    private void reloadCourses() {
        if (null == this.courseList)
            return;
        boolean hasAll = this.operationType == -4 ||
                this.operationType == -3 ||
                this.operationType == -2 ||
                this.operationType == -1 ||
                this.operationType == 9;
        if (!hasAll) {
            this.courseAdapter.setAllCourseOption(false, "");
            this.courseAdapter.notifyDataSetChanged();
            if (this.isAdded())
                this.llAllCourse.setVisibility(View.GONE);
        } else {
            this.bookType = 1;
            if (this.isAdded()) {
                this.llAllCourse.setVisibility(View.VISIBLE);
                tvAllCourseName.setText("全部学科");// 设置 全部 这个按钮的名字
            }
        }
        this.selectedCourseAndBook = this.supportBook() ?
                SpUtil.getDefaultCourseAndBook(this.activity, this.operationType) :
                new DefaultCourseAndBook(-1, "");
        this.validateCourseAndBookId();
        // A fallback course is chosen only when neither the arguments nor the saved pair give a
        // known course.
        if (selectedCourseAndBook.getCourseId() == -1 && selectedCourseId == -1) {
            judgeSelectedCourse();
        }
        this.judgeSelectedCourseAndBook();
        if (this.isValidOperationType()) {
            this.requestCourseAndBooks();
        } else {
            this.updateBookSelection();
        }
        this.setUiStatus();
    }
}
