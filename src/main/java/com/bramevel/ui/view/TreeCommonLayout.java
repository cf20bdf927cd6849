/*
 * Builds, in code, one row of a tree list: a vertical LinearLayout holding a fixed-height
 * horizontal row and a hairline divider under it. Left to right, the row holds an optional
 * edit-mode check box, a hidden vertical match line, a left area that draws tree connector lines
 * around an icon, a weighted content column (title, mastery label, CandyView, last-exercise badge)
 * and a right area with an icon. Both constructors run initLayout once, and it loads every pixel
 * size before any view is built. Callers then choose a level's look through the set...Margin and
 * size methods, which change existing layout params in place and request a new layout, and turn
 * edit mode on or off with setEdit.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class TreeCommonLayout extends LinearLayout {

    private View                topLine;
    private View                horLine;
    protected View              leftIcon;
    private View                botLine;
    protected View              rightIcon;

    /**
     * Vertical hairline at the row's left edge. It starts GONE, so it takes no width until a
     * caller shows it, and setThirdMargin sets its indent.
     */
    private View                matchLine;
    protected RelativeLayout    rightArea;
    protected LinearLayout      middleArea;
    protected LinearLayout rowLayout;
    protected RelativeLayout    leftArea;
    private View                divider;

    protected Context           context;
    private TextView            nodeName;
    private CandyView           masterDegreeView;
    private TextView            masterDegreeTextView;
    private TextView            lastExercise;

    protected LinearLayout contentArea;

    private CheckBox            checkBox;
    /**
     * True only while checkBox is attached to rowLayout; setEdit compares against it so the box is
     * never added twice or removed when absent.
     */
    private boolean             editMode;
    /**
     * These pixel sizes are all zero until loadDimens runs, so any code that reads them must run
     * after it.
     */
    protected int lineThickness;
    protected int rightIconSize;
    protected int smallSpacing;
    protected int areaPadding;
    protected int leftIconSize;
    protected int gap;
    protected int hairlineWidth;
    protected int rowHeight;
    protected int shortSpacing;
    protected int tinySpacing;

    public TreeCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public TreeCommonLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    /**
     * The call order matters: setupLayout and loadDimens must come first because initRow and every
     * later step read rowHeight and the other sizes. Each init step appends its view, so the row's
     * children end up as match line, left area, content area, right area, and the divider lands
     * below the row.
     */
    private void initLayout() {
        setupLayout();
        loadDimens();
        this.initRow();
        // The match line is added before the left area so that, when shown, it sits at the far
        // left of the row.
        this.initMatchLine();
        this.initCheckBox();
        this.initLeftArea();
        this.initContentArea();
        this.initRightArea();
        this.initDivider();
    }

    private void initCheckBox() {
        // The check box is built here but not attached; setEdit inserts it at index 0 of rowLayout
        // only when edit mode turns on.
        this.checkBox = new CheckBox(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        this.checkBox.setLayoutParams(layoutParams);
        // Right-to-left direction mirrors the box's own content, and the 13-unit left padding then
        // spaces the button from whatever lies before it.
        this.checkBox.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        this.checkBox.setPadding(DisplayUtil.dpToPx(13.0f, getResources()), 0, 0, 0);
        this.checkBox.setButtonDrawable(R.drawable.err_book);
    }

    private void initRow() {
        rowLayout = new LinearLayout(this.context);
        // The row has a fixed height of rowHeight (75 units in loadDimens), so the MATCH_PARENT
        // children of the left and right areas stretch to exactly that height.
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
        rowLayout.setLayoutParams(lParams);
        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);

        addView(rowLayout);
    }

    private void initDivider() {
        divider = new View(this.context);
        // Added after rowLayout in the vertical parent, so it draws as a full-width hairline under
        // the row.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, hairlineWidth);
        divider.setLayoutParams(params);
        divider.setBackgroundResource(R.color.common_line_color);

        addView(divider);
    }

    private void initLeftArea() {
        leftArea = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftArea.setLayoutParams(layoutParams);
        rowLayout.addView(leftArea);

        topLine = new View(this.context);
        // topLine has no position rule, so it sits at the left and top of leftArea and spans its
        // full height; it is the trunk line of the tree.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(hairlineWidth, LayoutParams.MATCH_PARENT);
        topLine.setLayoutParams(layoutParams1);
        topLine.setBackgroundResource(R.color.common_line_color);
        topLine.setId(R.id.topLine);
        leftArea.addView(topLine);

        horLine = new View(this.context);
        horLine.setId(R.id.horLine);
        // The horizontal branch is shortSpacing * 2 wide (4 + 4 = 8 units) and starts right of the
        // trunk. It stays at the top until setSubHorLineMargin pushes it down.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(shortSpacing * 2, hairlineWidth);
        layoutParams4.addRule(RelativeLayout.RIGHT_OF, R.id.topLine);
        horLine.setBackgroundResource(R.color.common_line_color);
        leftArea.addView(horLine, layoutParams4);

        // leftIcon gets no background here; callers style it through getLeftIcon, and several
        // setters change its margins or size.
        leftIcon = new View(this.context);
        leftIcon.setId(R.id.leftIco);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(leftIconSize, leftIconSize);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        leftArea.addView(leftIcon, layoutParams2);

        botLine = new View(this.context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(hairlineWidth, LayoutParams.MATCH_PARENT);
        // botLine hangs from the bottom of leftIcon and is aligned with the icon's left edge (both
        // sit right of horLine), so it continues the tree below the icon for child nodes.
        layoutParams3.addRule(RelativeLayout.BELOW, R.id.leftIco);
        layoutParams3.addRule(RelativeLayout.RIGHT_OF, R.id.horLine);
        botLine.setBackgroundResource(R.color.common_line_color);
        // INVISIBLE rather than GONE keeps botLine's space and rules in place, so showing it later
        // does not shift the other views.
        botLine.setVisibility(INVISIBLE);

        leftArea.addView(botLine, layoutParams3);// set layout of botLine
    }

    private void initMatchLine() {
        matchLine = new View(this.context);
        LayoutParams layoutParams = new LayoutParams(hairlineWidth, LayoutParams.MATCH_PARENT);
        matchLine.setLayoutParams(layoutParams);
        matchLine.setBackgroundResource(R.color.common_line_color);
        matchLine.setVisibility(GONE);

        rowLayout.addView(matchLine);
    }

    private void initContentArea() {
        contentArea = new LinearLayout(this.context);
        // Width 0 with weight 1 lets the content column take all the width the left and right
        // areas leave, so a long title ellipsizes instead of pushing the right icon out.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        contentArea.setLayoutParams(layoutParams);
        contentArea.setOrientation(VERTICAL);
        contentArea.setPadding(smallSpacing, 0, smallSpacing, 0);
        rowLayout.addView(contentArea);

        nodeName = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nodeName.setLayoutParams(layoutParams1);
        nodeName.setMaxLines(1);
        nodeName.setEllipsize(TextUtils.TruncateAt.END);
        nodeName.setFocusable(false);
        nodeName.setTextColor(getResources().getColor(R.color.main_text_color_04));
        nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        contentArea.addView(nodeName);

        middleArea = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        middleArea.setLayoutParams(layoutParams2);
        middleArea.setOrientation(LinearLayout.HORIZONTAL);
        middleArea.setGravity(Gravity.CENTER_VERTICAL);
        contentArea.addView(middleArea);
        // A fixed label placed before the CandyView on the second line.
        masterDegreeTextView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        masterDegreeTextView.setLayoutParams(layoutParams5);
        masterDegreeTextView.setFocusable(false);
        masterDegreeTextView.setTextColor(getResources().getColor(R.color.hint_text_color_04));
        masterDegreeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        masterDegreeTextView.setText("掌握程度：");
        middleArea.addView(masterDegreeTextView);
        masterDegreeView = new CandyView(this.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, 0, smallSpacing, 0);
        masterDegreeView.setLayoutParams(layoutParams3);
        // Each candy image is smallSpacing + gap (10 + 7 = 17 units) square, with a hairline gap,
        // and the view is set to 6 items with one drawable for the normal state and one for the
        // selected state.
        masterDegreeView.setImageHeight(smallSpacing + gap);
        masterDegreeView.setImageWidth(smallSpacing + gap);
        masterDegreeView.setmMargin(this.hairlineWidth);
        masterDegreeView.setStarNum(6);
        masterDegreeView.setDefaultImageId(R.drawable.ic_candy_n);
        masterDegreeView.setClickImageId(R.drawable.ic_candy_sel);
        middleArea.addView(masterDegreeView);
        lastExercise = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lastExercise.setLayoutParams(layoutParams4);
        lastExercise.setFocusable(false);
        lastExercise.setMaxLines(1);
        lastExercise.setEllipsize(TextUtils.TruncateAt.END);
        // The badge starts INVISIBLE so it keeps its width in middleArea and showing it does not
        // move the candies.
        lastExercise.setVisibility(INVISIBLE);
        lastExercise.setTextColor(getResources().getColor(R.color.white));
        lastExercise.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        lastExercise.setText(R.string.last_exercise);
        lastExercise.setBackgroundResource(R.drawable.last_exercise_bg);
        // The badge's horizontal padding is gap and its vertical padding is lineThickness, which
        // makes a thin pill around the small white text.
        lastExercise.setPadding(gap, lineThickness, gap, lineThickness);
        middleArea.addView(lastExercise);
    }

    private void setupLayout() {
        ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layParams);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Protected and called from the constructor, so a subclass override runs before the subclass's
     * own field initializers. The sizes are also read by the init steps that follow it.
     */
    protected void loadDimens() {
        DisplayUtil.dpToPx(23.0f, this.getResources());
        this.lineThickness = DisplayUtil.dpToPx(1, this.getResources());
        this.rightIconSize = DisplayUtil.dpToPx(20, this.getResources());
        this.leftIconSize = DisplayUtil.dpToPx(15, this.getResources());
        this.smallSpacing = DisplayUtil.dpToPx(10, this.getResources());
        this.areaPadding = DisplayUtil.dpToPx(12, this.getResources());
        this.gap = DisplayUtil.dpToPx(7, this.getResources());
        this.hairlineWidth = DisplayUtil.dpToPx(0.5f, this.getResources());
        this.rowHeight = DisplayUtil.dpToPx(75, this.getResources());
        DisplayUtil.dpToPx(100, this.getResources());
        // shortSpacing and tinySpacing hold the same 4-unit size but are used in different
        // formulas below.
        this.shortSpacing = DisplayUtil.dpToPx(4, this.getResources());
        this.tinySpacing = DisplayUtil.dpToPx(4, this.getResources());
    }

    protected void initRightArea() {
        rightArea = new RelativeLayout(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightArea.setLayoutParams(layoutParams);
        // The top padding rightIconSize - lineThickness (20 - 1 = 19 units) drops the right icon
        // to the same height setSubLeftIcoMargin gives the left icon.
        rightArea.setPadding(areaPadding, rightIconSize - lineThickness, areaPadding, 0);
        rowLayout.addView(rightArea);

        rightIcon = new View(this.context);
        LayoutParams layoutParams1 = new LayoutParams(rightIconSize, rightIconSize);
        rightIcon.setLayoutParams(layoutParams1);
        rightArea.addView(rightIcon);
    }

    /**
     * After setEdit(false) this returns false, because leaving edit mode clears the box before it
     * is removed.
     */
    public boolean isCheckBoxChecked() {
        if (checkBox != null) {
            return checkBox.isChecked();
        }
        return false;
    }

    public View getBotLine() {
        return botLine;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public View getHorLine() {
        return horLine;
    }

    public TextView getLastExercise() {
        return lastExercise;
    }

    public RelativeLayout getLeftArea() {
        return leftArea;
    }

    public View getLeftIcon() {
        return leftIcon;
    }

    public TextView getMasterDegreeTextView() {
        return masterDegreeTextView;
    }

    public CandyView getMasterDegreeView() {
        return masterDegreeView;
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

    /**
     * Indents botLine by gap + shortSpacing (7 + 4 = 11 units) from its default spot under the
     * left edge of leftIcon.
     */
    public void setBotLineMargin() {
        setLineViewMargin(gap + shortSpacing, 0, 0, 0);
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            // Toggling only when the state differs avoids firing the box's change listener for a
            // value that is already set.
            if (checkBox.isChecked() != checked) {
                checkBox.toggle();
            }
        }
    }

    public void setEdit(boolean edit) {
        // The early return matters: adding the box while it is already attached would throw,
        // because a View can have only one parent.
        if (editMode == edit) {
            return;
        }
        editMode = edit;
        if (editMode) {
            // Index 0 puts the check box before the match line and the left area, so it is the
            // row's first child.
            rowLayout.addView(checkBox, 0);// add checkBox to rowLayout
        } else {
            // The box is cleared before removal so a later isCheckBoxChecked or re-entry into edit
            // mode does not see a stale check.
            checkBox.setChecked(false);
            rowLayout.removeView(checkBox);
        }
        requestLayout();
    }

    /**
     * This and the other margin setters change the view's current LayoutParams in place and then
     * call requestLayout, because changing params alone does not trigger a new measure. The cast
     * type follows the parent: horLine, leftIcon and botLine live in the RelativeLayout leftArea.
     */
    public void setHorLineViewMargin(int L, int T, int R, int B) {
        ((RelativeLayout.LayoutParams) horLine.getLayoutParams()).setMargins(L, T, R, B);
        horLine.requestLayout();
    }

    public void setLastLineHeight() {
        ((RelativeLayout.LayoutParams) topLine.getLayoutParams()).height = leftIconSize + smallSpacing + lineThickness;
        topLine.requestLayout();
    }

    public void setLeftAreaMargin(int L, int T, int R, int B) {
        ((LayoutParams) leftArea.getLayoutParams()).setMargins(L, T, R, B);
        leftArea.requestLayout();
    }

    public void setLeftIconMargin() {
        // Top margin rightIconSize - 2 * lineThickness (20 - 2 = 18 units), one unit higher than
        // setSubLeftIcoMargin.
        setLeftIconViewMargin(shortSpacing, rightIconSize - lineThickness * 2, 0, 0);
    }

    public void setLeftIconViewMargin(int L, int T, int R, int B) {
        ((RelativeLayout.LayoutParams) leftIcon.getLayoutParams()).setMargins(L, T, R, B);
        leftIcon.requestLayout();
    }

    public void setLevelMargin() {
        setMiddleMargin(0, smallSpacing, 0, 0);
    }

    public void setLineViewMargin(int L, int T, int R, int B) {
        ((RelativeLayout.LayoutParams) botLine.getLayoutParams()).setMargins(L, T, R, B);
        botLine.requestLayout();
    }

    public void setMatchMargin(int L, int T, int R, int B) {
        ((LayoutParams) matchLine.getLayoutParams()).setMargins(L, T, R, B);
        matchLine.requestLayout();
    }

    public void setMiddleMargin(int L, int T, int R, int B) {
        ((LayoutParams) middleArea.getLayoutParams()).setMargins(L, T, R, B);
        middleArea.requestLayout();
    }

    public void setSecLineMargin() {
        setLineViewMargin(tinySpacing + shortSpacing + lineThickness, 0, 0, 0);
    }

    public void setSecondLeftAreaMargin() {
        // Indents leftArea by areaPadding + gap + hairlineWidth (12 + 7 + 0.5 = 19.5 units), the
        // same offset setThirdMargin gives the match line, so a third-level trunk lines up with
        // it.
        setLeftAreaMargin(areaPadding + gap + hairlineWidth, 0, 0, 0);
    }

    public void setSecondLeftIconSize() {
        // Shrinks the left icon from leftIconSize (15 units) to smallSpacing (10 units) square.
        leftIcon.getLayoutParams().width = smallSpacing;
        leftIcon.getLayoutParams().height = smallSpacing;
        leftIcon.requestLayout();
    }

    public void setSubDivider() {
        ((LayoutParams) divider.getLayoutParams()).height = hairlineWidth;
        divider.requestLayout();
    }

    public void setSubHorLineMargin() {
        // Moves the branch down by leftIconSize + smallSpacing (15 + 10 = 25 units), which is
        // where setLastLineHeight ends the trunk.
        setHorLineViewMargin(0, leftIconSize + smallSpacing, 0, 0);
    }

    public void setSubLeftIcoMargin() {
        setLeftIconViewMargin(shortSpacing, rightIconSize - lineThickness, 0, 0);
    }

    public void setSubNodeNameTextSize() {
        nodeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setThirdLeftAreaMargin() {
        // Indents leftArea by areaPadding + tinySpacing + lineThickness (12 + 4 + 1 = 17 units).
        setLeftAreaMargin(areaPadding + tinySpacing + lineThickness, 0, 0, 0);
    }

    public void setThirdMargin() {
        setMatchMargin(areaPadding + gap + hairlineWidth, 0, 0, 0);
    }

}
