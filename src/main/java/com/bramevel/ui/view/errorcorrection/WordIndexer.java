/*
 * Splits a word token into a leading run of non-word characters, the answer word, and the text
 * after it. It also numbers the word by how often its first letter has been seen. The letter
 * counts live in one map that is never reset, so the numbering runs across every word indexed by
 * the same instance.
 */
package com.bramevel.ui.view.errorcorrection;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

class WordIndexer {

    private Map<Character, Integer> counts = new HashMap<Character, Integer>();

    /**
     * Returns 0 the first time a character is seen, then 1, 2 and so on.
     */
    private int nextOccurrence(char letter) {
        int occurrence = 0;
        if (counts.containsKey(letter)) {
            occurrence = counts.get(letter) + 1;
        }
        counts.put(letter, occurrence);
        return occurrence;
    }

    // index start from 0
    private int occurrenceAt(String string, int position) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        string = string.toLowerCase();
        int occurrence = 0;
        for (int i = 0, len = string.length(); i < len; i++) {
            char c = string.charAt(i);
            int currentOcc = nextOccurrence(c);
            if (i == position) {
                occurrence = currentOcc;
            }
        }
        return occurrence;
    }

    /**
     * Apostrophes count only when allowSymbol is set, that is, once the answer has begun.
     */
    private boolean isWordChar(char letter, boolean allowSymbol) {
        return (letter >= 'A' && letter <= 'Z') || (letter >= 'a' && letter <= 'z') ||
                (letter >= '0' && letter <= '9') ||
                (allowSymbol && (letter == '\'' || letter == '\u2018' || letter == '\u2019'));
    }

    void indexWords(AnswerTagDrawable AnswerTagDrawable, String word) {
        StringBuilder strToAnswerPart = new StringBuilder();
        StringBuilder answerPart = new StringBuilder();
        StringBuilder strAfterPart;
        boolean startOfAnswer = false;
        // Example: "'tis," gives the prefix "'", the answer "tis" and the rest ",".
        for (char c : word.toCharArray()) {
            if (isWordChar(c, startOfAnswer)) {
                answerPart.append(c);
                startOfAnswer = true;
            } else if (!startOfAnswer) {
                strToAnswerPart.append(c);
            } else {
                break;
            }
        }

        final String strToAnswer = strToAnswerPart.toString();
        final String answer = answerPart.toString();
        final int afterPos = strToAnswer.length() + answer.length();
        strAfterPart = afterPos < word.length() ? new StringBuilder(word.substring(afterPos))
                : new StringBuilder();
        // One is added, so the first time a letter is seen it is numbered 1.
        final int occurrenceIndex = occurrenceAt(word, strToAnswer.length());
        AnswerTagDrawable.setWords(occurrenceIndex + 1, strToAnswer, answer,
                strAfterPart.toString());
    }
}
