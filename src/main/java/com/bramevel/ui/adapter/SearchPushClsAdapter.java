/*
 * Feeds a pinned-header list of classrooms that the user can search and join. setData picks one of
 * two modes: flat mode serves the given list as is, while grouped mode has setClassRooms split it
 * into one section per grade, with classrooms of any type other than 1 gathered into a trailing
 * tutor section. The PinnedHeaderAdapter overrides read sections and items from whichever mode is
 * active. getItemView styles each row's join control from the classroom's join permission and the
 * user's type. Clicks on the SubmitButton call the JoinListener and record the row in
 * joinedPositions, so later bindings disable every other SubmitButton row until resetJoinState
 * clears the record.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.GradeGroupModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.ui.view.SubmitButton;
import com.bramevel.ui.view.pinnedheaderlistview.PinnedHeaderAdapter;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPushClsAdapter extends PinnedHeaderAdapter {
    private Context context;
    private List<GradeGroupModel> gradeGroups;
    /**
     * Single section holding the classrooms whose type is not 1, with grade id -1 and class type
     * 2. It is appended to gradeGroups when it is created.
     */
    private GradeGroupModel tutorGroup;
    /**
     * Accumulates non-type-1 classrooms across setClassRooms calls. Only setData in grouped mode
     * clears it.
     */
    private List<ClassRoomTeacherModel> tutorClasses;
    /**
     * Grade id of the group being filled, where -1 means no group yet. It survives between
     * setClassRooms calls, so an appended batch that starts with the same grade continues the last
     * group.
     */
    private int lastGradeId = -1;
    private JoinListener joinListener;
    private UserInfoModel userInfo;
    /**
     * Chosen by setData. When true, flatClassList is served for any section index.
     */
    private boolean isFlatMode;
    private List<ClassRoomTeacherModel> flatClassList;
    /**
     * Maps a section to the position whose SubmitButton was clicked. It holds one position per
     * section, and a later click in the same section overwrites it.
     */
    private HashMap<Integer, Integer> joinedPositions = new HashMap<>();

    /**
     * The mode is set before the null check, so a null list switches the mode but keeps the
     * previous data. Grouped mode rebuilds from scratch: groups, tutor data and lastGradeId are
     * reset so setClassRooms starts a fresh grouping.
     */
    public void setData(List<ClassRoomTeacherModel> classRoomTeacherModels, boolean isFlat) {
        isFlatMode = isFlat;
        if (classRoomTeacherModels == null) {
            return;
        }

        if (isFlat) {
            // 展平数据集
            this.gradeGroups = null;
            this.flatClassList = classRoomTeacherModels;
        } else {
            // 重置数据集
            this.flatClassList = null;
            this.gradeGroups = new ArrayList<>();
            this.tutorClasses = null;
            this.tutorGroup = null;
            this.lastGradeId = -1;
            setClassRooms(classRoomTeacherModels);
        }
    }

    public SearchPushClsAdapter(Context context, UserInfoModel userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    public void setJoinListener(JoinListener joinListener) {
        this.joinListener = joinListener;
    }

    /**
     * Example with lastGradeId -1 and rows A(type 1, grade 3), B(type 1, grade 3), C(type 2),
     * D(type 1, grade 4). A opens group 3 and B joins it. C goes to tutorClasses. D stores group 3
     * and opens group 4, and the last-index flush stores group 4. The tutor group is then
     * appended, giving sections [3: A,B], [4: D], [tutor: C].
     */
    public void setClassRooms(List<ClassRoomTeacherModel> models) {
        if (models == null) {
            return;
        }
        int modelSize = models.size();
        GradeGroupModel gradeGroup = null;
        List<ClassRoomTeacherModel> classRoomModels = null;
        for (int i = 0; i < modelSize; i++) {
            ClassRoomTeacherModel classRoomModel = models.get(i);
            int classRoomType = classRoomModel.getClassRoomType();
            if (classRoomType == 1) {
                int gradeId = classRoomModel.getGradeId();
                // A new group starts whenever the grade differs from the previous type-1 row, so
                // only consecutive rows are merged. Grades 3,3,4,3 give three groups: 3, 4, 3.
                if (gradeId != lastGradeId) {
                    if (gradeGroup != null) {
                        gradeGroup.setClassList(classRoomModels);
                        gradeGroups.add(gradeGroup);
                    }
                    gradeGroup = new GradeGroupModel();
                    gradeGroup.setGradeName(classRoomModel.getGradeName());
                    gradeGroup.setGradeId(classRoomModel.getGradeId());
                    gradeGroup.setClassType(classRoomModel.getClassRoomType());
                    classRoomModels = new ArrayList<>();
                    lastGradeId = gradeId;
                } else {
                    // Reached when this call's first type-1 row has the grade that an earlier call
                    // left in lastGradeId. The last stored group is taken back out and reopened so
                    // the new rows extend it, and the flush adds it again.
                    if (gradeGroup == null) {
                        gradeGroup = gradeGroups.get(gradeGroups.size() - 1);
                        classRoomModels = gradeGroup.getClassList();
                        gradeGroups.remove(gradeGroups.size() - 1);
                    }
                }
                if (classRoomModels != null) {
                    classRoomModels.add(classRoomModel);
                }
            } else {
                if (tutorClasses == null) {
                    tutorClasses = new ArrayList<>();
                }
                tutorClasses.add(classRoomModel);
            }
            // The flush runs on the last index whatever that row's type, so the open grade group
            // is stored even when the list ends with tutor classes.
            if (i == modelSize - 1) {
                if (gradeGroup != null) {
                    gradeGroup.setClassList(classRoomModels);
                    gradeGroups.add(gradeGroup);
                }
            }
        }
        // The first time tutor classes exist, a tutor group is created and appended. On later
        // calls the same object gets the grown list and is written into the last slot.
        if (tutorClasses != null) {
            if (tutorGroup == null) {
                tutorGroup = new GradeGroupModel();
                tutorGroup.setGradeId(-1);
                tutorGroup.setGradeName("辅导班级");
                tutorGroup.setClassType(2);
                tutorGroup.setClassList(tutorClasses);
                gradeGroups.add(tutorGroup);
            } else {
                tutorGroup.setClassList(tutorClasses);
                gradeGroups.set(gradeGroups.size() - 1, tutorGroup);
            }
        }
    }

    @Override
    public int getSectionCount() {
        // Flat mode reports no sections. Grouped mode reports one per grade group, the tutor group
        // included.
        return isFlatMode ? 0 : ((gradeGroups == null) ? 0 : gradeGroups.size());
    }

    @Override
    public int getSectionItemCount(int section) {
        // In flat mode the section argument is ignored and the whole flat list is the item list.
        if (isFlatMode) {
            return flatClassList != null ? flatClassList.size() : 0;
        } else {
            return gradeGroups != null && section < gradeGroups.size() ? gradeGroups.get(section).getClassList().size() : 0;
        }
    }

    @Override
    public ClassRoomTeacherModel getSectionItem(int section, int position) {
        if (isFlatMode) {
            return (flatClassList != null && flatClassList.size() > position) ?
                    flatClassList.get(position) : null;
        } else {
            // Grouped mode checks only that some group exists, so section and position must
            // already be in range or get throws.
            return (gradeGroups != null && !gradeGroups.isEmpty()) ?
                    gradeGroups.get(section).getClassList().get(position) : null;
        }
    }

    public void setPlaceholder(boolean placeholder) {

    }


    @Override
    public long getSectionItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A header is inflated once and its holder kept in the tag; a recycled view reuses that
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_header, parent,
                    false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The grade group for the section is null in flat mode or with no groups, and then the
        // header view is returned as it was inflated or recycled.
        GradeGroupModel gradeGroup = getGradeGroup(section);
        if (gradeGroup == null) {
            return convertView;
        }
        holder.tvGradeName.setText(gradeGroup.getGradeName());
        return convertView;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup
            parent) {
        ViewHolder holder;
        // Rows are recycled, so each bind must write every piece of view state; leftovers from the
        // previous classroom would otherwise show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassRoomTeacherModel classRoomModel = getSectionItem(section, position);
        if (classRoomModel == null) {
            return convertView;
        }

        // Only the last row of a section gets a bottom padding of menu_margin, and other rows get
        // 0. Both branches set all four sides, so a recycled last row loses its bottom padding
        // when it is reused elsewhere.
        if (position == getSectionItemCount(section) - 1) {
            holder.llContent.setPadding(context.getResources().getDimensionPixelOffset(R.dimen
                            .center_item_margin), context.getResources().getDimensionPixelOffset
                    (R.dimen.menu_margin), context.getResources().getDimensionPixelOffset(R.dimen
                    .center_item_margin), context.getResources().getDimensionPixelOffset(R.dimen
                    .menu_margin)
            );
        } else {
            holder.llContent.setPadding(context.getResources().getDimensionPixelOffset(R.dimen
                            .center_item_margin), context.getResources().getDimensionPixelOffset
                    (R.dimen.menu_margin), context.getResources().getDimensionPixelOffset(R.dimen
                    .center_item_margin), 0
            );
        }


        // Shows the name followed by the indicate id in full-width parentheses.
        holder.tv_class_name.setText(classRoomModel.getClassRoomName() + "（" + classRoomModel
                .getClassRoomIndicateId() + "）");
        // The school and, below, the head teacher each fall back to the text_null string when
        // empty.
        holder.tv_school.setText(String.format("%s%s", convertView.getResources().getString(R
                        .string.info_school), !StringUtils.isEmpty(classRoomModel.getSchoolName()) ?
                        classRoomModel.getSchoolName() : convertView.getResources().getString(R
                        .string.text_null)
        ));
        holder.tv_teacher.setText(String.format("%s%s", convertView.getResources().getString(R
                        .string.head_teacher), !StringUtils.isEmpty(classRoomModel
                        .getHeadTeacherName()) ? classRoomModel
                        .getHeadTeacherName() : convertView.getResources().getString(R.string
                        .text_null)
        ));
        // The plain join text reports clicks with a null button and records no joined position,
        // unlike the SubmitButton path in bindJoinButton.
        holder.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinListener != null) {
                    joinListener.join(section, position, null);
                }
            }
        });
        // Default state before the permission rules: plain join text shown, SubmitButton and right
        // icon hidden.
        holder.ll_rightIcon.setVisibility(View.GONE);
        holder.tvJoin.setVisibility(View.VISIBLE);
        holder.sbtnJion.setVisibility(View.GONE);
        // This check runs before the join permission, so type-2 classrooms are disabled for type-1
        // users whatever their permission.
        if (userInfo.getUserType() == 1 && classRoomModel.getClassRoomType() == 2) {// 用户类型为1时不能加入辅导班
            holder.tv_prompt.setVisibility(View.GONE);
            holder.tvJoin.setEnabled(false);
            holder.tvJoin.setText(context.getResources().getString(R.string.join));
            holder.tvJoin.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvJoin.setBackgroundResource(R.drawable.join_forbid_shape);
            return convertView;
        }
        // Permission 11 keeps the plain join text enabled with the forbid background and no
        // prompt, so a click still reaches join with a null button.
        if (classRoomModel.getJoinPermission() == 11) {
            holder.tv_prompt.setVisibility(View.GONE);
            holder.tvJoin.setEnabled(true);
            holder.tvJoin.setText(context.getResources().getString(R.string.join));
            holder.tvJoin.setTextColor(Color.WHITE);
            holder.tvJoin.setBackgroundResource(R.drawable.join_forbid_shape);

            return convertView;
        }
        String prompt = "";
        // Permissions 1 and 5 get the SubmitButton. Permissions 2, 3, 6, 7 and 9 show a prompt
        // with a disabled button, and 4 shows the already-joined style. Permission 8 disables
        // without a prompt, and other values keep the defaults set above.
        switch (classRoomModel.getJoinPermission()) {
            case 1:
            case 5:
                bindJoinButton(holder, section, position);
                break;
            case 2:
                prompt = "该班级已关闭";
                showJoinPrompt(holder, prompt);
                break;
            case 3:
                // The course name comes from the user info stored through SpUtil, not from the
                // userInfo given to the constructor.
                prompt = "该班级已有" + SpUtil.getUserInfo(context).getCourse().getName() + "老师";
                showJoinPrompt(holder, prompt);
                break;
            case 4:
                holder.tv_prompt.setVisibility(View.GONE);
                holder.tvJoin.setEnabled(false);
                holder.tvJoin.setText(convertView.getResources().getString(R.string.already_join));
                holder.tvJoin.setBackgroundResource(R.drawable.join_already_shape);
                holder.tvJoin.setTextColor(context.getResources().getColor(R.color.gray_disabled));
                break;
            case 6:
                prompt = "该班级不符合你的学段，请返回核对你的学段信息";
                showJoinPrompt(holder, prompt);
                break;
            case 7:
                prompt = "无法加入班级，请前往个人中心完善执教信息再尝试";
                showJoinPrompt(holder, prompt);
                break;
            case 9:
                prompt = "最多只能加入1个在校班级";
                showJoinPrompt(holder, prompt);
                break;
            case 10:
                // Permission 10 shows a prompt only in flat mode. In grouped mode it falls through
                // to case 8.
                if (isFlatMode) {
                    prompt = "最多只能加入20个班级";
                    showJoinPrompt(holder, prompt);
                    break;
                }
                // 非展平模式下按不可加入处理
            case 8:
                holder.tv_prompt.setVisibility(View.GONE);
                holder.tvJoin.setEnabled(false);
                holder.tvJoin.setText(context.getResources().getString(R.string.join));
                holder.tvJoin.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvJoin.setBackgroundResource(R.drawable.join_forbid_shape);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Swaps the plain join text for the SubmitButton and wires it to this row. A click records the
     * row before calling join with the button, and only when a listener is set. When the button
     * signals its result has ended, resetJoinState(false) empties the record without refreshing
     * the list.
     */
    private void bindJoinButton(final ViewHolder holder, final int section, final int position) {
        holder.tv_prompt.setVisibility(View.GONE);
        holder.tvJoin.setVisibility(View.GONE);
        holder.sbtnJion.setVisibility(View.VISIBLE);
        holder.sbtnJion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinListener != null) {
                    markJoined(section, position);
                    joinListener.join(section, position, holder.sbtnJion);
                }
            }
        });
        holder.sbtnJion.setOnResultEndListener(new SubmitButton.OnResultEndListener() {
            @Override
            public void onResultEnd() {
                resetJoinState(false);
            }
        });
        // reset clears whatever state a recycled button carried before the join record decides the
        // new state.
        holder.sbtnJion.reset();
        // With no join recorded, every SubmitButton is enabled. Once one is recorded, only that
        // row shows success and the rest are disabled. After a click at section 1, position 2 the
        // map is {1: 2}: that row shows success, while section 0, position 2 is disabled.
        if (isJoinStateEmpty()) {
            holder.sbtnJion.setEnabled(true);  // 正常启用
        } else {
            // 只允许已操作过的加入
            Integer sectionPos = joinedPositions.get(section);
            if (sectionPos != null && sectionPos == position) {
                // showSuccess is posted so it runs later on the UI thread rather than during this
                // bind.
                holder.sbtnJion.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.sbtnJion.showSuccess();
                    }
                });
            } else {
                holder.sbtnJion.setEnabled(false);
            }
        }
    }

    private void markJoined(int section, int position) {
        if (joinedPositions != null) {
            joinedPositions.put(section, position);
        }
    }

    /**
     * Clears the record only when it is non-empty. The list is refreshed only when updateUI is
     * true and something was cleared, which re-enables the SubmitButton rows on the next bind.
     */
    public void resetJoinState(boolean updateUI) {
        if (!isJoinStateEmpty()) {
            joinedPositions.clear();
            if (updateUI) {
                notifyDataSetChanged();
            }
        }
    }

    private boolean isJoinStateEmpty() {
        return joinedPositions == null || joinedPositions.isEmpty();
    }

    /**
     * Shows the message and disables the plain join text with the forbid styling. The SubmitButton
     * stays hidden from the defaults set in getItemView.
     */
    private void showJoinPrompt(ViewHolder holder, String prompt) {
        holder.tv_prompt.setVisibility(View.VISIBLE);
        holder.tv_prompt.setText(prompt);
        holder.tvJoin.setEnabled(false);
        holder.tvJoin.setText(context.getResources().getString(R.string.join));
        holder.tvJoin.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvJoin.setBackgroundResource(R.drawable.join_forbid_shape);
    }

    /**
     * 加入班级
     */
    public interface JoinListener {
        /**
         * sbtnJoin is null when the plain join text was clicked, and it is the row's SubmitButton
         * when that was clicked.
         */
        void join(int section, int position, SubmitButton sbtnJoin);
    }

    /**
     * Fields are package-private so the ViewInjector can assign them. ButterKnife.inject fills
     * them from the row view.
     */
    class ViewHolder {
        @InjectView(R.id.tv_class_name)
        TextView tv_class_name;
        @InjectView(R.id.tv_school)
        TextView tv_school;
        @InjectView(R.id.tv_teacher)
        TextView tv_teacher;
        @InjectView(R.id.ll_rightIcon)
        LinearLayout ll_rightIcon;
        @InjectView(R.id.tv_join)
        TextView tvJoin;
        @InjectView(R.id.sbtn_jion)
        SubmitButton sbtnJion;
        @InjectView(R.id.tv_prompt)
        TextView tv_prompt;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.fl_join_container)
        FrameLayout flJoinContainer;

        ViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }


    class HeaderViewHolder {
        @InjectView(R.id.tv_gradeName)
        TextView tvGradeName;

        HeaderViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Empties the grade groups in place without notifying the list. tutorGroup and lastGradeId
     * are kept.
     */
    public void clearGradeGroups() {
        // gradeGroups is null in flat mode or before grouped data is set.
        if (gradeGroups != null) {
            gradeGroups.clear();
        }
    }

    /**
     * Returns null in flat mode or when there are no groups. Otherwise the section index must be
     * in range.
     */
    public GradeGroupModel getGradeGroup(int section) {
        if (isFlatMode) {
            return null;
        } else {
            return (gradeGroups != null && !gradeGroups.isEmpty()) ? gradeGroups.get(section) :
                    null;
        }
    }

    /**
     * Returns -1 unless a join is recorded for this section. Only the position argument is used,
     * not the recorded position. Otherwise it counts one slot per header plus the items of each
     * earlier section, then adds position. With sections 0 and 1 holding 3 and 4 items, section 2,
     * position 1 gives 1+3, then 1+4, then 1+1, so 11.
     */
    public int getFlatPosition(int section, int position) {
        if (isJoinStateEmpty() || !joinedPositions.containsKey(section)) {
            return -1;
        }

        // 计算组的起始位置
        int flatPosition = 0;
        for (int i = 0; i < section + 1; i++) {
            flatPosition += 1;
            if (section == i) {
                flatPosition += position;
                break;
            } else {
                flatPosition += getSectionItemCount(i);
            }
        }
        return flatPosition;
    }
}
