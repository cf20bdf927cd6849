/*
 * Renders one answer block for a two-option "discrimination" question into a container, either the
 * student's answer compared against the correct one or the correct answer alone. Both answers
 * arrive as JSON and are parsed into DiscriminationCorrectionAnswer; if parsing yields nothing,
 * the raw user text is shown as HTML instead. Option "A" shows a verdict line only. Option "B"
 * also shows a reason, whose [img id=N] placeholders are resolved to picture URLs through
 * NotePicInfoDao before HTML rendering.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.color.StringUtils;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.TextViewImageGetter;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CorrectionHelper {

	/**
	 * isUserAnswer selects between comparing useranswer with rightanswer and showing rightanswer
	 * alone. isSelf only picks which title string labels a user answer. tagHandler is used only
	 * for the reason text.
	 */
	public static void showCorrection(Context context, ViewGroup discriminateRightAnswer
			, String useranswer, String rightanswer, boolean isUserAnswer, HtmlImageTagHandler tagHandler
			, boolean isSelf) {

		// The container is cleared first, so repeated calls replace rather than stack the block.
		discriminateRightAnswer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Because a parent is passed, inflate attaches the layout and returns the parent itself.
		// The padding change below therefore applies to discriminateRightAnswer, with its bottom
		// padding set to 0.
		final View rightView = inflater.inflate(R.layout.discriminate_correction_answer, discriminateRightAnswer);
		rightView.setPadding(rightView.getPaddingLeft(), rightView.getPaddingTop(), rightView.getPaddingRight(), 0);
		TextView tv_answer_title = (TextView) rightView.findViewById(R.id.tv_answer_title);
		TextView discriminateAnswer = (TextView) rightView.findViewById(R.id.tv_right);
		TextView discriminateCorrectionTitle = (TextView) rightView.findViewById(R.id.tv_correction_title);

		JellyBeanFixTextView tvRightCorrection = (JellyBeanFixTextView) rightView.findViewById(R.id.tv_right_correction);

		// The correction view's id is changed to R.id.use_answer or R.id.right_answer, so a caller
		// can find it by the role of the answer it shows.
		tvRightCorrection.setId(isUserAnswer ? R.id.use_answer : R.id.right_answer);

		tv_answer_title.setText(isUserAnswer ? (isSelf ? R.string.your_answer : R.string.stu_answer)
				: R.string.subject_answer);
		DiscriminationCorrectionAnswer userAnswerBean = null;
		DiscriminationCorrectionAnswer rightAnswerBean = null;

		try {
			if (isUserAnswer) {
				userAnswerBean = new Gson().fromJson(useranswer, DiscriminationCorrectionAnswer.class);
				rightAnswerBean = new Gson().fromJson(rightanswer, DiscriminationCorrectionAnswer.class);
			} else {
				// For the correct-answer view, the correct answer is parsed into userAnswerBean so
				// the code below handles both cases alike; rightAnswerBean stays null.
				userAnswerBean = new Gson().fromJson(rightanswer, DiscriminationCorrectionAnswer.class);
			}
		} catch (JsonSyntaxException e) {
			Log.e("CorrectionHelper", e.toString());
		}

		// A null bean means the JSON did not parse. A user answer is then shown as empty-answer
		// text or as raw HTML, and the correction section is hidden.
		if (userAnswerBean == null) {
			if (isUserAnswer) {
				if (TextUtils.isEmpty(useranswer)) {
					discriminateAnswer.setText(context.getString(R.string.no_answer));
				} else {
					Spanned fromHtml = Html.fromHtml(useranswer,
							new PicassoImageGetter(discriminateAnswer, context
									.getResources(), Picasso
									.with(context)),
							new HtmlImageTagHandler(
									context));
					VerticalImageSpan.replaceImageSpans(fromHtml);
					discriminateAnswer.setText(fromHtml);
					discriminateAnswer.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}
			discriminateCorrectionTitle.setVisibility(View.GONE);
			tvRightCorrection.setVisibility(View.GONE);
			return;
		}

		Resources resources = context.getResources();
		// tempStr starts with the prefix string and gets an image tag appended, whose src
		// TextViewImageGetter resolves. A user answer also gets a text verdict for option "A".
		String tf = context.getString(R.string.discriminate);
		String tempStr = tf;

		if ("A".equals(userAnswerBean.getUserOption())) {//对
			if (isUserAnswer) {
				// A user answer that is not "A" is marked with the other image and the error
				// string.
				if (rightAnswerBean != null && "A".equals(rightAnswerBean.getUserOption())) {//正确答案是对
					tempStr += "<img src='2131231911'/>" + context.getString(R.string.wqc_done);
				} else {
					tempStr += "<img src='2131231912'/>" + context.getString(R.string.wqc_error);
				}
			} else {
				tempStr += "<img src='2131231911'/>";
			}
			Spanned fromHtml = Html.fromHtml(tempStr
					, new TextViewImageGetter(context, discriminateAnswer), null);
			discriminateAnswer.setText(fromHtml);
			discriminateCorrectionTitle.setVisibility(View.GONE);
			tvRightCorrection.setVisibility(View.GONE);
		} else if ("B".equals(userAnswerBean.getUserOption())) {
			if (isUserAnswer) {
				if (rightAnswerBean != null && "B".equals(rightAnswerBean.getUserOption())) {
					tempStr += "<img src='2131231108'/>";
				} else {
					tempStr += "<img src='2131231109'/>";
				}
			} else {
				tempStr += "<img src='2131231108'/>";
			}

			discriminateAnswer.setText(Html.fromHtml(tempStr
					, new TextViewImageGetter(context, discriminateAnswer), null));

			discriminateCorrectionTitle.setText(R.string.reason);
			discriminateCorrectionTitle.setVisibility(View.VISIBLE);
			tvRightCorrection.setVisibility(View.VISIBLE);
			String content = userAnswerBean.getContent();
			// A blank reason leaves the reason title and view visible with no text set.
			if (!StringUtils.isBlank(content)) {//处理原因
				if (isUserAnswer) {
					// For a user answer, each [img id=N] placeholder is looked up. If any
					// placeholder exists, content is replaced by only the resolved <img> tags, and
					// surrounding text is dropped. For example, "see [img id=12]" becomes <img
					// src="url-of-12"/>.
					Pattern p = Pattern.compile("\\[img id=.+?\\]");
					Matcher m = p.matcher(content);
					StringBuilder sb = new StringBuilder();
					boolean ismatch = false;
					while (m.find()) {
						String group = m.group();
						// Needs at least one character after the 8-character prefix before parsing
						// the id.
						if (group != null && group.length() > 8) {
							try {
								// "[img id=" is 8 characters long; the closing ']' is dropped
								int pictureid = Integer.parseInt(group.substring(8, group.length() - 1));
								PictureInfo pic = new NotePicInfoDao(
										context).getPicByID(pictureid);
								if (pic != null) {
									sb.append("<img src=\"" + pic.getUrl() + "\"/>");
								}
							} catch (NumberFormatException e) {
								// A non-numeric id ends the method here, leaving the reason view
								// without text.
								return;
							}
						}
						// Counts as a match even if the picture lookup returned null.
						ismatch = true;
					}
					if (ismatch) {
						if (sb.toString().length() > 0) {
							content = sb.toString();
						} else {
							// Placeholders were found but none resolved to a picture, so no reason
							// text is set.
							return;
						}
					}
				}
				String text = content;
				// Newlines become <br> because Html.fromHtml collapses raw line breaks.
				text = StringUtils.formatHtml(text).replace("\n", "<br>");
				Spanned fromHtml = Html.fromHtml(text
						, new PicassoImageGetter(tvRightCorrection, resources, Picasso.with(context)), tagHandler);
				VerticalImageSpan.replaceImageSpans(fromHtml);
				tvRightCorrection.setText(fromHtml);
				tvRightCorrection.setMovementMethod(LinkMovementMethod.getInstance());
			}

		} else {
			// Any option other than "A" or "B" is treated as no answer.
			if (isUserAnswer) {
				discriminateAnswer.setText(context.getString(R.string.no_answer));
			}
			discriminateCorrectionTitle.setVisibility(View.GONE);
			tvRightCorrection.setVisibility(View.GONE);
		}

	}

}
