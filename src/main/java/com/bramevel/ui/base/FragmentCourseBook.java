/*
 * Base fragment that tracks the chosen course and book for one operation type and overlays either
 * a set-book prompt or a grid for changing the book on the container given to attachContainer. Its
 * EventBus handlers drive everything. BookVersionSetEvent picks the overlay, CourseAndBookEvent
 * replaces the current selection, JudgeBookMapEvent supplies the book mappings for each course,
 * and course-type or book-version changes reset the book id to -1. Most handlers act only on
 * events whose operation type equals operationType. A book chosen through a temporary event is
 * remembered per course and restored when the saved choice comes back unchanged.
 */
package com.bramevel.ui.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.event.course.BookVersionChangeEvent;
import com.bramevel.common.event.course.BookVersionSetEvent;
import com.bramevel.common.event.course.ChangeOperation;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.common.event.course.JudgeBookMapEvent;
import com.bramevel.ui.activity.practsolonline.ActivityBaseHomeQuestion;
import com.bramevel.ui.adapter.ToolSelectBookAdapter;
import com.bramevel.ui.view.course.ChangeBookLayout;
import com.bramevel.ui.view.course.SetBookLayout;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class FragmentCourseBook extends TopClickFragment {
    /**
     * Filters incoming events and picks strings and images: values 1 to 4 select type-specific
     * strings, and anything else falls back to the defaults. It is set in onCreate and changed by
     * switchOperation.
     */
    protected int operationType;
    /**
     * The overlay views are held weakly; when a reference is cleared, the show methods build a new
     * layout.
     */
    private WeakReference<SetBookLayout> setBookLayoutRef;
    /**
     * Null until attachContainer is called; the handlers that show or remove overlays check this
     * before touching it.
     */
    private WeakReference<ViewGroup> containerRef;
    private WeakReference<ChangeBookLayout> changeBookLayoutRef;
    private ToolSelectBookAdapter toolBookAdapter;
    /**
     * Maps a course id to its selectable book mappings. It is null until it is filled from the
     * host activity or a JudgeBookMapEvent, and CourseTypeChangeEvent sets it back to null.
     */
    protected SparseArray<List<CourseMapping>> courseMappings;
    protected DefaultCourseAndBook courseAndBook;
    /**
     * A BookVersionSetEvent that arrived before courseMappings existed; it is replayed when
     * JudgeBookMapEvent delivers the mappings.
     */
    private BookVersionSetEvent pendingBookEvent;
    /**
     * A strong reference to the last prompt shown, so that CourseBookDataGetEvent can update its
     * course model.
     */
    private SetBookLayout setBookLayout;
    private List<ClassRoomCourseDataModel> courseList;
    private ClassRoomCourseDataModel currentCourseModel;
    private CourseManager courseDataManager;
    /**
     * Maps a course id to the last non-temporary book id seen; incoming selections are compared
     * with it to detect an unchanged saved choice.
     */
    private SparseArray<Integer> savedBookIds = new SparseArray<>();
    /**
     * Maps a course id to the book picked through a temporary event; it is restored in place of
     * the saved book until a different saved book arrives.
     */
    private SparseArray<Integer> tempBookIds = new SparseArray<>();
    /**
     * True right after a temporary book has been restored, which stops BookVersionSetEvent from
     * reopening the change grid; it is cleared at the start of each CourseAndBookEvent.
     */
    private boolean restoringBook = false;
    /**
     * When true, a book-change request shows the grid of books; when false, it shows the set-book
     * prompt instead.
     */
    private boolean autoSelectBook = true;

    protected abstract int getDefaultOperationType();

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any event is handled, because every handler compares event types
        // against this value.
        operationType = getDefaultOperationType();
        courseDataManager = CourseManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TopClickFragment.onCreate already registers this object, and registering twice makes
        // EventBus throw, so the check is needed when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires the host to be an ActivityBaseHomeQuestion; the initial mappings come from the
        // fragment that activity exposes.
        courseMappings = ((ActivityBaseHomeQuestion) getActivity()).getFragmentCourseBook().getQuestionCounts();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void onSetBookLayoutShown() {
    }

    protected void onSetBookRequired() {
    }

    protected void onChangeBookLayoutShown() {
    }

    protected void onCourseBookChanged() {
    }

    public void onEventMainThread(BookVersionChangeEvent baseEvent) {
        // Marks the book as unset with -1, but only when the version change concerns the current
        // course.
        if (courseAndBook != null && courseAndBook.getCourseId() == baseEvent.getCourseId()) {
            courseAndBook.setBookId(-1);
        }
    }

    public void onEventMainThread(BookVersionSetEvent bookVersionSetEvent) {
        if (containerRef == null) {
            return;
        }
        if (bookVersionSetEvent.getOperationType() != operationType || !isAdded()) {
            return;
        }

        // No book has been set yet, so the prompt is shown with its hint line.
        if (!bookVersionSetEvent.getIsSet()) {
            showSetBookLayout(true, bookVersionSetEvent);
            onSetBookRequired();
            return;
        }

        // There is nothing to change when no change was requested, a temporary book was just
        // restored, or the book id is 0; in each case any open change grid is closed.
        if (!bookVersionSetEvent.isNeedChangeBook() || restoringBook || courseAndBook.getBookId() == 0) {
            removeChangeBookLayout();
            return;
        }

        if (autoSelectBook) {
            // wait for the book mappings before showing the change-book layout
            if (courseMappings == null) {
                // The mappings are not loaded yet, so the event is parked and replayed from the
                // JudgeBookMapEvent handler.
                pendingBookEvent = bookVersionSetEvent;
                return;
            }
            pendingBookEvent = null;
            showChangeBookLayout(bookVersionSetEvent.getCourseId());
            onChangeBookLayoutShown();
            return;
        }
        // With auto-select off, a change request falls back to the set-book prompt without the
        // hint.
        showSetBookLayout(false, bookVersionSetEvent);
        onSetBookLayoutShown();
    }

    protected boolean shouldInterceptSetBookClick() {
        return false;
    }

    /**
     * Example: for operationType 3 with useBookVersion true and a null book version, this returns
     * collection_bookversion_not; with useBookVersion false, it returns collection_book_set. The
     * event is read only in case 3 with useBookVersion true.
     */
    protected int getSetBookMessageRes(boolean useBookVersion, BookVersionSetEvent event) {
        switch (operationType) {
            case 1:
                return useBookVersion ? R.string.wrong_bookversion_set : R.string.wrong_book_set;
            case 2:
                return useBookVersion ? R.string.note_bookversion_set : R.string.note_book_set;
            case 3:
                return useBookVersion ? event.isBookVersionNull() ? R.string.collection_bookversion_not : R.string.collection_bookversion_set : R.string.collection_book_set;
            case 4:
                return useBookVersion ? R.string.eva_bookversion_set : R.string.eva_book_set;
            default:
                return R.string.set_book;
        }
    }

    /**
     * true picks the text for the grid's description line, and false picks the text for the hint
     * line under it.
     */
    private int getChangeBookTitleRes(boolean bookVersionMode) {
        switch (operationType) {
            case 1:
                return bookVersionMode ? R.string.wrong_change_book : R.string.wrong_change_book_set;
            case 2:
                return bookVersionMode ? R.string.note_change_book : R.string.note_change_book_set;
            case 3:
                return bookVersionMode ? R.string.collection_change_book : R.string.collection_change_book_set;
            case 4:
                return bookVersionMode ? R.string.eva_change_book : R.string.eva_change_book_set;
            default:
                return R.string.set_book;
        }
    }

    /**
     * Looks the id up among the current course's mappings; it returns an empty string when the
     * mappings are not loaded or no mapping has that id.
     */
    private String getCourseMappingName(int bookId) {
        if (courseMappings == null) {
            return "";
        }

        final List<CourseMapping> list = courseMappings.get(courseAndBook.getCourseId());
        if (list != null) {
            for (CourseMapping mapping : list) {
                if (mapping.getCourseMappingId() == bookId) {
                    return mapping.getCourseMappingName();
                }
            }
        }

        return "";
    }

    public void onEventMainThread(CourseAndBookEvent baseEvent) {
        if (baseEvent.getOperationType() != operationType || !isAdded()) {
            return;
        }
        final DefaultCourseAndBook target = baseEvent.getDefaultCourseAndBook();

        // Reset on every event, so a restore is remembered only until the next course or book
        // update.
        restoringBook = false;
        // A null target is always ignored; a target equal to the current selection is ignored
        // unless the event is forced.
        if (target == null || (!baseEvent.isForce() && target.equals(courseAndBook))) {
            return;
        }
        final DefaultCourseAndBook oldCourseAndBook = courseAndBook;
        courseAndBook = target.clone();
        loadCourseData();
        // A temporary choice only records the book for its course; the saved map is left
        // unchanged.
        if (baseEvent.isTemp()) {
            tempBookIds.put(courseAndBook.getCourseId(), courseAndBook.getBookId());
        } else {
            final Integer savedBookId = savedBookIds.get(courseAndBook.getCourseId());
            final Integer tempBookId = tempBookIds.get(courseAndBook.getCourseId());
            // restore the temporarily chosen book when the saved one comes back unchanged
            if (savedBookId != null && savedBookId == courseAndBook.getBookId() && tempBookId != null) {
                restoringBook = true;
                courseAndBook.setBookId(tempBookId);
                courseAndBook.setBookName(getCourseMappingName(tempBookId));
                if (oldCourseAndBook.equals(courseAndBook)) {
                    return;
                }
            } else {
                // A new saved book replaces the record and drops any temporary override for this
                // course.
                savedBookIds.put(courseAndBook.getCourseId(), courseAndBook.getBookId());
                if (tempBookId != null) {
                    tempBookIds.remove(courseAndBook.getCourseId());
                }
            }
        }
        // Book id 0 means no book is chosen, so the prompt is shown. Otherwise both overlays are
        // cleared and the subclass hook runs, even when no container is attached.
        if (courseAndBook.getBookId() == 0 && containerRef != null) {
            showSetBookWithoutEvent(false);
            onSetBookLayoutShown();
        } else {
            if (containerRef != null) {
                removeSetBookLayout();
                removeChangeBookLayout();
            }
            onCourseBookChanged();
        }
    }

    public DefaultCourseAndBook getCourseAndBook() {
        return courseAndBook;
    }

    public void setCourseAndBook(DefaultCourseAndBook courseAndBook) {
        this.courseAndBook = courseAndBook;
    }

    public void onEventMainThread(CourseBookDataGetEvent getEvent) {
        // Re-reads the course list and, if a prompt has been shown, points it at the refreshed
        // course model.
        loadCourseData();
        if (setBookLayout != null) {
            setBookLayout.setCourseMode(currentCourseModel);
        }
    }

    public void onEventMainThread(CourseTypeChangeEvent event) {
        // The mappings belong to the previous course type, so they are dropped and the book is
        // marked unset until new mappings arrive.
        courseMappings = null;
        if (courseAndBook != null) {
            courseAndBook.setBookId(-1);
        }
    }

    public void onEventMainThread(JudgeBookMapEvent event) {
        if (event.getOperationType() == operationType) {
            courseMappings = event.getGroupBookJudge();
            // Replays the parked event; once that replay shows the grid, it clears
            // pendingBookEvent.
            if (pendingBookEvent != null) {
                onEventMainThread(pendingBookEvent);
            }
        }
    }

    protected void switchOperation(int operationType, int course) {
        // Updates the local type first, then broadcasts ChangeOperation so that other listeners
        // follow.
        this.operationType = operationType;
        EventBus.getDefault().post(new ChangeOperation(operationType, course));
    }

    protected int getSetBookHintRes(boolean secondLine, boolean needsBookSelection) {
        if (secondLine) {
            // The second line reads now_setting only for type 3 when a book version is still
            // needed, and change_bookversion otherwise; the first line is always now_setting.
            return operationType == 3 && needsBookSelection ? R.string.now_setting : R.string.change_bookversion;
        }
        return R.string.now_setting;
    }

    protected int getEmptyImageRes() {
        return operationType == 1 || operationType == 2 || operationType == 3 ? R.drawable.not_found : R.drawable.no_data_04;
    }

    protected void attachContainer(ViewGroup target) {
        // Removes any overlays from the old container before switching, because removal always
        // goes through containerRef.
        if (containerRef != null) {
            removeSetBookLayout();
            removeChangeBookLayout();
        }
        containerRef = new WeakReference<>(target);
    }

    private void showSetBookLayout(boolean showHint, BookVersionSetEvent event) {
        removeSetBookLayout();
        removeChangeBookLayout();
        // The view's tag records whether it is in the container. It is set to false just before
        // the add check, so after the removals above, the view is added again whenever the
        // container is alive.
        if (setBookLayoutRef == null || setBookLayoutRef.get() == null) {
            setBookLayoutRef = new WeakReference<>(new SetBookLayout(getActivity()));
        }

        SetBookLayout layout = setBookLayout = setBookLayoutRef.get();
        layout.setTag(false);
        layout.setInfo(operationType, showHint,
                getString(getSetBookMessageRes(showHint, event)),
                getString(getSetBookHintRes(showHint, event != null && event.isBookVersionNull())),
                getEmptyImageRes());
        layout.setCourseMode(currentCourseModel);
        final ViewGroup container = containerRef.get();
        if (container != null && !(Boolean) layout.getTag()) {
            layout.setTag(true);
            container.addView(layout);
        }

        // Passes shouldInterceptSetBookClick as the button callback; subclasses change its answer
        // by overriding that method.
        layout.setBtnClickListener(this::shouldInterceptSetBookClick);
    }

    protected void showSetBookWithoutEvent(boolean setBook) {
        showSetBookLayout(setBook, null);
    }

    protected void setAutoSelectBook(boolean autoSelectBook) {
        this.autoSelectBook = autoSelectBook;
    }

    private void showChangeBookLayout(int targetCourseId) {
        removeSetBookLayout();
        removeChangeBookLayout();
        // Checked after the removals, so a detached fragment still clears its overlays but builds
        // nothing new.
        if (!isAdded()) {
            return;
        }
        if (changeBookLayoutRef == null || changeBookLayoutRef.get() == null) {
            changeBookLayoutRef = new WeakReference<>(new ChangeBookLayout(getActivity()));
        }

        final ChangeBookLayout bookLayout = changeBookLayoutRef.get();
        if (toolBookAdapter == null) {
            toolBookAdapter = new ToolSelectBookAdapter(getActivity());
        }

        // The adapter and click listener are reattached on every show; the listener reads
        // courseAndBook at click time.
        bookLayout.getGridView().setAdapter(toolBookAdapter);
        bookLayout.getGridView().setOnItemClickListener(createBookItemClickListener());

        bookLayout.gettVDesc().setText(getChangeBookTitleRes(true));
        bookLayout.getTvHint().setText(getChangeBookTitleRes(false));
        // The adapter is refilled only when the target course is the current one; courseMappings
        // is non-null here because the BookVersionSetEvent handler checks it before calling.
        if (courseAndBook.getCourseId() == targetCourseId) {
            toolBookAdapter.setCourseMappings(courseMappings.get(courseAndBook.getCourseId()), courseAndBook.getBookId());
            toolBookAdapter.notifyDataSetChanged();
        }

        bookLayout.setTag(false);
        final ViewGroup container = containerRef.get();
        if (container != null && !(Boolean) bookLayout.getTag()) {
            bookLayout.setTag(true);
            container.addView(bookLayout);
        }
    }

    private void updateCurrentCourseModel() {
        if (courseList != null) {
            // Keeps the last entry whose course id matches; if none matches, currentCourseModel
            // keeps its previous value.
            for (int i = 0; i < courseList.size(); i++) {
                if (courseAndBook != null && courseAndBook.getCourseId() == courseList.get(i).getCourseId()) {
                    currentCourseModel = courseList.get(i);
                }
            }
        }
    }

    private AdapterView.OnItemClickListener createBookItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CourseMapping mapping = (CourseMapping) toolBookAdapter.getItem(position);

                // Builds the new selection on a clone, so courseAndBook changes only when the
                // posted CourseAndBookEvent is handled.
                final DefaultCourseAndBook next = courseAndBook.clone();
                next.setBookId(mapping.getCourseMappingId());
                next.setBookName(mapping.getCourseMappingName());
                toolBookAdapter.refresh(mapping.getCourseMappingId());
                removeSetBookLayout();
                removeChangeBookLayout();
                EventBus.getDefault().post(new CourseAndBookEvent(next, operationType, true));
            }
        };
    }

    private void loadCourseData() {
        // Re-reads the course list from CourseManager and then refreshes currentCourseModel from
        // it.
        courseList = courseDataManager.getCourseListCopy();
        updateCurrentCourseModel();
    }

    private void removeChangeBookLayout() {
        // Callers must have set containerRef first. The view is removed only while the container
        // and the view are still alive and the tag says it was added.
        if (containerRef.get() != null && changeBookLayoutRef != null && changeBookLayoutRef.get() != null && changeBookLayoutRef.get().getTag() != null && ((Boolean) changeBookLayoutRef.get().getTag())) {
            final ChangeBookLayout changeBookLayout = changeBookLayoutRef.get();
            containerRef.get().removeView(changeBookLayout);
        }
    }

    private void removeSetBookLayout() {
        // Same conditions as removeChangeBookLayout, applied to the set-book prompt.
        if (containerRef.get() != null && setBookLayoutRef != null && setBookLayoutRef.get() != null && setBookLayoutRef.get().getTag() != null && ((Boolean) setBookLayoutRef.get().getTag())) {
            final SetBookLayout setBookLayout = setBookLayoutRef.get();
            containerRef.get().removeView(setBookLayout);
        }
    }
}
