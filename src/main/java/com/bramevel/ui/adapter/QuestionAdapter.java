/*
 * Binds student questions into item_question rows with an answer image, a right/wrong coloured
 * index and tag, knowledge text, and delete and correction buttons. Tapping delete or correction
 * changes no data here. showConfirmDialog asks the user first, and only on confirm passes the row
 * position and item to the QuestionActionListener, which does the actual update. The tag and
 * correction button are visible only when readOnly is false, hideCorrectLayout is true and mode
 * equals 3.
 */
package com.bramevel.ui.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.StudentQuestion;
import com.bramevel.ui.view.CommonDialog;
import com.squareup.picasso.Picasso;

public class QuestionAdapter extends BaseQuickAdapter<StudentQuestion, BaseViewHolder> {
    private boolean hideCorrectLayout;
    private boolean readOnly;
    private QuestionActionListener listener;
    private int mode;
    /**
     * Holds the most recently created confirmation dialog; each showConfirmDialog call replaces
     * it.
     */
    private CommonDialog confirmDialog;

    public QuestionAdapter(boolean hideCorrectLayout, boolean readOnly, int mode, QuestionActionListener listener) {
        super(R.layout.item_question);
        this.hideCorrectLayout = hideCorrectLayout;
        this.readOnly = readOnly;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Action codes follow the messages below: 0 asks to change the result to wrong, 1 to right, 2
     * to delete the question. Any other code returns before a dialog is built.
     */
    private void showConfirmDialog(final int position, final StudentQuestion item, final int action) {
        String msg;
        switch (action) {
            case 0:
                msg = "确定将结果修改为错误吗？";
                break;
            case 1:
                msg = "确定将结果修改为正确吗";
                break;
            case 2:
                msg = "确定要删除该题吗？删除后数据不可恢复";
                break;
            default:
                return;
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Codes 0 and 1 share one callback with the action passed through, so the listener
                // tells the direction from it. With no listener, confirming only closes the
                // dialog.
                if (action == 0 || action == 1) {
                    if (listener != null) {
                        listener.onQuestionCorrectionRequested(QuestionAdapter.this, position, item, action);
                    }
                } else if (action == 2){
                    if (listener != null) {
                        listener.onQuestionDeleteRequested(QuestionAdapter.this, position, item);
                    }
                }
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudentQuestion item) {
        int color = mContext.getResources().getColor(item.isWrong() ? R.color.red_wrong_04 : R.color.green_right_04);
        helper.setText(R.id.tv_index, "题" + item.getIndex()).setTextColor(R.id.tv_index, color)
                .setImageResource(R.id.iv_tag, item.isWrong() ? R.drawable.ic_wrong_tag : R.drawable.ic_right_tag)
                .setVisible(R.id.iv_tag, !readOnly && hideCorrectLayout && mode == 3)
                .setVisible(R.id.iv_error_correction, !readOnly && hideCorrectLayout && mode == 3)
                .setText(R.id.tv_add_mv, R.string.mv).addOnClickListener(R.id.ll_add_mv)
                .setGone(R.id.ll_add_mv, item.getMicroVideo() != null && StringUtils.isNotEmpty(item.getMicroVideo().getLectureUrl()))
                .setGone(R.id.layout_correct, this.hideCorrectLayout)
                .setText(R.id.tv_knowledge, item.getKnowledgeString());

        // The image is reloaded on every bind, so a recycled row gets this item's picture.
        Picasso.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.image_view));
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, not bind time, so it matches the current layout
                // after rows were inserted or removed.
                showConfirmDialog(helper.getLayoutPosition(), item, 2);
            }
        });

        helper.getView(R.id.iv_error_correction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Correction always proposes the opposite state: a wrong item asks to mark it
                // right (1), a right one asks to mark it wrong (0).
                if (item.isWrong()) {
                    showConfirmDialog(helper.getLayoutPosition(), item, 1);
                } else {
                    showConfirmDialog(helper.getLayoutPosition(), item, 0);
                }
            }
        });
    }

    /**
     * Callbacks fire only after the user confirms in the dialog; the adapter passes itself so one
     * listener can serve several adapters.
     */
    public interface QuestionActionListener {
        void onQuestionDeleteRequested(QuestionAdapter adapter, int pos, StudentQuestion item);
        void onQuestionCorrectionRequested(QuestionAdapter adapter, int pos, StudentQuestion item, int action);
    }
}
