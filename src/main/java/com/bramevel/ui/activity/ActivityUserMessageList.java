/*
 * Shows the user's messages in a pull-to-refresh list with swipe menus, paging, an edit mode for
 * bulk read and delete, and per-row stick and delete actions. Pages of 10 come from MessageApi.
 * loadMessages sends a cursor, which is 0 for the first page and lastMessageId after that.
 * handleMessageResult stores the page in MsgDao and turns it into a code, and on the main thread
 * handleLoadResult uses that code to replace rows, append rows, show the empty view or end paging.
 * isEditMode, isAllSelected and each message's selected flag are the shared selection state read
 * by clickAll, select, the control bar and the adapter. Delete and stick requests change the list
 * only in their success callbacks.
 */
package com.bramevel.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.common.event.NewMessageEvent;
import com.bramevel.common.event.PushMsgRefreshEvent;
import com.bramevel.common.event.StartCheckMsg;
import com.bramevel.common.net.SelectionAnimationListener;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.MessageApi;
import com.bramevel.db.MsgDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.domain.beans.jsonreceive.UserMessageListResultModel;
import com.bramevel.domain.beans.jsonsend.GetMessageListModel;
import com.bramevel.domain.beans.jsonsend.ReadOrDeleteMessageModel;
import com.bramevel.domain.beans.jsonsend.SetTopMessagesRequest;
import com.bramevel.ui.adapter.MessageAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.swipe.OnMenuItemClickListener;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;
import com.bramevel.ui.view.swipe.SwipeMenu;
import com.bramevel.ui.view.swipe.SwipeMenuAdapter;
import com.bramevel.ui.view.swipe.SwipeMenuBridge;
import com.bramevel.ui.view.swipe.SwipeMenuCreator;
import com.bramevel.ui.view.swipe.SwipeMenuItem;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SelectionAnimationListener to toggle controls and list padding around the edit-mode
 * animation, and OnMenuItemClickListener to dispatch swipe-menu taps.
 */
