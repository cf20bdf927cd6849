/*
 * Turns taps on this container into draggable ClickMarkView markers and keeps a running score that
 * is reported to a ScoreChangeListener. Shared preferences control the behavior:
 * config_mark_method must be 1 for taps to place markers, config_click_type 3 counts down from
 * maxScore instead of up from 0, and config_mark_gap is the value each new marker adds. Each
 * marker sends its plus, minus and remove steps back through ClickMarkListener, which adjusts the
 * same score field. setMaxScore sets both the upper bound and the starting score, so it should be
 * called before marking begins. The layout is also every marker's touch listener, which lets the
 * user drag it inside the container.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

public class ClickMarkFrameLayout extends FrameLayout implements View.OnTouchListener {

    /**
     * The running total. Every tap and every marker step checks it against the range 0 to maxScore
     * before changing it.
     */
    private float score;
    private float maxScore;

    /**
     * Used both by onTouch, in a marker's own coordinates, and by onTouchEvent, in this layout's
     * coordinates.
     */
    private float downX;
    private float downY;
    /**
     * When true, taps stop placing markers and fall through to default FrameLayout handling.
     */
    private boolean canTouch;

    private ScoreChangeListener scoreChangeListener;

    public ClickMarkFrameLayout(Context context) {
        super(context);
        init();
    }

    public ClickMarkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickMarkFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    private void showClickMark(float x, float y) {
        float markGap = SpUtil.getFloatPref(getContext(), "config_mark_gap", 1.0F);
        final int clickType = SpUtil.getIntPref(getContext(), "config_click_type");
        // For example, with type 3, score 10 and gap 1, the test score is 9. With any other type,
        // score 0 and gap 1, it is 1.
        float testScore = clickType == 3 ? score - markGap : score + markGap;

        // A tap that would leave the range does nothing and adds no marker. For example, with
        // maxScore 5, score 5 and gap 1 counting up, the test score of 6 is rejected.
        if (testScore > maxScore||testScore<0) {
            return;
        }
        score = testScore;
        if (scoreChangeListener != null) {
            scoreChangeListener.onScoreChange(score);
        }
        ClickMarkView clickMarkView = new ClickMarkView(getContext());
        clickMarkView.setiClickMark(new ClickMarkView.ClickMarkListener() {
            @Override
            public void onMarkRemoved(ClickMarkView v, float mark) {
                if (v != null) {

                    // Removing a marker undoes its value. In type 3 the value is added back;
                    // otherwise it is subtracted. clickType is the value captured when that marker
                    // was placed.
                    score = clickType == 3 ? score + mark : score - mark;
                    if (scoreChangeListener != null) {
                        scoreChangeListener.onScoreChange(score);
                    }
                    removeView(v);
                }
            }

            @Override
            public boolean onScoreChanging(ClickMarkView v, float mark) {

                // mark is the marker's step, +1 or -1. Type 3 reverses its direction, so marker
                // plus lowers the score.
                float testScore = clickType == 3 ? score - mark : score + mark;

                // Returning false tells the marker to keep its old number.
                if (testScore > maxScore||testScore<0) {
                    return false;
                } else {
                    score = testScore;
                    if (scoreChangeListener != null) {
                        scoreChangeListener.onScoreChange(score);
                    }
                    return true;
                }
            }
        });
        clickMarkView.setOnTouchListener(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Places the marker 20dp left of and 30dp above the tap point.
        clickMarkView.setX(x - DisplayUtil.dpToPx(20.0F, getResources()));
        clickMarkView.setY(y - DisplayUtil.dpToPx(30.0F, getResources()));
        addView(clickMarkView, layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the touch point inside the marker is recorded. On each move, the distance
        // from that point is added to the marker's position, which keeps the grabbed spot under
        // the finger.
        int action = event.getAction();
        int viewWidth = v.getWidth();
        int viewHeight = v.getHeight();
        int containerWidth = ((ViewGroup) v.getParent()).getWidth();
        int containerHeight = ((ViewGroup) v.getParent()).getHeight();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float moveX = event.getX();
                float moveY = event.getY();
                float vX = moveX - downX;
                float vY = moveY - downY;

                float tmX = v.getX() + vX;
                float tmY = v.getY() + vY;

                // A move that would push any edge outside the parent is dropped, not clamped, so
                // the marker stops at its last valid position.
                if (tmX < 0 || tmY < 0
                        || tmX > containerWidth - viewWidth || tmY > containerHeight - viewHeight) {
                    break;
                }

                v.setX(v.getX() + vX);
                v.setY(v.getY() + vY);
                break;
        }
        // Returns true for every action, so the marker keeps receiving the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int markMethodType = SpUtil.getIntPref(getContext(), "config_mark_method");
        // Markers are placed only when config_mark_method is 1 and canTouch is false. Every other
        // case gets default handling.
        if (markMethodType != 1||canTouch) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an up or cancel at exactly the down coordinates counts as a tap. Any
                // movement, even one pixel, places no marker.
                if (x==downX&&y==downY){
                    showClickMark(x,y);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            default:
                return super.onTouchEvent(event);
        }
    }


    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
        // Resets the score without removing markers already shown. Type 3 starts full and counts
        // down; all other types start at 0.
        this.score = SpUtil.getIntPref(getContext(), "config_click_type") == 3
                ? maxScore : 0;
    }

    public void setOnScoreChangedListener(ScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    public interface ScoreChangeListener {
        void onScoreChange(float newScore);
    }
}
