/*
 * Abstract list adapter for a chat conversation. getItemView sorts each InteractionMessageModel
 * into one of six view types, using whether the sender is the signed-in user and whether the
 * message holds text, a picture or a voice clip. It then fills the parts every row shares (time
 * label, avatar, send-state indicators) before the parts for that type. Subclasses supply the row
 * layouts and the per-type styling through createItemView and the bind methods. Clicks and menu
 * choices that need outside work (resend, delete, entering voice playback) go to a
 * MessageActionListener, and each is skipped when none is set. Voice playback state is read from
 * the shared AudioPlayManager, so a recycled row animates only for the clip actually playing.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.MessageUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.audio.playback.AudioPlayManager;
import com.bramevel.util.audio.playback.VoiceDownloadManager;
import com.bramevel.util.ShapeBuilderDrawable.ShapeDrawableBuilder;
import com.bramevel.ui.view.ToastHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ChatMessageAdapter extends BaseListAdapter<InteractionMessageModel> {

    /**
     * Id of the signed-in user, parsed once in the constructor; getItemViewType compares each
     * message's sender against it to choose between the own-side and other-side layouts.
     */
    private int userId;

    /**
     * Receiver of resend, delete and playVoice requests; it may stay null, and every call site
     * checks for that before forwarding.
     */
    private MessageActionListener actionListener;

    public ChatMessageAdapter(Context context, List<InteractionMessageModel> items) {
        super(context, items);
        // The stored user id must parse as an integer, or Integer.valueOf throws
        // NumberFormatException and the adapter cannot be built; this.context is only usable here
        // because the super constructor has already set it.
        userId = Integer.valueOf(UserManager.getInstance().getUser(this.context).getUserID());
    }

    /**
     * A recycled view is handed back only for the same view type, because getViewTypeCount and
     * getItemViewType give the list six separate pools; createItemView runs only when no view is
     * passed in. Every child is looked up and every listener set again on each call, so a reused
     * row never keeps the previous message's handlers.
     */
    @Override
    public View getItemView(final int pos, View view, ViewGroup parent) {
        final InteractionMessageModel item = items.get(pos);
        int type = getItemViewType(pos);
        if (view == null) {
            view = createItemView(item, pos);
        }

        TextView tv = ViewHolderUtil.findView(view, R.id.tv_message);
        ImageView iv = ViewHolderUtil.findView(view, R.id.iv_picture);
        ImageView ivFail = ViewHolderUtil.findView(view, R.id.iv_fail_resend);
        ProgressBar progressLoad = ViewHolderUtil.findView(view, R.id.progress_load);
        TextView tvVoiceLength = ViewHolderUtil.findView(view, R.id.tv_voice_length);
        View layoutVoice = ViewHolderUtil.findView(view, R.id.layout_voice);
        final ImageView ivVoice = ViewHolderUtil.findView(view, R.id.iv_voice);
        View v = ViewHolderUtil.findView(view, R.id.container_view);
        ImageView iv_avatar = ViewHolderUtil.findView(view, R.id.iv_avatar);
        TextView tv_time = ViewHolderUtil.findView(view, R.id.tv_time);

        //显示时间
        showTimeLabel(item, pos, tv_time);

        loadAvatar(item, iv_avatar);
        setResendClickListener(ivFail, item);
        // Runs for every view type, so the progress bar and resend icon always follow the current
        // getSendStatue of this row's message.
        updateSendState(item, view);

        // Types 0 to 2 are the user's own text, picture and voice messages and 3 to 5 the same
        // kinds from others; each pair goes through identical steps, and only the layout built by
        // createItemView tells them apart.
        switch (type) {
            case 0:
                bindTextView(tv, item);
                // The text is set after bindTextView has styled the view, and the raw content goes
                // through StringUtils.formatHtml before display.
                tv.setText(StringUtils.formatHtml(item.getMessageContent()));
                break;
            case 3:
                bindTextView(tv, item);
                tv.setText(StringUtils.formatHtml(item.getMessageContent()));
                break;
            case 1:
                bindPictureView(iv, item);
                setImageClickListener(iv, item);
                loadPicture(item, iv);
                break;
            case 4:
                bindPictureView(iv, item);
                setImageClickListener(iv, item);
                loadPicture(item, iv);
                break;
            case 2:
                bindVoiceView(layoutVoice, ivVoice, item);
                // The bubble width grows with the clip length through StringUtils.getVoiceWidth;
                // the cast holds only while layout_voice sits inside a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutVoice
                        .getLayoutParams();
                int width = StringUtils.getVoiceWidth(item.getAudioLength(), context);
                lp.width = width;
                v.requestFocus();
                // The audio length is divided by 1000 with integer division and shown with a
                // trailing double quote, so a value of 12500 is shown as 12" and the remainder is
                // dropped.
                tvVoiceLength.setText(String.format(Locale.getDefault(), "%d\"",
                        item.getAudioLength() / 1000));
                setVoiceClickListener(layoutVoice, ivVoice, item);
                // Must run after bindVoiceView, since it inspects whatever drawable that binding
                // placed on ivVoice.
                updateVoiceAnimation(item, ivVoice);
                // Each bind asks VoiceDownloadManager for the clip named by the message content;
                // neither outcome changes anything in this row.
                VoiceDownloadManager.getInstance().download(item.getMessageContent(), new VoiceDownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                    }

                    @Override
                    public void onFailure(String url) {

                    }
                });
                break;
            case 5:
                bindVoiceView(layoutVoice, ivVoice, item);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) layoutVoice
                        .getLayoutParams();
                lp1.width = StringUtils.getVoiceWidth(item.getAudioLength(), context);
                v.requestFocus();
                tvVoiceLength.setText(String.format(Locale.getDefault(), "%d\"",
                        item.getAudioLength() / 1000));
                setVoiceClickListener(layoutVoice, ivVoice, item);
                updateVoiceAnimation(item, ivVoice);

                VoiceDownloadManager.getInstance().download(item.getMessageContent(), new VoiceDownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {

                    }

                    @Override
                    public void onFailure(String url) {

                    }
                });
                break;
        }

        return view;
    }


    /**
     * The listener field is read at click time, so replacing it, or setting null to stop
     * forwarding, also affects rows that are already bound.
     */
    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Called for types 0 and 3 just before the text is set; the view passed in is tv_message, not
     * the whole row.
     */
    public abstract void bindTextView(View itemView, InteractionMessageModel item);

    /**
     * Called for types 2 and 5 before the width, length label, click listener and animation state
     * are applied.
     */
    public abstract void bindVoiceView(View layoutVoice, ImageView ivVoice, InteractionMessageModel item);

    /**
     * The returned row must hold the ids its type's bind path touches; iv_fail_resend,
     * progress_load, iv_avatar and tv_time are used for every type.
     */
    public abstract View createItemView(InteractionMessageModel item, int position);

    /**
     * Called for types 1 and 4 before the click listener is set and the image is loaded.
     */
    public abstract void bindPictureView(View view, InteractionMessageModel item);

    /**
     * Older messages are inserted in front of the current ones in their given order; a list that
     * VipNotifier.isListNotEmpty rejects adds nothing, but the list is still refreshed.
     */
    public void addHistory(List<InteractionMessageModel> list) {

        if (VipNotifier.isListNotEmpty(list)) {
            items.addAll(0, list);

        }
        notifyDataSetChanged();
    }

    public boolean containsMessage(InteractionMessageModel model) {
        // Matching relies on InteractionMessageModel.equals, so whether a separate copy of a
        // message counts as contained depends on that class.
        return VipNotifier.isListNotEmpty(items) && items.contains(model);
    }

    /**
     * playVoice is sent after a tap on a voice bubble succeeds and after a replay from the voice
     * menu; reSend and delete carry the message concerned.
     */
    public interface MessageActionListener {

        void reSend(InteractionMessageModel model);

        void delete(InteractionMessageModel model);

        void playVoice();
    }

    /**
     * Hides the resend icon and shows the progress bar; content type 3 (voice) also hides the
     * length label, and the other types need no extra step.
     */
    private void showSendingState(InteractionMessageModel item, View view) {
        ImageView ivFail = ViewHolderUtil.findView(view, R.id.iv_fail_resend);
        ProgressBar progressLoad = ViewHolderUtil.findView(view, R.id.progress_load);
        TextView tvVoiceLength = ViewHolderUtil.findView(view, R.id.tv_voice_length);
        int messageContentTypeId = item.getMessageContentTypeId();

        ivFail.setVisibility(View.GONE);
        progressLoad.setVisibility(View.VISIBLE);

        switch (messageContentTypeId) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                tvVoiceLength.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Clears both indicators, and for content type 3 brings the voice length label back.
     */
    private void showSentState(InteractionMessageModel item, View view) {
        ImageView ivFail = ViewHolderUtil.findView(view, R.id.iv_fail_resend);
        ProgressBar progressLoad = ViewHolderUtil.findView(view, R.id.progress_load);
        TextView tvVoiceLength = ViewHolderUtil.findView(view, R.id.tv_voice_length);
        int messageContentTypeId = item.getMessageContentTypeId();
        ivFail.setVisibility(View.GONE);
        progressLoad.setVisibility(View.GONE);

        switch (messageContentTypeId) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                tvVoiceLength.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the resend icon, which setResendClickListener wires to reSend, and hides the voice
     * length label for content type 3.
     */
    private void showSendFailed(InteractionMessageModel item, View view) {
        ImageView ivFail = ViewHolderUtil.findView(view, R.id.iv_fail_resend);
        ProgressBar progressLoad = ViewHolderUtil.findView(view, R.id.progress_load);
        TextView tvVoiceLength = ViewHolderUtil.findView(view, R.id.tv_voice_length);
        int messageContentTypeId = item.getMessageContentTypeId();
        ivFail.setVisibility(View.VISIBLE);
        progressLoad.setVisibility(View.GONE);

        switch (messageContentTypeId) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                tvVoiceLength.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The label shows only when this message is more than ten minutes after the previous row; the
     * first row is compared against epoch 0, so it shows for any later date. With an empty
     * createDateTime nothing on tv_time is changed.
     */
    private void showTimeLabel(InteractionMessageModel item, int position, TextView tv_time) {
        if (!TextUtils.isEmpty(item.getCreateDateTime())) {
            //灰色背景的圆角
            ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
            builder.rectangle();
            builder.roundRectangle(new float[]{5 * 2f, 5 * 2f, 5 * 2f, 5 * 2f, 5 * 2f, 5 * 2f, 5 * 2f, 5 * 2f});
            builder.colorHex("#cccccc");
            tv_time.setBackgroundDrawable(builder.build());

            // The same pattern parses the previous row's time, so the createDateTime strings of
            // both rows must match it.
            Date currentCreateDate = DateUtil.parseDate(item.getCreateDateTime(), "yyyy-MM-dd HH:mm:ss");
            String time = DateUtil.formatRelative(currentCreateDate, "yyyy-MM-dd");

            Date previousCreateDate = getPreviousCreateDate(position);
            // 10 * 60 * 1000 is 600000 ms. Example: previous at 10:00:00 and current at 10:10:00
            // is not after 10:10:00, so the label is hidden; at 10:10:01 it is shown.
            if (currentCreateDate.after(new Date(previousCreateDate.getTime() + 10 * 60 * 1000))) {
                tv_time.setText(time);
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }
        }
    }

    private Date getPreviousCreateDate(int position) {

        // Position 0 has no previous row, so epoch 0 is returned and the first message's time is
        // never hidden.
        if (position <= 0) {
            return new Date(0);
        }

        return DateUtil.parseDate(items.get(position - 1).getCreateDateTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Opens ActivityNoteImgPlay with two one-entry extras: IMGLIST holds the message content and
     * PICTUREINFO the ImPictureInfo built from the same message.
     */
    private void setImageClickListener(View iv, InteractionMessageModel item) {
        final InteractionMessageModel model = item;
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityNoteImgPlay.class);
                List<String> list = new ArrayList<>();
                list.add(model.getMessageContent());
                String[] imgs = new String[list.size()];
                list.toArray(imgs);
                intent.putExtra("IMGLIST", imgs);

                ArrayList<ImPictureInfo> pictureInfos = new ArrayList<>();
                ImPictureInfo imPictureInfo = MessageUtil.buildPictureInfo(model);
                pictureInfos.add(imPictureInfo);
                intent.putParcelableArrayListExtra("PICTUREINFO", pictureInfos);

                context.startActivity(intent);

            }
        });
    }

    /**
     * MessageUtil.computeScale gives a factor that fits the picture into a 135dp square, and
     * Picasso decodes at the scaled size. Example: with a scale of 0.5, an 800x600 picture is
     * resized to 400x300.
     */
    private void loadPicture(InteractionMessageModel item, ImageView iv) {

        if (item != null) {
            // A picture message with no content has nothing to load, so the view keeps whatever
            // image it last showed.
            if (item.getMessageContent() == null) {
                return;
            }

            ImPictureInfo imPictureInfo = MessageUtil.buildPictureInfo(item);
            float scale;
            float boxSize = DisplayUtil.dpToPx(135.0F, context.getResources());
            scale = MessageUtil.computeScale(imPictureInfo, boxSize, boxSize);

            try {
                RequestCreator creator;
                // The local file is used only when its path is set and the file exists; otherwise
                // the URL is loaded, with the failure image also shown as placeholder.
                if (TextUtils.isEmpty(imPictureInfo.getLocalFilePath()) || !new File(imPictureInfo.getLocalFilePath()).exists()) {
                    creator = Picasso.with(context).load(imPictureInfo.getUrl());
                    creator.error(R.drawable.pic_load_failed);
                    creator.placeholder(R.drawable.pic_load_failed);
                    // The float products are cast to int, so fractional pixels are dropped.
                    creator.resize((int) (imPictureInfo.getWidth() * scale), (int) (imPictureInfo.getHeight() * scale));
                    creator.into(iv);
                } else {
                    creator = Picasso.with(context).load(new File(imPictureInfo.getLocalFilePath()));
                    creator.error(R.drawable.pic_load_failed);
                    creator.resize((int) (imPictureInfo.getWidth() * scale), (int) (imPictureInfo.getHeight() * scale));
                    creator.into(iv);
                }
            } catch (Exception e) {
                // Checking for -1 first means a message already marked failed gets no second
                // toast, and the refresh below does not repeat each time the row is bound again
                // and throws again.
                boolean alreadyFailed = item.getSendStatue() == -1;
                if (!alreadyFailed) {
                    ToastHelper.getInstance(context).show(context.getString(R.string.pic_format_err));
                }
                Picasso.with(context).load(R.drawable.pic_load_failed).into(iv);

                // On failure a message not yet marked failed is marked failed (-1) and the list is
                // refreshed. updateSendState then shows the resend icon for it.
                if (!alreadyFailed) {
                    item.setSendStatue(-1);
                    notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * The adapter does not change the send state itself; the click only hands the message to
     * reSend.
     */
    private void setResendClickListener(View ivFail, final InteractionMessageModel item) {
        ivFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.reSend(item);
                }
            }
        });
    }

    /**
     * togglePlay starts or stops the clip for the tapped row, and playVoice is reported only when
     * it returns true.
     */
    private void setVoiceClickListener(View layoutVoice, final ImageView ivVoice, final InteractionMessageModel item) {
        layoutVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean success = AudioPlayManager.getInstance(v.getContext()).togglePlay(item.getMessageContent(), ivVoice);

                //打开语音播放模式
                if (actionListener != null && success) {
                    actionListener.playVoice();
                }
            }
        });
    }

    /**
     * A running animation stays only on the row whose content equals the path AudioPlayManager is
     * playing, and any other running one is stopped and reset to a still frame. If the drawable is
     * not an AnimationDrawable, the view and clip path go to attachView instead.
     */
    private void updateVoiceAnimation(InteractionMessageModel item, ImageView ivVoice) {
        if (ivVoice.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) ivVoice.getDrawable();

            if (AudioPlayManager.getInstance(context).isPlaying() && item.getMessageContent().equals(AudioPlayManager.getInstance(context).getCurrentPath())) {
                if (!animation.isRunning()) {
                    animation.start();
                }
            } else {
                if (animation.isRunning()) {
                    animation.stop();
                    // The still frame comes from the stored user type: voice_left2 for type 1,
                    // voice_right2 for any other.
                    ivVoice.setImageResource(SpUtil.getUserInfo(context).getUserType() == 1 ? R.drawable.voice_left2 : R.drawable.voice_right2);
                }
            }
        } else {
            AudioPlayManager.getInstance(context).attachView(ivVoice, item.getMessageContent());
        }
    }

    /**
     * 复制、删除
     */
    public void onClipboardMenuClick(int menuId, InteractionMessageModel model) {
        // Id 0 copies the raw content, not the formatHtml version, to the clipboard, and id 1 asks
        // the listener to delete; other ids do nothing.
        switch (menuId) {
            case 0:
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(model.getMessageContent());
                break;
            case 1:
                if (actionListener != null) {
                    actionListener.delete(model);
                }
                break;
        }

    }

    public void onMessageMenuClick(int menuId, InteractionMessageModel model) {
        // Only id 0, delete, is handled; any other id is ignored.
        switch (menuId) {
            case 0:
                if (actionListener != null) {
                    actionListener.delete(model);
                }
                break;
        }
    }

    /**
     * 耳机/扬声器 模式、删除
     */
    public void onVoiceMenuClick(int menuId, ImageView ivVoice, InteractionMessageModel model) {

        // Id 0 replays the clip through play, using the speaker mode AudioPlayManager currently
        // reports, then reports playVoice; id 1 asks the listener to delete.
        switch (menuId) {
            case 0:

                // Stores 1 when AudioPlayManager is in speaker mode and 0 otherwise, before
                // playing, so the preference matches the mode used for this playback.
                SpUtil.setIntPref(context, "voice_speak_type", AudioPlayManager.getInstance(context).isSpeakerMode() ? 1 : 0);

                AudioPlayManager.getInstance(ivVoice.getContext()).play(model.getMessageContent(), ivVoice, AudioPlayManager.getInstance(context).isSpeakerMode());
                if (actionListener != null) {
                    actionListener.playVoice();
                }
                break;
            case 1:
                if (actionListener != null) {
                    actionListener.delete(model);
                }
        }

    }

    /**
     * 消息内容类型	1、文本	  2、图片	3、语音
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        InteractionMessageModel item = items.get(position);
        int messageContentTypeId = item.getMessageContentTypeId();
        // Own messages map content types 1, 2, 3 to view types 0, 1, 2, and others' messages map
        // them to 3, 4, 5; for example, a voice message (3) from someone else gives 5.
        if (item.getUserId() == userId) {
            switch (messageContentTypeId) {
                case 1:
                    return 0;
                case 2:
                    return 1;
                case 3:
                    return 2;
            }
        } else {
            switch (messageContentTypeId) {
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 3:
                    return 5;
            }
        }

        // Any content type other than 1 to 3 falls back to 0, the own-text layout, whoever sent
        // the message.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 6 so that view types 0 to 5 are all below the count, as ListView requires.
        return 6;
    }

    /**
     * Removes the first element equal to item; a message not in the list only causes the refresh.
     */
    public void removeMessage(InteractionMessageModel item) {
        items.remove(item);
        notifyDataSetChanged();

    }

    /**
     * Since addHistory inserts at the front, index 0 holds the oldest loaded message; 0 is
     * returned for an empty list.
     */
    public long getFirstMessageId() {
        if (VipNotifier.isListNotEmpty(items)) {
            return items.get(0).getInteractionMessageId();
        } else {
            return 0;
        }
    }

    /**
     * -1 shows failed, 1 sending and 0 sent; any other value leaves the indicators as the recycled
     * row had them.
     */
    private void updateSendState(final InteractionMessageModel item, View view) {
        int sendStatue = item.getSendStatue();

        switch (sendStatue) {
            case -1:
                showSendFailed(item, view);
                break;
            case 1:
                showSendingState(item, view);
                break;
            case 0:
                showSentState(item, view);
                break;
        }
    }

    /**
     * A sized variant of the sender's face URL, from StringUtils.getSizedImageUrl with size
     * argument 3, is center-cropped into a circle, with ic_user_def shown until it loads.
     */
    private void loadAvatar(InteractionMessageModel item, ImageView iv_avatar) {
        if (item == null) {
            return;
        }
        String userFace = item.getUserFace();


        RequestCreator creator = Picasso.with(context).load(StringUtils.getSizedImageUrl(userFace, 3));
        creator.placeholder(R.drawable.ic_user_def);
        creator.fit().centerCrop().transform(new CropCircleTransformation()).into(iv_avatar);
    }
}
