/*
 * Builds the rows of a list of collected questions taken from the inherited `questions` list,
 * using two recycled row layouts. Photo questions (type id 1) show their topic text and up to
 * three pictures. Other questions show their category name and HTML content with inline images.
 * Both kinds then show the shared tag label when the question has resolved tags, a note icon, a
 * separator and a relative entry time. A tap on the content area reports the row to the listener.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.PhotoLayout;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.DateUtil;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.ImagePlaceholderGetter;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tagcache.TagSelectionCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewestCollectAdapter extends FallsAdapter {
    /**
     * Row views found by id when the holder is built. `photoLayout` is looked up only for type 1
     * rows and stays null in the other layout.
     */
    static class ViewHolder {
        
        @InjectView(R.id.tv_questionType)
        TextView tvQuestionType;
        
        @InjectView(R.id.ic_note)
        View icNote;
        
        @InjectView(R.id.tag)
        TextView tagTxt;
        
        @InjectView(R.id.icon)
        ImageView tagIcon;
        
        @InjectView(R.id.tv_time)
        TextView tvTime;
        
        @InjectView(R.id.rl_head)
        RelativeLayout rlHead;
        
        @InjectView(R.id.tv_qus_content)
        JellyBeanFixTextView  tvQusContent;
        
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        
        @InjectView(R.id.line)
        View line;
        
        PhotoLayout photoLayout;
        
        ViewHolder(View view, int type) {
            ButterKnife.inject(this, view);
            if (type == 1) {
                photoLayout = (PhotoLayout) view.findViewById(R.id.gv_scanPhoto);
            }
        }
    }
    
    /**
     * One label shown on every row that has tags; it is not derived from the question's own tags.
     */
    private String tagText;
    
    public NewestCollectAdapter(Context ctx) {
        super(ctx);
    }
    
    /**
     * Returns the picture URLs in input order; a null or empty input gives an empty list rather
     * than null.
     */
    private ArrayList<String> extractUrls(List<PictureInfo> pictureInfos) {
        ArrayList<String> urlList = new ArrayList<String>();
        if (VipNotifier.isListNotEmpty(pictureInfos)) {
            for (PictureInfo pictureInfo : pictureInfos) {
                urlList.add(pictureInfo.getUrl());
            }
        }
        return urlList;
    }
    
    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
    
    @Override
    public int getItemViewType(int position) {
        QuestionDetail questionDetail = questions.get(position);
        
        if (questionDetail.getQuestionTypeId() == 1) {
            return 1;
        } else {
            return 0;
        }
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QuestionDetail questionDetail = questions.get(position);
        
        int type = getItemViewType(position);
        
        // A recycled view already carries the holder for its own type in its tag, because the list
        // only hands back views of the same type.
        ViewHolder holder = null;
        if (convertView == null) {
            if (type == 1) {
                convertView = inflater.inflate(R.layout.item_newest_photo, null);
            } else {
                convertView = inflater.inflate(R.layout.item_newest_collect, null);
            }
            holder = new ViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type == 1) {
            holder.tvQuestionType.setText(R.string.filter_photograph);
            holder.tvQusContent.setText(questionDetail.getTopicContent());
            holder.tvQusContent.setVisibility((!TextUtils.isEmpty(questionDetail
                .getTopicContent())) ? View.VISIBLE : View.GONE);
            // Old photos are cleared first, so a recycled row does not keep the previous
            // question's pictures.
            holder.photoLayout.removeAllViews();
            List<PictureInfo> pictures = questionDetail.getPictureInfos();
            List<PictureInfo> tempPictures = new ArrayList<PictureInfo>();
            int count = pictures.size();
            // The loop stops at whichever comes first, the list end or three items. For example,
            // five pictures give three and two give two.
            for (int i = 0; i < count && i != 3; i++) {
                tempPictures.add(pictures.get(i));
            }
            holder.photoLayout.setPhotos(extractUrls(tempPictures));
        } else {
            holder.tvQuestionType.setText(questionDetail.getQuestionCategoryName());
            Spanned spanned;
            // The analysis content must not be null. When it contains this fixed text, images load
            // through Picasso; otherwise a placeholder getter is used.
            if (questionDetail.getQuestionAnylysisContent().contains(
                "\u667a\u6167\u4f5c\u4e1a")) {
                spanned = Html.fromHtml(String.valueOf(questionDetail.getQuestionContent()),
                    new PicassoImageGetter(holder.tvQusContent, context.getResources(), Picasso
                        .with(context)), new HtmlImageTagHandler(context));
            } else {
                spanned = Html.fromHtml(String.valueOf(questionDetail.getQuestionContent()),
                    new ImagePlaceholderGetter(holder.tvQusContent, context.getResources(), Picasso
                        .with(context)), new HtmlImageTagHandler(context));
            }
            
            // Image spans are swapped for vertically aligned ones before the text is set, so the
            // view draws the adjusted spans.
            VerticalImageSpan.replaceImageSpans(spanned);
            holder.tvQusContent.setText(spanned);
        }
        
        // Tags are resolved through the shared cache, and the tag label and icon show only when at
        // least one resolves.
        List<TagBase> tagBases =
                TagSelectionCache.getInstance().resolveTagBases(context, questionDetail.getTags());
        if (VipNotifier.isListNotEmpty(tagBases)) {
            holder.tagTxt.setVisibility(View.VISIBLE);
            holder.tagIcon.setVisibility(View.VISIBLE);
            
            holder.tagTxt.setText(tagText);
        } else {
            holder.tagTxt.setVisibility(View.GONE);
            holder.tagIcon.setVisibility(View.GONE);
        }
        
        String datetimeFromServer = questionDetail.getEntryDateTime();
        // The entry time is parsed with the same pattern used when formatting it as relative text.
        Date createTime = DateUtil.parseDate(datetimeFromServer, "yyyy-MM-dd HH:mm");
        String createTimeStr = DateUtil.formatRelative(createTime, "yyyy-MM-dd HH:mm");
        holder.tvTime.setText(createTimeStr);
        
        holder.icNote.setVisibility((!TextUtils.isEmpty(questionDetail.getQuestionNote())) ? View.VISIBLE
                : View.GONE);
        
        // 仅当备注和知识点不都为空时，展示分割线
        holder.line.setVisibility((!TextUtils.isEmpty(questionDetail.getQuestionNote()))
                || VipNotifier.isListNotEmpty(tagBases) ? View.VISIBLE : View.GONE);
        
        // The listener is read when the tap happens, so one set after binding still receives it;
        // the position is the one captured at bind time.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toDetail(position);
                }
            }
        });
        return convertView;
    }
}
