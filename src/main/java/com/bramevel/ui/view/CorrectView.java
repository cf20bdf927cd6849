/*
 * Shows an exam answer image scaled to the view's width, with a dashed box for each question, each
 * tagged with a colored number and a mark icon, and lets a tap cycle that question's correction
 * state. setExamResult stores the result and its question list, drops any bitmap and requests
 * layout. onMeasure then derives scale from the compressed image width, sizes the view to the
 * image's aspect ratio and starts a Glide load whose callback stores the bitmap and redraws.
 * Question rectangles stay in image pixels: they are divided by scale when drawn, and tap
 * positions are multiplied by scale before hit-testing. One-finger taps toggle a question;
 * two-finger gestures zoom between 1x and 2x and pan through the view's own scale and translation
 * properties.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.CorrectOfflineQuestion;
import com.bramevel.domain.beans.jsonreceive.StudentOfflineExamResult;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class CorrectView extends View {

    private Bitmap bitmap;
    private StudentOfflineExamResult examResult;
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private float downX;
    private float downY;
    private boolean moved;
    private Bitmap rightBitmap;
    private Bitmap wrongBitmap;
    /**
     * Ratio of compressed image width to measured view width, so image pixels divided by scale
     * give view pixels; it stays 1 until the first measure that has an exam result.
     */
    private float scale = 1.0F;

    /**
     * Raw pixels, not dp, that one finger may drift from its down point before the gesture stops
     * counting as a tap.
     */
    private static int touchSlop = 5;
    /**
     * Pinch distance and raw first-pointer position from the previous two-finger event, used to
     * compute incremental zoom and pan deltas.
     */
    private float lastDistance;
    private float lastRawX;
    private float lastRawY;

    private BaseFragmentActivity activity;
    private int screenWidth;
    /**
     * Width of the colored number strip at the left edge of each box (16dp).
     */
    private int indexWidth;
    private int minRectHeight;

    public CorrectView(Context context) {
        super(context);
        init();
    }

    public CorrectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CorrectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 计算两个手指之间的距离.
     */
    private float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Touch coordinates arrive in the view's unscaled local space, so multiplying by the
        // current scaleX turns the gap into on-screen pixels.
        return (float) Math.sqrt(x * x + y * y) * getScaleX();
    }

    private float getOverScrollAmount(boolean isX) {
        // How far the zoomed view sticks out past each edge, which is half the extra size; for
        // example, width 1000 at scale 1.5 gives 0.5 * 500 = 250, and scale 1 gives 0, so no
        // translation is allowed.
        return ((isX ? getScaleX() : getScaleY()) - 1.0f) * ((isX ? getWidth() : getHeight()) / 2);
    }

    private float clampTranslation(boolean isX, float translation) {
        int sign = translation >= 0 ? 1 : -1;
        // Limits the magnitude but keeps the sign; for example, -300 with a limit of 250 becomes
        // -250.
        return sign * Math.min(Math.abs(translation), getOverScrollAmount(isX));
    }

    private List<CorrectOfflineQuestion> questions;
    private boolean loading;

    /**
     * Returns the first non-null question whose top-to-bottom range contains y, or -1. When boxes
     * overlap, the lowest index wins.
     */
    private int indexOfQuestionAt(float y) {
        int n = questions.size();
        // Converts view pixels to image pixels; for example, at scale 2 a tap at y=100 is tested
        // against 200.
        y = y * scale;
        for (int i = 0; i < n; i++) {
            CorrectOfflineQuestion question = questions.get(i);
            if (question != null
                    && y >= question.getRectangleTop()
                    && y <= question.getRectangleBottom()) {
                return i;
            }
        }
        return -1;
    }

    private int getResultColor(CorrectOfflineQuestion question) {
        int colorId;
        // Only states 2 and 3 get their own colors; every other value, including 1, uses the
        // default color.
        switch (question.getCorrectResult()) {
            case 2:
                colorId = R.color.error_correction_wrong;
                break;
            case 3:
                colorId = R.color.error_correction_exercise;
                break;
            default:
                colorId = R.color.main_color_04;
                break;
        }
        return getResources().getColor(colorId);
    }

    /**
     * Cycles the state 1 → 2 → 3 → 1, with any value other than 2 or 3 going to 2. It returns
     * without change when VipNotifier.isIndexValid rejects the index, and it notifies the listener
     * with the index before redrawing.
     */
    private void toggleCorrectResult(int i) {
        if (!VipNotifier.isIndexValid(questions, i)) {
            return;
        }
        CorrectOfflineQuestion question = questions.get(i);
        switch (question.getCorrectResult()) {
            case 2:
                question.setCorrectResult(3);
                break;
            case 3:
                question.setCorrectResult(1);
                break;
            default:
                question.setCorrectResult(2);
                break;
        }
        if (correctChangeListener != null) {
            correctChangeListener.onCorrectChange(i);
        }
        refresh();
    }

    private void init() {
        // Box outlines span the full screen width, not this view's width.
        screenWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        indexWidth = DisplayUtil.dpToPx(16.0F, getResources());
        minRectHeight = DisplayUtil.dpToPx(12.0F, getResources());

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        //strokePaint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.blue_correct));
        int strokeWidth = DisplayUtil.dpToPx(2.0F, getResources());
        strokePaint.setStrokeWidth(strokeWidth);

        int eff = DisplayUtil.dpToPx(5.0F, getResources());
        // Dashes 5dp long with 5dp gaps.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{eff, eff}, 0));

        // Icons load asynchronously into fixed-size targets; the fields stay null until the load
        // completes, and onDraw skips any icon that is still null.
        try {
            //right icon
            {
                RequestBuilder<Bitmap> rightBuilder = Glide.with(getContext()).asBitmap();
                rightBuilder.load(Integer.valueOf(R.drawable.ic_half_right));
                rightBuilder.into(new SimpleTarget<Bitmap>(
                        DisplayUtil.dpToPx(13.0F, getResources()),
                        DisplayUtil.dpToPx(10.0F, getResources())
                ) {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        rightBitmap = resource;
                    }
                });
            }

            {
                //wrong icon
                RequestBuilder<Bitmap> wrongBuilder = Glide.with(getContext()).asBitmap();
                wrongBuilder.load(Integer.valueOf(R.drawable.ic_wrong));
                wrongBuilder.into(new SimpleTarget<Bitmap>(
                        DisplayUtil.dpToPx(10.0F, getResources()),
                        DisplayUtil.dpToPx(10.0F, getResources())
                ) {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        wrongBitmap = resource;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //fillPaint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        //textPaint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(4);
        // Raw pixel size, not scaled from sp or dp.
        textPaint.setTextSize(24);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.white));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Distance from the vertical center of the text to its baseline; for example, top -22 and
        // bottom 6 give 14 - 6 = 8. onMeasure recomputes this value multiplied by scale because
        // onDraw divides it back out.
        float x = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        textBaselineOffset = x;
    }

    public void refresh() {
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Height of the compressed image in image pixels, used to cap rectangle bottoms.
     */
    private int imageHeight;
    private float textBaselineOffset;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.d("CorrectView", "onDraw");

        // Nothing is drawn until the bitmap arrives.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            Log.d("CorrectView", "drawBitmap");
            // The counter also advances for null entries, so the numbers shown match 1-based list
            // positions.
            int i = 0;
            for (CorrectOfflineQuestion question : questions) {
                if (question == null) {
                    i++;
                    continue;
                }
                // Mutates the shared question data: an empty or inverted box is stretched to
                // minRectHeight below its top, and any bottom past the image is capped at
                // imageHeight.
                if (question.getRectangleBottom() <= question.getRectangleTop()) {
                    question.setRectangleBottom(Math.min(question.getRectangleTop() + minRectHeight, imageHeight));
                }
                if (question.getRectangleBottom() > imageHeight) {
                    question.setRectangleBottom(imageHeight);
                }

                // Height of the number block in view pixels: minRectHeight, or the box height if
                // that is shorter. For example, top 100 and bottom 110 at scale 2 give 5.
                float height = Math.min(minRectHeight, (question.getRectangleBottom() - question.getRectangleTop()) / scale);

                //stroke rect
                canvas.drawRect(0, question.getRectangleTop() / scale, screenWidth, question.getRectangleBottom() / scale, strokePaint);

                //fill rect
                fillPaint.setColor(getResultColor(question));
                canvas.drawRect(0, question.getRectangleTop() / scale, indexWidth, question.getRectangleTop() / scale + height, fillPaint);

                // The offset was stored multiplied by scale, so dividing gives back the raw
                // baseline offset, and adding height / 2 centers the number in the block.
                float textY = (question.getRectangleTop() + textBaselineOffset) / scale + height / 2;
                canvas.drawText(String.valueOf(++i), indexWidth / 2, textY, textPaint);

                int correctResult = question.getCorrectResult();
                if (correctResult == 2 && wrongBitmap != null) {
                    // The icon's right edge sits at a third of the measured width divided by
                    // scale, and its top sits 3dp below the box top.
                    canvas.drawBitmap(wrongBitmap, getMeasuredWidth() / 3f / scale - wrongBitmap.getWidth(), question.getRectangleTop() / scale + DisplayUtil.dpToPx(3.0F, getResources()), bitmapPaint);
                } else if (correctResult == 3 && rightBitmap != null) {
                    canvas.drawBitmap(rightBitmap, getMeasuredWidth() / 3f / scale - rightBitmap.getWidth(), question.getRectangleTop() / scale + DisplayUtil.dpToPx(3.0F, getResources()), bitmapPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d("CorrectView", "getHeight =" + getHeight()
                + "  getMeasuredHeight =" + getMeasuredHeight()
                + "  getWidth =" + getWidth()
                + "  getMeasuredWidth =" + getMeasuredWidth());

        // First measure after setExamResult, since the bitmap was cleared there.
        if (this.bitmap == null && examResult != null) {
            Log.d("CorrectView", "mBitmap == null && mQuestionCut != null");
            int realHeight = examResult.getCompressHeight();
            // For example, compressed width 1500 and view width 750 give scale 2, so a compressed
            // height of 3000 yields a view height of 1500.
            scale = (float) examResult.getCompressWidth() / getMeasuredWidth();

            int resizeWidth = getMeasuredWidth();
            int resizeHeight = (int) (realHeight / scale);
            setMeasuredDimension(resizeWidth, resizeHeight);

            imageHeight = realHeight;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float x = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            // Stored in image pixels so the division by scale in onDraw restores the real offset.
            textBaselineOffset = x * scale;

            Log.d("CorrectView", "scale = " + scale + " resizeWidth = " + resizeWidth + " imageHeight = " + resizeHeight);

            getParent().requestDisallowInterceptTouchEvent(false);

            // Avoids starting a second request while one is pending; repeated measures during a
            // load only redraw.
            if (!loading) {
                if (activity != null) {
                    activity.showLoading();
                }

                // Uses the application context so the request's lifetime follows the application
                // rather than the activity. The target decodes at the view's measured size, and
                // skipMemoryCache keeps the result out of Glide's memory cache.
                RequestBuilder<Bitmap> clientBuilder = Glide.with(getContext().getApplicationContext()).asBitmap();
                clientBuilder.load(examResult.getOneImageUrl());

                RequestOptions options = new RequestOptions().skipMemoryCache(true);
                clientBuilder.apply(options);

                // Captures which result this request serves; a response that arrives after
                // setExamResult has switched to another result is ignored.
                final StudentOfflineExamResult requestedResult = examResult;
                clientBuilder.into(new SimpleTarget<Bitmap>(resizeWidth, resizeHeight) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (requestedResult != examResult) {
                            return;
                        }
                        loading = false;
                        bitmap = resource;
                        Log.d("CorrectView", "onBitmapLoaded  bitmap width = " + resource.getWidth() + " height = " + resource.getHeight());
                        invalidate();
                        if (activity != null) {
                            activity.dismissLoading();
                        }
                    }

                    // onLoadFailed clears the loading flag, hides the spinner and shows a toast, so the next
                    // measure can retry.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Log.d("CorrectView", "onLoadCleared");
                        loading = false;
                        if (activity != null) {
                            activity.dismissLoading();
                        }

                        ToastHelper.getInstance(getContext()).show("图片加载失败，请退出重新加载");
                    }

                    // onLoadStarted marks the request as in flight.
                    @Override
                    public void onLoadStarted(Drawable errorDrawable) {
                        Log.d("CorrectView", "onLoadStarted");
                        // The flag is set when Glide reports the start rather than before into().
                        loading = true;
                    }
                });
            } else {
                invalidate();
            }
        } else if (this.bitmap != null && examResult != null) {
            // Later measures rebuild the height from the stored image height and scale.
            setMeasuredDimension(getMeasuredWidth(), (int) (imageHeight / scale));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int pointerCount = event.getPointerCount();
        final int action = event.getAction();

        switch (pointerCount) {
            case 1:
                // With one finger the parent may intercept, for example to scroll, so this view
                // only sees taps it doesn't take.
                getParent().requestDisallowInterceptTouchEvent(false);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 手指移动时，如果释放的首个触点的偏移量大于最小滑动值时，视为移动
                        float moveX = event.getX();
                        float moveY = event.getY();
                        int mTouchSlop = touchSlop;
                        if (Math.abs(moveX - downX) > mTouchSlop
                                || Math.abs(moveY - downY) > mTouchSlop) {
                            moved = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap is an up with no drift beyond the slop and no second finger during
                        // the gesture, because the two-finger branch also sets moved.
                        if (!moved) {
                            int result = indexOfQuestionAt(event.getY());
                            if (result != -1) {
                                toggleCorrectResult(result);
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }

        // Two fingers stop the parent from intercepting and mark the gesture as moved, so lifting
        // the fingers never toggles a question.
        if (pointerCount >= 2) {
            getParent().requestDisallowInterceptTouchEvent(true);
            moved = true;
            // Masks off the pointer index so a second or later finger going down matches
            // ACTION_POINTER_DOWN.
            switch (action & 0xff) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // If the pointer lookup throws, the event is skipped and the previous values
                    // stay.
                    try {
                        lastDistance = getPointerDistance(event);
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                    } catch (IllegalArgumentException ex) {

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        float distance = getPointerDistance(event);
                        // The distance change is relative to half the width; for example, width
                        // 1000 and a gap growing by 30 give 0.06, which exceeds 0.02 and so zooms
                        // by 0.06, while smaller changes pan instead.
                        float deltaScale = (distance - lastDistance) / (getWidth() * 0.5f);

                        // 大于0.02，为缩放，否则为移动
                        if (Math.abs(deltaScale) > 0.02) {
                            float scale = getScaleX() + 1.0f * deltaScale;
                            // Zoom stays within 1x to 2x, and translation is re-clamped afterwards
                            // because a smaller zoom shrinks the allowed overflow.
                            scale = Math.max(1.0f, Math.min(scale, 2.0f));
                            setScaleX(scale);
                            setScaleY(scale);

                            setTranslationX(clampTranslation(true, getTranslationX()));
                            setTranslationY(clampTranslation(false, getTranslationY()));
                        } else {
                            // Raw screen coordinates of the first pointer are used because local
                            // coordinates shift as the view itself translates.
                            float translationX = getTranslationX() + event.getRawX() - lastRawX;
                            float translationY = getTranslationY() + event.getRawY() - lastRawY;

                            setTranslationX(clampTranslation(true, translationX));
                            setTranslationY(clampTranslation(false, translationY));
                        }

                        // 重置上次事件的中点或距离
                        lastDistance = distance;
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                    } catch (IllegalArgumentException ex) {

                    }
                    break;
            }
        }
        // Always consumes the event so later events of the gesture keep arriving here.
        return true;
    }

    public void setActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets loading and drops the bitmap so the next onMeasure starts a fresh load. examResult is
     * assigned before the null check, so a null question list throws with the new result already
     * stored. The question list is shared, not copied, so toggles change the caller's objects.
     */
    public void setExamResult(StudentOfflineExamResult examResult) {
        this.loading = false;
        if (bitmap != null) {
            bitmap = null;
        }
        Log.d("CorrectView", "setQuestionCut");
        this.examResult = examResult;
        if (examResult.getQuestions() == null) {
            throw new IllegalStateException("QuestionCut.QuestionList is null,plase init first");
        }
        this.questions = examResult.getQuestions();
        requestLayout();
    }

    private OnCorrectChangeListener correctChangeListener;

    public void setOnCorrectChangeListener(OnCorrectChangeListener listener) {
        correctChangeListener = listener;
    }

    /**
     * Receives the zero-based index after its state has changed and before the redraw.
     */
    public interface OnCorrectChangeListener {
        void onCorrectChange(int index);
    }
}
