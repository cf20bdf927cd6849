/*
 * Backs a list of classes that the user either picks from (select mode) or removes from (delete
 * mode); the constructor fixes the mode once. The list is filtered to classes with students, and
 * each row's checked and arranged flags live on the model objects themselves. Check changes from
 * row clicks, setAllChecked and restoreChecked are reported to an ArrangeCallback, which must be
 * set before any of them run. Deletions are reported through deleteItem after the row is gone.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdapterArrangeAddClass extends BaseAdapter {

    /**
     * Same list object the caller passed to setClasses, filtered in place, so caller and adapter
     * share it.
     */
    public List<ClassRoomTeacherModel> classes;

    private Context context;
    private ArrangeCallback callback;
    private boolean selectMode;

    public AdapterArrangeAddClass(Context context, boolean selectMode) {
        super();
        this.context = context;
        this.selectMode = selectMode;
    }

    // Keeps only classes that have students; the given list is modified in place.
    private void filterClasses(List<ClassRoomTeacherModel> classes) {

        List<ClassRoomTeacherModel> classList = new ArrayList<ClassRoomTeacherModel>();
        if (classes != null) {
            for (ClassRoomTeacherModel classRoom : classes) {
                if (classRoom.getStudentCount() > 0) {
                    classList.add(classRoom);
                }
            }
            classes.clear();
            classes.addAll(classList);
        }
        // A null argument leaves classes null, so getCount reports zero rows.
        this.classes = classes;
    }

    /**
     * Recounts checked classes from the models and reports both flags. For example, 2 of 3 checked
     * gives hasChecked(true) and isCheckAll(false), while an empty list gives hasChecked(false)
     * with isCheckAll(true), since 0 equals 0.
     */
    private void updateCheckState() {

        List<ClassRoomTeacherModel> checkedClasses = getCheckedClasses();
        callback.hasChecked(checkedClasses.size() > 0);
        callback.isCheckAll(checkedClasses.size() == classes.size());
    }

    private void removeClass(int position) {
        classes.remove(position);
        // Re-runs the student filter on the shortened list before redrawing.
        setClasses(classes);
        notifyDataSetChanged();
    }

    /**
     * Only flags the model; nothing is redrawn until notifyDataSetChanged is called, after which
     * getView shows or hides the arranged marker.
     */
    public void setArranged(int position, boolean isArranged) {
        if (classes != null && classes.size() > 0) {
            classes.get(position).setIsbuzhi(isArranged);
        }
    }

    public void setCallback(ArrangeCallback callback) {
        this.callback = callback;
    }

    public void setClasses(List<ClassRoomTeacherModel> classes) {
        filterClasses(classes);
    }

    public void setAllChecked(boolean isChecked) {
        if (classes != null) {
            for (ClassRoomTeacherModel classRoom : classes) {
                if (classRoom.getStudentCount() > 0) {
                    classRoom.setChecked(isChecked);
                }
            }
            // Reports isChecked straight to the callback rather than recounting; after filtering,
            // every listed class has students, so all are now checked or none are.
            callback.hasChecked(isChecked);
            callback.isCheckAll(isChecked);

            notifyDataSetChanged();
        }
    }

    public void restoreChecked(List<ClassRoomTeacherModel> checkedClasses) {

        // Matches by classRoomId rather than by object, so checkedClasses may hold copies from
        // another list; every class whose id is absent from it is unchecked.
        for (ClassRoomTeacherModel classRoom : classes) {
            boolean isContains = false;
            for (ClassRoomTeacherModel checkedClass : checkedClasses) {
                if (classRoom.getClassRoomId() == checkedClass.getClassRoomId()) {
                    isContains = true;
                    break;
                }
            }
            classRoom.setChecked(isContains);
        }
        updateCheckState();

        notifyDataSetChanged();
    }

    public int[] getClassRoomIds() {
        int[] classRoomIds = new int[getCount()];
        int i = 0;
        for (ClassRoomTeacherModel classRoom : classes) {
            classRoomIds[i++] = classRoom.getClassRoomId();
        }

        return classRoomIds;
    }

    /**
     * Builds a new list on each call and skips classes without students, so callers may keep or
     * change it without touching the adapter.
     */
    public List<ClassRoomTeacherModel> getCheckedClasses() {
        List<ClassRoomTeacherModel> checkedClasses = new ArrayList<>();
        checkedClasses.clear();
        for (ClassRoomTeacherModel classRoom : classes) {
            if (classRoom.isChecked() && classRoom.getStudentCount() > 0) {
                checkedClasses.add(classRoom);
            }
        }

        return checkedClasses;
    }

    /**
     * Checks the first class with this id and returns true only if that class has students. It
     * returns false both when the id is absent and when the class has none, and it neither calls
     * the callback nor redraws.
     */
    public boolean checkClassById(int classRoomId) {
        for (ClassRoomTeacherModel classRoom : classes) {
            if (classRoom.getClassRoomId() == classRoomId) {
                classRoom.setChecked(true);
                return classRoom.getStudentCount() > 0;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public ClassRoomTeacherModel getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a class is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_arrange_select_class, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ClassRoomTeacherModel classRoom = classes.get(position);

        // Select mode uses a 30dp row with 12sp text, delete mode a 50dp row with 15sp text; each
        // mode also has its own text color.
        ViewGroup.LayoutParams layoutParams = holder.rl_select_class.getLayoutParams();
        layoutParams.height = selectMode ? DisplayUtil.dpToPx(30.0F, context.getResources()) : DisplayUtil.dpToPx(50.0F,
                context.getResources());
        holder.rl_select_class.setLayoutParams(layoutParams);

        holder.tvClassName.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectMode ? 12 : 15);
        holder.tvClassName.setTextColor(context.getResources().getColor(selectMode ? R.color.main_text_color_04
                : R.color.hint_text_color_04));

        // Shown only when getSchoolPersonTypeId() returns 1.
        holder.tv_head_tea
                .setVisibility(classRoom.getSchoolPersonTypeId() == 1 ? View.VISIBLE
                        : View.GONE);

        // INVISIBLE rather than GONE keeps the marker's space in the row layout.
        holder.tvClassArrangedPop.setVisibility(classRoom.isIsbuzhi() ? View.VISIBLE : View.INVISIBLE);
        holder.tvClassName.setText(classRoom.getClassRoomName());

        if (selectMode) {
            holder.tv_isSelect.setBackgroundResource(classRoom.isChecked() ? R.drawable.circle_selected
                    : R.drawable.circle_null);

            holder.rl_select_class.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles the model's flag, then recounts for the callback and redraws so the
                    // circle drawable follows the new state.
                    classRoom.setChecked(!classRoom.isChecked());
                    updateCheckState();
                    notifyDataSetChanged();

                }
            });

        } else {
            holder.tv_isSelect.setVisibility(View.GONE);
            holder.iv_cancel.setVisibility(View.VISIBLE);
            holder.iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last remaining class cannot be removed; a toast message is posted on the
                    // default EventBus instead.
                    if (getCount() == 1) {
                        EventBus.getDefault().post(
                                new MsgShow(MsgShow.MsgType.Toast, context.getString(R.string.least_one_class)));
                    } else {
                        // position was captured when this row was bound; removeClass redraws, so
                        // rows rebind with their new positions before the next click.
                        removeClass(position);
                        callback.deleteItem(position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, which finds each view by the
     * id in its annotation.
     */
    class ViewHolder {

        @InjectView(R.id.rl_select_class)
        RelativeLayout rl_select_class;

        @InjectView(R.id.tv_class_name)
        TextView tvClassName;

        @InjectView(R.id.tv_isSelect)
        TextView tv_isSelect;
        @InjectView(R.id.iv_cancel)
        ImageView iv_cancel;

        @InjectView(R.id.tv_head_tea)
        TextView tv_head_tea;

        @InjectView(R.id.tv_class_arranged_pop)
        TextView tvClassArrangedPop;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }

    /**
     * Receives selection summaries and deletions; deleteItem gets the position the class had
     * before removal.
     */
    public interface ArrangeCallback {
        void hasChecked(boolean isChecked);

        void isCheckAll(boolean allChecked);

        void deleteItem(int position);
    }
}
