/*
 * Drawer panel that lets the user pick a subject and, for it, a textbook mapping, scoped by an
 * operation type. Course data comes from CourseManager. refreshData restores the saved choice for
 * the operation type and checks it against the known course ids. For types 0 to 4 it first fetches
 * per-course question counts from the server, then updates the book list and announces the choice.
 * Announcements go out through EventBus as CourseAndBookEvent and BookVersionSetEvent, and the
 * handlers here react to operation changes, drawer state and data reloads. A select mode, toggled
 * by the setting row or by drawer events, shows the book list for choosing, and choices are saved
 * per operation type through SpUtil.
 */
package com.bramevel.ui.fragment.studenthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.event.CloseDrawerEvent;
import com.bramevel.common.event.course.BookVersionChangeEvent;
import com.bramevel.common.event.course.BookVersionSetEvent;
import com.bramevel.common.event.course.ChangeOperation;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.common.event.course.DrawerBookEvent;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.common.event.course.JudgeBookMapEvent;
import com.bramevel.common.event.course.PostCourseBookEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.AllCourseInfoAndCourseMappingQuestionCountList;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingListModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.studentcenter.ActivityBookVersionSpecify;
import com.bramevel.ui.adapter.EvaluationBookListAdapter;
import com.bramevel.ui.adapter.SelectSubAdapter;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;

public class FragmentSelectCourseAndBook extends Fragment implements AdapterView.OnItemClickListener {
    protected SelectSubAdapter subjectAdapter;
    @InjectView(R.id.tv_versionName)
    TextView tvVersionName;
    @InjectView(R.id.lv_select_subjects)
    ListView lv_select_subjects;
    @InjectView(R.id.lv_booklist)
    ListView lv_booklist;
    @InjectView(R.id.ll_selectbooklist)
    LinearLayout ll_selectbooklist;
    @InjectView(R.id.tv_setting_course)
    TextView tv_setting_course;
    private Activity activity;
    /**
     * -1 means no course is chosen and 0 is the "全部" entry (see courseNameById). The value comes
     * from the arguments and is then changed by events, clicks and autoSelectCourse.
     */
    private int selectedCourseId = -1;
    private EvaluationBookListAdapter bookAdapter;
    private List<ClassRoomCourseDataModel> courseList;
    /**
     * Maps each course id to its textbook mappings and is replaced on every loadCourseData. A null
     * map from CourseManager means the data is not loaded yet.
     */
    private SparseArray<List<CourseMapping>> courseMappingMap = new SparseArray<List<CourseMapping>>();
    private BaseUser user;
    /**
     * Scopes saved choices and events, and events carrying another type are ignored. Types -2 and
     * -1 show the "全部" option; types 0 to 4 are book operations.
     */
    private int operationType;
    private CourseManager dataProvider;
    private DefaultCourseAndBook defaultBook;
    private List<Integer> courseIds;
    private int[] disabledCourseIds;
    private ClassRoomCourseDataModel selectedCourse;
    /**
     * Holds the per-course mappings from the latest count response. It stays null until the first
     * response, which holds notifyCourseBookChanged back for book operations.
     */
    private SparseArray<List<CourseMapping>> questionCountMap;
    /**
     * Holds the mappings shown in the book list; a book-list position indexes into this list in
     * selectBook.
     */
    private List<CourseMapping> currentMappings;
    private boolean selectMode = false;
    /**
     * When true, clicking a subject that has no named version or no default book opens select mode
     * instead of committing the choice.
     */
    private boolean needSetBook = false;
    private boolean showBookVisible = true;
    // The pending question count request, cancelled with the view.
    private Subscription questionCountSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so an absent SELECTCOURSE selects course 0
        // and an absent OPERATIONTYPE gives type 0.
        if(getArguments() != null){
            operationType = getArguments().getInt("OPERATIONTYPE");
            selectedCourseId = getArguments().getInt("SELECTCOURSE");
            if(getArguments().containsKey("DISABLECOURSE")){
                disabledCourseIds = getArguments().getIntArray("DISABLECOURSE");
            }
            showBookVisible = getArguments().getBoolean("SETBOOKVISIABLE", true);
        }
        activity = getActivity();
        dataProvider = CourseManager.getInstance(activity);
        user = UserManager.getInstance().getUser(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the event handlers run only while
        // the views exist.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.pslidingmenu_selsub_right, container, false);
        ButterKnife.inject(this, view);
        // The adapters must exist before loadCourseData, which fills subjectAdapter.
        setupAdapters();
        loadCourseData();
        return view;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (courseList == null) {
            return;
        }
        // 是否显示“全部”选项
        if (operationType == -2 || operationType == -1) {
            needSetBook = false;
            subjectAdapter.toggleAllOption(true,"全部");
        } else {
            subjectAdapter.toggleAllOption(false,"");
        }
        subjectAdapter.notifyDataSetChanged();
        subjectAdapter.setShowBookName(false);
        // 获取上次选择的科目和教材，判断是否需要默认选择教材科目
        defaultBook = SpUtil.getDefaultCourseAndBook(activity, operationType);
        validateSelection();
        if (defaultBook.getCourseId() == -1&&selectedCourseId==-1) {
            autoSelectCourse();// 默认选择第一个有题库的科目
        }
        initSelectedCourse();
        // Book operations wait for the server counts; onQuestionCountLoaded then calls
        // notifyCourseBookChanged.
        if (isBookOperation()) {
            requestQuestionCounts();
        } else {
            notifyCourseBookChanged();
        }
    }

