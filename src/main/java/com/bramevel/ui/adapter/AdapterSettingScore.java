/*
 * Edits per-category scores that should add up to totalScore; each row shows a category name with
 * its question count, an editable total and the resulting score per question. Typing in a row
 * updates that category's score through the holder's text watcher and tracks empty fields in
 * zeroScoreGroups. Tapping the row or its field runs onInputFinished, which rebalances the totals
 * and reports validity through OnScoreCheckListener. setCategories must be called before the
 * adapter is queried, because getCount reads the list directly.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.QuestionCategoryTypeGroup;
import com.bramevel.color.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterSettingScore extends BaseAdapter {
    private Context context;
    private List<QuestionCategoryTypeGroup> categories;
    private int totalScore;
    private OnScoreCheckListener listener;
    /**
     * Categories whose score is 0; empty input in onScoreChanged adds to it, and
     * computeRemainingScore rebuilds it.
     */
    private List<QuestionCategoryTypeGroup> zeroScoreGroups = new ArrayList<QuestionCategoryTypeGroup>();
    /**
     * Set by onInputFinished; it becomes false when any nonzero score is negative, when the one
     * unset category is left a remainder of 0 or less, or when more than one category is still at
     * 0.
     */
    private boolean allValid;

    public interface OnScoreCheckListener {
        void checkScore(boolean scoreIsValid);
    }

    public AdapterSettingScore(Context context, OnScoreCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCategories(List<QuestionCategoryTypeGroup> categories) {
        this.categories = categories;
    }

    public List<QuestionCategoryTypeGroup> getCategories() {
        return categories;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * 输入结束，若只有一个题型未设置分数，剩下的分数给该题型
     */
    public void onInputFinished(EditText view) {
        // With one category, the whole totalScore goes to it and the check always reports valid.
        int size = getCount();
        if (size == 1) {
            QuestionCategoryTypeGroup item = this.getItem(0);
            item.setCategoryTotalScore(totalScore);
            notifyDataSetChanged();
            listener.checkScore(true);
            return;
        }

        // Both must be reset before computeRemainingScore, which can only clear allValid and
        // append to the list.
        allValid = true;
        zeroScoreGroups.clear();
        int remainScore = computeRemainingScore();
        //分数为0的题型
        size = zeroScoreGroups.size();
        if (size == 0) {
            listener.checkScore(allValid);
        } else if (size == 1) {
            //只有一个题型未设置分数，该题型的分数为当前余下的分数
            QuestionCategoryTypeGroup item = zeroScoreGroups.get(0);
            item.setCategoryTotalScore(remainScore);
            zeroScoreGroups.clear();
            allValid = allValid && remainScore > 0;
            listener.checkScore(allValid);
            notifyDataSetChanged();
            if (view != null && view instanceof EditText) {
                view.requestFocus();
            }
        } else {
            //不止一个题型未设置分数
            allValid = false;
            listener.checkScore(false);
        }
    }

    /**
     * 计算剩余分数
     */
    private int computeRemainingScore() {
        // Starts from totalScore and subtracts every nonzero score, while zero scores are
        // collected instead, so the result is what remains for them.
        int remainScore = totalScore;
        for (QuestionCategoryTypeGroup category : categories) {
            int subject = category.getCategoryTotalScore();
            if (subject == 0) {
                zeroScoreGroups.add(category);
            } else {
                remainScore -= subject;
                allValid = allValid && subject > 0;
            }
        }
        return remainScore;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public QuestionCategoryTypeGroup getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_setting_score, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QuestionCategoryTypeGroup category = getItem(position);
        viewHolder.setPosition(position);
        // Reads the CategoryTotalScore field directly; the per-question text appears only when the
        // score is nonzero and the count positive, for example 20 over 8 questions formats 2.5
        // with the unit_score pattern.
        int score = category.CategoryTotalScore;
        int count = category.getQuestionCount();
        String questionCategoryTypeName = category.getQuestionCategoryName();
        viewHolder.tvUnitScore.setText(score != 0 && count > 0 ? String.format(context.getString(R.string.unit_score), score / (float) count) : "");
        viewHolder.tvUnitScore.setTextColor(score >= 0 ? context.getResources().getColor(R.color.hint_txt_color1) : Color.RED);
        viewHolder.tvCategoryTypeName.setText(String.format("%s%s", questionCategoryTypeName, String.format(context.getString(R.string.total_count), count)));
        // Writing the text fires the holder's watcher, which is why setPosition runs first: the
        // watcher then stores the value in this position's category.
        if (score != 0 && count > 0) {
            viewHolder.etTotalScore.setText(String.valueOf(score));
        }
        return convertView;
    }

    /**
     * Inner rather than static, because its watcher and click handler use the adapter's items,
     * zeroScoreGroups, listener and context.
     */
    class ViewHolder {
        @InjectView(R.id.tv_questionCategoryType_name)
        TextView tvCategoryTypeName;
        @InjectView((R.id.tv_unit_score))
        TextView tvUnitScore;
        @InjectView(R.id.et_total_score)
        EditText etTotalScore;
        @InjectView(R.id.ll_setting_score)
        LinearLayout llSettingScore;
        View.OnClickListener clickListener;
        /**
         * The list position this holder currently shows; it is updated on every bind so that edits
         * reach the right category.
         */
        int position;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            etTotalScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    onScoreChanged(s);
                }
            });

            // One handler is shared by the row and the field, so tapping either one runs the total
            // check.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInputFinished(etTotalScore);
                }
            };

            llSettingScore.setOnClickListener(clickListener);
            etTotalScore.setOnClickListener(clickListener);
        }

        private void onScoreChanged(Editable s) {
            QuestionCategoryTypeGroup item = getItem(position);
            //输入减号时清空输入
            if ("-".equals(s.toString())) {
                etTotalScore.setText("");
                return;
            }
            boolean invalid = StringUtils.isEmpty(s.toString());
            // Empty input sets the score to 0, marks the category unset and reports invalid at
            // once.
            if (invalid) {
                item.setCategoryTotalScore(0);
                tvUnitScore.setText("");
                zeroScoreGroups.add(item);
                listener.checkScore(false);
            } else {
                // A category that gets a value again leaves the unset list, and validity is
                // reported as whether no category remains unset.
                if (zeroScoreGroups.size() > 0 && zeroScoreGroups.contains(item)) {
                    zeroScoreGroups.remove(item);
                    listener.checkScore(zeroScoreGroups.isEmpty());
                }
                item.setCategoryTotalScore(Integer.parseInt(s.toString()));
                tvUnitScore.setText(String.format(context.getString(R.string.unit_score), item.getCategoryTotalScore()
                        / (float) item.getQuestionCount()));
                tvUnitScore.setTextColor(item.getCategoryTotalScore() >= 0 ? context.getResources().getColor(R.color.hint_txt_color1) : Color.RED);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
