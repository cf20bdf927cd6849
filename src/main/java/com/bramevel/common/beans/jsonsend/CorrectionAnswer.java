/*
 * Describes one correction to an answer text: the corrected Answer, an operation type, the chosen
 * word and its index. castAnswers turns a JSON array of these into a list.
 */
package com.bramevel.common.beans.jsonsend;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CorrectionAnswer {

    /**
     * Answer : 人类首先有最低层次的安全需求
     * OperateType : 0
     * WordChoose : 首先
     * WordIndex : 1
     */
    public static final int OPERATE_DELETE = 0;
    public static final int OPERATE_BEFORE = 1;
    public static final int OPERATE_MODIFY = 2;

    private String Answer;
    private int OperateType;
    private String	WordChoose;
    private int WordIndex;

    /**
     * Parses with the caller's Gson and uses a TypeToken so the generic element type survives
     * erasure. Malformed JSON prints the stack trace and returns null, and null input also yields
     * null, so callers must check the result for null.
     */
    public static List<CorrectionAnswer> castAnswers(String json, Gson gson){
        try {
            Type type = new TypeToken<List<CorrectionAnswer>>(){}.getType();
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }


    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public int getOperateType() {
        return OperateType;
    }

    public void setOperateType(int OperateType) {
        this.OperateType = OperateType;
    }

    public String getWordChoose() {
        return WordChoose;
    }

    public void setWordChoose(String WordChoose) {
        this.WordChoose = WordChoose;
    }

    public int getWordIndex() {
        return WordIndex;
    }

    public void setWordIndex(int WordIndex) {
        this.WordIndex = WordIndex;
    }
}
