/*
 * Base activity for tool screens that follow a selected course and book, and that lay a set-book
 * prompt or a change-book grid over contentContainer. EventBus events are handled only when their
 * operation type matches this screen's. CourseAndBookEvent updates the selection and then either
 * shows the prompt or calls onCourseBookChanged. BookVersionSetEvent chooses which overlay to
 * show, JudgeBookMapEvent supplies each course's book list, and the drawer events open or close
 * the right drawer. Two per-course maps keep the book set outright and a temporary book picked
 * from the grid, so that a repeated outright book for that course restores the picked one.
 */
package com.bramevel.ui.base;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.event.CloseDrawerEvent;
import com.bramevel.common.event.OpenDrawerEvent;
import com.bramevel.common.event.course.BookVersionChangeEvent;
import com.bramevel.common.event.course.BookVersionSetEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.common.event.course.JudgeBookMapEvent;
import com.bramevel.ui.adapter.ToolSelectBookAdapter;
import com.bramevel.ui.view.course.ChangeBookLayout;
import com.bramevel.ui.view.course.SetBookLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class ActivityCourseBook extends BaseFragmentActivity {
	// 操作类型 1 错题 2 笔记 3 收藏
	protected int operationType;
	private DrawerLayout drawerLayout;
	private SetBookLayout setBookLayout;
	private ViewGroup contentContainer;
	private ChangeBookLayout changeBookLayout;
	private ToolSelectBookAdapter bookAdapter;

	protected DefaultCourseAndBook courseAndBook;
	/**
	 * Book lists keyed by course ID; grid contents and book names are read from it.
	 */
	protected SparseArray<List<CourseMapping>> groupBookJudge;

	/**
	 * Book last set by a non-temporary CourseAndBookEvent, keyed by course ID.
	 */
	private SparseArray<Integer> courseBookIds = new SparseArray<>();
	// 记录用户切换题库后的备份
	private SparseArray<Integer> tempBookIds = new SparseArray<>();

	/**
	 * True when the current book came from tempBookIds; it stops BookVersionSetEvent from showing
	 * the change-book overlays.
	 */
	private boolean bookIdFromCache = false;
	/**
	 * When a book change is needed, true shows the change-book grid and false shows the set-book
	 * prompt.
	 */
	private boolean showChangeBookFirst = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.operationType = getOperationType();
	}

	protected abstract int getOperationType();

	protected void onSetBookRequired() {
	}

	protected void onSetBookLayoutShown() {
	}

	@Override
	public void onBackPressed() {
		// Gravity 5 is Gravity.RIGHT, so Back closes the right drawer before leaving the screen.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(5)) {
			drawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	public void onEventMainThread(CloseDrawerEvent event) {
		if (drawerLayout != null) {
			drawerLayout.closeDrawers();
		}
	}

	public void onEventMainThread(OpenDrawerEvent event) {
		if (event.getOperationType() == operationType) {
			if (drawerLayout != null) {
				drawerLayout.openDrawer(5);
			}
		}
	}

	public void onEventMainThread(JudgeBookMapEvent event) {
		if (event.getOperationType() == operationType) {
			this.groupBookJudge = event.getGroupBookJudge();
		}
	}

	/**
	 * Events equal to the current selection are ignored, and the selection is cloned so that later
	 * edits do not touch the sender's object. For example, a non-temporary event for course 7,
	 * book 20 records 20. Picking book 25 in the grid sends a temporary event and records 25 as
	 * temporary. If course 7, book 20 arrives again, the book becomes 25 from the cache, and
	 * nothing happens if 25 was already current. A non-temporary event for book 30 instead records
	 * 30 and drops the temporary 25.
	 */
	public void onEventMainThread(CourseAndBookEvent event) {
		if (event.getOperationType() != operationType) {
			return;
		}
		DefaultCourseAndBook picked = event.getDefaultCourseAndBook();
		bookIdFromCache = false;
		if (picked != null && !picked.equals(courseAndBook)) {
			DefaultCourseAndBook original = this.courseAndBook;
			this.courseAndBook = picked.clone();
			if (event.isTemp()) {
				tempBookIds.put(courseAndBook.getCourseId(), courseAndBook.getBookId());
			} else {
				Integer parentBookId = this.courseBookIds.get(courseAndBook.getCourseId());
				Integer childBookId = this.tempBookIds.get(courseAndBook.getCourseId());
				if (parentBookId != null && parentBookId.intValue() == courseAndBook.getBookId()
						&& childBookId != null) {
					// 用户切换教材之后科目的题库ID未变则取子题库的ID
					bookIdFromCache = true;
					this.courseAndBook.setBookId(childBookId.intValue());
					this.courseAndBook.setBookName(getBookName(childBookId.intValue()));
					if (original.equals(this.courseAndBook)) {
						return;
					}
				} else {
					this.courseBookIds.put(courseAndBook.getCourseId(),
							courseAndBook.getBookId());
					if (childBookId != null) {
						this.tempBookIds.remove(courseAndBook.getCourseId());
					}
				}
			}
			// Book 0 shows the set-book prompt. With no container, book 0 falls through and calls
			// onCourseBookChanged.
			if (courseAndBook.getBookId() == 0 && contentContainer != null) {
				showSetBookLayout(false, false);
				onSetBookLayoutShown();
			} else {
				if (contentContainer != null) {
					removeSetBookLayout();
					removeChangeBookLayout();
				}
				onCourseBookChanged();
			}
		}
	}

	/**
	 * Returns "" when no book lists are loaded, the current course has none, or no book matches
	 * the ID.
	 */
	private String getBookName(int bookId) {
		if (groupBookJudge == null) {
			return "";
		}
		List<CourseMapping> bookMap = groupBookJudge.get(courseAndBook.getCourseId());
		if (bookMap != null) {
			for (CourseMapping courseMapping : bookMap) {
				if (courseMapping.getCourseMappingId() == bookId) {
					return courseMapping.getCourseMappingName();
				}
			}
		}
		return "";
	}

	protected void onCourseBookChanged() {
	}

	protected void onBookChangeShown() {
	}

	/**
	 * Requires a selection to have been received already, since it writes to courseAndBook.
	 */
	public void onEventMainThread(CourseTypeChangeEvent event) {
		this.groupBookJudge = null;
		this.courseAndBook.setBookId(-1);
	}

	public void onEventMainThread(BookVersionChangeEvent event) {
		if (courseAndBook.getCourseId() == event.getCourseId()) {
			courseAndBook.setBookId(-1);
		}
	}

	/**
	 * Not set: shows the prompt with version text. Set and a change needed, with a book that is
	 * neither cached nor 0: shows the grid (or the prompt). Otherwise: removes only the
	 * change-book grid.
	 */
	public void onEventMainThread(BookVersionSetEvent event) {
		if (contentContainer != null && event.getOperationType() == operationType) {
			if (!event.getIsSet()) {
				showSetBookLayout(true, event.isBookVersionNull());
				onSetBookRequired();
			} else {
				if (event.isNeedChangeBook() && !bookIdFromCache
						&& courseAndBook.getBookId() != 0) {
					if (showChangeBookFirst) {
						showChangeBookLayout(event.getCourseId());
						onBookChangeShown();
					} else {
						showSetBookLayout(false, false);
						onSetBookLayoutShown();
					}
				} else {
					removeChangeBookLayout();
				}
			}
		}
	}

	/**
	 * Both overlays are removed first, and the single SetBookLayout is reused. The tag records
	 * whether it is attached. It is reset to false just before the check, so the layout is always
	 * added again.
	 */
	private void showSetBookLayout(boolean displayVersion, boolean isBookVersionNull) {
		removeSetBookLayout();
		removeChangeBookLayout();
		if (setBookLayout == null) {
			setBookLayout = new SetBookLayout(this);
		}
		setBookLayout.setTag(false);
		setBookLayout.setInfo(operationType, displayVersion,
				getString(getBookVersionTextRes(displayVersion, isBookVersionNull)),
				getString(getSetBookTextRes(displayVersion, isBookVersionNull)),
				getNoDataIcon());
		if (!(Boolean) setBookLayout.getTag()) {
			setBookLayout.setTag(true);
			contentContainer.addView(setBookLayout);
		}
	}

	private void removeSetBookLayout() {
		if (setBookLayout != null) {
			if (setBookLayout.getTag() != null && (boolean) setBookLayout.getTag()) {
				contentContainer.removeView(setBookLayout);
			}
		}
	}

	/**
	 * Text depends on operation type and on whether a version is shown. For example, type 3 with a
	 * version shown and no book version gives collection_bookversion_not, while an unknown type
	 * gives set_book.
	 */
	private int getBookVersionTextRes(boolean displayVersion, boolean isNullBookVersion) {
		switch (operationType) {
		case 3:
			return displayVersion ?
					(isNullBookVersion ?
							R.string.collection_bookversion_not :
							R.string.collection_bookversion_set) :
					R.string.collection_book_set;
		case 1:
			return displayVersion ?
					R.string.wrong_bookversion_set :
					R.string.wrong_book_set;
		case 4:
			return displayVersion ?
					R.string.eva_bookversion_set :
					R.string.eva_book_set;
		case 2:
			return displayVersion ?
					R.string.note_bookversion_set :
					R.string.note_book_set;
		default:
			return R.string.set_book;
		}
	}

	/**
	 * Reads as displayVersion ? ((type 3 and null version) ? now_setting : change_bookversion) :
	 * now_setting. For example, type 1 showing a version gives change_bookversion.
	 */
	private int getSetBookTextRes(boolean displayVersion, boolean isNullBookVersion) {
		return displayVersion ?
				(operationType == 3) && isNullBookVersion ?
						R.string.now_setting :
						R.string.change_bookversion :
				R.string.now_setting;
	}

	private void removeChangeBookLayout() {
		if (changeBookLayout != null) {
			if (changeBookLayout.getTag() != null && (boolean) changeBookLayout.getTag()) {
				contentContainer.removeView(changeBookLayout);
			}
		}
	}

	/**
	 * The adapter and its click listener are created once. The grid is refilled only when courseId
	 * is the current course, which needs groupBookJudge to hold lists by then.
	 */
	private void showChangeBookLayout(int courseId) {
		removeSetBookLayout();
		removeChangeBookLayout();
		if (changeBookLayout == null) {
			changeBookLayout = new ChangeBookLayout(this);
		}
		if (bookAdapter == null) {
			bookAdapter = new ToolSelectBookAdapter(this);
			changeBookLayout.getGridView().setAdapter(bookAdapter);
			changeBookLayout.getGridView().setOnItemClickListener(createItemClickListener());
		}
		changeBookLayout.gettVDesc().setText(getChangeBookTextRes(true));
		changeBookLayout.getTvHint().setText(getChangeBookTextRes(false));
		if (courseAndBook.getCourseId() == courseId) {
			bookAdapter.setCourseMappings(groupBookJudge.get(courseAndBook.getCourseId()),
					courseAndBook.getBookId());
			bookAdapter.notifyDataSetChanged();
		}
		changeBookLayout.setTag(false);
		if (!(Boolean) changeBookLayout.getTag()) {
			changeBookLayout.setTag(true);
			contentContainer.addView(changeBookLayout);
		}
	}

	/**
	 * True gives the text for the description view and false the text for the hint view.
	 */
	private int getChangeBookTextRes(boolean isCollection) {
		switch (operationType) {
		case 3:
			return isCollection ? R.string.collection_change_book : R.string.tool_collectbook;
		case 1:
			return isCollection ? R.string.wrong_change_book : R.string.tool_wrongbook;
		case 4:
			return isCollection ? R.string.eva_change_book : R.string.eva_change_book_set;
		case 2:
			return isCollection ? R.string.note_change_book : R.string.tool_notebook;
		default:
			return R.string.set_book;
		}
	}

	/**
	 * Types 1, 2 and 3 share one icon; every other type, including 4, gets the no-data icon.
	 */
	private int getNoDataIcon() {
		switch (operationType) {
		case 3:
			return R.drawable.not_found;
		case 1:
			return R.drawable.not_found;
		case 2:
			return R.drawable.not_found;
		default:
			return R.drawable.no_data_04;
		}
	}

	/**
	 * Highlights the chosen book, removes both overlays and posts a temporary CourseAndBookEvent
	 * for this operation type. When the CourseAndBookEvent handler receives it, the book is stored
	 * in tempBookIds.
	 */
	private AdapterView.OnItemClickListener createItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CourseMapping bookMap = (CourseMapping) bookAdapter.getItem(position);
				DefaultCourseAndBook clone = courseAndBook.clone();
				clone.setBookId(bookMap.getCourseMappingId());
				clone.setBookName(bookMap.getCourseMappingName());
				bookAdapter.refresh(bookMap.getCourseMappingId());
				removeSetBookLayout();
				removeChangeBookLayout();
				EventBus.getDefault().post(
						new CourseAndBookEvent(clone, operationType, true));
			}
		};
	}

}
