/*
 * Builds one list row entirely in code: a vertical container holding a fixed-height horizontal row
 * with a thin divider under it. From left to right, the row holds a hidden vertical match line, a
 * left area of connector lines around an icon, a weighted name column and a right area with a
 * small icon. The constructors run initViews, which loads every dimension before building any
 * child, because each child's size reads those fields. Callers then use the setters to shift and
 * resize connectors, indents and icons for deeper rows, and for the last row, whose vertical line
 * stops halfway.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class QuestionSetCommonLayout extends LinearLayout {

    /**
     * All dimension fields hold pixel values that loadDimensions fills once, before any child view
     * is created; they are not recomputed later.
     */
    protected int baseMargin;
    private View botLine;
    protected LinearLayout rowLayout;
    protected Context context;
    /**
     * Height of the bottom divider, clamped so it is never below one pixel.
     */
    protected int dividerHeight;
    private View divider;
    private View horLine;
    protected int horLineMargin;
    protected int horLineWidth;
    protected int horPadding;
    protected View leftIcon;
    protected int leftIconSize;
    protected LinearLayout nodeContainer;
    private TextView nodeName;
    /**
     * Height of the horizontal row, from 75dp; setLastLineHeight uses half of it so the vertical
     * line ends at the row's middle.
     */
    protected int itemHeight;
    protected RelativeLayout leftArea;
    protected RelativeLayout rightArea;
    protected View rightIcon;
    protected int subLeftIconMargin;
    private View topLine;
    private View matchLine;
    protected int lineWidth;
    protected int secondIconSize;

    public QuestionSetCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public QuestionSetCommonLayout(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    /**
     * Order matters: dimensions are loaded before any view reads them, and rowLayout must exist
     * before its children are added. The add order fixes the left-to-right order match line, left
     * area, name, right area, and the divider is added last so it sits below the row.
     * loadDimensions and initRightArea are overridable and run inside this constructor, so an
     * override runs before the subclass's own field initializers.
     */
    private void initViews() {
        this.initSelf();
        this.loadDimensions();
        this.initRowLayout();
        this.initMatchLine();
        this.initLeftArea();
        this.initNodeName();
        initRightArea();
        this.initDivider();
    }

    private void initRowLayout() {
        rowLayout = new LinearLayout(context);
        // A fixed row height lets the MATCH_PARENT lines in the left area span exactly one row.
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, itemHeight));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(rowLayout);
    }

    private void initDivider() {
        divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dividerHeight));
        divider.setBackgroundResource(R.color.hint_line_color);
        this.addView(divider);
    }

    private void initLeftArea() {
        leftArea = new RelativeLayout(context);
        // rowLayout converts these RelativeLayout params into LinearLayout params when the view is
        // added, and setLeftAreaMargin later casts to that type.
        leftArea.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        leftArea.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.addView(leftArea);

        // Full-height vertical line at the left edge of the area; setLastLineHeight shortens it to
        // half the row.
        topLine = new View(context);
        topLine.setLayoutParams(new RelativeLayout.LayoutParams(lineWidth,
                LayoutParams.MATCH_PARENT));
        topLine.setBackgroundResource(R.color.line_color);
        topLine.setId(R.id.topLine);
        leftArea.addView(topLine);

        // Horizontal connector, horLineWidth long and lineWidth thick, drawn right of topLine at
        // the top of the area until setSubHorLineMargin pushes it down.
        horLine = new View(context);
        horLine.setId(R.id.horLine);
        RelativeLayout.LayoutParams horLineParams = new RelativeLayout.LayoutParams(
                horLineWidth, lineWidth);
        horLineParams.addRule(RelativeLayout.RIGHT_OF, R.id.topLine);
        horLine.setBackgroundResource(R.color.line_color);
        leftArea.addView(horLine, horLineParams);

        // The icon has no background here; callers style it through getLeftIcon. It sits right
        // after the horizontal connector.
        leftIcon = new View(context);
        leftIcon.setId(R.id.leftIco);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                leftIconSize, leftIconSize);
        iconParams.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        leftArea.addView(leftIcon, iconParams);

        // Starts at the icon's left edge and hangs below it, invisible until a caller shows it.
        // setBotLineMargin moves it 7dp right, so a 1dp line lies inside the 15dp icon at 7 to
        // 8dp. setSecLineMargin moves it 6dp right for the 12dp second-level icon.
        botLine = new View(context);
        RelativeLayout.LayoutParams botLineParams = new RelativeLayout.LayoutParams(
                lineWidth, LayoutParams.MATCH_PARENT);
        botLineParams.addRule(RelativeLayout.BELOW, R.id.leftIco);
        botLineParams.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        botLine.setBackgroundResource(R.color.line_color);
        botLine.setVisibility(View.INVISIBLE);
        leftArea.addView(botLine, botLineParams);
    }

    /**
     * Hidden by default. setThirdMargin only sets its indent, so a caller must make it visible
     * through getMatchLine.
     */
    private void initMatchLine() {
        matchLine = new View(context);
        matchLine.setLayoutParams(new LinearLayout.LayoutParams(lineWidth,
                LayoutParams.MATCH_PARENT));
        matchLine.setBackgroundResource(R.color.line_color);
        matchLine.setVisibility(View.GONE);
        rowLayout.addView(matchLine);
    }

    private void initNodeName() {
        nodeContainer = new LinearLayout(context);
        // Zero width with weight 1 lets the name column take whatever width the left and right
        // areas leave.
        nodeContainer.setLayoutParams(new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1));
        nodeContainer.setOrientation(LinearLayout.VERTICAL);
        nodeContainer.setPadding(horPadding, 0, horPadding, 0);
        rowLayout.addView(nodeContainer);

        nodeName = new TextView(context);
        nodeName.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nodeName.setMaxLines(1);
        nodeName.setEllipsize(TextUtils.TruncateAt.END);
        nodeName.setFocusable(false);
        nodeName.setTextColor(getResources().getColor(R.color.class_title_color));
        // Default title size; setSubNodeNameTextSize switches it to 14sp.
        nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nodeContainer.addView(nodeName);
    }

    private void initSelf() {
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each value goes through DisplayUtil.dpToPx with this view's resources. An override must set
     * every field, because the child views read them right after this call.
     */
    protected void loadDimensions() {
        lineWidth = DisplayUtil.dpToPx(1, getResources());
        horLineWidth = DisplayUtil.dpToPx(20, getResources());
        leftIconSize = DisplayUtil.dpToPx(15, getResources());
        horPadding = DisplayUtil.dpToPx(10, getResources());
        secondIconSize = DisplayUtil.dpToPx(12, getResources());
        baseMargin = DisplayUtil.dpToPx(7, getResources());
        dividerHeight = DisplayUtil.dpToPx(0.5f, getResources());
        // 分割线高度至少1像素
        if (dividerHeight < 1) {
            dividerHeight = 1;
        }
        itemHeight = DisplayUtil.dpToPx(75, getResources());
        horLineMargin = DisplayUtil.dpToPx(30, getResources());
        subLeftIconMargin = DisplayUtil.dpToPx(31.5f, getResources());
    }

    /**
     * The right padding equals horLineWidth plus lineWidth, 21dp, the same width as the left
     * connector. rightIcon's LinearLayout params are converted by RelativeLayout when it is added;
     * the icon is 10dp wide and 15dp high.
     */
    protected void initRightArea() {
        rightArea = new RelativeLayout(context);
        rightArea
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightArea.setGravity(Gravity.CENTER_VERTICAL);
        rightArea.setPadding(secondIconSize, 0, horLineWidth + lineWidth, 0);
        rowLayout.addView(rightArea);

        rightIcon = new View(context);
        rightIcon
                .setLayoutParams(new LinearLayout.LayoutParams(horPadding, leftIconSize));
        rightArea.addView(rightIcon);
    }

    public View getBotLine() {
        return botLine;
    }

    public View getHorLine() {
        return horLine;
    }

    public RelativeLayout getLeftArea() {
        return leftArea;
    }

    public View getLeftIcon() {
        return leftIcon;
    }

    public View getMatchLine() {
        return matchLine;
    }

    public TextView getNodeName() {
        return nodeName;
    }

    public RelativeLayout getRightArea() {
        return rightArea;
    }

    public View getRightIcon() {
        return rightIcon;
    }

    public View getTopLine() {
        return topLine;
    }

    public View getmDivider() {
        return divider;
    }

    public void setBotLineMargin() {
        this.setLineViewMargin(baseMargin, 0, 0, 0);
    }

    /**
     * Mutates the existing params in place; requestLayout is what makes the new margins apply on
     * the next layout pass.
     */
    public void setHorLineViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) horLine
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
        horLine.requestLayout();
    }

    /**
     * Integer division: with a 75dp row the line becomes itemHeight / 2 pixels, rounded down, so
     * it ends at the row's middle.
     */
    public void setLastLineHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLine
                .getLayoutParams();
        layoutParams.height = itemHeight / 2;
        topLine.requestLayout();
    }

    public void setLeftAreaMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftArea
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
        leftArea.requestLayout();
    }

    /**
     * A 30dp top margin on a 15dp icon puts its centre at 37.5dp, the middle of the 75dp row.
     */
    public void setLeftIconMargin() {
        setLeftIconViewMargin(0, horLineMargin, 0, 0);
    }

    public void setLeftIconViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftIcon
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
        leftIcon.requestLayout();
    }

    public void setLineViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) botLine
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
        botLine.requestLayout();
    }

    public void setMatchMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) matchLine
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
        matchLine.requestLayout();
    }

    /**
     * 7dp minus 1dp gives 6dp, which centres the 1dp line under the 12dp icon set by
     * setSecondLeftIconSize.
     */
    public void setSecLineMargin() {
        setLineViewMargin(baseMargin - lineWidth, 0, 0, 0);
    }

    /**
     * Indent of 20 + 7 + 1 = 28dp.
     */
    public void setSecondLeftAreaMargin() {
        setLeftAreaMargin(horLineWidth + baseMargin + lineWidth, 0, 0, 0);
    }

    /**
     * Writes straight into the icon's current params, which keep any margins set earlier.
     */
    public void setSecondLeftIconSize() {
        leftIcon.getLayoutParams().width = secondIconSize;
        leftIcon.getLayoutParams().height = secondIconSize;
        leftIcon.requestLayout();
    }

    /**
     * Sets the height back to dividerHeight, undoing any height change made through getmDivider.
     */
    public void setSubDivider() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider
                .getLayoutParams();
        params.height = dividerHeight;
        divider.requestLayout();
    }

    /**
     * Top margin of 30 + 7 = 37dp, so the horizontal connector meets the icon's vertical centre
     * near the row's middle.
     */
    public void setSubHorLineMargin() {
        setHorLineViewMargin(0, horLineMargin + baseMargin, 0, 0);
    }

    /**
     * 31.5dp plus half of a 12dp icon gives a centre at 37.5dp, matching the larger icon's centre.
     */
    public void setSubLeftIcoMargin() {
        setLeftIconViewMargin(0, subLeftIconMargin, 0, 0);
    }

    public void setSubNodeNameTextSize() {
        nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Indent of 20 + 7 - 1 = 26dp.
     */
    public void setThirdLeftAreaMargin() {
        setLeftAreaMargin(horLineWidth + baseMargin - lineWidth, 0, 0, 0);
    }

    /**
     * Uses the same 28dp offset as setSecondLeftAreaMargin, applied to the match line at the start
     * of the row.
     */
    public void setThirdMargin() {
        setMatchMargin(horLineWidth + baseMargin + lineWidth, 0, 0, 0);
    }
}
