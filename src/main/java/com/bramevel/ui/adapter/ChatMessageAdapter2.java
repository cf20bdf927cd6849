/*
 * Shows a chat conversation in a list, one row per ImModel, using the items, inflater and context
 * inherited from the base adapter. Each row gets one of four view types, chosen by content type (1
 * text, 2 picture) and by whether the speaker role is 1 (sent) or anything else (received). For
 * each row, getItemView inflates a layout only when there is no recycled view, then binds avatar,
 * day label, send status and content in that order. addMessage, addMessages and prependMessages
 * each call notifyDataSetChanged. Tapping a picture opens a viewer with every picture in the
 * conversation, starting at the one tapped.
 */
package com.bramevel.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ImModel;
import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.MessageUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.ShapeBuilderDrawable.ShapeDrawableBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are inflated with a null parent in createItemView, which the lint suppression covers.
 */
@SuppressLint("InflateParams")
public class ChatMessageAdapter2 extends BaseListAdapter<ImModel> {

    public ChatMessageAdapter2(Context context, List<ImModel> messages) {
        super(context, messages);
    }

    /**
     * Picture messages get the received-image layout for view type 3 and the sent-image layout
     * otherwise. Every other message gets the received-text layout for type 0 and the sent-text
     * layout otherwise, so a content type that is neither 1 nor 2 (view type -1) gets the
     * sent-text layout.
     */
    private View createItemView(ImModel message, int position) {
        View view;
        if (message.getContentType() == 2) {
            // 图片
            view = getItemViewType(position) == 3 ? this.inflater.inflate(R.layout.item_chat_received_image, null) : this.inflater.inflate(
                    R.layout.item_chat_sent_image, null);
        } else {
            // 文本
            view = getItemViewType(position) == 0 ? this.inflater.inflate(R.layout.item_chat_received_message, null) : this.inflater.inflate(
                    R.layout.item_chat_sent_message, null);
        }
        return view;
    }

