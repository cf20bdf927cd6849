/*
 * Builds the Android view that shows a student's answer to one question, choosing the layout from
 * the numeric question type given to createAnswerView. Choice and tick/cross questions become a
 * single TextView of HTML that marks each picked option green or red against the right answer.
 * Discrimination questions inflate a layout and parse both answers from JSON with Gson. Fill-blank
 * and other types go into a RichTextEditor, whose image taps are passed through
 * EditorChangeForwarder to the caller's AnswerItemClickListener. A factory holds only the Context
 * it was made with, which it uses for strings, resources, inflation and the picture table.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.common.beans.jsonsend.StudentAnswerForChooseFillBlank;
import com.bramevel.color.StringUtils;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.TextViewImageGetter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerViewFactory {
    private Context context;

    /**
     * Only getInstance calls this, giving each caller a factory bound to its own context.
     */
    private AnswerViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Fills a RichTextEditor that matches its parent's size. Empty or null content leaves the
     * editor blank and installs no change listener, so image taps are not forwarded in that case.
     * The parsed list is shared by the forwarder and the editor, so a tapped position indexes the
     * same list the listener receives.
     */
    private View createRichTextView(String content, AnswerItemClickListener listener) {
        RichTextEditor editor = new RichTextEditor(context);
        editor.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(content)) {
            ArrayList<EditData> list = RichTextEditor.parseEditData(content, context);
            editor.setRichTextChangeListener(new EditorChangeForwarder(list, listener));
            editor.setEditData(list, false);
        }
        return editor;
    }

    /**
     * Shows a discrimination answer: the student's option compared with the right option and, for
     * option B only, a reason text. A JSON syntax error is logged and leaves that parse result
     * null.
     */
    private View createDiscriminateView(String content, String rightAnswer) {
        View view = LayoutInflater.from(context).inflate(R.layout.discriminate_correction_answer, null);
        TextView textAnswerTitle = (TextView)view.findViewById(R.id.tv_answer_title);
        TextView textAnswer = (TextView)view.findViewById(R.id.tv_right);
        TextView textCorrectionTitle = (TextView)view.findViewById(R.id.tv_correction_title);
        TextView textCorrection = (JellyBeanFixTextView)view.findViewById(R.id.tv_right_correction);

        // The answer text starts as the bare discriminate label; each branch below overwrites it.
        textAnswerTitle.setVisibility(View.GONE);
        textAnswer.setText(context.getString(R.string.discriminate));
        DiscriminationCorrectionAnswer discriminationCorrectionAnswer = null;
        DiscriminationCorrectionAnswer discriminationCorrectionAnswerBase = null;
        try {
            discriminationCorrectionAnswer = new Gson().fromJson(content, DiscriminationCorrectionAnswer.class);
            // Runs only if the first parse succeeded. If either parse throws, the right answer
            // stays null, and each branch below then treats it as not matching.
            discriminationCorrectionAnswerBase = new Gson().fromJson(rightAnswer, DiscriminationCorrectionAnswer.class);
        } catch (JsonSyntaxException e) {
            Log.e("AnswerViewFactory", e.toString());
        }

        // A null student answer shows the no-answer string and hides both correction rows.
        if (discriminationCorrectionAnswer == null) {
            textAnswer.setText(context.getString(R.string.no_answer));

            textCorrectionTitle.setVisibility(View.GONE);
            textCorrection.setVisibility(View.GONE);

            return view;
        }

        final Resources res = context.getResources();
        String preStr = context.getString(R.string.discriminate);

        CharSequence strAnswer;
        // For option A, the image and the done/error suffix depend only on whether the right
        // answer also chose A. The text is set at the shared tail below, which also hides the
        // correction rows.
        if ("A".equals(discriminationCorrectionAnswer.getUserOption())) {
            strAnswer = Html.fromHtml((discriminationCorrectionAnswerBase != null && "A".equals(
                    discriminationCorrectionAnswerBase.getUserOption())) ? (preStr + "<img src='2131231911'/>" + context
                    .getString(R.string.wqc_done)) : (preStr + "<img src='2131231912'/>" + context
                    .getString(R.string.wqc_error)), new TextViewImageGetter(context, textAnswer), null);
        } else if ("B".equals(discriminationCorrectionAnswer.getUserOption())) {
            // Option B keeps the correction rows visible and returns from inside this branch, so
            // the shared tail never runs for it.
            String answerStr = (discriminationCorrectionAnswerBase != null && "B".equals(
                    discriminationCorrectionAnswerBase.getUserOption())) ? (preStr + "<img src='2131231108'/>") : (preStr
                    + "<img src='2131231109'/>");
            strAnswer = Html.fromHtml(answerStr, new TextViewImageGetter(context, textAnswer), null);
            textAnswer.setText(strAnswer);

            textCorrectionTitle.setVisibility(View.VISIBLE);
            textCorrectionTitle.setText(R.string.reason);

            textCorrection.setVisibility(View.VISIBLE);

            // An empty reason leaves the correction view visible but with no text set.
            if (!StringUtils.isEmpty(discriminationCorrectionAnswer.getContent())) {
                String origString = discriminationCorrectionAnswer.getContent();
                // The reason may hold placeholders such as [img id=42], and each one is looked up
                // in the local picture table. If any placeholder is found, the reason is replaced
                // entirely by the built img tags, so any text around the placeholders is dropped.
                Pattern picPattern = Pattern.compile("\\[img id=.+?\\]");
                Matcher m = picPattern.matcher(origString);

                boolean matched = false;
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    matched = true;

                    String picIdStr = m.group();
                    // The first 8 characters are "[img id=" and the last is "]", so "[img id=42]"
                    // yields 42. A non-numeric id makes the method return with the reason left
                    // unset.
                    if (picIdStr != null && picIdStr.length() > 8) {
                        try {
                            int startIndex = 8;
                            int picId = Integer.parseInt(picIdStr.substring(startIndex, picIdStr.length() - 1));
                            NotePicInfoDao notePicInfoDao = new NotePicInfoDao(context);

                            PictureInfo pictureInfo = notePicInfoDao.getPicByID(picId);
                            if (pictureInfo != null) {
                                sb.append("<img src=\"").append(pictureInfo.getUrl()).append("\"/>");
                            }
                        } catch (NumberFormatException e) {
                            return view;
                        }
                    }
                }
                // Placeholders that matched but resolved to no stored picture leave the reason
                // unset rather than showing the raw placeholders.
                if (matched) {
                    if (sb.toString().length() > 0) {
                        origString = sb.toString();
                    } else {
                        return view;
                    }
                }

                String result = StringUtils.formatHtml(origString);
                // Html.fromHtml treats plain newlines as whitespace, so they are turned into br
                // tags to keep the line breaks.
                result = result.replace("\n", "<br>");

                Spanned spannedImageString = Html.fromHtml(result, new PicassoImageGetter(textCorrection, res,
                        Picasso.with(context)), new HtmlImageTagHandler(context));

                VerticalImageSpan.replaceImageSpans(spannedImageString);

                textCorrection.setText(spannedImageString);
                // Lets links in the reason respond to taps.
                textCorrection.setMovementMethod(LinkMovementMethod.getInstance());
            }

            return view;
        } else {
            // A null option, or any option other than A or B, counts as no answer.
            strAnswer = context.getString(R.string.no_answer);
        }

        textAnswer.setText(strAnswer);
        textCorrectionTitle.setVisibility(View.GONE);
        textCorrection.setVisibility(View.GONE);

        return view;
    }

    /**
     * The right answer is first reduced by StringUtils.extractAnswer. For type 9, A and B in both
     * answers are swapped for the tick and cross strings, so they can be compared character by
     * character.
     */
    private View createSelectionView(String content, String rightAnswer, int questionType) {
        String style;
        String singleOptionSetup;
        rightAnswer = replaceTickCross(StringUtils.extractAnswer(rightAnswer), questionType);
        if (content != null) {
            content = replaceTickCross(content, questionType);
            char[] studentOptions = content.toCharArray();
            style = "";
            // A plain option letter is appended in green if it appears anywhere in the right
            // answer, otherwise in red. For right answer "AC" and student "AB", this gives a green
            // A followed by a red B. A tick or cross replaces the whole style with one image
            // instead of appending. A null right answer leaves every option unstyled.
            for (char studentOption : studentOptions) {
                if (rightAnswer != null) {
                    boolean correctAnswer = rightAnswer.indexOf(studentOption) != -1;
                    if (((studentOption == context.getString(R.string.tick).charAt(0)))) {
                        singleOptionSetup = correctAnswer ? "<img src='" + R.drawable.tick_label_green + "'/>" : "<img src='" + R.drawable.tick_label_red + "'/>";
                        style = singleOptionSetup;
                    } else if (studentOption == context.getString(R.string.cross).charAt(0)) {
                        singleOptionSetup = correctAnswer ? "<img src='" + R.drawable.cross_label_green + "'/>" : "<img src='" + R.drawable.cross_label_red + "'/>";
                        style = singleOptionSetup;
                    } else {
                        singleOptionSetup = correctAnswer ? "<font color=#87d37b>" + studentOption + "</font>" : "<font color=#ff6743>" + studentOption + "</font>";
                        style += singleOptionSetup;
                    }
                }
            }
        } else {
            style = "";
        }

        String studentStr = context.getString(R.string.stu_sel);
        String rightAnswerStr = "<font color=#87d37b>" + rightAnswer + "</font>";
        // A right answer that is exactly the tick or cross string is shown as an image instead of
        // green text.
        if (context.getString(R.string.tick).equals(rightAnswer)) {
            rightAnswerStr = "<img src='2131231911'/>";
        } else if (context.getString(R.string.cross).equals(rightAnswer)) {
            rightAnswerStr = "<img src='2131231108'/>";
        }
        String connectionStr = context.getString(R.string.wqc_sc1);
        String result = studentStr + style + connectionStr + rightAnswerStr;
        // When the whole answer string matches, the right-answer suffix is replaced by the done
        // text. For type 9, a mismatch shows the error text instead, while other types keep the
        // right answer shown after the connection text.
        if (content != null && !content.equals("")) {
            if (content.equals(replaceTickCross(rightAnswer, questionType))) {
                result = studentStr + style + context.getString(R.string.wqc_done);
            } else if (questionType == 9) {
                result = studentStr + style + context.getString(R.string.wqc_error);
            }
        } else {
            // A null or empty answer drops the student label and shows the fixed literal prefix,
            // then the right answer.
            result = "该生未做" + connectionStr + rightAnswerStr;
        }

        TextView tvStudent = new TextView(context);
        tvStudent.setTextColor(context.getResources().getColor(R.color.main_text_color_04));
        tvStudent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // TextViewImageGetter resolves the img sources built above for this view.
        tvStudent.setText(Html.fromHtml(result, new TextViewImageGetter(context, tvStudent), null));
        return tvStudent;
    }

    /**
     * Each call returns a factory that uses the context passed in; no context is held statically.
     */
    public static AnswerViewFactory getInstance(Context context) {
        return new AnswerViewFactory(context);
    }

    /**
     * Turns a JSON fill-blank answer into text for the rich editor: the selection label and the
     * chosen answer, a line break, the fill label, then the numbered blanks. For answer "A" and
     * blanks ["x","y"], the HTML ends "<br>1&nbsp;x<br>2&nbsp;y". Html.fromHtml renders it and it
     * is flattened back to a String, so br becomes a newline and any styling is lost.
     */
    private String buildFillBlankText(String content) {
        final String tag = "AnswerViewFactory";

        final String answer = context.getString(R.string.stu_sel);
        final String blankFilling = context.getString(R.string.fill_content);

        // 填空题答案
        String stuAnswerStr = "";
        if (!TextUtils.isEmpty(content)) {
            StudentAnswerForChooseFillBlank studentAnswerForChooseFillBlank = null;
            try {
                studentAnswerForChooseFillBlank = new Gson().fromJson(content, StudentAnswerForChooseFillBlank.class);
            } catch (JsonSyntaxException e) {
                Log.e(tag, e.toString());
            }

            if (null != studentAnswerForChooseFillBlank) {
                List<String> list = studentAnswerForChooseFillBlank.getFillBlanks();
                // A null chosen answer shows as nothing after the label.
                stuAnswerStr = answer + ((studentAnswerForChooseFillBlank.getAnswer() == null) ? "" :
                        studentAnswerForChooseFillBlank.getAnswer()) + "<br>"
                        + blankFilling
                        + lineBreakIfMany(list)
                        + buildNumberedList(list);
                return String.valueOf(Html.fromHtml(stuAnswerStr));
            }

        }
        // Empty, unparsable or null JSON gives just the two labels, split by a newline.
        return stuAnswerStr = answer + "\n" + blankFilling;
    }

    /**
     * Only for type 9 does every A become the tick string and every B the cross string, so "AB"
     * becomes tick then cross. Other types and null pass through unchanged.
     */
    private String replaceTickCross(String content, int questionType) {
        if (content == null) {
            return content;
        }

        if (questionType == 9) {
            if (content.contains("A")) {
                content = content.replace("A", context.getString(R.string.tick));
            }
            if (content.contains("B")) {
                content = content.replace("B", context.getString(R.string.cross));
            }
        }
        return content;
    }

    private String lineBreakIfMany(List<String> list) {
        // With two or more blanks, the numbered list starts on its own line. A single blank
        // follows the fill label on the same line.
        return list != null && list.size() > 1 ? "<br>" : "";
    }

    private View createRichTextFromText(String text, AnswerItemClickListener listener) {
        // Reformats the raw answer with QuestionTextUtils.parseFillBlankAnswer, using fixed flags,
        // before it reaches the rich editor.
        text = QuestionTextUtils.parseFillBlankAnswer(text, true, false, true);
        return createRichTextView(text, listener);
    }

    /**
     * ["x", null, "z"] gives "1&nbsp;x<br>2&nbsp;<br>3&nbsp;z". A null entry keeps its number but
     * shows no text.
     */
    private String buildNumberedList(List<String> list) {
        if (list == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(i + 1).append("&nbsp;")
                    .append(list.get(i) == null ? "" : list.get(i));
            if (i < list.size() - 1) {
                sb.append("<br>");
            }
        }
        return sb.toString();
    }

    private View createFillBlankView(String content, AnswerItemClickListener listener) {
        String text = buildFillBlankText(content);
        return createRichTextView(text, listener);
    }

    /**
     * Types 1, 2 and 9 get the selection view, with only 9 getting tick/cross handling. Type 14
     * gets the fill-blank view, 5 and 8 the parsed rich text, and 16 and 17 the discrimination
     * view. Any other type shows the raw answer in a rich editor. Only the rich-text paths use the
     * listener.
     */
    public View createAnswerView(int questionType, String userAnswer, String rightAnswer,
                                 AnswerItemClickListener listener) {
        if (questionType == 1 || questionType == 2) {
            return createSelectionView(userAnswer, rightAnswer, questionType);
        } else if (questionType == 14) {
            return createFillBlankView(userAnswer, listener);
        } else if (questionType == 5) {
            return createRichTextFromText(userAnswer, listener);
        } else if (questionType == 8) {
            return createRichTextFromText(userAnswer, listener);
        } else if (questionType == 9) {
            return createSelectionView(userAnswer, rightAnswer, questionType);
        } else if (questionType == 16 || questionType == 17) {
            return createDiscriminateView(userAnswer, rightAnswer);
        } else {
            return createRichTextView(userAnswer, listener);
        }
    }

    /**
     * Passes only image taps to AnswerItemClickListener, together with the list parsed when the
     * view was built. Text-length and image-removal events are ignored.
     */
    class EditorChangeForwarder implements RichTextEditor.RichTextChangeListener {
        EditorChangeForwarder(ArrayList<EditData> editList, AnswerItemClickListener listener) {
            this.editList = editList;
            this.listener = listener;
        }

        private ArrayList<EditData> editList;

        private AnswerItemClickListener listener;

        @Override
        public void onTextLengthChanged(int length) {

        }

        @Override
        public void onImageRemoved(int position) {

        }

        @Override
        public void onImageClicked(int position) {
            // A null listener makes image taps do nothing.
            if (listener != null) {
                listener.onItemClick(editList, position);
            }
        }
    }

    /**
     * Receives the editor's parsed items and the position of the tapped image.
     */
    public interface AnswerItemClickListener {
        void onItemClick(ArrayList<EditData> editList, int imgPosition);
    }

}
