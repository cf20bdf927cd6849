/*
 * Lists students with their avatar, name and correction result. getView binds the person info
 * first. Then bindCorrectStatus folds the student's per-option-group results into one status and
 * sets the status text, result icon, auto label and arrow to match. bindCorrectStatus also writes
 * the enable flag back onto each StudentCorrectResultModel, so the models carry the outcome of the
 * last bind. setStudents only swaps the list reference, so callers must call notifyDataSetChanged
 * themselves.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.PersonInfo;
import com.bramevel.common.beans.QuestionOptionGroupCorrectResultModel;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.color.StringUtils;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class AdapterCorrectProgress extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; null gives a count of 0 and a null item.
     */
    private List<StudentCorrectResultModel> students;

    public AdapterCorrectProgress(Context context) {
        this.context = context;
    }

    public void setStudents(List<StudentCorrectResultModel> students) {
        this.students = students;
    }

    @Override
    public int getCount() {
        if (students == null) {
            return 0;
        } else {
            return students.size();
        }
    }

    @Override
    public StudentCorrectResultModel getItem(int position) {
        if (students == null) {
            return null;
        } else {
            return students.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_correct_home_progress, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Neither the item nor its person info is null-checked, so every position in range needs a
        // student with person info.
        StudentCorrectResultModel item = getItem(position);
        bindPersonInfo(item.getPersonInfo(), holder);
        bindCorrectStatus(item, holder);

        return convertView;
    }

    private void bindPersonInfo(PersonInfo info, ViewHolder holder) {
        // Picasso fits the image to the ImageView, center-crops it and then crops it to a circle;
        // ic_user_def shows until the image arrives.
        RequestCreator creator = Picasso.with(context).load(info.getUserFace());
        creator.fit();
        creator.centerCrop();
        creator.placeholder(R.drawable.ic_user_def);
        creator.transform(new CropCircleTransformation());
        creator.into(holder.photo);

        // The user name goes through StringUtils.ellipsize together with the has_no_name string
        // and a limit of 5.
        holder.nameText.setText(StringUtils.ellipsize(context.getString(R.string.has_no_name), info.getUserName(), 5));
    }

    /**
     * 设置学生的批改状态，以及批改栏的相关状态
     */
    private void bindCorrectStatus(StudentCorrectResultModel item, ViewHolder holder) {
        // With no option-group results every indicator is hidden, the arrow is made invisible so
        // it keeps its space, and the enable flag is cleared.
        if (!VipNotifier.isListNotEmpty(item.getQuestionOptionGroupCorrectResults())) {
            holder.tvOtherStatus.setVisibility(View.GONE);
            holder.correctResult.setVisibility(View.GONE);
            holder.correctAuto.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.INVISIBLE);
            item.setCorrectEnable(false);
            return;
        }
        List<QuestionOptionGroupCorrectResultModel> list = item.getQuestionOptionGroupCorrectResults();
        if (!VipNotifier.isListNotEmpty(list)) {
            return;
        }
        // Starts from the first group's result type. With a single group this value is used as is,
        // because the loop skips the merge when the size is 1; a lone 3 therefore shows half
        // right.
        int status = list.get(0).getCorrectResultType();
        boolean hasAuto = true;//默认全为自动批改
        for (QuestionOptionGroupCorrectResultModel model : list) {

            // hasAuto stays true only while every visited group has correctType 1. Once one group
            // differs it stays false, because this check is skipped from then on.
            if (hasAuto) {
                if (model.getCorrectType() == 1) {
                    hasAuto = true;
                } else {
                    hasAuto = false;
                }
            }

            //需要遍历一轮，获得最终的批改状态（比如对错对错的情况，其实已经不是单纯的对了）
            if (list.size() <= 1) {
                continue;
            }
            // Merging over two or more groups: the first 0 or 5 wins and stops the loop, all 1s
            // stay 1, all 4s stay 4, and any other mix becomes 2 (a 3 among several groups also
            // becomes 2). Trace [1, 4]: the first item keeps 1, then the second sees 4 with status
            // 1 and sets 2.
            int tempStatus = model.getCorrectResultType();
            if (tempStatus == 0 || tempStatus == 5) {
                status = tempStatus;
                // Breaking here also stops the hasAuto scan; hasAuto is not read for statuses 0
                // and 5.
                break;
            }
            if (tempStatus == 1) {
                if (status != 1) {
                    status = 2;
                }
            } else if (tempStatus == 4) {
                if (status == 4) {
                    status = 4;
                } else {
                    status = 2;
                }
            } else {
                status = 2;
            }

        }
        // result types: 0 to be corrected, 1 right, 2 wrong, 3 half right, 4 undone, 5 unhandled
        switch (status) {
            // In every branch the arrow is visible exactly when the enable flag is set to true.
            // Statuses 1 to 3 are enabled only when not every group was auto-corrected, and that
            // auto case shows the auto label instead.
            case 2:
                holder.tvOtherStatus.setVisibility(View.GONE);
                holder.correctResult.setVisibility(View.VISIBLE);
                holder.correctResult.setImageResource(R.drawable.correct_wrong);
                holder.correctAuto.setVisibility(hasAuto ? View.VISIBLE : View.GONE);
                holder.arrow.setVisibility(hasAuto ? View.INVISIBLE : View.VISIBLE);
                item.setCorrectEnable(!hasAuto);
                break;
            case 1:
                holder.tvOtherStatus.setVisibility(View.GONE);
                holder.correctResult.setVisibility(View.VISIBLE);
                holder.correctResult.setImageResource(R.drawable.correct_right);
                holder.correctAuto.setVisibility(hasAuto ? View.VISIBLE : View.GONE);
                holder.arrow.setVisibility(hasAuto ? View.INVISIBLE : View.VISIBLE);
                item.setCorrectEnable(!hasAuto);
                break;
            case 3:
                holder.tvOtherStatus.setVisibility(View.GONE);
                holder.correctResult.setVisibility(View.VISIBLE);
                holder.correctResult.setImageResource(R.drawable.half_right);
                holder.correctAuto.setVisibility(hasAuto ? View.VISIBLE : View.GONE);
                holder.arrow.setVisibility(hasAuto ? View.INVISIBLE : View.VISIBLE);
                item.setCorrectEnable(!hasAuto);
                break;
            case 4:
                holder.tvOtherStatus.setVisibility(View.VISIBLE);
                holder.tvOtherStatus.setText(context.getString(R.string.undo));
                holder.tvOtherStatus.setTextColor(context.getResources().getColor(R.color.hint_text_color_04));
                holder.correctResult.setVisibility(View.GONE);
                holder.correctAuto.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.INVISIBLE);
                item.setCorrectEnable(false);
                break;
            // This is the only branch that enables correction without regard to hasAuto.
            case 0:
                holder.tvOtherStatus.setVisibility(View.VISIBLE);
                holder.tvOtherStatus.setText(context.getString(R.string.to_be_correct));
                holder.tvOtherStatus.setTextColor(context.getResources().getColor(R.color.correction_txt));
                holder.correctResult.setVisibility(View.GONE);
                holder.correctAuto.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
                item.setCorrectEnable(true);
                break;
            case 5:
                holder.tvOtherStatus.setVisibility(View.VISIBLE);
                holder.tvOtherStatus.setText(context.getString(R.string.unhand));
                holder.tvOtherStatus.setTextColor(context.getResources().getColor(R.color.hint_text_color_04));
                holder.correctResult.setVisibility(View.GONE);
                holder.correctAuto.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.INVISIBLE);
                item.setCorrectEnable(false);
                break;
            // Any other status leaves the indicators and the flag as the previous bind set them.
            default:
                break;

        }
    }

    /**
     * Filled by ButterKnife.inject through the matching ViewInjector. Being a non-static inner
     * class, each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @InjectView(R.id.photo)
        ImageView photo;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.arrow)
        ImageView arrow;
        @InjectView(R.id.correct_result)
        ImageView correctResult;
        @InjectView(R.id.tv_other_status)
        TextView tvOtherStatus;
        @InjectView(R.id.correct_auto)
        TextView correctAuto;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
