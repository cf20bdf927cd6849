/*
 * List adapter for picking a course, where a course with id 0 acts as an "all" entry at the head
 * of courseList. toggleAllOption inserts or removes that entry in the shared list. While
 * showAllOption is true and the list starts with id 0, getCount reports one item fewer and getItem
 * shifts every position by one, so that entry is not shown. getView recycles rows through
 * ViewHolder and binds them from shared state. selectedId drives the selection mark and row
 * colour, selectedCourseId drives the book-name text, and displayMode chooses which count view is
 * filled.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSubAdapter extends ResourceAdapterBase {
    private LayoutInflater inflater;
    private List<ClassRoomCourseDataModel> courseList;
    private int displayMode;
    /**
     * Only read for the book-name text in getView. It is set by setSelectedCourse alone, unlike
     * selectedId, which setSelectedCourseId also changes.
     */
    private int selectedCourseId;
    private boolean showVersion = true;
    private boolean showBookName = true;
    private boolean showAllOption = true;
    private int selectedId;

    /**
     * 10dp converted to pixels once in the constructor. It is used as the top and bottom margin of
     * the id-0 row.
     */
    private int itemMargin;

    public SelectSubAdapter(Context context, int selectedId) {
        inflater = LayoutInflater.from(context);
        // context is inherited from ResourceAdapterBase and is read in getView for colour lookups.
        this.context = context;
        this.selectedId = selectedId;
        itemMargin = DisplayUtil.dpToPx(10f, context.getResources());
    }

    /**
     * Sets both selection ids, so the row gets the selection mark and its book name at the same
     * time. courseTitle is not used.
     */
    public void setSelectedCourse(int courseId, String courseTitle) {
        selectedCourseId = courseId;
        selectedId = courseId;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference without refreshing. toggleAllOption later edits this
     * same list, and notifyDataSetChanged must be called by the caller.
     */
    public void setCourses(List<ClassRoomCourseDataModel> list) {
        this.courseList = list;
    }

    public void setShowAllOption(boolean show) {
        showAllOption = show;
        notifyDataSetChanged();
    }

    /**
     * With showAll, a null list becomes an empty one, and an empty list gets no entry. The id-0
     * entry is inserted only when the head is not already id 0, so repeated calls add no
     * duplicate. Without showAll, it removes the head only if its id is 0. Neither path refreshes
     * the view.
     */
    public void toggleAllOption(boolean showAll, String name) {
        if (showAll) {
            if (courseList == null) {
                courseList = new ArrayList<ClassRoomCourseDataModel>();
            } else if (courseList.size() > 0 && courseList.get(0).getCourseId() != 0) {
                courseList.add(0, new ClassRoomCourseDataModel(0, name));
            }
        } else if (courseList != null && courseList.size() > 0 && courseList.get(0).getCourseId() == 0) {
            courseList.remove(0);
        }
    }

    public List<ClassRoomCourseDataModel> getCourses() {
        return courseList;
    }

    /**
     * Takes effect on the next getView, since no refresh is triggered.
     */
    public void setShowBookName(boolean show) {
        this.showBookName = show;
    }

    public int getSelectedCourseId() {
        return selectedId;
    }

    public void setSelectedCourseId(int courseId) {
        selectedId = courseId;
        notifyDataSetChanged();
    }

    public void setShowVersion(boolean show) {
        showVersion = show;
    }

    @Override
    public int getCount() {
        int nums = (courseList == null) ? 0 : courseList.size();
        // Example: entries with ids [0, 5, 7] and showAllOption true give nums 3, so the count is
        // 2. With ids [5, 7], or with showAllOption false, the count stays equal to the list size.
        return ((nums > 0) && showAllOption && courseList.get(0).getCourseId() == 0) ? nums - 1 : nums;
    }

    @Override
    public ClassRoomCourseDataModel getItem(int position) {
        // skip the leading "all" entry when it is hidden
        if (getCount() < courseList.size()) {
            // The count is only smaller than the list size in the hidden-head case, so position 0
            // maps to list index 1.
            position++;
        }
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pselect_subjects, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ClassRoomCourseDataModel course = getItem(position);

        // The margins are set in both branches because a recycled row keeps whatever margins its
        // previous course gave it.
        if (course.getCourseId() == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.llContainerCourse.getLayoutParams();
            layoutParams.setMargins(0, itemMargin, 0, itemMargin);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.llContainerCourse.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }

        // A course without questions gives a disabled row and title. It also gets its icon
        // background from getDimenResId instead of getColorResId, both keyed by the course name.
        convertView.setEnabled(course.isHasQuestion());

        if (course.getCourseId() == 0 || !showVersion) {
            viewHolder.tv_versions.setVisibility(View.GONE);
        } else {
            viewHolder.tv_versions.setText(course.getBookVersionName());
            viewHolder.tv_versions.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_subjects.setText(course.getCourseName());
        viewHolder.tv_subjects.setEnabled(course.isHasQuestion());
        if (course.isHasQuestion()) {
            viewHolder.img_subjectimg.setBackgroundResource(getColorResId(course.getCourseName()));
        } else {
            viewHolder.img_subjectimg.setBackgroundResource(getDimenResId(course.getCourseName()));
        }
        if (selectedId == course.getCourseId()) {
            viewHolder.iv_isselect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_isselect.setVisibility(View.GONE);
        }
        // With showAllOption, unselected rows get the wqc_space colour and the selected row white;
        // otherwise every row is white.
        if (showAllOption) {
            viewHolder.llContainerCourse.setBackgroundColor(selectedId != course.getCourseId() ? context.getResources().getColor(R.color.wqc_space) : context
                    .getResources().getColor(R.color.white));
        } else {
            viewHolder.llContainerCourse.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The book-name text is cleared in the other case because recycled rows would otherwise
        // keep an earlier course's name.
        if (selectedCourseId == course.getCourseId() && showBookName) {
            viewHolder.tv_bookname.setText(course.getCourseName());
        } else {
            viewHolder.tv_bookname.setText("");
        }
        if (displayMode == 1) {
            String numberText;
            // Counts above 999 are capped: 1000 shows "999+", while 999 shows "999".
            numberText = course.getNumWork() > 999 ? "999+" : course.getNumWork() + "";
            viewHolder.question_num.setText(numberText);
            viewHolder.question_num.setVisibility(View.VISIBLE);
        } else {
            // A zero count hides num_work rather than showing "0".
            if (course.getNumWork() == 0) {
                viewHolder.num_work.setVisibility(View.GONE);
            } else {
                viewHolder.num_work.setVisibility(View.VISIBLE);
                String numberText = String.valueOf(course.getNumWork());
                viewHolder.num_work.setText(numberText);
            }
        }
        return convertView;
    }

    /**
     * Inner holder whose fields are filled from the row view by the ButterKnife injector in the
     * constructor.
     */
    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.img_subjectimg)
        TextView img_subjectimg;

        @InjectView(R.id.tv_subjects)
        TextView tv_subjects;

        @InjectView(R.id.tv_versions)
        TextView tv_versions;

        @InjectView(R.id.num_work)
        TextView num_work;

        @InjectView(R.id.question_num)
        TextView question_num;

        @InjectView(R.id.tv_bookname)
        TextView tv_bookname;

        @InjectView(R.id.iv_Isselect_subject)
        ImageView iv_isselect;

        @InjectView(R.id.ll_container_course)
        LinearLayout llContainerCourse;
    }
}
