/*
 * Shows the status area of one exam or homework row as one of three modes: an action button, a
 * status text with an optional arrow, or a score line with a progress bar. All of these views come
 * from a single inflated layout. The setExamList overloads choose the mode from the ExamList
 * status code. A total score of -1 marks homework, where the score is a count of correct answers
 * out of the question count; any other total marks an exam scored against that total. The
 * four-argument overload also drives an ExamTimeCounterTextView, whose returned state string picks
 * the button label, and swaps it with a second TextView once the row has finished. The show*
 * methods let callers force a single mode directly.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamList;

import java.util.Date;

public class ExamTimeStatusLinearLayout extends LinearLayout{
    private LinearLayout scoreLayout;
    private LinearLayout statusLayout;
    private TextView btnStatus;
    private TextView statusText;
    private TextView numberText;
    private EvaluationProgressBarNew progressBar;
    private ImageView arrowImage;
    public ExamTimeStatusLinearLayout(Context context) {
        this(context,null);
    }

    public ExamTimeStatusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root puts the layout's children inside this LinearLayout, so
        // the findViewById calls below must run after the inflate to find them.
        LayoutInflater.from(context).inflate(R.layout.item_exam_custom_new, this);
        scoreLayout = (LinearLayout)findViewById(R.id.ll_score);
        statusLayout = (LinearLayout)findViewById(R.id.ll_status);
        btnStatus = (TextView)findViewById(R.id.btn_status);
        statusText = (TextView)findViewById(R.id.tv_status);
        numberText = (TextView)findViewById(R.id.tv_number);
        progressBar = (EvaluationProgressBarNew)findViewById(R.id.pb_score);
        arrowImage = (ImageView)findViewById(R.id.iv_arrow);

    }

    /**
     * Drops the fraction only when the value is whole, because String.valueOf(double) would print
     * 85.0. For example, 85.0 gives "85" and 85.5 gives "85.5". Casting to long rather than int
     * keeps whole values above the int range intact.
     */
    public static String formatScore(double score){

        if(score % 1 == 0){
            return String.valueOf((long) score);
        }else {
            return String.valueOf(score);
        }
    }

    /**
     * Returns only an opening font tag, so callers must close it with </font>. The input is a 0..1
     * fraction: 0.8 gives green, 0.75 gives yellow, and 0.4 gives red. NaN fails both comparisons
     * and falls to red.
     */
    private String getScoreColorTag(float percentOfPass) {
        String colorTag = "";
        if (percentOfPass >= 0.8f) {
            //green
            colorTag = "<font color=#87d37b>";
        } else if (percentOfPass >= 0.6f && percentOfPass < 0.8f) {
            //yellow
            colorTag = "<font color=#ffcc33>";
        } else {
            //red
            colorTag = "<font color=#ff7858>";
        }
        return colorTag;
    }

    /**
     * Only status 1 (start) and status 2 (continue) get a label, using homework wording when
     * totalScore is -1 and exam wording otherwise. Any other status returns an empty string, which
     * leaves the button blank.
     */
    private String getExamActionText(int examStatus, double totalScore) {

        String actionString = "";
        if(totalScore == -1){
            //非考试
            if (examStatus == 1){
                //开始考试
                actionString = "开始作业";
            }

            if(examStatus == 2){
                //未结束考试
                actionString = "继续作业";
            }
        }else{
            if (examStatus == 1){
                //开始考试
                actionString = "开始考试";
            }

            if(examStatus == 2){
                //未结束考试
                actionString = "继续考试";
            }
        }
        return actionString;
    }

    /**
     * Uses the same three colour tags as getScoreColorTag, but with thresholds of 80 and 60
     * instead of fractions. For example, 85 gives green, 70 gives yellow, and 59.9 gives red.
     */
    private String getPercentColorTag(double percentOfPass) {
        String colorTag = "";
        if (percentOfPass >= 80) {
            //green
            colorTag = "<font color=#87d37b>";
        } else if (percentOfPass >= 60 && percentOfPass < 80) {
            //yellow
            colorTag = "<font color=#ffcc33>";
        } else {
            //red
            colorTag = "<font color=#ff7858>";
        }
        return colorTag;
    }

    /**
     * 只显示状态按钮
     */
    public void showStatusButton(CharSequence asign) {
        // Leaves only the button visible by hiding every other child.
        this.btnStatus.setText(asign);
        scoreLayout.setVisibility(View.GONE);
        this.statusLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        numberText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
        this.btnStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 只显示status文本
     */
    public void showStatusText(CharSequence string, int resColorId, boolean isShowArrow) {
        statusText.setText(string);
        // TextView.setTextColor expects a resolved colour value, not a resource id, so callers
        // should pass something like getResources().getColor(id) despite the parameter name.
        this.statusText.setTextColor(resColorId);
        scoreLayout.setVisibility(View.GONE);
        this.btnStatus.setVisibility(View.GONE);
        this.statusLayout.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(isShowArrow ? VISIBLE : GONE);
    }

    /**
     * 显示成绩
     */
    public void showScore(String html, int hascompletedQuestionCount, int totalQuestionCount) {
        // Html.fromHtml parses the font tags in the string, so callers can colour parts of the
        // score line.
        numberText.setText(Html.fromHtml(html));
        // The progress value is completed divided by total as floats, so 3 of 10 gives 0.3. A
        // total of 0 does not throw but yields Infinity, or NaN when completed is also 0.
        progressBar.setTaskValue(hascompletedQuestionCount * 1.0f / (totalQuestionCount * 1.0f), true);
        scoreLayout.setVisibility(View.VISIBLE);
        this.statusLayout.setVisibility(View.VISIBLE);
        this.btnStatus.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        numberText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
    }

    public TextView getBtnStatus(){
        return btnStatus;
    }

    /**
     * Resets the visibility of the views each branch uses on every call, so a recycled row can be
     * rebound to an item with a different status.
     */
    public void setExamList(ExamList examList) {
        if(examList.getExamStatus() == 99){
            //作业已撤销
            btnStatus.setVisibility(GONE);
            statusLayout.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            // INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
            arrowImage.setVisibility(INVISIBLE);
            statusText.setVisibility(VISIBLE);
            statusText.setTextColor(getResources().getColor(R.color.gray_disabled));
            statusText.setText("作业已撤销");
        }else {
            if (examList.getExamStatus() == 5) {
                //已提交
                btnStatus.setVisibility(GONE);
                statusLayout.setVisibility(VISIBLE);
                scoreLayout.setVisibility(VISIBLE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(GONE);
                double totalScore = examList.getTotalScore();
                String examListScore = examList.getScore();
                float percentOfPass = 0;
                if (totalScore == -1) {
                    // For homework the score is parsed as a whole count of correct answers, so 8
                    // of 10 gives 0.8 and green. A score string with a decimal part makes
                    // Integer.parseInt throw NumberFormatException.
                    percentOfPass = Integer.parseInt(examListScore) * 1.0f / (examList.getQuestionCount() * 1.0f);
                    // The score text is built from a grey label, the coloured score, and a grey
                    // "/questionCount" suffix.
                    String html = "<font color=#aaaaaa>成绩&nbsp;&nbsp;</font>" + getScoreColorTag(percentOfPass) + examList.getScore() + "</font><font color=#aaaaaa>/" + examList.getQuestionCount() + "</font>";
                    numberText.setText(Html.fromHtml(html));
                    numberText.setTextColor(getResources().getColor(R.color.score_great));
                } else {
                    // For an exam the fraction is score over total, so 45 of 50 gives 0.9.
                    percentOfPass = ((float) (Float.parseFloat(examListScore) / examList.getTotalScore()));
                    double score = Double.parseDouble(examList.getScore());
                    // formatScore shows 90.0 as "90" while keeping 90.5 as it is.
                    String html = "<font color=#aaaaaa>得分&nbsp;&nbsp;</font>" + getPercentColorTag(percentOfPass) + formatScore(score) + "</font>";
                    numberText.setText(Html.fromHtml(html));
                    numberText.setTextColor(getResources().getColor(R.color.score_great));
                }
                // Both scoring paths feed the same fraction to the progress bar.
                progressBar.setTaskValue(percentOfPass, true);
            } else if (examList.getExamStatus() == 7) {
                //已结束
                btnStatus.setVisibility(GONE);
                statusLayout.setVisibility(VISIBLE);
                scoreLayout.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                // Within the ended status, a total of -1 selects the awaiting-grading label for
                // homework, and any other total selects the ended label for an exam.
                if (examList.getTotalScore() == -1) {
                    statusText.setText("待老师批改");
                    statusText.setTextColor(getResources().getColor(R.color.score_bad));
                } else {
                    statusText.setText("已结束");
                    statusText.setTextColor(getResources().getColor(R.color.gray_disabled));
                }
            } else if(examList.getExamStatus() == -1){
                //未交或缺考
                btnStatus.setVisibility(GONE);
                statusLayout.setVisibility(VISIBLE);
                scoreLayout.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setTextColor(getResources().getColor(R.color.common_input_unfocus));
                if (examList.getTotalScore() == -1){
                    //非考试未提交
                    statusText.setText("未交");
                }else{
                    statusText.setText("缺考");
                }
            }else if (examList.getExamStatus() == 2) {
                //未结束考试
                btnStatus.setVisibility(VISIBLE);
                statusLayout.setVisibility(GONE);
                scoreLayout.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(GONE);
                // Status 2 here always produces a continue label, homework or exam wording chosen
                // by totalScore.
                btnStatus.setText(getExamActionText(examList.getExamStatus(),examList.getTotalScore()));
            }
            else {
                // This branch does not set arrowImage or statusText visibility, so they keep
                // whatever an earlier bind left.
                btnStatus.setVisibility(VISIBLE);
                statusLayout.setVisibility(GONE);
                scoreLayout.setVisibility(GONE);
                if(examList.getTotalScore() == -1){
                    //非考试未提交
                    btnStatus.setText("开始作业");
                }else{
                    btnStatus.setText("开始考试");
                }
            }
        }
    }

    /**
     * Works like the one-argument overload, but also coordinates the counter with textView1:
     * counter is shown and textView1 hidden by default. Revoked, submitted, ended and missed rows
     * swap them back.
     */
    public void setExamList(ExamList examList, Date current, ExamTimeCounterTextView counter,TextView textView1) {
        // The state string is taken before any branching, because the fallback branch uses it to
        // choose between start and continue labels.
        String state = counter.updateExam(examList,current);
        counter.setVisibility(VISIBLE);
        textView1.setVisibility(GONE);
        if(examList.getExamStatus() == 99){
            //作业已撤销
            btnStatus.setVisibility(GONE);
            statusLayout.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            arrowImage.setVisibility(INVISIBLE);
            statusText.setVisibility(VISIBLE);
            statusText.setTextColor(getResources().getColor(R.color.gray_disabled));
            counter.setVisibility(GONE);
            textView1.setVisibility(VISIBLE);
            statusText.setText("作业已撤销");
        }else {
            if (examList.getExamStatus() == 5) {
                //已提交
                btnStatus.setVisibility(GONE);
                statusLayout.setVisibility(VISIBLE);
                scoreLayout.setVisibility(VISIBLE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(GONE);
                double totalScore = examList.getTotalScore();
                String examListScore = examList.getScore();
                float percentOfPass = 0;
                if (totalScore == -1) {
                    percentOfPass = Integer.parseInt(examListScore) * 1.0f / (examList.getQuestionCount() * 1.0f);
                    // This inline colour choice uses the same 0.8 and 0.6 thresholds and colours
                    // as getScoreColorTag.
                    String html = "<font color=#aaaaaa>成绩&nbsp;&nbsp;</font><font color=" + (percentOfPass >= 0.8 ? "#87d37b" : (percentOfPass >= 0.6 ? "#ffcc33" : "#ff7858")) + ">"
                            + examList.getScore() + "</font><font color=#aaaaaa>/" + examList.getQuestionCount() + "</font>";
                    numberText.setText(Html.fromHtml(html));
                    numberText.setTextColor(getResources().getColor(R.color.score_great));
                } else {
                    percentOfPass = ((float) (Float.parseFloat(examListScore) / examList.getTotalScore()));
                    double score = Double.parseDouble(examList.getScore());
                    String html = "<font color=#aaaaaa>得分&nbsp;&nbsp;</font>" + getPercentColorTag(percentOfPass) + formatScore(score) + "</font>";
                    numberText.setText(Html.fromHtml(html));
                    numberText.setTextColor(getResources().getColor(R.color.score_great));
                }
                progressBar.setTaskValue(percentOfPass, true);
                counter.setVisibility(GONE);
                textView1.setVisibility(VISIBLE);
            } else if (examList.getExamStatus() == 7) {
                //已结束
                btnStatus.setVisibility(GONE);
                statusLayout.setVisibility(VISIBLE);
                scoreLayout.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                if (examList.getTotalScore() == -1) {
                    counter.setVisibility(GONE);
                    statusText.setText("待老师批改");
                    statusText.setTextColor(getResources().getColor(R.color.score_bad));
                } else {
                    statusText.setText("已结束");
                    statusText.setTextColor(getResources().getColor(R.color.gray_disabled));
                }
                counter.setVisibility(GONE);
                textView1.setVisibility(VISIBLE);
            } else if(examList.getExamStatus() == -1){
                //未交或缺考
                btnStatus.setVisibility(GONE);
                statusLayout.setVisibility(VISIBLE);
                scoreLayout.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setTextColor(getResources().getColor(R.color.common_input_unfocus));
                if (examList.getTotalScore() == -1){
                    //非考试未提交
                    statusText.setText("未交");
                }else{
                    statusText.setText("缺考");
                }
                counter.setVisibility(GONE);
                textView1.setVisibility(VISIBLE);
            }else if (examList.getExamStatus() == 2) {
                //未结束考试
                btnStatus.setVisibility(VISIBLE);
                statusLayout.setVisibility(GONE);
                scoreLayout.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
                statusText.setVisibility(GONE);
                btnStatus.setText(getExamActionText(examList.getExamStatus(),examList.getTotalScore()));
            }
            else {
                btnStatus.setVisibility(VISIBLE);
                statusLayout.setVisibility(GONE);
                scoreLayout.setVisibility(GONE);
                // String.equals is called on state, so a state that isn't one of these two values
                // falls to getExamActionText.
                if(state.equals("BEGIN_BAN")){
                    //还没开始
                    if(examList.getTotalScore() == -1){
                        //非考试未提交
                        btnStatus.setText("开始作业");
                    }else{
                        btnStatus.setText("开始考试");
                    }
                }else if(state.equals("BEGIN_COUNTING")){
                    //考试计时中
                    if(examList.getTotalScore() == -1){
                        //非考试未提交
                        btnStatus.setText("继续作业");
                    }else{
                        btnStatus.setText("继续考试");
                    }
                }else{
                    // For a status reaching this branch, getExamActionText returns the start label
                    // only for status 1. For any other status it returns an empty string.
                    btnStatus.setText(getExamActionText(examList.getExamStatus(),examList.getTotalScore()));
                }
            }
        }
        counter.updateExam(examList,current);
    }
}
