/*
 * Builds one list row entirely in code: a 75 dp horizontal content row followed by a thin divider.
 * The row holds, left to right, a hidden vertical match line, a left area of 1 dp line views and
 * an icon, a weighted node column with a one-line name, a count row and a badge, and a right area
 * with an icon or a hidden check label. The constructors run initViews, which computes pixel sizes
 * before any child is created. Callers then change margins and sizes through the setters, each of
 * which edits the existing layout params and requests a new layout. The getters hand out child
 * views so callers can set their content and visibility.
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

public class TreeExerciseLayout extends LinearLayout {


    /**
     * Only the value 3 is tested: it selects the count_up_to label and a 6 x 10 dp right icon
     * instead of finish_count and 22 x 22 dp. The AttributeSet constructor never sets it, so views
     * inflated from XML use 0 and take the other branch.
     */
    private int mode;
    /**
     * The dip fields hold pixel sizes converted once from dp in initDimens. They stay 0 until that
     * runs, so it must precede every init step that reads them.
     */
    protected int dip1;
    private TextView nodeName;
    protected LinearLayout nodeContainer;
    protected LinearLayout middleRow;
    protected RelativeLayout leftArea;
    protected View leftIcon;
    private View topLine;
    private View botLine;
    private View horLine;
    private View matchLine;
    protected RelativeLayout rightArea;
    protected View rightIcon;
    protected LinearLayout contentRow;
    private TextView checkAnalysis;
    private TextView lastExercise;

    /**
     * These three extra 1 dp vertical lines have no position rules, so each sits at leftArea's
     * left edge until setTopLineMargin shifts it. topLineFirst is visible from the start;
     * fiveLineFirst and fiveLineThree start GONE.
     */
    private View fiveLineFirst;
    private View topLineFirst;
    private View fiveLineThree;


    private TextView questionCount;
    private TextView finishQuestionText;
    private View divider;

    protected Context context;
    protected int dip20;
    protected int dip15;
    protected int dip10;
    protected int dip12;
    protected int dip7;
    protected int dipHalf;
    protected int dip75;
    protected int dip22;
    protected int dip4;
    protected int dip6;

    public TreeExerciseLayout(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        initViews();
    }

    public TreeExerciseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Order matters: initDimens runs before any sizes are read, and initContainer creates
     * contentRow before the steps that add into it. matchLine, leftArea, the node column and
     * rightArea are added in that order, which is their left-to-right order in the row, and the
     * divider comes last so it sits under the row.
     */
    private void initViews() {
        initSelf();
        initDimens();
        initContainer();
        initMatchLine();
        initLeftArea();
        initNodeArea();
        initRightArea();
        initDivider();
    }

    private void initContainer() {
        contentRow = new LinearLayout(context);
        // Fixed 75 dp height; leftArea, rightArea and the line views use MATCH_PARENT, so they
        // span this height.
        contentRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dip75));
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(contentRow);

    }

    private void initDivider() {
        divider = new View(context);
        // The divider is dipHalf tall, which initDimens keeps at 1 px or more, and is inset 12 dp
        // on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipHalf);
        params.setMargins(dip12, 0, dip12, 0);
        divider.setLayoutParams(params);
        divider.setBackgroundResource(R.color.common_line_color);
        addView(divider);
    }

    private void initLeftArea() {
        this.leftArea = new RelativeLayout(context);
        // contentRow swaps these for its own LinearLayout params when the view is added, and
        // setLeftAreaMargin depends on that when it casts.
        this.leftArea.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        contentRow.addView(leftArea);

        this.topLine = new View(context);
        // With no rules, topLine sits at leftArea's top-left and spans its full height; its id
        // lets horLine anchor RIGHT_OF it.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(dip1, LayoutParams.MATCH_PARENT);
        topLine.setLayoutParams(lineParams);
        topLine.setBackgroundResource(R.color.common_line_color);
        topLine.setId(R.id.topLine);
        leftArea.addView(topLine);

        topLineFirst = new View(context);
        lineParams = new RelativeLayout.LayoutParams(dip1, LayoutParams.MATCH_PARENT);
        topLineFirst.setLayoutParams(lineParams);
        topLineFirst.setBackgroundResource(R.color.common_line_color);
        leftArea.addView(topLineFirst);

        fiveLineFirst = new View(context);
        lineParams = new RelativeLayout.LayoutParams(dip1, LayoutParams.MATCH_PARENT);
        fiveLineFirst.setLayoutParams(lineParams);
        fiveLineFirst.setBackgroundResource(R.color.common_line_color);
        fiveLineFirst.setVisibility(View.GONE);
        leftArea.addView(fiveLineFirst);

        fiveLineThree = new View(context);
        lineParams = new RelativeLayout.LayoutParams(dip1, LayoutParams.MATCH_PARENT);
        fiveLineThree.setLayoutParams(lineParams);
        fiveLineThree.setBackgroundResource(R.color.common_line_color);
        fiveLineThree.setVisibility(View.GONE);
        leftArea.addView(fiveLineThree);

        horLine = new View(context);
        horLine.setId(R.id.horLine);
        // Horizontal stub 8 dp wide and 1 dp tall, placed right of topLine at the top until
        // setSubHorLineMargin moves it down; setSubHorLineSize shrinks it to 4 dp.
        lineParams = new RelativeLayout.LayoutParams(dip4 * 2, dip1);
        lineParams.addRule(RelativeLayout.RIGHT_OF, R.id.topLine);
        horLine.setBackgroundResource(R.color.common_line_color);
        leftArea.addView(horLine, lineParams);

        leftIcon = new View(context);
        leftIcon.setId(R.id.leftIco);
        lineParams = new RelativeLayout.LayoutParams(
                dip15, dip15);
        // leftIcon sits right of horLine. It is a plain View with no background, so it draws
        // nothing until one is set through getLeftIcon.
        lineParams.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        leftArea.addView(leftIcon, lineParams);

        botLine = new View(context);
        lineParams = new RelativeLayout.LayoutParams(dip1, LayoutParams.MATCH_PARENT);
        // botLine starts at leftIcon's bottom edge, in the same column. INVISIBLE rather than GONE
        // keeps its place in the layout, so callers only need to toggle visibility.
        lineParams.addRule(RelativeLayout.BELOW, R.id.leftIco);
        lineParams.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        botLine.setBackgroundResource(R.color.common_line_color);
        botLine.setVisibility(View.INVISIBLE);
        leftArea.addView(botLine, lineParams);
    }



    private void initMatchLine() {
        this.matchLine = new View(context);
        // This hidden 1 dp full-height line is the first child of contentRow, left of leftArea;
        // setThirdMargin sets its left offset.
        this.matchLine.setLayoutParams(new LinearLayout.LayoutParams(dip1, LayoutParams.MATCH_PARENT));
        matchLine.setBackgroundResource(R.color.common_line_color);
        matchLine.setVisibility(GONE);
        contentRow.addView(matchLine);
    }

    private void initNodeArea() {
        this.nodeContainer = new LinearLayout(context);
        // Zero width with weight 1 gives the node column all the width left over after leftArea
        // and rightArea.
        this.nodeContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.nodeContainer.setOrientation(LinearLayout.VERTICAL);
        this.nodeContainer.setPadding(dip10, 0, dip10, 0);
        contentRow.addView(this.nodeContainer);

        LinearLayout.LayoutParams params;

        this.nodeName = new TextView(context);
        this.nodeName.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Long names are cut to one line ending in an ellipsis.
        this.nodeName.setMaxLines(1);
        this.nodeName.setEllipsize(TextUtils.TruncateAt.END);
        this.nodeName.setFocusable(false);
        this.nodeName
                .setTextColor(getResources().getColor(
                        R.color.main_text_color_04));
        this.nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        this.nodeContainer.addView(this.nodeName);

        this.middleRow = new LinearLayout(context);
        this.middleRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.middleRow.setOrientation(LinearLayout.HORIZONTAL);
        this.middleRow.setGravity(Gravity.CENTER_VERTICAL);
        this.nodeContainer.addView(this.middleRow);

        this.finishQuestionText = new TextView(context);
        this.finishQuestionText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.finishQuestionText.setFocusable(false);
        this.finishQuestionText
                .setTextColor(getResources().getColor(
                        R.color.hint_text_color_04));
        this.finishQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // mode 3 shows count_up_to and every other mode shows finish_count; questionCount follows
        // this label in the same row.
        this.finishQuestionText.setText(mode != 3 ? R.string.finish_count :
        R.string.count_up_to);
        this.middleRow.addView(this.finishQuestionText);

        this.questionCount = new TextView(context);
        this.questionCount.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.questionCount.setFocusable(false);
        this.questionCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        this.questionCount.setTextColor(getResources().getColor(R.color.hint_text_color_04));
        this.middleRow.addView(this.questionCount);

        this.lastExercise = new TextView(context);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12 dp gap between the count text and the badge.
        params.setMargins(dip12, 0, 0, 0);
        this.lastExercise.setLayoutParams(params);
        this.lastExercise.setFocusable(false);
        this.lastExercise.setTextColor(getResources().getColor(
                R.color.white));
        this.lastExercise.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        this.lastExercise.setText(R.string.last_exercise);
        this.lastExercise.setBackgroundResource(R.drawable.last_exercise_bg);
        this.lastExercise.setPadding(dip7, dip1, dip7, dip1);
        this.middleRow.addView(this.lastExercise);

    }

    private void initSelf() {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Centers a child vertically in rightArea. With no horizontal rule the child sits at the left
     * edge, so rightIcon and checkAnalysis overlap there.
     */
    protected RelativeLayout.LayoutParams centeredParams(int width, int height){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }

    public void hideLeftArea() {
        leftArea.setVisibility(GONE);
        // With leftArea GONE its width is removed from the row, and the left padding grows from
        // dip10 to dip12 while the other paddings are kept.
        nodeContainer.setPadding(dip12, nodeContainer.getPaddingTop(), nodeContainer.getPaddingRight(), nodeContainer.getPaddingBottom());
    }

    protected void initDimens() {


        int dip23 = DisplayUtil.dpToPx(23, getResources());
        this.dip1 = DisplayUtil.dpToPx(1, getResources());
        this.dip20 = DisplayUtil.dpToPx(20, getResources());
        this.dip15 = DisplayUtil.dpToPx(15, getResources());
        this.dip10 = DisplayUtil.dpToPx(10, getResources());
        this.dip12 = DisplayUtil.dpToPx(12, getResources());
        this.dip7 = DisplayUtil.dpToPx(7, getResources());
        this.dipHalf = DisplayUtil.dpToPx(0.5f, getResources());
        // If converting 0.5 dp gives less than 1 px, the clamp keeps the divider, and
        // setSubDivider's height, at least 1 px tall.
        if (this.dipHalf < 1) {
            this.dipHalf = 1;
        }
        this.dip75 = DisplayUtil.dpToPx(75, getResources());
        int dip100 = DisplayUtil.dpToPx(100, getResources());
        this.dip22 = DisplayUtil.dpToPx(22, getResources());
        this.dip4 = DisplayUtil.dpToPx(4, getResources());
        int dip5 = DisplayUtil.dpToPx(5, getResources());
        this.dip6 = DisplayUtil.dpToPx(6, getResources());


    }

    protected void initRightArea() {
        // Added after nodeContainer, rightArea takes the row's right end; its 12 dp right padding
        // keeps the icon off the edge.
        this.rightArea = new RelativeLayout(context);
        this.rightArea.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        this.rightArea.setPadding(0, 0, this.dip12, 0);
        contentRow.addView(this.rightArea);

        this.rightIcon = new View(context);
        if (mode == 3){
            // At density 2, mode 3 gives a 12 x 20 px icon and every other mode gives 44 x 44 px.
            rightIcon.setLayoutParams(centeredParams(dip6,dip10));
        }else {
            rightIcon.setLayoutParams(centeredParams(dip22,dip22));
        }

        this.rightArea.addView(this.rightIcon);

        this.checkAnalysis = new TextView(context);
        this.checkAnalysis.setLayoutParams(centeredParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.checkAnalysis.setGravity(Gravity.CENTER_VERTICAL);
        this.checkAnalysis.setText(R.string.practsol_check);
        this.checkAnalysis.setTextColor(getResources().getColor(
                R.color.evaluation_main));
        this.checkAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden by default; it shares rightArea's left edge with rightIcon.
        this.checkAnalysis.setVisibility(View.GONE);
        this.rightArea.addView(this.checkAnalysis);

    }

    /**
     * The getters return the live child views, so text, visibility or backgrounds set through them
     * change this row directly.
     */
    public View getBotLine() {
        return this.botLine;
    }


    public TextView getCheckAnalysis() {
        return this.checkAnalysis;
    }

    public int getDip1() {
        return this.dip1;
    }

    public int getDip7() {
        return this.dip7;
    }

    public TextView getFinishQuestionTextView() {
        return this.finishQuestionText;
    }


    public View getFiveLineFirst() {
        return this.fiveLineFirst;
    }

    public View getFiveLineThree() {
        return this.fiveLineThree;
    }

    public View getHorLine() {
        return this.horLine;
    }

    public TextView getLastExercise() {
        return this.lastExercise;
    }

    public RelativeLayout getLeftArea() {
        return this.leftArea;
    }

    public View getLeftIcon() {
        return this.leftIcon;
    }

    public View getMatchLine() {
        return this.matchLine;
    }

    public TextView getNodeName() {
        return this.nodeName;
    }

    public TextView getQuestionCount() {
        return this.questionCount;
    }


    public RelativeLayout getRightArea() {
        return this.rightArea;
    }

    public View getRightIcon() {
        return this.rightIcon;
    }


    public View getTopLine() {
        return this.topLine;
    }

    public View getTopLineFirst() {
        return this.topLineFirst;
    }



    public View getmDivider() {
        return this.divider;
    }

    public void setBotLineMargin() {
        // Shifts botLine right by dip12 - dip1; at density 2 that is 24 - 2 = 22 px.
        setLineViewMargin(this.dip12 - this.dip1, 0, 0, 0);
    }

    public void setFiveLeftAreaMargin() {
        // Moves topLine, not leftArea, to a left margin of 3 x dip12 + 2 x dip1; at density 2 that
        // is 72 + 4 = 76 px. setFourLeftAreaMargin uses 2 x dip12 + dip1, which is 50 px at the
        // same density.
        setTopLineMargin(this.dip12 * 3 + this.dip1 * 2, 0, 0, 0, this.topLine);
    }

    public void setFourLeftAreaMargin() {
        setTopLineMargin(this.dip12 * 2 + this.dip1, 0, 0, 0, this.topLine);
    }


    public void setHorLineViewMargin(int left, int top, int right, int bottom) {
        // Edits horLine's existing params in place. requestLayout is needed because changing a
        // params object alone does not start a new layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.horLine.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.horLine.requestLayout();
    }


    public void setLastLineHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.topLine.getLayoutParams();
        // Caps topLine at 26 dp instead of the full row height. When setSubHorLineMargin places
        // the 1 dp horLine 25 dp down, topLine ends level with horLine's bottom edge.
        params.height = this.dip15 + this.dip10 + this.dip1;
        this.topLine.requestLayout();
    }

    public void setLeftAreaMargin(int left, int top, int right, int bottom) {
        // The cast holds because leftArea's parent is contentRow, which gives it LinearLayout
        // params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.leftArea.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.leftArea.requestLayout();
    }


    public void setLeftIconMargin() {
        // Places leftIcon 4 dp right of horLine and 18 dp (20 - 2) down; setSubLeftIcoMargin uses
        // 19 dp instead.
        setLeftIconViewMargin(this.dip4, this.dip20 - this.dip1 * 2, 0, 0);
    }


    public void setLeftIconViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.leftIcon.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.leftIcon.requestLayout();
    }

    public void setLevelMargin() {
        // Adds a 10 dp gap above the count row inside the node column.
        setMiddleMargin(0, this.dip10, 0, 0);
    }


    public void setLineViewMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.botLine.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.botLine.requestLayout();
    }

    public void setMatchMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.matchLine.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.matchLine.requestLayout();
    }


    public void setMiddleMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.middleRow.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.middleRow.requestLayout();
    }

    public void setSecLineMargin() {
        // Sets botLine's left margin to dip12 - dip4, which is 16 px at density 2.
        setLineViewMargin(this.dip12 - this.dip4, 0, 0, 0);
    }

    public void setSecondLeftAreaMargin() {
        // Sets leftArea's left margin to dip12 + dip7 + dip1 + dipHalf; at density 2 that is 24 +
        // 14 + 2 + 1 = 41 px. setThirdMargin applies the same sum to matchLine.
        setLeftAreaMargin(this.dip12 + this.dip7 + this.dip1 + this.dipHalf, 0, 0, 0);
    }

    public void setSecondLeftIconSize() {
        // Shrinks leftIcon from 15 to 10 dp square; its margins stay as set.
        this.leftIcon.getLayoutParams().width = this.dip10;
        this.leftIcon.getLayoutParams().height = this.dip10;
        this.leftIcon.requestLayout();
    }

    public void setSubDivider() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.divider.getLayoutParams();
        // Sets the divider to the dipHalf height it gets in initDivider.
        params.height = this.dipHalf;
        this.divider.requestLayout();
    }

    public void setSubHorLineMargin() {
        setHorLineViewMargin(0, this.dip15 + this.dip10, 0, 0);
    }

    public void setSubHorLineSize() {
        // Narrows horLine to 4 dp wide and keeps it 1 dp tall.
        this.horLine.getLayoutParams().width = this.dip4 ;
        this.horLine.getLayoutParams().height = this.dip1;
        this.horLine.requestLayout();
    }


    public void setSubLeftIcoMargin() {
        setLeftIconViewMargin(this.dip4, this.dip20 - this.dip1, 0, 0);
    }

    public void setSubNodeNameTextSize() {
        this.nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setSubRightIconSize() {
        // Reapplies the mode-based size from initRightArea to the existing params.
        int width = mode == 3? dip6: this.dip22;
        int height = mode == 3? dip10: this.dip22;
        rightIcon.getLayoutParams().width = width;
        rightIcon.getLayoutParams().height = height;
        rightIcon.requestLayout();
    }

    public void setThirdLeftAreaMargin() {
        // Sets leftArea's left margin to 12 dp.
        setLeftAreaMargin(dip12, 0, 0, 0);
    }

    public void setThirdMargin() {
        setMatchMargin(this.dip12 + this.dip7 + this.dip1 + this.dipHalf, 0, 0, 0);
    }


    public void setTopLineMargin(int left, int top, int right, int bottom, View view) {
        // Works only for views whose params are RelativeLayout.LayoutParams, such as topLine or
        // the extra lines in leftArea; any other view makes the cast throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.requestLayout();
    }




}
