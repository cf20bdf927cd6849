/*
 * Shows a choice-type sub-question with its options marked and a coloured summary line comparing
 * the user's answer with the correct one. bindAnswer is the entry point. It builds an OptionView,
 * marks wrong and correct choices on it and adds it to choiceLayout. An answer starting with
 * "<img" is then rendered as HTML with loaded images; any other answer goes to showUserAnswer2.
 * For judge questions, showUserAnswer2 maps the letters A and B to tick and cross strings. It
 * colours each character by whether it occurs in the correct answer and picks the labels and
 * verdict from source.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.TextViewImageGetter;
import com.squareup.picasso.Picasso;

public class ChoiceAnswerHolder extends ComplexHolderAyBase {
    public ChoiceAnswerHolder(Context context, int source, SubQuestion subQuestion, int position, int itemQuPos, QuestionDetail optionDetail) {
        super(context, source, subQuestion, position, itemQuPos, optionDetail);
    }

    /**
     * For Judge questions every A becomes the tick string and every B the cross string, so "AB"
     * becomes tick followed by cross. Other question types and null pass through unchanged.
     */
    private String replaceJudgeSymbols(String s) {
        if (s == null) return s;
        if (subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge){
            if (s.contains("A")){
                s = s.replace("A",context.getString(R.string.tick));
            }
            if (s.contains("B")){
                s = s.replace("B",context.getString(R.string.cross));
            }
        }
        return s;
    }

    @Override
    void showUserAnswer(String userAnswer) {
        // Hides both inherited answer containers, because the user-answer line is built by
        // showUserAnswer2 from bindAnswer instead.
        llChoice.setVisibility(View.GONE);
        llUserAnswerArea.setVisibility(View.GONE);

    }

    private void showUserAnswer2(String userAnswer) {
        // The raw answer is set first, so it stays visible if the method returns early on a null
        // stored answer.
        ll_u_choice.setVisibility(View.VISIBLE);
        tv_u_choice.setText(userAnswer);

        String answer = subQuestion.getAnswer();
        if (answer==null)return;
        answer = StringUtils.extractAnswer(answer);
        answer = replaceJudgeSymbols(answer);
        String userAnswerHtml="";
        if (userAnswer!=null){
            userAnswer = replaceJudgeSymbols(userAnswer);
            // Each character is checked on its own against the correct answer. With correct answer
            // "AC" and user answer "AB", A turns green and B red; order and count are not
            // compared.
            char[] chars = userAnswer.toCharArray();
            for (char c: chars){
                boolean exists = answer.indexOf(c)!=-1;
                // Only the first character of the tick and cross strings is compared. Those
                // symbols become img tags whose src is the drawable's resource id, for the
                // TextViewImageGetter used below.
                if (c==context.getString(R.string.tick).charAt(0)){
                    userAnswerHtml+="<img src='"+(exists?R.drawable.tick_label_green:R.drawable.tick_label_red)+"'/>";
                }else if (c==context.getString(R.string.cross).charAt(0)){
                    userAnswerHtml+="<img src='"+(exists?R.drawable.cross_label_green:R.drawable.cross_label_red)+"'/>";
                }else {
                    userAnswerHtml+="<font color="+(exists?"#87d37b":"#ff6743")+">"+c+"</font>";
                }
            }

        }



        String  you = context.getString(R.string.wqc_uc1);
        // Source 6 replaces the label with a literal one, as the unanswered branch below also
        // does.
        if (source==6) you ="该生选择：";

        String t_answer = "<font color=#87d37b>"+answer+"</font>";

        // When the correct answer is exactly the tick or cross string, it is shown as an image
        // instead of as green text.
        if (context.getString(R.string.tick).equals(answer)){
            t_answer = "<img src='2131231911'/>";
        }
        else if (context.getString(R.string.cross).equals(answer)){
            t_answer = "<img src='2131231108'/>";
        }

        String mid = context.getString(R.string.wqc_sc1);
        // Sources 4, 5 and 10 use the teacher variant of the correct-answer label; further down
        // they also get only that label and the answer, with no user part.
        if (source==4||source==5||source==10){
            mid = context.getString(R.string.wqc_sc1teacher);
        }

        String last = you+userAnswerHtml+mid+t_answer;

        // Branch order matters. The source check wins first; a null or blank user answer gets the
        // undone label. A user answer equal to the raw stored answer run through
        // replaceJudgeSymbols (not the extracted one) gets the correct verdict. A non-matching
        // Judge answer gets the wrong verdict. Any other mismatch keeps the full label, user
        // answer, label and correct answer line.
        if (source==4||source==5||source==10){
            last = mid+t_answer;
        }else if (userAnswer==null||userAnswer.trim().equals("")){
            last = (source==6? context.getString(R.string.stu_undo1):context.getString(R.string.wqc_undo1))+mid+t_answer;
        }else if (userAnswer.equals(replaceJudgeSymbols(subQuestion.getAnswer()))){
            last = you+userAnswerHtml+"\t\t回答<font color=#87d37b>正确</font>";
        }else if (subQuestion.getGroupQuestionTypeEnum()==SubQuestion.GroupQuestionType.Judge){
            last = you+userAnswerHtml+"\t\t回答<font color=#ff6743>错误</font>";
        }

        // Html.fromHtml 用TextViewImageGetter
        Html.ImageGetter imgGetter = new TextViewImageGetter(context, tv_u_choice);
        Spanned spanned = Html.fromHtml(last,imgGetter,null);
        tv_u_choice.setText(spanned);
    }

    @Override
    protected void showCorrectingResult() {
        // Hides the correcting panel for choice questions; subclasses inherit this unless they
        // override it.
        llCorrecting.setVisibility(View.GONE);
    }

    @Override
    void initAnswerView() {
        if (subQuestion.getQuestionContent()!=null&&!"".equals(subQuestion.getQuestionContent())) {

            PicassoImageGetter imgGetter = new PicassoImageGetter(questionText, context.getResources(), Picasso.with(context));
            String text = QuestionTextUtils.formatAnswerHtml(subQuestion.getQuestionContent());
            String questionHtml = StringUtils.formatHtml(text);
            tvSubQuesIndex.setText(position + ". ");
            Spanned spanned = Html.fromHtml(questionHtml, imgGetter, null);
            VerticalImageSpan.replaceImageSpans(spanned);
            questionText.setText(spanned);
        }else {
            questionText.setVisibility(View.GONE);
            tvSubQuesIndex.setVisibility(View.GONE);
        }
    }

    @Override
    void bindAnswer(String userAnswer) {
        // The inherited choice container is hidden; the options appear through the OptionView
        // added to choiceLayout instead.
        llChoice.setVisibility(View.GONE);
        OptionView optionView = new OptionView(context);
        optionView.setAnswer(false);
        optionView.setQuestion(subQuestion);
        if (subQuestion != null){
            // Wrong choices are marked only when a user answer exists, source is neither 4 nor 5,
            // and the answer is not image HTML.
            if (!TextUtils.isEmpty(userAnswer) && source!=4&&source!=5&&!userAnswer.startsWith("<img")){
                optionView.markWrongChoices(userAnswer);
            }
            // For sources 4 and 5 the user answer is blanked before the correct choices are
            // marked. As a result the code below takes the showUserAnswer2 path with an empty
            // answer.
            if (source==4||source==5)userAnswer="";
            if (!TextUtils.isEmpty(subQuestion.getAnswer())){
                optionView.markAnswerChoices(subQuestion.getAnswer(),subQuestion, userAnswer);
            }
        }


        choiceLayout.addView(optionView);

        // Image answers get a label TextView inserted at index 0 of ll_u_choice. The HTML is then
        // rendered with Picasso-loaded images and a tag handler, and LinkMovementMethod makes its
        // clickable spans respond to taps.
        if (userAnswer.startsWith("<img")) {
            ll_u_choice.setVisibility(View.VISIBLE);

            TextView tvUChoice = new TextView(context);
            tvUChoice.setTextColor(context.getResources().getColor(R.color.main_color_04));
            tvUChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.main_txt_size));
            tvUChoice.setText(R.string.student_answer);
            tvUChoice.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_u_choice.addView(tvUChoice, 0);


            PicassoImageGetter imgGetter = new PicassoImageGetter(tv_u_choice, context.getResources(), Picasso.with(context));
            String text = StringUtils.formatHtml(userAnswer);
            Spanned spanned = Html.fromHtml(text, imgGetter, new HtmlImageTagHandler(context));
            VerticalImageSpan.replaceImageSpans(spanned);
            tv_u_choice.setText(spanned);
            tv_u_choice.setMovementMethod(LinkMovementMethod.getInstance());
            tv_u_choice.setPadding(0, DisplayUtil.dpToPx(10.0F, context.getResources()), 0, DisplayUtil.dpToPx(8.0F, context.getResources()));
        }else {
            // Plain letter answers go to showUserAnswer2 for the coloured comparison line.
            showUserAnswer2(userAnswer);
        }
    }

}
