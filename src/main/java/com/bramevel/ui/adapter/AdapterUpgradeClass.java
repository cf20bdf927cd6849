/*
 * Shows classes to upgrade followed by classes to graduate in one checkable list, with a hint
 * heading the first row of each group. Positions below the upgrade count map to upgrade classes
 * and the rest map to graduate classes. One boolean array holds the check state for every
 * position. toggleCheck and selectAll update that array and a running count, then redraw. The
 * getChecked methods split the array back into the two groups.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterUpgradeClass extends BaseAdapter {

    private List<ClassRoomTeacherModel> upgradeClasses;

    private List<ClassRoomTeacherModel> graduateClasses;

    /**
     * The array is sized once to the combined length of both lists, and getCount reads its length,
     * so the lists must not change size after construction.
     */
    private boolean[] checkedStates;

    /**
     * This count is kept in step with checkedStates by toggleCheck and selectAll, so isAllSelected
     * never scans the array.
     */
    private int selectedCount = 0;

    private Context context;

    public AdapterUpgradeClass(List<ClassRoomTeacherModel> upgradeClasses,
                               List<ClassRoomTeacherModel> graduateClasses, Context context) {
        // Null lists are replaced with empty ones, so size lookups never dereference null.
        if (upgradeClasses == null)
            upgradeClasses = new ArrayList<>();
        if (graduateClasses == null)
            graduateClasses = new ArrayList<>();

        this.upgradeClasses = upgradeClasses;
        this.graduateClasses = graduateClasses;

        int total = upgradeClasses.size() + graduateClasses.size();
        checkedStates = new boolean[total];

        this.context = context;
    }

    public void selectAll(boolean selectAll) {
        int total = getCount();
        // A fresh array starts all false. selectAll(false) therefore clears every check and sets
        // the count to 0, while selectAll(true) checks everything and sets the count to the total.
        checkedStates = new boolean[total];

        selectedCount = 0;
        if (selectAll) {
            for (int i = 0; i < total; i++) {
                checkedStates[i] = true;
            }
            selectedCount = total;
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public List<ClassRoomTeacherModel> getCheckedUpgradeClasses() {
        List<ClassRoomTeacherModel> list = new ArrayList<>();

        int count = upgradeClasses.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (checkedStates[i]) {
                    list.add(upgradeClasses.get(i));
                }
            }
        }

        return list;
    }

    public List<ClassRoomTeacherModel> getCheckedGraduateClasses() {
        List<ClassRoomTeacherModel> list = new ArrayList<>();

        int count = graduateClasses.size();
        if (count > 0) {
            int upgradeCount = upgradeClasses.size();

            for (int i = 0; i < count; i++) {
                // Graduate entries sit after the upgrade entries. For example, with 3 upgrade
                // classes, graduate class 0 reads checkedStates[3].
                if (checkedStates[i + upgradeCount]) {
                    list.add(graduateClasses.get(i));
                }
            }
        }

        return list;
    }

    public void toggleCheck(int position) {
        // position must lie between 0 and getCount() minus 1, or the array access throws.
        checkedStates[position] = !checkedStates[position];
        boolean isChecked = checkedStates[position];
        selectedCount += isChecked ? 1 : -1;

        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return selectedCount == getCount();
    }

    @Override
    public int getCount() {
        return checkedStates.length;
    }

    @Override
    public ClassRoomTeacherModel getItem(int position) {
        int upgradeCount = upgradeClasses.size();

        // For example, with 3 upgrade and 2 graduate classes, position 4 gives
        // graduateClasses.get(1).
        return position < upgradeCount ? upgradeClasses.get(position) : graduateClasses.get(position - upgradeCount);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getClassRoomId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upgrade_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int titleId = -1;
        // The value -1 means this row has no header. The upgrade hint goes on row 0 and the
        // graduate hint on the row at the upgrade count, each only if its group is non-empty. With
        // no upgrade classes, row 0 gets the graduate hint.
        if (position == 0 && upgradeClasses.size() > 0) {
            titleId = R.string.upgrade_class_hint;
        } else if (position == upgradeClasses.size() && graduateClasses.size() > 0) {
            titleId = R.string.graduate_class_hint;
        }

        ClassRoomTeacherModel classRoom = getItem(position);
        if (titleId == -1) {
            holder.tvUpgradeHint.setVisibility(View.GONE);
            holder.vHintLine.setVisibility(View.GONE);
        } else {
            holder.tvUpgradeHint.setVisibility(View.VISIBLE);
            holder.vHintLine.setVisibility(View.VISIBLE);
            holder.tvUpgradeHint.setText(titleId);
        }
        // Both hint views and the check marker are set on every bind, so recycled rows never show
        // another row's state.
        holder.vCheckClass.setSelected(checkedStates[position]);
        holder.tvClass.setText(classRoom.getClassRoomName()
                + "（班级编号：" + classRoom.getClassRoomIndicateId() + "）");

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_upgrade_hint)
        TextView tvUpgradeHint;
        @InjectView(R.id.v_hint_line)
        View vHintLine;
        @InjectView(R.id.v_check_class)
        View vCheckClass;
        @InjectView(R.id.tv_class)
        TextView tvClass;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
