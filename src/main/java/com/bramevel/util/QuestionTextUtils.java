/*
 * Turns question data into HTML strings for display, picks a view holder or analysis fragment
 * class from a question's display type id, and splits or joins the answers kept on a question's
 * sub-questions. Most HTML paths end in formatAnswerHtml, which flattens paragraph markup into
 * break tags; the indexed, option and whole-question builders add numbering and option lines on
 * top of it. Grouped answers are held as one comma-joined user string and one semicolon-joined
 * standard string on the first sub-question. splitGroupAnswers and takeCorrectionAnswers clear the
 * group and rebuild it with one copy per answer, and joinUserAnswers folds the group back into one
 * string. Fill-blank answers arrive as JSON and are parsed with Gson, and the raw text is used
 * when parsing fails.
 */
package com.bramevel.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;
import com.bramevel.common.beans.jsonsend.StudentAnswerForFillBlank;
import com.bramevel.common.beans.jsonsend.StudentAnswerForFillBlank.StudentAnswerForFillBlankSub;
import com.bramevel.color.StringUtils;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.event.QuestionAnswerCache;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentCommonSingleAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentCompletionAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentCorrectionCommonAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentDiscriminateCorrectionAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentFillInBlankAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentMultplyAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentReadFillInBlankAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentSingleAy;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentSingleWithTextAy;
import com.bramevel.ui.holder.AnswerAreaHolder;
import com.bramevel.ui.holder.ChoiceAnswerHolder;
import com.bramevel.ui.holder.ComplexHolderAyBase;
import com.bramevel.ui.holder.ComplexHolderAyCompletion;
import com.bramevel.ui.holder.ComplexHolderAyShortAnswer;
import com.bramevel.ui.holder.CorrectionHolder;
import com.bramevel.ui.holder.IndexedAnswerHolder;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionTextUtils
{

    // sorted, searched with Arrays.binarySearch
    private static final int[] displayTypeIds = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };

    /**
     * Returns the first element of getSubQuestions after writing onto it the comma-joined user
     * answers of the whole question group, so getQuestionGroup must be non-null. A null or empty
     * collection gives null, and nothing is written.
     */
    public static SubQuestion firstSubQuestionWithAnswer(QuestionDetail questionDetail) {
        Collection<SubQuestion> subQuestions = questionDetail.getSubQuestions();
        if (subQuestions == null) {
            return null;
        }
        for (SubQuestion subQuestion : subQuestions) {
            subQuestion.setUserAnswer(joinUserAnswers(questionDetail));
            return subQuestion;
        }
        return null;
    }

    /**
     * Ids 14 and 15, and any id outside the listed cases, fall to the short-answer holder, the
     * same one ids 6 and 7 get. Every holder receives the same six arguments.
     */
    public static ComplexHolderAyBase createHolder(Context context, int position, SubQuestion subQuestion, int paperId, int classId, QuestionDetail questionDetail) {
        switch (subQuestion.getQuestionDisplayTypeId()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
            case 12:
            case 13:
                return new ChoiceAnswerHolder(context, position, subQuestion, paperId, classId, questionDetail);
            case 5:
            case 8:
                return new ComplexHolderAyCompletion(context, position, subQuestion, paperId, classId, questionDetail);
            case 6:
            case 7:
                return new ComplexHolderAyShortAnswer(context, position, subQuestion, paperId, classId, questionDetail);
            case 10:
                return new IndexedAnswerHolder(context, position, subQuestion, paperId, classId, questionDetail);
            case 11:
                return new CorrectionHolder(context, position, subQuestion, paperId, classId, questionDetail);
            case 16:
            case 17:
                return new AnswerAreaHolder(context, position, subQuestion, paperId, classId, questionDetail);
            default:
                return new ComplexHolderAyShortAnswer(context, position, subQuestion, paperId, classId, questionDetail);
        }
    }

    /**
     * For the choice ids, questionTypeEnum 1 selects the single-answer fragment and any other
     * value the multiple one, so id 2 with enum 2 gives FragmentMultplyAy. Id 4, which
     * createHolder treats as a choice, gets the fill-in-blank fragment here, and unknown ids get
     * FragmentCommonSingleAy.
     */
    public static Class getFragmentClass(BaseQuesTion baseQuesTion) {
        switch (baseQuesTion.getQuestionDisplayTypeId()) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 12:
            case 13:
                if (baseQuesTion.getQuestionTypeEnum() == 1) {
                    return FragmentSingleAy.class;
                } else {
                    return FragmentMultplyAy.class;
                }
            case 4:
                return FragmentFillInBlankAy.class;
            case 5:
                return FragmentCompletionAy.class;
            case 6:
                return FragmentCommonSingleAy.class;
            case 7:
            case 8:
            case 15:
            case 17:
                return FragmentMultplyAy.class;
            case 10:
                return FragmentReadFillInBlankAy.class;
            case 11:
                return FragmentCorrectionCommonAy.class;
            case 14:
                return FragmentSingleWithTextAy.class;
            case 16:
                return FragmentDiscriminateCorrectionAy.class;
            default:
                return FragmentCommonSingleAy.class;
        }
    }

    /**
     * Null or empty input returns "" at once.
     */
    public static String formatAnswerHtml(String answer) {
        if (TextUtils.isEmpty(answer)) {
            return "";
        }
        // The inner pass strips attributes from every opening p tag so the later patterns match,
        // and adjacent paragraphs are then joined by one break. The class [&nbsp;]+ matches any
        // run of the characters &, n, b, s, p and ;, so "</p>&nbsp;&nbsp;<p>" also collapses to
        // "<br/>". The result then goes through formatHtml once more.
        String html = StringUtils.formatHtml(StringUtils.formatHtml(answer).replaceAll("<p.*?>", "<p>")
                .replaceAll("</p><p>", "<br/>")
                .replaceAll("</p>[&nbsp;]+<p>", "<br/>"));
        // Drops one wrapping paragraph. 3 is the length of "<p>", and cutting at the last "</p>"
        // also removes a trailing "&nbsp;&nbsp;". "<p>a<br/>b</p>" becomes "a<br/>b".
        if (html.startsWith("<p>") && (html.endsWith("</p>") || html.endsWith("</p>&nbsp;&nbsp;"))) {
            html = html.substring(3, html.lastIndexOf("</p>"));
        }
        // Any paragraph tags still left after unwrapping become breaks, so the output holds no p
        // tags.
        return html.replaceAll("<p>", "<br/>")
                .replaceAll("</p>", "<br/>");
    }

    /**
     * Passes boldNumber false, so index has no effect and no number is added.
     */
    public static String formatNumberedHtml(String answer, int index) {
        return formatIndexedHtml(answer, index, false);
    }

    public static String formatIndexedHtml(String answer, int index, boolean boldNumber) {
        if (answer == null) {
            return "";
        }
        // Removes one leading "<div>" (5 characters) and one trailing "</div>" (6 characters),
        // each only when present; inner divs stay.
        if (answer.startsWith("<div>")) {
            answer = answer.substring(5);
        }
        if (answer.endsWith("</div>")) {
            answer = answer.substring(0, answer.length() - 6);
        }
        // The number shown is one-based: index 0 gives "1.&nbsp;".
        if (boldNumber) {
            return (index + 1) + ".&nbsp;" + formatAnswerHtml(answer);
        }
        return formatAnswerHtml(answer);
    }

    /**
     * Escaping happens before Gson parses, so markup inside the JSON answers is kept as literal
     * text instead of being formatted. The html and compact flags are passed on to
     * joinBlankAnswers.
     */
    public static String parseFillBlankAnswer(String rawAnswer, boolean html, boolean compact, boolean escapeHtml) {
        if (TextUtils.isEmpty(rawAnswer)) {
            return "";
        }
        if (escapeHtml) {
            rawAnswer = rawAnswer.replaceAll("<", "&lt;")
                    .replaceAll(">", "&gt;");
        }
        Gson gson = new Gson();
        StudentAnswerForFillBlank studentAnswerForFillBlank = null;
        try {
            studentAnswerForFillBlank = gson.fromJson(rawAnswer, StudentAnswerForFillBlank.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // When the text is not valid JSON (the exception is printed and swallowed) or parses to
        // null, the raw and possibly escaped text is returned through formatHtml instead of a
        // numbered list.
        if (studentAnswerForFillBlank == null) {
            return StringUtils.formatHtml(rawAnswer);
        }
        return joinBlankAnswers(studentAnswerForFillBlank.getAnswers(), html, compact);
    }

    /**
     * Entries get a "1)&nbsp;" prefix only when there are two or more. A single answer comes back
     * formatted with no prefix, and an empty list gives formatHtml of "". A null answer is written
     * as an empty entry, so its number still shows. The list must be non-null.
     */
    public static String joinAnswers(List<SubQuestion> answers) {
        StringBuilder sb = new StringBuilder();
        int leng = answers.size();
        for (int i = 0; i < leng; i++) {
            if (i > 0) {
                sb.append("<br/>");
            }
            if (leng > 1) {
                sb.append(i + 1);
                sb.append(")");
                sb.append("&nbsp;");
            }
            SubQuestion subQuestion = answers.get(i);
            String answer = subQuestion.getAnswer();
            if (answer == null) {
                answer = "";
            }
            sb.append(formatAnswerHtml(answer));

            // Together with the break written before each later entry, this leaves two breaks
            // between entries. "a" and "b" give "1)&nbsp;a<br/><br/>2)&nbsp;b".
            if (i != leng - 1) {
                sb.append("<br/>");
            }
        }
        return StringUtils.formatHtml(sb.toString());
    }

    /**
     * Non-compact output numbers each blank with "n、" and separates blanks with a line break. With
     * answers "a" and "b", html true gives "1、&nbsp;a<br>2、&nbsp;b" and html false gives "1、 a\n2、
     * b". Compact output drops the numbers: "a;&nbsp;b;&nbsp;". An empty blank still gets its
     * number or separator, so positions stay aligned.
     */
    private static String joinBlankAnswers(List<StudentAnswerForFillBlankSub> answers, boolean html, boolean compact) {
        if (answers == null) {
            return "";
        }
        int leng = answers.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < leng; i++) {
            if (!compact) {
                sb.append(i + 1);
                sb.append("\u3001");
                sb.append(html ? "&nbsp;" : " ");
            }
            String text = answers.get(i).getAnswer();
            if (!TextUtils.isEmpty(text)) {
                // In plain mode the &nbsp; entities from formatAnswerHtml become spaces.
                sb.append(html ? formatAnswerHtml(text) : formatAnswerHtml(text).replaceAll("&nbsp;", " "));
            }
            // The compact form puts ";&nbsp;" after every blank, the last one included, even when
            // html is false.
            if (compact) {
                sb.append(";");
                sb.append("&nbsp;");
            } else {
                if (i < leng - 1) {
                    sb.append(html ? "<br>" : "\n");
                }
            }
        }
        return sb.toString();
    }

    //添加标准答案和用户答案为一个
    private static List<CorrectionAnswer> applyCorrectionAnswers(List<SubQuestion> groupAnswers,
                                                                 SubQuestion section, String userAnswer, String answerHtml) {
        // Fills groupAnswers with one copy of section per standard answer, each holding that
        // answer as JSON. A user answer is paired with it when both wordIndex and wordChoose are
        // equal. The matched entry is removed so it cannot pair twice, and leng is decremented to
        // keep the loop bound in step. Returns the unmatched user answers, or null when
        // castAnswers gives null for the user text. Example: standard [(2,"go"),(5,"is")] and user
        // [(5,"is"),(7,"on")] give two copies, the first with user answer "" and the second with
        // (5,"is"), and [(7,"on")] is returned.
        List<CorrectionAnswer> answers;
        int leng;
        Gson gson = new Gson();
        //查标准答案;
        answers = CorrectionAnswer.castAnswers(answerHtml, gson);
        List<CorrectionAnswer> userAnswers = CorrectionAnswer.castAnswers(userAnswer, gson);
        if (userAnswers == null) {
            leng = 0;
        } else {
            leng = userAnswers.size();
        }
        if (answers != null && answers.size() > 0) {

            for (CorrectionAnswer answer : answers) {
                SubQuestion section2 = section.copy();
                section2.setAnswer(gson.toJson(answer));
                // Each copy starts with an empty user answer, which stays when no user entry
                // matches.
                section2.setUserAnswer("");
                for (int i = 0; i < leng; i++) {
                    CorrectionAnswer ans = userAnswers.get(i);
                    if (answer.getWordIndex() == ans.getWordIndex() && answer.getWordChoose().equals(ans.getWordChoose())) {
                        section2.setUserAnswer(gson.toJson(ans));
                        userAnswers.remove(i);
                        leng--;
                        break;
                    }
                }
                groupAnswers.add(section2);
            }
        }
        return userAnswers;
    }

    /**
     * Sets the model's question list on the shared QuestionAnswerCache instance before calling
     * cacheExam with index, so the cache works on these questions.
     */
    public static void cacheQuestionModel(int index, QuestionListResultModel model, Context context) {
        QuestionAnswerCache.getInstance().setQuestions(model.getQuestionDetails());
        QuestionAnswerCache.getInstance().cacheExam(index);
    }


    /**
     * Expands the first sub-question into getAnswerCount copies, pairing entry j of the
     * comma-split user answer with entry j of the semicolon-split standard answer, both trimmed.
     * Example: count 3, user "A, ,C" and standard "x;y" give (x,"A"), (y,""), and a third copy
     * that keeps the answer copied from section with user "C". Each copy's questionIdLocat is
     * offset by j. A null or empty group does nothing, and a count of zero leaves the group empty.
     */
    public static void splitGroupAnswers(QuestionDetail groupAnswer, String userAnswer) {
        int countSection = groupAnswer.getAnswerCount();


        List<SubQuestion> groupAnswers = groupAnswer.getQuestionGroup();


        if (groupAnswers != null && groupAnswers.size() > 0) {
            SubQuestion section = groupAnswers.get(0);
            userAnswer = section.getUserAnswer();
            String answerHtml;
            // The group is cleared only after section has been taken from it; from here on the
            // list holds just the rebuilt copies.
            groupAnswers.clear();
            if (userAnswer == null) {
                userAnswer = "";
            }
            answerHtml = section.getAnswer();
            if (answerHtml == null) {
                answerHtml = "";
            }
            // Splitting an empty string yields one empty entry, so an empty user answer gives
            // every copy "".
            String[] userAnswers = userAnswer.split(",");
            String[] answers = answerHtml.split(";");
            int count = userAnswers.length;
            for (int j = 0; j < countSection; j++) {
                SubQuestion newSub = section.copy();
                //重新添加标准答案

                if (j < answers.length) {
                    newSub.setAnswer(answers[j].trim());
                }
                //重新添加用户答案;
                userAnswer = "";
                if (j < count) {
                    userAnswer = userAnswers[j];
                }
                newSub.setUserAnswer(userAnswer.trim());
                newSub.setQuestionIdLocat(newSub.getQuestionIdLocat() + j);
                groupAnswers.add(newSub);
            }
        }
    }

    //加载图片
    public static void loadBlankImages(final ClickImgSpanTextView textView, final List<StudentAnswerForFillBlankSub> answerForFillBlankSubs) {
        // Each non-empty answer gets its own runnable posted to the view, so the database lookup
        // and the blank update run later on the view's thread. index is copied to a final local so
        // each runnable updates its own blank. Blanks with empty answers get no update.
        if (VipNotifier.isListNotEmpty(answerForFillBlankSubs) && textView != null) {
            final NotePicInfoDao dao = new NotePicInfoDao(textView.getContext());
            int length = answerForFillBlankSubs.size();
            for (int i = 0; i < length; i++) {
                final String answer = answerForFillBlankSubs.get(i).getAnswer();
                if (!TextUtils.isEmpty(answer)) {
                    final int index = i;
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            Pattern VALID_IMAGE_HOLDER_PATTERN = Pattern.compile("\\[img id=.+?\\]");
                            Matcher matcher;
                            matcher = VALID_IMAGE_HOLDER_PATTERN.matcher(answer);
                            if (matcher.find()) {
                                String string = matcher.group();
                                // Only the first "[img id=...]" placeholder in an answer is used.
                                // The id is the text between the 8-character "[img id=" and the
                                // closing bracket, so "[img id=42]" gives 42, and parseInt needs
                                // digits there. When the DAO finds no picture the blank is left as
                                // it was, and answers with no placeholder are set as blank text
                                // instead.
                                int id = Integer.parseInt(string.substring(8, string.length() - 1));
                                PictureInfo picture = dao.getPicByID(id);
                                if (picture != null)
                                    textView.setBitmap(index, picture.getUrl());
                            } else
                                textView.setBlankText(index, answer, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Writes each option on its own line as "<br/>id、content", with the content passed through
     * formatAnswerHtml. A null content gives just "<br/>id、". The list must be non-null.
     */
    private static void appendOptions(StringBuilder sb, List<QuestionOptionDo> questionOptions) {
        for (QuestionOptionDo questionOption : questionOptions) {
            String optionHtml = questionOption.getQuestionOptionContent();
            String optionText = questionOption.getQuestionOptionId();
            if (optionHtml == null) {
                optionHtml = "";
            }
            sb.append("<br/>").append(optionText).append('\u3001')
                    .append(formatAnswerHtml(optionHtml));
        }
    }

    /**
     * True only while editing and for question types other than 1 and 5: (true, 2) gives true,
     * while (true, 5) and (false, 2) give false.
     */
    public static boolean canEditAnswer(boolean isEdtingExam, int questionTypeEnum) {
        return isEdtingExam && questionTypeEnum != 1
                && questionTypeEnum != 5;
    }

    /**
     * Joins the user answers in group order with commas and writes a single space for each blank
     * one so positions survive: "A", null, "C" gives "A, ,C". If every answer is blank the result
     * is "" rather than " , , ". splitGroupAnswers splits this form on commas and trims each part.
     * The group must be non-null.
     */
    public static String joinUserAnswers(QuestionDetail questionDetail) {
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        int len = subQuestions.size();
        StringBuilder sb = new StringBuilder();
        boolean hasIput = false;
        for (int i = 0; i < len; i++) {
            String answer = subQuestions.get(i).getUserAnswer();
            if (!StringUtils.isBlank(answer)) {
                hasIput = true;
            }
            if (StringUtils.isBlank(answer)) {
                answer = " ";
            }
            sb.append(answer);
            if (i < len - 1) {
                sb.append(",");
            }
        }
        if (!hasIput) {
            sb = new StringBuilder();
        }
        return sb.toString();
    }

    /**
     * Returns null for empty input, invalid JSON or a null parse result; otherwise it returns the
     * parsed answers list, which can itself be null.
     */
    public static List<StudentAnswerForFillBlankSub> parseBlankAnswers(String rawAnswer) {
        if (TextUtils.isEmpty(rawAnswer)) {
            return null;
        }
        Gson gson = new Gson();
        StudentAnswerForFillBlank studentAnswerForFillBlank = null;
        try {
            studentAnswerForFillBlank = gson.fromJson(rawAnswer, StudentAnswerForFillBlank.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (studentAnswerForFillBlank == null) {
            return null;
        }
        return studentAnswerForFillBlank.getAnswers();
    }

    /**
     * Uses isEmpty, so an answer of " " counts here even though joinUserAnswers treats it as
     * blank.
     */
    public static boolean hasUserAnswer(QuestionDetail questionDetail) {
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        if (VipNotifier.isListNotEmpty(subQuestions)) {
            for (SubQuestion answer : subQuestions) {
                String blank = answer.getUserAnswer();
                if (!TextUtils.isEmpty(blank)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * binarySearch relies on displayTypeIds being sorted ascending. Ids 1 to 17 give a
     * non-negative index and true, and any other id gives false.
     */
    public static boolean isSupportedDisplayType(QuestionDetail questionDetail) {
        return Arrays.binarySearch(displayTypeIds, questionDetail.getQuestionDisplayTypeId()) >= 0;
    }


    /**
     * Reads the user and standard answers from the first sub-question, with null turned into "",
     * then hands the cleared group to applyCorrectionAnswers to refill. Returns the user answers
     * that matched no standard answer, or null when the group is null or empty.
     */
    public static List<CorrectionAnswer> takeCorrectionAnswers(QuestionDetail groupAnswer) {
        List<SubQuestion> groupAnswers = groupAnswer.getQuestionGroup();
        if (groupAnswers != null && groupAnswers.size() > 0) {
            String userAnswer;
            String answer;
            SubQuestion section = groupAnswers.get(0);
            userAnswer = section.getUserAnswer();
            if (userAnswer == null) {
                userAnswer = "";
            }
            answer = section.getAnswer();
            if (answer == null) {
                answer = "";
            }
            // Clearing must come after section is read, since applyCorrectionAnswers adds into
            // this same list.
            groupAnswers.clear();
            return applyCorrectionAnswers(groupAnswers, section, userAnswer, answer);
        }
        return null;
    }

    /**
     * Starts with the formatted stem, then adds each sub-question's content and its option lines.
     * Sub-question content is left out for display type 5, when it is blank, or when it is "NULL"
     * in any letter case. A sub-question with neither content nor options adds nothing.
     */
    public static String buildQuestionHtml(QuestionDetail question) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatAnswerHtml(question.getQuestionContent()));
        List<SubQuestion> subQuestions = question.getQuestionGroup();
        if (subQuestions != null && subQuestions.size() > 0) {
            int questionIndex = 1;
            for (SubQuestion subQuestion : subQuestions) {
                List<QuestionOptionDo> options = subQuestion.getQuestionOptionGroups();
                boolean hasOptions = options != null && options.size() > 0;
                boolean customTextInput =!StringUtils.isBlank(subQuestion.getQuestionContent()) && !"NULL".equalsIgnoreCase(subQuestion.getQuestionContent());
                boolean hasSubContent = question.getQuestionDisplayTypeId() != 5 && customTextInput;
                if (!hasSubContent && !hasOptions) {
                    continue;
                }
                // Numbers like "1)" appear only for questionTypeEnum 2 with more than one
                // sub-question, each preceded by two breaks. Skipped sub-questions use up no
                // number, so the third sub-question may be shown as 2).
                if (question.getQuestionTypeEnum() == 2 && subQuestions.size() > 1) {
                    sb.append("<br/><br/>").append(questionIndex).append(")&nbsp;");
                    questionIndex++;
                }
                if (hasSubContent) {
                    String text = subQuestion.getQuestionContent();
                    text = StringUtils.formatHtml(text);
                    sb.append(formatAnswerHtml(text));
                }
                if (hasOptions) {
                    appendOptions(sb, options);
                }
            }
        }
        return sb.toString();
    }


    // ---- the other names the screens call these helpers by ----

    public static String addQuestionIndex(String content, int index) {
        // This and the four methods below all delegate with boldNumber true, so index 2 puts
        // "3.&nbsp;" before the formatted content.
        return formatIndexedHtml(content, index, true);
    }

    public static String formatQuestionContent(String content, int index) {
        return formatIndexedHtml(content, index, true);
    }

    public static String formatContent(String content, int index) {
        return formatIndexedHtml(content, index, true);
    }

    public static String formatWithIndex(String content, int index) {
        return formatIndexedHtml(content, index, true);
    }

    public static String processBlankHtml(String content, int index) {
        return formatIndexedHtml(content, index, true);
    }

    /**
     * Returns the analysis fragment class from getFragmentClass, not any text.
     */
    public static Class getQuestionText(BaseQuesTion question) {
        return getFragmentClass(question);
    }

    /**
     * True exactly when the display type id lies outside 1 to 17.
     */
    public static boolean isQuestionInvalid(QuestionDetail questionDetail) {
        return !isSupportedDisplayType(questionDetail);
    }

    /**
     * Returns canEditAnswer unchanged, so true means the answer may be edited for this type.
     */
    public static boolean isAddDisabled(boolean isSubjective, int type) {
        return canEditAnswer(isSubjective, type);
    }

    public static boolean isSubjectiveForTab(boolean isSubjective, int type) {
        return canEditAnswer(isSubjective, type);
    }

    /** Stores the formatted stem back on the question. */
    public static void setFormattedContent(QuestionDetail questionDetail, String content) {
        questionDetail.setQuestionContent(content);
    }

    /** Objective questions are answered through their sub-questions, subjective ones as a whole. */
    public static boolean isObjectiveQuestion(QuestionDetail question) {
        return !question.getIsSubjective();
    }

    /**
     * Gives the same result as isObjectiveQuestion.
     */
    public static boolean isGroupQuestion(QuestionDetail question) {
        return isObjectiveQuestion(question);
    }

    /** Display types answered by picking options (the ones ChoiceAnswerHolder shows). */
    public static boolean isChoiceQuestion(QuestionDetail question) {
        // Type 4 also gets a ChoiceAnswerHolder in createHolder but returns false here.
        switch (question.getQuestionDisplayTypeId()) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 12:
            case 13:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true as soon as one sub-question has a non-empty option list; a null group gives
     * false.
     */
    public static boolean hasOptions(QuestionDetail question) {
        List<SubQuestion> subQuestions = question.getQuestionGroup();
        if (subQuestions != null) {
            for (SubQuestion subQuestion : subQuestions) {
                if (VipNotifier.isListNotEmpty(subQuestion.getQuestionOptionGroups())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The options of all sub-questions, one "id、content" line each. */
    public static String formatOptions(QuestionDetail question) {
        // Sub-questions are taken in order, and those with null option lists are skipped. Each
        // option begins with "<br/>", so a non-empty result starts with a break, and no options
        // give "".
        StringBuilder sb = new StringBuilder();
        List<SubQuestion> subQuestions = question.getQuestionGroup();
        if (subQuestions != null) {
            for (SubQuestion subQuestion : subQuestions) {
                if (subQuestion.getQuestionOptionGroups() != null) {
                    appendOptions(sb, subQuestion.getQuestionOptionGroups());
                }
            }
        }
        return sb.toString();
    }
}
