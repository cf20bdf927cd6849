/*
 * Shows a teacher's online exam papers in a pull-to-refresh, swipe-to-delete recycler, loaded from
 * the server ten at a time. loadExamPapers builds a request, and handleExamPaperResult either
 * replaces the list (loadType 0, a refresh) or appends to it (any other loadType). It also records
 * lastRecordId as the paging cursor and calls updateViewState, which switches between the list and
 * the empty view and reports counts to the ArrangeOnlineListener. Edit mode is set from outside
 * and lets the user tick up to 50 papers, and the bottom button shares the ticked ones through
 * CreateShareDialog. The first load starts from a post after the view is created, and onResume and
 * onHiddenChanged reload the first page.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExamPaperModel;
import com.bramevel.domain.beans.jsonreceive.ExamPaperResultModel;
import com.bramevel.domain.beans.jsonreceive.ShareExamDisplayInfo;
import com.bramevel.domain.beans.jsonsend.ExamPaperListRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ShareExamBodySend;
import com.bramevel.ui.activity.teacher.ActivityArrangeOnline;
import com.bramevel.ui.activity.teacher.ActivityNewQuestionSet;
import com.bramevel.ui.activity.teacher.ActivityWESetPreView;
import com.bramevel.ui.adapter.AdapterTeaArrange;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CreateShareDialog;
import com.bramevel.ui.view.swipe.OnMenuItemClickListener;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;
import com.bramevel.ui.view.swipe.SwipeMenu;
import com.bramevel.ui.view.swipe.SwipeMenuBridge;
import com.bramevel.ui.view.swipe.SwipeMenuCreator;
import com.bramevel.ui.view.swipe.SwipeMenuItem;
import com.bramevel.util.ClipUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's paper click callback and the swipe menu's callback, which land in
 * onPaperClick and onItemClick below.
 */
public class FragmentTeaArrangeOnline extends TopClickFragment implements AdapterTeaArrange.ItemClickListener, OnMenuItemClickListener {
    private AdapterTeaArrange adapter;

    @InjectView(R.id.ptr_recycler_view)
    PtrSwipeRecyclerView mRecyclerView;

    @InjectView(R.id.ll_no_set)
    LinearLayout llNoSet;

    @InjectView(R.id.tv_add_weset)
    TextView tvAddWeset;

    @InjectView(R.id.layout_data)
    LinearLayout layoutData;

    private Handler handler;

    /**
     * Exam type sent in requests and passed to started activities; it defaults to 1 and is
     * replaced from the TEATYPE argument in onCreate.
     */
    private int teaType = 1;
    private String userId;  //用户Id
    /**
     * Paging cursor: the teacherExamId of the last paper in the adapter, set after each result and
     * sent only when loading more.
     */
    private int lastRecordId; // 最后一条记录id

    /**
     * Becomes true once a first-page result has been handled, so the update toast is skipped on
     * the initial load.
     */
    private boolean hasLoaded = false;
    /**
     * Mirrors the adapter's checkable state; while it is true, onResume does not reload the list.
     */
    private boolean editMode = false;

    @InjectView(R.id.btn_bottom)
    View mBootomView;
    /**
     * Receives selection count and state changes; it may be null, and each call site checks it.
     */
    private ActivityArrangeOnline.ArrangeOnlineListener listener;

    @Override
    protected View getScrollableView() {
        return mRecyclerView.getRecyclerView();
    }

    public void setListener(ActivityArrangeOnline.ArrangeOnlineListener listener) {
        this.listener = listener;
    }

