/*
 * Receives messages from the Alibaba push SDK, parses the JSON payload into a PushMsg, drops
 * messages not aimed at the current user, then acts by scene id. Depending on the scene it shows a
 * system notification that opens the message or student home screen, posts EventBus events, or
 * raises a stored unread review count. Every raw message is also rebroadcast as an
 * ALBMessageEvent, whether targeted or not.
 */
package com.bramevel.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.PushContent;
import com.bramevel.common.beans.jsonreceive.PushMsg;
import com.bramevel.common.event.ALBMessageEvent;
import com.bramevel.common.event.PushMsgRefreshEvent;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.ActivityMessage;
import com.bramevel.util.ProcessUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.UserManager;
import com.bramevel.util.NotificationHelper;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class ALBMsgPushReceiver extends MessageReceiver {

    /**
     * Shows the notification only when ProcessUtil.isAppInBackground returns true, but posts
     * SwithGetMsg(true) in every case.
     */
    private void notifyMessage(PushMsg cPushMessage, Context context, String title, String content) {
        boolean isFront = ProcessUtil.isAppInBackground(context);
        if (isFront) {
            Intent intent = new Intent(context, ActivityMessage.class);
            intent.putExtra("message_id", cPushMessage.getPushContent().getRelationMsgId());
            NotificationHelper.getInstance(context).show(context, title, content, intent, "notification");
        }
        EventBus.getDefault().post(new SwithGetMsg(true));
    }

    private void refreshMessages(PushMsg cPushMessage, Context context) {
        EventBus.getDefault().post(new SwithGetMsg(true));
    }

    /**
     * Always shows the notification, passing the resource as the homework id and index 0 to the
     * home screen.
     */
    private void notifyOnlineHomework(PushMsg cPushMessage, Context context, String title) {
        Intent intent = new Intent(context, ActivityHomeStudent.class);
        intent.putExtra("HOMEWORK_ID", cPushMessage.getPushContent().getResource());
        intent.putExtra("show_index", 0);
        String content = "老师布置了新的线上作业，点击查看";
        NotificationHelper.getInstance(context).show(context, title, content, intent, "homework");
    }

    /**
     * Unlike the online case, the notification depends on ProcessUtil.isAppInBackground returning
     * true and carries only the offline flag, no id.
     */
    private void notifyOfflineHomework(PushMsg cPushMessage, Context context, String title) {
        boolean isFront = ProcessUtil.isAppInBackground(context);
        if (isFront) {
            Intent intent = new Intent(context, ActivityHomeStudent.class);
            intent.putExtra("IS_OFFLINE", true);
            String content = "老师布置了新的纸质作业，点击查看";
            NotificationHelper.getInstance(context).show(context, title, content, intent, "homework");
        }
    }

    /**
     * Decides from recvTypeId who the message is for: 1 lists user ids, 2 lists user types, and 99
     * means everyone; any other type, or a null message, is rejected.
     */
    public boolean isTargetedAt(PushMsg cPushMessage, Context context) {
        if (cPushMessage == null)
            return false;

        List<Integer> recvIds = cPushMessage.getRecvIds();
        if (cPushMessage.getRecvTypeId() == 1) {
            if (VipNotifier.isListNotEmpty(recvIds)) {
                // The stored user id is a string, so it is parsed to compare with the integer
                // list; for recvIds [12, 40] a user id of "40" matches.
                return recvIds.contains(Integer.parseInt(UserManager.getInstance().getUser(context).getUserID()));
            } else return false;
        } else if (cPushMessage.getRecvTypeId() == 2) {
            int userType = SpUtil.getUserInfo(context).getUserType();
            // For example, recvIds [2, 3] with a user type of 3 returns true, and an empty list
            // returns false.
            return VipNotifier.isListNotEmpty(recvIds) && recvIds.contains(userType);
        } else if (cPushMessage.getRecvTypeId() == 99) {
            return true;
        }

        return false;
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        Log.e("ALBMsgPushReceiver", cPushMessage.getContent() + " title:" + cPushMessage.getTitle());
        // Parsing and targeting happen first; the raw event below is posted afterwards even if the
        // message was rejected or could not be parsed.
        handlePushPayload(context, cPushMessage.getTitle(), cPushMessage.getContent());
        EventBus.getDefault().post(new ALBMessageEvent(cPushMessage.getTitle(), cPushMessage.getContent()));
    }


    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }

    private void handlePushPayload(Context context, String title, String data) {
        if (TextUtils.isEmpty(data))
            return;
        PushMsg cPushMessage = null;
        try {
            // The payload is parsed twice: the outer JSON gives PushMsg, and its content string is
            // itself JSON for PushContent.
            cPushMessage = new Gson().fromJson(data, PushMsg.class);
            if (cPushMessage != null && !TextUtils.isEmpty(cPushMessage.getContent())) {
                PushContent cont = new Gson().fromJson(cPushMessage.getContent(), PushContent.class);
                cPushMessage.setPushContent(cont);
            }
        } catch (Exception e) {
            Log.e("ALBMsgPushReceiver", e.toString());
            // Any parse failure leaves the message null, which isTargetedAt turns into a silent
            // drop.
            cPushMessage = null;
        }
        if (!isTargetedAt(cPushMessage, context)) {
            return;
        } else {
            String content = "";
            Intent intent = null;
            // Scene ids not listed here, such as 15, show nothing but still reach the refresh
            // event below.
            switch (cPushMessage.getSceneId()) {
                case 1:
                    notifyOnlineHomework(cPushMessage, context, title);
                    break;
                case 2:
                case 3:
                case 4:
                    // Scenes 2 to 4 use the push's own content string as the notification text,
                    // while 9 and 10 use fixed texts.
                    content = cPushMessage.getContent();
                    notifyMessage(cPushMessage, context, title, content);
                    break;
                case 5:
                    // Scenes 5 and 11 share the review path and differ only in which event it
                    // posts.
                    handleReviewMessage(context, cPushMessage, title,true);
                    break;
                case 6:
                    // Scene 6 shows no notification and only posts SwithGetMsg(true).
                    refreshMessages(cPushMessage, context);
                    break;
                case 7:
                case 8:
                    notifyOfflineHomework(cPushMessage, context, title);
                    break;
                case 9:
                    content = "您布置的作业到截止时间，点击查看";
                    notifyMessage(cPushMessage, context, title, content);
                    break;
                case 10:
                    content = "您有新的作业已发布，点击查看";
                    notifyMessage(cPushMessage, context, title, content);
                    break;
                case 11:
                    handleReviewMessage(context, cPushMessage, title,false);

                    break;
                case 12:
                case 13:
                    // Scenes 12, 13, 14 and 16 build the same intent with JUMP set and differ only
                    // in the fixed text.
                    intent = new Intent(context, ActivityMessage.class);
                    intent.putExtra("message_id", cPushMessage.getPushContent().getRelationMsgId());
                    intent.putExtra("JUMP", true);
                    content = "老师上传了新的微课视频，点击查看";
                    NotificationHelper.getInstance(context).show(context, title, content, intent, "homework");
                    break;
                case 14:
                    intent = new Intent(context, ActivityMessage.class);
                    intent.putExtra("message_id", cPushMessage.getPushContent().getRelationMsgId());
                    intent.putExtra("JUMP", true);
                    content = "您有作业被老师评为优秀，点击查看";
                    NotificationHelper.getInstance(context).show(context, title, content, intent, "homework");
                    break;
                case 16:
                    intent = new Intent(context, ActivityMessage.class);
                    intent.putExtra("message_id", cPushMessage.getPushContent().getRelationMsgId());
                    intent.putExtra("JUMP", true);
                    content = "您有新的消息提醒，点击查看";
                    NotificationHelper.getInstance(context).show(context, title, content, intent, "homework");
                    break;
                default:
                    break;
            }
            // Runs after the switch for every targeted message; the scene id is posted only when
            // ProcessUtil.isAppInBackground returns false.
            boolean isFront = ProcessUtil.isAppInBackground(context);
            if (!isFront){
                EventBus.getDefault().post(new PushMsgRefreshEvent(cPushMessage.getSceneId()));
            }
        }
    }

    /**
     * The notify flag chooses which event carries the new unread count, not whether the
     * notification is shown.
     */
    private void handleReviewMessage(Context context, PushMsg cPushMessage, String title,boolean notify) {
        //先通知通知栏
        Intent intent = new Intent(context, ActivityMessage.class);
        intent.putExtra("message_id", cPushMessage.getPushContent().getRelationMsgId());
        intent.putExtra("JUMP", true);
        String content = "您有新的作业点评，点击查看";
        NotificationHelper.getInstance(context).show(context, title, content, intent, "homework");
        try {
            // The inner msg field is a third layer of JSON; any failure from here on is only
            // printed, and the notification above stays shown.
            InteractionMessageModel msgModel = new Gson().fromJson(cPushMessage.getPushContent().getMsg(), InteractionMessageModel.class);
            if (msgModel == null) {
                return;
            }
            long interacId = msgModel.getInteractionConversationId();
            QuestionReviewDao reviewDao = new QuestionReviewDao(context);
            // The DAO raises the unread count for the conversation id and returns the updated
            // record; on null, no event about the count is posted.
            QuestionReviewRes reviewRes = reviewDao.addUnreadCount(interacId);
            if(reviewRes!=null){
                if (notify) {
                    // Scene 5 posts a menu review event with the resource and the new count, while
                    // scene 11 posts the record itself.
                    EventBus.getDefault().post(QuestionMenuEvent.getMenuReviewEvent(true,cPushMessage.getPushContent().getResource(),reviewRes.getUnreadCount()));
                }
                else{
                    EventBus.getDefault().post(reviewRes);
                }
            }
            // Posted whenever parsing succeeded, even when the count update returned null.
            EventBus.getDefault().post(msgModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
