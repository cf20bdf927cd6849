/*
 * Binds per-question score entries, numbering each row from its layout position and writing that
 * number back into the item. Full score and score are formatted for display, and a negative value,
 * meaning unset, shows as blank. Touches on either score field go to OnScoreTouchListener with the
 * row's current position. When showInvalid is set, a negative field is put into the selected state
 * so the layout can flag it.
 */
package com.bramevel.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.QuestionScore;
import com.bramevel.util.MathUtil;

public class QuestionScoreAdapter extends BaseQuickAdapter<QuestionScore, BaseViewHolder> {
    private OnScoreTouchListener touchListener;
    /**
     * Changing this does not refresh the list; rows pick it up when next bound.
     */
    private boolean showInvalid;

    public QuestionScoreAdapter() {
        super(R.layout.item_question_score);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionScore item) {
        // Mutates the item on each bind, e.g. the first row always gets question number 1 whatever
        // it held before.
        item.setQuestionNum(helper.getLayoutPosition() + 1);
        helper.setText(R.id.tv_question_number, String.valueOf(item.getQuestionNum()))
                .setText(R.id.tv_full_score, item.getFullScore() < 0 ? "" : MathUtil.formatFloat(item.getFullScore()))
                .setText(R.id.tv_score, item.getScore() < 0 ? "" : MathUtil.formatFloat(item.getScore()))
                .setOnTouchListener(R.id.tv_full_score, new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (touchListener != null) {
                            touchListener.onScoreTouch(QuestionScoreAdapter.this, v, helper.getLayoutPosition());
                        }
                        // Returning false leaves the event unconsumed, so the view's normal touch
                        // handling still runs after the listener.
                        return false;
                    }
                })
                .setOnTouchListener(R.id.tv_score, new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (touchListener != null) {
                            touchListener.onScoreTouch(QuestionScoreAdapter.this, v, helper.getLayoutPosition());
                        }
                        return false;
                    }
                });
        // Selected only when both hold, e.g. a score of -1 with showInvalid false stays
        // unselected.
        helper.getView(R.id.tv_full_score).setSelected(item.getFullScore() < 0 && showInvalid);
        helper.getView(R.id.tv_score).setSelected(item.getScore() < 0 && showInvalid);
    }

    public void setTouchListener(OnScoreTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setShowInvalid(boolean showInvalid) {
        this.showInvalid = showInvalid;
    }

    public interface OnScoreTouchListener {
        void onScoreTouch(BaseQuickAdapter adapter, View view, int position);
    }
}