    /**
     * 是否为科目/教材操作
     */
    private boolean isBookOperation() {
        return operationType == 4 || operationType == 3
                || operationType == 1
                || operationType == 2 || operationType == 0;
    }

    @SuppressWarnings("unchecked")
    public void onEventMainThread(ChangeOperation event) {
        // Applies a forced change only when it targets the current type. An unforced change
        // applies when it brings a new type or a different course. A course value of -100 or less
        // keeps the current selection, so -100 switches only the type.
        if ((event.isForceChange() && event.getOperationType() == operationType) || (!event.isForceChange()
                && (event.getOperationType() != operationType || selectedCourseId != event.getSelectCourse()))) {
            operationType = event.getOperationType();
            if (event.getSelectCourse() > -100) {
                selectedCourseId = event.getSelectCourse();
            }
            refreshData();
        }
    }

    public void onEventMainThread(final CourseBookDataGetEvent event) {
        // Rereads the course data from CourseManager each time this event arrives.
        loadCourseData();
    }

    /**
     * 更新显示的bookList
     */
    @SuppressWarnings("unchecked")
    private void updateBookList(DefaultCourseAndBook book) {
        // Uses an empty list when the course has no mappings, and fills the name and
        // question-count arrays in the same order as currentMappings. A bookId of 0, or one not in
        // the list, gives an empty name, so no book is highlighted.
        int courseId = book.getCourseId();
        currentMappings = courseMappingMap.get(courseId);
        if (currentMappings == null) {
            currentMappings = new ArrayList<>();
        }
        bookAdapter.clear();
        if (currentMappings != null) {
            String name = "";
            int bookId = book.getBookId();
            if (bookId != 0) {
                name = bookNameById(bookId);
            }
            book.setBookName(name);
            String[] bookNames = new String[currentMappings.size()];
            int[] questionCounts = new int[currentMappings.size()];
            for (int i = 0; i < currentMappings.size(); i++) {
                bookNames[i] = currentMappings.get(i).getCourseMappingName();
                questionCounts[i] = currentMappings.get(i).getQuestionCount();
            }
            bookAdapter.setBookNames(bookNames);
            bookAdapter.setQuestionNums(questionCounts, 0);
            bookAdapter.setSelectedBook(name);
            bookAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Searches currentMappings, so that field must already hold the intended course's list.
     * Returns an empty string when no mapping matches.
     */
    private String bookNameById(int bookId) {
        if (currentMappings == null) {
            return "";
        }
        for (CourseMapping mapping : currentMappings) {
            if (mapping.getCourseMappingId() == bookId) {
                return mapping.getCourseMappingName();
            }
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private void loadCourseData() {
        courseList = dataProvider.getCourseListCopy();
        courseMappingMap = dataProvider.getQuestionCounts();
        courseIds = dataProvider.getCourseIds();
        // When the mappings are not ready, this asks CourseManager to load them and leaves the
        // views untouched. Nothing touches the views while the fragment is detached.
        if (isAdded()) {
            if (courseMappingMap == null) {
                dataProvider.ensureLoaded();
            } else {
                subjectAdapter.setCourses(courseList);
                subjectAdapter.notifyDataSetChanged();
                refreshData();
            }
        }
    }

    private void setupAdapters() {
        subjectAdapter = new SelectSubAdapter(activity, selectedCourseId);
        lv_select_subjects.setAdapter(subjectAdapter);
        lv_select_subjects.setOnItemClickListener(this);
        bookAdapter = new EvaluationBookListAdapter(activity);
        lv_booklist.setAdapter(bookAdapter);
        lv_booklist.setOnItemClickListener(this);
        subjectAdapter.setShowVersion(false);
        tv_setting_course.setVisibility(showBookVisible ? View.VISIBLE : View.GONE);
    }

    private String courseNameById(int courseId) {
        if (courseId == 0) {
            return "全部";
        }
        List<ClassRoomCourseDataModel> list = subjectAdapter.getCourses();
        if (list != null) {
            for (ClassRoomCourseDataModel item : list) {
                if (item.getCourseId() == courseId) {
                    return item.getCourseName();
                }
            }
        }
        return "";
    }

    // 用最新的defaultMap初始化已选的课程/教材
    private void initSelectedCourse() {
        if (selectedCourseId != -1) {
            defaultBook = new DefaultCourseAndBook(selectedCourseId, courseNameById(selectedCourseId));
            // The default mapping id is turned into a string and parsed back, for example 12 gives
            // "12", then 12.0, then 12. With no default mappings the id is 0, which means no book.
            String postion = dataProvider.getDefaultMappings() == null ? "0"
                    : "" + dataProvider.getDefaultMappings().get(selectedCourseId, 0);
            double mapId = Double.parseDouble(postion);
            defaultBook.setBookId((int) mapId);
        }
        // The last course whose id matches becomes selectedCourse; with no match the previous
        // value stays.
        for (int i = 0; i < courseList.size(); i++) {
            if (defaultBook.getCourseId() == courseList.get(i).getCourseId()) {
                selectedCourse = courseList.get(i);
            }
        }
        // In select mode the highlight set by clicks is kept.
        if (!selectMode) {
            subjectAdapter.setSelectedCourseId(defaultBook.getCourseId());
        }
    }

    // 已选课程不在课程列表中时清除选择
    private void validateSelection() {
        // contains boxes the int and compares by value. For example, ids [3, 5] with
        // selectedCourseId 7 reset it to -1.
        if (!courseIds.contains(selectedCourseId)) {
            selectedCourseId = -1;
        }
        if (!courseIds.contains(defaultBook.getCourseId())) {
            defaultBook.setCourseId(-1);
        }
    }

    private void requestQuestionCounts() {
        GetCourseMappingListModel sendModel = new GetCourseMappingListModel();
        // The user id must be a decimal integer string or parseInt throws. The host activity must
        // implement LoadingView for the cast below.
        sendModel.setUserId(Integer.parseInt(user.getUserID()));
        sendModel.setCourseIds(courseIds);
        sendModel.setFilterBookEnum(operationType);
        ApiClient.createApi(CourseMappingApi.class).getBooksQuestionCount((LoadingView) getActivity(), sendModel, operationType + "")
                .subscribe(new ApiSubscriber<AllCourseInfoAndCourseMappingQuestionCountList>() {

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Kept so that onDestroyView can cancel a request still in flight.
                        questionCountSubscription = subscription;
                        super.onSubscribe(subscription);
                    }

                    @Override
                    protected void onSuccess(AllCourseInfoAndCourseMappingQuestionCountList result) {
                        onQuestionCountLoaded(result);
                    }

                });
    }

    private void onQuestionCountLoaded(AllCourseInfoAndCourseMappingQuestionCountList result) {
        // A fresh map is built for each response. A null result gives an empty but non-null map,
        // so notifyCourseBookChanged still goes ahead.
        questionCountMap = new SparseArray<List<CourseMapping>>();
        if (result != null && result.getCourseInfoAndCourseMappingQuestionCountLists() != null) {
            for (AllCourseInfoAndCourseMappingQuestionCountList.CourseInfoAndCourseMappingQuestionCountList item : result
                    .getCourseInfoAndCourseMappingQuestionCountLists()) {
                questionCountMap.put(item.getCourseId(), item.getCourseMappingQuestionCounts());
            }
        }
        // Other subscribers get the counts before this fragment updates its own views.
        EventBus.getDefault().post(new JudgeBookMapEvent(questionCountMap, operationType));
        notifyCourseBookChanged();
    }

    // 提交默认科目教材
    public void onEventMainThread(final PostCourseBookEvent event) {
        if (event.getOperationType() == operationType) {
            // A normal or forced request needs both a default book and a selected course.
            if (defaultBook != null && selectedCourse != null) {
                // updateVersionName returns true when no version name is shown, so this flag is
                // true exactly when the course has a named book version.
                boolean noBookVersion = !updateVersionName(selectedCourse);
                if (courseMappingMap != null) {
                    // Points currentMappings at the default course so that bookNameById can find
                    // the book's name.
                    currentMappings = courseMappingMap.get(defaultBook.getCourseId());
                }
                defaultBook.setBookName(bookNameById(defaultBook.getBookId()));
                CourseAndBookEvent requestEvent = new CourseAndBookEvent(defaultBook, operationType);
                requestEvent.setForce(event.isForceRequest());
                EventBus.getDefault().post(requestEvent);// 发event出去请求数据
                postBookVersionSetEvent(defaultBook.getCourseId(), noBookVersion);
                selectedCourseId = defaultBook.getCourseId();
            }
            // Select mode is left whenever the operation type matches, even if nothing was posted.
            setSelectMode(false);
        }
    }

    private boolean updateVersionName(ClassRoomCourseDataModel courseModel) {
        boolean result = courseModel != null && courseModel.isHasBookVersion()
                && !StringUtils.isEmpty(courseModel.getBookVersionName());
        if (result) {
            tvVersionName.setText(courseModel.getBookVersionName());
        } else {
            tvVersionName.setText(R.string.select_bookversion);
        }
        return !result;
    }

    /**
     * canRequest is false when the course has no named version, and that forces emptyBook.
     * setAllBookEmpty is true when books exist but the default bookId is 0 or not among them. For
     * example, books 4 and 9 with bookId 7 give true.
     */
    private boolean postBookVersionSetEvent(int courseId, boolean canRequest) {
        // Non-book operations post nothing.
        if (!isBookOperation()) {
            return false;
        }
        List<CourseMapping> books = questionCountMap == null ? null : questionCountMap.get(courseId);
        boolean emptyBook = books == null || books.size() == 0;
        if (!canRequest) {
            emptyBook = true;
        }
        boolean setAllBookEmpty = false;
        if (!emptyBook) {
            int bookId = defaultBook.getBookId();
            // bookId为0或不在该科目的教材列表中时为true
            setAllBookEmpty = true;
            if (bookId != 0) {
                for (CourseMapping item : books) {
                    if (item.getCourseMappingId() == bookId) {
                        setAllBookEmpty = false;
                        break;
                    }
                }
            }
        }
        BookVersionSetEvent versionSetEvent = new BookVersionSetEvent(operationType, !emptyBook, !canRequest,
                selectedCourse.getCourseId(), setAllBookEmpty);
        EventBus.getDefault().post(versionSetEvent);
        return emptyBook;
    }

    public void onEventMainThread(DrawerBookEvent event) {
        if (event.getOperationType() == operationType) {
            // Opening or closing the drawer for this operation type switches select mode to match.
            setSelectMode(event.isOpen());
        }
    }

    public void onEventMainThread(DrawerNeedSetBookEvent event) {
        if (event.getOperationType() == operationType) {
            // needType 1 turns the book requirement off; any other value turns it on.
            needSetBook = event.getNeedType() != 1;
        }
    }

    public void onEventMainThread(BookVersionChangeEvent event) {
        // Clears the book list and version text so that data for the old version or course type is
        // not shown.
        if (bookAdapter != null) {
            bookAdapter.clear();
        }
        tvVersionName.setText("");
    }

    public void onEventMainThread(CourseTypeChangeEvent event) {
        if (bookAdapter != null) {
            bookAdapter.clear();
        }
        tvVersionName.setText("");
    }

    /**
     * Entering shows the book list and the "全部" option and relabels the setting row. Leaving hides
     * them and restores the subject highlight to selectedCourseId, dropping highlight changes made
     * while choosing.
     */
    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (selectMode) {
            ll_selectbooklist.setVisibility(View.VISIBLE);
            lv_booklist.setVisibility(View.VISIBLE);
            tv_setting_course.setText(R.string.finish_setting);
            tv_setting_course.setTextColor(getActivity().getResources().getColor(R.color.main_color));
            subjectAdapter.setShowAllOption(this.selectMode);
        } else {
            ll_selectbooklist.setVisibility(View.GONE);
            lv_booklist.setVisibility(View.GONE);
            tv_setting_course.setText(R.string.setting_course);
            tv_setting_course.setTextColor(getActivity().getResources().getColor(R.color.main_txt_color));
            subjectAdapter.setShowAllOption(this.selectMode);
            subjectAdapter.setSelectedCourseId(selectedCourseId);
        }
    }

    /**
     * 更新课本信息界面显示
     */
    private void notifyCourseBookChanged() {
        // Book operations need the server counts first.
        if (isBookOperation() && questionCountMap == null) {
            return;
        }
        DefaultCourseAndBook book = null;
        // The subject highlighted in the adapter is used unless it is 0 ("全部"); in that case the
        // saved defaultBook is used.
        if (subjectAdapter != null && subjectAdapter.getSelectedCourseId() != 0) {
            book = new DefaultCourseAndBook(subjectAdapter.getSelectedCourseId(), "");
        } else {
            book = defaultBook;
        }
        updateBookList(book);
        // Courses disabled by the arguments are marked as having no questions, so clicks on them
        // are ignored and autoSelectCourse skips them.
        if (disabledCourseIds != null) {
            List<ClassRoomCourseDataModel> list = subjectAdapter.getCourses();
            if (list != null) {
                for (ClassRoomCourseDataModel item : list) {
                    for (int courseId : disabledCourseIds) {
                        if (item.getCourseId() == courseId) {
                            item.setHasQuestion(false);
                            break;
                        }
                    }
                }
                subjectAdapter.notifyDataSetChanged();
            }
        }
        if (selectMode) {
            updateVersionName(selectedCourse); // 默认更新版本显示
        } else {
            // Calls its own handler directly rather than posting, so the commit runs synchronously
            // and the PostCourseBookEvent reaches no other subscriber.
            onEventMainThread(new PostCourseBookEvent(operationType));
        }
    }

    // 选择第一个可以选择的课程
    private void autoSelectCourse() {
        // Keeps selectedCourseId if it names a course with questions. Otherwise it takes the first
        // such course in list order, or -1 if there is none. For example, [3 without questions, 5,
        // 7] gives 5.
        int firstPosition = -1;
        List<ClassRoomCourseDataModel> list = subjectAdapter.getCourses();
        if (list != null) {
            for (ClassRoomCourseDataModel item : list) {
                if (item.isHasQuestion()) {
                    if (firstPosition == -1) {
                        firstPosition = item.getCourseId();
                    }
                    if (selectedCourseId == item.getCourseId()) {
                        return;
                    }
                }
            }
        }
        selectedCourseId = firstPosition;
    }

    private void onSubjectItemClick(int position) {
        ClassRoomCourseDataModel item = subjectAdapter.getItem(position);
        // A course without questions is ignored and the earlier selection stays.
        if (!item.isHasQuestion()) {
            return;
        }
        selectedCourse = item;
        subjectAdapter.setSelectedCourseId(selectedCourse.getCourseId());
        defaultBook = new DefaultCourseAndBook(selectedCourse.getCourseId(), selectedCourse.getCourseName());
        String positionStr = dataProvider.getDefaultMappings() == null ? "0"
                : "" + dataProvider.getDefaultMappings().get(defaultBook.getCourseId(), 0);
        int bookId = (int) Double.parseDouble(positionStr);
        defaultBook.setBookId(bookId);
        selectedCourseId = defaultBook.getCourseId();
        // A subject counts as having no book when it has no named version or no default mapping
        // id.
        boolean noBook = updateVersionName(selectedCourse) || bookId == 0;
        if (noBook && needSetBook) {
            setSelectMode(true);
        } else {
            tv_setting_course.setEnabled(true);
            if (!selectMode) {
                // 执行筛选和默认提交
                onBookSelected(defaultBook);
                return;
            }
        }
        // In select mode, or right after entering it, only the book list is refreshed for the
        // clicked course; the choice is not saved here.
        updateBookList(defaultBook);
    }

    // 选择了科目和教材
    private void onBookSelected(DefaultCourseAndBook defaultBook) {
        // Highlights the course, closes the drawer and saves the choice for the current operation
        // type.
        this.defaultBook = defaultBook;
        selectedCourseId = this.defaultBook.getCourseId();
        subjectAdapter.setSelectedCourseId(selectedCourseId);
        updateBookList(this.defaultBook);
        // 关闭抽屉
        EventBus.getDefault().post(new CloseDrawerEvent());
        SpUtil.saveDefaultCourseAndBook(activity, this.defaultBook, operationType);
    }

    /**
     * 选择教材
     */
    private void selectBook(int bookListPosition) {
        // The position must index currentMappings as updateBookList built it for the same course.
        CourseMapping mapping = currentMappings.get(bookListPosition);
        int courseId = selectedCourse.getCourseId();
        int bookId = mapping.getCourseMappingId();
        String name = mapping.getCourseMappingName();
        subjectAdapter.setSelectedCourse(courseId, name);
        bookAdapter.setSelectedBook(name);
        bookAdapter.notifyDataSetChanged();
        // The book is always recorded as the course's default mapping. It is saved as the stored
        // choice only when the course matches defaultBook's course.
        dataProvider.setDefaultMapping(courseId, bookId);
        if (courseId == defaultBook.getCourseId()) {
            defaultBook.setBookId(bookId);
            defaultBook.setBookName(name);
            SpUtil.saveDefaultCourseAndBook(activity, defaultBook, operationType);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, and any click not from the subject list is handled as a
        // book click.
        if (parent.equals(lv_select_subjects)) {
            onSubjectItemClick(position);
        } else {
            // 选择了教材
            selectBook(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a late count response from touching the views that ButterKnife.reset
        // nulls next.
        if (questionCountSubscription != null) {
            questionCountSubscription.cancel();
        }
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_select_versions)
    void selectVersion() {
        // Ignored until a course is selected.
        if (selectedCourse == null || !selectedCourse.isHasBookVersion()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ActivityBookVersionSpecify.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("FROM", 1);
        mBundle.putParcelable("COURSE", selectedCourse);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_setting_course)
    void setTingCourse() {
        // Needs loaded courses and default mappings.
        if (defaultBook == null || courseList == null || dataProvider.getDefaultMappings() == null) {
            return;
        }
        if (!selectMode) {
            DefaultCourseAndBook book = defaultBook;
            // When entering select mode with "全部" (id 0) chosen, the first course with questions
            // and a non-zero id is used, falling back to index 0. For example, [全部, Math without
            // questions, English] picks English.
            if (book.getCourseId() == 0 && courseList.size() > 0) {
                int number = 0;
                for (; number < courseList.size() && (!courseList.get(number).isHasQuestion() || courseList.get(number).getCourseId() == 0); number++);
                if (number >= courseList.size()) {
                    number = 0;
                }
                book = new DefaultCourseAndBook(courseList.get(number).getCourseId(), courseList.get(number).getCourseName());
                book.setBookId(dataProvider.getDefaultMappings().get(courseList.get(number).getCourseId(), 0));
                selectedCourse = courseList.get(number);
                updateVersionName(selectedCourse);
                subjectAdapter.setSelectedCourseId(selectedCourse.getCourseId());
                defaultBook = new DefaultCourseAndBook(selectedCourse.getCourseId(), selectedCourse.getCourseName());
                String positionStr = dataProvider.getDefaultMappings() == null ? "0"
                        : "" + dataProvider.getDefaultMappings().get(defaultBook.getCourseId(), 0);
                int bookId = (int) Double.parseDouble(positionStr);
                defaultBook.setBookId(bookId);
                selectedCourseId = defaultBook.getCourseId();
            }
            updateBookList(book);
        }
        // Leaving select mode closes the drawer; then the mode flips.
        if (selectMode) {
            EventBus.getDefault().post(new CloseDrawerEvent());
        }
        setSelectMode(!selectMode);

    }
}
