/*
 * Draws the same circular badge for exams, but takes fractional scores and prints the integer part
 * large with the fraction smaller beside it. setScore records the score, the full mark as the
 * arc's maximum, a colour, and how many decimals to show. The first draw with a score, or setScore
 * after the view has drawn, starts a 2-second overshoot animation. Each frame calls updateText,
 * which turns the current value into the integer and fraction strings and their x positions, and
 * onDraw paints them. onMeasure must run first, since it sets the sizes and calls updateText(0)
 * while no score is set.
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

/**
 * 评测分数的view(考试)
 */
public class EvaluationScoreViewExam extends View{
    /** 分数值的颜色 */
    private int scoreColor;
    private static final int trackColor = Color.parseColor("#d8d7d7");
    private static final int ringColor = Color.parseColor("#80ffffff");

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
    /** 文字的大小 */
    private int scoreTextSize, unitTextSize;
    /** 绘制分数值和小数部分所需的坐标 */
    private float unitX, scoreX, textY;
    /** 绘图时所用的画笔 */
    private Paint fillPaint = new Paint(), textPaint = new Paint();
    /** 绘制文字所需要的字符串 */
    private String integerText, decimalText;

    /** 动画是否已经开始过了,是否已经设置了分数*/
    private boolean animationStarted = false, hasScore = false;
    /** 显示的小数形式  0:整数    1:保留一位小数    2:保留两位小数*/
    private int decimalMode = 0;

    public EvaluationScoreViewExam(Context context) {
        this(context, null);
    }

    public EvaluationScoreViewExam(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scoreColor = Color.parseColor("#80c162");
        this.initPaints();
    }

    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint.setColor(scoreColor);
        textPaint.setAntiAlias(true);
    }

    private void updateDecimalMode(float score){
        // Takes the first two decimal places by truncation. 87.5 gives 50, which ends in 0, so
        // mode 1; 87.25 gives 25, so mode 2; 87 gives 0, so mode 0.
        int dot = (int)(score * 100 - ((int)score) * 100);
        decimalMode = dot == 0? 0 : (dot % 10 == 0? 1 : 2);
    }

    /** 启动属性动画 */
    private void startAnimation() {
        // Animates from 0 to the raw score, and the value feeds both the arc, through
        // animatedValue, and the text.
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(0f, targetValue).setDuration(2000L);
        animator.setInterpolator(new OvershootInterpolator(1));
        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                float displayScore = (Float) animation.getAnimatedValue();
                updateText(displayScore );
                invalidate();
            }
        });
        animator.start();
    }

    private void updateText(float displayScore){
        // animatedValue keeps the overshooting value so the arc can bounce past the score, while
        // the text below is capped at targetValue.
        animatedValue = displayScore;
        displayScore = displayScore > targetValue ? targetValue : displayScore;
        int hundredths = Math.round(displayScore * 100);
        int integer = hundredths / 100;
        // Hundredths are rounded to the nearest whole hundredth. For example, 87.25 gives 25.
        int decimalInt = hundredths % 100;
        String decimal;
        // Mode 0 prints the truncated whole number with no fraction.
        if (decimalMode == 0){
            decimal = "";
            integerText = "" + (int) displayScore;
        } else {
            // In the decimal modes the dot is drawn with the large integer part.
            integerText = integer + ".";
            // A zero fraction still shows digits: "0" in mode 1 and "00" in mode 2.
            if (decimalInt == 0){
                decimal = decimalMode == 1 ? "0" : "00";
            } else if (decimalInt < 10){
                // A fraction below ten hundredths is padded in mode 2, e.g. 87.05 shows "05", and
                // is left empty in mode 1.
                decimal = decimalMode == 1 ? "" : "0" + decimalInt;
            } else if (decimalMode == 1){
                // Mode 1 keeps only the first digit, so 87.47 shows "87." and "4".
                decimal = ("" + decimalInt).substring(0, 1);
            } else {
                decimal = "" + decimalInt;
            }
        }

        // The integer and fraction use different sizes, so each is measured at its own size. The
        // pair is centred horizontally, with the fraction placed directly after the integer.
        textPaint.setTextSize(scoreTextSize);
        float widthOfScoreText = textPaint.measureText(integerText);

        textPaint.setTextSize(unitTextSize);
        float widthOfUnitText = textPaint.measureText(decimal);

        float contentWidth = widthOfScoreText + widthOfUnitText;
        scoreX = (viewSize - contentWidth) * 0.5F;
        unitX = scoreX + widthOfScoreText;
        decimalText = decimal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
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
        // The sweep covers animatedValue/maxValue of the circle from 12 o'clock, e.g. a score of
        // 45 out of 60 sweeps 270°.
        canvas.drawArc(arcRect, 270F, animatedValue * 360 / maxValue, true, fillPaint);
        // 画边缘效果
        fillPaint.setColor(ringColor);
        canvas.drawCircle(center, center, ringRadius, fillPaint);

        fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(center, center, innerRadius, fillPaint);

        if (hasScore) {
            // 画分数的整数部分
            textPaint.setTextSize(scoreTextSize);
            canvas.drawText(integerText, scoreX, textY, textPaint);
            // 画分数的小数部分
            textPaint.setTextSize(unitTextSize);
            canvas.drawText(decimalText, unitX, textY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square of the smaller side. Radii are scaled as diameters against a 340-unit design and
        // halved after the text sizes are taken: viewSize 340 gives radii 134 and 100 and text
        // sizes 80 and 36.
        viewSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
        setMeasuredDimension(viewSize, viewSize);
        center = viewSize / 2;

        ringRadius = 268 * viewSize / 340;
        innerRadius = 200 * viewSize / 340;

        scoreTextSize = 80 * innerRadius / 200;
        unitTextSize = 36 * innerRadius / 200;

        arcRect.left = arcRect.top = 0;
        arcRect.right = arcRect.bottom = viewSize;

        textPaint.setTextSize(scoreTextSize);
        float scoreTextHeight = textPaint.descent() - textPaint.ascent();
        textY = 0.5f * viewSize + scoreTextHeight * 0.25f;

        ringRadius /= 2;
        innerRadius /= 2;

        if (!hasScore){
            // Lays out "0" with no fraction so the text fields are set before any score arrives.
            updateText(0);
        }
    }

    /**
     * 提供要显示的分数
     * @param score 当前得分
     * @param full  满分
     */
    public void setScore(float score, float full){
        hasScore = true;
        targetValue = score;
        // maxValue becomes the full mark, so the arc is sized as score/full rather than against
        // 100.
        maxValue = full;

        // The decimal mode is fixed from the final score, so every animation frame shows the same
        // number of decimals.
        updateDecimalMode(score);

        // 低于满分60%：#facb6c，低于80%：#00a0e9，其余：#98c68c
        scoreColor = Color.parseColor(score < 0.6 * full ? "#facb6c" : score < 0.8 * full ?
                "#00a0e9" : "#98c68c");
        // The colour band compares the score with 60% and 80% of full. The text paint is coloured
        // here because onDraw never sets the text colour.
        textPaint.setColor(scoreColor);
        // Before the first draw, onDraw starts the animation instead.
        if (animationStarted){
            startAnimation();
        }
    }

}
