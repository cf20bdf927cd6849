/*
 * Lists classes followed by one fixed add-class row, and removes rows with an animation.
 * setClasses reorders the given list in place so that type 1 classes come first. getView inflates
 * the add row fresh at position classes.size(). Class rows are bound through a recycled
 * ViewHolder, and a tap on the right icon reports the class to the OnClassDeleteListener.
 * deleteItem flips the row out and, unless it is the last class, collapses its height. removeItem
 * then drops the model, marks the holder removed so getView inflates a fresh view instead of
 * reusing it, and notifies.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectAdapter extends BaseAdapter {
    /**
     * This list is the caller's own list, reordered by setClasses and shrunk by removeItem, so
     * both changes show through to the caller.
     */
    public List<ClassRoomTeacherModel> classes;
    private Context context;
    /**
     * May be null, in which case taps on the right icon do nothing.
     */
    private OnClassDeleteListener listener;

    class ViewAdd {
        @InjectView(R.id.ll_addClass)
        LinearLayout ll_addClass;

        ViewAdd(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnClassDeleteListener {
        /**
         * className arrives as the class name followed by the indicate id in full-width
         * parentheses.
         */
        void deleteClass(int position, long classRoomId, String className, int classRoomType);
    }

    class ViewHolder {
        /**
         * Set once the row's class has been removed. Its view may have had its height collapsed,
         * so getView inflates a new view rather than reuse it.
         */
        boolean removed = false;
        @InjectView(R.id.iv_rightIcon)
        ImageView iv_rightIcon;
        @InjectView(R.id.ll_rightIcon)
        LinearLayout ll_rightIcon;
        @InjectView(R.id.rl_body)
        View rl_body;
        @InjectView(R.id.tv_class_name)
        TextView tvClassName;
        @InjectView(R.id.tv_school)
        TextView tvSchool;
        @InjectView(R.id.tv_teacher)
        TextView tvTeacher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public ClassSelectAdapter(Context context) {
        this.context = context;
    }

    public void setOnClassDeleteListener(OnClassDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Stable split that keeps the order inside each group. For example, types [2, 1, 3, 1] become
     * [1, 1, 2, 3]. The caller's list is changed in place and nothing is notified. Passing null
     * sets classes to null, which leaves only the add row.
     */
    public void setClasses(List<ClassRoomTeacherModel> classes) {
        if (classes != null) {
            List<ClassRoomTeacherModel> typeOneClasses = new ArrayList<>();
            List<ClassRoomTeacherModel> otherClasses = new ArrayList<>();
            for (ClassRoomTeacherModel model : classes) {
                if (model.getClassRoomType() == 1) {
                    typeOneClasses.add(model);
                } else {
                    otherClasses.add(model);
                }
            }
            classes.clear();
            if (typeOneClasses.size() > 0) {
                classes.addAll(typeOneClasses);
            }
            if (otherClasses.size() > 0) {
                classes.size();
                classes.addAll(otherClasses);
            }
        }
        this.classes = classes;
    }

    /**
     * Counts classes only, without the add row.
     */
    public int getClassCount() {
        return this.classes == null ? 0 : this.classes.size();
    }

    @Override
    public int getCount() {
        // One extra row is always added. For example, 3 classes give 4 rows, and position 3 is the
        // add row.
        return (this.classes == null ? 0 : this.classes.size()) + getExtraCount();
    }

    // The trailing "add class" item
    private int getExtraCount() {
        return 1;
    }

    @Override
    public ClassRoomTeacherModel getItem(int position) {
        // There is no bounds check, so the add-row position would fail here.
        return this.classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View itemView;
        // With null classes the count is 1, so position 0 is the add row; this test comes first so
        // that classes.size() is never called on null.
        if (this.classes == null && position == getCount() - 1) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.item_class_add, null);
            // The holder only binds ll_addClass. No tag is set, so the next getView call that gets
            // this view finds no ViewHolder and inflates again.
            new ViewAdd(itemView);
        } else if (position == this.classes.size()) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.item_class_add, null);
            new ViewAdd(itemView);
        } else {
            ViewHolder holder;
            if (view == null || !(view.getTag() instanceof ViewHolder) || ((ViewHolder) view.getTag()).removed) {
                view = LayoutInflater.from(this.context).inflate(R.layout.item_class, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final ClassRoomTeacherModel model = this.classes.get(position);
            // 0 and 8 are View.VISIBLE and View.GONE: only classes that can be quit show the right
            // icon.
            holder.ll_rightIcon.setVisibility(model.isCanQuit() ? 0 : 8);
            // position and model are fixed when the row is bound, so the row must be bound again
            // after any removal for its position to stay correct.
            holder.ll_rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClassSelectAdapter.this.listener != null) {
                        ClassSelectAdapter.this.listener.deleteClass(position, model.getClassRoomId(), model.getClassRoomName() + "（" + model.getClassRoomIndicateId() + "）", model.getClassRoomType());
                    }
                }
            });
            holder.tvClassName.setText(model.getClassRoomName());
            // Gives the label followed by the school name, or the text_null string when the name
            // is empty; the teacher line below works the same way.
            holder.tvSchool.setText(String.format("%s%s", view.getResources().getString(R.string.info_school), !StringUtils.isEmpty(model.getSchoolName()) ? model.getSchoolName() : view.getResources().getString(R.string.text_null)));
            holder.tvTeacher.setText(String.format("%s%s", view.getResources().getString(R.string.head_teacher), !StringUtils.isEmpty(model.getHeadTeacherName()) ? model.getHeadTeacherName() : view.getResources().getString(R.string.text_null)));
            itemView = view;
        }
        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * The last class flips its whole view; any other row flips only rl_body and then collapses.
     * position must still match classes before anything is removed.
     */
    public void deleteItem(final int position, final View view) {
        View collapseView;
        if (position == this.classes.size() - 1) {
            collapseView = view;
        } else {
            collapseView = ((ViewHolder) view.getTag()).rl_body;
        }
        YoYo.AnimationComposer composer = YoYo.with(Techniques.FlipOutX);
        composer.duration(300L);
        composer.withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Same test as above, checked again when the flip ends, against the list size at
                // that moment.
                if (position == ClassSelectAdapter.this.classes.size() - 1) {
                    ClassSelectAdapter.this.removeItem(position, view);
                } else {
                    ClassSelectAdapter.this.collapseAndRemove(position, view);
                }
            }
        });
        composer.playOn(collapseView);
    }

    private void collapseAndRemove(final int position, final View view) {
        // The height drops from initialHeight by up to the body height. For example, a 200 px view
        // with a 160 px body ends at 40 px.
        final int initialHeight = view.getHeight();
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{0, ((ViewHolder) view.getTag()).rl_body.getHeight()}).setDuration(300L);
        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                view.getLayoutParams().height = initialHeight - (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ClassSelectAdapter.this.removeItem(position, view);
            }
        });
        animator.start();
    }

    private void removeItem(int position, View view) {
        // Later classes shift down by one position. The removed flag keeps this collapsed view
        // from being reused by a later getView call.
        this.classes.remove(position);
        ((ViewHolder) view.getTag()).removed = true;
        notifyDataSetChanged();
    }
}
