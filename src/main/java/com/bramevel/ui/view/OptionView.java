/*
 * Renders the options of one question as inflated rows inside this vertical LinearLayout and turns
 * taps on those rows into a string of selected option ids. setModel (called by setQuestion or
 * addTickCrossOptions) fixes the choice type, orientation and selection limit before addOption
 * builds each row, tags it with its QuestionOptionDo and wires click and long-press handlers.
 * onOptionClicked recomputes the selection, maps tick/cross ids to "A"/"B", and reports the joined
 * ids to the listener and, in handwrite fill-blank mode, to the presenter. markWrongChoices,
 * markAnswerChoices and setSelect later read the tags back to recolour or reselect rows, while the
 * static ExcludeStateManager keeps each option's crossed-out state across rebuilds.
 */
package com.bramevel.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.practice.blank.HandwriteCompletionPresenter;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.PicassoImageGetter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class OptionView extends LinearLayout {
    private Context context;
    /**
     * Upper bound on selected rows, enforced only in onOptionClicked; setModel overwrites it, with
     * 1 for single choice and the option count for multiple choice.
     */
    private int selectLimit = 1;
    private OptionSelectListener onOptionSelectListener;
    /**
     * Read once per row inside addOption, so setAnswer must be called before setQuestion or
     * addOption; rows already added keep the state they were built with.
     */
    private boolean answerEnabled = true;
    private boolean handWriteMode = false;
    private boolean fillBlankMode = false;
    private LinearLayout optionContainer;

    /**
     * Created only when a fill-blank option is built in handwrite mode; each such option replaces
     * the previous instance, and it receives the same id string as the listener.
     */
    private HandwriteCompletionPresenter presenter;
    private SubQuestion question;

    public OptionView(Context context) {
        super(context);
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Stays null until setModel runs; addOption and the mark methods switch on it, so a row added
     * before setModel throws a NullPointerException at that switch.
     */
    private ChoiceType choiceType;

    public enum ChoiceType {
        SINGLE, MULTIPLE
    }

    /**
     *
     * @param optionLayout 手写填空面板的父布局
     * @param handWriteMode 是否为手写模式
     * @param fillBlankMode 是否为填空模式
     */
    public OptionView(Context context, LinearLayout optionLayout, SubQuestion question, boolean handWriteMode, boolean fillBlankMode) {
        // Chaining gives this view MATCH_PARENT width; this is the only constructor that sets
        // optionContainer, which the handwrite fill-blank path inflates its bottom panel into.
        this(context);
        //布局实例
        this.context = context;
        this.optionContainer = optionLayout;
        this.question=question;
        this.handWriteMode = handWriteMode;
        this.fillBlankMode = fillBlankMode;
    }

    /**
     * Leaves optionContainer null and sets no layout params, so views built this way must not
     * reach the handwrite branch of fillOptionContent.
     */
    public OptionView(Context context, boolean handWriteMode, boolean fillBlankMode) {
        super(context);
        this.context = context;
        this.handWriteMode = handWriteMode;
        this.fillBlankMode = fillBlankMode;
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 单独处理判断题
     */
    private void addTickCrossOptions() {
        // A true/false question is single choice with limit 1; each option's id is the localised
        // tick or cross string with empty content, and mapTickCrossId turns those ids into "A" and
        // "B" when they are reported or compared.
        setModel(ChoiceType.SINGLE, LinearLayout.VERTICAL, 1);
        addOption(new QuestionOptionDo(context.getString(R.string.tick), ""));
        addOption(new QuestionOptionDo(context.getString(R.string.cross), ""));
    }

    /**
     * 设置选项元素内部布局状态
     * @param flIconOption    选项图标容器
     * @param tv_qc_icon      图标展示文本
     * @param iv_qc_icon      图标展示图片
     * @param iconId          图片资源id
     */
    private void setIconState(View flIconOption, TextView tv_qc_icon, ImageView iv_qc_icon, int iconId) {
        flIconOption.setVisibility(GONE);
        tv_qc_icon.setVisibility(GONE);
        iv_qc_icon.setVisibility(VISIBLE);
        iv_qc_icon.setImageResource(iconId);
    }

    /**
     * 设置左右布局样式
     * @param v 选项根布局
     * @param ll_content 选项内容容器
     * @param isTickCross 是否为判断题
     */
    private void layoutOptionView(View v, JellyBeanFixTextView ll_content, boolean isTickCross) {
        LayoutParams lp;
        // Only for horizontal rows: in review mode a tick/cross row shrinks to its icon with the
        // text hidden and padding removed; every other row gets width 0 and weight 1, so rows
        // share the width equally.
        if (isTickCross && !answerEnabled) {
            //添加左右布局参数
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            v.setPadding(0, 0, 0, 0);
            ll_content.setVisibility(GONE);
        } else {
            //添加左右布局参数
            lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
        }
        // The 20 dp left margin applies in both branches, including the first row.
        lp.setMargins(DisplayUtil.dpToPx(20, getResources()), 0, 0, 0);
        v.setLayoutParams(lp);
    }

    /**
     * 设置选项背景,选项选中状态
     * @param option      选项对象
     * @param v           选项根布局
     * @param tv_qc_icon  图标展示文本
     */
    private void setOptionBackground(QuestionOptionDo option, View v, TextView tv_qc_icon) {
        // Called only for single choice. A fill-blank option (content holding the data-ph
        // placeholder span while fillBlankMode is on) gets the default background and a disabled
        // row, so taps never select it; every other option stays enabled.
        if (!(option.getQuestionOptionContent().contains("<span data-ph=\"1\">") && fillBlankMode)) {
            tv_qc_icon.setBackgroundResource(R.drawable.back_option2);
            v.setEnabled(true);
        } else {
            tv_qc_icon.setBackgroundResource(R.drawable.back_option_def);
            tv_qc_icon.setTextColor(getResources().getColor(R.color.main_text_color_04));
            //禁止选中
            v.setEnabled(false);
        }
    }

    /**
     * 填充选项内容
     * @param option        选项对象
     * @param ll_content    选项容器
     * @param cc_tv_content 结构化文本展示容器
     * @param imageGetter   支持图片的选项资源管理器
     */
    private void fillOptionContent(QuestionOptionDo option, JellyBeanFixTextView ll_content,
                                   ClickImgSpanTextView cc_tv_content, PicassoImageGetter imageGetter) {
        // The same placeholder test as setOptionBackground picks the blank renderer, so a disabled
        // row is exactly one shown in ClickImgSpanTextView.
        if (option.getQuestionOptionContent().contains("<span data-ph=\"1\">") && fillBlankMode) {
            ll_content.setVisibility(GONE);
            cc_tv_content.setVisibility(View.VISIBLE);
            if (handWriteMode) {
                cc_tv_content.setText(option.getQuestionOptionContent(), 3);
                // Inflating with attachToRoot true adds the bottom panel to optionContainer and
                // returns optionContainer itself, so the presenter receives the container, not the
                // panel; optionContainer must be non-null here.
                presenter=new HandwriteCompletionPresenter(cc_tv_content,LayoutInflater.from(optionContainer.getContext()).inflate(R.layout.handwrite_bottom_completion,optionContainer,true),
                        question,OptionView.this);
            } else {
                cc_tv_content.setTextDefaultSelected(option.getQuestionOptionContent());
            }
        } else {
            cc_tv_content.setVisibility(GONE);
            ll_content.setVisibility(View.VISIBLE);
            // Plain options go through Html.fromHtml with the Picasso image getter, and image
            // spans are replaced before the text is set so the replacements are what the view
            // shows.
            Spanned spanned = Html.fromHtml(option.getQuestionOptionContent(), imageGetter, null);
            VerticalImageSpan.replaceImageSpans(spanned);
            ll_content.setText(spanned);
        }
    }
    /**
     * 映射图标选项Id
     * 将“√”映射为“A”,“×”映射成为“B”
     * @param questionOptionId 选项Id
     * @return 映射后的结果
     */
    private String mapTickCrossId(String questionOptionId){
        String mappedQuestionOptionId;
        // Any id other than the two localised strings passes through unchanged, so "C" stays "C"
        // and only tick and cross are remapped.
        if (context.getString(R.string.tick).equals(questionOptionId)) {
            mappedQuestionOptionId = "A";
        } else if (context.getString(R.string.cross).equals(questionOptionId)) {
            mappedQuestionOptionId = "B";
        } else {
            mappedQuestionOptionId = questionOptionId;
        }
        return mappedQuestionOptionId;
    }

    /**
     * 选项点击事件
     *
     * @param viewItem 被点击选项根布局
     */
    public void onOptionClicked(View viewItem) {
        // Stays 0 in single mode because the count below only grows for multiple choice.
        int currentCheckedCount = 0;
        //1、选择模式
        boolean isMutiChoice = choiceType == ChoiceType.MULTIPLE;
        //2、计算当前选项总数
        int childCount = getChildCount();
        //3、判断选项类型,筛选选项内元素
        for (int i = 0; i < childCount; i++) {
            // In single mode every selected row, the clicked one included, is cleared, so the next
            // step always reselects the clicked row and tapping an already selected single option
            // leaves it selected. In multiple mode selected rows stay selected and are counted.
            if (getChildAt(i).isSelected()) {
                getChildAt(i).setSelected(isMutiChoice ? true : false);
                if (isMutiChoice) {
                    currentCheckedCount++;
                }
            }
        }
        //4、当前选中的选项的数量未超出限制且未被选中,则为其添加选中状态
        if (viewItem.isSelected() && isMutiChoice) {
            viewItem.setSelected(false);
        } else {
            if (currentCheckedCount < selectLimit) {
                viewItem.setSelected(true);
            }
        }
        //5、统计当前被选中的子选项所有选中的选项ID
        String questionOptionId = "";
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).isSelected()) {
                //映射图标Id值
                questionOptionId += mapTickCrossId(((QuestionOptionDo) getChildAt(i).getTag()).getQuestionOptionId());
            }
        }
        // Both receivers get the same string; either may be absent, and the listener is called
        // first.
        if (onOptionSelectListener != null) {
            onOptionSelectListener.onOptionSelected(questionOptionId);
        }
        if (presenter!=null){
            presenter.onOptionSelected(questionOptionId);
        }
    }

    /**
     * 为选项容器添加选项
     *
     * @param option 待添加的选项对象数据
     */
    public void addOption(QuestionOptionDo option) {
        //1、实例化选项视图
        View v = LayoutInflater.from(context).inflate(R.layout.item_option, null);
        //2、选项内容序号，例如A、B、C、D....
        TextView tv_qc_icon = (TextView) v.findViewById(R.id.tv_qc_icon);
        //3、选项内容图标，例如：√,×
        ImageView iv_qc_icon = (ImageView) v.findViewById(R.id.iv_qc_icon);
        //4、选项图标容器，包含有tv_qc_icon，iv_qc_icon这两个子视图
        View flIconOption = v.findViewById(R.id.fl_option_icon);
        //5、选项内容体
        View llContent = v.findViewById(R.id.ll_content);
        //6、显示选项富文本，支持HTML标签
        JellyBeanFixTextView ll_content = (JellyBeanFixTextView) v.findViewById(R.id.tv_bc);
        //7、已排除的选项删除按钮
        View v_options_remove = v.findViewById(R.id.v_options_remove);
        //8、填空选项内容展示容器
        ClickImgSpanTextView cc_tv_content = (ClickImgSpanTextView) v.findViewById(R.id.tv_blank);
        // One image getter per row, bound to that row's text view so images loaded later land in
        // it.
        final PicassoImageGetter imageGetter = new PicassoImageGetter(ll_content,getResources(),Picasso.with(context));
        //设置选项内容体元素内置对齐格式
        ll_content.setGravity(Gravity.CENTER_VERTICAL);
        //9、设置背景、文字颜色
        switch (choiceType){
            case SINGLE:
                //9、1、设置文字增加结构化配色
                setOptionBackground(option,v,tv_qc_icon);
                break;
            case MULTIPLE:
                tv_qc_icon.setBackgroundResource(R.drawable.back_option1);
                break;
        }
        //10、判断题显示对错图标,其它显示选项序号
        boolean isTickCross =false;
        // Tick/cross rows are recognised by their id matching the localised strings, the same rule
        // mapTickCrossId uses.
        final String questionOptionId = option.getQuestionOptionId();
        if (context.getString(R.string.tick).equals(questionOptionId)) {
            isTickCross = true;
            setIconState(flIconOption,tv_qc_icon,iv_qc_icon,R.drawable.tick_option);
        } else if (context.getString(R.string.cross).equals(questionOptionId)) {
            isTickCross = true;
            setIconState(flIconOption,tv_qc_icon,iv_qc_icon,R.drawable.cross_option);
        } else {
            tv_qc_icon.setText(option.getQuestionOptionId());
        }
        //11、填充选项内容
        fillOptionContent(option,ll_content,cc_tv_content,imageGetter);
        //12、可作答时添加交互
        if (answerEnabled) {
            //13、恢复已排除选项的状态
            if (!isTickCross) {
                    // Tick/cross rows never take part in exclusion. Every other option must
                    // already carry its question via setQuestionOptionGroups, because the
                    // exclusion key reads it; setQuestion sets it before calling addOption.
                    ExcludeStateManager.getInstance().applyExcludedState(option, v, ll_content, tv_qc_icon, llContent, v_options_remove);
            }
            //14、为选项添加点击事件
            final boolean finalIsTickCross = isTickCross;
            final View finalV1 = v;
            final JellyBeanFixTextView finalLl_content = ll_content;
            final TextView finalTv_qc_icon = tv_qc_icon;
            final View finalLlContent = llContent;
            final View finalV_options_remove = v_options_remove;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已排除的选项被点击时先取消排除
                    if (!finalIsTickCross && !v.isSelected()) {
                        if (ExcludeStateManager.getInstance().toggleExcludedState(option, finalV1, finalLl_content, finalTv_qc_icon, finalLlContent, false, finalV_options_remove)) {
                            return;
                        }
                    }
                    onOptionClicked(v);
                }
            });
            if (!finalIsTickCross) {
                final View finalV2 = v;
                final View finalV_options_remove1 = v_options_remove;
                v.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // 长按未选中的选项切换排除状态
                        if (v.isSelected()) {
                            return false;
                        }
                        // selectMode true lets the long press both exclude and restore, unlike a
                        // tap, which can only restore.
                        ExcludeStateManager.getInstance().toggleExcludedState(option, finalV2, finalLl_content, finalTv_qc_icon, finalLlContent, true, finalV_options_remove1);
                        return true;
                    }
                });
            }
        }else {
            v.setEnabled(false);
        }
        // Vertical rows keep the default params addView creates; only horizontal orientation gets
        // the weighted layout.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            layoutOptionView(v,ll_content,isTickCross);
        }
        //16、设置选项所包含的选项数据内容
        v.setTag(option);
        //17、添加选项容器
        addView(v);
    }

    /**
     * 为问题对象添加选项
     *
     * @param question 问题对象
     */
    public void setQuestion(SubQuestion question) {
        //1、移除原有选项
        removeAllViews();
        //2、为问题对象添加可选选项
        if (question != null) {
            //3、筛选问题的类型,设置对应的选项视图属性
            switch (question.getGroupQuestionTypeEnum()) {
                //3、1、多选
                case MutipleSel:
                    // Multiple choice allows every option to be selected; a missing option list
                    // gives limit 0, though no rows are then added.
                    setModel(ChoiceType.MULTIPLE, LinearLayout.VERTICAL,
                            question.getQuestionOptionGroups() == null ? 0 : question.getQuestionOptionGroups().size());
                    break;
                //3、2、判断题
                case Judge:
                    // True/false rows are built here, and the loop below skips Judge, so any
                    // options the question carries are not added for it.
                    addTickCrossOptions();
                    break;
                default:
                    setModel(ChoiceType.SINGLE, LinearLayout.VERTICAL, 1);
                    break;
            }
            //4、遍历设置选择项内容的每一个选项
            if (question.getQuestionOptionGroups() != null && SubQuestion.GroupQuestionType.Judge != question.getGroupQuestionTypeEnum()) {
                for (QuestionOptionDo questionOptionDo : question.getQuestionOptionGroups()) {
                    // Gives each option its back-reference before addOption, which the exclusion
                    // key needs.
                    questionOptionDo.setQuestionOptionGroups(question);
                    addOption(questionOptionDo);
                }
            }
        }
    }

    /**
     * 标识错误选项
     *
     * @param wrongId 错误选项ID
     */
    public void markWrongChoices(String wrongId) {
        //1、标志错误选项
        for (char answer : wrongId.toCharArray()) {
            //2、统计当前新增子选项个数
            int childCount = getChildCount();
            //3、遍历选项列表
            for (int i = 0; i < childCount; i++) {
                //4、 获得单个子选项视图
                final View childView = getChildAt(i);
                //5、从选项视图递归查找选项属性控件
                TextView tvIcon = (TextView) childView.findViewById(R.id.tv_qc_icon);
                ImageView ivIcon = ((ImageView) childView.findViewById(R.id.iv_qc_icon));
                View flIconOption = childView.findViewById(R.id.fl_option_icon);
                //6、获取选项数据实体
                QuestionOptionDo option = (QuestionOptionDo) childView.getTag();
                //7、获取选项数据实体总Id号
                String questionOptionId = option.getQuestionOptionId();
                //8、筛出错误的选项，准备为其添加标红的效果
                if (mapTickCrossId(questionOptionId).equals(String.valueOf(answer))) {
                    //9、选项是否为判断题选项
                    if (context.getString(R.string.tick).equals(questionOptionId)) {
                        // Tick/cross rows swap to red icons; the rest get a wrong background
                        // chosen by choice type plus white text.
                        setIconState(flIconOption, tvIcon, ivIcon, R.drawable.tick_red);
                    } else if (context.getString(R.string.cross).equals(questionOptionId)) {
                        setIconState(flIconOption, tvIcon, ivIcon, R.drawable.cross_red);
                    } else {
                        //10、非判断题
                        switch (choiceType){
                            case SINGLE:
                                tvIcon.setBackgroundResource(R.drawable.wqc_options_wrong2);
                                break;
                            case MULTIPLE:
                                tvIcon.setBackgroundResource(R.drawable.wqc_options_wrong1);
                                break;
                        }
                        tvIcon.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        }
    }

    /**
     * 标识正确选项
     * @param answer 习题答案
     * @param sub 习题对象
     * @param userAnswer 用户所填写的答案
     */
    public void markAnswerChoices(String answer, SubQuestion sub, String userAnswer) {
        //1、标志正确选项
        char[] array;
        // For display type ids 13 or 9, when the user answered and there is no subjective answer
        // content, the user's own answer characters are marked instead of the correct answer;
        // every other case marks the answer string.
        if ((sub.getQuestionDisplayTypeId() == 13 || sub.getQuestionDisplayTypeId() == 9) &&
                !TextUtils.isEmpty(userAnswer) &&
                TextUtils.isEmpty(sub.getOptionDetail().getSubjectiveAnswerContent())) {
            array = userAnswer.toCharArray();
        }else {
            array = answer.toCharArray();
        }
        // Same per-character matching as markWrongChoices, so "BD" marks rows B and D.
        for (char c : array) {
            //2、统计当前新增子选项个数
            int childCount = getChildCount();
            //3、遍历选项列表
            for (int i = 0; i < childCount; i++) {
                //4、获得单个子选项视图
                final View childView = getChildAt(i);
                //5、从选项视图递归查找选项属性控件
                TextView tvIcon = (TextView) childView.findViewById(R.id.tv_qc_icon);
                ImageView ivIcon = ((ImageView) childView.findViewById(R.id.iv_qc_icon));
                View flIconOption = childView.findViewById(R.id.fl_option_icon);
                //6、获取选项数据实体
                QuestionOptionDo option = (QuestionOptionDo) childView.getTag();
                //7、获取选项数据实体总Id号
                String questionOptionId = option.getQuestionOptionId();
                //8、筛出正确的选项，准备为其添加标绿的效果
                if (mapTickCrossId(questionOptionId).equals(String.valueOf(c))) {
                    //9、选项是否为判断题选项
                    if (context.getString(R.string.tick).equals(questionOptionId)) {
                        // A tick or cross turns green unless the user answered, that answer
                        // differs from sub.getAnswer(), and there is no subjective answer content;
                        // in that case the icon keeps its current image.
                        if(!((!TextUtils.isEmpty(userAnswer) && !userAnswer.equals(sub.getAnswer()))
                                && TextUtils.isEmpty(sub.getOptionDetail().getSubjectiveAnswerContent()))) {
                            setIconState(flIconOption, tvIcon, ivIcon, R.drawable.tick_green);
                        }
                    } else if (context.getString(R.string.cross).equals(questionOptionId)) {
                        if(!((!TextUtils.isEmpty(userAnswer) && !userAnswer.equals(sub.getAnswer()))
                                && TextUtils.isEmpty(sub.getOptionDetail().getSubjectiveAnswerContent()))) {
                            setIconState(flIconOption, tvIcon, ivIcon, R.drawable.cross_green);
                        }
                    } else {
                        //10、非判断题
                        switch (choiceType){
                            case SINGLE:
                                tvIcon.setBackgroundResource(R.drawable.wqc_options_right2);
                                break;
                            case MULTIPLE:
                                tvIcon.setBackgroundResource(R.drawable.wqc_options_right1);
                                break;
                        }
                        tvIcon.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        }
    }

    /**
     * Builds a display-only row: header text in the icon, content rendered as HTML with images,
     * the row disabled, no tag and no listeners, so it plays no part in selection or marking.
     */
    public void addStaticOption(String headerText, String content, String smiliesLocat) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_option, null);
        TextView tv_qc_icon = (TextView) v.findViewById(R.id.tv_qc_icon);
        final JellyBeanFixTextView ll_content = (JellyBeanFixTextView) v.findViewById(R.id.tv_bc);
        final PicassoImageGetter imageGetter = new PicassoImageGetter(ll_content,getResources(),Picasso.with(context));
        ll_content.setGravity(Gravity.CENTER_VERTICAL);
        //选项只做普通展示
        v.setEnabled(true);
        tv_qc_icon.setText(headerText);
        tv_qc_icon.setBackgroundResource(R.drawable.back_option2);

        //3、设置选项内容
        ll_content.setVisibility(View.VISIBLE);

        Spanned spanned = Html.fromHtml(content, imageGetter,null);
        VerticalImageSpan.replaceImageSpans(spanned);
        ll_content.setText(spanned);
        v.setEnabled(false);
        addView(v);
    }

    public HandwriteCompletionPresenter getPresenter() {
        return presenter;
    }

    /**
     * Affects only rows added afterwards, since addOption reads the flag while building each row.
     */
    public void setAnswer(boolean my) {
        answerEnabled = my;

    }

    /**
     * Must precede addOption; setting orientation here decides whether addOption calls
     * layoutOptionView.
     */
    public void setModel(ChoiceType choiceType, int orientation, int selectLimit) {
        this.selectLimit = selectLimit;
        this.choiceType = choiceType;
        setOrientation(orientation);
    }

    /**
     * Receives the concatenated ids built in onOptionClicked, with tick/cross already mapped to
     * "A"/"B".
     */
    public static interface OptionSelectListener {
        void onOptionSelected(String optionCdoe);
    }

    public void setOnOptionSelect(OptionSelectListener onOptionSelectListener) {
        this.onOptionSelectListener = onOptionSelectListener;
    }

    /**
     * Restores a saved selection without notifying the listener or presenter. Null or empty input
     * leaves the current selection untouched; otherwise a row ends up selected only if its mapped
     * id occurs anywhere in optionIds, so "AC" selects A and C and "A" selects a tick row.
     */
    public void setSelect(String optionIds) {
        if (TextUtils.isEmpty(optionIds)) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setSelected(false);
            QuestionOptionDo option = (QuestionOptionDo) childAt.getTag();
            if (optionIds.contains(mapTickCrossId(option.getQuestionOptionId()))) {
                childAt.setSelected(true);
            }
        }
    }

    /**
     * 排除选项管理器
     */
    public static class ExcludeStateManager {

        /**
         * Volatile so a thread skipping the lock in getInstance never sees a partly built
         * instance.
         */
        private static volatile ExcludeStateManager instance = null;
        /**
         * Maps option keys to excluded flags; a restored option keeps an entry with false instead
         * of being removed.
         */
        private Map<String, Boolean> excludedMap = new HashMap<String, Boolean>();

        /**
         * Double-checked locking: the unlocked null check avoids synchronising on every call, and
         * the second check inside the lock keeps two threads from both creating an instance.
         */
        public static ExcludeStateManager getInstance() {
            if (null == instance) {
                synchronized (ExcludeStateManager.class) {
                    if (null == instance) {
                        instance = new ExcludeStateManager();
                    }
                }
            }
            return instance;
        }

        /**
         * The four parts are concatenated with no separator, so the key depends on their exact
         * text order.
         */
        private String buildExcludeKey(QuestionOptionDo questionOptionDo) {
            return "" + questionOptionDo.getId() + questionOptionDo.getQuestionOptionGroups().getQuestionId() + questionOptionDo.getQuestionOptionGroups().getQuestionIdLocat() +
                    questionOptionDo.getQuestionOptionId();
        }

        private boolean isExcluded(String key) {
            return excludedMap.containsKey(key) && excludedMap.get(key);
        }

        /**
         * Drops every stored exclusion; the next getInstance starts with an empty map.
         */
        public static void clearInstance() {
            if (null != instance) {
                instance.excludedMap.clear();
                instance = null;
            }
        }

        /**
         * Only adds the excluded look to a freshly inflated row; a non-excluded row is left
         * exactly as inflated.
         */
        void applyExcludedState(QuestionOptionDo option, View view, TextView questionZy, View tv_qc_icon, View ll_content, View renovate) {
            if (isExcluded(buildExcludeKey(option))) {
                tv_qc_icon.setEnabled(false);
                view.setBackgroundResource(R.drawable.option_exclude_selector);
                ViewHelper.setAlpha(ll_content, 0.5f);
                renovate.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns true only when an excluded option was restored. With selectMode true an
         * unexcluded option becomes excluded and false is returned; with selectMode false and
         * nothing excluded, nothing changes and false is returned.
         */
        boolean toggleExcludedState(final QuestionOptionDo option, final View view, TextView questionZy, final View tv_qc_icon, View ll_content, boolean selectMode, View renovate) {
            final String mappingKey = buildExcludeKey(option);
            final boolean excluded = isExcluded(mappingKey);
            if (excluded) {
                // The icon is re-enabled 100 ms later through a posted runnable, not at once like
                // the other restored properties.
                tv_qc_icon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_qc_icon.setEnabled(true);
                    }
                }, 100);
                view.setBackgroundResource(R.drawable.class_info_selector);
                ViewHelper.setAlpha(ll_content, 1f);
                renovate.setVisibility(View.INVISIBLE);
                excludedMap.put(mappingKey, false);
            } else if (selectMode) {
                tv_qc_icon.setEnabled(false);
                view.setBackgroundResource(R.drawable.option_exclude_selector);
                ViewHelper.setAlpha(ll_content, 0.5f);
                renovate.setVisibility(View.VISIBLE);
                excludedMap.put(mappingKey, true);
            } else {
                return false; // nothing happens
            }
            // Redraws the text view passed in as questionZy after either change.
            questionZy.invalidate();
            return excluded;
        }
    }
}
