/*
 * Builds Label views, adds them to TagListView for layout, and records each in a SparseArray under
 * the caller's index. nextIndex stays one past the highest index used, so addLabel appends after
 * any indexed label. A tap on a removable label's remove view takes it out of both the layout and
 * the array before the listener is told.
 */
package com.bramevel.ui.view.autolable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.bramevel.ui.view.tag.TagListView;

/**
 * Labels laid out in wrapping rows, each under an index: removable labels report a tap on their
 * "×" (and go), selectable ones report a tap on the label.
 */
public class AutoLabelUI extends TagListView {

    public interface OnLabelClickListener {
        void onClickLabel(Label label, int position);
    }

    public interface OnRemoveLabelListener {
        void onRemoveLabel(Label label, int position);
    }

    /**
     * Keyed by the caller's index, not by position in the layout; gaps are allowed.
     */
    private final SparseArray<Label> labels = new SparseArray<>();
    private OnLabelClickListener clickListener;
    private OnRemoveLabelListener removeListener;
    /**
     * After addIndexedLabel(text, 5), addLabel uses 6.
     */
    private int nextIndex;

    public AutoLabelUI(Context context) {
        super(context);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnRemoveLabelListener(OnRemoveLabelListener listener) {
        removeListener = listener;
    }

    public Label getLabel(int index) {
        // Returns null for an index never added or already removed.
        return labels.get(index);
    }

    public void addLabel(String text) {
        addIndexedLabel(text, nextIndex);
    }

    /** A removable label under the given index. */
    public void addIndexedLabel(String text, final int index) {
        final Label label = new Label(getContext(), text, true);
        label.getRemoveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured when the label was made, so the listener gets the same
                // key whatever else was removed.
                removeView(label);
                labels.remove(index);
                if (removeListener != null) {
                    removeListener.onRemoveLabel(label, index);
                }
            }
        });
        put(label, index);
    }

    /** A label that reports taps when clickable, shown selected or not. */
    public void addSelectableLabel(String text, final int index, boolean selected, boolean clickable) {
        final Label label = new Label(getContext(), text, false);
        label.setLabelIsSelected(selected);
        // A label that isn't clickable gets no click listener and reports nothing.
        if (clickable) {
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickLabel(label, index);
                    }
                }
            });
        }
        put(label, index);
    }

    private void put(Label label, int index) {
        labels.put(index, label);
        // Never decreases, so removing the highest label does not free its index for addLabel.
        nextIndex = Math.max(nextIndex, index + 1);
        addView(label);
    }
}
