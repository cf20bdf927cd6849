/*
 * A toggle that shows a single ImageView centred in the frame. refresh picks the liked or unliked
 * drawable from the liked flag, and it runs whenever the flag or either drawable changes. A tap
 * flips the flag before the listener is told, so the listener already sees the new isLiked value.
 */
package com.bramevel.ui.view.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramevel.R;

/** A collect toggle: a tap flips it between its liked and unliked icons (add_favdone, add_fav unless set) and tells the listener. */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final ImageView icon;
    private int likeDrawableRes = R.drawable.add_favdone;
    private int unlikeDrawableRes = R.drawable.add_fav;
    private boolean liked;
    private LikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        setOnClickListener(this);
        refresh();
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawableRes = resId;
        refresh();
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        refresh();
    }

    public void setOnLikeListener(LikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        refresh();
    }

    public boolean isLiked() {
        return liked;
    }

    private void refresh() {
        int res = liked ? likeDrawableRes : unlikeDrawableRes;
        // A resource id of 0 leaves the previously shown image in place instead of clearing it.
        if (res != 0) {
            icon.setImageResource(res);
        }
    }

    @Override
    public void onClick(View v) {
        // While the button is disabled, taps change nothing. setLiked called directly still works
        // and never notifies the listener.
        if (!isEnabled()) {
            return;
        }
        setLiked(!liked);
        if (listener != null) {
            // liked already holds the new state here: collected follows a flip to liked, and
            // unCollected follows a flip to unliked.
            if (liked) {
                listener.collected(this);
            } else {
                listener.unCollected(this);
            }
        }
    }
}
