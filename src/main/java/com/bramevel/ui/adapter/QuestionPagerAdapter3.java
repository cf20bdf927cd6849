/*
 * Pages lists of student questions in a ViewPager; each page is a RecyclerView backed by a new
 * QuestionAdapter, with an empty state for empty lists. Page views are cached per position and
 * reused, and this pager acts as the QuestionActionListener for every adapter. Delete and
 * correction requests go to ExamOnlineApi. On success the callbacks edit the first two tracked
 * adapters, treated as page 0's list and page 1's list of wrong questions, update their empty
 * states and post a QuestionCountChangeEvent with both counts. Tracking is on only with the exam
 * constructor, so with the short one a successful action leaves the page lists unchanged.
 */
package com.bramevel.ui.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.StudentQuestion;
import com.bramevel.common.event.QuestionCountChangeEvent;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ChangeQuestionCorrectSend;
import com.bramevel.domain.beans.jsonsend.DeleteQuestionSend;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuestionPagerAdapter3 extends PagerAdapter implements QuestionAdapter.QuestionActionListener {
    private BaseFragmentActivity activity;
    private LayoutInflater inflater;

    /**
     * One question list per page; the page count follows its size, and a null list gives zero
     * pages.
     */
    private List<List<StudentQuestion>> pages;
    private boolean awaitingReview;

    private int examMode;
    /**
     * Sent with every count event; stays -1 unless the exam constructor sets it.
     */
    private int examIndex = -1;

    /**
     * Holders are stored by position and never removed, so each page's view is inflated once and
     * re-added on later instantiations.
     */
    private SparseArray<PageHolder> pageHolders = new SparseArray<>();
    /**
     * Adapters in creation order; the action callbacks read indexes 0 and 1 as the two pages'
     * adapters. Null unless trackAdapters is true.
     */
    private List<QuestionAdapter> questionAdapters;
    private boolean trackAdapters;

    public QuestionPagerAdapter3(BaseFragmentActivity activity, List<List<StudentQuestion>> pages, boolean awaitingReview) {
        this.activity = activity;
        this.pages = pages;
        this.awaitingReview = awaitingReview;
        // Tracking is off here, so questionAdapters stays null and the exam fields keep their
        // defaults: examMode 0 and examIndex -1.
        trackAdapters = false;

        inflater = LayoutInflater.from(activity);

        if (trackAdapters) {
            questionAdapters = new ArrayList<>();
        }
    }

    public QuestionPagerAdapter3(BaseFragmentActivity activity, List<List<StudentQuestion>> pages, boolean awaitingReview,
                                 int examMode, int examIndex) {
        this.activity = activity;
        this.pages = pages;
        this.awaitingReview = awaitingReview;
        // Tracking is on, so the adapter of each instantiated page is recorded for the delete and
        // correction callbacks.
        trackAdapters = true;
        this.examMode = examMode;
        this.examIndex = examIndex;

        inflater = LayoutInflater.from(activity);

        if (trackAdapters) {
            questionAdapters = new ArrayList<>();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the page view itself, since instantiateItem returns it.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return null == pages ? 0 : pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so changed lists are shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the cached holder for this position if one exists, because destroyItem only
        // detaches its view.
        PageHolder title = pageHolders.get(position);
        if (title == null) {
            View pageView = inflater.inflate(R.layout.item_question_page, null);
            title = new PageHolder(pageView);
            pageHolders.append(position, title);
        }
        container.addView(title.pageView);
        // A new adapter is made on every instantiation, even when the holder is reused, and this
        // pager becomes its action listener.
        final QuestionAdapter adapter = new QuestionAdapter(trackAdapters, awaitingReview, examMode, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the question's image by URL; a null item is skipped.
                StudentQuestion data = (StudentQuestion) adapter.getItem(position);
                if (data != null)
                    PhotoUtil.showImageByUrl(activity, data.getImageUrl());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                StudentQuestion data = (StudentQuestion) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    // Only the add-video child is handled: it opens ActivityVideo and passes the
                    // micro video under the MICRO_VIDEO extra.
                    case R.id.ll_add_mv:
                        if (data != null) {
                            Intent intent = new Intent(activity, ActivityVideo.class);
                            intent.putExtra("MICRO_VIDEO", data.getMicroVideo());
                            activity.startActivity(intent);
                        }
                        break;
                }
            }
        });

        title.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        title.recyclerView.setAdapter(adapter);

        // Page 1 in awaiting-review mode gets its own empty-state text; every other empty page
        // gets the generic one.
        if (position == 1 && awaitingReview) {
            title.emptyText.setText("待老师批改完后展示");
        } else {
            title.emptyText.setText("无题目数据");
        }
        List<StudentQuestion> list = pages.get(position);
        // A non-empty list shows the RecyclerView and fills the adapter; otherwise the empty
        // layout takes the list's place.
        if (VipNotifier.isListNotEmpty(list)) {
            title.recyclerView.setVisibility(View.VISIBLE);
            title.emptyLayout.setVisibility(View.GONE);
            adapter.setNewData(list);
        } else {
            title.recyclerView.setVisibility(View.GONE);
            title.emptyLayout.setVisibility(View.VISIBLE);
        }

        if (trackAdapters) {
            questionAdapters.add(adapter);
        }

        return title.pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the holder stays cached, so the same view returns for this
        // position.
        PageHolder pageHolder = pageHolders.get(position);
        if (pageHolder != null) {
            container.removeView(pageHolder.pageView);
        }
    }

    @Override
    public void onQuestionDeleteRequested(QuestionAdapter adapter, int position, final StudentQuestion questionToDelete) {
        // A null question sends no request.
        if (questionToDelete == null) return;

        DeleteQuestionSend send = new DeleteQuestionSend();
        send.setQuestionId(questionToDelete.getQuestionId());

        ExamOnlineApi api = ApiClient.createApi(ExamOnlineApi.class);
        api.deleteDocumentQuestion(activity, send)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, activity) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // With tracking off, nothing on screen changes after a successful delete.
                        if (questionAdapters == null) return;

                        QuestionAdapter currentAdapter = questionAdapters.get(0);
                        QuestionAdapter wrongAdapter = questionAdapters.get(1);

                        // The deleted question is removed from whichever of the two lists holds
                        // it, matched by indexOf; a page that becomes empty switches to its empty
                        // layout.
                        int index = currentAdapter.getData().indexOf(questionToDelete);
                        if (index != -1) {
                            currentAdapter.remove(index);
                            if (!VipNotifier.isListNotEmpty(currentAdapter.getData())) {
                                pageHolders.get(0).recyclerView.setVisibility(View.GONE);
                                pageHolders.get(0).emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        index = wrongAdapter.getData().indexOf(questionToDelete);
                        if (index != -1) {
                            wrongAdapter.remove(index);
                            if (!VipNotifier.isListNotEmpty(wrongAdapter.getData())) {
                                pageHolders.get(1).recyclerView.setVisibility(View.GONE);
                                pageHolders.get(1).emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // Counts are read after removal: 10 and 4 become 9 and 3 when the question
                        // was on both pages.
                        EventBus.getDefault().post(new QuestionCountChangeEvent(examIndex, currentAdapter.getItemCount(), wrongAdapter.getItemCount()));
                    }
                });
    }

    @Override
    public void onQuestionCorrectionRequested(QuestionAdapter adapter, int position, final StudentQuestion question, final int correctType) {
        if (question == null) return;

        ChangeQuestionCorrectSend send = new ChangeQuestionCorrectSend();
        send.setQuestionId(question.getQuestionId());
        // correctType goes to the server as the type id; the local update below does not read it.
        send.setTypeId(correctType);

        ExamOnlineApi api = ApiClient.createApi(ExamOnlineApi.class);
        api.changeQuestionCorrect(activity, send)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, activity) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // After success the local wrong flag is flipped, and the new value decides
                        // whether the question joins or leaves the wrong list.
                        boolean wrong = !question.isWrong();
                        question.setWrong(wrong);

                        // The size check guards the two get calls; with tracking off or fewer than
                        // two adapters, only the flag changes.
                        if (questionAdapters != null && questionAdapters.size() >= 2) {
                            QuestionAdapter currentAdapter = questionAdapters.get(0);
                            QuestionAdapter wrongAdapter = questionAdapters.get(1);

                            // The first list only changes how the question looks, so its row is
                            // redrawn in place instead of moved.
                            int index = currentAdapter.getData() == null ? -1 : currentAdapter.getData().indexOf(question);
                            if (index != -1) {
                                currentAdapter.notifyItemChanged(index);
                            }
                            List<StudentQuestion> wrongQuestions = wrongAdapter.getData();
                            if (wrong) {
                                // insert at the first position holding a question numbered after this one
                                int pos = wrongQuestions.size();
                                int number = question.getIndex();
                                // pos ends as the first index whose number exceeds this one, or the
                                // list size if none does. With numbers 3, 7, 9 and this question at 5,
                                // index 1 is the first match, so it goes in at 1, giving 3, 5, 7, 9.
                                for (int i = 0, cnt = wrongQuestions.size(); i < cnt; i++) {
                                    StudentQuestion it = wrongQuestions.get(i);
                                    if (it.getIndex() > number) {
                                        pos = i;
                                        break;
                                    }
                                }
                                // addData puts the question at pos and shifts the later rows down.
                                wrongAdapter.addData(pos, question);
                            } else {
                                // Unmarking removes the question from the wrong list if it is
                                // there; if it is not found, nothing changes.
                                int wrongIndex = wrongQuestions.indexOf(question);
                                if (wrongIndex != -1) {
                                    wrongAdapter.remove(wrongIndex);
                                }
                            }
                            // Visibility is set both ways because a correction can fill an empty
                            // wrong page as well as empty it.
                            if (VipNotifier.isListNotEmpty(wrongAdapter.getData())) {
                                pageHolders.get(1).recyclerView.setVisibility(View.VISIBLE);
                                pageHolders.get(1).emptyLayout.setVisibility(View.GONE);
                            } else {
                                pageHolders.get(1).recyclerView.setVisibility(View.GONE);
                                pageHolders.get(1).emptyLayout.setVisibility(View.VISIBLE);
                            }
                            EventBus.getDefault().post(new QuestionCountChangeEvent(examIndex, currentAdapter.getItemCount(), wrongAdapter.getItemCount()));
                        }
                    }
                });
    }

    /**
     * Views of one page, looked up once when the page is inflated.
     */
    class PageHolder {
        View pageView;
        RecyclerView recyclerView;
        LinearLayout emptyLayout;
        TextView emptyText;

        PageHolder(View pageView) {
            this.pageView = pageView;
            recyclerView = (RecyclerView) pageView.findViewById(R.id.recycler_view);
            emptyLayout = (LinearLayout) pageView.findViewById(R.id.layout_empty);
            emptyText = (TextView) pageView.findViewById(R.id.tv_empty);
        }
    }
}