    /**
     * Only rows of view type 1 get a menu: a single delete item on the right side, which is
     * therefore menu position 0 in onItemClick.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            if (viewType != 1)
                return;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackgroundColor(getResources().getColor(R.color.msg_del_bg_color));
            deleteItem.setText(R.string.share_delete);
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setTextSize(getResources().getDimensionPixelSize(R.dimen.first_level_txt_size));
            deleteItem.setWidth(getResources().getDimensionPixelSize(
                    R.dimen.msg_del_width));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Does nothing until initView has created the adapter. Turning edit mode off clears every
     * paper's check flag, so re-entering starts with nothing selected. The bottom button is
     * enabled only while at least one paper is checked.
     */
    public void setEditMode(boolean editMode) {
        if (adapter == null)
            return;
        this.editMode = editMode;
        adapter.setCheckable(editMode);
        mBootomView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mBootomView.setEnabled(countChecked() > 0);
        if (!editMode)
            for (ExamPaperModel item : adapter.getExamPapers()) {
                item.setCheck(false);
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation first. The item and position are captured now and used by the request
     * once the user confirms.
     */
    public void delete(int position) {
        final ExamPaperModel item = adapter.getItem(position);
        final int pos = position;
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
                getActivity());
        builder.setMessage(R.string.delete_set_tip);
        builder.setTitleRes(R.string.tip);
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteExamPaper(pos, item);
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(R.string.Cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Sends the delete request for the paper's teacherExamId, and the row is removed locally only
     * on success. Deleting the last row brings up the empty view. userId must be numeric, or
     * parseInt throws.
     */
    private void deleteExamPaper(final int position, ExamPaperModel item) {
        ExamPaperQuestionRequestModel examPaperQuestionRequestModel = new ExamPaperQuestionRequestModel();
        examPaperQuestionRequestModel.setUserId(Integer.parseInt(userId));
        examPaperQuestionRequestModel.setTeacherExamId(item.getTeacherExamId());
        ApiClient.createApi(HomeTeacherApi.class)
                .getDeleteTeacherExam(FragmentTeaArrangeOnline.this, examPaperQuestionRequestModel).subscribe(
                new ApiSubscriber<ApiResult>(true, false, FragmentTeaArrangeOnline.this) {

                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        adapter.removeItem(position);
                        updateViewState(adapter.getDataCount() > 0, false);
                    }

                });
    }

    /**
     * Opens the preview screen with the paper id, name, question count and exam type as extras.
     */
    private void openPreview(ExamPaperModel item) {
        Intent intent = new Intent(getActivity(),
                ActivityWESetPreView.class);
        intent.putExtra("TEATYPE", teaType);
        intent.putExtra("paperId", item.getTeacherExamId());
        intent.putExtra("paperName", item.getTeacherExamName());
        intent.putExtra("paperCount", item.getQuestionCount());
        startActivity(intent);
    }

    /**
     * A null result does nothing. On a refresh, the list is replaced when it changed, when the
     * server returned nothing, or when forceRefresh is set; otherwise the shown list, with its
     * check flags, is kept. More pages are assumed when the first page has at least 5 papers, and
     * when loading more, any nonempty page keeps load-more on.
     */
    private void handleExamPaperResult(ExamPaperResultModel result, int loadType, boolean forceRefresh) {
        boolean newData = true;
        if (result != null) {
            if (loadType == 0) {
                List<ExamPaperModel> data = result.getExamPaperList();
                // A null list counts as empty.
                int newCount = data == null ? 0 : data.size();
                int dataCount = adapter.getDataCount();
                // compare the first page against what is shown to detect server-side changes
                boolean changed = (dataCount <= 10 && newCount != dataCount) || (newCount > 0 && !new Gson().toJson(data).equals(
                        new Gson().toJson(adapter.getExamPapers().subList(0, newCount))));
                // Example: with 10 papers shown and 8 returned, the count test alone marks a
                // change. With 25 shown and 10 returned, only the first 10 shown are compared as
                // JSON, so differences further down are not detected. When the count test is true,
                // the subList comparison is not evaluated.
                mRecyclerView.refreshComplete();
                if (changed) {
                    // The toast appears only after the first load and only while the fragment is
                    // visible to the user.
                    if (hasLoaded && getUserVisibleHint())
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                    adapter.setExamPapers(data);
                    adapter.notifyDataSetChanged();
                } else if (newCount == 0 || forceRefresh) {
                    adapter.setExamPapers(data);
                    adapter.notifyDataSetChanged();
                }
                // Only the first-page decision happens here; the end marker is not shown for
                // refresh results.
                if (result.getExamPaperList() != null
                        && result.getExamPaperList().size() >= 5) {
                    finishLoading(true, false);
                } else {
                    finishLoading(false, false);
                }
                hasLoaded = true;
            } else {
                // Papers from a further page are added after the shown ones, and an empty or null
                // page turns load-more off.
                if (result.getExamPaperList() != null && result.getExamPaperList().size() > 0) {
                    for (ExamPaperModel item : result.getExamPaperList()) {
                        adapter.addExamPaper(item);
                    }
                    finishLoading(true, true);
                } else {
                    finishLoading(false, true);
                }
            }
            // newData here means the adapter holds any paper, not that this response brought new
            // ones.
            if (adapter.getDataCount() <= 0) {
                newData = false;
            }
            updateViewState(newData, true);
            // When the list is empty the old cursor stays, but a refresh sends 0 regardless.
            List<ExamPaperModel> examPaperModels = adapter.getExamPapers();
            if (examPaperModels != null && examPaperModels.size() > 0) {
                ExamPaperModel examPaperModel = examPaperModels.get(examPaperModels.size() - 1);
                lastRecordId = examPaperModel.getTeacherExamId();
            }
        }
    }

    /**
     * Toggles between the list and the empty layout and reports to the listener. In edit mode it
     * sends the checked count, plus a selection cancel when no paper is left; then, if there is a
     * listener, it sends the edit state with the total count. needRefresh schedules one more full
     * redraw 500 ms later when data is shown.
     */
    private void updateViewState(boolean newData, boolean needRefresh) {
        layoutData.setVisibility(newData ? View.VISIBLE : View.GONE);
        llNoSet.setVisibility(newData ? View.GONE : View.VISIBLE);
        if (editMode) {
            int selectedCount = countChecked();
            mBootomView.setEnabled(selectedCount > 0);
            if (listener != null) {
                listener.onSelectedCountChanged(selectedCount);
                if (!newData)
                    listener.onSelectionCancelled();
            }
        }
        if (listener != null) {
            listener.onSelectionStateChanged(editMode, adapter.getDataCount());
        }

        // The empty layout's add text opens the new question set screen; its click listener is set
        // again on each empty update.
        if (!newData) {
            tvAddWeset.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openNewQuestionSet();
                }

            });

        } else if (needRefresh) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 500);
        }
    }

    void openNewQuestionSet() {
        Intent intent = new Intent(getActivity(), ActivityNewQuestionSet.class);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);
    }

    /**
     * hasMore decides whether the adapter offers load-more. showTheEnd is called for every
     * load-more result, whether or not more pages remain.
     */
    private void finishLoading(boolean hasMore, boolean isLoadMore) {
        if (isLoadMore)
            mRecyclerView.showTheEnd();
        adapter.setLoadMoreEnabled(hasMore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, teaType keeps its default of 1.
        if (getArguments() != null) {
            teaType = getArguments().getInt("TEATYPE", 1);
        }

        // Read once here; the list, delete and share flows use it, and the list and delete
        // requests parse it as an int.
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();

        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tea_arrange,
                container, false);
        // The fields must be bound before initView touches them.
        ButterKnife.inject(this, rootView);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        // Pull-to-refresh reloads the first page and forces a replace; load-more requests loadType
        // 1, which appends after lastRecordId.
        mRecyclerView.setOnRefreshListener(new PtrSwipeRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadExamPapers(0, true);
            }
        });
        mRecyclerView.setOnLoadMoreListerner(new PtrSwipeRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadExamPapers(1, true);
            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        adapter = new AdapterTeaArrange(getActivity());
        // Load-more stays off until a first-page result shows whether more pages exist.
        adapter.setLoadMoreEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // Starts the first refresh once the view is laid out. The null check covers the view
        // being destroyed first, since ButterKnife.reset clears the field.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.autoRefresh();
                }
            }
        });
        // The fragment handles swipe menu clicks from both the recycler and the adapter.
        mRecyclerView.setMenuItemClickListener(this);
        adapter.setMenuItemClickListener(this);
        mBootomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the posted autoRefresh runnable checks for.
        ButterKnife.reset(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the first page without forcing a replace, so the list
        // changes only if the server data differs or is empty.
        if (!hidden)
            loadExamPapers(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!editMode)
            loadExamPapers(0, false);
    }

    /**
     * Returns 0 before the adapter exists; otherwise it walks the whole list and counts papers
     * whose check flag is set.
     */
    private int countChecked() {
        if (adapter == null)
            return 0;
        int selectedCount = 0;
        for (ExamPaperModel item : adapter.getExamPapers()) {
            if (item.isCheck())
                selectedCount++;
        }
        return selectedCount;
    }

    /**
     * In edit mode a click toggles the paper's check. Ticking is refused with a message when 50
     * are already checked and this one is not, while unticking is always allowed. Outside edit
     * mode a click opens the preview. Example: with 50 checked, clicking a checked paper drops the
     * count to 49, and clicking an unchecked one shows the limit message.
     */
    @Override
    public void onPaperClick(int position) {
        if (editMode) {
            int selected = countChecked();
            ExamPaperModel item = adapter.getExamPapers().get(position);
            if (selected >= 50 && !item.isCheck()) {
                showMsg(getString(R.string.max_select, 50));
                return;
            }
            item.setCheck(!item.isCheck());
            mBootomView.setEnabled(countChecked() > 0);
            if (listener != null)
                listener.onSelectedCountChanged(countChecked());
            adapter.notifyDataSetChanged();
        } else
            openPreview(adapter.getItem(position));
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction) {
        // The menu closes first in every case. Clicks with direction 1 are ignored, and position
        // 0, the delete item, asks to delete the row.
        menuBridge.closeMenu();
        if (direction == 1)
            return;

        if (menuPosition == 0) {
            delete(adapterPosition);
        }
    }

    /**
     * Skipped once the fragment is detached. A failed refresh just stops the refresh indicator,
     * and a failed load-more shows a toast and ends the load-more state. In both cases the list or
     * empty view follows the current adapter count.
     */
    private void onLoadError(int loadType) {
        if (isAdded()) {
            updateViewState(adapter.getDataCount() > 0, false);
            if (loadType == 0) {
                mRecyclerView.cancelRefresh();
            } else {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.wqc_loadfailed)));
                mRecyclerView.loadMoreComplete(true);
            }
        }
    }

    /**
     * An empty response becomes a new ExamPaperResultModel, so onSuccess still runs. Results that
     * arrive after the fragment is detached are dropped.
     */
    public void loadExamPapers(final int loadType, final boolean forceRefresh) {
        ExamPaperListRequestModel examPaperListRequestModel = buildListRequest(loadType);
        ApiClient.createApi(HomeTeacherApi.class)
                .getExamPaperList(this, examPaperListRequestModel).defaultIfEmpty(new ExamPaperResultModel()).subscribe(new ApiSubscriber<ExamPaperResultModel>(true, false, this) {

            @Override
            protected void onSuccess(ExamPaperResultModel examPaperResultModel) {
                if (!isAdded())
                    return;
                handleExamPaperResult(examPaperResultModel, loadType, forceRefresh);
            }

            @Override
            protected void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                onLoadError(loadType);
            }
        });
    }

    /**
     * Each request asks for ten online papers of the current type. A refresh sends 0 as
     * lastRecordId, and load-more sends the id of the last paper shown.
     */
    private ExamPaperListRequestModel buildListRequest(int loadType) {
        ExamPaperListRequestModel examPaperListRequestModel = new ExamPaperListRequestModel();
        examPaperListRequestModel.setUserId(Integer.parseInt(userId));
        examPaperListRequestModel.setExamType(teaType);
        examPaperListRequestModel.setIsOnline(true);
        examPaperListRequestModel.setPageSize(10);
        examPaperListRequestModel.setLastRecordId(loadType == 0 ? 0 : lastRecordId);
        return examPaperListRequestModel;
    }

    /**
     * The options chosen in the dialog go into one share request for the checked papers. A
     * nonempty reply is copied to the clipboard, closes the dialog and ends selection through the
     * listener. An empty reply, including an empty response mapped to "", shows the failure
     * message and leaves the dialog open.
     */
    private synchronized void showShareDialog() {
        new CreateShareDialog(getActivity(), new CreateShareDialog.ShareOptionListener() {
            @Override
            public void onShareOption(final DialogInterface dialog, int hasSharePwd, int validateTypeId) {
                ApiClient.createApi(HomeTeacherApi.class).createShareExam(FragmentTeaArrangeOnline.this, buildShareExam(hasSharePwd, validateTypeId))
                        .defaultIfEmpty("").subscribe(new ApiSubscriber<String>(false, true, FragmentTeaArrangeOnline.this) {
                    @Override
                    protected void onSuccess(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            dialog.dismiss();
                            ClipUtil.copyText(FragmentTeaArrangeOnline.this.getActivity(), value);
                            if (listener != null)
                                listener.onSelectionCancelled();
                        } else {
                            showDialogMsg("分享失败", R.drawable.ic_dialog_failed);
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Collects every checked paper as display info, in list order, with a fixed share type of 2
     * and an empty share id. The share name is the first paper's name; with several papers, that
     * name is cut to 47 characters and followed by the share_name string. Example: a 60-character
     * first name plus two more papers gives its first 47 characters plus that suffix. With nothing
     * checked, no name is set.
     */
    private ShareExamBodySend buildShareExam(int hasSharePwd, int validateTypeId) {
        ShareExamBodySend shareExamBodySend = new ShareExamBodySend();
        shareExamBodySend.setShareERId("");
        shareExamBodySend.setHasSharePwd(hasSharePwd);
        shareExamBodySend.setValidateTypeId(validateTypeId);
        shareExamBodySend.setShareTypeId(2);
        List<ShareExamDisplayInfo> shareExamDisplayInfos = new ArrayList<>();
        for (ExamPaperModel examPaperModel : adapter.getExamPapers()) {
            if (examPaperModel.isCheck()) {
                ShareExamDisplayInfo shareExamDisplayInfo = new ShareExamDisplayInfo();
                shareExamDisplayInfo.setQuestionCount(examPaperModel.getQuestionCount());
                shareExamDisplayInfo.setExamDateTime(examPaperModel.getCreateDateTime());
                shareExamDisplayInfo.setExamName(examPaperModel.getTeacherExamName());
                shareExamDisplayInfo.setExamId(examPaperModel.getTeacherExamId() + "");
                shareExamDisplayInfo.setCheck(examPaperModel.isCheck());
                shareExamDisplayInfos.add(shareExamDisplayInfo);
            }
        }
        if (shareExamDisplayInfos.size() == 1) {
            String name = shareExamDisplayInfos.get(0).getExamName();
            shareExamBodySend.setShareName(name);
        } else if (shareExamDisplayInfos.size() > 1) {
            String name = shareExamDisplayInfos.get(0).getExamName();
            if (!TextUtils.isEmpty(name) && name.length() > 47)
                name = name.substring(0, 47);
            name += getString(R.string.share_name);
            shareExamBodySend.setShareName(name);
        }
        shareExamBodySend.setShareExamDisplayInfos(shareExamDisplayInfos);
        return shareExamBodySend;
    }
}
