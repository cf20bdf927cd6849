/*
 * Shows one message in detail: its time, a class or system icon with a matching title, and HTML
 * content whose links are clickable. onCreate either renders a MessageData passed in the intent,
 * or fetches one by id, renders it, and reports it read to the server. Once that report succeeds,
 * the message is saved through MsgDao. Links in the content become LinkClickableSpan objects kept
 * in urlSpans, and when the JUMP extra is set the first one is clicked automatically after
 * display. The scroll view stays hidden until a message has been shown.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.session.UserSession;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.MessageApi;
import com.bramevel.db.MsgDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.domain.beans.jsonsend.GetMessageRequest;
import com.bramevel.domain.beans.jsonsend.ReadOrDeleteMessageModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.TopClickFragmentActivity;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.LinkClickableSpan;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class ActivityMessage extends TopClickFragmentActivity {
    /**
     * Filled from the message in showMessage; these stay empty strings until a message arrives.
     */
    String createTime = "";
    String content = "";
    String sendUser = "";
    private String classRoomName = "";
    /**
     * Null for system messages. When present, it selects the class icon and title and supplies the
     * class id given to each link span.
     */
    private MessageData.ClassRoomBrief classRoom;
    private MsgDao msgDao;
    /**
     * Null until content with at least one URL span is shown; a new list replaces it on each such
     * call.
     */
    private List<LinkClickableSpan> urlSpans;

    @InjectView(R.id.iv_type)
    ImageView iv_type;

    @InjectView(R.id.tv_msgName)
    TextView tv_msgName;

    @InjectView(R.id.tv_time)
    TextView tv_time;

    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.content)
    ScrollView scr_content;

    @Override
    protected String getActionTitle() {
        return getString(R.string.msg_detail);
    }

    @Override
    protected View getScrollableView() {
        return scr_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.inject(this);
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        setRightBtnBackground("", 0, false);
        setTitle(R.string.msg_detail_contect);

        msgDao = new MsgDao(ActivityMessage.this);
        // Hidden until showMessage has data, so an empty detail is not visible while a fetch by id
        // is pending.
        scr_content.setVisibility(View.GONE);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A full MESSAGE parcel wins; message_id is used only when no parcel was passed. With
        // neither extra, nothing is shown and the scroll view stays hidden.
        if (getIntent() != null && getIntent().hasExtra("MESSAGE")) {
            showMessage((MessageData) getIntent().getParcelableExtra("MESSAGE"));
        } else if (getIntent() != null && getIntent().hasExtra("message_id")) {
            loadMessage(getIntent().getIntExtra("message_id", 0));
        }
    }

    private void showMessage(MessageData message) {
        if (message == null) return;
        scr_content.setVisibility(View.VISIBLE);
        createTime = message.getCreateTime();
        content = message.getContent();
        message.getMessageType();
        sendUser = message.getSendUser();
        classRoom = message.getClassRoom();
        if (classRoom != null) {
            classRoom.getClassRoomTypeId();
            classRoomName = classRoom.getClassRoomName();
        }
        // createTime is parsed into a date and then formatted with the yyyy/MM/dd HH:mm pattern
        // through DateUtil.formatRelative.
        tv_time.setText(DateUtil.formatRelative(DateUtil.parseDateTime(createTime), "yyyy/MM/dd HH:mm"));
        // 班级消息
        if (classRoom != null) {
            iv_type.setImageResource(R.drawable.ic_msg_class);
            tv_msgName.setText(classRoomName);
        } else
        // 系统消息
        {
            iv_type.setImageResource(R.drawable.ic_msg_system);
            tv_msgName.setText(sendUser);
        }

        // Must run before the JUMP check below, because it is what fills urlSpans.
        showHtmlContent(content);

        // With JUMP set, the first link span's onClick runs as if it were tapped. If the content
        // had no links, nothing happens.
        if (getIntent().getBooleanExtra("JUMP", false)) {
            if (VipNotifier.isListNotEmpty(urlSpans)) {
                urlSpans.get(0).onClick(tv_content);
            }
        }
    }

    private void showHtmlContent(String content) {
        if (content == null) return;
        // Rewrites the non-standard </br> tag as <br/> so Html.fromHtml renders a line break; for
        // example a</br>b becomes a<br/>b.
        content = content.replaceAll("</br>", "<br/>");

        Spanned spanned = Html.fromHtml(content);
        Spannable sp = new SpannableString(spanned);
        SpannableStringBuilder style = new SpannableStringBuilder(sp);

        // Removes every span copied from sp, including the default URLSpans, so only the
        // LinkClickableSpans added below respond to taps. Styling spans such as bold are dropped
        // as well.
        style.clearSpans();
        // Positions are read from sp, which still holds the original spans. Because style holds
        // the same text, each start and end maps onto the same characters.
        URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);

        if (urls != null && urls.length > 0) {
            urlSpans = new ArrayList<>();
            for (URLSpan url : urls) {
                // A message without a classroom passes class id 0.
                LinkClickableSpan myClickableSpan = new LinkClickableSpan(this, url.getURL(), classRoom == null ? 0 : classRoom.getClassRoomId());
                style.setSpan(myClickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                urlSpans.add(myClickableSpan);
            }
        }

        tv_content.setText(style);
        // LinkMovementMethod is required for taps on the spans to reach their onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadMessage(int messageId) {
        // The message id is appended to the base path from API and is also sent in the request
        // body.
        String url = API.getGetMessageId() + messageId;
        GetMessageRequest getMessageRequest = new GetMessageRequest();
        // Integer.parseInt throws if the stored user id is not a number.
        getMessageRequest.setUserId(Integer.parseInt(UserSession.getInstance().getBaseUser(this).getUserID()));
        getMessageRequest.setMessageId(messageId);
        final MessageApi messageApi = ApiClient.createApi(MessageApi.class);

        messageApi.getGetMessageId(this, url, getMessageRequest).subscribe(new ApiSubscriber<MessageData>(true, true, this) {
            @Override
            protected void onSuccess(MessageData messageData) {
                if (messageData != null){
                    // Rendering is skipped if the activity is finishing, but the message is still
                    // marked read.
                    if (!isFinishing())
                        showMessage(messageData);
                    markAsRead(messageData);
                }
            }
        });
    }

    private void markAsRead(final MessageData message) {
        if (message == null) return;
        String url = "setMessageRead" + message.getId();
        ArrayList<Integer> i = new ArrayList<>();

        ReadOrDeleteMessageModel markReadModel = new ReadOrDeleteMessageModel();
        markReadModel.setUserId(Integer.parseInt(UserId));
        // The id list holds only this message, so each call marks exactly one message read.
        i.add(message.getId());
        markReadModel.setIds(i);
        final MessageApi messageApi = ApiClient.createApi(MessageApi.class);

        // Only the success path updates the message: it sets the read flag and then stores the
        // message locally through msgDao.
        messageApi.readMessage(this,url, markReadModel).subscribe(new ApiSubscriber<ApiResult>(false, false, null) {
            @Override
            protected void onSuccess(ApiResult apiResult) {
                // 标记已阅读
                message.setRead(true);
                // 保存新阅读的消息到数据库
                msgDao.add(message);
            }
        });
    }

    /**
     * Receives NotInCurrentClassEvent on the main thread and always dismisses loading. It shows
     * the toast only when this activity is at the top of ActivityStack, so an instance lower in
     * the stack stays silent.
     */
    public void onEventMainThread(NotInCurrentClassEvent event) {
        dismissLoading();
        if (ActivityStack.getInstance().getTopActivity() == this) {
            toastMsg(event.getMsg());
        }
    }
}
