/*
 * Base screen for a voice-note conversation: a pull-to-refresh message list, a recording area
 * supplied by subclasses, and a transient bar that shows whether audio plays on the speaker or the
 * handset. onCreate sets the layout, injects views, reads the intent ids, lets the subclass create
 * its variables, attaches the adapter and wires listeners, in that order. Each pull-to-refresh in
 * onRefresh requests one page of up to PAGE_SIZE messages and adds it to the adapter. New messages
 * posted through EventBus are appended in onEventMainThread.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.interaction.InteractionService;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.domain.beans.jsonreceive.ExamInteractionModel;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.domain.beans.jsonsend.GetInteractionConversationRequest;
import com.bramevel.domain.beans.jsonsend.PlayAudioBehaviorDataModel;
import com.bramevel.ui.adapter.ChatMessageAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.audio.playback.AudioPlayManager;
import com.bramevel.util.audio.playback.VoiceDownloadManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ActivityBaseVoiceNote extends BaseFragmentActivity implements View.OnClickListener, ChatMessageAdapter.MessageActionListener,
        PtrListView.OnRefreshListener {
    public static final String TAG = "ActivityVoiceNote";
    public static final int ACTION_CHOOSE_PIC = 0x03E9;

    @InjectView(R.id.bottom_layout)
    protected LinearLayout bottomLayout;
    @InjectView(R.id.mListView)
    protected PtrListView mListView;
    @InjectView(R.id.root_view)
    protected LinearLayout rootView;
    @InjectView(R.id.iv_record)
    protected ImageView ivRecord;
    @InjectView(R.id.iv_record_cancel)
    protected ImageView ivRecordCancel;
    @InjectView(R.id.record_last)
    protected TextView recordLast;
    @InjectView(R.id.tv_voice_tips)
    protected TextView tvVoiceTips;
    @InjectView(R.id.layout_record)
    protected RelativeLayout layoutRecord;
    @InjectView(R.id.v_play_mode_icon)
    protected View vPlayModeIcon;
    @InjectView(R.id.tv_play_mode_hint)
    protected TextView tvPlayModeHint;
    @InjectView(R.id.v_close_hint)
    protected View vCloseHint;
    @InjectView(R.id.ll_play_sound_mode)
    protected LinearLayout llPlaySoundMode;

    /**
     * Posted by playVoice to hide the play-mode bar two seconds after the latest play.
     */
    protected Runnable hideSoundModeTask = new Runnable() {
        @Override
        public void run() {
            llPlaySoundMode.setVisibility(View.GONE);
        }
    };

    /**
     * Never assigned in this class; initOtherVariable must create it, because setupList and
     * initEvent use it right after and adapter.setActionListener would throw NullPointerException
     * on null.
     */
    protected ChatMessageAdapter adapter;
    protected String userFace;
    protected int examId;
    protected int questionId;
    protected int studentUserId;
    /**
     * Chooses which event onRefresh posts after a load: 2 posts a menu review event, 1 posts the
     * updated review record, and any other value posts nothing.
     */
    protected int type;
    /**
     * Filters incoming messages, decides whether pull-to-refresh is enabled and is sent in every
     * page request; 0 when the intent has no conversation id.
     */
    protected long conversationId;
    protected long initialConversationId;
    public static final int PAGE_SIZE = 20;
    protected List<InteractionMessageModel> messages = new ArrayList<>();

    @Override
    protected String getActionTitle() {
        return getString(R.string.voice_note);
    }

    /**
     * 读取Intent提供的额外数据
     */
    private void readIntentExtras() {
        // Each id is read only when its extra exists, so a missing extra leaves the field at 0;
        // TYPE falls back to 0 the same way.
        if (getIntent().hasExtra("QUESTION")) {
            questionId = getIntent().getIntExtra("QUESTION", -1);
        }

        if (getIntent().hasExtra("EXAMID")) {
            examId = getIntent().getExtras().getInt("EXAMID");
        }

        if (getIntent().hasExtra("STUDENTUSERID")) {
            studentUserId = getIntent().getExtras().getInt("STUDENTUSERID");
        }

        type = getIntent().getIntExtra("TYPE", 0);

        if (getIntent().hasExtra("INTERACTION_CONVERSATION_ID")) {
            conversationId = getIntent().getExtras().getLong("INTERACTION_CONVERSATION_ID");
            initialConversationId = conversationId;
        }
    }

    /**
     * 构建列表
     */
    private void setupList() {
        // The download client set here is cleared again in onDestroy, so the two calls bracket the
        // activity's life.
        VoiceDownloadManager.getInstance().setClient(this);
        mListView.setAdapter(adapter);
        if (conversationId > 0) {
            mListView.completeRefresh();
        }
    }

    /**
     * 构建获取互动交流的请求实体类
     */
    private GetInteractionConversationRequest buildConversationRequest() {
        GetInteractionConversationRequest request = new GetInteractionConversationRequest();

        // The adapter's first message id is sent as lastRecordId, so which page is requested
        // depends on what the adapter already holds.
        request.setLastRecordId(adapter.getFirstMessageId());

        request.setPageSize(PAGE_SIZE);

        request.setInteractionConversationId(conversationId);
        // UserId is held as a string and parsed here; a non-numeric value throws
        // NumberFormatException before any request is made.
        request.setUserId(Integer.parseInt(UserId));

        return request;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.v_close_hint:
                llPlaySoundMode.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, and readIntentExtras before
        // setupList and initEvent, since both read conversationId.
        setContentView(R.layout.activity_voice);
        userFace = SpUtil.getUserInfo(this).getUserFace();
        ButterKnife.inject(this);
        addBottomLayout();
        readIntentExtras();
        initOtherVariable();
        setupList();
        initEvent();
        VoiceNotePermissions.requestStoragePermission(this);
    }

    public abstract void initOtherVariable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceDownloadManager.getInstance().clearClient();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(InteractionMessageModel message) {
        // Only messages of the open conversation are applied. A message the adapter already
        // contains is not added twice but still triggers the scroll and the refresh.
        if (message == null) {
            return;
        }

        if (conversationId == message.getInteractionConversationId()) {
            if (!adapter.containsMessage(message)) {
                adapter.getItems().add(message);
            }
            // Scrolling is posted with a delay, so notifyDataSetChanged on the next line still
            // runs before the selection moves.
            scrollToBottom();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing voice note when the screen leaves the foreground.
        AudioPlayManager.getInstance(this).stopPlayback();
    }

    @Override
    public void onRefresh() {
        final GetInteractionConversationRequest request = buildConversationRequest();
        InteractionService.getInteractionConversation(this, request)
                .subscribe(new ApiSubscriber<ExamInteractionModel>(true, false, this) {

                    @Override
                    protected void onSuccess(ExamInteractionModel model) {
                        // Runs before the null check on model, so the unread count is reset to 0
                        // and the event is posted even when the response has no body.
                        QuestionReviewRes questionViewModel = new QuestionReviewDao(
                                ActivityBaseVoiceNote.this)
                                .updateUnreadCount(studentUserId, examId,
                                        questionId, 0);
                        if (questionViewModel != null) {
                            if (type == 2) {
                                EventBus.getDefault().post(
                                        QuestionMenuEvent.getMenuReviewEvent(true,
                                                questionId, 0));
                            } else if (type == 1) {
                                EventBus.getDefault().post(questionViewModel);
                            }

                        }

                        if (model == null) {
                            return;
                        }

                        // Taken before addHistory, because after adding the page the list would no
                        // longer be empty.
                        boolean isFirstLoad = !VipNotifier.isListNotEmpty(adapter.getItems());

                        if (VipNotifier.isListNotEmpty(model.getInteractionMessages())) {
                            // Sorts the page by the messages' natural order before handing it to
                            // the adapter.
                            Collections.sort(model.getInteractionMessages());
                            adapter.addHistory(model.getInteractionMessages());
                        }

                        mListView.cancelRefresh();

                        // A short page means there is no older history. With PAGE_SIZE 20, a page
                        // of 12 disables refresh, while a full page of 20 keeps it on and the next
                        // pull may return nothing, which then disables it.
                        if (!VipNotifier.isListNotEmpty(model.getInteractionMessages())
                                || model.getInteractionMessages().size() < PAGE_SIZE) {
                            mListView.setRefreshEnable(false);
                        }

                        // Only the first page calls the subclass hook and jumps to the newest
                        // message; later pages leave the scroll position alone.
                        if (isFirstLoad) {
                            firstLoadData();

                            scrollToBottom();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // On a failed request, refresh is paused rather than cancelled or
                        // disabled.
                        mListView.pauseRefresh();
                    }
                });
    }

    protected void scrollToBottom() {
        // adapter.getCount() - 1 is read when the runnable runs 100 ms later, so it targets the
        // last item after pending data changes.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(adapter.getCount() - 1);
            }
        }, 100);
    }

    public abstract void firstLoadData();

    public void initEvent() {
        mListView.setLoadMoreEnable(false);
        // Load-more is always off; older messages come only through pull-to-refresh, and only when
        // a conversation id was given.
        mListView.setRefreshEnable(conversationId > 0 ? true : false);
        findViewById(R.id.rl_left).setOnClickListener(this);
        adapter.setActionListener(this);
        mListView.setOnRefreshListener(this);
    }

    public abstract void addBottomLayout();

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed to both helpers, in this order, after the superclass has handled
        // it.
        VoiceNotePermissions.onStoragePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    @Override
    public void playVoice() {
        // The close control gets its listener here; onClick hides the bar when it is tapped.
        llPlaySoundMode.setVisibility(View.VISIBLE);
        vCloseHint.setOnClickListener(this);
        if (AudioPlayManager.getInstance(this).isSpeakerMode()) {
            vPlayModeIcon.setBackgroundResource(R.drawable.speaker);
            tvPlayModeHint.setText(R.string.speaker_mode);
        } else {
            vPlayModeIcon.setBackgroundResource(R.drawable.handset);
            tvPlayModeHint.setText(R.string.handset_mode);
        }
        // Removing the pending hide first restarts the timer. Two plays 1.5 s apart keep the bar
        // visible until 2 s after the second play.
        getHandler().removeCallbacks(hideSoundModeTask);
        getHandler().postDelayed(hideSoundModeTask, 2000);
    }

    protected void saveAudioPlayBehavior() {
        // Only the student exam id is filled in before the model is sent.
        PlayAudioBehaviorDataModel userBehavior = new PlayAudioBehaviorDataModel();
        userBehavior.setStudentExamId(examId);

        HttpClient.getInstance().saveUserBehavior(this, userBehavior, 29);
    }

    void onStoragePermissionGranted() {

    }

}
