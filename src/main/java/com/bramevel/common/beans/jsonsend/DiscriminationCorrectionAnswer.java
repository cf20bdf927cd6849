/*
 * Holds a true/false answer as an option letter plus content, and checks whether a JSON string
 * holds such an answer.
 */
package com.bramevel.common.beans.jsonsend;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 判断对错题纠错答案
 */
public class DiscriminationCorrectionAnswer {

    public static final String RIGHT = "A";
    public static final String WRONG = "B";

    public String UserOption;
    public String Content;

    /**
     * Parses with a default Gson, so the keys must be exactly UserOption and Content. For example,
     * {"UserOption":"A"} gives true. Null, empty or malformed input gives false, as does any
     * option other than "A" or "B", including lowercase "a".
     */
    public static boolean isVaildAnswer(String jsonString){
        Gson gson = new Gson();
        boolean isVaild = false;
        try {
            DiscriminationCorrectionAnswer answer = gson.fromJson(jsonString, DiscriminationCorrectionAnswer.class);
            if (answer != null && (RIGHT.equals(answer.getUserOption()) || WRONG.equals(answer.getUserOption()))) {
                isVaild = true;
            }
        } catch (JsonSyntaxException e) {

        }
        return isVaild;
    }

    public DiscriminationCorrectionAnswer() {
    }

    public DiscriminationCorrectionAnswer(String userOption, String content) {
        UserOption = userOption;
        Content = content;
    }

    public String getContent() {
        return Content;
    }

    public String getUserOption() {
        return UserOption;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setUserOption(String userOption) {
        UserOption = userOption;
    }
}
