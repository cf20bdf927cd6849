/*
 * Shows a correction-type sub-question as one rich-text line comparing the user's edit with the
 * correct edit. The stored answer and the user answer are both CorrectionAnswer JSON parsed with
 * Gson. describeCorrection turns each into a phrase; the two count as the same only when both
 * operate type and answer text match. bindAnswer hides the statistics layout and delegates to
 * showCorrectionResult, which ignores its argument and reads the user answer from the
 * sub-question.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.util.RichTextBuilder;

public class CorrectionHolder extends ChoiceAnswerHolder {
    /**
     * Comparison outcome: none means there is no parseable user answer, while same and different
     * come from comparing the two parsed answers.
     */
    private static int stateNone = 0;
    private static int stateSame = 1;
    private static int stateDifferent = 2;

    public CorrectionHolder(Context context, int source, SubQuestion subQuestion, int position, int itemQuPos, QuestionDetail optionDetail) {
        super(context, source, subQuestion, position, itemQuPos, optionDetail);
    }

    @Override
    void bindAnswer(String userAnswer) {
        if (statisticsLayout != null)
            statisticsLayout.setVisibility(View.GONE);
        showCorrectionResult(userAnswer);
    }

    private void showCorrectionResult(String s) {
        llChoice.setVisibility(View.GONE);
        setBlankPlaceHolderVisible(false);
        String userAnswer = subQuestion.getUserAnswer();
        int state = stateNone;

        ll_u_choice.setVisibility(View.VISIBLE);
        // The raw JSON is shown first and stays if the stored answer is missing or parses to null.
        tv_u_choice.setText(userAnswer);

        String answer = subQuestion.getAnswer();
        if (answer == null) return;
        Gson gson = new Gson();
        CorrectionAnswer aCorrectionAnswer = gson.fromJson(answer, CorrectionAnswer.class);
        if (aCorrectionAnswer == null) return;
        String correctionAnswer = describeCorrection(aCorrectionAnswer);

        ForegroundColorSpan primarySpan = new ForegroundColorSpan(Color.parseColor("#87d37b"));
        // span colours the user's phrase; it starts green like primarySpan and turns red only when
        // the answers differ.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#87d37b"));


        if (userAnswer!=null){
            CorrectionAnswer uCorrectionAnswer = gson.fromJson(userAnswer, CorrectionAnswer.class);
            if (uCorrectionAnswer != null){
                userAnswer = describeCorrection(uCorrectionAnswer);
                // For example, stored type 2 with answer "went" against user type 2 with "went"
                // gives same; any difference in type or answer gives different.
                state = (aCorrectionAnswer.getOperateType() == uCorrectionAnswer.getOperateType()) && aCorrectionAnswer.getAnswer().equals(uCorrectionAnswer.getAnswer()) ? stateSame : stateDifferent;

                if (state==stateDifferent){
                    span = new ForegroundColorSpan(Color.parseColor("#ff6743"));
                }
            }else {
                userAnswer = "";
            }

        }else {
            userAnswer="";
        }

        String you = "您的作答：";
        if (source==6) you ="该生作答：";

        String mid = context.getString(R.string.wqc_sc1);
        // Sources 4, 5 and 10 get their own label, and further down they show only the correct
        // phrase, never the user part.
        if (source==4||source==5||source==10){
            mid = "本题正确答案是：";
        }

        RichTextBuilder richTextBuilder = new RichTextBuilder();
        if (source==4||source==5||source==10){
            richTextBuilder.appendText(mid);
            richTextBuilder.appendSpan(correctionAnswer, primarySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            if (state==stateNone){
                richTextBuilder.appendText(source==6? "该生未做":context.getString(R.string.wqc_undo1));
                richTextBuilder.appendText(mid);
                richTextBuilder.appendSpan(correctionAnswer, primarySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                // Same shows the user phrase in green plus the correct verdict; different shows it
                // in red followed by the label and the correct phrase.
                if (state==stateSame){
                    richTextBuilder.appendText(you);
                    richTextBuilder.appendSpan(userAnswer, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    richTextBuilder.appendText("\t\t回答");
                    richTextBuilder.appendSpan("正确", primarySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    richTextBuilder.appendText(you);
                    richTextBuilder.appendSpan(userAnswer, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    richTextBuilder.appendText(mid);
                    richTextBuilder.appendSpan(correctionAnswer, primarySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        tv_u_choice.setText(richTextBuilder);

    }

    /**
     * Type 0 gives delete plus the chosen word, type 1 gives insert the answer before the word,
     * and type 2 gives change the word to the answer. For example, type 2 with word "go" and
     * answer "went" gives "修改go为went". Any other type returns the bare answer text.
     */
    private String describeCorrection(CorrectionAnswer aCorrectionAnswer) {
        String wordChoose = aCorrectionAnswer.getAnswer();
        int operType = aCorrectionAnswer.getOperateType();
        switch (operType) {
            case 0:
                wordChoose = "删除" + aCorrectionAnswer.getWordChoose();
                break;
            case 1:
                wordChoose = "在" + aCorrectionAnswer.getWordChoose() + "前添加" + wordChoose;
                break;
            case 2:
                wordChoose = "修改" + aCorrectionAnswer.getWordChoose() + "为" + wordChoose;
                break;
        }
        return wordChoose;
    }
}
