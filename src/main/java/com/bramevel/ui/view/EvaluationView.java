/*
 * Draws a dial made of a background image scaled to the view, a small dot rotated around the
 * centre to mark a 0–100 value over a 220° arc, and the value as large centred text followed by a
 * smaller "分". setPercent jumps straight to a value. setRankPercent instead queues a chain of
 * delayed Handler messages that step the value by up to 2 every further 50 ms, and each message
 * sets percent and redraws. Every draw reports the current value to the background and core
 * listeners, if set. setStop removes queued steps and blocks later chains until it is cleared.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class EvaluationView extends View {
    /** 扇形的角度 */
    private int sweepAngle = 220;
    /** 进度 */
    private int percent;
    /** View的宽度 */
    private int viewWidth;
    /** View的高度 */
    private int viewHeight;
    /** 数字变化的间隔 毫秒*/
    private int animationDelay;
    /** 背景图片 */
    private Bitmap backgroundBitmap;
    /** 背景变化监听器 */
    private BgChangeListener bgChangeListener;
    /** 核心变化监听器 */
    private CoreChangeListener coreChangeListener;
    /**
     * Set by setIsRunning, set true when setRankPercent queues a chain, and set false by setStop.
     */
    private AtomicBoolean running;

    public EvaluationView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public EvaluationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        running = new AtomicBoolean(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;
    }

    /**
     * 缩放背景，让背景随着View大小进行缩放
     */
    private void scaleBackground(){
        // Decodes the dial image again on each measure and scales it uniformly by the larger of
        // the two ratios, so it covers the whole view and any excess past the right or bottom edge
        // is clipped. For example, a 400×400 view and a 200×250 image give ratios 1.6 and 2.0, so
        // the scale is 2.0.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.biaopan);
        float scaleY = viewHeight * 1.0f/ backgroundBitmap.getHeight();
        float scaleX = viewWidth * 1.0f / backgroundBitmap.getWidth();
        float scale = scaleY > scaleX ?  scaleY : scaleX;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        backgroundBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(),
                backgroundBitmap.getHeight(), matrix, true);
    }

    private Paint getCirclePaint() {
        Paint mDrawCircle = new Paint();
        mDrawCircle.setColor(getResources().getColor(R.color.evaluation_main));
        mDrawCircle.setStrokeWidth(1);
        mDrawCircle.setStyle(Paint.Style.FILL);
        mDrawCircle.setAntiAlias(true);
        return mDrawCircle;
    }

    private Paint getScorePaint(){
        Paint scorePaint = new Paint();
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setColor(getResources().getColor(R.color.evaluation_main));
        scorePaint.setAntiAlias(true);
        scorePaint.setTextSize(DisplayUtil.dpToPx(75, context.getResources()));
        return scorePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(backgroundBitmap, 0, 0, imagePaint);
        // Maps percent to an angle measured from straight up: 0 gives -110°, 50 gives 0° and 100
        // gives 110°. Integer division truncates, so 33 gives -37.
        int degree = sweepAngle * (percent - 50) / 100;
        // The dot is drawn near the top of the rotated canvas, eight radii down, and the rotation
        // is undone at once so the text stays upright.
        canvas.rotate(degree, viewWidth / 2, viewHeight / 2);
        int circleR = DisplayUtil.dpToPx(6, context.getResources());
        canvas.drawCircle(viewWidth / 2, circleR * 8, circleR, getCirclePaint());
        canvas.rotate(-degree, viewWidth / 2, viewHeight / 2);
        // 要显示的分数文字
        String realPercent;
        // Zero is shown as two digits.
        if (percent == 0) {
            realPercent = "00";
        } else {
            realPercent = percent + "";
        }

        // 测量文字需要的宽高
        Paint paint = getScorePaint();
        Rect rect = new Rect();
        int length = realPercent.length();
        paint.getTextBounds(realPercent, 0, length, rect);
        // The bounds of the large digits supply the height used for both baselines and the width
        // that places "分" 5 px past the digits' right edge.
        int textHeight = rect.height();
        // 测量完毕，显示文字
        int textWidth = rect.width();
        canvas.drawText(realPercent, viewWidth / 2, viewHeight / 2 + textHeight / 2, paint);
        // The same paint is reused at 20 dp and left-aligned, so "分" starts exactly at the given
        // x.
        paint.setTextSize(DisplayUtil.dpToPx(20, context.getResources()));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(realPercent, 0, length, rect);
        // 显示 “分”
        canvas.drawText("分", viewWidth / 2 + textWidth / 2 + 5, viewHeight / 2 + textHeight / 2,
                paint);
        // 通知背景的变化
        if (null != bgChangeListener) {
            // Listeners run on every draw, including redraws that do not change percent.
            bgChangeListener.onChanged(percent);
        }
        // 通知核心的变化
        if (null != coreChangeListener) {
            coreChangeListener.onChanged(percent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact spec is honoured; AT_MOST and UNSPECIFIED both fall back to 200 dp.
        if (modeW == MeasureSpec.EXACTLY) {// 宽度是精确模式
            viewWidth = sizeW;

        } else {// 否则默认宽度为200dp
            int defaultWidth = DisplayUtil.dpToPx(200, context.getResources());

            viewWidth = defaultWidth;
        }
        if (modeH == MeasureSpec.EXACTLY){
            viewHeight = sizeH;
        } else {
            int defaultHeight = DisplayUtil.dpToPx(200, context.getResources());
            viewHeight = defaultHeight;
        }
        // The measured size keeps the real height, but drawing then uses the width as the height.
        // The dial centre and the image scaling therefore follow a square of the width.
        setMeasuredDimension(viewWidth, viewHeight);
        // 让View是一个正方形
        viewHeight = viewWidth;
        // 缩放背景
        scaleBackground();
    }

    /**
     * bg背景改变的监听器
     *
     * @param listener 监听器
     */
    public void setBgChangeListener(BgChangeListener listener) {
        this.bgChangeListener = listener;
    }

    /**
     * 核心改变的监听器
     *
     * @param listener 监听器
     */
    public  void setCoreChangeListener(CoreChangeListener listener) {
        coreChangeListener = listener;
    }

    /**
     * 设置是否正在运行动画
     *
     * @param status true正在运行，false没有运行
     */
    public void setIsRunning(boolean status) {
        running.set(status);
    }

    /**
     * 设置进度值
     *
     * @param percent 进度值
     */
    public void setPercent(int percent) {
        // Resets the step delay so a following setRankPercent posts its first step 50 ms out.
        animationDelay = 50;
        this.percent = percent;
        invalidate();
    }

    private boolean stop;

    public void setStop(boolean stop) {
        this.stop = stop;
        // Drops every queued step. stop stays true, so later setRankPercent calls queue nothing
        // until setStop(false).
        animHandler.removeCallbacksAndMessages(null);
        running.set(false);
    }

    /**
     * 设置排名的百分比，按每步2分延时发送进度消息
     */
    public void setRankPercent(int rankPercent) {
        // Positive values step up from the current percent, and negative ones step down.
        if (rankPercent == 0) {
            return;
        }
        boolean turnForward = rankPercent > 0 ? true : false;
        int initPercent = percent;
        int temDegree = 0;
        int tem = 2;
        running.set(true);
        // Steps of 2 are queued until the total is reached, with a shorter last step. From 60 with
        // 5, the messages carry 62, 64 and 65 at 50, 100 and 150 ms.
        while (temDegree <= Math.abs(rankPercent)) {
            if (stop) {
                break;
            }
            temDegree += tem;
            if (temDegree > Math.abs(rankPercent)) {
                tem = Math.abs(rankPercent) - (temDegree - tem);
            } else {
                tem = 2;
            }
            if (turnForward) {
                initPercent = initPercent + tem;
            } else {
                initPercent = initPercent - tem;
            }
            Message message = animHandler.obtainMessage();
            message.obj = initPercent;
            animHandler.sendMessageDelayed(message, animationDelay);
            // The delay is not reset here, so a second chain queued without setPercent starts
            // after the first chain's delays.
            animationDelay += 50;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the view, so percent is
     * updated and redrawn on that thread.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj holds the boxed int posted by setRankPercent.
            percent = (int) msg.obj;
            invalidate();
        }
    };
    private Context context;

    // 作用在核心上
    public interface CoreChangeListener {
        void onChanged(int percent);
    }

    // 作用在背景上
    public interface BgChangeListener {
        void onChanged(int percent);
    }
}
