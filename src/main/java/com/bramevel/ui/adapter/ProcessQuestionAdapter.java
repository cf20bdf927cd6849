/*
 * Binds each process-document question into a list row. The index label and tag icon turn red or
 * green depending on whether the answer is wrong, and the knowledge text is shown as well. The
 * question body goes through content formatting, then HTML formatting, then Html.fromHtml with a
 * Picasso-backed image getter and a tag handler. Image spans are then swapped for vertically
 * aligned ones before the result is set on the TextView.
 */
package com.bramevel.ui.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.ProcessDocumentQuestion;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

public class ProcessQuestionAdapter extends BaseQuickAdapter<ProcessDocumentQuestion, BaseViewHolder> {

    public ProcessQuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessDocumentQuestion item) {
        int color = mContext.getResources().getColor(item.isWrong() ? R.color.red_wrong_04 : R.color.green_right_04);
        helper
                .setText(R.id.tv_index, "题" + item.getIndex()).setTextColor(R.id.tv_index, color)
                .setImageResource(R.id.iv_tag, item.isWrong() ? R.drawable.ic_wrong_tag : R.drawable.ic_right_tag)
                .setText(R.id.tv_knowledge, item.getKnowledgeString());
        TextView tvContent = helper.getView(R.id.tv_content);
        // The getter is built per bind around this row's tvContent, so images it loads are drawn
        // into the TextView currently being bound.
        PicassoImageGetter mImageGetter = new PicassoImageGetter(tvContent, mContext.getResources(), Picasso.with(mContext));
        tvContent.setGravity(Gravity.CENTER_VERTICAL);

        String html = StringUtils.formatHtml(QuestionTextUtils.formatContent(item.getQuestionContent(), 0));
        Spanned spanned = Html.fromHtml(html, mImageGetter, new HtmlImageTagHandler(mContext));
        // Runs on the spanned text before setText, so the view receives the replaced image spans.
        VerticalImageSpan.replaceImageSpans(spanned);
        tvContent.setText(spanned);
    }
}
