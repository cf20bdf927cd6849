/*
 * Runs a chat screen for reviewing an exam question, where the user sends text, picture and voice
 * messages and can delete them. The bottom bar switches between a text box and a hold-to-talk
 * button. Touch events drive RecordManager, whose callbacks update the recording overlay and pass
 * finished clips to the send path. Each send adds the message to the adapter with status 1 and
 * calls InteractionService; then applySaveResult stores the server id and conversation id, or
 * markSendFailed sets status -1. Pictures go through PictureSendCallback before that step.
 * Messages with a server id are deleted on the server before they leave the list, and a changed
 * conversation id is posted on EventBus when leaving.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examinteraction.ExamInterActionApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.domain.beans.jsonreceive.SaveInteractionMessageResultModel;
import com.bramevel.domain.beans.jsonsend.AddInteractionMessageRequest;
import com.bramevel.domain.beans.jsonsend.InteractionMessageBaseRequest;
import com.bramevel.interaction.InteractionService;
import com.bramevel.ui.activity.ActivityBaseVoiceNote;
import com.bramevel.ui.adapter.VoiceNoteAdapter;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.audio.playback.AudioPlayManager;
import com.bramevel.util.audio.playback.RecordManager;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class ActivityVoiceNote extends ActivityBaseVoiceNote implements View.OnClickListener
{
    /**
     * Shared recorder from RecordManager.getInstance, set in initOtherVariable; the touch listener
     * and record callbacks dereference it, so they must not run before that.
     */
    private RecordManager recorder;
    /**
     * True while the finger is above the speak button's top edge. The touch listener sets it and
     * the record callbacks read it to choose the cancel or normal overlay. It starts true, so
     * progress leaves the mic image alone until a press resets it.
     */
    private boolean needRecordCancel = true;
    /**
     * Four mic images indexed by the recorder's sampleLevel, so that level has to stay within
     * 0..3.
     */
    private Drawable[] drawableMic;
    /**
     * Package-private so PictureSendCallback can reach btnSpeak; all these views stay null until
     * addBottomLayout inflates the bar.
     */
    Button btnVoice;
    Button btnKeyboard;
    TextView pictureLabel;
    Button btnSpeak;
    EditText inputEdit;
    Button btnSend;
    /**
     * Drops an inserted chunk only when it is exactly one newline, so Enter does nothing;
     * returning null keeps the input as typed, and pasted text holding a newline among other
     * characters passes through.
     */
    private InputFilter newlineFilter = new InputFilter()
    {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            if (source.toString().contentEquals("\n"))
            {
                return "";
            }
            return null;
        }
    };

    /**
     * Called after a message leaves the list. It stops playback of the message's content (the clip
     * path for voice), then re-applies the current input mode if the removed message matches it:
     * text type 1 while btnVoice is visible, or voice type 3 while btnKeyboard is visible.
     */
    private void reactToMessage(InteractionMessageModel message)
    {
        AudioPlayManager.getInstance(this).stopPlay(message.getMessageContent());
        if (message.getMessageContentTypeId() == 1 && btnVoice.getVisibility() == View.VISIBLE)
        {
            showTextInput();
        }
        else if (message.getMessageContentTypeId() == 3 && btnKeyboard.getVisibility() == View.VISIBLE)
        {
            showVoiceInput();
        }
    }

    @Override
    public void addBottomLayout()
    {

        // Inflated with no parent, then attached to the base layout's bottomLayout; initEvent and
        // every input-mode method dereference the fields set here.
        View view = LayoutInflater.from(this).inflate(R.layout.include_voice_bottom_bar, null);
        btnVoice = (Button) view.findViewById(R.id.btn_chat_voice);
        btnKeyboard = (Button) view.findViewById(R.id.btn_chat_keyboard);
        pictureLabel = (TextView) view.findViewById(R.id.picture);
        btnSpeak = (Button) view.findViewById(R.id.btn_speak);
        inputEdit = (EditText) view.findViewById(R.id.edit_user_comment);
        btnSend = (Button) view.findViewById(R.id.send);

        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.addView(view);
    }

    @Override
    public void delete(final InteractionMessageModel message)
    {
        // Status 1 means still sending (set by every send method), and such messages cannot be
        // deleted.
        if (message.getSendStatue() == 1)
        {
            toastMsg(getString(R.string.can_not_del));
            return;
        }
        // Type ids 1, 2 and 3 are text, picture and voice; any other type leaves the dialog text
        // empty but still asks.
        String msg = "";
        if (message.getMessageContentTypeId() == 1)
        {
            msg = getString(R.string.del_text);
        }
        else if (message.getMessageContentTypeId() == 2)
        {
            msg = getString(R.string.del_pic);
        }
        else if (message.getMessageContentTypeId() == 3)
        {
            msg = getString(R.string.del_voice);
        }

        confirmDelete(msg, message);
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it, and only OK goes on to
     * deleteItem.
     */
    private void confirmDelete(String msg, final InteractionMessageModel message)
    {
        CommonDialog.CommonDialogBuilder commonDialog = new CommonDialog.CommonDialogBuilder(this);
        commonDialog.setMessage(msg);
        commonDialog.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        commonDialog.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                deleteItem(message);
            }
        });
        Dialog dialog = commonDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public void deleteItem(final InteractionMessageModel message)
    {
        // A message whose id is not positive has never had a server id stored by applySaveResult,
        // so it is only dropped from the list; saved messages go through the server first.
        if (message.getInteractionMessageId() <= 0)
        {
            adapter.removeMessage(message);
            reactToMessage(message);
        }
        else
        {
            deleteOnServer(message);
        }
    }

    private void deleteOnServer(final InteractionMessageModel message)
    {
        InteractionMessageBaseRequest request = new InteractionMessageBaseRequest();
        request.setInteractionMessageId(message.getInteractionMessageId());
        request.setInteractionConversationId(conversationId);
        // UserId is a string here; parseInt throws NumberFormatException if it is not numeric, and
        // the same parse recurs in every send path.
        request.setUserId(Integer.parseInt(UserId));

        // On failure the message stays in the list; removal and the input-mode update happen only
        // in onSuccess.
        ApiClient.createApi(ExamInterActionApi.class).getDeleteInteractionMessage(this, request).subscribe(new ApiSubscriber<ApiResult>(true, true, this)
        {
            @Override
            protected void onSuccess(ApiResult result)
            {
                adapter.removeMessage(message);
                reactToMessage(message);
                onMessageDeleted();
            }
        });
    }

    /**
     * Records only while the recording overlay is visible, so nothing starts once a release or
     * cancel has hidden it.
     */
    void startRecording()
    {
        if (layoutRecord.getVisibility() == View.VISIBLE)
        {
            recorder.startRecord("");
        }
    }

    /**
     * Package-private and final so PictureFailRunnable and PictureSaveCallback can call it; it
     * reapplies user id and face along with the failed status before the list redraws.
     */
    final void markSendFailed(InteractionMessageModel message)
    {
        message.setSendStatue(-1);//发送失败
        message.setUserId(Integer.parseInt(UserId));
        message.setUserFace(userFace);
        adapter.notifyDataSetChanged();
    }

    /**
     * Used both for a newly picked image and for reSend; the containsMessage check keeps a retried
     * message from being added twice. The content is the local image path, which is uploaded
     * first; PictureSendCallback then saves the message on the server.
     */
    private void sendPictureMessage(final InteractionMessageModel message)
    {
        message.setMessageContentTypeId(2);
        message.setSendStatue(1);//发送中
        message.setUserId(Integer.parseInt(UserId));
        message.setUserFace(userFace);

        if (!adapter.containsMessage(message))
        {
            adapter.add(message);
        }
        adapter.notifyDataSetChanged();

        InteractionService.uploadPicture(this, message.getMessageContent(), new PictureSendCallback(this, message));
    }

    /**
     * The recorder reports whole seconds while the model stores milliseconds: a 7-second clip gets
     * audio length 7000.
     */
    private void sendVoiceMessage(String path, int length)
    {
        InteractionMessageModel message = new InteractionMessageModel();
        message.setMessageContentTypeId(3);//音频
        message.setSendStatue(1);
        message.setAudioLength(length * 1000);
        message.setMessageContent(path);
        queueVoiceMessage(message);
    }

    /**
     * Shared by the send button and reSend. Only a message not yet in the adapter scrolls the list
     * and refocuses the text box, so a retry keeps its place.
     */
    private void sendTextMessage(final InteractionMessageModel message)
    {
        message.setMessageContentTypeId(1);
        message.setSendStatue(1);//发送中
        message.setUserId(Integer.parseInt(UserId));
        message.setUserFace(userFace);

        if (!adapter.containsMessage(message))
        {
            adapter.add(message);
            scrollToBottom();
            showTextInput();
        }
        adapter.notifyDataSetChanged();

        AddInteractionMessageRequest request = newMessageRequest();
        request.setMessageContentTypeId(1);
        request.setContent(message.getMessageContent());

        // Success stores the server id through applySaveResult; any failure marks the message -1,
        // which reSend can later retry.
        InteractionService.addInteractionMessage(this, request).subscribe(new ApiSubscriber<SaveInteractionMessageResultModel>(true, false, this)
        {
            @Override
            protected void onSuccess(SaveInteractionMessageResultModel result)
            {
                applySaveResult(message, result);
            }

            @Override
            protected void onFailure(Throwable e)
            {
                markSendFailed(message);
            }
        });
    }

    private void onMessageDeleted()
    {
    }

    /**
     * Same flow as sendTextMessage for type 3, but the request carries no content;
     * InteractionService.sendAudioMessage receives the message itself, whose content is the clip
     * path.
     */
    private void queueVoiceMessage(final InteractionMessageModel message)
    {
        message.setMessageContentTypeId(3);
        message.setSendStatue(1);
        message.setUserId(Integer.parseInt(UserId));
        message.setUserFace(userFace);

        if (!adapter.containsMessage(message))
        {
            adapter.add(message);
            scrollToBottom();
            showVoiceInput();
        }
        adapter.notifyDataSetChanged();

        AddInteractionMessageRequest request = newMessageRequest();
        request.setMessageContentTypeId(3);

        InteractionService.sendAudioMessage(this, message, request).subscribe(new ApiSubscriber<SaveInteractionMessageResultModel>(true, false, this)
        {
            @Override
            protected void onSuccess(SaveInteractionMessageResultModel result)
            {
                applySaveResult(message, result);
            }

            @Override
            protected void onFailure(Throwable e)
            {
                markSendFailed(message);
            }
        });
    }

    void applySaveResult(InteractionMessageModel message, SaveInteractionMessageResultModel result)
    {
        // conversationId is updated before the branch, so both the broadcast and the later
        // back-press check see the id the server returned.
        conversationId = result.getInteractionConversationId();
        // If the activity is finishing, the list is left alone and the new id is broadcast with
        // postQuestionReviewEvent instead.
        if (isFinishing())
        {
            postQuestionReviewEvent();
            return;
        }else{
            // Status 0 marks the message saved; the stored server id makes later deletes go
            // through deleteOnServer.
            message.setSendStatue(0);
            message.setInteractionMessageId(result.getInteractionMessageId());
            message.setUserId(Integer.parseInt(UserId));
            message.setUserFace(userFace);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Package-private for PictureSendCallback. Type 1 fills the exam virtual set id and type 2 the
     * student exam id, both from examId; any other value sets neither, yet type is still sent as
     * the from-user type id.
     */
    final AddInteractionMessageRequest newMessageRequest()
    {
        AddInteractionMessageRequest request = new AddInteractionMessageRequest();

        if (type == 1)
        {
            request.setExamVirtualSetId(examId);
        }
        else if (type == 2)
        {
            request.setStudentExamId(examId);
        }
        request.setFromUserTypeId(type);
        request.setTheOtherId(studentUserId);
        request.setQuestionId(questionId);
        request.setUserId(Integer.parseInt(UserId));
        return request;
    }

    /**
     * Posts the current conversation id with the exam and question ids on the default EventBus,
     * for any subscriber to QuestionReviewRes.
     */
    private void postQuestionReviewEvent(){
        QuestionReviewRes res = new QuestionReviewRes();
        res.setInteractionConversationId(conversationId);
        res.setExamID(examId);
        res.setQuestionID(questionId);
        EventBus.getDefault().post(res);
    }

    private void openImagePicker()
    {
        // Request code 1001 is the one onActivityResult matches when images come back.
        PhotoUtil.startImageGridWithRight(this, 1001, 4, "", true, getString(R.string.send));
    }

    private void showTextInput()
    {
        inputEdit.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();

        KeyboardUtil.show(inputEdit);
        btnSpeak.setVisibility(View.GONE);
        // Send starts enabled only if the box already holds text, matching what InputTextWatcher
        // would set.
        btnSend.setEnabled(!TextUtils.isEmpty(inputEdit.getText().toString()));
    }

    private void showVoiceInput()
    {
        KeyboardUtil.show(inputEdit);
        // Re-enables the speak button, which the too-short and too-long paths disable, and puts
        // its label back to the press text.
        btnSpeak.setEnabled(true);
        btnSpeak.setText(R.string.press_speak);
    }

    @Override
    public void firstLoadData()
    {
        showVoiceInput();
    }

    @Override
    public void initOtherVariable()
    {
        btnSend.setEnabled(false);
        setTitle(R.string.review);
        // Enter is dropped by newlineFilter and the text is capped at 500 characters.
        inputEdit.setFilters(new InputFilter[]{newlineFilter, new InputFilter.LengthFilter(500)});
        adapter = new VoiceNoteAdapter(this, messages);
        recorder = RecordManager.getInstance(this);
        // Progress, finish and error events from the recorder arrive in VoiceRecordCallback.
        recorder.setListener(new VoiceRecordCallback());

        drawableMic = new Drawable[4];
        // Index 0 is also the image shown at the start of every press.
        drawableMic[0] = this.getResources().getDrawable(R.drawable.chat_icon_voice);
        drawableMic[1] = this.getResources().getDrawable(R.drawable.chat_icon_voice1);
        drawableMic[2] = this.getResources().getDrawable(R.drawable.chat_icon_voice2);
        drawableMic[3] = this.getResources().getDrawable(R.drawable.chat_icon_voice3);
    }

    @Override
    public void initEvent()
    {
        super.initEvent();
        // Keeps the last message in view whenever the visible window shrinks; see
        // KeyboardLayoutListener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener());

        btnKeyboard.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        pictureLabel.setOnClickListener(this);
        btnSpeak.setOnTouchListener(new VoiceTouchListener());
        inputEdit.addTextChangedListener(new InputTextWatcher());
        btnSend.setOnClickListener(this);

        // Touching the list hides the keyboard; returning false leaves scrolling and item clicks
        // to the list.
        mListView.getListView().setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                KeyboardUtil.hide(inputEdit);
                return false;
            }
        });

    }

    /**
     * Measures how much of the root view lies below the visible window frame and treats more than
     * 100 pixels as the keyboard being open. For example, root height 1920 and visible bottom 1180
     * give 740, so the list jumps to its last item; a difference of 0 leaves it alone.
     */
    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        @Override
        public void onGlobalLayout()
        {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            int heightDifference = screenHeight - r.bottom;

            if (heightDifference > 100)
            {
                mListView.getListView().setSelection(adapter.getCount() - 1);
            }
        }
    }

    class InputTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Send is enabled and the box is marked selected exactly while it holds text; clearing
            // the box after a send disables send again.
            btnSend.setEnabled(s != null && !TextUtils.isEmpty(s.toString()));
            inputEdit.setSelected(s != null && !TextUtils.isEmpty(s.toString()));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both handlers see every result; VoiceNotePermissions gets the request code and
        // PermissionHelper gets the permission names.
        VoiceNotePermissions.onVoiceNotePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    /**
     * Hold-to-talk gesture: a press opens the overlay, sliding above the button's top edge
     * (negative y) switches to cancel, and release sends or discards. Returning true for down,
     * move and up keeps this view receiving the rest of the gesture.
     */
    class VoiceTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    try
                    {
                        // Any clip still playing is stopped before the overlay opens.
                        AudioPlayManager.getInstance(ActivityVoiceNote.this).stopIfPlaying();
                        scrollToBottom();

                        // A new press always starts outside the cancel zone.
                        needRecordCancel = false;
                        v.setPressed(true);
                        layoutRecord.setVisibility(View.VISIBLE);

                        ivRecord.setVisibility(View.VISIBLE);
                        ivRecord.setImageDrawable(drawableMic[0]);

                        recordLast.setVisibility(View.GONE);
                        ivRecordCancel.setVisibility(View.GONE);
                        tvVoiceTips.setText(getString(R.string.cancel_record));
                        btnSpeak.setText(R.string.over_speak);

                        // This branch does not start the recorder itself; it ends with the
                        // permission request to VoiceNotePermissions.
                        VoiceNotePermissions.requestVoiceNoteRecord(ActivityVoiceNote.this);
                    }
                    catch (Exception e)
                    {
                        Log.e("ActivityVoiceNote", "touch down" + Log.getStackTraceString(e));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    btnSpeak.setText(R.string.press_speak);

                    if (recorder.isRecording())
                    {
                        v.setPressed(false);
                        try
                        {
                            // A release above the button's top edge (y < 0 in the button's
                            // coordinates) discards the clip.
                            if (event.getY() < 0)
                            {
                                recorder.cancelRecord();
                                layoutRecord.setVisibility(View.GONE);
                            }
                            else
                            {
                                // stopRecord returns whole seconds, which sendVoiceMessage
                                // multiplies by 1000. A result of 0 shows the too-short tip for
                                // 1000 ms with the speak button disabled, so no new press starts
                                // until the overlay closes.
                                int duration = recorder.stopRecord();
                                if (duration >= 1)
                                {
                                    recorder.stopRecord();
                                    layoutRecord.setVisibility(View.INVISIBLE);
                                    sendVoiceMessage(recorder.prepareOutputPath(""), duration);
                                }
                                else
                                {
                                    btnSpeak.setEnabled(false);

                                    ivRecord.setVisibility(View.GONE);
                                    ivRecordCancel.setVisibility(View.VISIBLE);
                                    tvVoiceTips.setText(getString(R.string.speak_short));
                                    tvVoiceTips.setBackgroundColor(0);
                                    ivRecordCancel.setImageResource(R.drawable.record_short);
                                    ivRecordCancel.postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            btnSpeak.setEnabled(true);
                                            layoutRecord.setVisibility(View.GONE);
                                        }
                                    }, 1000);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e("ActivityVoiceNote", "touch up" + Log.getStackTraceString(e));
                        }
                    }
                    else
                    {
                        // If the recorder is not running, the overlay is closed and the event is
                        // not consumed.
                        recorder.cancelRecord();
                        layoutRecord.setVisibility(View.GONE);
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only tracked here and read by VoiceRecordCallback to draw the cancel look;
                    // the release branch checks y itself.
                    needRecordCancel = event.getY() < 0;
                    break;
                // A cancelled gesture stops the recorder, restores the button and closes the
                // overlay; nothing is sent from here.
                case MotionEvent.ACTION_CANCEL:
                    btnSpeak.setText(R.string.press_speak);
                    recorder.stopRecord();
                    btnSpeak.setEnabled(true);
                    layoutRecord.setVisibility(View.GONE);
                    return false;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Recorder events drive the overlay during a recording: sample level picks the mic image, and
     * elapsed seconds drive the countdown and the auto-send at RecordManager.maxSeconds.
     */
    class VoiceRecordCallback implements com.bramevel.util.audio.playback.RecordCallback
    {
        @Override
        public void onRecordProgress(int sampleLevel, int milliSecond)
        {
            // Skipped while the finger is in the cancel zone so the cancel image stays;
            // sampleLevel indexes drawableMic.
            if (!needRecordCancel && RecordManager.getInstance(ActivityVoiceNote.this).isRecording())
            {
                ivRecord.setImageDrawable(drawableMic[sampleLevel]);
            }
        }

        @Override
        public void onRecordFinished(int second, String fullPath)
        {
            // Events after recording has stopped are dropped, so a release that already sent the
            // clip is not followed by a second send here.
            if (!RecordManager.getInstance(ActivityVoiceNote.this).isRecording())
                return;

            // At the limit the clip is stopped and sent at once with the reported path, and the
            // too-long tip shows for 1000 ms while the speak button stays disabled.
            if (second >= RecordManager.maxSeconds)
            {
                recorder.stopRecord();
                btnSpeak.setPressed(false);
                btnSpeak.setEnabled(false);

                ivRecord.setVisibility(View.GONE);
                ivRecordCancel.setVisibility(View.VISIBLE);
                recordLast.setVisibility(View.GONE);
                ivRecordCancel.setImageResource(R.drawable.record_short);
                tvVoiceTips.setText(getString(R.string.speak_long));
                tvVoiceTips.setBackgroundColor(0);
                tvVoiceTips.setVisibility(View.VISIBLE);

                sendVoiceMessage(fullPath, second);
                btnSpeak.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        layoutRecord.setVisibility(View.GONE);
                        btnSpeak.setEnabled(true);
                    }
                }, 1000);
            }
            else
            {
                if (second >= RecordManager.warnSeconds)
                {
                    // In the warning window the remaining seconds replace the mic: if warnSeconds
                    // were 50 and maxSeconds 60, second 55 shows 5.
                    recordLast.setText(String.format(Locale.getDefault(), "%d", RecordManager.maxSeconds - second));

                    recordLast.setVisibility(needRecordCancel ? View.GONE : View.VISIBLE);
                    ivRecord.setVisibility(View.GONE);
                    ivRecordCancel.setVisibility(needRecordCancel ? View.VISIBLE : View.GONE);
                    tvVoiceTips.setVisibility(View.GONE);
                }
                else
                {
                    tvVoiceTips.setVisibility(View.VISIBLE);
                    recordLast.setVisibility(View.GONE);
                    ivRecord.setVisibility(needRecordCancel ? View.GONE : View.VISIBLE);
                    ivRecordCancel.setVisibility(needRecordCancel ? View.VISIBLE : View.GONE);
                }

                // The cancel zone shows the cancel text on a red background; otherwise the release
                // tip shows on a transparent background (color 0).
                if (needRecordCancel)
                {
                    tvVoiceTips.setVisibility(View.VISIBLE);
                    tvVoiceTips.setText(getString(R.string.cancel_record));
                    tvVoiceTips.setBackgroundColor(Color.RED);
                    ivRecordCancel.setImageResource(R.drawable.record_cancel);
                }
                else
                {
                    tvVoiceTips.setText(getString(R.string.voice_up_tips));
                    tvVoiceTips.setBackgroundColor(0);
                }
            }
        }

        @Override
        public void onRecordError()
        {
            // Errors are reported as a missing record permission; the overlay closes and the
            // button works again.
            toastMsg(getString(R.string.open_record_permission));
            layoutRecord.setVisibility(View.GONE);
            btnSpeak.setEnabled(true);

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // Voice, send and unknown ids return early; keyboard and picture fall through to the final
        // scrollToBottom.
        switch (view.getId())
        {
            case R.id.btn_chat_voice:
                // Switches to voice mode. btnKeyboard being visible is what reactToMessage reads
                // as voice mode.
                btnVoice.setVisibility(View.GONE);
                btnKeyboard.setVisibility(View.VISIBLE);
                btnSpeak.setVisibility(View.VISIBLE);
                inputEdit.setVisibility(View.GONE);
                btnSend.setEnabled(false);

                showVoiceInput();
                scrollToBottom();
                KeyboardUtil.hide(inputEdit);
                return;

            case R.id.btn_chat_keyboard:
                // Switches back to text mode; btnVoice visible again marks text mode for
                // reactToMessage.
                btnVoice.setVisibility(View.VISIBLE);
                btnKeyboard.setVisibility(View.GONE);
                btnKeyboard.setVisibility(View.GONE);

                showTextInput();
                break;

            case R.id.picture:
                openImagePicker();
                break;

            case R.id.send:
                // Send is only enabled while the box holds text, so msg is not empty here;
                // clearing the box afterwards disables send through InputTextWatcher.
                String msg = inputEdit.getText().toString();
                InteractionMessageModel item = new InteractionMessageModel();
                item.setMessageContent(msg);
                sendTextMessage(item);
                inputEdit.setText("");
                return;

            default:
                return;
        }
        scrollToBottom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
    {
        // Only a successful result for request code 1001 from openImagePicker is handled; each
        // image the callback reports becomes a new picture message.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1001)
            {
                PhotoUtil.onActivityResultImages(requestCode, imageReturnedIntent, new PhotoUtil.ImageResultCallback()
                {
                    @Override
                    public void onImageResult(int type, String output, boolean showSend)
                    {
                        InteractionMessageModel message = new InteractionMessageModel();
                        message.setMessageContent(output);
                        sendPictureMessage(message);
                        if (showSend)
                        {
                            scrollToBottom();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // conversationId differs from its starting value only after applySaveResult stored a new
        // one; the event is posted before super finishes the activity.
        if (initialConversationId != conversationId){
            postQuestionReviewEvent();
        }
        super.onBackPressed();


    }

    @Override
    public void reSend(final InteractionMessageModel message)
    {
        // Retries the same message object by its type id; the send methods skip re-adding it
        // because the adapter already holds it. Types other than 1 to 3 are ignored.
        if (message.getMessageContentTypeId() == 1)
        {
            sendTextMessage(message);
        }
        else if (message.getMessageContentTypeId() == 2)
        {
            sendPictureMessage(message);
        }
        else if (message.getMessageContentTypeId() == 3)
        {
            queueVoiceMessage(message);
        }
    }
}
