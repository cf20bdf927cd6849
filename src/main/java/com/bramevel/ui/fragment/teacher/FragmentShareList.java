/*
 * Shows a paged, pull-to-refresh list of shared exams of one share type, loading pages of ten from
 * the teacher API. The teacher can open an exam or stop all sharing. Pull-to-refresh and load-more
 * both go through loadShareExams, which sets pageIndex, builds the request from it and passes the
 * result to showShareList, or to showLoadError on failure. The lifecycle callbacks share
 * pendingLoad and userVisible, so an automatic refresh starts once after each pause, and only when
 * the fragment is both shown and marked visible to the user. setShareTypeId must be called before
 * the view is created, because initViews hands shareTypeId to the adapter only once.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ShareExam;
import com.bramevel.domain.beans.jsonreceive.ShareQuessionModel;
import com.bramevel.domain.beans.jsonreceive.StopShareExamBody;
import com.bramevel.domain.beans.jsonsend.ShareBodySend;
import com.bramevel.ui.activity.teacher.ActivityQuestions;
import com.bramevel.ui.adapter.AdapterShareList;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentShareList extends BaseFragment implements AdapterShareList.OnItemClickListener {

    /**
     * Sent with every list and stop request and passed to the question screen; defaults to 1.
     */
    private int shareTypeId = 1;

    @InjectView(R.id.ptr_recycler_view)
    PtrSwipeRecyclerView mRecyclerView;

    @InjectView(R.id.btn_bottom)
    View mBottomView;

    @InjectView(R.id.ll_no_set)
    View mNoSetView;

    private AdapterShareList adapter;

    /**
     * 1-based page number read by buildShareRequest; page 1 replaces the list, and any later page
     * is appended to it.
     */
    private int pageIndex = 1;

    /**
     * Set after the first page has been shown, so the "data updated" toast is skipped on the very
     * first load.
     */
    private boolean hasLoaded = false;

    private boolean userVisible = false;

    /**
     * True while an automatic refresh is owed. It starts true, is set again on every pause and is
     * cleared as soon as a refresh is started.
     */
    private boolean pendingLoad = true;

    public static FragmentShareList newInstance(String id) {
        Bundle args = new Bundle();
        // The id is stored under the class's simple name as the argument key.
        args.putString(FragmentShareList.class.getSimpleName(), id);
        FragmentShareList fragment = new FragmentShareList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_list, container, false);
        ButterKnife.inject(this, v);
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injected views are null after this, which is why autoRefresh checks mRecyclerView
        // before posting.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return only if the user-visible hint is set; otherwise setUserVisibleHint
        // starts the refresh later, once the page is selected.
        if (pendingLoad && userVisible) {
            autoRefresh();
            pendingLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // isVisible() is false before the view is attached, so a hint that arrives that early
        // leaves pendingLoad set for onResume to handle.
        if (isVisible() && pendingLoad) {
            autoRefresh();
            pendingLoad = false;
        }
    }

    private void initViews() {
        mNoSetView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        adapter = new AdapterShareList(getActivity());
        // Pull-to-refresh reloads page 1, and reaching the end of the list requests the next page.
        mRecyclerView.setOnRefreshListener(new PtrSwipeRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadShareExams(false);
            }
        });
        mRecyclerView.setOnLoadMoreListerner(new PtrSwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadShareExams(true);
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setMenuItemClickListener(this);
        adapter.setExamType(shareTypeId);
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, no confirmation dialog is shown, only a short "no data"
                // message.
                if (adapter.getDataCount() == 0) {
                    showMsg("无数据");
                    return;
                }
                // Stopping all shares needs the positive button of this confirmation dialog, which
                // dismisses it before calling stopShare.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
                        getActivity());
                builder.setTitle(getString(R.string.tip));
                builder.setMessage("确定要停止全部分享吗？停止分享后，其他老师将无法提取");
                builder.setNegativeButton(getString(R.string.Cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(getString(R.string.set_sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                stopShare();
                            }
                        });
                builder.create().show();
            }
        });
    }

    public void setShareTypeId(int shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    /**
     * Sends a stop request for the current share type. Result type 1 shows a success dialog and
     * reloads page 1 through autoRefresh; any other type shows a failure dialog.
     */
    private void stopShare() {
        StopShareExamBody request = new StopShareExamBody();
        request.setShareERId("");
        request.setShareTypeId("" + shareTypeId);
        // defaultIfEmpty makes onSuccess run with a fresh ApiResult when the call emits nothing;
        // that result reports failure unless its type is 1.
        ApiClient.createApi(HomeTeacherApi.class).stopShareExam(this, request).defaultIfEmpty(new ApiResult())
                 .subscribe(new ApiSubscriber<ApiResult>(false, true, this) {
                     @Override
                     protected void onSuccess(ApiResult result) {
                         if (result.getApiResultType() == 1) {
                             showDialogMsg("停止分享成功", R.drawable.ic_dialog_success);
                             autoRefresh();
                             return;
                         }
                         showDialogMsg("停止分享失败", R.drawable.ic_dialog_failed);
                     }
                 });
    }

    @Override
    public void onItemClick(int position) {
        openQuestions(adapter.getItem(position));
    }

    /**
     * ShareExam must be Serializable or Parcelable for this putExtra overload to accept it.
     */
    private void openQuestions(ShareExam exam) {
        Intent intent = new Intent(getActivity(), ActivityQuestions.class);
        intent.putExtra("key_look_over_questions", shareTypeId);
        intent.putExtra("key_share_share_exam", exam);
        startActivity(intent);
    }

    private void autoRefresh() {
        if (mRecyclerView != null) {
            // Posting defers the refresh to the UI thread's message queue, so it runs after the
            // current callback has returned.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.autoRefresh();
                }
            });
        }
    }

    public void loadShareExams(final boolean isLoadMore) {
        mNoSetView.setVisibility(View.GONE);
        if (isLoadMore) {
            // The page index changes before the request is built, because buildShareRequest reads
            // the field. A failed load-more request restores it.
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // defaultIfEmpty hands onSuccess an empty ShareQuessionModel when the call completes
        // without an item, so showShareList never gets null from this path.
        ApiClient.createApi(HomeTeacherApi.class).getShareExamList(this, buildShareRequest())
                 .defaultIfEmpty(new ShareQuessionModel())
                 .subscribe(new ApiSubscriber<ShareQuessionModel>(true, false, this) {
                     @Override
                     protected void onSuccess(ShareQuessionModel result) {
                         // The response can arrive after the fragment is detached; then no view is
                         // touched.
                         if (!isAdded()) {
                             return;
                         }
                         showShareList(result);
                     }

                     @Override
                     protected void onFailure(Throwable thr) {
                         super.onFailure(thr);
                         if (isAdded()) {
                             showLoadError();
                         }
                         if (isLoadMore) {
                             pageIndex--;
                         }
                     }
                 });
    }

    /**
     * First-page results replace the adapter data and later pages are appended. Afterwards the
     * bottom button shows only when items exist, and the empty view only when none do.
     */
    private void showShareList(ShareQuessionModel result) {
        if (result != null) {
            if (1 == pageIndex) {
                List<ShareExam> source = result.getShareExamList();

                Gson gson = new Gson();
                // The first page counts as changed when its size or its serialized content differs
                boolean isChange = false;
                int currentCount = adapter.getDataCount();
                int newCount = source == null ? 0 : source.size();
                // Example: the adapter holds 10 items and the new page has 8, so the sizes differ
                // and the first page counts as changed. After load-more the adapter holds 25 and a
                // new page of 10 skips the size test; its JSON is compared with the adapter's
                // first 10 items. When the first clause is true, || skips the subList call.
                if ((currentCount <= 10 && newCount != currentCount) ||
                    (newCount > 0 && !gson.toJson(source)
                                          .equals(gson.toJson(adapter.getExams().subList(0, newCount))))) {
                    isChange = true;
                }

                // The refresh indicator is stopped before the list data changes.
                mRecyclerView.refreshComplete();
                if (isChange) {
                    // The toast goes out through EventBus as a MsgShow, and only after the first
                    // load while the page is visible to the user.
                    if (hasLoaded && getUserVisibleHint()) {
                        EventBus.getDefault()
                                .post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                    }
                    adapter.setExams(source);
                    adapter.notifyDataSetChanged();
                } else {
                    // In this branch pageIndex is 1, so this condition holds and the adapter is
                    // reset with the same data.
                    if (newCount == 0 || pageIndex > 0) {
                        adapter.setExams(source);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Fewer than 5 items on page 1 turns load-more off; for example, 4 items turn it
                // off and 10 items leave it on.
                if (result.getShareExamList() == null || result.getShareExamList().size() < 5) {
                    finishLoading(false, false);
                } else {
                    finishLoading(true, false);
                }
                hasLoaded = true;
            } else {
                // A later page appends each item in order and keeps load-more on, while an empty
                // page turns it off. Both cases pass isLast as true, so the end marker is shown.
                if (result.getShareExamList() != null && result.getShareExamList().size() > 0) {
                    for (ShareExam paper : result.getShareExamList()) {
                        adapter.addExam(paper);
                    }
                    finishLoading(true, true);
                } else {
                    finishLoading(false, true);
                }
            }
            mBottomView.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
            mNoSetView.setVisibility(adapter.getDataCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
            mNoSetView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadError() {
        // The failure toast is only posted when the host activity is embedded in a parent activity.
        // The refresh and load-more state is always reset.
        if (1 == pageIndex) {
            // A failed first page only stops the refresh indicator and leaves the current list as
            // it was.
            mRecyclerView.cancelRefresh();
        } else {
            if (getActivity().isChild()) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast,
                                                       getString(R.string.wqc_loadfailed)));
            }
            mRecyclerView.loadMoreComplete(true);
        }
    }

    /**
     * isLoadMoreEnable sets whether the adapter offers load-more; isLast additionally shows the
     * end-of-list marker.
     */
    private void finishLoading(boolean isLoadMoreEnable, boolean isLast) {
        if (isLast) {
            mRecyclerView.showTheEnd();
        }
        adapter.setLoadMoreEnabled(isLoadMoreEnable);
    }

    private ShareBodySend buildShareRequest() {
        ShareBodySend shareRequest = new ShareBodySend();
        shareRequest.setPageIndex(pageIndex);
        // The page size is fixed at 10, and the share type is sent as its decimal string.
        shareRequest.setPageSize(10);
        shareRequest.setShareTypeId("" + shareTypeId);
        return shareRequest;
    }
}
