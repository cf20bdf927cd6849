/*
 * Runs a single chat session (session id and type 0) against the server and a local
 * MessageModelDao store. At start it fetches the newest page, saves it locally and shows it. Older
 * messages come from the local store first and from the server once the store runs out, triggered
 * by pull-to-refresh or by scrolling to the top. Text is sent directly. Each picture is uploaded
 * through PictureUploadCallback before being sent. Every send ends in finishSend, which persists
 * the result and may add an automatic reply; hasMoreHistory, loading and pendingSendTime carry the
 * shared state between these paths.
 */
package com.bramevel.ui.activity.setting;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ImModel;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.db.MessageModelDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessagesModel;
import com.bramevel.domain.beans.jsonreceive.SendMsgRes;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetMessagesRequest;
import com.bramevel.domain.beans.jsonsend.MessageReadedRequest;
import com.bramevel.domain.beans.jsonsend.SendMessageRequest;
import com.bramevel.ui.adapter.ChatMessageAdapter2;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.ui.view.pulltorefresh.loadmore.PtrAbsView;
import com.bramevel.util.DateUtil;
import com.bramevel.util.MessageUtil;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ActivityIM extends BaseFragmentActivity implements View.OnClickListener
{
  private ImageView addButton;
  /**
   * True while the local store is known to hold messages older than those shown; it is cleared
   * once a local page comes back short or empty, so the next history load goes to the server.
   */
  private boolean hasMoreHistory = false;
  PtrListView listView;
  private View rootView;
  private ChatMessageAdapter2 messageAdapter;
  private MessageModelDao messageDao;
  private Button sendButton;
  /**
   * Zero means no send batch is pending; otherwise it holds the adapter's last sent time, captured
   * when a batch starts, and buildAutoReply compares against it and then resets it to zero.
   */
  private long pendingSendTime = 0L;
  /**
   * Set in onCreate before the first load and cleared by onMessagesLoaded; loadHistory does
   * nothing while it is true.
   */
  private boolean loading = false;
  private EditText inputEditText;
  /**
   * Parsed with Integer.parseInt for every request, so it must be a decimal int or a
   * NumberFormatException is thrown.
   */
  String userId;
  private UserInfoModel userInfo;

  /**
   * Builds an outgoing message from the stored user info with send status 1 (pending) until
   * finishSend sets 0 or -1; it needs userInfo, which onCreate loads before any send is possible.
   */
  private ImModel createMessage(int contentType, String content)
  {
    ImModel model = new ImModel();
    model.setContentType(contentType);
    model.setSpeakerRoleId(1);
    model.setSpeaker(userInfo.getUserName());
    model.setSpeakerFace(userInfo.getUserFace());
    model.setSpeakerId((int)userInfo.getUserindicateID());
    model.setSendStatue(1);
    model.setCreateTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    if (contentType == 2)
    {
      // For type 2 the content is a local picture descriptor decoded into picture info, and the
      // text content stays unset.
      model.setPicture(MessageUtil.decodePictureInfo(content));
    }
    else
    {
      model.setContent(content);
    }
    return model;
  }

  // Creates an automatic acknowledgement once the last message of a batch was sent,
  // if at least an hour has passed since the previous sent message.
  private ImModel buildAutoReply(ImModel model)
  {
    ImModel autoReply = null;
    if (model != null && model.getSendStatue() == 0 && model.isLast)
    {
      // Example: pendingSendTime captured at 10:00 and the batch finishing at 11:30 gives
      // 5,400,000 ms ≥ 3,600,000, so a reply is made; finishing at 10:30 gives none.
      if (System.currentTimeMillis() - 3600000L >= pendingSendTime)
      {
        autoReply = new ImModel();
        autoReply.setContentType(1);
        autoReply.setSpeakerRoleId(3);
        autoReply.setSendStatue(0);
        autoReply.setAuto(true);
        autoReply.setCreateTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        autoReply.setContent("提交成功，我们将尽快处理您的反馈，感谢您的支持！");
      }
      pendingSendTime = 0L;
      return autoReply;
    }
    // A failed flagged message still ends the batch, so the next send captures a fresh start time,
    // but no reply is produced.
    if ((model != null) && (model.getSendStatue() == -1) && (model.isLast)) {
      pendingSendTime = 0L;
    }
    return null;
  }



  /**
   * Runs on the io thread inside loadLatestMessages. It marks the batch's last message as read and
   * decides whether the batch joins the stored messages. Each message is then upserted, and the
   * newest stored page of 20 is returned; a null or empty batch yields null.
   */
  private List<ImModel> saveMessages(MessagesModel model)
  {
    ImModel topMsg = messageDao.getTopMsg();
    List<ImModel> list;
    if ((model != null) && (VipNotifier.isListNotEmpty(model.getMessages())))
    {
      markAsRead(((ImModel)model.getMessages().get(model.getMessages().size() - 1)).getMessageId());
      // Overlap with the stored top message (by ImModel.equals here, by message id in the loop)
      // means the store stays contiguous with the batch and is kept.
      if (model.getMessages().contains(topMsg)) {
        hasMoreHistory = true;
      }
      if (!hasMoreHistory) {
        // Without overlap, the old rows are dropped so that local paging never jumps across a gap
        // between stored and new messages.
        messageDao.deleteAll();
      }
      Iterator iterator = model.getMessages().iterator();
      while (iterator.hasNext())
      {
        ImModel message = (ImModel)iterator.next();
        if ((topMsg != null) && (topMsg.getMessageId() == message.getMessageId())) {
          hasMoreHistory = true;
        }
        messageDao.insertOrUpdate(message);
      }
      list = messageDao.queryForPage(-1, 20);
    }
    else
    {
      list = null;
    }
    return list;
  }

  /**
   * Common end of every send, reached from the text callbacks, PictureSendCallback and
   * UploadFailureRunnable. Status 0 means sent and -1 means failed. The returned row id is stored
   * on the message because loadLocalHistory pages by the id of the first shown message.
   */
  void finishSend(ImModel model, boolean success)
  {
    if (model == null) {
      return;
    }
    model.setSendStatue(success ? 0 : -1);
    model.setId(messageDao.insertOrUpdate(model));
    ImModel autoReply = buildAutoReply(model);
    if (autoReply != null)
    {
      autoReply.setId(messageDao.insertOrUpdate(autoReply));
      messageAdapter.addMessage(autoReply);
      listView.setSelection(messageAdapter.getCount() - 1);
    }
    // Redraws even without an auto-reply so the changed send status becomes visible.
    messageAdapter.notifyDataSetChanged();
  }



  /**
   * The message is shown right away with pending status, and the upload callback finishes it
   * later; isLast comes from PhotoUtil and marks the final image of the selection.
   */
  private void sendPicture(String s, boolean isLast)
  {
    ImModel model = createMessage(2, s);
    model.isLast = isLast;
    messageAdapter.addMessage(model);
    listView.setSelection(messageAdapter.getCount() - 1);
    MessageUtil.uploadPicture(this, new PictureUploadCallback(this, model), s);
  }

  /**
   * Merges a loaded page into the adapter: append puts newest messages at the end and otherwise
   * history goes on top. Results that arrive after the activity is destroyed or finishing are
   * dropped.
   */
  private void onMessagesLoaded(boolean success, List<ImModel> list, boolean append)
  {
    if ((destroyed()) || (isFinishing())) {
      return;
    }
    loading = false;
    int beginIndex;
    if (success)
    {
      beginIndex = messageAdapter.getMessages().size();
      listView.cancelRefresh();
      int length = 0;

      if (VipNotifier.isListNotEmpty(list))
      {
        // Items already in the adapter are removed so that repeated loads of the newest page do
        // not duplicate rows.
        List<ImModel> filteredList = new ArrayList<>(list);

        for (ImModel item : list) {
          if (messageAdapter.getMessages().contains(item)) {
            filteredList.remove(item);
          }
        }
        length = filteredList.size();

        if (append) {
          messageAdapter.addMessages(filteredList);
        } else {
          messageAdapter.prependMessages(filteredList);
        }
      } else {
        // An empty or null page means nothing older exists, so pull-to-refresh is turned off.
        listView.setRefreshEnable(false);
      }

      if (beginIndex == 0) {
        listView.setSelection(messageAdapter.getCount() - 1);
      } else {
        if (length <= 0) {
          return;
        }
        // Example: 5 new history items prepended gives selection 4, the last new item, which keeps
        // the view next to where the old content begins.
        listView.setSelection(append ? messageAdapter.getCount() - 1 : length - 1);
      }
    }else {
      listView.pauseRefresh();
    }
  }

  /**
   * Reports the given id as the last read message of this session; on success the stored unread
   * counter pref is reset to 0.
   */
  private void markAsRead(int messageId)
  {
    MessageReadedRequest request = new MessageReadedRequest();
    request.setLastMessageId(messageId);
    request.setSessionTypeId(0);
    request.setSessionId(0);
    request.setUserId(Integer.parseInt(userId));
    MessageUtil.setMessageRead(this, request).subscribe(new ApiSubscriber<ApiResult>(true, false, this)
    {
      @Override
      protected void onSuccess(ApiResult result) {
        SpUtil.setIntPref(ActivityIM.this, "session_feed_back", 0);
      }
    });
  }



  private void loadHistory()
  {
    if (loading) {
      return;
    }
    if (hasMoreHistory)
      loadLocalHistory();
    else {
      loadRemoteHistory();
    }
  }

  /**
   * Queries 20 stored messages before the first shown one on the io thread, using id 0 when the
   * adapter is empty, and handles the page on the main thread.
   */
  private void loadLocalHistory()
  {
    Flowable.create(new FlowableOnSubscribe<List<ImModel>>()
    {
      @Override
      public void subscribe(FlowableEmitter<List<ImModel>> emitter)
        throws Exception
      {
        int i = 0;
        if (VipNotifier.isListNotEmpty(messageAdapter.getMessages())) {
          i = ((ImModel)messageAdapter.getMessages().get(0)).getId();
        }
        emitter.onNext(messageDao.queryForPage(i, 20));
      }
    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ImModel>>()
    {
      @Override
      public void onComplete()
      {
      }

      @Override
      public void onError(Throwable throwable)
      {
      }

      @Override
      public void onNext(List<ImModel> messages)
      {
        if (VipNotifier.isListNotEmpty(messages))
        {
          // A short page means the store is used up, so the following load goes to the server.
          if (messages.size() < 20) {
            hasMoreHistory = false;
          }
          onMessagesLoaded(true, messages, false);
          return;
        }
        hasMoreHistory = false;
        // An empty local page falls straight through to the server in the same refresh.
        loadRemoteHistory();
      }

      @Override
      public void onSubscribe(Subscription subscription)
      {
        // Long.MAX_VALUE requests an unbounded number of items.
        subscription.request(9223372036854775807L);
      }
    });
  }

  /**
   * Asks the server for 20 messages starting from the first shown message id; these are only
   * prepended to the adapter and not written to the store.
   */
  private void loadRemoteHistory()
  {
    GetMessagesRequest request = new GetMessagesRequest();
    request.setIndex(messageAdapter.getFirstMessageId());
    request.setPageSize(20);
    request.setSessionId(0);
    request.setSessionTypeId(0);
    request.setUserId(Integer.parseInt(userId));
    MessageUtil.getMessagePage(this, request).subscribe(new ApiSubscriber<MessagesModel>(true, false, this)
    {
      @Override
      protected void onSuccess(MessagesModel model)
      {
        List<ImModel> messages = null;
        if ((model != null) && (VipNotifier.isListNotEmpty(model.getMessages()))) {
          messages = model.getMessages();
        }
        onMessagesLoaded(true, messages, false);
      }
    });
  }

  /**
   * Fetches the newest page (index 0) and saves it on the io thread before showing it on the main
   * thread; a failure calls onMessagesLoaded with false so the refresh pauses.
   */
  private void loadLatestMessages()
  {
    GetMessagesRequest request = new GetMessagesRequest();
    request.setIndex(0);
    request.setPageSize(20);
    request.setSessionId(0);
    request.setSessionTypeId(0);
    request.setUserId(Integer.parseInt(userId));
    MessageUtil.getMessagePage(this, request).observeOn(Schedulers.io()).map(new Function<MessagesModel, List<ImModel>>()
    {
      @Override
      public List<ImModel> apply(MessagesModel model)
        throws Exception
      {
        return saveMessages(model);
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<List<ImModel>>(true, false, this)
    {
      @Override
      protected void onFailure(Throwable e)
      {
        super.onFailure(e);
        onMessagesLoaded(false, null, true);
      }

      @Override
      protected void onSuccess(List<ImModel> list)
      {
        onMessagesLoaded(true, list, true);
      }
    });
  }

  private void sendTextMessage()
  {
    String content = inputEditText.getText().toString();
    final ImModel message = createMessage(1, content);
    // Only the first message of a batch is flagged and captures the start time, so only its
    // completion can produce an auto-reply; texts sent while a batch is pending are not flagged.
    if (pendingSendTime == 0L)
    {
      message.isLast = true;
      pendingSendTime = messageAdapter.getLastSentTime();
    }
    messageAdapter.addMessage(message);
    listView.setSelection(messageAdapter.getCount() - 1);
    // Clearing the field also disables the send button through InputTextWatcher.
    inputEditText.setText("");
    SendMessageRequest request = new SendMessageRequest();
    request.setSessionId(0);
    request.setSessionTypeId(0);
    request.setContentType(1);
    request.setContent(content);
    request.setUserId(Integer.parseInt(userId));
    MessageUtil.sendTextMessage2(this, request).subscribe(new ApiSubscriber<SendMsgRes>(true, false, this)
    {

      @Override
      public void onFailure(Throwable e)
      {
        finishSend(message, false);
      }

      @Override
      protected void onSuccess(SendMsgRes res)
      {
        if (res != null)
        {
          // The server's message id replaces the local one before the message is persisted.
          message.setMessageId(res.getValue());
          finishSend(message, true);
        }
      }
    });
  }

  private void initEvent()
  {
    sendButton.setOnClickListener(this);
    addButton.setOnClickListener(this);
    findViewById(R.id.rl_left).setOnClickListener(this);
    // Only top-side loading is used; both pull-to-refresh and scrolling to the first row go
    // through loadHistory.
    listView.setLoadMoreEnable(false);
    listView.setOnRefreshListener(new PtrAbsView.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        loadHistory();
      }
    });
    inputEditText.addTextChangedListener(new InputTextWatcher());
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener());
    listView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
      }

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        // Any scroll state change while the first row is visible triggers a history load.
        if (listView.getListView().getFirstVisiblePosition() == 0) {
          loadHistory();
        }
      }
    });
  }

  private void initView()
  {
    rootView = findViewById(R.id.root_view);
    listView = ((com.bramevel.ui.view.pulltorefresh.PtrListView)findViewById(R.id.mListView));
    messageAdapter = new ChatMessageAdapter2(this, new ArrayList());
    listView.setAdapter(messageAdapter);
    inputEditText = ((android.widget.EditText)findViewById(R.id.edit_user_comment));
    addButton = ((android.widget.ImageView)findViewById(R.id.btn_chat_add));
    sendButton = ((android.widget.Button)findViewById(R.id.btn_chat_send));
    // Disabled until InputTextWatcher sees text.
    sendButton.setEnabled(false);
    setTitle(R.string.feed_back);
  }

  @Override
  protected String getActionTitle()
  {
    return getString(R.string.feed_back);
  }


  void pickImages()
  {
    // Request code 1001 is the one onActivityResult checks.
    PhotoUtil.pickImageWithTitle(this, 1001, 9, getString(R.string.share_upload));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // 1001 matches the request in pickImages.
    if ((resultCode == RESULT_OK) && (requestCode == 1001)) {
      // The batch start time is captured once for the whole selection, and PhotoUtil flags the
      // final image as last, so an auto-reply can follow only the final image's completion.
      if (pendingSendTime == 0L) {
        pendingSendTime = messageAdapter.getLastSentTime();
      }
      PhotoUtil.onActivityResultImages(requestCode, data, new PhotoUtil.ImageResultCallback()
      {
        @Override
        public void onImageResult(int index, String path, boolean isLast)
        {
          sendPicture(path, isLast);
        }
      });
    }
  }

  /**
   * The add button first goes through the camera and storage permission request; rl_left leaves
   * the switch and falls through to onBackPressed.
   */
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.btn_chat_add:
      ImPermissions.requestCameraStorage(this);
      return;
    case R.id.btn_chat_send:
      sendTextMessage();
      return;
    case R.id.rl_left:
    }
    onBackPressed();
  }

  /**
   * User info, the DAO and userId must be set before the views and listeners are wired, and
   * loading is set before the first fetch so history loads wait for it.
   */
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_chat);
    userInfo = SpUtil.getUserInfo(this);
    messageDao = new MessageModelDao(this);
    userId = UserManager.getInstance().getUser(this).getUserID();
    initView();
    initEvent();
    loading = true;
    loadLatestMessages();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * Reloads the newest page when session type 0 reports unread messages; the merge in
   * onMessagesLoaded drops rows already shown.
   */
  public void onEventMainThread(MsgCheckCount event)
  {
    int notReadCount = event.getNotReadCount();
    if ((event.getSessionType() == 0) && (notReadCount > 0)) {
      loadLatestMessages();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result is passed to both helpers, and each one decides whether the request is its own.
    ImPermissions.onCameraStorageResult(this, requestCode, grantResults);
    PermissionHelper.handlePermissionResult(this, permissions, grantResults);
  }

  /**
   * Treats a gap of more than 100 px between the root height and the bottom of the visible frame
   * as an open keyboard; example: 1920 − 1100 = 820, so the list jumps to the last message.
   */
  class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
  {
    KeyboardLayoutListener() {}

    @Override
    public void onGlobalLayout()
    {
      Rect visibleFrame = new Rect();
      ActivityIM.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
      // Keyboard is shown: keep the latest message visible
      if (ActivityIM.this.getWindow().getDecorView().getRootView().getHeight() - visibleFrame.bottom > 100) {
        ActivityIM.this.listView.getListView().setSelection(ActivityIM.this.messageAdapter.getCount() - 1);
      }
    }
  }

  class InputTextWatcher
          implements TextWatcher
  {
    InputTextWatcher() {}

    @Override
    public void afterTextChanged(Editable editable)
    {
      // TextUtils.isEmpty checks only length, so whitespace-only text still enables sending.
      sendButton.setEnabled((editable != null) && (!TextUtils.isEmpty(editable.toString())));
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}
  }
}
