/*
 * Builds, in code, a vertical block made of one fixed-height row followed by a thin divider. From
 * left to right the row holds three hidden vertical match lines, a left area with connector lines
 * and an icon, a weighted text column for the node name, and a fixed-width right area with a value
 * text and an icon. initViews must run initDimens before any view is sized, and initRow before
 * anything is added to the row. The order of the init calls also fixes the order of the children
 * in the row. The public setters then move these views by margins or sizes for different nesting
 * depths, and each one ends with requestLayout.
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

public class LectureKnowledgeCommonLayout extends LinearLayout {

    /**
     * Kept so the init methods can create child views.
     */
    protected Context context;
    protected int dividerHeight;
    protected int rightIconWidth;
    protected int rightAreaPadding;
    private TextView nodeName;
    private TextView nodeValue;
    protected int iconSize;
    protected int leftIconTopMargin;
    protected int subLeftIconTopMargin;
    protected int lineWidth;
    protected int smallMargin;
    protected int horLineWidth;
    /**
     * Pixel value of 75dp, used both as the row height and as the right area width, so the right
     * area is square.
     */
    protected int rightAreaWidth;
    protected int baseMargin;

    protected LinearLayout textColumn;
    protected RelativeLayout rightArea;
    protected RelativeLayout leftArea;
    protected View leftIcon;
    protected View rightIcon;
    protected LinearLayout rowLayout;
    private View topLine;
    private View horLine;
    private View botLine;
    private View matchLine;
    private View matchLine2;
    private View matchLine3;
    private View divider;

    public LectureKnowledgeCommonLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LectureKnowledgeCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * A subclass overriding initDimens or initRightArea runs here, inside the constructor, before
     * the subclass's own field initializers.
     */
    private void initViews() {
        initRoot();
        initDimens();
        initRow();
        initMatchLines();
        initLeftArea();
        initTextColumn();
        initRightArea();
        initDivider();
    }

    private void initRow() {
        // create row
        rowLayout = new LinearLayout(context);
        // The row height comes from rightAreaWidth, so every child with MATCH_PARENT height, such
        // as the connector lines, spans 75dp.
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rightAreaWidth);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rowLayout);
    }

    private void initDivider() {
        // sub divider
        divider = new View(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dividerHeight);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundResource(R.color.hint_line_color);
        // Added after the row, so the divider sits below it.
        addView(divider);
    }

    private void initLeftArea() {
        // left area
        leftArea = new RelativeLayout(context);
        // rowLayout is a LinearLayout, so on addView these params are turned into
        // LinearLayout.LayoutParams. That is why setLeftAreaMargin can cast them that way.
        RelativeLayout.LayoutParams leftAreaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        leftArea.setLayoutParams(leftAreaParams);
        leftArea.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.addView(leftArea);
        topLine = new View(context);
        // Full-height vertical connector, 1dp wide, at the left edge of the left area.
        RelativeLayout.LayoutParams topLineParams = new RelativeLayout.LayoutParams(lineWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        topLine.setLayoutParams(topLineParams);
        topLine.setBackgroundResource(R.color.line_color);
        // Ids are set before the rules that refer to them are added, and the RelativeLayout rules
        // resolve them within leftArea only.
        topLine.setId(R.id.topLine);
        leftArea.addView(topLine);

        horLine = new View(context);
        horLine.setId(R.id.horLine);
        // Horizontal connector, 20dp long and 1dp thick, to the right of topLine. With no vertical
        // rule it sits at the top until setSubHorLineMargin pushes it down.
        RelativeLayout.LayoutParams horLineParams = new RelativeLayout.LayoutParams(horLineWidth,
                lineWidth);
        horLineParams.addRule(RelativeLayout.RIGHT_OF, R.id.topLine);
        horLine.setBackgroundResource(R.color.line_color);
        leftArea.addView(horLine, horLineParams);

        leftIcon = new View(context);
        leftIcon.setId(R.id.leftIco);
        RelativeLayout.LayoutParams leftIcoParams = new RelativeLayout.LayoutParams(iconSize,
                iconSize);
        leftIcoParams.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        leftArea.addView(leftIcon, leftIcoParams);

        botLine = new View(context);
        RelativeLayout.LayoutParams botLineParams = new RelativeLayout.LayoutParams(lineWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Vertical line that starts under the icon. It is INVISIBLE until a caller shows it
        // through getBotLine.
        botLineParams.addRule(RelativeLayout.BELOW, R.id.leftIco);
        botLineParams.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        botLine.setBackgroundResource(R.color.line_color);
        botLine.setVisibility(INVISIBLE);
        leftArea.addView(botLine, botLineParams);
    }

    private void initMatchLines() {
        matchLine = new View(context);
        LinearLayout.LayoutParams matchLineParams = new LinearLayout.LayoutParams(lineWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        matchLine.setLayoutParams(matchLineParams);
        matchLine.setBackgroundResource(R.color.line_color);
        // Each match line starts GONE and takes no space until a caller shows it. The setters only
        // set its margins.
        matchLine.setVisibility(GONE);

        matchLine2 = new View(context);
        LinearLayout.LayoutParams matchLineParams2 = new LinearLayout.LayoutParams(lineWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        matchLine2.setLayoutParams(matchLineParams2);
        matchLine2.setBackgroundResource(R.color.line_color);
        matchLine2.setVisibility(GONE);

        matchLine3 = new View(context);
        LinearLayout.LayoutParams matchLineParams3 = new LinearLayout.LayoutParams(lineWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        matchLine3.setLayoutParams(matchLineParams3);
        matchLine3.setBackgroundResource(R.color.line_color);
        matchLine3.setVisibility(GONE);

        // Added before the left area, so these three lines are the leftmost children of the row.
        rowLayout.addView(matchLine);
        rowLayout.addView(matchLine2);
        rowLayout.addView(matchLine3);
    }

    private void initTextColumn() {
        // text vertical layout
        textColumn = new LinearLayout(context);
        // Width 0 with weight 1 lets the column take whatever space the left and right areas
        // leave.
        LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        textColumn.setLayoutParams(textColumnParams);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        // 10dp of horizontal padding on both sides, reusing rightIconWidth as the spacing.
        textColumn.setPadding(rightIconWidth, 0, rightIconWidth, 0);
        rowLayout.addView(textColumn);
        // node name
        nodeName = new TextView(context);
        LinearLayout.LayoutParams nodeNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nodeName.setLayoutParams(nodeNameParams);
        // Single line, cut with an ellipsis at the end when too long.
        nodeName.setMaxLines(1);
        nodeName.setEllipsize(TextUtils.TruncateAt.END);
        nodeName.setFocusable(false);
        nodeName.setTextColor(getResources().getColor(R.color.main_text_color_04));
        nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textColumn.addView(nodeName);
    }

    private void initRoot() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
    }

    protected void initDimens() {
        lineWidth = DisplayUtil.dpToPx(1, getResources());
        smallMargin = DisplayUtil.dpToPx(3, getResources());
        horLineWidth = DisplayUtil.dpToPx(20, getResources());
        iconSize = DisplayUtil.dpToPx(15, getResources());
        rightIconWidth = DisplayUtil.dpToPx(10, getResources());
        rightAreaPadding = DisplayUtil.dpToPx(12, getResources());
        baseMargin = DisplayUtil.dpToPx(7, getResources());
        // Half a dp can convert to 0px, so the height is clamped to at least 1px to keep the
        // divider visible.
        dividerHeight = DisplayUtil.dpToPx(0.5f, getResources());
        if (dividerHeight < 1) {
            dividerHeight = 1;
        }
        rightAreaWidth = DisplayUtil.dpToPx(75, getResources());
        DisplayUtil.dpToPx(70, getResources());
        // Icon top margins chosen to center the icons in the 75dp row: 30 + 15/2 = 37.5dp for the
        // normal icon, and 31.5 + 12/2 = 37.5dp for the smaller one.
        leftIconTopMargin = DisplayUtil.dpToPx(30, getResources());
        subLeftIconTopMargin = DisplayUtil.dpToPx(31.5f, getResources());
    }

    protected void initRightArea() {
        // right area
        rightArea = new RelativeLayout(context);
        LinearLayout.LayoutParams rightAreaParams = new LinearLayout.LayoutParams(rightAreaWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightArea.setLayoutParams(rightAreaParams);
        rightArea.setGravity(Gravity.CENTER_VERTICAL);
        // The 12dp right padding keeps the icon away from the row's right edge.
        rightArea.setPadding(0, 0, rightAreaPadding, 0);
        rowLayout.addView(rightArea);
        rightIcon = new View(context);
        rightIcon.setId(R.id.rightIco);
        // 10dp by 15dp, pinned to the right with a 3dp top margin.
        RelativeLayout.LayoutParams rightIconParams = new RelativeLayout.LayoutParams(rightIconWidth,
                iconSize);
        rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightIconParams.setMargins(0, smallMargin, 0, 0);
        rightIcon.setLayoutParams(rightIconParams);
        rightArea.addView(rightIcon);

        nodeValue = new TextView(context);
        nodeValue.setTextColor(getResources().getColor(R.color.hint_text_color_04));
        nodeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nodeValue.setFocusable(false);
        RelativeLayout.LayoutParams nodeValueParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed left of the right icon by id, so rightIcon's id must already be set here.
        nodeValueParams.addRule(RelativeLayout.LEFT_OF, R.id.rightIco);
        nodeValue.setLayoutParams(nodeValueParams);
        nodeValue.setPadding(0, 0, baseMargin, 0);
        rightArea.addView(nodeValue);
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

    public View getMatchLine2() {
        return matchLine2;
    }

    public View getMatchLine3() {
        return matchLine3;
    }

    public TextView getNodeName() {
        return nodeName;
    }

    public TextView getNodeValue() {
        return nodeValue;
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

    /**
     * botLine left margin of baseMargin (7dp), so it runs under the icon rather than at the icon's
     * left edge.
     */
    public void setBotLineMargin() {
        setLineViewMargin(baseMargin, // left
                0, // top
                0, // right
                0);
    }

    /**
     * At density 2 (horLineWidth 40, baseMargin 14, lineWidth 2) topLine moves right by 40 + 14 -
     * 2 = 52px, the same offset as setFourLeftAreaMargin.
     */
    public void setFiveLeftAreaMargin() {
        setTopLineMargin(horLineWidth + baseMargin - lineWidth, // left
                0, // top
                0, // right
                0, topLine);
    }


    /**
     * At density 2 the left margins are 56px for matchLine and 52px for each of the others. In the
     * horizontal row each margin is counted from the end of the previous line.
     */
    public void setFiveMargin() {
        setMatchMargin(horLineWidth + baseMargin + lineWidth, // left
                0, // top
                0, // right
                0);


        setMatch2Margin(horLineWidth + baseMargin - lineWidth, // left
                0, // top
                0, // right
                0);

        setMatch3Margin(horLineWidth + baseMargin - lineWidth, // left
                0, // top
                0, // right
                0);
    }

    /**
     * Same offsets as setFiveMargin, without matchLine3.
     */
    public void setForeMargin() {
        setMatchMargin(horLineWidth + baseMargin + lineWidth, // left
                0, // top
                0, // right
                0);


        setMatch2Margin(horLineWidth + baseMargin - lineWidth, // left
                0, // top
                0, // right
                0);
    }

    public void setFourLeftAreaMargin() {
        setTopLineMargin(horLineWidth + baseMargin - lineWidth, // left
                0, // top
                0, // right
                0, topLine);
    }

    public void setHorLineViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) horLine.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        horLine.requestLayout();
    }

    /**
     * Integer half of the row height, e.g. 150px / 2 = 75px at density 2, so the vertical line
     * stops at the row's middle.
     */
    public void setLastLineHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
        params.height = rightAreaWidth / 2;
        topLine.requestLayout();
    }

    public void setLeftAreaMargin(int left, int top, int right, int bottom) {
        // This cast holds only because the row's addView converted the params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftArea.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        leftArea.requestLayout();
    }

    public void setLeftIconMargin() {
        setLeftIconViewMargin(0, // left
                leftIconTopMargin, // top
                0, // right
                0);
    }

    public void setLeftIconViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        leftIcon.requestLayout();
    }

    public void setLineViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) botLine.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        botLine.requestLayout();
    }

    public void setMatch2Margin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) matchLine2.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        matchLine2.requestLayout();
    }

    public void setMatch3Margin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) matchLine3.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        matchLine3.requestLayout();
    }

    public void setMatchMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) matchLine.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        matchLine.requestLayout();
    }

    public void setSecLineMargin() {
        setLineViewMargin(baseMargin - lineWidth, // left
                0, // top
                0, // right
                0);
    }

    public void setSecondLeftAreaMargin() {
        setLeftAreaMargin(horLineWidth + baseMargin + lineWidth, // left
                0, // top
                0, // right
                0);
    }

    public void setSecondLeftIconSize() {
        // Shrinks the 15dp icon to 12dp (rightAreaPadding), which pairs with setSubLeftIcoMargin
        // to keep the center at 37.5dp.
        leftIcon.getLayoutParams().width = rightAreaPadding;
        leftIcon.getLayoutParams().height = rightAreaPadding;
        leftIcon.requestLayout();
    }

    public void setSubDivider() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
        // Reapplies dividerHeight, so a value changed by a subclass or a caller is picked up.
        params.height = dividerHeight;
        divider.requestLayout();
    }

    public void setSubHorLineMargin() {
        // Top margin of 30 + 7 = 37dp, so the 1dp line spans 37–38dp and sits at the center of the
        // 75dp row.
        setHorLineViewMargin(0, // left
                leftIconTopMargin + baseMargin, // top
                0, // right
                0);
    }

    public void setSubLeftIcoMargin() {
        setLeftIconViewMargin(0, // left
                subLeftIconTopMargin, // top
                0, // right
                0);
    }

    public void setSubNodeNameTextSize() {
        nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setThirdLeftAreaMargin() {
        // At density 2 this gives 52px, against 56px for setSecondLeftAreaMargin, a difference of
        // two line widths.
        setLeftAreaMargin(horLineWidth + baseMargin - lineWidth, // left
                0, // top
                0, // right
                0);
    }

    public void setThirdMargin() {
        setMatchMargin(horLineWidth + baseMargin + lineWidth, // left
                0, // top
                0, // right
                0);
    }

    /**
     * The view's params must be RelativeLayout.LayoutParams, i.e. a child of leftArea. A match
     * line would throw ClassCastException here.
     */
    public void setTopLineMargin(int left, int top, int right, int bottom, View line) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
        params.setMargins(left, // left
                top, // top
                right, // right
                bottom);
        line.requestLayout();
    }

    public View getmDivider() {
        return divider;
    }
}
