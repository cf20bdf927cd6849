/*
 * Shows one question's full content, its category, an optional analysis and an optional answer in
 * a full-screen dimming popup under the parent. Construction inflates the layout and binds the
 * views, bindQuestionInfo fills them, and show displays the popup. Each rich-text section goes
 * through the same steps: StringUtils.formatHtml, Html.fromHtml with a Picasso-backed image getter
 * bound to that section's text view, then VerticalImageSpan.replaceImageSpans on the result before
 * it is set.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoModel;
import com.bramevel.ui.view.DimPopupWindow;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

public class QuestionInfoPopup {
    private Context context;
    private ViewGroup parent;
    private DimPopupWindow popupWindow;

    /**
     * Package-private view fields filled in initView; the contentView field here is the
     * question-body text view, not the inflated root.
     */
    TextView closeView;
    TextView categoryView;
    JellyBeanFixTextView contentView;
    JellyBeanFixTextView analysisView;
    LinearLayout analysisLayout;
    JellyBeanFixTextView answerView;
    LinearLayout answerLayout;

    public QuestionInfoPopup(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        initView();
    }

    private void initView() {
        // Within initView the local contentView is the inflated root and shadows the field, so the
        // field is assigned through this. below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_question_info, parent, false);
        popupWindow = new DimPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.clearAnchors();
        popupWindow.resetBounds();
        popupWindow.setBottomAnchor(parent);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the content do not dismiss the popup; the close button's handler is the
        // dismiss path wired here.
        popupWindow.setOutsideTouchable(false);

        closeView = (TextView) contentView.findViewById(R.id.tv_close);
        categoryView = (TextView) contentView.findViewById(R.id.tv_question_category);
        this.contentView = (JellyBeanFixTextView) contentView.findViewById(R.id.tv_question_content);
        analysisView = (JellyBeanFixTextView) contentView.findViewById(R.id.tv_analytical);
        analysisLayout = (LinearLayout) contentView.findViewById(R.id.ll_analytical);
        answerView = (JellyBeanFixTextView) contentView.findViewById(R.id.tv_answer);
        answerLayout = (LinearLayout) contentView.findViewById(R.id.ll_answer);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void show() {
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * A null model returns at once and leaves earlier content on screen. Sections without data are
     * hidden, except the category, whose text changes only when a category is present.
     */
    public void bindQuestionInfo(QuestionInfoModel model) {
        if (model == null) return;
        String content = model.getCompleteQuestionContent();
        // Each section gets its own getter because each getter is constructed with the text view
        // it loads images into.
        PicassoImageGetter getter = new PicassoImageGetter(contentView,context.getResources(), Picasso.with(context));
        // The question body also passes through QuestionTextUtils.formatNumberedHtml with 0 before
        // the common formatting; the analysis and the answer skip this step.
        content = StringUtils.formatHtml(QuestionTextUtils.formatNumberedHtml(content, 0));
        Spanned htmlContent = Html.fromHtml(content, getter, null);
        VerticalImageSpan.replaceImageSpans(htmlContent);
        contentView.setText(htmlContent);

        QuestionInfoModel.QuestionCategoryModel category = model.getQuestionCategory();
        if (category != null) {
            categoryView.setText(category.getQuestionCategoryName());
        }

        QuestionInfoModel.QuestionAnalysisModel analysisModel = model.getQuestionAnalysis();
        // The analysis block is shown only when the model has one and it is enabled.
        if (analysisModel != null && analysisModel.isEnable()) {
            analysisLayout.setVisibility(View.VISIBLE);
            getter = new PicassoImageGetter(analysisView,context.getResources(), Picasso.with(context));
            content = StringUtils.formatHtml(analysisModel.getItemValue());
            Spanned spanned = Html.fromHtml(content, getter, null);
            VerticalImageSpan.replaceImageSpans(spanned);
            analysisView.setText(spanned);
        } else {
            analysisLayout.setVisibility(View.GONE);
        }

        String answer = model.getQuestionAnswer();
        // A null or empty answer hides the whole answer block.
        if (!TextUtils.isEmpty(answer)) {
            answerLayout.setVisibility(View.VISIBLE);
            getter = new PicassoImageGetter(answerView,context.getResources(), Picasso.with(context));
            content = StringUtils.formatHtml(answer);
            Spanned spanned = Html.fromHtml(content, getter, null);
            VerticalImageSpan.replaceImageSpans(spanned);
            answerView.setText(spanned);
        } else {
            answerLayout.setVisibility(View.GONE);
        }
    }
}
