/*
 * Supplies a swipe-menu recycler list with message rows, each bound from a `MessageData` item held
 * in a list that the adapter shares with its caller. Rows show selection, an unread marker, sender
 * or classroom name, HTML content and a relative time. Taps on a row or on its content text go to
 * a `SelectionAnimationListener`, which also hears when edit-mode animations start and end.
 * Switching into edit mode records the last visible row, then rebinds everything. Rows bound up to
 * that row slide and fade in their selection area, and later rows take the end position directly.
 */
package com.bramevel.ui.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.net.SelectionAnimationListener;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.ui.view.animation.CubicBezierInterpolator;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;
import com.bramevel.ui.view.swipe.SwipeMenuAdapter;
import com.bramevel.ui.view.swipe.SwipeMenuLayout;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends SwipeMenuAdapter {

    /**
     * True from entering edit mode until the row at `lastVisiblePosition` has been bound; while it
     * is true, each edit-mode bind plays the reveal animation instead of jumping to the final
     * offsets.
     */
    private boolean animating;
    Context context;
    private PtrSwipeRecyclerView recyclerView;

    /**
     * Adapter position of the last row visible when edit mode was turned on; it marks the bind
     * that ends the reveal animation.
     */
    private int lastVisiblePosition;
    SelectionAnimationListener listener;

    /**
     * The constructor stores the caller's list itself, not a copy, so changes made through either
     * side are seen by both.
     */
    private List<MessageData> messages;
    boolean editMode = false;

    public MessageAdapter(Context context, PtrSwipeRecyclerView recyclerView,
            ArrayList<MessageData> allmsgList, boolean editMode) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.messages = allmsgList;
        this.editMode = editMode;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows rather than failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        if (!VipNotifier.isIndexValid(messages, position)) {
            return 0;
        }
        MessageData item = messages.get(position);
        return item.getIsTopMessage() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder
            createItemViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
    }

    /**
     * Holds the views of one `item_msg` row; `ButterKnife.inject` fills every field in the
     * constructor, and a missing id fails there.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.root)
        RelativeLayout root;
        @InjectView(R.id.tv_newicon)
        ImageView tvNewicon;
        @InjectView(R.id.ll_new_tag)
        LinearLayout llNewTag;
        @InjectView(R.id.tv_selected)
        ImageView tvSelected;
        @InjectView(R.id.ll_left_area)
        LinearLayout llLeftArea;
        @InjectView(R.id.iv_msg_type)
        ImageView ivMsgType;
        @InjectView(R.id.tv_username)
        TextView tvUsername;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.ll_title)
        LinearLayout llTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll_right_area)
        LinearLayout llRightArea;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The listener stored here receives row taps, content-span taps and the start and end
     * callbacks of edit-mode animations; while it is null, all of those are dropped.
     */
    public void setMenuCreator(SelectionAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void addMessage(MessageData msgItem) {
        // Creates the list on first add when none was given; no change is notified, so the caller
        // must refresh the view.
        if (messages == null) {
            messages = new ArrayList<MessageData>();
        }
        messages.add(msgItem);
    }

    public void setMessages(List<MessageData> messages) {
        this.messages = messages;
    }

    public List<MessageData> getMessages() {
        return messages;
    }

    /**
     * Marks the item as top and moves it to index 0; `position` must be a valid index. Example:
     * with position 3, the item leaves index 3, and items 0 to 2 shift to 1 to 3.
     */
    public void moveToTop(final int position) {
        MessageData messageData = messages.get(position);
        messageData.setIsTop(true);
        messages.remove(messageData);
        messages.add(0, messageData);

        // The list is reordered before notifying, so the rebinding of rows 0..position, whose
        // positions changed, reads the new order.
        notifyItemMoved(position, 0);
        // Rebinds position + 1 rows starting at 0, which for position 3 means rows 0, 1, 2 and 3:
        // each row whose index changed.
        notifyItemRangeChanged(0, position + 1);
        recyclerView.scrollToPosition(0);

    }

    /**
     * Span laid over a row's whole content text, so that a tap on the text selects the same row as
     * a tap on the row; `position` is fixed when the row is bound.
     */
    class ItemClickSpan extends ClickableSpan {
        int position = 0;
        SelectionAnimationListener listener;

        ItemClickSpan(SelectionAnimationListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.select(position);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link colour handling from the superclass, but drops the underline
            // so the content does not look like a link.
            ds.setUnderlineText(false);
        }
    }

    // 是否在编辑模式
    public void setEditMode(boolean isEdit) {
        // Does nothing when the mode is unchanged, so a repeated call does not restart the reveal
        // animation. Entering edit mode requires a `LinearLayoutManager`, because of the cast on
        // the next lines.
        if (isEdit != this.editMode) {
            editMode = isEdit;

            if (isEdit) {
                animating = true;

                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            // Rebinds every row so each one takes either the edit-mode layout (via the reveal
            // path) or the normal layout (via `resetItem`).
            notifyDataSetChanged();
        }
    }

    @Override
    public void
            onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only message holders are bound here; a position past the end of the list is skipped, so
        // extra rows such as a footer are left alone.
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;

            if (messages.size() == 0 || position >= messages.size()) {
                return;
            }

            final MessageData msgItem = messages.get(position);

            bindStatus(position, viewHolder, msgItem);

            // The click listener captures the position at bind time, so a row that moves without
            // being rebound reports its old position.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.select(position);
                    }
                }
            });

            // Background priority is selected first, then top message, then the default selector.
            if (msgItem.getIsSelected()) {
                viewHolder.root.setBackgroundResource(R.color.msg_sel_bg_color);
            } else if (msgItem.getIsTopMessage()) {
                viewHolder.root.setBackgroundResource(R.color.left_menu_press_color);
            } else {
                viewHolder.root.setBackgroundResource(R.drawable.wqc_group_selector);
            }

            // A null content is replaced by a single space on the item itself, so later calls to
            // `Html.fromHtml` never receive null.
            if (msgItem.getContent() == null) {
                msgItem.setContent(" ");
            }

            bindContent(position, viewHolder, msgItem);

            String datetimeFromServer = msgItem.getCreateTime();
            Date createTime = DateUtil.parseDateTime(datetimeFromServer);
            String createTimeStr = DateUtil.formatRelative(createTime, "yyyy/MM/dd HH:mm");

            viewHolder.tvTime.setText(createTimeStr);

            // Swiping a row open is disabled while edit mode is on, so the swipe menu and the
            // selection area do not compete.
            if (holder.itemView instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(!editMode);
            }
        }
    }

    private void
            bindStatus(int position, ViewHolder viewHolder, final MessageData msgItem) {

        // The selection icon reflects the item in both modes; only the left area around it is
        // hidden outside edit mode.
        int resid = msgItem.getIsSelected()
                ? R.drawable.ic_selected
                : R.drawable.unselected;
        viewHolder.tvSelected.setImageResource(resid);

        if (editMode) {
            // In edit mode the unread marker is hidden regardless of read state; `resetItem`
            // restores it when edit mode ends.
            viewHolder.tvNewicon.setVisibility(View.GONE);

            playRevealAnimation(position, viewHolder);
        } else {
            resetItem(viewHolder, msgItem.getIsRead());
        }

    }

    private void bindContent(int position, ViewHolder viewHolder, MessageData msgItem) {

        ItemClickSpan clickSpan = new ItemClickSpan(listener, position);
        // The HTML is converted to styled text and copied into a `SpannableString`, so the click
        // span can be added over its full length.
        SpannableString spanText = new SpannableString(Html.fromHtml(msgItem.getContent()));

        spanText.setSpan(clickSpan, 0, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        viewHolder.tvContent.setText(spanText);

        int msgTypeId;
        // A message with a classroom shows that classroom's name and the class icon; otherwise it
        // shows the sender and the system icon.
        if (msgItem.getClassRoom() != null) {
            viewHolder.tvUsername.setText(msgItem.getClassRoom().getClassRoomName());
            msgTypeId = R.drawable.ic_msg_class;
        } else {
            viewHolder.tvUsername.setText(msgItem.getSendUser());
            msgTypeId = R.drawable.ic_msg_system;
        }

        viewHolder.ivMsgType.setImageResource(msgTypeId);

    }

    /**
     * Returns a row to its non-edit layout by hiding the left area and removing both offsets.
     * Unread rows show the marker again. Each such bind reports `onAnimationEnd(false)` to the
     * listener.
     */
    private void resetItem(ViewHolder holder, boolean isRead) {
        holder.llLeftArea.setVisibility(View.INVISIBLE);
        holder.llRightArea.setTranslationX(0);
        holder.llLeftArea.setTranslationX(0);

        holder.tvNewicon.setVisibility(isRead ? View.GONE : View.VISIBLE);

        if (listener != null) {
            listener.onAnimationEnd(false);
        }
    }

    /**
     * Shifts both areas 26 dp to the right. The shift happens at once when no reveal is in
     * progress; otherwise a 480 ms fade-in of the left area runs alongside a 1000 ms eased slide.
     */
    private void playRevealAnimation(int position, final ViewHolder holder) {

        final int distance = DisplayUtil.dpToPx(26, context.getResources());

        // recover view status firstly, it will be looking like the view is revealed for preparing
        // the open animation
        holder.llLeftArea.setVisibility(View.VISIBLE);

        // Rows bound after the reveal finished, for example rows scrolled into view later, get the
        // final offsets with no animation.
        if (!animating) {
            holder.llRightArea.setTranslationX(distance);
            holder.llLeftArea.setTranslationX(distance);
            return;
        }

        // the load-more footer is not a message item
        if (isLoadMoreEnable() && lastVisiblePosition == getItemCount() - 1) {
            lastVisiblePosition--;
        }

        // `animating` is cleared before this row's animation starts, so this row still animates,
        // while every later bind takes the static branch.
        if (position == lastVisiblePosition) {
            animating = false;
        }

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1).setDuration(480);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                holder.llLeftArea.setAlpha(alpha);
            }
        });
        alphaAnimator.start();

        // Slides from 0 to the full distance in whole pixels; the Bézier curve starts quickly and
        // eases toward the end.
        ValueAnimator animator = ValueAnimator.ofInt(0, distance).setDuration(1000);

        animator.setInterpolator(new CubicBezierInterpolator(0.21f, 0f, 0.1f, 1f));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // Passes true to mark the end of a reveal, as opposed to the false reported by
                    // `resetItem` for a normal bind.
                    listener.onAnimationEnd(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Both areas move by the same amount on each frame, so they stay aligned while the
                // left area slides into view.
                holder.llRightArea.setTranslationX(value);
                holder.llLeftArea.setTranslationX(value);
            }
        });
        animator.start();
    }

}
