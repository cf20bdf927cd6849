package com.bramevel.ui.view.collect;

/** Told when the user collects or uncollects with a LikeButton. */
public interface LikeListener {
    void collected(LikeButton likeButton);

    void unCollected(LikeButton likeButton);
}
