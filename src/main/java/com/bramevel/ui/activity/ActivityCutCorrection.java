/*
 * Lets the user correct how an exam sheet is split into question rectangles, then submits the
 * result. On create it reads the exam type and id from the intent and loads the split. It hands
 * the result to CutCorrectionView and to a horizontal strip of question numbers. Selection is
 * shared by tvAll, the strip adapter and the view, and -1 means "all". Adding, deleting and
 * selecting work on the loaded questionList, which stays null until the load succeeds. Submitting
 * sends the adapter's data and closes with RESULT_OK.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.CutCorrectSend;
import com.bramevel.common.beans.jsonsend.SubmitSplitInfoSend;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonreceive.QuestionCut;
import com.bramevel.domain.beans.jsonreceive.QuestionCutItem;
import com.bramevel.ui.adapter.AdapterQuesNum;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CutCorrectionView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityCutCorrection extends BaseFragmentActivity {

    @InjectView(R.id.cut_correction_view)
    CutCorrectionView cutCorrectionView;

    @InjectView(R.id.add_a_ques)
    LinearLayout addAQues;

    @InjectView(R.id.delete_ques)
    LinearLayout deleteQues;

    @InjectView(R.id.submit_all)
    LinearLayout submitAll;

    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    @InjectView(R.id.rv_ques_num)
    RecyclerView rvQuesNum;

    @InjectView(R.id.tv_all)
    TextView tvAll;

    @InjectView(R.id.iv_bottom)
    ImageView ivBottom;

    /**
     * Both are -1 when the intent lacks them, and then loading and submitting do nothing.
     */
    private int examType;
    private int examId;

    private AdapterQuesNum quesNumAdapter;

    /**
     * Indexes in this list match positions in the number strip.
     */
    private List<QuestionCutItem> questionList;

    /**
     * On-screen height of a newly added question rectangle, 100dp in pixels.
     */
    private int itemSpanPx;

    private void loadSplitInfo() {
        if (examType == -1 || examId == -1) {
            return;
        }
        CutCorrectSend send = new CutCorrectSend();
        send.setExamType(examType);
        send.setExamId(examId);
        // The same list feeds both the split view and the number strip.
        ApiClient.createApi(HomeworkExamApi.class).getExamSplitInfo(this, send).subscribe(new ApiSubscriber<QuestionCut>(true, true, this) {
            @Override
            protected void onSuccess(final QuestionCut questionCut) {
                cutCorrectionView.setQuestionCut(questionCut);
                questionList = questionCut.getQuestionList();
                quesNumAdapter.setNewData(questionList);
            }
        });
    }


    /**
     * Accepts -1 (all) through size-1; any other index, or a list that is not loaded yet, is
     * ignored. For a single question it then scrolls so that question is visible.
     */
    private void selectQuestion(int index) {
        if (questionList == null || index < -1 || index >= questionList.size()) {
            return;
        }
        tvAll.setSelected(index == -1);
        quesNumAdapter.setSelectedPosition(index);
        cutCorrectionView.setEditIndex(index);
        if (index == -1) {
            return;
        }
        float scale = cutCorrectionView.getScale();
        QuestionCutItem item = questionList.get(index);
        int scrollY = scrollView.getScrollY();
        // Rectangles are stored in image coordinates, and dividing by scale gives content pixels.
        // For example, top 1000 at scale 2 becomes 500.
        int top = (int) (item.getRectangleTop() / scale);
        int bottom = (int) (item.getRectangleBottom() / scale);
        int height = scrollView.getHeight();
        int maxScroll = cutCorrectionView.getHeight();
        int delta;
        // Keeps a target a fifth of the visible height below the top edge. A height of 1000 gives
        // a margin of 200.
        int margin = (int) (height / 5f);

        if (top > scrollY + height || bottom > scrollY + height) {//需要向下滚动
            // The scroll is capped at the content end. For example, with scrollY 0, height 1000,
            // top 1500 and content 3000, delta is min(1300, 2000), which is 1300.
            delta = Math.min(top - margin, maxScroll - height) - scrollY;
        } else if(bottom < scrollY || top < scrollY) {//需要向上滚动
            // The scroll never goes above 0. For example, with scrollY 800, top 300 and margin
            // 200, delta is -700 and scrollY ends at 100.
            delta = Math.max(top - scrollY - margin, -scrollY);
        } else {
            delta = 0;
        }
        if (delta != 0) {
            scrollView.scrollBy(0, delta);
        }
    }

    /**
     * An index of -1 clears every question. Otherwise the same index now points to the next
     * question. Removing the last entry selects the new last one instead: from size 3, removing 2
     * selects 1, and removing the only item selects -1.
     */
    private void deleteItem(int index) {
        if (index == -1) {
            questionList.clear();
        } else {
            questionList.remove(index);
            if (index > questionList.size() - 1) {
                selectQuestion(questionList.size() - 1);
                return;
            }
        }
        cutCorrectionView.refresh();
        quesNumAdapter.notifyDataSetChanged();
    }

    private void initView() {
        rvQuesNum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        quesNumAdapter = new AdapterQuesNum(R.layout.item_ques_num);
        quesNumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Tapping the number that is already selected does nothing.
                if (position == quesNumAdapter.getSelectedPosition())
                    return;
                selectQuestion(position);
            }
        });
        rvQuesNum.setAdapter(quesNumAdapter);
        // The load runs after the adapter exists, because onSuccess calls setNewData on it.
        loadSplitInfo();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.cut_correction);
    }

    @OnClick(R.id.tv_all)
    void all() {
        selectQuestion(-1);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_bottom)
    void bottom() {
        int selectedPosition = quesNumAdapter.getSelectedPosition();
        // Moves to the next question and stops at the last one. From -1 (all), it moves to the
        // first.
        if (selectedPosition < quesNumAdapter.getItemCount() - 1) {
            selectedPosition++;
            selectQuestion(selectedPosition);
            rvQuesNum.smoothScrollToPosition(selectedPosition);
        }
    }

    @OnClick(R.id.add_a_ques)
    void add() {
        if (questionList.size() >= 200) {
            ToastHelper.getInstance(this).show("最多添加200题！");
            return;
        }
        // The new item goes right after the selection, or at 0 when all is selected.
        int index = quesNumAdapter.getSelectedPosition();
        float scale = cutCorrectionView.getScale();
        // The rectangle is centred in the viewport and sized itemSpanPx, then scaled into image
        // coordinates. With height 1200, span 300 and scale 2, top is 900 and bottom is 1500.
        questionList.add(index + 1, new QuestionCutItem((int) (((float) (scrollView.getHeight() - itemSpanPx)) * scale / 2), (int) (((float) (scrollView.getHeight() + itemSpanPx)) * scale / 2)));
        // The coordinates assume scrollY 0, so the view scrolls to the top to show the rectangle
        // centred.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        selectQuestion(index + 1);
    }

    @OnClick(R.id.delete_ques)
    void delete() {
        // The index is taken when the dialog opens, and confirming deletes that index.
        final int index = quesNumAdapter.getSelectedPosition();
        final String msg = index == -1 ? "确定删除所有题吗？"
                : "确定删除该题吗？";
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm,
                (dialog, which) -> {
                    dialog.dismiss();
                    deleteItem(index);
                });
        builder.setNegativeButton(R.string.Cancel,
                (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }


    @OnClick(R.id.submit_all)
    void submitAll() {
        if (examType == -1 || examId == -1) {
            return;
        }
        if (questionList.size() <= 0) {
            ToastHelper.getInstance(this).show("提交失败，没有题目数据");
            return;
        }
        SubmitSplitInfoSend send = new SubmitSplitInfoSend();
        send.setExamType(examType);
        send.setExamId(examId);
        // The adapter's data is the list that was edited here.
        send.setQuestionList(quesNumAdapter.getData());
        ApiClient.createApi(HomeworkExamApi.class).submitExamSplitInfo(this, send).subscribe(new ApiSubscriber<Integer>(true, true, this) {
            @Override
            protected void onSuccess(final Integer integer) {
                // Only a result of 1 counts as success.
                if (integer != 1) {
                    ToastHelper.getInstance(ActivityCutCorrection.this).show("提交失败");
                } else {
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "提交成功"));
                    // Waits 2 seconds so the success dialog shows before the screen closes.
                    ActivityCutCorrection.this.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityCutCorrection.this.setResult(RESULT_OK);
                            ActivityCutCorrection.this.onBackPressed();
                        }
                    }, 2000);
                }
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_correction);
        // Views are injected before initView and the click handlers use them.
        ButterKnife.inject(this);
        itemSpanPx = DisplayUtil.dpToPx(100f, getResources());
        setTitleJustTitle(getString(R.string.cut_correction));
        Intent intent = getIntent();
        examType = intent.getIntExtra("exam_type", -1);
        examId = intent.getIntExtra("exam_id", -1);
        tvAll.setSelected(true);
        initView();
    }
}
