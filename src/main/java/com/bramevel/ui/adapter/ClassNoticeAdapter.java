/*
 * Lists classes together with each class's notice, which can be folded to a fixed number of lines
 * and expanded with an animation. Notice texts come in separately through setNoticeText, keyed by
 * class room id. getView looks up the text by id and passes it to bindNotice, which sizes the
 * notice frame to either the folded or the full line count. Tapping the toggle calls toggleNotice,
 * which has animateNotice build a two-unit SequenceAnimator: the frame height changes first, then
 * the arrow turns 180 degrees. When the second unit ends, the expanded flag for that position is
 * flipped. Expanded flags are keyed by list position and are cleared by setClasses.
 */
package com.bramevel.ui.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.ui.view.animation.SequenceAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassNoticeAdapter extends BaseAdapter {
    private List<ClassRoomTeacherModel> classes;
    /**
     * Line limit of a folded notice, and also the line count a notice must exceed before the
     * toggle is shown.
     */
    private int collapsedLines = 5;
    private Context context;
    /**
     * A new animator is built on every toggle; toggleNotice only starts it when no earlier run is
     * still in progress.
     */
    private SequenceAnimator animator;
    /**
     * Maps a list position to true while that notice is expanded; a missing entry means folded.
     */
    private SparseArray<Boolean> expandedStates;
    /**
     * Notice text per class room id; a class with no entry gets the placeholder.
     */
    private Map<Integer, String> noticeTexts;
    /**
     * Set true when any unit starts and set false only when the second unit ends.
     */
    private boolean animating = false;

    static class ViewHolder {
        @InjectView(R.id.fl_notice)
        FrameLayout flNotice;
        @InjectView(R.id.ll_expand)
        LinearLayout llExpand;
        @InjectView(R.id.tv_className)
        TextView tvClassName;
        @InjectView(R.id.tv_expand)
        TextView tvExpand;
        @InjectView(R.id.tv_notice)
        TextView tvNotice;
        @InjectView(R.id.tv_noticeNull)
        TextView tvNoticeNull;
        @InjectView(R.id.v_expand)
        View vExpand;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public ClassNoticeAdapter(Context context) {
        this.context = context;
        this.noticeTexts = new HashMap<>();
        this.expandedStates = new SparseArray<>();
    }

    public void setNoticeText(String text, int classRoomId) {
        // A later call for the same id replaces the earlier text.
        this.noticeTexts.put(Integer.valueOf(classRoomId), text);
        notifyDataSetChanged();
    }

    public void setClasses(List<ClassRoomTeacherModel> classes) {
        if (classes != null) {
            // The list is copied, so later changes to the caller's list do not reach this adapter.
            // Passing null keeps the current list.
            this.classes = new ArrayList<>(classes);
        }
        notifyDataSetChanged();
        // Flags are keyed by position, and after a new list a position may belong to a different
        // class, so every row starts folded.
        this.expandedStates.clear();
    }

    @Override
    public int getCount() {
        return this.classes == null ? 0 : this.classes.size();
    }

    @Override
    public ClassRoomTeacherModel getItem(int i) {
        // Has no bounds check; i must be below getCount(), and classes must not be null.
        return this.classes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_class_notice, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ClassRoomTeacherModel model = this.classes.get(position);
        holder.tvClassName.setText(model.getClassRoomName());
        // A class without an entry passes null, which bindNotice shows as the placeholder.
        bindNotice(holder, this.noticeTexts.containsKey(Integer.valueOf(model.getClassRoomId())) ? this.noticeTexts.get(Integer.valueOf(model.getClassRoomId())) : null, position);
        return view;
    }

    private void bindNotice(final ViewHolder holder, String text, final int position) {
        // Goes back to wrap_content first, so a recycled frame does not keep a fixed height from
        // the row it showed before.
        holder.flNotice.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.flNotice.requestLayout();
        // For null or empty text the placeholder shows, the notice is INVISIBLE and the toggle
        // GONE. Max lines is reset because a recycled view may carry the unlimited value.
        if (StringUtils.isEmpty(text)) {
            holder.tvNoticeNull.setVisibility(View.VISIBLE);
            holder.tvNotice.setVisibility(View.INVISIBLE);
            holder.llExpand.setVisibility(View.GONE);
            holder.tvNotice.setMaxLines(this.collapsedLines);
            return;
        }
        holder.tvNoticeNull.setVisibility(View.GONE);
        holder.tvNotice.setVisibility(View.VISIBLE);
        holder.tvNotice.setText(text);
        // Lines are left unlimited so the text can hold every line; the fixed frame height set
        // below does the clipping.
        holder.tvNotice.setMaxLines(Integer.MAX_VALUE);
        if (holder.tvNotice.getLineCount() > this.collapsedLines) {
            holder.llExpand.setVisibility(View.VISIBLE);
            // 1 = collapsed, 2 = expanded
            int expandState = (this.expandedStates.get(position) == null || !this.expandedStates.get(position).booleanValue()) ? 1 : 2;
            updateExpandView(holder, expandState);
            int maxLines = expandState == 2 ? holder.tvNotice.getLineCount() : this.collapsedLines;
            // Frame height = shown lines × line height + vertical padding. For example, with 5
            // folded lines, a line height of 40 and padding of 10 + 10, the result is 220; an
            // expanded 8-line notice gives 340.
            holder.flNotice.getLayoutParams().height = (maxLines * holder.tvNotice.getLineHeight()) + (holder.tvNotice.getPaddingTop() + holder.tvNotice.getPaddingBottom());
            // The arrow's direction comes from the drawable that updateExpandView chose, so any
            // rotation left over from an animation is undone.
            ViewHelper.setRotation(holder.vExpand, 0.0f);
            holder.flNotice.requestLayout();
            // The listener is set again on every bind so that it holds this row's current holder
            // and position.
            holder.llExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassNoticeAdapter.this.toggleNotice(holder, position);
                }
            });
            return;
        }
        // A notice short enough to fit the folded limit gets no toggle.
        holder.llExpand.setVisibility(View.GONE);
    }

    private void updateExpandView(ViewHolder holder, int state) {
        // State 2 (expanded) shows the fold label and the close icon; any other state shows the
        // expand label and the open icon.
        holder.tvExpand.setText(state == 2 ? R.string.fold : R.string.expand_all);
        holder.vExpand.setBackgroundResource(state == 2 ? R.drawable.icon_expand_close : R.drawable.icon_expand_open);
    }

    private void toggleNotice(ViewHolder holder, int position) {
        int expandState = (this.expandedStates.get(position) == null || !this.expandedStates.get(position).booleanValue()) ? 1 : 2;
        // Height change = line height × (lines − collapsedLines), made negative when the notice is
        // expanded. For example, 8 lines with a line height of 40 and a limit of 5 gives +120, so
        // a folded frame grows from 220 to 340.
        animateNotice(holder, holder.flNotice.getLayoutParams().height, (holder.tvNotice.getLineHeight() * (holder.tvNotice.getLineCount() - this.collapsedLines)) * (expandState == 2 ? -1 : 1), expandState, position);
        if (!this.animating) {
            this.animator.start();
        }
    }

    private void animateNotice(final ViewHolder holder, final int fromHeight, final int height, final int expandState, final int position) {
        // The arrow turns from its current angle taken modulo 360, so each toggle adds another
        // half turn.
        final float fromDegree = holder.vExpand.getRotation() % 360.0f;
        SequenceAnimator.Builder builder = new SequenceAnimator.Builder();
        // Unit 0 animates the frame height over 240 ms. Unit 1 turns the arrow over 120 ms, after
        // a 120 ms start delay.
        builder.nextUnit();
        builder.setFloatValues(0.0f, 1.0f);
        builder.setDuration(240);
        builder.nextUnit();
        builder.setFloatValues(0.0f, 1.0f);
        builder.setDuration(120);
        builder.setStartDelay(120);
        this.animator = builder.build();
        this.animator.setUpdateListener(new SequenceAnimator.AnimationUpdateListener() {
            @Override
            public void onUpdate(ValueAnimator animation, int unitIndex) {
                float value = (Float) animation.getAnimatedValue();
                if (unitIndex == 0) {
                    // For example, from 220 with a change of +120 at value 0.5, the height becomes
                    // 220 + 60 = 280.
                    holder.flNotice.getLayoutParams().height = (int) (((float) fromHeight) + (((float) height) * value));
                    holder.flNotice.requestLayout();
                    return;
                }
                if (unitIndex == 1) {
                    ViewHelper.setRotation(holder.vExpand, (value * 180.0f) + fromDegree);
                }
            }
        });
        this.animator.setStateListener(new SequenceAnimator.AnimationStateListener() {
            @Override
            public void onEnd(Animator animation, int unitIndex) {
                if (unitIndex == 1) {
                    // Only the label is switched here; the arrow keeps the rotation it was given
                    // and does not change its drawable until the next bind.
                    holder.tvExpand.setText(expandState == 1 ? R.string.fold : R.string.expand_all);
                    if (expandState == 2) {
                        ClassNoticeAdapter.this.expandedStates.remove(position);
                    } else if (expandState == 1) {
                        ClassNoticeAdapter.this.expandedStates.put(position, true);
                    }
                    ClassNoticeAdapter.this.animating = false;
                }
            }

            @Override
            public void onStart(Animator animation, int unitIndex) {
                ClassNoticeAdapter.this.animating = true;
            }
        });
    }
}