    /**
     * A local file wins only if its path is non-empty and the file exists; otherwise the URL is
     * used, and null info gives "". The image view's tag and ImageClickListener both use this
     * path, so the tapped picture can be matched to its index.
     */
    private String getPicturePath(ImPictureInfo pictureInfo) {
        if (pictureInfo == null) {
            return "";
        }
        String localPath = pictureInfo.getLocalFilePath();
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            return pictureInfo.getLocalFilePath();
        }
        return pictureInfo.getUrl();
    }

    /**
     * Only sent rows (types 1 and 2) are touched. Status 0 hides the spinner and the resend icon,
     * -1 hides the spinner and shows resend, and 1 shows the spinner and hides resend. Any other
     * status returns early and leaves both views as the recycled row had them.
     */
    private void updateSendStatus(ProgressBar progressBar, ImageView ivResend, int position, ImModel message) {
        // 发送失败,添加item重新发送图标
        if (getItemViewType(position) == 1 || getItemViewType(position) == 2) {

            if (message.getSendStatue() == 0) {
                progressBar.setVisibility(View.INVISIBLE);
            } else if (message.getSendStatue() == -1) {
                progressBar.setVisibility(View.INVISIBLE);
                ivResend.setVisibility(View.VISIBLE);
                return;
            } else if (message.getSendStatue() == 1) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            ivResend.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The label ends up visible only when the previous message falls on a different day, because
     * the last check hides it whenever the previous day matches. For example, with next day "2-02"
     * and previous "2-01" for a "2-01" message, the first check shows it and the third hides it
     * again. A message with an empty createTime leaves the recycled label unchanged.
     */
    private void showDateLabel(ImModel message, int position, TextView tvTime) {
        if (!TextUtils.isEmpty(message.getCreateTime())) {
            ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
            builder.rectangle();
            builder.roundRectangle(new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f});
            builder.colorHex("#cccccc");
            tvTime.setBackgroundDrawable(builder.build());
            // Formatting with the day-only pattern turns each message into a day string, so
            // messages are compared by day and not by time.
            String showDate = DateUtil.formatDate(DateUtil.parseDate(message.getCreateTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
            String nextShowDate = getNextDate(position);
            String previousShowDate = getPreviousDate(position);
            if (nextShowDate.compareTo(showDate) != 0) {
                tvTime.setText(showDate);
                tvTime.setVisibility(View.VISIBLE);
            }
            if (previousShowDate.compareTo(showDate) != 0) {
                tvTime.setText(showDate);
                tvTime.setVisibility(View.VISIBLE);
            }
            if (previousShowDate.compareTo(showDate) == 0) {
                tvTime.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Role 3 always shows the bundled service portrait. Other speakers load their face image
     * through getSizedImageUrl with the default-user placeholder. Both paths are cropped to a
     * circle.
     */
    private void loadAvatar(ImModel message, ImageView ivAvatar) {
        if (message == null) {
            return;
        }
        if (message.getSpeakerRoleId() == 3) {
            RequestCreator requestCreator = Picasso.with(this.context).load(R.drawable.service_portrait);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.transform(new CropCircleTransformation());
            requestCreator.into(ivAvatar);
        } else {
            String faceId = message.getSpeakerFace();
            RequestCreator requestCreator = Picasso.with(this.context).load(StringUtils.getSizedImageUrl(faceId, 3));
            requestCreator.placeholder(R.drawable.ic_user_def);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.transform(new CropCircleTransformation());
            requestCreator.into(ivAvatar);
        }
    }

    /**
     * Both sides are capped at 135dp, and the picture is resized to its own width and height times
     * the computed scale. For example, a 400x300 picture with a scale of 0.5 is requested at
     * 200x150. Received rows (type 3) fall back to the load-failed drawable and sent rows to the
     * send-failed drawable. An exception while building the request shows a toast and the failure
     * image.
     */
    private void loadPicture(ImModel message, ImageView ivPicture, int position) {
        if (message == null || message.getPicture() == null) {
            return;
        }
        ImPictureInfo pictureInfo = message.getPicture();

        float maxImgWidth = DisplayUtil.dpToPx(135.0f, context.getResources());
        float scale = MessageUtil.computeScale(pictureInfo, maxImgWidth, maxImgWidth);
        try {
            RequestCreator requestCreator = null;
            if (!TextUtils.isEmpty(pictureInfo.getLocalFilePath()) && new File(pictureInfo.getLocalFilePath()).exists()) {
                requestCreator = Picasso.with(this.context).load(new File(pictureInfo.getLocalFilePath()));
                // 加载本地图片
                requestCreator.error(this.getItemViewType(position) == 3 ? R.drawable.pic_load_failed : R.drawable.pic_send_failed);

            } else {
                // 加载远程图片
                requestCreator = Picasso.with(this.context).load(pictureInfo.getUrl());
                requestCreator.error(this.getItemViewType(position) == 3 ? R.drawable.pic_load_failed : R.drawable.pic_send_failed);

            }
            requestCreator.resize((int) (pictureInfo.getWidth() * scale), (int) (pictureInfo.getHeight() * scale));
            requestCreator.into(ivPicture);
        } catch (Exception ex) {
            ToastHelper.getInstance(context).show(context.getString(R.string.pic_format_err));
            Picasso.with(this.context).load(R.drawable.pic_load_failed).into(ivPicture);
        }
    }

    /**
     * Only types 1 and 2 are bound, so a text layout never needs ivPicture and an image layout
     * never needs tvMessage. The picture's path is stored as the view's tag for
     * ImageClickListener. Exceptions and Errors are logged and dropped so that one bad picture
     * does not stop the row from rendering.
     */
    private void bindContent(ImModel message, TextView tvMessage, ImageView ivPicture, int position) {
        String text = message.getContent();
        switch (message.getContentType()) {
            case 1:
                tvMessage.setText(text);
                break;
            case 2:
                try {

                    if (message.getPicture() != null) {
                        loadPicture(message, ivPicture, position);
                        ivPicture.setTag(getPicturePath(message.getPicture()));

                    } else {
                        Picasso.with(this.context).load(this.getItemViewType(position) == 3 ? R.drawable.pic_load_failed : R.drawable.pic_send_failed).into(ivPicture);
                    }
                    ivPicture.setOnClickListener(new ImageClickListener());

                } catch (Exception | Error e) {
                    Log.w("MessageChatAdapter", e.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 日期为前一条消息的日期
     */
    private String getPreviousDate(int position) {
        // The first row returns "0", which never equals a day string, so the first message always
        // shows its date.
        if (position <= 0) {
            return "0";
        }
        String datePrevious = DateUtil.formatDate(DateUtil.parseDate(this.items.get(position - 1).getCreateTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
        return datePrevious;
    }

    /**
     * 日期为下一条消息的日期
     */
    private String getNextDate(int position) {
        // The last row is compared against today's date.
        String dateNext = (position >= items.size() - 1) ? DateUtil.formatDate(new Date(), "yyyy-MM-dd") : DateUtil.formatDate(DateUtil.parseDate(this.items.get(position + 1).getCreateTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
        return dateNext;
    }

    /**
     * A null message is ignored, but the list is refreshed anyway.
     */
    public void addMessage(ImModel message) {
        if (message != null) {
            this.items.add(message);
        }
        this.notifyDataSetChanged();
    }

    public void addMessages(List<ImModel> list) {
        if (VipNotifier.isListNotEmpty(list)) {
            this.items.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewGroup) {
        ImModel message = this.items.get(position);
        if (convertView == null) {
            convertView = createItemView(message, position);
        }
        ImageView ivAvatar = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_avatar);
        ImageView ivResend = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_fail_resend);
        TextView tvTime = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_time);
        TextView tvMessage = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_message);
        ImageView ivPicture = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_picture);
        ProgressBar progressBar = (ProgressBar) ViewHolderUtil.findView(convertView, R.id.progress_load);
        loadAvatar(message, ivAvatar);
        showDateLabel(message, position, tvTime);
        updateSendStatus(progressBar, ivResend, position, message);
        bindContent(message, tvMessage, ivPicture, position);
        return convertView;
    }

    /**
     * Inserting at index 0 shifts every existing position by the size of the list.
     */
    public void prependMessages(List<ImModel> list) {
        if (VipNotifier.isListNotEmpty(list)) {
            this.items.addAll(0, list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获取消息列表
     */
    public List<ImModel> getMessages() {
        return this.items;
    }

    /**
     * Scans from the start and returns the first positive message ID, or 0 if the list is empty or
     * has none.
     */
    public int getFirstMessageId() {
        if (this.items.size() > 0) {
            for (ImModel imModel : items) {
                if (imModel.getMessageId() > 0) {
                    return imModel.getMessageId();
                }
            }
        }
        return 0;
    }

    /**
     * Walks back from the newest message to the first one with send status 0, and parses its
     * createTime with the full date-time pattern into epoch milliseconds. For example, with
     * statuses [0, 0, 1] it uses index 1. It returns 0 when no message qualifies.
     */
    public long getLastSentTime() {
        long lastTime = 0;
        if (VipNotifier.isListNotEmpty(this.items)) {
            int count = this.items.size();
            if (count == 0) {
                return 0;
            }
            for (int index = count - 1; index >= 0; index--) {
                ImModel model = this.items.get(index);
                if (model.getSendStatue() == 0) {
                    lastTime = DateUtil.parseDate(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss").getTime();
                    return lastTime;
                }
            }
        }
        return lastTime;
    }

    /**
     * 0 接收的文本 1 发送的文本 2 发送的图片 3 接收的图片
     */
    @Override
    public int getItemViewType(int position) {

        ImModel message = this.items.get(position);
        if (message.getContentType() == 1) {
            return message.getSpeakerRoleId() == 1 ? 1 : 0;
        } else if (message.getContentType() == 2) {
            return message.getSpeakerRoleId() == 1 ? 2 : 3;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {

        // Must stay equal to the number of view types in use, 0 to 3.
        return 4;
    }

    /**
     * The index passed to the viewer counts only picture messages, not adapter positions. For
     * example, with items [text, pic A, text, pic B], tapping B sends paths [A, B] with position
     * 1. If several pictures share the tapped path, the last one wins; if none matches, the viewer
     * starts at 0.
     */
    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            String imgPath = (String) v.getTag();
            Intent intent = new Intent(context, ActivityNoteImgPlay.class);
            ArrayList<String> imgs = new ArrayList<>();
            ArrayList<ImPictureInfo> pictureInfos = new ArrayList<>();
            int position = 0;
            int i = 0;
            for (ImModel imModel : items) {
                if (imModel.getContentType() == 2 && imModel.getPicture() != null) {
                    String path = getPicturePath(imModel.getPicture());
                    imgs.add(path);
                    if (path != null && path.equals(imgPath)) {
                        position = i;
                    }
                    i++;
                    pictureInfos.add(imModel.getPicture());
                }
            }
            String[] paths = new String[imgs.size()];
            imgs.toArray(paths);
            intent.putExtra("IMGLIST", paths);
            intent.putExtra("IMGPOSITION", position);
            intent.putParcelableArrayListExtra("PICTUREINFO", pictureInfos);
            context.startActivity(intent);
        }

    }
}
