package com.bramevel.ui.view.lettersort;

import java.nio.charset.Charset;

/**
 * Turns Chinese names into their pinyin initials (from the GB2312 order of common characters),
 * for sorting by letter; Latin letters stay as they are, other characters are dropped.
 */
public final class CharacterParser {
    /** GB2312 codes (area * 100 + position) at which each initial starts. */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser instance;

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling(String text) {
        StringBuilder out = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                if (Character.isLetter(c)) {
                    out.append(c);
                }
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(GB2312);
            if (bytes.length != 2) {
                continue;
            }
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int k = 0; k < INITIALS.length; k++) {
                if (code >= STARTS[k] && code < STARTS[k + 1]) {
                    out.append(INITIALS[k]);
                    break;
                }
            }
        }
        return out.toString();
    }
}