public class ActivityUserMessageList extends TopClickActivity implements
        SelectionAnimationListener, OnMenuItemClickListener {
    @InjectView(R.id.ptr_recycler_view)
    PtrSwipeRecyclerView ptrRecyclerView;
    @InjectView(R.id.ll_control)
    LinearLayout ll_control;
    @InjectView(R.id.tv_all)
    TextView tv_all;
    @InjectView(R.id.tv_read)
    TextView tv_read;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    SwipeMenuAdapter.FooterState mState = SwipeMenuAdapter.FooterState.Normal;
    private MsgDao msgDao;
    private MessageAdapter messageAdapter;
    /**
     * Id of the last message in the most recent non-empty page, used as the lastId cursor for the
     * next page; each non-empty page overwrites it.
     */
    private int lastMessageId = 0;
    /**
     * Builds the right-hand swipe menu for each row: index 0 is stick or unstick, index 1 is
     * delete, and onItemClick depends on this order. viewType 1 gets the cancel-stick label; any
     * other type gets the stick label.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem stickItem = new SwipeMenuItem(ActivityUserMessageList.this);
            stickItem.setBackgroundColor(getResources().getColor(R.color.msg_top_color));
            stickItem.setText(viewType == 1 ? R.string.msg_cancle_stick : R.string.msg_top);
            stickItem.setTextColor(Color.WHITE);
            stickItem.setTextSize(getResources().getDimensionPixelSize(R.dimen.first_level_txt_size));
            stickItem.setWidth(getResources().getDimensionPixelSize(R.dimen.msg_top_width));
            stickItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(stickItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(ActivityUserMessageList.this);
            deleteItem.setBackgroundColor(getResources().getColor(R.color.msg_del_bg_color));
            deleteItem.setText(R.string.share_delete);
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setTextSize(getResources().getDimensionPixelSize(R.dimen.first_level_txt_size));
            deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.msg_del_width));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private View emptyView;
    private boolean isEditMode = false;
    /**
     * Latest page reply; handleMessageResult sets it off the main thread, and the main-thread page
     * handlers read its list afterwards.
     */
    private UserMessageListResultModel messageListResult;
    /**
     * Whether select-all is on; it also decides whether tv_all shows the select-all or the cancel
     * text.
     */
    private boolean isAllSelected = false;

    @OnClick(R.id.tv_all)
    public void clickAll() {
        ///全选操作
        isAllSelected = !isAllSelected;
        tv_all.setText(isAllSelected ? getString(R.string.select_all_cancel) : getString(R.string.select_all));
        // Both actions are disabled first and then re-enabled by the scan below, so after
        // cancel-all they stay off, and after select-all read turns on only if some message is
        // still unread.
        tv_read.setEnabled(false);
        tv_delete.setEnabled(false);
        for (MessageData message : messageAdapter.getMessages()) {
            message.setSelected(isAllSelected);
        }
        messageAdapter.notifyDataSetChanged();
        for (MessageData message : messageAdapter.getMessages()) {
            if (message.getIsSelected()) {
                tv_delete.setEnabled(true);//有选项，就恢复操作可能
                if (!message.getIsRead()) {//有未读取的，所以读取可以操作
                    tv_read.setEnabled(true);
                }
            }
        }
    }

    @OnClick(R.id.tv_read)
    public void clickRead() {
        //进行读取操作
        ArrayList<Integer> messageIds = new ArrayList<>();
        // Gathers the ids of selected rows in list order; read rows among them are sent as well.
        for (MessageData message : messageAdapter.getMessages()) {
            if (message.getIsSelected()) {
                messageIds.add(message.getId());
            }
        }
        markAsRead(messageIds);
    }

    @OnClick(R.id.tv_delete)
    public void clickDelete() {
        //进行删除操作
        final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage("确认删除已选中的消息吗?");
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.set_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //获取选中消息的ID
                ArrayList<Integer> messageIds = new ArrayList<>();
                for (MessageData message : messageAdapter.getMessages()) {
                    if (message.getIsSelected()) {
                        messageIds.add(message.getId());
                    }
                }

                // deleteMessages resets select-all and disables both buttons before the request;
                // the rows themselves are removed only after the server confirms.
                deleteMessages(messageIds);
                dialog.dismiss();
                //删除后，全选复位
                isAllSelected = false;
                tv_all.setText(getString(R.string.select_all));
            }
        });
        builder.create().show();
    }

    /**
     * Runs in the map step of loadMessages and turns a page reply into a code for
     * handleLoadResult. A page with messages returns lastItemId unchanged: 0 for a first page, the
     * cursor otherwise. An empty first page returns -1 and an empty later page returns -2.
     * Example: loadMessages(57) receives 3 messages, the last with id 90. lastMessageId becomes
     * 90, load-more turns off because 3 < 10, and 57 is returned, which appends the rows.
     */
    private int handleMessageResult(UserMessageListResultModel userMsgList, int lastItemId) {
        // A first-page load empties the local message table so that it holds only the rows loaded
        // from this page onward.
        if (lastItemId == 0) {
            msgDao.deleteAll();

        }
        this.messageListResult = userMsgList;
        // Publishes the server's unread count as an event and stores it under session_sys_msg;
        // both are skipped when the reply is null.
        if (messageListResult != null) {
            EventBus.getDefault().post(new MsgCheckCount(messageListResult.UnreadCount, 1));

            SpUtil.setIntPref(this, "session_sys_msg", messageListResult.UnreadCount);
        }
        ArrayList<MessageData> messages = null;

        if (messageListResult != null) {
            messages = messageListResult.getList();
        }
        if (messages == null || messages.size() == 0) {
            //重启消息检查
            EventBus.getDefault().post(new StartCheckMsg());
            // This code is the one handleLoadResult maps to the empty view (-1) or to the end of
            // paging (-2).
            lastItemId = lastItemId == 0 ? -1 : -2;
            messageAdapter.setLoadMoreEnabled(false);
        } else {
            //取出最后一个消息
            lastMessageId = messages.get(messages.size() - 1).getId();
            for (MessageData data : messages) {
                msgDao.add(data);
            }

            // 10 matches the page size set in buildMessageListRequest, so a shorter page means
            // there is nothing more to load.
            if (messages.size() < 10) {
                ///不够了，所以不能再加载
                messageAdapter.setLoadMoreEnabled(false);
                ///重启消息检查
                EventBus.getDefault().post(new StartCheckMsg());
            }
        }
        return lastItemId;
    }


    /**
     * selectedMsgId is used as a list position. The request asks for the inverse of the row's
     * current top flag. On success, unsticking reloads the list from the server through
     * autoRefresh, while sticking only moves the row to the top of the adapter.
     */
    private void setTopMessage(final int selectedMsgId, ArrayList<Integer> messageIds) {
        final boolean isTop = messageAdapter.getMessages().get(selectedMsgId).getIsTopMessage();
        SetTopMessagesRequest topRequest = new SetTopMessagesRequest();
        // UserId must parse as an int, or parseInt throws NumberFormatException before any request
        // is sent.
        topRequest.setUserId(Integer.parseInt(UserId));
        topRequest.setMessageIds(messageIds);
        topRequest.setIsTop(!isTop);
        ApiClient.createApi(MessageApi.class)
                .getSetTopMessage(this, topRequest)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        if (isTop) {
                            ///用于取消置顶
                            ptrRecyclerView.autoRefresh();
                        } else {
                            messageAdapter.moveToTop(selectedMsgId);
                        }
                    }

                });
    }


    /**
     * Shared by the confirmed bulk delete and the swipe delete. The tag is the prefix followed by
     * every id with no separator; for example, ids [3, 15] give deleteMessage315. On success,
     * removeMessages drops the rows locally.
     */
    private void deleteMessages(final ArrayList<Integer> selectedItems) {
        // In edit mode this resets select-all and disables read and delete at once, so they can't
        // be pressed again while the request runs.
        resetSelection();
        String tag = "deleteMessage";
        for (int id : selectedItems) {
            tag += id;
        }

        ReadOrDeleteMessageModel deleteModel = new ReadOrDeleteMessageModel();
        deleteModel.setUserId(Integer.parseInt(UserId));
        deleteModel.setIds(selectedItems);
        ApiClient.createApi(MessageApi.class)
                .deleteMessage(this, tag, deleteModel)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        removeMessages(selectedItems);
                    }
                });
    }

    /**
     * Toggles the title bar's right button together with tv_all; tv_read and tv_delete follow the
     * selection instead.
     */
    private void setControlsEnabled(boolean enabled) {
        setRightBtnEnabled(enabled);
        tv_all.setEnabled(enabled);
    }

    /**
     * Fetches one page of 10 after lastItemId, where 0 means the first page. handleMessageResult
     * runs in the map step on an io thread, which keeps its database writes off the main thread.
     * The code it returns is then handled on the main thread.
     */
    private void loadMessages(final int lastItemId) {
        GetMessageListModel messageListModel = buildMessageListRequest(lastItemId);
        // Load-more is off while the first page loads; showMessagesPage turns it back on only if a
        // full page arrives.
        if (lastItemId == 0) {
            messageAdapter.setLoadMoreEnabled(false);
        }
        ApiClient.createApi(MessageApi.class).getUserMessageList(this,
                messageListModel)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<UserMessageListResultModel, Integer>() {
                    @Override
                    public Integer apply(UserMessageListResultModel userMessageListResultModel) throws Exception {
                        return handleMessageResult(userMessageListResultModel, lastItemId);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        if (integer != null) {///不为空，一般就是正常
                            handleLoadResult(integer);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Only network errors are shown to the user, but every failure stops both
                        // the refresh and the load-more indicators.
                        if (e instanceof NetworkConnectionException) {
                            showMsg(e.getMessage());
                        }
                        ptrRecyclerView.cancelRefresh();
                        ptrRecyclerView.loadMoreComplete(false);
                    }
                });
    }

    /**
     * For each id, removes the first matching row by index and notifies the adapter per row, so
     * each removal is animated. Breaking right after the removal keeps the for-each loop from
     * using its iterator again on the changed list. Ids with no matching row are skipped.
     */
    private void removeMessages(ArrayList<Integer> messageIds) {
        for (int selectedMsgId : messageIds) {
            int listIndex = 0;
            for (MessageData data : messageAdapter.getMessages()) {
                if (data.getId() == selectedMsgId) {
                    messageAdapter.getMessages().remove(listIndex);
                    messageAdapter.notifyItemRemoved(listIndex);
                    break;
                }
                listIndex++;
            }
        }

        // After 500 ms one follow-up is chosen from paging and row count: load the next page,
        // reset an emptied list, or reload the first page.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageAdapter.isLoadMoreEnable()
                        && ((LinearLayoutManager) ptrRecyclerView.getLayoutManager())
                        .findLastVisibleItemPosition() == messageAdapter.getItemCount() - 1) {
                    ///加载更多并且显示的是最后一个item，主动请求上拉加载
                    ((PtrSwipeRecyclerView) ptrRecyclerView)
                            .setState(SwipeMenuAdapter.FooterState.Loading);
                    loadNextPage();
                } else if (!messageAdapter.isLoadMoreEnable() && messageAdapter.getItemCount() == 0) {
                    ///取消编辑状态
                    exitEditMode();
                    setRightBtnBackground("", 1, false);
                    ptrRecyclerView.autoRefresh();
                } else {
                    refreshFirstPage();
                }
            }
        }, 500);
    }

    /**
     * Leaves edit mode unconditionally: it turns off the adapter's edit mode, restores the edit
     * label, fades out the control bar and clears every selection flag. Unlike toggleEditMode, it
     * does not check whether the right button is enabled.
     */
    private void exitEditMode() {
        isEditMode = false;
        messageAdapter.setEditMode(isEditMode);
        setRightBtnBackground("编辑", 0, true);
        hideControlBar();
        for (MessageData data : messageAdapter.getMessages()) {
            data.setSelected(false);
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * The tag is built as in deleteMessages; for example, ids [7] give setMessageRead7. Also
     * called from select for a single unread row. On success each id's first matching row is
     * flagged read, then refreshAfterChange leaves edit mode and reloads the first page, so server
     * data soon replaces these local flags.
     */
    private void markAsRead(final ArrayList<Integer> messageIds) {
        String tag = "setMessageRead";
        for (int id : messageIds) {
            tag += id;
        }
        ReadOrDeleteMessageModel readModel = new ReadOrDeleteMessageModel();
        readModel.setUserId(Integer.parseInt(UserId));
        readModel.setIds(messageIds);
        ApiClient.createApi(MessageApi.class).readMessage(this, tag, readModel).subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
            @Override
            protected void onSuccess(ApiResult data) {
                for (int id : messageIds) {
                    for (MessageData messageData : messageAdapter.getMessages()) {
                        if (messageData.getId() == id) {
                            messageData.setRead(true);
                            break;
                        }
                    }
                }
                refreshAfterChange();
            }
        });
    }

    /**
     * Flips edit mode from the title bar's right button and does nothing while that button is
     * disabled. Open swipe menus are closed first, the label swaps between the edit and cancel
     * texts, and the controls are disabled; when leaving, hideControlBar re-enables them once its
     * fade ends. Entering clears select-all and disables read and delete. Both directions clear
     * every selection flag.
     */
    private void toggleEditMode() {
        if (!getRightBtn().isEnabled()) {
            return;
        }
        if (ptrRecyclerView.isScrollable()) {
            ptrRecyclerView.closeMenus();
        }
        setRightBtnBackground(isEditMode ? "编辑" : "取消", 0, true);
        setControlsEnabled(false);
        if (isEditMode) {
            isEditMode = false;
            hideControlBar();
            messageAdapter.setEditMode(isEditMode);
        } else {
            isEditMode = true;
            isAllSelected = false;
            tv_delete.setEnabled(false);
            tv_read.setEnabled(false);
            showControlBar();
            messageAdapter.setEditMode(isEditMode);
        }
        for (MessageData data : messageAdapter.getMessages()) {
            data.setSelected(false);
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the code from handleMessageResult: 0 replaces the rows with the first page, a positive
     * cursor appends the page, -1 shows the empty view, and any other value, which is -2 in
     * practice, marks the end of paging.
     */
    private void handleLoadResult(int lastId) {
        if (lastId == 0) {
            messageAdapter.getMessages().clear();
            showMessagesPage();
        } else if (lastId > 0) {
            appendMessages();
        } else if (lastId == -1) {
            showEmptyView();
        } else {
            //END
            ptrRecyclerView.loadMoreComplete(true);
        }
    }

    /**
     * The size of 10 is what handleMessageResult, appendMessages and showMessagesPage compare
     * against to decide whether more pages exist.
     */
    private GetMessageListModel buildMessageListRequest(int lastId) {
        GetMessageListModel messageListModel = new GetMessageListModel();
        messageListModel.setUserId(Integer.parseInt(UserId));
        messageListModel.setLastId(lastId);
        messageListModel.setSize(10);
        return messageListModel;
    }

    /**
     * Fades the control bar from alpha 1 to 0 over 480 ms, keeping the controls disabled while it
     * runs.
     */
    private void hideControlBar() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(480);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                ll_control.setAlpha(alpha);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setControlsEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }


            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE rather than just transparent, so the hidden bar takes no space and receives
                // no taps; the select-all label is reset for the next time the bar is shown.
                ll_control.setVisibility(View.GONE);
                tv_all.setText(R.string.select_all);
                setControlsEnabled(true);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A canceled fade still re-enables the controls but leaves the bar visible at its
                // current alpha.
                setControlsEnabled(true);
            }
        });

        valueAnimator.start();
    }

    /**
     * Continues from the cursor left by the last non-empty page.
     */
    private void loadNextPage() {
        loadMessages(lastMessageId);
    }

    /**
     * The row at position is sent as the MESSAGE extra; the cast only succeeds if MessageData is
     * Parcelable.
     */
    private void openMessage(int position) {
        Intent messageIntent = new Intent(this, ActivityMessage.class);
        messageIntent.putExtra("MESSAGE", (Parcelable) messageAdapter.getMessages().get(position));
        startActivity(messageIntent);
    }

    /**
     * Hides the list, shows the empty layout with its entry animation and blanks the right button.
     */
    private void showEmptyView() {
        ptrRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        setRightBtnBackground("", 1, false);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.upload_show);
        emptyView.startAnimation(loadAnimation);
    }

    /**
     * Counts the selected rows and turns select-all on, with the cancel label, only when every row
     * is selected.
     */
    private void updateSelectAllState(int position) {
        List<MessageData> messages = messageAdapter.getMessages();
        List<MessageData> statedMsg = new ArrayList<>();
        for (MessageData data : messageAdapter.getMessages()) {
            if (data.getIsSelected()) {
                statedMsg.add(data);
            } else {
                statedMsg.remove(data);
            }
        }
        isAllSelected = false;
        tv_all.setText(R.string.select_all);
        if (statedMsg.size() == messages.size()) {
            isAllSelected = true;
            tv_all.setText(R.string.select_all_cancel);
        }
    }

    /**
     * Appends the stored page's rows. Load-more stays on only after a full page of 10, and
     * showTheEnd runs even when the page list is null.
     */
    private void appendMessages() {
        if (messageListResult.getList() != null) {
            for (MessageData data : messageListResult.getList()) {
                messageAdapter.addMessage(data);
            }
            messageAdapter.notifyDataSetChanged();
            messageAdapter.setLoadMoreEnabled(messageListResult.getList().size() == 10);
        }
        ptrRecyclerView.showTheEnd();
    }

    /**
     * Acts only in edit mode; the selected flags on the rows are left as they are.
     */
    private void resetSelection() {
        if (isEditMode) {
            isAllSelected = false;
            tv_all.setText(R.string.select_all);
            tv_read.setEnabled(false);
            tv_delete.setEnabled(false);
        }
    }

    /**
     * Wires the swipe menu, the adapter and the refresh and load-more listeners. A pull-to-refresh
     * leaves edit mode first, because the refresh replaces the rows that carry the selection
     * flags. The first autoRefresh is posted, so it runs after onCreate returns, by which time
     * msgDao has been created.
     */
    private void initView() {
        ptrRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        ptrRecyclerView.setMenuItemClickListener(this);
        // The adapter starts with an empty list and the current isEditMode, which is false at this
        // point.
        messageAdapter = new MessageAdapter(this, ptrRecyclerView, new ArrayList<MessageData>(), isEditMode);
        messageAdapter.setMenuCreator(this);
        ptrRecyclerView.setAdapter(messageAdapter);
        ptrRecyclerView.setOnRefreshListener(new PtrSwipeRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                //刷新操作
                if (isEditMode) {
                    exitEditMode();
                }
                refreshFirstPage();
            }
        });
        ptrRecyclerView.setOnLoadMoreListerner(new PtrSwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        this.emptyView = findViewById(R.id.layout_emptyview);
        ptrRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                //刷新
                ptrRecyclerView.autoRefresh();
            }
        });
    }

    /**
     * Used after a successful mark-as-read: it clears select-all, leaves edit mode and reloads the
     * first page.
     */
    private void refreshAfterChange() {
        isAllSelected = false;
        tv_all.setText(R.string.select_all);
        exitEditMode();
        refreshFirstPage();
    }

    /**
     * Installs the first page, turning a null list into an empty one. Load-more is enabled only
     * for a full page of 10, and the right button gets its cancel or edit label only when a list
     * was returned.
     */
    private void showMessagesPage() {
        messageAdapter.setMessages(messageListResult.getList() == null ? new ArrayList<MessageData>()
                : messageListResult.getList());
        messageAdapter.notifyDataSetChanged();
        tv_delete.setEnabled(false);
        tv_read.setEnabled(false);
        isAllSelected = false;
        ptrRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        ptrRecyclerView.refreshComplete();
        messageAdapter.setLoadMoreEnabled(messageListResult.getList() != null && messageListResult.getList().size() == 10);
        if (messageListResult.getList() != null) {
            setRightBtnBackground(getString(isEditMode ? R.string.Cancel : R.string.class_edti_notice), 0, true);
        }
    }

    private void refreshFirstPage() {
        loadMessages(0);
    }

    /**
     * Makes the bar visible before fading it from 0 to 1 over 480 ms. It has no end listener, so
     * the controls are re-enabled through onAnimationEnd instead.
     */
    private void showControlBar() {
        ll_control.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(480);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                ll_control.setAlpha(alpha);
            }
        });
        valueAnimator.start();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.msg_list);
    }

    /**
     * The inner RecyclerView is the scrollable view given to the base activity.
     */
    @Override
    protected View getScrollableView() {
        return ptrRecyclerView.getRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermsglist);
        // Injection must follow setContentView so that the bound views exist.
        ButterKnife.inject(this);

        setTopPadding(DisplayUtil.dpToPx(50.0f, getResources()));
        setTitle("消息");
        // The right button starts blank until showMessagesPage sets its label from the first page.
        setRightBtnBackground("", 1, false);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initView();
        ///清空Notification
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only message ones.
        mgr.cancelAll();
        msgDao = new MsgDao(this);
    }

    /**
     * Reloads only for events with from == 1 and hasNew set, and not in edit mode, since a reload
     * replaces the rows and would drop the current selection.
     */
    public void onEventMainThread(NewMessageEvent newMessageEvent) {
        if (newMessageEvent.from == 1) {
            if (newMessageEvent.hasNew) {
                if (isEditMode) {
                    return;
                }
                refreshFirstPage();
            }
        }
    }

    /**
     * Scene ids 2, 3 and 4 reload the first page; unlike NewMessageEvent, this happens in edit
     * mode too.
     */
    public void onEventMainThread(PushMsgRefreshEvent pushMsgRefreshEvent) {
        if (pushMsgRefreshEvent != null) {
            int sceneId = pushMsgRefreshEvent.sceneId;
            if (sceneId == 2 || sceneId == 4 || sceneId == 3) {
                loadMessages(0);
            }
        }
    }


    /**
     * position indexes the adapter list, and the request carries only that row's id.
     */
    public void msgtop(int position) {
        //每次只能设置一条
        ArrayList<Integer> messageIds = new ArrayList<>();
        messageIds.add(messageAdapter.getMessages().get(position).getId());
        setTopMessage(position, messageIds);
    }

    /**
     * A swipe delete of one row goes straight to deleteMessages, with no confirmation dialog.
     */
    public void delete(int position) {
        ArrayList<Integer> messageIds = new ArrayList<>();
        messageIds.add(messageAdapter.getMessages().get(position).getId());
        deleteMessages(messageIds);
    }

    /**
     * A reused instance reloads its list when it is started again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ptrRecyclerView.autoRefresh();
    }

    /**
     * selectedMsgId is a list position. In edit mode it toggles that row's selection and
     * recomputes select-all and the read and delete buttons. Otherwise it marks an unread row
     * read, both on the server and locally at once, and then opens it.
     */
    @Override
    public void select(int selectedMsgId) {
        if (isEditMode) {
            if (!messageAdapter.getMessages().get(selectedMsgId).getIsSelected()) {
                messageAdapter.getMessages().get(selectedMsgId).setSelected(true);
            } else {
                messageAdapter.getMessages().get(selectedMsgId).setSelected(false);
            }
            updateSelectAllState(selectedMsgId);
            tv_delete.setEnabled(false);
            tv_read.setEnabled(false);
            // Delete needs at least one selected row; read also needs at least one of the selected
            // rows to be unread.
            for (MessageData message : messageAdapter.getMessages()) {
                if (message.getIsSelected()) {
                    tv_delete.setEnabled(true);
                    //只要还有一个没读的，就可以进行阅读
                    if (!message.getIsRead()) {
                        tv_read.setEnabled(true);
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();
        } else {
            boolean isRead = messageAdapter.getMessages().get(selectedMsgId).getIsRead();
            if (!isRead) {
                ArrayList<Integer> markId = new ArrayList<>();
                markId.add(messageAdapter.getMessages().get(selectedMsgId).getId());
                markAsRead(markId);
                // Set locally right away, so the row shows as read before the server replies.
                messageAdapter.getMessages().get(selectedMsgId).setRead(true);
                messageAdapter.notifyDataSetChanged();
            }
            openMessage(selectedMsgId);
        }

    }

    @Override
    public void onAnimationStart() {
        setControlsEnabled(false);
    }


    /**
     * In edit mode the list gets bottom padding of one item height and the controls are
     * re-enabled; leaving edit mode removes the padding.
     */
    @Override
    public void onAnimationEnd(boolean isEdit) {
        if (isEdit) {
            ptrRecyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.item_height));
            this.setControlsEnabled(true);
        } else {
            ptrRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction) {
        // The swipe menu is closed before the chosen action runs.
        menuBridge.closeMenu();

        // Direction 1 is ignored. Menu positions follow the order in onCreateMenu.
        if (direction != 1) {
            //置顶
            switch (menuPosition) {
                case 0:
                    msgtop(adapterPosition);
                    break;
                case 1://删除
                    delete(adapterPosition);
                default:
                    break;
            }
        }
    }
}
