/*
 * Draws a circular score badge: a grey disc, a pie wedge that grows from the top in proportion to
 * score/full, a translucent ring, and a white centre on which "score/" and the full score are
 * printed side by side. setScore stores the score and derives the percentage that drives both the
 * wedge and the colour. The first onDraw after a score exists starts a 2-second overshoot
 * animation, or setScore starts it at once if the view has already drawn. onMeasure must run
 * before drawing, since it fixes the square size, radii, text sizes and baseline that onDraw and
 * layoutText use.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.Animator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 评测分数的view
 */
public class EvaluationScoreView extends View{
    /** 分数值的颜色 */
    private int scoreColor;
    private static final int trackColor = Color.parseColor("#d8d7d7");
    private static final int ringColor = Color.parseColor("#80ffffff");
    private static final int subTextColor = Color.parseColor("#999999");

    /** view的边长 */
    private int viewSize;
    /** 圆心的x坐标 */
    private int center;
    /** 绘制的阴影圆圈，和内圈圆的半径 */
    private int ringRadius;
    /** 白色圆的半径 */
    private int innerRadius;
    /** 最大值 */
    private float maxValue = 100F;
    /** 扇形动画时所对应的值 */
    private float animatedValue = 0F;
    /** 扇形最终所对应的值 */
    private float targetValue = 0F;
    /** 绘制圆弧的矩形 */
    private RectF arcRect = new RectF();
    /** 文字的大小，得分 */
    private int scoreTextSize, unitTextSize, totalScore;
    /** 绘制分数值和单位所需的坐标 */
    private float unitX, scoreX, textY;
    /** 绘图时所用的画笔 */
    private Paint fillPaint = new Paint(), textPaint = new Paint();
    /** 绘制文字所需要的字符串 */
    private String fullScoreText = "", scoreText = "", unitSuffix = "/";
    /** 动画是否已经开始过了,是否已经设置了分数*/
    private boolean animationStarted = false, hasScore = false;
    /**
     * Locale.US keeps '.' as the decimal separator, so the formatted string can be read back by
     * Float.parseFloat.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));

    public EvaluationScoreView(Context context) {
        this(context, null);
    }

    public EvaluationScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scoreColor = Color.parseColor("#80c162");
        this.initPaints();
    }

    /**
     * Returns count as a percentage of total, rounded to two decimals by formatting and reparsing:
     * 43 of 60 gives 71.666…, formatted as "71.67", so 71.67. A total of 0 returns 0 instead of
     * dividing.
     */
    private float percentOf(int count, int total){
        if (total == 0){
            return 0.0f;
        }
        return Float.parseFloat(decimalFormat.format(count*100.0/total));
    }

    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint.setColor(scoreColor);
        textPaint.setAntiAlias(true);
    }

    /** 确定分数值和单位的坐标位置 */
    private void layoutText(){
        // The score and full-score strings use different text sizes, so each is measured at its
        // own size. Their summed width is then centred in the view, and unitX puts the full score
        // right after the score.
        textPaint.setTextSize(scoreTextSize);
        float widthOfScoreText = textPaint.measureText(scoreText);

        textPaint.setTextSize(unitTextSize);
        float widthOfUnitText = textPaint.measureText(fullScoreText);

        float contentWidth = widthOfScoreText + widthOfUnitText;
        scoreX = (viewSize - contentWidth) * 0.5F;
        unitX = scoreX + widthOfScoreText;
    }

    /** 启动属性动画 */
    private void startAnimation() {
        // Animates the wedge value from 0 up to targetValue (the percentage), and each frame
        // converts the progress back into a whole score for the text.
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(0f, targetValue).setDuration(2000L);
        animator.setInterpolator(new OvershootInterpolator(1));
        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                animatedValue = (Float) animation.getAnimatedValue();
                // Progress is scaled to the score and truncated, e.g. halfway to a score of 43
                // shows 21.
                int displayScore = (int) (animatedValue / targetValue * totalScore);
                // The overshoot interpolator carries animatedValue past targetValue, so the
                // displayed score is capped at totalScore.
                scoreText = (displayScore > totalScore ? totalScore : displayScore) + unitSuffix;
                layoutText();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Truncation in the update frames can leave the text one short, so the final text
                // is set from totalScore itself.
                scoreText = totalScore + unitSuffix;
                layoutText();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // animationStarted becomes true after the first draw even without a score, so a later
        // setScore knows it must start the animation itself.
        if (!animationStarted && hasScore){
            startAnimation();
        }
        animationStarted = true;
        super.onDraw(canvas);
        // 画背景整个的圆圈
        fillPaint.setColor(trackColor);
        canvas.drawCircle(center, center, center, fillPaint);
        // 画扇形进度
        fillPaint.setColor(scoreColor);
        // The sweep starts at 12 o'clock (270°) and covers animatedValue/maxValue of the circle,
        // e.g. 71.67 of 100 sweeps about 258°. The ring and white disc drawn next cover its
        // middle.
        canvas.drawArc(arcRect, 270F, animatedValue * 360 / maxValue, true, fillPaint);
        // 画边缘效果
        fillPaint.setColor(ringColor);
        canvas.drawCircle(center, center, ringRadius, fillPaint);

        fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(center, center, innerRadius, fillPaint);

        if (hasScore) {
            // 画分数
            textPaint.setColor(scoreColor);
            textPaint.setTextSize(scoreTextSize);
            canvas.drawText(scoreText, scoreX, textY, textPaint);
            // 画满分
            textPaint.setColor(subTextColor);
            textPaint.setTextSize(unitTextSize);
            canvas.drawText(fullScoreText, unitX, textY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of the smaller measured side. The radii below are first scaled as
        // diameters against a 340-unit design and halved later.
        viewSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
        setMeasuredDimension(viewSize, viewSize);
        center = viewSize / 2;

        // Multiplying before dividing keeps integer precision: viewSize 340 gives 268 and 200,
        // later halved to radii 134 and 100.
        ringRadius = 268 * viewSize / 340;
        innerRadius = 200 * viewSize / 340;

        // Text sizes derive from the inner diameter before halving, so an innerRadius of 200 here
        // gives sizes 80 and 30.
        scoreTextSize = 80 * innerRadius / 200;
        unitTextSize = 30 * innerRadius / 200;

        arcRect.left = arcRect.top = 0;
        arcRect.right = arcRect.bottom = viewSize;

        textPaint.setTextSize(scoreTextSize);
        float scoreTextHeight = textPaint.descent() - textPaint.ascent();
        // Drops the baseline a quarter of the text height below the centre so the digits sit
        // roughly centred vertically.
        textY = 0.5f * viewSize + scoreTextHeight * 0.25f;

        ringRadius /= 2;
        innerRadius /= 2;

        // Without a score the strings stay empty, but their positions are still laid out for the
        // new size.
        if (!hasScore){
            layoutText();
        }
    }

    /**
     * 提供要显示的分数
     * @param score 当前得分
     * @param full  满分
     */
    public void setScore(int score, int full){
        // Stores the score and its percentage. The colour is picked from the percentage bands
        // below and applied to the wedge and score text on the next draw.
        hasScore = true;
        totalScore = score;
        fullScoreText = "" + full;
        targetValue = percentOf(score, full);
        // 低于60：#facb6c，低于80：#00a0e9，其余：#98c68c
        scoreColor = Color.parseColor(targetValue < 60 ? "#facb6c" : targetValue < 80 ? "#00a0e9" : "#98c68c");
        // If the view has not drawn yet, the next onDraw starts the animation instead.
        if (animationStarted){
            startAnimation();
        }
    }

}
